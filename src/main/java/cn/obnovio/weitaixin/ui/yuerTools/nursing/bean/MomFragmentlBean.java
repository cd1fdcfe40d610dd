package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

/**
 * Save / update breast feeding reply; a non-null data means saved.
 */
public class MomFragmentlBean {
    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
