package com.talmelio.services.dispatch;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the game maker's dispatcher: runs the runnable on the main thread. */
public final class Dispatcher {

    private Dispatcher() {
    }

    public static void dispatch(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
