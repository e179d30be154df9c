/*
 * Stores topics, user topic items, sticker pack items and stickers in four tables (FIZZTopics,
 * FIZZUserTopicItem, FIZZStickerPackItem, FIZZSticker) through the helper reached by
 * getFizzManager().getDBManager().getFIZZDBHelper(). On the write path, each save or update method
 * builds a FIZZContentValuePlatform keyed by the column-name constants, turning maps and lists
 * into JSON text first. On the read path, rows come back as a JSONArray of JSONObjects and are
 * reshaped in place: column values are copied under the model's key names, stored JSON text is
 * parsed back into objects or arrays, and item-specific fields are nested under
 * ITEM_ITEM_INFO_KEY. create picks a mock subclass when the test helper reports a mocking build
 * and then calls init. The column-name constants are used both for writing columns and for reading
 * fetched rows, so changing one affects both paths.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.models.topic.FIZZStickerImpl;
import com.syravel.sdk.core.models.topic.FIZZStickerPackItemImpl;
import com.syravel.sdk.core.models.topic.FIZZTopic;
import com.syravel.sdk.core.models.topic.FIZZTopicItemImpl;
import com.syravel.sdk.core.test.mock.manager.databse.topicitem.FIZZMockTopicDBHandler;
import com.syravel.sdk.core.test.util.FIZZTestHelper;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Has no fields of its own beyond the static column names; every method delegates storage to the
 * shared DB helper and only converts between model objects, content values and JSON rows.
 */
public class FIZZTopicDBHandler extends FIZZObject {

    /**
     * Column names of the FIZZTopics table; fetched rows use these same strings as their JSON
     * keys.
     */
    public static String FIZZ_DB_TOPIC_ID_KEY = "topicId";
    public static String FIZZ_DB_TOPIC_TITLE_KEY = "topicTitle";
    public static String FIZZ_DB_TOPIC_TYPE_KEY = "topicType";
    public static String FIZZ_DB_TOPIC_INFO_URL_KEY = "topicInfoUrl";
    public static String FIZZ_DB_TOPIC_IS_PUBLIC_KEY = "topicIsPublic";

    /**
     * Item columns; topicItemId, sort order, start time, end time and description are written by
     * both the user topic item and the sticker pack item methods, while title, client versions,
     * enabled-on and custom data are written only for user topic items.
     */
    public static String FIZZ_DB_TOPIC_ITEM_ID_KEY = "topicItemId";
    public static String FIZZ_DB_ITEM_SORT_ORDER_KEY = "itemSortOrder";
    public static String FIZZ_DB_ITEM_START_TIME_KEY = "itemStartTime";
    public static String FIZZ_DB_ITEM_END_TIME_KEY = "itemEndTime";
    public static String FIZZ_DB_ITEM_TITLE_KEY = "itemTitle";
    public static String FIZZ_DB_ITEM_DESCRIPTION_KEY = "itemDescription";
    public static String FIZZ_DB_ITEM_MIN_CLIENT_VERSION_KEY = "itemMinClientVersion";
    public static String FIZZ_DB_ITEM_MAX_CLIENT_VERSION_KEY = "itemMaxClientVersion";
    public static String FIZZ_DB_ITEM_ENABLED_ON_KEY = "itemEnabledOn";
    public static String FIZZ_DB_ITEM_CUSTOM_DATA_KEY = "itemCustomData";

    /**
     * Columns written only by the sticker pack item methods; the title image lists are stored as
     * JSON array text.
     */
    public static String FIZZ_DB_ITEM_NAME_KEY = "itemName";
    public static String FIZZ_DB_ITEM_HD_TITLE_IMAGES_KEY = "itemHDTitleImages";
    public static String FIZZ_DB_ITEM_SD_TITLE_IMAGES_KEY = "itemSDTitleImages";
    public static String FIZZ_DB_ITEM_HD_ZIP_URL_KEY = "itemHDZipUrl";
    public static String FIZZ_DB_ITEM_SD_ZIP_URL_KEY = "itemSDZipUrl";
    public static String FIZZ_DB_ITEM_STICKER_COUNT_KEY = "itemStickerCount";
    public static String FIZZ_DB_ITEM_STICKER_URL_KEY = "itemStickersUrl";

