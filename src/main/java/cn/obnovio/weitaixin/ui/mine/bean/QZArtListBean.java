/*
 * Gathers, inside one rsm object, a status, a forbid string, a role, the group's own record and
 * three lists whose element types come from QuanZiBean. stick and data hold the same
 * TopicCircleBean type, so items from either list can go through the same code, while topic_data
 * holds TopicDataBean. Each list getter returns the stored reference, which is null when never
 * filled.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;

public class QZArtListBean {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        private int status;
        /**
         * forbid is kept as a String while role is an int; neither is checked here, and an unset
         * role reads as 0.
         */
        private String forbid;
        private int role;
        private GroupBean group;
        private List<QuanZiBean.RsmBean.TopicCircleBean> stick;
        private List<QuanZiBean.RsmBean.TopicDataBean> topic_data;
        private List<QuanZiBean.RsmBean.TopicCircleBean> data;

        public int getStatus() {
            return status;
        }

        public String getForbid() {
            return forbid;
        }

        public int getRole() {
            return role;
        }

        public GroupBean getGroup() {
            return group;
        }

        public List<QuanZiBean.RsmBean.TopicCircleBean> getStick() {
            return stick;
        }

        public List<QuanZiBean.RsmBean.TopicDataBean> getTopic_data() {
            return topic_data;
        }

        public List<QuanZiBean.RsmBean.TopicCircleBean> getData() {
            return data;
        }

        public static class GroupBean {

            private String groupid;
            private String name;
            private String description;
            private String form_content;
            private String picurl;
            private String joinnum;
            private String postnum;
            /**
             * is_jr is the only int in the group record; joinnum and postnum are Strings and need
             * parsing before arithmetic.
             */
            private int is_jr;

            public String getGroupid() {
                return groupid;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getForm_content() {
                return form_content;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getJoinnum() {
                return joinnum;
            }

            public String getPostnum() {
                return postnum;
            }

            public int getIs_jr() {
                return is_jr;
            }
        }
    }
}
