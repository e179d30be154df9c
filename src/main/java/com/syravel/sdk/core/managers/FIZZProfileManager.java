/*
 * Keeps user profiles in an in-memory cache backed by the database manager and batches network
 * fetches for profiles that are missing or older than PROFILE_INVALIDATE_TIME. Lookups and fetch
 * requests put user ids into mPendingProfiles and park fetch requests in mPendingProfilesRequests.
 * Once per tick, while the socket is connected, onUpdate moves the pending ids and requests into
 * the active collections and sends one batched fetch. The socket ack completes the parked
 * requests, and the onFetchUserProfiles event merges the profiles and clears the active ids so the
 * next batch can go out. Nick, status and avatar updates are built as requests, sent over the
 * socket and reported to listeners on success.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.profile.FIZZUserProfileImpl;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.fetchuserprofiles.FIZZFetchUserProfilesRequestImpl;
import com.syravel.sdk.core.requests.fetchuserprofiles.IFIZZFetchUserProfilesRequest;
import com.syravel.sdk.core.requests.updateprofile.FIZZUpdateProfileRequestImpl;
import com.syravel.sdk.core.requests.updateprofile.IFIZZUpdateProfileRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.IFIZZProfileListener;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FIZZProfileManager extends FIZZObject implements FIZZSchedulerTask, IFIZZManager, FIZZSocketEventNotificationManager.IFIZZSocketEventObserver {
    /**
     * Staleness limit, in the same units as getServerTimestamp; a cached profile whose fetched
     * timestamp trails the current server timestamp by more than this is queued for refetch.
     */
    private static final long PROFILE_INVALIDATE_TIME = 3600000;
    /**
     * Interval handed to the scheduler in registerListeners; each tick calls onUpdate, which may
     * start a batched fetch.
     */
    private static final int FETCH_PROFILES_TICK_RATE = 1000;

    /**
     * Ids of the batch currently in flight, stored with key equal to value and used as a set;
     * while it is non-empty no new batch is sent.
     */
    private HashMap<String, String> mActiveProfiles;
    /**
     * Requests waiting on the in-flight batch; every one of them is acked when that batch's socket
     * ack arrives.
     */
    private List<FIZZFetchUserProfilesRequestImpl> mActiveProfilesRequests;

    /**
     * Profile cache keyed by user id; addProfile merges into an existing entry so the instance
     * already handed to callers stays current.
     */
    private HashMap<String, FIZZUserProfileImpl> mProfileDict;

    private List<IFIZZProfileListener> mProfileListeners;

    /**
     * Ids queued for the next batch, used as a set so a repeated id collapses into one entry.
     */
    private HashMap<String, String> mPendingProfiles;
    /**
     * Fetch requests whose missing ids are queued in mPendingProfiles; they move to
     * mActiveProfilesRequests together with those ids.
     */
    private List<FIZZFetchUserProfilesRequestImpl> mPendingProfilesRequests;

    private FIZZProfileManager(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZProfileManager create(int internalFizzId) {
        FIZZProfileManager instance = new FIZZProfileManager(internalFizzId);
        // The constructor is private, so this factory is the only way to get an instance, and it
        // runs init to create the collections before anything can use them.
        instance.init();
        return instance;
    }

    @Override
    protected void init() {
        super.init();

        mProfileDict = new HashMap<>();
        // Copy-on-write lists let listeners be added or removed while a notification is iterating
        // over them.
        mProfileListeners = new CopyOnWriteArrayList<>();
        mPendingProfiles = new HashMap<>();
        mActiveProfiles = new HashMap<>();
        mPendingProfilesRequests = new CopyOnWriteArrayList<>();
        mActiveProfilesRequests = new CopyOnWriteArrayList<>();
    }

    @Override
    public void registerListeners() {
        getFizzManager().getEventNotificationManager().addObserver("onUpdateProfile", this);
        getFizzManager().getEventNotificationManager().addObserver("onFetchUserProfiles", this);
        FIZZSchedulerTaskManager.getInstance().addSchedulerTask(this, FETCH_PROFILES_TICK_RATE);
    }

    @Override
    public void unregisterListeners() {
        getFizzManager().getEventNotificationManager().removeObserver("onUpdateProfile", this);
        getFizzManager().getEventNotificationManager().removeObserver("onFetchUserProfiles", this);
        FIZZSchedulerTaskManager.getInstance().removeSchedulerTask(this);
    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        invalidate();
    }

    /**
     * Drops the cache, both id queues and the parked requests; reset, clear and shutdown all end
     * up here.
     */
    @Override
    public void invalidate() {
        mProfileDict.clear();
        mPendingProfiles.clear();
        mActiveProfiles.clear();
        mPendingProfilesRequests.clear();
        mActiveProfilesRequests.clear();
    }

    @Override
    public void shutdown() {
        reset();
    }

    /**
     * Returns true when nothing is cached for the id or when the cached profile's updated string
     * sorts before the incoming one, e.g. cached "5" and incoming "7" gives true, while equal
     * strings give false. A null input gives false, and any exception is logged and also yields
     * false.
     */
    private boolean isProfileUpdated(FIZZUserProfileImpl iUserProfile) {
        boolean result = false;


        try {
            if (iUserProfile != null) {
                String userId = iUserProfile.getUserId();
                IFIZZUserProfile currentProfile = mProfileDict.get(userId);

                if (currentProfile == null) {
                    result = true;
                } else {
                    String updated = iUserProfile.getUpdated();
                    result = currentProfile.getUpdated().compareTo(updated) < 0;
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return result;
    }

    /**
     * Profiles arriving as JSON are stamped with the current server timestamp, so they count as
     * fresh for PROFILE_INVALIDATE_TIME.
     */
    public IFIZZUserProfile addProfile(JSONObject jUserProfile) {
        FIZZUserProfileImpl userProfile = FIZZUserProfileImpl.create(jUserProfile, mInternalFizzId);
        if (userProfile != null) {
            userProfile.setFetchedTimestamp(getFizzManager().getServerTimestamp());
        }

        return addProfile(userProfile);
    }

    /**
     * A new id is cached and saved to the database. For a known id the fetched timestamp is always
     * copied, but fields and the database row change only when isProfileUpdated says the incoming
     * copy is newer. The cached instance is returned so every caller shares it; null input returns
     * null.
     */
    private IFIZZUserProfile addProfile(FIZZUserProfileImpl iUserProfile) {

        if (iUserProfile != null) {
            FIZZUserProfileImpl userProfile = mProfileDict.get(iUserProfile.getUserId());
            if (userProfile == null) {
                mProfileDict.put(iUserProfile.getUserId(), iUserProfile);
                getFizzManager().getDBManager().saveUserProfile(iUserProfile);
            } else {
                userProfile.setFetchedTimestamp(iUserProfile.getFetchedTimestamp());
                if (isProfileUpdated(iUserProfile)) {
                    userProfile.updateWithModel(iUserProfile);
                    getFizzManager().getDBManager().updateUserProfile(iUserProfile);
                }
                iUserProfile = userProfile;
            }
        }

        return iUserProfile;
    }

    /**
     * Looks in the cache first and then loads from the database, returning null if neither has the
     * id. A stale result is still returned, but its id is queued for a background refetch.
     */
    IFIZZUserProfile getProfileById(String userId) {
        FIZZUserProfileImpl userProfile = mProfileDict.get(userId);

        if (userProfile == null) {
            List<String> userIdList = Collections.singletonList(userId);
            JSONArray jUserProfileList = getFizzManager().getDBManager().getUserProfiles(userIdList);

            if (jUserProfileList.length() > 0) {
                try {
                    userProfile = FIZZUserProfileImpl.create(jUserProfileList.getJSONObject(0), mInternalFizzId);
                    mProfileDict.put(userId, userProfile);
                    // Zero marks a database-loaded profile as never fetched from the server, so
                    // the check below queues it as soon as the server time exceeds
                    // PROFILE_INVALIDATE_TIME.
                    userProfile.setFetchedTimestamp(0);
                } catch (JSONException jsonException) {
                    FIZZLog.e(jsonException);
                }
            }
        }

        if (userProfile != null) {
            long fetchTimestamp = userProfile.getFetchedTimestamp();
            long currentTimestamp = getFizzManager().getServerTimestamp();

            // For example, fetched at 1,000,000 and now 4,700,001 gives 3,700,001, which is over
            // 3,600,000, so the id is queued.
            if (currentTimestamp - fetchTimestamp > PROFILE_INVALIDATE_TIME) {
                fetchUserProfile(userId);
            }

            userProfile.getAvatar();
        }

        return userProfile;
    }

    /**
     * Ids already in the in-flight batch are not queued again; a repeated pending id just
     * overwrites its own entry.
     */
    private void fetchUserProfile(String userId) {
        if (!mActiveProfiles.containsKey(userId)) {
            mPendingProfiles.put(userId, userId);
        }
    }

    /**
     * Null listeners and listeners already registered are ignored.
     */
    public void addProfileListener(IFIZZProfileListener iProfileListener) {
        if (iProfileListener != null) {
            if (!mProfileListeners.contains(iProfileListener)) {
                mProfileListeners.add(iProfileListener);
            }
        }
    }

    public void removeProfileListener(IFIZZProfileListener iProfileListener) {
        if (iProfileListener != null) {
            mProfileListeners.remove(iProfileListener);
        }
    }

    private void notifyUserProfilesUpdated(IFIZZUserProfile iUserProfile) {
        FIZZClientEventsManager.sendOnUpdateProfileEvent(mProfileListeners, iUserProfile);
    }

    private void notifyUserProfilesFetched(List<IFIZZUserProfile> iUserProfiles) {
        FIZZClientEventsManager.sendOnProfilesFetchedEvent(mProfileListeners, iUserProfiles);
    }

    private void notifyUserNickUpdated(String nick) {
        FIZZClientEventsManager.sendOnProfileNickUpdateEvent(mProfileListeners, nick);
    }

    private void notifyUserStatusUpdated(String status) {
        FIZZClientEventsManager.sendOnProfileMoodUpdateEvent(mProfileListeners, status);
    }

    private void notifyUserAvatarUpdated(IFIZZAvatarInfo avatar) {
        FIZZClientEventsManager.sendOnProfileAvatarUpdateEvent(mProfileListeners, avatar);
    }

    /**
     * Each changed field fires its own event; the avatar event fires only when the updated preset
     * resolves to avatar info in the app meta.
     */
    private void notifyUserSettingsUpdate(FIZZUpdateProfileRequestImpl iUpdateProfileRequest) {

        if (iUpdateProfileRequest.didUpdateNick()) {
            notifyUserNickUpdated(iUpdateProfileRequest.getUpdatedNick());
        }

        if (iUpdateProfileRequest.didUpdateAvatar()) {
            IFIZZAvatarInfo avatarInfo = getFizzManager().getAppMeta().getAvatarFromPreset(iUpdateProfileRequest.getUpdatedAvatar());
            if (avatarInfo != null) {
                notifyUserAvatarUpdated(avatarInfo);
            }
        }

        if (iUpdateProfileRequest.didUpdateStatus()) {
            notifyUserStatusUpdated(iUpdateProfileRequest.getUpdatedStatus());
        }
    }

    /**
     * Splits ids by presence in the in-memory cache only, so a profile held only in the database
     * counts as missing; order and duplicates are kept.
     */
    private void filterProfileIds(List<String> iProfileIds, List<String> iMissingKeyPile, List<String> iCachedKeyPile) {
        Set<String> userIdKeys = mProfileDict.keySet();

        for (String profileId : iProfileIds) {
            if (userIdKeys.contains(profileId)) {
                iCachedKeyPile.add(profileId);
            } else {
                iMissingKeyPile.add(profileId);
            }
        }
    }

    IFIZZUpdateProfileRequest createUpdateProfileNickRequest(String nick) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("nick", nick);

        return createUpdateProfileSettingsRequest(params);
    }

    IFIZZUpdateProfileRequest createUpdateProfileMoodRequest(String status) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("status", status);

        return createUpdateProfileSettingsRequest(params);
    }

    /**
     * A null avatar leaves the params empty, and the request's own validation decides the outcome.
     * The cast assumes the FIZZAvatarInfoImpl implementation.
     */
    IFIZZUpdateProfileRequest createUpdateProfileAvatarRequest(IFIZZAvatarInfo avatar) {
        HashMap<String, Object> params = new HashMap<>();
        if (avatar != null) {
            FIZZAvatarInfoImpl avatarImpl = (FIZZAvatarInfoImpl)avatar;
            params.put("avatar", avatarImpl.getAvatarPreset());
        }

        return createUpdateProfileSettingsRequest(params);
    }

    /**
     * Validating at creation records any error on the request; processing validates again before
     * sending.
     */
    private IFIZZUpdateProfileRequest createUpdateProfileSettingsRequest(HashMap<String, Object> params) {
        FIZZUpdateProfileRequestImpl request = FIZZUpdateProfileRequestImpl.create(params, mInternalFizzId);
        request.validateRequest();

        return request;
    }

    /**
     * A validation error is acked at once through notifyProcessFizzRequestAck without touching the
     * network; otherwise the socket ack is routed to parseUpdateProfileSettingsResults.
     */
    void processUpdateProfileRequest(IFIZZUpdateProfileRequest iRequest, FIZZAck<IFIZZUpdateProfileRequest> iAck) {
        if (getFizzManager().processRequest(iRequest, iAck)) {
            FIZZUpdateProfileRequestImpl request = (FIZZUpdateProfileRequestImpl) iRequest;
            request.setAck(iAck);
            request.validateRequest();
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                getFizzManager().getSocketManager().updateProfileSettings(request, new IFIZZSocketAckListener() {
                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject jEventObject, IFIZZError error) { parseUpdateProfileSettingsResults((FIZZUpdateProfileRequestImpl) request, jEventObject); }
                });
            }
        }
    }

    /**
     * An error already set on the request is acked as-is. Otherwise the response is parsed, and
     * listeners are told only when parsing leaves no error. A thrown exception becomes a parsing
     * error. Each path ends in exactly one notifyServerFizzRequestAck.
     */
    private void parseUpdateProfileSettingsResults(FIZZUpdateProfileRequestImpl request, JSONObject object) {
        try {
            if (request.getError() != null) {
                getFizzManager().notifyServerFizzRequestAck(request);
                return;
            }
            request.parseResponse(object);
            if (request.getError() == null) {
                notifyUserSettingsUpdate(request);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
            request.setError(FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId));
        }
        getFizzManager().notifyServerFizzRequestAck(request);
    }

    /**
     * Server push for a single profile: it is merged into the cache and an update event is sent
     * with the shared instance.
     */
    private void onUpdateProfile(JSONObject object) {
        try {
            JSONObject jUserProfile = FIZZUtil.parseKey(mClassName, object, "userProfile", JSONObject.class);
            IFIZZUserProfile userProfile = addProfile(jUserProfile);
            notifyUserProfilesUpdated(userProfile);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * The cached and missing split is taken when the request is created, not when it is processed.
     */
    public IFIZZFetchUserProfilesRequest createFetchUserProfilesRequest(List<String> iUserIds) {
        final List<String> missingKeyPile = new ArrayList<>();
        final List<String> cachedKeyPile = new ArrayList<>();
        filterProfileIds(iUserIds, missingKeyPile, cachedKeyPile);
        FIZZFetchUserProfilesRequestImpl request = FIZZFetchUserProfilesRequestImpl.create(iUserIds, missingKeyPile, cachedKeyPile, mInternalFizzId);
        request.validateRequest();

        return request;
    }

    /**
     * Stale cached ids are queued for a background refetch but are still answered from the cache.
     * When no ids are missing, the request is acked immediately. Otherwise its missing ids are
     * queued and the request is parked until a batch ack completes it.
     */
    public void processFetchUserProfilesRequest(IFIZZFetchUserProfilesRequest iRequest, FIZZAck<IFIZZFetchUserProfilesRequest> iAck) {
        if (getFizzManager().processRequest(iRequest, iAck)) {
            FIZZFetchUserProfilesRequestImpl request = (FIZZFetchUserProfilesRequestImpl) iRequest;
            request.setAck(iAck);
            request.validateRequest();
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                List<String> cachedKeyPile = request.getCachedUserIds();
                List<String> missingKeyPile = request.getMissingUserIds();

                //refetch cached profiles that are stale
                for (String p : cachedKeyPile) {
                    IFIZZUserProfile userProfile = getProfileById(p);
                    // A null profile counts as timestamp 0, so it is always treated as stale.
                    long fetchTimestamp = userProfile != null ? ((FIZZUserProfileImpl)userProfile).getFetchedTimestamp() : 0;
                    long currentTimestamp = getFizzManager().getServerTimestamp();

                    if (currentTimestamp - fetchTimestamp > PROFILE_INVALIDATE_TIME) {
                        fetchUserProfile(p);
                    }
                }

                //if the object already has all of the profiles return success
                if (missingKeyPile.size() == 0) {
                    getFizzManager().notifyProcessFizzRequestAck(request);

                    List<IFIZZUserProfile> userProfileList = new ArrayList<>();

                    for (String userId : cachedKeyPile) {
                        // Looked up again in the cache, so an id dropped by invalidate since the
                        // request was created is skipped; the fetched event is sent only if
                        // something remains.
                        IFIZZUserProfile userProfile = mProfileDict.get(userId);
                        if (userProfile != null) {
                            userProfileList.add(userProfile);
                        }
                    }

                    if (userProfileList.size() > 0) {
                        notifyUserProfilesFetched(userProfileList);
                    }
                } else {
                    //pend request for any users not in dictionary
                    for (String missingId : request.getMissingUserIds()) {
                        mPendingProfiles.put(missingId, missingId);
                    }

                    mPendingProfilesRequests.add(request);
                }
            }
        }
    }

    private void fetchPendingProfiles() {
        // Returns while a batch is in flight or when nothing is queued. mActiveProfiles is cleared
        // by the onFetchUserProfiles event, or by a socket ack that carries an error.
        if (mActiveProfiles.size() > 0 || mPendingProfiles.size() == 0) {
            return;
        }

        // Every parked request joins this batch. For example, ids A and B queued by two different
        // requests go out as one fetch for [A, B], and both requests are acked by its single
        // reply.
        mActiveProfilesRequests.addAll(mPendingProfilesRequests);
        mPendingProfilesRequests.clear();

        mActiveProfiles.putAll(mPendingProfiles);
        mPendingProfiles.clear();

        //request all active ids as missing, with no cached ids
        mActiveProfiles.keySet();
        List<String> missingKeyPile = new ArrayList<>(mActiveProfiles.keySet());
        List<String> cachedKeyPile = new ArrayList<>();

        // All active ids are passed as both the requested and the missing list, with an empty
        // cached list, so the server is asked for every one of them.
        FIZZFetchUserProfilesRequestImpl request = FIZZFetchUserProfilesRequestImpl.create(missingKeyPile, missingKeyPile, cachedKeyPile, mInternalFizzId);
        getFizzManager().getSocketManager().fetchUserProfiles(request, new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject jEventObject, IFIZZError error) { parseFetchUserProfilesResults((FIZZFetchUserProfilesRequestImpl) request, jEventObject); }
        });
    }

    /**
     * The batch's error, or null on success, is copied onto each parked request, which is then
     * acked. On error the active ids are cleared so the next tick can send a new batch; on success
     * they stay until the onFetchUserProfiles event clears them.
     */
    private void parseFetchUserProfilesResults(FIZZFetchUserProfilesRequestImpl request, JSONObject object) {
        try {
            if (request.getError() == null) {
                request.parseResponse(object);
            }

            IFIZZError error = request.getError();
            for (FIZZFetchUserProfilesRequestImpl fetchRequest : mActiveProfilesRequests) {
                fetchRequest.setError(error);
                getFizzManager().notifyServerFizzRequestAck(fetchRequest);
            }
            mActiveProfilesRequests.clear();
            if (error != null) {
                mActiveProfiles.clear();
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Profiles that were not cached yet go out together in one fetched event, while profiles that
     * were already cached each get their own update event. Clearing mActiveProfiles at the end
     * lets the next batch be sent.
     */
    private void onFetchUserProfiles(JSONObject object) {
        try {
            List<IFIZZUserProfile> userProfileList = new ArrayList<>();
            List<IFIZZUserProfile> updatedUserProfileList = new ArrayList<>();

            JSONArray jUserProfiles = FIZZUtil.parseKey(mClassName, object, "userProfiles", JSONArray.class);
            for (int i=0; i<jUserProfiles.length(); ++i) {
                JSONObject profileData = jUserProfiles.getJSONObject(i);
                FIZZUserProfileImpl userProfile = FIZZUserProfileImpl.create(profileData, mInternalFizzId);
                userProfile.setFetchedTimestamp(getFizzManager().getServerTimestamp());

                // The cache is checked before addProfile runs, because addProfile inserts new ids
                // and would hide which profiles were new.
                IFIZZUserProfile profileCheck = mProfileDict.get(userProfile.getUserId());
                if (profileCheck != null) {
                    updatedUserProfileList.add(addProfile(userProfile));
                } else {
                    userProfileList.add(addProfile(userProfile));
                }
            }

            if (userProfileList.size() > 0) {
                notifyUserProfilesFetched(userProfileList);
            }

            for (IFIZZUserProfile userProfile : updatedUserProfileList) {
                notifyUserProfilesUpdated(userProfile);
            }

            mActiveProfiles.clear();
        } catch(Exception iException) {
            FIZZLog.e(iException);
        }
    }

    @Override
    public void onUpdate(int currentTick) {
        if (getFizzManager().getConnectionManager().isSocketConnected()) {
            fetchPendingProfiles();
        }
    }

    @Override
    public void onSocketEvent(String iEvent, JSONObject jEventObject, IFIZZError iError) {
        // Routes the two events subscribed in registerListeners; any other event name is ignored.
        switch (iEvent) {
            case "onUpdateProfile":
                onUpdateProfile(jEventObject);
                break;

            case "onFetchUserProfiles":
                onFetchUserProfiles(jEventObject);
                break;
        }
    }
}
