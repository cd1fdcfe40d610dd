/*
 * Event payload holding an article id, a state and a page, fixed at construction.
 */
package cn.obnovio.weitaixin.event;

public class CollectStateBean {

    public int articalId;
    public int state;
    public int page;

    public CollectStateBean(int articalId, int state, int page) {
        this.articalId = articalId;
        this.state = state;
        this.page = page;
    }
}
