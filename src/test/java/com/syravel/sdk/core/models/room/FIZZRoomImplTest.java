/*
 * Tests FIZZRoomImpl against a real manager signed in as "dana" before each test, with rooms and
 * chat actions built from hand-written JSON. The first test saves a room with one member and one
 * action through the manager's database, reloads it, and checks the decoded settings, role,
 * status, limit, unread count and stored action. The second sends every privacy setting and role
 * through their string forms and back, and checks the fallbacks. The third checks that a repeated
 * action is held once and that reading clears the unread state.
 */
package com.syravel.sdk.core.models.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.actions.FIZZActionParser;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.database.FIZZDBManager;
import com.syravel.sdk.core.managers.FIZZManager;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room model: its stored state, its string codecs, and the actions it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZRoomImplTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Static so the static room and chat helpers can use its internal id; it is replaced before
     * each test.
     */
    private static FIZZManager manager;

    @Before
    public void connect() throws Exception {
        // A second user on a manager of its own, which the rule disconnects after each test.
        manager = server.connectOther("dana");
    }

    private static FIZZRoomImpl room(String roomId) throws Exception {
        // As the first test's assertions show, every room built here decodes settings "5" as
        // private invite-only with password, roles "0" as super moderator and status 2 as joined,
        // with a user limit of 12.
        return FIZZRoomImpl.create(new JSONObject("{\"room_id\":\"" + roomId + "\",\"name\":\"Lounge\",\"settings\":\"5\","
                + "\"roles\":\"0\",\"status\":2,\"owner_user_app_id\":\"dana\",\"type\":100,\"userlimit\":12}"), manager.getInternalFizzId());
    }

    private static IFIZZAction chat(String roomId, String actionId, String from) throws Exception {
        // Builds a single chat action from a payload with one extension; get(0) takes the only
        // parsed action. Calling it twice with the same arguments gives two equal actions, which
        // the third test uses to check duplicates.
        return FIZZActionParser.create(new JSONObject("{\"roomID\":\"" + roomId + "\",\"id\":\"" + from + "\",\"nick\":\"" + from
                + "\",\"timestamp\":\"1\",\"extensions\":[{\"id\":1,\"action_id\":\"" + actionId
                + "\",\"client_action_id\":\"\",\"fields\":{\"msg\":\"hi\",\"user_lang\":\"en\"}}]}"), manager.getInternalFizzId()).get(0);
    }

    @Test
    public void aRoomItsMembersAndAnActionSurviveASaveAndAReload() throws Exception {
        FIZZDBManager db = manager.getDBManager();
        FIZZRoomImpl room = room("saved-room");
        // The member's options "1" is read back as the moderator role after the reload.
        room.addMember(FIZZUserInRoomImpl.create(new JSONObject("{\"app_user_id\":\"erin\",\"status\":2,\"options\":\"1\"}"), manager.getInternalFizzId()));
        room.addActionInRoom(chat("saved-room", "a1", "erin"), false);
        db.saveFizzRoom(room);

        FIZZRoomImpl reloaded = null;
        // getAllFizzRooms returns every stored row, so the loop picks this room's row by id;
        // reloaded stays null, and the next assert fails, if the room was not saved.
        JSONArray rows = db.getAllFizzRooms();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("room_id").equals("saved-room")) {
                reloaded = FIZZRoomImpl.create(rows.getJSONObject(i), manager.getInternalFizzId());
            }
        }
        assertNotNull(reloaded);
        assertEquals("Lounge", reloaded.getName());
        assertEquals(FIZZDefines.FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword, reloaded.getRoomSettings());
        assertEquals(FIZZDefines.FIZZRoomUserRole.RoomRoleSuperModerator, reloaded.getUserRole());
        assertEquals(FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined, reloaded.getUserStatus());
        assertEquals(12, reloaded.getUserLimit());
        // Erin's action counts as unread for the signed-in user dana, and that count survives the
        // reload.
        assertEquals(1, reloaded.getUnreadActionsCount());

        IFIZZUserInRoom member = reloaded.getMembersList().get(0);
        assertEquals("erin", member.getUserId());
        assertEquals(FIZZDefines.FIZZRoomUserRole.RoomRoleModerator, member.getUserRole());

        // Actions are read back separately from the room row, as a history page of at most 20.
        List<IFIZZAction> actions = db.loadActionHistoryPageFromDB("saved-room", FIZZDBConstants.FIZZDBActionRoomType.RoomTypeNormal, null, null, 20);
        assertEquals(1, actions.size());
        assertEquals("a1", actions.get(0).getActionId());

        // room("saved-room") builds a fresh object from JSON, not from the database, so this only
        // checks that a newly built room starts with no members.
        room.removeMember("erin");
        assertTrue(room("saved-room").getMembersList().isEmpty());
    }

    @Test
    public void settingsAndRolesRoundTripThroughTheirStrings() {
        // Each enum value must come back unchanged after being encoded and decoded.
        for (FIZZDefines.FIZZRoomPrivacySetting setting : FIZZDefines.FIZZRoomPrivacySetting.values()) {
            assertEquals(setting, FIZZRoomImpl.settingsFromString(FIZZRoomImpl.createSettingsString(setting)));
        }
        for (FIZZDefines.FIZZRoomUserRole role : FIZZDefines.FIZZRoomUserRole.values()) {
            assertEquals(role, FIZZRoomImpl.stringToRole(FIZZRoomImpl.createUserRoleStringFromEnum(role)));
        }
        // Inputs carrying no encoded value fall back to RoomSettingSecret for settings and to
        // RoomRoleMember for a role.
        assertEquals(FIZZDefines.FIZZRoomPrivacySetting.RoomSettingSecret, FIZZRoomImpl.settingsFromString(""));
        assertEquals(FIZZDefines.FIZZRoomUserRole.RoomRoleMember, FIZZRoomImpl.stringToRole(null));
    }

    @Test
    public void anActionAddedTwiceIsHeldOnceAndReadingItClearsTheUnreadCount() throws Exception {
        FIZZRoomImpl room = room("unread-room");
        manager.getDBManager().saveFizzRoom(room);

        assertNotNull(room.addActionInRoom(chat("unread-room", "b1", "erin"), false));
        // Adding an equal action again returns null and adds nothing.
        assertNull(room.addActionInRoom(chat("unread-room", "b1", "erin"), false));
        // Dana is the signed-in user, so her own message is held but not counted as unread, which
        // gives 2 actions and 1 unread.
        assertNotNull(room.addActionInRoom(chat("unread-room", "b2", "dana"), false));

        assertEquals(2, room.getActionList().size());
        assertEquals("b2", room.getLatestAction().getActionId());
        assertEquals(1, room.getUnreadActionsCount());
        assertTrue(room.isUnreadActionsExist());

        room.markActionsAsRead(Collections.singletonList("b1"));
        // The flag is polled with the main looper running, for up to 20 s, rather than checked
        // once.
        StandInServerRule.await(() -> !room.isUnreadActionsExist());
    }
}
