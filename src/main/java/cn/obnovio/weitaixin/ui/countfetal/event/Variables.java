/*
 * Holds static state shared across the fetal-movement counting screens: click and movement counts,
 * start and end times, two chart lists, a timestamp, progress, start, stop and reminder flags, and
 * the four digits of a minute-second timer. Nothing here validates, synchronizes or copies. Each
 * value stays at its Java default (null, 0 or false) until some caller sets it. Most fields are
 * public, so callers can read or write them directly instead of through the accessors.
 */
package cn.obnovio.weitaixin.ui.countfetal.event;

import java.util.List;

/**
 * 一些全局变量
 */
public class Variables {

    /**
     * Counts are kept as strings, so callers must parse them before doing arithmetic.
     */
    public static String clickcount;
    public static String beginTime;
    public static String endTime; //结束时间
    /**
     * Only these two lists are private, so they can be reached only through their accessors.
     */
    private static List<String> weeks;
    private static List<Integer> values;
    public static long currentTimeMillis;
    public static boolean isShowRemind;

    public static int progress;
    public static boolean is_start;
    public static boolean is_stop;

    public static String fetalMoveCount; //胎动按钮次数

    /**
     * For an elapsed 12:05 the four digits hold "1", "2", "0" and "5".
     */
    public static String min0;  //分钟计时器 十位
    public static String min1; //分钟计时器 个位
    public static String second0; //秒计时器 十位
    public static String second1; //秒计时器 个位

    /**
     * Accessor names follow the field names, hence isIs_stop here and is_start() below, which
     * shares its name with its field.
     */
    public static boolean isIs_stop() {
        return is_stop;
    }

    public static void setIs_stop(boolean is_stop) {
        Variables.is_stop = is_stop;
    }

    public static boolean isShowRemind() {
        return isShowRemind;
    }

    public static void setIsShowRemind(boolean isShowRemind) {
        Variables.isShowRemind = isShowRemind;
    }


    public static long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public static void setCurrentTimeMillis(long currentTimeMillis) {
        Variables.currentTimeMillis = currentTimeMillis;
    }

    public static List<Integer> getValues() {
        return values;
    }

    /**
     * The list reference itself is stored, so later changes to the caller's list show up here too.
     */
    public static void setValues(List<Integer> values) {
        Variables.values = values;
    }

    public static List<String> getWeeks() {
        return weeks;
    }

    public static void setWeeks(List<String> weeks) {
        Variables.weeks = weeks;
    }


    public static String getEndTime() {
        return endTime;
    }

    public static void setEndTime(String endTime) {
        Variables.endTime = endTime;
    }

    public static String getBeginTime() {
        return beginTime;
    }

    public static void setBeginTime(String beginTime) {
        Variables.beginTime = beginTime;
    }

    public static int getProgress() {
        return progress;
    }

    public static void setProgress(int progress) {
        Variables.progress = progress;
    }

    public static boolean is_start() {
        return is_start;
    }

    public static void setIs_start(boolean is_start) {
        Variables.is_start = is_start;
    }



    public static String getClickcount() {
        return clickcount;
    }

    public static void setClickcount(String clickcount) {
        Variables.clickcount = clickcount;
    }

    public static String getFetalMoveCount() {
        return fetalMoveCount;
    }

    public static void setFetalMoveCount(String fetalMoveCount) {
        Variables.fetalMoveCount = fetalMoveCount;
    }

    public static String getMin0() {
        return min0;
    }

    public static void setMin0(String min0) {
        Variables.min0 = min0;
    }

    public static String getMin1() {
        return min1;
    }

    public static void setMin1(String min1) {
        Variables.min1 = min1;
    }

    public static String getSecond0() {
        return second0;
    }

    public static void setSecond0(String second0) {
        Variables.second0 = second0;
    }

    public static String getSecond1() {
        return second1;
    }

    public static void setSecond1(String second1) {
        Variables.second1 = second1;
    }
}
