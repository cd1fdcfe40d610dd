/*
 * Handles server replies shaped as status@@@payload, where status 1 means success: it checks the
 * status, extracts the payload and maps JSON onto classes with Gson, showing failures as toasts.
 */
package cn.obnovio.weitaixin.net;

import android.content.Context;
import android.text.TextUtils;

import cn.obnovio.weitaixin.utils.ToastUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 解析网络数据
 */
public class ParserNetsData {
    public static String parser(Context context, String stringData) {
        try {
            if(!TextUtils.isEmpty(stringData)) {
                // split drops trailing empty parts, so 1@@@ yields one part and returns null, and
                // 1@@@a@@@b yields three parts and also returns null.
                String[] split = stringData.split("@@@");
                if (split.length == 2) {
                    String s = split[1];
                    if ("1".equals(split[0])) {
                        return s;
                    }
                }
            }else{
                ToastUtil.show(context,"空数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static <T> T fromJsonObj(JSONObject json,Class<T> clazz){
        if(json==null){
            return null;
        }
        return fromJson(json.toString(),clazz);
    }
    /**
     * Json解析
     *
     * @param json
     * @param clazz
     * @return 返回值
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null input and any Gson failure both give null, so callers cannot tell the two apart.
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * @method 网络判空,判断是否出错
     */
    public static boolean checkoutData(Context context, String result) {
        if (!TextUtils.isEmpty(result)) {// 让result 不为空
            String[] split = result.split("@@@");
            if ("1".equals(String.valueOf(split[0]))) {//网络数据正常
                return true;
            } else {
                // For the reply 0@@@token expired the toast shows token expired; a reply with no
                // separator is shown whole.
                ToastUtil.show(context, String.valueOf(split.length > 1 ? split[1] : split[0]));//网络数据异常
                return false;
            }
        }
        return false;//连接异常
    }

    /**
     * @method 网络判空,判断是否出错
     */
    public static boolean checkoutDataImpty(Context context, String result) {
        if (!TextUtils.isEmpty(result)) {
            String[] split = result.split("@@@");
            if ("1".equals(String.valueOf(split[0]))) {//解析去成功
                //判断是否为空
                return !TextUtils.isEmpty(parser(context, result));
            } else {
                ToastUtil.show(context, String.valueOf(split.length > 1 ? split[1] : split[0]));
                return false;
            }
        }
        return false;
    }

    /**
     * @method 获取纯数据
     */
    public static String getData(String result) {
        // The limit -1 keeps trailing empty parts, so 1@@@ gives an empty string; a reply with no
        // separator throws ArrayIndexOutOfBoundsException.
        String[] split = result.split("@@@", -1);
        return split[1];
    }
}
