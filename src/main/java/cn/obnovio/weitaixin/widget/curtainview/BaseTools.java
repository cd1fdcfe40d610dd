/*
 * Static helpers that read the default display's metrics through the window service and return its
 * size in pixels.
 */
package cn.obnovio.weitaixin.widget.curtainview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class BaseTools {

	public static int getWindowWidth(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * Same lookup as the width helper but returns heightPixels; each call fills a fresh
	 * DisplayMetrics.
	 */
	public static int getWindowHeigh(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

}
