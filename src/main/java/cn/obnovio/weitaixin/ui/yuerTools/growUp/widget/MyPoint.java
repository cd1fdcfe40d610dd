package cn.obnovio.weitaixin.ui.yuerTools.growUp.widget;

/**
 * A float point of the weight curve (screen coordinates).
 */
public class MyPoint {
    public float x;
    public float y;

    public MyPoint() {
    }

    public MyPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
