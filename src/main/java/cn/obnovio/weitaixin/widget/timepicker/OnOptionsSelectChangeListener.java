/*
 * Callback interface reporting the selected index in each of three picker columns.
 */
package cn.obnovio.weitaixin.widget.timepicker;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
