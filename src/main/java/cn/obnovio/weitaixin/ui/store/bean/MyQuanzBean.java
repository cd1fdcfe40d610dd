/*
 * Response model nested inside rsm, which holds an int status and the data list but, unlike the
 * other envelopes, no message. The entries carry two separate join markers: is_add, a read-only
 * int, and add, a boolean with a setter. Setting add leaves is_add unchanged. The entries also
 * carry is_default as an int and is_jd as a string, both settable, while joinnum and postnum are
 * read-only strings.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class MyQuanzBean {

    /**
     * Every value is reached through rsm, so a null rsm leaves no status to check.
     */
    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        private int status;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String groupid;
            private String name;
            private String picurl;
            private String description;
            /**
             * Counts kept as strings; they must be parsed before arithmetic, e.g. adding one after
             * a join.
             */
            private String joinnum;
            private String postnum;
            /**
             * Primitive int with no setter; it keeps whatever value it was built with, and 0 when
             * unset.
             */
            private int is_add;
            private int is_default;
            /**
             * A string flag, unlike the int flags beside it, so comparisons against it are
             * textual.
             */
            private String is_jd;
            /**
             * Boolean defaulting to false and independent of is_add; code that updates one does
             * not update the other.
             */
            private boolean add;

            public String getGroupid() {
                return groupid;
            }

            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getJoinnum() {
                return joinnum;
            }

            public String getPostnum() {
                return postnum;
            }

            public int getIs_add() {
                return is_add;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public String getIs_jd() {
                return is_jd;
            }

            public void setIs_jd(String is_jd) {
                this.is_jd = is_jd;
            }

            public boolean isAdd() {
                return add;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }
        }
    }
}
