package com.swrve.sdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Swrve SDK instance (obfuscated name as its callers use it). Each call prints one
 * line with what it received; no analytics of its own. a(Activity) starts the session: the
 * resources it holds (none here) count as loaded then, so the resources listener is told. It keeps
 * the in-app message button listener it is given; pressButton, for the host, presses a button of an
 * in-app message with an action string, handing it to that listener as the SDK's message view does.
 */
public class c_2 {

    private static volatile com.swrve.sdk.messaging.a_2 messageListener;

    private final aa resources = new aa();
    private i resourcesListener;

    c_2() {
    }

    public void a(Activity activity) {
        System.out.println("Swrve c_2.a " + activity);
        if (resourcesListener != null) {
            resourcesListener.onResourcesUpdated();
        }
    }

    public void b() {
        System.out.println("Swrve c_2.b");
    }

    public void b(Activity activity) {
        System.out.println("Swrve c_2.b " + activity);
    }

    public void c() {
        System.out.println("Swrve c_2.c");
    }

    public void c(Activity activity) {
        System.out.println("Swrve c_2.c " + activity);
    }

    public void a(i listener) {
        System.out.println("Swrve c_2.a " + listener);
        resourcesListener = listener;
    }

    public void a(com.swrve.sdk.messaging.a_2 listener) {
        System.out.println("Swrve c_2.a " + listener);
        messageListener = listener;
    }

    public static void pressButton(String action) {
        System.out.println("Swrve c_2.pressButton " + action);
        if (messageListener != null) {
            messageListener.onAction(action);
        }
    }

    public void a(String item, String currency, int cost, int quantity) {
        System.out.println("Swrve c_2.a " + item + " " + currency + " " + cost + " " + quantity);
    }

    public void a(String currency, double amount) {
        System.out.println("Swrve c_2.a " + currency + " " + amount);
    }

    public void a(String name, Map<String, String> payload) {
        System.out.println("Swrve c_2.a " + name + " " + payload);
    }

    public void a(Map<String, String> userProps) {
        System.out.println("Swrve c_2.a " + userProps);
    }

    public void a(String product, double cost, String currency, v rewards, String signature, String signedData) {
        System.out.println("Swrve c_2.a " + product + " " + cost + " " + currency + " " + rewards + " " + signature + " " + signedData);
    }

    public void a(int quantity, String product, double cost, String currency, v rewards) {
        System.out.println("Swrve c_2.a " + quantity + " " + product + " " + cost + " " + currency + " " + rewards);
    }

    public aa a() {
        System.out.println("Swrve c_2.a");
        return resources;
    }
}
