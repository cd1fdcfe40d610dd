/*
 * Response model with a list of follow messages. isFollowToUser is an int with a setter, the only
 * field that can change after the bean is built.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class MessageFollowBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        /**
         * Primitive int, 0 when unset; its setter lets the follow flag be flipped in place.
         */
        private int isFollowToUser;
        private String toUserId;
        private String toUserName;
        private String toUserPic;

        public String getCreateTime() {
            return createTime;
        }

        public int getIsFollowToUser() {
            return isFollowToUser;
        }

        public void setIsFollowToUser(int isFollowToUser) {
            this.isFollowToUser = isFollowToUser;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getToUserPic() {
            return toUserPic;
        }
    }
}
