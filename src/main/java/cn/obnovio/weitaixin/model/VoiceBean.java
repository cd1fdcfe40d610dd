package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * A voice message to play, posted through EventBus (EventCenter<VoiceBean>): list position (id), file path, tag of the sender and whether playing finished.
 */
public class VoiceBean implements Serializable {

    private int id;
    private String path;
    private int tag;
    private boolean finished;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

}
