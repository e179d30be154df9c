package com.syravel.sdk.core.requests.search;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.models.room.IFIZZSearchedRoom;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/***
 * Searched room list implementation object that is a part of the request object.
 * For internal usage only.
 */
public class FIZZRoomSearchResultImpl extends FIZZObject implements IFIZZRoomSearchResult {
    /**
     * Serialized under "roomSearchList".
     */
    @SerializedName("roomSearchList")
    private List<IFIZZSearchedRoom> mSearchedRoomList = null;

    private FIZZRoomSearchResultImpl(int aInternalFIZZId) {
        super(aInternalFIZZId);
    }

    /***
     * Get the rooms that are found from the room search.
     *
     * @return The List of searched room.
     */
    @Override
    public List<IFIZZSearchedRoom> getResult() {
        return mSearchedRoomList;
    }

    /***
     * Creates Fizz Room Search Result instance.
     * For internal usage only.
     *
     * @param aInternalFIZZId Internal FIZZ instance identifier.
     * @return FizzRoomSearchResultImpl instance
     */
    public static FIZZRoomSearchResultImpl create(int aInternalFIZZId) {
        FIZZRoomSearchResultImpl fizzRoomSearchResult = new FIZZRoomSearchResultImpl(aInternalFIZZId);
        fizzRoomSearchResult.init();
        return fizzRoomSearchResult;
    }

    @Override
    protected void init() {
        update();
    }

    /***
     * Prepare the room search result to be reused.
     * For internal usage only.
     */
    public void update() {
        // A new list replaces the old one instead of clearing it, so a list already returned by
        // getResult keeps its contents. CopyOnWriteArrayList lets readers iterate while rooms are
        // being added.
        mSearchedRoomList = new CopyOnWriteArrayList<>();
    }

    /***
     * Add the searched room into the room search result.
     * For internal usage only.
     *
     * @param aSearchedRoom A searched room
     */
    void addSearchedRoom(IFIZZSearchedRoom aSearchedRoom) {
        // Adds to the list that update() last installed. create() makes sure that list exists.
        mSearchedRoomList.add(aSearchedRoom);
    }
}
