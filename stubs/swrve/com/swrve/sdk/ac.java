package com.swrve.sdk;

import android.app.Activity;

/** Stand-in for the Swrve SDK's entry point (obfuscated name as its callers use it): builds the SDK instance. */
public final class ac {

    private ac() {
    }

    public static c_2 a(Activity activity, int appId, String apiKey, com.swrve.sdk.a.a_2 config) {
        System.out.println("Swrve ac.a " + activity + " " + appId + " " + apiKey + " " + config);
        return new c_2();
    }
}
