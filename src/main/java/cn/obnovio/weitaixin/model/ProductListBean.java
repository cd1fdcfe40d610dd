/*
 * Carries a status code and a list of products, each with a name, image address, price and link,
 * exposed through getters only.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Products listed on the Mine tab.
 */
public class ProductListBean implements Serializable {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String productName;
        private String imgUrl;
        /**
         * The price is held as text as received, so it can be shown as is but must be parsed
         * before any arithmetic.
         */
        private String price;
        private String url;

        public String getProductName() {
            return productName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

    }
}
