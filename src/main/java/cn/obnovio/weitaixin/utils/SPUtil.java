/*
 * Persists app settings and cached objects in one private SharedPreferences file named by
 * APPLICATION_NAME. Every accessor goes through getSPInstance, which opens that file on the first
 * call and caches it, so any Context works and later calls reuse the same instance. Simple values
 * are stored as strings, booleans or ints under fixed or caller-given keys. Beans are turned into
 * JSON with one shared, lazily built Gson, while setObject and getObject store Java-serialized
 * objects as Base64 text keyed by class simple name. Writes use the synchronous commit except the
 * two handbook setters, which use apply, and clearSp wipes every key at once.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.obnovio.weitaixin.ui.main.bean.IndexDialogBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.EnmergencyBean;
import cn.obnovio.weitaixin.ui.mine.bean.PayWodeAddBean;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * All members are static; the only state is the two lazily filled caches, gson and
 * sharedPreferences.
 */
public class SPUtil {
    //存储用户id信息
    private static final String USER_ID = "USER_ID";
    private static final String PRE_USER_ID = "PRE_USER_ID";
    //存储区域码应用信息
    private static final String CITY_CODE = "citycode";
    private static final String TAG = "SPUtil";
    private static final String APP_UUID = "app_uuid";
    private static final String APPLICATION_NAME = "weitaixin";
    private static final String CURRENT_USERINFO = "current_userinfo";
    private static final String CURRENT_BABYINFO = "current_babyinfo";
    private static final String CURRENT_LINKINFO = "current_linkinfo";
    private static final String CURRENT_ZSYYINFO = "current_linkinfo";
    private static final String MONITOR_LOCATION = "monitor_location";
    private static final String ABOUT_ACTIVITY = "ABOUT_ACTIVITY";
    private static final String SHOUHUODIZHI = "shouhuodizhi";
    private static final String VACCINE_REMIND_TIME = "VACCINE_REMIND_TIME";

    //当前用户设置
    public static void saveUserId(Context ctx, String user_id) {
        // commit blocks until the value is written to disk; its boolean result is dropped, so a
        // failed write goes unnoticed here.
        getSPInstance(ctx).edit().putString(USER_ID, user_id).commit();
    }

    public static String getUserId(Context ctx) {
        // Returns an empty string, not null, when no id was ever saved or after clearSp, so
        // callers test for emptiness.
        return getSPInstance(ctx).getString(USER_ID, "");
    }

    public static void savePreUserId(Context ctx, String puer_time) {
        getSPInstance(ctx).edit().putString(PRE_USER_ID, puer_time).commit();
    }

    public static String getPreUserId(Context ctx) {
        return getSPInstance(ctx).getString(PRE_USER_ID, "");
    }

    public static void setMoniotrLocation(Context ctx, boolean isMonitor_location) {
        getSPInstance(ctx).edit().putBoolean(MONITOR_LOCATION, isMonitor_location).commit();
    }

    public static boolean getMoniotrLocation(Context ctx) {
        // Stays false until setMoniotrLocation is called with true.
        return getSPInstance(ctx).getBoolean(MONITOR_LOCATION, false);
    }

    /**
     * 清除UUID
     * @param ctx
     */
    public static void clearUUID(Context ctx) {
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        // Putting null for a key removes it from SharedPreferences, so getUUID afterwards falls
        // back to its null default.
        editor.putString(APP_UUID, null);
        editor.commit();
    }

    public static void setUUID(Context ctx, String uuid) {
        // Delegates to the two-argument saveSharedPreferences overload, which writes under the
        // APP_UUID key.
        saveSharedPreferences(ctx, uuid);
    }

    public static String getUUID(Context ctx) {
        // Defaults to null, unlike the empty string used by the id getters, so callers must
        // null-check the result.
        return getSPInstance(ctx).getString(APP_UUID, null);
    }

    /**
     * 是不是第一次进入App
     * @param context
     * @return
     */
    public static boolean isNoFirstStartApp(Context context) {
        // Reads "isFirst" with default false, so it returns true only after
        // setNoFirstStartApp(ctx, true) and turns false again after clearSp.
        return getSPInstance(context).getBoolean("isFirst", false);
    }

