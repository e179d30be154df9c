/*
 * Acts as the per-instance hub keyed by fizzId. init creates every sub-manager with that id,
 * lifecycle calls fan out to them, and most public methods forward to one of them. Startup runs as
 * a chain: initialize connects the socket, startPostSocketConnectionProcess fetches the profile
 * when it is not yet loaded, initializeProfile stores the user id and loads app meta,
 * initializeAppMeta sets the chat language and loads rooms, and onLoadDBFizzRooms reports the
 * profile to the server, whose ack reaches profileFetched. Each of those handlers reports a
 * failure through sendFizzConnectedEvent. mIsFizzInitialize blocks a second initialize until
 * stopFizz clears it.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.cancelroominvite.IFIZZCancelRoomInviteAction;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.kickuser.IFIZZKickUserAction;
import com.syravel.sdk.core.actions.leaveroom.IFIZZLeaveRoomAction;
import com.syravel.sdk.core.actions.roominvite.IFIZZRoomInviteAction;
import com.syravel.sdk.core.actions.roomsettings.IFIZZRoomSettingsAction;
import com.syravel.sdk.core.actions.sticker.IFIZZStickerAction;
import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.common.IFIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.database.FIZZDBManager;
import com.syravel.sdk.core.database.FIZZDBPreferencesManager;
import com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.language.IFIZZLanguage;
import com.syravel.sdk.core.models.profile.FIZZUserProfileImpl;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipList;
import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.topic.IFIZZSticker;
import com.syravel.sdk.core.models.topic.IFIZZStickerPackItem;
import com.syravel.sdk.core.models.topic.IFIZZTopicItem;
import com.syravel.sdk.core.requests.FIZZDataModelRequestImpl;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.requests.IFIZZDataModelRequest;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.changerelationship.IFIZZChangeRelationshipRequest;
import com.syravel.sdk.core.requests.createroom.IFIZZCreateRoomRequest;
import com.syravel.sdk.core.requests.deleteroom.IFIZZDeleteRoomRequest;
import com.syravel.sdk.core.requests.fetchuserprofiles.IFIZZFetchUserProfilesRequest;
import com.syravel.sdk.core.requests.joinroom.IFIZZJoinRoomRequest;
import com.syravel.sdk.core.requests.leavetransientroom.IFIZZLeaveRoomRequest;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.updatependingjoinroomrequest.IFIZZUpdatePendingJoinRoomRequest;
import com.syravel.sdk.core.requests.updateprofile.IFIZZUpdateProfileRequest;
import com.syravel.sdk.core.requests.updateuserroomstatus.IFIZZUpdateJoinRoomRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZRoomFilterList;
import com.syravel.sdk.core.sdkinterface.FIZZSDKConfig;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.sdkinterface.FIZZStatusAck;
import com.syravel.sdk.core.sdkinterface.IFIZZConnectionListener;
import com.syravel.sdk.core.sdkinterface.IFIZZIAMListener;
import com.syravel.sdk.core.sdkinterface.IFIZZInternalEventsListener;
import com.syravel.sdk.core.sdkinterface.IFIZZProfileListener;
import com.syravel.sdk.core.sdkinterface.IFIZZRelationshipListener;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomActionListener;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomListener;
import com.syravel.sdk.core.sdkinterface.IFIZZSearchListener;
import com.syravel.sdk.core.server.services.FIZZHttpService;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.FIZZSocketManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;
import com.syravel.sdk.platform.FIZZContextPlatform;
import com.syravel.sdk.platform.FIZZMainHandlerPlatform;
import com.syravel.sdk.view.FizzDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * mInternalFizzId, mClassName and getFizzManager() are not declared in this class and come from
 * its supertypes. Every sub-manager, error and parse call in this class is tagged with
 * mInternalFizzId or mClassName, so one FIZZManager and its sub-managers share a single id.
 */
public class FIZZManager extends FIZZObject implements IFIZZManager {
    /**
     * Set only by initialize and never cleared here, so it stays set after disconnect.
     * fetchFizzStatus treats null as "not initialized". updateUserToken writes into it, so calling
     * that method before initialize throws NullPointerException.
     */
    private FIZZSDKConfig mSDKConfig;
    private FIZZSocketManager mSocketManager;
    private FIZZHttpService mServiceManager;
    private FIZZSearchManager mSearchManager;
    private FIZZActionManager mActionManager;
    private FIZZRoomManager mRoomManager;
    private FIZZAccountManager mAccountManager;
    private FIZZProfileManager mProfileManager;
    private FIZZTopicsManager mTopicsManager;
    private FIZZRequestManager mRequestManager;
    private FIZZAppMetaManager mAppMetaManager;
    private FIZZRoomMetaManager mRoomMetaManager;
    private FIZZConnectionManager mConnectionManager;
    private FIZZMaintenanceManager mMaintenanceManager;
    private FIZZTranslationManager mTranslationManager;
    private FIZZCachedObjectManager mCachedObjectManager;
    private FIZZRequestCacheManager mRequestCacheManager;
    private FIZZRelationshipManager mRelationshipManager;
    private FIZZLocalizationManager mLocalizationManager;
    private FIZZHistorySegmentManager mHistorySegmentManager;
    private FIZZInternalEventsManager mInternalEventsManager;
    private FIZZDBPreferencesManager mFizzPreferencesManager;
    private FIZZSocketEventNotificationManager mEventNotificationManager;
    private FIZZFetchActionHistoryManager mFetchActionHistoryManager;
    private FIZZActivityLogChangeSetManager mActivityLogChangeSetManager;

    /**
     * Null until initializeProfile succeeds. It is first set from the parsed "id" key and then
     * replaced by the id of the profile that the profile manager stores. getUserProfile,
     * getUserId, getFIZZMD5 and the private-chat helpers all read it.
     */
    private String mUserProfileId;

    private FIZZContextPlatform mFizzContext;
    /**
     * Created lazily on the first successful initializeProfile and kept afterwards, so later
     * profile loads reuse the same instance. disconnect checks it for null because a session can
     * end before any profile arrives.
     */
    private FIZZDBManager mFizzDBManager;
    /**
     * Null until setupChatLangOnLoad runs after app meta is stored. After that, only
     * updateChatLanguage replaces it.
     */
    private IFIZZLanguage mChatLanguage;
    /**
     * Epoch milliseconds captured when initialize starts work. The connection-flow logs subtract
     * it from the current time to report elapsed seconds.
     */
    public long startInitTime = 0;
    /**
     * True between startFizz and stopFizz. While it is true, initialize refuses to run again and
     * answers with ErrorPermissionDenied.
     */
    private boolean mIsFizzInitialize;
    private FIZZMainHandlerPlatform mMainHandler;

    /**
     * Package-private, so instances are built within this package. The constructor only stores the
     * id. init must be called before any other method, because every sub-manager field is still
     * null until then.
     */
    FIZZManager(int fizzId) {
        super(fizzId);
    }

    /**
     * Builds the main handler and one instance of each sub-manager, all bound to the same
     * mInternalFizzId. The fan-out methods below call these fields without null checks, so they
     * all throw NullPointerException if init has not run.
     */
    @Override
    public void init() {
        super.init();

        mMainHandler = FIZZMainHandlerPlatform.create();
        mRoomManager = FIZZRoomManager.create(mInternalFizzId);
        mTopicsManager = FIZZTopicsManager.create(mInternalFizzId);
        mActionManager = FIZZActionManager.create(mInternalFizzId);
        mSearchManager = FIZZSearchManager.create(mInternalFizzId);
        mSocketManager = FIZZSocketManager.create(mInternalFizzId);
        mServiceManager = FIZZHttpService.create(mInternalFizzId);
        mProfileManager = FIZZProfileManager.create(mInternalFizzId);
        mRequestManager = FIZZRequestManager.create(mInternalFizzId);
        mAppMetaManager = FIZZAppMetaManager.create(mInternalFizzId);
        mAccountManager = FIZZAccountManager.create(mInternalFizzId);
        mRoomMetaManager = FIZZRoomMetaManager.create(mInternalFizzId);
        mConnectionManager = FIZZConnectionManager.create(mInternalFizzId);
        mMaintenanceManager = FIZZMaintenanceManager.create(mInternalFizzId);
        mTranslationManager = FIZZTranslationManager.create(mInternalFizzId);
        mRequestCacheManager = FIZZRequestCacheManager.create(mInternalFizzId);
        mRelationshipManager = FIZZRelationshipManager.create(mInternalFizzId);
        mCachedObjectManager = FIZZCachedObjectManager.create(mInternalFizzId);
        mLocalizationManager = FIZZLocalizationManager.create(mInternalFizzId);
        mHistorySegmentManager = FIZZHistorySegmentManager.create(mInternalFizzId);
        mInternalEventsManager = FIZZInternalEventsManager.create(mInternalFizzId);
        mFizzPreferencesManager = FIZZDBPreferencesManager.create(mInternalFizzId);
        mEventNotificationManager = FIZZSocketEventNotificationManager.create(mInternalFizzId);
        mFetchActionHistoryManager = FIZZFetchActionHistoryManager.create(mInternalFizzId);
        mActivityLogChangeSetManager = FIZZActivityLogChangeSetManager.create(mInternalFizzId);
    }

