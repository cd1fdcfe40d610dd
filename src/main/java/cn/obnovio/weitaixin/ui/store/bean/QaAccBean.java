/*
 * Flat response model with both code and status ints, a message, money as a double, a nickname and
 * a setPass int.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class QaAccBean {

    private int code;
    private int status;
    private String msg;
    /**
     * A double, unlike the string amounts in the other models, so fractions such as 0.1 are not
     * exact and can round.
     */
    private double money;
    private String nickname;
    /**
     * Primitive int, 0 when unset.
     */
    private int setPass;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public double getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSetPass() {
        return setPass;
    }
}
