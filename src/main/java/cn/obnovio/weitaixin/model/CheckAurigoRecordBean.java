/*
 * Record list reply: a price string beside a ResultBean that holds the list of ListBean records.
 * Each record has ids, an analysis result, two chest images in processed and original form, a
 * creation time, an unread flag and an upload key. Only head can be changed after construction,
 * through setHead, so a list can mark one entry as its header row.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Jaundice check record list; a ListBean with head=true is the header row the list screen inserts.
 */
public class CheckAurigoRecordBean implements Serializable {

    private String price;
    private ResultBean result;

    public String getPrice() {
        return price;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String ask_id;
            private String analysis_result;
            private String chest;
            /**
             * chest and chest2 pair with chest_original and chest2_original; all four are Strings
             * that may be null.
             */
            private String chest2;
            private String chest_original;
            private String chest2_original;
            private String create_time;
            /**
             * An int rather than a boolean, so a missing value reads as 0.
             */
            private int have_unread;
            private String upload_key;
            /**
             * Defaults to false, so every record is an ordinary row until setHead(true) is called
             * on it.
             */
            private boolean head;

            public String getId() {
                return id;
            }

            public String getAsk_id() {
                return ask_id;
            }

            public String getAnalysis_result() {
                return analysis_result;
            }

            public String getChest() {
                return chest;
            }

            public String getChest2() {
                return chest2;
            }

            public String getChest_original() {
                return chest_original;
            }

            public String getChest2_original() {
                return chest2_original;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getHave_unread() {
                return have_unread;
            }

            public String getUpload_key() {
                return upload_key;
            }

            public boolean isHead() {
                return head;
            }

            public void setHead(boolean head) {
                this.head = head;
            }

        }
    }
}
