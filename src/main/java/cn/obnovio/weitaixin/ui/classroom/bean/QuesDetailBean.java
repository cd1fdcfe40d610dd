package cn.obnovio.weitaixin.ui.classroom.bean;

/**
 * Question detail reply; data is the same question row the lists show (GoodAnswerBean.DataBean).
 */
public class QuesDetailBean {
    private int status;
    private String msg;
    private GoodAnswerBean.DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public GoodAnswerBean.DataBean getData() {
        return data;
    }
}
