/*
 * Stores chat room actions in database tables through the FIZZDBHelper and reads them back as
 * parsed IFIZZAction objects. Each normal room gets its own table, named from an MD5 digest of the
 * room ID. All transient actions share one table, and all preview actions share another, so nearly
 * every method first turns the room ID and FIZZDBActionRoomType into a table name. Writes flatten
 * an action into one wide row: saveAction and updateAction fill the common columns, then
 * bindWithActionType resets every type-specific column to a default and overwrites the ones that
 * type uses. Reads reverse this: JSON rows go through convertDBActionToFormat into a nested
 * extension layout, which FIZZActionParser turns into actions.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.actions.FIZZActionParser;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.actions.adminrejectedrequest.FIZZAdminRejectedRequestActionImpl;
import com.syravel.sdk.core.actions.appkickeduser.FIZZAppKickedUserActionImpl;
import com.syravel.sdk.core.actions.appremoveduser.FIZZAppRemovedUserActionImpl;
import com.syravel.sdk.core.actions.cancelroominvite.FIZZCancelRoomInviteActionImpl;
import com.syravel.sdk.core.actions.chatmessage.FIZZChatMessageActionImpl;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.joinroom.FIZZJoinRoomActionImpl;
import com.syravel.sdk.core.actions.kickuser.FIZZKickUserActionImpl;
import com.syravel.sdk.core.actions.roominvite.IFIZZRoomInviteAction;
import com.syravel.sdk.core.actions.roomsettings.FIZZRoomSettingsActionImpl;
import com.syravel.sdk.core.actions.sticker.FIZZStickerActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Inherits getFizzManager() and mInternalFizzId from FIZZObject. Every database call here goes
 * through getFizzManager().getDBManager().getFIZZDBHelper(). mInternalFizzId is handed to
 * FIZZActionParser whenever rows are turned back into actions.
 */
class FIZZActionDBHandler extends FIZZObject {

    /**
     * Fixed suffix for the single shared transient table, FIZZRoomAction_Transient. It replaces
     * the hashed room ID, so every transient room writes into the same table and is told apart
     * only by its roomID column.
     */
    private static final String TABLE_TAME_TRANSIENT = "Transient";
    /**
     * Fixed suffix for the single shared preview table, FIZZRoomAction_PreviewActions. Like the
     * transient table, rows from different rooms are separated only by the roomID column.
     */
    private static final String TABLE_TAME_PREVIEW_ACTIONS = "PreviewActions";

