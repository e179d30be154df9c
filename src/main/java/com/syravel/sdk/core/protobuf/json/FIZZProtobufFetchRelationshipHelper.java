/*
 * Converts an array of list-detail protobuf messages into a JSONArray of objects keyed by the
 * snake_case constants list_id, app_user_id2 and update. The package-private array method is the
 * entry point, and it passes each element to a private converter that catches and logs its own
 * exceptions.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPRelationships;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufFetchRelationshipHelper extends FIZZProtobufBaseHelper {
    public static final String LD_LIST_ID_KEY = "list_id";
    public static final String LD_USER_KEY = "app_user_id2";
    public static final String LD_UPDATE_KEY = "update";


    /**
     * handle related to conversion from proto to json
     */

    static JSONArray convertFizzDetailListAckToJson(FIZZPRelationships.FIZZListDetailsP[] relDetailList) {
        JSONArray detailJsonArray = new JSONArray();
        JSONObject detailJsonObj;
        // The loop is not guarded, so a null array throws NullPointerException to the caller. An
        // empty array yields an empty JSONArray.
        for (FIZZPRelationships.FIZZListDetailsP act : relDetailList) {
            detailJsonObj = convertDetailListObjectActToJson(act);
            detailJsonArray.put(detailJsonObj);
        }
        return detailJsonArray;
    }


    private static JSONObject convertDetailListObjectActToJson(FIZZPRelationships.FIZZListDetailsP detailObj) {
        JSONObject detailJsonObj = new JSONObject();
        // A failure is logged and the object built so far is returned. For example, if the third
        // put fails, the element still appears in the array with only list_id and app_user_id2.
        try {
            detailJsonObj.put(LD_LIST_ID_KEY, detailObj.listId);
            detailJsonObj.put(LD_USER_KEY, detailObj.appUserId2);
            detailJsonObj.put(LD_UPDATE_KEY, detailObj.updated);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return detailJsonObj;
    }
}
