/*
 * Holds the keys for the monitoring setting switches and the option indexes stored for auto-finish
 * and assisted alarm.
 */
package cn.obnovio.weitaixin.constant;

public class MonitorSetting {
    //监护设置 相关开关
    public static final String AUTO_START = "auto_start";//监护后自动启动
    /**
     * The key string is spelled auto_reonnection, so stored values are found only under that exact
     * spelling.
     */
    public static final String AUTO_RECONNCCTION = "auto_reonnection";//监护中自动重连
    public static final String AUTO_FINISH = "auto_finish";//自动结束监护
    public static final String AUTO_FINISH_SWITCH = "auto_finish_switch";//自动结束监护开关
    public static final String AUTO_WIFI = "auto_wifi";//自动上传使用wifi
    public static final String AUTO_TD = "auto_td";//自动上传使用流量
    public static final String AUTO_ALARM = "auto_alarm";//辅助报警
    public static final String HELP_FIND_HEART = "help_find_heart";// 辅助找心跳

    /**
     * These are option indexes, not minutes. AUTO_FINISH_30 is 1, the second choice.
     */
    public static final int AUTO_FINISH_20 = 0;
    public static final int AUTO_FINISH_30 = 1;
    public static final int AUTO_FINISH_40 = 2;

    /**
     * The alarm indexes run from 0 to 6 in steps of one, while the name suffixes step by five.
     * Index n matches suffix 5n, so AUTO_ALARM_15 is 3.
     */
    public static final int AUTO_ALARM_0 = 0;
    public static final int AUTO_ALARM_5 = 1;
    public static final int AUTO_ALARM_10 = 2;
    public static final int AUTO_ALARM_15 = 3;
    public static final int AUTO_ALARM_20 = 4;
    public static final int AUTO_ALARM_25 = 5;
    public static final int AUTO_ALARM_30 = 6;

}
