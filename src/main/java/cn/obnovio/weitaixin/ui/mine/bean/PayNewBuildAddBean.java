/*
 * Pairs a status code with an int data value; both read 0 when unset.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class PayNewBuildAddBean {

    private int status;
    private int data;

    public int getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
