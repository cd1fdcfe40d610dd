package cn.obnovio.weitaixin.ui.monitor.util;

import android.text.TextUtils;

import cn.garrerix.bluetooth.data.ByteEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a stored monitoring record back into samples. The record text is what JianhuDataUtils
 * writes: a JSON array with one object per sample, keys y (fhr1), s (fhr2), t (fetal movement),
 * a (automatic fetal movement) and o (toco). A missing key reads as 0; text that is not such an
 * array gives an empty list.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /** Heart rate and marks from data, toco from tocodata (the same index is the same sample). */
    public static ArrayList<ByteEntity> generateByteEntityList3(String data, String tocodata) {
        ArrayList<ByteEntity> list = generateByteEntityList4(data);
        JSONArray toco = toArray(tocodata);
        if (toco != null) {
            for (int i = 0; i < list.size() && i < toco.length(); i++) {
                JSONObject o = toco.optJSONObject(i);
                if (o != null) {
                    list.get(i).setToco(o.optInt("o", 0));
                }
            }
        }
        return list;
    }

    /** All values from data. */
    public static ArrayList<ByteEntity> generateByteEntityList4(String data) {
        ArrayList<ByteEntity> list = new ArrayList<>();
        JSONArray array = toArray(data);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            ByteEntity entity = new ByteEntity();
            entity.setFhr1(o.optInt("y", 0));
            entity.setFhr2(o.optInt("s", 0));
            entity.setTaidong(o.optInt("t", 0));
            entity.setTaidong_auto(o.optInt("a", 0));
            entity.setToco(o.optInt("o", 0));
            list.add(entity);
        }
        return list;
    }

    private static JSONArray toArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
