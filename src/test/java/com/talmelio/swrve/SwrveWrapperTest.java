/*
 * Drives SwrveWrapper against classes that print "Swrve ..." lines to System.out; each test
 * captures stdout and looks for the exact lines a wrapper call should produce. The tests also
 * press c_2 buttons through c_2.pressButton and check where each action arrives: a local
 * broadcast, the custom button listener, or a user property. Most tests call init first, because
 * without both an app id and an API key nothing is set up.
 */
package com.talmelio.swrve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.swrve.sdk.c_2;
import com.talmelio.android.api.AnalyticsServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SwrveWrapperTest {
    /**
     * Captures everything printed during a test; autoflush on the PrintStream makes each line
     * visible to printed() at once.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream saved;
    private Activity activity;
    private SwrveWrapper wrapper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        wrapper = new SwrveWrapper(activity);
        // The real System.out is kept and restored in @After, so output from later tests is not
        // swallowed.
        saved = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void tearDown() {
        System.setOut(saved);
    }

    private void init() {
        Map<String, Object> params = new HashMap<>();
        params.put("swrve_app_id", 42);
        params.put("swrve_api_key", "key");
        wrapper.initialize(activity, params, "u1");
    }

    private String printed() {
        return out.toString();
    }

    @Test
    public void withoutIdOrKeyNothingInitializesAndCallsAreIgnored() {
        Map<String, Object> params = new HashMap<>();
        params.put("swrve_api_key", "key");
        wrapper.initialize(activity, params, "u1");
        wrapper.sendEvent("level_up", new HashMap<String, Object>());
        wrapper.pause();
        // The absence of any "Swrve ac.a" or "Swrve c_2" line shows that neither the sendEvent nor
        // the pause reached those classes.
        assertFalse(printed(), printed().contains("Swrve ac.a") || printed().contains("Swrve c_2"));
    }

    @Test
    public void purchaseEventReachesPurchaseCall() {
        init();
        Map<String, Object> params = new HashMap<>();
        params.put("item", "sword");
        params.put("currency", "gold");
        params.put("quantity", 3);
        params.put("cost", 50);
        wrapper.sendEvent("swrve.ve.purchase", params);
        // The line expects item, currency, cost and quantity in that order: "sword gold 50 3".
        assertTrue(printed(), printed().contains("Swrve c_2.a sword gold 50 3\n"));
    }

    @Test
    public void reservedUserPropsAreDropped() {
        init();
        Map<String, String> props = new HashMap<>();
        props.put("level", "5");
        // The total-spent field counts as reserved and is dropped, so only {level=5} reaches the
        // call.
        props.put(AnalyticsServices.Fields.TOTAL_SPENT_IN_USD.fieldName(), "10");
        wrapper.updateUserProps(props);
        assertTrue(printed(), printed().contains("Swrve c_2.a {level=5}\n"));
    }

    @Test
    public void currencyChangeIsSentAsLong() {
        init();
        Map<String, Object> props = new HashMap<>();
        props.put("soft_currency_change", 2.7);
        wrapper.sendPurchaseEvent("gems", 0.99, props, null, null);
        // 2.7 comes out as 2, so the change is truncated to a long rather than rounded. The
        // purchase line shows quantity 1, USD, and the same truncated value in the map.
        assertTrue(printed(), printed().contains("Swrve v.d soft_currency_change 2\n"));
        assertTrue(printed(), printed().contains("Swrve c_2.a 1 gems 0.99 USD {gems=1, soft_currency_change=2}\n"));
    }

    @Test
    public void messageButtonsReachTheWrapper() {
        final List<String> awards = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                awards.add(intent.getStringExtra("data"));
            }
        };
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity);
        lbm.registerReceiver(receiver, new IntentFilter("KONG_API_EVENT_PROMO_AWARD"));
        List<String> custom = new ArrayList<>();
        try {
            init();
            // Pressed before any custom listener exists, a "kong_promo_award" action is broadcast
            // with the JSON after the space as its "data" extra. The stub LocalBroadcastManager
            // delivers at once, so the assertion needs no looper idle.
            c_2.pressButton("kong_promo_award {\"promoId\": \"p1\"}");
            wrapper.setCustomButtonListener(custom::add);
            // Once a custom listener is set, an action the wrapper does not handle itself goes to
            // that listener.
            c_2.pressButton("open_shop");
        } finally {
            // The LocalBroadcastManager instance is a static singleton, so a receiver left
            // registered would stay.
            lbm.unregisterReceiver(receiver);
        }
        assertEquals(List.of("{\"promoId\": \"p1\"}"), awards);
        assertEquals(List.of("open_shop"), custom);
    }

    @Test
    public void promoStartActivatesThePromoUnlessItsJsonIsMalformed() {
        init();
        c_2.pressButton("kong_promo_start {promoId: ");
        // Malformed JSON after "kong_promo_start" sets no "kong." user property.
        assertFalse(printed(), printed().contains("Swrve c_2.a {kong."));
        c_2.pressButton("kong_promo_start {\"promoId\": \"p2\"}");
        // A well-formed start sets the property "kong.<promoId>" to "active", here kong.p2.
        assertTrue(printed(), printed().contains("Swrve c_2.a {kong.p2=active}\n"));
    }

    @Test
    public void resourcesUpdatedSendsBroadcast() {
        final List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity);
        lbm.registerReceiver(receiver, new IntentFilter("KONG_API_EVENT_SWRVE_RESOURCES_UPDATED"));
        try {
            init();
            // Idling the main looper runs work that init posted; exactly one resources-updated
            // broadcast must result.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            lbm.unregisterReceiver(receiver);
        }
        assertEquals(1, got.size());
    }
}
