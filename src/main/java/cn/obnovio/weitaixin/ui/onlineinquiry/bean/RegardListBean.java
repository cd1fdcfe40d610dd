/*
 * Holds a reply of a code plus a ResultBean with total_count and a list of ListBean rows, each
 * giving content, headpic, total_amount and user_name as strings. total_count is a separate int,
 * so nothing here ties it to the size of the list.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class RegardListBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int total_count;
        private List<ListBean> list;

        public int getTotal_count() {
            return total_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;
            private String headpic;
            /**
             * total_amount is kept as a String and read back exactly as stored, with no numeric
             * parsing.
             */
            private String total_amount;
            private String user_name;

            public String getContent() {
                return content;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
