package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;

/**
 * One page of answers to a question (at most 10); is_best_answer 1 lets the asker pick a best answer.
 */
public class ReplyBean {
    private int status;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private int is_best_answer;
        private List<ReplyOneBean.DataBean> list;

        public int getIs_best_answer() {
            return is_best_answer;
        }

        public List<ReplyOneBean.DataBean> getList() {
            return list;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
