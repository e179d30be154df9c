/*
 * Models a maintenance or suspension status built either from explicit values or from a server
 * JSON reply. A failed reply is turned into an IFIZZError, and then no state is parsed. For
 * non-active states, the server timestamps are kept so that evaluateRemainingTime can later derive
 * the remaining time. That method must be called after init, because getRemainingTime only returns
 * what it last stored.
 */
package com.syravel.sdk.core.models.maintenance;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZStatusImpl   extends FIZZObject implements IFIZZStatus {

    @SerializedName("state")
    private FIZZDefines.FIZZState mState           = FIZZDefines.FIZZState.Undefined;

    @SerializedName("stateReason")
    private FIZZDefines.FIZZStateReason mStateReason     = FIZZDefines.FIZZStateReason.Unknown;

    @SerializedName("remainingTime")
    private long mRemainingTime = 0;

    /**
     * Transient fields are skipped by Gson, so only the state, the reason and the remaining time
     * are serialized.
     */
    private transient long mCurrentServerTime;

    private transient long mSuspensionStartTime;

    private transient long mSuspensionEndTime;

    /**
     * This is 60,000 time units, used whenever the computed remaining time comes out negative.
     */
    private transient long SERVER_BOOTING_BUFFER_TIME = (1000 * 60);

    protected transient IFIZZError mError;

    public long getCurrentServerTime() {
        return mCurrentServerTime;
    }

    public long getSuspensionStartTime() {
        return mSuspensionStartTime;
    }

    public long getSuspensionEndTime() {
        return mSuspensionEndTime;
    }

    public IFIZZError getError() {
        return mError;
    }

    public void setState(FIZZDefines.FIZZState state) {
        this.mState = state;
    }

    public void setStateReason(FIZZDefines.FIZZStateReason stateReason) {
        this.mStateReason = stateReason;
    }

    @Override
    public FIZZDefines.FIZZState getState() { return mState; }

    @Override
    public FIZZDefines.FIZZStateReason getStateReason() {
        return mStateReason;
    }

    @Override
    public long getRemainingTime() {
        return mRemainingTime;
    }

    private FIZZStatusImpl(int oInternalID) {
        super(oInternalID);
    }

    public static FIZZStatusImpl create(FIZZDefines.FIZZState state, FIZZDefines.FIZZStateReason defaultReason, int oInternalID) {
        FIZZStatusImpl _cret = null;
        _cret = new FIZZStatusImpl(oInternalID);
        _cret.init(state, defaultReason);

        return _cret;
    }
    /**
     * Always returns an instance; a null json gives Undefined state with no error.
     */
    public static FIZZStatusImpl create(JSONObject json, int oInternalID) {
        FIZZStatusImpl _cret = null;
        _cret = new FIZZStatusImpl(oInternalID);
        _cret.init(json);

        return _cret;
    }

    /**
     * Sets the state and reason directly, leaving the timestamps at zero.
     */
    protected void init(FIZZDefines.FIZZState state, FIZZDefines.FIZZStateReason defaultReason) {
        super.init();
        mState = state;
        mStateReason = defaultReason;
    }

    protected void init(JSONObject json) {
        super.init();
        try {
            mState = FIZZDefines.FIZZState.Undefined;
            if(json!= null) {
                boolean status = FIZZUtil.parseKey(mClassName, json, "success", boolean.class);
                // When "success" is false, the same json is parsed as an error payload, and mError
                // then blocks state parsing below.
                if (status == false) {
                    mError = FIZZErrorImpl.create(json, mInternalFizzId);
                }

                if(mError == null) {
                    mState = FIZZDefines.FIZZState.getEnum(FIZZUtil.parseKey(mClassName, json, "state", int.class));
                    // The reason and timestamps are read only for non-Active states, so an Active
                    // status keeps the default reason Unknown and zero times.
                    if(mState != FIZZDefines.FIZZState.Active) {
                        mStateReason = FIZZDefines.FIZZStateReason.getEnum(FIZZUtil.parseKey(mClassName,json, "reason", int.class));
                        mCurrentServerTime = FIZZUtil.parseKey(mClassName, json, "currTs", long.class);
                        mSuspensionStartTime = FIZZUtil.parseKey(mClassName, json, "suspensionStartTs", long.class);
                        mSuspensionEndTime = FIZZUtil.parseKey(mClassName, json, "suspensionEndTs", long.class);
                    }
                }
            }
        }
        catch (Exception e) {
            FIZZLog.e(e);
            // Any parse failure replaces whatever was read with a parsing error carrying the
            // exception message, and resets the state and reason.
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
            mState = FIZZDefines.FIZZState.Undefined;
            mStateReason = FIZZDefines.FIZZStateReason.Unknown;
        }
    }

    /**
     * For example, a Suspended status with currTs 4000 and suspensionEndTs 10000 gives 6000, while
     * an end of 3000 gives -1000, which becomes the buffer. States not listed here keep the
     * previous value, apart from the negative check.
     */
    public void evaluateRemainingTime() {
        switch (mState) {
            case Active:
                mRemainingTime = 0;
                break;

            case Suspended:
                mRemainingTime = mSuspensionEndTime - mCurrentServerTime;
                break;

            case SuspensionImminent:
                mRemainingTime = mSuspensionStartTime - mCurrentServerTime;
                break;

                default:
                    break;
        }
        if(mRemainingTime < 0) {
            mRemainingTime = SERVER_BOOTING_BUFFER_TIME;        // give a buffer of one min
        }
    }
}
