package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Upload key of a jaundice check picture.
 */
public class PictureKeyBean implements Serializable {

    private String key;

    public String getKey() {
        return key;
    }

}
