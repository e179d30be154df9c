package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.actions.cancelroominvite.IFIZZCancelRoomInviteAction;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.kickuser.IFIZZKickUserAction;
import com.syravel.sdk.core.actions.leaveroom.IFIZZLeaveRoomAction;
import com.syravel.sdk.core.actions.roominvite.IFIZZRoomInviteAction;
import com.syravel.sdk.core.actions.roomsettings.IFIZZRoomSettingsAction;
import com.syravel.sdk.core.actions.sticker.IFIZZStickerAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.IFIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.managers.FIZZUserManager;
import com.syravel.sdk.core.models.appmeta.IFIZZAppMeta;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.language.IFIZZLanguage;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipList;
import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.topic.IFIZZSticker;
import com.syravel.sdk.core.models.topic.IFIZZStickerPackItem;
import com.syravel.sdk.core.models.topic.IFIZZTopicItem;
import com.syravel.sdk.core.requests.IFIZZDataModelRequest;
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
import com.syravel.sdk.platform.FIZZContextPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods with no prefix clearly named will be forwarded
 * to the unique instance of <a>FIZZManager</a>,
 * so that the programmers need not know about the management classes of the SDK.
 */
public class FIZZSDK {

    /**
     * Holds -1 until getInstance has created a manager, then the id that getInternalFizzId
     * returned for it. Only getInstance writes this field, so nothing in this class sets it back
     * to -1.
     */
    private static int UIClientInternalFizzId = -1;

    // -----------------------------------------------------------------------
    // INITIALIZATION AND SETUP.
    // -----------------------------------------------------------------------

    /**
     * Retorna una instancia de FIZZManager.
     *
     * @return FIZZManager
     */
    private static synchronized FIZZManager getInstance() {
        // The first call through any public method here creates a manager and stores its id. Every
        // later call only looks that id up, so all calls on this facade reach the same manager.
        FIZZManager fizzManager;
        // -1 means no manager has been created yet. If getInternalFizzId ever returned -1, every
        // call would take this branch and create another manager.
        if (UIClientInternalFizzId == -1) {
            fizzManager = FIZZUserManager.getInstance().createFizzManagerForUser();
            // The id has to be stored before returning. Otherwise the next call would take the
            // creation branch again instead of the lookup branch.
            UIClientInternalFizzId = fizzManager.getInternalFizzId();
        } else {
            // Only the id is kept in this class, so the manager is fetched from FIZZUserManager on
            // every call rather than held in a field.
            fizzManager = FIZZUserManager.getInstance().getFizzManagerForUser(UIClientInternalFizzId);
        }
        return fizzManager;
    }

    /**
     * Returns the version of the FIZZ SDK.
     *
     * @return Version of the SDK.
     */
    public static String getSDKVersion() {
        // This is a fixed literal that is returned without calling getInstance, so asking for the
        // version never creates a manager.
        return "0.5.14";
    }

    /**
     * Initialize the new SDK with options indicated in <a>FIZZSDKConfig</a>.
     *
     * @param fizzContext The object to communicate with the platform
     * @param config      An instance of FIZZSDKConfig.
     * @param ack         Error message callback.
     */
    public static void initialize(FIZZContextPlatform fizzContext,
                                  FIZZSDKConfig config,
                                  FIZZErrorAck ack) {
        // initialize goes through getInstance like every other call, so the manager already exists
        // when initialize runs on it. Any call made before initialize reaches that same manager.
        FIZZSDK.getInstance().initialize(fizzContext, config, ack);
    }

    /**
     * Returns the current initialization state of the FIZZ SDK.
     *
     * @return FIZZInitializationState object.
     */
    public static FIZZDefines.FIZZInitializationState getInitializationState() {
        // Calling this before initialize still creates the manager through getInstance. The state
        // reported then comes from that newly created manager.
        return FIZZSDK.getInstance().getInitializationState();
    }

    /**
     * Disconnects from the server and shuts down the SDK engines.
     *
     * @return TRUE is the SDK was initialized before that FALSE otherwise
     */
    public static boolean disconnect() {
        // disconnect does not touch the stored id. Later calls here look up the same id and do not
        // create a new manager.
        return FIZZSDK.getInstance().disconnect();
    }

    // -----------------------------------------------------------------------
    // LOGGING.
    // -----------------------------------------------------------------------

    /**
     * Sets the minimum log level that will be printed.
     *
     * @param level The log level to set
     */
    public static void setLogLevel(FIZZLog.FizzLogLevel level) {
        FIZZSDK.getInstance().setLogLevel(level);
    }

    // -----------------------------------------------------------------------
    // STATUS.
    // -----------------------------------------------------------------------

    /**
     * Returns true is the SDK is connected to the FIZZ Server, false otherwise.
     *
     * @return TRUE is the SDK is connected to the FIZZ Server, FALSE otherwise
     */
    public static boolean isConnected() {
        return FIZZSDK.getInstance().isConnected();
    }

    // -----------------------------------------------------------------------
    // LISTENERS.
    // -----------------------------------------------------------------------

    /**
     * Register the connection listener
     *
     * @param listener A IFIZZConnectionListener.
     */
    public static void addConnectionListener(IFIZZConnectionListener listener) {
        // Add and remove go to the same manager through getInstance, so a listener registered here
        // can be removed with removeConnectionListener.
        FIZZSDK.getInstance().addConnectionListener(listener);
    }

    /**
     * Remove the registration of the connection listener
     *
     * @param listener A IFIZZConnectionListener.
     */
    public static void removeConnectionListener(IFIZZConnectionListener listener) {
        FIZZSDK.getInstance().removeConnectionListener(listener);
    }

    /**
     * Register the room notifications listener
     *
     * @param listener A IFIZZRoomListener.
     */
    public static void addRoomListener(IFIZZRoomListener listener) {
        FIZZSDK.getInstance().addRoomListener(listener);
    }

    /**
     * Remove the registration of the room notifications listener
     *
     * @param listener A IFIZZRoomListener.
     */
    public static void removeRoomListener(IFIZZRoomListener listener) {
        FIZZSDK.getInstance().removeRoomListener(listener);
    }

    /**
     * Register the room activity listener
     *
     * @param listener A IFIZZRoomActionListener.
     */
    public static void addRoomActionListener(IFIZZRoomActionListener listener) {
        FIZZSDK.getInstance().addRoomActionListener(listener);
    }

