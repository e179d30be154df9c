package com.swrve.sdk;

/** Stand-in for the Swrve SDK's resource type (obfuscated name as its callers use it). */
public class z {
}
