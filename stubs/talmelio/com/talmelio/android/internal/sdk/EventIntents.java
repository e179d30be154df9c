package com.talmelio.android.internal.sdk;

import android.content.Intent;

/** Stand-in for the game maker's event intents: an Intent with the event as its action, the data as extra "data". */
public final class EventIntents {

    private EventIntents() {
    }

    public static Intent create(String event) {
        return new Intent(event);
    }

    public static Intent create(String event, String data) {
        return create(event).putExtra("data", data);
    }
}
