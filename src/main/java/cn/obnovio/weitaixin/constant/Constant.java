/*
 * Collects app-wide constants: string keys for stored settings and Intent extras, event codes for
 * WeChat actions and voice playback, record type flags, push channel settings, emoji lookup tables
 * and image file names. A few members are mutable static state shared across the process, such as
 * the current video, the lock flag and the ad index. The three emoji collections work together.
 * eMojiMap turns a key into bracketed display text, eMojiKeyMap turns the bare Chinese name back
 * into a key, and emojiList gives the order of the keys and ends with a delete entry.
 */
package cn.obnovio.weitaixin.constant;

import cn.obnovio.weitaixin.fragment.bean.VideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constant {

    /**
     * Key strings are used as lookup names, so changing their text loses access to values already
     * stored or passed under the old name.
     */
    public static final String AD_ID = "ad_id";

    //微信相关事件
    public static final int Event_Wx_Invite = 10003;
    /**
     * The WeChat event codes do not form one range: 10003, then 60317 to 60319, then 103. A new
     * code must not collide with any of them.
     */
    public static final int Event_Wx_Bind = 60317;
    public static final int Event_Wx_Sucess = 60318;
    public static final int Event_Wx_Cash = 60319;
    public static final int Event_Wx_Failed = 103;

    //brand服务
    public static final String PRODUCT_ID = "product_id";//产品id
    public static final String SERVICE_ID = "service_id";//服务id


    //微信分享时APPID APPKEY APPSECRET
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * APP_ID_SP_XX and APP_ID_SP differ only in letter case ("appId" and "appid"), so as keys they
     * name two separate entries.
     */
    public static final String APP_ID_SP_XX = "appId";

    public static final String APP_ID_SP = "appid";
    public static final String APPKey = "YOUR_APP_KEY";
    public static final String APPSecret = "YOUR_APP_SECRET";

    public static final String APP_ID_QWZ = "YOUR_WX_APP_ID_QWZ";
    public static final String APP_ID_QWZ_SP = "appid_useqwz";

    public static final String RESPOSNE_MSG = "success";

    public static final String SHARE_URL = "shareUrl";
    public static final String SHARE_TITLE = "shareTitle";
    public static final String SHARE_CONTENT = "shareContent";
    public static final String SHARE_IMAGEURL = "shareImageUrl";

    public static final String SHOW_SHARE = "web_show_share";
    public static final String SHOW_COLLECT = "web_show_collect";
    public static final String SHARE_ID = "shareId";//分享id
    public static final String DIALOG_STATE = "dialog_state";//监护等待提示弹窗显示状态
    public static final String MONITOR_DIALOG_STATE = "monitor_dialog_state";//监护中提示弹窗显示状态
    public static final String IS_SHOW_HANDBOOK = "is_show_handbook";//是否显示监护手册
    public static final String FLOAT_WINDOW_PERMISSION = "float_window_permission";//悬浮窗权限
    public static final String GUIDE_HEADER = "GUIDE_HEADER";//产品介绍 图片
    public static final String GUIDE_QUESTION_HEADER = "GUIDE_QUESTION_HEADER";//产品介绍 问题

    public static final String TITLE_NAME = "title_name";

    public static final String WEB_ID = "web_id";

    public static final String ASK_DOCTOR_TAG = "ASK_DOCTOR_TAG";

    public static final String ASK_DOCTOR_AI_TAG = "ASK_DOCTOR_AI_TAG";

    public static final String ORDER_HOSPITAL_ID = "order_hospital_id";
    public static final String SAVE_DATABASE = "save_database";
    /**
     * This is a mutable static field, not a constant. It holds one VideoBean shared by the whole
     * process and starts as null.
     */
    public static VideoBean curVideoBean;
    public static final String WEB_VIEW_URL = "web_view_url";//打开新的网页链接

    public static final String IS_UPLOAD = "is_upload";//是否上传图片

    public static final String REGIST_USERNAME = "regist_username";//注册 上传用户名
    public static final String REGIST_BABYNAME = "regist_babyname";//注册 上传 宝宝姓名
    public static final String REGIST_CHILD_BIRTHDAY = "regist_child_birthday";//注册 上传 宝宝生日
    public static final String REGIST_JIUZHENNUM = "regist_jiuzhennum";//注册 上传 就诊编号
    public static final String REGIST_AREA = "regist_area";//注册 上传 地区
    /**
     * REGIST_CHILD_BIRTHDAY and REGIST_BABYBIRTHDAY have different key strings, so a value stored
     * under one is not found under the other.
     */
    public static final String REGIST_BABYBIRTHDAY = "regist_baby_birthday";//注册 上传 宝宝生日
    public static final String REGIST_PERSON_HEIGGHT = "regist_person_height";//注册或修改 上传 孕产妇身高
    public static final String REGIST_PERSON_WEIGHT = "regist_person_weight";//注册或修改 上传 孕产妇体重
    public static final String REGIST_PERSON_BIRTHDAY = "regist_person_birthday";//注册或修改 上传 孕产妇生日
    public static final String IS_ZHIROU = "IS_ZHIROU";

    public static final String IS_MONITOR_START = "is_monitor_start";//是否开始监护
    public static final String IS_SHOW_POP_NOTICE = "is_show_pop_notice";//是否展示推送弹窗

    public static final int RESPONSE_STATUS = 1;

    public static final String PUSH = "push_setting";//消息推送


    //记录提示类型 0：宝宝 1:孕产妇
    public static final int PARENTING_RECORD_FLAG = 0;

    /**
     * Together with the 0 flag above, these are the only two record types defined here.
     */
    public static final int CHECK_RECORD_FLAG = 1;

    public static final String AURIGO_SERVICE = "aurigo_service";
    public static final String AURIGO_USABLE = "aurigo_usable";
    public static final String AURIGO_SN = "aurigo_sn";
    public static final String AURIGO_SERVICE_ID = "aurigo_service_id";

    //监护语音播放
    public static final int EVENT_CLICK_VOICE = 1011;//点击播放
    /**
     * The voice event codes run from 1011 to 1020, and 1014 is not assigned in this class. A new
     * code can use 1014 or start at 1021 without clashing here.
     */
    public static final int PLAY_FINISHED = 1012;//播放结束
    public static final int PAUSE_VOICE = 1013;//停止播放
    public static final int EVENT_CLICK_MESSAGE_VOICE = 1015;//点击消息播放
    public static final int EVENT_CLICK_LIST_VOICE = 1016;//点击列表播放
    public static final int EVENT_CLICK_MINE_VOICE = 1017;//点击我的播放
    public static final int EVENT_CLICK_BABY_VOICE = 1018;
    public static final int EVENT_CLICK_MAMA_VOICE = 1019;
    public static final int EVENT_CLICK_QUESTION_VOICE = 1020;

    public static final String MONITOR_TIME_LONG = "monitor_time_long";//记录本次监护时长
    public static final String MONITOR_VOICE_FILE_NAME = "monitor_voice_file_name";//记录本次监护生成录音文件名称
    public static final String MONITOR_INTERVAL = "is_monitor_interval";//是否使用间隔监护
    /**
     * BaseActivity stores -1 here when monitoring stops and treats a stored 1 as monitoring in
     * progress.
     */
    public static final String MONITOR_FINISH = "monitor_finish";//是否展示监护提示弹窗
    public static final String SAVE_DATA_TODAY = "save_data_today";//保存当天 宝宝 孕产妇数据

    public static final String BABY_BIRTHDAY = "2017年02月10日";
    public static final String DEVICE_TYPE = "weitaixincw12345";  //设备类型
    public static final String DEVICE_T_SMS = "YOUR_DEVICE_TOKEN";  //设备token

    //友盟推送
    public static String PUSH_ID1 = "weitaixin_1";
    /**
     * The push channel ids and the channel name are non-final statics, so they can be reassigned
     * at run time.
     */
    public static String PUSH_ID2 = "weitaixin_2";
    public static String PUSH_NAME = "微胎心";

    public static final String INTEGRAL_URL = "INTEGRAL_URL";//积分 图文
    public static final String MONITOR_TIME_START_TIME = "monitor_start_time";
    public static final String MONITOR_TIME_CURRENT_TIME = "monitor_current_time";
    public static final String MONITOR_TIME_END_TIME = "monitor_end_time";

    //课堂推荐
    public static final String CLASSROOM_TITLE_ID = "classroom_title_id";
    public static final String CLASSROOM_TITLE = "classroom_title";
    public static final String CLASSROOM_ARTICLEID = "classroom_articeid";

    //是否第一次监护
    public static final String SP_IS_FIRST = "sp_is_first";
    //是否第一次进入web网址
    public static final String SP_IS_FIRST_ENTER_WEBVIEW = "sp_is_first_enter_webview";
    public static final String WORTH_TO_LOOK = "worth_to_look";
    public static final String IS_PERFECT_INFO = "is_perfect_info";
    /**
     * A mutable flag shared across the process. It starts as false at each process start.
     */
    public static boolean isLock = false; //是否上锁
    public static final String SEY_USER_ADDRESS_TIME = "set_user_address_time"; //设置时间 用于刷新用户地址

    /**
     * This request code must differ from any other request code used with the same activity, or
     * the results become ambiguous.
     */
    public static final int SELECT_COUPON = 1000;//选择优惠券界面返回码
    public static final String INTENT_COUPON = "intent_coupon";//intent传值coupon

    /**
     * Double-brace initialization creates an anonymous raw HashMap subclass. The map itself can
     * still be changed: final only fixes the reference.
     */
    public static final Map<String, String> eMojiMap = new HashMap() {{
        // Each value wraps the Chinese name in square brackets. For example, emoji_weixiao maps to
        // "[微笑]".
        put("emoji_weixiao", "[微笑]");
        put("emoji_daxiao", "[大笑]");
        put("emoji_qinqin", "[亲亲]");
        put("emoji_haixiu", "[害羞]");
        put("emoji_huaci", "[花痴]");
        put("emoji_touxiao", "[偷笑]");
        put("emoji_tiaopi", "[调皮]");
        put("emoji_kuxiao", "[哭笑]");
        put("emoji_wulian", "[捂脸]");
        put("emoji_jingxia", "[惊吓]");
        put("emoji_shengqi", "[生气]");
        put("emoji_daku", "[大哭]");
        put("emoji_shui", "[睡]");
        put("emoji_cool", "[酷]");
        put("emoji_han", "[汗]");
        put("emoji_yiwen", "[疑问]");
        put("emoji_yun", "[晕]");
        put("emoji_aixin", "[爱心]");
        put("emoji_kouzhao", "[口罩]");
        put("emoji_shuai", "[衰]");
    }};

    /**
     * Reverses eMojiMap but is keyed by the bare name without brackets. Text taken from eMojiMap
     * needs its brackets removed before lookup: "[微笑]" becomes 微笑, which maps to emoji_weixiao.
     */
    public static final Map<String, String> eMojiKeyMap = new HashMap() {{
        put("微笑", "emoji_weixiao");
        put("大笑", "emoji_daxiao");
        put("亲亲", "emoji_qinqin");
        put("害羞", "emoji_haixiu");
        put("花痴", "emoji_huaci");
        put("偷笑", "emoji_touxiao");
        put("调皮", "emoji_tiaopi");
        put("哭笑", "emoji_kuxiao");
        put("捂脸", "emoji_wulian");
        put("惊吓", "emoji_jingxia");
        put("生气", "emoji_shengqi");
        put("大哭", "emoji_daku");
        put("睡", "emoji_shui");
        put("酷", "emoji_cool");
        put("汗", "emoji_han");
        put("疑问", "emoji_yiwen");
        put("晕", "emoji_yun");
        put("爱心", "emoji_aixin");
        put("口罩", "emoji_kouzhao");
        put("衰", "emoji_shuai");
    }};

    /**
     * The order differs from the maps: emoji_kouzhao comes before emoji_aixin. emoji_delete at the
     * end has no entry in either map, so looking it up there returns null.
     */
    public static final List<String> emojiList = new ArrayList() {
        {
            add("emoji_weixiao");
            add("emoji_daxiao");
            add("emoji_qinqin");
            add("emoji_haixiu");
            add("emoji_huaci");
            add("emoji_touxiao");
            add("emoji_tiaopi");
            add("emoji_kuxiao");
            add("emoji_wulian");
            add("emoji_jingxia");
            add("emoji_shengqi");
            add("emoji_daku");
            add("emoji_shui");
            add("emoji_cool");
            add("emoji_han");
            add("emoji_yiwen");
            add("emoji_yun");
            add("emoji_kouzhao");
            add("emoji_aixin");
            add("emoji_shuai");
            add("emoji_delete");
        }
    };

    /**
     * Mutable ad counter shared across the process. It starts at 0 at each process start, as does
     * showClose at false.
     */
    public static int adIndex = 0;
    public static boolean showClose = false;

    /**
     * These are bare file names with no directory. The small variants are separate files from the
     * full-size ones.
     */
    public static final String AURIGO_FOREHEAD_PIC_PATH = "weitaixin_forehead_path.jpg";
    public static final String AURIGO_CHEST_PIC_PATH = "weitaixin_chest_path.jpg";
    public static final String AURIGO_FOREHEAD_PIC_SMALL_PATH = "weitaixin_forehead_small_path.jpg";
    public static final String AURIGO_CHEST_PIC_SMALL_PATH = "weitaixin_chest_small_path.jpg";
}
