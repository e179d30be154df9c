/*
 * Maps a relationship-change event to JSON with two arrays, addedTo and removedFrom, plus the
 * warnings. Both arrays are built by the relationship-fetch helper's detail-list converter.
 * Failures are logged rather than thrown, so a failure in the first list leaves the object empty,
 * and one in the second leaves only addedTo.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRelationShipChange;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufOnRelationShipChangeHelper extends FIZZProtobufBaseHelper {
    public static final String ADDED_TO_KEY = "addedTo";
    public static final String REMOVED_FROM_KEY = "removedFrom";

    public static JSONObject convertOnRelationShipChangeEventToJson(FIZZPOnRelationShipChange.FIZZOnRelationShipChangeP onRelationShipChangeProto) {
        JSONObject result = new JSONObject();

        try {
            JSONArray addedTo = FIZZProtobufFetchRelationshipHelper.convertFizzDetailListAckToJson(onRelationShipChangeProto.addedTo);
            result.put(ADDED_TO_KEY, addedTo);
            JSONArray removedFrom = FIZZProtobufFetchRelationshipHelper.convertFizzDetailListAckToJson(onRelationShipChangeProto.removedFrom);
            result.put(REMOVED_FROM_KEY, removedFrom);
            result.put("warning", convertWarningsToJson(onRelationShipChangeProto.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return result;
    }
}
