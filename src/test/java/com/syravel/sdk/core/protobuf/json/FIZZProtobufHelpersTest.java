/*
 * Round-trip tests for the protobuf JSON helpers. Each test builds a nano message, encodes it with
 * MessageNano.toByteArray, parses the bytes back and converts the result to JSON, so a field lost
 * on the wire or renamed in the conversion fails an assertion. The tests cover an action request
 * whose extensions are moved into an on-action message, a transient-room join ack with subscribed
 * and failed rooms, and a relationship change with added and removed list entries.
 */
package com.syravel.sdk.core.protobuf.json;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;
import com.syravel.sdk.core.protobuf.nano.FIZZPAction;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnAction;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRelationShipChange;
import com.syravel.sdk.core.protobuf.nano.FIZZPRelationships;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Messages built by the helpers, encoded, parsed back and converted to JSON keep their fields.
 */
public class FIZZProtobufHelpersTest {

    @Test
    public void aRoomSettingsActionKeepsItsWrappedFieldsOnTheWire() throws Exception {
        // The fields mix strings and a number, so both kinds are checked after the trip.
        JSONObject action = new JSONObject("{\"roomID\":\"r1\",\"extensions\":[{\"id\":7,\"client_action_id\":\"c1\","
                + "\"fields\":{\"setting\":\"3\",\"userLimit\":12,\"password\":\"pw\",\"name\":\"Lounge\"}}]}");

        // JSON becomes a request message, then bytes, then a parsed message, so only fields that
        // reach the wire survive.
        FIZZPAction.FIZZActionRequestP request = FIZZPAction.FIZZActionRequestP.parseFrom(
                MessageNano.toByteArray(FIZZProtobufActionHelper.convertJsonObjectToRequest(action)));
        // Nothing here converts a request into an on-action message, so the parsed room id and
        // extensions are copied across by hand before a second encode and parse.
        FIZZPOnAction.FIZZOnActionRequestP published = new FIZZPOnAction.FIZZOnActionRequestP();
        published.roomID = request.roomID;
        published.extensions = request.extensions;
        // Only this final conversion produces JSON, and the asserts below read its keys.
        JSONObject json = FIZZProtobufOnActionHelper.convertOnActionObjectAckToJson(
                FIZZPOnAction.FIZZOnActionRequestP.parseFrom(MessageNano.toByteArray(published)));

        assertEquals("r1", json.getString("roomID"));
        JSONObject extension = json.getJSONArray("extensions").getJSONObject(0);
        // The client action id set on the request side must come back unchanged after both trips.
        assertEquals(7, extension.getInt("id"));
        assertEquals("c1", extension.getString("client_action_id"));
        JSONObject fields = extension.getJSONObject("fields");
        assertEquals("3", fields.getString("setting"));
        assertEquals(12, fields.getInt("userLimit"));
        assertEquals("pw", fields.getString("password"));
        assertEquals("Lounge", fields.getString("name"));
    }

    @Test
    public void aTransientJoinAckKeepsSubscribedAndFailedRooms() throws Exception {
        // This message is built directly, not from JSON, then encoded and parsed once.
        FIZZPJoinTransientRooms.FIZZJoinTransientRoomsAckP ack = new FIZZPJoinTransientRooms.FIZZJoinTransientRoomsAckP();
        ack.status = true;
        ack.subscribed = new String[]{"t1", "t2"};
        FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP failed = new FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP();
        failed.id = "t3";
        failed.errorCode = 702;
        failed.errorMsg = "full";
        ack.failed = new FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP[]{failed};

        JSONObject json = FIZZProtobufJoinRoomHelper.convertJoinTransientRoomAckToJson(
                FIZZPJoinTransientRooms.FIZZJoinTransientRoomsAckP.parseFrom(MessageNano.toByteArray(ack)));

        assertEquals(true, json.getBoolean("status"));
        // The subscribed ids come back in order under subscribed_list, compared as the array's
        // JSON text.
        assertEquals("[\"t1\",\"t2\"]", json.getJSONArray("subscribed_list").toString());
        JSONObject failedJson = json.getJSONArray("subscribed_failed_list").getJSONObject(0);
        // The failed entry's id field is read back as roomId, inside subscribed_failed_list.
        assertEquals("t3", failedJson.getString("roomId"));
        assertEquals(702, failedJson.getInt("errorCode"));
        assertEquals("full", failedJson.getString("errorMsg"));
    }

    @Test
    public void aRelationshipChangeGivesArraysOfAddedAndRemovedUsers() throws Exception {
        FIZZPOnRelationShipChange.FIZZOnRelationShipChangeP change = new FIZZPOnRelationShipChange.FIZZOnRelationShipChangeP();
        change.status = true;
        // The same user appears in two lists, 1 for added and 8 for removed, so the asserts can
        // tell which array each entry ended up in.
        change.addedTo = new FIZZPRelationships.FIZZListDetailsP[]{detail("1", "bob")};
        change.removedFrom = new FIZZPRelationships.FIZZListDetailsP[]{detail("8", "bob")};

        JSONObject json = FIZZProtobufOnRelationShipChangeHelper.convertOnRelationShipChangeEventToJson(
                FIZZPOnRelationShipChange.FIZZOnRelationShipChangeP.parseFrom(MessageNano.toByteArray(change)));

        JSONArray added = json.getJSONArray("addedTo");
        JSONArray removed = json.getJSONArray("removedFrom");
        assertEquals(1, added.length());
        // appUserId2 is exposed as app_user_id2, and listId as list_id.
        assertEquals("bob", added.getJSONObject(0).getString("app_user_id2"));
        assertEquals("8", removed.getJSONObject(0).getString("list_id"));
    }

    /**
     * Sets only the list id and the second user id; all other fields keep their defaults.
     */
    private static FIZZPRelationships.FIZZListDetailsP detail(String listId, String userId) {
        FIZZPRelationships.FIZZListDetailsP detail = new FIZZPRelationships.FIZZListDetailsP();
        detail.listId = listId;
        detail.appUserId2 = userId;
        return detail;
    }
}
