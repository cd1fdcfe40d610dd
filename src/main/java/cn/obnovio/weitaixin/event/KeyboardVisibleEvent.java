/*
 * Event carrying one public flag that tells whether the keyboard is visible.
 */
package cn.obnovio.weitaixin.event;

public class KeyboardVisibleEvent {

    public boolean isVisible;

    public KeyboardVisibleEvent(boolean isVisible){
        this.isVisible = isVisible;
    }
}
