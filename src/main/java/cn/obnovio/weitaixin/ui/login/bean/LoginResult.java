/*
 * Holds the fields of a login response on top of Result: an int named asktimes, a message, a
 * server time kept as a string, an account token and an is_new flag kept as an int. Each field has
 * a plain getter and setter.
 */
package cn.obnovio.weitaixin.ui.login.bean;

import cn.obnovio.weitaixin.net.model.Result;

public class LoginResult extends Result {

    private int asktimes;
    private String message;
    private String servtime;
    private String accountToken;
    private int  is_new;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getAsktimes() {
        return asktimes;
    }

    public void setAsktimes(int asktimes) {
        this.asktimes = asktimes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getServtime() {
        return servtime;
    }

    public void setServtime(String servtime) {
        this.servtime = servtime;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    @Override
    public String toString() {
        // Prints every field of this class except accountToken, so the token does not appear in
        // this text. Numbers are quoted like the strings, for example asktimes='3'.
        final StringBuffer sb = new StringBuffer("LoginResult{");
        sb.append("asktimes='").append(asktimes).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", servtime='").append(servtime).append('\'');
        sb.append(", is_new='").append(is_new).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