    /**
     * Remove the registration of the room activity listener
     *
     * @param listener A IFIZZRoomActionListener.
     */
    public static void removeRoomActionListener(IFIZZRoomActionListener listener) {
        FIZZSDK.getInstance().removeRoomActionListener(listener);
    }

    /**
     * Register the profile updates listener
     *
     * @param listener A IFIZZProfileListener.
     */
    public static void addProfileListener(IFIZZProfileListener listener) {
        FIZZSDK.getInstance().addProfileListener(listener);
    }

    /**
     * Remove the registration of the profile updates listener
     *
     * @param listener A IFIZZProfileListener.
     */
    public static void removeProfileListener(IFIZZProfileListener listener) {
        FIZZSDK.getInstance().removeProfileListener(listener);
    }

    /**
     * Register the searching notifications listener
     *
     * @param listener A IFIZZSearchListener.
     */
    public static void addSearchListener(IFIZZSearchListener listener) {
        FIZZSDK.getInstance().addSearchListener(listener);
    }

    /**
     * Remove the registration of the searching notifications listener
     *
     * @param listener A IFIZZSearchListener.
     */
    public static void removeSearchListener(IFIZZSearchListener listener) {
        FIZZSDK.getInstance().removeSearchListener(listener);
    }

    /**
     * Register the relationship notifications listener
     *
     * @param listener A IFIZZRelationshipListener.
     */
    public static void addRelationshipListener(IFIZZRelationshipListener listener) {
        FIZZSDK.getInstance().addRelationshipListener(listener);
    }

    /**
     * Remove the registration of the relationship notifications listener
     *
     * @param listener A IFIZZRelationshipListener.
     */
    public static void removeRelationshipListener(IFIZZRelationshipListener listener) {
        FIZZSDK.getInstance().removeRelationshipListener(listener);
    }

    /**
     * Register the IAM listener
     *
     * @param listener A IFIZZIAMListener.
     */
    public static void addIAMListener(IFIZZIAMListener listener) {
        FIZZSDK.getInstance().addIAMListener(listener);
    }

    /**
     * Remove the registration of the IAM listener
     *
     * @param listener A IFIZZIAMListener.
     */
    public static void removeIAMListener(IFIZZIAMListener listener) {
        FIZZSDK.getInstance().removeIAMListener(listener);
    }

    // -----------------------------------------------------------------------
    // CURRENT USER INFORMATION.
    // -----------------------------------------------------------------------

    /**
     * Returns the current user ID.
     *
     * @return a String: the user ID.
     */
    public static String getUserId() {
        return FIZZSDK.getInstance().getUserId();
    }

    /**
     * Returns the mood of the current user
     *
     * @return the mood
     */
    public static String getUserMood() {
        return FIZZSDK.getInstance().getUserMood();
    }

    /**
     * Returns the nick of the current user
     *
     * @return the nick
     */
    public static String getUserNick() {
        return FIZZSDK.getInstance().getUserNick();
    }

    /**
     * Determine is the user is Anonymous
     *
     * @return TRUE when the user has not logged, otherwise FALSE
     */
    public static boolean isAnonymousUser() {
        return FIZZSDK.getInstance().isAnonymousUser();
    }

    /**
     * Determine is the user is Privileged
     *
     * @return TRUE when the user is Privileged
     */
    public static boolean isPrivilegedUser() {
        return FIZZSDK.getInstance().isPrivilegedUser();
    }

    /**
     * Returns chat app meta data.
     *
     * @return app meta.
     */
    public static IFIZZAppMeta getAppMeta() {
        return FIZZSDK.getInstance().getAppMeta();
    }

    // -----------------------------------------------------------------------
    // TRANSLATION.
    // -----------------------------------------------------------------------

    /**
     * This can be used to query whether auto-translation is enabled.
     *
     * @return true if auto-translate is enabled, false otherwise.
     */
    public static boolean isAutoTranslationEnabled() {
        return FIZZSDK.getInstance().isAutoTranslationEnabled();
    }

    /**
     * This can be used to enable or disable auto-translation.
     *
     * @param value a boolean flag, true for enable, false for disable.
     * @param ack   Error message callback.
     */
    public static void setAutoTranslation(boolean value, FIZZErrorAck ack) {
        FIZZSDK.getInstance().setAutoTranslation(value, ack);
    }

    /**
     * This can be used to determine whether the FIZZChatMessageAction object can be translated.
     *
     * @param action to be checked.
     * @return true if the action can be translated; otherwise false.
     */
    public static boolean isTranslatableChatMessageAction(IFIZZChatMessageAction action) {
        // The action is passed on as given. Whether it can be translated is decided by the
        // manager.
        return FIZZSDK.getInstance().isTranslatableChatMessageAction(action);
    }

    /**
     * This can be used to create a request to translate a chat action.
     *
     * @param action, to be translated.
     * @return a IFIZZDataModelRequest object that can be used with FIZZManager.processTranslateMessageRequest.
     */
    public static IFIZZDataModelRequest<IFIZZChatMessageAction> createTranslateMessageRequest(IFIZZChatMessageAction action) {
        // The returned request belongs with processTranslateMessageRequest below.
        return FIZZSDK.getInstance().createTranslateMessageRequest(action);
    }

    /**
     * This can be used to process a request to translate a chat action.
     *
     * @param request a IFIZZDataModelRequest&lt;IFIZZChatMessageAction&gt; object (created with FIZZManager.createTranslateMessageRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processTranslateMessageRequest(
            IFIZZDataModelRequest<IFIZZChatMessageAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>> ack) {
        // The ack receives the same request type that createTranslateMessageRequest returns.
        FIZZSDK.getInstance().processTranslateMessageRequest(request, ack);
    }

    /**
     * This can be used to query the set language.
     *
     * @return the language currently set by the user for receiving chat messages.
     */
    public static IFIZZLanguage getChatLanguage() {
        return FIZZSDK.getInstance().getChatLanguage();
    }

    /**
     * This can be used to query the supported languages.
     *
     * @return list of languages supported by the current server.
     */
    public static ArrayList<IFIZZLanguage> getSupportedChatLanguages() {
        return FIZZSDK.getInstance().getSupportedChatLanguages();
    }

    /**
     * This can be used to set the language to be used when receiving chat messages.
     *
     * @param value the IFIZZLanguage object indicating the language to be set.
     */
    public static void updateChatLanguage(IFIZZLanguage value) {
        FIZZSDK.getInstance().updateChatLanguage(value);
    }

