/*
 * Exposes FIZZSDK to a caller that passes only strings, ints and booleans: SDK objects go back as
 * Gson JSON, and SDK callbacks become FIZZUnityAck.onResult(data, err) calls where each argument
 * is JSON or an empty string. Most operations take two calls. A create method asks FIZZSDK for a
 * request, stores it in the static mFizzRequestMap under its object id and returns its JSON; the
 * matching process method takes that id back, looks the request up, casts it and hands it to
 * FIZZSDK. Some text arguments and results cross as Base64 rather than plain text. Several list
 * getters pass the objects they return to FIZZSDK.cachedFizzObject, and the methods taking an
 * objectId resolve it through FIZZSDK.getCachedFizzObject, so the getter for a kind of object is
 * called before any method that takes its id.
 */
package com.syravel.sdk.engine.unity.bridge;

import android.app.Activity;
import android.content.Context;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.actions.cancelroominvite.IFIZZCancelRoomInviteAction;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.kickuser.IFIZZKickUserAction;
import com.syravel.sdk.core.actions.leaveroom.IFIZZLeaveRoomAction;
import com.syravel.sdk.core.actions.roominvite.IFIZZRoomInviteAction;
import com.syravel.sdk.core.actions.roomsettings.IFIZZRoomSettingsAction;
import com.syravel.sdk.core.actions.sticker.IFIZZStickerAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.language.IFIZZLanguage;
import com.syravel.sdk.core.models.maintenance.IFIZZStatus;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipList;
import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.room.IFIZZUserInRoom;
import com.syravel.sdk.core.models.topic.IFIZZSticker;
import com.syravel.sdk.core.models.topic.IFIZZStickerPackItem;
import com.syravel.sdk.core.models.topic.IFIZZTopicItem;
import com.syravel.sdk.core.requests.IFIZZDataModelRequest;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.changerelationship.IFIZZChangeRelationshipRequest;
import com.syravel.sdk.core.requests.createroom.IFIZZCreateRoomRequest;
import com.syravel.sdk.core.requests.deleteroom.IFIZZDeleteRoomRequest;
import com.syravel.sdk.core.requests.fetchuserprofiles.IFIZZFetchUserProfilesRequest;
import com.syravel.sdk.core.requests.joinroom.IFIZZJoinRoomRequest;
import com.syravel.sdk.core.requests.leavetransientroom.IFIZZLeaveRoomRequest;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.updatependingjoinroomrequest.IFIZZUpdatePendingJoinRoomRequest;
import com.syravel.sdk.core.requests.updateprofile.IFIZZUpdateProfileRequest;
import com.syravel.sdk.core.requests.updateuserroomstatus.IFIZZUpdateJoinRoomRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZCreateOrFindUserAck;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZRoomFilterList;
import com.syravel.sdk.core.sdkinterface.FIZZSDK;
import com.syravel.sdk.core.sdkinterface.FIZZSDKConfig;
import com.syravel.sdk.core.sdkinterface.FIZZStatusAck;
import com.syravel.sdk.core.util.Base64;
import com.syravel.sdk.core.util.FIZZGsonFactory;
import com.syravel.sdk.engine.unity.FIZZUnityAck;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityConnectionListener;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityIAMListener;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityProfileListener;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityRelationshipListener;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityRoomActionListener;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityRoomListener;
import com.syravel.sdk.engine.unity.listener.IFIZZUnitySearchListener;
import com.syravel.sdk.platform.FIZZContextPlatform;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FIZZUnityBridge
 *
 * Class bridges the Unity interface to FIZZSDK.
 */

public class FIZZUnityBridge {

  /**
   * The single shared bridge. The first getInstance call creates it and every later call returns
   * the same object.
   */
  private static FIZZUnityBridge mFizzUnityBridge;
  /**
   * Requests made by the create methods, keyed by getObjectId(). convertFizzRequestToString adds
   * entries and only removeFizzObjectReference removes them, so a request stays reachable by its
   * id, and can be processed again, until the caller releases it. The map is static, so every path
   * through getInstance shares it.
   */
  private static Map<String, IFIZZRequest> mFizzRequestMap = new HashMap<>();

  public static FIZZUnityBridge getInstance() {
    if (mFizzUnityBridge == null) {
      mFizzUnityBridge = new FIZZUnityBridge();
    }
    return mFizzUnityBridge;
  }

  /**
   * Private, so instances come only from getInstance.
   */
  private FIZZUnityBridge() {

  }

  /**
   * Puts an SDK result into the caller's two-string form. data is the Gson JSON of genericData and
   * err is the JSON of fizzError, and each stays an empty string when its object is null. With a
   * null ack nothing is serialized or sent. Used for replies that carry plain data rather than a
   * request, such as the sticker list from fetchStickers.
   */
  private void sendUnityDataCallBack(IFIZZError fizzError, Object genericData,
                                     FIZZUnityAck fizzUnityAck) {
    if (null != fizzUnityAck) {
      String data = "";
      if (null != genericData) {
        data = FIZZGsonFactory.getInstance().toJson(genericData);
      }
      String err = "";
      if (null != fizzError) {
        err = FIZZGsonFactory.getInstance().toJson(fizzError);
      }
      fizzUnityAck.onResult(data, err);
    }
  }

  /**
   * Same two-string form as sendUnityDataCallBack, but data is the JSON of the processed request
   * itself, so the caller reads the outcome from that serialized request. Empty data with
   * non-empty err means FIZZSDK passed back no request; both strings are non-empty if FIZZSDK
   * passes a request together with an error.
   */
  private void sendUnityRequestCallBack(IFIZZError fizzError, IFIZZRequest fizzRequest,
                                        FIZZUnityAck fizzUnityAck) {
    if (fizzUnityAck != null) {
      String data = "";
      if (null != fizzRequest) {
        data = FIZZGsonFactory.getInstance().toJson(fizzRequest);
      }
      String err = "";
      if (null != fizzError) {
        err = FIZZGsonFactory.getInstance().toJson(fizzError);
      }
      fizzUnityAck.onResult(data, err);
    }
  }

  private String encodeToBase64(String plainString) {
    // getBytes() uses the platform default charset, and decodeFromBase64 uses the same default
    // when it builds a String from the decoded bytes. The caller must therefore encode and decode
    // its text in that charset.
    return Base64.encode(plainString.getBytes());
  }

  private String decodeFromBase64(String base64EncodedString) {
    return new String(Base64.decode(base64EncodedString));
  }

  /**
   * Builds the SDK config from appId alone and wraps the Context for FIZZSDK. The outcome arrives
   * through the ack: data is always empty, and err holds the error JSON, which is also logged,
   * when FIZZSDK reports a failure. With a null ack, initialisation still starts but nothing is
   * reported.
   */
  public void initialize(final Context context, String appId,
                         final FIZZUnityAck unityInitializeAck) {
    FIZZSDKConfig fizzSdkConfig = FIZZSDKConfig.create(appId);
    FIZZSDK.initialize(FIZZContextPlatform.create(context), fizzSdkConfig, new FIZZErrorAck() {
      @Override
      public void onResult(IFIZZError fizzError) {
        if (unityInitializeAck != null) {
          String err = "";
          String data = "";
          if (null != fizzError) {
            err = FIZZGsonFactory.getInstance().toJson(fizzError);
            FIZZLog.e("IFIZZError", err);
          }
          unityInitializeAck.onResult(data, err);
        }
      }
    });
  }

  /**
   * Returns the integer value of the initialization state enum, so the caller compares it against
   * those integer values, not names.
   */
  public int getInitializationState() {
    return FIZZSDK.getInitializationState().getValue();
  }

  /**
   * Returns FIZZSDK's boolean unchanged. No listener bridge is cleared or unregistered here, so
   * listeners stay registered across a disconnect.
   */
  public boolean disconnect() {
    return FIZZSDK.disconnect();
  }

