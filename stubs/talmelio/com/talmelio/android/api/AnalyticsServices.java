package com.talmelio.android.api;

import java.util.Locale;

/** Stand-in for the game maker's analytics fields: each field's name is its constant in lower case. */
public final class AnalyticsServices {

    private AnalyticsServices() {
    }

    public enum Fields {
        TOTAL_SPENT_IN_USD, EVENT_TIME, FIRST_PLAY_TIME, NUM_SESSIONS, DAYS_RETAINED, DEVICE_TYPE,
        CLIENT_OS_TYPE, CLIENT_OS_VERSION, COUNTRY_CODE, KONG_USERNAME, SESSION_ID, IDFA, IDFV, CLIENT_VERSION;

        public String fieldName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