    /**
     * Private constructor
     *
     * @param internalFizzId
     */
    private FIZZActionDBHandler(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * Factory method to create an instance
     *
     * @param internalFizzId
     */
    static FIZZActionDBHandler create(int internalFizzId) {
        // Construction and init() are kept together here, so callers of create always receive an
        // instance that has already run init().
        FIZZActionDBHandler dbHandler = new FIZZActionDBHandler(internalFizzId);
        dbHandler.init();
        return dbHandler;
    }

    /**
     * Save single action inside table with appropriate table name to know whether this is a Preview, Transient or Normal Room then
     * Save action inside its table
     *
     * @param action       --> action to be saved
     * @param roomTableKey --> room table key related to this action
     */
    void saveAction(IFIZZAction action, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // The table is created before the action ID is checked, so an action with a missing ID
        // still leaves an empty table behind but inserts no row.
        makeActionTableIfNotExist(action.getRoomId(), roomTableKey);
        String action_unique_key = action.getActionId();
        // action_id is the key that updateAction, isActionIdExist, deletePreviousActions and the
        // paged queries all rely on, and it is the primary key of the transient and normal tables.
        // Rows without it are therefore skipped.
        if (FIZZUtil.isEmptyOrNull(action_unique_key)) {
            return;
        }
        // The cast is needed because isRead and isVisible come from FIZZActionImpl. An IFIZZAction
        // of any other class throws ClassCastException here, and saveAction does not catch it.
        FIZZActionImpl actionImpl = (FIZZActionImpl) action;
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();//Default Action Values
        values.put("action_id", action_unique_key);
        values.put("action_type_id", actionImpl.getActionType().getValue());
        values.put("nick", action.getNick());
        // The Unix timestamp is stored as text, matching the TEXT timestamp column.
        // convertDBActionToFormat reads it back as a string.
        values.put("timestamp", String.valueOf(action.getUnixTimeStamp()));
        values.put("roomID", action.getRoomId());
        values.put("user_id", action.getUserId());
        values.put("fizz_user_id", action.getFizzUserId());
        // Booleans are stored as 1 or 0. The unread count and visibility queries test for exactly
        // these values, such as is_read = 0 and is_visible = 1.
        values.put("is_read", actionImpl.isRead() ? 1 : 0);
        values.put("is_self", action.isSelfAction() ? 1 : 0);
        values.put("is_visible", actionImpl.isVisible() ? 1 : 0);
        // The delivery state is stored as its integer value in the action_state column, and read
        // back into db_fields as a string.
        values.put("action_state", action.getDeliveryState().getValue());
        values.put("client_action_id", action.getClientActionId());
        // Fills every remaining column: the defaults first, then the fields of this action's type.
        // The row therefore sets every column in the schema.
        bindWithActionType(action, values);
        String tableName = getActionTableName(action.getRoomId(), roomTableKey);
        // The row goes into the table named by the same rule used when the table was created
        // above. For preview rooms, the table's primary key is roomID rather than action_id.
        getFizzManager().getDBManager().getFIZZDBHelper().insert(tableName, values, null);
    }

    /**
     * Update a single action inside its table, creating the table if needed
     *
     * @param action       --> action to be saved
     * @param roomTableKey --> room table key related to this action
     */
    void updateAction(IFIZZAction action, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // Creating the table first means the update always targets an existing table. If no row
        // with this action_id exists, there is nothing to change.
        makeActionTableIfNotExist(action.getRoomId(), roomTableKey);
        FIZZActionImpl actionImpl = (FIZZActionImpl) action;
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // Unlike saveAction, action_id is left out of the values. The row is matched by action_id
        // below, so the key itself is never rewritten.
        values.put("action_type_id", action.getActionType().getValue());
        values.put("nick", action.getNick());
        values.put("timestamp", String.valueOf(action.getUnixTimeStamp()));
        values.put("roomID", action.getRoomId());
        values.put("user_id", action.getUserId());
        values.put("fizz_user_id", action.getFizzUserId());
        values.put("is_read", actionImpl.isRead() ? 1 : 0);
        values.put("is_self", action.isSelfAction() ? 1 : 0);
        values.put("is_visible", actionImpl.isVisible() ? 1 : 0);
        values.put("action_state", action.getDeliveryState().getValue());
        values.put("client_action_id", action.getClientActionId());
        // Every type-specific column is reset to its default before this action's fields are
        // bound. If an update changes which fields apply, stale values from the earlier row are
        // cleared.
        bindWithActionType(action, values);
        String tableName = getActionTableName(action.getRoomId(), roomTableKey);
        // Matches rows by action_id alone, within whichever table the room and type resolve to.
        getFizzManager().getDBManager().getFIZZDBHelper().update(tableName, new String[]{"action_id"}, new String[]{action.getActionId()}, values, null);
    }

    /**
     * Delete all action tables of all rooms
     */
    void deleteAllActions() {
        // Every table name built by getActionTableName starts with this prefix. This covers the
        // per-room tables and both shared tables. Tables are dropped, not emptied, and a later
        // save recreates them through makeActionTableIfNotExist.
        getFizzManager().getDBManager().getFIZZDBHelper().dropTableWithPrefix("FIZZRoomAction");
    }

    /**
     * Delete All Actions for One Room Types like Transient, Preview, Normal
     */
    void deleteAllActions(FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // Transient and preview actions each live in one shared table, so that table is emptied
        // and kept. Any other type has no single table, so the call falls back to dropping every
        // action table, shared ones included.
        switch (roomTableKey) {
            case RoomTypeTransient:
            case RoomTypePreview:
                String tableName = getRoomActionTableName(roomTableKey);
                if (getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
                    String deleteQuery = "DELETE FROM " + tableName;
                    getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(deleteQuery, null);
                }
                break;
            default:
                deleteAllActions();
                break;
        }
    }

    /**
     * Deletes all actions of the provided room
     *
     * @param roomId
     * @param roomTableKey
     */
    void deleteAllActions(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // For transient and preview types, the room ID does not affect the name, so this resolves
        // to the shared table. For normal rooms it resolves to the room's own hashed table.
        String tableName = getActionTableName(roomId, roomTableKey);
        if (getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
            // Shared tables hold other rooms' rows, so only rows of this roomID are deleted. A
            // normal room owns its whole table, so the table is dropped instead.
            switch (roomTableKey) {
                case RoomTypeTransient:
                case RoomTypePreview:
                    String deleteQuery = "DELETE FROM " + tableName + " WHERE roomID = ?";
                    getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(deleteQuery, Collections.singletonList(roomId));
                    break;
                default:
                    getFizzManager().getDBManager().getFIZZDBHelper().dropTable(tableName);
                    break;
            }
        }
    }

    /**
     * Delete Actions older than action of actionId
     * Remove Actions, Whose action_id < action id
     *
     * @param roomId
     */
    void deletePreviousActions(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey, String actionId) {
        // A missing table means there is nothing to delete, so no query is run.
        String tableName = getActionTableName(roomId, roomTableKey);
        if (getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
            ArrayList<String> parameters = new ArrayList<>();
            parameters.add(String.valueOf(roomId));
            parameters.add(String.valueOf(actionId));
            // action_id is a TEXT column bound to string parameters, so < compares as text. String
            // order matches numeric order only when IDs have the same length; for example, 0042 <
            // 0107. The roomID filter keeps shared tables from losing other rooms' rows.
            String deleteQuery = "DELETE FROM " + tableName + " WHERE roomID = ? AND action_id < ?";
            getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(deleteQuery, parameters);
        }
    }

    /**
     * Load all visible actions of the room table from database
     *
     * @param roomId
     * @param roomTableKey
     */
    private JSONArray loadActions(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // A missing table yields an empty array instead of a query error. This lets
        // loadActionHistoryPageFromDB return an empty list.
        String tableName = getActionTableName(roomId, roomTableKey);
        JSONArray dbResult;
        if (!getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
            dbResult = new JSONArray();
        } else {
            // Unlike the paged overload, this does not order rows; it returns the visible rows of
            // the given room.
            ArrayList<String> parameters = new ArrayList<>();
            String query = "SELECT * FROM " + tableName + " WHERE is_visible = 1 ";
            // A null roomId drops the room filter. The query then returns the visible rows of the
            // whole table; for the shared tables, that means every room in it.
            if (roomId != null) {
                query += " AND roomID = ?";
                parameters.add(roomId);
            }
            dbResult = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query, parameters);
        }
        return dbResult;
    }