    /**
     * 设置成非第一次进入
     */
    public static void setNoFirstStartApp(Context context,boolean isFirstStartApp) {
        SharedPreferences.Editor editor = getSPInstance(context).edit();
        // Stores the argument as given: passing true marks the app as already started, whatever
        // the parameter name suggests.
        editor.putBoolean("isFirst", isFirstStartApp);
        editor.commit();
    }
    /**
     * 判断改用户是否登陆
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // Defaults to false, so a fresh install or a clearSp call reads as logged out.
        return getSPInstance(context).getBoolean("isLogin", false);
    }

    public static boolean isAgreePrivacyAgreement(Context context) {
        return getSPInstance(context).getBoolean("AgreePrivacyAgreement", false);
    }

    /**
     * 设置成同意隐私协议
     */
    public static void setAgreePrivacyAgreement(Context context,boolean isFirstStartApp) {
        SharedPreferences.Editor editor = getSPInstance(context).edit();
        editor.putBoolean("AgreePrivacyAgreement", isFirstStartApp);
        editor.commit();
    }
    //登陆状态
    /**
     * 设置改用户是否登陆
     * @param context
     */
    public static void setLogin(Context context,boolean isLogin) {
        SharedPreferences.Editor editor = getSPInstance(context).edit();
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }


    /**
     * 存储appUuid到存储数据信息
     * @param ctx
     * @param APP_UUID
     */

    public static void saveSharedPreferences(Context ctx, String APP_UUID) {
        Log.i(TAG, "saveSharedPreferences: 保存appUUID 数据信息");
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        // The parameter APP_UUID shadows the constant of the same name, so the key must be written
        // as SPUtil.APP_UUID; the bare name here is the value being stored.
        editor.putString(SPUtil.APP_UUID, APP_UUID);
        editor.commit();
    }

