/*
 * Mutable holder for a title string; the no-arg constructor leaves the title null until setTitle
 * is called.
 */
package cn.obnovio.weitaixin.event;

public class TitleEventBean {

    private String title;

    public TitleEventBean(String title) {
        this.title = title;
    }

    public TitleEventBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
