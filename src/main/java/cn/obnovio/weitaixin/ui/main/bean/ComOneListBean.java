/*
 * Pairs a status with a list of first-level comment entries, reusing the nested
 * CommentOneBean.DataBean type instead of defining its own.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * First-level comments of an answer.
 */
public class ComOneListBean implements Serializable {

    private int status;
    private List<CommentOneBean.DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<CommentOneBean.DataBean> getData() {
        return data;
    }

}
