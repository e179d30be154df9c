/*
 * Wraps a Handler bound to the main looper, so callers can check whether they are already on the
 * main thread and, if not, post work there.
 */
package com.syravel.sdk.platform;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class FIZZMainHandlerPlatform {
    private Handler mHandler;

    //  Create
    //
    public static FIZZMainHandlerPlatform create(){
        // Use create rather than the constructor, because post needs init to have set mHandler
        // first.
        FIZZMainHandlerPlatform mainHandlerPlatform = new FIZZMainHandlerPlatform();
        mainHandlerPlatform.init();
        return mainHandlerPlatform;
    }

    //  Initialization
    //
    public void init(){
        mHandler = new Handler(Looper.getMainLooper());
    }

    //  Public Method
    //
    public boolean isMainLooper(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void post(Runnable runnable){
        mHandler.post(runnable);
    }
}
