package com.alroRex.vtech.alrorex.utils;

import android.util.Log;

/**
 * Implementation of wrapper for android.util.Log which outputs useful debugging information such
 * as thread name, file name, line number and method name.
 */
public class Logger {
    /**
     * On older API levels, Log.isLoggable needs a tag of at most 23 characters and throws if it is
     * longer.
     */
    private static final String TAG = "LATCH";

    /**
     * Turning this off suppresses every level, whatever isLoggable reports.
     */
    private static final boolean LOG_ENABLE = true;
    /**
     * When false, messages carry only the thread name and skip the stack walk.
     */
    private static final boolean DETAIL_ENABLE = true;

    private Logger()
    {
        // disable instantiation
    }

    /**
     * Constructs and returns message string which includes the thread name, file name,
     * line number and method name of the caller - followed by the custom log message.
     *
     * @param msg The log message.
     * @return The detailed message
     */
    private static String buildMsg(String msg)
    {
        StringBuilder buffer = new StringBuilder();

        // The thread name comes first so that output from worker threads can be told apart.
        buffer.append("[ " + Thread.currentThread().getName() + ": ");
        if (DETAIL_ENABLE)
        {
            // Index 4 skips the stack-walk frames, buildMsg and the public Logger method, so it
            // names whoever called Logger. Reaching buildMsg through one more method level would
            // report the wrong frame.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[4];

            buffer.append(caller.getFileName() + ": " + caller.getLineNumber() + ": " + caller.getMethodName() + "()");
            buffer.append(" ] _____ " + msg);
        }
        else
        {
            buffer.append(" ] _____ " + msg);
        }
        return buffer.toString();
    }

    /**
     * Sends a log message at verbose level.
     *
     * @param msg
     *        Message to log.
     */
    public static void v(final String msg)
    {
        if (LOG_ENABLE)
        {
            // With no system property set for the tag, isLoggable passes only INFO and above, so v
            // and d stay silent by default.
            if (Log.isLoggable(TAG, Log.VERBOSE))
            {
                Log.v(TAG, buildMsg(msg));
            }
        }
    }

    /**
     * Sends a log message at debug level.
     *
     * @param msg
     *        Message to log.
     */
    public static void d(final String msg)
    {
        if (LOG_ENABLE)
        {
            if (Log.isLoggable(TAG, Log.DEBUG))
            {
                Log.d(TAG, buildMsg(msg));
            }
        }
    }

    /**
     * Sends a log message at information level.
     *
     * @param msg
     *        Message to log.
     */
    public static void i(final String msg)
    {
        if (LOG_ENABLE)
        {
            if (Log.isLoggable(TAG, Log.INFO))
            {
                Log.i(TAG, buildMsg(msg));
            }
        }
    }

    /**
     * Sends a log message at warning level.
     *
     * @param msg
     *        Message to log.
     */
    public static void w(final String msg)
    {
        if (LOG_ENABLE)
        {
            if (Log.isLoggable(TAG, Log.WARN))
            {
                Log.w(TAG, buildMsg(msg));
            }
        }
    }

    /**
     * Sends a log message and log the exception at warning level.
     *
     * @param msg
     *        Message to log.
     * @param throwable
     *        Exception to log.
     */
    public static void w(final String msg,final Exception throwable)
    {
        if (LOG_ENABLE)
        {
            if (Log.isLoggable(TAG, Log.WARN))
            {
                Log.w(TAG, buildMsg(msg), throwable);
            }
        }
    }
    /**
     * Sends a log message at error level.
     *
     * @param msg
     *        Message to log.
     */
    public static void e(final String msg)
    {
        if (LOG_ENABLE)
        {
            if (Log.isLoggable(TAG, Log.ERROR))
            {
                Log.e(TAG, buildMsg(msg));
            }
        }
    }

    /**
     * Sends a log message and log the exception at error level.
     *
     * @param msg
     *        Message to log
     * @param throwable
     *        Exception to log
     */
    public static void e(final String msg,final Exception throwable)
    {
        if (LOG_ENABLE)
        {
            if (Log.isLoggable(TAG, Log.ERROR))
            {
                Log.e(TAG, buildMsg(msg), throwable);
            }
        }
    }
}
