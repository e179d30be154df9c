package com.syravel.sdk.core.actions.cachedaction;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * An action the room manager holds back (its room is unknown, its history is being synced, or the
 * socket is down) and adds to its room later, with the same flags it arrived with.
 */
public class FIZZCachedAction {
    private final String mRoomId;
    private final IFIZZAction mAction;
    private final boolean mHistoryAction;
    private final boolean mDbAction;
    private final boolean mShouldNotify;

    public FIZZCachedAction(String roomId, IFIZZAction action, boolean historyAction, boolean dbAction, boolean shouldNotify) {
        mRoomId = roomId;
        mAction = action;
        mHistoryAction = historyAction;
        mDbAction = dbAction;
        mShouldNotify = shouldNotify;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public IFIZZAction getAction() {
        return mAction;
    }

    public boolean isHistoryAction() {
        return mHistoryAction;
    }

    public boolean isDbAction() {
        return mDbAction;
    }

    public boolean shouldNotifyAction() {
        return mShouldNotify;
    }
}
