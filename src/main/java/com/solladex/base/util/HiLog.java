/*
 * Debug-gated logging helpers: each named method sends its message to log or err under a fixed
 * tag. Those two write to Android's Log only when the application reports debug mode, and
 * otherwise write nothing.
 */
package com.solladex.base.util;

import android.util.Log;

import com.solladex.base.HiApplication;

public class HiLog {


    public static void logFao(String message) {
        log("mFao",message);
    }
    public static void logLogin(String message) {
        log("mLogin",message);
    }
    public static void logImage(String message) {
        log("mImage",message);
    }
    public static void logRuntime(String message) {
        log("mRuntime",message);
    }
    public static void logPush(String message) {
        log("mPush",message);
    }
    public static void logApplication(String message) {
        log("mApplication",message);
    }
    /**
     * Unlike most helpers here, this one logs at error level through err.
     */
    public static void logCam(String message) {
        err("mCam",message);
    }

    public static void logException(String message) {
        err("mException",message);
    }
    public static void logDataFlow(String message) {
        log("mDataFlow",message);
    }

    public static void logHttp(String message) {
        log("mHttp",message);
    }

    public static void logBeanManager(String message) {
        log("mBeanManager",message);
    }

    public static void logNullPoint(String message) {
        log("mNullPoint",message);
    }

    public static void info(String message){
        log("mInfo",message);
    }

    /**
     * Reads the debug flag on every call, so HiApplication.instance must already be assigned;
     * Log.i is skipped whenever isDebug() returns false.
     */
    public static void log(String tag, String message) {

        if (HiApplication.instance.isDebug()){

            Log.i(tag, message);
        }
    }
    /**
     * Uses the same debug gate as log but writes at error priority through Log.e.
     */
    public static void err(String tag, String message) {
        if (HiApplication.instance.isDebug()){
            Log.e(tag, message);
        }
    }
}
