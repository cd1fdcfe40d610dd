/*
 * Keeps a status and a list of ArticleBean; serializing a non-empty list works only if ArticleBean
 * is Serializable.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import java.io.Serializable;
import java.util.List;

/**
 * Recommended articles.
 */
public class RecArtBean implements Serializable {

    private int status;
    private List<ArticleBean> data;

    public int getStatus() {
        return status;
    }

    public List<ArticleBean> getData() {
        return data;
    }

}
