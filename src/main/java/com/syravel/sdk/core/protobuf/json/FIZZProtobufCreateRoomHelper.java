/*
 * Handles both directions for room creation. It turns a FIZZPCreateRoom.FIZZCreateRoomAckP
 * acknowledgement into JSON with the new room id. It also builds a
 * FIZZPCreateRoom.FIZZCreateRoomRequestP from a FIZZCreateRoomRequestImpl, serializing settings
 * through FIZZRoomImpl.createSettingsString and taking the avatar from a FIZZAvatarInfoImpl.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.protobuf.nano.FIZZPCreateRoom;
import com.syravel.sdk.core.requests.createroom.FIZZCreateRoomRequestImpl;

import org.json.JSONObject;

public class FIZZProtobufCreateRoomHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Constants
    //================================================================================
    public static final String FCRR_ROOM_ID_KEY = "room_id";

    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertCreateRoomAckToJson(FIZZPCreateRoom.FIZZCreateRoomAckP createRoomAck)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(STATUS_KEY, createRoomAck.status);
            jsonObject.put(ERROR_MESSAGE_KEY, createRoomAck.errorMsg);
            jsonObject.put(ERROR_CODE_KEY, createRoomAck.errorCode);
            // getStringValue turns an empty room id into null, which org.json's put treats as
            // removing the key, so an empty id leaves no room_id key at all.
            jsonObject.put(FCRR_ROOM_ID_KEY, getStringValue(createRoomAck.roomId));
            jsonObject.put(WARNINGS_KEY, convertWarningsToJson(createRoomAck.warning));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return jsonObject;
    }

    //================================================================================
    // Convert Request Implementation Object to Protobuf Object
    //================================================================================
    public static FIZZPCreateRoom.FIZZCreateRoomRequestP convertJsonToRequest(FIZZCreateRoomRequestImpl requestImpl)
    {
        FIZZPCreateRoom.FIZZCreateRoomRequestP requestP = new FIZZPCreateRoom.FIZZCreateRoomRequestP();
        requestP.name = requestImpl.getName();
        requestP.userlimit = requestImpl.getUserLimit();
        requestP.roomSetting = FIZZRoomImpl.createSettingsString(requestImpl.getSettings());

        // Add avatar if present
        if (requestImpl.getAvatar() != null)
        {
            // The cast assumes the avatar is a FIZZAvatarInfoImpl; any other implementation throws
            // ClassCastException, and this method has no catch.
            requestP.avatar = ((FIZZAvatarInfoImpl)requestImpl.getAvatar()).getAvatarPreset();
        }

        // Add password if set
        if (requestImpl.getIsPassword())
        {
            // The password is copied only when the password flag is set, so a stored password is
            // ignored otherwise.
            requestP.password = requestImpl.getPassword();
        }

        // If this is a 1v1, add only one member, and set room type to 1v1
        if (requestImpl.getIsOneVOne())
        {
            FIZZPCreateRoom.FIZZRoomTypeDetailsP roomTypeDetailsP = new FIZZPCreateRoom.FIZZRoomTypeDetailsP();
            // Requires at least one member id: a null or empty list throws here. Only the first id
            // is sent, and memberList is not set on this branch.
            roomTypeDetailsP.particpantGameUserId = requestImpl.getMemberIds().get(0);
            // Only this branch fills roomTypeDetails, with type 1; the member-list branch below
            // never sets it.
            roomTypeDetailsP.type = 1;

            requestP.roomTypeDetails = roomTypeDetailsP;
        }
        else if (requestImpl.getMemberIds() != null)
        {
            // Outside the one-to-one case, a null member list leaves memberList unset.
            int size = requestImpl.getMemberIds().size();
            requestP.memberList = requestImpl.getMemberIds().toArray(new String[size]);
        }

        return requestP;
    }
}