    /**
     * Returns the context handed to initialize. It is null until the initialize task has reached
     * its else branch.
     */
    public FIZZContextPlatform getFIZZContext() {
        return mFizzContext;
    }

    public FIZZMaintenanceManager getMaintenanceManager() {
        return mMaintenanceManager;
    }

    public FIZZLocalizationManager getLocalizationManager() {
        return mLocalizationManager;
    }

    public FIZZSearchManager getSearchManager() {
        return mSearchManager;
    }

    /**
     * Getters declared without public are package-private, so only classes in this package can
     * reach the account, action, request, connection and request-cache managers.
     */
    FIZZAccountManager getAccountManager() {
        return mAccountManager;
    }

    public FIZZRoomManager getRoomManager() {
        return mRoomManager;
    }

    FIZZActionManager getActionManager() {
        return mActionManager;
    }

    public FIZZSocketManager getSocketManager() {
        return mSocketManager;
    }

    public FIZZProfileManager getProfileManager() { return mProfileManager; }

    FIZZRequestManager getRequestManager() {
        return mRequestManager;
    }

    public FIZZInternalEventsManager getInternalEventsManager() {
        return mInternalEventsManager;
    }

    public FIZZHistorySegmentManager getHistorySegmentManager() {
        return mHistorySegmentManager;
    }

    public FIZZActivityLogChangeSetManager getActivityLogManager() {
        return mActivityLogChangeSetManager;
    }

    public FIZZSocketEventNotificationManager getEventNotificationManager() {
        return mEventNotificationManager;
    }

    FIZZConnectionManager getConnectionManager() {
        return mConnectionManager;
    }

    public FIZZRoomMetaManager getRoomMetaManager() {
        return mRoomMetaManager;
    }

    public FIZZTopicsManager getTopicsManager() {
        return mTopicsManager;
    }

    public FIZZHttpService getServiceManager() {
        return mServiceManager;
    }

    public FIZZFetchActionHistoryManager getFetchActionHistoryManager() {
        return mFetchActionHistoryManager;
    }

    FIZZRequestCacheManager getRequestCacheManager() {
        return mRequestCacheManager;
    }

    /**
     * Both getters dereference getUserProfile() directly, so they need a loaded profile. If
     * getUserProfile returns null, these calls throw NullPointerException instead of returning
     * null.
     */
    public String getUserMood() {
        return getUserProfile().getUserMood();
    }

    public String getUserNick() {
        return getUserProfile().getUserNick();
    }

    /**
     * Like getDefaultRoomUserLimit, this dereferences getAppMeta() without a check, so it needs
     * app meta to have been stored first.
     */
    public String getAppName() {
        return getAppMeta().getAppName();
    }

    public String getUserId() {
        return mUserProfileId;
    }

    /**
     * Forwards to sub-managers in a fixed order. The socket manager, HTTP service, preferences
     * manager and event-notification manager are not included. Nothing here catches exceptions, so
     * a sub-manager that throws stops the rest of the list. The same holds for the other fan-out
     * methods below.
     */
    @Override
    public void registerListeners() {
        mRoomManager.registerListeners();
        mSearchManager.registerListeners();
        mActionManager.registerListeners();
        mTopicsManager.registerListeners();
        mProfileManager.registerListeners();
        mAccountManager.registerListeners();
        mRequestManager.registerListeners();
        mAppMetaManager.registerListeners();
        mRoomMetaManager.registerListeners();
        mConnectionManager.registerListeners();
        mMaintenanceManager.registerListeners();
        mTranslationManager.registerListeners();
        mCachedObjectManager.registerListeners();
        mRequestCacheManager.registerListeners();
        mLocalizationManager.registerListeners();
        mRelationshipManager.registerListeners();
        mInternalEventsManager.registerListeners();
        mHistorySegmentManager.registerListeners();
        mFetchActionHistoryManager.registerListeners();
        mActivityLogChangeSetManager.registerListeners();
    }

    /**
     * Mirrors registerListeners over the same sub-managers. stopFizz calls it after invalidate.
     */
    @Override
    public void unregisterListeners() {
        mRoomManager.unregisterListeners();
        mSearchManager.unregisterListeners();
        mActionManager.unregisterListeners();
        mTopicsManager.unregisterListeners();
        mProfileManager.unregisterListeners();
        mAccountManager.unregisterListeners();
        mRequestManager.unregisterListeners();
        mAppMetaManager.unregisterListeners();
        mRoomMetaManager.unregisterListeners();
        mConnectionManager.unregisterListeners();
        mMaintenanceManager.unregisterListeners();
        mTranslationManager.unregisterListeners();
        mCachedObjectManager.unregisterListeners();
        mRequestCacheManager.unregisterListeners();
        mLocalizationManager.unregisterListeners();
        mRelationshipManager.unregisterListeners();
        mInternalEventsManager.unregisterListeners();
        mHistorySegmentManager.unregisterListeners();
        mFetchActionHistoryManager.unregisterListeners();
        mActivityLogChangeSetManager.unregisterListeners();
    }

    /**
     * Unlike the other fan-outs, this one also resets the event-notification manager.
     * updateUserToken calls it just before registerListeners, so listeners are registered again on
     * freshly reset managers.
     */
    @Override
    public void reset() {
        mRoomManager.reset();
        mSearchManager.reset();
        mActionManager.reset();
        mTopicsManager.reset();
        mProfileManager.reset();
        mAccountManager.reset();
        mRequestManager.reset();
        mAppMetaManager.reset();
        mRoomMetaManager.reset();
        mConnectionManager.reset();
        mMaintenanceManager.reset();
        mTranslationManager.reset();
        mCachedObjectManager.reset();
        mRequestCacheManager.reset();
        mLocalizationManager.reset();
        mRelationshipManager.reset();
        mInternalEventsManager.reset();
        mHistorySegmentManager.reset();
        mEventNotificationManager.reset();
        mFetchActionHistoryManager.reset();
        mActivityLogChangeSetManager.reset();
    }

    /**
     * Covers the same sub-managers as registerListeners. No method in this class calls it.
     */
    @Override
    public void clear() {
        mRoomManager.clear();
        mSearchManager.clear();
        mActionManager.clear();
        mTopicsManager.clear();
        mProfileManager.clear();
        mAccountManager.clear();
        mRequestManager.clear();
        mAppMetaManager.clear();
        mRoomMetaManager.clear();
        mConnectionManager.clear();
        mMaintenanceManager.clear();
        mTranslationManager.clear();
        mCachedObjectManager.clear();
        mRequestCacheManager.clear();
        mLocalizationManager.clear();
        mRelationshipManager.clear();
        mInternalEventsManager.clear();
        mHistorySegmentManager.clear();
        mFetchActionHistoryManager.clear();
        mActivityLogChangeSetManager.clear();
    }

