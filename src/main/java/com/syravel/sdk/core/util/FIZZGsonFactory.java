/*
 * Builds one process-wide Gson instance at class load and exposes it through toJson and two
 * fromJson overloads. The instance writes every listed SDK enum as the integer from its getValue
 * method instead of its constant name. The constructor registers one reflective serializer per
 * enum type and then fixes the configuration with create(). toJson swallows failures and returns
 * an empty string, while both fromJson overloads let Gson's exceptions reach the caller. Only
 * writing is customised: reading these enums uses Gson's default enum handling.
 */
package com.syravel.sdk.core.util;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Method;

public class FIZZGsonFactory {

    /**
     * Created eagerly during class initialisation, so getInstance never returns null and the Gson
     * setup runs exactly once.
     */
    private static FIZZGsonFactory sGsonFactory = new FIZZGsonFactory();
    /**
     * Assigned only in the constructor and used by every conversion method.
     */
    private Gson gson;

    /**
     * Private, so getInstance is the only way to obtain the factory.
     */
    private FIZZGsonFactory() {
        GsonBuilder builder = new GsonBuilder();

        /*
          Register sdk public enum types with the Json serializer
         */
        builder.registerTypeAdapter(FIZZDefines.FIZZUserGender.class, new FIZZEnumSerializer<FIZZDefines.FIZZUserGender>());
        builder.registerTypeAdapter(FIZZDefines.FIZZRoomType.class, new FIZZEnumSerializer<FIZZDefines.FIZZRoomType>());
        builder.registerTypeAdapter(FIZZDefines.FIZZRoomUserRole.class, new FIZZEnumSerializer<FIZZDefines.FIZZRoomUserRole>());
        builder.registerTypeAdapter(FIZZDefines.FIZZRoomUserStatus.class, new FIZZEnumSerializer<FIZZDefines.FIZZRoomUserStatus>());
        builder.registerTypeAdapter(FIZZDefines.FIZZRoomJoinMethod.class, new FIZZEnumSerializer<FIZZDefines.FIZZRoomJoinMethod>());
        builder.registerTypeAdapter(FIZZDefines.FIZZRoomPrivacySetting.class, new FIZZEnumSerializer<FIZZDefines.FIZZRoomPrivacySetting>());
        builder.registerTypeAdapter(FIZZDefines.FIZZSearchType.class, new FIZZEnumSerializer<FIZZDefines.FIZZSearchType>());
        builder.registerTypeAdapter(FIZZDefines.FIZZActionState.class, new FIZZEnumSerializer<FIZZDefines.FIZZActionState>());
        builder.registerTypeAdapter(FIZZDefines.FIZZActionType.class, new FIZZEnumSerializer<FIZZDefines.FIZZActionType>());
        builder.registerTypeAdapter(FIZZDefines.FIZZRelationshipListType.class, new FIZZEnumSerializer<FIZZDefines.FIZZRelationshipListType>());
        builder.registerTypeAdapter(FIZZDefines.FIZZChatMessageTranslationState.class, new FIZZEnumSerializer<FIZZDefines.FIZZChatMessageTranslationState>());
        builder.registerTypeAdapter(FIZZDefines.FIZZChatMessageTranslationTextState.class, new FIZZEnumSerializer<FIZZDefines.FIZZChatMessageTranslationTextState>());
        builder.registerTypeAdapter(FIZZDefines.FIZZChatLanguage.class, new FIZZEnumSerializer<FIZZDefines.FIZZChatLanguage>());
        builder.registerTypeAdapter(FIZZDefines.FIZZErrorCode.class, new FIZZEnumSerializer<FIZZDefines.FIZZErrorCode>());
        builder.registerTypeAdapter(FIZZDefines.FIZZState.class, new FIZZEnumSerializer<FIZZDefines.FIZZState>());
        builder.registerTypeAdapter(FIZZDefines.FIZZStateReason.class, new FIZZEnumSerializer<FIZZDefines.FIZZStateReason>());
        builder.registerTypeAdapter(FIZZDefines.FIZZInitializationState.class, new FIZZEnumSerializer<FIZZDefines.FIZZInitializationState>());
        builder.registerTypeAdapter(FIZZDefines.FIZZSDKEnvironment.class, new FIZZEnumSerializer<FIZZDefines.FIZZSDKEnvironment>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZPresence.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZPresence>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZActionHistoryRequestType.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZActionHistoryRequestType>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZUserPrivacyFlags.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZUserPrivacyFlags>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZRelationshipCommand.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZRelationshipCommand>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZUserRole.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZUserRole>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZRequestType.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZRequestType>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZAccountStatus.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZAccountStatus>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZRoomRequestStatus.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZRoomRequestStatus>());
        builder.registerTypeAdapter(FIZZSDKEnums.FIZZTopicType.class, new FIZZEnumSerializer<FIZZSDKEnums.FIZZTopicType>());
        builder.registerTypeAdapter(FIZZLog.FizzLogLevel.class, new FIZZEnumSerializer<FIZZLog.FizzLogLevel>());

        // create() fixes the configuration, so a new public enum type must be registered above
        // this line or it will be serialized by name.
        gson = builder.create();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The class does not implement Cloneable, so Object.clone throws
        // CloneNotSupportedException at this call; either way no copy of the singleton is
        // returned.
        super.clone();
        throw new CloneNotSupportedException();
    }

    public static FIZZGsonFactory getInstance() {
        return sGsonFactory;
    }

    public String toJson(Object object) {
        // Starting from an empty string makes a null argument and a failed serialization return
        // the same value, so callers cannot tell them apart.
        String jsonObject = "";

        try {
            if (object != null) {
                jsonObject = gson.toJson(object);
            }
        } catch (Exception err) {
            // Serialization failures yield an empty string
        }

        return jsonObject;
    }

    /**
     * Use this overload for generic targets such as a List of a model type, where a class literal
     * would lose the type arguments. Parsing errors from Gson propagate to the caller.
     */
    public <Type>Type fromJson(String jsonString, java.lang.reflect.Type type) {
        return gson.fromJson(jsonString, type);
    }

    /**
     * Class-literal variant for non-generic targets; it also lets Gson's exceptions through.
     */
    public <Type>Type fromJson(String jsonString, Class<Type> clazz) {
        return gson.fromJson(jsonString, clazz);
    }

    /**
     * One instance is registered per enum type in the constructor. It looks up getValue by
     * reflection on the runtime class, so it handles any type exposing a public no-argument
     * getValue that returns an int.
     */
    private class FIZZEnumSerializer<T> implements JsonSerializer<T> {

        @Override
        public JsonElement serialize(final T enumObject, final java.lang.reflect.Type type, final JsonSerializationContext context) {
            // Defaults to 0, so a type without a public getValue, or whose result is not an
            // Integer, is logged and serialized as 0.
            int enumValue = 0;
            final Class<?> clazz = enumObject.getClass();

            try {
                Method method = clazz.getMethod("getValue");
                // The cast unboxes the returned Object. A non-Integer result throws
                // ClassCastException, which the catch below handles.
                enumValue = (int)method.invoke(enumObject);
            } catch (Exception e) {
                FIZZLog.e(e);
            }

            // Emits a JSON number; for example, a constant whose getValue returns 2 is written as
            // 2 rather than as its name.
            return context.serialize(enumValue);
        }
    }
}
