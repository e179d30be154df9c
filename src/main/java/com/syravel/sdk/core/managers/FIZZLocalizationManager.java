/*
 * Supplies display strings by key, most of them error messages keyed "error_code_" plus a number.
 * init fills the map with a built-in English table. loadResources later replaces that with the
 * key-value pairs from a JSON file chosen by the device language, and falls back to the built-in
 * table when the file text is empty or cannot be parsed. getText reads from the map; clear, reset
 * and shutdown empty it, after which every lookup returns its default.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.platform.FIZZUtilPlatform;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FIZZLocalizationManager extends FIZZObject implements IFIZZManager {
    /**
     * Prefix joined to the language code to name the file, for example "Localization/en" for the
     * default language.
     */
    private String mPath = "Localization/";
    private String mLanguage = "en";
    private Map<String, String> mResources = new HashMap<>();

    private FIZZLocalizationManager(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZLocalizationManager create(int internalFizzId) {
        FIZZLocalizationManager localizationManager = new FIZZLocalizationManager(internalFizzId);
        localizationManager.init();

        return localizationManager;
    }

    @Override
    protected void init() {
        super.init();

        defaultLanguageResources();
    }

    // region IFIZZManager Methods
    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        // Empties every string, the built-in table included, so getText returns its default until
        // loadResources runs again.
        mResources.clear();
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {
        reset();
    }
    // endregion

    void loadResources() {
        // Each load replaces mLanguage with the device language, so a value given to setLanguage
        // is not used to pick the file.
        mLanguage = getCurrentDeviceLanguageCode();

        String json = readLocalizationFile(mLanguage);

        // Clearing first means an empty or null file result leaves only the built-in table, with
        // no strings left over from an earlier load.
        mResources.clear();

        if (!FIZZUtil.isEmptyOrNull(json)) {
            try {
                // A fresh map is filled key by key, and each value is read through getString from
                // a newly parsed copy of the JSON.
                mResources = new HashMap<>();
                Iterator<String> jsonKeys = (new JSONObject(json)).keys();
                while (jsonKeys.hasNext()) {
                    String key = jsonKeys.next();
                    mResources.put(key, (new JSONObject(json)).getString(key));
                }

            } catch (JSONException e) {

                // Entries copied before the failure stay in the map, and the built-in table is
                // then written over them, so keys it shares with the file get the English text.
                FIZZLog.e(e);
                defaultLanguageResources();
            }
        } else {
            defaultLanguageResources();
        }
    }

    /**
     * Asks the platform layer for the language code of the device context held by the FIZZ
     * manager.
     */
    public String getCurrentDeviceLanguageCode() {

        return FIZZUtilPlatform.getCurrentDeviceLanguageCode(getFizzManager().getFIZZContext());
    }

    /**
     * Example: "fr" reads "Localization/fr"; no extension is added here.
     */
    private String readLocalizationFile(String language) {

        String fileName = mPath + language;

        return FIZZUtilPlatform.readLocalizationFile(getFizzManager().getFIZZContext(), fileName);
    }

    public String getText(String key) {
        // A missing key yields an empty string.
        return getText(key, "");
    }

    /**
     * Uses containsKey rather than a null check, so a key present in the map returns its stored
     * value. A missing key, or any key after clear, returns defaultValue.
     */
    public String getText(String key, String defaultValue) {
        return mResources.containsKey(key) ? mResources.get(key) : defaultValue;
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Only sets the field. No file is read, and the next loadResources replaces the value with the
     * device language.
     */
    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    /**
     * Writes a fixed English table with put, so it adds to or overwrites entries already in the
     * map instead of replacing the map. init and both fallback paths in loadResources use it.
     */
    private void defaultLanguageResources() {
        mResources.put("error_code_0", "Unknown Error");
        mResources.put("error_code_100", "Invalid AppId");
        mResources.put("error_code_101", "App Not Found");
        mResources.put("error_code_102", "Invalid App Credentials");
        mResources.put("error_code_103", "App Is Disabled");
        mResources.put("error_code_104", "Translation Is Disabled");
        mResources.put("error_code_200", "InternalId Not Provided");
        mResources.put("error_code_201", "Game User NotFound");
        mResources.put("error_code_202", "Fizz User Not Found");
        mResources.put("error_code_203", "Duplicate Fizz Id");
        mResources.put("error_code_204", "Duplicate Game User Id");
        mResources.put("error_code_205", "Relationship Not Found");
        mResources.put("error_code_206", "Not A Blocker");
        mResources.put("error_code_207", "Relationship Already Exists");
        mResources.put("error_code_208", "User Has Already Rejected Your Fried Request");
        mResources.put("error_code_209", "You Are Already Friends With This User");
        mResources.put("error_code_210", "You Have Already Blocked This User");
        mResources.put("error_code_211", "Maximum Relationship Limit Reached");
        mResources.put("error_code_212", "Owner Cannot Be Modified");
        mResources.put("error_code_213", "New Owner Should Be An Active Memeber");
        mResources.put("error_code_214", "Owner Can Not Perform This Action");
        mResources.put("error_code_215", "Conflicting User Roles");
        mResources.put("error_code_216", "You Are Already Following This User");
        mResources.put("error_code_217", "This User Already Exist In Your Favourite's List");
        mResources.put("error_code_218", "Unregistered Users Are Not Allowed");
        mResources.put("error_code_219", "Blocked User Limit Reached");
        mResources.put("error_code_220", "Cannot Add An Unregistered User");
        mResources.put("error_code_221", "User Is Already Registered");
        mResources.put("error_code_222", "Email Already In Use");
        mResources.put("error_code_223", "Email Not In Use");
        mResources.put("error_code_224", "User Is Banned");
        mResources.put("error_code_225", "User Is Blocked");
        mResources.put("error_code_226", "User Has Blocked You");
        mResources.put("error_code_600", "Permission Denied");
        mResources.put("error_code_300", "Decoding Token");
        mResources.put("error_code_301", "Invalid Token");
        mResources.put("error_code_302", "Token Expired");
        mResources.put("error_code_303", "Token Missing");
        mResources.put("error_code_304", "Unauthorized Access Token");
        mResources.put("error_code_400", "Db Error");
        mResources.put("error_code_500", "Socket No User Bound");
        mResources.put("error_code_700", "Room Settings Not Allowed");
        mResources.put("error_code_701", "Cannot process request. Room does not exist");
        mResources.put("error_code_702", "Password Is Incorrect");
        mResources.put("error_code_703", "Maximum Groups Limit Reached");
        mResources.put("error_code_704", "Invalid Avatar");
        mResources.put("error_code_705", "Room Type Disabled");
        mResources.put("error_code_800", "Password Is Incorrect");
        mResources.put("error_code_801", "Room Join Invite Required");
        mResources.put("error_code_802", "Room Join Not Allowed");
        mResources.put("error_code_803", "Room Join Not Allowed OneXOne Room");
        mResources.put("error_code_804", "This Group Is Full");
        mResources.put("error_code_805", "Already a Group Member");
        mResources.put("error_code_806", "Room User Does Not Exist");
        mResources.put("error_code_807", "User Has Requested To Join Group");
        mResources.put("error_code_808", "User Has Rejected Previous Group Invite");
        mResources.put("error_code_809", "Only Room Owner Is Permitted To Transfer Ownership");
        mResources.put("error_code_810", "Anonymous User Cannot Made Room Owner");
        mResources.put("error_code_811", "You Cannot Leave or Kick From OneXOne Room");
        mResources.put("error_code_812", "You Cannot Leave or Kick From OneXOne Room");
        mResources.put("error_code_813", "Only Super Moderator Can Perform This Action");
        mResources.put("error_code_814", "Room Status Is Already Updated");
        mResources.put("error_code_815", "Join Request Is Already Updated");
        mResources.put("error_code_816", "User Already Kicked");
        mResources.put("error_code_817", "Request Already Declined");
        mResources.put("error_code_819", "Max Transient Room Limit Reached");
        mResources.put("error_code_900", "Missing Parameter");
        mResources.put("error_code_901", "Invalid Parameters");
        mResources.put("error_code_902", "Invalid Server Response");
        mResources.put("error_code_903", "Room Already Joined");
        mResources.put("error_code_2000", "Self Chat Not Allowed");
        mResources.put("error_code_1000", "Discontinued Api Version");
        mResources.put("error_code_1001", "Server Under Maintenance");
        mResources.put("error_code_2400", "Unable to connect to server");
        mResources.put("error_code_2501", "Unknown Error");
        mResources.put("error_code_2502", "Connection Timeout");
        mResources.put("error_code_2503", "Maximum limit is 165");
        mResources.put("error_code_2504", "Maximum limit is 2000");
        mResources.put("error_code_2505", "FIZZ Token Generation Failed");
        mResources.put("error_code_2506", "Response Parsing Error");
        mResources.put("error_code_2507", "FIZZ Connection Failed");
    }
}
