package com.swrve.sdk;

/** Stand-in for the Swrve SDK's resources-updated listener (obfuscated name as its callers use it). */
public interface i {
    void onResourcesUpdated();
}