    // -----------------------------------------------------------------------
    // SEARCHING.
    // -----------------------------------------------------------------------

    /**
     * Creates a search request.
     *
     * @param keyword    The string that will be looked for.
     * @param searchType The type of search to be made.
     * @return A IFIZZSearchRequest that can be used to send the request to the server.
     */
    public static IFIZZSearchRequest createSearchRequest(String keyword,
                                                         FIZZDefines.FIZZSearchType searchType) {
        // This overload has no page size. The overload below passes an explicit pageSize instead.
        return FIZZSDK.getInstance().createSearchRequest(keyword, searchType);
    }

    /**
     * Creates a search request.
     *
     * @param keyword    a String to be looked up.
     * @param searchType a FIZZSearchType value indicating the scope of the search.
     * @param pageSize   The number of items per search results
     * @return a IFIZZSearchRequest that can be used to send the request to the server.
     */
    public static IFIZZSearchRequest createSearchRequest(String keyword,
                                                         FIZZDefines.FIZZSearchType searchType,
                                                         int pageSize) {
        // pageSize is passed on unchanged, with no range check in this class.
        return FIZZSDK.getInstance().createSearchRequest(keyword, searchType, pageSize);
    }

    /**
     * This can be used to process a search request.
     *
     * @param request a IFIZZSearchRequest object (created with FIZZManager.createSearchRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processSearchRequest(IFIZZSearchRequest request,
                                            FIZZAck<IFIZZSearchRequest> ack) {
        FIZZSDK.getInstance().processSearchRequest(request, ack);
    }

    /**
     * Search the next page according the input request
     *
     * @param request IFIZZSearchRequest
     * @param ack     Search Ack with one object: the search request
     */
    public static void searchNextPage(IFIZZSearchRequest request,
                                      FIZZAck<IFIZZSearchRequest> ack) {
        // This takes an existing search request rather than a keyword. The request is passed on as
        // given.
        FIZZSDK.getInstance().searchNextPage(request, ack);
    }

    // -----------------------------------------------------------------------
    // APPROVE PENDING JOIN ROOM REQUEST.
    // -----------------------------------------------------------------------

    /**
     * Create a request to process Acceptance a pending join room request
     *
     * @param requestInfo information for Pending join room request
     * @return IFIZZUpdatePendingJoinRoomRequest
     */
    public static IFIZZUpdatePendingJoinRoomRequest createAcceptPendingJoinRoomRequest(IFIZZPendingJoinRoomRequestInfo requestInfo) {
        return FIZZSDK.getInstance().createAcceptPendingJoinRoomRequest(requestInfo);
    }

    /**
     * Create a request to process reject a pending join room request
     *
     * @param requestInfo information for Pending join room request
     * @return IFIZZUpdatePendingJoinRoomRequest
     */
    public static IFIZZUpdatePendingJoinRoomRequest createRejectPendingJoinRoomRequest(IFIZZPendingJoinRoomRequestInfo requestInfo) {
        return FIZZSDK.getInstance().createRejectPendingJoinRoomRequest(requestInfo);
    }

    /**
     * Process a request to Approve or Reject a Pending Join Room Request
     *
     * @param request IFIZZUpdatePendingJoinRoomRequest
     * @param ack     Server ack
     */
    public static void processPendingJoinRoomRequest(IFIZZUpdatePendingJoinRoomRequest request, FIZZAck<IFIZZUpdatePendingJoinRoomRequest> ack) {
        // The facade name differs from the manager's: this forwards to
        // processUpdatePendingJoinRoomRequest. Requests made by both
        // createAcceptPendingJoinRoomRequest and createRejectPendingJoinRoomRequest are processed
        // here.
        FIZZSDK.getInstance().processUpdatePendingJoinRoomRequest(request, ack);
    }

    /**
     * getPendingJoinRoomRequestInfoList:
     *
     * @param roomId String
     * @return IFIZZPendingJoinRoomRequestInfo list for the given room.
     */
    public static ArrayList<IFIZZPendingJoinRoomRequestInfo> getPendingJoinRoomRequestInfoList(String roomId) {
        // This overload takes a roomId. The one below takes no argument.
        return FIZZSDK.getInstance().getPendingJoinRoomRequestInfoList(roomId);
    }

    /**
     * getPendingJoinRoomRequestInfoList
     *
     * @return IFIZZPendingJoinRoomRequestInfo list
     */
    public static ArrayList<IFIZZPendingJoinRoomRequestInfo> getPendingJoinRoomRequestInfoList() {
        // This forwards to the no-argument form on the manager, with no room filter applied in
        // this class.
        return FIZZSDK.getInstance().getPendingJoinRoomRequestInfoList();
    }

    // -----------------------------------------------------------------------
    // APPROVE / REJECT JOIN ROOM INVITATION AND REQUEST.
    // -----------------------------------------------------------------------

    /**
     * Create a request to process Reject a Join Room Invitation
     *
     * @param roomId String
     * @return IFIZZUpdateJoinRoomRequest
     */
    public static IFIZZUpdateJoinRoomRequest createRejectJoinRoomInviteRequest(String roomId) {
        return FIZZSDK.getInstance().createRejectJoinRoomInviteRequest(roomId);
    }

    /**
     * createCancelJoinRoomRequest:
     *
     * @param roomId String
     * @return IFIZZUpdateJoinRoomRequest
     */
    public static IFIZZUpdateJoinRoomRequest createCancelJoinRoomRequest(String roomId) {
        return FIZZSDK.getInstance().createCancelJoinRoomRequest(roomId);
    }

    /**
     * Create a request to process Approve a Join Room Invitation
     *
     * @param roomId String
     * @return IFIZZUpdateJoinRoomRequest
     */
    public static IFIZZUpdateJoinRoomRequest createAcceptJoinRoomInviteRequest(String roomId) {
        return FIZZSDK.getInstance().createAcceptJoinRoomInviteRequest(roomId);
    }

    /**
     * Processes a request to Approve or Reject a Join Room Invitation.
     *
     * @param request IFIZZUpdateJoinRoomRequest
     * @param ack     Server ack
     */
    public static void processUpdateJoinRoomRequest(IFIZZUpdateJoinRoomRequest request, FIZZAck<IFIZZUpdateJoinRoomRequest> ack) {
        // Requests from createRejectJoinRoomInviteRequest, createCancelJoinRoomRequest and
        // createAcceptJoinRoomInviteRequest are all processed here.
        FIZZSDK.getInstance().processUpdateJoinRoomRequest(request, ack);
    }

