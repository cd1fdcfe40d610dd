/*
 * Holds a single int state with a getter and setter.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class DelShopCarGoodsBean {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
