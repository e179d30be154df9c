/*
 * Turns a server response into typed action objects. The public create reads the response's
 * "extensions" array and hands each element to the private create, which picks a concrete action
 * class from that element's integer "id" and builds it from both the shared response and the
 * element. Elements that match no case, or whose building throws, are dropped instead of failing
 * the whole batch. An exception while walking the array is logged, and the actions collected so
 * far are still returned.
 */
package com.syravel.sdk.core.actions;

import com.syravel.sdk.core.actions.adminrejectedrequest.FIZZAdminRejectedRequestActionImpl;
import com.syravel.sdk.core.actions.appkickeduser.FIZZAppKickedUserActionImpl;
import com.syravel.sdk.core.actions.appremoveduser.FIZZAppRemovedUserActionImpl;
import com.syravel.sdk.core.actions.cancelroominvite.FIZZCancelRoomInviteActionImpl;
import com.syravel.sdk.core.actions.chatmessage.FIZZChatMessageActionImpl;
import com.syravel.sdk.core.actions.custom.FIZZCustomActionImpl;
import com.syravel.sdk.core.actions.joinrequest.FIZZJoinRequestActionImpl;
import com.syravel.sdk.core.actions.joinroom.FIZZJoinRoomActionImpl;
import com.syravel.sdk.core.actions.kickuser.FIZZKickUserActionImpl;
import com.syravel.sdk.core.actions.leaveroom.FIZZLeaveRoomActionImpl;
import com.syravel.sdk.core.actions.roominvite.FIZZRoomInviteActionImpl;
import com.syravel.sdk.core.actions.roomsettings.FIZZRoomSettingsActionImpl;
import com.syravel.sdk.core.actions.sticker.FIZZStickerActionImpl;
import com.syravel.sdk.core.actions.usercanceledrequest.FIZZUserCanceledRequestActionImpl;
import com.syravel.sdk.core.actions.userrejectedinvite.FIZZUserRejectedInviteActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZActionParser
{
	// Based on action type, creates and returns the proper FIZZ Action from the JSON
	private static FIZZActionImpl create(JSONObject jsonObject, JSONObject jsonObjectDB, int internalUserid)
	{
		FIZZActionImpl action = null;
		// Without a DB entry there is no type to switch on, so the result is null and the caller
		// skips it.
		if (jsonObjectDB != null)
		{
			try
			{
				// getInt throws if "id" is missing or not numeric; the catch below logs it and
				// null is returned.
				FIZZDefines.FIZZActionType actionType = FIZZDefines.FIZZActionType.getEnum(jsonObjectDB.getInt("id"));

				// Every case receives the same top-level jsonObject, so only the DB entry differs
				// from one element of the batch to the next.
				switch (actionType)
				{
				case ActionKickUser:
					action = FIZZKickUserActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionChatMessage:
					action = FIZZChatMessageActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionJoinRoomServerGenerated:
					action = FIZZJoinRoomActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionLeaveRoom:
					action = FIZZLeaveRoomActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionRoomSettings:
					action = FIZZRoomSettingsActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionCancelRoomInvite:
					action = FIZZCancelRoomInviteActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionRoomInvite:
					action = FIZZRoomInviteActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionCustom:
					action = FIZZCustomActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionSticker:
					action = FIZZStickerActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
					
				case ActionJoinRequestServerGenerated:
					action = FIZZJoinRequestActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionUserCanceledRequestServerGenerated:
					action = FIZZUserCanceledRequestActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionAdminRejectedRequestServerGenerated:
					action = FIZZAdminRejectedRequestActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
					
				case ActionAppRemovedUserServerGenerated:
					action = FIZZAppRemovedUserActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionUserRejectedInviteServerGenerated:
					action = FIZZUserRejectedInviteActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				case ActionAppKickedUserServerGenerated:
					action = FIZZAppKickedUserActionImpl.create(jsonObject, jsonObjectDB, internalUserid);
					break;
				// Types with no case here, such as client-only ones, leave action null and the
				// entry is silently skipped.
				default:
					
					break;
				}
				
			}
			catch (Exception e)
			{
				FIZZLog.e(e);
			}
		}

		return action;
	}

	private static String ClassName()
	{
		// Supplies the class label that parseKey takes, since this static parser has no mClassName
		// field of its own.
		return IFIZZAction.class.toString();
	}

	/**
	 * Parses HTTP JSON and DB JSON to create actions
	 * 
	 * @param jsonObject The HTTP JSON of the action
	 * @param internalUserid The userIndex of the user parsing the actions
	 * @return A list of FIZZActions
	 */
	public static List<IFIZZAction> create(JSONObject jsonObject, int internalUserid)
	{
		// A CopyOnWriteArrayList lets callers iterate the result while other threads modify it
		// without a ConcurrentModificationException.
		List<IFIZZAction> actions = new CopyOnWriteArrayList<IFIZZAction>();
		
		try{
			//gets the action JSON and DB JSON 
			JSONArray jsonArray = FIZZUtil.parseKey(ClassName(),jsonObject, "extensions", JSONArray.class);
			for (int i = 0; i < jsonArray.length(); i++)
			{
				// getJSONObject throws if an element is not an object, which stops the loop and
				// returns only the actions built before it.
				JSONObject jsonObjectDB = jsonArray.getJSONObject(i);
				
				//creates the action
				FIZZActionImpl action = create(jsonObject,jsonObjectDB, internalUserid);
				// For example, three extensions where the middle one has an unhandled type produce
				// a list of two actions, in array order.
				if (action != null)
					actions.add(action);
			}
			
		}catch(Exception e){
			FIZZLog.e(e);
		}

		return actions;
	}
}
