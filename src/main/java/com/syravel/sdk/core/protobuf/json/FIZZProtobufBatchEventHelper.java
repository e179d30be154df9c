/*
 * Builds a JSON object from a FIZZPOnBatchEvents.FIZZOnBatchEventsP message, holding the publish
 * timestamp and an events array in which each event becomes a name and data pair.
 * parseBatchEventsResponse is the entry point; it calls convertBatchEventsToJsonArray, which calls
 * convertBatchEventToJsonObject for each element.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnBatchEvents;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufBatchEventHelper extends FIZZProtobufBaseHelper
{
	//================================================================================
    // Constants
    //================================================================================
    public static final String KEY_BATCH_EVENTS = "events";
    public static final String KEY_NAME = "name";
    public static final String KEY_DATA = "data";
    public static final String KEY_TIMESTAMP = "timestamp";

    //================================================================================
    // Converters
    //================================================================================
    private static JSONObject convertBatchEventToJsonObject(FIZZPOnBatchEvents.FIZZBatchEventP batchEvent)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // A null event makes this throw; the catch returns an empty object, so the array still
            // gets one entry per element.
            jsonObject.put(KEY_NAME, batchEvent.name);
            jsonObject.put(KEY_DATA, batchEvent.data);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return jsonObject;
    }

    private static JSONArray convertBatchEventsToJsonArray(FIZZPOnBatchEvents.FIZZBatchEventP[] batchEvents)
    {
        JSONArray jsonArray = new JSONArray();
        // No catch here: a null array throws into parseBatchEventsResponse, whose catch leaves the
        // result holding only the timestamp.
        for (FIZZPOnBatchEvents.FIZZBatchEventP batchEvent : batchEvents)
        {
            jsonArray.put(convertBatchEventToJsonObject(batchEvent));
        }

        return jsonArray;
    }

    //================================================================================
    // Parsers
    //================================================================================
    public static JSONObject parseBatchEventsResponse(FIZZPOnBatchEvents.FIZZOnBatchEventsP batchEvents)
    {
        JSONObject jsonObj = null;
        try
        {
            // Created inside the try, so the returned object is non-null whenever construction
            // succeeds, even if a later put fails.
            jsonObj = new JSONObject();
            jsonObj.put(KEY_TIMESTAMP, batchEvents.pubTimestamp);
            jsonObj.put(KEY_BATCH_EVENTS, convertBatchEventsToJsonArray(batchEvents.event));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return jsonObj;
    }
}
