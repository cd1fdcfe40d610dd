package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import java.util.List;

/**
 * Recipe list reply (CMS /cms/video/shipuList); status 1 means success.
 */
public class CookBookBean {
    private int status;
    private List<ArticleBean> data;

    public int getStatus() {
        return status;
    }

    public List<ArticleBean> getData() {
        return data;
    }
}
