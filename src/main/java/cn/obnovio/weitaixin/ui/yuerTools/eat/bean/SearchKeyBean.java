package cn.obnovio.weitaixin.ui.yuerTools.eat.bean;

import java.util.List;

/**
 * Search suggestions: foods/behaviours carry id and name, article suggestions id and title.
 */
public class SearchKeyBean {
    private List<DataBean> data;

    public static class DataBean {
        private String id;
        private String name;
        private String title;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
