/*
 * Reads and writes one private SharedPreferences file named "config", with typed getters and
 * setters for primitives and strings plus two ways to store lists. The first call that takes a
 * Context caches the file handle in the static sp, and every later call reuses it, so setDataList
 * and getDataList, which take no Context, depend on such a call having happened first. Lists are
 * stored either as one Gson JSON string under a tag, or flattened into a count entry key+"size"
 * and one entry per element at key+index. Each write is committed synchronously.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储的工具类
 * sp定义了全局变量，静态存储
 *
 */
public class SPUtils {
    public static String STAGE = "weitaixin_stage";
    public static String CURRENT_STAGE = "weitaixin_current_stage";
    public static String BABY_MAMI_STAGE = "baby_mami_stage";
    //设置文件名字
    private static final String CONFIG = "config";
    /**
     * Lazily set by whichever Context-taking method runs first and never reset, so every caller
     * after that shares this one handle.
     */
    private static SharedPreferences sp;

    /**
     * 存入布尔值
     *
     * @param mContext
     * @param key
     * @param value
     */
    public static void putBoolean(Context mContext, String key, boolean value) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        // commit() blocks until the value is on disk, so a following read or process exit sees it.
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 取布尔值
     *
     * @param mContext
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static boolean getBoolean(Context mContext, String key, boolean defValue) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defValue);
    }

    public static void putFloat(Context mContext, String key, float value) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        sp.edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context mContext, String key, float defValue) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.getFloat(key, defValue);
    }


    public static void putString(Context mContext, String key, String value) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).commit();
    }

    public static void putLong(Context mContext, String key, long value) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        sp.edit().putLong(key, value).commit();
    }

    /**
     * Returns a boxed Long, although the stored value and the default are primitive longs.
     */
    public static Long getLong(Context mContext, String key, long defValue) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.getLong(key, defValue);
    }

    public static String getString(Context mContext, String key, String defValue) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.getString(key, defValue);
    }

    public static void putInt(Context mContext, String key, int value) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static int getInt(Context mContext, String key, int defValue) {
        if (sp == null) {
            sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }

    /**
     * Serializes the whole list to JSON with Gson and stores it under tag. A null or empty list
     * returns without writing, so any earlier value under tag stays.
     */
    public static <T> void setDataList(String tag, List<T> datalist) {
        if (null == datalist || datalist.size() <= 0)
            return;
        // Uses the cached sp without a Context, so a Context-taking method must have run before
        // this.
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        sp.edit().clear();
        sp.edit().putString(tag, strJson).commit();
        sp.edit().commit();
    }

    /**
     * Flattened layout: for key "a" and [5, 7] it writes "asize"=2, "a0"=5, "a1"=7. Any earlier
     * list under key is removed first, so leftover elements from a longer old list do not survive.
     */
    public static void putIntListValue(Context mContext, String key, List<Integer> list) {
        if (null == list)
            return;
        removeStrList(mContext, key);
        int size = list.size();
        putInt(mContext, key + "size", size);
        for (int i = 0; i < size; i++) {
            putInt(mContext, key + i, list.get(i));
        }
    }

    public static void putFloListValue(Context mContext, String key, List<Float> list) {
        if (null == list)
            return;
        // removeStrList works for float and int lists too, since it only deletes keys by name,
        // whatever their value type.
        removeStrList(mContext, key);
        int size = list.size();
        putInt(mContext, key + "size", size);
        for (int i = 0; i < size; i++) {
            putFloat(mContext, key + i, list.get(i));
        }
    }

    public static void putStrListValue(Context mContext, String key, List<String> list) {
        if (null == list)
            return;
        removeStrList(mContext, key);
        int size = list.size();
        putInt(mContext, key + "size", size);
        for (int i = 0; i < size; i++) {
            putString(mContext, key + i, list.get(i));
        }
    }

    /**
     * Reads the count from key+"size", defaulting to 0, so an unknown key gives an empty list. An
     * element entry that is missing becomes null.
     */
    public static List<String> getStrListValue(Context mContext, String key) {
        List<String> list = new ArrayList<String>();
        int size = getInt(mContext, key + "size", 0);
        for (int i = 0; i < size; i++) {
            list.add(getString(mContext, key + i, null));
        }
        return list;
    }

    public static void putStrArrListValue(Context mContext, String key, ArrayList<String> list) {
        if (null == list)
            return;
        removeStrList(mContext, key);
        int size = list.size();
        putInt(mContext, key + "size", size);
        for (int i = 0; i < size; i++) {
            putString(mContext, key + i, list.get(i));
        }
    }

    public static ArrayList<String> getStrArrListValue(Context mContext, String key) {
        ArrayList<String> list = new ArrayList<String>();
        int size = getInt(mContext, key + "size", 0);
        for (int i = 0; i < size; i++) {
            list.add(getString(mContext, key + i, null));
        }
        return list;
    }

    public static List<Integer> getIntListValue(Context mContext, String key) {
        List<Integer> list = new ArrayList<Integer>();
        int size = getInt(mContext, key + "size", 0);
        for (int i = 0; i < size; i++) {
            // A missing element entry becomes 0, so it cannot be told apart from a stored 0.
            list.add(getInt(mContext, key + i, 0));
        }
        return list;
    }

    public static List<Float> getFloListValue(Context mContext, String key) {
        List<Float> list = new ArrayList<Float>();
        int size = getInt(mContext, key + "size", 0);
        for (int i = 0; i < size; i++) {
            // A missing element entry becomes 0f.
            list.add(getFloat(mContext, key + i, 0f));
        }
        return list;
    }

    /**
     * Deletes the count entry and elements key+0 to key+(size-1). When no count is stored or it is
     * 0, it returns without removing anything.
     */
    public static void removeStrList(Context mContext, String key) {
        int size = getInt(mContext, key + "size", 0);
        if (size == 0)
            return;

        remove(mContext, key + "size");
        for (int i = 0; i < size; i++) {
            remove(mContext, key + i);
        }
    }


    /**
     * 清除数据
     *
     * @param mContext
     * @param key
     */
    public static void remove(Context mContext, String key) {
        // Opens the "config" file through the Context rather than the cached sp. It is the same
        // file, so the removal shows up in reads made through sp.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 反序列化,得到数据
     */
    public static <T> List<T> getDataList(String tag, Class<T> clazz) {
        List<T> datalist = new ArrayList<T>();

        String strJson = sp.getString(tag, null);
        if (strJson == null) {
            return datalist;
        }
        Gson gson = new Gson();
        // getParameterized builds the type List<clazz>, so Gson creates elements of clazz instead
        // of generic maps.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, clazz).getType());

        return datalist;
    }

}
