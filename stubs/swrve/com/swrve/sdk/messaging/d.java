package com.swrve.sdk.messaging;

/** Stand-in for the Swrve SDK's in-app message button type (obfuscated name as its callers use it). */
public class d {
}
