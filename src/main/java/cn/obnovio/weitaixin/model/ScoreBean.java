package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * AI score of a jaundice picture; code 0 means success.
 */
public class ScoreBean implements Serializable {

    private int code;
    private String message;
    private String score;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getScore() {
        return score;
    }

}
