package com.syravel.sdk.core.actions;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.managers.FIZZUserManager;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for all FIZZ actions. Fields marked with SerializedName go through Gson; transient fields
 * (visibility, read flag, extension JSON) are never serialized and are filled only by update or by
 * the setters.
 */
public class FIZZActionImpl extends FIZZObject implements IFIZZAction
{
	@SerializedName("clientActionId")
	private String mClientActionId = "";
	/**
	 * Defaults to true, so an action stays visible unless its DB fields carry an is_visible value
	 * other than 1.
	 */
	private transient boolean mIsVisible = true;
	private transient boolean mIsRead;

	@SerializedName("nick")
	protected String mNick;
	@SerializedName("roomId")
	protected String mRoomId;
	@SerializedName("userId")
	protected String mUserId;
	@SerializedName("fizzUserId")
	private String mFizzUserId;
	@SerializedName("isSelfAction")
	protected boolean mIsSelfAction;
	@SerializedName("unixTimeStamp")
	private String mUnixTimeStamp;
	@SerializedName("actionId")
	private String mActionId;
	@SerializedName("actionType")
	private FIZZDefines.FIZZActionType mActionType;
	@SerializedName("deliveryState")
	private FIZZDefines.FIZZActionState mDeliveryState;

	
	/**
	 * The protected variables below are to be used by the actions classes and
	 * are transient, so they are not serialized
	 * mExtensionFields - extension field data transferred between client, server, and backend
	 * mDBExtensionFields - extension field data to be used to construct the sql query
	 */
	protected transient JSONObject mDBExtensionFields;
	protected transient JSONObject mExtensionFields;

    @Override
	public String getNick()
	{
		return mNick;
	}

    @Override
	public String getUnixTimeStamp()
	{
		return mUnixTimeStamp;
	}

    @Override
	public String getRoomId()
	{
		return mRoomId;
	}

    @Override
	public String getUserId()
	{
		return mUserId;
	}

    @Override
	public String getFizzUserId()
	{
		return mFizzUserId;
	}

    @Override
	public String getActionId()
	{
		return mActionId;
	}

    @Override
	public boolean isSelfAction()
	{
		return mIsSelfAction;
	}

    @Override
	public FIZZDefines.FIZZActionType getActionType()
	{
		return mActionType;
	}

    @Override
	public FIZZDefines.FIZZActionState getDeliveryState()
	{
		return mDeliveryState;
	}

    @Override
	public String getClientActionId()
	{
		// Never returns null, because update can set the id to null when client_action_id is
		// absent.
		if (mClientActionId != null)
		{
			return mClientActionId;
		}

		return "";
	}

	public boolean isVisible()
	{
		return mIsVisible;
	}

	public boolean isRead()
	{
		return mIsRead;
	}

	public void setRead(boolean isRead)
	{
		mIsRead = isRead;
	}

	public void setVisible(boolean visible)
	{
		mIsVisible = visible;
	}

	public void setClientActionId(String clientActionId)
	{
		mClientActionId = clientActionId;
	}

	public void setState(FIZZDefines.FIZZActionState state)
	{
		mDeliveryState = state;
	}

	/**
	 * 
	 * @return mExtensionFields only to be used when creating actions and updating them
	 * if updating variables in this class at run time, modify the DB fields as well
	 */
	public JSONObject getExtensionFields()
	{
		return mExtensionFields;
	}

	protected FIZZActionImpl(int internalFizzId)
	{
		super(internalFizzId);
	}

	protected void init(JSONObject actionJson, JSONObject dbActionJson)
	{
		// The base init runs before update, so parsing works on an initialised object.
		super.init();

		update(actionJson, dbActionJson);
	}

	/**
	 * Updates the FIZZ action from a raw action and a raw DB action JSON
	 * 
	 * @param actionJson
	 *            The HTTP JSON of the action
	 * @param dbActionJson
	 *            The DB JSON of the action
	 */
	protected void update(JSONObject actionJson, JSONObject dbActionJson)
	{
		
		// Every step shares one try block. An exception logs and stops parsing, and all later
		// fields keep their previous values.
		try{
			mNick = FIZZUtil.parseKey(mClassName, actionJson, "nick", String.class);
			
			mRoomId = FIZZUtil.parseKey(mClassName, actionJson, "roomID", String.class);
			
			mUserId = FIZZUtil.parseKey(mClassName, actionJson, "id", String.class);
			mFizzUserId = FIZZUtil.parseKey(mClassName, actionJson, "fizz_user_id", String.class);
			
			// ActionPublished is the default state. It is replaced only when DB extension fields
			// carry action_state.
			mDeliveryState = FIZZDefines.FIZZActionState.ActionPublished;
			
			mUnixTimeStamp = FIZZUtil.parseKey(mClassName, actionJson, "timestamp", String.class);
			//if mUnixTimeStamp is null, then we set it to an empty String
			if (mUnixTimeStamp == null) mUnixTimeStamp = "";
			
			
			// When dbActionJson is null, the type, ids and extension fields are left as they were.
			if (dbActionJson != null)
			{
				mActionType = FIZZDefines.FIZZActionType.getEnum(dbActionJson.getInt("id"));
				mActionId = FIZZUtil.parseKey(mClassName, dbActionJson, "action_id", String.class);
				mClientActionId = FIZZUtil.parseKey(mClassName, dbActionJson, "client_action_id", String.class);
				mExtensionFields = FIZZUtil.parseKey(mClassName, dbActionJson, "fields", JSONObject.class);
				mDBExtensionFields = FIZZUtil.parseKey(mClassName, dbActionJson, "db_fields", JSONObject.class);
			}

			// This reads mDBExtensionFields, not dbActionJson. A null dbActionJson still uses
			// fields kept from an earlier update.
			if (mDBExtensionFields != null)
			{
				// Flags arrive as ints: only 1 means true, so 0, 2 or -1 all read as false.
				mIsSelfAction = FIZZUtil.parseKey(mClassName, mDBExtensionFields, "is_self", int.class).intValue() == 1;
				mDeliveryState = FIZZDefines.FIZZActionState.getEnum(FIZZUtil.parseKey(mClassName, mDBExtensionFields, "action_state", int.class).intValue());
				mIsVisible = FIZZUtil.parseKey(mClassName, mDBExtensionFields, "is_visible", int.class).intValue() == 1;
				mIsRead = FIZZUtil.parseKey(mClassName, mDBExtensionFields, "is_read", int.class).intValue() == 1;
			}
			else
			{
				// Without DB fields, self-ownership is inferred by comparing the sender id with
				// the manager's current user id. If no user is logged in, the previous value
				// stays.
				if(getFizzManager().getUserId() != null)
					mIsSelfAction = mUserId.equals(getFizzManager().getUserId());
			}
		}catch(Exception e){
			FIZZLog.e(e);
		}
	}
	
