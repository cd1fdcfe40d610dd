/*
 * Event carrying one public integer num set by its constructor.
 */
package cn.obnovio.weitaixin.event;

public class TipsNumFollowEvent {
    public int num;

        public TipsNumFollowEvent(int num){
            this.num = num;
        }
}
