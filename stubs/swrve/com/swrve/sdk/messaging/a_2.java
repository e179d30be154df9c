package com.swrve.sdk.messaging;

/** Stand-in for the Swrve SDK's in-app message button listener (obfuscated name as its callers use it). */
public interface a_2 {
    void onAction(String action);
}
