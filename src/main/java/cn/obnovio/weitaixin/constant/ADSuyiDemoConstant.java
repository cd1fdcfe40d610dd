/*
 * Holds the ADSuyi ad SDK settings: an app id, three ad position ids, whether native video ads
 * play muted, and a log tag.
 */
package cn.obnovio.weitaixin.constant;

public class ADSuyiDemoConstant {

    /**
     * 相关配置，请改为Demo应用在速益申请的子媒体相关信息
     */
    public static final String APP_ID = "YOUR_ADSUYI_APP_ID"; // appid
    /**
     * The position ids and the mute flag are not final, so other code can reassign them at run
     * time.
     */
    public static String SPLASH_AD_POS_ID = "YOUR_SPLASH_AD_POS_ID"; // 开屏广告广告位Id
    public static String QD_AD_POS_ID = "YOUR_QD_AD_POS_ID"; // 广告位Id
    public static String QZ_AD_POS_ID = "YOUR_QZ_AD_POS_ID"; // 广告位Id

    public static boolean NATIVE_AD_PLAY_WITH_MUTE = true; // 原生广告视频是否静音播放

    /**
     * 日志TAG
     */
    public final static String TAG = "ADSuyiDemoLog";
}
