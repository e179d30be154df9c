/*
 * Every setter only prints its argument, and none of them keeps it.
 */
package com.swrve.sdk.a;

import java.io.File;
import java.util.Locale;

/** Stand-in for the Swrve SDK's config (obfuscated name as its callers use it): each setter prints what it received. */
public class a_2 {

    public void a(boolean value) {
        System.out.println("Swrve a_2.a " + value);
    }

    public void b(boolean value) {
        System.out.println("Swrve a_2.b " + value);
    }

    public void a(int value) {
        System.out.println("Swrve a_2.a " + value);
    }

    public void a(long value) {
        System.out.println("Swrve a_2.a " + value);
    }

    public void a(Locale value) {
        System.out.println("Swrve a_2.a " + value);
    }

    public void a(File value) {
        System.out.println("Swrve a_2.a " + value);
    }

    public void a(String value) {
        System.out.println("Swrve a_2.a " + value);
    }

    public void b(String value) {
        System.out.println("Swrve a_2.b " + value);
    }

    public void c(String value) {
        System.out.println("Swrve a_2.c " + value);
    }

    public void d(String value) {
        System.out.println("Swrve a_2.d " + value);
    }

    public void e(String value) {
        System.out.println("Swrve a_2.e " + value);
    }
}
