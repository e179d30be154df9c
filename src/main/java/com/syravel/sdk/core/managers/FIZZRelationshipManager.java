/*
 * Keeps the user's relationship lists in memory, loads them from the local database, brings them
 * up to date with a paged change-set fetch over the socket, and applies live relationship-change
 * events. fetchRelationships loads stored lists first, then requests pages one after another until
 * the paging cursors in a response come back empty. Only then does it apply the accumulated change
 * set, flush the database queue and persist the new timestamps. The same listener list receives
 * the "available" event after a full sync and per-list add/remove changes from socket events.
 * Change requests are built, validated and sent over the socket, and their outcome goes back
 * through the owning manager's ack notifications.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.relationships.FIZZRelationshipListChangeImpl;
import com.syravel.sdk.core.models.relationships.FIZZRelationshipListImpl;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipList;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipListChange;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.changerelationship.FIZZChangeRelationshipRequestImpl;
import com.syravel.sdk.core.requests.changerelationship.IFIZZChangeRelationshipRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.sdkinterface.IFIZZRelationshipListener;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZRelationshipManager extends FIZZObject implements
		IFIZZManager,
		FIZZSocketEventNotificationManager.IFIZZSocketEventObserver {

	/**
	 * Sent as the batch size with every change-set page request, through getPageSize.
	 */
	private static final int RELATIONSHIP_CHANGESET_PAGE_SIZE = 1000;

	/**
	 * Live lists keyed by list type. They are filled from the database and the change set, and
	 * mutated by socket events. The ConcurrentHashMap rejects null keys, so a null list type
	 * passed to get throws NullPointerException.
	 */
	private Map<FIZZDefines.FIZZRelationshipListType, FIZZRelationshipListImpl> mRelationshipListsMap;
	private List<IFIZZRelationshipListener> mRelationshipListeners;
	private FIZZFetchPaginatedRelationsChangeSetPageHandler mPaginatedChangeSetPageHandler;
	/**
	 * Together with mListDetailsChangeSet, accumulates data across all pages of one fetch. Both
	 * are replaced by fresh maps at the start of every fetch and are read only when the last page
	 * has arrived.
	 */
	private HashMap<FIZZDefines.FIZZRelationshipListType, FIZZRelationshipListImpl> mListMetaChangeSet;
	private HashMap<String, List<String>> mListDetailsChangeSet;
	/**
	 * Set by fetchRelationships and called at most once per fetch, because
	 * handleFetchRelationshipChangeSetResult nulls it after use.
	 */
	private FIZZErrorAck mRelationChangeSetCompletionAck;

	/**
	 * Holds the cursor state for one change-set fetch. The last-fetch timestamps are read from
	 * preferences once, at construction, and sent unchanged with every page. The next timestamps
	 * and the paging cursors are refreshed from each response.
	 */
	private class FIZZFetchPaginatedRelationsChangeSetPageHandler {

		private String LAST_FETCH_LIST_META_TIMESTAMP_KEY = "lastFetchPaginatedRelationsListMetaTimestamp";
		private String LAST_FETCH_LIST_DETAILS_TIMESTAMP_KEY = "lastFetchPaginatedRelationsListDetailsTimestamp";

		private String mLastFetchListMetaTimestamp = "";
		private String mLastFetchListDetailsTimestamp = "";

		/**
		 * These are updated only from non-empty response values, so the latest non-empty value
		 * seen across pages wins. They reach preferences only through saveTimestamps or reset.
		 */
		private String mNextFetchListMetaTimestamp = "";
		private String mNextFetchListDetailsTimestamp = "";

		private String mPagingLastUpdated = "";
		private String mPagingLastListId = "";
		private String mPagingLastMemberId = "";
		private String[] mPagingFullListFetch = new String[0];

		public FIZZFetchPaginatedRelationsChangeSetPageHandler() {
			this.mLastFetchListMetaTimestamp = getFizzManager()
					.getFizzPreferencesManager().getString(LAST_FETCH_LIST_META_TIMESTAMP_KEY, "");
			this.mLastFetchListDetailsTimestamp = getFizzManager()
					.getFizzPreferencesManager().getString(LAST_FETCH_LIST_DETAILS_TIMESTAMP_KEY, "");
		}

		public String getPagingLastUpdated() {
			return mPagingLastUpdated;
		}

		public String getPagingLastListId() {
			return mPagingLastListId;
		}

		public String getPagingLastMemberId() {
			return mPagingLastMemberId;
		}

		public String[] getPagingFullListFetch() {
			return mPagingFullListFetch;
		}

		/**
		 * Unlike the timestamps, the paging cursors are overwritten from every page even when
		 * absent. A page without them therefore marks the change set complete. If an exception is
		 * thrown partway through, the fields already assigned keep this page's values and the rest
		 * keep the previous page's values.
		 */
		void addChangeSet(JSONObject changeSetJs) {
			try {
				String nextFetchTimestamp = FIZZUtil.parseKey(mClassName,
						changeSetJs, "modifiedSinceListTimestamp", String.class);
				if (!FIZZUtil.isEmptyOrNull(nextFetchTimestamp)) {
					mNextFetchListMetaTimestamp = nextFetchTimestamp;
				}

				nextFetchTimestamp = FIZZUtil.parseKey(mClassName,
						changeSetJs, "modifiedSinceDetailsTimestamp", String.class);
				if (!FIZZUtil.isEmptyOrNull(nextFetchTimestamp)) {
					mNextFetchListDetailsTimestamp = nextFetchTimestamp;
				}

				// The paging values mark the end of the current batch; when they
				// are empty no further batch is needed
				mPagingLastUpdated = FIZZUtil.parseKey(mClassName,
						changeSetJs, "pagingLastUpdated", String.class);

				mPagingLastListId = FIZZUtil.parseKey(mClassName,
						changeSetJs, "pagingLastListId", String.class);

				mPagingLastMemberId = FIZZUtil.parseKey(mClassName,
						changeSetJs, "pagingLastMemberId", String.class);

				JSONArray pagingArray = FIZZUtil.parseKey(mClassName,
						changeSetJs, "pagingFullListFetch", JSONArray.class);
				if (pagingArray != null) {
					String[] listIds = new String[pagingArray.length()];
					for (int index = 0; index < pagingArray.length(); index++) {
						String listId = pagingArray.getString(index);
						listIds[index] = listId;
					}

					mPagingFullListFetch = listIds;
				} else {
					mPagingFullListFetch = new String[0];
				}
			} catch (Exception e) {
				FIZZLog.e(e);
			}
		}

		/**
		 * Writes only to preferences and does not touch mLastFetch*. The new values take effect
		 * when the next fetch constructs a fresh handler, which reads them back.
		 */
		public void saveTimestamps() {
			saveLastFetchListMetaTimestamp();
			saveLastFetchListDetailsTimestamp();
		}

		private void saveLastFetchListMetaTimestamp() {
			getFizzManager().getFizzPreferencesManager()
					.putString(LAST_FETCH_LIST_META_TIMESTAMP_KEY,mNextFetchListMetaTimestamp);
		}

		private void saveLastFetchListDetailsTimestamp() {
			getFizzManager().getFizzPreferencesManager()
					.putString(LAST_FETCH_LIST_DETAILS_TIMESTAMP_KEY,
							mNextFetchListDetailsTimestamp);
		}

		public String getLastFetchListMetaTimestamp() {
			return mLastFetchListMetaTimestamp;
		}

		public String getLastFetchListDetailsTimestamp() {
			return mLastFetchListDetailsTimestamp;
		}

		/**
		 * True only when all four cursors are empty. For example, a page carrying pagingLastListId
		 * "5" yields false, and the next request is sent with that value as its cursor.
		 */
		boolean isCompleteChangeSetAvailable() {
			return FIZZUtil.isEmptyOrNull(mPagingLastUpdated)
					&& FIZZUtil.isEmptyOrNull(mPagingLastListId)
					&& FIZZUtil.isEmptyOrNull(mPagingLastMemberId)
					&& FIZZUtil.isEmptyOrNull(mPagingFullListFetch);
		}

		/**
		 * Persists empty next timestamps, so a handler constructed afterwards reads empty
		 * last-fetch timestamps.
		 */
		public void reset() {
			mNextFetchListMetaTimestamp = "";
			saveLastFetchListMetaTimestamp();
			mNextFetchListDetailsTimestamp = "";
			saveLastFetchListDetailsTimestamp();
		}
	}

	private int getPageSize() {
		return RELATIONSHIP_CHANGESET_PAGE_SIZE;
	}

	private FIZZRelationshipManager(int fizzId) {
		super(fizzId);
	}

	public static FIZZRelationshipManager create(int fizzId) {
		FIZZRelationshipManager relationshipManager = new FIZZRelationshipManager(
				fizzId);
		relationshipManager.init();
		return relationshipManager;
	}

	@Override
	protected void init() {
		super.init();
		this.mRelationshipListsMap = new ConcurrentHashMap<>();
		this.mRelationshipListeners = new CopyOnWriteArrayList<>();
	}

	/**
	 * Empties each list object before dropping the map entries. Callers that still hold an
	 * IFIZZRelationshipList from getRelationshipList therefore see it emptied too.
	 */
	@Override
	public void clear() {
		for (Map.Entry<FIZZDefines.FIZZRelationshipListType, FIZZRelationshipListImpl> entry : mRelationshipListsMap
				.entrySet()) {
			FIZZRelationshipListImpl list = entry.getValue();
			list.clearList();
		}

		this.mRelationshipListsMap.clear();
	}

	@Override
	public void invalidate() {

	}

	/**
	 * The event name must match the case string in onSocketEvent, or the events are delivered but
	 * ignored.
	 */
	@Override
	public void registerListeners() {
		// Register with notification manager
		getFizzManager().getEventNotificationManager().addObserver(
				"onRelationShipChange",
				this);
	}

	@Override
	public void unregisterListeners() {
		getFizzManager().getEventNotificationManager().removeObserver(
				"onRelationShipChange",
				this);
	}

	@Override
	public void reset() {
		clear();
	}

	@Override
	public void shutdown() {

	}

	/**
	 * Finds or creates the single change entry for a list type, so several users added to or
	 * removed from the same list are grouped together. For example, two additions to one list give
	 * one change object holding both users. A newly created entry is appended to the caller's
	 * list.
	 */
	private FIZZRelationshipListChangeImpl getRelationChangeList(
			ArrayList<IFIZZRelationshipListChange> currentRelationChanges,
			FIZZDefines.FIZZRelationshipListType listId) {
		// Get the user changes list
		FIZZRelationshipListChangeImpl userListChange = null;
		for (IFIZZRelationshipListChange listChange : currentRelationChanges) {
			if (listChange.getListId().equals(listId)) {
				userListChange = (FIZZRelationshipListChangeImpl) listChange;
				break;
			}
		}

		if (userListChange == null) {
			userListChange = FIZZRelationshipListChangeImpl
					.create(listId, mInternalFizzId);
			currentRelationChanges.add(userListChange);
		}

		return userListChange;
	}

	private void addUserInAddedUserList(
			ArrayList<IFIZZRelationshipListChange> currentRelationChanges,
			FIZZDefines.FIZZRelationshipListType listId, String userId) {
		FIZZRelationshipListChangeImpl userListChange = getRelationChangeList(
				currentRelationChanges, listId);
		userListChange.userAdded(userId);
	}

	private void addUserInRemovedUserList(
			ArrayList<IFIZZRelationshipListChange> currentRelationChanges,
			FIZZDefines.FIZZRelationshipListType listId, String userId) {
		FIZZRelationshipListChangeImpl userListChange = getRelationChangeList(
				currentRelationChanges, listId);
		userListChange.userRemoved(userId);
	}

	/**
	 * Returns a new empty list when the type has no loaded list. Otherwise it returns whatever the
	 * list's getUsers gives, so membership checks on unloaded lists are simply false.
	 */
	private List<String> getRelationshipListUserIds(
			FIZZDefines.FIZZRelationshipListType listType) {
		// If not found, return an empty list
		List<String> userIds = new ArrayList<>();

		FIZZRelationshipListImpl details = mRelationshipListsMap.get(listType);
		if (details != null) {
			userIds = details.getUsers();
		}

		return userIds;
	}

	public IFIZZRelationshipList getRelationshipList(FIZZDefines.FIZZRelationshipListType listType) {
		return this.mRelationshipListsMap.get(listType);
	}

	boolean isUserInRelationshipList(String userId, FIZZDefines.FIZZRelationshipListType listId) {
		// Get the member ids from the list id
		List<String> userIds = getRelationshipListUserIds(listId);
		return (userIds.contains(userId));
	}

	// Change relation requests
	private IFIZZChangeRelationshipRequest createChangeRelationshipRequest(String destUserId, FIZZSDKEnums.FIZZRelationshipCommand relationshipCommand) {
        // Validation runs once here at creation and again in processChangeRelationshipRequest
        // after the ack is attached. The outcome is read back through the request's getError.
        FIZZChangeRelationshipRequestImpl changeRelationshipRequest = FIZZChangeRelationshipRequestImpl.create(destUserId,
                relationshipCommand, mInternalFizzId);
		changeRelationshipRequest.validateRequest();
		return changeRelationshipRequest;
	}

	IFIZZChangeRelationshipRequest createSendFriendRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationSendFriendRequest);
    }

	IFIZZChangeRelationshipRequest createAcceptFriendRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationAcceptFriendRequest);
    }

    IFIZZChangeRelationshipRequest createRejectFriendRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationRejectFriendRequest);
    }

    IFIZZChangeRelationshipRequest createCancelFriendRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationCancelFriendRequest);
    }

    IFIZZChangeRelationshipRequest createUnFriendUserRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationUnFriend);
    }

    IFIZZChangeRelationshipRequest createAddFavouriteFriendRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationFavouriteFriend);
    }

    IFIZZChangeRelationshipRequest createRemoveFavouriteFriendRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationRemoveFavouriteFriend);
    }

    IFIZZChangeRelationshipRequest createFollowUserRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationFollow);
    }

    IFIZZChangeRelationshipRequest createUnFollowUserRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationUnFollow);
    }

    IFIZZChangeRelationshipRequest createBlockUserRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationBlock);
    }

    IFIZZChangeRelationshipRequest createUnBlockUserRequest(String destUserId) {
        return createChangeRelationshipRequest(destUserId,
                FIZZSDKEnums.FIZZRelationshipCommand.RelationUnBlock);
    }

	void processChangeRelationshipRequest(IFIZZChangeRelationshipRequest changeRequest,
                                          FIZZAck<IFIZZChangeRelationshipRequest> ack) {
		// When the owning manager's processRequest check returns false, nothing else runs here.
		if (!getFizzManager().processRequest(changeRequest, ack)) {
			return;
		}

		FIZZChangeRelationshipRequestImpl changeRelationshipRequest = (FIZZChangeRelationshipRequestImpl) changeRequest;
		changeRelationshipRequest.setAck(ack);
		changeRelationshipRequest.validateRequest();

		// Perform another check for the communication request
		if (changeRelationshipRequest.getError() != null) {
			getFizzManager().notifyProcessFizzRequestAck(changeRelationshipRequest);
			return;
		}

		// The socket callback ignores its own error argument. parseChangeRelationshipResults reads
		// the error from the request object instead.
		getFizzManager().getSocketManager().changeRelationship(changeRelationshipRequest,
				new IFIZZSocketAckListener() {
					@Override
					public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
						parseChangeRelationshipResults((FIZZChangeRelationshipRequestImpl) request, response);
					}
				});
	}

	private void parseChangeRelationshipResults(
			FIZZChangeRelationshipRequestImpl changeRelationshipRequest,
			JSONObject changeRelationshipResponse) {
		// Every path ends in exactly one notifyServerFizzRequestAck: the early return for an
		// existing error, or the final call after a successful parse or a parse failure turned
		// into a parsing error.
		try {
			// First check for error
			if (changeRelationshipRequest.getError() != null) {
				getFizzManager().notifyServerFizzRequestAck(changeRelationshipRequest);
				return;
			}

			changeRelationshipRequest
					.parseResponse(changeRelationshipResponse);

		} catch (Exception e) {
			FIZZLog.e(e);

			changeRelationshipRequest.setError(FIZZErrorImpl
					.createParsingError(e.getMessage(), mInternalFizzId));
		}

		// Notify server ack
		getFizzManager().notifyServerFizzRequestAck(changeRelationshipRequest);
	}

	// OBSERVER HANDLERS
	private void onRelationshipChange(JSONObject relationshipChangeJs) {
		// Each entry is skipped when its list type is unknown, its list is not loaded, or
		// app_user_id2 is missing. A non-numeric list_id makes Integer.valueOf throw, which stops
		// both loops. Listeners are still notified with the changes collected so far, and also
		// when the list is empty.
		ArrayList<IFIZZRelationshipListChange> changeList = new ArrayList<>();
		try {
			JSONArray listAddedArray = FIZZUtil.parseKey(mClassName,
					relationshipChangeJs, "addedTo", JSONArray.class);
			JSONArray listRemovedArray = FIZZUtil.parseKey(mClassName,
					relationshipChangeJs, "removedFrom", JSONArray.class);

			for (int index = 0; index < listAddedArray.length(); index++) {
				JSONObject addedToListObject = listAddedArray.getJSONObject(index);
				String listIdStr = FIZZUtil.parseKey(mClassName,
						addedToListObject, "list_id", String.class);

				String fromUserId = FIZZUtil.parseKey(mClassName, addedToListObject, "app_user_id2", String.class);

				FIZZDefines.FIZZRelationshipListType listType = FIZZDefines.FIZZRelationshipListType.getEnum(Integer.valueOf(listIdStr));

				if (listType == null) {
					continue;
				}

				FIZZRelationshipListImpl list = mRelationshipListsMap
						.get(listType);
				if (list == null) {
					continue;
				}

				// Invalid fromUserId
				if (fromUserId == null) {
					continue;
				}

				// Add user
				list.addUser(fromUserId, true);

				addUserInAddedUserList(changeList, listType, fromUserId);
			}

			for (int index = 0; index < listRemovedArray.length(); index++) {
				JSONObject removedFromListObject = listRemovedArray.getJSONObject(index);
				String listIdStr = FIZZUtil.parseKey(mClassName, removedFromListObject, "list_id", String.class);

				String fromUserId = FIZZUtil.parseKey(mClassName, removedFromListObject, "app_user_id2", String.class);

				FIZZDefines.FIZZRelationshipListType listType = FIZZDefines.FIZZRelationshipListType.getEnum(Integer.valueOf(listIdStr));

				if (listType == null) {
					continue;
				}

				FIZZRelationshipListImpl list = mRelationshipListsMap.get(listType);
				if (list == null) {
					continue;
				}

				// Invalid fromUserId
				if (fromUserId == null) {
					continue;
				}

				list.removeUser(fromUserId, true);

				addUserInRemovedUserList(changeList, listType, fromUserId);
			}

		} catch (Exception e) {
			FIZZLog.e(e);
		}

		// Notify the observers of the collected relation changes
		sendOnRelationshipListUpdated(changeList);
	}

	/**
	 * Null and already-registered listeners are ignored. The copy-on-write list lets notification
	 * iterate safely while listeners are added or removed concurrently.
	 */
	void addRelationshipListener(IFIZZRelationshipListener fizzRelationshipListener) {
		if (fizzRelationshipListener != null) {
			if (!(mRelationshipListeners.contains(fizzRelationshipListener))) {
				mRelationshipListeners.add(fizzRelationshipListener);
			}
		}
	}

	void removeRelationshipListener(IFIZZRelationshipListener fizzRelationshipListener) {
		if (fizzRelationshipListener != null) {
			mRelationshipListeners.remove(fizzRelationshipListener);
		}
	}

	private void sendOnRelationshipsAvailable() {
		// inform the client that relationship info is now available and valid
		FIZZClientEventsManager.sendOnRelationshipsAvailableEvent(mRelationshipListeners);
	}

	private void sendOnRelationshipListUpdated(ArrayList<IFIZZRelationshipListChange> listUpdate) {
		FIZZClientEventsManager.sendOnRelationshipsChangedEvent(mRelationshipListeners, listUpdate);
	}

	/**
	 * Meta must be loaded before details, because members are only added to lists already present
	 * in the map. Members of a list with no stored meta are dropped.
	 */
	private void loadRelationshipsFromDB() {
		// Get relation lists from the database
		try {
			// Get the meta to ensure the list
			JSONArray relationshipListsMetaArray = getFizzManager().getDBManager().getRelationshipLists();

			parseRelationshipListMeta(mRelationshipListsMap, relationshipListsMetaArray);

			JSONArray relationshipDetailsListArray = getFizzManager().getDBManager().getRelationshipDetails();

			HashMap<String, List<String>> listDetails = new HashMap<>();
			parseRelationshipListDetails(listDetails, relationshipDetailsListArray);

			// Add the stored members to the loaded lists
			for (Map.Entry<String, List<String>> entry : listDetails.entrySet()) {
				String listId = entry.getKey();
				List<String> members = entry.getValue();
				// A non-numeric stored listId throws here. The outer catch then ends the load, and
				// later lists get no members.
				FIZZDefines.FIZZRelationshipListType listType = FIZZDefines.FIZZRelationshipListType.getEnum(Integer.valueOf(listId));

				// Add to our original list
				FIZZRelationshipListImpl list = mRelationshipListsMap.get(listType);
				if (list != null) {
					// This path passes false to addAllUsers, whereas the change-set path passes
					// true.
					list.addAllUsers(members, false);
				}
			}

		} catch (Exception e) {
			FIZZLog.e(e);
		}
	}

	/**
	 * Keeps the first entry seen for each list type and ignores later duplicates. Across pages,
	 * the first page's meta for a list is the one applied.
	 */
	private void parseRelationshipListMeta(
			Map<FIZZDefines.FIZZRelationshipListType, FIZZRelationshipListImpl> listsMap,
			JSONArray relationshipListArray) {
		try {
			for (int index = 0; index < relationshipListArray.length(); index++) {
				JSONObject relationListObject = relationshipListArray.getJSONObject(index);
				FIZZRelationshipListImpl relationList = FIZZRelationshipListImpl.create(relationListObject, mInternalFizzId);
                if ((listsMap.get(relationList.getListId())) == null) {
					listsMap.put(relationList.getListId(), relationList);
				}
			}
		} catch (Exception e) {
			FIZZLog.e(e);
		}
	}

	/**
	 * Groups user ids by list id string and skips entries missing either key. Duplicate ids are
	 * appended again rather than merged. For example,
	 * [{listId:"1",userId:"a"},{listId:"1",userId:"b"}] becomes {"1":[a,b]}.
	 */
	private void parseRelationshipListDetails(HashMap<String, List<String>> listsMap, JSONArray pagedListDetails) {
		try {
			for (int index = 0; index < pagedListDetails.length(); index++) {
				JSONObject pagedListObject = pagedListDetails.getJSONObject(index);
				String listId = FIZZUtil.parseKey(mClassName, pagedListObject, "listId", String.class);

				String userId = FIZZUtil.parseKey(mClassName, pagedListObject, "userId", String.class);

				if (listId == null || userId == null) {
					continue;
				}

				List<String> members = listsMap.get(listId);
                if (members == null) {
					members = new CopyOnWriteArrayList<>();
					listsMap.put(listId, members);
				}

				members.add(userId);
			}
		} catch (Exception exception) {
			FIZZLog.e(exception);
		}
	}

	/**
	 * The ack is stored before any work starts, so every error and completion path of the paged
	 * fetch can report to it. The stored lists are loaded synchronously, and the network fetch
	 * then continues asynchronously through socket callbacks.
	 */
	void fetchRelationships(
			FIZZErrorAck roomErrorHandler) {
		this.mRelationChangeSetCompletionAck = roomErrorHandler;

		loadRelationshipsFromDB();
		fetchPaginatedRelationsChangeSet();
	}

	private void handleFetchRelationshipChangeSetResult(IFIZZError error) {
		if (this.mRelationChangeSetCompletionAck != null) {
			this.mRelationChangeSetCompletionAck.onResult(error);
			this.mRelationChangeSetCompletionAck = null;
		}
	}

	/**
	 * Lists named in the meta change set are replaced: new lists are added and saved, existing
	 * ones are updated, and then all their members are cleared. Lists that appear only in the
	 * details change set keep their members and gain the new ones. For example, with meta for list
	 * A and details for A and B, A ends with only the fetched members, while B keeps its old
	 * members plus the fetched ones.
	 */
	private void applyRelationshipChangeSet() {
		try {
			// Apply the changeset to the actual db object. Overwrite existing
			// users for that list
			for (Map.Entry<FIZZDefines.FIZZRelationshipListType, FIZZRelationshipListImpl> entry : mListMetaChangeSet
					.entrySet()) {
				FIZZDefines.FIZZRelationshipListType listType = entry.getKey();
				FIZZRelationshipListImpl relationChangeSet = entry.getValue();

				FIZZRelationshipListImpl relationList = this.mRelationshipListsMap
						.get(listType);
				if (relationList == null) {
					// Add to list
					this.mRelationshipListsMap.put(listType,
							relationChangeSet);
					getFizzManager().getDBManager()
							.saveRelationshipList(
									relationChangeSet);
				} else {
					relationList.update(relationChangeSet);
					getFizzManager().getDBManager()
							.updateRelationList(relationList);
				}
			}

			// Remove all users from the relation lists
			for (FIZZDefines.FIZZRelationshipListType listId : mListMetaChangeSet
					.keySet()) {
				// This runs after the first loop, so lists that were just added from the change
				// set are also emptied before the details fill them.
				FIZZRelationshipListImpl relationList = this.mRelationshipListsMap
						.get(listId);
				if (relationList != null) {
					relationList.removeAllUsers();
				}
			}

			// Iterate through and create a member list
			for (Map.Entry<String, List<String>> entry : mListDetailsChangeSet
					.entrySet()) {
				String listId = entry.getKey();
				FIZZDefines.FIZZRelationshipListType listType = FIZZDefines.FIZZRelationshipListType
						.getEnum(Integer.valueOf(listId));

				List<String> members = entry.getValue();
				// Add to our original list
				FIZZRelationshipListImpl list = this.mRelationshipListsMap
						.get(listType);
				if (list != null) {
					list.addAllUsers(members, true);
				}
			}

			// Pending database writes are flushed before the timestamps are saved. An exception
			// before that point skips saveTimestamps, so the next fetch requests from the old
			// timestamps again.
			getFizzManager().getDBManager().executePendingQueue();

			// Save the timestamps
			this.mPaginatedChangeSetPageHandler.saveTimestamps();

			// The completion ack is called before the available event, and only after the
			// in-memory lists and database are updated.
			handleFetchRelationshipChangeSetResult(null);
			sendOnRelationshipsAvailable();
		} catch (Exception e) {
			FIZZLog.e(e);
			handleFetchRelationshipChangeSetResult(FIZZErrorImpl.createParsingError(mInternalFizzId));
		}
	}

	// PAGING RELATION
	private void fetchPaginatedRelationsChangeSet() {
		// Start a fresh page handler
		this.mPaginatedChangeSetPageHandler = new FIZZFetchPaginatedRelationsChangeSetPageHandler();

		// Create the change set maps
		this.mListMetaChangeSet = new HashMap<>();
		// A fresh handler rereads the persisted timestamps, and the cursors start empty, so the
		// first request carries no paging position.
		this.mListDetailsChangeSet = new HashMap<>();
		processFetchPaginatedRelationsChangeSetRequest();
	}

	private void processFetchPaginatedRelationsChangeSetRequest() {
		FIZZLog.dev("CONNECTION_FLOW: " +
				"processFetchPaginatedRelationsChangeSetRequest" + " Batch Size: "
				+ RELATIONSHIP_CHANGESET_PAGE_SIZE + " List Meta Timestamp: "
				+ this.mPaginatedChangeSetPageHandler.getLastFetchListMetaTimestamp()
				+ " List Details Timestamp: "
				+ this.mPaginatedChangeSetPageHandler
				.getLastFetchListDetailsTimestamp());

		// Every page sends the same last-fetch timestamps and the cursors from the previous
		// response. Pages are requested strictly one after another from the ack callback, never in
		// parallel.
		getFizzManager().getSocketManager().fetchPaginatedRelationsChangeSet(
				this.mPaginatedChangeSetPageHandler.getLastFetchListMetaTimestamp(),
				this.mPaginatedChangeSetPageHandler.getLastFetchListDetailsTimestamp(),
				getPageSize(),
				this.mPaginatedChangeSetPageHandler.getPagingLastUpdated(),
				this.mPaginatedChangeSetPageHandler.getPagingLastListId(),
				this.mPaginatedChangeSetPageHandler.getPagingLastMemberId(),
				this.mPaginatedChangeSetPageHandler.getPagingFullListFetch(),
				new IFIZZSocketAckListener() {
					@Override
					public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
						parseFetchPaginatedRelationsChangeSetResponse(response, error);
					}
				});
	}

	private void parseFetchPaginatedRelationsChangeSetResponse(
			JSONObject fetchPaginatedRelationsChangeSetResponse,
			IFIZZError error) {
		try {
			FIZZLog.dev("CONNECTION_FLOW: "
					+ "parseFetchPaginatedRelationsChangeSetResponse = "
					+ fetchPaginatedRelationsChangeSetResponse);

			// First check for error
			if (error == null && fetchPaginatedRelationsChangeSetResponse == null) {
				error = FIZZErrorImpl.createParsingError(mInternalFizzId);
			}

			if (error == null) {
				error = FIZZUtil.validateResponse(mClassName, fetchPaginatedRelationsChangeSetResponse, mInternalFizzId);
			}

			FIZZLog.appendFile("Client Flow | FIZZRelationshipManager::parseFetchPaginatedRelationsChangeSetResponse " , error);

			if (error == null) {

				JSONArray listMetaChangeSetArray = FIZZUtil.parseKey(mClassName,
						fetchPaginatedRelationsChangeSetResponse,
						"lists",
						JSONArray.class);

				JSONArray listDetailsChangeSetArray = FIZZUtil.parseKey(mClassName,
						fetchPaginatedRelationsChangeSetResponse,
						"details",
						JSONArray.class);

				// The page's lists and details are merged before addChangeSet updates the cursors.
				// This way the completeness check below reflects this page's cursors.
				parseRelationshipListMeta(mListMetaChangeSet, listMetaChangeSetArray);
				parseRelationshipListDetails(mListDetailsChangeSet, listDetailsChangeSetArray);

				// Add this to the page handler
				this.mPaginatedChangeSetPageHandler
						.addChangeSet(fetchPaginatedRelationsChangeSetResponse);

				FIZZLog.appendFile("Client Flow | FIZZRelationshipManager::parseFetchPaginatedRelationsChangeSetResponse isCompleted: " + this.mPaginatedChangeSetPageHandler.isCompleteChangeSetAvailable());

				// Apply the change set once all pages are fetched, else fetch the next page
				if (this.mPaginatedChangeSetPageHandler
						.isCompleteChangeSetAvailable()) {
					long endTime = Calendar.getInstance()
							.getTimeInMillis();
					// Elapsed seconds since the manager's init start. For example, 2500 ms gives
					// 2.5.
					FIZZLog.dev("CONNECTION_FLOW: "
							+ "Fetch Paginated Relations Change Set Complete: "
							+ ((double) (endTime - getFizzManager().startInitTime))
							/ 1000.0);
					applyRelationshipChangeSet();
				} else {
					processFetchPaginatedRelationsChangeSetRequest();
				}
			}
		} catch (Exception e) {
			FIZZLog.e(e);

			error = FIZZErrorImpl.createParsingError(mInternalFizzId);
		}

		// Any error, whether from the socket, validation or parsing, ends the fetch here with no
		// further page requests. The ack fires once, and the accumulated change set is neither
		// applied nor are the timestamps saved.
		if (error != null) {
			handleFetchRelationshipChangeSetResult(error);
		}
	}

	@Override
	public void onSocketEvent(String eventName, JSONObject eventData, IFIZZError error) {
		// Only "onRelationShipChange" is handled. Any other event name falls to default and is
		// ignored, whatever position default has in the switch.
		switch (eventName) {
			default: {
				break;
			}
			case "onRelationShipChange": {
				onRelationshipChange(eventData);
				break;
			}
		}
	}
}
