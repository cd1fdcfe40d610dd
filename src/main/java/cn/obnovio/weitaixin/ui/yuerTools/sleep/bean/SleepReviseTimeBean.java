/*
 * Reply holder carrying a message text, a string payload and an integer status.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep.bean;

public class SleepReviseTimeBean {

    public String msg;
    public String data;
    public int status;
}
