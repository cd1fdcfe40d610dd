package cn.obnovio.weitaixin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Request helpers of the app's HTTP protocol (query strings, form pairs, "sign" parameter and
 * "Auth" header) plus small UI/device checks.
 *
 * sign = MD5 (lower case) of "k1=v1&k2=v2...&key=SIGN_SECRET" over the map in its own order,
 * so it must be computed after every other field is put and put last.
 * Auth = "<userId>:<seconds>:<MD5(k1=v1&...&uid=<userId>&time=<seconds>&key=<secret>)>", with
 * one secret per header kind (normal, sms, upload).
 */
public final class WTXUtils {

    /** Placeholder secrets of the protocol (the real ones are not part of the source). */
    static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    static final String AUTH_SECRET = "AUTH_SECRET_PLACEHOLDER";
    static final String AUTH_SMS_SECRET = "AUTH_SMS_SECRET_PLACEHOLDER";
    static final String AUTH_UP_SECRET = "AUTH_UP_SECRET_PLACEHOLDER";

    private static long lastClickTime;
    private static long lastClickTimes;

    private WTXUtils() {
    }

    // ------------------------------------------------------------------ protocol

    /** "k1=v1&k2=v2" in the map's order, values as given (null as ""). */
    static String joinPlain(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
            }
        }
        return sb.toString();
    }

    /** The "sign" value for map (map must not yet hold "sign"). */
    public static String getSignUp(Map<String, String> map) {
        String base = joinPlain(map);
        return Md5Utils.MD5((base.isEmpty() ? "" : base + "&") + "key=" + SIGN_SECRET);
    }

    private static String auth(Map<String, String> map, Context context, String secret) {
        String uid = "";
        try {
            if (context != null) {
                uid = SPUtil.getUserId(context);
            }
        } catch (Exception ignored) {
        }
        if (uid == null) uid = "";
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String base = joinPlain(map);
        String sign = Md5Utils.MD5((base.isEmpty() ? "" : base + "&") + "uid=" + uid + "&time=" + time + "&key=" + secret);
        return uid + ":" + time + ":" + sign;
    }

    /** Auth header of the normal GET/POST requests. */
    public static String getWTXAuth(Map<String, String> map, Context context) {
        return auth(map, context, AUTH_SECRET);
    }

    /** Auth header of the SMS-code requests. */
    public static String getWTXAuthSms(Map<String, String> map, Context context) {
        return auth(map, context, AUTH_SMS_SECRET);
    }

    /** Auth header of the multipart uploads (signed over the text fields). */
    public static String getWTXAuthUp(Map<String, String> map, Context context) {
        return auth(map, context, AUTH_UP_SECRET);
    }

    /** url plus the map as a URL-encoded query ("?" or "&" as the url needs). */
    public static String jointUrl(Map<String, String> map, String url) {
        if (map == null || map.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        boolean first = sb.indexOf("?") < 0;
        for (Map.Entry<String, String> e : map.entrySet()) {
            sb.append(first ? '?' : '&');
            first = false;
            String value = e.getValue() == null ? "" : e.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception ignored) {
            }
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /** The map as form pairs for UrlEncodedFormEntity, in the map's order. */
    public static List<NameValuePair> mapToList(Map<String, String> map) {
        List<NameValuePair> pairs = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }
        return pairs;
    }

    // ------------------------------------------------------------------ monitoring

    /**
     * Chart length in minutes for a record of durationMs milliseconds: 20, 40 or 60, and for
     * longer records the next multiple of 20. 0 or less gives 20.
     */
    public static int monitorType(int durationMs) {
        if (durationMs <= 0) {
            return 20;
        }
        int minutes = (int) Math.ceil(durationMs / 60000.0);
        int type = ((minutes + 19) / 20) * 20;
        return Math.max(20, type);
    }

    /**
     * Whether the monitor with serial sn records contractions (TOCO). Every paired device
     * (non-empty serial) is taken to support it.
     */
    public static boolean isToco(String sn) {
        return !TextUtils.isEmpty(sn);
    }

    // ------------------------------------------------------------------ UI and device

    /** True when called again within 1 s of the previous call (the tap is then ignored). */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean dbl = now - lastClickTime < 1000;
        lastClickTime = now;
        return dbl;
    }

    /** Like isDoubleClick with a 500 ms window and its own clock. */
    public static synchronized boolean isDoubleClicks() {
        long now = System.currentTimeMillis();
        boolean dbl = now - lastClickTimes < 500;
        lastClickTimes = now;
        return dbl;
    }

    public static void hideBoard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when v is an EditText and the touch lies outside it (the keyboard should close). */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) return false;
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isHuaWei() {
        String m = Build.MANUFACTURER;
        return m != null && (m.equalsIgnoreCase("huawei") || m.equalsIgnoreCase("honor"));
    }

    /** Whether the GPS or network location provider is on. */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** True when neither fine nor coarse location permission is granted. */
    public static boolean noLocationPermission(Context context) {
        if (context == null) return true;
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
