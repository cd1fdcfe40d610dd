/*
 * Immutable event carrying an integer code, read through getCode.
 */
package cn.obnovio.weitaixin.event;

public class OrderBackStatus {
    private int code;

    public OrderBackStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
