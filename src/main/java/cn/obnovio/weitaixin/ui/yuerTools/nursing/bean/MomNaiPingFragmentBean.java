package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

/**
 * Save / update bottled breast milk reply; data carries the server's text.
 */
public class MomNaiPingFragmentBean {
    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
