/*
 * Wraps a status and a list of service products, each with an id, a title, an image, an index, an
 * H5 flag and a link.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Service products listed on the service page.
 */
public class ServiceBean implements Serializable {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String productId;
        private String title;
        private String image;
        /**
         * index and skipH5 are ints that read 0 when absent, and h5Url is then null.
         */
        private int index;
        private int skipH5;
        private String h5Url;

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getIndex() {
            return index;
        }

        public int getSkipH5() {
            return skipH5;
        }

        public String getH5Url() {
            return h5Url;
        }

    }
}
