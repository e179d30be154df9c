package com.syravel.sdk.core.controller;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.topic.FIZZStickerPackItemImpl;
import com.syravel.sdk.core.models.topic.FIZZTopic;
import com.syravel.sdk.core.models.topic.FIZZTopicItemImpl;
import com.syravel.sdk.core.models.topic.IFIZZItem;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.server.responses.FIZZHttpResponseDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This class runs the process of fetching details of topic. Works are
 *  - Call Backend
 *  - Parse and Update Local DB
 *  - Fetch details of sticker packs
 *  Finally, it sends a callback to its delegate
 */
public class FIZZTopicDetailController extends FIZZObject implements FIZZStickerPackDetailControllerDelegate {

    // Private Properties
    private FIZZTopic mTopic;
    /**
     * May be null; both callback helpers skip the call when no delegate is set.
     */
    private FIZZTopicDetailControllerDelegate mDelegate;

    /**
     * This list contains those sticker packs, of which details has to be fetched from the network.
     * When processFetchedItems is called, pending items are calculated and added to this list
     */
    private List<FIZZStickerPackItemImpl> mPendingStickerPacksList = null;

    /**
     * This list contains those sticker packs, of which details are being fetched from the network.
     */
    private HashMap<FIZZStickerPackItemImpl, FIZZStickerPackDetailController> mActiveStickerPacksHash = null;

    // __________ Public API __________

    // Getters

    /**
     * Returns the topic reference
     * @return topic object
     */
    public FIZZTopic getTopic() {
        return mTopic;
    }

    /**
     * Constructor
     */
    public FIZZTopicDetailController(int fizzId) {

        super(fizzId);
    }

    /**
     * Assigns the topic reference and its delegate
     * @param topic whose details has to be fetched
     * @param delegate which will be used to callback for the final result of all operations
     * @param fizzId Utilised across Multiple FIZZ Instance
     * @return topic detail controller object
     */
    public static FIZZTopicDetailController create(FIZZTopic topic, FIZZTopicDetailControllerDelegate delegate,
                                                   int fizzId) {
        // Returns null when topic is null, so callers must check the result before calling
        // process().
        FIZZTopicDetailController detailController = null;
        if (topic != null) {
            detailController = new FIZZTopicDetailController(fizzId);
            detailController.init(topic, delegate);
        }

        return detailController;
    }

    /**
     * Initialises the ivars of this object
     */
    protected void init(FIZZTopic topic, FIZZTopicDetailControllerDelegate delegate) {

        super.init();

        mTopic = topic;
        mDelegate = delegate;

        // Pending packs wait here until the active batch is empty. Active packs are keyed by the
        // item that its detail controller reports back in onProcessComplete.
        mPendingStickerPacksList = new CopyOnWriteArrayList<>();
        mActiveStickerPacksHash = new HashMap<>();
    }

