package com.syravel.sdk.core.common;

import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.platform.FIZZLogPlatform;

import java.util.HashMap;

/**
 * Handles logging
 */
public class FIZZLog {
    private static String TAG = "FIZZSDK";
    private static String ASSERT_ERROR_MSG = "Something wrong with call params";
    /**
     * Default Warning, so debug output is suppressed until setLogLevel lowers it.
     */
    private static FizzLogLevel LOG_LEVEL = FizzLogLevel.Warning;

    /**
     * Set the log level that's output in device's native logs.
     *
     * @param logLevel  log level to be printed to device log
     */
    public static void setLogLevel(FizzLogLevel logLevel) {
        LOG_LEVEL = logLevel;
    }

    /**
     * Print out a message at the given log level
     *
     * @param msg       a message
     * @param logLevel  log level to be printed to device log
     */
    public static void log(String msg, FizzLogLevel logLevel) {
        // No default branch; every enum value is handled, and a null logLevel throws.
        switch (logLevel) {
            case Debug:
                d(msg);
                break;
            case Warning:
                w(msg);
                break;
            case Error:
                e(msg);
                break;
            case Assert:
                a(msg);
                break;
        }
    }

    /**
     * Print out a debug message
     *
     * @param msg a debug message
     */
    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * Print out a debug message
     *
     * @param tag   a log tag
     * @param msg   a debug message
     */
    public static void d(String tag, String msg) {
        // A message prints when the current level's value is at most its own. With Warning (1),
        // debug (0) is dropped and errors (2) print.
        if(LOG_LEVEL.getValue() <= FizzLogLevel.Debug.getValue()) {
            FIZZLogPlatform.d(tag, msg);
        }
    }

    /**
     * Print out a warning message
     *
     * @param msg   a warning message
     */
    public static void w(String msg) {
        w(TAG, msg);
    }

    /**
     * Print out a warning message
     *
     * @param tag   a log tag
     * @param msg   a warning message
     */
    public static void w(String tag, String msg) {
        if(LOG_LEVEL.getValue() <= FizzLogLevel.Warning.getValue()) {
            FIZZLogPlatform.w(tag, msg);
        }
    }

    /**
     * Print out an error message
     *
     * @param msg   an error message
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Print out an error message
     *
     * @param tag   a log tag
     * @param msg   an error message
     */
    public static void e(String tag, String msg) {
        if(LOG_LEVEL.getValue() <= FizzLogLevel.Error.getValue()) {
            FIZZLogPlatform.e(tag, msg);
        }
    }

    /**
     * Print out an error message
     *
     * @param e an Exception
     */
    public static void e(Exception e) {
        e(TAG, e);
    }

    /**
     * Print out an error message
     *
     * @param tag   a log tag
     * @param e     an Exception
     */
    public static void e(String tag, Exception e) {
        if(LOG_LEVEL.getValue() <= FizzLogLevel.Error.getValue()) {
            FIZZLogPlatform.e(tag, e);
        }
    }

    /**
     * Print out an assert message
     */
    public static void a() {
        a(ASSERT_ERROR_MSG);
    }

    /**
     * Print out an assert message
     *
     * @param msg   an assert message
     */
    public static void a(String msg) {
        a(TAG, msg);
    }

    /**
     * Print out an assert message
     *
     * @param tag   a log tag
     * @param msg   an assert message
     */
    public static void a(String tag, String msg) {
        // Assert messages skip the level check and always print.
        FIZZLogPlatform.a(tag, msg);
    }

    /**
     * Print out a dev error message
     *
     * @param msg a dev error message
     */
    public static void dev(String msg) {
        // Always printed at error level, whatever LOG_LEVEL is.
        FIZZLogPlatform.e(TAG, msg);
    }


    /**
     * Passes a log message on for file logging
     *
     * @param msg a log message
     */
    public static void appendFile(String msg) {
        appendFile(msg, true);
    }

    /**
     * Passes a log message with an error description on for file logging
     *
     * @param msg   a log message
     * @param error a FIZZ-specific error
     */
    public static void appendFile(String msg, IFIZZError error){
        // Appended with no separator, so "Failed" becomes "FailedError: None" when error is null.
        msg += "Error: ";
        msg += error != null ? error.getErrorMessage(): "None";
        appendFile(msg, true);
    }

    /**
     * File logging; does nothing
     *
     * @param msg           a log message
     * @param isAppending   whether the message is to be appended
     */
    private static void appendFile(String msg, boolean isAppending) {

    }

    /**
     * Values rise with severity; the level filter compares these numbers.
     */
    public enum FizzLogLevel {
        Debug(0),
        Warning(1),
        Error(2),
        Assert(3);

        private int mValue;
        private static HashMap<Integer, FizzLogLevel> map = new HashMap<Integer, FizzLogLevel>();

        private FizzLogLevel(int value){
            mValue = value;
        }

        static {
            for (FizzLogLevel logLevel : FizzLogLevel.values()) {
                map.put(logLevel.mValue, logLevel);
            }

            FIZZLog.appendFile("", false);
        }

        public static FizzLogLevel getEnum(int value) {
            FizzLogLevel logLevel = map.get(value);
            // Unknown values fall back to Assert; getEnum(7) returns Assert.
            return logLevel == null ? FizzLogLevel.Assert : logLevel;
        }

        public int getValue() {
            return mValue;
        }
    }
}
