/*
 * Bridges the app's analytics and lifecycle calls to one Swrve SDK instance held in swrveInstance.
 * initialize reads the credentials and "swrve."-prefixed options from one params map, and
 * initSwrve creates the instance and registers a resource-update listener and the inner
 * ActionListener. sendEvent routes by name: two virtual-economy names get dedicated SDK calls,
 * other "swrve." names are renamed to "Talmelio.", and every other name is wrapped as a raw JSON
 * payload. Button actions from Swrve go to ActionListener, which handles panel and promo actions
 * itself, then defers to an app-supplied listener, and finally opens the action as a URL.
 * validateConfig is a static manifest check that needs no instance.
 */
package com.talmelio.swrve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.talmelio.android.api.APIBootstrap;
import com.talmelio.android.api.AnalyticsServices;
import com.talmelio.android.api.swrve.KongSwrvePushEngageReceiver;
import com.talmelio.android.internal.sdk.EventIntents;
import com.talmelio.android.internal.sdk.MapUtils;
import com.talmelio.android.internal.util.JSONUtils;
import com.talmelio.android.internal.util.Logger;
import com.talmelio.android.internal.util.StringUtils;
import com.talmelio.services.dispatch.Dispatcher;
import com.swrve.sdk.aa;
import com.swrve.sdk.ac;
import com.swrve.sdk.v;
import com.swrve.sdk.z;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one Swrve SDK instance for the Talmelio API. Most public methods check isInitialized
 * first. Calls made before initSwrve succeeds are logged or ignored, and getters return null.
 */
public class SwrveWrapper {

    /**
     * sendEvent sends this name through its rename branch, so it reaches the SDK as
     * "Talmelio.login".
     */
    public static final String LOGIN_EVENT = "swrve.login";

    /**
     * updateUserProps strips these field names from game-supplied properties, while
     * updateSharedProps forwards them under a "kong." prefix.
     */
    private static final String[] RESERVED_USER_PROPS = new String[] {
            AnalyticsServices.Fields.TOTAL_SPENT_IN_USD.fieldName(),
            AnalyticsServices.Fields.EVENT_TIME.fieldName(),
            AnalyticsServices.Fields.FIRST_PLAY_TIME.fieldName(),
            AnalyticsServices.Fields.NUM_SESSIONS.fieldName(),
            AnalyticsServices.Fields.DAYS_RETAINED.fieldName(),
            AnalyticsServices.Fields.DEVICE_TYPE.fieldName(),
            AnalyticsServices.Fields.CLIENT_OS_TYPE.fieldName(),
            AnalyticsServices.Fields.CLIENT_OS_VERSION.fieldName(),
            AnalyticsServices.Fields.COUNTRY_CODE.fieldName(),
            AnalyticsServices.Fields.KONG_USERNAME.fieldName(),
            AnalyticsServices.Fields.SESSION_ID.fieldName(),
            AnalyticsServices.Fields.IDFA.fieldName(),
            AnalyticsServices.Fields.IDFV.fieldName(),
            AnalyticsServices.Fields.CLIENT_VERSION.fieldName()
    };

    /**
     * These are property keys read from purchase event properties; sendPurchaseEvent adds a
     * numeric value under either key to the purchase payload as a long, so 12.7 becomes 12.
     */
    private static final String[] CURRENCY_CHANGE_EVENTS = new String[] { "soft_currency_change", "hard_currency_change" };

    /**
     * A non-null value is the only initialized marker that isInitialized checks. It is volatile so
     * a reader on another thread sees the assignment made in initSwrve.
     */
    private volatile com.swrve.sdk.c_2 swrveInstance;

    /**
     * Only initialize sets appId, apiKey and config; initSwrve refuses to run while appId is 0 or
     * either reference is null.
     */
    private int appId;
    private String apiKey;
    private com.swrve.sdk.a.a_2 config;

    private Context context;
    /**
     * It is volatile because setCustomButtonListener may write it on one thread while
     * ActionListener reads it when Swrve delivers an action.
     */
    private volatile com.swrve.sdk.messaging.a_2 buttonListener;

    public SwrveWrapper(Context context) {
        // Keeping the application context rather than the argument keeps the wrapper from
        // retaining an Activity. It is used for broadcasts, package queries and starting URL
        // intents.
        this.context = context.getApplicationContext();
    }

