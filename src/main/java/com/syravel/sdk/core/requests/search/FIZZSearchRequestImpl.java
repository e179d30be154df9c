package com.syravel.sdk.core.requests.search;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZProfileManager;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.models.room.FIZZSearchedRoomImpl;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * Request object to make a request to search room or user.
 */

public class FIZZSearchRequestImpl extends FIZZRequestImpl<IFIZZSearchRequest> implements IFIZZSearchRequest {
    // Name to search
    @SerializedName("name")
    private String mName = null;

    // The type use to search on server
    @SerializedName("type")
    private FIZZDefines.FIZZSearchType mType = null;

    // The flag to know if the we will have more result to fetch by increment search
    @SerializedName("isNextPageAvailable")
    private boolean mIsNextPageAvailable = true;

    /**
     * Transient fields are left out of Gson serialization. These paging values are filled only
     * from the server response.
     */
    private transient String mLastFetchedName = null;
    private transient String mLastFetchedId = null;
    /**
     * Stays 0 until update() sets the requested size.
     */
    private transient int mPageSize = 0;

    // The search result. Include type that has been queried of course.
    private transient FIZZRoomSearchResultImpl mRoomSearchResult = null;
    /**
     * One result holder per search type. parseResponse only fills the one that matches mType.
     */
    private transient FIZZUserSearchResultImpl mUserSearchResult = null;

    /********************
     * PUBLIC FUNCTIONS
     ********************/

    private FIZZSearchRequestImpl(int aInternalFIZZId) {
        super(aInternalFIZZId);
    }

    /***
     * Get the queried string used to search users or rooms.
     *
     * @return Queried string
     */
    @Override
    public String getName() {
        return mName;
    }

    /***
     * Get the type used to search users or rooms.
     *
     * @return The search type
     */
    @Override
    public FIZZDefines.FIZZSearchType getType() {
        return mType;
    }

    /***
     * Get the flag for the indicating possible availability of next search result.
     *
     * @return True if next search result is available, false otherwise
     */
    @Override
    public boolean isNextPageAvailable() {
        return mIsNextPageAvailable;
    }

    /***
     * Get the previously fetched name.
     *
     * @return Previously fetched name
     */
    public String getLastFetchedName() {
        return mLastFetchedName;
    }

    /***
     * Get the previously fetched id.
     *
     * @return Previously fetched id
     */
    public String getLastFetchedId() {
        return mLastFetchedId;
    }

    /***
     * Get the requested search page size.
     *
     * @return Requested search page size
     */
    public int getPageSize() {
        return mPageSize;
    }

    /***
     * Create Fizz Search Request instance.
     *
     * @param aName Queried auto complete term for searching users or rooms.
     * @param aType The type of search. See FIZZSearchType for details.
     * @param aPageSize The requested search page size
     * @param aInternalFIZZId Internal FIZZ instance identifier.
     * @return Fizz Search Request
     */
    public static FIZZSearchRequestImpl create(String aName, FIZZDefines.FIZZSearchType aType, int aPageSize, int aInternalFIZZId) {
        FIZZSearchRequestImpl lSearchRequestInstance =
                new FIZZSearchRequestImpl(aInternalFIZZId);
        lSearchRequestInstance.init(aName, aType, aPageSize);
        return lSearchRequestInstance;
    }


    /***
     * Initializes the search name, type and page size.
     */
    protected void init(String aName, FIZZDefines.FIZZSearchType aType, int aPageSize) {
        mName = aName;
        mType = aType;
        this.update(aPageSize);
    }

    public void setAck(FIZZAck<IFIZZSearchRequest> aAck) {
        mAck = aAck;
    }

    /***
     * Prepare the search request instance to be reused.
     *
     * @param aPageSize The requested search page size
     */
    public void update(int aPageSize) {
        // Each call installs empty result holders, so a reused request starts with no results.
        // Lists handed out earlier keep what they had.
        mRoomSearchResult = FIZZRoomSearchResultImpl.create(getInternalFizzId());
        mUserSearchResult = FIZZUserSearchResultImpl.create(getInternalFizzId());
        mPageSize = aPageSize;
    }

    /***
     * Get the searched room list.
     * For internal usage only.
     *
     * @return The List of searched room.
     */
    public FIZZRoomSearchResultImpl getRoomSearchResult() {
        return mRoomSearchResult;
    }


