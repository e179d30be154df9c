/*
 * Holds one topic, parsed from JSON through create, which returns null for a null object, together
 * with its items. Items are kept twice: in an ordered list and in a HashMap keyed by item id.
 * addItem, removeItem, removeAllItems and updateWithModel each change both, so lookups by id match
 * the list.
 */
package com.syravel.sdk.core.models.topic;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class FIZZTopic extends FIZZObject
{

	private String mTopicId;
	private String mTitle;
	private FIZZSDKEnums.FIZZTopicType mType;
	private String mInfoUrl;
	private boolean mIsPublic;
	private List<IFIZZItem> mItems;
	private HashMap<String, IFIZZItem> mItemsHash;
    
	public FIZZTopic(int internalFizzId)
	{
		super(internalFizzId);
	}

	public static FIZZTopic create(JSONObject jsonObject, int internalFizzId)
	{
		FIZZTopic newTopic = null;

		if(jsonObject != null)
		{
			newTopic = new FIZZTopic(internalFizzId);
			newTopic.init(jsonObject);
		}

		return newTopic;
	}

	private void init(JSONObject jsonObject)
	{
		try
		{
			// Both collections are made before parsing, so they exist even if a key fails.
			mItems = new CopyOnWriteArrayList<IFIZZItem>();
			mItemsHash = new HashMap<String, IFIZZItem>();
            
			mTopicId = FIZZUtil.parseKey(mClassName, jsonObject, "topicId", String.class);
			mTitle = FIZZUtil.parseKey(mClassName, jsonObject, "topicTitle", String.class);
			mType = FIZZSDKEnums.FIZZTopicType.getEnum(FIZZUtil.parseKey(mClassName, jsonObject, "topicType", int.class));
			mInfoUrl = FIZZUtil.parseKey(mClassName, jsonObject, "topicInfoUrl", String.class);
			// The topic is public only when topicIsPublic is the integer 1; 0 or any other value
			// gives false.
			mIsPublic = FIZZUtil.parseKey(mClassName, jsonObject, "topicIsPublic", int.class) == 1;
		}
		catch(Exception e)
		{
			FIZZLog.e(e);
		}
	}

	/**
	 * Copies the scalar fields, then rebuilds both collections from model's items. With a
	 * duplicate item id, the list keeps both items but the map keeps only the later one.
	 */
	public void updateWithModel(FIZZTopic model)
	{
		mTopicId = model.getTopicId();
		mTitle = model.getTitle();
		mType = model.getType();
		mInfoUrl = model.getInfoUrl();
		mIsPublic = model.isPublic();
		mItemsHash.clear();
		mItems.clear();
		
		for(IFIZZItem item : model.getItems())
		{
			mItems.add(item);
			mItemsHash.put(item.getItemId(), item);
		}
	}

	public String getTopicId()
	{
		return mTopicId;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public FIZZSDKEnums.FIZZTopicType getType()
	{
		return mType;
	}

	public List<IFIZZItem> getItems()
	{
		return mItems;
	}

	public boolean isPublic()
	{
		return mIsPublic;
	}
	
	public HashMap<String, IFIZZItem> getItemsHash()
	{
		return mItemsHash;
	}

	public String getInfoUrl()
	{
		return mInfoUrl;
	}

	public void setInfoUrl(String infoUrl)
	{
		this.mInfoUrl = infoUrl;
	}

	public void addItem(FIZZItemImpl item)
	{
		mItems.add(item);
		mItemsHash.put(item.getItemId(), item);
	}
	
	/**
	 * Null is ignored. The list drops the first equal item, while the map drops whatever entry
	 * holds that id.
	 */
	public void removeItem(FIZZItemImpl item)
	{
		if(item != null)
		{
			mItems.remove(item);
			mItemsHash.remove(item.getItemId());
		}
	}
	
	public void removeAllItems()
	{
		mItems.clear();
		mItemsHash.clear();
	}
}