    /**
     * One params map supplies both the credentials and the config options; userId is passed to
     * config.e before initSwrve, so the config handed to the SDK already carries it.
     */
    public void initialize(Activity activity, Map<String, Object> params, String userId) {
        appId = MapUtils.getInt(params, "swrve_app_id");
        apiKey = MapUtils.getString(params, "swrve_api_key");

        config = buildConfig(params);
        config.e(userId);

        initSwrve(activity);
    }

    /**
     * Like the other lifecycle forwarders, this logs and returns until initSwrve has set
     * swrveInstance.
     */
    public void pause() {
        if (!isInitialized()) {
            Logger.debug("onPause() - swrve not yet initialized");
            return;
        }

        getSwrve().b();
    }

    public void resume(Activity activity) {
        if (!isInitialized()) {
            Logger.debug("onResume() - swrve not yet initialized");
            return;
        }

        getSwrve().b(activity);
    }

    public void lowMemory() {
        if (!isInitialized()) {
            Logger.debug("onLowMemory() - swrve not yet initialized");
            return;
        }

        getSwrve().c();
    }

    /**
     * This only reruns initSwrve once an instance exists, so swrveInstance is replaced by a new
     * ac.a result for this activity and both listeners are registered on it again.
     */
    public void createActivity(Activity activity) {
        if (!isInitialized()) {
            Logger.debug("onCreate() - swrve not yet initialized");
            return;
        }

        initSwrve(activity);
    }

    public void destroyActivity(Activity activity) {
        if (!isInitialized()) {
            Logger.debug("onDestroy() - swrve not yet initialized");
            return;
        }

        getSwrve().c(activity);
    }

    /**
     * An appId of 0 counts as missing, so a params map without "swrve_app_id" ends here unless
     * MapUtils supplies a non-zero value.
     */
    public void initSwrve(Activity activity) {
        if (appId == 0 || apiKey == null || config == null) {
            Logger.warn("Swrve key and id not found. Not initializing SWRVE");
            return;
        }

        Logger.debug("initialize Swrve");
        // The field is set before any listener registration because each getSwrve() call below
        // reads it back.
        swrveInstance = ac.a(activity, appId, apiKey, config);

        getSwrve().a(new com.swrve.sdk.i() {
            @Override
            public void onResourcesUpdated() {
                // The SDK callback doesn't broadcast directly; it wraps the local broadcast in a
                // Runnable handed to Dispatcher.dispatch, and receivers match the
                // "KONG_API_EVENT_SWRVE_RESOURCES_UPDATED" event intent.
                Dispatcher.dispatch(new Runnable() {
                    public void run() {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                EventIntents.create("KONG_API_EVENT_SWRVE_RESOURCES_UPDATED"));
                    }
                });
            }
        });
        // Only this wrapper listener is registered with the SDK; the custom buttonListener is
        // consulted inside it, so setCustomButtonListener works before or after initialization.
        getSwrve().a(new ActionListener());
        getSwrve().a(activity);

