/*
 * Serializable event carrying one public integer state set by its constructor.
 */
package cn.obnovio.weitaixin.event;

import java.io.Serializable;

public class PageChangeEvent implements Serializable {

    public int state;

    public PageChangeEvent(int state){
        this.state = state;
    }
}
