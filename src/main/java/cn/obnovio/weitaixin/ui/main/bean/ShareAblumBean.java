/*
 * Holds one share request as an int type plus title, description text, target URL and picture URL.
 * Nothing in the class assigns the fields, so each stays 0 or null until a reflective parser fills
 * it.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Share data sent by the album web page.
 */
public class ShareAblumBean implements Serializable {

    private int type;
    private String title;
    private String describe;
    private String url;
    private String pictureUrl;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

}
