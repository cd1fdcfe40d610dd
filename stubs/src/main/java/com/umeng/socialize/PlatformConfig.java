// Stand-in for Umeng Share (not on Maven Central): the calls the app makes, sharing nothing.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String sinaKey;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        sinaKey = key;
    }
}
