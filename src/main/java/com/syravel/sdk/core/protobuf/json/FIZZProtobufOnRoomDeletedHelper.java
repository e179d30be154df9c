/*
 * Converts a room-deleted event into JSON holding the deleted room's id under roomID and the
 * warnings. Any failure is logged, and whatever was written before it is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRoomDeleted;

import org.json.JSONObject;

public class FIZZProtobufOnRoomDeletedHelper extends FIZZProtobufBaseHelper {
	public static final String DELETED_ROOM_ID_KEY = "roomID";

	public static JSONObject convertOnRoomDeletedEventToJson(FIZZPOnRoomDeleted.FIZZOnRoomDeletedP onRoomDeletedEventProto) {
		JSONObject result = new JSONObject();

		try {
			result.put(DELETED_ROOM_ID_KEY, onRoomDeletedEventProto.roomID);
			result.put("warning", convertWarningsToJson(onRoomDeletedEventProto.warning));
		} catch (Exception e) {
			FIZZLog.e(e);
		}

		return result;
	}
}
