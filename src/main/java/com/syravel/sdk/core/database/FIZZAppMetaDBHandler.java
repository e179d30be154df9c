/*
 * Stores app metadata as one flat row in the FIZZAppData table and rebuilds it as nested JSON when
 * loaded. saveFizzAppMeta turns the model into column values and joins the avatar presets into one
 * comma-separated string. getFizzAppMeta reads back only the first stored row and splits such
 * strings into JSON arrays, grouping fields under app, user-room and one-to-one-room objects.
 * deleteFizzAppMeta clears every row. All database work goes through the shared DB helper taken
 * from the FIZZ manager for this instance's id.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_APP_ID_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_APP_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_APP_NAME_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_AVATAR_PRESET_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_AVATAR_URI_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_CDN_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_DEV_META_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_IS_ENABLED_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_ONE_X_ONE_ROOM_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_PERMITTED_ROLES_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_PERMITTED_SETTINGS_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_TRANSLATION_ENABLED_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_USER_LIMIT_KEY;
import static com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl.FIZZ_USER_ROOM_KEY;

/**
 * This class is used for App Meta by saving into DB, deleting and fetching data from DB
 */
class FIZZAppMetaDBHandler extends FIZZObject {

    /**
     * Creates Object of App Meta DB Handler
     * @param fizzId Utilised across Multiple FIZZ Instance
     * @return Instance of App Meta DB Handler
     */
    static FIZZAppMetaDBHandler create(int fizzId) {
        // Create Object of App Meta DB Handler
        FIZZAppMetaDBHandler dbHandler = new FIZZAppMetaDBHandler(fizzId);
        // init runs before the handler is returned, so callers of create always get an initialised
        // object.
        dbHandler.init();
        return dbHandler;
    }

    /**
     * Constructor
     * @param fizzId Utilised across Multiple FIZZ Instance
     */
    private FIZZAppMetaDBHandler(int fizzId) {
        super(fizzId);
    }

    /**
     * Overrides init()
     */
    @Override
    protected void init() {

    }

    /**
     * Saves the FIZZ App Meta data into the database.
     * @param fizzAppMeta FIZZ App Meta object
     */
    void saveFizzAppMeta(FIZZAppMetaImpl fizzAppMeta) {
        // Values to be saved
        FIZZContentValuePlatform contentValuePlatform = new FIZZContentValuePlatform();
        // Each column is named by the same key that getFizzAppMeta uses in its JSON, so loading
        // can copy values across key for key.
        contentValuePlatform.put(FIZZ_CDN_KEY, fizzAppMeta.getPublicCDN());
        // The boolean is stored as the integer 1 or 0, and getFizzAppMeta copies that stored value
        // back unchanged rather than turning it into a boolean.
        contentValuePlatform.put(FIZZ_TRANSLATION_ENABLED_KEY, fizzAppMeta.isTranslationEnabled() ? 1 : 0);
        contentValuePlatform.put(FIZZ_APP_NAME_KEY, fizzAppMeta.getAppName());
        contentValuePlatform.put(FIZZ_APP_ID_KEY, fizzAppMeta.getAppId());
        contentValuePlatform.put(FIZZ_DEV_META_KEY, fizzAppMeta.getDevMeta());
        contentValuePlatform.put(FIZZ_AVATAR_URI_KEY, fizzAppMeta.getAvatarUri());

        // Avatar Preset
        StringBuilder sb = new StringBuilder();
        for (IFIZZAvatarInfo avatarInfo : fizzAppMeta.getAvatars()) {
            FIZZAvatarInfoImpl avatarInfoImpl = (FIZZAvatarInfoImpl) avatarInfo;
            // The builder is empty only before the first preset, so a comma goes before every
            // later one; presets "a", "b" and "c" become "a,b,c".
            sb.append((sb.toString().equals("")) ? avatarInfoImpl.getAvatarPreset() : "," + avatarInfoImpl.getAvatarPreset());
        }
        contentValuePlatform.put(FIZZ_AVATAR_PRESET_KEY, sb.toString());

        // Permitted Settings
        String permittedSettingStr = "";
        // The settings column is always written as an empty string here, whatever the model holds,
        // so the split on load gives an array with one empty element.
        contentValuePlatform.put(FIZZ_PERMITTED_SETTINGS_KEY, permittedSettingStr);
        // The default room user limit is read back into the user-room object, not the top level.
        contentValuePlatform.put(FIZZ_USER_LIMIT_KEY, fizzAppMeta.getDefaultRoomUserLimit());

        // Insert
        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZAppData", contentValuePlatform, null);
    }

