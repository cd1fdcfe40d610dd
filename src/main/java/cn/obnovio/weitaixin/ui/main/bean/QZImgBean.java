/*
 * Wraps rsm, whose status and data hold the access key and the list of stored pictures, each an
 * ImgBean with an id and a path. QuanZiContentBean keeps one ImgBean per picture block, so this
 * nested type is shared with the post editor bean.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Forum picture upload reply: the access key and the stored pictures.
 */
public class QZImgBean implements Serializable {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean implements Serializable {

        private int status;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            /**
             * This is a String and stays null if the reply sends none.
             */
            private String access_key;
            private List<ImgBean> img;

            public String getAccess_key() {
                return access_key;
            }

            public List<ImgBean> getImg() {
                return img;
            }

            public static class ImgBean implements Serializable {

                /**
                 * id and path are both Strings, and each is null when the reply lacks it.
                 */
                private String id;
                private String path;

                public String getId() {
                    return id;
                }

                public String getPath() {
                    return path;
                }

            }
        }
    }
}
