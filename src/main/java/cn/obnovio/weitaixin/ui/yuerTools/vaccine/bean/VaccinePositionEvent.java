/*
 * Wraps one int position, set by its constructor and publicly readable.
 */
package cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean;

public class VaccinePositionEvent {
    public int position;
    public VaccinePositionEvent(int position)
    {
        this.position = position;
    }

}
