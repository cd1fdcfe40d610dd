/*
 * Holds a reply with a status and a DataBean carrying two lists. IndexBean entries pair an image
 * URL with a link URL, and pergantSchool entries reuse the DataBean row type of
 * ZsHospitalListBean. Only getters exist, so unset fields stay 0 or null.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;
import cn.obnovio.weitaixin.model.ZsHospitalListBean;

public class ZsHosListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IndexBean> index;
        private List<ZsHospitalListBean.DataBean> pergantSchool;

        public List<IndexBean> getIndex() {
            return index;
        }

        public List<ZsHospitalListBean.DataBean> getPergantSchool() {
            return pergantSchool;
        }

        public static class IndexBean {

            private String imageUrl;
            private String url;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
