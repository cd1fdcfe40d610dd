/*
 * Response shape for a breed article list: a status, a message and articles carrying an id, title,
 * link url, image url, origin, view count and tag strings.
 */
package cn.obnovio.weitaixin.ui.zshospital.bean;

import java.util.List;

public class BreedEncyclopediaListBean {
    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int articleId;
        public String title;
        public String url;
        public String imageUrl;
        public int origin;
        public int viewCount;
        public List<String> tags;
    }
}