    /**
     * Starts the process of fetching details of the passed topic
     */
    public void process() {

        // The delegate is only called from inside this response handler or from the sticker pack
        // callbacks, never synchronously from process().
        getFizzManager().getServiceManager().fetchTopicDetails(mTopic.getInfoUrl(),
                mTopic.getTopicId(), mTopic.getType(),
                new FIZZHttpResponseDelegate() {
            @Override
            public void onHTTPResult(String jsonString) {

                IFIZZError error = null;
                List<FIZZStickerPackItemImpl> stickerList = new CopyOnWriteArrayList<>();
                try {
                    JSONObject json = FIZZUtil.convertStringToJsonObject(jsonString);

                    // Get all the items list for the topic and update items accordingly
                    JSONArray jsonItems = FIZZUtil.parseKey(mClassName, json, "items", JSONArray.class);
                    if (jsonItems == null) {
                        // item list is expected in the JSON response
                        throw new JSONException("items not found");
                    }

                    // For User's topic, all the existing items will be deleted and updated to new list
                    if (mTopic.getType() == FIZZSDKEnums.FIZZTopicType.UserTopic) {
                        // A user topic is rebuilt from scratch. Memory and database items are
                        // cleared before the response items are parsed, so a parse failure after
                        // this point leaves the topic without items.
                        mTopic.removeAllItems();
                        getFizzManager().getDBManager().deleteAllUserTopicItems(mTopic.getTopicId());
                    }

                    for (int i = 0; i < jsonItems.length(); i++) {
                        JSONObject jsonItem = jsonItems.getJSONObject(i);

                        // Only sticker pack and user topics read items. Any other topic type
                        // parses the response but collects nothing.
                        switch (mTopic.getType()) {
                            case StickerPack:
                                // For Sticker Pack topic type, The sticker pack is added to stickerList, to fetch its
                                // details from the network later
                                FIZZStickerPackItemImpl stickerPackItemImpl = FIZZStickerPackItemImpl.create(jsonItem,
                                        mTopic.getTopicId(), mInternalFizzId);
                                // Sticker packs are not saved here. They are added to the topic
                                // and database only after their own detail fetch succeeds in
                                // onProcessComplete.
                                stickerList.add(stickerPackItemImpl);
                                break;
                            case UserTopic:
                                // For User topic type, the topic item is directly saved to database
                                FIZZTopicItemImpl topicItemImpl = FIZZTopicItemImpl.create(jsonItem, mTopic.getTopicId(), mInternalFizzId);
                                getFizzManager().getDBManager().saveUserTopicItem(topicItemImpl);
                                mTopic.addItem(topicItemImpl);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // A parse error marks the request as failed and still falls through, so the
                    // delegate receives a parsing error below.
                    getFizzManager().getTopicsManager().topicDetailRequestFailed(mTopic);
                    FIZZLog.e(e);
                    error = FIZZErrorImpl.createParsingError(mInternalFizzId);
                }

                // Send callback for user's topic
                if (mTopic.getType() == FIZZSDKEnums.FIZZTopicType.UserTopic) {
                    // A user topic is finished once its items are saved, so it reports here with
                    // either the parsing error or null.
                    sendCallback(error);
                    return;
                }

                // If any error occurred, sendCallback
                if (error != null) {
                    sendCallback(error);
                    return;
                }

                // Process the list of sticker pack items to fetch detail of each of them
                processFetchedItems(stickerList);
            }
        });
    }

    // __________ Delegate Functions __________

    // Sticker Pack Detail Complete
    @Override
    public void onProcessComplete(FIZZStickerPackItemImpl stickerItemImpl, IFIZZError error) {

        try {

            if (error == null) {

                // Packs whose URL changed are queued as the topic's existing instance, so they are
                // found here and updated. New packs are not in the hash yet and get inserted.
                if (mTopic.getItemsHash().get(stickerItemImpl.getItemId()) != null) {

                    getFizzManager().getDBManager().updateStickerPackItem(stickerItemImpl);

                } else {

                    // Save the sticker pack to memory and disk
                    mTopic.addItem(stickerItemImpl);
                    getFizzManager().getDBManager().saveStickerPackItem(stickerItemImpl);
                }

                // Inform the sticker pack download
                sendStickerAvailableCallback(stickerItemImpl);

                // Remove this sticker pack from active hash as it is complete
                // Process pending items, remove the download complete item from active hash
                mActiveStickerPacksHash.remove(stickerItemImpl);
                // Removal must come before processPendingItems, which starts the next batch only
                // when the active hash is empty.
                processPendingItems();

            } else {

                // Check if retry is possible
                FIZZStickerPackDetailController detailController = mActiveStickerPacksHash.get(stickerItemImpl);
                // A failed pack stays in the active hash while it retries, so the next batch
                // cannot start and the final success callback cannot fire.
                if (detailController.getRetryCount() > 0) {
                    // Retry the sticker pack download
                    detailController.process();
                } else {
                    // Remove this sticker pack from active hash as it is complete
                    mActiveStickerPacksHash.remove(stickerItemImpl);
                    // Once retries are exhausted, the failure is reported for the whole topic.
                    sendCallback(error);
                }
            }

        } catch (Exception e) {

            // Exceptions here are only logged, and no callback is sent for this pack.
            FIZZLog.e(e);
        }
    }

    // __________ Private API __________

    /**
     * Returns the number of sticker packs details to fetch from the network at a time
     * @return batch size
     */
    private int getBatchSize() {

        // At most 10 sticker pack detail fetches run at once.
        return FETCH_ACTIVE_STICKER_PACKS_BATCH_SIZE;
    }

    /**
     * Sends callback to its delegate
     * @param error
     */
    private void sendCallback(IFIZZError error) {

        if (mDelegate != null) {
            mDelegate.onProcessComplete(mTopic, error);
        }
    }

    /**
     * Sends callback
     * @param stickerItem
     */
    private void sendStickerAvailableCallback(FIZZStickerPackItemImpl stickerItem) {

        if (mDelegate != null) {
            mDelegate.onStickerPackAvailable(stickerItem);
        }
    }

    /**
     * This function is called when sticker pack list details has been fetched from the backend. Here, missing items
     * are identified and removed, items which is available is only updated and items which needs actual update is
     * added to pending list
     * @param stickerList
     */
    private void processFetchedItems(List<FIZZStickerPackItemImpl> stickerList) {

        // Find out the existing sticker packs which are no longer present in the fetched list
        List<FIZZStickerPackItemImpl> alreadyExisting = new CopyOnWriteArrayList<>();
        // Every item of a sticker pack topic must be a FIZZStickerPackItemImpl, or this cast
        // throws. Packs are matched by item id.
        for (IFIZZItem item : mTopic.getItems()) {

            FIZZStickerPackItemImpl existingItem = (FIZZStickerPackItemImpl) item;
            boolean isPresent = false;
            for (FIZZStickerPackItemImpl sticker : stickerList) {
                if (sticker.getItemId().equals(existingItem.getItemId())) {
                    isPresent = true;
                    break;
                }
            }
            if (!isPresent) {
                alreadyExisting.add(existingItem);
            }
        }

        // Remove all the sticker packs which are no longer available
        removeStickerPacks(alreadyExisting);

        // Find out matching items, which has to be updated
        List<FIZZStickerPackItemImpl> matchingItems = new CopyOnWriteArrayList<>();
        List<FIZZStickerPackItemImpl> newItems = new CopyOnWriteArrayList<>();
        for (FIZZStickerPackItemImpl item : stickerList) {
            FIZZStickerPackItemImpl existingItem = (FIZZStickerPackItemImpl) mTopic.getItemsHash().get(item.getItemId());
            if (existingItem == null) {
                newItems.add(item);
            } else {
                // When the stickers URL is unchanged, the model and database row are refreshed
                // without a network fetch. Only a changed URL triggers a new detail fetch.
                if (!existingItem.getStickersUrl().equals(item.getStickersUrl())) {
                    // For the item, whose sticker url has changed, update the model and fetch details from the network
                    existingItem.updateWithModel(item);
                    // The existing instance is queued instead of the fetched one, so the topic
                    // keeps a single object per item id.
                    matchingItems.add(existingItem);
                } else {
                        existingItem.updateWithModel(item);
                        getFizzManager().getDBManager().updateStickerPackItem(existingItem);
                }

            }
        }

        // Add the items to the pending items list, which has to be processed now
        mPendingStickerPacksList.addAll(matchingItems);
        // Packs with a changed URL were queued just above, so they are fetched before new packs.
        mPendingStickerPacksList.addAll(newItems);

        // Process all the pending items
        processPendingItems();
    }

    /**
     * Starts the process to pick certain sticker packs from pending list and add to the active list and initiate detail
     * fetch process for those sticker packs
     */
    private void processPendingItems() {

        try {

            // Batches run strictly one after another, and a new batch starts only after every pack
            // in the current one completes. With 23 pending packs, the batches are 10, 10 and 3,
            // and the fourth call finds nothing and reports success.
            if (mActiveStickerPacksHash.size() <= 0) {
                List<FIZZStickerPackItemImpl> list = new ArrayList<>();
                while (mPendingStickerPacksList.size() > 0) {
                    FIZZStickerPackItemImpl item = mPendingStickerPacksList.remove(0);
                    list.add(item);
                    if (list.size() == getBatchSize()) {
                        break;
                    }
                }
                if (list.size() > 0) {
                    processRequests(list);
                } else {
                    // Nothing is active and nothing is pending. This includes a response with no
                    // sticker packs, which reports success immediately.
                    sendCallback(null);
                }

            }
        } catch ( Exception e ) {

            FIZZLog.e(e);
        }

    }

    /**
     * Starts fetching the details of sticker pack list details from the network
     * @param list
     */
    private void processRequests(List<FIZZStickerPackItemImpl> list) {

        for (FIZZStickerPackItemImpl stickerItem : list) {

            FIZZStickerPackDetailController controller = FIZZStickerPackDetailController.create(stickerItem, this, mInternalFizzId);
            // The controller is registered before process() starts, so a completion that arrives
            // during process() still finds it in the active hash.
            mActiveStickerPacksHash.put(stickerItem, controller);
            controller.process();
        }
    }

    /**
     * Removes the sticker pack items from database.
     * @param items
     */
    private void removeStickerPacks(List<FIZZStickerPackItemImpl> items) {

        for (FIZZStickerPackItemImpl stickerItem : items) {
            // Each pack is removed from memory, announced as unavailable, and then its pack row
            // and all its stickers are deleted from the database.
            mTopic.removeItem(stickerItem);
            getFizzManager().getTopicsManager().onStickerPackUnAvailable(stickerItem);
            getFizzManager().getDBManager().deleteStickerPackItem(stickerItem);
            getFizzManager().getDBManager().deleteAllStickers(stickerItem.getTopicId(), stickerItem.getItemId());
        }
    }

    // __________ Macros __________

    private final int FETCH_ACTIVE_STICKER_PACKS_BATCH_SIZE = 10;
}
