package com.syravel.sdk.core.requests.search;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/***
 * Searched user list implementation object that is a part of the request object.
 * For internal usage only.
 */
public class FIZZUserSearchResultImpl extends FIZZObject implements IFIZZUserSearchResult {
    /**
     * Serialized under "userSearchList".
     */
    @SerializedName("userSearchList")
    private List<IFIZZUserProfile> mSearchedUserList = null;

    private FIZZUserSearchResultImpl(int aInternalFIZZId) {
        super(aInternalFIZZId);
    }

    /***
     * Get the users that are found from the search.
     *
     * @return The List of searched user.
     */
    @Override
    public List<IFIZZUserProfile> getResult() {
        return mSearchedUserList;
    }

    /***
     * Create FizzUserSearchResult instance.
     * For internal usage only.
     *
     * @param aInternalFIZZId Internal FIZZ instance identifier.
     * @return FIZZUserSearchResultImpl instance
     */
    public static FIZZUserSearchResultImpl create(int aInternalFIZZId) {
        FIZZUserSearchResultImpl lFizzUserSearchResult = new FIZZUserSearchResultImpl(aInternalFIZZId);
        lFizzUserSearchResult.init();
        return lFizzUserSearchResult;
    }

    @Override
    protected void init() {
        update();
    }

    /***
     * Prepare the search result to be reused.
     * For internal usage.
     */
    public void update() {
        // A new list replaces the old one, so a list already returned by getResult keeps its
        // users. CopyOnWriteArrayList allows iterating while users are added.
        mSearchedUserList = new CopyOnWriteArrayList<>();
    }

    /***
     * Add the searched user into the user search result.
     * For internal usage.
     *
     * @param aSearchedUser A searched user
     */
    void addSearchedUser(IFIZZUserProfile aSearchedUser) {
        // Adds to the list that update() last installed. create() makes sure that list exists.
        mSearchedUserList.add(aSearchedUser);
    }
}
