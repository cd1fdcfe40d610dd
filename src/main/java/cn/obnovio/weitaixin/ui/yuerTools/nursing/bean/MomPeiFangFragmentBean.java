package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

/**
 * Save / update formula feeding reply; a non-null data means saved.
 */
public class MomPeiFangFragmentBean {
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
