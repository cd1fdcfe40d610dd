package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * A picture of a jaundice check record (only passed around as a type).
 */
public class AurigoPictureBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

}
