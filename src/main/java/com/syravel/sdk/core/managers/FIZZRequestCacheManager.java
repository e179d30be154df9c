/*
 * Groups requests in lists under string keys so they can be replayed later, read back or dropped.
 * saveRequest appends to the key's list and creates the list on first use. processActionRequests
 * sends each data-model request under a key through the socket's sendAction and hands each ack to
 * the action manager. Replaying does not remove the list; removeRequests or clear does.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZDataModelRequestImpl;
import com.syravel.sdk.core.requests.IFIZZDataModelRequest;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class FIZZRequestCacheManager extends FIZZObject implements IFIZZManager {
    /**
     * The map is concurrent, but each list is a plain ArrayList filled through the synchronized
     * saveRequest.
     */
    private Map<String, List<IFIZZRequest>> mRequestMap;

    private FIZZRequestCacheManager(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZRequestCacheManager create(int internalFizzId) {
        FIZZRequestCacheManager instance = new FIZZRequestCacheManager(internalFizzId);
        instance.init();
        return instance;
    }

    @Override
    protected void init() {
        mRequestMap = new ConcurrentHashMap<>();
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

    @Override
    public void clear() { mRequestMap.clear(); }

    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {
        reset();
    }

    /**
     * Synchronized so that two calls for a new key cannot each create a list and lose one request
     * through the get-then-put.
     */
    synchronized void saveRequest(String iRequestKey, IFIZZRequest iRequest) {
        List<IFIZZRequest> requestList = mRequestMap.get(iRequestKey);

        if (requestList == null) {
            requestList = new ArrayList<>();
            mRequestMap.put(iRequestKey, requestList);
        }

        requestList.add(iRequest);
    }

    public void clearRequests() {
        mRequestMap.clear();
    }

    public void removeRequests(String requestKey) {
        mRequestMap.remove(requestKey);
    }

    /**
     * Returns the stored list itself, or null for an unknown key.
     */
    public List<IFIZZRequest> getRequests(String requestKey) {
        return mRequestMap.get(requestKey);
    }

    /**
     * An unknown key does nothing. Requests that are not data-model requests are skipped, and the
     * list stays in the map after sending.
     */
    void processActionRequests(String iRequestKey) {
        List<IFIZZRequest> requestList = mRequestMap.get(iRequestKey);

        if (requestList != null) {
            for (IFIZZRequest request : requestList) {
                if (request instanceof IFIZZDataModelRequest) {
                    // The cast assumes FIZZDataModelRequestImpl is the implementation behind
                    // IFIZZDataModelRequest.
                    FIZZDataModelRequestImpl dataRequestImpl = (FIZZDataModelRequestImpl) request;
                    getFizzManager().getSocketManager().sendAction(dataRequestImpl, new IFIZZSocketAckListener() {
                        @Override
                        public void onSocketAck(IFIZZRequest request, JSONObject jEventObject, IFIZZError error) {
                            FIZZDataModelRequestImpl dataRequestImpl = (FIZZDataModelRequestImpl) request;
                            getFizzManager().getActionManager().parseSendActionResults(dataRequestImpl, jEventObject);
                        }
                    });
                }
            }
        }
    }
}
