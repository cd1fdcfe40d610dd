/*
 * Shared constants for the ask-doctor chat screens. They cover two layout modes, message kinds
 * split by sender, local or cloud message source, doctor online state, a mother's message send
 * status, and string keys for passing share and web-view values.
 */
package cn.obnovio.weitaixin.ui.askdoc.utils;

/**
 * 常量
 */
public class ChatConstant {

    public static final int LEFT_ME_RIGHT_DOCTOR = 100;
    public static final int RIGHT_ME_LEFT_DOCTOR = 200;

    /**
     * 我的类型
     */
    public static final int MY_MESSAGETYPE_TEXT = 1;
    /**
     * Values 1 to 3 are for your own messages and 4 to 6 for the other side, so a single int tells
     * both sender and content kind.
     */
    public static final int MY_MESSAGETYPE_IMAGE = 2;
    public static final int MY_MESSAGETYPE_TEXTANDIMAGE = 3;

    /**
     * 对方类型
     */
    public static final int OTHER_MESSAGETYPE_TEXT = 4;
    public static final int OTHER_MESSAGETYPE_IMAGE = 5;
    public static final int OTHER_MESSAGETYPE_TEXTANDIMAGE = 6;
    /**
     * 系统消息
     */
    public static final int TIME_MESSAGETYPE_REMIDE = 7;
    /**
     * 分享内容的传值关键字
     */
    public static final String SHARE_TITLE = "shareTitle";//分享的内容标题
    public static final String SHARE_CONTENT = "shareContent";//分享的内容详情
    public static final String SHARE_IMAGEURL = "shareImageUrl";//分享的内容里面包含的那张图片
    public static final String SHARE_LINKURL = "shareLinkUrl";//分享的链接
    /**
     * 标题名称 打开WebView的标题传值关键字
     **/
    public static final String TITLE_NAME = "title_name";
    public static final String WEB_VIEW_URL = "web_view_url";


    /**
     * 本地消息
     */
    public static final int CHAT_MESSAGE_LOCAL = 1;
    /**
     * 云端消息
     */
    public static final int CHAT_MESSAGE_CLOUD = 2;

    /**
     * 医生的在线状态
     */
    public static int DOCTOR_STATUS_ONLINE = 1;
    /**
     * This field is not final and has no initializer, so it is 0 unless assigned.
     * DOCTOR_STATUS_ONLINE is also not final.
     */
    public static int DOCTOR_STATUS_OFFICE;
    public static final String DOCTOR_DEPARTMENT_OFFICE = "doctor_department_office";
    public static final String DOCTOR_IS_OFFICELINE = "doctor_is_office_line";
    /**
     * 孕妈消息的发送状态
     **/
    public static final int SEND_STATUS_SUCCESS = 0;
    public static final int SEND_STATUS_FAILTURE = 1;
}