    // -----------------------------------------------------------------------
    // CREATE ROOMS.
    // -----------------------------------------------------------------------

    /**
     * Create a request to create a chat room.
     *
     * @param name                 - The name of the user room
     * @param privacySetting       - The privacy setting that will be used in the room
     * @param usersIds             - The initial user ids list that will be invited to the room.
     * @param privacyPasswordRoom  - The room password if the privacySetting is PASSWORD
     * @param avatarInfo           - The user room's avatar
     * @param maxNumberParticipant - the room's max number of participants
     * @return IFIZZCreateRoomRequest
     */
    public static IFIZZCreateRoomRequest createChatRoomCreationRequest(String name,
                                                                       FIZZDefines.FIZZRoomPrivacySetting privacySetting,
                                                                       ArrayList usersIds,
                                                                       String privacyPasswordRoom,
                                                                       IFIZZAvatarInfo avatarInfo,
                                                                       int maxNumberParticipant) {
        // The arguments are passed on in the same order. usersIds is a raw ArrayList that is
        // handed over as received.
        return FIZZSDK.getInstance().createChatRoomCreationRequest(name,
                privacySetting,
                usersIds,
                privacyPasswordRoom,
                avatarInfo,
                maxNumberParticipant);
    }

    /**
     * This creates a request to create a private chat room.
     *
     * @param partnerUserId the user Id of the user to add to the private chat room.
     * @return a FIZZCreateRoomRequest object that can be used with FIZZManager.processChatRoomCreationRequest.
     */
    public static IFIZZCreateRoomRequest createPrivateChatRoomCreationRequest(String partnerUserId) {
        return FIZZSDK.getInstance().createPrivateChatRoomCreationRequest(partnerUserId);
    }

    /**
     * This can be used to process a request to create a chat room.
     *
     * @param request a FIZZCreateRoomRequest object (created with FIZZManager.createChatRoomCreationRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processChatRoomCreationRequest(IFIZZCreateRoomRequest request, FIZZAck<IFIZZCreateRoomRequest> ack) {
        // This accepts requests from both createChatRoomCreationRequest and
        // createPrivateChatRoomCreationRequest, since both return IFIZZCreateRoomRequest.
        FIZZSDK.getInstance().processChatRoomCreationRequest(request, ack);
    }

    /**
     * This can be used to query a private chat room.
     *
     * @param partnerUserId the user id used to create the private chat room.
     * @return the room object representing the private chat room.
     */
    public static IFIZZRoom getPrivateChatRoom(String partnerUserId) {
        return FIZZSDK.getInstance().getPrivateChatRoom(partnerUserId);
    }

    /**
     * This can be used to get the room's partner user id.
     *
     * @param room object to be inspected.
     * @return the partner user id of the private one-to-one chat.
     */
    public static String getPrivateChatRoomPartnerUserId(IFIZZRoom room) {
        return FIZZSDK.getInstance().getPrivateChatRoomPartnerUserId(room);
    }

    /**
     * This can be used to query the rooms available.
     *
     * @return list of rooms available.
     */
    public static List<IFIZZRoom> getRooms() {
        return FIZZSDK.getInstance().getRooms();
    }

    /**
     * This can be used to query the rooms that are of a certain type.
     *
     * @param roomType the type of rooms to be returned.
     * @return list of rooms of this type available.
     */
    public static List<IFIZZRoom> getRooms(FIZZDefines.FIZZRoomType roomType) {
        return FIZZSDK.getInstance().getRooms(roomType);
    }

    /**
     * This can be used to query a room by its ID.
     *
     * @param roomId the room ID to be used for the search.
     * @return the room with the given room ID.
     */
    public static IFIZZRoom getRoom(String roomId) {
        return FIZZSDK.getInstance().getRoom(roomId);
    }

    /**
     * This can be used to query all room IDs.
     *
     * @param roomType               the type of rooms to be returned.
     * @param roomFilterConfigurator the configurator to be used for fine-grained filtering of the rooms.
     * @return the list of room IDs.
     */
    public static List<String> getRoomIds(
            FIZZDefines.FIZZRoomType roomType,
            FIZZRoomFilterList roomFilterConfigurator) {
        // roomFilterConfigurator is passed on unchanged together with roomType.
        return FIZZSDK.getInstance().getRoomIds(roomType, roomFilterConfigurator);
    }

    // -----------------------------------------------------------------------
    // SEND MESSAGES.
    // -----------------------------------------------------------------------

    /**
     * Marks the actions with the given ids as read.
     *
     * @param roomId    Unique ID of the room for which the actions have to be marked as read.
     * @param actionIds List of the (unique) action identifiers to be marked as read.
     */
    public static void markActionsAsRead(String roomId, List<String> actionIds) {
        // roomId and actionIds are passed on as given, without copying in this class.
        FIZZSDK.getInstance().markActionsAsRead(roomId, actionIds);
    }

    /**
     * Creates a request to send a custom action to a room.
     *
     * @param roomId     The ID of the room where the action will be sent to.
     * @param actionData The action data to be transmitted.
     * @return FIZZDataModelRequest.
     */
    public static IFIZZDataModelRequest<IFIZZCustomAction> createCustomActionSendRequest(String roomId, String actionData) {
        return FIZZSDK.getInstance().createCustomActionSendRequest(roomId, actionData);
    }

    /**
     * Starts the process of sending the custom action (via the request object) to the room.
     *
     * @param request sending this request.
     * @param ack     response for the Custom Action SendRequest.
     */
    public static void processCustomActionSendRequest(IFIZZDataModelRequest<IFIZZCustomAction> request, FIZZAck<IFIZZDataModelRequest<IFIZZCustomAction>> ack) {
        FIZZSDK.getInstance().processCustomActionSendRequest(request, ack);
    }

    /**
     * This creates a request to send a chat message to a room.
     *
     * @param roomId      The ID of the room that the message will be sent to.
     * @param messageText The message to be sent.
     * @return a IFIZZDataModelRequest&lt;IFIZZChatMessageAction&gt; object that can be used with FIZZManager.processChatMessageSendRequest.
     */
    public static IFIZZDataModelRequest<IFIZZChatMessageAction> createChatMessageSendRequest(String roomId, String messageText) {
        return FIZZSDK.getInstance().createChatMessageSendRequest(roomId, messageText);
    }

