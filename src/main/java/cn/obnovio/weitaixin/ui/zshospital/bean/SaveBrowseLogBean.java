/*
 * Response shape with a status, a message and an untyped data payload.
 */
package cn.obnovio.weitaixin.ui.zshospital.bean;

public class SaveBrowseLogBean {
    public int status;
    public String msg;
    public Object data;
}
