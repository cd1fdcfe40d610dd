/*
 * Holds one album with its id, name, cover, date and a growing photo list; the caller sets the
 * cover and date, and addPhoto only appends.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An album (media bucket) with its photos; the cover is the newest photo.
 */
public class PhotoDirectory {
    private String id;
    private String name;
    private String coverPath;
    private long dateAdded;
    private final List<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public List<Photo> getPhotos() {
        // The list is returned as is, so changes made by callers alter this album.
        return photos;
    }

    public void addPhoto(int id, String path, long time) {
        // New entries keep type 0, the photo type, and are appended in call order.
        photos.add(new Photo(id, path, time));
    }
}