    /**
     * stopFizz calls this before unregistering listeners, so each sub-manager is invalidated while
     * its listeners are still attached.
     */
    @Override
    public void invalidate() {
        mRoomManager.invalidate();
        mSearchManager.invalidate();
        mActionManager.invalidate();
        mTopicsManager.invalidate();
        mProfileManager.invalidate();
        mAccountManager.invalidate();
        mRequestManager.invalidate();
        mAppMetaManager.invalidate();
        mRoomMetaManager.invalidate();
        mConnectionManager.invalidate();
        mMaintenanceManager.invalidate();
        mTranslationManager.invalidate();
        mCachedObjectManager.invalidate();
        mRequestCacheManager.invalidate();
        mLocalizationManager.invalidate();
        mRelationshipManager.invalidate();
        mInternalEventsManager.invalidate();
        mHistorySegmentManager.invalidate();
        mFetchActionHistoryManager.invalidate();
        mActivityLogChangeSetManager.invalidate();
    }

    /**
     * disconnect calls this first, before the socket is closed and listeners are dropped.
     */
    @Override
    public void shutdown() {
        mRoomManager.shutdown();
        mSearchManager.shutdown();
        mActionManager.shutdown();
        mTopicsManager.shutdown();
        mProfileManager.shutdown();
        mAccountManager.shutdown();
        mRequestManager.shutdown();
        mAppMetaManager.shutdown();
        mRoomMetaManager.shutdown();
        mConnectionManager.shutdown();
        mMaintenanceManager.shutdown();
        mTranslationManager.shutdown();
        mCachedObjectManager.shutdown();
        mRequestCacheManager.shutdown();
        mLocalizationManager.shutdown();
        mRelationshipManager.shutdown();
        mInternalEventsManager.shutdown();
        mHistorySegmentManager.shutdown();
        mFetchActionHistoryManager.shutdown();
        mActivityLogChangeSetManager.shutdown();
    }

    public List<IFIZZRoom> getRooms() {
        return mRoomManager.getRooms();
    }

    public List<String> getRoomIds(FIZZDefines.FIZZRoomType roomType, FIZZRoomFilterList filterRoomList) {
        return mRoomManager.getRoomIds(roomType, filterRoomList);
    }

    /**
     * Looks up the stored profile by the current user id. The result depends on what the profile
     * manager holds for that id, including the case where the id is still null.
     */
    public IFIZZUserProfile getUserProfile() {
        return mProfileManager.getProfileById(mUserProfileId);
    }

    /**
     * The profile is cast to FIZZUserProfileImpl to read isAnonymous, so a profile of any other
     * IFIZZUserProfile type would throw ClassCastException here.
     */
    public boolean isAnonymousUser() {
        IFIZZUserProfile fizzProfile = mProfileManager.getProfileById(mUserProfileId);
        // In case of not logged in we consider it as Guest user
        return fizzProfile != null ? ((FIZZUserProfileImpl) fizzProfile).isAnonymous() : true;
    }

    /**
     * Mirrors isAnonymousUser: if no profile is stored for the current id, it returns true.
     * Otherwise it returns the profile's own flag.
     */
    public boolean isPrivilegedUser() {
        IFIZZUserProfile fizzProfile = mProfileManager.getProfileById(mUserProfileId);
        return fizzProfile != null ? fizzProfile.isPrivileged() : true;
    }

    /**
     * May be null before app meta has loaded, and also if getFizzLanguageByCode found no match for
     * the stored or device language.
     */
    public IFIZZLanguage getChatLanguage() {
        return mChatLanguage;
    }

    public ArrayList<IFIZZAvatarInfo> getAvatarsList() {
        return mAppMetaManager.getAvatarsList();
    }

    public IFIZZRoom getRoom(String roomId) {
        return mRoomManager.getRoom(roomId);
    }

    /**
     * Read from app meta on every call, so it throws NullPointerException if getAppMeta() is still
     * null.
     */
    public int getDefaultRoomUserLimit() {
        return getAppMeta().getDefaultRoomUserLimit();
    }

    /**
     * The room id is derived by FIZZUtil from this user's id and the partner's id, and is then
     * looked up only among locally known rooms. A private room the room manager does not hold
     * gives null.
     */
    public IFIZZRoom getPrivateChatRoom(String otherUserId) {
        String privateChatRoomId = FIZZUtil.getPrivateChatRoomIdWithPartner(getUserId(), otherUserId);
        return mRoomManager.getRoom(privateChatRoomId);
    }

    /**
     * The counterpart of getPrivateChatRoom: it works out the other participant from the current
     * user id and the room.
     */
    public String getPrivateChatRoomPartnerUserId(IFIZZRoom fizzRoom) {
        return FIZZUtil.getPrivateChatRoomPartnerUserId(getUserId(), fizzRoom);
    }

    public List<IFIZZRoom> getRooms(FIZZDefines.FIZZRoomType roomType) {
        return mRoomManager.getRooms(roomType);
    }

    public void markActionsAsRead(String roomId, List<String> actionIds) {
        mRoomManager.markActionsAsRead(roomId, actionIds);
    }

    //region Pending Join Room Request

    public ArrayList<IFIZZPendingJoinRoomRequestInfo> getPendingJoinRoomRequestInfoList(String roomId) {
        // The roomId overload narrows the list to one room. The overload without arguments returns
        // pending requests across all rooms.
        return mRequestManager.getPendingJoinRoomRequestInfoList(roomId);
    }

    public ArrayList<IFIZZPendingJoinRoomRequestInfo> getPendingJoinRoomRequestInfoList() {
        return mRequestManager.getPendingJoinRoomRequestInfoList();
    }

    public IFIZZUserProfile getProfileById(String userId) {
        return mProfileManager.getProfileById(userId);
    }

    //endregion

    public FIZZRelationshipManager getRelationshipManager() {
        return mRelationshipManager;
    }

    public FIZZTranslationManager getTranslationManager() {
        return mTranslationManager;
    }

    public FIZZAppMetaImpl getAppMeta() {
        return mAppMetaManager.getAppMeta();
    }

    public long getServerTimestamp() {
        return mAppMetaManager.getServerTimestamp();
    }

    public FIZZSDKConfig getSDKConfig() {
        return mSDKConfig;
    }

    /**
     * Recomputed from the current user id on every call rather than cached, so the value changes
     * once initializeProfile replaces mUserProfileId.
     */
    public String getFIZZMD5() {
        return FIZZUtil.generateMD5(mUserProfileId);
    }

    /**
     * Uses the same id derivation as getPrivateChatRoom. It only reports whether that room is
     * known locally, not whether it exists on the server.
     */
    public boolean privateChatExistsWithUser(String userId) {
        String privateChatRoomId = FIZZUtil.getPrivateChatRoomIdWithPartner(getUserId(), userId);

        IFIZZRoom fizzRoom = getRoom(privateChatRoomId);
        return fizzRoom != null;
    }

    public void addRoomActionListener(IFIZZRoomActionListener listener) {
        mRoomManager.addRoomActionListener(listener);
    }

    public void removeRoomActionListener(IFIZZRoomActionListener listener) {
        mRoomManager.removeRoomActionListener(listener);
    }

    public void addSearchListener(IFIZZSearchListener listener) {
        mSearchManager.addSearchListener(listener);
    }

    public void removeSearchListener(IFIZZSearchListener listener) {
        mSearchManager.removeSearchListener(listener);
    }

    /**
     * All three flags must hold: the socket is connected, the account manager says the internet is
     * connected, and the account manager says the service is connected. A live socket alone is not
     * enough.
     */
    public boolean isConnected() {
        return mConnectionManager.isSocketConnected() && mAccountManager.isInternetConnected() && mAccountManager.isFizzConnected();
    }

    /**
     * Runs once the socket has connected. It marks the internet as reachable and starts the
     * profile fetch only when the account status is not StatusLoaded, so a reconnect during a
     * loaded session skips the fetch.
     */
    public void startPostSocketConnectionProcess() {
        long end = Calendar.getInstance().getTimeInMillis();
        long differenceInMillis = end - getFizzManager().startInitTime;
        // Elapsed time is logged in seconds: for example, 2500 ms since startInitTime prints 2.5.
        FIZZLog.dev("CONNECTION_FLOW: Socket Connect Time: " + (differenceInMillis / 1000.0));

        mAccountManager.setInternetConnected(true);
        if (!isSDKUserLoaded()) {
            fetchProfile();
        }
    }

