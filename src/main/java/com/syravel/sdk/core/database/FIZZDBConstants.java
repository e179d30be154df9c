package com.syravel.sdk.core.database;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * Constants of the SDK database: the kinds of queued query, the kinds of action table, and the
 * CREATE TABLE statements that FIZZDBHelperPlatform runs for a new schema and for migrations.
 * Every statement uses IF NOT EXISTS, because migrations and onCreate may run the same one on one
 * database. Writes go through insertWithOnConflict(CONFLICT_REPLACE), so each primary key decides
 * which row an insert replaces. Epoch times are TEXT: cursorToJsonObject reads INTEGER cells with
 * getInt, which would cut a long.
 */
public class FIZZDBConstants {

    /**
     * The kind of a queued write (FIZZDBEntityPlatform).
     */
    public enum FIZZDBEntityType {
        Insert,         // insertWithOnConflict, reports the row id
        Update,         // key/value equality match, reports the affected rows
        UpdateReturn,   // free where clause with its arguments, reports the affected rows
        Replace         // db.replace, reports the row id
    }

    /**
     * The kind of action table: transient rooms and room previews each share one table, every
     * other room has a table of its own.
     */
    public enum FIZZDBActionRoomType {
        RoomTypeTransient,
        RoomTypePreview,
        RoomTypeNormal;

        /**
         * Transient rooms map to the transient table, every other room type to its own table.
         * RoomTypePreview is never derived from a room type; callers name it.
         */
        public static FIZZDBActionRoomType getDBActionRoomType(FIZZDefines.FIZZRoomType type) {
            return type == FIZZDefines.FIZZRoomType.RoomTypeTransient ? RoomTypeTransient : RoomTypeNormal;
        }
    }

    // FIZZActionHistorySegmentDBHandler: a null start id is stored as "-1".
    public static final String FIZZ_DB_TABLE_ACTION_HISTORY_SEGMENT_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS FIZZHistorySegment (roomId TEXT NOT NULL, segmentStartId TEXT NOT NULL, "
                    + "segmentEndId TEXT, PRIMARY KEY (roomId, segmentStartId));";

    // FIZZJoinRoomRequestsDBHandler: a request is identified by its room id and user id together.
    public static final String FIZZ_DB_TABLE_JOIN_ROOM_REQUESTS_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS FIZZJoinRoomRequests (room_id TEXT NOT NULL, app_user_id TEXT NOT NULL, "
                    + "status INTEGER, PRIMARY KEY (room_id, app_user_id));";

    // FIZZTopicDBHandler tables.
    public static final String FIZZ_DB_FIZZ_TOPIC_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS FIZZTopics (topicId TEXT PRIMARY KEY, topicTitle TEXT, topicType INTEGER, "
                    + "topicIsPublic INTEGER, topicInfoUrl TEXT);";

    public static final String FIZZ_DB_FIZZ_USER_TOPIC_ITEM_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS FIZZUserTopicItem (topicId TEXT NOT NULL, topicItemId TEXT NOT NULL, "
                    + "itemSortOrder REAL, itemStartTime TEXT, itemEndTime TEXT, itemMinClientVersion TEXT, "
                    + "itemMaxClientVersion TEXT, itemCustomData TEXT, itemTitle TEXT, itemDescription TEXT, "
                    + "itemEnabledOn TEXT, PRIMARY KEY (topicId, topicItemId));";

    public static final String FIZZ_DB_FIZZ_STICKER_PACKS_ITEM_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS FIZZStickerPackItem (topicId TEXT NOT NULL, topicItemId TEXT NOT NULL, "
                    + "itemSortOrder REAL, itemStartTime TEXT, itemEndTime TEXT, itemName TEXT, itemDescription TEXT, "
                    + "itemHDTitleImages TEXT, itemSDTitleImages TEXT, itemHDZipUrl TEXT, itemSDZipUrl TEXT, "
                    + "itemStickerCount INTEGER, itemStickersUrl TEXT, PRIMARY KEY (topicId, topicItemId));";

    public static final String FIZZ_DB_FIZZ_STICKERS_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS FIZZSticker (topicId TEXT NOT NULL, topicItemId TEXT NOT NULL, "
                    + "stickerId TEXT NOT NULL, stickerName TEXT, stickerPosition INTEGER, stickerTags TEXT, "
                    + "stickerHDImages TEXT, stickerSDImages TEXT, stickerStartTime TEXT, stickerEndTime TEXT, "
                    + "PRIMARY KEY (topicId, topicItemId, stickerId));";

    // FIZZAppMetaDBHandler: one row, written with the columns it saves and read with those it reads.
    public static final String FIZZ_DB_APP_DATA_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS FIZZAppData (id TEXT, name TEXT, publicCDN TEXT, isTranslationEnabled INTEGER, "
                    + "devMeta TEXT, avatarUri TEXT, avatarPreset TEXT, permittedRoomSettings TEXT, isEnabled INTEGER, "
                    + "userLimit INTEGER, permittedUserRoles TEXT);";
}
