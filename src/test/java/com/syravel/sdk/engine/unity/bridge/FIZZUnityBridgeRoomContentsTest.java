/*
 * Alice signs in, and a second manager for bob creates a room and sends her a message. The test
 * then reads that room through the Unity bridge's JSON string getters: actions, members, latest
 * action and unread flag. Marking all loaded action ids read clears the unread flag. Purging makes
 * the next read rebuild the same actions as new objects. An unknown room gives empty results
 * rather than an error.
 */
package com.syravel.sdk.engine.unity.bridge;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.initialize;
import static com.syravel.sdk.core.sdkinterface.FIZZSDKMessagesTest.roomWithBob;
import static com.syravel.sdk.core.sdkinterface.FIZZSDKMessagesTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.sdkinterface.FIZZSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading a room from Unity: its actions, members, latest action and unread state, marking the
 * actions read, purging the loaded actions.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZUnityBridgeRoomContentsTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /**
     * optString with a null default keeps one entry per element, so the lists line up by index
     * even when an element lacks the key.
     */
    private static List<String> values(JSONArray array, String key) throws Exception {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.getJSONObject(i).optString(key, null));
        }
        return values;
    }

    @Test
    public void unityReadsTheRoomMarksItReadAndPurgesIt() throws Exception {
        assertNull(initialize("alice"));
        FIZZManager bob = server.connectOther("bob");
        String roomId = roomWithBob(bob);
        assertNull(send(bob.createChatMessageSendRequest(roomId, "Hello alice"), bob::processChatMessageSendRequest));
        FIZZUnityBridge unity = FIZZUnityBridge.getInstance();
        // bob's join action reaches alice before his message: wait for the message itself
        await(() -> values(new JSONArray(unity.getActionList(roomId)), "message").contains("Hello alice"));

        // Snapshot of the actions taken once the message has arrived; its ids are reused for
        // marking read and for the comparison after purge.
        JSONArray actions = new JSONArray(unity.getActionList(roomId));
        // Polled rather than asserted because the member list can still be filling in; the order
        // is alice then bob.
        await(() -> values(new JSONArray(unity.getMemberList(roomId)), "profileId").equals(List.of("alice", "bob")));
        JSONObject latest = new JSONObject(unity.getLatestAction(roomId));
        assertEquals("Hello alice", latest.getString("message"));
        await(() -> unity.isUnreadActionsExist(roomId));

        // markActionsAsRead takes the action ids as a JSON array string.
        unity.markActionsAsRead(roomId, new JSONArray(values(actions, "actionId")).toString());
        await(() -> !unity.isUnreadActionsExist(roomId));

        // purge drops the loaded actions: the next read loads them again from the database, as new objects
        unity.purge(roomId);
        JSONArray reloaded = new JSONArray(unity.getActionList(roomId));
        assertEquals(values(actions, "actionId"), values(reloaded, "actionId"));
        // Equal actionIds but different objectIds show that purge replaced the loaded objects
        // rather than keeping them.
        assertNotEquals(values(actions, "objectId"), values(reloaded, "objectId"));
        // An unknown room yields "[]", "" and false rather than throwing.
        assertEquals("[]", unity.getActionList("no-such-room"));
        assertEquals("", unity.getLatestAction("no-such-room"));
        assertFalse(unity.isUnreadActionsExist("no-such-room"));
        // With no @After here, the test disconnects at its end.
        FIZZSDK.disconnect();
    }
}
