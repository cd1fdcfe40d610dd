/*
 * Holds one row of an index page. A type code sits beside three optional payloads: a TitleBean, an
 * ArticleBean and a single answer entry taken from GoodAnswerBean. The class does not enforce
 * which payload goes with which type code, and unset payloads stay null. TitleBean carries heading
 * text, a category id and a show-more flag.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;


public class IndexPageBean {
    private TitleBean titleBean;
    private ArticleBean articleListBean;

    /**
     * Prints type first, then all three payloads and isLast. Null payloads print as "null".
     */
    @Override
    public String toString() {
        return "IndexPageBean{" +
                "type=" + type +
                ", titleBean=" + titleBean +
                ", articleListBean=" + articleListBean +
                ", goodAnswerBean=" + goodAnswerBean +
                ", isLast=" + isLast +
                '}';
    }

    /**
     * Holds one GoodAnswerBean.DataBean entry rather than a whole GoodAnswerBean response, so a
     * listing's data must be split into one row per entry.
     */
    private GoodAnswerBean.DataBean goodAnswerBean;
    private boolean isLast;

    /**
     * Defaults to 0 when unset. No constant set or range check exists here.
     */
    private int type;

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(TitleBean titleBean) {
        this.titleBean = titleBean;
    }

    public ArticleBean getArticleListBean() {
        return articleListBean;
    }

    public void setArticleListBean(ArticleBean articleListBean) {
        this.articleListBean = articleListBean;
    }

    /**
     * Accessor names follow the boolean bean pattern, so bean introspection sees a property named
     * last, not isLast.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GoodAnswerBean.DataBean getGoodAnswerBean() {
        return goodAnswerBean;
    }

    public void setGoodAnswerBean(GoodAnswerBean.DataBean goodAnswerBean) {
        this.goodAnswerBean = goodAnswerBean;
    }

    /**
     * Heading data, all stored as given. The strings default to null, type to 0 and showMore to
     * false.
     */
    public static class TitleBean {
        @Override
        public String toString() {
            return "TitleBean{" +
                    "productTitleA='" + productTitleA + '\'' +
                    ", procuctTitleB='" + procuctTitleB + '\'' +
                    ", categoryId='" + categoryId + '\'' +
                    ", titleA='" + titleA + '\'' +
                    ", titleB='" + titleB + '\'' +
                    ", type=" + type +
                    ", title='" + title + '\'' +
                    ", showMore=" + showMore +
                    '}';
        }

        /**
         * productTitleA/procuctTitleB and titleA/titleB are independent pairs. Setting one pair
         * leaves the other null.
         */
        private String productTitleA;
        private String procuctTitleB;
        private String categoryId;
        private String titleA;
        private String titleB;
        private int type;
        private String title;
        private boolean showMore;

        public String getTitleA() {
            return titleA;
        }

        public void setTitleA(String titleA) {
            this.titleA = titleA;
        }

        public String getTitleB() {
            return titleB;
        }

        public void setTitleB(String titleB) {
            this.titleB = titleB;
        }

        public String getProductTitleA() {
            return productTitleA;
        }

        public void setProductTitleA(String productTitleA) {
            this.productTitleA = productTitleA;
        }

        public String getProcuctTitleB() {
            return procuctTitleB;
        }

        public void setProcuctTitleB(String procuctTitleB) {
            this.procuctTitleB = procuctTitleB;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