    /**
     * This can be used to process a request to send a chat message to a room.
     *
     * @param request a IFIZZDataModelRequest&lt;IFIZZChatMessageAction&gt; object (created with FIZZManager.createChatMessageSendRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processChatMessageSendRequest(
            IFIZZDataModelRequest<IFIZZChatMessageAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>> ack) {
        FIZZSDK.getInstance().processChatMessageSendRequest(request, ack);
    }

    /**
     * This creates a request to send a sticker message to a room.
     *
     * @param roomId    The ID of the room that the sticker will be sent to.
     * @param stickerId The sticker to be sent.
     * @return a IFIZZDataModelRequest&lt;IFIZZStickerAction&gt; object that can be used with FIZZManager.processStickerSendRequest.
     */
    public static IFIZZDataModelRequest<IFIZZStickerAction> createStickerSendRequest(String roomId, String stickerId) {
        return FIZZSDK.getInstance().createStickerSendRequest(roomId, stickerId);
    }

    /**
     * This can be used to process a request to send a sticker message to a room.
     *
     * @param request a IFIZZDataModelRequest&lt;IFIZZStickerAction&gt; object (created with FIZZManager.createStickerSendRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processStickerSendRequest(
            IFIZZDataModelRequest<IFIZZStickerAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZStickerAction>> ack) {
        FIZZSDK.getInstance().processStickerSendRequest(request, ack);
    }

    /**
     * This creates an request to kick a user from a room.
     *
     * @param roomId the ID of the room from which the user should be kicked.
     * @param userId the user ID of the user to kick from the room.
     * @return a IFIZZDataModelRequest&lt;FIZZKickUserAction&gt; object that can be used with FIZZManager.processKickUserRequest.
     */
    public static IFIZZDataModelRequest<IFIZZKickUserAction> createKickUserRequest(String roomId, String userId) {
        return FIZZSDK.getInstance().createKickUserRequest(roomId, userId);
    }

    /**
     * This can be used to process a request to kick a user from a room.
     *
     * @param request a FIZZDataModelRequest&lt;FIZZKickUserAction&gt; object (created with FIZZManager.createKickUserRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processKickUserRequest(
            IFIZZDataModelRequest<IFIZZKickUserAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZKickUserAction>> ack) {
        FIZZSDK.getInstance().processKickUserRequest(request, ack);
    }

    /**
     * This creates an request to leave a room.
     *
     * @param roomId the ID of the room which to leave.
     * @return a IFIZZDataModelRequest&lt;FIZZLeaveRoomAction&gt; object that can be used with FIZZManager.processLeaveRoomActionRequest.
     */
    @Deprecated
    public static IFIZZDataModelRequest<IFIZZLeaveRoomAction> createLeaveRoomActionRequest(String roomId) {
        // Marked deprecated. createLeaveRoomRequest and processLeaveRoomRequest below are the
        // leave path that is not marked deprecated.
        return FIZZSDK.getInstance().createLeaveRoomActionRequest(roomId);
    }

    /**
     * This can be used to process a request to leave a room.
     *
     * @param request a FIZZDataModelRequest&lt;FIZZLeaveRoomAction&gt; object (created with FIZZManager.createLeaveRoomActionRequest).
     * @param ack     to be called when the request has been processed.
     */
    @Deprecated
    public static void processLeaveRoomActionRequest(
            IFIZZDataModelRequest<IFIZZLeaveRoomAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZLeaveRoomAction>> ack) {
        // Marked deprecated. It pairs only with createLeaveRoomActionRequest, not with
        // createLeaveRoomRequest.
        FIZZSDK.getInstance().processLeaveRoomActionRequest(request, ack);
    }

    /**
     * This creates an request to cancel a room invite.
     *
     * @param roomId the ID of the room to perform the action.
     * @param userId the user ID to cancel the room invite.
     * @return a IFIZZDataModelRequest&lt;FIZZCancelRoomInviteAction&gt; object.
     */
    public static IFIZZDataModelRequest<IFIZZCancelRoomInviteAction> createCancelRoomInviteRequest(String roomId, String userId) {
        return FIZZSDK.getInstance().createCancelRoomInviteRequest(roomId, userId);
    }

    /**
     * This can be used to process a request to cancel a room invite.
     *
     * @param request a FIZZDataModelRequest&lt;FIZZCancelRoomInviteAction&gt; object (created with FIZZManager.createCancelRoomInviteRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processCancelRoomInviteRequest(
            IFIZZDataModelRequest<IFIZZCancelRoomInviteAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZCancelRoomInviteAction>> ack) {
        FIZZSDK.getInstance().processCancelRoomInviteRequest(request, ack);
    }

    /**
     * This creates an request to send a room invite.
     *
     * @param roomId  the ID of the room to perform the action.
     * @param user_id the user ID to join the room.
     * @return a IFIZZDataModelRequest&lt;FIZZRoomInviteAction&gt; object.
     */
    public static IFIZZDataModelRequest<IFIZZRoomInviteAction> createSendRoomInviteRequest(String roomId, String user_id) {
        return FIZZSDK.getInstance().createSendRoomInviteRequest(roomId, user_id);
    }

    /**
     * This can be used to process a request to send a room invite.
     *
     * @param request a IFIZZDataModelRequest&lt;FIZZRoomInviteAction&gt; object (created with FIZZManager.createSendRoomInviteRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processSendRoomInviteRequest(
            IFIZZDataModelRequest<IFIZZRoomInviteAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZRoomInviteAction>> ack) {
        FIZZSDK.getInstance().processSendRoomInviteRequest(request, ack);
    }

    /**
     * This can be used to create a request to change a room's privacy setting.
     *
     * @param newRoomPrivacySetting the new privacy setting
     * @param roomId                the room to modify
     * @return the request that can be processed with FIZZManager.processUpdateRoomSettingsRequest.
     */
    public static IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomPrivacySettingsRequest(
            FIZZDefines.FIZZRoomPrivacySetting newRoomPrivacySetting,
            String roomId) {
        // roomId comes last in this form, unlike createUpdateRoomPasswordRequest.
        return FIZZSDK.getInstance().createUpdateRoomPrivacySettingsRequest(newRoomPrivacySetting, roomId);
    }

    /**
     * This can be used to create a request to change the room's name.
     *
     * @param newRoomName the new room name.
     * @param roomId      the room to modify.
     * @return the request that can be processed with FIZZManager.processUpdateRoomSettingsRequest.
     */
    public static IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomNameRequest(String newRoomName, String roomId) {
        return FIZZSDK.getInstance().createUpdateRoomNameRequest(newRoomName, roomId);
    }

