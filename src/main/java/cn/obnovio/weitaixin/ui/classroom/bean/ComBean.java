/*
 * Holds one row of any mixed search list. type and the plain id, title and showLine fields belong
 * to every row, and the row's type decides which of the three beans is read. Every field has a
 * getter and a setter, and nothing checks that type and the bean that was set agree.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;

/**
 * One row of the mixed search lists; type picks the row holder (-1 clear, 0 suggestion, 1 section title, 2 article, 3 video, 4 record, 5 doctor, 6 consultation, 7 tip) and which of the beans is set.
 */
public class ComBean {
    /**
     * type defaults to 0 until setType is called, so a row left unset counts as a suggestion row.
     */
    private int type;
    private String id;
    private String title;
    /**
     * Defaults to false until set.
     */
    private boolean showLine;
    /**
     * A getter for a bean that was never set returns null, so a holder must read only the bean
     * that matches the row's type.
     */
    private ArticleBean dataBean;
    private DocListBean.ResultBean.ListBean docBean;
    private DocAllPinJiaBean.ResultBean.ListBean queBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public ArticleBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(ArticleBean dataBean) {
        this.dataBean = dataBean;
    }

    public DocListBean.ResultBean.ListBean getDocBean() {
        return docBean;
    }

    public void setDocBean(DocListBean.ResultBean.ListBean docBean) {
        this.docBean = docBean;
    }

    public DocAllPinJiaBean.ResultBean.ListBean getQueBean() {
        return queBean;
    }

    public void setQueBean(DocAllPinJiaBean.ResultBean.ListBean queBean) {
        this.queBean = queBean;
    }
}
