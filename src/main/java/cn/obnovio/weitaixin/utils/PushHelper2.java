package cn.obnovio.weitaixin.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Umeng set-up in two steps: preInit at application start (no data is collected before the user
 * agrees to the privacy policy), init after consent (FlashActivity), which also registers this
 * device for push. The app key, channel and push secret are placeholders.
 */
public final class PushHelper2 {

    static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    static final String CHANNEL = "weitaixin";
    static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    private PushHelper2() {
    }

    public static void preInit(Context context) {
        try {
            UMConfigure.preInit(context, APP_KEY, CHANNEL);
        } catch (Throwable t) {
            LogUtils.e("PushHelper2", "preInit failed: " + t);
        }
    }

    public static void init(Context context) {
        try {
            UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
            PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    LogUtils.i("PushHelper2", "push registered: " + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    LogUtils.e("PushHelper2", "push register failed: " + s + " " + s1);
                }
            });
        } catch (Throwable t) {
            LogUtils.e("PushHelper2", "init failed: " + t);
        }
    }
}
