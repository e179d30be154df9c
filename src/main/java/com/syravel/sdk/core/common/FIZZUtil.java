/*
 * Static helpers shared across the SDK: typed reads from org.json objects with defaults or
 * required-key errors, conversion of JSON arrays and objects into Java collections, private-room
 * id building and splitting, an emoji-only string test, MD5 hex digests, dotted version
 * comparison, and server-response validation. validateResponse builds on parseKey, reading a
 * "status" flag and turning a false or missing one into an error object. The emoji test walks the
 * string with calcAuxCharCount, isJoiner and isVariant to step over joiner and variation-selector
 * characters that follow an emoji. Apart from two message constants, the class keeps no state.
 */
package com.syravel.sdk.core.common;

import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.room.IFIZZRoomUserData;
import com.syravel.sdk.platform.FIZZContextPlatform;
import com.syravel.sdk.platform.FIZZUtilPlatform;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FIZZUtil
{
    /**
     * Suffixes for exception messages: KEY_NOT_FOUND when a required key is absent, INVALID_DATA
     * when reading a required key fails.
     */
    private static String KEY_NOT_FOUND = "KEY_NOT_FOUND";
    private static String INVALID_DATA = "INVALID_DATA";

    /**
     * The fallback comes from getDefaultValue: false, 0, 0.0f, 0.0d or 0L for the primitive class
     * literals, null for everything else. Because required is false, a missing or unreadable key
     * yields that fallback instead of an exception.
     */
    public static <Type> Type parseKey(String className, JSONObject jsonObj, String key, Class<Type> type) throws Exception
    {
        return parseKey(className, jsonObj, key, type, (Type) getDefaultValue(type), false);
    }

    public static <Type> Type parseKey(String className, JSONObject jsonObj, String key, Class<Type> type, Type nullableValue) throws Exception
    {
        return parseKey(className, jsonObj, key, type, nullableValue, false);
    }

    public static <Type> Type parseKey(String className, JSONObject jsonObj, String key, Class<Type> type, Type nullableValue, boolean required)
            throws Exception
    {
        // Result is only overwritten after a successful read, so any failure leaves the caller's
        // nullableValue in place. A null jsonObj also fails at has() and ends up here.
        Type result = nullableValue;

        try
        {
            if (jsonObj.has(key))
            {
                // Dispatch compares against primitive class literals, so callers must pass
                // boolean.class rather than Boolean.class. Any other class, including
                // Boolean.class, falls through to get() and returns the raw stored value.
                if (type == String.class)
                    result = (Type) jsonObj.getString(key);
                else if (type == boolean.class)
                    result = (Type) (Boolean) jsonObj.getBoolean(key);
                else if (type == int.class)
                    result = (Type) (Integer) jsonObj.getInt(key);
                else if (type == float.class)
                    result = (Type) (Float) (float) jsonObj.getDouble(key);
                else if (type == double.class)
                    result = (Type) (Double) jsonObj.getDouble(key);
                else if (type == long.class)
                    result = (Type) (Long) jsonObj.getLong(key);
                else if (type == JSONObject.class)
                    result = (Type) jsonObj.getJSONObject(key);
                else if (type == JSONArray.class)
                    result = (Type) jsonObj.getJSONArray(key);
                else
                    result = (Type) jsonObj.get(key);
            }
            else if (required)
                throw new Exception("<" + className + ": " + key + " " + KEY_NOT_FOUND + ">");
        } catch (Exception e)
        {
            // This catch also traps the KEY_NOT_FOUND exception thrown above, so for a required
            // key the final message always says INVALID_DATA, with the KEY_NOT_FOUND exception
            // kept as its cause.
            if (required)
                throw new Exception("<" + className + ": " + key + " " + INVALID_DATA + ">", e);
        }

        return result;
    }

    /**
     * A null array gives an empty list. Each element is cast without a check, so a wrong Type only
     * surfaces when the caller reads the element.
     */
    public static <Type> List<Type> convertJsonArrayToArrayList(JSONArray array) throws JSONException
    {
        List<Type> result = new ArrayList<>();

        if (array != null)
        {
            int arrayLength = array.length();
            for (int i = 0; i < arrayLength; i++)
            {
                result.add((Type) array.get(i));
            }
        }

        return result;
    }

    /**
     * Any type not listed here, such as Boolean.class, gets null.
     */
    private static <Type> Object getDefaultValue(Type type)
    {
        Object result = null;

        if (type == String.class)
             result = null;
        else if (type == boolean.class)
             result = false;
        else if (type == int.class)
             result = 0;
        else if (type == float.class)
             result = 0.0f;
        else if (type == double.class)
             result = 0.0d;
        else if (type == long.class)
             result = 0L;
        else if (type == JSONObject.class)
             result = null;
        else if (type == JSONArray.class)
             result = null;

        return result;
    }

    /**
     * Keys from JSONObject are always strings, so K is effectively String. A null object gives an
     * empty map.
     */
    public static <K,V> HashMap<K,V> convertJsonObjectToMap(JSONObject jsonObject) throws JSONException
    {
        HashMap<K,V> result = new HashMap<>();

        if (jsonObject != null)
        {
            Iterator<String> keysItr = jsonObject.keys();
            while(keysItr.hasNext())
            {
                String key = keysItr.next();
                Object value = jsonObject.get(key);

                result.put((K)key, (V)value);
            }
        }

        return result;
    }

    /**
     * The smaller id goes first, so both users derive the same id. For example ("bob", "alice")
     * and ("alice", "bob") both give "alice_bob". compareTo orders by UTF-16 code unit, so "Zed"
     * sorts before "amy".
     */
    public static String getPrivateChatRoomIdWithPartner(String myUserId, String partnerUserId)
    {
        String result;

        // roomId = userId1_userId2
        // - ordered by alphabet
        if (myUserId.compareTo(partnerUserId) < 0)
            result = myUserId + "_" + partnerUserId;
        else
            result = partnerUserId + "_" + myUserId;

        return result;
    }

    public static String getPrivateChatRoomPartnerUserId(String userId, IFIZZRoom room)
    {
        String result = null;
        // Splitting on "_" means ids that themselves contain an underscore yield extra parts, and
        // only the first two are looked at.
        String[] userIds = room.getRoomId().split("_");

        // For room "alice_bob" and userId "bob" the result is "alice". If userId matches neither
        // part, the first part is returned. With fewer than two parts the result is null.
        if (userIds.length >= 2)
            result = userId.equals(userIds[0]) ? userIds[1] : userIds[0];

        return result;
    }

    public static boolean isSameStrings(String str1, String str2)
    {
        // Two nulls are treated as different.
        return (str1 != null && str2 != null && str1.equals(str2));
    }

    public static byte[] getBytes(String data, String charset)
    {
        if (data == null)
            throw new IllegalArgumentException("data may not be null");

        if (charset == null || charset.length() == 0)
            throw new IllegalArgumentException("charset may not be null or empty");

        byte[] bytes;
        try
        {
            // If the named charset is unsupported, the string is encoded with the platform default
            // charset instead of throwing.
            bytes = data.getBytes(charset);
        } catch (UnsupportedEncodingException e)
        {
            bytes = data.getBytes();
        }

        return bytes;
    }

    public static FIZZDefines.FIZZChatLanguage getChatLanguageByDeviceLanguage(FIZZManager fizzManager)
    {
        FIZZDefines.FIZZChatLanguage result;

        ArrayList<FIZZDefines.FIZZChatLanguage> supportedLanguageList = FIZZDefines.FIZZChatLanguage.getSupportedLanguages();
        String deviceLanguageCode = fizzManager.getLocalizationManager().getCurrentDeviceLanguageCode();
        FIZZDefines.FIZZChatLanguage deviceLanguage = FIZZDefines.FIZZChatLanguage.getFizzChatLanguageByCode(deviceLanguageCode);

        // An empty supported list accepts the device language unconditionally. Otherwise an
        // unsupported device language falls back to English.
        boolean isContained = (supportedLanguageList.size() == 0);
        for (FIZZDefines.FIZZChatLanguage language : supportedLanguageList)
        {
            if (language == deviceLanguage)
                isContained = true;
        }

        result = isContained ? deviceLanguage : FIZZDefines.FIZZChatLanguage.Language_English;

        return result;
    }

    public static JSONObject convertStringToJsonObject(String jsonString)
    {
        JSONObject jsonObject = null;

        try
        {
            JSONTokener jsonTokener = new JSONTokener(jsonString);
            // Input that parses to a JSON array or a scalar fails this cast. Like a syntax error,
            // it is logged and the method returns null.
            jsonObject = (JSONObject)jsonTokener.nextValue();
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return jsonObject;
    }

    /**
     * An empty string returns true. The loop stops at the first character that is not part of an
     * accepted emoji sequence.
     */
    public static boolean isAllEmojis(String inputString)
    {
        boolean result = true;
        boolean finish = false;

        int index = 0;
        while (!finish && (index < inputString.length()))
        {
            final char highSurrogate = inputString.charAt(index);
            final short highSurrogateShort = (short) highSurrogate;
            final boolean highSurHasPair = Character.isHighSurrogate(highSurrogate) && (index + 1 < inputString.length());
            final int codePoint = highSurHasPair ? Character.toCodePoint(highSurrogate, inputString.charAt(index + 1)) : 0;
            final boolean shouldCumulate;
            int numCharToSkip = 1;

            // Example: "😀" is a surrogate pair for 0x1F600, which is in range, so it is accepted
            // and the scan skips 2 chars plus any joiners or selectors that follow.
            if (highSurHasPair && (codePoint >= 0x1D000 && codePoint <= 0x1F9FF))
            {
                shouldCumulate = true;
                numCharToSkip = 2 + calcAuxCharCount(index + 2, inputString);
            }
            else if (!Character.isHighSurrogate(highSurrogate) && (
                    (highSurrogateShort >= 0x2100 && highSurrogateShort <= 0x27BF)
                            || (highSurrogateShort >= 0x2B00 && highSurrogateShort <= 0x2BFF)
                            || (highSurrogateShort >= 0x20D0 && highSurrogateShort <= 0x20FF)))
            {
                shouldCumulate = true;
                numCharToSkip = 1 + calcAuxCharCount(index + 1, inputString);
            }
            else if (isVariant(highSurrogate))
            {
                shouldCumulate = true;
            }
            else
            {
                shouldCumulate = false;
                result = false;
            }

            if (!shouldCumulate)
            {
                finish = true;
            }

            index += numCharToSkip;
        }
        return result;
    }

    private static int calcAuxCharCount(int startIndex, final String inputString)
    {
        int index = startIndex;
        int count = 0;
        boolean shouldCont = true;
        while (shouldCont && (index < inputString.length()))
        {
            if (isJoiner(inputString.charAt(index)))
            {
                ++count;
                shouldCont = true;
            }
            else
            {
                shouldCont = false;
            }
            // The two character sets do not overlap, so each char adds at most one to the count.
            final char commingChar = inputString.charAt(index);
            if (isVariant(commingChar))
            {
                ++count;
                shouldCont = true;
            }
            ++index;
        }

        return count;
    }


    private static boolean isJoiner(final char ch)
    {
        if (!Character.isHighSurrogate(ch))
        {
            final short chShort = (short) ch;
            // Matches only U+200D, the zero-width joiner.
            return (chShort == 0x200d);
        }
        return false;
    }

    private static boolean isVariant(final char ch)
    {
        if (!Character.isHighSurrogate(ch))
        {
            // Matches U+FE00 to U+FE0F, the variation selectors.
            return (ch >= 0xFE00 && ch <= 0xFE0F);
        }
        return false;
    }

    public static boolean isEmptyOrNull(String string)
    {
        return string == null || string.isEmpty();
    }

    public static boolean isEmptyOrNull(String[] array)
    {
        return array == null || array.length == 0;
    }

    /**
     * Generate md5
     */
    public static String generateMD5(String dataString)
    {
        String result;

        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on platforms with different defaults.
            byte[] array = md.digest(dataString.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte anArray : array)
            {
                // OR-ing with 0x100 forces three hex digits so the leading zero survives. For
                // example, byte 0x0A gives "10a", and substring(1, 3) keeps "0a". The result is 32
                // lowercase hex chars.
                sb.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e)
        {
            FIZZLog.e(e);
            // If MD5 is unavailable, the result is an empty string rather than null.
            result = "";
        }
        return result;
    }

    /**
     * Example: "1.2.10" vs "1.2.9" compares 10 with 9 and returns a positive value. "1.2" vs
     * "1.2.0" matches on the shared parts and is decided by length, so it returns negative. A
     * non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2)
    {
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        // compare the major/minor/patch version only
        int lowerLength = version1Array.length < version2Array.length ? version1Array.length : version2Array.length;
        for (int i = 0; i < lowerLength; i++)
        {
            int compareResult = Integer.valueOf(version1Array[i]).compareTo(Integer.valueOf(version2Array[i]));
            if (0 != compareResult)
                return compareResult;
        }

        int result = Integer.valueOf(version1Array.length).compareTo(version2Array.length);

        return result;
    }

    public static boolean isConnectedToInternet(FIZZContextPlatform contextPlatform)
    {
        return FIZZUtilPlatform.isConnectedToInternet(contextPlatform);
    }

    /**
     * Validates response
     *
     * @param className  class name used in error messages
     * @param jsonObject object of response which is passed from server.
     * @return Error object if occurred the error else null.
     */

    public static IFIZZError validateResponse(String className, JSONObject jsonObject, int internalFizzId)
    {
        FIZZErrorImpl error = null;
        try
        {
            // A null response becomes a parsing error without reading status.
            if (jsonObject == null)
            {
                error = FIZZErrorImpl.createParsingError(internalFizzId);
            }
            if (error == null)
            {
                // Parse status.
                boolean status = FIZZUtil.parseKey(className, jsonObject, "status", boolean.class);
                if (!status)
                {
                    error = FIZZErrorImpl.create(jsonObject, internalFizzId);
                }
            }
        } catch (Exception e)
        {
            error = FIZZErrorImpl.createParsingError(e.getMessage(), internalFizzId);
        }

        return error;
    }

    protected boolean isUserInJoinedMembers(List<IFIZZRoomUserData> joinedMembers, String userId)
    {
        boolean result = false;

        // Returns at the first match. A member with a null user id throws NullPointerException.
        for (IFIZZRoomUserData user : joinedMembers)
        {
            if(user.getUserId().equals(userId))
            {
                result = true;
                break;
            }
        }

        return result;
    }
}
