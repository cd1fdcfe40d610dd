package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import java.util.List;

/**
 * Prenatal education video list reply (CMS /cms/video/pregnancyList); status 1 means success.
 */
public class PreganTeachBean {
    private int status;
    private List<ArticleBean> data;

    public int getStatus() {
        return status;
    }

    public List<ArticleBean> getData() {
        return data;
    }
}
