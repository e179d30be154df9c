/*
 * Tracks whether the remote service is active, about to be suspended, or suspended, and keeps that
 * state refreshed. Server responses and error codes come in through parseResponseForServerStatus
 * and parseErrorCodeForMaintenance. A service-unavailable error, or a SuspensionImminent or
 * Suspended warning, starts one availability request at a time, guarded by mIsUpdatingStatus. The
 * parsed result drives socket connect and disconnect, account-manager callbacks and a rescheduled
 * recheck, whose scheduler ticks return through onUpdate. Status acks are queued while a request
 * is outstanding and are answered together when its result arrives.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.maintenance.FIZZStatusImpl;
import com.syravel.sdk.core.models.warning.FIZZWarningImpl;
import com.syravel.sdk.core.models.warning.IFIZZWarning;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.sdkinterface.FIZZStatusAck;
import com.syravel.sdk.core.server.responses.FIZZHttpResponseDelegate;
import com.syravel.sdk.platform.FIZZMainHandlerPlatform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZMaintenanceManager extends FIZZObject implements FIZZSchedulerTask, IFIZZManager {

    // <editor-fold desc="Declaration">
    private float NEXT_SCHEDULE_SUBSET = 0.25f;
    /**
     * Delays above this 30-minute threshold (in milliseconds) are cut to a quarter in
     * addScheduler.
     */
    private long MIN_SCHEDULE_TIME = 30 * 60 * 1000;
    /**
     * Five-minute retry delay used after a failed or non-JSON status response; it stays below
     * MIN_SCHEDULE_TIME, so addScheduler uses it unscaled.
     */
    private long RECHECK_FIZZ_STATUS_MIN_TIME = 5 * 60 * 1000;

    // members
    private FIZZStatusImpl mCurrentStatus;
    /**
     * Acks waiting for the next fetch result; fetchFizzStatus(ack) skips an ack that is already
     * queued.
     */
    private ArrayList<FIZZStatusAck> mPendingAcksForStatus;
    /**
     * True while an availability request is outstanding, so repeated triggers collapse into a
     * single request.
     */
    private boolean mIsUpdatingStatus;

    // </editor-fold>

    // <editor-fold desc="Constructor">
    private FIZZMaintenanceManager(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * The constructor alone leaves the fields unset, so this factory runs init before handing the
     * instance out.
     */
    public static FIZZMaintenanceManager create(int internalFizzId) {
        FIZZMaintenanceManager maintenanceManager = new FIZZMaintenanceManager(internalFizzId);
        maintenanceManager.init();
        return maintenanceManager;
    }
    // </editor-fold>

    // <editor-fold desc="IFIZZManager">
    @Override
    protected void init() {
        mIsUpdatingStatus = false;
        mPendingAcksForStatus = new ArrayList<>();
        // Placeholder status built from no response; onFetchFizzStatusSuccess compares the first
        // real result against its state.
        mCurrentStatus = FIZZStatusImpl.create(null, mInternalFizzId);
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }

    @Override
    public void reset() {
        // Pending acks are discarded without being answered.
        clear();
        mIsUpdatingStatus = false;
        mCurrentStatus = FIZZStatusImpl.create(null, mInternalFizzId);
    }

    @Override
    public void clear() {
        mPendingAcksForStatus.clear();
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {
        reset();
        // Removing the scheduler task stops onUpdate from starting further fetches after shutdown.
        FIZZSchedulerTaskManager.getInstance().removeSchedulerTask(this);
    }

    public boolean isServerAvailable(){
        // Only Suspended counts as unavailable, so SuspensionImminent and any other state still
        // return true.
        return !(mCurrentStatus.getState() == FIZZDefines.FIZZState.Suspended);
    }
    // </editor-fold>

    // <editor-fold desc="Public Methods">
    public void parseResponseForServerStatus(JSONObject response) {
        try {
            // A non-null error from validation takes the error path; otherwise the response's
            // warnings are inspected. Exceptions are logged, never rethrown.
            IFIZZError error = FIZZUtil.validateResponse(mClassName, response, mInternalFizzId);
            if (error != null) parseErrorCodeForMaintenance(error);
            else parseWarningsForServerStatus(createWarnings(response));
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }
    public void parseErrorCodeForMaintenance(IFIZZError error) {
        // A null error, or any other error code, is ignored.
        if(error != null && error.getErrorCode() == FIZZDefines.FIZZErrorCode.ErrorServiceUnavailable) {
            fetchFizzStatus();
        }
    }

    private void parseWarningsForServerStatus(List<IFIZZWarning> warnings) {
        try {
            for (IFIZZWarning warning : warnings) {
                switch (warning.getCode()) {
                    // Several such warnings in one response each call fetchFizzStatus, but the
                    // in-flight flag lets only the first send a request.
                    case SuspensionImminent:
                    case Suspended:
                        fetchFizzStatus();
                        break;
                    default:
                        // nothing
                        break;
                }
            }
        } catch (Exception e) { FIZZLog.e(e); }
    }

    /**
     * When the state is not Active, the ack is queued and a fetch starts or joins the outstanding
     * one. When Active, the ack is answered at once: with the cached status if the socket is
     * connected, otherwise with a new Suspended/Unreachable status that is not stored in
     * mCurrentStatus.
     */
    void fetchFizzStatus(final FIZZStatusAck ack) {
        FIZZLog.e("fetchFizzStatus Ack-> Current State: " + mCurrentStatus.getState() + " Reason: " + mCurrentStatus.getStateReason() + " Socket Connected: " + getFizzManager().getConnectionManager().isSocketConnected());

        if(mCurrentStatus == null || mCurrentStatus.getState() != FIZZDefines.FIZZState.Active) {
            // contains relies on equals, so the same ack object is queued once however often it is
            // passed in.
            if(ack != null && !mPendingAcksForStatus.contains(ack)) mPendingAcksForStatus.add(ack);
            fetchFizzStatus();

        } else {
            FIZZStatusImpl status;
            if(getFizzManager().getConnectionManager().isSocketConnected())
                status = mCurrentStatus;
            else
                status = FIZZStatusImpl.create(FIZZDefines.FIZZState.Suspended, FIZZDefines.FIZZStateReason.Unreachable, mInternalFizzId);

            if(status != null && ack != null) FIZZClientEventsManager.sendServerStatusAck(new ArrayList<FIZZStatusAck>() {{add(ack);}}, status, status.getError());
        }
    }

    /**
     * The pending list is copied and then cleared, so later additions to it do not change the list
     * passed to sendServerStatusAck.
     */
    private void fireAck(FIZZStatusImpl status){
        List<FIZZStatusAck> acks = new ArrayList<>();
        acks.addAll(mPendingAcksForStatus);
        mPendingAcksForStatus.clear();

        FIZZClientEventsManager.sendServerStatusAck(acks, status, status.getError());
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    // <editor-fold desc="Server Status">
    void fetchFizzStatus() {
        // A call made while a request is outstanding returns here; any ack queued beforehand is
        // answered by that request's result.
        if(getFizzManager() == null || mIsUpdatingStatus) return;
        mIsUpdatingStatus = true;

        getFizzManager().getServiceManager().isServiceAvailable(getFizzManager().getSDKConfig().getToken(), getFizzManager().getSDKConfig().getServerUrl(), getFizzManager().getSDKConfig().getGameId(), new FIZZHttpResponseDelegate() {
            @Override
            public void onHTTPResult(String result) {
                FIZZLog.e("Service Available: " + result);
                // The flag is cleared before parsing so a fetch triggered while handling this
                // result is not dropped. A non-JSON result leaves pending acks queued until the
                // scheduled recheck.
                mIsUpdatingStatus = false;
                JSONObject jsonObject = FIZZUtil.convertStringToJsonObject(result);
                if(jsonObject != null) parseFetchFizzStatusResult(jsonObject);
                else addScheduler(RECHECK_FIZZ_STATUS_MIN_TIME);
            }
        });
    }

    private void parseFetchFizzStatusResult(JSONObject response) {
        // A status carrying an error takes the failure path, even though the HTTP call itself
        // returned.
        FIZZStatusImpl status = FIZZStatusImpl.create(response, mInternalFizzId);
        if(status.getError() == null) onFetchFizzStatusSuccess(status);
        else onFetchFizzStatusFailure(status);
    }

    private void onFetchFizzStatusSuccess(FIZZStatusImpl newStatus) {
        // Cancels any scheduled recheck; only SuspensionImminent and Suspended results schedule a
        // new one below.
        updateFetchFizzStatusTimer(0);

        // An imminent suspension with no socket connection is treated as an actual suspension.
        if(newStatus.getState() == FIZZDefines.FIZZState.SuspensionImminent && !getFizzManager().getConnectionManager().isSocketConnected())
            newStatus.setState(FIZZDefines.FIZZState.Suspended);

        // The first Active result after Undefined is stored and acked without connecting the
        // socket or notifying the account manager.
        if(this.mCurrentStatus.getState() == FIZZDefines.FIZZState.Undefined && newStatus.getState() == FIZZDefines.FIZZState.Active){
             mCurrentStatus = newStatus;
             fireAck(newStatus);
        }
        else {
            switch (newStatus.getState()) {
                case Active: {
                    // Connecting and the account callback happen only on a transition into Active,
                    // not on repeated Active results.
                    if(this.mCurrentStatus.getState() != FIZZDefines.FIZZState.Active) {
                        connectSocket();
                        getFizzManager().getAccountManager().onServiceActive(newStatus);
                    }
                    break;
                }

                case SuspensionImminent: {
                    // Remaining time is evaluated here so addScheduler receives it below.
                    newStatus.evaluateRemainingTime();

                    if(this.mCurrentStatus.getState() != FIZZDefines.FIZZState.SuspensionImminent)
                        getFizzManager().getAccountManager().onServiceSuspensionImminent(newStatus);

                    addScheduler(newStatus.getRemainingTime());
                    break;
                }

                case Suspended: {
                    newStatus.evaluateRemainingTime();
                    // The socket is disconnected on every Suspended result, while the account
                    // callbacks fire only on the transition into Suspended.
                    getFizzManager().disconnectSocketAndUnregisterEvents();

                    if(this.mCurrentStatus.getState() != FIZZDefines.FIZZState.Suspended) {
                        getFizzManager().getAccountManager().setAccountStatus(FIZZSDKEnums.FIZZAccountStatus.StatusLoading);
                        getFizzManager().getAccountManager().onServiceSuspended(newStatus);
                    }

                    addScheduler(newStatus.getRemainingTime());
                    break;
                }

                default:
                    //nothing
                    break;
            }

            // Acks go out before mCurrentStatus is replaced; the transition checks above compare
            // against the previous state.
            fireAck(newStatus);
            mCurrentStatus = newStatus;
        }
    }
    private void onFetchFizzStatusFailure(FIZZStatusImpl newStatus) {
        mIsUpdatingStatus = false;
        fireAck(newStatus);
        // Pending acks receive the failing status, and a recheck follows in five minutes.
        addScheduler(RECHECK_FIZZ_STATUS_MIN_TIME);
    }

    private void addScheduler(long remainingTime) {
        // Example: 40 minutes (2,400,000 ms) exceeds 1,800,000, so the delay becomes 600,000 ms
        // (10 minutes); 20 minutes stays as is.
        if (remainingTime > MIN_SCHEDULE_TIME) remainingTime = (long) (remainingTime * NEXT_SCHEDULE_SUBSET);
        final long timeToInvoke = remainingTime;

        FIZZMainHandlerPlatform mainHandler = getFizzManager().getMainHandler();
        // The task is registered on the main looper, either directly or by posting from another
        // thread.
        if(mainHandler.isMainLooper())
            startFetchFizzStatusTimer(remainingTime);
        else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startFetchFizzStatusTimer(timeToInvoke);
            }
        });
    }
    // </editor-fold>

    // <editor-fold desc="Timer and Ticks">
    private void updateFetchFizzStatusTimer(long interval) {
        // The existing task is removed first, so an interval of 0 only cancels.
        FIZZSchedulerTaskManager.getInstance().removeSchedulerTask(this);
        if (interval != 0) startFetchFizzStatusTimer(interval);
    }

    private void startFetchFizzStatusTimer(long delay) {
        // The narrowing cast to int keeps only the low 32 bits of the millisecond delay.
        FIZZSchedulerTaskManager.getInstance().addSchedulerTask(this, (int) delay);
    }

    @Override
    public void onUpdate(int elapsedTime) {
        // Each tick starts a fetch, subject to the in-flight guard.
        fetchFizzStatus();
    }
    // </editor-fold>

    // <editor-fold desc="Parsers">
    private ArrayList<IFIZZWarning> createWarnings(JSONObject response) {
        ArrayList<IFIZZWarning> parsedWarnings = new ArrayList<>();

        try {
            // A missing "warning" key yields an empty list; a malformed entry stops the loop and
            // keeps the warnings parsed before it.
            if (response.has("warning")) {
                JSONArray warnings = response.getJSONArray("warning");
                for (int i = 0; i < warnings.length(); i++)
                    parsedWarnings.add(FIZZWarningImpl.create(warnings.getJSONObject(i), mInternalFizzId));
            }
        } catch (Exception e){
            FIZZLog.e(e);
        }

        return parsedWarnings;
    }

    // </editor-fold>

    // <editor-fold desc="Helpers">
    private void connectSocket() {getFizzManager().connectSocketManually();}
    // </editor-fold>

    // </editor-fold>
}
