// Stand-in for Umeng Share (not on Maven Central): the calls the app makes, sharing nothing.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
