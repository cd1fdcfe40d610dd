/*
 * Response shape for a seminary list: a status, a message and items holding article data, author,
 * play and view counts, watch progress (watchLong, totalLong, watchTimeLong, historyTime), a
 * must-watch flag, an article type and tags.
 */
package cn.obnovio.weitaixin.ui.zshospital.bean;

import java.util.List;

public class PregnantSeminaryListBean {
    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int articleId;
        public String title;
        public int mustWatch;
        public String authorName;
        public int playCount;
        public String url;
        public String historyTime;
        public String imageUrl;
        public int totalLong;
        public int watchLong;
        public String watchTimeLong;
        public int origin;
        public int viewCount;
        public int articleType;
        public List<String> tags;
    }
}
