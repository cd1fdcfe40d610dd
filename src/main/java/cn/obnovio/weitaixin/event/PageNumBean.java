package cn.obnovio.weitaixin.event;

/**
 * EventBus message about comment pages. Id 123 carries the page count and the current page;
 * -10/-11 carry only the id.
 */
public class PageNumBean {

    private int id;
    private int pagNum;
    private int curPage;

    public PageNumBean(int id) {
        this.id = id;
    }

    public PageNumBean(int id, int pagNum, int curPage) {
        this.id = id;
        this.pagNum = pagNum;
        this.curPage = curPage;
    }

    public int getId() {
        return id;
    }

    public int getPagNum() {
        return pagNum;
    }

    public int getCurPage() {
        return curPage;
    }
}
