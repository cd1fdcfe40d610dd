/*
 * Plain holder of a status code, a message and a data object that carries two lists of
 * ArticleBean. Nothing here is checked, so data, or either list inside it, stays null when it is
 * not set.
 */
package cn.obnovio.weitaixin.fragment.bean;

import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

import java.util.List;

/**
 * Reply of the related-articles request: the hot articles shown first, then the paged list.
 */
public class AirBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the hot list and the paged list side by side; nothing here ties their sizes or their
     * order to each other.
     */
    public static class DataBean {
        private List<ArticleBean> hotArticleList;
        private List<ArticleBean> articleList;

        public List<ArticleBean> getHotArticleList() {
            return hotArticleList;
        }

        public void setHotArticleList(List<ArticleBean> hotArticleList) {
            this.hotArticleList = hotArticleList;
        }

        public List<ArticleBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleBean> articleList) {
            this.articleList = articleList;
        }
    }
}