    /**
     * The caller picks the key, so a key equal to one of the fixed names above overwrites that
     * setting.
     */
    public static void saveSharedPreferences(Context ctx, String key, String value) {
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static SharedPreferences getSPInstance(Context ctx) {
        // Built on first use only; getApplicationContext keeps the cached preferences from holding
        // on to a short-lived Activity passed in as ctx.
        if (sharedPreferences == null) {
            sharedPreferences = ctx.getApplicationContext().getSharedPreferences(APPLICATION_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static void saveAboutActivity(Context ctx,boolean isAbout) {
        getSPInstance(ctx).edit().putBoolean(ABOUT_ACTIVITY, isAbout).commit();
    }

    public static boolean getAboutActivity(Context ctx) {
        return getSPInstance(ctx).getBoolean(ABOUT_ACTIVITY, false);
    }

    public static void saveRememberNumber(Context ctx, String number) {
        getSPInstance(ctx).edit().putString("phoneNumber", number).commit();
    }

    public static String getRememberNumber(Context ctx) {
        // Defaults to an empty string when no number was remembered.
        return getSPInstance(ctx).getString("phoneNumber", "");
    }

    /**
     * 保存当前用户信息
     * @param ctx
     * @param userInfoBean
     */
    public static void setCurrentUserInfo(Context ctx, UserInfo userInfoBean) {
        getSPInstance(ctx).edit().putString(CURRENT_USERINFO, getGson().toJson(userInfoBean).toString()).commit();
    }
    public static void setCurrentUserInfoNull(Context ctx) {
        // Writes an empty string instead of removing the key; getCurrentUserInfo then hands "" to
        // Gson, which returns null for empty input, so callers see the same null as when nothing
        // was saved.
        getSPInstance(ctx).edit().putString(CURRENT_USERINFO, "").commit();
    }
    public static UserInfo getCurrentUserInfo(Context ctx) {
        UserInfo res = null;
        String cur = getSPInstance(ctx).getString(CURRENT_USERINFO, null);
        // Only a missing key is filtered here; malformed JSON makes Gson throw, and nothing in
        // this method catches it.
        if (cur != null) {
            res = getGson().fromJson(cur, UserInfo.class);
        }
        return res;
    }

    //地址信息设置
    public static void setAddressInfo(Context ctx, PayWodeAddBean pwda) {
        getSPInstance(ctx).edit().putString(SHOUHUODIZHI, getGson().toJson(pwda).toString()).commit();
    }
    public static PayWodeAddBean getAddressInfo(Context ctx) {
        PayWodeAddBean res = null;
        String cur = getSPInstance(ctx).getString(SHOUHUODIZHI, null);
        // Same pattern as getCurrentUserInfo: null when nothing is stored, Gson parsing otherwise.
        if (cur != null) {
            res = getGson().fromJson(cur, PayWodeAddBean.class);
        }
        return res;
    }



    public static void setCurrentZSINTOInfo(Context ctx, UserInfoBean.DataBean.ZsanInfoBean bean) {
        getSPInstance(ctx).edit().putString(CURRENT_LINKINFO, getGson().toJson(bean).toString()).commit();
    }

    /**
     * Reads back whatever JSON currently sits under CURRENT_LINKINFO and parses it as
     * ZsanInfoBean.
     */
    public static UserInfoBean.DataBean.ZsanInfoBean getCurrentZSINTOInfo(Context ctx) {
        UserInfoBean.DataBean.ZsanInfoBean res = null;
        String cur = getSPInstance(ctx).getString(CURRENT_LINKINFO, null);
        if (cur != null) {
            res = getGson().fromJson(cur, UserInfoBean.DataBean.ZsanInfoBean.class);
        }
        return res;
    }

    public static void setCurrentBabyInfo(Context ctx, UserInfoBean.DataBean.BabyInfoBean bean) {
        getSPInstance(ctx).edit().putString(CURRENT_BABYINFO, getGson().toJson(bean).toString()).commit();
    }

    /**
     * Null when no baby info was stored; otherwise the JSON is parsed back into BabyInfoBean.
     */
    public static UserInfoBean.DataBean.BabyInfoBean getCurrentBabyInfo(Context ctx) {
        UserInfoBean.DataBean.BabyInfoBean res = null;
        String cur = getSPInstance(ctx).getString(CURRENT_BABYINFO, null);
        if (cur != null) {
            res = getGson().fromJson(cur, UserInfoBean.DataBean.BabyInfoBean.class);
        }
        return res;
    }

    public static void setCurrentLinkInfo(Context ctx, EnmergencyBean linkInfoBean) {
        getSPInstance(ctx).edit().putString(CURRENT_LINKINFO, getGson().toJson(linkInfoBean).toString()).commit();
    }

    /**
     * Parses the CURRENT_LINKINFO JSON as EnmergencyBean, returning null when the key is absent.
     */
    public static EnmergencyBean getCurrentLinkInfo(Context ctx) {
        EnmergencyBean res = null;
        String cur = getSPInstance(ctx).getString(CURRENT_LINKINFO, null);
        if (cur != null) {
            res = getGson().fromJson(cur, EnmergencyBean.class);
        }
        return res;
    }

    /**
     * Shared by every JSON setter and getter; getGson creates it on first use.
     */
    private static Gson gson;

    /**
     * Cached by getSPInstance so the file is opened once per process.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 保存对象
     *
     * @param context
     * @param object
     */
    public static void setObject(Context context, Object object) {
        SharedPreferences sp = getSPInstance(context);
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        // The object, and every object it references, must be Serializable; otherwise writeObject
        // throws NotSerializableException, the catch below prints it and nothing is saved. A null
        // object fails the same way at getClass.
        try {
            // 创建对象输出流，并封装字节流
            out = new ObjectOutputStream(baos);
            // 将对象写入字节流
            out.writeObject(object);
            // 将字节流编码成base64的字符串
            String oAuth_Base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            // The key is the runtime class simple name, e.g. a UserInfo instance is stored under
            // "UserInfo", so getObject must be called with that same class to find it.
            editor.putString(object.getClass().getSimpleName(), oAuth_Base64);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally runs on success and failure; closing the object stream also
                // flushes it.
                baos.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lazy single Gson instance reused by all bean conversions.
     */
    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static <T> T getObject(Context context, Class<T> clazz) {
        SharedPreferences sp = getSPInstance(context);
        // The contains check guarantees getString below returns the stored text rather than null
        // before it is Base64-decoded.
        if (sp.contains(clazz.getSimpleName())) {
            String oAuth_Base64 = sp.getString(clazz.getSimpleName(), null);
            // 读取字节
            byte[] base64 = Base64.decode(oAuth_Base64, Base64.DEFAULT);
            // 封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream in = null;
            // Any failure while reading the object, such as a changed class or corrupt bytes, is
            // caught and the method falls through to return null. The (T) cast is unchecked under
            // erasure, so a stored object of another type only fails with ClassCastException where
            // the caller assigns it.
            try {
                // 再次封装
                in = new ObjectInputStream(bais);
                // 读取对象
                return (T) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return null;
        }
        // Reached only when deserialization threw inside the try block.
        return null;
    }

    public static void saveSelectState(Context ctx, String key, boolean status) {
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        editor.putBoolean(key, status);
        editor.commit();
    }

    public static boolean getSelectState(Context ctx, String key) {
        // Any key never saved reads as false.
        return getSPInstance(ctx).getBoolean(key, false);
    }

    public static void saveServiceId(Context ctx, String key, int serviceId) {
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        editor.putInt(key, serviceId);
        editor.commit();
    }

    public static int getSrviceId(Context ctx, String key) {
        // Returns -1 when the key is absent, so -1 serves as the not-set marker.
        return getSPInstance(ctx).getInt(key, -1);
    }

    public static void saveHomeItemJson(Context ctx, String key, String json) {
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        editor.putString(key, json);
        editor.commit();
    }

    public static String getHomeItemJson(Context ctx, String key) {
        // Null when nothing was cached under this key.
        return getSPInstance(ctx).getString(key, null);
    }

    /**
     * Stores the JSON text as is under the caller's key, exactly like saveHomeItemJson.
     */
    public static void saveHomeLunboJson(Context ctx, String key, String json) {
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        editor.putString(key, json);
        editor.commit();
    }

    public static String getHomeLunboJson(Context ctx, String key) {
        return getSPInstance(ctx).getString(key, null);
    }

    public static void saveVaccineRemindTime(Context ctx, String time) {
        getSPInstance(ctx).edit().putString(VACCINE_REMIND_TIME, time).commit();
    }

    public static String getVaccineRemindTime(Context ctx) {
        // Defaults to an empty string when no reminder time was saved.
        return getSPInstance(ctx).getString(VACCINE_REMIND_TIME, "");
    }

    //handbook
    private static final String HANDBOOK_REGISTER_FLAG = "handbook_register_flag";
    private static final String HANDBOOK_SURVEY_FLAG = "handbook_survey_flag";

    /**
     * 保存指导手册Register信息
     *
     * @param ctx
     * @param flag
     */
    public static void saveHandbookRegisterFlag(Context ctx, String flag) {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // later reads through getSPInstance already see the new flag.
        getSPInstance(ctx).edit().putString(HANDBOOK_REGISTER_FLAG, flag).apply();
    }

    /**
     * 保存指导手册Survey信息
     *
     * @param ctx
     * @param flag
     */
    public static void saveHandbookSurveyFlag(Context ctx, String flag) {
        getSPInstance(ctx).edit().putString(HANDBOOK_SURVEY_FLAG, flag).apply();
    }

    /**
     * 获取指导手册Register信息
     *
     * @param ctx
     * @return
     */
    public static String getHandbookRegisterFlag(Context ctx) {
        // Returns an empty string when no register flag was saved.
        return getSPInstance(ctx).getString(HANDBOOK_REGISTER_FLAG, "");
    }

    public static Object getUser(Context context) {

        return null;
    }
    /**
     * 清除数据
     * @param context
     */
    public static void clearSp(Context context) {
        SharedPreferences.Editor editor = getSPInstance(context).edit();
        // Removes every key in this file, including login state, UUID, the first-start flag and
        // all cached beans and objects.
        editor.clear();
        editor.commit();
    }

    public static void setIndexDialog(Context ctx, IndexDialogBean bean) {
        getSPInstance(ctx).edit().putString("index_dialog", getGson().toJson(bean).toString()).commit();
    }

    public static IndexDialogBean getIndexDialog(Context ctx) {
        String cur = getSPInstance(ctx).getString("index_dialog", null);
        // Unlike the other bean getters, an empty string is treated as absent too, so Gson only
        // sees non-empty text.
        if (!TextUtils.isEmpty(cur)) {
        return getGson().fromJson(cur, IndexDialogBean.class);
    }
        return null;
}
    public static String getCityCode(Context context) {
        // Defaults to an empty string when no city code was saved.
        return getSPInstance(context).getString(CITY_CODE, "");
    }
    //当前用户地区码设置
    public static void saveCityCode(Context ctx, String city_code) {
        // Uses commit, so the city code is on disk before this method returns.
        SharedPreferences.Editor editor = getSPInstance(ctx).edit();
        editor.putString(CITY_CODE, city_code);
        editor.commit();
    }

}
