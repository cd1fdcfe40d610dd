/*
 * Wraps a search-style response as status, msg and a DataBean that groups several result lists,
 * with direct getters and setters only. DataBean mixes four untyped Object fields with four typed
 * lists whose elements come from ArticleBean and from nested beans in the onlineinquiry package.
 * Nothing is copied or checked, so every field is null until set, and callers get back the stored
 * references.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;

import java.util.List;

public class SecSeachBean {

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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These four fields are declared as Object, so they accept a value of any type, and a
         * reader must check with instanceof and cast before using one.
         */
        private Object hotArticleList;
        private Object mustReadArticleList;
        private Object taobaoArticleList;
        private Object pregantModel;
        /**
         * articleList and videoList both hold ArticleBean, so only the field a list sits in tells
         * the two kinds of result apart.
         */
        private List<ArticleBean> articleList;
        private List<ArticleBean> videoList;
        /**
         * questionList reuses DocAllPinJiaBean.ResultBean.ListBean and dockerList reuses
         * DocListBean.ResultBean.ListBean, so changes to those nested classes change what these
         * lists hold.
         */
        private List<DocAllPinJiaBean.ResultBean.ListBean> questionList;
        private List<DocListBean.ResultBean.ListBean> dockerList;


        public Object getHotArticleList() {
            return hotArticleList;
        }

        public void setHotArticleList(Object hotArticleList) {
            this.hotArticleList = hotArticleList;
        }

        public Object getMustReadArticleList() {
            return mustReadArticleList;
        }

        public void setMustReadArticleList(Object mustReadArticleList) {
            this.mustReadArticleList = mustReadArticleList;
        }

        public Object getTaobaoArticleList() {
            return taobaoArticleList;
        }

        public void setTaobaoArticleList(Object taobaoArticleList) {
            this.taobaoArticleList = taobaoArticleList;
        }

        public Object getPregantModel() {
            return pregantModel;
        }

        public void setPregantModel(Object pregantModel) {
            this.pregantModel = pregantModel;
        }

        public List<ArticleBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleBean> articleList) {
            this.articleList = articleList;
        }

        public List<ArticleBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<ArticleBean> videoList) {
            this.videoList = videoList;
        }

        public List<DocAllPinJiaBean.ResultBean.ListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<DocAllPinJiaBean.ResultBean.ListBean> questionList) {
            this.questionList = questionList;
        }

        public List<DocListBean.ResultBean.ListBean> getDockerList() {
            return dockerList;
        }

        public void setDockerList(List<DocListBean.ResultBean.ListBean> dockerList) {
            this.dockerList = dockerList;
        }
    }
}
