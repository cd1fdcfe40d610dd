/*
 * Pairs a status with a list of reply entries typed as CommentOneBean.DataBean.CommentTwoBean, the
 * same reply type that is nested inside each first-level comment.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Second-level comments (replies) of a comment.
 */
public class ComTwoListBean implements Serializable {

    private int status;
    private List<CommentOneBean.DataBean.CommentTwoBean> data;

    public int getStatus() {
        return status;
    }

    public List<CommentOneBean.DataBean.CommentTwoBean> getData() {
        return data;
    }

}
