package com.swrve.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Swrve SDK's purchase rewards (obfuscated name as its callers use it): keeps and prints what it is given. */
public class v {

    private final Map<String, Long> values = new LinkedHashMap<String, Long>();

    public void c(String name, long amount) {
        System.out.println("Swrve v.c " + name + " " + amount);
        values.put(name, amount);
    }

    public void d(String name, long amount) {
        System.out.println("Swrve v.d " + name + " " + amount);
        values.put(name, amount);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
