/*
 * Writes verbose and error messages to logcat under the tag "AppLogger", each prefixed with the
 * calling class, method and line taken from the current thread's stack trace. While enabled is
 * false, both methods do nothing.
 */
package com.common.text;

import android.util.Log;

public class DebugLog {
    /**
     * This field is the only switch for logging, and nothing in this class changes it.
     */
    private static boolean enabled = false;

    // Index 5 of the stack trace is the caller of logVerbose/logError.
    private static int lineNumber() {
        return Thread.currentThread().getStackTrace()[5].getLineNumber();
    }

    /**
     * Drops the last five characters of the source file name, so "MainActivity.java" becomes
     * "MainActivity".
     */
    private static String className() {
        String fileName = Thread.currentThread().getStackTrace()[5].getFileName();

        return fileName.substring(0, fileName.length() - 5);
    }

    private static String methodName() {
        return Thread.currentThread().getStackTrace()[5].getMethodName();
    }

    private static String callerInfo() {
        return "["+className()+"."+methodName()+"() At "+lineNumber()+"]: ";
    }

    public static void logVerbose(String msg) {
        if (enabled) {
            Log.v("AppLogger", callerInfo() + msg);
        }
    }
    public static void logError(String msg) {
        if (enabled) {
            Log.e("AppLogger", callerInfo() + msg);
        }
    }
}
