package com.talmelio.android.api.swrve;

import android.content.Context;

import com.talmelio.android.internal.util.Logger;

/** Stand-in for the game maker's push-engagement receiver: no push arrives here, so no intent is ever pending. */
public final class KongSwrvePushEngageReceiver {

    private KongSwrvePushEngageReceiver() {
    }

    public static void processPendingIntent(Context context) {
        Logger.debug("KongSwrvePushEngageReceiver: no pending push intent");
    }
}