  /**
   * The caller sends the log level as its integer value; FizzLogLevel.getEnum maps it back before
   * FIZZSDK sees it.
   */
  public void setLogLevel(int fizzLogLevelValue) {
    FIZZSDK.setLogLevel(FIZZLog.FizzLogLevel.getEnum(fizzLogLevelValue));
  }

  public boolean isConnected() {
    return FIZZSDK.isConnected();
  }

  /**
   * Stores the caller's listener in the shared connection bridge and registers that bridge with
   * FIZZSDK. The bridge holds one listener, so a second add replaces the first instead of adding
   * another.
   */
  public void addConnectionListener(IFIZZUnityConnectionListener fizzUnityConnectionListener) {
    FIZZConnectionListenerBridge.getInstance()
        .setConnectionListener(fizzUnityConnectionListener);
    FIZZSDK.addConnectionListener(FIZZConnectionListenerBridge.getInstance());
  }

  /**
   * The argument is never compared with the stored listener. Whatever listener the bridge holds is
   * cleared, and then the bridge is unregistered from FIZZSDK.
   */
  public void removeConnectionListener(IFIZZUnityConnectionListener fizzUnityConnectionListener) {
    FIZZConnectionListenerBridge.getInstance().setConnectionListener(null);
    FIZZSDK.removeConnectionListener(FIZZConnectionListenerBridge.getInstance());
  }

  /**
   * The IAM bridge and each listener bridge below follow the connection pattern. Each bridge holds
   * one caller listener, which add replaces. Remove clears that listener regardless of its
   * argument, and then FIZZSDK unregisters the bridge.
   */
  public void addIAMListener(IFIZZUnityIAMListener fizzUnityIAMListener) {
    FIZZIAMListenerBridge.getInstance()
        .setIAMListener(fizzUnityIAMListener);
    FIZZSDK.addIAMListener(FIZZIAMListenerBridge.getInstance());
  }

  public void removeIAMListener(IFIZZUnityIAMListener fizzUnityIAMListener) {
    FIZZIAMListenerBridge.getInstance().setIAMListener(null);
    FIZZSDK.removeIAMListener(FIZZIAMListenerBridge.getInstance());
  }

  public void addRoomActionListener(IFIZZUnityRoomActionListener fizzUnityRoomActionListener) {
    FIZZRoomActionListenerBridge.getInstance().setFIZZRoomActionListener(fizzUnityRoomActionListener);
    FIZZSDK.addRoomActionListener(FIZZRoomActionListenerBridge.getInstance());
  }

  public void removeRoomActionListener(IFIZZUnityRoomActionListener fizzUnityRoomActionListener) {
    FIZZRoomActionListenerBridge.getInstance().setFIZZRoomActionListener(null);
    FIZZSDK.removeRoomActionListener(FIZZRoomActionListenerBridge.getInstance());
  }

  public void addRoomListener(IFIZZUnityRoomListener fizzUnityRoomListener) {
    FIZZRoomListenerBridge.getInstance()
        .setRoomListener(fizzUnityRoomListener);
    FIZZSDK.addRoomListener(FIZZRoomListenerBridge.getInstance());
  }

  public void removeRoomListener(IFIZZUnityRoomListener fizzUnityRoomListener) {
    FIZZRoomListenerBridge.getInstance().setRoomListener(null);
    FIZZSDK.removeRoomListener(FIZZRoomListenerBridge.getInstance());
  }

  public void addSearchListener(IFIZZUnitySearchListener fizzUnitySearchListener) {
    FIZZSearchListenerBridge.getInstance().setSearchListener(fizzUnitySearchListener);
    FIZZSDK.addSearchListener(FIZZSearchListenerBridge.getInstance());
  }

  public void removeSearchListener(IFIZZUnitySearchListener fizzUnitySearchListener) {
    FIZZSearchListenerBridge.getInstance().setSearchListener(null);
    FIZZSDK.removeSearchListener(FIZZSearchListenerBridge.getInstance());
  }

  public void addProfileListener(IFIZZUnityProfileListener fizzUnityProfileListener) {
    FIZZProfileListenerBridge.getInstance().setProfileListener(fizzUnityProfileListener);
    FIZZSDK.addProfileListener(FIZZProfileListenerBridge.getInstance());
  }

  public void removeProfileListener(IFIZZUnityProfileListener fizzUnityProfileListener) {
    FIZZProfileListenerBridge.getInstance().setProfileListener(null);
    FIZZSDK.removeProfileListener(FIZZProfileListenerBridge.getInstance());
  }

  public void addRelationshipListener(
      IFIZZUnityRelationshipListener fizzUnityRelationshipListener) {
    FIZZRelationshipListenerBridge.getInstance()
        .setRelationshipListener(fizzUnityRelationshipListener);
    FIZZSDK.addRelationshipListener(FIZZRelationshipListenerBridge.getInstance());
  }

  public void removeRelationshipListener(
      IFIZZUnityRelationshipListener fizzUnityRelationshipListener) {
    FIZZRelationshipListenerBridge.getInstance().setRelationshipListener(null);
    FIZZSDK.removeRelationshipListener(FIZZRelationshipListenerBridge.getInstance());
  }

  // Rooms and Actions
  public String getRooms() {
    // The list is serialized with no null branch. A null list from FIZZSDK therefore comes back as
    // the JSON null rather than the "[]" that most other list getters here fall back to.
    List<IFIZZRoom> fizzRoomList = FIZZSDK.getRooms();
    String jsonData = FIZZGsonFactory.getInstance().toJson(fizzRoomList);
    return jsonData;
  }

  public String getUserId() {
    return FIZZSDK.getUserId();
  }

  public String getUserMood() {
    return FIZZSDK.getUserMood();
  }

  public String getUserNick() {
    return FIZZSDK.getUserNick();
  }

  public boolean isAnonymousUser() {
    return FIZZSDK.isAnonymousUser();
  }

  public boolean isPrivilegedUser() {
    return FIZZSDK.isPrivilegedUser();
  }

  /**
   * Serialized directly with no null branch, unlike getChatLanguage, so a missing app meta object
   * reaches the caller as the JSON null.
   */
  public String getAppMeta() {
    String jsonData = FIZZGsonFactory.getInstance().toJson(FIZZSDK.getAppMeta());
    return jsonData;
  }

  public boolean isAutoTranslationEnabled() {
    return FIZZSDK.isAutoTranslationEnabled();
  }

  /**
   * Reports the same way as initialize: data is always empty, and err holds the logged error JSON
   * on failure. A null ack still sends the change to FIZZSDK but reports nothing back.
   */
  public void setAutoTranslation(boolean enableAutoTranslation, final FIZZUnityAck fizzUnityAck) {
    FIZZSDK.setAutoTranslation(enableAutoTranslation, new FIZZErrorAck() {
      @Override
      public void onResult(IFIZZError error) {
        if (fizzUnityAck != null) {
          String err = "";
          String data = "";
          if (error != null) {
            err = FIZZGsonFactory.getInstance().toJson(error);
            FIZZLog.e("IFIZZError", err);
          }
          fizzUnityAck.onResult(data, err);
        }
      }
    });
  }

  /**
   * objectId must name a chat message action that getActionList or getLatestAction passed to
   * cachedFizzObject. Those are the only methods in this class that cache chat messages, so one of
   * them is called first.
   */
  public boolean isChatMessageTranslatable(String objectId) {
    IFIZZChatMessageAction fizzChatMessageAction =
        FIZZSDK.getCachedFizzObject(objectId, IFIZZChatMessageAction.class);
    return FIZZSDK.isTranslatableChatMessageAction(fizzChatMessageAction);
  }

