/*
 * Gives the SDK one entry point for local storage: the object built by create holds one handler
 * per data area (rooms, room members, actions, profiles, relationships, app meta, history
 * segments, join-room requests, topics and stickers) plus the platform database helper, and most
 * public methods forward their arguments unchanged to the matching handler. create runs the
 * private constructor and then init, so fields stay null until init finishes. init registers the
 * object with the scheduler singleton, whose onUpdate ticks drive the helper's onUpdate.
 * executePendingQueue runs that same step directly, and disconnect closes the helper.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRelationshipListType;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomType;
import com.syravel.sdk.core.database.FIZZDBConstants.FIZZDBActionRoomType;
import com.syravel.sdk.core.managers.FIZZSchedulerTaskManager;
import com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl;
import com.syravel.sdk.core.models.profile.FIZZUserProfileImpl;
import com.syravel.sdk.core.models.relationships.FIZZRelationshipListImpl;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipList;
import com.syravel.sdk.core.models.room.FIZZActionHistorySegment;
import com.syravel.sdk.core.models.room.FIZZPendingJoinRoomRequestInfoImpl;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.IFIZZUserInRoom;
import com.syravel.sdk.core.models.topic.FIZZStickerImpl;
import com.syravel.sdk.core.models.topic.FIZZStickerPackItemImpl;
import com.syravel.sdk.core.models.topic.FIZZTopic;
import com.syravel.sdk.core.models.topic.FIZZTopicItemImpl;
import com.syravel.sdk.platform.FIZZContextPlatform;
import com.syravel.sdk.platform.FIZZDBHelperPlatform;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing FIZZSchedulerTask is what lets init hand this object to FIZZSchedulerTaskManager,
 * which then calls onUpdate.
 */
