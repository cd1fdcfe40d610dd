/*
 * Holds a status and a list of tag entries, each with an id, a title and a selection flag that
 * only setIsSel changes.
 */
package cn.obnovio.weitaixin.model;

import java.util.List;

public class TagBean {

    private int status;
    /**
     * When Gson fills this class, it matches the JSON key data to this field, since it goes by
     * field names; the Reslut accessors only rename it in code.
     */
    private List<ReslutBean> data;

    public int getStatus() {
        return status;
    }

    /**
     * Despite its name, this setter writes status, the value getStatus returns.
     */
    public void setCode(int status) {
        this.status = status;
    }

    public List<ReslutBean> getReslut() {
        return data;
    }

    public void setReslut(List<ReslutBean> reslut) {
        this.data = reslut;
    }

    public static class ReslutBean {
        /**
         *               ID
         *               */
        private String id;
        /**
         *               Name  */
        private String title;

        public boolean getIsSel() {
            return isSel;
        }

        public void setIsSel(boolean isSel) {
            this.isSel = isSel;
        }

        /**
         * Not derived from id or title; it starts false and changes only through setIsSel, and
         * toString prints it in quotes.
         */
        private boolean isSel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ReslutBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", isSel='" + isSel + '\'' +
                    '}';
        }
    }
}
