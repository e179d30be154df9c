/*
 * Converts room extension messages in both directions between their protobuf form and JSON.
 * Outgoing, an array of extensions maps to a JSON array whose objects carry the id, the action ids
 * and a fields object. The fields converter writes only the members that are present, nesting user
 * profiles and the added or removed user lists. Incoming, a JSON object is parsed key by key into
 * a new extension proto, reading only keys that exist. Each per-object converter catches and logs
 * exceptions and returns what it built so far, so a bad field truncates one object rather than the
 * whole array.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.protobuf.nano.FIZZPAddedUserData;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension;
import com.syravel.sdk.core.protobuf.nano.FIZZPWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufRoomExtensionHelper extends FIZZProtobufBaseHelper {

    /**
     * The input array must be non-null, since the loop dereferences it, and the output order
     * matches the input order.
     */
    static JSONArray convertRoomExtensionsAckToJsonArray(FIZZPRoomExtension.FIZZRoomExtensionP[] roomExtensionsProtos) {
        JSONArray result = new JSONArray();
        for (FIZZPRoomExtension.FIZZRoomExtensionP roomExtensionProto : roomExtensionsProtos) {
            result.put(convertRoomExtensionObjectAckToJson(roomExtensionProto));
        }
        return result;
    }

    /**
     * Copies the scalar identifiers and then nests the fields object. The fields key is always
     * written, as an empty object when the proto has no fields.
     */
    private static JSONObject convertRoomExtensionObjectAckToJson(
            FIZZPRoomExtension.FIZZRoomExtensionP roomExtensionProto){
        JSONObject roomExtensionObjectJson = new JSONObject();

        try {
            roomExtensionObjectJson.put("id",roomExtensionProto.id);
            roomExtensionObjectJson.put("action_id", roomExtensionProto.actionId);
            roomExtensionObjectJson.put("client_action_id", roomExtensionProto.clientActionId);
            roomExtensionObjectJson.put("fields", convertRoomExtensionFieldsAckToJson(roomExtensionProto.fields));

        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return roomExtensionObjectJson;
    }
    
    /**
     * Returns an empty object for a null fields proto. Otherwise each string member is written
     * only when FIZZUtil.isEmptyOrNull rejects it, so absent text never appears as a key. An
     * exception partway through keeps the keys already written.
     */
    private static JSONObject convertRoomExtensionFieldsAckToJson(FIZZPRoomExtension.FIZZRoomExtFieldsP extensionFieldsProto){
        JSONObject roomExtensionFieldsJson = new JSONObject();

        if(null != extensionFieldsProto){
            try {
                if(!FIZZUtil.isEmptyOrNull(extensionFieldsProto.msg)){
                    roomExtensionFieldsJson.put("msg", extensionFieldsProto.msg);
                }
                if(!FIZZUtil.isEmptyOrNull(extensionFieldsProto.userLang)){
                    roomExtensionFieldsJson.put("user_lang", extensionFieldsProto.userLang);
                }
                if(!FIZZUtil.isEmptyOrNull(extensionFieldsProto.userRole)){
                    roomExtensionFieldsJson.put("userRole", extensionFieldsProto.userRole);
                }
                if(!FIZZUtil.isEmptyOrNull(extensionFieldsProto.ids)){
                    roomExtensionFieldsJson.put("ids", extensionFieldsProto.ids);
                }
                if(!FIZZUtil.isEmptyOrNull( extensionFieldsProto.fileUrl)){
                    roomExtensionFieldsJson.put("fileUrl",  extensionFieldsProto.fileUrl);
                }
                if(!FIZZUtil.isEmptyOrNull( extensionFieldsProto.id)){
                    roomExtensionFieldsJson.put("id",  extensionFieldsProto.id);
                }
                if(!FIZZUtil.isEmptyOrNull( extensionFieldsProto.nick)){
                    roomExtensionFieldsJson.put("nick",  extensionFieldsProto.nick);
                }
                // Wrapped string values (setting, password, name, avatar) need both a non-null
                // wrapper and a non-empty value; a null wrapper skips the key.
                if(null != extensionFieldsProto.setting && !FIZZUtil.isEmptyOrNull(extensionFieldsProto.setting.value)){
                    roomExtensionFieldsJson.put("setting",  extensionFieldsProto.setting.value);
                }
                // userLimit checks only the wrapper, so a wrapped limit of 0 is still written,
                // unlike the string wrappers.
                if(null != extensionFieldsProto.userLimit){
                    roomExtensionFieldsJson.put("userLimit",  extensionFieldsProto.userLimit.value);
                }
                if(null != extensionFieldsProto.password && !FIZZUtil.isEmptyOrNull(extensionFieldsProto.password.value)){
                    roomExtensionFieldsJson.put("password",  extensionFieldsProto.password.value);
                }
                if(null != extensionFieldsProto.name && !FIZZUtil.isEmptyOrNull(extensionFieldsProto.name.value)){
                    roomExtensionFieldsJson.put("name",  extensionFieldsProto.name.value);
                }
                if(null != extensionFieldsProto.avatar && !FIZZUtil.isEmptyOrNull(extensionFieldsProto.avatar.value)){
                    roomExtensionFieldsJson.put("avatar",  extensionFieldsProto.avatar.value);
                }
                // status has no presence check and is always written.
                roomExtensionFieldsJson.put("status", extensionFieldsProto.status);
                if(null != extensionFieldsProto.userProfile){
                    roomExtensionFieldsJson.put("userProfile", FIZZProtobufUserProfileHelper.convertUserProfileAckToJson(extensionFieldsProto.userProfile));
                }
                // data is copied as given, without the empty check applied to the other strings.
                if(null != extensionFieldsProto.data){
                    roomExtensionFieldsJson.put("data", extensionFieldsProto.data);
                }
                // The added and removed user arrays are written only when non-null, and the
                // reverse converter below never reads these keys.
                if (null != extensionFieldsProto.addUsers){
                    roomExtensionFieldsJson.put("addedUsers", convertUsersAckToJson(extensionFieldsProto.addUsers));
                }
                if (null != extensionFieldsProto.removedUsers){
                    roomExtensionFieldsJson.put("removedUsers", convertUsersAckToJson(extensionFieldsProto.removedUsers));
                }

                if(!FIZZUtil.isEmptyOrNull(extensionFieldsProto.topicId)){
                    roomExtensionFieldsJson.put("topicId", extensionFieldsProto.topicId);
                }
                if(!FIZZUtil.isEmptyOrNull(extensionFieldsProto.packId)){
                    roomExtensionFieldsJson.put("packId", extensionFieldsProto.packId);
                }
                if(!FIZZUtil.isEmptyOrNull(extensionFieldsProto.stickerId)){
                    roomExtensionFieldsJson.put("stickerId", extensionFieldsProto.stickerId);
                }
            } catch (Exception e) {
                FIZZLog.e(e);
            }

        }

        return roomExtensionFieldsJson;
    }

    /**
     * Callers guard against a null array, which this loop would otherwise dereference. Each entry
     * becomes an object via convertRoomUsersAckToJson, in the same order.
     */
    private static JSONArray convertUsersAckToJson(FIZZPAddedUserData.FIZZAddedUserDataP[] users) {
        JSONArray result = new JSONArray();
        for (FIZZPAddedUserData.FIZZAddedUserDataP user : users) {
            result.put(convertRoomUsersAckToJson(user));
        }
        return result;
    }
    /**
     * Writes id, nick and fizz_user_id; on failure the object with the keys written so far is
     * still added to the array.
     */
    private static JSONObject convertRoomUsersAckToJson(
            FIZZPAddedUserData.FIZZAddedUserDataP userProto){
        JSONObject roomUsersObjectJson = new JSONObject();

        try {
            roomUsersObjectJson.put("id",userProto.id);
            roomUsersObjectJson.put("nick", userProto.nick);
            roomUsersObjectJson.put("fizz_user_id", userProto.fizzUserId);

        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return roomUsersObjectJson;
    }

    /**
     * Builds a fresh proto and sets only the members whose keys exist, leaving the rest at the
     * proto's defaults. The top-level id is read as an int, while the id inside the fields object
     * is read as a string. A parse failure is logged and the partly filled proto is still returned
     * rather than null.
     */
    static FIZZPRoomExtension.FIZZRoomExtensionP convertJsonToRoomExtensionObject(JSONObject json){
        FIZZPRoomExtension.FIZZRoomExtensionP roomExtensionProto = new FIZZPRoomExtension.FIZZRoomExtensionP();

        try {
            if(json.has("id")){
                roomExtensionProto.id = json.getInt("id");
            }
            if(json.has("action_id")){
                roomExtensionProto.actionId = json.getString("action_id");
            }
            if(json.has("client_action_id")){
                roomExtensionProto.clientActionId = json.getString("client_action_id");
            }
            if(json.has("fields")){
                roomExtensionProto.fields = convertJsonToRoomExtensionFields(json.getJSONObject("fields"));
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return roomExtensionProto;
    }

    /**
     * Reads the same key names the outgoing converter writes, including user_lang, but has no step
     * for addedUsers or removedUsers. Steps run in order, and the first getter that throws stops
     * parsing, leaving every later key unset.
     */
    private static FIZZPRoomExtension.FIZZRoomExtFieldsP convertJsonToRoomExtensionFields(JSONObject json){
        FIZZPRoomExtension.FIZZRoomExtFieldsP roomExtensionFieldsProto = new FIZZPRoomExtension.FIZZRoomExtFieldsP();
        try {
            if(json.has("msg")){
                roomExtensionFieldsProto.msg = json.getString("msg");
            }
            if(json.has("user_lang")){
                roomExtensionFieldsProto.userLang = json.getString("user_lang");
            }
            if(json.has("userRole")){
                roomExtensionFieldsProto.userRole = json.getString("userRole");
            }
            // An ids array is copied element by element into a String[]. For example, ["a","b"]
            // becomes a two-element array and [] becomes a zero-length one, so the member is set
            // whenever the key exists.
            if(json.has("ids")){
                JSONArray ids = json.getJSONArray("ids");
                String[] arrayIds;
                if(ids == null || ids.length() == 0){
                    arrayIds = new String[0];
                }else{
                    arrayIds = new String[ids.length()];
                    for (int i = 0; i < ids.length(); i ++) {
                        arrayIds[i] = ids.getString(i);
                    }
                }
                roomExtensionFieldsProto.ids = arrayIds;

            }
            if(json.has("fileUrl")){
                roomExtensionFieldsProto.fileUrl = json.getString("fileUrl");
            }
            if(json.has("id")){
                roomExtensionFieldsProto.id = json.getString("id");
            }
            if(json.has("fileUrl")){
                roomExtensionFieldsProto.fileUrl = json.getString("fileUrl");
            }
            if(json.has("nick")){
                roomExtensionFieldsProto.nick = json.getString("nick");
            }
            // Each wrapped member gets a new wrapper only when its key is present, so the outgoing
            // converter's null-wrapper checks skip absent ones.
            if(json.has("setting")){
                roomExtensionFieldsProto.setting = new FIZZPWrapper.StringValueP();
                roomExtensionFieldsProto.setting.value = json.getString("setting");
            }
            if(json.has("userLimit")){
                roomExtensionFieldsProto.userLimit = new FIZZPWrapper.Int32ValueP();
                roomExtensionFieldsProto.userLimit.value = json.getInt("userLimit");
            }
            if(json.has("password")){
                roomExtensionFieldsProto.password = new FIZZPWrapper.StringValueP();
                roomExtensionFieldsProto.password.value = json.getString("password");
            }
            if(json.has("name")){
                roomExtensionFieldsProto.name = new FIZZPWrapper.StringValueP();
                roomExtensionFieldsProto.name.value = json.getString("name");
            }
            if(json.has("avatar")){
                roomExtensionFieldsProto.avatar = new FIZZPWrapper.StringValueP();
                roomExtensionFieldsProto.avatar.value = json.getString("avatar");
            }
            if(json.has("status")){
                roomExtensionFieldsProto.status = json.getInt("status");
            }
            // A nested userProfile object is handed to the user-profile helper's
            // convertJsonToRequest; if that call throws, the remaining keys are skipped.
            if(json.has("userProfile")){
                roomExtensionFieldsProto.userProfile = FIZZProtobufUserProfileHelper.convertJsonToRequest(json.getJSONObject("userProfile"));
            }
            if(json.has("data")){
                roomExtensionFieldsProto.data = json.getString("data");
            }
            if(json.has("topicId")){
                roomExtensionFieldsProto.topicId = json.getString("topicId");
            }
            if(json.has("packId")){
                roomExtensionFieldsProto.packId = json.getString("packId");
            }
            if(json.has("stickerId")){
                roomExtensionFieldsProto.stickerId = json.getString("stickerId");
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return roomExtensionFieldsProto;
    }
}
