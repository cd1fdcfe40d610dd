/*
 * Event carrying one public integer num set by its constructor.
 */
package cn.obnovio.weitaixin.event;

public class TipsNumEvent {
    public int num;

    public TipsNumEvent(int num){
        this.num = num;
    }
}
