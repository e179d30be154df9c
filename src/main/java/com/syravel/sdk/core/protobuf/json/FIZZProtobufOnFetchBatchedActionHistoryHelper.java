/*
 * Converts a batched action-history event into JSON: top-level status, error and warning fields
 * plus an array of per-room history entries. Each entry holds its own status and error fields,
 * roomId, fetchNew, lastFetchedActionId, and the room's actions converted by the on-action
 * helper's list converter. Each level catches and logs exceptions, so a failure at any depth
 * yields partial JSON instead of a throw.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnFetchBatchedActionHistory;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufOnFetchBatchedActionHistoryHelper extends FIZZProtobufBaseHelper {

    public static final String ACTIONS_KEY = "actions";

    /**
     * This constant has the same value as ACTIONS_KEY, so the top-level entry array and each
     * entry's action array are both stored under actions and can be told apart only by nesting
     * depth.
     */
    public static final String ACTION_HISTORY_PARAMS_KEY = "actions";
    public static final String ROOM_ID_KEY = "roomId";
    public static final String FETCH_NEW_KEY = "fetchNew";
    public static final String LAST_FETCH_ACTION_ID_KEY = "lastFetchedActionId";


    /**
     * handle related to conversion from proto to json
     */
    public static JSONObject convertOnFetchBatchedActionHistoryEventToJson(FIZZPOnFetchBatchedActionHistory.FIZZOnFetchBatchedActionHistoryP onActionHistoryMsg) {
        JSONObject msAckJson = new JSONObject();
        try {
            msAckJson.put("status", onActionHistoryMsg.status);
            msAckJson.put("errorCode", onActionHistoryMsg.errorCode);
            msAckJson.put("errorMsg", onActionHistoryMsg.errorMsg);
            msAckJson.put("warning", convertWarningsToJson(onActionHistoryMsg.warning));
            // A failure while building the entry array is absorbed by that helper, so this put
            // still runs with whatever entries were converted.
            msAckJson.put(ACTION_HISTORY_PARAMS_KEY, convertOnActionHistoryParamsListToJson(onActionHistoryMsg.actions));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return msAckJson;
    }

    private static JSONArray convertOnActionHistoryParamsListToJson(FIZZPOnFetchBatchedActionHistory.FIZZOnActionHistoryParamsP[] onActPs) {
        JSONArray actionHistoryParamsArrJson = new JSONArray();
        JSONObject action;
        // The try wraps the whole loop, so an exception such as a null array stops the loop, and
        // the entries converted up to that point are returned.
        try {
            for (FIZZPOnFetchBatchedActionHistory.FIZZOnActionHistoryParamsP onActHisParam : onActPs) {
                action = convertOnActionHistoryParamsToJson(onActHisParam);
                actionHistoryParamsArrJson.put(action);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return actionHistoryParamsArrJson;
    }

    private static JSONObject convertOnActionHistoryParamsToJson(FIZZPOnFetchBatchedActionHistory.FIZZOnActionHistoryParamsP onActionHistoryParam) {
        JSONObject actionHistoryParamsJsonObj = new JSONObject();

        try {
            actionHistoryParamsJsonObj.put("status", onActionHistoryParam.status);
            actionHistoryParamsJsonObj.put("errorCode", onActionHistoryParam.errorCode);
            actionHistoryParamsJsonObj.put("errorMsg", onActionHistoryParam.errorMsg);
            actionHistoryParamsJsonObj.put(ROOM_ID_KEY, onActionHistoryParam.roomId);
            actionHistoryParamsJsonObj.put(FETCH_NEW_KEY, onActionHistoryParam.fetchNew);
            actionHistoryParamsJsonObj.put(LAST_FETCH_ACTION_ID_KEY, onActionHistoryParam.lastFetchedActionId);
            // The on-action list converter has no catch, so a null actions array throws here and
            // is caught below. Because actions is put last, the entry keeps all its other keys and
            // lacks only actions.
            actionHistoryParamsJsonObj.put(ACTIONS_KEY, FIZZProtobufOnActionHelper.convertOnActionListAckToJson(onActionHistoryParam.actions));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return actionHistoryParamsJsonObj;
    }
}
