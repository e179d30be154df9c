/*
 * Keeps an in-memory catalogue of topics with their items, plus indexes of sticker packs and
 * stickers, built from the local database and refreshed from the server. fetchTopics loads stored
 * topics first, then asks the socket for the server list. The response is diffed against memory:
 * vanished topics are deleted, and new or changed ones are queued and sent through detail
 * controllers one batch at a time. Each controller reports back through onProcessComplete, which
 * persists the topic and starts the next batch. Once the queue drains, the sticker indexes are
 * rebuilt and the stored acknowledgement is called once.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.controller.FIZZTopicDetailController;
import com.syravel.sdk.core.controller.FIZZTopicDetailControllerDelegate;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.topic.FIZZItemImpl;
import com.syravel.sdk.core.models.topic.FIZZStickerImpl;
import com.syravel.sdk.core.models.topic.FIZZStickerPackItemImpl;
import com.syravel.sdk.core.models.topic.FIZZTopic;
import com.syravel.sdk.core.models.topic.FIZZTopicItemImpl;
import com.syravel.sdk.core.models.topic.IFIZZItem;
import com.syravel.sdk.core.models.topic.IFIZZSticker;
import com.syravel.sdk.core.models.topic.IFIZZStickerPackItem;
import com.syravel.sdk.core.models.topic.IFIZZTopicItem;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.server.services.FIZZHttpSessionService;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZTopicsManager extends FIZZObject implements FIZZTopicDetailControllerDelegate,IFIZZManager {
    /**
     * Ordered topic list; mTopicsHash holds the same objects keyed by topic id, and every add or
     * remove in this class updates both.
     */
    private List<FIZZTopic> mTopics;
    private HashMap<String, FIZZTopic> mTopicsHash;
    private HashMap<String, FIZZStickerImpl> mStickers;
    private HashMap<String, FIZZStickerPackItemImpl> mStickerPacks;
    /**
     * Queue of topics waiting for a detail controller, consumed from the front by
     * processPendingTopics.
     */
    private List<FIZZTopic> mPendingTopicsList;
    /**
     * Topics whose detail controller is still running; while this map is non-empty,
     * processPendingTopics starts nothing new.
     */
    private HashMap<FIZZTopic, FIZZTopicDetailController> mActiveTopicsHash;
    /**
     * Acknowledgement handed to fetchTopics; sendCompletionCallback calls it at most once and then
     * nulls it.
     */
    private FIZZErrorAck mFetchTopicsAck;
    private FIZZHttpSessionService mHttpSessionController;

    /**
     * A batch size of 1 means only one topic is in flight at a time, and each completion starts
     * the next.
     */
    private final int FETCH_ACTIVE_TOPICS_BATCH_SIZE  = 1;
    private int getBatchSize() {
        return FETCH_ACTIVE_TOPICS_BATCH_SIZE;
    }

    public List<FIZZTopic> getTopics() {
        return mTopics;
    }

    public HashMap<String, FIZZStickerImpl> getStickersHash() {
        return mStickers;
    }

    public FIZZHttpSessionService getHttpSessionController() {
        return mHttpSessionController;
    }

    /**
     * The constructor only passes the id to the superclass, so init must run before use or every
     * collection is still null.
     */
    public static FIZZTopicsManager create (int id) {
        FIZZTopicsManager manager = new FIZZTopicsManager(id);
        manager.init();
        return manager;
    }

    @Override
    protected void init() {
        super.init();
        // CopyOnWriteArrayList iterators work on a snapshot, so loops over mTopics are not
        // disturbed when topics are added or removed during the loop.
        mTopics = new CopyOnWriteArrayList<FIZZTopic>();
        mTopicsHash = new HashMap<String, FIZZTopic>();
        mStickers = new HashMap<String, FIZZStickerImpl>();
        mStickerPacks = new HashMap<String, FIZZStickerPackItemImpl>();
        mPendingTopicsList = new CopyOnWriteArrayList<FIZZTopic>();
        mActiveTopicsHash = new HashMap<>();
        // The session service is created with the same internal id as this manager.
        mHttpSessionController = FIZZHttpSessionService.create(mInternalFizzId);
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }


    @Override
    public void invalidate() {

    }


    @Override
    public void shutdown() {
        // Shutdown and reset both end in clear, which empties every collection but leaves
        // mFetchTopicsAck and the session service in place.
        reset();
    }


    @Override
    public void reset() {
        clear();
    }


    @Override
    public void clear() {
        mTopics.clear();
        mTopicsHash.clear();
        mStickers.clear();
        mStickerPacks.clear();
        mPendingTopicsList.clear();
        mActiveTopicsHash.clear();
    }


    public FIZZTopicsManager(int id) {
        super(id);
    }

    /**
     * The ack is stored before anything runs, and the local load is synchronous, so the server
     * response is diffed against stored topics. The reply arrives in parseFetchTopicsResponse.
     */
    void fetchTopics(FIZZErrorAck ack) {
        FIZZLog.e("TOPIC START : " + System.currentTimeMillis());
        mFetchTopicsAck = ack;
        loadTopics();
        getFizzManager().getSocketManager().fetchTopics(new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError error) {
                parseFetchTopicsResponse(data,error);
            }
        });
    }

    /**
     * Drops the topic from the in-flight map so it no longer blocks the batch guard in
     * processPendingTopics.
     */
    public void topicDetailRequestFailed(FIZZTopic topic) {
        mActiveTopicsHash.remove(topic);
    }

    /**
     * Rebuilds topics from database rows and attaches their items by type. Sticker pack items are
     * registered in the sticker indexes as they load. An exception stops the loop, but topics
     * added before it stay.
     */
    private void loadTopics() {
        try {
            JSONArray topics = getFizzManager().getDBManager().getAllTopics();
            for (int i = 0; i < topics.length(); i++) {
                FIZZTopic topic = FIZZTopic.create(topics.getJSONObject(i), mInternalFizzId);
                // Topic types other than UserTopic and StickerPack get no items here.
                switch (topic.getType()) {
                    case UserTopic:
                        JSONArray items = getFizzManager().getDBManager().getUserTopicItems(topic.getTopicId());
                        for (int j = 0; j < items.length(); j++) {
                            topic.addItem(FIZZTopicItemImpl.create(items.getJSONObject(j), topic.getTopicId(), mInternalFizzId));
                        }
                        break;
                    case StickerPack:
                        JSONArray stickerPacks = getFizzManager().getDBManager().getStickerPackItems(topic.getTopicId());
                        for (int p = 0; p < stickerPacks.length(); p++) {
                            FIZZStickerPackItemImpl pack = FIZZStickerPackItemImpl.create(stickerPacks.getJSONObject(p), topic.getTopicId(), mInternalFizzId);
                            topic.addItem(pack);
                            onStickerPackAvailable(pack);
                        }
                        break;
                }
                // An id that is already known discards the freshly built object, so repeated loads
                // never duplicate topics.
                FIZZTopic savedTopic = mTopicsHash.get(topic.getTopicId());
                if (savedTopic == null) {
                    mTopics.add(topic);
                    mTopicsHash.put(topic.getTopicId(), topic);
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * An item without the "android" key, or with it set to false, is rejected before any version
     * check. Otherwise the fixed client version "0.5.14" is compared with the item's minimum and
     * maximum.
     */
    private boolean isValidUserTopicItem(FIZZTopicItemImpl item) {
        boolean isValid = false;
        if (item.getEnabledOnVersion().containsKey("android") && item.getEnabledOnVersion().get("android")) {
            isValid = (FIZZUtil.compareVersion("0.5.14", item.getMinClientVersion()) != -1)
                    && (FIZZUtil.compareVersion("0.5.14", item.getMaxClientVersion()) != 1);
        }
        return isValid;
    }

    /**
     * The window is inclusive and uses server time: with start 100 and end 200, time 200 passes
     * and 201 fails.
     */
    private boolean isValidTime(FIZZItemImpl item) {
        boolean isValid = false;
        long serverTime = getFizzManager().getServerTimestamp();
        isValid = item.getStartTime() <= serverTime && item.getEndTime() >= serverTime;
        return isValid;
    }

    /**
     * Errors take precedence in order: a transport error is kept, a null response becomes a
     * parsing error, then validateResponse runs. An exception while parsing replaces any of these
     * with a parsing error. Errors go to sendFizzConnectedEvent, not to mFetchTopicsAck.
     */
    private void parseFetchTopicsResponse(JSONObject response, IFIZZError error) {
        IFIZZError err = error;
        try {
            if (err == null && response == null) {
                err = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }
            if (err == null) {
                err = FIZZUtil.validateResponse(mClassName,response, mInternalFizzId);
            }
            if (err == null) {
                JSONArray topics = FIZZUtil.parseKey(mClassName,response, "topics", JSONArray.class);
                List<FIZZTopic> topicsList = new CopyOnWriteArrayList<>();
                for (int i = 0; i < topics.length(); i++) {
                    topicsList.add(FIZZTopic.create(topics.getJSONObject(i), mInternalFizzId));
                }
                // Reached only when every entry parsed, so one bad topic aborts the whole refresh.
                processFetchedTopics(topicsList);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
            err = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        if(err != null) {
            getFizzManager().sendFizzConnectedEvent(err);
        }
    }


    /**
     * Three-way diff by topic id. Stored topics absent from the new list are deleted. New ids are
     * added. Known ids whose info URL changed are updated and queued again. Known ids with an
     * unchanged URL are left alone.
     */
    private void processFetchedTopics(List<FIZZTopic> topicsList) {
        List<FIZZTopic> toDeleteList = new CopyOnWriteArrayList<>();
        for (FIZZTopic oldTopic : mTopics) {
            boolean exist = false;
            for (FIZZTopic newTopic : topicsList) {
                if (newTopic.getTopicId().equals(oldTopic.getTopicId())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                toDeleteList.add(oldTopic);
            }
        }
        removeTopics(toDeleteList);
        List<FIZZTopic> updatedList = new CopyOnWriteArrayList<>();
        List<FIZZTopic> addedList = new CopyOnWriteArrayList<>();
        for (FIZZTopic newTopic : topicsList) {
            FIZZTopic savedTopic = mTopicsHash.get(newTopic.getTopicId());
            if (savedTopic == null) {
                addedList.add(newTopic);
            } else if (!savedTopic.getInfoUrl().equals(newTopic.getInfoUrl())){
                savedTopic.setInfoUrl(newTopic.getInfoUrl());
                updatedList.add(savedTopic);
            }
        }
        // New topics are queued ahead of updated ones.
        mPendingTopicsList.addAll(addedList);
        mPendingTopicsList.addAll(updatedList);
        // When nothing was queued and nothing is in flight, this goes straight to
        // syncStickerPackHash, which fires the ack.
        processPendingTopics();
    }

    /**
     * Each topic is removed from memory, then its database row and item rows. For sticker packs
     * its stickers are deleted too, and every pack is dropped from the indexes. Every item of a
     * StickerPack topic is cast to a sticker pack item.
     */
    private void removeTopics(List<FIZZTopic> topics) {
        for (FIZZTopic topic : topics) {
            removeTopic(topic);
            getFizzManager().getDBManager().deleteTopic(topic);
            switch (topic.getType()) {
                case UserTopic:
                    getFizzManager().getDBManager().deleteAllUserTopicItems(topic.getTopicId());
                    break;
                case StickerPack:
                    getFizzManager().getDBManager().deleteAllStickerPacksItems(topic.getTopicId());
                    getFizzManager().getDBManager().deleteAllStickers(topic.getTopicId());
                    for (IFIZZItem topicItem : topic.getItems()) {
                        onStickerPackUnAvailable((FIZZStickerPackItemImpl) topicItem);
                    }
                    break;
            }
        }
    }

    private void processPendingTopics() {
        try {
            // Calls made while a controller runs do nothing; the queue resumes from
            // onProcessComplete.
            if (mActiveTopicsHash.size() <= 0) {
                List<FIZZTopic> batchTopics = new ArrayList<FIZZTopic>();
                // Takes up to getBatchSize topics from the front of the queue, one topic at the
                // current size.
                while (mPendingTopicsList.size() > 0) {
                    batchTopics.add(mPendingTopicsList.remove(0));
                    if (batchTopics.size() == getBatchSize()) {
                        break;
                    }
                }
                if (batchTopics.size() > 0) {
                    processRequests(batchTopics);
                } else {
                    // An empty queue with nothing in flight marks the end of the refresh cycle.
                    FIZZLog.e("TOPIC END : " + System.currentTimeMillis());
                    syncStickerPackHash();
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    private void processRequests(List<FIZZTopic> topics) {
        for (FIZZTopic topic : topics) {
            // Each controller is put in mActiveTopicsHash before process() runs, so the in-flight
            // guard already counts it if completion is reported from within process().
            FIZZTopicDetailController controller = FIZZTopicDetailController.create(topic,this,mInternalFizzId);
            mActiveTopicsHash.put(topic,controller);
            controller.process();
        }
    }

    /**
     * A known id is merged with updateWithModel instead of replaced, so the list and the map keep
     * pointing at the same object.
     */
    private void addTopic(FIZZTopic topic) {
        FIZZTopic savedTopic = mTopicsHash.get(topic.getTopicId());
        if (savedTopic != null) {
            savedTopic.updateWithModel(topic);
            return;
        }
        mTopics.add(topic);
        mTopicsHash.put(topic.getTopicId(), topic);
    }


    private void removeTopic(FIZZTopic topic) {
        try {
            // The list removal matches the object itself, while the map removal matches the topic
            // id.
            mTopics.remove(topic);
            mTopicsHash.remove(topic.getTopicId());
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }


    /**
     * Both sticker indexes are cleared and rebuilt from the current sticker-pack topics, so
     * entries from removed packs disappear. Then the fetch ack is called with no error.
     */
    private void syncStickerPackHash() {
        synchronized (this) {
            mStickerPacks.clear();
            mStickers.clear();
            for (FIZZTopic topic : mTopics) {
                if (topic.getType() == FIZZSDKEnums.FIZZTopicType.StickerPack) {
                    for (IFIZZItem topicItem : topic.getItems()) {
                        onStickerPackAvailable((FIZZStickerPackItemImpl) topicItem);
                    }
                }
            }
            sendCompletionCallback(null);
        }
    }


    /**
     * Removes the pack and each of its stickers by id; a failure is logged and the remaining
     * entries stay.
     */
    public void onStickerPackUnAvailable(FIZZStickerPackItemImpl stickerpack) {
        try {
            mStickerPacks.remove(stickerpack.getItemId());
            for (IFIZZSticker sticker : stickerpack.getStickers()) {
                mStickers.remove(sticker.getStickerId());
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    @Override
    public void onStickerPackAvailable(FIZZStickerPackItemImpl stickerPack) {
        // A pack id that is already indexed updates the existing object, but the stickers of the
        // incoming pack are still indexed, overwriting entries with the same ids.
        FIZZStickerPackItemImpl savedStickerPack = mStickerPacks.get(stickerPack.getItemId());
        if (savedStickerPack != null) {
            savedStickerPack.updateWithModel(stickerPack);
        }else {
            mStickerPacks.put(stickerPack.getItemId(), stickerPack);
        }
        for (IFIZZSticker sticker : stickerPack.getStickers()) {
            mStickers.put(sticker.getStickerId(), (FIZZStickerImpl)sticker);
        }
    }

    @Override
    public void onProcessComplete(FIZZTopic topic,IFIZZError error) {
        try {
            if (error == null) {
                if (mTopicsHash.containsKey(topic.getTopicId())) {
                    getFizzManager().getDBManager().updateTopic(topic);
                } else {
                    addTopic(topic);
                    getFizzManager().getDBManager().saveTopic(topic);
                }
                mActiveTopicsHash.remove(topic);
                processPendingTopics();
            } else {
                sendCompletionCallback(error);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Builds a new list on each call, holding sticker pack items whose time window contains the
     * server time.
     */
    public List<IFIZZStickerPackItem> getStickerPacks() {
        List<IFIZZStickerPackItem> stickerPacks = new CopyOnWriteArrayList<IFIZZStickerPackItem>();
        for (FIZZTopic topic : mTopics) {
            if (topic.getType() == FIZZSDKEnums.FIZZTopicType.StickerPack) {
                for (IFIZZItem item : topic.getItems()) {
                    if (isValidTime((FIZZItemImpl)item)) {
                        stickerPacks.add((IFIZZStickerPackItem)item);
                    }
                }
            }
        }
        return stickerPacks;
    }

    /**
     * Looks up the sticker index first. On a miss, the database row supplies the parent pack id;
     * if that pack is indexed, its stickers are loaded and the index is checked again. The sticker
     * is then rejected if its pack or the sticker itself is outside its time window. Returns null
     * on any exception.
     */
    public IFIZZSticker getSticker(String stickerId) {
        FIZZStickerImpl sticker = null;
        try {
            sticker = mStickers.get(stickerId);
            long serverTime = getFizzManager().getServerTimestamp();
            if (sticker == null) {
                // This database-built sticker is used only to learn its pack id; it is never
                // returned.
                FIZZStickerImpl storedSticker = FIZZStickerImpl.create(getFizzManager().getDBManager().getSticker(stickerId), null, null, mInternalFizzId);
                if (storedSticker != null) {
                    FIZZStickerPackItemImpl parentStickerPack = mStickerPacks.get(storedSticker.getTopicItemId());
                    if (parentStickerPack != null) {
                        loadStickerPackDetails(parentStickerPack);
                        sticker = mStickers.get(stickerId);
                    }
                }
            }
            if (sticker != null) {
                FIZZStickerPackItemImpl stickerPack = mStickerPacks.get(sticker.getTopicItemId());
                // A pack missing from the index does not reject the sticker here; only the
                // sticker's own window is checked then.
                if (stickerPack != null && (stickerPack.getStartTime() > serverTime || stickerPack.getEndTime() < serverTime)) {
                    sticker = null;
                }
            }
            if (sticker != null) {
                if (!(sticker.getStartTime() <= serverTime && sticker.getEndTime() >= serverTime)) {
                    sticker = null;
                }
            }
        } catch (Exception e){
            FIZZLog.e(e);
        }
        return sticker;
    }

    /**
     * An unknown pack or a pack outside its time window yields an empty list rather than an error.
     * Only stickers whose own window contains the server time are included.
     */
    public void fetchStickers(String stickerPackId, FIZZAck<List<IFIZZSticker>> ack) {
        try {
            List<IFIZZSticker> stickerList = new CopyOnWriteArrayList<>();
            FIZZStickerPackItemImpl stickerPack = mStickerPacks.get(stickerPackId);
            long serverTime = getFizzManager().getServerTimestamp();
            if (stickerPack != null && (stickerPack.getStartTime() <= serverTime && stickerPack.getEndTime() >= serverTime)) {
                loadStickerPackDetails(stickerPack);
                List<IFIZZSticker> stickers = stickerPack.getStickers();
                for (IFIZZSticker sticker: stickers) {
                    FIZZStickerImpl stickerImpl = (FIZZStickerImpl) sticker;
                    if (stickerImpl.getStartTime() <= serverTime &&
                            stickerImpl.getEndTime() >= serverTime) {
                        stickerList.add(sticker);
                    }
                }
            }
            FIZZClientEventsManager.sendFetchStickersAck(ack,stickerList,null);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Stickers are loaded lazily, only when the pack has none, and are then indexed through
     * onStickerPackAvailable. A pack with no stored stickers queries the database again on every
     * call.
     */
    private void loadStickerPackDetails(FIZZStickerPackItemImpl stickerPack) {
        try {
            if (stickerPack.getStickers().size() == 0) {
                stickerPack.addStickers(getFizzManager().getDBManager().getStickers(stickerPack.getTopicId(), stickerPack.getItemId()));
                onStickerPackAvailable(stickerPack);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }



    /**
     * Titles of public topics in mTopics order; two topics with the same title give a repeated
     * entry.
     */
    List<String> getPublicTopicTitles() {
        List<String> topicTitles = new ArrayList<String>();
        for (FIZZTopic topic : mTopics) {
            if (topic.isPublic()) {
                topicTitles.add(topic.getTitle());
            }
        }
        return topicTitles;
    }

    /**
     * Items from every public topic with a matching title are merged. Only FIZZTopicItemImpl items
     * pass, and each must pass both the platform and version check and the time check.
     */
    List<IFIZZTopicItem> getItemsForTopic(String title) {
        List<IFIZZTopicItem> items = new CopyOnWriteArrayList<IFIZZTopicItem>();
        for (FIZZTopic topic : mTopics) {
            if (topic.isPublic() && topic.getTitle().equals(title)) {
                for (IFIZZItem item : topic.getItems()) {
                    if (item instanceof FIZZTopicItemImpl) {
                        FIZZTopicItemImpl userTopicItem = (FIZZTopicItemImpl) item;
                        if (isValidUserTopicItem(userTopicItem) && isValidTime(userTopicItem)) {
                            items.add((IFIZZTopicItem)item);
                        }
                    }
                }
            }
        }
        return items;
    }


    /**
     * One-shot: the ack is nulled after use, so later completions or errors are not reported.
     */
    private void sendCompletionCallback(IFIZZError error) {
        if (mFetchTopicsAck != null) {
            mFetchTopicsAck.onResult(error);
            mFetchTopicsAck = null;
        }
    }


    /**
     * Edits only the sticker index, not mStickerPacks; the next syncStickerPackHash rebuilds the
     * index and drops such direct entries.
     */
    public void addStickerInHash(FIZZStickerImpl sticker) {
        mStickers.put(sticker.getStickerId(), sticker);
    }

    public void removeStickerFromHash(IFIZZSticker sticker) {
        mStickers.remove(sticker.getStickerId());
    }
}
