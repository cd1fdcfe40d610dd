package cn.obnovio.weitaixin.ui.login.bean;

/**
 * Reply of the profile upload in SetRegistBirthdayAndChildbirthActivity; state "1" means saved.
 */
public class RegistUploadBean {

    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
