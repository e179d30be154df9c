/*
 * Converts a room-members change-set acknowledgement into JSON. The object holds the shared
 * status, error and warning fields, three paging values copied unchanged, the modified-room info
 * list from the room-member-modified-info helper, and the members from the room-members-list
 * helper. The method has no catch, so a failure in any nested conversion reaches the caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMembersChangeSet;

import org.json.JSONObject;

public class FIZZProtobufFetchRoomMembersChangeSetHelper extends FIZZProtobufBaseHelper {
    public static final String FRMCS_PAGING_LAST_UPDATED_KEY = "pagingLastUpdated";
    public static final String FRMCS_PAGING_LAST_ROOM_ID_KEY = "pagingLastRoomId";
    public static final String FRMCS_PAGING_LAST_MEMBER_ID_KEY = "pagingLastMemberId";
    public static final String FRMCS_ROOMS_MODIFIED_INFO_LIST_KEY = "roomsModifiedList";
    public static final String FRMCS_ROOM_MEMBERS_KEY = "roomMembers";


    /**
     * handle related to conversion from proto to json
     */

    public static JSONObject convertFetchRoomMembersChangeSetResponseToJson(FIZZPFetchRoomMembersChangeSet.FIZZFetchRoomMembersChangeSetAckP act) throws Exception {

        JSONObject msAckJsonObj = new JSONObject();

        msAckJsonObj.put("status", act.status);
        msAckJsonObj.put("errorCode", act.errorCode);
        msAckJsonObj.put("errorMsg", act.errorMsg);
        msAckJsonObj.put("warning" , convertWarningsToJson(act.warning));

        msAckJsonObj.put(FRMCS_PAGING_LAST_UPDATED_KEY, act.pagingLastUpdated);
        msAckJsonObj.put(FRMCS_PAGING_LAST_ROOM_ID_KEY, act.pagingLastRoomId);
        msAckJsonObj.put(FRMCS_PAGING_LAST_MEMBER_ID_KEY, act.pagingLastMemberId);
        // The JSON keys differ from the proto field names: act.rooms is stored under
        // roomsModifiedList and act.user under roomMembers. Readers should rely on the constants
        // rather than the field names.
        msAckJsonObj.put(FRMCS_ROOMS_MODIFIED_INFO_LIST_KEY, FIZZProtobufRoomMemberModifiedInfoHelper.convertRoomMemberModifiedInfoListAckToJson(act.rooms));
        msAckJsonObj.put(FRMCS_ROOM_MEMBERS_KEY, FIZZProtobufRoomMembersListHelper.convertRoomMembersListAckToJson(act.user));

        return msAckJsonObj;
    }
}
