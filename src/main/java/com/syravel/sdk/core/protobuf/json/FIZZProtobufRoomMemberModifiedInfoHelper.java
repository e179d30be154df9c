/*
 * Translates room-member modification markers between app models, protobuf messages and JSON. A
 * list of FIZZRoomMemberModifiedInfo becomes a proto array, and a proto array becomes a JSON array
 * of objects with roomId, modifiedSince and nextModifiedSince. Both directions keep element order
 * and produce one output per input. The class extends no base class and catches nothing, so
 * failures propagate to the caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.models.room.FIZZRoomMemberModifiedInfo;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMembersChangeSet;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufRoomMemberModifiedInfoHelper {
    public static final String FRMCS_ROOM_ID_KEY = "roomId";
    public static final String FRMCS_MODIFIED_SINCE_KEY = "modifiedSince";
    public static final String FRMCS_NEXT_MODIFIED_SINCE_KEY = "nextModifiedSince";

    /**
     * A null array throws on iteration, and an empty one gives an empty JSON array.
     */
    static JSONArray convertRoomMemberModifiedInfoListAckToJson(FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[] infoList) throws Exception{
        JSONArray result = new JSONArray();
        for (FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP info : infoList) {
            result.put(convertRoomMemberModifiedInfoAckToJson(info));
        }
        return result;
    }

    private static JSONObject convertRoomMemberModifiedInfoAckToJson(FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP info) throws Exception{
        JSONObject infoJson = new JSONObject();
        infoJson.put(FRMCS_ROOM_ID_KEY, info.id);
        infoJson.put(FRMCS_MODIFIED_SINCE_KEY, info.modifiedSince);
        infoJson.put(FRMCS_NEXT_MODIFIED_SINCE_KEY, info.nextModifiedSince);
        return infoJson;
    }

    public static FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[] convertRoomMemberModifiedInfoListToProtobuf(List<FIZZRoomMemberModifiedInfo> infoList) {
        // The array is sized from the list up front; for example, a three-element list yields
        // indices 0 to 2, each filled from the matching list position.
        FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[] result = new FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[infoList.size()];

        for (int i = 0; i < infoList.size(); i ++) {
            result[i] = convertRoomMemberModifiedInfoToProtobuf(infoList.get(i));
        }

        return result;
    }

    private static FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP convertRoomMemberModifiedInfoToProtobuf(FIZZRoomMemberModifiedInfo info) {
        FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP result = new FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP();
        result.id = info.getRoomId();
        result.modifiedSince = info.getModifiedSince();
        result.nextModifiedSince = info.getNextModifiedSince();

        return result;
    }
}
