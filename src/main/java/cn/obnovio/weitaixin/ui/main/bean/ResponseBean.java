/*
 * Holds a server reply as a status code, a message and a payload kept as raw text.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

public class ResponseBean implements Serializable {
    public int status;
    public String msg; // 消息
    public String data; // 返回的数据
}
