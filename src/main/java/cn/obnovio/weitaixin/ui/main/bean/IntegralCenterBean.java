/*
 * Keeps one status and a single DataBean: the user's grade, points, sign-in flag and count, the
 * sign-in reward rows and the task list. The nested beans are also Serializable, which Java
 * serialization needs before it can write the whole tree.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Points centre: points, grade, sign-in state and the task list.
 */
public class IntegralCenterBean implements Serializable {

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
         * grade is an int here and in TaskListBean but a String in SignInfoListBean, so comparing
         * them needs a conversion.
         */
        private int grade;
        private int points;
        /**
         * isSignIn is an int flag, so a missing value reads as 0; signInNum also defaults to 0.
         */
        private int isSignIn;
        private int signInNum;
        /**
         * Both lists stay null when absent, and their getters return the stored lists themselves.
         */
        private List<SignInfoListBean> signInfoList;
        private List<TaskListBean> taskList;

        public int getGrade() {
            return grade;
        }

        public int getPoints() {
            return points;
        }

        public int getIsSignIn() {
            return isSignIn;
        }

        public int getSignInNum() {
            return signInNum;
        }

        public List<SignInfoListBean> getSignInfoList() {
            return signInfoList;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public static class SignInfoListBean implements Serializable {

            /**
             * days is a String, so ordering rows by day count needs parsing first; as text, "10"
             * sorts before "2".
             */
            private String days;
            private String grade;
            private String describe;

            public String getDays() {
                return days;
            }

            public String getGrade() {
                return grade;
            }

            public String getDescribe() {
                return describe;
            }

        }

        public static class TaskListBean implements Serializable {

            private int id;
            private String name;
            private int type;
            private int grade;
            private int isFinish;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getGrade() {
                return grade;
            }

            public int getIsFinish() {
                return isFinish;
            }

        }
    }
}