    /**
     * Sticker columns; sticker rows also carry topicId and topicItemId, and the three together
     * identify a sticker for update and delete.
     */
    public static String FIZZ_DB_STICKER_ID_KEY = "stickerId";
    public static String FIZZ_DB_STICKER_NAME_KEY = "stickerName";
    public static String FIZZ_DB_STICKER_POSITION_KEY = "stickerPosition";
    public static String FIZZ_DB_STICKER_TAGS_KEY = "stickerTags";
    public static String FIZZ_DB_STICKER_HD_IMAGES_KEY = "stickerHDImages";
    public static String FIZZ_DB_STICKER_SD_IMAGES_KEY = "stickerSDImages";
    public static String FIZZ_DB_STICKER_START_TIME_KEY = "stickerStartTime";
    public static String FIZZ_DB_STICKER_END_TIME_KEY = "stickerEndTime";

    // Factory
    protected FIZZTopicDBHandler(int sdkId) {
        // Protected, so instances come from create or from a subclass such as the mock handler.
        super(sdkId);
    }

    /**
     * Chooses the concrete class at runtime, so callers always receive a FIZZTopicDBHandler
     * reference whether or not the build is mocking.
     */
    public static FIZZTopicDBHandler create(int sdkId) {
        FIZZTopicDBHandler topicDBHandler;
        if (FIZZTestHelper.getInstance().isMockingBuild()) {
            topicDBHandler = new FIZZMockTopicDBHandler(sdkId);
        } else {
            topicDBHandler = new FIZZTopicDBHandler(sdkId);
        }
        // init is called on whichever instance was chosen, so an override in a subclass runs
        // before the handler is handed out.
        topicDBHandler.init();
        return topicDBHandler;
    }

    /**
     * Empty here; create still calls it so subclasses can hook setup.
     */
    @Override
    protected void init() {
        //Nothing to do here for now
    }

