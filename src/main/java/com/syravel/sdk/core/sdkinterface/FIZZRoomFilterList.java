package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.constants.FIZZDefines;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FIZZRoomFilterList {

    private List<FIZZDefines.FIZZRoomFilter> mRoomFilterList;

    private FIZZRoomFilterList() {
        mRoomFilterList = new ArrayList<>();
    }

    public static FIZZRoomFilterList create() {
        FIZZRoomFilterList instance = new FIZZRoomFilterList();
        instance.init();
        return instance;
    }

    /**
     * Keeps filters as given, including duplicates, which addFilter would skip. A null array
     * throws NullPointerException.
     */
    public static FIZZRoomFilterList create(FIZZDefines.FIZZRoomFilter ...rooms) {
        FIZZRoomFilterList instance = new FIZZRoomFilterList();
        instance.init(rooms);
        return instance;
    }

    private void init() {

    }

    private void init(FIZZDefines.FIZZRoomFilter ...rooms) {
        Collections.addAll(mRoomFilterList, rooms);
    }

    /**
     * Get list of room filters
     * @return List<FIZZRoomFilter> list of applied room filters.
     */
    public List<FIZZDefines.FIZZRoomFilter> getRoomFilterList() {
        // Returns the live list, so changes made through it skip addFilter's duplicate check.
        return mRoomFilterList;
    }

    /**
     * Add room filter to list
     * @param roomFilter room filter enum
     */
    public void addFilter(FIZZDefines.FIZZRoomFilter roomFilter) {
        if(!mRoomFilterList.contains(roomFilter)) {
            mRoomFilterList.add(roomFilter);
        }
    }

    /**
     * Remove room filter from list
     * @param roomFilter room filter enum
     */
    public void removeFilter(FIZZDefines.FIZZRoomFilter roomFilter) {
        // Removes only the first matching entry; duplicates from create(...) stay.
        mRoomFilterList.remove(roomFilter);
    }
}
