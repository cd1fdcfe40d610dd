/*
 * Read-only envelope: each DataBean is one day, holding that day's time and its records. Each
 * record has an id, a recordTime, a type and a color, available through getters only.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean;

import java.util.List;

/**
 * One month of stool records (YUER_FINDDEFECATEBYMONTH), grouped by day ("yyyy-MM-dd" in time).
 */
public class ChouchouCalBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String time;
        private List<DataListBean> dataList;

        public static class DataListBean {
            private int id;
            /**
             * Plain text. ChouChouActivity keeps only the first 16 characters of a time it is
             * given to edit.
             */
            private String recordTime;
            /**
             * type and color use the same names as the parameters ChouChouActivity posts.
             */
            private String type;
            private String color;

            public int getId() {
                return id;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public String getType() {
                return type;
            }

            public String getColor() {
                return color;
            }
        }

        public String getTime() {
            return time;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
