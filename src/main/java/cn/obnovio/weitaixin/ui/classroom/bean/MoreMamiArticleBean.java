/*
 * Read-only holder for a paged reply: data.list groups articles by week, each group pairing a
 * yunzhouName label with its own ArticleBean list. Only getters exist.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;

/**
 * More mum articles grouped by pregnancy week (GET_MAMI_CLASSROOM_MAMI_MOREARTICLE); nextYunZhou is the next page key.
 */
public class MoreMamiArticleBean {
    private int status;
    private DataBean data;

    public static class DataBean {
        private String nextYunZhou;
        private List<ListBeanX> list;

        /**
         * The inner field is also called list, like DataBean's, but it holds articles, while
         * DataBean's list holds the week groups.
         */
        public static class ListBeanX {
            private String yunzhouName;
            private List<ArticleBean> list;

            public String getYunzhouName() {
                return yunzhouName;
            }

            public List<ArticleBean> getList() {
                return list;
            }
        }

        public String getNextYunZhou() {
            return nextYunZhou;
        }

        public List<ListBeanX> getList() {
            return list;
        }
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }
}
