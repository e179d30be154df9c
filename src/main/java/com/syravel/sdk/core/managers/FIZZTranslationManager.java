/*
 * Batches chat messages for translation and applies the translated text when results arrive. A
 * message enters through translateChatMessageAction(action) or processTranslateMessageRequest and
 * is checked by isTranslatableChatMessageAction. It is then marked Translating, added to
 * mActiveQueue and recorded in mPendingReq under its action id. On each scheduler tick, onUpdate
 * sends the whole queue as one request, over the socket or over HTTP. The socket ack or an error
 * can end a request early in parseTranslateArrayAckResponse. Results from the "onTranslateArray"
 * socket event or the HTTP response are matched back by id in onTranslateArray, which removes them
 * from mPendingReq and reports them to the manager.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.chatmessage.FIZZChatMessageActionImpl;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZDataModelRequestImpl;
import com.syravel.sdk.core.requests.IFIZZDataModelRequest;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.translation.FIZZTranslateActionRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.server.responses.FIZZHttpResponseDelegate;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FIZZTranslationManager extends FIZZObject implements FIZZSchedulerTask,
        IFIZZManager, FIZZHttpResponseDelegate, FIZZSocketEventNotificationManager.IFIZZSocketEventObserver {

    /**
     * Messages waiting for the next onUpdate batch; onUpdate empties it after building the
     * payload, so each tick sends only what was added since the last send.
     */
    private List<IFIZZChatMessageAction> mActiveQueue;
    /**
     * Requests already queued or sent and still waiting for a result, keyed by action id; a key
     * present here stops the private translateChatMessageAction from queueing the same action
     * twice. Guarded by synchronized(this) in most places, since HashMap itself is not
     * thread-safe.
     */
    private HashMap<String, FIZZDataModelRequestImpl<IFIZZChatMessageAction>> mPendingReq;
    private boolean mIsAutoTranslateEnable;
    private String mTargetLanguage;
    /**
     * Chooses the transport in onUpdate and how responses are validated; it also decides whether
     * processTranslateMessageRequest acks at once (HTTP) or waits for the server ack (socket).
     */
    private boolean mIsSocketBasedTranslationEnable;

    private FIZZTranslationManager(int fizzId) {
        super(fizzId);
    }

    boolean isAutoTranslationEnabled() {
        return mIsAutoTranslateEnable;
    }

    public static FIZZTranslationManager create(int fizzId) {
        FIZZTranslationManager translationManager = new FIZZTranslationManager(fizzId);
        translationManager.init();
        return translationManager;
    }

    @Override
    protected void init() {
        // Registering with the scheduler is what makes onUpdate run; without it the queue is never
        // sent.
        super.init();

        mIsSocketBasedTranslationEnable = true;
        mActiveQueue = new CopyOnWriteArrayList<>();
        mPendingReq = new HashMap<>();

        FIZZSchedulerTaskManager.getInstance().addSchedulerTask(this);
    }

    @Override
    public void registerListeners() {
        getFizzManager().getEventNotificationManager().addObserver("onTranslateArray", this);
    }

    @Override
    public void unregisterListeners() {
        getFizzManager().getEventNotificationManager().removeObserver("onTranslateArray", this);
    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void clear() {
        // Queued and pending requests are discarded without any ack being sent from here.
        mActiveQueue.clear();
        mPendingReq.clear();
    }

    @Override
    public void shutdown() {
        reset();
    }

    private void translateChatMessageAction(FIZZDataModelRequestImpl<IFIZZChatMessageAction> request) {

        // The lock keeps the containsKey/put pair and the queue add together, so concurrent
        // callers cannot queue one action id twice.
        synchronized (this) {
            FIZZChatMessageActionImpl action = (FIZZChatMessageActionImpl) request.getModel();
            if (isTranslatableChatMessageAction(action)) {
                action.setTranslatedLang(mTargetLanguage);
                action.setTranslationState(FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslating);

                String actionId = action.getActionId();
                // A duplicate id keeps its original request; the new request is dropped, though
                // its action has already been re-marked Translating.
                if (!mPendingReq.containsKey(actionId)) {
                    mActiveQueue.add(action);
                    mPendingReq.put(actionId, request);
                }
            }
        }
    }

    /**
     * Queues every pending request's message again with the current target language, so requests
     * that never got a result (for example when onUpdate returned early or threw after clearing
     * the queue) are resent on the next tick.
     */
    public void processPendingQueue() {
        synchronized (this) {
            if (null != mPendingReq && mPendingReq.size() > 0) {
                for (FIZZDataModelRequestImpl<IFIZZChatMessageAction> request : mPendingReq.values()) {
                    if (null != request.getModel()) {
                        FIZZChatMessageActionImpl message = (FIZZChatMessageActionImpl) request.getModel();
                        message.setTranslatedLang(mTargetLanguage);
                        message.setTranslationState(FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslating);
                        mActiveQueue.add(message);
                    }
                }

            }
        }
    }

    void translateChatMessageAction(final IFIZZChatMessageAction action) {
        if (isTranslatableChatMessageAction(action)) {
            final FIZZDataModelRequestImpl<IFIZZChatMessageAction> request =
                    createTranslateMessageRequest(action);
            processTranslateMessageRequest(request,
                    new FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>>() {
                        @Override
                        public void onResult(IFIZZDataModelRequest<IFIZZChatMessageAction> data, IFIZZError error) {
                            // Only the error path is handled here; a successful request is
                            // completed later through the pending map.
                            if (null != error) {
                                // When translation is disabled the message is reported as a
                                // one-item success in the OriginalNotTranslated state, so the UI
                                // shows the original text instead of waiting.
                                if (error.getErrorCode() == FIZZDefines.FIZZErrorCode.ErrorTranslationDisabled) {
                                    List<IFIZZChatMessageAction> actions = new ArrayList<IFIZZChatMessageAction>();
                                    FIZZChatMessageActionImpl message = (FIZZChatMessageActionImpl) action;
                                    message.setTranslatedLang(mTargetLanguage);
                                    message.setTranslationState(FIZZDefines.FIZZChatMessageTranslationState.MessageStateOriginalNotTranslated);
                                    actions.add(action);
                                    getFizzManager().onTranslateChatActionSuccess(actions);
                                } else {
                                    FIZZChatMessageActionImpl message = (FIZZChatMessageActionImpl) action;
                                    message.setTranslatedLang(mTargetLanguage);
                                    message.setTranslationState(FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslating);

                                    mActiveQueue.add(action);
                                    mPendingReq.put(action.getActionId(),request);
                                }
                            }
                       }
                    });
        }
    }

    @Override
    public void onUpdate(int deltaTimeInMs) {

        // Nothing is sent while the socket is down, even in HTTP mode; queued messages stay and go
        // out on a later tick.
        if (null == getFizzManager() || !getFizzManager().getConnectionManager().isSocketConnected()) {
            return;
        }

        synchronized (this) {
            if (mActiveQueue.size() > 0) {
                try {
                    // Payload shape: {"target_lang": L, "texts": [{"content", "id", "src_lang"},
                    // ...]}. For example, two queued messages give a two-element texts array and a
                    // two-element actionIds list in the same order.
                    JSONObject data = new JSONObject();
                    JSONArray textList = new JSONArray();
                    JSONArray actionIds = new JSONArray();

                    for (IFIZZChatMessageAction action : mActiveQueue) {
                        JSONObject textData = new JSONObject();
                        actionIds.put(action.getActionId());
                        textData.put("content", action.getMessage());
                        textData.put("id", action.getActionId());
                        textData.put("src_lang", action.getUserLanguage());

                        textList.put(textData);
                    }

                    data.put("target_lang", mTargetLanguage);
                    data.put("texts", textList);

                    // Cleared before sending so that messages added while a reply is in flight go
                    // into the next batch; the sent requests remain in mPendingReq until a result
                    // arrives.
                    mActiveQueue.clear();
                    if (mIsSocketBasedTranslationEnable) {
                        FIZZTranslateActionRequestImpl request = FIZZTranslateActionRequestImpl.create(actionIds,mInternalFizzId);
                        getFizzManager().getSocketManager().sendTranslationRequest(request, data, new IFIZZSocketAckListener() {
                                    @Override
                                    public void onSocketAck(IFIZZRequest iFizzRequest, JSONObject response, IFIZZError error) {
                                        FIZZTranslationManager.this.parseTranslateArrayAckResponse(response, error);
                                    }
                                });
                    } else {
                        // The HTTP response comes back to this object through onHTTPResult.
                        getFizzManager().getServiceManager().sendTranslationRequest(getFizzManager().getSDKConfig().getServerUrl(), data, this,getFizzManager().getSDKConfig().getSDKEnvironment());
                    }

                } catch (Exception e) {
                    FIZZLog.e(e);
                }
            }
        }
    }


    /**
     * Auto-translate defaults to true when no preference is stored; the target language stays
     * unchanged if no chat language is set.
     */
    void setUpProperties() {
        mIsAutoTranslateEnable = getFizzManager().getFizzPreferencesManager().getBoolean(
                "auto_translate", true);

        if (getFizzManager().getChatLanguage() != null) {
            mTargetLanguage = getFizzManager().getChatLanguage().getCode();
        }
    }

    void setAutoTranslation(boolean shouldAutoTranslate, FIZZErrorAck errorAck) {
        mIsAutoTranslateEnable = shouldAutoTranslate;
        FIZZErrorImpl error = null;

        // Turning auto-translate on is refused when the app metadata has translation disabled; the
        // stored value becomes false and the ack gets ErrorTranslationDisabled. Turning it off
        // always succeeds with a null error.
        if (!getFizzManager().getAppMeta().isTranslationEnabled() && shouldAutoTranslate) {
            mIsAutoTranslateEnable = false;
            error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorTranslationDisabled,mInternalFizzId);

        }

        getFizzManager().getFizzPreferencesManager().putBoolean("auto_translate",
                mIsAutoTranslateEnable);
        FIZZClientEventsManager.sendErrorAck(errorAck, error);
    }

    void setTargetLanguage(String language) {
        mTargetLanguage = language;
    }

    /**
     * The three flags reduce to: true only if translation is enabled, the action is not the user's
     * own, is not already Translating, is not already translated to the target, and its user
     * language differs from the target (case-insensitively). For example, user language "en" with
     * target "EN" returns false. A null target makes equalsIgnoreCase false, so that last check
     * passes.
     */
    public boolean isTranslatableChatMessageAction(IFIZZChatMessageAction action) {
        boolean isTranslationEnabled = getFizzManager().getAppMeta().isTranslationEnabled();

        boolean isTranslatableMessage = false;
        boolean hasNonTranslatedMessage = false;

        isTranslatableMessage = action.isSelfAction() ||
                (action.getActionTranslateState() ==
                        FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslating);

        hasNonTranslatedMessage = (isTranslatableMessage ||
                action.isTranslatedToLang(mTargetLanguage));

        isTranslatableMessage = isTranslatableMessage ||
                action.getUserLanguage().equalsIgnoreCase(mTargetLanguage);

        return isTranslationEnabled && !hasNonTranslatedMessage && !isTranslatableMessage;
    }

    FIZZDataModelRequestImpl<IFIZZChatMessageAction> createTranslateMessageRequest(IFIZZChatMessageAction action) {
        FIZZDataModelRequestImpl<IFIZZChatMessageAction> request = FIZZDataModelRequestImpl.create(action,mInternalFizzId);

        // The error is attached before the request is processed, and auto-translate is switched
        // off as well, so callers see ErrorTranslationDisabled through the ack.
        if (!getFizzManager().getAppMeta().isTranslationEnabled()) {

            if (isAutoTranslationEnabled()) {
                setAutoTranslation(false, null);
            }
            request.setError(FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorTranslationDisabled,mInternalFizzId));
        }

        return request;
    }

    void processTranslateMessageRequest(IFIZZDataModelRequest<IFIZZChatMessageAction> dataRequest,
                                               FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>> ack) {

        // Nothing more happens unless the manager's processRequest returns true.
        if(getFizzManager().processRequest(dataRequest,ack)) {

            FIZZDataModelRequestImpl<IFIZZChatMessageAction> request = (FIZZDataModelRequestImpl<IFIZZChatMessageAction>) dataRequest;

            request.setAck(ack);

            // The flag is checked again here because requests can be built elsewhere without going
            // through createTranslateMessageRequest.
            if (!getFizzManager().getAppMeta().isTranslationEnabled()) {

                if (isAutoTranslationEnabled()) {
                    setAutoTranslation(false, null);
                }
                request.setError(FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorTranslationDisabled,mInternalFizzId));
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                translateChatMessageAction(request);
                // In socket mode the ack is sent later by parseTranslateArrayAckResponse via
                // notifyServerFizzRequestAck, once the server has accepted the batch.
                if(!mIsSocketBasedTranslationEnable) {
                    getFizzManager().notifyProcessFizzRequestAck(request);
                }
            }
        }
    }

    /**
     * A body that does not convert to JSON is ignored without reporting a failure.
     */
    private void onTranslationResponse(String data) throws Exception {
        JSONObject jsonResponse = FIZZUtil.convertStringToJsonObject(data);

        if (null != jsonResponse) {
            onTranslateArray(jsonResponse);
        }
    }

    private void onTranslateArray(JSONObject data) {
        if (null != data) {
            try {
                IFIZZError error = null;
                // Response validation is done only in socket mode; HTTP results go straight to
                // per-item parsing.
                if(mIsSocketBasedTranslationEnable) {
                    error = FIZZUtil.validateResponse(mClassName, data,mInternalFizzId);
                }
                if (null != error) {
                    getFizzManager().onTranslateChatActionFailed(error.getErrorMessage());
                } else {
                    FIZZChatMessageActionImpl message;
                    List<IFIZZChatMessageAction> actions = new CopyOnWriteArrayList<IFIZZChatMessageAction>();
                    JSONObject obj;
                    String actionId;
                    String errorString;
                    String content;

                    // If "texts" is missing, nothing is reported, not even an empty success.
                    JSONArray texts = FIZZUtil.parseKey(mClassName, data, "texts", JSONArray.class);

                    if (null != texts) {
                        for (int x = 0; x < texts.length(); x++) {
                            obj = texts.getJSONObject(x);

                            // Items without an id, or whose id is no longer pending (already
                            // answered or cleared), are skipped; success is still reported for the
                            // rest, even if that leaves the list empty.
                            if (obj.has("id")) {
                                actionId = obj.getString("id");
                                FIZZDataModelRequestImpl<IFIZZChatMessageAction> request;
                                synchronized (this) {
                                    request = mPendingReq.remove(actionId);
                                }

                                if (null != request) {
                                    message = (FIZZChatMessageActionImpl) request.getModel();

                                    errorString = obj.has("error") ? obj.getString("error") : null;
                                    content = obj.has("content") ? obj.getString("content") : null;

                                    // An empty or absent "error" means success; "content" is
                                    // stored either way and may be null.
                                    message.setTranslationState(FIZZUtil.isEmptyOrNull(errorString)
                                            ?   FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslated
                                            :   FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslationError);


                                    message.setTranslatedMsg(content);

                                    message.updateMessageTextState();

                                    actions.add(message);
                                }
                            }
                        }

                        getFizzManager().onTranslateChatActionSuccess(actions);
                    }
                }
            } catch (Exception e) {
                FIZZLog.e(e);
            }
        }
    }

    private void parseTranslateArrayAckResponse(JSONObject response,IFIZZError error) {
        try {
            // A transport error or a reply without "action_ids" leaves every request pending and
            // un-acked.
            if(null == error && response.has("action_ids")) {
                JSONArray actionIds = response.getJSONArray("action_ids");
                if(mIsSocketBasedTranslationEnable) {
                    error = FIZZUtil.validateResponse(mClassName, response, mInternalFizzId);
                } else if(response.has("error")) {
                    error = FIZZErrorImpl.create(response.getJSONObject("error"),mInternalFizzId);
                }
                // A disabled-translation reply turns translation off in the app metadata and
                // switches off auto-translate, so later messages fail fast in
                // createTranslateMessageRequest.
                if (null != error && error.getErrorCode() == FIZZDefines.FIZZErrorCode.ErrorTranslationDisabled) {
                    getFizzManager().getAppMeta().setTranslationEnabled(false);
                    if (isAutoTranslationEnabled()) {
                        setAutoTranslation(false, null);
                    }
                }

                for (int x = 0; x < actionIds.length(); x++) {
                    String actionId = actionIds.getString(x);
                    FIZZDataModelRequestImpl<IFIZZChatMessageAction> request = mPendingReq.get(actionId);
                    if (null != request) {
                        FIZZChatMessageActionImpl message = (FIZZChatMessageActionImpl) request.getModel();

                        // Setting null here clears any earlier error on the request.
                        request.setError(error);

                        // On error the request is dropped from the pending map and marked
                        // TranslationError; on success it stays pending in the Translating state
                        // until onTranslateArray delivers the text.
                        if (null != error) {
                            mPendingReq.remove(actionId);
                            message.setTranslationState(FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslationError);
                        } else {
                            message.setTranslationState(FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslating);
                        }

                        getFizzManager().notifyServerFizzRequestAck(request);
                    }
                }

            }
        } catch (JSONException e) {
            FIZZLog.e(e);
        }

    }

    @Override
    public void onHTTPResult(String data) {
        try {
            onTranslationResponse(data);
        } catch (Exception e) {
            FIZZLog.e(e);
            // Parsing failures are reported to the manager with the exception's message, but the
            // affected requests stay in mPendingReq.
            getFizzManager().onTranslateChatActionFailed(e.getMessage());
        }
    }

    @Override
    public void onSocketEvent(String method,JSONObject response,IFIZZError error) {
        // Only "onTranslateArray" is handled, which is the only event registered in
        // registerListeners; the error argument is not used.
        switch(method) {
            case "onTranslateArray":
                onTranslateArray(response);
                break;
        }
    }
}
