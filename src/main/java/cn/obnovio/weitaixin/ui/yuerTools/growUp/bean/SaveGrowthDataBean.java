package cn.obnovio.weitaixin.ui.yuerTools.growUp.bean;

/**
 * Save growth data reply (YUER_SAVEGROWTHDATA); a non-null data means saved.
 */
public class SaveGrowthDataBean {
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
