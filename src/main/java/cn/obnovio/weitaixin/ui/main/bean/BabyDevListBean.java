/*
 * Describes one row of a mixed list: a type number, flags marking the first and last rows, and
 * slots for several kinds of payload such as an answer, an ad, an article, a doctor entry, a
 * review entry or a title. Callers fill whichever slots fit the row and read them back by type;
 * nothing here checks that the type and the filled slot agree. Payload slots left unset stay null.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.classroom.bean.MaMiArticleBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;

public class BabyDevListBean {

    /**
     * Both flags default to false, so a row counts as first or last only when a caller sets it.
     */
    private boolean isFirst;
    private boolean isLast;
    /**
     * Plain int chosen by callers; this class gives no meaning to any value.
     */
    private int type;
    private GoodAnswerBean goodAnswerBean;

    private ADBean adBean;
    private ArticleBean articleBean;
    private MaMiArticleBean.DataBean.DockerListBean dockerListBean;
    private DocAllPinJiaBean.ResultBean.ListBean listBean;
    private TitleBean titleBean;

    /**
     * Kept apart from goodAnswerBean, so a row can hold a whole answer reply, a single answer
     * entry, or both.
     */
    private GoodAnswerBean.DataBean answerBean;

    /**
     * An optional search term stored with the row; it stays null unless set.
     */
    private String keyWord;


    public boolean isLast() {
        return isLast;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * The boolean setters drop the "is" prefix while the getters keep it, which matters for code
     * that maps properties by name.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GoodAnswerBean getGoodAnswerBean() {
        return goodAnswerBean;
    }

    public void setGoodAnswerBean(GoodAnswerBean goodAnswerBean) {
        this.goodAnswerBean = goodAnswerBean;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(TitleBean titleBean) {
        this.titleBean = titleBean;
    }


    public DocAllPinJiaBean.ResultBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(DocAllPinJiaBean.ResultBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public ADBean getAdBean() {
        return adBean;
    }

    public void setAdBean(ADBean adBean) {
        this.adBean = adBean;
    }

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public MaMiArticleBean.DataBean.DockerListBean getDockerListBean() {
        return dockerListBean;
    }

    public void setDockerListBean(MaMiArticleBean.DataBean.DockerListBean dockerListBean) {
        this.dockerListBean = dockerListBean;
    }


    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public GoodAnswerBean.DataBean getAnswerBean() {
        return answerBean;
    }

    public void setAnswerBean(GoodAnswerBean.DataBean answerBean) {
        this.answerBean = answerBean;
    }

    /**
     * A section heading with a title, an optional int offset named top and an optional key; the
     * three constructors set more fields in turn, leaving top at 0 and key at null when not given.
     */
    public static class TitleBean {
        public TitleBean(String title) {
            this.title = title;
        }

        public TitleBean(String title, int top) {

            this.title = title;
            this.top = top;
        }

        public TitleBean(String title, int top, String key) {
            this.title = title;
            this.top = top;
            this.key = key;
        }
        private String key;
        private String title;
        private int top;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