    /***
     * Get the searched user list.
     * For internal usage only.
     *
     *  @return The List of searched user.
     */
    public FIZZUserSearchResultImpl getUserSearchResult() {
        return mUserSearchResult;
    }


    /***
     * Parses the response JSONObject for search result. (rooms or users)
     * For internal usage only.
     */
    @Override
    public IFIZZError parseResponse(JSONObject aResponseDataObj) {
        try {
            // Paging fields and lists are read only when status is true. Otherwise the error is
            // built from the response body.
            if (FIZZUtil.parseKey(mClassName, aResponseDataObj, "status", boolean.class)) {
                mLastFetchedName = FIZZUtil.parseKey(mClassName, aResponseDataObj, "lastFetchedName", String.class);
                mLastFetchedId = FIZZUtil.parseKey(mClassName, aResponseDataObj, "lastFetchedId", String.class);
                // The page size reported by the server overwrites the one that was requested.
                mPageSize = FIZZUtil.parseKey(mClassName, aResponseDataObj, "pageSize", int.class);

                // Both arrays are read whatever the type, but only the array matching mType is
                // walked.
                JSONArray lSearchedRoomList = FIZZUtil.parseKey(mClassName, aResponseDataObj, "roomList", JSONArray.class);
                JSONArray lSearchedUserList = FIZZUtil.parseKey(mClassName, aResponseDataObj, "userList", JSONArray.class);
                FIZZSearchedRoomImpl lSearchedRoom;
                FIZZProfileManager lFIZZProfileManager = getFizzManager().getProfileManager();
                IFIZZUserProfile lLoginUserProfile;
                if (mType == FIZZDefines.FIZZSearchType.SearchTypeUser) {
                    for (int i = 0; i < lSearchedUserList.length(); i++) {
                        // addProfile registers the user with the profile manager. A null result
                        // stops the loop, keeps the users added so far and leaves the paging
                        // values set above.
                        lLoginUserProfile = lFIZZProfileManager.addProfile(lSearchedUserList.getJSONObject(i));
                        if (lLoginUserProfile == null) {
                            mError = FIZZErrorImpl.createParsingError(mInternalFizzId);
                            break;
                        }

                        // Don't include myself if exist in result
                        if (!FIZZUtil.isSameStrings(lLoginUserProfile.getUserId(), getFizzManager().getUserId())) {
                            mUserSearchResult.addSearchedUser(lLoginUserProfile);
                        }
                    }
                } else if (mType == FIZZDefines.FIZZSearchType.SearchTypeRoom) {
                    for (int i = 0; i < lSearchedRoomList.length(); i++) {
                        lSearchedRoom =
                                FIZZSearchedRoomImpl.create(
                                        lSearchedRoomList.getJSONObject(i),
                                        mInternalFizzId);
                        // An unparsable room returns at once. Rooms added so far stay, and
                        // mIsNextPageAvailable is not recomputed.
                        if (lSearchedRoom == null) {
                            return FIZZErrorImpl.createParsingError(mInternalFizzId);
                        } else {
                            mRoomSearchResult.addSearchedRoom(lSearchedRoom);
                        }
                    }
                }

                // A next page exists only when both cursor values are non-empty. For example,
                // lastFetchedName "ab" with an empty lastFetchedId gives false.
                mIsNextPageAvailable = !(FIZZUtil.isEmptyOrNull(mLastFetchedName) || FIZZUtil.isEmptyOrNull(mLastFetchedId));

            } else {
                mError = FIZZErrorImpl.create(aResponseDataObj, getInternalFizzId());
            }
        } catch (Exception lError) {
            FIZZLog.e(lError);
            // The parsing error carries the full stack trace as its message.
            mError = FIZZErrorImpl.createParsingError(Arrays.toString(lError.getStackTrace()), getInternalFizzId());
        }

        return mError;
    }

    /***
     * Validate if request is valid before sending out request.
     * For internal usage only.
     */
    public IFIZZError validateRequest() {
        // invalid parameters
        if (FIZZUtil.isEmptyOrNull(mName)) {
            // Only the name is checked. Type and page size pass as given.
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams,
                    mInternalFizzId);
        }
        return mError;
    }
}