    /**
     * This can be used to create a request to change the room's avatar.
     *
     * @param newAvatar the new room avatar.
     * @param roomId    the room to modify.
     * @return the request that can be processed with FIZZManager.processUpdateRoomSettingsRequest.
     */
    public static IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomAvatarRequest(IFIZZAvatarInfo newAvatar, String roomId) {
        return FIZZSDK.getInstance().createUpdateRoomAvatarRequest(newAvatar, roomId);
    }

    /**
     * This can be used to create a request to change the room's number of participants.
     *
     * @param newUserLimit the new number of participants in the room.
     * @param roomId       the room to modify.
     * @return the request that can be processed with FIZZManager.processUpdateRoomSettingsRequest.
     */
    public static IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomUserLimitRequest(int newUserLimit, String roomId) {
        // newUserLimit is passed on as given, with no range check in this class.
        return FIZZSDK.getInstance().createUpdateRoomUserLimitRequest(newUserLimit, roomId);
    }

    /**
     * This can be used to create a request to set a room password.
     *
     * @param roomId                the room to modify.
     * @param newRoomPrivacySetting the new privacy setting of the room.
     * @param newPassword           the password to be set.
     * @return the request that can be processed with FIZZManager.processUpdateRoomSettingsRequest.
     */
    public static IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomPasswordRequest(
            String roomId,
            FIZZDefines.FIZZRoomPrivacySetting newRoomPrivacySetting,
            String newPassword) {
        // The argument order differs from the other room settings requests: roomId comes first
        // here, but last in the privacy, name, avatar and user limit forms. The values are passed
        // on in this order.
        return FIZZSDK.getInstance().createUpdateRoomPasswordRequest(roomId, newRoomPrivacySetting, newPassword);
    }

    /**
     * This can be used process a request to set a room's individual settings.
     *
     * @param request contains a IFIZZDataModelRequest&lt;IFIZZRoomSettingsAction&gt; object.
     * @param ack     to be called when the request has been processed.
     */
    public static void processUpdateRoomSettingsRequest(
            IFIZZDataModelRequest<IFIZZRoomSettingsAction> request,
            FIZZAck<IFIZZDataModelRequest<IFIZZRoomSettingsAction>> ack) {
        // The privacy, name, avatar, user limit and password requests all share this type, so they
        // are all processed here.
        FIZZSDK.getInstance().processUpdateRoomSettingsRequest(request, ack);
    }

    // -----------------------------------------------------------------------
    // ROOMS.
    // -----------------------------------------------------------------------

    /**
     * Create a request to join to a room.
     *
     * @param roomId The ID of the room to join.
     * @return IFIZZJoinRoomRequest
     */
    public static IFIZZJoinRoomRequest createJoinRoomRequest(String roomId) {
        // This overload has no password. The two-argument form below adds one.
        return FIZZSDK.getInstance().createJoinRoomRequest(roomId);
    }

    /**
     * Create a request to join to a room.
     *
     * @param roomId   The ID of the room to join.
     * @param password The room password if the room is Password privacy.
     * @return IFIZZJoinRoomRequest
     */
    public static IFIZZJoinRoomRequest createJoinRoomRequest(String roomId, String password) {
        // The password is passed on as given, whatever the room's privacy setting is.
        return FIZZSDK.getInstance().createJoinRoomRequest(roomId, password);
    }

    /**
     * This can be used to create an request for joining a room in a transient way.
     *
     * @param roomId the ID of the room to join.
     * @return a FIZZJoinRoomRequest object which can be processed by FIZZManager.processJoinRoomRequest.
     */
    public static IFIZZJoinRoomRequest createJoinTransientRoomRequest(String roomId) {
        // This returns the same request type as createJoinRoomRequest, so it is processed through
        // processJoinRoomRequest as well.
        return FIZZSDK.getInstance().createJoinTransientRoomRequest(roomId);
    }

    /**
     * This can be used to process a join room request.
     *
     * @param request a FIZZJoinRoomRequest object (created by FIZZManager.createJoinRoomRequest or FIZZManager.createJoinTransientRoomRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processJoinRoomRequest(
            IFIZZJoinRoomRequest request,
            FIZZAck<IFIZZJoinRoomRequest> ack) {
        // This accepts requests from createJoinRoomRequest in both forms and from
        // createJoinTransientRoomRequest.
        FIZZSDK.getInstance().processJoinRoomRequest(request, ack);
    }

    /**
     * Creates a request to leave a room.
     *
     * @param roomId - The ID of the room to leave.
     * @return IFIZZLeaveRoomRequest
     */
    public static IFIZZLeaveRoomRequest createLeaveRoomRequest(String roomId) {
        // The returned request belongs with processLeaveRoomRequest, not with
        // processLeaveRoomActionRequest.
        return FIZZSDK.getInstance().createLeaveRoomRequest(roomId);
    }

    /**
     * Starts the process of sending the LeaveRoomRequest to the service.
     *
     * @param request the LeaveRoomRequest instance
     * @param ack     response called for the Leave Room request.
     */
    public static void processLeaveRoomRequest(IFIZZLeaveRoomRequest request, FIZZAck<IFIZZLeaveRoomRequest> ack) {
        FIZZSDK.getInstance().processLeaveRoomRequest(request, ack);
    }

    // -----------------------------------------------------------------------
    // PROFILES.
    // -----------------------------------------------------------------------

    /**
     * This can be used to query the available avatars.
     *
     * @return a list of available avatars.
     */
    public static ArrayList<IFIZZAvatarInfo> getAvatarList() {
        // The manager method is getAvatarsList, with an "s" the facade name does not have.
        return FIZZSDK.getInstance().getAvatarsList();
    }

    /**
     * Create a request to update a user's nick.
     *
     * @param nick String
     * @return IFIZZUpdateProfileRequest
     */
    public static IFIZZUpdateProfileRequest createUpdateProfileNickRequest(String nick) {
        return FIZZSDK.getInstance().createUpdateProfileNickRequest(nick);
    }

    /**
     * This can be used to create an request to update the current user's "mood" information.
     *
     * @param newUserMood a String containing the mood to be set.
     * @return a FIZZUpdateProfileRequest that can be processed by FIZZManager.processUpdateProfileRequest.
     */
    public static IFIZZUpdateProfileRequest createUpdateProfileMoodRequest(String newUserMood) {
        return FIZZSDK.getInstance().createUpdateProfileMoodRequest(newUserMood);
    }

