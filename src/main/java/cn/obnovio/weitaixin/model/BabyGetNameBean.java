package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Baby-naming entry shown in the home header: a title and the page it opens.
 */
public class BabyGetNameBean implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
