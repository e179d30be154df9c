/*
 * Models a general topic item. After the shared base fields, it reads from the nested itemInfo
 * object a map of titles, a map of descriptions, a map of booleans under enabledOn, minimum and
 * maximum client version strings and a custom data string. Instances come only from the static
 * create factory, which returns null for a null object. The version fields and the enabledOn map
 * are transient, so Gson skips them.
 */
package com.syravel.sdk.core.models.topic;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

public class FIZZTopicItemImpl extends FIZZItemImpl implements IFIZZTopicItem
{

	public static String USER_TOPIC_ITEM_TITLE_KEY = "title";
	public static String USER_TOPIC_ITEM_DESCRIPTION_KEY = "description";
	public static String USER_TOPIC_ITEM_MIN_CLIENT_VERSION_KEY = "minClientVersion";
	public static String USER_TOPIC_ITEM_MAX_CLIENT_VERSION_KEY = "maxClientVersion";
	public static String USER_TOPIC_ITEM_ENABLED_ON_KEY = "enabledOn";
	public static String USER_TOPIC_ITEM_CUSTOM_DATA_KEY = "customData";

	@SerializedName("titles")
	private HashMap<String, String> mTitles;
	
	@SerializedName("descriptions")
	private HashMap<String, String> mDescriptions;
	
	@SerializedName("customData")
	private String mCustomData;
	
	private transient String mMinClientVersion;
	private transient String mMaxClientVersion;
	private transient HashMap<String, Boolean> mEnabledOnVersion;

	private FIZZTopicItemImpl(int internalFizzId)
	{
		super(internalFizzId);
	}

	public static FIZZTopicItemImpl create(JSONObject jsonObject, String topicId, int internalFizzId)
	{
		FIZZTopicItemImpl userTopicItem = null;

		if(jsonObject != null)
		{
			userTopicItem = new FIZZTopicItemImpl(internalFizzId);
			userTopicItem.init(jsonObject, topicId);
		}

		return userTopicItem;
	}

	@Override
	public HashMap<String, String> getTitles()
	{
		return mTitles;
	}

	@Override
	public HashMap<String, String> getDescriptions()
	{
		return mDescriptions;
	}

	@Override
	public String getCustomData()
	{
		return mCustomData;
	}
	
	public String getMinClientVersion()
	{
		return mMinClientVersion;
	}
	
	public String getMaxClientVersion()
	{
		return mMaxClientVersion;
	}
	
	public HashMap<String, Boolean> getEnabledOnVersion()
	{
		return mEnabledOnVersion;
	}

	@Override
	protected void init(JSONObject jsonObject, String topicId)
	{
		// The base fields are parsed in their own try, so a failure below leaves them in place.
		super.init(jsonObject, topicId);

		try
		{
			JSONObject itemInfo = FIZZUtil
					.parseKey(mClassName, jsonObject, ITEM_ITEM_INFO_KEY,
							JSONObject.class);

			// Titles and descriptions are each a JSON object turned into a String-to-String map.
			mTitles = FIZZUtil.convertJsonObjectToMap(FIZZUtil.parseKey(
					mClassName, itemInfo, USER_TOPIC_ITEM_TITLE_KEY, JSONObject.class));
			mDescriptions = FIZZUtil.convertJsonObjectToMap(FIZZUtil.parseKey(
					mClassName, itemInfo, USER_TOPIC_ITEM_DESCRIPTION_KEY, JSONObject.class));
			mEnabledOnVersion = FIZZUtil.convertJsonObjectToMap(FIZZUtil.parseKey(
					mClassName, itemInfo, USER_TOPIC_ITEM_ENABLED_ON_KEY, JSONObject.class));
			// Versions are kept as raw strings; nothing here compares them against a client
			// version.
			mMinClientVersion = FIZZUtil.parseKey(mClassName, itemInfo, USER_TOPIC_ITEM_MIN_CLIENT_VERSION_KEY, String.class);
			mMaxClientVersion = FIZZUtil.parseKey(mClassName, itemInfo, USER_TOPIC_ITEM_MAX_CLIENT_VERSION_KEY, String.class);
			mCustomData = FIZZUtil.parseKey(mClassName, itemInfo, USER_TOPIC_ITEM_CUSTOM_DATA_KEY, String.class);
		}
		catch(Exception e)
		{
			FIZZLog.e(e);
		}
	}
}
