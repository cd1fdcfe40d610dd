/*
 * Wraps a status code and a data object holding two lists. One holds type entries, each with an
 * int type, a title and a count; the other holds answer records of GoodAnswerBean.DataBean.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;

public class MyQueAnsBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TypeBean> type;
        private List<GoodAnswerBean.DataBean> list;

        public List<TypeBean> getType() {
            return type;
        }

        public List<GoodAnswerBean.DataBean> getList() {
            return list;
        }

        public static class TypeBean {

            private int type;
            private String title;
            private String count;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getCount() {
                return count;
            }

            /**
             * count is a String with a setter, so a caller can replace it in place; it is the only
             * mutable field in this response.
             */
            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
