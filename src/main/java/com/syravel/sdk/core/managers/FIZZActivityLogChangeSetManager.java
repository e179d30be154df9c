/*
 * Pages through the server's activity log over the socket and sorts each entry's room id into one
 * of three maps by activity type. It then runs a fixed chain of sync steps: room meta change set,
 * user room status, missing-meta sync, room members, then new-action history. The chain continues
 * with pending join requests and topics, and ends with a connected event. Each step is started
 * here, and the next one begins only when the matching package-private ...Ended method is called.
 * The page handler holds the paging cursor and the modifiedSince value that is kept in preferences
 * across connections. Any failure along the way is reported through sendFizzConnectedEvent with
 * that error.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipList;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.room.IFIZZRoomMember;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZActivityLogChangeSetManager extends FIZZObject implements IFIZZManager {

	/**
	 * Used both for the request's batch size and for its log line, so the two always agree.
	 */
	private int getPageSize() {
		return ACTIVITY_LOG_PAGE_SIZE;
	}

	/**
	 * Upper bound on activity log entries asked for per page request.
	 */
	private static final int ACTIVITY_LOG_PAGE_SIZE = 1000;
	/**
	 * Preferences key for the stored modifiedSince cursor; it is written only after the whole sync
	 * chain finishes.
	 */
	private static String LAST_FETCH_ACTIVITY_LOG_MODIFIED_SINCE_KEY = "activityLogChangeSetModifiedSince";

	/**
	 * Replaced by a fresh instance at the start of every fetch, so paging state never carries over
	 * from an earlier fetch.
	 */
	private FIZZActivityChangeSetPageHandler	mChangeSetPageHandler;
	/**
	 * Each map goes from room id to the entry's data value, which defaults to "1". A later entry
	 * for the same room overwrites the earlier one, so each room appears at most once per fetch.
	 */
	private HashMap<String, String>				mActionUpdateActivityRoomIdsHash;
	private HashMap<String, String>				mRoomMetaUpdateActivityRoomIdsHash;
	private HashMap<String, String>				mRoomMemberUpdateActivityRoomIdsHash;

	private FIZZActionUpdateActivityManager			mActionUpdateActivityManager;
	private FIZZRoomMetaUpdateActivityManager		mRoomMetaUpdateActivityManager;
	private FIZZUserRoomStatusChangeSetManager		mRoomUserStatusChangeSetManager;
	private FIZZRoomMembersUpdateActivityManager	mRoomMemberUpdateActivityManager;

	/**
	 * These start/end pairs are read only by the print...Time methods.
	 */
	private long			mActivityFetchStartTime;
	private long			mActivityFetchEndTime;
	private long			mJoinRequestsFetchStartTime;
	private long			mJoinRequestsFetchEndTime;
	private long			mTopicsFetchStartTime;
	private long			mTopicsFetchEndTime;

	/**
	 * Private so that callers must go through create, which runs init before the instance is used.
	 */
	private FIZZActivityLogChangeSetManager(int internalFizzId) {
		super(internalFizzId);
	}

	public static FIZZActivityLogChangeSetManager create(int internalFizzId){
		FIZZActivityLogChangeSetManager manager = new FIZZActivityLogChangeSetManager(internalFizzId);
		manager.init();
		return manager;
	}
	
	@Override
	protected void init() {
		super.init();
		// All four sub-managers share this instance's internal id.
		mActionUpdateActivityManager	   = FIZZActionUpdateActivityManager.create(mInternalFizzId);
		mRoomMetaUpdateActivityManager	   = FIZZRoomMetaUpdateActivityManager.create(mInternalFizzId);
		mRoomUserStatusChangeSetManager	   = FIZZUserRoomStatusChangeSetManager.create(mInternalFizzId);
		mRoomMemberUpdateActivityManager   = FIZZRoomMembersUpdateActivityManager.create(mInternalFizzId);

		mActionUpdateActivityRoomIdsHash   = new HashMap<String, String>();
		mRoomMetaUpdateActivityRoomIdsHash = new HashMap<String, String>();
		mRoomMemberUpdateActivityRoomIdsHash = new HashMap<String, String>();
		mChangeSetPageHandler			   = new FIZZActivityChangeSetPageHandler();
	}
	
	@Override
	public void clear() {
		// Empties the sub-managers, the three room maps and the in-memory paging state. The
		// preference stored under the modifiedSince key is not touched.
		mActionUpdateActivityManager.clear();
		mRoomMetaUpdateActivityManager.clear();
		mRoomUserStatusChangeSetManager.clear();
		mRoomMemberUpdateActivityManager.clear();
		mActionUpdateActivityRoomIdsHash.clear();
		mRoomMetaUpdateActivityRoomIdsHash.clear();
		mRoomMemberUpdateActivityRoomIdsHash.clear();
		mChangeSetPageHandler.reset();
	}
	
	@Override
	public void invalidate() {
		// invalidate, reset and shutdown all end up in clear.
		clear();
	}
	
	@Override
	public void shutdown() {
		reset();
	}

	@Override
	public void registerListeners() {

	}

	@Override
	public void unregisterListeners() {

	}

	@Override
	public void reset() {
		clear();
	}
	
	/**
	 * Tracks the cursor of the last page received (pagingLastUpdated, pagingLastRoomId,
	 * pagingLastType) and two modifiedSince values. mLastModifiedSince is loaded once and sent
	 * unchanged with every page. mNextModifiedSince collects the server's newer value for the next
	 * connection.
	 */
	private class FIZZActivityChangeSetPageHandler {
		private int		mPagingLastType = 0;
		private String	mPagingLastRoomId = "";
		private String	mLastModifiedSince = "";
		private String	mNextModifiedSince = "";
		private String	mPagingLastUpdated = "";
		
		/**
		 * Called once per successful page. If parsing throws, the error is only logged, and fields
		 * set before the failing key keep their new values.
		 */
		void addChangeSet(JSONObject changeSet) {
			
			try {
				mPagingLastUpdated = FIZZUtil.parseKey(mClassName, changeSet, "pagingLastUpdated", String.class);
				mPagingLastRoomId = FIZZUtil.parseKey(mClassName, changeSet, "pagingLastRoomId", String.class);
				mPagingLastType = FIZZUtil.parseKey(mClassName, changeSet, "pagingLastType", int.class);
				
				String modifiedSince = FIZZUtil.parseKey(mClassName, changeSet, "modifiedSince", String.class);
				
				// A page with an empty modifiedSince keeps the value from an earlier page rather
				// than wiping it.
				if (!FIZZUtil.isEmptyOrNull(modifiedSince)){
					mNextModifiedSince = modifiedSince;
				}
			}catch (Exception e){
				FIZZLog.e(e);
			}
		}
		
		private void saveTimestamps(){
			saveLastModifiedSinceTimestamp();
		}
		
		private void loadLastModifiedSinceTimestamp() {
			// Falls back to "" when nothing has been stored yet.
			mLastModifiedSince = getFizzManager().getFizzPreferencesManager().getString(LAST_FETCH_ACTIVITY_LOG_MODIFIED_SINCE_KEY, "");
		}
		
		private void saveLastModifiedSinceTimestamp() {
			// Stores the next value, not the one sent during this fetch; the in-memory
			// mLastModifiedSince stays as loaded.
			getFizzManager().getFizzPreferencesManager().putString(LAST_FETCH_ACTIVITY_LOG_MODIFIED_SINCE_KEY, mNextModifiedSince);
		}
		
		String getModifiedSinceTimestamp() {
			return mLastModifiedSince;
		}
		
		//pagingLastUpdated,pagingLastRoomId,pagingLastType
		public String getPagingLastUpdated() {
			return mPagingLastUpdated;
		}
		
		String getPagingLastRoomId() {
			return mPagingLastRoomId;
		}
		
		int getPagingLastType() {
			return mPagingLastType;
		}
		
		/**
		 * The server marks the last page by returning an empty cursor. For example, roomId "" and
		 * type 0 means done, but any non-empty field means another page follows.
		 */
		boolean isCompleteChangeSetAvailable() {
			return (FIZZUtil.isEmptyOrNull(mPagingLastUpdated) &&
					FIZZUtil.isEmptyOrNull(mPagingLastRoomId) &&
					mPagingLastType == 0);
		}
		
		public void reset() {
			// Matches the values isCompleteChangeSetAvailable treats as an empty cursor.
			mPagingLastType = 0;
			mPagingLastRoomId = "";
			mLastModifiedSince = "";
			mNextModifiedSince = "";
			mPagingLastUpdated = "";
		}
	}
	
	void fetchActivityLogChangeSet() {
		
		//reset all state before a new fetch
		clear();
		
		mActivityFetchStartTime = Calendar.getInstance().getTimeInMillis();
		mChangeSetPageHandler = new FIZZActivityChangeSetPageHandler();
		// Must run before the first request, or an empty modifiedSince would be sent.
		mChangeSetPageHandler.loadLastModifiedSinceTimestamp();
		processFetchActivityLogChangeSetRequest();
	}
	
	private void processFetchActivityLogChangeSetRequest() {
		
		FIZZLog.dev("CONNECTION_FLOW: fetchActivityLogChangeSet Batch Size: " + getPageSize() + " Modified Since: " + mChangeSetPageHandler.getModifiedSinceTimestamp() + " pagingLastUpdated: " + mChangeSetPageHandler.getPagingLastUpdated() + " pagingLastRoomId: " + mChangeSetPageHandler.getPagingLastRoomId() + " pagingLastType: " + mChangeSetPageHandler.getPagingLastType());
		// The first request goes out with an empty cursor ("", "", 0); each later one carries the
		// cursor from the page just parsed. The ack comes back to the parse method, which may call
		// this again, so pages are fetched one after another.
		getFizzManager().getSocketManager().fetchActivityLogChangeSet(mChangeSetPageHandler.getModifiedSinceTimestamp(), getPageSize(), mChangeSetPageHandler.getPagingLastUpdated(), mChangeSetPageHandler.getPagingLastRoomId(), mChangeSetPageHandler.getPagingLastType(), new IFIZZSocketAckListener() {
			@Override
			public void onSocketAck(IFIZZRequest request, JSONObject message, IFIZZError error) {
				parseFetchActivityLogChangeSetResponse(message, error);
			}
		});
	}
	
	/**
	 * Error checks run in order: transport error, then a null response (turned into a parsing
	 * error), then response validation. Entries are read only if all three pass.
	 */
	private void parseFetchActivityLogChangeSetResponse(JSONObject response, IFIZZError error) {
		IFIZZError responseError = error;
		
		try{
			FIZZLog.dev("CONNECTION_FLOW: parseFetchActivityLogChangeSetResponse TIME: " + (Calendar.getInstance().getTimeInMillis() - getFizzManager().startInitTime)/1000.0d);
			
			if (responseError == null && response == null){
				responseError = FIZZErrorImpl.createParsingError(mInternalFizzId);
			}
			
			if (responseError == null) {
				responseError = FIZZUtil.validateResponse(mClassName, response, mInternalFizzId);
			}
			
			if (responseError == null) {
				
				JSONArray activityLogs = FIZZUtil.parseKey(mClassName, response, "activityLogs", JSONArray.class);
				
				for (int i = 0; i < activityLogs.length(); i++)
				{
					JSONObject activityLog = activityLogs.getJSONObject(i);
					
					String roomId = FIZZUtil.parseKey(mClassName, activityLog, "roomId", String.class);
					// Types other than the three handled below fall through to default and are
					// dropped.
					FIZZSDKEnums.FIZZActivityType activityType = FIZZSDKEnums.FIZZActivityType.getEnum(FIZZUtil.parseKey(mClassName, activityLog, "type", int.class));
					// "1" is used when an entry has no data value.
					String data = FIZZUtil.parseKey(mClassName, activityLog, "data", String.class, "1");

					switch (activityType)
					{
						case NewAction:
						{
							mActionUpdateActivityRoomIdsHash.put(roomId, data);
							break;
						}
						case RoomMetaUpdate:
						{
							mRoomMetaUpdateActivityRoomIdsHash.put(roomId, data);
							break;
						}
						case RoomMemberUpdate:
						{
							mRoomMemberUpdateActivityRoomIdsHash.put(roomId, data);
							break;
						}
						default:
							break;
					}
				}
				
				// The cursor is updated only after this page's entries are stored, so the next
				// request continues after them.
				mChangeSetPageHandler.addChangeSet(response);
				
				// For example, a page returning pagingLastRoomId "r42" triggers another request
				// from that point. A following page with an empty cursor moves on to the sync
				// chain.
				if (!mChangeSetPageHandler.isCompleteChangeSetAvailable()) {

					processFetchActivityLogChangeSetRequest();
				}else {
					postFetchActivityLogProcess();
				}
			}
		}catch (Exception e){
			// Any exception while reading a page, including from the cursor check or the next
			// request, becomes a parsing error.
			FIZZLog.e(e);
			responseError = FIZZErrorImpl.createParsingError(mInternalFizzId);
		}

		// Only failures are reported here; success is reported at the end of the chain in
		// activityLogChangeFetchCompleted.
		if(responseError != null) {
			
			getFizzManager().sendFizzConnectedEvent(responseError);
		}
	}

	private void saveActivityLogChangeSet() {
		// Runs only after the whole chain has succeeded. If a step fails first, the next
		// connection re-reads the log from the old modifiedSince.
		mChangeSetPageHandler.saveTimestamps();
	}

	private void postFetchActivityLogProcess() {
		
		// Marks the end of the paging stage only, not of the later sync steps.
		mActivityFetchEndTime = Calendar.getInstance().getTimeInMillis();

		startSyncRoomMetaProcess();
	}

	/**
	 * Runs after every sync step has finished. It saves the new modifiedSince, then clears the
	 * maps and sub-managers. After that, pending join requests and topics are fetched in turn. The
	 * first error sends a connected event with that error and stops the chain. On success it logs,
	 * runs queued database work, activates rooms, starts the batched global action history fetch,
	 * and finally sends a connected event with a null error.
	 */
	private void activityLogChangeFetchCompleted() {
		
		saveActivityLogChangeSet();
		clear();

		mJoinRequestsFetchStartTime = Calendar.getInstance().getTimeInMillis();

		getFizzManager().getRequestManager().fetchPendingJoinRoomRequests(new FIZZErrorAck() {
			@Override
			public void onResult(IFIZZError e) {
				mJoinRequestsFetchEndTime = Calendar.getInstance().getTimeInMillis();

				if(e != null) {
					FIZZLog.dev("CONNECTION_FLOW: fetchPendingJoinRoomRequests failed with error: " + e.toString());
					getFizzManager().sendFizzConnectedEvent(e);
				} else {
					mTopicsFetchStartTime = Calendar.getInstance().getTimeInMillis();

					getFizzManager().getTopicsManager().fetchTopics(new FIZZErrorAck() {
						@Override
						public void onResult(IFIZZError e) {
							mTopicsFetchEndTime = Calendar.getInstance().getTimeInMillis();

							if(e != null) {
								FIZZLog.dev("CONNECTION_FLOW: fetchTopics failed with error: " + e.toString());
								getFizzManager().sendFizzConnectedEvent(e);
							} else {
								FIZZLog.dev("CONNECTION_FLOW: onFizzConnected: " + (Calendar.getInstance().getTimeInMillis() - getFizzManager().startInitTime)/1000.0d);
								printLogs();

								getFizzManager().getDBManager().executePendingQueue();

								getFizzManager().getRoomMetaManager().activateRooms();

								getFizzManager().getFetchActionHistoryManager().fetchBatchedGlobalActionHistory();
								getFizzManager().sendFizzConnectedEvent(null);
							}
						}
					});
				}
			}
		});
	}

	private void startSyncRoomMetaProcess() {
		// First step of the chain, driven by the room ids collected for meta updates.
		mRoomMetaUpdateActivityManager.fetchRoomMetaChangeSetForRoomIds(mRoomMetaUpdateActivityRoomIdsHash);
	}

	/**
	 * Continuation point for the room meta step; it starts the user room status step.
	 */
	void syncRoomMetaProcessEnded() {
		startSyncUserRoomStatusChangeSet();
    }

	private void startSyncUserRoomStatusChangeSet(){
		mRoomUserStatusChangeSetManager.fetchUserRoomStatusChangeSet();
    }

	/**
	 * The statuses from that step are passed on so cached room meta can be synced against them.
	 */
	void syncUserRoomStatusChangeSetEnded(Map<String, IFIZZRoomMember> userRoomStatusList) {
		startSyncMissingRoomMetaProcess(userRoomStatusList);
    }

	private void startSyncMissingRoomMetaProcess(Map<String, IFIZZRoomMember> userRoomStatusList){
		mRoomMetaUpdateActivityManager.syncCachedMetaList(userRoomStatusList);
    }

	void syncMissingRoomMetaProcessEnded() {
		// User room status timestamps are saved here, once the missing-meta step has ended, not
		// when the status fetch itself ends.
		mRoomUserStatusChangeSetManager.saveTimestamps();
		startSyncRoomMembersProcess();
    }

	private void startSyncRoomMembersProcess(){
		// Only the room ids are passed; the data values stored for member updates are not used.
		mRoomMemberUpdateActivityManager.markRoomMembersAsDirty(new ArrayList<String>(mRoomMemberUpdateActivityRoomIdsHash.keySet()));
	}

	void syncRoomMembersProcessEnded() {
		startSyncRoomNewActionsProcess();
    }

	private void startSyncRoomNewActionsProcess(){
		// Unlike the member step, the full map with data values is passed on.
		mActionUpdateActivityManager.markRoomIdsHistoryAsDirty(mActionUpdateActivityRoomIdsHash);
    }

	void syncRoomNewActionsProcessEnded() {
		// Rooms are sorted after new-action history has been marked, before the final fetches.
		getFizzManager().getRoomManager().sortRooms();
		activityLogChangeFetchCompleted();
	}

	/**
	 * Passes straight through to the member sub-manager for one room.
	 */
	public void fetchRoomMembers(String roomId) {
		mRoomMemberUpdateActivityManager.fetchRoomMembers(roomId);
	}

	private void printActivityFetchTime(){
		// Milliseconds divided by 1000.0, so 2500 ms logs as 2.5.
		FIZZLog.dev("CONNECTION_FLOW: ACTIVITY LOG FETCH TIME: " + ((mActivityFetchEndTime - mActivityFetchStartTime)/1000.0d));
	}

	/**
	 * Exceptions are swallowed with a generic message, so logging can never break the connection
	 * flow.
	 */
	private void printLogs() {
		try{
			getFizzManager().getRoomMetaManager().printRelationshipsFetchTime();
			printActivityFetchTime();
			mRoomMetaUpdateActivityManager.printRoomMetaChangeSetFetchTime();
			mRoomUserStatusChangeSetManager.printUserRoomStatusFetchTime();
			mRoomMetaUpdateActivityManager.printSyncMetaCacheListFetchTime();
			mRoomMemberUpdateActivityManager.printRoomMemberFetchTime();
			mActionUpdateActivityManager.printPreviewActionFetchTime();
			printPendingJoinRequestFetchTime();
			printTopicFetchTime();

			// Only user rooms are broken down by status below; private and game rooms are only
			// counted.
			List<IFIZZRoom> privateRoom = getFizzManager().getRooms(FIZZDefines.FIZZRoomType.RoomTypePrivateRoom);
			List<IFIZZRoom> userRooms = getFizzManager().getRooms(FIZZDefines.FIZZRoomType.RoomTypeUserRoom);
			List<IFIZZRoom> guildRooms = getFizzManager().getRooms(FIZZDefines.FIZZRoomType.RoomTypeGameRoom);

			FIZZLog.dev("CONNECTION_FLOW: No. of Private Rooms: " + privateRoom.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of Guild Rooms: " + guildRooms.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of User Rooms: " + userRooms.size());

			List<IFIZZRoom> deletedRooms = new ArrayList<IFIZZRoom>();
			List<IFIZZRoom> ownedRooms = new ArrayList<IFIZZRoom>();
			List<IFIZZRoom> joinedRooms = new ArrayList<IFIZZRoom>();
			List<IFIZZRoom> leftRooms = new ArrayList<IFIZZRoom>();
			List<IFIZZRoom> kickedRooms = new ArrayList<IFIZZRoom>();
			List<IFIZZRoom> joinRequestedRooms = new ArrayList<IFIZZRoom>();
			List<IFIZZRoom> invitedRooms = new ArrayList<IFIZZRoom>();

			String userId = getFizzManager().getUserProfile().getUserId();

			for (IFIZZRoom room : userRooms){
				// Each room lands in the first bucket that matches, checked from top to bottom. A
				// deleted room owned by the user counts as deleted only, and an owned room is not
				// counted as joined. Rooms with any other status are in no bucket.
				if(room.isDeleted()){
					deletedRooms.add(room);
				} else if (userId.equals(room.getOwnerId())){
					ownedRooms.add(room);
				} else if (room.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined){
					joinedRooms.add(room);
				} else if (room.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusLeft){
					leftRooms.add(room);
				} else if (room.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusKicked){
					kickedRooms.add(room);
				} else if (room.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoinRequestSent){
					joinRequestedRooms.add(room);
				} else if (room.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusInvited){
					invitedRooms.add(room);
				}
			}

			FIZZLog.dev("CONNECTION_FLOW: No. of Deleted Rooms: " + deletedRooms.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of Owned Rooms: " + ownedRooms.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of Joined Rooms: " + joinedRooms.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of Left Rooms: " + leftRooms.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of Kicked Rooms: " + kickedRooms.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of Join Requested Rooms: " + joinRequestedRooms.size());
			FIZZLog.dev("CONNECTION_FLOW: No. of Invite Received Rooms: " + invitedRooms.size());

			IFIZZRelationshipList friends  = getFizzManager().getRelationshipList(FIZZDefines.FIZZRelationshipListType.RelationshipListFriends);
			IFIZZRelationshipList favFriends = getFizzManager().getRelationshipList(FIZZDefines.FIZZRelationshipListType.RelationshipListFavFriends);
			IFIZZRelationshipList sentFriendRequests = getFizzManager().getRelationshipList(FIZZDefines.FIZZRelationshipListType.RelationshipListSentFriendRequests);
			IFIZZRelationshipList receivedFriendRequests = getFizzManager().getRelationshipList(FIZZDefines.FIZZRelationshipListType.RelationshipListReceivedFriendRequests);
			IFIZZRelationshipList blockedUsers = getFizzManager().getRelationshipList(FIZZDefines.FIZZRelationshipListType.RelationshipListBlocked);

			// A list that is not available is logged as 0.
			FIZZLog.dev("CONNECTION_FLOW: Relationship: Friends: " + (friends != null ? friends.getUsers().size() : 0));
			FIZZLog.dev("CONNECTION_FLOW: Relationship: Favorite Friends: " + (favFriends != null ? favFriends.getUsers().size() : 0));
			FIZZLog.dev("CONNECTION_FLOW: Relationship: Sent Friend Requests: " + (sentFriendRequests != null ? sentFriendRequests.getUsers().size() : 0));
			FIZZLog.dev("CONNECTION_FLOW: Relationship: Received Friend Requests: " + (receivedFriendRequests != null ? receivedFriendRequests.getUsers().size() : 0));
			FIZZLog.dev("CONNECTION_FLOW: Relationship: Blocked Users: " + (blockedUsers != null ? blockedUsers.getUsers().size() : 0));
		}catch (Exception e){
			FIZZLog.dev("CONNECTION_FLOW: Exception while printing logs");
		}
	}

	private void printPendingJoinRequestFetchTime(){
		// Same seconds conversion as the activity fetch time.
		FIZZLog.dev("CONNECTION_FLOW: PENDING JOIN REQUESTS FETCH TIME: " + ((mJoinRequestsFetchEndTime - mJoinRequestsFetchStartTime)/1000.0d));
	}

	private void printTopicFetchTime(){
		// Logs the topics fetch duration in seconds, taken from the two timestamps set around
		// fetchTopics.
		FIZZLog.dev("CONNECTION_FLOW: TOPICS FETCH TIME: " + ((mTopicsFetchEndTime - mTopicsFetchStartTime)/1000.0d));
	}

}
