/*
 * Models one sticker inside a sticker pack, built from JSON through the static create factory,
 * which returns null for a null object. The private init fills the topic and pack ids, the
 * sticker's own fields, its tag and image lists and its time window. FIZZStickerPackItemImpl
 * creates these while filling its sticker list and passes its own topic and item ids.
 * updateWithModel lets an existing instance take over another's values.
 */
package com.syravel.sdk.core.models.topic;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.database.FIZZTopicDBHandler;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZStickerImpl extends FIZZObject
		implements IFIZZSticker
{

	public static String STICKER_ID_KEY = "id";
	public static String STICKER_NAME_KEY = "name";
	public static String STICKER_POSITION_KEY = "position";
	public static String STICKER_TAGS_KEY = "tags";
	public static String STICKER_HD_MUGSHOT_KEY = "HD";
	public static String STICKER_SD_MUGSHOT_KEY = "SD";
	public static String STICKER_START_TIME_KEY = "start_at";
	public static String STICKER_END_TIME_KEY = "end_at";

	@SerializedName("stickerId")
	private String mStickerId;
	@SerializedName("name")
	private String mName;
	@SerializedName("position")
	private int mPosition;
	@SerializedName("tags")
	private List<String> mTags;
	@SerializedName("hdImages")
	private List<String> mHDImages;
	@SerializedName("sdImages")
	private List<String> mSDImages;

	/**
	 * These transient fields are skipped by Gson and are set only by init or updateWithModel.
	 */
	private transient String mTopicId;
	private transient String mTopicItemId;
	private transient long mStartTime;
	private transient long mEndTime;

	private FIZZStickerImpl(int internalFizzId)
	{
		super(internalFizzId);
	}
	
	@Override
	public String getStickerId()
	{
		return mStickerId;
	}

	@Override
	public String getName()
	{
		return mName;
	}

	@Override
	public int getPosition()
	{
		return mPosition;
	}

	@Override
	public List<String> getTags()
	{
		return mTags;
	}

	@Override
	public List<String> getHDImages()
	{
		return mHDImages;
	}

	@Override
	public List<String> getSDImages()
	{
		return mSDImages;
	}

	public String getTopicId()
	{
		return mTopicId;
	}

	public String getTopicItemId()
	{
		return mTopicItemId;
	}

	public long getStartTime()
	{
		return mStartTime;
	}

	public long getEndTime()
	{
		return mEndTime;
	}

	public static FIZZStickerImpl create(JSONObject jsonObject, String topicId,
			String topicItemId, int internalFizzId)
	{
		FIZZStickerImpl sticker = null;

		if(jsonObject != null)
		{
			sticker = new FIZZStickerImpl(internalFizzId);
			sticker.init(jsonObject, topicId, topicItemId);
		}

		return sticker;
	}

	/**
	 * Here super.init() runs inside the try, so a failure there is also caught and logged.
	 */
	private void init(JSONObject jsonObject, String topicId, String topicItemId)
	{
		try
		{
			super.init();

			mTopicId = topicId;
			mTopicItemId = topicItemId;

			// Passed-in ids take precedence, and the JSON is read under the database topic and
			// topic-item key names only for a null argument; for example, create(json, null, null)
			// reads both ids from the JSON.
			if(mTopicId == null)
			{
				mTopicId = FIZZUtil.parseKey(mClassName, jsonObject,
						FIZZTopicDBHandler.FIZZ_DB_TOPIC_ID_KEY, String.class);
			}

			if(mTopicItemId == null)
			{
				mTopicItemId = FIZZUtil.parseKey(mClassName, jsonObject,
						FIZZTopicDBHandler.FIZZ_DB_TOPIC_ITEM_ID_KEY,
						String.class);
			}

			mStickerId = FIZZUtil.parseKey(mClassName, jsonObject,
					STICKER_ID_KEY, String.class);
			mName = FIZZUtil.parseKey(mClassName, jsonObject,
					STICKER_NAME_KEY, String.class);
			mPosition = FIZZUtil.parseKey(mClassName, jsonObject,
					STICKER_POSITION_KEY, int.class);
			// Tags and the HD and SD images arrive as JSON arrays and are turned into lists by
			// FIZZUtil.
			mTags = FIZZUtil.convertJsonArrayToArrayList(FIZZUtil.parseKey(
					mClassName, jsonObject, STICKER_TAGS_KEY, JSONArray.class));
			mHDImages = FIZZUtil.convertJsonArrayToArrayList(FIZZUtil.parseKey(
					mClassName, jsonObject, STICKER_HD_MUGSHOT_KEY,
					JSONArray.class));
			mSDImages = FIZZUtil.convertJsonArrayToArrayList(FIZZUtil.parseKey(
					mClassName, jsonObject, STICKER_SD_MUGSHOT_KEY,
					JSONArray.class));
			mStartTime = FIZZUtil.parseKey(mClassName, jsonObject,
					STICKER_START_TIME_KEY, long.class);
			mEndTime = FIZZUtil.parseKey(mClassName, jsonObject,
					STICKER_END_TIME_KEY, long.class);
		}
		catch(Exception e)
		{
			FIZZLog.e(e);
			// Adds the ids to the log for context; any id not yet parsed when the exception hit
			// prints as null.
			FIZZLog.e("Topic Id: " + mTopicId + " Pack Id: " + mTopicItemId
					+ " Sticker Id: " + mStickerId);
		}
	}

	/**
	 * Copies every field by reference, so this sticker and model then share the same tag and image
	 * list objects; model must be non-null.
	 */
	public void updateWithModel(FIZZStickerImpl model)
	{
		mStickerId = model.getStickerId();
		mName = model.getName();
		mPosition = model.getPosition();
		mTags = model.getTags();
		mSDImages = model.getSDImages();
		mHDImages = model.getHDImages();
		mTopicId = model.getTopicId();
		mTopicItemId = model.getTopicItemId();
		mStartTime = model.getStartTime();
		mEndTime = model.getEndTime();
	}
}
