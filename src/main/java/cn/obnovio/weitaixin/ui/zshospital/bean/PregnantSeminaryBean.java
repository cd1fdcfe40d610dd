/*
 * Response shape for categories: a status, a message and a list of id and title pairs.
 */
package cn.obnovio.weitaixin.ui.zshospital.bean;

import java.util.List;

public class PregnantSeminaryBean {
    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String title;
    }
}
