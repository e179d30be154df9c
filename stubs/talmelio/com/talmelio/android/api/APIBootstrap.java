package com.talmelio.android.api;

import android.content.Context;

/** Stand-in for the game maker's SDK entry point: its windows are not here, so opening one prints the request. */
public final class APIBootstrap {

    private static final APIBootstrap INSTANCE = new APIBootstrap();

    private final Mobile mobile = new Mobile();

    private APIBootstrap() {
    }

    public static APIBootstrap getInstance() {
        return INSTANCE;
    }

    public Mobile mobile() {
        return mobile;
    }

    public static final class Mobile {

        private Mobile() {
        }

        public void openTalmelioWindow(Context context, String window) {
            System.out.println("Talmelio openTalmelioWindow " + window);
        }
    }
}
