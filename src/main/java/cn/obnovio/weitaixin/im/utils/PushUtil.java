package cn.obnovio.weitaixin.im.utils;

import android.app.NotificationManager;
import android.content.Context;

import cn.obnovio.weitaixin.library.AppDelegate;

/**
 * Chat message notifications: reset() (called when a consultation list is shown) clears the
 * unread count and removes the posted notifications.
 */
public class PushUtil {

    private static PushUtil instance;
    private int pushNum;

    private PushUtil() {
    }

    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    public void reset() {
        pushNum = 0;
        Context context = AppDelegate.getContext();
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public int getPushNum() {
        return pushNum;
    }
}
