/*
 * Stores and reads a random identifier through SPUtils under the key "UUID".
 */
package cn.obnovio.weitaixin.ui.monitor.util;

import android.content.Context;

import cn.obnovio.weitaixin.utils.SPUtils;

import java.util.UUID;

public class SPUUIDUtils {
    public static void saveUUID(Context context){
        // Each call replaces the stored value with a new 32-character hex string, with the dashes
        // removed.
        SPUtils.putString(context,"UUID", UUID.randomUUID().toString().replace("-","") );
    }

    public static String getUUID(Context context){
        return SPUtils.getString(context,"UUID", "");
    }
}
