// Stand-in for MPAndroidChart (com.github.mikephil, not on Maven Central): a minimal line chart for the app's chart helper.
package com.github.mikephil.charting.data;

/** One point of a chart. */
public class Entry {

    private float x;
    private float y;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
