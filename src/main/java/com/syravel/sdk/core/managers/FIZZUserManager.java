/*
 * Keeps one process-wide registry of FIZZManager instances, keyed by the decimal string of their
 * internal id, and creates, looks up and removes them. The singleton is created lazily in
 * getInstance.
 */
package com.syravel.sdk.core.managers;

import java.util.HashMap;

public class FIZZUserManager {
    private static FIZZUserManager mInstance = null;
    private HashMap<String, FIZZManager> mFizzManagerHash;
    /**
     * Counts every create call and is never decremented by removal. The no-argument create uses it
     * as the next id, so removed ids are not handed out again by that overload.
     */
    private int mTotalUsers;

    private FIZZUserManager() {
        mFizzManagerHash = null;
        mTotalUsers = 0;
        init();
    }

    public static FIZZUserManager getInstance() {
        if (mInstance == null) {
            mInstance = new FIZZUserManager();
        }
        return mInstance;
    }

    private void init() {
        mTotalUsers = 0;
        mFizzManagerHash = new HashMap<>();
    }

    public FIZZManager getFizzManagerForUser(int fizzInternalId) {
        FIZZManager manager = null;
        String key = Integer.toString(fizzInternalId);
        manager = mFizzManagerHash.get(key);
        return manager;
    }

    public FIZZManager createFizzManagerForUser() {
        FIZZManager manager = null;
        // Ids start at 1. The explicit-id overload also increments the count, so
        // createFizzManagerForUser(5) followed by this overload gives id 2.
        mTotalUsers++;

        int fizzInternalId = mTotalUsers;
        String key = Integer.toString(fizzInternalId);
        manager = new FIZZManager(fizzInternalId);
        // The manager is registered before init runs, so lookups by its id already succeed during
        // init.
        mFizzManagerHash.put(key, manager);

        manager.init();
        return manager;
    }

    public FIZZManager createFizzManagerForUser(int fizzInternalId) {
        FIZZManager manager = null;
        mTotalUsers++;

        String key = Integer.toString(fizzInternalId);
        manager = new FIZZManager(fizzInternalId);
        mFizzManagerHash.put(key, manager);

        manager.init();
        return manager;
    }

    public void removeFizzManagerForUser(int fizzInternalId) {
        String key = Integer.toString(fizzInternalId);
        mFizzManagerHash.remove(key);
    }
}
