/*
 * Event holding one public integer state, fixed at construction.
 */
package cn.obnovio.weitaixin.event;

public class FindHeartEvent {

    public int state;

    public FindHeartEvent(int state){
        this.state = state;
    }
}