    /**
     * This can be used to update the current user's avatar.
     *
     * @param newAvatar FIZZAvatarInfo
     * @return FIZZUpdateProfileRequest
     */
    public static IFIZZUpdateProfileRequest createUpdateProfileAvatarRequest(IFIZZAvatarInfo newAvatar) {
        return FIZZSDK.getInstance().createUpdateProfileAvatarRequest(newAvatar);
    }

    /**
     * This can be used to process an update profile request.
     *
     * @param request a IFIZZUpdateProfileRequest object (created by FIZZManager.createUpdateProfile*Request calls).
     * @param ack     to be called when the request has been processed.
     */
    public static void processUpdateProfileRequest(
            IFIZZUpdateProfileRequest request,
            FIZZAck<IFIZZUpdateProfileRequest> ack) {
        // The nick, mood and avatar update requests all share this type, so they are all processed
        // here.
        FIZZSDK.getInstance().processUpdateProfileRequest(request, ack);
    }

    // -----------------------------------------------------------------------
    // DELETE ROOMS.
    // -----------------------------------------------------------------------

    /**
     * This offers the possibility to parametrize delete room requests.
     *
     * @param roomId the ID of the room to be delete.
     * @return a IFIZZDeleteRoomRequest object that must be processed by FIZZManager.processDeleteRoomRequest.
     */
    public static IFIZZDeleteRoomRequest createDeleteRoomRequest(String roomId) {
        // The returned request belongs with processDeleteRoomRequest below.
        return FIZZSDK.getInstance().createDeleteRoomRequest(roomId);
    }

    /**
     * This can be used to process a room deletion request.
     *
     * @param request a FIZZDeleteRoomRequest object (created by FIZZManager.createDeleteRoomRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processDeleteRoomRequest(IFIZZDeleteRoomRequest request, FIZZAck<IFIZZDeleteRoomRequest> ack) {
        FIZZSDK.getInstance().processDeleteRoomRequest(request, ack);
    }

    // -----------------------------------------------------------------------
    // RELATIONSHIP MANAGEMENT
    // -----------------------------------------------------------------------

    /**
     * This can be used to create a request to send a friend request to another user.
     *
     * @param userId the ID of the user that we want to send a friend request.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createSendFriendRequest(String userId) {
        return FIZZSDK.getInstance().createSendFriendRequest(userId);
    }

    /**
     * This can be used to create a request to accept a friend request from another user.
     *
     * @param userId the ID of the user that we want to accept as friend.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createAcceptFriendRequest(String userId) {
        return FIZZSDK.getInstance().createAcceptFriendRequest(userId);
    }

    /**
     * This can be used to create a request to reject a friend request from another user.
     *
     * @param userId the ID of the user that we want to reject as friend.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createRejectFriendRequest(String userId) {
        return FIZZSDK.getInstance().createRejectFriendRequest(userId);
    }

    /**
     * This can be used to create a request to cancel a friend request that has already been sent.
     *
     * @param userId the ID of the user that we want to cancel the friendship.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createCancelFriendRequest(String userId) {
        return FIZZSDK.getInstance().createCancelFriendRequest(userId);
    }

    /**
     * This can be used to create a request to unfriend a friend.
     *
     * @param userId the ID of the friend that we want to unfriend.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createUnFriendUserRequest(String userId) {
        return FIZZSDK.getInstance().createUnFriendUserRequest(userId);
    }

    /**
     * This can be used to create a request to set another user as favourite.
     *
     * @param userId the ID of the user that we want to set as favourite.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createAddFavouriteFriendRequest(String userId) {
        return FIZZSDK.getInstance().createAddFavouriteFriendRequest(userId);
    }

    /**
     * This can be used to create a request to remove another user from the favourites.
     *
     * @param userId the ID of the user that we want to remove as favourite.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createRemoveFavouriteFriendRequest(String userId) {
        return FIZZSDK.getInstance().createRemoveFavouriteFriendRequest(userId);
    }

    /**
     * This can be used to create a request to follow another user.
     *
     * @param userId the ID of the user that we want to follow.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createFollowUserRequest(String userId) {
        return FIZZSDK.getInstance().createFollowUserRequest(userId);
    }

    /**
     * This can be used to create request to unfollow another user.
     *
     * @param userId the ID of the user that we want to unfollow.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createUnFollowUserRequest(String userId) {
        return FIZZSDK.getInstance().createUnFollowUserRequest(userId);
    }

    /**
     * This can be used to create a request to block another user.
     *
     * @param userId the ID of the user that we want to block.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createBlockUserRequest(String userId) {
        return FIZZSDK.getInstance().createBlockUserRequest(userId);
    }

    /**
     * This can be used to create a request to unblock another user.
     *
     * @param userId the ID of the user that we want to unblock.
     * @return the request object that can be processed with FIZZManager.processChangeRelationshipRequest.
     */
    public static IFIZZChangeRelationshipRequest createUnBlockUserRequest(String userId) {
        return FIZZSDK.getInstance().createUnBlockUserRequest(userId);
    }

    /**
     * This can be used to process a IFIZZChangeRelationshipRequest object.
     *
     * @param request a IFIZZChangeRelationshipRequest object (created using e.g. FIZZManager.createSendFriendRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processChangeRelationshipRequest(
            IFIZZChangeRelationshipRequest request,
            FIZZAck<IFIZZChangeRelationshipRequest> ack) {
        // Every create...Request method in the relationship management section returns this
        // request type, so they are all processed through this one call.
        FIZZSDK.getInstance().processChangeRelationshipRequest(request, ack);
    }

    // -----------------------------------------------------------------------
    // RELATIONSHIP QUERYING
    // -----------------------------------------------------------------------

    /**
     * This can be used to retrieve a relationship list based on the list type.
     *
     * @param relationshipListType the type of list to be returned.
     * @return an IFIZZRelationshipList object holding the relationship list.
     */
    public static IFIZZRelationshipList getRelationshipList(FIZZDefines.FIZZRelationshipListType relationshipListType) {
        return FIZZSDK.getInstance().getRelationshipList(relationshipListType);
    }

