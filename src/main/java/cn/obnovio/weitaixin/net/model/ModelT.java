/*
 * Plain mutable holder for a status, a message and a nested data object carrying one int id, with
 * a getter and a setter for each field.
 */
package cn.obnovio.weitaixin.net.model;

/**
 * Reply whose data carries the id of what was created (e.g. a baby).
 */
public class ModelT {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Created object. */
    public static class DataBean {

        /**
         * The id reads as 0 when data is present but the id is unset; when data itself is null,
         * getData().getId() throws.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