    // Topics
    void saveTopic(FIZZTopic data) {
        // Inserts one FIZZTopics row, including the topic id that the update, delete and getTopic
        // methods later match on.
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_TOPIC_ID_KEY, data.getTopicId());
        values.put(FIZZ_DB_TOPIC_TITLE_KEY, data.getTitle());
        // The type is stored as the value returned by getValue() rather than as the object itself,
        // so readers get that raw value back.
        values.put(FIZZ_DB_TOPIC_TYPE_KEY, data.getType().getValue());
        // The boolean is stored as the integer 1 or 0, and getTopic returns that integer, not a
        // boolean.
        values.put(FIZZ_DB_TOPIC_IS_PUBLIC_KEY, data.isPublic() ? 1 : 0);
        values.put(FIZZ_DB_TOPIC_INFO_URL_KEY, data.getInfoUrl());
        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZTopics", values, null);
    }

    /**
     * Matches the row by topicId alone; the id is not put into values, so the row keeps its key
     * and only title, type, visibility and info URL change.
     */
    void updateTopic(FIZZTopic data) {
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_TOPIC_TITLE_KEY, data.getTitle());
        values.put(FIZZ_DB_TOPIC_TYPE_KEY, data.getType().getValue());
        values.put(FIZZ_DB_TOPIC_IS_PUBLIC_KEY, data.isPublic() ? 1 : 0);
        values.put(FIZZ_DB_TOPIC_INFO_URL_KEY, data.getInfoUrl());
        getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZTopics", new String[]{FIZZ_DB_TOPIC_ID_KEY}, new String[]{data.getTopicId()}, values, null);
    }

    /**
     * Touches only FIZZTopics; items and stickers of the topic have their own delete methods that
     * are keyed by topicId.
     */
    void deleteTopic(FIZZTopic data) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZTopics",
                FIZZ_DB_TOPIC_ID_KEY, data.getTopicId());
    }

    /**
     * Clears the whole FIZZTopics table, not just one topic.
     */
    void deleteAllTopics() {
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZTopics");
    }

    /**
     * Returns the matching rows unchanged, with the column names as keys; the array may be empty,
     * and unlike the item getters, no keys are renamed.
     */
    JSONArray getTopic(String topicId) {
        JSONArray array = getFizzManager().getDBManager().getFIZZDBHelper()
                .fetchAllRecords("FIZZTopics", FIZZ_DB_TOPIC_ID_KEY, new String[]{topicId});
        return array;
    }

    /**
     * The only public getter; it returns every topic row, again with the raw column keys.
     */
    public JSONArray getAllTopics() {
        JSONArray array = getFizzManager().getDBManager().getFIZZDBHelper()
                .fetchAllRecords("FIZZTopics");
        return array;
    }

    // User Topic Item
    void saveUserTopicItem(FIZZTopicItemImpl data) {
        // Inserts one user topic item row keyed by topicId and itemId; the three maps are stored
        // as JSON object text because a column holds a single value.
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_TOPIC_ID_KEY, data.getTopicId());
        values.put(FIZZ_DB_TOPIC_ITEM_ID_KEY, data.getItemId());
        values.put(FIZZ_DB_ITEM_SORT_ORDER_KEY, data.getSortOrder());
        values.put(FIZZ_DB_ITEM_START_TIME_KEY, data.getStartTime());
        values.put(FIZZ_DB_ITEM_END_TIME_KEY, data.getEndTime());
        values.put(FIZZ_DB_ITEM_MIN_CLIENT_VERSION_KEY, data.getMinClientVersion());
        values.put(FIZZ_DB_ITEM_MAX_CLIENT_VERSION_KEY, data.getMaxClientVersion());
        values.put(FIZZ_DB_ITEM_CUSTOM_DATA_KEY, data.getCustomData());

        // Each map becomes JSON object text, for example titles {"en":"Hi"} is stored as the text
        // {"en":"Hi"}; getUserTopicItems parses it back with JSONTokener.
        String titleString = hashMapStringToJsonObject(data.getTitles()).toString();
        String descriptionString = hashMapStringToJsonObject(data.getDescriptions()).toString();
        String enabledOnString = hashMapBooleanToJsonObject(data.getEnabledOnVersion()).toString();

        values.put(FIZZ_DB_ITEM_TITLE_KEY, titleString);
        values.put(FIZZ_DB_ITEM_DESCRIPTION_KEY, descriptionString);
        values.put(FIZZ_DB_ITEM_ENABLED_ON_KEY, enabledOnString);

        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZUserTopicItem", values, null);
    }

    /**
     * Matches on the pair (topicId, itemId), which is not rewritten; every other column is
     * replaced with the item's current values.
     */
    void updateUserTopicItem(FIZZTopicItemImpl data) {
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_ITEM_SORT_ORDER_KEY, data.getSortOrder());
        values.put(FIZZ_DB_ITEM_START_TIME_KEY, data.getStartTime());
        values.put(FIZZ_DB_ITEM_END_TIME_KEY, data.getEndTime());
        values.put(FIZZ_DB_ITEM_MIN_CLIENT_VERSION_KEY, data.getMinClientVersion());
        values.put(FIZZ_DB_ITEM_MAX_CLIENT_VERSION_KEY, data.getMaxClientVersion());
        values.put(FIZZ_DB_ITEM_CUSTOM_DATA_KEY, data.getCustomData());
        String titleString = hashMapStringToJsonObject(data.getTitles()).toString();
        String descriptionString = hashMapStringToJsonObject(data.getDescriptions()).toString();
        String enabledOnString = hashMapBooleanToJsonObject(data.getEnabledOnVersion()).toString();
        values.put(FIZZ_DB_ITEM_TITLE_KEY, titleString);
        values.put(FIZZ_DB_ITEM_DESCRIPTION_KEY, descriptionString);
        values.put(FIZZ_DB_ITEM_ENABLED_ON_KEY, enabledOnString);
        getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZUserTopicItem", new String[]{FIZZ_DB_TOPIC_ID_KEY, FIZZ_DB_TOPIC_ITEM_ID_KEY}, new String[]{data.getTopicId(), data.getItemId()}, values, null);
    }

    /**
     * Removes only the row matching both topicId and itemId.
     */
    void deleteUserTopicItem(FIZZTopicItemImpl data) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZUserTopicItem",
                new String[]{FIZZ_DB_TOPIC_ID_KEY, FIZZ_DB_TOPIC_ITEM_ID_KEY},
                new String[]{data.getTopicId(), data.getItemId()});
    }

    /**
     * Removes every user topic item of the given topic, whatever its itemId.
     */
    void deleteAllUserTopicItems(String topicId) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZUserTopicItem",
                FIZZ_DB_TOPIC_ID_KEY, topicId);
    }

    /**
     * Fetches the topic's rows and reshapes each one in place into the layout the model keys
     * expect, then returns the same array.
     */
    JSONArray getUserTopicItems(String topicId) {
        JSONArray array = getFizzManager().getDBManager().getFIZZDBHelper()
                .fetchAllRecords("FIZZUserTopicItem", FIZZ_DB_TOPIC_ID_KEY, new String[]{topicId});
        try {
            for (int i=0; i<array.length(); i++) {
                JSONObject topicItem = array.getJSONObject(i);
                // Copies values under the model key names without removing the column keys, so
                // each row ends up holding both names.
                replaceDataWithUpdateKey(topicItem, FIZZ_DB_TOPIC_ITEM_ID_KEY, FIZZTopicItemImpl.ITEM_ID_KEY);
                replaceDataWithUpdateKey(topicItem, FIZZ_DB_ITEM_SORT_ORDER_KEY, FIZZTopicItemImpl.ITEM_SORT_ORDER_KEY);
                replaceDataWithUpdateKey(topicItem, FIZZ_DB_ITEM_START_TIME_KEY, FIZZTopicItemImpl.ITEM_START_AT_KEY);
                replaceDataWithUpdateKey(topicItem, FIZZ_DB_ITEM_END_TIME_KEY, FIZZTopicItemImpl.ITEM_END_AT_KEY);

                // The empty info object is attached before it is filled; put keeps a reference, so
                // the later puts into json appear inside topicItem.
                JSONObject json = new JSONObject();
                topicItem.put(FIZZTopicItemImpl.ITEM_ITEM_INFO_KEY, json);
                // Client versions and custom data go only into the nested info object, not the top
                // level of the row.
                updateDataWithUpdateKey(topicItem, json, FIZZ_DB_ITEM_MIN_CLIENT_VERSION_KEY, FIZZTopicItemImpl.USER_TOPIC_ITEM_MIN_CLIENT_VERSION_KEY);
                updateDataWithUpdateKey(topicItem, json, FIZZ_DB_ITEM_MAX_CLIENT_VERSION_KEY, FIZZTopicItemImpl.USER_TOPIC_ITEM_MAX_CLIENT_VERSION_KEY);
                updateDataWithUpdateKey(topicItem, json, FIZZ_DB_ITEM_CUSTOM_DATA_KEY, FIZZTopicItemImpl.USER_TOPIC_ITEM_CUSTOM_DATA_KEY);

                // getString throws if a column is absent, and the casts throw if the stored text
                // is not a JSON object; either case falls to the catch below.
                String titleString = topicItem.getString(FIZZ_DB_ITEM_TITLE_KEY);
                JSONObject titleJsonObject = (JSONObject) new JSONTokener(titleString).nextValue();
                String descriptionString = topicItem.getString(FIZZ_DB_ITEM_DESCRIPTION_KEY);
                JSONObject descriptionJsonObject = (JSONObject) new JSONTokener(descriptionString).nextValue();
                String enabledOnString = topicItem.getString(FIZZ_DB_ITEM_ENABLED_ON_KEY);
                JSONObject enabledOnObject = (JSONObject) new JSONTokener(enabledOnString).nextValue();

                // The parsed title, description and enabled-on objects are nested in the info
                // object, reversing the serialization done in save and update.
                json.put(FIZZTopicItemImpl.USER_TOPIC_ITEM_TITLE_KEY, titleJsonObject);
                json.put(FIZZTopicItemImpl.USER_TOPIC_ITEM_DESCRIPTION_KEY, descriptionJsonObject);
                json.put(FIZZTopicItemImpl.USER_TOPIC_ITEM_ENABLED_ON_KEY, enabledOnObject);
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
        return array;
    }

    // Sticker Pack Item
    void saveStickerPackItem(FIZZStickerPackItemImpl data) {
        // Inserts one sticker pack row keyed by topicId and itemId; the HD and SD title image
        // lists become JSON array text.
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_TOPIC_ID_KEY, data.getTopicId());
        values.put(FIZZ_DB_TOPIC_ITEM_ID_KEY, data.getItemId());
        values.put(FIZZ_DB_ITEM_SORT_ORDER_KEY, data.getSortOrder());
        values.put(FIZZ_DB_ITEM_START_TIME_KEY, data.getStartTime());
        values.put(FIZZ_DB_ITEM_END_TIME_KEY, data.getEndTime());

        values.put(FIZZ_DB_ITEM_NAME_KEY, data.getName());
        values.put(FIZZ_DB_ITEM_DESCRIPTION_KEY, data.getDescription());
        // A list such as ["a.png","b.png"] is stored as that array text; getStickerPackItems
        // parses it back into a JSONArray.
        values.put(FIZZ_DB_ITEM_HD_TITLE_IMAGES_KEY, stringArrayToJsonArray(data.getHDTitleImages()).toString());
        values.put(FIZZ_DB_ITEM_SD_TITLE_IMAGES_KEY, stringArrayToJsonArray(data.getSDTitleImages()).toString());
        values.put(FIZZ_DB_ITEM_HD_ZIP_URL_KEY, data.getHDZipUrl());
        values.put(FIZZ_DB_ITEM_SD_ZIP_URL_KEY, data.getSDZipUrl());
        values.put(FIZZ_DB_ITEM_STICKER_COUNT_KEY, data.getStickerCount());
        values.put(FIZZ_DB_ITEM_STICKER_URL_KEY, data.getStickersUrl());

        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZStickerPackItem", values, null);
    }

    /**
     * Unlike the other updates, this also writes topicId and itemId into values; they equal the
     * match values, so the key stays the same.
     */
    void updateStickerPackItem(FIZZStickerPackItemImpl data) {
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_TOPIC_ID_KEY, data.getTopicId());
        values.put(FIZZ_DB_TOPIC_ITEM_ID_KEY, data.getItemId());
        values.put(FIZZ_DB_ITEM_SORT_ORDER_KEY, data.getSortOrder());
        values.put(FIZZ_DB_ITEM_START_TIME_KEY, data.getStartTime());
        values.put(FIZZ_DB_ITEM_END_TIME_KEY, data.getEndTime());

        values.put(FIZZ_DB_ITEM_NAME_KEY, data.getName());
        values.put(FIZZ_DB_ITEM_DESCRIPTION_KEY, data.getDescription());
        values.put(FIZZ_DB_ITEM_HD_TITLE_IMAGES_KEY, stringArrayToJsonArray(data.getHDTitleImages()).toString());
        values.put(FIZZ_DB_ITEM_SD_TITLE_IMAGES_KEY, stringArrayToJsonArray(data.getSDTitleImages()).toString());
        values.put(FIZZ_DB_ITEM_HD_ZIP_URL_KEY, data.getHDZipUrl());
        values.put(FIZZ_DB_ITEM_SD_ZIP_URL_KEY, data.getSDZipUrl());
        values.put(FIZZ_DB_ITEM_STICKER_COUNT_KEY, data.getStickerCount());
        values.put(FIZZ_DB_ITEM_STICKER_URL_KEY, data.getStickersUrl());
        getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZStickerPackItem",
                new String[]{FIZZ_DB_TOPIC_ID_KEY, FIZZ_DB_TOPIC_ITEM_ID_KEY},
                new String[]{data.getTopicId(), data.getItemId()},
                values, null);
    }

    /**
     * Removes only the row matching both topicId and itemId.
     */
    void deleteStickerPackItem(FIZZStickerPackItemImpl data) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZStickerPackItem",
                new String[]{FIZZ_DB_TOPIC_ID_KEY, FIZZ_DB_TOPIC_ITEM_ID_KEY},
                new String[]{data.getTopicId(), data.getItemId()});
    }

    /**
     * Removes every sticker pack row of the topic.
     */
    void deleteAllStickerPacksItems(String topicId) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZStickerPackItem",
                FIZZ_DB_TOPIC_ID_KEY, topicId);
    }

    /**
     * Fetches the topic's sticker pack rows and reshapes them like getUserTopicItems, with
     * pack-specific fields nested under the info key.
     */
    JSONArray getStickerPackItems(String topicId) {
        JSONArray array = getFizzManager().getDBManager().getFIZZDBHelper()
                .fetchAllRecords("FIZZStickerPackItem", FIZZ_DB_TOPIC_ID_KEY, new String[]{topicId});
        try {
            for (int i=0; i<array.length(); i++) {
                JSONObject stickerPackItem = array.getJSONObject(i);
                replaceDataWithUpdateKey(stickerPackItem, FIZZ_DB_TOPIC_ITEM_ID_KEY, FIZZStickerPackItemImpl.ITEM_ID_KEY);
                replaceDataWithUpdateKey(stickerPackItem, FIZZ_DB_ITEM_SORT_ORDER_KEY, FIZZStickerPackItemImpl.ITEM_SORT_ORDER_KEY);
                replaceDataWithUpdateKey(stickerPackItem, FIZZ_DB_ITEM_START_TIME_KEY, FIZZStickerPackItemImpl.ITEM_START_AT_KEY);
                replaceDataWithUpdateKey(stickerPackItem, FIZZ_DB_ITEM_END_TIME_KEY, FIZZStickerPackItemImpl.ITEM_END_AT_KEY);

                JSONObject json = new JSONObject();
                // The info key constant used here comes from FIZZTopicItemImpl even though these
                // rows are sticker packs.
                stickerPackItem.put(FIZZTopicItemImpl.ITEM_ITEM_INFO_KEY, json);
                // Name, description, zip URLs, sticker count and stickers URL are copied into the
                // nested info object; the originals stay at the top level of the row.
                updateDataWithUpdateKey(stickerPackItem, json, FIZZ_DB_ITEM_NAME_KEY, FIZZStickerPackItemImpl.STICKER_PACK_NAME_KEY);
                updateDataWithUpdateKey(stickerPackItem, json, FIZZ_DB_ITEM_DESCRIPTION_KEY, FIZZStickerPackItemImpl.STICKER_PACK_DESCRIPTION_KEY);
                updateDataWithUpdateKey(stickerPackItem, json, FIZZ_DB_ITEM_HD_ZIP_URL_KEY, FIZZStickerPackItemImpl.STICKER_PACK_HD_ZIP_KEY);
                updateDataWithUpdateKey(stickerPackItem, json, FIZZ_DB_ITEM_SD_ZIP_URL_KEY, FIZZStickerPackItemImpl.STICKER_PACK_SD_ZIP_KEY);
                updateDataWithUpdateKey(stickerPackItem, json, FIZZ_DB_ITEM_STICKER_COUNT_KEY, FIZZStickerPackItemImpl.STICKER_PACK_STICKER_COUNT_KEY);
                updateDataWithUpdateKey(stickerPackItem, json, FIZZ_DB_ITEM_STICKER_URL_KEY, FIZZStickerPackItemImpl.STICKER_PACK_STICKER_URL_KEY);

                // The stored title image text is parsed back; a value that is not a JSON array
                // makes the cast throw, which ends the loop through the catch.
                String hdMugshotString = stickerPackItem.getString(FIZZ_DB_ITEM_HD_TITLE_IMAGES_KEY);
                JSONArray hdMugshotJsonArray = (JSONArray) new JSONTokener(hdMugshotString).nextValue();

                json.put(FIZZStickerPackItemImpl.STICKER_PACK_HD_MUGSHOT_KEY, hdMugshotJsonArray);

                String sdMugshotString = stickerPackItem.getString(FIZZ_DB_ITEM_SD_TITLE_IMAGES_KEY);
                JSONArray sdMugshotJsonArray = (JSONArray) new JSONTokener(sdMugshotString).nextValue();

                json.put(FIZZStickerPackItemImpl.STICKER_PACK_SD_MUGSHOT_KEY, sdMugshotJsonArray);
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
        return array;
    }

    // Sticker
    void saveSticker(FIZZStickerImpl data) {
        // Inserts one sticker row identified by topicId, topicItemId and stickerId; tags and HD/SD
        // image lists become JSON array text.
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_TOPIC_ID_KEY, data.getTopicId());
        values.put(FIZZ_DB_TOPIC_ITEM_ID_KEY, data.getTopicItemId());
        values.put(FIZZ_DB_STICKER_ID_KEY, data.getStickerId());
        values.put(FIZZ_DB_STICKER_NAME_KEY, data.getName());
        values.put(FIZZ_DB_STICKER_POSITION_KEY, data.getPosition());
        values.put(FIZZ_DB_STICKER_TAGS_KEY, stringArrayToJsonArray(data.getTags()).toString());
        values.put(FIZZ_DB_STICKER_HD_IMAGES_KEY, stringArrayToJsonArray(data.getHDImages()).toString());
        values.put(FIZZ_DB_STICKER_SD_IMAGES_KEY, stringArrayToJsonArray(data.getSDImages()).toString());
        values.put(FIZZ_DB_STICKER_START_TIME_KEY, data.getStartTime());
        values.put(FIZZ_DB_STICKER_END_TIME_KEY, data.getEndTime());
        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZSticker", values, null);
    }

    /**
     * Matches on all three id columns and rewrites the remaining columns; the ids themselves are
     * not changed.
     */
    void updateSticker(FIZZStickerImpl data) {
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put(FIZZ_DB_STICKER_NAME_KEY, data.getName());
        values.put(FIZZ_DB_STICKER_POSITION_KEY, data.getPosition());
        values.put(FIZZ_DB_STICKER_TAGS_KEY, stringArrayToJsonArray(data.getTags()).toString());
        values.put(FIZZ_DB_STICKER_HD_IMAGES_KEY, stringArrayToJsonArray(data.getHDImages()).toString());
        values.put(FIZZ_DB_STICKER_SD_IMAGES_KEY, stringArrayToJsonArray(data.getSDImages()).toString());
        values.put(FIZZ_DB_STICKER_START_TIME_KEY, data.getStartTime());
        values.put(FIZZ_DB_STICKER_END_TIME_KEY, data.getEndTime());
        getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZSticker",
                new String[]{FIZZ_DB_TOPIC_ID_KEY, FIZZ_DB_TOPIC_ITEM_ID_KEY, FIZZ_DB_STICKER_ID_KEY},
                new String[]{data.getTopicId(), data.getTopicItemId(), data.getStickerId()},
                values, null);
    }

    /**
     * Removes only the sticker matching all three ids.
     */
    void deleteSticker(FIZZStickerImpl data) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZSticker",
                new String[]{FIZZ_DB_TOPIC_ID_KEY, FIZZ_DB_TOPIC_ITEM_ID_KEY, FIZZ_DB_STICKER_ID_KEY},
                new String[]{data.getTopicId(), data.getTopicItemId(), data.getStickerId()});
    }

    /**
     * Removes every sticker of one topic item.
     */
    void deleteAllStickers(String topicId, String topicItemId) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZSticker",
                new String[]{FIZZ_DB_TOPIC_ID_KEY, FIZZ_DB_TOPIC_ITEM_ID_KEY},
                new String[]{topicId, topicItemId});
    }

    /**
     * Removes every sticker of the topic across all of its items.
     */
    void deleteAllStickers(String topicId) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZSticker", FIZZ_DB_TOPIC_ID_KEY, topicId);
    }

    /**
     * Builds a parameterised query, so each ? is bound from selectionArgs in the order added:
     * topicId first, then topicItemId.
     */
    JSONArray getStickers(String topicId, String topicItemId) {
        JSONArray array = new JSONArray();
        try {
            ArrayList<String> selectionArgs = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            // The table name is wrapped in single quotes inside the SQL text.
            query.append("SELECT * FROM '").append("FIZZSticker").append("'");
            query.append(" WHERE ").append(FIZZ_DB_TOPIC_ID_KEY).append(" = ? ");
            // String.valueOf on a null id gives the text "null", which is then matched as text
            // rather than as SQL NULL.
            selectionArgs.add(String.valueOf(topicId));
            query.append(" AND ").append(FIZZ_DB_TOPIC_ITEM_ID_KEY).append(" = ? ");
            selectionArgs.add(String.valueOf(topicItemId));

            // If building the query throws, the empty array from the start of the method is
            // returned; if the loop throws, the partly reshaped fetched array is returned.
            array = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query.toString(), selectionArgs);
            for (int i=0; i<array.length(); i++) {
                JSONObject sticker = array.getJSONObject(i);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_ID_KEY, FIZZStickerImpl.STICKER_ID_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_NAME_KEY, FIZZStickerImpl.STICKER_NAME_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_POSITION_KEY, FIZZStickerImpl.STICKER_POSITION_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_START_TIME_KEY, FIZZStickerImpl.STICKER_START_TIME_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_END_TIME_KEY, FIZZStickerImpl.STICKER_END_TIME_KEY);

                // Tags and both image lists are parsed back from JSON array text and stored under
                // the model keys next to the original text columns.
                String stickerTags = sticker.getString(FIZZ_DB_STICKER_TAGS_KEY);
                JSONArray stickerTagsArray = (JSONArray) new JSONTokener(stickerTags).nextValue();
                sticker.put(FIZZStickerImpl.STICKER_TAGS_KEY, stickerTagsArray);

                String hdStickerMugshot = sticker.getString(FIZZ_DB_STICKER_HD_IMAGES_KEY);
                JSONArray hdStickersArray = (JSONArray) new JSONTokener(hdStickerMugshot).nextValue();
                sticker.put(FIZZStickerImpl.STICKER_HD_MUGSHOT_KEY, hdStickersArray);

                String sdStickerMugshot = sticker.getString(FIZZ_DB_STICKER_SD_IMAGES_KEY);
                JSONArray sdStickersArray = (JSONArray) new JSONTokener(sdStickerMugshot).nextValue();
                sticker.put(FIZZStickerImpl.STICKER_SD_MUGSHOT_KEY, sdStickersArray);
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }

        return array;
    }

    /**
     * Looks a sticker up by stickerId alone, ignoring topic and item; if several rows share that
     * id, only the first row the helper returns is used.
     */
    JSONObject getSticker(String stickerId) {
        JSONObject stickerObject = null;
        try {
            ArrayList<String> selectionArgs = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM '").append("FIZZSticker").append("'");
            query.append(" WHERE ").append(FIZZ_DB_STICKER_ID_KEY).append(" = ? ");
            selectionArgs.add(String.valueOf(stickerId));

            JSONArray array = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query.toString(), selectionArgs);
            // Reshapes every fetched row the same way getStickers does, although only the first
            // row is returned.
            for (int i=0; i<array.length(); i++) {
                JSONObject sticker = array.getJSONObject(i);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_ID_KEY, FIZZStickerImpl.STICKER_ID_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_NAME_KEY, FIZZStickerImpl.STICKER_NAME_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_POSITION_KEY, FIZZStickerImpl.STICKER_POSITION_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_START_TIME_KEY, FIZZStickerImpl.STICKER_START_TIME_KEY);
                replaceDataWithUpdateKey(sticker, FIZZ_DB_STICKER_END_TIME_KEY, FIZZStickerImpl.STICKER_END_TIME_KEY);

                String stickerTags = sticker.getString(FIZZ_DB_STICKER_TAGS_KEY);
                JSONArray stickerTagsArray = (JSONArray) new JSONTokener(stickerTags).nextValue();
                sticker.put(FIZZStickerImpl.STICKER_TAGS_KEY, stickerTagsArray);

                String hdStickerMugshot = sticker.getString(FIZZ_DB_STICKER_HD_IMAGES_KEY);
                JSONArray hdStickersArray = (JSONArray) new JSONTokener(hdStickerMugshot).nextValue();
                sticker.put(FIZZStickerImpl.STICKER_HD_MUGSHOT_KEY, hdStickersArray);

                String sdStickerMugshot = sticker.getString(FIZZ_DB_STICKER_SD_IMAGES_KEY);
                JSONArray sdStickersArray = (JSONArray) new JSONTokener(sdStickerMugshot).nextValue();
                sticker.put(FIZZStickerImpl.STICKER_SD_MUGSHOT_KEY, sdStickersArray);
            }

            // No matching row leaves stickerObject null, so callers must treat null as not found.
            if (array.length() > 0) {
                stickerObject = array.getJSONObject(0);
            }

        } catch (Exception ex) {
            FIZZLog.e(ex);
            // Any failure yields null, even when rows were already fetched.
            stickerObject = null;
        }
        return stickerObject;
    }

    /**
     * Copies the value under updateKey and leaves sourceKey in place; if sourceKey is missing, get
     * throws, the error is logged and updateKey stays absent, so the callers' loops keep going.
     */
    private void replaceDataWithUpdateKey(JSONObject stickerData, String sourceKey, String updateKey) {
        try {
            stickerData.put(updateKey, stickerData.get(sourceKey));
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    /**
     * Same copy as replaceDataWithUpdateKey, but the value goes into a separate target object such
     * as the nested info object; the source row keeps its key.
     */
    private void updateDataWithUpdateKey(JSONObject sourceStickerData, JSONObject updateStickerData, String sourceKey, String updateKey) {
        try {
            updateStickerData.put(updateKey, sourceStickerData.get(sourceKey));
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    /**
     * Turns a string map into a JSONObject; a null map throws on entrySet, which is caught and
     * logged, and the result is then the empty object {}.
     */
    private JSONObject hashMapStringToJsonObject(HashMap<String, String> hashMap) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String,String> entry : hashMap.entrySet()) {
                // org.json's put with a null value removes the key, so entries with null values do
                // not appear in the stored text.
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
        return json;
    }

    /**
     * Boolean counterpart of hashMapStringToJsonObject; a null map likewise yields {}.
     */
    private JSONObject hashMapBooleanToJsonObject(HashMap<String, Boolean> hashMap) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String,Boolean> entry : hashMap.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
        return json;
    }

    /**
     * Turns a string list into a JSONArray in list order; a null list throws when iterated, which
     * is logged, and the result is the empty array [].
     */
    private JSONArray stringArrayToJsonArray(List<String> strings) {
        JSONArray json = new JSONArray();
        try {
            for (String string : strings) {
                json.put(string);
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
        return json;
    }
}
