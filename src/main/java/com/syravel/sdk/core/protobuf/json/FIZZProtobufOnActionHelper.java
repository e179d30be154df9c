/*
 * Converts action request messages into JSON, either one at a time through the public object
 * converter or as an array through the package-private list converter, which the batched
 * action-history helper calls. The object converter catches and logs its own exceptions, so a bad
 * element still adds a partial object to the array.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufOnActionHelper extends FIZZProtobufBaseHelper {

    /**
     * handle related to conversion from proto to json
     */
    static JSONArray convertOnActionListAckToJson(FIZZPOnAction.FIZZOnActionRequestP[] onActObjs){
        JSONArray onActArrJsonAct = new JSONArray();
        JSONObject onActJsonObj;
        // The loop has no try, so a null array throws NullPointerException to the caller.
        for (FIZZPOnAction.FIZZOnActionRequestP act: onActObjs){
            onActJsonObj = convertOnActionObjectAckToJson(act);
            onActArrJsonAct.put(onActJsonObj);
        }
        return onActArrJsonAct;
    }

    public static JSONObject convertOnActionObjectAckToJson(FIZZPOnAction.FIZZOnActionRequestP onAction) {
        JSONObject onActJsonObjAck = new JSONObject();
        try {
            onActJsonObjAck.put("roomID", onAction.roomID);
            onActJsonObjAck.put("nick", onAction.nick);
            // Only the timestamp passes through the inherited getStringValue before storing; every
            // other field is put directly.
            onActJsonObjAck.put("timestamp", getStringValue(onAction.timestamp));
            onActJsonObjAck.put("id", onAction.id);
            onActJsonObjAck.put("fizz_user_id", onAction.fizzUserId);
            // If the extensions conversion throws, warning is never added, because it is put
            // afterwards.
            onActJsonObjAck.put("extensions", FIZZProtobufRoomExtensionHelper.convertRoomExtensionsAckToJsonArray(onAction.extensions));
            onActJsonObjAck.put("warning" , convertWarningsToJson(onAction.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return onActJsonObjAck;
    }
}