    /**
     * Get Latest action based on action_id
     */
    private JSONArray getLatestAction(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // Returns an empty array when the table is missing, otherwise at most one row.
        String tableName = getActionTableName(roomId, roomTableKey);
        JSONArray dbResult;
        if (!getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
            dbResult = new JSONArray();
        } else {
            ArrayList<String> parameters = new ArrayList<>();
            parameters.add(String.valueOf(roomId));

            StringBuilder query = new StringBuilder();
            // Sorting by action_id descending and keeping one row returns the row whose ID sorts
            // highest as text within this room.
            query.append("SELECT * FROM '").append(tableName).append("'")
                    .append(" WHERE ").append("roomID").append(" = ? ")
                    .append(" ORDER BY ").append("action_id").append(" DESC ")
                    .append(" LIMIT 1");

            dbResult = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query.toString(), parameters);
        }
        return dbResult;
    }

    /**
     * Returns unread message count
     *
     * @param roomId
     * @param roomTableKey
     */
    int getUnReadMessageCount(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // Stays 0 when the table is missing, when the query returns no row, or when any exception
        // is caught below.
        int count = 0;
        try {
            String tableName = getActionTableName(roomId, roomTableKey);
            if (getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
                StringBuilder query = new StringBuilder();
                // Counts rows that are unread, not sent by the local user, visible, and in this
                // room. Example: three rows where one has is_self = 1, one has is_read = 1, and
                // one is a visible unread message from someone else gives unread_count = 1.
                query.append("SELECT COUNT(*) as ").append("unread_count")
                        .append(" FROM '")
                        .append(tableName)
                        .append("'")
                        .append(" WHERE ")
                        .append("is_read")
                        .append(" = ")
                        .append("0")
                        .append(" ")
                        .append(" AND ")
                        .append("is_self")
                        .append(" = ")
                        .append("0")
                        .append(" AND ")
                        .append("is_visible")
                        .append(" = ")
                        .append("1")
                        .append(" AND ")
                        .append("roomID")
                        .append(" = ?");

                // Only the room ID is bound. The 0 and 1 flag values are written into the SQL text
                // itself.
                JSONArray dbResult = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query.toString(), Collections.singletonList(String.valueOf(roomId)));
                if (dbResult.length() > 0) {
                    // COUNT(*) always yields one row. The length check only guards against the
                    // helper returning nothing.
                    count = dbResult.getJSONObject(0).getInt("unread_count");
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return count;
    }

    /**
     * Load a page of actions for a specific room, newest first
     * MinID & MaxID --> Paging ID
     *
     * @param roomId
     */
    private JSONArray loadActions(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey,
                                  String minId, String maxId, int limit, boolean getVisibleOnly) {

        // Same table resolution as the other readers. A missing table returns an empty array,
        // which becomes an empty page.
        String tableName = getActionTableName(roomId, roomTableKey);
        JSONArray dbResult;
        if (!getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
            dbResult = new JSONArray();
        } else {
            ArrayList<String> parameters = new ArrayList<>();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM '").append(tableName).append("'");
            // When no room is given, IS NOT NULL is used so that there is always a WHERE clause.
            // The optional conditions below can then each start with AND.
            if (roomId != null) {
                query.append(" WHERE ").append("roomID").append(" = ?");
                parameters.add(roomId);
            } else {
                query.append(" WHERE ").append("roomID").append(" IS NOT NULL");
            }
            // maxId is an exclusive upper bound and minId an inclusive lower bound, and both
            // compare as text. Example: minId 0100, maxId 0200 and limit 20 return up to 20 rows
            // with 0100 <= action_id < 0200, highest first.
            if (maxId != null) {
                query.append(" AND ").append("action_id").append(" < ? ");
                parameters.add(String.valueOf(maxId));
            }
            if (minId != null) {
                query.append(" AND ").append("action_id").append(" >= ? ");
                parameters.add(String.valueOf(minId));
            }
            // When false, hidden rows are returned as well. Their is_visible flag is still carried
            // in db_fields.
            if (getVisibleOnly) {
                query.append(" AND ").append("is_visible").append(" = 1 ");
            }
            query.append(" ORDER BY ").append("action_id").append(" DESC ");
            // limit is an int appended straight into the SQL. It is not bound as a parameter, so
            // the parameter list holds only the room and ID bounds, in the order their
            // placeholders appear.
            query.append(" LIMIT ").append(limit);
            dbResult = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query.toString(), parameters);
        }
        return dbResult;
    }

    /**
     * Method To Check whether this action is inside db or not
     *
     * @param actionID
     */
    boolean isActionIdExist(String roomNumber, String actionID, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // Returns false when the table is missing, without querying it.
        boolean bIsExist = false;
        String tableName = getActionTableName(roomNumber, roomTableKey);
        if (getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
            // The room number only chooses the table. The lookup itself matches action_id alone,
            // so in a shared transient or preview table, a match from any room counts.
            bIsExist = getFizzManager().getDBManager().getFIZZDBHelper().isExist(tableName, "action_id", actionID);
        }
        return bIsExist;
    }

    /**
     * Mark the given actions as read
     *
     * @param roomId
     * @param actionIds
     * @param listener
     */
    void markActionsAsRead(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey, List<String> actionIds, IFIZZDBExecuteQueryListener listener) {
        // Only is_read is written. The extra is_read = 0 condition skips rows that are already
        // read. The listener receives whatever the helper reports for the batch.
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        values.put("is_read", 1);
        String tableName = getActionTableName(roomId, roomTableKey);
        getFizzManager().getDBManager().getFIZZDBHelper().updateBatch(tableName,
                values,
                "action_id",
                actionIds,
                "is_read = 0",
                listener);
    }

    /**
     * Load Page from DB and Convert it to Actions
     *
     * @param roomId
     */
    List<IFIZZAction> loadActionHistoryPageFromDB(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // A CopyOnWriteArrayList is returned, so callers can iterate it while other threads modify
        // it.
        List<IFIZZAction> mActions = new CopyOnWriteArrayList<>();
        try {
            JSONArray dbResult = loadActions(roomId, roomTableKey);
            for (int i = 0; i < dbResult.length(); i++) {
                JSONObject cursor = dbResult.getJSONObject(i);
                JSONObject actionJSON = convertDBActionToFormat(cursor);
                // The parser returns a list, and all its entries are appended. Rows keep the order
                // the query returned them in.
                mActions.addAll(FIZZActionParser.create(actionJSON, mInternalFizzId));
            }
        } catch (Exception e) {
            // An exception stops the loop, but the actions parsed before it are still returned.
            FIZZLog.e(e);
        }
        return mActions;
    }

    /**
     * Load Page from DB and Convert it to Actions Based on min and max Ids
     *
     * @param roomId
     * @param minActionId
     * @param maxActionId
     * @param limit
     * @param getVisibleOnly
     */
    List<IFIZZAction> loadActionHistoryPageFromDB(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey, String minActionId, String maxActionId, int limit, boolean getVisibleOnly) {
        // Same conversion as the unpaged overload. Because the query sorts by action_id
        // descending, the list is highest ID first.
        List<IFIZZAction> mActions = new CopyOnWriteArrayList<>();
        try {
            JSONArray dbResult = loadActions(roomId, roomTableKey, minActionId, maxActionId, limit, getVisibleOnly);
            for (int i = 0; i < dbResult.length(); i++) {
                JSONObject cursor = dbResult.getJSONObject(i);
                JSONObject actionJSON = convertDBActionToFormat(cursor);
                mActions.addAll(FIZZActionParser.create(actionJSON, mInternalFizzId));
            }
        } catch (Exception e) {
            // An exception stops the loop. The actions parsed so far are still returned as a
            // partial page.
            FIZZLog.e(e);
        }
        return mActions;
    }

    /**
     * Returns the latest action from DB
     *
     * @param roomId
     * @param roomTableKey
     */
    IFIZZAction getLatestActionFromDB(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        try {
            JSONArray cursor = getLatestAction(roomId, roomTableKey);
            // An empty result, from a missing table or a room with no rows, falls through and
            // returns null.
            if (cursor.length() > 0) {
                JSONObject actionRaw = convertDBActionToFormat(cursor.getJSONObject(0));
                List<IFIZZAction> actions = FIZZActionParser.create(actionRaw, mInternalFizzId);
                // Only the first parsed action is returned. An empty parse result throws
                // IndexOutOfBoundsException, which is caught below, and null is returned.
                return actions.get(0);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return null;
    }

    /**
     * Returns visibility status of actions stored in DB
     * Returns a HashMap with the following key, value pairs
     * action_id --> is_visible,
     *
     * @param roomId
     * @param roomTableKey
     * @param actionIds
     */
    public HashMap<String, Boolean> getVisibilityStatusInDB(String roomId, FIZZDBConstants.FIZZDBActionRoomType roomTableKey, List<String> actionIds) {
        // IDs with no row are simply absent from the map. A missing table, or any exception such
        // as a null actionIds, leaves the map empty.
        HashMap<String, Boolean> result = new HashMap<>();
        try {
            String tableName = getActionTableName(roomId, roomTableKey);
            if (getFizzManager().getDBManager().getFIZZDBHelper().isTableExist(tableName)) {
                // The query does not filter by room. In the shared tables, a matching action_id
                // from any room is reported.
                StringBuilder query = new StringBuilder();
                query.append("SELECT ")
                        .append("action_id")
                        .append(" , ")
                        .append("is_visible")
                        .append(" FROM '")
                        .append(tableName)
                        .append("'")
                        .append(" WHERE ")
                        .append("action_id")
                        .append(" IN (")
                        .append(FIZZDBUtils.makePlaceholdersINQuery(actionIds.size()))
                        .append(")");

                JSONArray dbResult = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query.toString(), actionIds);
                for (int i = 0; i < dbResult.length(); i++) {
                    JSONObject cursor = dbResult.getJSONObject(i);
                    // Any value other than 1 maps to false. Example: a row with action_id a1 and
                    // is_visible 0 gives a1 -> false.
                    result.put(cursor.getString("action_id"), cursor.getInt("is_visible") == 1);
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return result;
    }

    /**
     * Helper methods
     **/

    /**
     * Create Name Of Table
     *
     * @param tableRoomID  (Room unique ID)
     * @param roomTableKey (Transient, Preview, Normal)
     * @return tableName
     */
    private String getActionTableName(String tableRoomID, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // Despite its name, md5RoomId holds the fixed suffix for the shared types. Example: a
        // transient action in any room resolves to FIZZRoomAction_Transient, while a normal room
        // resolves to FIZZRoomAction_ followed by the MD5 digest of its ID. This naming must stay
        // in step with makeActionTableIfNotExist and getRoomActionTableName.
        String md5RoomId;
        switch (roomTableKey) {
            case RoomTypeTransient:
                md5RoomId = TABLE_TAME_TRANSIENT;
                break;
            case RoomTypePreview:
                md5RoomId = TABLE_TAME_PREVIEW_ACTIONS;
                break;
            default:
                md5RoomId = FIZZUtil.generateMD5(tableRoomID);
                break;
        }
        return String.format("FIZZRoomAction_%s", md5RoomId);
    }

    /**
     * Create Table
     *
     * @param tableRoomID  (Room unique ID)
     * @param roomTableKey (Transient, Preview, Normal)
     */
    private void makeActionTableIfNotExist(String tableRoomID, FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // All three branches create the same columns and differ only in the table suffix and
        // primary key. CREATE TABLE IF NOT EXISTS leaves existing tables untouched, so a column
        // added here does not reach tables already on disk. Column names must match the keys used
        // in bindDefaultValues and convertDBActionToFormat.
        String query = "";
        switch (roomTableKey) {
            case RoomTypeTransient:
                // Transient rows are keyed by action_id, so many actions from many rooms can share
                // this table.
                query = String.format("CREATE TABLE IF NOT EXISTS FIZZRoomAction_%s (action_id TEXT, action_type_id INTEGER, nick TEXT, timestamp TEXT, roomID TEXT, user_id TEXT, fizz_user_id TEXT, is_self INTEGER, is_visible INTEGER, is_read INTEGER, action_state INTEGER, client_action_id TEXT, trans_lang TEXT, translated_msg TEXT, msg TEXT, user_lang TEXT, trans_state TEXT, trans_text_state TEXT, id TEXT, ext_nick TEXT, status INTEGER, password TEXT, setting TEXT, name TEXT, userLimit INTEGER, avatar TEXT, userRole INTEGER, ids TEXT, data TEXT, fileUrl TEXT, addedUsers TEXT, removedUsers TEXT, topicId TEXT, packId TEXT, stickerId TEXT, userProfile TEXT, PRIMARY KEY (%s));",
                        TABLE_TAME_TRANSIENT, "action_id");
                break;
            case RoomTypePreview:
                // The preview table is keyed by roomID, so it holds at most one row per room.
                query = String.format("CREATE TABLE IF NOT EXISTS FIZZRoomAction_%s (action_id TEXT, action_type_id INTEGER, nick TEXT, timestamp TEXT, roomID TEXT, user_id TEXT, fizz_user_id TEXT, is_self INTEGER, is_visible INTEGER, is_read INTEGER, action_state INTEGER, client_action_id TEXT, trans_lang TEXT, translated_msg TEXT, msg TEXT, user_lang TEXT, trans_state TEXT, trans_text_state TEXT, id TEXT, ext_nick TEXT, status INTEGER, password TEXT, setting TEXT, name TEXT, userLimit INTEGER, avatar TEXT, userRole INTEGER, ids TEXT, data TEXT, fileUrl TEXT, addedUsers TEXT, removedUsers TEXT, topicId TEXT, packId TEXT, stickerId TEXT, userProfile TEXT, PRIMARY KEY (%s));",
                        TABLE_TAME_PREVIEW_ACTIONS, "roomID");
                break;
            default:
                // Normal rooms use the MD5 of the room ID as the suffix, the same value
                // getActionTableName produces.
                query = String.format("CREATE TABLE IF NOT EXISTS FIZZRoomAction_%s (action_id TEXT, action_type_id INTEGER, nick TEXT, timestamp TEXT, roomID TEXT, user_id TEXT, fizz_user_id TEXT, is_self INTEGER, is_visible INTEGER, is_read INTEGER, action_state INTEGER, client_action_id TEXT, trans_lang TEXT, translated_msg TEXT, msg TEXT, user_lang TEXT, trans_state TEXT, trans_text_state TEXT, id TEXT, ext_nick TEXT, status INTEGER, password TEXT, setting TEXT, name TEXT, userLimit INTEGER, avatar TEXT, userRole INTEGER, ids TEXT, data TEXT, fileUrl TEXT, addedUsers TEXT, removedUsers TEXT, topicId TEXT, packId TEXT, stickerId TEXT, userProfile TEXT, PRIMARY KEY (%s));",
                        FIZZUtil.generateMD5(tableRoomID), "action_id");
                break;
        }
        getFizzManager().getDBManager().getFIZZDBHelper().createTable(query);
    }

    /**
     * Create Table Name for each Room
     *
     * @param roomTableKey (Transient, Preview, Normal)
     * @return TableName
     */
    private String getRoomActionTableName(FIZZDBConstants.FIZZDBActionRoomType roomTableKey) {
        // Used only by deleteAllActions for the two shared types. Any other type yields the
        // placeholder name UnKnown, because normal rooms have no single table.
        String md5RoomId;
        String tableName;
        switch (roomTableKey) {
            case RoomTypeTransient:
                md5RoomId = TABLE_TAME_TRANSIENT;
                tableName = String.format("FIZZRoomAction_%s", md5RoomId);
                break;
            case RoomTypePreview:
                md5RoomId = TABLE_TAME_PREVIEW_ACTIONS;
                tableName = String.format("FIZZRoomAction_%s", md5RoomId);
                break;
            default:
                tableName = "UnKnown";
                break;
        }
        return tableName;
    }

    /**
     * Convert DB Action of Fixed Structure To Json Format Like in Universal Format
     *
     * @param cursor
     * @return JSONObject of merged keys
     */
    private JSONObject convertDBActionToFormat(JSONObject cursor) {
        // Any exception is logged and the partly built object is returned. The nested objects were
        // attached to retResult before being filled, so whatever was put into them before the
        // failure is kept.
        JSONObject retResult = new JSONObject();
        try {
            //Create All Structure First
            JSONArray extensionArray = new JSONArray();
            JSONObject actionModelJSON = new JSONObject();
            JSONObject fieldModelJSON = new JSONObject();
            JSONObject dbFieldModelJSON = new JSONObject();

            //Update Static Parts
            retResult.put("roomID", cursor.getString("roomID"));
            retResult.put("timestamp", cursor.getString("timestamp"));
            retResult.put("nick", cursor.getString("nick"));
            retResult.put("id", cursor.getString("user_id"));
            retResult.put("fizz_user_id", cursor.getString("fizz_user_id"));
            retResult.put("extensions", extensionArray);

            // Build Extension
            extensionArray.put(actionModelJSON);
            // The extension's id carries the numeric action type. The parser needs it to decide
            // which action class to build.
            actionModelJSON.put("id", cursor.getString("action_type_id"));
            actionModelJSON.put("action_id", cursor.getString("action_id"));
            actionModelJSON.put("client_action_id", cursor.getString("client_action_id"));

            // fields receives the type-specific payload. db_fields receives local-only state such
            // as read, visibility and translation flags.
            actionModelJSON.put("fields", fieldModelJSON);
            actionModelJSON.put("db_fields", dbFieldModelJSON);

            // Build Fields Model
            fieldModelJSON.put("id", cursor.getString("id"));
            fieldModelJSON.put("nick", cursor.getString("ext_nick"));
            fieldModelJSON.put("msg", cursor.getString("msg"));
            fieldModelJSON.put("user_lang", cursor.getString("user_lang"));
            fieldModelJSON.put("userRole", cursor.getString("userRole"));
            fieldModelJSON.put("ids", cursor.getString("ids"));
            fieldModelJSON.put("fileUrl", cursor.getString("fileUrl"));
            fieldModelJSON.put("setting", cursor.getString("setting"));
            fieldModelJSON.put("userLimit", cursor.getString("userLimit"));
            fieldModelJSON.put("password", cursor.getString("password"));
            fieldModelJSON.put("name", cursor.getString("name"));
            fieldModelJSON.put("avatar", cursor.getString("avatar"));
            fieldModelJSON.put("status", cursor.getString("status"));
            fieldModelJSON.put("data", cursor.getString("data"));
            String addedUsersStr = cursor.getString("addedUsers");
            // Empty strings are the stored default, so JSON parsing is only attempted when a join
            // action actually saved an added-users array.
            if (!FIZZUtil.isEmptyOrNull(addedUsersStr)) {
                fieldModelJSON.put("addedUsers", new JSONArray(addedUsersStr));
            }
            String removedUsersStr = cursor.getString("removedUsers");
            // Same rule as addedUsers: only a non-empty value is parsed back into a JSONArray.
            if (!FIZZUtil.isEmptyOrNull(removedUsersStr)) {
                fieldModelJSON.put("removedUsers", new JSONArray(removedUsersStr));
            }

            fieldModelJSON.put("topicId", cursor.getString("topicId"));
            fieldModelJSON.put("packId", cursor.getString("packId"));
            fieldModelJSON.put("stickerId", cursor.getString("stickerId"));

            // Build dbFieldModel
            dbFieldModelJSON.put("is_self", cursor.getString("is_self"));
            dbFieldModelJSON.put("is_visible", cursor.getString("is_visible"));
            dbFieldModelJSON.put("is_read", cursor.getString("is_read"));
            dbFieldModelJSON.put("action_state", cursor.getString("action_state"));
            dbFieldModelJSON.put("trans_state", cursor.getString("trans_state"));
            dbFieldModelJSON.put("trans_text_state", cursor.getString("trans_text_state"));
            dbFieldModelJSON.put("translated_msg", cursor.getString("translated_msg"));
            dbFieldModelJSON.put("trans_lang", cursor.getString("trans_lang"));
            String userProfileStr = cursor.getString("userProfile");
            // The user profile goes to the top level, not into fields. It is only added when the
            // column is not empty.
            if (!FIZZUtil.isEmptyOrNull(userProfileStr)) {
                retResult.put("userProfile", new JSONObject(userProfileStr));
            }

        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return retResult;
    }

    /**
     * Using Action Type
     * To Decide what is the differences between actions models inside db
     *
     * @param action
     * @param values
     */
    private void bindWithActionType(IFIZZAction action, FIZZContentValuePlatform values) {
        // Defaults are written first so that every column is set. A type-specific binder then
        // overwrites only the columns it uses.
        bindDefaultValues(values);
        // Chat, custom and sticker actions have their own cases. Java matches these labels even
        // though default is written before two of them. Every other type runs the four inner
        // switches, where each type matches at most one case. Example: ActionRoomSettings passes
        // through the first three inner switches and is bound by the fourth. Types matched nowhere
        // keep the defaults.
        switch (action.getActionType()) {
            case ActionChatMessage:
                // Each cast assumes the runtime class matches the action type. A mismatch throws
                // ClassCastException out of saveAction or updateAction.
                bindChatMessageAction((FIZZChatMessageActionImpl) action, values);
                break;
            default:
                switch (action.getActionType()) {
                    case ActionAppKickedUserServerGenerated:
                        bindAppKickedUserServerGeneratedAction((FIZZAppKickedUserActionImpl) action, values);
                        break;
                    case ActionKickUser:
                        bindKickUserAction((FIZZKickUserActionImpl) action, values);
                        break;
                    case ActionRoomInvite:
                        bindRoomInviteAction((IFIZZRoomInviteAction) action, values);
                        break;
                    case ActionCancelRoomInvite:
                        bindCancelRoomInviteAction((FIZZCancelRoomInviteActionImpl) action, values);
                        break;
                    default:
                        break;
                }
                switch (action.getActionType()) {
                    case ActionAdminRejectedRequestServerGenerated:
                        bindAdminRejectedRequestServerGeneratedAction((FIZZAdminRejectedRequestActionImpl) action, values);
                        break;
                    default:
                        break;
                }
                switch (action.getActionType()) {
                    case ActionJoinRoomServerGenerated:
                        bindJoinRoomServerGeneratedAction((FIZZJoinRoomActionImpl) action, values);
                        break;
                    case ActionAppRemovedUserServerGenerated:
                        bindAppRemovedRoomServerGeneratedAction((FIZZAppRemovedUserActionImpl) action, values);
                        break;
                    default:
                        break;
                }
                switch (action.getActionType()) {
                    case ActionRoomSettings:
                        bindRoomSettingsAction((FIZZRoomSettingsActionImpl) action, values);
                        break;
                    default:
                        break;
                }
                break;
            case ActionCustom:
                BindCustomAction((IFIZZCustomAction) action, values);
                break;
            case ActionSticker:
                BindStickerAction((FIZZStickerActionImpl) action, values);
                break;
        }
    }

    /**
     * Initialize all values to empty defaults so every column is set
     *
     * @param values
     */
    private void bindDefaultValues(FIZZContentValuePlatform values) {
        //TransLang
        values.put("trans_lang", "");
        //TranslatedMsg
        values.put("translated_msg", "");
        // Message
        values.put("msg", "");
        //UserLang
        values.put("user_lang", "");
        //trans_state
        values.put("trans_state", "");
        //trans_text_state
        values.put("trans_text_state", "");
        //Id
        values.put("id", "");
        //ExtNick
        values.put("ext_nick", "");
        //UserRole
        values.put("userRole", 0);
        //Ids
        values.put("ids", "");
        //FileUrl
        values.put("fileUrl", "");
        //Password
        values.put("password", "");
        //Setting
        values.put("setting", "");
        //Name
        values.put("name", "");
        //UserLimit
        values.put("userLimit", 0);
        //AddedUsers
        values.put("addedUsers", "");
        //RemovedUsers
        values.put("removedUsers", "");
        //Status
        values.put("status", 0);
        //Avatar
        values.put("avatar", "");
        //Data
        values.put("data", "");
        //TopicId
        values.put("topicId", "");
        //PackId
        values.put("packId", "");
        //StickerId
        values.put("stickerId", "");

        // An empty string here means no profile. convertDBActionToFormat only parses userProfile
        // as JSON when it is not empty.
        values.put("userProfile", "");
    }

    // ---------------- Chat Message ---------------- //
    private void bindChatMessageAction(FIZZChatMessageActionImpl actionImpl, FIZZContentValuePlatform values) {
        // Only chat messages fill the translation columns. The two states are stored as their enum
        // values in TEXT columns.
        values.put("trans_lang", actionImpl.getTransLang());
        values.put("translated_msg", actionImpl.getTranslatedMsg());
        values.put("msg", actionImpl.getMessage());
        values.put("user_lang", actionImpl.getUserLanguage());
        values.put("trans_state", actionImpl.getActionTranslateState().getValue());
        values.put("trans_text_state", actionImpl.getTranslationTextState().getValue());
    }

    // ---------------- Kick User ---------------- //
    private void bindAppKickedUserServerGeneratedAction(FIZZAppKickedUserActionImpl actionImpl, FIZZContentValuePlatform values) {
        // Server-generated kicks store the kicked user in the shared id and ext_nick columns, the
        // same columns invites and rejections use.
        values.put("id", actionImpl.getKickedUserId());
        values.put("ext_nick", actionImpl.getKickedUserNick());
    }

    private void bindKickUserAction(FIZZKickUserActionImpl actionImpl, FIZZContentValuePlatform values) {
        // Identical mapping to the server-generated kick. Only the action type stored in
        // action_type_id tells the two apart.
        values.put("id", actionImpl.getKickedUserId());
        values.put("ext_nick", actionImpl.getKickedUserNick());
    }

    // ---------------- Room Invite ---------------- //
    private void bindRoomInviteAction(IFIZZRoomInviteAction actionImpl, FIZZContentValuePlatform values) {
        // The invited user occupies id and ext_nick. Invites are cast to the IFIZZRoomInviteAction
        // interface, not to a concrete class.
        values.put("id", actionImpl.getInvitedUserId());
        values.put("ext_nick", actionImpl.getInvitedUserNick());
    }

    // ---------------- Cancel Room Invite -------------- //
    private void bindCancelRoomInviteAction(FIZZCancelRoomInviteActionImpl actionImpl, FIZZContentValuePlatform values) {
        // Cancelled invites reuse the same two columns, pointing at the user whose invite was
        // withdrawn.
        values.put("id", actionImpl.getInvitedUserId());
        values.put("ext_nick", actionImpl.getInvitedUserNick());
    }

    // ---------------- Admin Rejected Request ---------------- //
    private void bindAdminRejectedRequestServerGeneratedAction(FIZZAdminRejectedRequestActionImpl actionImpl, FIZZContentValuePlatform values) {
        // The user whose request was rejected goes into id and ext_nick.
        values.put("id", actionImpl.getRejectedUserId());
        values.put("ext_nick", actionImpl.getRejectedUserNick());
    }

    // ---------------- Join Room ---------------- //
    private void bindJoinRoomServerGeneratedAction(FIZZJoinRoomActionImpl actionImpl, FIZZContentValuePlatform values) {
        // The added users are serialized as JSON text. convertDBActionToFormat parses this back
        // into a JSONArray under fields.addedUsers.
        values.put("addedUsers", actionImpl.getAddedUsersJson().toString());
    }

    //----------------- App Removed Room ---------------- //
    private void bindAppRemovedRoomServerGeneratedAction(FIZZAppRemovedUserActionImpl actionImpl, FIZZContentValuePlatform values) {
        // Stored as JSON text and restored as fields.removedUsers when it is not empty.
        values.put("removedUsers", actionImpl.getRemovedUsersJson().toString());
    }

    // ---------------- Room Setting ---------------- //
    private void bindRoomSettingsAction(FIZZRoomSettingsActionImpl actionImpl, FIZZContentValuePlatform values) {
        // The user limit is stored as an integer. The other room settings are stored as text.
        values.put("password", actionImpl.getPassword());
        values.put("setting", actionImpl.getSettingsStr());
        values.put("name", actionImpl.getName());
        values.put("userLimit", actionImpl.getUserLimit());
        //Avatar Updates
        if (actionImpl.getAvatar() != null) {
            values.put("avatar", ((FIZZAvatarInfoImpl) actionImpl.getAvatar()).getAvatarPreset());
        }
    }

    // ---------------- Custom Action ---------------- //
    private void BindCustomAction(IFIZZCustomAction actionImpl, FIZZContentValuePlatform values) {
        // A custom action keeps its whole payload in the data column. No other column is
        // type-specific for it.
        values.put("data", actionImpl.getData());
    }

    // ---------------- Sticker Action --------------- //
    private void BindStickerAction(FIZZStickerActionImpl actionImpl, FIZZContentValuePlatform values) {
        // Stickers store their sticker, pack and topic IDs. These come back as fields.stickerId,
        // fields.packId and fields.topicId.
        values.put("stickerId", actionImpl.getStickerId());
        values.put("packId", actionImpl.getPackId());
        values.put("topicId", actionImpl.getTopicId());
    }
}
