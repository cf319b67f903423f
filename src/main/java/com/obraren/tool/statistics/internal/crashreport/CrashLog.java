/*
 * Static logging helpers that share one LogLevelFilter. Each log method checks its own priority
 * (DEBUG for logDebug, INFO for logInfo, ERROR for logException and logError) with the filter
 * before it calls buildMessage. getStackTrace2 turns a throwable into text.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

public final class CrashLog{

    public static final String tag = StringDecoder.decode("");
    /**
     * A single filter serves the whole class, and its level is fixed once when the class loads.
     */
    private static LogLevelFilter filter = new LogLevelFilter(); 

    public static final void logDebug(String tag, String msg)
    {
        if (filter.isLoggable(Log.DEBUG))
        {
            buildMessage(tag, null);
        }
    }

    /**
     * When object is non-null, the message starts with the object's class name and the caller's
     * method name. Stack slot 2 is the caller because slot 0 is buildMessage and slot 1 is the log
     * method. If anything throws, the text built so far is returned.
     */
    private static final String buildMessage(String msg, Object object) {
        String msgBuiled = StringDecoder.decode("");
        try {
            if (object != null) {
                msgBuiled = msgBuiled + object.getClass().getName();
                msgBuiled = msgBuiled + StringDecoder.decode("");
                msgBuiled = msgBuiled + new Exception().getStackTrace()[2].getMethodName();
                msgBuiled = msgBuiled + StringDecoder.decode("");
            }
            msgBuiled = msgBuiled + msg;
        } catch (Exception e) {
        }
        return msgBuiled;
    }

    public static final void logInfo(String tag, String msg, Object object)
    {
        if (filter.isLoggable(Log.INFO))
        {
            buildMessage(tag, object);
        }
    }

    public static final void logException(String tag, String msg, Throwable e) {
        if (filter.isLoggable(Log.ERROR)) {
            buildMessage(tag, null);
        }
    }

    public static final void logError(String tag, String msg, Object object) {
        if (filter.isLoggable(Log.ERROR)) {
            buildMessage(tag, object);
        }
    }

    /**
     * 将一个错误信息的提示转换成一串日志信息
     * @param tr 异常提示信息
     * @return 日志信息
     */
    public static final String getStackTrace2(final Throwable tr) {
        // Android's Log.getStackTraceString returns an empty string for a null throwable.
        String strInfo = Log.getStackTraceString(tr);
        return strInfo;
    }
}
