/*
 * Immutable event carrying an integer code, read through getCode.
 */
package cn.obnovio.weitaixin.event;

public class WebPayStatus {
    private int code;

    public WebPayStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
