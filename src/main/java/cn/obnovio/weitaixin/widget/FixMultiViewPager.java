/*
 * Behaves as a ViewPager, except that an IllegalArgumentException thrown while the superclass
 * decides whether to intercept a touch is caught and logged. The method then returns false, so the
 * event is not intercepted and passes on to the child views.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class FixMultiViewPager extends ViewPager {  
    private static final String TAG = FixMultiViewPager.class.getSimpleName();  
  
    public FixMultiViewPager(Context context) {  
        super(context);  
    }  
  
    public FixMultiViewPager(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  

   /**
    * 屏蔽父类拦截触摸事件时抛出的IllegalArgumentException
    * 
    * */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "onInterceptTouchEvent() ", e);
			e.printStackTrace();
		}
		return false;
	}


}
