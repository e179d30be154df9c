/*
 * Shared base for topic items, holding the item id, sort order, start and end times and owning
 * topic id that every concrete item reads from its JSON. Subclasses call init(jsonObject, topicId)
 * first from their own init, then parse their extra fields, usually from the nested object named
 * by ITEM_ITEM_INFO_KEY. The time fields are transient, so Gson skips them.
 */
package com.syravel.sdk.core.models.topic;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.database.FIZZTopicDBHandler;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public abstract class FIZZItemImpl extends
		FIZZObject implements IFIZZItem
{

	public static String ITEM_ID_KEY = "id";
	public static String ITEM_SORT_ORDER_KEY = "sort_order";
	public static String ITEM_START_AT_KEY = "start_at";
	public static String ITEM_END_AT_KEY = "end_at";
	
	public static String ITEM_ITEM_INFO_KEY = "itemInfo";
	
	@SerializedName("itemId")
	protected String mItemId;
	
	@SerializedName("sortOrder")
	protected double mSortOrder;

	protected transient long mStartTime;
	protected transient long mEndTime;
    
    protected String mTopicId;

	protected FIZZItemImpl(int internalFizzId)
	{
		super(internalFizzId);
	}

	@Override
	public String getItemId()
	{
		return mItemId;
	}

	@Override
	public double getSortOrder()
	{
		return mSortOrder;
	}

	public long getStartTime()
	{
		return mStartTime;
	}

	public long getEndTime()
	{
		return mEndTime;
	}
    
    public String getTopicId()
    {
        return mTopicId;
    }

    /**
     * An explicit topicId wins; only when it is null is the id read from the JSON under the
     * database topic-id key. If a parse step throws, the error is only logged and the fields after
     * it keep their defaults.
     */
    protected void init(JSONObject jsonObject, String topicId)
	{
		super.init();

		try
		{
            mTopicId = topicId;
            
            if(mTopicId == null)
            {
                mTopicId = FIZZUtil.parseKey(mClassName, jsonObject, FIZZTopicDBHandler.FIZZ_DB_TOPIC_ID_KEY, String.class);
            }
			mItemId = FIZZUtil.parseKey(mClassName, jsonObject,
					ITEM_ID_KEY, String.class);
			mSortOrder = FIZZUtil.parseKey(mClassName,
					jsonObject, ITEM_SORT_ORDER_KEY, double.class);
			mStartTime = FIZZUtil.parseKey(mClassName,
					jsonObject, ITEM_START_AT_KEY, long.class);
			mEndTime = FIZZUtil.parseKey(mClassName,
					jsonObject, ITEM_END_AT_KEY, long.class);
		}
		catch(Exception e)
		{
			FIZZLog.e(e);
		}
	}
}
