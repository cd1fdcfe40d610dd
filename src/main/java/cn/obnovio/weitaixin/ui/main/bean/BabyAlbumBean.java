/*
 * Read-only reply shape: a status, plus data holding a list of albums whose pictures each carry
 * one url. With private fields and no setters or constructors, values can be set only through
 * reflection, for example by a JSON deserializer, or by Java deserialization. Any absent value
 * reads as null, or 0 for status.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Baby album list (older album page).
 */
public class BabyAlbumBean implements Serializable {

    /**
     * 0 when the reply has no status.
     */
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
         * Null, not empty, when the reply has no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String aname;
            private String adescribe;
            private String createTime;
            /**
             * Held as a String, so any numeric use needs parsing first.
             */
            private String num;
            private List<AlbumPicBean> albumPic;

            public String getId() {
                return id;
            }

            public String getAname() {
                return aname;
            }

            public String getAdescribe() {
                return adescribe;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNum() {
                return num;
            }

            public List<AlbumPicBean> getAlbumPic() {
                return albumPic;
            }

            /**
             * Nested types implement Serializable as well, because serializing a list entry also
             * serializes its pictures.
             */
            public static class AlbumPicBean implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }

            }
        }
    }
}
