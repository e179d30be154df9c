/*
 * Fetches a sticker pack's sticker list over HTTP and reconciles it with the pack in memory and
 * with the database. process decrements the retry counter and requests the pack's stickers URL
 * through fetchStickerPackDetails. Its response handler parses "package.stickers", removes
 * stickers no longer listed, updates or adds the rest, and replaces the pack's stored stickers
 * with the new list. The delegate receives the pack and either null or a parsing error. create
 * returns null when no pack is given, so a created instance always holds a pack.
 */
package com.syravel.sdk.core.controller;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.topic.FIZZStickerImpl;
import com.syravel.sdk.core.models.topic.FIZZStickerPackItemImpl;
import com.syravel.sdk.core.models.topic.IFIZZSticker;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.server.requests.FIZZHttpRequest;
import com.syravel.sdk.core.server.responses.FIZZHttpResponseDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZStickerPackDetailController extends FIZZObject
{
    /**
     * Starts at 3 per instance and is decremented by each process call. It is read by callers
     * through getRetryCount, and process itself never checks it.
     */
    private int RETRY_COUNT = 3;

    private FIZZStickerPackItemImpl mStickerPack;
    private FIZZStickerPackDetailControllerDelegate mDelegate;

    public int getRetryCount() { return RETRY_COUNT; }
    public FIZZStickerPackItemImpl getStickerPack() { return mStickerPack;}

    public static FIZZStickerPackDetailController create(FIZZStickerPackItemImpl stickerPack,
                                                         FIZZStickerPackDetailControllerDelegate delegate, int internalFizzId)
    {
        FIZZStickerPackDetailController result = null;

        if (null != stickerPack)
        {
            result = new FIZZStickerPackDetailController(internalFizzId);
            result.init(stickerPack, delegate);
        }

        return result;
    }

    public FIZZStickerPackDetailController(int internalFizzId)
    {
        super(internalFizzId);
    }

    protected void init(FIZZStickerPackItemImpl stickerPack, FIZZStickerPackDetailControllerDelegate delegate)
    {
        super.init();

        mStickerPack = stickerPack;
        mDelegate = delegate;
    }

    public void process()
    {
        // Decrementing before the request means the first attempt also counts.
        RETRY_COUNT--;

        fetchStickerPackDetails(mStickerPack.getStickersUrl(), new FIZZHttpResponseDelegate()
        {
            @Override
            public void onHTTPResult(String jsonString)
            {
                FIZZErrorImpl error = null;

                try
                {
                    // parse response
                    JSONObject jsonObject = FIZZUtil.convertStringToJsonObject(jsonString);
                    // Neither key is required, so a null response, a missing "package" or a
                    // missing "stickers" leaves stickerList null. The length() call below then
                    // throws and is reported as a parsing error.
                    JSONObject packageJsonObject = FIZZUtil.parseKey(mClassName, jsonObject, "package", JSONObject.class);
                    JSONArray stickerList = FIZZUtil.parseKey(mClassName, packageJsonObject, "stickers", JSONArray.class);
                    List<FIZZStickerImpl> newStickersList = new CopyOnWriteArrayList<>();

                    // create new sticker List
                    for (int i = 0; i < stickerList.length(); ++i)
                    {
                        JSONObject stickerJson = stickerList.getJSONObject(i);
                        FIZZStickerImpl sticker = FIZZStickerImpl.create(stickerJson, mStickerPack.getTopicId(),
                                mStickerPack.getItemId(), mInternalFizzId);

                        newStickersList.add(sticker);
                    }

                    // Check the difference with the sticker's list which had previously.
                    List<IFIZZSticker> oldStickerList = new CopyOnWriteArrayList<>();
                    oldStickerList.addAll(mStickerPack.getStickers());
                    // When the pack had no stickers, reconciliation is skipped and the new
                    // stickers go only to the database below, not into mStickerPack.
                    if (oldStickerList.size() > 0)
                    {
                        // check the difference for deleting cases
                        for (IFIZZSticker stickerFromOldList : oldStickerList)
                        {
                            boolean containedInNewList = false;
                            for (FIZZStickerImpl stickerFromNewList : newStickersList)
                            {
                                if (stickerFromNewList.getStickerId().equals(stickerFromOldList.getStickerId()))
                                {
                                    containedInNewList = true;
                                    break;
                                }
                            }

                            if (!containedInNewList)
                            {
                                mStickerPack.removeSticker(stickerFromOldList);
                                getFizzManager().getTopicsManager().removeStickerFromHash(stickerFromOldList);
                            }
                        }

                        // check the difference for add/update cases
                        for (FIZZStickerImpl stickerFromNewList : newStickersList)
                        {
                            boolean containedInOldList = false;
                            // This scans the pack's list after removals. Matches are updated in
                            // place, so existing sticker objects held elsewhere stay valid, and
                            // unmatched new stickers are appended. The cast assumes the pack only
                            // holds FIZZStickerImpl.
                            for (IFIZZSticker stickerFromOldList : mStickerPack.getStickers())
                            {
                                if (stickerFromOldList.getStickerId().equals(stickerFromNewList.getStickerId()))
                                {
                                    ((FIZZStickerImpl)stickerFromOldList).updateWithModel(stickerFromNewList);
                                    containedInOldList = true;
                                    break;
                                }
                            }

                            if (!containedInOldList)
                                mStickerPack.addSticker(stickerFromNewList);
                        }
                    }

                    // Delete all stickers in the StickerPack
                    getFizzManager().getDBManager().deleteAllStickers(mStickerPack.getTopicId(), mStickerPack.getItemId());

                    // Store the stickers to DB
                    for (IFIZZSticker sticker : newStickersList)
                    {
                        getFizzManager().getDBManager().saveSticker((FIZZStickerImpl)sticker);
                    }
                }
                catch (Exception e)
                {
                    FIZZLog.e(e);
                    error = FIZZErrorImpl.createParsingError(mInternalFizzId);
                }

                sendCallback(error);
            }
        });
    }

    // Private methods
    private void sendCallback(IFIZZError error)
    {
        if(null != mDelegate)
            mDelegate.onProcessComplete(mStickerPack, error);
    }

    public void fetchStickerPackDetails(String url, FIZZHttpResponseDelegate responseDelegate)
    {
        try
        {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("sdk_version", "v4.0");

            // Request to the HTTP Server
            FIZZHttpRequest httpRequest = FIZZHttpRequest.create(url.replace("http://", "https://"), responseDelegate,
                    FIZZSDKEnums.FIZZRequestType.TYPE_GET, parameters);
            getFizzManager().getTopicsManager().getHttpSessionController().executeRequest(httpRequest);
        }
        catch (Exception e)
        {
            // If building or sending the request fails, the delegate is called with null.
            // process's handler turns that into a parsing-error callback.
            FIZZLog.e(e);
            if (null != responseDelegate)
                responseDelegate.onHTTPResult(null);
        }
    }
}
