/*
 * Covers the service status, auto-translation, the chat language and the object cache with its
 * bridge calls, each against a session opened by initialize. fetchStatus turns the callback-style
 * status fetch into a returned pair by waiting until the callback has fired. After each test the
 * maintenance window's start and end are both set to Long.MAX_VALUE and the session is closed, so
 * a window set by one test does not reach the next.
 */
package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.awaitEquals;
import static com.syravel.sdk.StandInServerRule.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZUserManager;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.language.IFIZZLanguage;
import com.syravel.sdk.core.models.maintenance.IFIZZStatus;
import com.syravel.sdk.engine.unity.bridge.FIZZUnityBridge;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service status, auto-translation, the chat language and the object cache.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZSDKSettingsTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    @After
    public void signOut() {
        server.server.setMaintenance(Long.MAX_VALUE, Long.MAX_VALUE);
        FIZZSDK.disconnect();
    }

    /** Fetches the status; returns {status, error}. */
    private static Object[] fetchStatus(Consumer<FIZZStatusAck> fetch) throws Exception {
        // The callback may fire on another thread; the reference carries the pair back, and await
        // polls until it is set.
        AtomicReference<Object[]> result = new AtomicReference<>();
        fetch.accept((status, error) -> result.set(new Object[] {status, error}));
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theStatusIsActiveOrComputedFromAComingMaintenance() throws Exception {
        // With no window the status is Active. With a window set before a fresh sign-in, it is
        // SuspensionImminent with reason Maintenance, and the connection listener hears exactly
        // one imminent event.
        assertNull(initialize("paul"));
        Object[] active = fetchStatus(FIZZSDK::fetchFizzStatus);
        assertEquals(FIZZDefines.FIZZState.Active, ((IFIZZStatus) active[0]).getState());
        FIZZSDK.disconnect();

        List<String> events = new CopyOnWriteArrayList<>();
        IFIZZConnectionListener listener = new IFIZZConnectionListener() {
            public void onFizzConnected() { }
            public void onFizzDisconnected() { }
            public void onServiceActive(IFIZZStatus s) { }
            public void onServiceSuspended(IFIZZStatus s) { }
            public void onServiceSuspensionImminent(IFIZZStatus s) { events.add("imminent " + s.getStateReason()); }
        };
        FIZZSDK.addConnectionListener(listener);
        // The window starts one hour (3,600,000 ms) from now and lasts ten minutes (600,000 ms).
        long start = System.currentTimeMillis() + 3_600_000;
        // Set before initialize, so the new session sees the coming window.
        server.server.setMaintenance(start, start + 600_000);
        assertNull(initialize("paul"));
        Object[] coming = fetchStatus(FIZZSDK::fetchFizzStatus);
        FIZZSDK.removeConnectionListener(listener);

        IFIZZStatus status = (IFIZZStatus) coming[0];
        assertNull(coming[1]);
        assertEquals(FIZZDefines.FIZZState.SuspensionImminent, status.getState());
        assertEquals(FIZZDefines.FIZZStateReason.Maintenance, status.getStateReason());
        // Remaining time counts down to the window's start. It is at most 3,600,000 ms when no
        // time has passed, and the lower bound of 3,500,000 ms leaves up to 100 seconds for the
        // steps since the window was set.
        assertTrue(status.getRemainingTime() > 3_500_000 && status.getRemainingTime() <= 3_600_000);
        assertEquals("[imminent Maintenance]", events.toString());
    }

    @Test
    public void theStatusBeforeInitializeIsAnError() throws Exception {
        // A manager made for a user but never initialized answers with no status and
        // ErrorCodeSDKNotInitialized.
        Object[] result = fetchStatus(FIZZUserManager.getInstance().createFizzManagerForUser()::fetchFizzStatus);
        assertNull(result[0]);
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeSDKNotInitialized, ((IFIZZError) result[1]).getErrorCode());
    }

    @Test
    public void autoTranslationAndTheChatLanguageCanBeChanged() throws Exception {
        assertNull(initialize("rita"));
        AtomicReference<Object> on = new AtomicReference<>();
        // The callback turns a null error into "ok", so the reference is set either way and the
        // wait also ends on failure.
        FIZZSDK.setAutoTranslation(true, error -> on.set(error == null ? "ok" : error));
        await(() -> on.get() != null);
        assertTrue(FIZZSDK.isAutoTranslationEnabled());
        AtomicReference<Object> off = new AtomicReference<>();
        FIZZSDK.setAutoTranslation(false, error -> off.set(error == null ? "ok" : error));
        await(() -> off.get() != null);
        assertEquals("ok", off.get());
        assertFalse(FIZZSDK.isAutoTranslationEnabled());

        for (FIZZDefines.FIZZChatLanguage wanted : new FIZZDefines.FIZZChatLanguage[]{
                FIZZDefines.FIZZChatLanguage.Language_English, FIZZDefines.FIZZChatLanguage.Language_French}) {
            // The matching supported language is applied, and the new chat language is visible
            // right after the call, without waiting.
            for (IFIZZLanguage language : FIZZSDK.getSupportedChatLanguages()) {
                if (language.getLangType() == wanted) {
                    FIZZSDK.updateChatLanguage(language);
                }
            }
            assertEquals(wanted, FIZZSDK.getChatLanguage().getLangType());
        }

        // auto-translation outlasts a new session
        FIZZSDK.disconnect();
        assertNull(initialize("rita"));
        // The new session reports the last value set, false.
        assertFalse(FIZZSDK.isAutoTranslationEnabled());
    }

    @Test
    public void theCacheAndTheBridgesRequestsGiveObjectsBackById() throws Exception {
        assertNull(initialize("sara"));
        IFIZZAvatarInfo avatar = FIZZSDK.getAvatarList().get(0);
        // Cached objects are found by object id and type together, so the same id under another
        // interface, or an unknown id, gives null.
        FIZZSDK.cachedFizzObject(avatar);
        assertSame(avatar, FIZZSDK.getCachedFizzObject(avatar.getObjectId(), IFIZZAvatarInfo.class));
        assertNull(FIZZSDK.getCachedFizzObject(avatar.getObjectId(), IFIZZLanguage.class));
        assertNull(FIZZSDK.getCachedFizzObject("unknown", IFIZZAvatarInfo.class));

        FIZZUnityBridge bridge = FIZZUnityBridge.getInstance();
        // The bridge takes its string argument Base64-encoded and returns the request as
        // Base64-encoded JSON, whose objectId names it in later calls.
        String request = bridge.createUpdateProfileMoodRequest(Base64.getEncoder().encodeToString("calm".getBytes()));
        String id = new JSONObject(new String(Base64.getDecoder().decode(request))).getString("objectId");
        List<String> results = new CopyOnWriteArrayList<>();
        // An empty error string means success.
        bridge.processUpdateProfileRequest(id, (data, err) -> results.add(err.isEmpty() ? "ok" : err));
        await(() -> results.size() == 1);
        // Once the reference is dropped, the same id fails, and the error text carries errorCode
        // 901.
        bridge.removeFizzObjectReference(id);
        bridge.processUpdateProfileRequest(id, (data, err) -> results.add(err));
        await(() -> results.size() == 2);
        assertEquals("ok", results.get(0));
        assertTrue(results.get(1), results.get(1).contains("\"errorCode\":901"));
        // the profile takes the mood from the server's push, after the ack
        awaitEquals("calm", FIZZSDK::getUserMood);
    }
}
