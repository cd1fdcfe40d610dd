/*
 * Holds static helpers with no shared state. Version lookups go through one PackageManager query
 * that returns null on failure, and each caller maps null to "" or 0. Screen size reads the
 * default display's metrics, while density and the unit conversions read the resources' metrics.
 * The input checks are regular expressions that treat null as invalid, and the stage check reads
 * SPUtils.
 */
package cn.obnovio.weitaixin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Small helpers: app version, device model, screen size and unit conversion, soft keyboard,
 * input checks and the pregnancy/parenting stage.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /** Hides the soft keyboard opened for editText. */
    public static void closeKeybord(EditText editText, Context context) {
        // Null arguments are ignored; flag 0 hides the keyboard however it was opened.
        if (editText == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Focuses editText and shows the soft keyboard for it. */
    public static void openKeybord(EditText editText, Context context) {
        if (editText == null || context == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus comes first because showSoftInput only succeeds for the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // If the direct request is refused, toggleSoftInput is tried as a fallback.
            if (!imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The version name sent as "version" (e.g. "3.2.8"); "" when unknown. */
    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /** Device model, e.g. "Pixel 5". */
    public static String getModel() {
        return Build.MODEL;
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Uses the default display's metrics when the window service exists, otherwise the
            // resources' metrics.
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Screen density (pixels per dp, e.g. 2.0 or 3.0). */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 5dp at
        // 2.75 gives 13.75+0.5=14.25, so 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way, e.g. 45px at 3.0 gives 15.0+0.5, so 15.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting, so the same sp gives more pixels
        // with larger text.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobiles) {
        // The second digit must be 3 to 9, so "13812345678" passes and "12812345678" fails.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /** Password rule: 8 to 20 letters and digits, with at least one upper case, lower case and digit. */
    public static boolean isPsw(String psw) {
        // Only ASCII letters and digits are allowed, so any symbol fails; "Abcdef12" passes,
        // "abcdef12" fails for lack of an upper-case letter.
        return psw != null && Pattern.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[0-9A-Za-z]{8,20}$", psw);
    }

    /** Whether this app's process is in the foreground. */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process whose name equals the package name counts, that is the main process,
            // and only at foreground importance.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /** Pregnancy stage (SPUtils.CURRENT_STAGE 0) as opposed to parenting (1). */
    public static boolean isYunqiStage(Context context) {
        // With no stored value the default 0 applies, so an unset stage counts as pregnancy; any
        // value other than 0 gives false.
        return SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0;
    }
}
