package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Local state of one question in a class test: its number label and status (0 open, 1 right, 2 wrong).
 */
public class ClassCheckQuestionStatus implements Serializable {

    private String tag;
    private int status;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
