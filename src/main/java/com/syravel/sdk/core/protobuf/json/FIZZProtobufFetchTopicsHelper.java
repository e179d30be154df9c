/*
 * Converts a topics fetch acknowledgement into JSON: the shared status, error and warning fields
 * plus an array of topic objects. The public method passes the topic array to a private list
 * builder, which converts each element with a per-topic converter. None of these methods catches,
 * so any JSON failure aborts the whole conversion and reaches the caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchTopics;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufFetchTopicsHelper extends FIZZProtobufBaseHelper {
    public static final String TOPICS_LIST_KEY = "topics";
    public static final String TOPIC_ID_KEY = "topicId";
    public static final String TOPIC_TITLE_KEY = "topicTitle";
    public static final String TOPIC_TYPE_KEY = "topicType";
    public static final String TOPIC_IS_PUBLIC_KEY = "topicIsPublic";
    public static final String TOPIC_INFO_URL_KEY = "topicInfoUrl";


    /**
     * handle related to conversion from proto to json
     */

    public static JSONObject convertFetchTopicsAckToJson(FIZZPFetchTopics.FIZZFetchTopicsAckP act) throws Exception {

        JSONObject rmsAckJsonObj = new JSONObject();

        rmsAckJsonObj.put("status", act.status);
        rmsAckJsonObj.put("errorMsg", act.errorMsg);
        rmsAckJsonObj.put("errorCode", act.errorCode);
        rmsAckJsonObj.put("warning" , convertWarningsToJson(act.warning));
        rmsAckJsonObj.put(TOPICS_LIST_KEY, convertTopicsListAckToJson(act.topics));

        return rmsAckJsonObj;
    }

    private static JSONArray convertTopicsListAckToJson(FIZZPFetchTopics.FIZZTopicsP[] topics) throws Exception{

        JSONArray topicArrAckJson = new JSONArray();
        JSONObject eachTopicJsonObject;

        // Topics keep their source order, and an empty array gives an empty JSONArray. A null
        // array throws NullPointerException.
        for (FIZZPFetchTopics.FIZZTopicsP act : topics) {
            eachTopicJsonObject = convertTopicAckToJson(act);
            topicArrAckJson.put(eachTopicJsonObject);
        }
        return topicArrAckJson;
    }

    private static JSONObject convertTopicAckToJson(FIZZPFetchTopics.FIZZTopicsP topic) throws Exception{
        JSONObject eachTopicJsonObject = new JSONObject();

        // Proto fields are renamed on output: id becomes topicId and url becomes topicInfoUrl.
        eachTopicJsonObject.put(TOPIC_ID_KEY, topic.id);
        eachTopicJsonObject.put(TOPIC_TITLE_KEY, topic.title);
        eachTopicJsonObject.put(TOPIC_TYPE_KEY, topic.type);
        // The flag is written as the integer 1 or 0, not a JSON boolean, so a public topic yields
        // "topicIsPublic":1 and readers must compare against numbers.
        eachTopicJsonObject.put(TOPIC_IS_PUBLIC_KEY, topic.isPublic ? 1 : 0);
        eachTopicJsonObject.put(TOPIC_INFO_URL_KEY, topic.url);

        return eachTopicJsonObject;
    }

}
