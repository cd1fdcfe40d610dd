/*
 * Every field has a setter and there is no constructor, so a new instance starts as type 0 with
 * all Strings and imgBean null until they are set.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * One block of a forum post being written: text (type 1/2) or a picture (type 3) with its upload result.
 */
public class QuanZiContentBean implements Serializable {

    private int type;
    private String content;
    private String hint;
    /**
     * imgPath and imgBean are independent: setting one does not fill the other, so a picture block
     * can hold a path while imgBean is still null.
     */
    private String imgPath;
    private QZImgBean.RsmBean.DataBean.ImgBean imgBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public QZImgBean.RsmBean.DataBean.ImgBean getImgBean() {
        return imgBean;
    }

    public void setImgBean(QZImgBean.RsmBean.DataBean.ImgBean imgBean) {
        this.imgBean = imgBean;
    }

}
