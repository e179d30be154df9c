/*
 * Hands back the parent's stored topic list with a "1" appended to the info URL of each user
 * topic, so a user topic's URL differs from what was saved; other topic types pass through
 * unchanged.
 */
package com.syravel.sdk.core.test.mock.manager.databse.topicitem;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.database.FIZZTopicDBHandler;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FIZZMockTopicDBHandler extends FIZZTopicDBHandler{
    public FIZZMockTopicDBHandler(final int version) {
        super(version);
    }

    @Override
    public JSONArray getAllTopics() {
        JSONArray jsonArray = super.getAllTopics();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FIZZSDKEnums.FIZZTopicType topicType = FIZZSDKEnums.FIZZTopicType.getEnum(jsonObject.getInt(FIZZ_DB_TOPIC_TYPE_KEY));
                if (topicType == FIZZSDKEnums.FIZZTopicType.UserTopic){
                    String url = jsonObject.getString(FIZZ_DB_TOPIC_INFO_URL_KEY);
                    // For example, "abc" becomes "abc1"; the edit is made only on the returned
                    // objects, and nothing here writes it back to the database.
                    url = url+"1";
                    jsonObject.put(FIZZ_DB_TOPIC_INFO_URL_KEY,url);
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop there; entries already edited stay edited, and the
            // partly processed array is still returned.
            FIZZLog.e(e);
        }
        return jsonArray;
    }
}