    /**
     * Delete all data from the database
     */
    void deleteFizzAppMeta() {
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZAppData");
    }

    /**
     * Gets App Meta data from the database
     * @return App Meta JSON Object
     */
    JSONObject getFizzAppMeta() {
        // Valid Data Structure
        JSONObject fizzAppMetaJSON = new JSONObject();

        // Fetch from the table
        JSONArray appDataArray = getFizzManager().getDBManager().getFIZZDBHelper().fetchAllRecords("FIZZAppData");
        try {
            // An empty table skips all parsing and returns an empty JSON object; when several rows
            // exist, only the first is read.
            if (appDataArray.length() > 0) {
                JSONObject appDataJson = appDataArray.getJSONObject(0);

                JSONObject appJson = new JSONObject();
                appJson.put(FIZZ_TRANSLATION_ENABLED_KEY, appDataJson.get(FIZZ_TRANSLATION_ENABLED_KEY));
                appJson.put(FIZZ_APP_NAME_KEY, appDataJson.get(FIZZ_APP_NAME_KEY));
                appJson.put(FIZZ_APP_ID_KEY, appDataJson.get(FIZZ_APP_ID_KEY));
                appJson.put(FIZZ_DEV_META_KEY, appDataJson.get(FIZZ_DEV_META_KEY));
                fizzAppMetaJSON.put(FIZZ_APP_KEY, appJson);

                // CDN
                fizzAppMetaJSON.put(FIZZ_CDN_KEY, appDataJson.get(FIZZ_CDN_KEY));
                fizzAppMetaJSON.put(FIZZ_AVATAR_URI_KEY, appDataJson.get(FIZZ_AVATAR_URI_KEY));

                // Avatar Presets
                JSONArray avatarPresetsArray = new JSONArray();
                // The split undoes the join done at save: "a,b,c" gives three array elements,
                // while an empty stored string gives one empty element.
                String[] avatarPresetsArr = appDataJson.getString(FIZZ_AVATAR_PRESET_KEY).split(",");
                for (String avatarPreset : avatarPresetsArr) {
                    avatarPresetsArray.put(avatarPreset);
                }
                fizzAppMetaJSON.put(FIZZ_AVATAR_PRESET_KEY, avatarPresetsArray);

                // User Room
                JSONObject userRoomJSON = new JSONObject();
                // The user-room and one-to-one-room objects both read this same is-enabled column,
                // so they always report the same value.
                userRoomJSON.put(FIZZ_IS_ENABLED_KEY, appDataJson.get(FIZZ_IS_ENABLED_KEY));
                userRoomJSON.put(FIZZ_USER_LIMIT_KEY, appDataJson.get(FIZZ_USER_LIMIT_KEY));
                userRoomJSON.put(FIZZ_PERMITTED_ROLES_KEY, appDataJson.get(FIZZ_PERMITTED_ROLES_KEY));

                // Permitted Settings
                JSONArray permittedSettingsJSONArray = new JSONArray();
                String[] permittedSettingsArr = appDataJson.getString(FIZZ_PERMITTED_SETTINGS_KEY).split(",");
                for (String setting : permittedSettingsArr) {
                    permittedSettingsJSONArray.put(setting);
                }
                userRoomJSON.put(FIZZ_PERMITTED_SETTINGS_KEY, permittedSettingsJSONArray);
                fizzAppMetaJSON.put(FIZZ_USER_ROOM_KEY, userRoomJSON);

                // One x One Room
                JSONObject oneXOneRoomJSON = new JSONObject();
                oneXOneRoomJSON.put(FIZZ_IS_ENABLED_KEY, appDataJson.get(FIZZ_IS_ENABLED_KEY));
                fizzAppMetaJSON.put(FIZZ_ONE_X_ONE_ROOM_KEY, oneXOneRoomJSON);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and the caller gets whatever keys were added
            // before it, which may be a partly built object.
            FIZZLog.e(e);
        }
        return fizzAppMetaJSON;
    }
}
