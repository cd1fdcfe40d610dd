/*
 * Decides which view gets a drag: this layout or its scrolling parent. On touch down it stops the
 * parent from intercepting. On each move it lets the parent intercept only when that step was more
 * vertical than horizontal, so vertical drags go to the parent and other drags stay with the
 * children. Normal dispatch always follows.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class NoYScrollLayout extends RelativeLayout {

    public NoYScrollLayout(Context context) {
        super(context);
    }
    public NoYScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoYScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoYScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    int lastX = -1;
    int lastY = -1;//记录上次滑动坐标
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        //获取当前手指位置
        int x = (int)ev.getRawX();
        int y = (int)ev.getRawY();
        switch (ev.getAction())
        {

            case MotionEvent.ACTION_DOWN:
                //如果down,父控件不拦截事件,将事件交给childView处理
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //计算手指移动了多少
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                //这里如果观察到y的偏移量大于x,则把事件交给父控件处理
                if (Math.abs(deltaX) + 0 < Math.abs(deltaY) + 0)
                {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                else
                {
                    //不拦截,将事件交给childView处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Saved on every move, so each comparison uses the step since the previous event,
                // not the distance since touch down.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

}
