/*
 * Converts room-metadata acknowledgements into JSON. One converter handles a single room fetch and
 * writes the meta, the member list and the current user's membership under separate keys. The
 * other handles a batched fetch and writes an array of per-room entries. Both reuse the room-meta
 * helper for the meta block, so a change there shows up in both outputs, and neither method
 * catches exceptions.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedRoomMeta;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMeta;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufFetchRoomMetaHelper extends FIZZProtobufBaseHelper {
    public static final String ROOM_META_KEY = "roomMeta";
    public static final String ROOM_MEMBERS_KEY = "roomMembers";
    public static final String USER_STATUS_KEY = "userStatus";

    public static final String ROOM_META_LIST = "roomMetaList";

    public static JSONObject convertFetchRoomMetaAckToJson(FIZZPFetchRoomMeta.FIZZFetchRoomMetaAckP FPAct) throws Exception {
        JSONObject uroomsAckJsonObj = new JSONObject();

        uroomsAckJsonObj.put("status", FPAct.status);
        uroomsAckJsonObj.put("errorMsg", FPAct.errorMsg);
        uroomsAckJsonObj.put("errorCode", FPAct.errorCode);
        uroomsAckJsonObj.put("warning" , convertWarningsToJson(FPAct.warning));
        uroomsAckJsonObj.put(ROOM_META_KEY, FIZZProtobufRoomMetaHelper.convertRoomMetaAckToJson(FPAct.meta));
        uroomsAckJsonObj.put(ROOM_MEMBERS_KEY, FIZZProtobufRoomMembersListHelper.convertMembersAckToJson(FPAct.members));
        // The members array goes through the list converter, while act.user goes through the
        // single-member converter and is stored under userStatus.
        uroomsAckJsonObj.put(USER_STATUS_KEY, FIZZProtobufRoomMembersListHelper.convertMemberAckToJson(FPAct.user));

        return uroomsAckJsonObj;
    }

    public static JSONObject convertFetchRoomMetaBatchAckToJson(FIZZPFetchBatchedRoomMeta.FIZZFetchBatchedRoomMetaAckP act) throws Exception {
        JSONObject frmBatchAckJsonObj = new JSONObject();

        frmBatchAckJsonObj.put("status", act.status);
        frmBatchAckJsonObj.put("errorMsg", act.errorMsg);
        frmBatchAckJsonObj.put("errorCode", act.errorCode);
        frmBatchAckJsonObj.put("warning" , convertWarningsToJson(act.warning));

        FIZZPFetchBatchedRoomMeta.FIZZBatchedRoomMetaP[] roomsMetaAck = act.metas;
        JSONArray roomMetaArrAckJson = new JSONArray();
        JSONObject roomMetaObj;
        // Each batch entry keeps its own status and the proto field id, renamed roomId, next to
        // its converted meta, apart from the top-level status. A null metas array throws
        // NullPointerException, and an empty one yields an empty roomMetaList.
        for (FIZZPFetchBatchedRoomMeta.FIZZBatchedRoomMetaP aRoomsMetaAck : roomsMetaAck) {
            roomMetaObj = new JSONObject();
            roomMetaObj.put("status", aRoomsMetaAck.status);
            roomMetaObj.put("roomId", aRoomsMetaAck.id);
            roomMetaObj.put(ROOM_META_KEY, FIZZProtobufRoomMetaHelper.convertRoomMetaAckToJson(aRoomsMetaAck.meta));
            roomMetaArrAckJson.put(roomMetaObj);
        }
        // The array is attached only after the loop finishes, so an exception from any entry
        // leaves the method without returning a partial list.
        frmBatchAckJsonObj.put(ROOM_META_LIST, roomMetaArrAckJson);

        return frmBatchAckJsonObj;
    }
}
