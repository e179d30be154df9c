package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Class used to manage the global application configuration settings, cache them in
 * preferences and keep the server timestamp advancing between updates.
 */
public class FIZZAppMetaManager extends FIZZObject implements FIZZSchedulerTask, IFIZZManager {

    /**
     * The preferences key used to track the last time that FIZZAppMeta was fetched.
     */
    private static final String FIZZ_APP_META_LAST_FETCH_TIMESTAMP_KEY = "fizz_app_meta_fetch_timestamp";

    /**
     * The preferences key used to store the JSON blob of the latest FIZZAppMeta.
     */
    private static final String FIZZ_APP_META_JSON_KEY = "fizz_app_meta_json";

    /**
     * Interval at which the scheduler calls onUpdate, so the cached server timestamp advances
     * about once a second.
     */
    private static final int TIME_TICK = 1000; // in milliseconds

    /**
     * The application configuration settings.
     */
    private FIZZAppMetaImpl mAppMetaImpl;

    /**
     * Constructor used to facilitate the creation of an instance.
     *
     * @param fizzId The Fizz ID.
     */
    private FIZZAppMetaManager(int fizzId) {
        super(fizzId);
    }

    public static FIZZAppMetaManager create(int fizzId) {
        FIZZAppMetaManager fizzAppMetaManager = new FIZZAppMetaManager(fizzId);
        fizzAppMetaManager.init();
        return fizzAppMetaManager;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void registerListeners() {
        // Starts the ticking that keeps the server timestamp moving; unregisterListeners stops it,
        // after which the timestamp stays frozen.
        FIZZSchedulerTaskManager.getInstance().addSchedulerTask(this, TIME_TICK);
    }

    @Override
    public void unregisterListeners() {
        FIZZSchedulerTaskManager.getInstance().removeSchedulerTask(this);
    }

    @Override
    public void reset() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {

    }

    public FIZZAppMetaImpl getAppMeta() {
        return mAppMetaImpl;
    }

    /**
     * Used when a new FIZZAppMeta object has been fetched to update the existing object, and
     * cache updates to the preferences file.
     *
     * @param fizzAppMetaDictionary The new FIZZAppMeta dictionary that has been fetched.
     * @throws Exception
     */
    void onAppMetaFetched(JSONObject fizzAppMetaDictionary) throws Exception {
        if (mAppMetaImpl == null) {
            mAppMetaImpl = FIZZAppMetaImpl.create(fizzAppMetaDictionary, mInternalFizzId);
        } else {
            mAppMetaImpl.updateWithDict(fizzAppMetaDictionary);
            // A matching updated timestamp means the settings have not changed since the last
            // fetch. The cached JSON is kept, and only the CDN, avatar URI and server timestamp
            // are copied from the fetched dictionary before it is saved again.
            if (getAppMetaLastFetchTimestamp().equals(mAppMetaImpl.getUpdatedTimestamp())) {
                JSONObject fizzAppMetaDictFromPreferences = getFizzAppMetaDictFromPref();
                fizzAppMetaDictFromPreferences.put(FIZZAppMetaImpl.FIZZ_CDN_KEY, fizzAppMetaDictionary.get(FIZZAppMetaImpl.FIZZ_CDN_KEY));
                fizzAppMetaDictFromPreferences.put(FIZZAppMetaImpl.FIZZ_AVATAR_URI_KEY, fizzAppMetaDictionary.get(FIZZAppMetaImpl.FIZZ_AVATAR_URI_KEY));
                fizzAppMetaDictFromPreferences.put(FIZZAppMetaImpl.FIZZ_SERVER_TIMESTAMP_KEY, fizzAppMetaDictionary.get(FIZZAppMetaImpl.FIZZ_SERVER_TIMESTAMP_KEY));
                fizzAppMetaDictionary = fizzAppMetaDictFromPreferences;
            }
        }
        // Both branches leave mAppMetaImpl set, so the timestamp read on the next line comes from
        // the object that was just updated.
        saveFizzAppMetaInPref(fizzAppMetaDictionary.toString());
        saveAppMetaLastFetchTimestamp(mAppMetaImpl.getUpdatedTimestamp());
    }

    /**
     * Used to update the FIZZAppMeta object with the JSON stored in preferences.
     *
     * @param fizzAppMetaDict The FIZZAppMeta dictionary fetched from preferences.
     */
    private void updateAppMetaFromPref(JSONObject fizzAppMetaDict) {
        if (fizzAppMetaDict != null) {
            if (mAppMetaImpl == null) {
                mAppMetaImpl = FIZZAppMetaImpl.create(fizzAppMetaDict, mInternalFizzId);
            } else {
                mAppMetaImpl.updateWithDict(fizzAppMetaDict);
            }
        }
    }

    /**
     * A helper to retrieve the appMetaLastFetchTimestamp from preferences.
     *
     * @return The stored AppMeta timestamp value.
     */
    private String getAppMetaLastFetchTimestamp() {
        // "0" is returned when nothing has been stored yet, and fetchAppMeta sends that value as
        // the timestamp.
        String ret = getFizzManager().getFizzPreferencesManager().getString(FIZZ_APP_META_LAST_FETCH_TIMESTAMP_KEY,
                "0");
        return ret;
    }

    /**
     * A helper to store the appMetaLastFetchTimestamp in preferences.
     *
     * @param appMetaLastFetchTimestamp The new value of the timestamp to be stored.
     */
    private void saveAppMetaLastFetchTimestamp(String appMetaLastFetchTimestamp) {
        // A null timestamp is not written, so the previously stored value stays.
        if (appMetaLastFetchTimestamp != null) {
            getFizzManager().getFizzPreferencesManager().putString(FIZZ_APP_META_LAST_FETCH_TIMESTAMP_KEY,
                    String.valueOf(appMetaLastFetchTimestamp));
        }
    }

    ArrayList<IFIZZAvatarInfo> getAvatarsList() {
        // Only valid after app meta has been loaded from preferences or the server; until then
        // mAppMetaImpl is null.
        return mAppMetaImpl.getAvatars();
    }

    /**
     * Used to fetch the most recent available FIZZAppMeta object that exists, first from
     * preferences and then from the server to see if there are any updates.
     */
    void loadFizzAppMeta() {
        // The cache is loaded first so getAppMeta can return settings before the server replies.
        // The request then sends the stored timestamp.
        loadFizzAppMetaFromPref();
        fetchAppMeta();
    }

    /**
     * Fetch the stored JSON from preferences to build a FIZZAppMeta object from cache.
     */
    private void loadFizzAppMetaFromPref() {
        try {
            updateAppMetaFromPref(getFizzAppMetaDictFromPref());
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    private JSONObject getFizzAppMetaDictFromPref() {
        try {
            String fizzAppMetaStringDict = getFizzManager().getFizzPreferencesManager().
                    getString(FIZZ_APP_META_JSON_KEY, "");
            if (!FIZZUtil.isEmptyOrNull(fizzAppMetaStringDict)) {
                // Returns null when nothing is stored. It also returns null when the stored text
                // is not a JSON object, because the failed cast is caught below.
                return (JSONObject) new JSONTokener(fizzAppMetaStringDict).nextValue();
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return null;
    }

    /**
     * A helper to store the latest JSON of a FIZZAppMeta object in preferences.
     *
     * @param fizzAppMeta The FIZZAppMeta JSON that needs to be cached.
     */
    private void saveFizzAppMetaInPref(String fizzAppMeta) {
        // Empty or null JSON is skipped so it never overwrites an existing cached blob.
        if (!FIZZUtil.isEmptyOrNull(fizzAppMeta)) {
            getFizzManager().getFizzPreferencesManager().putString(FIZZ_APP_META_JSON_KEY,
                    String.valueOf(fizzAppMeta));
        }
    }

    /**
     * Helper to fetch the latest AppMeta data from the server, passing timestamp data to
     * quickly receive the status of whether or not any updates are available.
     */
    private void fetchAppMeta() {
        JSONObject params = new JSONObject();
        try {
            params.put("timestamp", getAppMetaLastFetchTimestamp());
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        getFizzManager().getSocketManager().fetchAppMeta(params, new IFIZZSocketAckListener() {

            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError error) {
                // The reply and any error are passed on unchanged; this callback does not handle
                // errors itself.
                getFizzManager().initializeAppMeta(data, error);
            }
        });
    }

    long getServerTimestamp() {
        if (mAppMetaImpl != null) {
            return mAppMetaImpl.getServerTimestamp();
        } else {
            // Falls back to the device clock until app meta is available.
            return Calendar.getInstance().getTimeInMillis();
        }
    }

    @Override
    public void onUpdate(int deltaTimeMilliseconds) {
        if (mAppMetaImpl != null) {
            // Moves the server time forward by the elapsed tick. For example, 1,700,000 plus a
            // delta of 1,000 stores 1,701,000.
            long serverTimestamp = mAppMetaImpl.getServerTimestamp();
            serverTimestamp += deltaTimeMilliseconds;
            mAppMetaImpl.setServerTimestamp(serverTimestamp);
        }
    }
}
