package com.syravel.sdk.core.test.mock.generator.topicitem;

import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds topic item JSON strings for tests. Every variant starts from generateMockTopicItems and
 * then alters only the first numberOfItemsAffected items, at indexes 0 to n-1, whose ids are "1"
 * to "n".
 */
public class FIZZMockGeneratorTopicItem {

    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IS_PUBLIC = "isPublic";
    private static final String KEY_ITEMS = "items";

    private static final String KEY_ITEMS_ID = "id";
    private static final String KEY_ITEMS_ITEM_INFO = "itemInfo";
    private static final String KEY_ITEMS_ITEM_INFO_CUSTOM_DATA = "customData";
    private static final String KEY_ITEMS_ITEM_INFO_ENABLED_ON = "enabledOn";
    private static final String KEY_ITEMS_ITEM_INFO_ENABLED_ON_ANDROID = "android";
    private static final String KEY_ITEMS_ITEM_INFO_ENABLED_ON_IOS = "ios";
    private static final String KEY_ITEMS_ITEM_INFO_TITLE = "title";
    private static final String KEY_ITEMS_ITEM_INFO_DESCRIPTION = "description";
    private static final String KEY_ITEMS_ITEM_INFO_MIN_CLIENT_VERSION = "minClientVersion";
    private static final String KEY_ITEMS_ITEM_INFO_MAX_CLIENT_VERSION = "maxClientVersion";


    private static final String KEY_ITEMS_SORT_ORDER = "sort_order";
    private static final String KEY_ITEMS_START_AT = "start_at";
    private static final String KEY_ITEMS_END_AT = "end_at";


    public static final String DEFAULT_EN_TITLE = "Test News";
    public static final String DEFAULT_EN_DESCRIPTION = "Test News";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, so timeInUTC is treated as milliseconds.
     */
    private static final long TIME_IN_DAY = 86400000L;


    /**
     * Each item is active at timeInUTC: with timeInUTC = 1,000,000,000 it starts at 913,600,000
     * and ends at 1,086,400,000. An itemCount of zero or less gives an empty items array.
     */
    private static JSONObject generateMockTopicItems(String topicId, int itemCount, long timeInUTC)
    {
        JSONObject mockObject = new JSONObject();
        try {
            mockObject.put(KEY_TYPE, FIZZSDKEnums.FIZZTopicType.UserTopic);
            mockObject.put(KEY_ID, topicId);
            mockObject.put(KEY_TITLE, "News");
            mockObject.put(KEY_IS_PUBLIC, true);
            JSONArray items = new JSONArray();
            for(int i = 0; i < itemCount; i++)
            {
                JSONObject itemObject = new JSONObject();
                // Ids are 1-based strings, "1" to itemCount, and are the same across every variant
                // built with the same count.
                itemObject.put(KEY_ITEMS_ID,  String.valueOf(i + 1));
                JSONObject itemInfo = new JSONObject();
                itemInfo.put(KEY_ITEMS_ITEM_INFO_CUSTOM_DATA, "User Specific String Data!");
                JSONObject enabledOn = new JSONObject();
                enabledOn.put(KEY_ITEMS_ITEM_INFO_ENABLED_ON_ANDROID, true);
                enabledOn.put(KEY_ITEMS_ITEM_INFO_ENABLED_ON_IOS, true);
                itemInfo.put(KEY_ITEMS_ITEM_INFO_ENABLED_ON, enabledOn);

                JSONObject title = new JSONObject();
                // The "en" text matches DEFAULT_EN_TITLE and DEFAULT_EN_DESCRIPTION only because
                // the literals are equal; change them together.
                title.put("en", "Test News");
                title.put("bs-Latn", "Test vijest");
                title.put("bg", "Тест новини");

                itemInfo.put(KEY_ITEMS_ITEM_INFO_TITLE, title);

                JSONObject descriptions = new JSONObject();
                descriptions.put("en", "Test News");
                descriptions.put("bs-Latn", "Test vijest");
                descriptions.put("bg", "Тест новини");

                itemInfo.put(KEY_ITEMS_ITEM_INFO_DESCRIPTION, descriptions);
                // The default version range is "0.1" to "0.99"; the min and max variants below are
                // measured against these values.
                itemInfo.put(KEY_ITEMS_ITEM_INFO_MIN_CLIENT_VERSION, "0.1");
                itemInfo.put(KEY_ITEMS_ITEM_INFO_MAX_CLIENT_VERSION, "0.99");

                itemObject.put(KEY_ITEMS_ITEM_INFO, itemInfo);
                itemObject.put(KEY_ITEMS_START_AT, timeInUTC - TIME_IN_DAY);
                itemObject.put(KEY_ITEMS_END_AT, timeInUTC + TIME_IN_DAY);
                // Every item has the same sort order, so it cannot tell items apart.
                itemObject.put(KEY_ITEMS_SORT_ORDER, 1.0);

                items.put(itemObject);
            }
            mockObject.put(KEY_ITEMS, items);
        } catch (JSONException e) {
            // The exception is printed and swallowed, so callers get whatever was built before the
            // failure.
            e.printStackTrace();
        }
        return mockObject;
    }

