/*
 * Tests of FIZZSDK's connection lifecycle against the server held by the class rule. Each test
 * calls `initialize`, which returns null on success or the error, and then checks the SDK's static
 * getters. Because connection callbacks can land after `initialize` returns, the tests poll with
 * `await`. The last test also connects a second user through `connectOther`.
 */
package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.maintenance.IFIZZStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Initialize and connect, the connection listener, reading the user, and disconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZSDKConnectTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /**
     * Records each connection callback as one word. The list is copy-on-write so that `await` can
     * read it while callbacks are still being added.
     */
    private static class ConnectionEvents implements IFIZZConnectionListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        public void onFizzConnected() { events.add("connected"); }
        public void onFizzDisconnected() { events.add("disconnected"); }
        public void onServiceActive(IFIZZStatus status) { events.add("active"); }
        public void onServiceSuspended(IFIZZStatus status) { events.add("suspended"); }
        public void onServiceSuspensionImminent(IFIZZStatus status) { events.add("imminent"); }
    }

    @Test
    public void initializeConnectsAsTheTokensUserAndDisconnectCloses() throws Exception {
        ConnectionEvents listener = new ConnectionEvents();
        FIZZSDK.addConnectionListener(listener);

        assertNull(initialize("alice"));
        // A null from `initialize` does not mean the connected callback has run yet, so the test
        // polls until it has.
        await(() -> listener.events.contains("connected"));
        assertEquals(FIZZDefines.FIZZInitializationState.Initialized, FIZZSDK.getInitializationState());
        assertTrue(FIZZSDK.isConnected());
        assertEquals("alice", FIZZSDK.getUserId());
        assertEquals("alice", FIZZSDK.getMyProfile().getUserNick());
        assertNotNull(FIZZSDK.getAppMeta());

        // The listener is removed before disconnecting, so the disconnected callback is never
        // recorded. The size check of 1 below therefore proves that exactly one connected event
        // arrived and no duplicate.
        FIZZSDK.removeConnectionListener(listener);
        assertTrue(FIZZSDK.disconnect());
        assertFalse(FIZZSDK.isConnected());
        // Once the SDK is already disconnected, a second `disconnect` reports false instead of
        // succeeding again.
        assertFalse(FIZZSDK.disconnect());
        assertEquals(1, listener.events.size());
    }

    @Test
    public void theAppMetaKeepsItsRoomUserLimitThroughTheDatabase() throws Exception {
        FIZZManager manager = server.connectOther("dave");
        // Saves the manager's app meta and then rebuilds it from the stored row. Comparing the app
        // id and the default room user limit shows that both survive the round trip.
        manager.getDBManager().flushAndSaveAppMeta(manager.getAppMeta());

        FIZZAppMetaImpl stored = FIZZAppMetaImpl.create(manager.getDBManager().getFizzAppMeta(), manager.getInternalFizzId());
        assertEquals(manager.getAppMeta().getAppId(), stored.getAppId());
        assertEquals(manager.getAppMeta().getDefaultRoomUserLimit(), stored.getDefaultRoomUserLimit());
    }

    @Test
    public void aRefusedTokenFailsTheInitialization() throws Exception {
        IFIZZError error = initialize("");

        assertNotNull(error);
        assertEquals(FIZZDefines.FIZZInitializationState.InitializationFailed, FIZZSDK.getInitializationState());
        assertFalse(FIZZSDK.isConnected());
    }

    @Test
    public void aSecondInitializeIsRefused() throws Exception {
        assertNull(initialize("bob"));
        // Another user connects on a separate manager between the two `initialize` calls. The
        // second call for bob must still be refused with permission denied, and the SDK must keep
        // bob as its user.
        server.connectOther("carol");

        assertEquals(FIZZDefines.FIZZErrorCode.ErrorPermissionDenied, initialize("bob").getErrorCode());
        assertEquals("bob", FIZZSDK.getUserId());
        FIZZSDK.disconnect();
    }
}
