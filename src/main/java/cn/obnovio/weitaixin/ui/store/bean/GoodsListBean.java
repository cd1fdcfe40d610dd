/*
 * Response model with a list of goods summaries. Id, name, description, image URL, price
 * description and sale count are strings, and type is an int.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class GoodsListBean {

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

        private String id;
        private String name;
        private String description;
        private String imageUrl;
        private String priceDescription;
        /**
         * A string, so "120" and "99" compare as text unless parsed first.
         */
        private String saleCount;
        /**
         * Primitive int defaulting to 0 when unset.
         */
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPriceDescription() {
            return priceDescription;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public int getType() {
            return type;
        }
    }
}