    /**
     * This will generate a valid Items list for the topic
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total valid item count
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock
     */
    public static String getValidMockItems(String topicId, int itemsCount, long timeInUTC)
    {
        // With no changes applied, every item is active at timeInUTC, enabled on both platforms
        // and inside the default version range.
        return generateMockTopicItems(topicId, itemsCount, timeInUTC).toString();
    }

    /**
     * This will generate a invalid item list for the topic with invalid starting date
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected that have wrong startAt data
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with invalid startAt
     */
    public static String getTopicItemInvalidStartDate(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray items = mockObject.getJSONArray(KEY_ITEMS);
            // If numberOfItemsAffected exceeds itemsCount, getJSONObject throws; the earlier items
            // keep their changes and the string is still returned.
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = items.getJSONObject(i);
                // The window starts one day after timeInUTC and ends two days after it, so it has
                // not begun yet: with timeInUTC = 1,000,000,000 it runs from 1,086,400,000 to
                // 1,172,800,000.
                itemObject.put(KEY_ITEMS_START_AT, timeInUTC + TIME_IN_DAY);
                itemObject.put(KEY_ITEMS_END_AT, timeInUTC + TIME_IN_DAY * 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockObject.toString();
    }


    /**
     * This will generate a invalid item list for the topic with invalid ending date
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected that have wrong endAt data
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with invalid endAt
     */
    public static String getTopicItemInvalidEndDate(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray items = mockObject.getJSONArray(KEY_ITEMS);
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = items.getJSONObject(i);
                // The window ended one day before timeInUTC: with timeInUTC = 1,000,000,000 it
                // runs from 826,800,000 to 913,600,000.
                itemObject.put(KEY_ITEMS_START_AT, timeInUTC - TIME_IN_DAY * 2);
                itemObject.put(KEY_ITEMS_END_AT, timeInUTC - TIME_IN_DAY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockObject.toString();
    }


    /**
     * This will generate a invalid item list for the topic with the starting date time after the ending date time
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected that have wrong startAt and endAt data
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with startAt date > endAt date
     */
    public static String getTopicItemInvalidStartEndDate(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray items = mockObject.getJSONArray(KEY_ITEMS);
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = items.getJSONObject(i);
                // Start is two days after end, so the window is inverted even though it spans
                // timeInUTC.
                itemObject.put(KEY_ITEMS_START_AT, timeInUTC + TIME_IN_DAY);
                itemObject.put(KEY_ITEMS_END_AT, timeInUTC - TIME_IN_DAY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockObject.toString();
    }


    /**
     * This will generate a invalid item list for the topic which disables the feature
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected that have wrong platform features
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with platform disabled
     */
    public static String getTopicItemPlatformDisabled(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray itemsArray = mockObject.getJSONArray(KEY_ITEMS);
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                JSONObject itemInfo = itemObject.getJSONObject(KEY_ITEMS_ITEM_INFO);
                JSONObject enabledOn = itemInfo.getJSONObject(KEY_ITEMS_ITEM_INFO_ENABLED_ON);
                // Only the android flag is cleared; ios stays true.
                enabledOn.put(KEY_ITEMS_ITEM_INFO_ENABLED_ON_ANDROID, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mockObject.toString();
    }

    /**
     * This will generate a invalid item list for the topic which disables the feature by removing
     * the platform key in the enabledOn JSON
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected that have wrong platform features
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with no key found for platform
     */
    public static String getTopicItemPlatformKeyNotFound(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray itemsArray = mockObject.getJSONArray(KEY_ITEMS);
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                JSONObject itemInfo = itemObject.getJSONObject(KEY_ITEMS_ITEM_INFO);
                JSONObject enabledOn = itemInfo.getJSONObject(KEY_ITEMS_ITEM_INFO_ENABLED_ON);
                // Only the android key is removed, so a missing key is tested apart from a false
                // value; ios stays true.
                enabledOn.remove(KEY_ITEMS_ITEM_INFO_ENABLED_ON_ANDROID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mockObject.toString();
    }

    /**
     * This will generate a invalid item list for the topic with min version higher than the one
     * installed currently
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected that have higher min Version than the one installed
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with higher min version
     */
    public static String getTopicItemHigherMinVersion(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray itemsArray = mockObject.getJSONArray(KEY_ITEMS);
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                JSONObject itemInfo = itemObject.getJSONObject(KEY_ITEMS_ITEM_INFO);
                // Raises min from "0.1" to "1.0", which is also above the default max of "0.99".
                itemInfo.put(KEY_ITEMS_ITEM_INFO_MIN_CLIENT_VERSION, "1.0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockObject.toString();
    }



    /**
     * This will generate a invalid item list for the topic with max version lesser than the one
     * installed currently
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected that have lesser than the one installed
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with lesser max version
     */
    public static String getTopicItemLesserMaxVersion(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray itemsArray = mockObject.getJSONArray(KEY_ITEMS);
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                JSONObject itemInfo = itemObject.getJSONObject(KEY_ITEMS_ITEM_INFO);
                // Lowers max from "0.99" to "0.1", equal to the default min.
                itemInfo.put(KEY_ITEMS_ITEM_INFO_MAX_CLIENT_VERSION, "0.1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockObject.toString();
    }



    /**
     * This will generate a valid Items list for the topic where certain number of items are updated
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with updated items
     */
    public static String getUpdatedMockItems(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray itemsArray = mockObject.getJSONArray(KEY_ITEMS);
            for(int i = 0; i < numberOfItemsAffected; i++)
            {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                JSONObject itemInfo = itemObject.getJSONObject(KEY_ITEMS_ITEM_INFO);
                JSONObject title = itemInfo.getJSONObject(KEY_ITEMS_ITEM_INFO_TITLE);
                // Only the "en" text changes; other locales and the ids stay the same, so the same
                // items appear updated rather than new.
                title.put("en", "Test News NEW");

                JSONObject description = itemInfo.getJSONObject(KEY_ITEMS_ITEM_INFO_DESCRIPTION);
                description.put("en", "Test News NEW");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockObject.toString();
    }


    /**
     * This will generate a valid Items list for the topic where certain number of items are deleted from the list
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with items deleted
     */
    public static String getDeletedMockItems(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        JSONObject mockObject = generateMockTopicItems(topicId, itemsCount, timeInUTC);
        try {
            JSONArray itemsArray = mockObject.getJSONArray(KEY_ITEMS);
            JSONArray newItems = new JSONArray();
            // The bound is itemsCount, not the array length. The first numberOfItemsAffected items
            // are dropped, and a value at or above itemsCount leaves an empty list. A negative
            // value makes get(-1) throw, and the full list is kept.
            for(int i = numberOfItemsAffected; i < itemsCount; i++)
            {
                newItems.put(itemsArray.get(i));
            }

            // Replaces the original array so the dropped items are absent from the output.
            mockObject.put(KEY_ITEMS, newItems);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockObject.toString();
    }


    /**
     * This will generate a valid Items list for the topic where certain number of items are added to the list
     *
     * @param topicId The topic for which the items list is to be generated
     * @param itemsCount Total item count
     * @param numberOfItemsAffected Number of items affected
     * @param timeInUTC Current time in UTC for chnaging date
     * @return Returns a valid item list mock with items added
     */
    public static String getNewMockItems(String topicId, int itemsCount, int numberOfItemsAffected, long timeInUTC)
    {
        // The added items take the next ids. With itemsCount 3 and 2 affected, ids run "1" to "5",
        // and the first three match getValidMockItems with the same arguments.
        int totalItems = itemsCount + numberOfItemsAffected;
        JSONObject mockObject = generateMockTopicItems(topicId, totalItems, timeInUTC);
        return mockObject.toString();
    }


}
