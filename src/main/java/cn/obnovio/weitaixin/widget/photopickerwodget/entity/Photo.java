/*
 * Holds one picker grid entry, and treats two entries as equal when they share type and path,
 * falling back to the date text when there is no path.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.entity;

/**
 * One image in the picker grid. type 0 is a photo, 1 the camera cell, 2 a date header; date
 * ("yyyy-MM-dd"-style text) and showDate (header title) are filled by the picker.
 */
public class Photo {
    private int id;
    private String path;
    private long time;
    private String date;
    private String showDate;
    private int type;

    public Photo() {
    }

    public Photo(int id, String path, long time) {
        this.id = id;
        this.path = path;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Time taken, in milliseconds. */
    public long getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) o;
        // id and time are ignored, so two photos of the same type and path are equal; entries
        // without a path, such as two headers, must also share the same date.
        return type == other.type && (path == null ? other.path == null : path.equals(other.path))
                && (path != null || (date == null ? other.date == null : date.equals(other.date)));
    }

    @Override
    public int hashCode() {
        // Uses the same fields that equals compares, so equal entries hash alike; an entry with
        // neither path nor date hashes to its type.
        return path != null ? path.hashCode() : (date != null ? date.hashCode() : type);
    }
}
