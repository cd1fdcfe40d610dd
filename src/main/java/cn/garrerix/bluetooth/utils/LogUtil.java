/*
 * Gives static logging entry points, one per Android log level. The five public methods take a
 * tag, a message and extra arguments, but their bodies are empty, so calling them writes nothing.
 * A private helper turns an android.util.Log level constant into the matching Log call.
 */
package cn.garrerix.bluetooth.utils;

import android.util.Log;

/**
 * 日志记录工具类
 * 
 */
public class LogUtil
{
    private static final boolean enabled = true;

    private static final int minLevel = Log.VERBOSE;

    /**
     * verbose级别，不输出任何内容
     */
    public static void v(String loggableTag, String msg, Object... args)
    {
    }

    /**
     * debug级别，不输出任何内容
     */
    public static void d(String loggableTag, String msg, Object... args)
    {
    }

    /**
     * info级别，不输出任何内容
     */
    public static void i(String loggableTag, String msg, Object... args)
    {
    }

    /**
     * warn级别，不输出任何内容
     */
    public static void w(String loggableTag, String msg, Object... args)
    {
    }

    /**
     * error级别，不输出任何内容
     */
    public static void e(String loggableTag, String msg, Object... args)
    {
    }

    /*
     * 根据设定的级别记录log
     */
    private static void logAtLevel(String loggableTag, int level, String msg)
    {
        // Only the six Log level constants are matched; any other level value falls through the
        // switch, so nothing is logged and no error is raised.
        switch (level)
        {
            case Log.VERBOSE:
                Log.v(loggableTag, msg);
                break;
            case Log.DEBUG:
                Log.d(loggableTag, msg);
                break;
            case Log.INFO:
                Log.i(loggableTag, msg);
                break;
            case Log.WARN:
                Log.w(loggableTag, msg);
                break;
            case Log.ERROR:
                Log.e(loggableTag, msg);
                break;
            case Log.ASSERT:
                Log.wtf(loggableTag, msg);
                break;
        }
    }

    /*
     * 不执行任务代码
     */
    private static void noOp()
    {
    }
}