    /**
     * This can be used to check whether the given user ID is in a relationship list.
     *
     * @param userId               the user ID to be checked.
     * @param relationshipListType the type of list that shall be checked.
     * @return true if the user is in the corresponding relationship list; otherwise false.
     */
    public static boolean isUserInRelationshipList(String userId, FIZZDefines.FIZZRelationshipListType relationshipListType) {
        return FIZZSDK.getInstance().isUserInRelationshipList(userId, relationshipListType);
    }

    // -----------------------------------------------------------------------
    // CUSTOM PROFILES / FETCHING PROFILES
    // -----------------------------------------------------------------------

    /**
     * This can be used to query the own user's profile.
     *
     * @return the user profile object for the own user.
     */
    public static IFIZZUserProfile getMyProfile() {
        // This forwards to getUserProfile on the manager. The facade calls it getMyProfile.
        return FIZZSDK.getInstance().getUserProfile();
    }

    /**
     * This can be used to query the user's profile.
     *
     * @param userId the user ID to query for the corresponding user profile.
     * @return the user profile object for the given user ID.
     */
    public static IFIZZUserProfile getProfile(String userId) {
        // This forwards to getProfileById on the manager. The facade calls it getProfile.
        return FIZZSDK.getInstance().getProfileById(userId);
    }

    /**
     * This can be used to trigger the fetching of room history for the given room ID.
     *
     * @param roomId ID of the room for which the history shall be fetched
     * @return true if the fetching has been initiated; otherwise false
     */
    public static boolean fetchRoomHistory(String roomId) {
        return FIZZSDK.getInstance().fetchRoomHistory(roomId);
    }

    /**
     * This can be used to create a request to fetch the profiles for the given user IDs.
     *
     * @param userIds list of user IDs to fetch the profiles for
     * @return the request that can be processed by FIZZManager.processFetchUserProfilesRequest.
     */
    public static IFIZZFetchUserProfilesRequest createFetchUserProfilesRequest(List<String> userIds) {
        // userIds is passed on as given. The returned request belongs with
        // processFetchUserProfilesRequest.
        return FIZZSDK.getInstance().createFetchUserProfilesRequest(userIds);
    }

    /**
     * This can be used to process a request to fetch the profiles for the given user IDs.
     *
     * @param request FIZZFetchUserProfilesRequest containing the user IDs for which the profiles shall be fetched (created using FIZZManager.createFetchUserProfilesRequest).
     * @param ack     to be called when the request has been processed.
     */
    public static void processFetchUserProfilesRequest(IFIZZFetchUserProfilesRequest request, FIZZAck<IFIZZFetchUserProfilesRequest> ack) {
        FIZZSDK.getInstance().processFetchUserProfilesRequest(request, ack);
    }

    // -----------------------------------------------------------------------
    // SIGN UP / LOG IN VIEW
    // -----------------------------------------------------------------------

    /**
     * This shows the signup view.
     *
     * @param fromViewController The presentation will happen from this context.
     * @param title              The title in the navigation bar.
     */
    public static void showRegisterView(FIZZContextPlatform fromViewController, String title) {
        // This uses the same context type that initialize takes.
        FIZZSDK.getInstance().showRegisterView(fromViewController, title);
    }

    /**
     * This does present a login view from a parent context.
     *
     * @param fromViewController The login view will be presented from this context.
     * @param title              The title indicated in the navigation bar.
     */
    public static void showLoginView(FIZZContextPlatform fromViewController, String title) {
        // This uses the same context type that initialize takes.
        FIZZSDK.getInstance().showLoginView(fromViewController, title);
    }

    // -----------------------------------------------------------------------
    // STICKER PACKS
    // -----------------------------------------------------------------------

    /**
     * This can be used to query the sticker packs.
     *
     * @return a list of IFIZZStickerPackItem objects.
     */
    public static List<IFIZZStickerPackItem> getStickerPacks() {
        return FIZZSDK.getInstance().getStickerPacks();
    }

    /**
     * This can be used to query a single sticker by id.
     *
     * @param id the ID of the sticker to look for.
     * @return the FIZZSticker object corresponding to the given ID.
     */
    public static IFIZZSticker getSticker(String id) {
        return FIZZSDK.getInstance().getSticker(id);
    }

    /**
     * This can be used to fetch the stickers corresponding to a sticker pack.
     *
     * @param id    the ID of the sticker pack to look for.
     * @param ack   completion handler that will be called once the sticker pack has been fetched.
     */
    public static void fetchStickers(String id, FIZZAck<List<IFIZZSticker>> ack) {
        // The ack is typed to a list of stickers for the pack id given.
        FIZZSDK.getInstance().fetchStickers(id, ack);
    }

    // -----------------------------------------------------------------------
    // GENERIC TOPIC CONFIGURATIONS
    // -----------------------------------------------------------------------

    /**
     * This can be used to query the available topic lists.
     *
     * @return a list of topics.
     */
    public static List<String> getTopicTitles() {
        return FIZZSDK.getInstance().getTopicTitles();
    }

    /**
     * This can be used to query the items for a certain topic.
     *
     * @param topic for which the items shall be returned.
     * @return a list of FIZZTopicItem objects for the given topic.
     */
    public static List<IFIZZTopicItem> getItemsForTopic(String topic) {
        return FIZZSDK.getInstance().getItemsForTopic(topic);
    }

    // -----------------------------------------------------------------------
    // FIZZ CACHE
    // -----------------------------------------------------------------------

    /**
     * Put or Update a FIZZ object into a persist cache.
     *
     * @param fizzObject object
     */
    public static void cachedFizzObject(IFIZZObject fizzObject) {
        // Each call hands the object to the manager's cache.
        FIZZSDK.getInstance().cachedFizzObject(fizzObject);
    }

    /**
     * Get the object from the cache.
     *
     * @param objectId of the required object.
     * @param clazz    the required class.
     * @return the required object if it exists on the cache, null otherwise.
     */
    public static <T> T getCachedFizzObject(String objectId, Class<T> clazz) {
        // The result type follows clazz, and objectId and clazz are passed on unchanged.
        return FIZZSDK.getInstance().getCachedFizzObject(objectId, clazz);
    }

    // -----------------------------------------------------------------------
    // FIZZ STATUS
    // -----------------------------------------------------------------------

    /**
     * Fetches the FIZZ service status.
     *
     * @param ack to be called with the fetched status.
     */
    public static void fetchFizzStatus(FIZZStatusAck ack) {
        FIZZSDK.getInstance().fetchFizzStatus(ack);
    }
}
