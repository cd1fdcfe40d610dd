/*
 * Event holding one public integer state, fixed at construction.
 */
package cn.obnovio.weitaixin.event;

public class FollowEvent {
    public int state;

    public FollowEvent(int state){
        this.state = state;
    }
}
