// Stand-in for Baidu Mobile Statistics (not on Maven Central): the calls the app makes, recording nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
