/*
 * Plain mutable holder for one video entry: an id, title, content text, two count values kept as
 * strings, a share URL and two int flags, read and written through matching getters and setters
 * with no checks or conversions.
 */
package cn.obnovio.weitaixin.fragment.bean;

public class VideoBean {

    private String videoId;
    private String videoTitle;
    private String videoContent;
    /**
     * Counts are held as strings, so any arithmetic needs the caller to parse them first; neither
     * constructor sets this field or llNum, so both start null.
     */
    private String collectNum;
    private String llNum;
    //shareurl
    private String shareUrl;
    //用来记录是否已经阅读
    private int isRead;
    /**
     * With the no-arg constructor both int flags start at 0; the code gives no other meaning to
     * particular values.
     */
    private int isCollect;

    public VideoBean() {

    }


    public VideoBean(String videoId, String videoTitle, String videoContent, String shareUrl, int isRead, int isCollect) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoContent = videoContent;
        this.shareUrl = shareUrl;
        this.isRead = isRead;
        this.isCollect = isCollect;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getLlNum() {
        return llNum;
    }

    public void setLlNum(String llNum) {
        this.llNum = llNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
