/*
 * Translates between JSON and translate-array protobuf messages. For requests,
 * convertJsonToRequest reads target_lang and texts from a JSON object and turns each text item
 * into an input message with optional id, content and src_lang. For responses,
 * parseTranslationAckResponse yields the status fields and warnings of the acknowledgement.
 * parseTranslateArrayEventResponse adds to those a texts array holding id, error and content for
 * each translated item. appendActionId attaches an action_ids array to an outgoing body. Failures
 * are logged through FIZZLog and the partly built result is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPTranslateArray;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufTranslationHelper extends FIZZProtobufBaseHelper
{
    /**
     * TEXTS_KEY names the input list in requests and also the output list in event responses.
     */
    public static final String TARGET_LANGUAGE_KEY = "target_lang";
    public static final String TEXTS_KEY = "texts";

    public static final String ID_KEY = "id";
    public static final String CONTENT_KEY = "content";
    public static final String SOURCE_LANGUAGE_KEY = "src_lang";

    // Body key
    public static final String ACTION_IDS_KEY = "action_ids";

    public static FIZZPTranslateArray.FIZZTranslateArrayRequestP convertJsonToRequest(JSONObject translateRequestJson)
    {
        FIZZPTranslateArray.FIZZTranslateArrayRequestP translateRequestP = new FIZZPTranslateArray.FIZZTranslateArrayRequestP();

        try
        {
            // A missing key leaves the field at its default value. A present key whose value
            // cannot be read throws into the catch, which also skips the texts step.
            if (translateRequestJson.has(TARGET_LANGUAGE_KEY))
            {
                translateRequestP.targetLang = translateRequestJson.getString(TARGET_LANGUAGE_KEY);
            }

            if (translateRequestJson.has(TEXTS_KEY))
            {
                translateRequestP.texts = convertJsonArrayToTranslationInTextPs(translateRequestJson.getJSONArray(TEXTS_KEY));
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return translateRequestP;
    }

    private static FIZZPTranslateArray.FIZZTranslationInTextP[] convertJsonArrayToTranslationInTextPs(JSONArray jsonArray)
    {
        // The array stays null only if reading the length fails. A later failure leaves trailing
        // null slots: with four items where item 2 is not an object, slots 2 and 3 stay null.
        FIZZPTranslateArray.FIZZTranslationInTextP[] translateInTextPs = null;

        if (jsonArray != null)
        {
            try
            {
                int length = jsonArray.length();
                translateInTextPs = new FIZZPTranslateArray.FIZZTranslationInTextP[length];
                for (int i = 0; i < length; i++)
                {
                    JSONObject textItemJson = jsonArray.getJSONObject(i);
                    translateInTextPs[i] = convertJsonObjectToTranslationInTextP(textItemJson);
                }
            }
            catch (Exception e)
            {
                FIZZLog.e(e);
            }
        }
        else
        {
            // A null JSONArray yields an empty array rather than null.
            translateInTextPs = new FIZZPTranslateArray.FIZZTranslationInTextP[0];
        }

        return translateInTextPs;
    }

    /**
     * Every key is optional and absent keys keep the message defaults. A failure on one key skips
     * the later keys of this item only, because the catch is local.
     */
    private static FIZZPTranslateArray.FIZZTranslationInTextP convertJsonObjectToTranslationInTextP(JSONObject translationInText)
    {
        FIZZPTranslateArray.FIZZTranslationInTextP inTextP = new FIZZPTranslateArray.FIZZTranslationInTextP();

        try
        {
            if (translationInText.has(ID_KEY))
            {
                inTextP.id = translationInText.getString(ID_KEY);
            }

            if (translationInText.has(CONTENT_KEY))
            {
                inTextP.content = translationInText.getString(CONTENT_KEY);
            }

            if (translationInText.has(SOURCE_LANGUAGE_KEY))
            {
                inTextP.srcLang = translationInText.getString(SOURCE_LANGUAGE_KEY);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return inTextP;
    }

    public static JSONObject parseTranslationAckResponse(FIZZPTranslateArray.FIZZTranslateArrayAckP translateArrayAckP)
    {
        // The response is created inside the try, so a failing put still returns the object with
        // the keys added before it.
        JSONObject response = null;

        try
        {
            response = new JSONObject();
            response.put("errorMsg", translateArrayAckP.errorMsg);
            response.put("status", translateArrayAckP.status);
            response.put("errorCode", translateArrayAckP.errorCode);
            response.put("warning", convertWarningsToJson(translateArrayAckP.warning));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return response;
    }

    public static JSONObject parseTranslateArrayEventResponse(FIZZPTranslateArray.FIZZOnTranslateArrayResponseP translateArrayAckP)
    {
        JSONObject response = null;

        try
        {
            response = new JSONObject();
            response.put("errorMsg", translateArrayAckP.errorMsg);
            response.put("status", translateArrayAckP.status);
            response.put("errorCode", translateArrayAckP.errorCode);
            response.put("warning", convertWarningsToJson(translateArrayAckP.warning));
            // The list converter iterates the array directly, so a null texts array throws into
            // the catch and the texts key is left out of the response.
            response.put(TEXTS_KEY, convertFizzTranslationTextListToJsonArray(translateArrayAckP.texts));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return response;
    }

    private static JSONArray convertFizzTranslationTextListToJsonArray(FIZZPTranslateArray.FIZZTranslationOutTextP[] inTextPs)
    {
        JSONArray eventArray = new JSONArray();

        for (FIZZPTranslateArray.FIZZTranslationOutTextP inTextP : inTextPs)
        {
            eventArray.put(convertFizzTranslationTextToJsonObject(inTextP));
        }

        return eventArray;
    }

    private static JSONObject convertFizzTranslationTextToJsonObject(FIZZPTranslateArray.FIZZTranslationOutTextP outTextP)
    {
        JSONObject event = new JSONObject();
        try
        {
            event.put(ID_KEY, outTextP.id);
            // Each output item carries its own error value under the literal key "error", next to
            // its id and content.
            event.put("error", outTextP.error);
            event.put(CONTENT_KEY, outTextP.content);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return event;
    }

    /**
     * Does nothing when either argument is null. JSONObject.put replaces any existing action_ids
     * value rather than merging with it.
     */
    public static void appendActionId(JSONObject body, JSONArray actionIds)
    {
        if (body != null && actionIds != null)
        {
            try
            {
                body.put(ACTION_IDS_KEY, actionIds);
            }
            catch (Exception e)
            {
                FIZZLog.e(e);
            }
        }
    }
}