public class FIZZDBManager extends FIZZObject implements
        FIZZSchedulerTask {

    /**
     * Each handler field below is created in init from the same fizzManagerId this object was
     * built with.
     */
    private FIZZRoomDBHandler mFizzRoomDBHandler;
    private FIZZRoomMemberDBHandler mFizzRoomMemberDBHandler;
    private FIZZActionDBHandler mFizzActionDBHandler;
    private FIZZProfileDBHandler mFizzProfilerDBHandler;
    /**
     * The one platform helper: it is built from the context and the manager's MD5 value, is
     * returned to other classes by getFIZZDBHelper, is stepped by onUpdate and
     * executePendingQueue, and is closed by disconnect.
     */
    private FIZZDBHelperPlatform mFIZZDBHelper;
    private FIZZRelationshipDBHandler mFizzRelationshipDBHandler;
    private FIZZAppMetaDBHandler mFizzAppMetaDBHandler;
    private FIZZActionHistorySegmentDBHandler mFizzActionHistorySegmentDBHandler;
    private FIZZJoinRoomRequestsDBHandler mFizzJoinRoomRequestsDBHandler;
    private FIZZTopicDBHandler mFizzTopicDBHandler;

    /**
     * Private so that instances come only from create, which makes init run before the object is
     * handed out.
     */
    private FIZZDBManager(int fizzManagerId) {
        super(fizzManagerId);
    }

    /**
     * Example: create(context, 3) builds a manager for id 3, creates every handler with id 3,
     * creates the helper and registers with the scheduler before returning.
     */
    public static FIZZDBManager create(FIZZContextPlatform context, int fizzManagerId){
        FIZZDBManager fizzDBManager = new FIZZDBManager(fizzManagerId);
        fizzDBManager.init(context, fizzManagerId);
        return fizzDBManager;
    }

    /**
     * super.init() runs first, then the handlers and helper are created; the helper needs
     * getFizzManager() for the id given to the constructor, so that manager must be reachable when
     * init runs.
     */
    protected void init(FIZZContextPlatform context, int fizzManagerId) {
        super.init();
        mFizzRoomDBHandler = FIZZRoomDBHandler.create(fizzManagerId);
        mFizzRoomMemberDBHandler = FIZZRoomMemberDBHandler.create(fizzManagerId);
        mFizzActionDBHandler = FIZZActionDBHandler.create(fizzManagerId);
        mFizzProfilerDBHandler = FIZZProfileDBHandler.create(fizzManagerId);
        mFizzRelationshipDBHandler = FIZZRelationshipDBHandler.create(fizzManagerId);
        mFizzAppMetaDBHandler = FIZZAppMetaDBHandler.create(fizzManagerId);
        mFIZZDBHelper = FIZZDBHelperPlatform.create(context, getFizzManager().getFIZZMD5());
        mFizzActionHistorySegmentDBHandler = FIZZActionHistorySegmentDBHandler.create(fizzManagerId);
        mFizzJoinRoomRequestsDBHandler = FIZZJoinRoomRequestsDBHandler.create(fizzManagerId);
        mFizzTopicDBHandler = FIZZTopicDBHandler.create(fizzManagerId);
        // Registration comes last, after every field is assigned, so onUpdate cannot be reached
        // through the scheduler before the helper exists.
        FIZZSchedulerTaskManager.getInstance().addSchedulerTask(this);
    }
    
    /**
     * FIZZDBPreferencesManager reaches the database through this getter for every insert, query
     * and delete it performs.
     */
    public FIZZDBHelperPlatform getFIZZDBHelper(){
        return mFIZZDBHelper;
    }

    public void loadSavedData() {
    }


    // region <<< Room >>>

    public void saveFizzRoom(final FIZZRoomImpl fizzRoom) {
        // Rooms of type RoomTypeTransient are skipped without a database call. Rooms of any other
        // type reach the handler, and so does a null reference, because the null test
        // short-circuits before getType is called.
        if (fizzRoom == null || fizzRoom.getType() != FIZZRoomType.RoomTypeTransient) {
            mFizzRoomDBHandler.saveFizzRoom(fizzRoom);
        }
    }

    public void updateFizzRoom(final FIZZRoomImpl fizzRoom) {
        // Same transient-room guard as saveFizzRoom, so a transient room is not updated here
        // either.
        if (fizzRoom == null || fizzRoom.getType() != FIZZRoomType.RoomTypeTransient) {
            mFizzRoomDBHandler.updateFizzRoom(fizzRoom);
        }
    }

    public JSONArray getAllFizzRooms() {
       return mFizzRoomDBHandler.getAllFizzRooms();
    }

    /**
     * The outcome arrives through the listener, not a return value; the history and members
     * variants differ only in the room handler method they call.
     */
    public void markRoomIdsHistoryAsDirty(final List<String> roomIds,
                                          final IFIZZDBExecuteQueryListener listener) {
        mFizzRoomDBHandler.markRoomIdsHistoryAsDirty(roomIds, listener);
    }

    public void markRoomIdsMembersAsDirty(final List<String> roomIds,
                                          final IFIZZDBExecuteQueryListener listener) {
        mFizzRoomDBHandler.markRoomIdsMembersAsDirty(roomIds, listener);
    }

    /**
     * Removes one room by object; deleteAllFizzRooms below clears every room and is the method
     * flushDatabase calls.
     */
    public void deleteFizzRoom(final FIZZRoomImpl room) {
        mFizzRoomDBHandler.deleteFizzRoom(room);
    }

    public void deleteAllFizzRooms() {
        mFizzRoomDBHandler.deleteAllFizzRooms();
    }

    public void updateUnreadActionsCount(FIZZRoomImpl room){
        mFizzRoomDBHandler.updateUnreadActionsCount(room);
    }

    // endregion <<< Room >>>

    // region <<< Room Members >>>

    public void saveMember(final IFIZZUserInRoom targetUser, final String roomId) {
        mFizzRoomMemberDBHandler.saveMember(targetUser, roomId);
    }

    /**
     * Argument order flips here: callers pass roomId then userId, while the member handler
     * receives userId then roomId. Keep this in mind when changing either signature.
     */
    public void deleteMember(final String roomId, final String userId) {
       mFizzRoomMemberDBHandler.deleteMember(userId, roomId);
    }

    public void deleteAllMembers(final String roomId) {
        mFizzRoomMemberDBHandler.deleteAllMembers(roomId);

    }

    public JSONArray getAllMembers(final String roomId) {
        return  mFizzRoomMemberDBHandler.getAllMembers(roomId);
    }

    // endregion <<< Room Members >>>

    // region <<< Actions >>>

    public void saveAction(final IFIZZAction action, final FIZZDBActionRoomType roomType) {
        mFizzActionDBHandler.saveAction(action, roomType);
    }

    public void updateAction(final IFIZZAction action, final FIZZDBActionRoomType roomType) {
        mFizzActionDBHandler.updateAction(action, roomType);
    }

    public boolean isActionIdExist(final String actionId, final String targetId, final FIZZDBActionRoomType roomType) {
        return mFizzActionDBHandler.isActionIdExist(actionId, targetId, roomType);
    }

    public void markActionsAsRead(final String targetId,
                                  final FIZZDBActionRoomType roomType,
                                  final List<String> ids,
                                  final IFIZZDBExecuteQueryListener listener) {
        mFizzActionDBHandler.markActionsAsRead(targetId, roomType, ids, listener);
    }

    /**
     * Shares one handler method with loadActionHistoryPageNoFilterFromDB; the two differ only in
     * the final boolean, true here and false there, while room, type, group, starting action and
     * limit pass through unchanged.
     */
    public List<IFIZZAction> loadActionHistoryPageFromDB(final String roomId,
                                                         final FIZZDBActionRoomType roomType,
                                                         final String groupId,
                                                         final String startActionId,
                                                         final int limit) {
        return mFizzActionDBHandler.loadActionHistoryPageFromDB(roomId, roomType, groupId, startActionId, limit, true);
    }

    public List<IFIZZAction> loadActionHistoryPageNoFilterFromDB(final String roomId,
                                                         final FIZZDBActionRoomType roomType,
                                                         final String groupId,
                                                         final String startActionId,
                                                         final int limit) {
        return mFizzActionDBHandler.loadActionHistoryPageFromDB(roomId, roomType, groupId, startActionId, limit, false);
    }

    /**
     * Overload without group, start point or limit; it calls a separate two-argument handler
     * method rather than the paged one.
     */
    public List<IFIZZAction> loadActionHistoryPageFromDB(final String roomId,
                                                                   final FIZZDBActionRoomType roomType) {
        return mFizzActionDBHandler.loadActionHistoryPageFromDB(roomId, roomType);
    }

    public IFIZZAction getLatestActionFromDB(String roomId,
                                                             FIZZDBActionRoomType roomType) {
        return mFizzActionDBHandler.getLatestActionFromDB(roomId, roomType);
    }

    /**
     * Unlike the page loaders, this returns a map from String to Boolean; invisibleTypes is passed
     * to the handler unchanged.
     */
    public HashMap<String, Boolean> getVisibilityStatusInDB(String roomId, FIZZDBActionRoomType roomType,
                                                                          List<String> invisibleTypes) {
        return mFizzActionDBHandler.getVisibilityStatusInDB(roomId, roomType, invisibleTypes);
    }

    /**
     * Takes a groupId, not a room id, together with the room type.
     */
    public int getUnReadMessageCount(String groupId, FIZZDBActionRoomType roomType) {
        return mFizzActionDBHandler.getUnReadMessageCount(groupId, roomType);
    }

    /**
     * Three overloads narrow the scope: this one takes no filter, the next one a room type, and
     * the third a room id with a room type. flushDatabase relies on this unfiltered one.
     */
    public void deleteAllActions() {
        mFizzActionDBHandler.deleteAllActions();
    }

    public void deleteAllActions(final FIZZDBActionRoomType roomType) {
        mFizzActionDBHandler.deleteAllActions(roomType);
    }

    public void deleteAllActions(final String roomId, final FIZZDBActionRoomType roomType) {
        mFizzActionDBHandler.deleteAllActions(roomId, roomType);
    }

    public void deletePreviousActions(final String roomId,
                                      final FIZZDBActionRoomType roomType,
                                      final String actionId) {
        mFizzActionDBHandler.deletePreviousActions(roomId, roomType, actionId);
    }

    // endregion


    // region <<< Profile >>>

    public void saveUserProfile(final FIZZUserProfileImpl targetUser) {
        mFizzProfilerDBHandler.saveUserProfile(targetUser);
    }

    public void updateUserProfile(final FIZZUserProfileImpl targetUser) {
        mFizzProfilerDBHandler.updateUserProfile(targetUser);
    }

    public void deleteUserProfile(final FIZZUserProfileImpl targetProfile) {
        mFizzProfilerDBHandler.deleteUserProfile(targetProfile);
    }

    public void deleteAllFizzProfiles() {
        mFizzProfilerDBHandler.deleteAllFizzProfiles();
    }

    /**
     * Looks up several profiles in one call from a list of user ids; the results come back as a
     * JSONArray rather than as model objects.
     */
    public JSONArray getUserProfiles(final List<String> userIds) {
        return mFizzProfilerDBHandler.getUserProfiles(userIds);
    }

    // endregion <<< Profile >>>


    // region <<< Relationship >>>

    public JSONArray getRelationshipLists() {
        return mFizzRelationshipDBHandler.getAllRelationshipLists();
    }

    public void saveRelationshipList(FIZZRelationshipListImpl relationshipListData) {
        mFizzRelationshipDBHandler.saveRelationshipList(relationshipListData);
    }

    /**
     * updateRelationList takes a whole list object, whereas the add and remove methods below
     * change single users.
     */
    public void updateRelationList(FIZZRelationshipListImpl relationshipList) {
        mFizzRelationshipDBHandler.updateRelationList(relationshipList);
    }

    public void removeAllRelationLists() {
        mFizzRelationshipDBHandler.removeAllRelationLists();
    }

    public JSONArray getRelationshipDetails() {
        return mFizzRelationshipDBHandler.getRelationshipDetails();
    }

    /**
     * Membership changes are made one user at a time, addressed by list type and user id;
     * removeUserFromRelationshipList below takes the same pair.
     */
    public void addUserInRelationshipList(final FIZZRelationshipListType listType, final String userId) {
        mFizzRelationshipDBHandler.addUserInRelationshipList(listType, userId);
    }

    public void removeUserFromRelationshipList(final FIZZRelationshipListType listType, final String userId) {
        mFizzRelationshipDBHandler.removeUserFromRelationshipList(listType, userId);
    }

    public void deleteAllRelationshipsFromList(final IFIZZRelationshipList relationshipList) {
        mFizzRelationshipDBHandler.deleteAllRelationshipsFromList(relationshipList);
    }

    public void deleteAllRelationships() {
        mFizzRelationshipDBHandler.deleteAllRelationships();
    }


    // endregion <<< Relationship >>>

    // region <<< App Meta >>>
    public JSONObject getFizzAppMeta (){
      return mFizzAppMetaDBHandler.getFizzAppMeta();
    }

    /**
     * Deletes the stored app meta before saving the new one; swapping the two calls would erase
     * the record just written.
     */
    public void flushAndSaveAppMeta(FIZZAppMetaImpl appMetaData){
        mFizzAppMetaDBHandler.deleteFizzAppMeta();
        mFizzAppMetaDBHandler.saveFizzAppMeta(appMetaData);
    }


    // endregion

    // region <<< Database >>>
    public void flushDatabase() {
        // Calls only the room and action wipes; members, profiles, relationships, app meta,
        // segments, join requests, topics and stickers have their own delete methods that this
        // does not call.
        deleteAllFizzRooms();
        deleteAllActions();
    }
    // endregion

    // region <<< Segment >>>
    public JSONArray loadActionHistorySegments() {
        return mFizzActionHistorySegmentDBHandler.loadActionHistorySegments();
    }

    public void saveSegment(FIZZActionHistorySegment seg) {
        mFizzActionHistorySegmentDBHandler.saveSegment(seg);
    }

    public void updateSegment(FIZZActionHistorySegment seg) {
        mFizzActionHistorySegmentDBHandler.updateSegment(seg);
    }

    public void deleteSegment(FIZZActionHistorySegment seg) {
        mFizzActionHistorySegmentDBHandler.deleteSegment(seg);
    }

    /**
     * Segments are removed one room at a time; none of these methods removes segments for all
     * rooms at once.
     */
    public void deleteAllSegments(String roomId) {
        mFizzActionHistorySegmentDBHandler.deleteAllSegments(roomId);
    }
    // endregion <<< Segment >>>

    // region <<< RoomJoinRequest >>>
    public JSONArray loadJoinRoomRequests(){
        return mFizzJoinRoomRequestsDBHandler.loadJoinRoomRequests();
    }

    public void saveRequest(FIZZPendingJoinRoomRequestInfoImpl requestInfo){
        mFizzJoinRoomRequestsDBHandler.saveRequest(requestInfo);
    }

    public void updateRequest(FIZZPendingJoinRoomRequestInfoImpl requestInfo){
        mFizzJoinRoomRequestsDBHandler.updateRequest(requestInfo);
    }

    public void deleteRequest(FIZZPendingJoinRoomRequestInfoImpl requestInfo){
        mFizzJoinRoomRequestsDBHandler.deleteRequest(requestInfo);
    }

    /**
     * deleteRoomRequests limits the wipe to one room, while deleteAllRequests below clears every
     * stored join request.
     */
    public void deleteRoomRequests(String roomId){
       mFizzJoinRoomRequestsDBHandler.deleteRoomRequests(roomId);
    }

    public void deleteAllRequests(){
       mFizzJoinRoomRequestsDBHandler.deleteAllRequests();
    }

    // endregion <<< RoomJoinRequest >>>


    // region <<< Topic >>>

    public void saveTopic(FIZZTopic topic) {
        mFizzTopicDBHandler.saveTopic(topic);
    }

    public void updateTopic(FIZZTopic topic) {
        mFizzTopicDBHandler.updateTopic(topic);
    }

    public void deleteTopic(FIZZTopic topic) {
        mFizzTopicDBHandler.deleteTopic(topic);
    }

    public void deleteAllTopics() {
        mFizzTopicDBHandler.deleteAllTopics();
    }

    /**
     * Returns a JSONArray even for a single topic id, whereas getSticker returns a single
     * JSONObject.
     */
    public JSONArray getTopic(String topicId) {
        return mFizzTopicDBHandler.getTopic(topicId);
    }

    public JSONArray getAllTopics() {
        return mFizzTopicDBHandler.getAllTopics();
    }

    /**
     * Topic items, sticker pack items and stickers all go through the same topic handler, and
     * reads return JSON rather than model objects.
     */
    public void saveUserTopicItem(FIZZTopicItemImpl topicItem) {
        mFizzTopicDBHandler.saveUserTopicItem(topicItem);
    }

    public void updateUserTopicItem(FIZZTopicItemImpl userTopic) {
        mFizzTopicDBHandler.updateUserTopicItem(userTopic);
    }

    public void deleteUserTopicItem(FIZZTopicItemImpl userTopic) {
        mFizzTopicDBHandler.deleteUserTopicItem(userTopic);
    }

    public void deleteAllUserTopicItems(String userId) {
        mFizzTopicDBHandler.deleteAllUserTopicItems(userId);
    }

    public JSONArray getUserTopicItems(String userId) {
        return mFizzTopicDBHandler.getUserTopicItems(userId);
    }

    public void saveStickerPackItem(FIZZStickerPackItemImpl stickerPack) {
        mFizzTopicDBHandler.saveStickerPackItem(stickerPack);
    }

    public void updateStickerPackItem(FIZZStickerPackItemImpl stickerPack) {
        mFizzTopicDBHandler.updateStickerPackItem(stickerPack);
    }

    public void deleteStickerPackItem(FIZZStickerPackItemImpl stickerPack) {
        mFizzTopicDBHandler.deleteStickerPackItem(stickerPack);
    }

    public void deleteAllStickerPacksItems(String usrId) {
        mFizzTopicDBHandler.deleteAllStickerPacksItems(usrId);
    }


    public JSONArray getStickerPackItems(String usrId) {
        return mFizzTopicDBHandler.getStickerPackItems(usrId);
    }

    public void saveSticker(FIZZStickerImpl sticker) {
        mFizzTopicDBHandler.saveSticker(sticker);
    }

    public void updateSticker(FIZZStickerImpl sticket) {
        mFizzTopicDBHandler.updateSticker(sticket);
    }

    public void deleteSticker(FIZZStickerImpl sticker) {
        mFizzTopicDBHandler.deleteSticker(sticker);
    }

    /**
     * Two overloads: this one scopes the deletion by user and pack, the next one by pack alone.
     */
    public void deleteAllStickers(String userId, String packId) {
        mFizzTopicDBHandler.deleteAllStickers(userId, packId);
    }

    public void deleteAllStickers(String packId) {
        mFizzTopicDBHandler.deleteAllStickers(packId);
    }


    public JSONArray getStickers(String userId, String packId) {
        return mFizzTopicDBHandler.getStickers(userId, packId);
    }

    public JSONObject getSticker(String stickerId) {
        return mFizzTopicDBHandler.getSticker(stickerId);
    }

    // endregion <<< Topic >>>

    @Override
    public void onUpdate(int deltaTime) {
        // deltaTime is not used; each scheduler tick steps the helper once, but only while
        // getFizzManager() returns a manager.
        if(getFizzManager() != null){
            mFIZZDBHelper.onUpdate();
        }
    }

    /**
     * Runs the same helper step as onUpdate immediately, without the manager check and without
     * waiting for a scheduler tick.
     */
    public void executePendingQueue(){
        mFIZZDBHelper.onUpdate();
    }

    /**
     * Closes the helper; the handler fields and the scheduler registration are left as they are.
     */
    public void disconnect(){
        mFIZZDBHelper.close();
    }

}
