/*
 * Holds rsm as a list of entries, each with an id, title, content, add time and a list of images
 * that wrap one file_location each.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class MyTieziResp {

    private List<RsmBean> rsm;

    public List<RsmBean> getRsm() {
        return rsm;
    }

    public static class RsmBean {

        private String id;
        private String title;
        private String content;
        private String addtime;
        private List<ImageBean> image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        /**
         * An image address is reached as getImage().get(i).getFile_location(), which throws
         * NullPointerException when the image list is null.
         */
        public static class ImageBean {

            private String file_location;

            public String getFile_location() {
                return file_location;
            }
        }
    }
}
