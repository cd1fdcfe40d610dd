package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * One tab: title, id (the state or category sent to the server) and an optional state.
 */
public class JHFbean implements Serializable {

    private String title;
    private int id;
    private int state;

    public JHFbean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public JHFbean(String title, int id, int state) {
        this.title = title;
        this.id = id;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

}