  /**
   * Uses the same cached chat message lookup as isChatMessageTranslatable. The new request is
   * stored, and the caller passes its object id to processTranslateMessageRequest.
   */
  public String createTranslateMessageRequest(String objectId) {
    IFIZZChatMessageAction fizzChatMessageAction =
            FIZZSDK.getCachedFizzObject(objectId, IFIZZChatMessageAction.class);
    IFIZZRequest fizzRequest = FIZZSDK.createTranslateMessageRequest(fizzChatMessageAction);
    return convertFizzRequestToString(fizzRequest);
  }

  public void processTranslateMessageRequest(String reqId,
                                             final FIZZUnityAck fizzUnityAck) {
    // reqId must come from a createTranslateMessageRequest result. The raw cast expects a data
    // model request, so an id whose stored request is of another type throws ClassCastException
    // here.
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(reqId);
    FIZZSDK.processTranslateMessageRequest(dataModelRequest,
            new FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>>() {

              @Override
              public void onResult(IFIZZDataModelRequest<IFIZZChatMessageAction> fizzDataModelRequest,
                                   IFIZZError fizzError) {
                sendUnityRequestCallBack(fizzError, fizzDataModelRequest, fizzUnityAck);
              }
            });
  }

  /**
   * Single objects come back as JSON or as an empty string when absent, while list getters fall
   * back to "[]". The caller tells a missing value apart by this convention.
   */
  public String getChatLanguage() {
    IFIZZLanguage chatLanguage = FIZZSDK.getChatLanguage();
    if (chatLanguage != null) {
      return FIZZGsonFactory.getInstance().toJson(chatLanguage);
    } else {
      return "";
    }
  }

  public String getSupportedChatLanguages() {
    ArrayList<IFIZZLanguage> chatLanguages = FIZZSDK.getSupportedChatLanguages();
    if (chatLanguages != null) {
      return FIZZGsonFactory.getInstance().toJson(chatLanguages);
    } else {
      return "[]";
    }
  }

  public void updateChatLanguage(int languageType) {
    IFIZZLanguage startUsingLanguage = null;
    ArrayList<IFIZZLanguage> supportedLanguageList = FIZZSDK.getSupportedChatLanguages();
    // Takes the first supported language whose getLangType().getValue() equals languageType; for
    // example, 3 selects the language whose type value is 3. If nothing matches,
    // startUsingLanguage stays null, nothing is changed and no error is reported.
    for (IFIZZLanguage language : supportedLanguageList) {
      if (language.getLangType().getValue() == languageType) {
        startUsingLanguage = language;
        break;
      }
    }
    if (startUsingLanguage != null) {
      FIZZSDK.updateChatLanguage(startUsingLanguage);
    }
  }

  /**
   * Releases a request stored by convertFizzRequestToString. Nothing else removes entries, so each
   * finished request stays in the map until this runs. Objects cached through
   * FIZZSDK.cachedFizzObject are not touched here.
   */
  public void removeFizzObjectReference(String objectId) {
    if (mFizzRequestMap != null) {
      mFizzRequestMap.remove(objectId);
    }
  }

  /**
   * Registers and serializes in one step. The request goes into mFizzRequestMap under
   * getObjectId() before its JSON is returned, so the caller can hand that object id to the
   * matching process method. A null request stores nothing and yields an empty string. A request
   * whose id is already present replaces the earlier entry.
   */
  private String convertFizzRequestToString(IFIZZRequest fizzRequest) {
    String requestJson = "";
    if (fizzRequest != null) {
      mFizzRequestMap.put(fizzRequest.getObjectId(), fizzRequest);
      requestJson = FIZZGsonFactory.getInstance().toJson(fizzRequest);
    }
    return requestJson;
  }

  /**
   * A plain map lookup that returns null for an unknown or released id. It does no type check
   * despite its name, so each process method's cast is where a stored request of the wrong kind
   * throws ClassCastException.
   */
  private IFIZZRequest getFizzRequestByType(String fizzRequestId) {
    IFIZZRequest dataModelRequest = mFizzRequestMap.get(fizzRequestId);
    return dataModelRequest;
  }

  // Search
  public String createSearchRequest(String searchString, int searchTypeValue) {
    // searchString arrives Base64-encoded and is decoded before FIZZSDK sees it, and the stored
    // request's JSON goes back Base64-encoded. Both directions of this call use Base64, while most
    // create methods return plain JSON.
    IFIZZRequest searchRequest = FIZZSDK.createSearchRequest(decodeFromBase64(searchString),
        FIZZDefines.FIZZSearchType.getEnum(searchTypeValue));
    return encodeToBase64(convertFizzRequestToString(searchRequest));
  }

  /**
   * Same as the two-argument overload, with searchOption passed straight to FIZZSDK.
   */
  public String createSearchRequest(String searchString, int searchTypeValue, int searchOption) {
    IFIZZRequest searchRequest = FIZZSDK.createSearchRequest(decodeFromBase64(searchString),
        FIZZDefines.FIZZSearchType.getEnum(searchTypeValue), searchOption);
    return encodeToBase64(convertFizzRequestToString(searchRequest));
  }