	/**
	 * updates FIZZ action from a model
	 * @param model
	 *            The action whose values are copied
	 */
	public void updateWithModel(FIZZActionImpl model)
	{
		// Delivery state, visibility, read flag and extension fields are not copied.
		try
		{
			mNick = model.getNick();
			mRoomId = model.getRoomId();
			mUserId = model.getUserId();
			mFizzUserId = model.getFizzUserId();
			mUnixTimeStamp = model.getUnixTimeStamp();
			mActionType = model.getActionType();
			
			mActionId = model.getActionId();
			mClientActionId = model.getClientActionId();
			mIsSelfAction = model.isSelfAction();
		} catch (Exception e) {
			FIZZLog.e(e);
		}
	}

	/**
	 * Gets default manadatory properties of different actions
	 * 
	 * @param roomId
	 *            The roomID
	 * 
	 * @param internalFizzId
	 *            The internal id of the user's FIZZ manager
	 * 
	 * @return The JSON properties
	 */
	protected static JSONObject getActionDefaultProperties(String roomId, int internalFizzId)
	{
		// On failure the partly filled object is returned, never null, and its later keys are
		// missing.
		JSONObject json = new JSONObject();

		try
		{
			FIZZManager fizzMan = FIZZUserManager.getInstance().getFizzManagerForUser(internalFizzId);
			String internalUserId = fizzMan.getUserId();
			json.put("id", internalUserId);
			String nick = fizzMan.getUserProfile().getUserNick();
			json.put("nick", nick);
			String fizzUserId = fizzMan.getUserId();
			json.put("fizz_user_id", fizzUserId);
			json.put("roomID", roomId);

			// Get current time stamp in java server format (passed as a string)
			// (number of milliseconds since January 1, 1970, 00:00:00 GMT)
			String unixTimeStamp = String.valueOf(new Date().getTime());
			json.put("timestamp", unixTimeStamp);
		}
		catch (Exception e)
		{
			FIZZLog.e(e);
		}

		return json;
	}

	/**
	 * Set default properties of self originated actions
	 * 
	 * @param actionType
	 *            The action type of the self originated action
	 */
	protected void setSelfActionDefaultProperties(FIZZDefines.FIZZActionType actionType)
	{
		// A self-originated action counts as already read by its author.
		mIsRead = true;
		mActionId = null;
		mActionType = actionType;
		// The client id is the current time in milliseconds, so two actions created in the same
		// millisecond share an id.
		mClientActionId = String.valueOf(Calendar.getInstance().getTimeInMillis());
		mDeliveryState = FIZZDefines.FIZZActionState.ActionPending;
	}

	/**
	 * Generates the action dictionary, which is later parsed into an HTTP request.
	 * @return JSONObject
	 */
	public JSONObject getActionDictionary()
	{
		// The result looks like {"roomID":...,
		// "extensions":[{"id":type,"client_action_id":...,"fields":{}}]}, which uses the keys
		// update reads back. A null action type throws here, leaving only roomID.
		JSONObject json = new JSONObject();

		try
		{
			// Populate a dictionary of action specific properties
			json.put("roomID", mRoomId);

			// Instantiate a json array of single action to be placed in the
			// extension field
			JSONObject extensionJson = new JSONObject();
			extensionJson.put("id", mActionType.getValue());
			extensionJson.put("client_action_id", mClientActionId);

			JSONObject extJson = new JSONObject();
			extensionJson.put("fields", extJson);

			JSONArray extensionsJson = new JSONArray();
			extensionsJson.put(extensionJson);

			// Place the single action json array into a single json object
			json.put("extensions", extensionsJson);
		}
		catch (Exception e)
		{
			FIZZLog.e(e);
		}

		return json;
	}

	/**
	 * validates the general request parameters for all actions
	 * 
	 * @return IFIZZError
	 */
	protected IFIZZError validateActionRequest()
	{
		// Returns null when the request is valid. An empty room id is rejected before the room
		// lookup runs.
		IFIZZError error = null;

		if (FIZZUtil.isEmptyOrNull(mRoomId))
			error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
		else if (getFizzManager().getRoom(mRoomId) == null)
			error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRoomNotFound, mInternalFizzId);

		return error;
	}
}
