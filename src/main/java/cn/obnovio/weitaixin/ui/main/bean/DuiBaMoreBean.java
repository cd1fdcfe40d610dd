/*
 * Holds goods grouped into named sections: a status, then a list of groups, each with a name and
 * its own list of items. Each item keeps a title, an image, credits, a numeric price and a target
 * address.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Points-mall goods grouped by category.
 */
public class DuiBaMoreBean implements Serializable {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String groupName;
        private List<QueryListBean> queryList;

        public String getGroupName() {
            return groupName;
        }

        public List<QueryListBean> getQueryList() {
            return queryList;
        }

        public static class QueryListBean implements Serializable {

            private String title;
            private String smallImage;
            /**
             * credits is a string while price is a double, so the two are handled differently. An
             * absent price reads as 0.0, and absent credits read as null.
             */
            private String credits;
            private double price;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getSmallImage() {
                return smallImage;
            }

            public String getCredits() {
                return credits;
            }

            public double getPrice() {
                return price;
            }

            public String getUrl() {
                return url;
            }

        }
    }
}
