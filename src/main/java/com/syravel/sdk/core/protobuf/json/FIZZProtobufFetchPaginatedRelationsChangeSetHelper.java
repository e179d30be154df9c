/*
 * Turns a paginated relations change-set acknowledgement into a JSONObject. The object holds the
 * shared status, error and warning fields and two arrays, one of lists and one of list details.
 * The public converter builds each array with a private helper, and each helper hands every
 * element to a per-element converter. The paging and modified-since values are copied unchanged
 * under the public key constants, so code reading the JSON can use the same names the writer used.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchPaginatedRelationsChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPRelationships;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufFetchPaginatedRelationsChangeSetHelper extends FIZZProtobufBaseHelper {

    public static final String RM_DETAILS_KEY = "details";
    public static final String RM_LISTS_KEY = "lists";
    public static final String FPRCS_PAGING_LAST_UPDATED_KEY = "pagingLastUpdated";
    public static final String FPRCS_PAGING_LAST_LIST_ID_KEY = "pagingLastListId";
    public static final String FPRCS_PAGING_LAST_MEMBER_ID_KEY = "pagingLastMemberId";
    public static final String FPRCS_PAGING_FULL_LIST_FETCH_KEY = "pagingFullListFetch";
    public static final String FPRCS_MODIFIED_SINCE_LIST_TIMESTAMP_KEY = "modifiedSinceListTimestamp";
    public static final String FPRCS_MODIFIED_SINCE_DETAILS_TIMESTAMP_KEY = "modifiedSinceDetailsTimestamp";
    /**
     * handle related to conversion from proto to json
     */

    public static JSONObject convertFetchPaginatedRelationsChangeSetResponseToJson(FIZZPFetchPaginatedRelationsChangeSet.FIZZFetchPaginatedRelationsChangeSetAckP act) throws Exception {

        JSONObject relAckJsonObj = new JSONObject();

        // This method declares throws Exception and has no catch, so a failure in any put or
        // nested conversion reaches the caller. The warning block comes from the
        // convertWarningsToJson method inherited from the base helper.
        relAckJsonObj.put("status", act.status);
        relAckJsonObj.put("errorCode", act.errorCode);
        relAckJsonObj.put("errorMsg", act.errorMsg);
        relAckJsonObj.put("warning" , convertWarningsToJson(act.warning));
        // Neither array helper catches, so a null lists or details array makes its enhanced for
        // loop throw NullPointerException, which propagates out of this method.
        relAckJsonObj.put(RM_LISTS_KEY, convertFizzRelationshipListAckToJson(act.lists));
        relAckJsonObj.put(RM_DETAILS_KEY, convertFizzDetailListAckToJson(act.details));
        relAckJsonObj.put(FPRCS_PAGING_LAST_UPDATED_KEY, act.pagingLastUpdated);
        relAckJsonObj.put(FPRCS_PAGING_LAST_LIST_ID_KEY, act.pagingLastListId);
        relAckJsonObj.put(FPRCS_PAGING_LAST_MEMBER_ID_KEY, act.pagingLastMemberId);
        relAckJsonObj.put(FPRCS_PAGING_FULL_LIST_FETCH_KEY, act.pagingFullListFetch);
        relAckJsonObj.put(FPRCS_MODIFIED_SINCE_LIST_TIMESTAMP_KEY, act.modifiedSinceListTimestamp);
        relAckJsonObj.put(FPRCS_MODIFIED_SINCE_DETAILS_TIMESTAMP_KEY, act.modifiedSinceDetailsTimestamp);
        return relAckJsonObj;
    }

    private static JSONArray convertFizzRelationshipListAckToJson(FIZZPRelationships.FIZZListP[] relList) {
        JSONArray listJsonArray = new JSONArray();
        JSONObject listJsonObj;
        // Each element becomes one JSON object, in the same order as the source array. An empty
        // array gives an empty JSONArray.
        for (FIZZPRelationships.FIZZListP act : relList) {
            listJsonObj = convertFizzListObjectActToJson(act);
            listJsonArray.put(listJsonObj);
        }
        return listJsonArray;
    }

    private static JSONArray convertFizzDetailListAckToJson(FIZZPRelationships.FIZZListDetailsP[] relDetailList) {
        JSONArray detailJsonArray = new JSONArray();
        JSONObject detailJsonObj;
        for (FIZZPRelationships.FIZZListDetailsP act : relDetailList) {
            detailJsonObj = convertDetailListObjectActToJson(act);
            detailJsonArray.put(detailJsonObj);
        }
        return detailJsonArray;
    }

    private static JSONObject convertFizzListObjectActToJson(FIZZPRelationships.FIZZListP listObj) {
        JSONObject listJsonObj = new JSONObject();
        // Each element's exceptions are logged here and not rethrown, so a bad element leaves a
        // partial object in the array instead of aborting the whole conversion. The key listOwner
        // carries the proto field appUserId.
        try {
            listJsonObj.put("listOwner", listObj.appUserId);
            listJsonObj.put("listId", listObj.listId);
            listJsonObj.put("name", listObj.name);

        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return listJsonObj;
    }

    private static JSONObject convertDetailListObjectActToJson(FIZZPRelationships.FIZZListDetailsP detailObj) {
        JSONObject detailJsonObj = new JSONObject();
        try {
            detailJsonObj.put("listId", detailObj.listId);
            // The key userId carries appUserId2, and no updated value is written. The relationship
            // helper converts this same type with the keys list_id and app_user_id2 plus update,
            // so the two outputs are not interchangeable.
            detailJsonObj.put("userId", detailObj.appUserId2);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return detailJsonObj;
    }
}
