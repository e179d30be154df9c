package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.search.FIZZSearchRequestImpl;
import com.syravel.sdk.core.requests.search.IFIZZRoomSearchResult;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.search.IFIZZUserSearchResult;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.IFIZZSearchListener;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * FIZZ Search Manager to manage all the functionality related to Search module.
 * It has method for creating search request  {@link IFIZZSearchRequest} for searching,
 * processing or searching next page.
 */
public class FIZZSearchManager extends FIZZObject implements IFIZZManager {

    /**
     * All the search listeners of the Client.
     */
    private List<IFIZZSearchListener> mSearchListeners;

    /**
     * Initialization of the manager
     */
    private FIZZSearchManager(final int vInternalFizzId) {
        super(vInternalFizzId);
    }

    public static FIZZSearchManager create(final int vInternalFizzId){
        FIZZSearchManager manager = new FIZZSearchManager(vInternalFizzId);
        manager.init();
        return manager;
    }

    @Override
    protected void init() {
        super.init();
        mSearchListeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void registerListeners() {
        // Placeholder
    }

    @Override
    public void unregisterListeners() {
        // Placeholder
    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        // Placeholder
    }

    @Override
    public void invalidate() {
        // Placeholder
    }

    @Override
    public void shutdown() {
        // Placeholder
    }


    /**
     * Add a search listener.
     *
     * @param vListener listener for receiving call back of fizz sdk about search events.
     */
    public void addSearchListener(IFIZZSearchListener vListener) {
        // Null listeners are ignored, and a listener already in the list (by equals) is not added
        // twice.
        if (vListener != null && !mSearchListeners.contains(vListener)) {
            mSearchListeners.add(vListener);
        }
    }

    /**
     * Remove a search listener.
     *
     * @param vListener listener for receiving call back of fizz sdk about search events.
     */
    public void removeSearchListener(IFIZZSearchListener vListener) {
        if (vListener != null) {
            this.mSearchListeners.remove(vListener);
        }
    }

    private void sendOnSearchUserResultSuccess(IFIZZUserSearchResult vUserSearchResult,
                                               IFIZZSearchRequest vSearchRequest) {
        FIZZClientEventsManager.sendOnSearchUserResultEvent(mSearchListeners, vUserSearchResult,
                vSearchRequest);
    }

    private void sendOnSearchRoomResultSuccess(IFIZZRoomSearchResult vRoomSearchResult,
                                               IFIZZSearchRequest vSearchRequest) {
        FIZZClientEventsManager.sendOnSearchRoomResultEvent(mSearchListeners, vRoomSearchResult,
                vSearchRequest);
    }


    /**
     * Parses the search response into the search request and reports success or failure.
     *
     * @param vSearchRequest request encapsulation for search results
     * @param vResponse      response json from server
     */
    public void parseSearchResults(FIZZSearchRequestImpl vSearchRequest, JSONObject vResponse) {
        try {
            // An error already set on the request skips parsing entirely and is reported as a
            // failure.
            if (vSearchRequest.getError() != null) {
                searchFailed(vSearchRequest);
            } else {
                // On a parse error, only the request ack is sent; search listeners are notified
                // only on success.
                IFIZZError tmpError = vSearchRequest.parseResponse(vResponse);
                if (tmpError == null) {
                    searchSuccess(vSearchRequest);
                } else {
                    searchFailed(vSearchRequest);
                }
            }
        } catch (Exception ex) {
            // An exception is only logged, so neither the ack nor the listeners are notified.
            FIZZLog.e(ex);
        }
    }


    private void searchSuccess(FIZZSearchRequestImpl vSearchRequest) {
        // The request ack is sent before the listener events.
        this.getFizzManager().notifyServerFizzRequestAck(vSearchRequest);
        // Any type other than SearchTypeRoom is reported as a user search result.
        if (vSearchRequest.getType() == FIZZDefines.FIZZSearchType.SearchTypeRoom) {
            this.sendOnSearchRoomResultSuccess(vSearchRequest.getRoomSearchResult(),
                    vSearchRequest);
        } else {
            this.sendOnSearchUserResultSuccess(vSearchRequest.getUserSearchResult(), vSearchRequest);
        }
    }

    private void searchFailed(FIZZSearchRequestImpl vSearchRequest) {
        this.getFizzManager().notifyServerFizzRequestAck(vSearchRequest);
    }


    /**
     * Create search request to search any user or room in FIZZ server with the keyword passed off,
     * starting from page 0.
     *
     * @param vSearchKeyword Keyword to search in fizz server
     * @param vSearchType    Type of search, it can be either for {@link FIZZDefines.FIZZSearchType#SearchTypeUser}
     *                       or {@link FIZZDefines.FIZZSearchType#SearchTypeRoom} of fizz server
     * @return The created search request.
     */
    public IFIZZSearchRequest createSearchRequest(String vSearchKeyword,
                                                  FIZZDefines.FIZZSearchType vSearchType) {
        // Page numbering starts at 0.
        return createSearchRequest(vSearchKeyword, vSearchType, 0);
    }

    /**
     * Create search request to search any user or room in FIZZ server with the keyword passed off.
     *
     * @param vSearchQuery   SearchQuery to search in fizz server
     * @param vSearchType    Type of search, it can be either for {@link FIZZDefines.FIZZSearchType#SearchTypeUser}
     *                       or {@link FIZZDefines.FIZZSearchType#SearchTypeRoom} of fizz server
     * @param vSearchPageNumber to search in fizz server
     * @return The created search request.
     */
    public IFIZZSearchRequest createSearchRequest(String vSearchQuery,
                                                  FIZZDefines.FIZZSearchType vSearchType, int vSearchPageNumber) {
        FIZZSearchRequestImpl tmpSearchRequest = FIZZSearchRequestImpl.create(vSearchQuery, vSearchType,
                vSearchPageNumber, mInternalFizzId);

        // Validation problems are read later through getError; the request is returned either way.
        tmpSearchRequest.validateRequest();
        return tmpSearchRequest;
    }

    /**
     * Process the FIZZRequest for the user or room search.
     *
     * @param vSearchRequest request containing the query for searching user/room.
     * @param vAckListener   ack listener for search request
     */
    public void processSearchRequest(IFIZZSearchRequest vSearchRequest, FIZZAck<IFIZZSearchRequest> vAckListener) {

        // When processRequest returns false, nothing else happens here.
        if (this.getFizzManager().processRequest(vSearchRequest, vAckListener)) {
            FIZZSearchRequestImpl searchRequest = (FIZZSearchRequestImpl) vSearchRequest;
            searchRequest.setAck(vAckListener);
            // Validation runs again after the ack is attached, so a validation error is delivered
            // through that ack.
            searchRequest.validateRequest();

            if (vSearchRequest.getError() != null) {
                this.getFizzManager().notifyProcessFizzRequestAck(vSearchRequest);
            } else {
                // The socket error argument is not passed on; parseSearchResults relies on the
                // error stored on the request.
                this.getFizzManager().getSocketManager().search(vSearchRequest, new IFIZZSocketAckListener() {

                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
                        parseSearchResults((FIZZSearchRequestImpl) request, response);
                    }
                });
            }
        }
    }


    /**
     * Process the FIZZRequest for the user or room search in pagination. This pagination count is stored in
     * the FIZZSearchRequest of respective search request.
     *
     * @param vSearchRequest    request containing the query for searching user/room.
     * @param vSearchRequestAck ack listener for search request
     */
    public void searchNextPage(IFIZZSearchRequest vSearchRequest, FIZZAck<IFIZZSearchRequest> vSearchRequestAck) {

        FIZZSearchRequestImpl tmpFizzSearchRequest = (FIZZSearchRequestImpl) vSearchRequest;
        ((FIZZSearchRequestImpl) vSearchRequest).setError(null);

        if (tmpFizzSearchRequest.isNextPageAvailable()) {
            processSearchRequest(tmpFizzSearchRequest, vSearchRequestAck);
        } else {
            // With no further page, no request is sent and the current results are reported as
            // success again, to this call's ack.
            tmpFizzSearchRequest.setAck(vSearchRequestAck);
            searchSuccess(tmpFizzSearchRequest);
        }
    }
}
