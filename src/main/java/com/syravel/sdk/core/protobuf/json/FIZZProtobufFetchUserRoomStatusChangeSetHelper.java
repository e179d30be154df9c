/*
 * Converts a user-room-status change-set acknowledgement into JSON with the shared fields,
 * modifiedSince, two paging values and the status list. The status list uses the same
 * room-members-list converter as the room-members change set, applied to act.user, but is stored
 * under userRoomStatusList. The method has no catch, so exceptions propagate.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserRoomStatusChangeSet;

import org.json.JSONObject;

public class FIZZProtobufFetchUserRoomStatusChangeSetHelper extends FIZZProtobufBaseHelper {
    public static final String FURSCS_PAGING_LAST_UPDATED_KEY = "pagingLastUpdated";
    public static final String FURSCS_PAGING_LAST_ROOM_ID_KEY = "pagingLastRoomId";
    public static final String FURSCS_MODIFIED_SINCE_KEY = "modifiedSince";
    public static final String FURSCS_STATUS_LIST_KEY = "userRoomStatusList";


    /**
     * handle related to conversion from proto to json
     */

    public static JSONObject convertFetchUserRoomStatusChangeSetResponseToJson(FIZZPFetchUserRoomStatusChangeSet.FIZZFetchUserRoomStatusChangeSetAckP act) throws Exception {

        JSONObject ursAckJsonObj = new JSONObject();

        ursAckJsonObj.put("status", act.status);
        ursAckJsonObj.put("errorCode", act.errorCode);
        ursAckJsonObj.put("errorMsg", act.errorMsg);
        ursAckJsonObj.put("warning" , convertWarningsToJson(act.warning));

        // The modified-since and paging values are copied unchanged, with no conversion.
        ursAckJsonObj.put(FURSCS_MODIFIED_SINCE_KEY, act.modifiedSince);
        ursAckJsonObj.put(FURSCS_PAGING_LAST_UPDATED_KEY, act.pagingLastUpdated);
        ursAckJsonObj.put(FURSCS_PAGING_LAST_ROOM_ID_KEY, act.pagingLastRoomId);
        ursAckJsonObj.put(FURSCS_STATUS_LIST_KEY, FIZZProtobufRoomMembersListHelper.convertRoomMembersListAckToJson(act.user));

        return ursAckJsonObj;
    }
}
