package cn.obnovio.weitaixin.ui.countfetal.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.ui.monitor.MonitorDialogActivity;

/**
 * Owns the app's floating windows:
 * <ul>
 * <li>the small and the big window of a fetal-movement count (FloatWindowService shows the small
 * one while the app is in the background; tapping it opens FloatWindowBigView);</li>
 * <li>the monitor window (FloatWindowMonitorView) showing the live heart rate of a running
 * monitoring session on other screens;</li>
 * <li>the "monitoring finished" dialog (MonitorDialogActivity).</li>
 * </ul>
 * Windows are added to the WindowManager as overlays, which needs the draw-over-other-apps
 * permission (checkPermission / applyPermission).
 */
public class MyWindowManager {

    private static final String TAG = "MyWindowManager";

    private static MyWindowManager instance;

    private static TextView smallWindow;
    private static FloatWindowBigView bigWindow;
    private static FloatWindowMonitorView monitorWindow;
    private static WindowManager.LayoutParams smallParams;
    private static WindowManager.LayoutParams bigParams;
    private static WindowManager.LayoutParams monitorParams;

    private boolean monitorFinishDialogShow;

    private MyWindowManager() {
    }

    public static synchronized MyWindowManager getInstance() {
        if (instance == null) {
            instance = new MyWindowManager();
        }
        return instance;
    }

    // ------------------------------------------------------------------ permission

    /** Whether the app may draw over other apps (always true before Android 6). */
    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /** Opens the system screen where the user grants the overlay permission. */
    public void applyPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "applyPermission", e);
        }
    }

    /**
     * While a monitoring session runs on another screen: shows the monitor window when the
     * permission is there, otherwise asks for it.
     */
    public void applyAndCheckPermission(Context context) {
        if (context == null) {
            return;
        }
        if (checkPermission(context)) {
            createMonitorWindow(context.getApplicationContext());
        } else {
            applyPermission(context);
        }
    }

    // ------------------------------------------------------------------ fetal-movement count

    /** Shows the small count window (remaining time), unless it is already shown. */
    public static void createSmallWindow(final Context context) {
        if (smallWindow != null || !getInstance().checkPermission(context)) {
            return;
        }
        final Context app = context.getApplicationContext();
        WindowManager windowManager = getWindowManager(app);
        smallWindow = new TextView(app);
        smallWindow.setBackgroundColor(Color.argb(200, 255, 128, 160));
        smallWindow.setTextColor(Color.WHITE);
        smallWindow.setPadding(24, 16, 24, 16);
        smallWindow.setText(remainingTimeText());
        smallWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createBigWindow(app);
                removeSmallWindow(app);
            }
        });
        smallParams = overlayParams();
        smallParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        try {
            windowManager.addView(smallWindow, smallParams);
        } catch (RuntimeException e) {
            Log.e(TAG, "createSmallWindow", e);
            smallWindow = null;
        }
    }

    /** Refreshes the remaining time shown in the small window. */
    public static void updateSmallWindow() {
        if (smallWindow != null) {
            smallWindow.setText(remainingTimeText());
        }
    }

    public static void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            try {
                getWindowManager(context).removeView(smallWindow);
            } catch (RuntimeException e) {
                Log.e(TAG, "removeSmallWindow", e);
            }
            smallWindow = null;
        }
    }

    /** Shows the big count window (back / close), unless it is already shown. */
    public static void createBigWindow(Context context) {
        if (bigWindow != null || !getInstance().checkPermission(context)) {
            return;
        }
        Context app = context.getApplicationContext();
        bigWindow = new FloatWindowBigView(app);
        bigParams = overlayParams();
        bigParams.gravity = Gravity.CENTER;
        try {
            getWindowManager(app).addView(bigWindow, bigParams);
        } catch (RuntimeException e) {
            Log.e(TAG, "createBigWindow", e);
            bigWindow = null;
        }
    }

    public static void removeBigWindow(Context context) {
        if (bigWindow != null) {
            try {
                getWindowManager(context).removeView(bigWindow);
            } catch (RuntimeException e) {
                Log.e(TAG, "removeBigWindow", e);
            }
            bigWindow = null;
        }
    }

    public static boolean isCountWindowShowing() {
        return smallWindow != null || bigWindow != null;
    }

    private static String remainingTimeText() {
        return "数胎动 " + nz(Variables.getMin0(), "6") + nz(Variables.getMin1(), "0") + ":"
                + nz(Variables.getSecond0(), "0") + nz(Variables.getSecond1(), "0");
    }

    private static String nz(String s, String def) {
        return s == null || s.isEmpty() ? def : s;
    }

    // ------------------------------------------------------------------ monitor window

    /** Shows the monitor window with the live heart rate, unless it is already shown. */
    public static void createMonitorWindow(Context context) {
        if (monitorWindow != null || !getInstance().checkPermission(context)) {
            return;
        }
        Context app = context.getApplicationContext();
        monitorWindow = new FloatWindowMonitorView(app);
        monitorParams = overlayParams();
        monitorParams.gravity = Gravity.END | Gravity.BOTTOM;
        monitorParams.y = 300;
        try {
            getWindowManager(app).addView(monitorWindow, monitorParams);
        } catch (RuntimeException e) {
            Log.e(TAG, "createMonitorWindow", e);
            monitorWindow = null;
        }
    }

    /** Shows value (the current heart rate) in the monitor window, if it is shown. */
    public static void setMonitorWindowValue(String value) {
        if (monitorWindow != null) {
            try {
                monitorWindow.setFhrValue(value);
            } catch (NumberFormatException e) {
                Log.e(TAG, "setMonitorWindowValue " + value, e);
            }
        }
    }

    /** Puts the monitor window back to its idle look (the session ended or was acknowledged). */
    public static void changeMonitorWindowBk() {
        getInstance().monitorFinishDialogShow = false;
        FloatWindowMonitorView.changeIcon();
    }

    public static void removeMonitorWindow(Context context) {
        getInstance().monitorFinishDialogShow = false;
        if (monitorWindow != null) {
            try {
                getWindowManager(context).removeView(monitorWindow);
            } catch (RuntimeException e) {
                Log.e(TAG, "removeMonitorWindow", e);
            }
            monitorWindow = null;
        }
    }

    // ------------------------------------------------------------------ finish dialog

    /** Opens the "monitoring finished / interrupted" dialog over whatever screen is shown. */
    public void showMonitorFinishDialog(Context context) {
        if (context == null || monitorFinishDialogShow) {
            return;
        }
        monitorFinishDialogShow = true;
        Intent intent = new Intent(context, MonitorDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The same dialog, for a session of the new monitor screen (always from a non-activity). */
    public void showMonitorFinishDialogs(Context context) {
        if (context == null || monitorFinishDialogShow) {
            return;
        }
        monitorFinishDialogShow = true;
        Intent intent = new Intent(context, MonitorDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isMonitorFinishDialogShow() {
        return monitorFinishDialogShow;
    }

    // ------------------------------------------------------------------ helpers

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @SuppressWarnings("deprecation")
    private static WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