    /**
     * Drops the account status back to StatusLoading. Because of that, the next
     * startPostSocketConnectionProcess sees the user as not loaded and fetches the profile again.
     */
    public void onSocketReconnect() {
        mAccountManager.setInitializationState(FIZZDefines.FIZZInitializationState.Initializing);
        mAccountManager.setAccountStatus(FIZZSDKEnums.FIZZAccountStatus.StatusLoading);
    }

    /**
     * The socket ack, whether it carries a response or an error, is handed to initializeProfile,
     * which starts the rest of the load chain.
     */
    private void fetchProfile() {
        mSocketManager.fetchProfile(new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject responseObject, IFIZZError error) {
                FIZZManager.this.getFizzManager().initializeProfile(responseObject, error);
            }
        });
    }

    /**
     * Only the exact StatusLoaded value counts. Loading or any other status makes the caller fetch
     * the profile.
     */
    private boolean isSDKUserLoaded() {
        return mAccountManager.getAccountStatus() == FIZZSDKEnums.FIZZAccountStatus.StatusLoaded;
    }

    /**
     * Both view helpers forward the caller's context and callerId to the account manager and
     * return whatever dialog it builds.
     */
    public FizzDialog showRegisterView(FIZZContextPlatform context, String callerId) {
        return mAccountManager.showRegisterView(context, callerId);
    }

    public FizzDialog showLoginView(FIZZContextPlatform context, String callerId) {
        return mAccountManager.showLoginView(context, callerId);
    }

    public void addIAMListener(IFIZZIAMListener iamListener) {
        mAccountManager.addIAMListener(iamListener);
    }

    public void removeIAMListener(IFIZZIAMListener iamListener) {
        mAccountManager.removeIAMListener(iamListener);
    }

    public void addInternalEventListener(IFIZZInternalEventsListener internalEventListener) {
        mInternalEventsManager.addListener(internalEventListener);
    }

    public void removeInternalEventListener(IFIZZInternalEventsListener internalEventListener){
        mInternalEventsManager.removeListener(internalEventListener);
    }



    /**
     * Registers listeners before raising the flag. connectSocketManually also calls this on an
     * already-initialized instance and sets the flag to true again.
     */
    private void startFizz() {
        registerListeners();
        mIsFizzInitialize = true;
    }

    /**
     * Invalidates first, then unregisters. Clearing the flag afterwards lets a later initialize
     * call proceed.
     */
    private void stopFizz() {
        invalidate();
        unregisterListeners();
        mIsFizzInitialize = false;
    }
    //region Initialization
    public void initialize(FIZZContextPlatform context, FIZZSDKConfig sdkConfig, FIZZErrorAck errorAck) {
        FIZZLog.appendFile("Client Flow | initialize sdk");
        // All setup happens inside a task given to the executor, including the already-initialized
        // check. The outcome, whether rejection or progress, is reported through errorAck rather
        // than a return value.
        FIZZExecutorService.executeTask(new FIZZRunnable() {
            @Override
            public void run() {
                //only register listeners to the client events manager if the fizz is not initialize
                if (mIsFizzInitialize) {
                    // The stored config and context are left untouched here. Only the caller's
                    // errorAck receives the ErrorPermissionDenied error.
                    FIZZErrorImpl error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorPermissionDenied, FIZZManager.this.mInternalFizzId);
                    FIZZClientEventsManager.sendErrorAck(errorAck, error);
                } else {
                    startFizz();

                    // Config and context are stored only on this path. A rejected second call
                    // keeps the values from the first successful call.
                    mSDKConfig = sdkConfig;
                    mFizzContext = context;
                    startInitTime = Calendar.getInstance().getTimeInMillis();

                    // The ack and the Loading/Initializing states are set before the socket
                    // connect is started, so any connection event that follows already sees them.
                    mAccountManager.setInitSDKAck(errorAck);
                    mAccountManager.setContext(context);
                    mAccountManager.setAccountStatus(FIZZSDKEnums.FIZZAccountStatus.StatusLoading);
                    mAccountManager.setInitializationState(FIZZDefines.FIZZInitializationState.Initializing);

                    mLocalizationManager.loadResources();
                    // The token passed to the connection manager comes from the config given here.
                    // updateUserToken later replaces the token stored in that config.
                    mConnectionManager.connectSocket(sdkConfig.getToken());

                    // The scheduler starts last, after the socket connect has been requested.
                    // disconnect is the method in this class that stops it again.
                    FIZZSchedulerTaskManager.getInstance().start();
                }
            }
        });
    }

    /**
     * Reads the state held by the account manager. initialize and onSocketReconnect set it to
     * Initializing.
     */
    public FIZZDefines.FIZZInitializationState getInitializationState() {
        return mAccountManager.getInitializationState();
    }

    /**
     * Returns true when it started a reconnect attempt, not when the socket is connected. If the
     * socket is already connected, nothing changes and it returns false.
     */
    public boolean connectSocketManually() {
        if (!mConnectionManager.isSocketConnected()) {
            // Resetting the account status before connecting makes
            // startPostSocketConnectionProcess fetch the profile again once the new socket comes
            // up.
            onSocketReconnect();
            mSocketManager.connectSocketManually();

            // a newly created socket needs all listeners registered again
            startFizz();

            return true;
        }
        return false;
    }

    /**
     * Returns true only when the socket was connected and a disconnect was asked for. Listeners
     * and mIsFizzInitialize are left as they are.
     */
    public boolean disconnectSocket() {
        boolean isDisconnected = false;
        if (mConnectionManager.isSocketConnected()) {
            mConnectionManager.disconnectSocket();
            isDisconnected = true;
        }
        return isDisconnected;
    }

    /**
     * stopFizz runs even when the socket was already down, so this always leaves the instance
     * ready for a fresh initialize.
     */
    public void disconnectSocketAndUnregisterEvents() {
        if (mConnectionManager.isSocketConnected()) {
            mConnectionManager.disconnectSocketAndUnregisterEvents();
        }

        stopFizz();
    }

    public void clearConnectionListener() {
        mAccountManager.clearConnectionListener();
    }



    /**
     * Does nothing and returns false unless isConnected() holds all three flags. Any exception is
     * logged and swallowed, so the result is true only if isDisconnected was set before a later
     * step threw.
     */
    public boolean disconnect() {
        boolean isDisconnected = false;
        try {
            if (isConnected()) {
                // Order: sub-managers shut down first, then the socket closes and listeners are
                // dropped, then the database disconnects, and finally the scheduler stops.
                shutdown();
                disconnectSocketAndUnregisterEvents();
                if (mFizzDBManager != null){
                    mFizzDBManager.disconnect();
                }
                isDisconnected = true;
                FIZZSchedulerTaskManager.getInstance().stop();
            }
        } catch (Exception e) {
            // Swallowing the exception keeps disconnect from throwing. If the failure came before
            // isDisconnected was set, the caller sees false even though some steps may already
            // have run.
            FIZZLog.e(e);
        }
        return isDisconnected;
    }

    public void setLogLevel(FIZZLog.FizzLogLevel logLevel) {
        FIZZLog.setLogLevel(logLevel);
    }

    public void addConnectionListener(IFIZZConnectionListener connectionListener) {
        mAccountManager.addConnectionListener(connectionListener);
    }

    public void removeConnectionListener(IFIZZConnectionListener connectionListener) {
        mAccountManager.removeConnectionListener(connectionListener);
    }
    //endregion

    FIZZDBPreferencesManager getFizzPreferencesManager() {
        return mFizzPreferencesManager;
    }

    public FIZZDBManager getDBManager() {
        return mFizzDBManager;
    }

    public FIZZMainHandlerPlatform getMainHandler() {
        return mMainHandler;
    }

    /**
     * A null token leaves everything unchanged. Otherwise the config is updated first, so later
     * reads of the token see the new value, then the sub-managers are reset and re-registered
     * before the socket manager receives the token.
     */
    void updateUserToken(String userToken, FIZZSDKEnums.FIZZAccountStatus responseStatus) {
        if (userToken != null) {
            mSDKConfig.setToken(userToken);

            reset();
            registerListeners();

            mSocketManager.updateUserToken(userToken);
        }
    }

    /**
     * The account manager's callback is always notified, with or without an error. The status
     * moves to StatusLoaded only when the error is null, so a failed load leaves whatever status
     * was set before, usually StatusLoading.
     */
    void sendFizzConnectedEvent(IFIZZError fizzError) {
        mAccountManager.sendCallbackOnUserLoadedEvent(fizzError);

        if(fizzError == null) {
            mAccountManager.setAccountStatus(FIZZSDKEnums.FIZZAccountStatus.StatusLoaded);
        }
    }

   /**
    * Forwards to the room manager's post-connect step. No method in this class calls it.
    */
   void onPostConnect() {
       mRoomManager.postConnect();
    }

    /**
     * Handles an app meta response. On success, meta is stored first, then the chat language and
     * translation properties are set up, then rooms are loaded. The success path sends no
     * connected event here; only an error does.
     */
    public void initializeAppMeta(JSONObject responseObject, IFIZZError error) {
        try {
            // Errors are resolved in order: an error passed in wins, then a null response becomes
            // a parsing error, then validateResponse may supply one. The first non-null value
            // stops the later checks.
            if (error == null && responseObject == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }
            if (error == null) {
                error = FIZZUtil.validateResponse(mClassName, responseObject, mInternalFizzId);
            }
            if (error == null) {
                // Must run before setupTranslationMeta and loadFizzRooms, which follow it in this
                // block.
                mAppMetaManager.onAppMetaFetched(responseObject);
                setupTranslationMeta();
                mRoomManager.loadFizzRooms();

            }
        } catch (Exception e) {
            FIZZLog.e(e);

            // Any exception thrown in the try block, including one from loadFizzRooms, is turned
            // into a parsing error that is then reported through sendFizzConnectedEvent.
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }

        if (error != null) {
            sendFizzConnectedEvent(error);
        }
    }

    /**
     * Handles the profile response from fetchProfile. It uses the same error cascade as
     * initializeAppMeta and, on success, ends by asking the app meta manager to load meta. A
     * failure is reported through sendFizzConnectedEvent.
     */
    public void initializeProfile(JSONObject response, IFIZZError error) {
        try {
            if (error == null && response == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }
            if (error == null) {
                error = FIZZUtil.validateResponse(mClassName, response, mInternalFizzId);
            }

            if (error == null) {
                // For example, {"userProfile": {"id": "u1"}} sets mUserProfileId to "u1" before
                // the room manager's postInitialize runs. A failure thrown while parsing is caught
                // below and becomes a parsing error.
                JSONObject userProfileObject = FIZZUtil.parseKey(mClassName, response, "userProfile", JSONObject.class);
                mUserProfileId = FIZZUtil.parseKey(mClassName, userProfileObject, "id", String.class);

                // The database manager is built from the context stored by initialize, and only
                // once per FIZZManager. Later profile loads keep the existing instance.
                if (mFizzDBManager == null) {
                    mFizzDBManager = FIZZDBManager.create(mFizzContext, mInternalFizzId);
                }

                mRoomManager.postInitialize();

                // The parsed id is replaced by the user id of the profile object the profile
                // manager stored, so later lookups use the stored profile's own id.
                mUserProfileId = mProfileManager.addProfile(userProfileObject).getUserId();

                //app meta fetch
                mAppMetaManager.loadFizzAppMeta();
            }
        } catch (Exception e) {
            FIZZLog.e(e);

            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }

        if (error != null) {
            sendFizzConnectedEvent(error);
        }
    }

    /**
     * Tells the server through the socket that the profile is loaded, and routes its ack to
     * profileFetched.
     */
    private void notifyServerProfileLoaded() {
        mSocketManager.profileFetched(new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject responseObject, IFIZZError error) {
                profileFetched(responseObject, error);
            }
        });
    }

    /**
     * Logs the elapsed time, then applies the same null-response and validateResponse checks. Only
     * a clean ack triggers the maintenance status fetch and the translation queue drain. Any error
     * or exception goes to sendFizzConnectedEvent.
     */
    private void profileFetched(JSONObject response, IFIZZError error) {
        try {

            long end = Calendar.getInstance().getTimeInMillis();
            long differenceInMillis = end - getFizzManager().startInitTime;
            FIZZLog.dev("CONNECTION_FLOW: Profile Fetched: " + (differenceInMillis / 1000.0));

            if (error == null && response == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }
            if (error == null) {
                error = FIZZUtil.validateResponse(mClassName, response, mInternalFizzId);
            }
            if (error == null) {
                // The status fetch is started before the pending translations are processed. Both
                // run only on a successful ack.
                mMaintenanceManager.fetchFizzStatus();
                socketReconnectSuccessfully();
            }
        } catch (Exception e) {
            FIZZLog.e(e);

            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }

        if (error != null) {
            sendFizzConnectedEvent(error);
        }
    }

    /**
     * Processes the translation manager's pending queue. profileFetched calls this only after a
     * successful ack.
     */
    private void socketReconnectSuccessfully() {
        mTranslationManager.processPendingQueue();
    }

    //region Search
    public IFIZZSearchRequest createSearchRequest(String keyword, FIZZDefines.FIZZSearchType type) {
        return mSearchManager.createSearchRequest(keyword, type);
    }

    public IFIZZSearchRequest createSearchRequest(String keyword, FIZZDefines.FIZZSearchType type, int pageSize) {
        return mSearchManager.createSearchRequest(keyword, type, pageSize);
    }

    public void processSearchRequest(IFIZZSearchRequest request, FIZZAck<IFIZZSearchRequest> ack) {
        mSearchManager.processSearchRequest(request, ack);
    }

    public void searchNextPage(IFIZZSearchRequest searchRequest, FIZZAck<IFIZZSearchRequest> ack) {
        mSearchManager.searchNextPage(searchRequest, ack);
    }
    //endregion

    boolean processRequest(IFIZZRequest request, FIZZAck ack) {
        // Validates a request before a sub-manager sends it, and returns true only when the
        // request is non-null, carries no error and the socket is connected. Every false result
        // after the null check sends the ack with the request's error.
        try {
            if (request == null) {
                FIZZLog.e("CRITICAL ASSERT ERROR: request object is null");
                // With no request to attach to, the ErrorCodeInvalidParams error goes out through
                // the error-only ack.
                IFIZZError error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                notifyProcessFizzErrorAck(error, ack);
                return false;
            }

            // The cast comes before the error check. A request of another IFIZZRequest type throws
            // ClassCastException, which the catch below logs, and the method returns false without
            // sending any ack.
            FIZZRequestImpl fizzRequest = (FIZZRequestImpl) request;
            if (request.getError() != null) {
                FIZZLog.e("Invalid Request");
                FIZZClientEventsManager.sendAck(ack, request, request.getError());
                return false;
            }

            // When the socket is down, ErrorNoAckResponse is stored on the request itself, so the
            // ack and any later getError() both report it.
            if (!mConnectionManager.isSocketConnected()) {
                fizzRequest.setError(FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorNoAckResponse, mInternalFizzId));
                FIZZClientEventsManager.sendAck(ack, request, request.getError());
                return false;
            }

            return true;
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return false;
    }

    boolean processRequest(IFIZZDataModelRequest request, FIZZAck ack) {
        // Data-model counterpart of the check above, with the same three outcomes. It casts to
        // FIZZDataModelRequestImpl, so a different implementation ends in the logged exception and
        // false.
        try {
            if (request == null) {
                FIZZLog.e("CRITICAL ASSERT ERROR: request object is null");
                IFIZZError error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                notifyProcessFizzErrorAck(error, ack);
                return false;
            }

            FIZZDataModelRequestImpl fizzRequest = (FIZZDataModelRequestImpl) request;
            if (request.getError() != null) {
                FIZZLog.e("Invalid Request");
                FIZZClientEventsManager.sendAck(ack, request, request.getError());
                return false;
            }

            if (!mConnectionManager.isSocketConnected()) {
                fizzRequest.setError(FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorNoAckResponse, mInternalFizzId));
                FIZZClientEventsManager.sendAck(ack, request, request.getError());
                return false;
            }

            return true;
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return false;
    }

    //region ChatRoom
    public IFIZZCreateRoomRequest createPrivateChatRoomCreationRequest(String otherUserId) {
        return mRoomManager.createPrivateChatRoomCreationRequest(otherUserId);
    }

    public IFIZZCreateRoomRequest createChatRoomCreationRequest(String roomName, FIZZDefines.FIZZRoomPrivacySetting roomPrivacySetting, ArrayList customData, String password, IFIZZAvatarInfo roomAvatarInfo, int roomUserLimit) {
        return mRoomManager.createChatRoomCreationRequest(roomName, roomPrivacySetting, customData, password, roomAvatarInfo, roomUserLimit);
    }

    public void processChatRoomCreationRequest(IFIZZCreateRoomRequest createRoomRequest, FIZZAck<IFIZZCreateRoomRequest> ack) {
        mRoomManager.processChatRoomCreationRequest(createRoomRequest, ack);
    }

    public IFIZZFetchUserProfilesRequest createFetchUserProfilesRequest(List<String> userIds) {
        return mProfileManager.createFetchUserProfilesRequest(userIds);
    }

    public void processFetchUserProfilesRequest(IFIZZFetchUserProfilesRequest request, FIZZAck<IFIZZFetchUserProfilesRequest> ack) {
        mProfileManager.processFetchUserProfilesRequest(request, ack);
    }
    //endregion

    //region Actions
    public boolean isRoomHistoryAvailable(String roomId) {
        return mRoomManager.isRoomHistoryAvailable(roomId);
    }

    public boolean fetchRoomHistory(String roomId) {
        return mFetchActionHistoryManager.fetchRoomHistory(roomId);
    }

    public IFIZZDataModelRequest<IFIZZChatMessageAction> createChatMessageSendRequest(String inRoomId, String message) {
        return mActionManager.createChatMessageSendRequest(inRoomId, message);
    }

    public void processChatMessageSendRequest(IFIZZDataModelRequest<IFIZZChatMessageAction> chatMessageSendRequest, FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>> chatMessageSendAck) {
        mActionManager.processChatMessageSendRequest(chatMessageSendRequest, chatMessageSendAck);
    }

    public IFIZZDataModelRequest<IFIZZStickerAction> createStickerSendRequest(String inRoomId, String stickerId) {
        return mActionManager.createStickerSendRequest(inRoomId, stickerId);
    }

    public void processStickerSendRequest(IFIZZDataModelRequest<IFIZZStickerAction> stickerSendRequest, FIZZAck<IFIZZDataModelRequest<IFIZZStickerAction>> stickerSendAck) {
        mActionManager.processStickerSendRequest(stickerSendRequest, stickerSendAck);
    }


    public IFIZZDataModelRequest<IFIZZCustomAction> createCustomActionSendRequest(String inRoomId, String customData) {
        return mActionManager.createCustomActionSendRequest(inRoomId, customData);
    }

    public void processCustomActionSendRequest(IFIZZDataModelRequest<IFIZZCustomAction> customActionRequest, FIZZAck<IFIZZDataModelRequest<IFIZZCustomAction>> ack) {
        mActionManager.processCustomActionSendRequest(customActionRequest, ack);
    }

    public IFIZZDataModelRequest<IFIZZKickUserAction> createKickUserRequest(String inRoomId, String userId) {
        return mActionManager.createKickUserRequest(inRoomId, userId);
    }

    public void processKickUserRequest(IFIZZDataModelRequest<IFIZZKickUserAction> kickUserRequest, FIZZAck<IFIZZDataModelRequest<IFIZZKickUserAction>> kickUserAck) {
        mActionManager.processKickUserRequest(kickUserRequest, kickUserAck);
    }

    public IFIZZDataModelRequest<IFIZZLeaveRoomAction> createLeaveRoomActionRequest(String inRoomId) {
        return mActionManager.createLeaveRoomActionRequest(inRoomId);
    }

    public void processLeaveRoomActionRequest(IFIZZDataModelRequest<IFIZZLeaveRoomAction> leaveRoomActionRequest, FIZZAck<IFIZZDataModelRequest<IFIZZLeaveRoomAction>> leaveRoomActionRequestAck) {
        mActionManager.processLeaveRoomActionRequest(leaveRoomActionRequest, leaveRoomActionRequestAck);
    }

    public IFIZZDataModelRequest<IFIZZCancelRoomInviteAction> createCancelRoomInviteRequest(String inRoomId, String userId) {
        return mActionManager.createCancelRoomInviteRequest(inRoomId, userId);
    }

    public void processCancelRoomInviteRequest(IFIZZDataModelRequest<IFIZZCancelRoomInviteAction> cancelRoomInviteRequest, FIZZAck<IFIZZDataModelRequest<IFIZZCancelRoomInviteAction>> cancelRoomInviteAck) {
        mActionManager.processCancelRoomInviteRequest(cancelRoomInviteRequest, cancelRoomInviteAck);
    }

    public IFIZZDataModelRequest<IFIZZRoomInviteAction> createSendRoomInviteRequest(String inRoomId, String userId) {
        return mActionManager.createSendRoomInviteRequest(inRoomId, userId);
    }

    public void processSendRoomInviteRequest(IFIZZDataModelRequest<IFIZZRoomInviteAction> sendRoomInviteRequest, FIZZAck<IFIZZDataModelRequest<IFIZZRoomInviteAction>> sendRoomInviteAck) {
        mActionManager.processSendRoomInviteRequest(sendRoomInviteRequest, sendRoomInviteAck);
    }

    /**
     * Takes customData before roomId, the reverse of createCustomActionSendRequest, and swaps them
     * back when forwarding. Both names reach the same action-manager method.
     */
    public IFIZZDataModelRequest<IFIZZCustomAction> CreateCustomActionSendRequest(String customData, String roomId) {
        return mActionManager.createCustomActionSendRequest(roomId, customData);
    }

    public void ProcessCustomActionSendRequest(IFIZZDataModelRequest<IFIZZCustomAction> customActionSendRequest, FIZZAck<IFIZZDataModelRequest<IFIZZCustomAction>> customActionSendAck) {
        mActionManager.processCustomActionSendRequest(customActionSendRequest, customActionSendAck);
    }
    //endregion

    //region RoomSettings

    public IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomPrivacySettingsRequest(FIZZDefines.FIZZRoomPrivacySetting roomPrivacySetting, String inRoomId) {
        return mActionManager.createUpdateRoomPrivacySettingsRequest(roomPrivacySetting, inRoomId);
    }


    public IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomNameRequest(String roomName, String inRoomId) {
        return mActionManager.createUpdateRoomNameRequest(roomName, inRoomId);
    }


    public IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomAvatarRequest(IFIZZAvatarInfo roomAvatarInfo, String inRoomId) {
        return mActionManager.createUpdateRoomAvatarRequest(roomAvatarInfo, inRoomId);
    }


    public IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomUserLimitRequest(int roomUserLimit, String inRoomId) {
        return mActionManager.createUpdateRoomUserLimitRequest(roomUserLimit, inRoomId);
    }


    /**
     * The parameters arrive as room id, privacy setting, password and are passed on as password,
     * privacy setting, room id to match the action manager's order.
     */
    public IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomPasswordRequest(String inRoomId, FIZZDefines.FIZZRoomPrivacySetting roomPrivacySetting, String roomPassword) {
        return mActionManager.createUpdateRoomPasswordRequest(roomPassword, roomPrivacySetting, inRoomId);
    }

    public void processUpdateRoomSettingsRequest(IFIZZDataModelRequest<IFIZZRoomSettingsAction> updateProfileMoodRequest, FIZZAck<IFIZZDataModelRequest<IFIZZRoomSettingsAction>> updateRoomSettingsRequestAck) {
        mActionManager.processUpdateRoomSettingsRequest(updateProfileMoodRequest, updateRoomSettingsRequestAck);
    }
    //endregion

    //region BASIC CHAT
    public IFIZZJoinRoomRequest createJoinRoomRequest(String roomId) {
        return mRoomManager.createJoinRoomRequest(roomId);
    }

    public IFIZZJoinRoomRequest createJoinRoomRequest(String roomId, String roomPassword) {
        return mRoomManager.createJoinRoomRequest(roomId, roomPassword);
    }

    public IFIZZJoinRoomRequest createJoinTransientRoomRequest(String roomId) {
        return mRoomManager.createJoinTransientRoomRequest(roomId);
    }

    /**
     * Always passes true as the room manager's third argument. Callers of this facade cannot
     * choose that value.
     */
    public void processJoinRoomRequest(IFIZZJoinRoomRequest joinRoomRequest, FIZZAck<IFIZZJoinRoomRequest> joinRoomRequestAck) {
        mRoomManager.processJoinRoomRequest(joinRoomRequest, joinRoomRequestAck, true);
    }

    public IFIZZLeaveRoomRequest createLeaveRoomRequest(String roomId) {
        return mRoomManager.createLeaveRoomRequest(roomId);
    }

    public void processLeaveRoomRequest(IFIZZLeaveRoomRequest leaveRoomRequest, FIZZAck<IFIZZLeaveRoomRequest> leaveRoomRequestAck) {
        // A known room that is not transient is left through a leave-room action, and its ack is
        // wrapped so the caller gets back the original leaveRoomRequest. An unknown room or a
        // transient room goes to the transient-leave path. leaveRoomRequest must be non-null,
        // because getRoomId is called on it.
        IFIZZRoom fizzRoom = getRoom(leaveRoomRequest.getRoomId());
        if (fizzRoom != null && fizzRoom.getType() != FIZZDefines.FIZZRoomType.RoomTypeTransient) {
            processLeaveRoomActionRequest(createLeaveRoomActionRequest(leaveRoomRequest.getRoomId()), new FIZZAck<IFIZZDataModelRequest<IFIZZLeaveRoomAction>>() {
                @Override
                public void onResult(IFIZZDataModelRequest<IFIZZLeaveRoomAction> request, IFIZZError error) {
                    leaveRoomRequestAck.onResult(leaveRoomRequest, error);
                }
            });
        } else {
            mRoomManager.processLeaveTransientRoomRequest(leaveRoomRequest, leaveRoomRequestAck);
        }
    }

    public IFIZZUpdateProfileRequest createUpdateProfileNickRequest(String userNick) {
        return mProfileManager.createUpdateProfileNickRequest(userNick);
    }

    public IFIZZUpdateProfileRequest createUpdateProfileMoodRequest(String userMood) {
        return mProfileManager.createUpdateProfileMoodRequest(userMood);
    }

    public IFIZZUpdateProfileRequest createUpdateProfileAvatarRequest(IFIZZAvatarInfo userAvatarInfo) {
        return mProfileManager.createUpdateProfileAvatarRequest(userAvatarInfo);
    }


    public void processUpdateProfileRequest(IFIZZUpdateProfileRequest updateProfileRequest, FIZZAck<IFIZZUpdateProfileRequest> updateProfileRequestAck) {
        mProfileManager.processUpdateProfileRequest(updateProfileRequest, updateProfileRequestAck);
    }

    public IFIZZDeleteRoomRequest createDeleteRoomRequest(String inRoomId) {
        return mRoomManager.createDeleteRoomRequest(inRoomId);
    }

    public void processDeleteRoomRequest(IFIZZDeleteRoomRequest deleteRoomRequest, FIZZAck<IFIZZDeleteRoomRequest> deleteRoomRequestAck) {
        mRoomManager.processDeleteRoomRequest(deleteRoomRequest, deleteRoomRequestAck);
    }

    /**
     * Each notify overload pulls the ack stored on the request implementation and sends it with
     * the request's own error. This overload also passes a runnable on to sendAck. The casts
     * require FIZZRequestImpl or FIZZDataModelRequestImpl instances.
     */
    void notifyServerFizzRequestAck(IFIZZRequest request, FIZZRunnable callback) {
        FIZZClientEventsManager.sendAck(((FIZZRequestImpl) request).getAck(), request, request.getError(), callback);
    }

    void notifyServerFizzRequestAck(IFIZZRequest request) {
        FIZZClientEventsManager.sendAck(((FIZZRequestImpl) request).getAck(), request, request.getError());
    }

    void notifyServerFizzRequestAck(IFIZZDataModelRequest request) {
        FIZZClientEventsManager.sendAck(((FIZZDataModelRequestImpl) request).getAck(), request, request.getError());
    }

    void notifyProcessFizzRequestAck(IFIZZRequest request) {
        FIZZClientEventsManager.sendAck(((FIZZRequestImpl) request).getAck(), request, request.getError());
    }

    void notifyProcessFizzRequestAck(IFIZZDataModelRequest request) {
        FIZZClientEventsManager.sendAck(((FIZZDataModelRequestImpl) request).getAck(), request, request.getError());
    }

    /**
     * Used when no request object exists, as in processRequest's null case, so only the error
     * reaches the ack.
     */
    private void notifyProcessFizzErrorAck(IFIZZError error, FIZZAck ack) {
        FIZZClientEventsManager.sendAck(ack, error);
    }

    public void addProfileListener(IFIZZProfileListener profileListener) {
        mProfileManager.addProfileListener(profileListener);
    }

    public void removeProfileListener(IFIZZProfileListener profileListener) {
        mProfileManager.removeProfileListener(profileListener);
    }

    public void addRoomListener(IFIZZRoomListener roomListener) {
        mRoomManager.addRoomListener(roomListener);
    }

    public void removeRoomListener(IFIZZRoomListener roomListener) {
        mRoomManager.removeRoomListener(roomListener);
    }

    //region relationship

    public IFIZZChangeRelationshipRequest createSendFriendRequest(String userId) {
        return mRelationshipManager.createSendFriendRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createAcceptFriendRequest(String userId) {
        return mRelationshipManager.createAcceptFriendRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createRejectFriendRequest(String userId) {
        return mRelationshipManager.createRejectFriendRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createCancelFriendRequest(String userId) {
        return mRelationshipManager.createCancelFriendRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createUnFriendUserRequest(String userId) {
        return mRelationshipManager.createUnFriendUserRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createAddFavouriteFriendRequest(String userId) {
        return mRelationshipManager.createAddFavouriteFriendRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createRemoveFavouriteFriendRequest(String userId) {
        return mRelationshipManager.createRemoveFavouriteFriendRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createFollowUserRequest(String userId) {
        return mRelationshipManager.createFollowUserRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createUnFollowUserRequest(String userId) {
        return mRelationshipManager.createUnFollowUserRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createBlockUserRequest(String userId) {
        return mRelationshipManager.createBlockUserRequest(userId);
    }

    public IFIZZChangeRelationshipRequest createUnBlockUserRequest(String userId) {
        return mRelationshipManager.createUnBlockUserRequest(userId);
    }

    public IFIZZRelationshipList getRelationshipList(FIZZDefines.FIZZRelationshipListType relationshipListType) {
        return mRelationshipManager.getRelationshipList(relationshipListType);
    }

    public boolean isUserInRelationshipList(String userId, FIZZDefines.FIZZRelationshipListType relationshipListType) {
        return mRelationshipManager.isUserInRelationshipList( userId,  relationshipListType);
    }

    public void processChangeRelationshipRequest(IFIZZChangeRelationshipRequest changeRelationshipRequest, FIZZAck<IFIZZChangeRelationshipRequest> changeRelationshipAck) {
        mRelationshipManager.processChangeRelationshipRequest(changeRelationshipRequest, changeRelationshipAck);
    }

    public void addRelationshipListener(IFIZZRelationshipListener relationshipListener) {
        mRelationshipManager.addRelationshipListener(relationshipListener);
    }

    public void removeRelationshipListener(IFIZZRelationshipListener relationshipListener) {
        mRelationshipManager.removeRelationshipListener(relationshipListener);
    }

    //endregion

    public IFIZZUpdatePendingJoinRoomRequest createAcceptPendingJoinRoomRequest(IFIZZPendingJoinRoomRequestInfo pendingRequestInfo) {
        return mRequestManager.createAcceptPendingJoinRoomRequest(pendingRequestInfo);
    }

    public IFIZZUpdatePendingJoinRoomRequest createRejectPendingJoinRoomRequest(IFIZZPendingJoinRoomRequestInfo pendingRequestInfo) {
        return mRequestManager.createRejectPendingJoinRoomRequest(pendingRequestInfo);
    }

    public void processUpdatePendingJoinRoomRequest(IFIZZUpdatePendingJoinRoomRequest request, FIZZAck<IFIZZUpdatePendingJoinRoomRequest> ack) {
        mRequestManager.processUpdatePendingJoinRoomRequest(request, ack);
    }
    //endregion

    //region Translation
    private void setupTranslationMeta() {
        // The chat language is settled before the translation manager sets up its properties.
        setupChatLangOnLoad();
        mTranslationManager.setUpProperties();
    }

    /**
     * The in-memory language is the one chosen through updateChatLanguage and stored as
     * "chat_lang" when the preferences hold it, else the device language.
     */
    private void setupChatLangOnLoad() {
        //this is called when appMeta is fetched
        FIZZDefines.FIZZChatLanguage deviceChatLanguage = FIZZUtil.getChatLanguageByDeviceLanguage(this);
        // A stored "chat_lang" integer, written by updateChatLanguage, wins over the device
        // language. For example, a stored 3 becomes getEnum(3) and is then mapped to its
        // IFIZZLanguage. Without a stored value, the device language is used.
        FIZZDefines.FIZZChatLanguage chatLanguage = mFizzPreferencesManager.contains("chat_lang")
                ? FIZZDefines.FIZZChatLanguage.getEnum(mFizzPreferencesManager.getInt("chat_lang")) : deviceChatLanguage;
        IFIZZLanguage fizzChatLanguage = FIZZDefines.FIZZChatLanguage.getFizzLanguageByCode(chatLanguage);
        mChatLanguage = fizzChatLanguage;
    }

    /**
     * Builds a new list on each call, keeping the order of getSupportedLanguages and skipping any
     * entry for which getFizzLanguageByCode returns null.
     */
    public ArrayList<IFIZZLanguage> getSupportedChatLanguages() {
        ArrayList<IFIZZLanguage> languages = new ArrayList<>();
        List<FIZZDefines.FIZZChatLanguage> supportedFIZZLanguages = FIZZDefines.FIZZChatLanguage.getSupportedLanguages();
        for (FIZZDefines.FIZZChatLanguage language : supportedFIZZLanguages) {
            IFIZZLanguage fizzLanguage = FIZZDefines.FIZZChatLanguage.getFizzLanguageByCode(language);
            if (fizzLanguage != null) {
                languages.add(fizzLanguage);
            }
        }
        return languages;
    }

    public ArrayList<String> getSupportedLocales() {
        return FIZZDefines.FIZZChatLanguage.getFizzSupportedLocales();
    }

    public void updateChatLanguage(IFIZZLanguage newChatLanguage) {
        // The comparison is by reference, so another object equal to the current language still
        // counts as a change. A null argument is ignored.
        if (newChatLanguage != null && newChatLanguage != this.mChatLanguage) {
            this.mChatLanguage = newChatLanguage;
            mTranslationManager.setTargetLanguage(newChatLanguage.getCode());

            // Stores the enum's integer value under "chat_lang", which setupChatLangOnLoad reads
            // on the next load, while the translation manager gets the language code as its
            // target.
            int fizzLang = newChatLanguage.getLangType().getValue();
            mFizzPreferencesManager.putInt("chat_lang", fizzLang);
        }
    }

    public void setAutoTranslation(boolean isEnabled, FIZZErrorAck completion) {
        mTranslationManager.setAutoTranslation(isEnabled, completion);
    }

    public boolean isAutoTranslationEnabled() {
        return mTranslationManager.isAutoTranslationEnabled();
    }

    public boolean isTranslatableChatMessageAction(IFIZZChatMessageAction chatMessage) {
        return mTranslationManager.isTranslatableChatMessageAction(chatMessage);
    }

    public IFIZZDataModelRequest<IFIZZChatMessageAction> createTranslateMessageRequest(IFIZZChatMessageAction chatMessage) {
        return mTranslationManager.createTranslateMessageRequest(chatMessage);
    }

    public void processTranslateMessageRequest(IFIZZDataModelRequest<IFIZZChatMessageAction> translateMessageRequest, FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>> translateMessageAck) {
        mTranslationManager.processTranslateMessageRequest(translateMessageRequest, translateMessageAck);
    }

    /**
     * Forwards translated chat messages to the room manager so it can take in the translated text.
     */
    void onTranslateChatActionSuccess(List<IFIZZChatMessageAction> translatedItems) {
        mRoomManager.onTranslateChatActionSuccess(translatedItems);
    }

    void onTranslateChatActionFailed(String actionId) {

    }
    //endregion

    //region Topics
    public List<IFIZZStickerPackItem> getStickerPacks() {
        // The topic and sticker methods go through getTopicsManager() rather than the field. Both
        // return the same instance.
        return getTopicsManager().getStickerPacks();
    }

    public IFIZZSticker getSticker(String stickerId) {
        return getTopicsManager().getSticker(stickerId);
    }

    public void fetchStickers(String packId, FIZZAck<List<IFIZZSticker>> fizzAck) {
        getTopicsManager().fetchStickers(packId, fizzAck);
    }

    public List<String> getTopicTitles() {
        return getTopicsManager().getPublicTopicTitles();
    }

    public List<IFIZZTopicItem> getItemsForTopic(String topicId) {
        return getTopicsManager().getItemsForTopic(topicId);
    }


    //endregion

    //region Room Membership

    public IFIZZUpdateJoinRoomRequest createRejectJoinRoomInviteRequest(String roomId) {
        return mRoomManager.createRejectJoinRoomInviteRequest(roomId);
    }

    public IFIZZUpdateJoinRoomRequest createCancelJoinRoomRequest(String roomId) {
        return mRoomManager.createCancelJoinRoomRequest(roomId);
    }

    public IFIZZUpdateJoinRoomRequest createAcceptJoinRoomInviteRequest(String roomId) {
        return mRoomManager.createAcceptJoinRoomInviteRequest(roomId);
    }

    public void processUpdateJoinRoomRequest(IFIZZUpdateJoinRoomRequest request, FIZZAck<IFIZZUpdateJoinRoomRequest> ack) {
        mRoomManager.processUpdateJoinRoomRequest(request, ack);
    }

    /**
     * The cache key is object.getObjectId(), so a null object throws NullPointerException here.
     * getCachedFizzObject reads entries back by that same id together with the expected type.
     */
    public void cachedFizzObject(IFIZZObject object) {
        mCachedObjectManager.putFizzObject(object.getObjectId(), object);
    }

    public <T> T getCachedFizzObject(String objectId, Class<T> type) {
        return mCachedObjectManager.getFIZZObject(objectId, type);
    }

    /**
     * A null config means no initialize task has stored one yet. In that case the ack gets
     * ErrorCodeSDKNotInitialized at once instead of a server call.
     */
    public void fetchFizzStatus(FIZZStatusAck fetchFizzStatusAck) {
        if (mSDKConfig == null) {
            FIZZErrorImpl error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeSDKNotInitialized, mInternalFizzId);
            // sendServerStatusAck expects a list of acks, so the single ack is wrapped in a
            // one-element list, and null is passed for the status.
            FIZZClientEventsManager.sendServerStatusAck(new ArrayList<FIZZStatusAck>() {{
                add(fetchFizzStatusAck);
            }}, null, error);

        } else {
            mMaintenanceManager.fetchFizzStatus(fetchFizzStatusAck);
        }
    }

    //endregion

    void onLoadDBFizzRooms() {
        // Action history segments are loaded before the server is told the profile is loaded. That
        // server ack then leads to profileFetched.
        getFizzManager().getHistorySegmentManager().loadActionHistorySegments();
        notifyServerProfileLoaded();

    }
}
