/*
 * Shopping cart reply: status and msg wrap a list of cart lines. Each line has a cart id, a count,
 * a title and description, an image link, a product detail id and a real price.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class ShopCarListResp {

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

        private int cartId;
        /**
         * count is the only field with a setter, so a changed quantity can be kept on the line
         * after parsing.
         */
        private int count;
        private String title;
        private String description;
        private String image_url;
        private String productDetailId;
        /**
         * Kept as a String, so any total over the lines needs parsing first.
         */
        private String real_price;

        public int getCartId() {
            return cartId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getProductDetailId() {
            return productDetailId;
        }

        public String getReal_price() {
            return real_price;
        }
    }
}
