package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Whether an AI interpretation can be asked for a record (data.state) and the message to show.
 */
public class CheckAiAskBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CheckAiAskBean{status=" + status + ", msg='" + msg + "'}";
    }
    public static class DataBean implements Serializable {

        private int state;
        private String message;

        public int getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }

    }
}
