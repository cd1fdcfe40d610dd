/*
 * Mutable holder for one integer state; the no-arg constructor leaves it at 0 until setState.
 */
package cn.obnovio.weitaixin.event;

public class StatesBean {
    private int state;

    public StatesBean(int state) {
        this.state = state;
    }

    public StatesBean() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