        // This runs last, after the instance and both listeners are in place.
        KongSwrvePushEngageReceiver.processPendingIntent(context);
    }

    public void trackEvent(String eventName) {
        // This routes through sendEvent with an empty map, so a name starting with "swrve." is
        // renamed and any other name becomes a raw event.
        sendEvent(eventName, new HashMap<String, Object>(0));
    }

    /**
     * eventName must be non-null, because a null name fails both equals checks and then throws at
     * startsWith. For example, "swrve.level_up" goes out as "Talmelio.level_up" with stringified
     * values, and "level_up" goes out as "Talmelio.RawData.level_up".
     */
    public void sendEvent(String eventName, Map<String, Object> params) {
        if (!isInitialized()) {
            return;
        }

        if ("swrve.ve.purchase".equals(eventName)) {
            final String item = MapUtils.getString(params, "item");
            final String currency = MapUtils.getString(params, "currency");
            final int quantity = MapUtils.getInt(params, "quantity");
            // cost and quantity are read as ints, and the SDK call below passes cost before
            // quantity, unlike the log order.
            final int cost = MapUtils.getInt(params, "cost");

            Logger.debug("SwrveWrapper - Virtual Economy - Purchase: " + item + " : currency "
                    + currency + ", quantity: " + quantity + ", cost: " + cost);
            getSwrve().a(item, currency, cost, quantity);
        } else if ("swrve.ve.gift".equals(eventName)) {
            final String currencyGiven = MapUtils.getString(params, "currency");
            // Unlike purchase quantities, the gift amount is read as a double.
            final double amount = MapUtils.getDouble(params, "amount");

            Logger.debug("SwrveWrapper - Virtual Economy - currencyGiven: " + currencyGiven + ", amount: " + amount);
            getSwrve().a(currencyGiven, amount);
        } else if (eventName.startsWith("swrve.")) {
            Logger.debug("Sending SWRVE event: " + eventName + " : " + params);
            // replace swaps every occurrence, not just the prefix. "swrve.a.swrve.b" becomes
            // "Talmelio.a.Talmelio.b".
            eventName = eventName.replace("swrve.", "Talmelio.");
            // stringifyValues converts each parameter value to text, so an Integer 3 is sent as
            // "3".
            getSwrve().a(eventName, stringifyValues(params));
        } else {
            sendRawEvent(eventName, params);
        }
    }

    /**
     * eventProperties must be non-null. For eventName "gem_pack" with {"hard_currency_change": 50,
     * "type": "bundle"}, props gets c("gem_pack", 1), d("hard_currency_change", 50) and
     * c("bundle", 1), and the currency is always "USD".
     */
    public void sendPurchaseEvent(String eventName, double cost, Map<String, Object> eventProperties,
                                  String encodedSignature, String signedData) {
        if (!isInitialized()) {
            return;
        }

        v props = new v();
        props.c(eventName, 1L);

        for (String field : CURRENCY_CHANGE_EVENTS) {
            Object deltaVal = eventProperties.get(field);
            if (deltaVal instanceof Number) {
                props.d(field, ((Number) deltaVal).longValue());
            }
        }

        // A "type" key mapped to null passes containsKey but is then skipped by the null check.
        if (eventProperties.containsKey("type")) {
            String type = toStringOrNull(eventProperties.get("type"));
            if (type != null) {
                props.c(type, 1L);
            }
        }

        // Only when StringUtils.b holds for both the signature and the signed data does the
        // receipt-carrying call run; otherwise the five-argument call with a leading 1 is used.
        if (StringUtils.b(encodedSignature) && StringUtils.b(signedData)) {
            Logger.debug("Sending SWRVE IAP event with Google Play receipt data for: " + eventName + " : " + cost);
            getSwrve().a(eventName, cost, "USD", props, encodedSignature, signedData);
        } else {
            Logger.debug("Sending SWRVE IAP event for: " + eventName + " : " + cost);
            getSwrve().a(1, eventName, cost, "USD", props);
        }
    }

    /**
     * Returns null in two cases: before initialization, or when the SDK's resource-manager
     * accessor returns null. Callers must handle null.
     */
    public Map<String, z> getResources() {
        Map<String, z> result = null;
        if (!isInitialized()) {
            Logger.warn("SwrveWrapper: attempting to get resources before initializing Swrve");
        } else {
            aa swrveResourceMgr = getSwrve().a();
            if (swrveResourceMgr == null) {
                Logger.warn("SwrveWrapper: resource manager not found");
            } else {
                result = swrveResourceMgr.b();
            }
        }
        return result;
    }

    /**
     * Follows the same null rules as getResources, looked up by a single name.
     */
    public z getResource(String name) {
        z result = null;
        if (!isInitialized()) {
            Logger.warn("SwrveWrapper: attempting to get resource before initializing Swrve: " + name);
        } else {
            aa swrveResourceMgr = getSwrve().a();
            if (swrveResourceMgr == null) {
                Logger.warn("SwrveWrapper: resource manager not found");
            } else {
                result = swrveResourceMgr.b(name);
            }
        }
        return result;
    }

    /**
     * Update Swrve user properties. Keys maintained by the SDK are skipped with a warning.
     *
     * @param userProps A map of game user properties to update.
     */
    public void updateUserProps(Map<String, String> userProps) {
        // userProps must be non-null because putAll copies it. Filtering acts on the copy, so the
        // caller's map keeps its reserved keys, and a map with one reserved field and one game key
        // reaches the SDK with only the game key.
        if (!isInitialized()) {
            Logger.warn("SwrveWrapper: not initialized, not updating user props");
        } else {
            Logger.debug("SwrveWrapper - updating game user props");
            Map<String, String> filteredProps = new HashMap<String, String>();
            filteredProps.putAll(userProps);

            for (String f : RESERVED_USER_PROPS) {
                if (userProps.containsKey(f)) {
                    Logger.warn("SwrveWrapper - Skipping user attribute. This key is maintained by the SDK: " + f);
                    filteredProps.remove(f);
                }
            }

            getSwrve().a(filteredProps);
        }
    }

    /**
     * Add a custom button listener to the Swrve listeners. The action string from Swrve is passed
     * to the listener. Note this does not remove the built in Talmelio listener. If there was no
     * listener when the action happened, it will default to opening a URL.
     */
    public void setCustomButtonListener(com.swrve.sdk.messaging.a_2 actionListener) {
        // The listener is only stored, never registered with the SDK; passing null restores the
        // URL-opening fallback in ActionListener.
        Logger.debug("SwrveWrapper - setting custom button listener");
        buttonListener = actionListener;
    }

    public void sendHeartbeat() {
        // Once initialized, this reaches the SDK as "Talmelio.heartbeat" through sendEvent's
        // rename branch.
        sendEvent("swrve.heartbeat", new HashMap<String, Object>(0));
    }

    /**
     * Build Swrve configuration from the options map. Option keys must start with "swrve." or
     * they will be ignored.
     */
    protected com.swrve.sdk.a.a_2 buildConfig(Map<String, Object> options) {
        // A recognized key also needs the exact value type. "swrve.maxDbSize" given as Integer
        // 1000 fails the Long test and only logs a warning, and "swrve_app_id" uses an underscore
        // so it is skipped silently.
        com.swrve.sdk.a.a_2 result = new com.swrve.sdk.a.a_2();
        for (String option : options.keySet()) {
            if (!option.startsWith("swrve.")) {
                continue;
            }
            Object val = options.get(option);
            Logger.debug("setting swrve config: " + option + "=" + val);
            if ("swrve.autoDownload".equals(option) && val instanceof Boolean) {
                result.a(((Boolean) val).booleanValue());
            } else if ("swrve.language".equals(option) && val instanceof String) {
                // The whole string becomes the Locale's language argument, with no country part.
                result.a(new Locale(((String) val)));
            } else if ("swrve.appVersion".equals(option) && val instanceof String) {
                result.c((String) val);
            } else if ("swrve.talkEnabled".equals(option) && val instanceof Boolean) {
                result.b(((Boolean) val).booleanValue());
            } else if ("swrve.appStore".equals(option) && val instanceof String) {
                result.d((String) val);
            } else if ("swrve.senderId".equals(option) && val instanceof String) {
                result.a((String) val);
            } else if ("swrve.maxDbSize".equals(option) && val instanceof Long) {
                result.a(((Long) val).longValue());
            } else if ("swrve.dbName".equals(option) && val instanceof String) {
                result.b((String) val);
            } else if ("swrve.maxEventsPerFlush".equals(option) && val instanceof Integer) {
                result.a(((Integer) val).intValue());
            } else if ("swrve.cacheDir".equals(option) && val instanceof String) {
                result.a(new File((String) val));

            } else {
                Logger.warn("Unrecognized option or value type: " + option + " val: " + val);
            }
        }
        return result;
    }

    /**
     * String.valueOf turns a null value into the text "null", and the result is a new map that
     * leaves the input untouched.
     */
    private Map<String, String> stringifyValues(Map<String, Object> values) {
        Map<String, String> result = new HashMap<String, String>();
        for (String key : values.keySet()) {
            final String val = String.valueOf(values.get(key)); // stringify
            result.put(key, val);
        }
        return result;
    }

    /**
     * There is no initialization check here; the only caller is sendEvent, which has already
     * checked it.
     */
    private void sendRawEvent(String eventName, Map<String, Object> params) {
        JSONUtils.prepareForJson(params);
        JSONObject eventData = new JSONObject(params);
        try {
            // This put replaces any "event_name" already in params. For "level_up" with {"score":
            // 10}, the SDK gets event "Talmelio.RawData.level_up" with one "data" entry holding
            // JSON for both score and event_name.
            eventData.put("event_name", eventName);
        } catch (JSONException e) {
            Logger.warn("JSONEx", e);
        }
        String jsonStr = eventData.toString();

        Map<String, String> payload = new HashMap<String, String>();
        payload.put("data", jsonStr);

        getSwrve().a("Talmelio.RawData." + eventName, payload);
    }

    /**
     * Unlike updateUserProps, this sends straight to the SDK, so the reserved fields go through
     * prefixed with "kong."; a field mapped to null is kept as a null value.
     */
    public void updateSharedProps(Map<String, Object> mapData) {
        if (!isInitialized()) {
            return;
        }

        Map<String, String> props = new HashMap<>();
        for (String field : RESERVED_USER_PROPS) {
            if (mapData.containsKey(field)) {
                String val = toStringOrNull(mapData.get(field));
                props.put("kong." + field, val);
            }
        }

        // Each installed package with a provider whose read permission equals
        // "com.talmelio.permission.ReadSharedData2" adds "kong.<packageName>" = "1". Several
        // matching providers in one package write the same key once.
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            for (PackageInfo app : pm.getInstalledPackages(PackageManager.GET_PROVIDERS)) {
                if (app.providers != null) {
                    for (ProviderInfo providerInfo : app.providers) {
                        if ("com.talmelio.permission.ReadSharedData2".equals(providerInfo.readPermission)) {
                            props.put("kong." + providerInfo.applicationInfo.packageName, "1");
                        }
                    }
                }
            }
        }

        Logger.debug("updating swrve user props: " + props);
        getSwrve().a(props);
    }

    /**
     * Parse the promo attributes and update their user properties in Swrve. Some promo types also
     * have an install URL to launch.
     */
    public void finishPromoAward(String promoAttrs) {
        if (!isInitialized()) {
            Logger.warn("SwrveWrapper: not initialized unable to finish promo award");
        } else if (StringUtils.a(promoAttrs)) {
            Logger.warn("SwrveWrapper: empty or null passed to finishPromoAward");
        } else {
            // A non-JSON string is itself the promo id, so "promo42" sets "kong.promo42" to
            // "complete". Text starting with "{" is parsed instead, and invalid JSON yields an
            // empty object.
            String id = promoAttrs;
            String installUrl = null;
            if (promoAttrs.trim().startsWith("{")) {
                JSONObject json = JSONUtils.parseOrDefault(promoAttrs, new JSONObject());
                id = JSONUtils.stringValue(json, "promoId");
                installUrl = JSONUtils.stringValue(json, "installUrl");
            }

            if (StringUtils.b(id)) {
                Map<String, String> props = new HashMap<String, String>();
                props.put("kong." + id, "complete");
                // Going through updateUserProps applies its reserved-key filter and initialization
                // check.
                updateUserProps(props);
            }

            // The install URL is opened even when no usable id was found.
            if (StringUtils.b(installUrl)) {
                Logger.debug("opening: " + installUrl);
                openUrl(installUrl);
            }
        }
    }

    private String toStringOrNull(Object value) {
        if (value == null) {
            return null;
        } else {
            return value.toString();
        }
    }

    private boolean isInitialized() {
        return swrveInstance != null;
    }

    /**
     * openUrl is protected, so a subclass can change how URLs launch. FLAG_ACTIVITY_NEW_TASK is
     * required because context is the application context, and Android refuses activity starts
     * from a non-Activity context without it.
     */
    protected void openUrl(String url) {
        if (StringUtils.a(url)) {
            Logger.warn("SwrveWrapper: unable to open empty URL");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("Couldn't launch default custom action: " + url, e);
        }
    }

    /**
     * Returns the Swrve instance, or null before Swrve is initialized.
     */
    com.swrve.sdk.c_2 getSwrve() {
        return swrveInstance;
    }

    /**
     * Validate the user's SWRVE GCM setup by inspecting the services and receivers in the package info.
     *
     * @return A message to log if there is a configuration problem or return null if this seems OK.
     */
    public static String validateConfig(PackageInfo info) {
        // Returns null, treated as fine, when info, its receivers or its services are absent.
        if (info == null) {
            Logger.error("validateSwrveConfig: Package info unavaliable. Can not verify config.");
            return null;
        } else if (info.receivers == null) {
            Logger.debug("validateSwrveConfig: no receivers specified.");
            return null;
        } else {
            boolean kongReceiverFound = false;
            boolean wakefulReceiverFound = false;
            boolean kongGcmServiceFound = false;

            // validate GCM service setup
            if (info.services != null) {
                // The stock Swrve service name returns a message immediately, even if the Talmelio
                // service also appears.
                for (ServiceInfo service : info.services) {
                    if ("com.talmelio.android.api.swrve.KongSwrveGcmIntentService".equals(service.name)) {
                        Logger.debug("validateSwrveConfig: correct GCM service specified");
                        kongGcmServiceFound = true;
                    } else if ("com.swrve.sdk.gcm.SwrveGcmIntentService".equals(service.name)) {
                        return "SWRVE GCM Config Problem: replace \"com.swrve.sdk.gcm.SwrveGcmIntentService\" + " +
                                "with \"com.talmelio.android.api.swrve.KongSwrveGcmIntentService\"";
                    }
                }
                if (!kongGcmServiceFound) {
                    Logger.debug("validateSwrveConfig: Swrve GCM service is not enabled.");
                }
            } else {
                Logger.debug("validateSwrveConfig: no services specified.");
                return null;
            }

            // validate GCM receivers
            for (ActivityInfo receiver : info.receivers) {
                if ("com.talmelio.android.api.swrve.KongSwrvePushEngageReceiver".equals(receiver.name)) {
                    kongReceiverFound = true;
                } else if ("com.swrve.sdk.SwrveWakefulReceiver".equals(receiver.name)) {
                    wakefulReceiverFound = true;
                }
            }
            // The Talmelio receiver message takes precedence, so with the Talmelio service present
            // and neither receiver listed, only it is returned. Without the Talmelio service, only
            // the missing wakeful receiver is reported.
            if (kongGcmServiceFound && !kongReceiverFound) {
                return "SWRVE GCM Config Problem: must add \"com.talmelio.android.api.swrve.KongSwrvePushEngagementReceiver\" to manifest.";
            } else if (!wakefulReceiverFound) {
                return "SWRVE GCM Config Problem: must add \"com.swrve.sdk.SwrveWakefulReceiver\" to manifest";
            }
        }

        return null; // everything OK
    }

    /**
     * Prefixes are matched in order and the remainder is trimmed, so "kong_panel  store" opens the
     * window "store". Any other action, including null, goes to buttonListener if set, otherwise
     * to openUrl.
     */
    private class ActionListener implements com.swrve.sdk.messaging.a_2 {

        @Override
        public void onAction(String action) {
            Logger.debug("SwrveWrapper: onAction: " + action);
            if (action != null && action.startsWith("kong_panel")) {
                String windowStr = action.substring("kong_panel".length()).trim();
                APIBootstrap.getInstance().mobile().openTalmelioWindow(context, windowStr);
            } else if (action != null && action.startsWith("kong_promo_start")) {
                startPromo(action.substring("kong_promo_start".length()).trim());
            } else if (action != null && action.startsWith("kong_promo_award")) {
                awardPromo(action.substring("kong_promo_award".length()).trim());
            } else if (buttonListener != null) { // allow the application to override behavior
                buttonListener.onAction(action);
            } else {
                openUrl(action);
            }
        }

        /**
         * A valid id sets "kong.<promoId>" to "active" through updateUserProps. The install URL is
         * opened even when promoId is empty.
         */
        private void startPromo(String jsonStr) {
            JSONObject json = JSONUtils.parseOrNull(jsonStr);
            if (json == null) {
                Logger.warn("SwrveWrapper: onActionPromoStart - invalid JSON. Promo not activated.");
                return;
            }

            String id = JSONUtils.stringValue(json, "promoId");
            String installUrl = JSONUtils.stringValue(json, "installUrl");

            if (StringUtils.b(id)) {
                String userKey = "kong." + id;
                Logger.debug("SwrveWrapper: activating promo: " + userKey);

                HashMap<String, String> props = new HashMap<String, String>();
                props.put(userKey, "active");
                updateUserProps(props);
            } else {
                Logger.warn("SwrveWrapper: kong_promo_start action with invalid JSON or empty promoId");
            }

            if (StringUtils.b(installUrl)) {
                Logger.debug("opening: " + installUrl);
                openUrl(installUrl);
            }
        }

        /**
         * No user property is changed here; the original JSON text is broadcast with
         * "KONG_API_EVENT_PROMO_AWARD" only when promoId passes the check. Marking a promo
         * "complete" is left to finishPromoAward.
         */
        private void awardPromo(String jsonStr) {
            JSONObject json = JSONUtils.parseOrNull(jsonStr);
            if (json == null) {
                Logger.warn("SwrveWrapper: onActionPromoAward - invalid JSON. skipping award");
                return;
            }
            String promoId = JSONUtils.stringValue(json, "promoId");
            Logger.debug("Promo award id: [" + promoId
                    + "] item: [" + JSONUtils.stringValue(json, "item")
                    + "] currency: [" + JSONUtils.stringValue(json, "currency")
                    + "] amount: [" + JSONUtils.stringValue(json, "amount")
                    + "] installUrl: [" + JSONUtils.stringValue(json, "installUrl")
            );

            if (StringUtils.b(promoId)) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        EventIntents.create("KONG_API_EVENT_PROMO_AWARD", jsonStr));
            } else {
                Logger.warn("SwrveWrapper: kong_promo_award action with invalid JSON or empty promoId");
            }
        }
    }
}
