/*
 * Reply model that lists users: status and msg beside a list of DataBean entries, each with id,
 * nickname, avatar, an invite status and a local inviteFlag. The two invite fields have setters,
 * so an entry can be updated in place after the list arrives.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Users who can be invited to answer a question.
 */
public class InviteAnswerUserBean implements Serializable {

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

    public static class DataBean implements Serializable {

        private String user_id;
        private String nick_name;
        private String avatar_file;
        /**
         * invite_status is primitive and reads 0 when never set.
         */
        private int invite_status;
        /**
         * inviteFlag defaults to false for every entry until setInviteFlag is called.
         */
        private boolean inviteFlag;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public int getInvite_status() {
            return invite_status;
        }

        public void setInvite_status(int invite_status) {
            this.invite_status = invite_status;
        }

        public boolean isInviteFlag() {
            return inviteFlag;
        }

        public void setInviteFlag(boolean inviteFlag) {
            this.inviteFlag = inviteFlag;
        }

    }
}