  public void processSearchRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // fizzRequestId comes from a createSearchRequest result. The request stays stored after
    // processing, so searchNextPage can reuse the same id.
    IFIZZSearchRequest searchRequest = (IFIZZSearchRequest) this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processSearchRequest(searchRequest, new FIZZAck<IFIZZSearchRequest>() {
      @Override
      public void onResult(IFIZZSearchRequest searchRequest, IFIZZError error) {
        sendUnityRequestCallBack(error, searchRequest, fizzUnityAck);
      }
    });
  }

  public void searchNextPage(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // Works only on a request still in mFizzRequestMap. For an unknown or released id the method
    // returns without calling FIZZSDK or the ack, so the caller gets no reply at all.
    IFIZZSearchRequest fizzSearchRequest = (IFIZZSearchRequest) this.getFizzRequestByType(fizzRequestId);
    if (null != fizzSearchRequest) {
      FIZZSDK.searchNextPage(fizzSearchRequest, new FIZZAck<IFIZZSearchRequest>() {
        @Override
        public void onResult(IFIZZSearchRequest fizzSearchRequest, IFIZZError fizzError) {
          sendUnityRequestCallBack(fizzError, fizzSearchRequest, fizzUnityAck);
        }
      });
    }
  }

  public String createAcceptPendingJoinRoomRequest(String objectId) {
    // objectId must name a pending join info that one of the getPendingJoinRoomRequestInfoList
    // overloads cached. The reject creator below resolves its id the same way.
    IFIZZPendingJoinRoomRequestInfo fizzPendingJoinRoomRequestInfo =
            FIZZSDK.getCachedFizzObject(objectId, IFIZZPendingJoinRoomRequestInfo.class);
    IFIZZRequest fizzRequest = FIZZSDK.createAcceptPendingJoinRoomRequest(
            fizzPendingJoinRoomRequestInfo);
    return convertFizzRequestToString(fizzRequest);
  }

  public String createRejectPendingJoinRoomRequest(String objectId) {
    IFIZZPendingJoinRoomRequestInfo fizzPendingJoinRoomRequestInfo =
            FIZZSDK.getCachedFizzObject(objectId, IFIZZPendingJoinRoomRequestInfo.class);
    IFIZZRequest fizzRequest = FIZZSDK.createRejectPendingJoinRoomRequest(
            fizzPendingJoinRoomRequestInfo);
    return convertFizzRequestToString(fizzRequest);
  }

  public void processPendingJoinRoomRequest(String fizzRequestId,
                                            final FIZZUnityAck fizzUnityAck) {
    // Casts the stored request to IFIZZUpdatePendingJoinRoomRequest, so the id must belong to a
    // request of that type or the cast throws. The reply carries the processed request as JSON.
    IFIZZUpdatePendingJoinRoomRequest fizzRequest =
            (IFIZZUpdatePendingJoinRoomRequest) this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processPendingJoinRoomRequest(fizzRequest,
            new FIZZAck<IFIZZUpdatePendingJoinRoomRequest>() {
              @Override
              public void onResult(IFIZZUpdatePendingJoinRoomRequest fizzPendingJoinRoomRequestInfoIFIZZPendingJoinRoomRequestInfoModel,
                                   IFIZZError fizzError) {
                sendUnityRequestCallBack(fizzError, fizzPendingJoinRoomRequestInfoIFIZZPendingJoinRoomRequestInfoModel, fizzUnityAck);
              }
            });
  }

  public String getPendingJoinRoomRequestInfoList(String roomId) {
    List<IFIZZPendingJoinRoomRequestInfo> pendingJoinRoomRequestInfoList =
            FIZZSDK.getPendingJoinRoomRequestInfoList(roomId);
    // Each pending join info is passed to cachedFizzObject before serialization, which is how the
    // accept and reject creators can resolve these objects by id later. A null list gives "[]" and
    // caches nothing.
    if (pendingJoinRoomRequestInfoList != null) {
      for (IFIZZPendingJoinRoomRequestInfo fizzPendingJoinRoomRequestInfo : pendingJoinRoomRequestInfoList) {
        FIZZSDK.cachedFizzObject(fizzPendingJoinRoomRequestInfo);
      }
      return FIZZGsonFactory.getInstance().toJson(pendingJoinRoomRequestInfoList);
    } else {
      return "[]";
    }
  }

  /**
   * Same caching and "[]" fallback as the roomId overload, over the list FIZZSDK returns without a
   * room argument.
   */
  public String getPendingJoinRoomRequestInfoList() {
    List<IFIZZPendingJoinRoomRequestInfo> pendingJoinRoomRequestInfoList =
            FIZZSDK.getPendingJoinRoomRequestInfoList();
    if (pendingJoinRoomRequestInfoList != null) {
      for (IFIZZPendingJoinRoomRequestInfo fizzPendingJoinRoomRequestInfo : pendingJoinRoomRequestInfoList) {
        FIZZSDK.cachedFizzObject(fizzPendingJoinRoomRequestInfo);
      }
      return FIZZGsonFactory.getInstance().toJson(pendingJoinRoomRequestInfoList);
    } else {
      return "[]";
    }
  }

  public String createCancelJoinRoomRequest(String roomId) {
    // The cancel, reject-invite and accept-invite creators each take a room id as given, with no
    // Base64 decoding, and return the stored request as plain JSON.
    IFIZZRequest cancelJoinRoomRequest = FIZZSDK.createCancelJoinRoomRequest(roomId);
    return convertFizzRequestToString(cancelJoinRoomRequest);
  }

  public String createRejectJoinRoomInviteRequest(String roomId) {
    IFIZZRequest RejectJoinRoomInviteRequest = FIZZSDK.createRejectJoinRoomInviteRequest(roomId);
    return convertFizzRequestToString(RejectJoinRoomInviteRequest);
  }

  public String createAcceptJoinRoomInviteRequest(String roomId) {
    IFIZZRequest acceptJoinRoomInviteRequest = FIZZSDK.createAcceptJoinRoomInviteRequest(roomId);
    return convertFizzRequestToString(acceptJoinRoomInviteRequest);
  }

  public void processUpdateJoinRoomRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // The stored request must be an IFIZZUpdateJoinRoomRequest or the cast throws. The reply is
    // the processed request's JSON.
    IFIZZUpdateJoinRoomRequest dataModelRequest = (IFIZZUpdateJoinRoomRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processUpdateJoinRoomRequest(dataModelRequest,
        new FIZZAck<IFIZZUpdateJoinRoomRequest>() {
          @Override
          public void onResult(IFIZZUpdateJoinRoomRequest fizzUpdateJoinRoomRequest,
                               IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzUpdateJoinRoomRequest, fizzUnityAck);
          }
        });
  }

  // Create Room
  public String createChatRoomCreationRequest(String roomName, int privacySetting, String userIds,
                                              String password, String objectId, int userCountLimit) {
    // Only roomName is Base64-decoded. password, objectId and the userIds JSON are used as given.
    roomName = decodeFromBase64(roomName);
    ArrayList<String> userIdList = new ArrayList<>();
    // A null or empty userIds keeps the empty list. Otherwise userIds is a JSON array such as
    // ["u1","u2"], which yields a two-item list. Gson is given the raw ArrayList class, so each
    // element takes the type Gson picks for its JSON value.
    if (null != userIds && !userIds.isEmpty()) {
      // create string list from json
      userIdList = FIZZGsonFactory.getInstance().fromJson(userIds, ArrayList.class);
    }
    // objectId names an avatar that getAvatarsList passed to cachedFizzObject.
    IFIZZAvatarInfo fizzAvatarInfo = FIZZSDK.getCachedFizzObject(objectId, IFIZZAvatarInfo.class);
    String encodedRoomCreationRequestString = null;
    IFIZZRequest fizzRequest = FIZZSDK.createChatRoomCreationRequest(roomName,
        FIZZDefines.FIZZRoomPrivacySetting.getEnum(privacySetting), userIdList, password,
        fizzAvatarInfo, userCountLimit);
    // Returns Base64 of the request JSON. createPrivateChatRoomCreationRequest returns plain JSON
    // instead, despite the name of its local variable.
    encodedRoomCreationRequestString = this.encodeToBase64(this.convertFizzRequestToString(fizzRequest));
    return encodedRoomCreationRequestString;
  }

  public String createPrivateChatRoomCreationRequest(String partnerUserId) {
    IFIZZRequest fizzRequest = FIZZSDK.createPrivateChatRoomCreationRequest(partnerUserId);
    String encodedRoomCreationRequestString =
            this.convertFizzRequestToString(fizzRequest);
    return encodedRoomCreationRequestString;
  }

  public void processCreateChatRoomCreationRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // Casts the stored request to IFIZZCreateRoomRequest before processing. The reply carries the
    // processed request as JSON.
    IFIZZCreateRoomRequest dataModelRequest = (IFIZZCreateRoomRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processChatRoomCreationRequest(dataModelRequest, new FIZZAck<IFIZZCreateRoomRequest>() {
          @Override
          public void onResult(IFIZZCreateRoomRequest fizzCreateRoomRequest, IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzCreateRoomRequest, fizzUnityAck);
          }
        });
  }

  public String getPrivateChatRoom(String partnerUserId) {
    IFIZZRoom fizzRoom = FIZZSDK.getPrivateChatRoom(partnerUserId);
    if (fizzRoom != null) {
      return FIZZGsonFactory.getInstance().toJson(fizzRoom);
    } else {
      return "";
    }
  }

  public String getPrivateChatRoomPartnerUserId(String roomId) {
    String privateChatRoomPartnerUserId = "";
    // An empty string covers a null or empty roomId as well as a room id that FIZZSDK.getRoom does
    // not find. FIZZSDK is asked for the partner only when a room object exists.
    if (roomId != null && !roomId.isEmpty()) {
      IFIZZRoom fizzRoom= FIZZSDK.getRoom(roomId);
      if (fizzRoom != null) {
        privateChatRoomPartnerUserId = FIZZSDK.getPrivateChatRoomPartnerUserId(fizzRoom);
      }
    }
    return privateChatRoomPartnerUserId;
  }

  // Room

  public String getRoom(String roomId) {
    IFIZZRoom fizzRoom = FIZZSDK.getRoom(roomId);
    if (fizzRoom != null) {
      return FIZZGsonFactory.getInstance().toJson(fizzRoom);
    } else {
      return "";
    }
  }

  public String getRooms(int roomType) {
    // roomType is the integer value of a FIZZRoomType, mapped back with getEnum. As with the
    // no-argument getRooms, a null list is not replaced by "[]".
    List<IFIZZRoom> fizzRoomList = FIZZSDK.getRooms(FIZZDefines.FIZZRoomType.getEnum(roomType));
    String jsonData = FIZZGsonFactory.getInstance().toJson(fizzRoomList);
    return jsonData;
  }

  // roomFilterList - list of FIZZRoomFilter values
  public String getRoomIds(int roomType, String roomFilterList) {
    // deserialize list
    Type listType = new TypeToken<List<Integer>>(){}.getType();
    // roomFilterList is a JSON array of FIZZRoomFilter integer values; for example, "[1,2]" adds
    // two filters in that order. When Gson yields null, as for empty input or a JSON null, FIZZSDK
    // receives an empty filter list.
    List<Integer> roomFilterIntList = FIZZGsonFactory.getInstance()
        .fromJson(roomFilterList, listType);
    FIZZRoomFilterList fizzRoomFilterList = FIZZRoomFilterList.create();
    if (null != roomFilterIntList) {
      for (Integer roomFilterIntValue : roomFilterIntList) {
        fizzRoomFilterList.addFilter(FIZZDefines.FIZZRoomFilter.getEnum(roomFilterIntValue));
      }
    }

    List<String> roomIdList = FIZZSDK.getRoomIds(FIZZDefines.FIZZRoomType.getEnum(roomType),
        fizzRoomFilterList);
    String jsonData = FIZZGsonFactory.getInstance().toJson(roomIdList);
    return jsonData;
  }

  public String getActionList(String roomId) {
    IFIZZRoom fizzRoom = FIZZSDK.getRoom(roomId);
    if (fizzRoom != null) {
      List<IFIZZAction> fizzActionList = fizzRoom.getActionList();
      if (fizzActionList != null) {
        // Only chat message actions are cached, which is what lets isChatMessageTranslatable and
        // createTranslateMessageRequest resolve their ids. Other action kinds are serialized but
        // not cached. An unknown room and a null action list both yield "[]".
        for (IFIZZAction action : fizzActionList) {
          if (action instanceof IFIZZChatMessageAction) {
            FIZZSDK.cachedFizzObject(action);
          }
        }
        return FIZZGsonFactory.getInstance().toJson(fizzActionList);
      } else {
        return "[]";
      }
    } else {
      return "[]";
    }
  }

  public void purge(String roomId) {
    // An unknown room id is ignored without any report. The purge runs on the room object itself
    // rather than through a FIZZSDK call.
    IFIZZRoom fizzRoom = FIZZSDK.getRoom(roomId);
    if (fizzRoom != null) {
      fizzRoom.purge();
    }
  }

  public String getMemberList(String roomId) {
    // Uses the same "[]" fallback for an unknown room and for a null member list. Members are
    // serialized but not cached.
    IFIZZRoom fizzRoom = FIZZSDK.getRoom(roomId);
    if (fizzRoom != null) {
      List<IFIZZUserInRoom> fizzUserInRoomList = fizzRoom.getMembersList();
      if (fizzUserInRoomList != null) {
        return FIZZGsonFactory.getInstance().toJson(fizzUserInRoomList);
      } else {
        return "[]";
      }
    } else {
      return "[]";
    }
  }

  public String getLatestAction(String roomId) {
    IFIZZRoom fizzRoom= FIZZSDK.getRoom(roomId);
    if (fizzRoom!= null) {
      IFIZZAction fizzAction = fizzRoom.getLatestAction();
      if (fizzAction != null) {
        // The latest action is cached only when it is a chat message, matching getActionList. A
        // missing room or a missing action gives an empty string.
        if (fizzAction instanceof IFIZZChatMessageAction) {
          FIZZSDK.cachedFizzObject(fizzAction);
        }
        return FIZZGsonFactory.getInstance().toJson(fizzAction);
      } else {
        return "";
      }
    } else {
      return "";
    }
  }

  public void markActionsAsRead(String roomId, String actionIds) {
    // deserialize
    Type listType = new TypeToken<List<String>>(){}.getType();
    // actionIds is a JSON array of id strings, such as ["a1","a2"]. The parsed list goes to
    // FIZZSDK together with roomId unchanged.
    List<String> actionIdsList = FIZZGsonFactory.getInstance().fromJson(actionIds, listType);
    FIZZSDK.markActionsAsRead(roomId, actionIdsList);
  }

  public boolean isUnreadActionsExist(String roomId) {
    IFIZZRoom fizzRoom = FIZZSDK.getRoom(roomId);
    // Short-circuits to false for an unknown room, so false does not tell the caller whether the
    // room exists.
    return (fizzRoom != null) && fizzRoom.isUnreadActionsExist();
  }

  public String createCustomActionSendRequest(String roomId, String data) {
    // Only roomId is Base64-decoded here. data goes to FIZZSDK as given, and the stored request's
    // JSON is returned Base64-encoded.
    roomId = decodeFromBase64(roomId);
    IFIZZRequest customActionSendRequest = FIZZSDK.createCustomActionSendRequest(roomId, data);
    return encodeToBase64(convertFizzRequestToString(customActionSendRequest));
  }

  /**
   * Same shape as the other process methods in this section: look up the id, cast to a data model
   * request, process it, and reply with the processed request's JSON through
   * sendUnityRequestCallBack.
   */
  public void processCustomActionSendRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processCustomActionSendRequest(dataModelRequest,
            new FIZZAck<IFIZZDataModelRequest<IFIZZCustomAction>>() {
              @Override
              public void onResult(IFIZZDataModelRequest<IFIZZCustomAction> iFIZZCustomActionSendRequestIFIZZDataModelRequest,
                                   IFIZZError fizzError) {
                sendUnityRequestCallBack(fizzError, iFIZZCustomActionSendRequestIFIZZDataModelRequest, fizzUnityAck);
              }
            });
  }

  public String createChatMessageSendRequest(String roomId, String data) {
    // Same encoding rules as createCustomActionSendRequest: roomId is decoded, data is passed raw,
    // and the result is Base64.
    roomId = decodeFromBase64(roomId);
    IFIZZRequest chatMessageSendRequest =
            FIZZSDK.createChatMessageSendRequest(roomId, data);
    return encodeToBase64(convertFizzRequestToString(chatMessageSendRequest));
  }

  public void processChatMessageSendRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processChatMessageSendRequest(dataModelRequest,
            new FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>>() {
              @Override
              public void onResult(IFIZZDataModelRequest<IFIZZChatMessageAction> iFIZZChatMessageSendRequestIFIZZChatMessageSendRequestModel,
                                   IFIZZError fizzError) {
                sendUnityRequestCallBack(fizzError, iFIZZChatMessageSendRequestIFIZZChatMessageSendRequestModel, fizzUnityAck);
              }
            });
  }

  public String createStickerSendRequest(String roomId, String stickerId) {
    // Plain text in and plain JSON out, unlike the chat and custom message creators, which use
    // Base64.
    IFIZZRequest stickerSendRequest = FIZZSDK.createStickerSendRequest(roomId, stickerId);
    return convertFizzRequestToString(stickerSendRequest);
  }

  public void processStickerSendRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processStickerSendRequest(dataModelRequest,
        new FIZZAck<IFIZZDataModelRequest<IFIZZStickerAction>>() {
          @Override
          public void onResult(
              IFIZZDataModelRequest<IFIZZStickerAction> fizzDataModelRequest,
              IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzDataModelRequest, fizzUnityAck);
          }
        });
  }

  public String createKickUserRequest(String roomId, String kickedUserId) {
    // roomId and kickedUserId are passed as given. The request's object id is what
    // processKickUserRequest takes back.
    IFIZZRequest kickUserRequest = FIZZSDK.createKickUserRequest(roomId, kickedUserId);
    return convertFizzRequestToString(kickUserRequest);
  }

  public void processKickUserRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processKickUserRequest(dataModelRequest, new FIZZAck<IFIZZDataModelRequest<IFIZZKickUserAction>>() {
      @Override
      public void onResult(IFIZZDataModelRequest<IFIZZKickUserAction> fizzDataModelRequest,
                           IFIZZError fizzError) {
        sendUnityRequestCallBack(fizzError, fizzDataModelRequest, fizzUnityAck);
      }
    });
  }

  public String createLeaveRoomActionRequest(String roomId) {
    IFIZZRequest leaveRoomActionRequest = FIZZSDK.createLeaveRoomActionRequest(roomId);
    return convertFizzRequestToString(leaveRoomActionRequest);
  }

  public void processLeaveRoomActionRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processLeaveRoomActionRequest(dataModelRequest,
        new FIZZAck<IFIZZDataModelRequest<IFIZZLeaveRoomAction>>() {
          @Override
          public void onResult(
              IFIZZDataModelRequest<IFIZZLeaveRoomAction> fizzDataModelRequest,
              IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzDataModelRequest, fizzUnityAck);
          }
        });
  }

  public String createCancelRoomInviteRequest(String roomId, String inviteeId) {
    IFIZZRequest cancelRoomInviteRequest = FIZZSDK.createCancelRoomInviteRequest(roomId, inviteeId);
    return convertFizzRequestToString(cancelRoomInviteRequest);
  }

  public void processCancelRoomInviteRequest(String fizzRequestId,
                                             final FIZZUnityAck fizzUnityAck) {
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processCancelRoomInviteRequest(dataModelRequest,
        new FIZZAck<IFIZZDataModelRequest<IFIZZCancelRoomInviteAction>>() {
          @Override
          public void onResult(
              IFIZZDataModelRequest<IFIZZCancelRoomInviteAction> fizzDataModelRequest,
              IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzDataModelRequest, fizzUnityAck);
          }
        });
  }

  public String createSendRoomInviteRequest(String roomId, String inviteeId) {
    IFIZZRequest sendRoomInviteRequest = FIZZSDK.createSendRoomInviteRequest(roomId, inviteeId);
    return convertFizzRequestToString(sendRoomInviteRequest);
  }

  public void processSendRoomInviteRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processSendRoomInviteRequest(dataModelRequest,
        new FIZZAck<IFIZZDataModelRequest<IFIZZRoomInviteAction>>() {
          @Override
          public void onResult(
              IFIZZDataModelRequest<IFIZZRoomInviteAction> fizzDataModelRequest,
              IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzDataModelRequest, fizzUnityAck);
          }
        });
  }

  // createUpdateRoomSettingsRequest
  public String createUpdateRoomPrivacySettingsRequest(int privacySetting, String password) {
    // privacySetting is the integer value of a FIZZRoomPrivacySetting. This creator takes no room
    // id, unlike the other room settings creators that follow.
    IFIZZRequest updateRoomSettingsRequest =
            FIZZSDK.createUpdateRoomPrivacySettingsRequest(
                    FIZZDefines.FIZZRoomPrivacySetting.getEnum(privacySetting), password);
    return this.convertFizzRequestToString(updateRoomSettingsRequest);
  }

  public String createUpdateRoomNameRequest(String newRoomName, String roomId) {
    // Only the new name is Base64-decoded. roomId is used as given, and the result is plain JSON.
    newRoomName = decodeFromBase64(newRoomName);
    IFIZZRequest updateRoomSettingsRequest = FIZZSDK.createUpdateRoomNameRequest(newRoomName, roomId);
    return this.convertFizzRequestToString(updateRoomSettingsRequest);
  }

  public String createUpdateRoomAvatarRequest(String avatarObjectId, String roomId) {
    // avatarObjectId names an avatar that getAvatarsList cached. createUpdateProfileAvatarRequest
    // resolves its id the same way.
    IFIZZAvatarInfo fizzAvatarInfo = FIZZSDK.getCachedFizzObject(avatarObjectId,
        IFIZZAvatarInfo.class);
    IFIZZRequest updateRoomSettingsRequest =
        FIZZSDK.createUpdateRoomAvatarRequest(fizzAvatarInfo, roomId);
    return this.convertFizzRequestToString(updateRoomSettingsRequest);
  }

  public String createUpdateRoomUserLimitRequest(int userLimit, String roomId) {
    IFIZZRequest updateRoomSettingsRequest =
        FIZZSDK.createUpdateRoomUserLimitRequest(userLimit, roomId);
    return this.convertFizzRequestToString(updateRoomSettingsRequest);
  }

  public String createUpdateRoomPasswordRequest(String roomId, int privacySetting, String password) {
    // Takes roomId first, while the name, avatar and limit creators take it last. The privacy
    // value uses the same integer mapping as above.
    IFIZZRequest updateRoomSettingsRequest =
        FIZZSDK.createUpdateRoomPasswordRequest(roomId,
            FIZZDefines.FIZZRoomPrivacySetting.getEnum(privacySetting), password);
    return this.convertFizzRequestToString(updateRoomSettingsRequest);
  }

  public void processUpdateRoomSettingsRequest(String fizzRequestId,
                                               final FIZZUnityAck fizzUnityAck) {
    // The stored request is cast to a data model request of room settings actions. The reply is
    // its JSON after processing.
    IFIZZDataModelRequest dataModelRequest = (IFIZZDataModelRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processUpdateRoomSettingsRequest(dataModelRequest,
        new FIZZAck<IFIZZDataModelRequest<IFIZZRoomSettingsAction>>() {
          @Override
          public void onResult(
              IFIZZDataModelRequest<IFIZZRoomSettingsAction> fizzDataModelRequest,
              IFIZZError fizzError) {


            sendUnityRequestCallBack(fizzError, fizzDataModelRequest, fizzUnityAck);
          }
        });
  }

  public String createJoinRoomRequest(String roomId) {
    // The join creators differ only in the FIZZSDK call they make: plain, with a password, or
    // transient. Each stores its request and returns plain JSON.
    IFIZZRequest joinRoomRequest = FIZZSDK.createJoinRoomRequest(roomId);
    return convertFizzRequestToString(joinRoomRequest);
  }

  public String createJoinRoomRequest(String roomId, String password) {
    IFIZZRequest joinRoomRequest = FIZZSDK.createJoinRoomRequest(roomId, password);
    return convertFizzRequestToString(joinRoomRequest);
  }

  public String createJoinTransientRoomRequest(String roomId) {
    IFIZZRequest joinTransientRoomRequest = FIZZSDK.createJoinTransientRoomRequest(roomId);
    return convertFizzRequestToString(joinTransientRoomRequest);
  }

  public void processJoinRoomRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // Casts to IFIZZJoinRoomRequest, so the id must belong to a stored request of that type or the
    // cast throws.
    IFIZZJoinRoomRequest dataModelRequest = (IFIZZJoinRoomRequest)
        this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processJoinRoomRequest(dataModelRequest, new FIZZAck<IFIZZJoinRoomRequest>() {
      @Override
      public void onResult(IFIZZJoinRoomRequest fizzJoinRoomRequestIFIZZJoinRoomRequestModel,
                           IFIZZError fizzError) {
        sendUnityRequestCallBack(fizzError, fizzJoinRoomRequestIFIZZJoinRoomRequestModel, fizzUnityAck);
      }
    });
  }

  public String createLeaveRoomRequest(String roomId) {
    IFIZZRequest leaveRoomRequest = FIZZSDK.createLeaveRoomRequest(roomId);
    return convertFizzRequestToString(leaveRoomRequest);
  }

  public void processLeaveRoomRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // Casts to IFIZZLeaveRoomRequest. This is a separate flow from createLeaveRoomActionRequest,
    // whose requests are processed as data model requests.
    IFIZZLeaveRoomRequest dataModelRequest = (IFIZZLeaveRoomRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processLeaveRoomRequest(dataModelRequest, new FIZZAck<IFIZZLeaveRoomRequest>() {
      @Override
      public void onResult(IFIZZLeaveRoomRequest fizzLeaveRoomRequestIFIZZLeaveRoomRequestModel,
                           IFIZZError fizzError) {
        sendUnityRequestCallBack(fizzError, fizzLeaveRoomRequestIFIZZLeaveRoomRequestModel, fizzUnityAck);
      }
    });
  }

  // Profile
  public String getAvatarsList() {
    ArrayList<IFIZZAvatarInfo> fizzAvatarInfoList = FIZZSDK.getAvatarList();
    if (fizzAvatarInfoList != null) {
      // Each avatar is passed to cachedFizzObject before serialization. The room creation, room
      // avatar and profile avatar methods resolve avatar ids through getCachedFizzObject, so this
      // getter runs before them. A null list gives "[]".
      for (IFIZZAvatarInfo fizzAvatarInfo : fizzAvatarInfoList) {
        FIZZSDK.cachedFizzObject(fizzAvatarInfo);
      }
      return FIZZGsonFactory.getInstance().toJson(fizzAvatarInfoList);
    } else {
      return "[]";
    }
  }

  public String createUpdateProfileNickRequest(String newUserNick) {
    // The nick and mood creators both take Base64 text and return Base64 JSON. The avatar creator
    // below takes a plain cached id and returns plain JSON.
    newUserNick = decodeFromBase64(newUserNick);
    IFIZZRequest updateProfileRequest = FIZZSDK.createUpdateProfileNickRequest(newUserNick);
    return encodeToBase64(convertFizzRequestToString(updateProfileRequest));
  }

  public String createUpdateProfileMoodRequest(String newUserMood) {
    newUserMood = decodeFromBase64(newUserMood);
    IFIZZRequest updateProfileRequest = FIZZSDK.createUpdateProfileMoodRequest(newUserMood);
    return encodeToBase64(convertFizzRequestToString(updateProfileRequest));
  }

  public String createUpdateProfileAvatarRequest(String avatarObjectId) {
    IFIZZAvatarInfo fizzAvatarInfo = FIZZSDK.getCachedFizzObject(avatarObjectId, IFIZZAvatarInfo.class);
    IFIZZRequest updateProfileRequest = FIZZSDK.createUpdateProfileAvatarRequest(fizzAvatarInfo);
    return convertFizzRequestToString(updateProfileRequest);
  }

  public void processUpdateProfileRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // Casts to IFIZZUpdateProfileRequest before processing. The reply is the processed request's
    // JSON.
    IFIZZUpdateProfileRequest dataModelRequest = (IFIZZUpdateProfileRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processUpdateProfileRequest(dataModelRequest, new FIZZAck<IFIZZUpdateProfileRequest>() {
      @Override
      public void onResult(IFIZZUpdateProfileRequest fizzUpdateProfileRequestIFIZZUpdateProfileRequestModel,
                           IFIZZError fizzError) {
        sendUnityRequestCallBack(fizzError, fizzUpdateProfileRequestIFIZZUpdateProfileRequestModel, fizzUnityAck);
      }
    });
  }

  // Topic
  public String getStickerPacks() {
    List<IFIZZStickerPackItem> stickerPackList = FIZZSDK.getStickerPacks();
    // Sticker packs are serialized but not cached, and a null list gives "[]".
    if (stickerPackList != null) {
      return FIZZGsonFactory.getInstance().toJson(stickerPackList);
    } else {
      return "[]";
    }
  }

  public String getSticker(String id) {
    IFIZZSticker fizzSticker = FIZZSDK.getSticker(id);
    if (fizzSticker != null) {
      return FIZZGsonFactory.getInstance().toJson(fizzSticker);
    } else {
      return "";
    }
  }

  public void fetchStickers(String stickerPackId, final FIZZUnityAck fizzUnityAck) {
    // Unlike the request flow, the reply's data is the sticker list JSON itself, sent through
    // sendUnityDataCallBack. A null list with an error gives empty data and a filled err.
    FIZZSDK.fetchStickers(stickerPackId, new FIZZAck<List<IFIZZSticker>>() {
      @Override
      public void onResult(List<IFIZZSticker> fizzStickerIFIZZStickerModelList, IFIZZError fizzError) {
        sendUnityDataCallBack(fizzError, fizzStickerIFIZZStickerModelList, fizzUnityAck);
      }
    });
  }

  public String getTopicTitles() {
    List<String> topicTitlesList = FIZZSDK.getTopicTitles();
    if (topicTitlesList != null) {
      return FIZZGsonFactory.getInstance().toJson(topicTitlesList);
    } else {
      return "[]";
    }
  }

  public String getItemsForTopic(String topicTitle) {
    // topicTitle is one of the strings from getTopicTitles, passed as given. A null item list
    // gives "[]".
    List<IFIZZTopicItem> topicItemList = FIZZSDK.getItemsForTopic(topicTitle);
    if (topicItemList != null) {
      return FIZZGsonFactory.getInstance().toJson(topicItemList);
    } else {
      return "[]";
    }
  }

  // Delete Room
  public String createDeleteRoomRequest(String roomId) {
    IFIZZRequest deleteRoomRequest = FIZZSDK.createDeleteRoomRequest(roomId);
    return convertFizzRequestToString(deleteRoomRequest);
  }

  public void processDeleteRoomRequest(String fizzRequestId, final FIZZUnityAck fizzUnityAck) {
    // Casts to IFIZZDeleteRoomRequest, so the id must belong to a stored request of that type. The
    // reply is the processed request's JSON.
    IFIZZDeleteRoomRequest dataModelRequest = (IFIZZDeleteRoomRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processDeleteRoomRequest(dataModelRequest, new FIZZAck<IFIZZDeleteRoomRequest>() {
      @Override
      public void onResult(IFIZZDeleteRoomRequest fizzDeleteRoomRequestIFIZZDeleteRoomRequestModel,
                           IFIZZError fizzError) {
        sendUnityRequestCallBack(fizzError, fizzDeleteRoomRequestIFIZZDeleteRoomRequestModel, fizzUnityAck);
      }
    });
  }

  // Change Relationship
  public String createSendFriendRequest(String targetUserId) {
    // Every relationship creator in this section takes the target user id as given and returns the
    // stored request as plain JSON.
    IFIZZRequest sendFriendRequest = FIZZSDK.createSendFriendRequest(targetUserId);
    return convertFizzRequestToString(sendFriendRequest);
  }

  public String createAcceptFriendRequest(String targetUserId) {
    IFIZZRequest acceptFriendRequest = FIZZSDK.createAcceptFriendRequest(targetUserId);
    return convertFizzRequestToString(acceptFriendRequest);
  }

  public String createRejectFriendRequest(String targetUserId) {
    IFIZZRequest rejectFriendRequest = FIZZSDK.createRejectFriendRequest(targetUserId);
    return convertFizzRequestToString(rejectFriendRequest);
  }

  public String createCancelFriendRequest(String targetUserId) {
    IFIZZRequest cancelFriendRequest = FIZZSDK.createCancelFriendRequest(targetUserId);
    return convertFizzRequestToString(cancelFriendRequest);
  }

  public String createUnFriendUserRequest(String targetUserId) {
    IFIZZRequest unFriendUserRequest = FIZZSDK.createUnFriendUserRequest(targetUserId);
    return convertFizzRequestToString(unFriendUserRequest);
  }

  public String createAddFavouriteFriendRequest(String targetUserId) {
    IFIZZRequest addFavouriteFriendRequest = FIZZSDK.createAddFavouriteFriendRequest(targetUserId);
    return convertFizzRequestToString(addFavouriteFriendRequest);
  }

  public String createRemoveFavouriteFriendRequest(String targetUserId) {
    IFIZZRequest removeFavouriteFriendRequest =
            FIZZSDK.createRemoveFavouriteFriendRequest(targetUserId);
    return convertFizzRequestToString(removeFavouriteFriendRequest);
  }

  public String createFollowUserRequest(String targetUserId) {
    IFIZZRequest followUserRequest = FIZZSDK.createFollowUserRequest(targetUserId);
    return convertFizzRequestToString(followUserRequest);
  }

  public String createUnFollowUserRequest(String targetUserId) {
    IFIZZRequest unFollowUserRequest = FIZZSDK.createUnFollowUserRequest(targetUserId);
    return convertFizzRequestToString(unFollowUserRequest);
  }

  public String createBlockUserRequest(String targetUserId) {
    IFIZZRequest blockUserRequest = FIZZSDK.createBlockUserRequest(targetUserId);
    return convertFizzRequestToString(blockUserRequest);
  }

  public String createUnBlockUserRequest(String targetUserId) {
    IFIZZRequest unBlockUserRequest = FIZZSDK.createUnBlockUserRequest(targetUserId);
    return convertFizzRequestToString(unBlockUserRequest);
  }

  public void processChangeRelationshipRequest(String fizzRequestId,
                                               final FIZZUnityAck fizzUnityAck) {
    // Casts to IFIZZChangeRelationshipRequest before processing. The reply is the processed
    // request's JSON.
    IFIZZChangeRelationshipRequest dataModelRequest = (IFIZZChangeRelationshipRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processChangeRelationshipRequest(dataModelRequest,
        new FIZZAck<IFIZZChangeRelationshipRequest>() {
          @Override
          public void onResult(IFIZZChangeRelationshipRequest fizzChangeRelationshipRequestIFIZZChangeRelationshipRequestModel,
                               IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzChangeRelationshipRequestIFIZZChangeRelationshipRequestModel, fizzUnityAck);
          }
        });
  }

  public String getRelationshipList(int relationshipListTypeValue) {
    // The list type arrives as its FIZZRelationshipListType integer value. A null result gives an
    // empty string rather than "[]", because the relationship list is serialized as a single
    // object.
    IFIZZRelationshipList relationshipList = FIZZSDK.getRelationshipList(FIZZDefines.FIZZRelationshipListType.getEnum(relationshipListTypeValue));
    if (relationshipList != null) {
      return FIZZGsonFactory.getInstance().toJson(relationshipList);
    } else {
      return "";
    }
  }

  public boolean isUserInRelationshipList(String userId, int relationshipListTypeValue) {
    // Uses the same integer-to-enum mapping as getRelationshipList.
    return FIZZSDK.isUserInRelationshipList(userId,
        FIZZDefines.FIZZRelationshipListType.getEnum(relationshipListTypeValue));
  }

  // Fetch User Profiles
  public String getMyProfile() {
    IFIZZUserProfile userProfile = FIZZSDK.getMyProfile();
    // Gives an empty string when FIZZSDK has no profile of the current user. getProfile below uses
    // the same rule for any userId.
    if (userProfile != null) {
      return FIZZGsonFactory.getInstance().toJson(userProfile);
    } else {
      return "";
    }
  }

  public String getProfile(String userId) {
    IFIZZUserProfile userProfile = FIZZSDK.getProfile(userId);
    if (userProfile != null) {
      return FIZZGsonFactory.getInstance().toJson(userProfile);
    } else {
      return "";
    }
  }

  public boolean fetchRoomHistory(String roomId) {
    // Takes no ack and returns FIZZSDK's boolean unchanged, so any fetched history reaches the
    // caller through other channels, such as the room listener, not through this method.
    return FIZZSDK.fetchRoomHistory(roomId);
  }

  public String createFetchUserProfilesRequest(String userIdsStringList) {
    // create List<String> from json string list
    Type listType = new TypeToken<List<String>>(){}.getType();
    // userIdsStringList is a JSON array of user id strings; for example, ["u1","u2"] yields a
    // two-item list. The typed request result is still an IFIZZRequest, so it is stored and
    // serialized like every other request.
    List<String> userIdsList = FIZZGsonFactory.getInstance().fromJson(userIdsStringList, listType);
    IFIZZFetchUserProfilesRequest fetchUserProfilesRequest =
            FIZZSDK.createFetchUserProfilesRequest(userIdsList);
    return convertFizzRequestToString(fetchUserProfilesRequest);
  }

  public void processFetchUserProfilesRequest(String fizzRequestId,
                                              final FIZZUnityAck fizzUnityAck) {
    IFIZZFetchUserProfilesRequest dataModelRequest = (IFIZZFetchUserProfilesRequest)
            this.getFizzRequestByType(fizzRequestId);
    FIZZSDK.processFetchUserProfilesRequest(dataModelRequest,
        new FIZZAck<IFIZZFetchUserProfilesRequest>() {
          @Override
          public void onResult(IFIZZFetchUserProfilesRequest fizzFetchUserProfilesRequestIFIZZFetchUserProfilesRequestModel,
                               IFIZZError fizzError) {
            sendUnityRequestCallBack(fizzError, fizzFetchUserProfilesRequestIFIZZFetchUserProfilesRequestModel, fizzUnityAck);
          }
        });
  }


  public void fetchFizzStatus(final FIZZUnityAck fizzUnityAck) {
    // Follows the same data and err rules as sendUnityDataCallBack, written out inline for the
    // status object. A null ack means nothing is sent.
    FIZZSDK.fetchFizzStatus(new FIZZStatusAck() {
      @Override
      public void onResult(IFIZZStatus fizzStatus, IFIZZError fizzError) {
        if (null != fizzUnityAck) {
          String data = "";
          if (null != fizzStatus) {
            data = FIZZGsonFactory.getInstance().toJson(fizzStatus);
          }
          String err = "";
          if (null != fizzError) {
            err = FIZZGsonFactory.getInstance().toJson(fizzError);
          }
          fizzUnityAck.onResult(data, err);
        }
      }
    });
  }

  public void createOrFindUser(String appId, String userId, String jwtToken,int environmentType
      , final FIZZUnityAck fizzUnityAck) {
    // Only the token arrives Base64-encoded. appId and userId are used as given, and
    // environmentType is the FIZZSDKEnvironment integer value. FIZZSDKConfig.createOrFindUser
    // takes the token first, then appId and userId.
    String jwtTokenString = decodeFromBase64(jwtToken);
    FIZZSDKConfig.createOrFindUser(jwtTokenString, appId, userId, FIZZDefines.FIZZSDKEnvironment.getEnum(environmentType),
        new FIZZCreateOrFindUserAck() {
          @Override
          public void onResult(FIZZSDKConfig fizzSDKConfig, IFIZZError fizzError) {
            if (null != fizzUnityAck) {
              String data = "";
              if (null != fizzSDKConfig) {
                // On success, data is the resulting SDK config as JSON, which the caller can read
                // before calling initialize.
                data = FIZZGsonFactory.getInstance().toJson(fizzSDKConfig);
              }
              String err = "";
              if (null != fizzError) {
                err = FIZZGsonFactory.getInstance().toJson(fizzError);
              }
              fizzUnityAck.onResult(data, err);
            }
          }
        });
  }

  public void showRegisterView(final Context context, String redirectUrl) {
    // The view is shown through Activity.runOnUiThread, so context must be an Activity. Any other
    // context fails the cast, the catch logs the exception, and no view is shown.
    try {
      ((Activity) context).runOnUiThread(new Runnable() {
        @Override
        public void run() {
          FIZZSDK.showRegisterView(FIZZContextPlatform.create(context), redirectUrl);
        }
      });

    } catch (Exception e) {
      FIZZLog.e(e);
    }
  }

  public void showLoginView(final Context context, String redirectUrl) {
    // Same Activity requirement and error logging as showRegisterView. redirectUrl is passed
    // through unchanged.
    try {
      ((Activity) context).runOnUiThread(new Runnable() {
        @Override
        public void run() {
          FIZZSDK.showLoginView(FIZZContextPlatform.create(context), redirectUrl);
        }
      });
    } catch (Exception e) {
      FIZZLog.e(e);
    }
  }
}
