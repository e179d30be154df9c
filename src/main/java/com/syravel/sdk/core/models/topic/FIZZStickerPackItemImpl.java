/*
 * Models a sticker pack item of a topic. It extends the shared item base with a pack name,
 * description, title images, zip urls, a declared sticker count and a url for fetching stickers,
 * all read from the nested itemInfo object. It also owns the live list of its stickers, which
 * starts empty in init and is refilled through the addStickers overloads, either from a JSON array
 * or from ready-built stickers. Stickers built here inherit this pack's topic id and item id.
 */
package com.syravel.sdk.core.models.topic;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZStickerPackItemImpl extends FIZZItemImpl implements
		IFIZZStickerPackItem
{

	public static String STICKER_PACK_NAME_KEY = "name";
	public static String STICKER_PACK_DESCRIPTION_KEY = "description";
	public static String STICKER_PACK_HD_MUGSHOT_KEY = "HD";
	public static String STICKER_PACK_SD_MUGSHOT_KEY = "SD";
	public static String STICKER_PACK_HD_ZIP_KEY = "hdZip";
	public static String STICKER_PACK_SD_ZIP_KEY = "sdZip";
	public static String STICKER_PACK_STICKER_COUNT_KEY = "sticker_count";
	public static String STICKER_PACK_STICKER_URL_KEY = "stickers_url";

	@SerializedName("name")
	protected String mName;
	
	@SerializedName("description")
	protected String mDescription;
	
	@SerializedName("hdTitleImages")
	protected List<String> mHDTitleImages;
	
	@SerializedName("sdTitleImages")
	protected List<String> mSDTitleImages;
	
	@SerializedName("hdZipUrl")
	protected String mHDZipUrl;
	
	@SerializedName("sdZipUrl")
	protected String mSDZipUrl;
	
	@SerializedName("stickerCount")
	protected int mStickerCount;

	/**
	 * mStickers is a CopyOnWriteArrayList, so callers iterating it see a snapshot while the add,
	 * remove and clear methods change it.
	 */
	protected transient String mStickersUrl;
	protected transient List<IFIZZSticker> mStickers;

	public FIZZStickerPackItemImpl(int internalFizzId)
	{
		super(internalFizzId);
	}

	@Override
	public String getName()
	{
		return mName;
	}

	@Override
	public String getDescription()
	{
		return mDescription;
	}

	@Override
	public List<String> getHDTitleImages()
	{
		return mHDTitleImages;
	}

	@Override
	public List<String> getSDTitleImages()
	{
		return mSDTitleImages;
	}

	@Override
	public String getHDZipUrl()
	{
		return mHDZipUrl;
	}

	@Override
	public String getSDZipUrl()
	{
		return mSDZipUrl;
	}

	@Override
	public int getStickerCount()
	{
		return mStickerCount;
	}

	public String getStickersUrl()
	{
		return mStickersUrl;
	}

	public List<IFIZZSticker> getStickers()
	{
		return mStickers;
	}

	public static FIZZStickerPackItemImpl create(JSONObject jsonObject,
			String topicId, int internalFizzId)
	{
		FIZZStickerPackItemImpl stickerPackItem = null;

		if(jsonObject != null)
		{
			stickerPackItem = new FIZZStickerPackItemImpl(internalFizzId);
			stickerPackItem.init(jsonObject, topicId);
		}

		return stickerPackItem;
	}

	/**
	 * The base init runs first so that mTopicId and mItemId are set before stickers are built from
	 * them. The sticker list is created before any parsing, so it is non-null even when a later
	 * key fails.
	 */
	@Override
	protected void init(JSONObject jsonObject, String topicId)
	{
		super.init(jsonObject, topicId);

		try
		{
			mStickers = new CopyOnWriteArrayList<IFIZZSticker>();

			JSONObject itemInfo = FIZZUtil.parseKey(mClassName, jsonObject,
					ITEM_ITEM_INFO_KEY, JSONObject.class);

			mName = FIZZUtil.parseKey(mClassName, itemInfo,
					STICKER_PACK_NAME_KEY, String.class);
			mDescription = FIZZUtil.parseKey(mClassName, itemInfo,
					STICKER_PACK_DESCRIPTION_KEY, String.class);
			mHDZipUrl = FIZZUtil.parseKey(mClassName, itemInfo,
					STICKER_PACK_HD_ZIP_KEY, String.class);
			mSDZipUrl = FIZZUtil.parseKey(mClassName, itemInfo,
					STICKER_PACK_SD_ZIP_KEY, String.class);
			// mStickerCount is the number reported in the JSON, not the size of mStickers.
			mStickerCount = FIZZUtil.parseKey(mClassName, itemInfo,
					STICKER_PACK_STICKER_COUNT_KEY, int.class);
			mStickersUrl = FIZZUtil.parseKey(mClassName, itemInfo,
					STICKER_PACK_STICKER_URL_KEY, String.class);
			mHDTitleImages = FIZZUtil.convertJsonArrayToArrayList(FIZZUtil
					.parseKey(mClassName, itemInfo,
							STICKER_PACK_HD_MUGSHOT_KEY, JSONArray.class));
			mSDTitleImages = FIZZUtil.convertJsonArrayToArrayList(FIZZUtil
					.parseKey(mClassName, itemInfo,
							STICKER_PACK_SD_MUGSHOT_KEY, JSONArray.class));
		}
		catch(Exception e)
		{
			FIZZLog.e(e);
		}

	}

	/**
	 * Replaces the whole list: it clears first, then builds one FIZZStickerImpl per array element.
	 * On a null array or a bad element the exception is logged, and the list is left empty or
	 * holds only the stickers added before the failure. Returns the live list, not a copy.
	 */
	public List<IFIZZSticker> addStickers(JSONArray stickersArray)
	{
		try
		{
			mStickers.clear();

			for(int i = 0; i < stickersArray.length(); i++)
			{
				JSONObject sticker = stickersArray.getJSONObject(i);
				FIZZStickerImpl stickerItem = FIZZStickerImpl.create(sticker,
						mTopicId, mItemId, mInternalFizzId);
				addSticker(stickerItem);
			}
		}
		catch(Exception e)
		{
			FIZZLog.e(e);
		}

		return mStickers;
	}

	/**
	 * Uses the same replace rule for prebuilt stickers; a null list leaves the stickers cleared.
	 */
	public List<IFIZZSticker> addStickers(List<FIZZStickerImpl> stickers)
	{
		try
		{
			mStickers.clear();
			mStickers.addAll(stickers);
		}
		catch(Exception e)
		{
			FIZZLog.e(e);
		}

		return mStickers;
	}

	public void addSticker(FIZZStickerImpl sticker)
	{
		mStickers.add(sticker);
	}

	/**
	 * Refreshes the pack metadata from model but keeps this pack's item id, topic id and current
	 * stickers.
	 */
	public void updateWithModel(FIZZStickerPackItemImpl model)
	{
		mName = model.getName();
		mDescription = model.getDescription();
		mSortOrder = model.getSortOrder();
		mSDTitleImages = model.getSDTitleImages();
		mHDTitleImages = model.getHDTitleImages();
		mSDZipUrl = model.getSDZipUrl();
		mHDZipUrl = model.getHDZipUrl();
		mStickerCount = model.getStickerCount();
		mStickersUrl = model.getStickersUrl();
		mStartTime = model.getStartTime();
		mEndTime = model.getEndTime();
	}

	/**
	 * Removal matches by equals and drops at most the first match.
	 */
	public void removeSticker(IFIZZSticker sticker)
	{
		mStickers.remove(sticker);
	}

	public void removeAllStickers()
	{
		mStickers.clear();
	}
}
