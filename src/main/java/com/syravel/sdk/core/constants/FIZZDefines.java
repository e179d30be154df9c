package com.syravel.sdk.core.constants;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.models.language.FIZZLanguageImpl;
import com.syravel.sdk.core.models.language.IFIZZLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * This class contains all the interface enums and data types
 */

public interface FIZZDefines {

    /**
     * Filters applied when listing rooms.
     */
    enum FIZZRoomFilter {
        /**
         * No room filter
         */
        RoomFilterNone(0),

        /**
         * Applies filter for invited rooms
         */
        RoomFilterInvited(1),

        /**
         * Applies filter for rooms where the user is joined
         */
        RoomFilterJoined(2),

        /**
         * Applies filter for the rooms where the user has been kicked
         */
        RoomFilterKicked(3),

        /**
         * Applies filter for the rooms where the user has left a room
         */
        RoomFilterLeft(4),

        /**
         * Applies filter for the rooms which was owned by the user but has been deleted now
         */
        RoomFilterDeleted(5),
        /**
         * Applies filter for the rooms where the user has sent a join request
         */
        RoomFilterJoinRequestSent(6),
        /**
         * Applies filter for the rooms where the user's join request has been rejected
         */
        RoomFilterJoinRequestRejected(7),
        /**
         * Applies filter for the rooms where the user's join request has been canceled by self
         */
        RoomFilterCanceledJoinRequest(8),
        /**
         * Applies filter for the rooms where user has rejected the invitation
         */
        RoomFilterRejectedJoinInvitation(9),
        /**
         * Applies filter for the rooms where user has canceled the invitation by an admin
         */
        RoomFilterAdminCanceledJoinRequest(10),

        /**
         * Applies filter for the rooms where the user is owner
         */
        RoomFilterOwned(11),

        /**
         * Applies filter for the rooms where the user is not owner
         */
        RoomFilterNotOwned(12),
        /**
         * Applies filter for the rooms where the user is a member and is a friend
         */
        PrivateRoomFilterFriends(13),
        /**
         * Applies filter for the rooms where the user is a member and is NOT a friend
         */
        PrivateRoomFilterNonFriend(14);

        private int value;

        /**
         * Enum constants are constructed before any other static field is initialized, so a
         * constructor cannot register itself here. The static block below fills this map once
         * every constant exists. Nothing writes the map after class initialization, which the JVM
         * completes before other threads can use the enum, so lookups need no locking.
         */
        private static HashMap<Integer, FIZZRoomFilter> map = new HashMap<Integer, FIZZRoomFilter>();

        static {
            // Each value must be unique across the constants. A duplicate would overwrite the
            // earlier entry, and getEnum would return only the later constant for that number.
            for (FIZZRoomFilter fizzRoomFilter : FIZZRoomFilter.values()) {
                map.put(fizzRoomFilter.value, fizzRoomFilter);
            }
        }


        private FIZZRoomFilter(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown key falls back to RoomFilterNone(0) instead of null, so an unrecognized
         * filter reads as no filter at all. For example, getEnum(99) gives RoomFilterNone.
         */
        public static FIZZRoomFilter getEnum(int roomFilterKey) {
            // The map is read twice. This is harmless because the map no longer changes once the
            // class is initialized.
            return map.get(roomFilterKey) == null ? RoomFilterNone : map.get(roomFilterKey);
        }
    }

    /**
     * Warning codes reported for the application.
     */
    enum FIZZWarningCode {
        /**
         * The current API version is deprecated.
         */
        DeprecatedApiVersion(100),
        /**
         * The app will be suspended soon.
         */
        SuspensionImminent(101),
        /**
         * The app is suspended.
         */
        Suspended(102);

        private int value;

        private static HashMap<Integer, FIZZWarningCode> map = new HashMap<Integer, FIZZWarningCode>();

        static {
            // Values start at 100, so 0 is not a valid code here and resolves to
            // DeprecatedApiVersion like any other unknown value.
            for (FIZZWarningCode stateReason : FIZZWarningCode.values()) {
                map.put(stateReason.value, stateReason);
            }
        }

        /**
         * Any unknown code maps to DeprecatedApiVersion rather than null. An unrecognized warning
         * is therefore reported as a deprecated-version warning. For example, getEnum(103) gives
         * DeprecatedApiVersion.
         */
        public static FIZZWarningCode getEnum(int seatCode) {
            return map.get(seatCode) == null ? DeprecatedApiVersion : map.get(seatCode);
        }


        private FIZZWarningCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Enum which gives the reason for the current application state.
     */
    enum FIZZStateReason {
        /**
         *  No error occurred. Normal functionality is given.
         */
        Unknown(0),

        /**
         *  The app has been banned.
         */
        Banned(1),

        /**
         * The server is in maintenance and will be back soon.
         */
        Maintenance(2),
        /**
         *  The app has been disabled by the game publisher.
         */
        ApplicationDisabled(3),
        /**
         *  The client has called too many of the same requests at once and must cool down.
         */
        RateLimited(4),

        /**
         * Client can't reach the server.
         */
        Unreachable(100);

        private int value;

        private static HashMap<Integer, FIZZStateReason> map = new HashMap<Integer, FIZZStateReason>();

        static {
            for (FIZZStateReason stateReason : FIZZStateReason.values()) {
                map.put(stateReason.value, stateReason);
            }
        }

        /**
         * An unknown reason maps to Unknown(0), the constant documented as normal functionality.
         */
        public static FIZZStateReason getEnum(int seatCode) {
            return map.get(seatCode) == null ? Unknown : map.get(seatCode);
        }

        private FIZZStateReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Enum which gives the information about application state.
     */
    enum FIZZState {
        /**
         * State is undefined.
         */
        Undefined(-1),
        /**
         * Application is active.
         */
        Active(0),
        /**
         * Application is about to get suspended.
         */
        SuspensionImminent(1),
        /**
         * Application is suspended.
         */
        Suspended(2);

        private int value;

        private static HashMap<Integer, FIZZState> map = new HashMap<Integer, FIZZState>();

        static {
            for (FIZZState fiz : FIZZState.values()) {
                map.put(fiz.value, fiz);
            }
        }


        /**
         * An unknown state maps to Undefined(-1), the only negative value in this enum.
         */
        public static FIZZState getEnum(int fizHeroeState) {
            return map.get(fizHeroeState) == null ? Undefined : map.get(fizHeroeState);
        }

        private FIZZState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Enum to identify the current SDK Initialization state
     */
    enum FIZZInitializationState {
        /**
         * Sdk isn't initialized yet. This is default state before initialize call.
         */
        NotInitialized(1),
        /**
         * Sdk initialize request is sent. Waiting for response.
         */
        Initializing(2),
        /**
         * Sdk initialization is success.
         */
        Initialized(3),
        /**
         * Sdk initialization request has failed. Call initialize to trigger it again manually.
         */
        InitializationFailed(4);

        private int value;

        private static HashMap<Integer, FIZZInitializationState> map = new HashMap<Integer, FIZZInitializationState>();

        static {
            // Values start at 1. A zero value resolves to NotInitialized through the fallback
            // rather than through a constant of its own.
            for (FIZZInitializationState fiz : FIZZInitializationState.values()) {
                map.put(fiz.value, fiz);
            }
        }


        /**
         * An unknown value maps to NotInitialized(1), the state documented as the default before
         * initialize is called.
         */
        public static FIZZInitializationState getEnum(int fizSDKInitState) {
            return map.get(fizSDKInitState) == null ? NotInitialized : map.get(fizSDKInitState);
        }

        private FIZZInitializationState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Error codes reported by the server and the SDK.
     */
    enum FIZZErrorCode {
        /**
         * Invalid App ID.
         */
        ErrorInvalidAppId(100),
        /**
         * App not found.
         */
        ErrorAppNotFound(101),
        /**
         * Given AppID and AppSecret does not match.
         */
        ErrorInvalidAppCredentials(102),
        /**
         * App is disabled.
         */
        ErrorAppDisabled(103),
        /**
         * Translation is disabled for this app.
         */
        ErrorTranslationDisabled(104),
        /**
         * No internal ID provided
         */
        ErrorInternalIdNotProvided(200),
        /**
         * User not found in application using game user id
         */
        ErrorGameUserNotFound(201),
        /**
         * Friend not found in application which match a FIZZ ID
         */
        ErrorFizzUserNotFound(202),
        /**
         * Duplicate FIZZ UserID
         */
        ErrorFizzIdDuplicates(203),
        /**
         * Duplicate game users found
         */
        ErrorGameUserIdDuplicates(204),
        /**
         * Relationship does not exist
         */
        ErrorRelationshipNotFound(205),
        /**
         * Operation requires unblocking, but the user is not the blocker
         */
        ErrorNotABlocker(206),
        /**
         * Client tried to create a relationship which already exists
         */
        ErrorRelationshipAlreadyExists(207),
        /**
         * Client tried to create a relationship which is not allowed
         */
        ErrorCodeOperationNotAllowed(208),
        /**
         * Client tried to add a friend who is already a friend
         */
        ErrorAlreadyFriends(209),
        /**
         * Client is blocked and is prohibited from this action
         */
        ErrorAlreadyBlocked(210),
        /**
         * Max relationship limit reached
         */
        ErrorMaxRelationshipLimitReached(211),
        /**
         * Room owner can not be modified.
         */
        ErrorRoomOwnerCantBeModified(212),
        /**
         * Next owner must be a member.
         */
        ErrorNextOwnerMustBeAMember(213),
        /**
         * Room owner can not perform this operation.
         */
        ErrorOwnerCanNotPerformThisOperation(214),
        /**
         * Can not assign multiple roles to a room user.
         */
        ErrorConflictingUserRoles(215),
        /**
         * Client is already following the target user
         */
        ErrorAlreadyFollowing(216),
        /**
         * Client tried to add a user who is already in favourites
         */
        ErrorAlreadyFavourite(217),
        /**
         * Anonymous user not permitted
         */
        ErrorAnonymousUserNotPermitted(218),
        /**
         * User has reached blocking limit
         */
        ErrorBlockedUserLimitExceeded(219),
        /**
         * Anonymous user can not be added
         */
        ErrorCanNotAddAnonymousUser(220),
        /**
         * User already registered
         */
        ErrorAlreadyRegistered(221),
        /**
         * Email already in use.
         */
        ErrorEmailAlreadyInUse(222),
        /**
         * Email not in use.
         */
        ErrorEmailNotInUse(223),
        /**
         * User is banned by admin.
         */
        ErrorUserIsBanned(224),
        /**
         * Client is blocked and is prohibited from this action.
         */
        ErrorCodeUserIsBlocked(225),
        /**
         * Client has blocked the target user.
         */
        ErrorCodeUserIsBlocker(226),
        /**
         * Token could not be decoded, or contained invalid/missing values
         */
        ErrorDecodingToken(300),
        /**
         * Token failed signature verification
         */
        ErrorInvalidToken(301),
        /**
         * Token has expired
         */
        ErrorTokenExpired(302),
        /**
         * Token missing
         */
        ErrorTokenMissing(303),
        /**
         * Unauthorized access token
         */
        ErrorUnauthorizedAccessToken(304),
        /**
         * An exception occurred in the DB
         */
        ErrorDbError(400),
        /**
         * Socket not bound to user
         */
        ErrorSocketNoUserBound(500),
        /**
         * Permission denied
         */
        ErrorPermissionDenied(600),
        /**
         * Room settings not allowed
         */
        ErrorRoomSettingsNotAllowed(700),
        /**
         * Room not found
         */
        ErrorRoomNotFound(701),
        /**
         * Incorrect password for room
         */
        ErrorRoomInvalidPassword(702),
        /**
         * Cannot create more group rooms
         */
        ErrorCreateGroupRoomLimitExceeded(703),
        /**
         * Provided Invalid Room avatar
         */
        ErrorRoomAvatarInvalid(704),
        /**
         * Cannot create room with room type.
         */
        ErrorRoomTypeDisabled(705),
        /**
         * Incorrect password for room
         */
        ErrorRoomJoinInvalidPassword(800),
        /**
         * Join request denied, valid invitation required
         */
        ErrorRoomJoinInviteRequired(801),
        /**
         * Client violated a requirement of the join operation
         */
        ErrorRoomJoinNotAllowed(802),
        /**
         * User can not create 1x1 room with non buddy
         */
        ErrorRoomJoinNotAllowedOneXOneRoom(803),
        /**
         * The max users limit has been reached.
         */
        ErrorRoomMaxUserLimit(804),
        /**
         * User is already added.
         */
        ErrorRoomUserAlreadyAdded(805),
        /**
         * User for this cannot be found in the specified room.
         */
        ErrorRoomUserDoesNotExist(806),
        /**
         * User has requested to join this room.
         */
        ErrorUserHasRequestedToJoinRoom(807),
        /**
         * User has rejected the invitation to join this room.
         */
        ErrorUserRejectedInvitationBefore(808),
        /**
         * Only an owner can transfer ownership of a room.
         */
        ErrorOnlyOwnerCanTransferOwnership(809),
        /**
         * Transferring ownership to an anonymous user is not allowed.
         */
        ErrorAnonymousUserCannotBeMadeOwner(810),
        /**
         * Cannot leave or kick from a global room.
         */
        ErrorCannotLeaveOrKickFromGlobalRoom(811),
        /**
         * Cannot leave or kick from a 1x1 room.
         */
        ErrorCannotLeaveOrKickFromOneXOneRoom(812),
        /**
         * Only an user with super mode can perform this action.
         */
        ErrorOnlySuperModeCanPerformThisAction(813),
        /**
         * Ensure error if you try to approve/reject the join request on an entry that already changed.
         */
        ErrorJoinRoomStatusAlreadyChanged(814),
        /**
         * Invalid Update type in Room userStatus API.
         */
        ErrorInvalidUpdateType(815),
        /**
         * When the user has already been kicked from the room this status is returned.
         */
        ErrorKickedFromRoom(816),
        /**
         * Room join request rejected.
         */
        ErrorRoomJoinRequestDeclined(817),
        /**
         * Max entries in Transient Room joins reached.
         */
        ErrorTransientRoomJoinLimitReached(819),
        /**
         * Missing parameter detected
         */
        ErrorMissingParameter(900),
        /**
         * Invalid Parameter
         */
        ErrorCodeInvalidParams(901),
        /**
         * Unexpected or invalid response from internal service
         */
        ErrorInvalidResponse(902),
        /**
         * Chat room is already joined
         */
        ErrorRoomAlreadyJoined(903),

        /**
         * API Version no longer exists
         */
        ErrorDiscontinuedApiVersion(1000),
        /**
         * Service unavailable
         */
        ErrorServiceUnavailable(1001),

        //Local Error.
        /**
         * For self chat user, few api not allowed.
         */
        ErrorCodeSelfChatNotAllowed(2000),
        /**
         * SDK Not Initialized.
         */
        ErrorCodeSDKNotInitialized(2001),
        /**
         * No ack response for the request sent.
         */
        ErrorNoAckResponse(2400),
        /**
         * UnKnown error
         */
        ErrorCodeUnKnown(2501),
        /**
         * Connection Time Out
         */
        ErrorCodeConnectionTimeout(2502),
        /**
         * Local validation Failed
         */
        ErrorCodeChatMessageMaxTextLimitExceed(2503),
        /**
         * Local validation Failed for custom message
         */
        ErrorCodeCustomMessageMaxTextLimitExceed(2504),
        /**
         * Unable to generate token
         */
        ErrorCodeTokenGenerationFailed(2505),
        /**
         * Response parsing failed
         */
        ErrorResponseParsing(2506),
        /**
         * Connection failure
         */
        ErrorConnectionFailure(2507);


        /**
         * The Value of the enum
         */
        private int value;

        private static HashMap<Integer, FIZZErrorCode> map = new HashMap<Integer, FIZZErrorCode>();

        static {
            for (FIZZErrorCode error : FIZZErrorCode.values()) {
                map.put(error.value, error);
            }
        }


        /**
         * An unknown code, whether sent by the server or set locally, becomes
         * ErrorCodeUnKnown(2501), so callers never receive null. The constants valued 2000 and
         * above sit below the "Local Error" marker. Gaps such as 818 also resolve to
         * ErrorCodeUnKnown.
         */
        public static FIZZErrorCode getEnum(int errorCode) {
            return map.get(errorCode) == null ? ErrorCodeUnKnown : map.get(errorCode);
        }

        private FIZZErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Languages available for chat translation
     */
    enum FIZZChatLanguage {

        Language_Arabic(0),
        Language_BosnianLatin(1),
        Language_Bulgarian(2),
        Language_Catalan(3),
        Language_ChineseSimplified(4),
        Language_ChineseTraditional(5),
        Language_Croatian(6),
        Language_Czech(7),
        Language_Danish(8),
        Language_Dutch(9),
        Language_English(10),
        Language_Estonian(11),
        Language_Finnish(12),
        Language_French(13),
        Language_German(14),
        Language_Greek(15),
        Language_HaitianCreole(16),
        Language_Hebrew(17),
        Language_Hindi(18),
        Language_HmongDaw(19),
        Language_Hungarian(20),
        Language_Indonesian(21),
        Language_Italian(22),
        Language_Japanese(23),
        Language_Kiswahili(24),
        Language_Klingon(25),
        Language_Klingon_pIqaD(26),
        Language_Korean(27),
        Language_Latvian(28),
        Language_Lithuanian(29),
        Language_Malay(30),
        Language_Maltese(31),
        Language_Norwegian(32),
        Language_Persian(33),
        Language_Polish(34),
        Language_Portuguese(35),
        Language_Querétaro_Otomi(36),
        Language_Romanian(37),
        Language_Russian(38),
        Language_Serbian_Cyrillic(39),
        Language_Serbian_Latin(40),
        Language_Slovak(41),
        Language_Slovenian(42),
        Language_Spanish(43),
        Language_Swedish(44),
        Language_Thai(45),
        Language_Turkish(46),
        Language_Ukrainian(47),
        Language_Urdu(48),
        Language_Vietnamese(49),
        Language_Welsh(50),
        Language_YucatecMaya(51);


        /**
         * Both language maps start out null and are built in the static block further down. Static
         * initializers run in textual order, so these "= null" initializers must stay above that
         * block. If the block were moved above them, they would run after it and wipe the filled
         * maps.
         */
        private static HashMap<FIZZChatLanguage, IFIZZLanguage> fizzLanguageMap
                = null;


        private static HashMap<Integer, FIZZChatLanguage> map
                = null;
        /**
         * Each entry's metaIdx equals the value of the constant for the same language. For
         * example, "en" has metaIdx 10, like Language_English(10), and "yua" has 51, like
         * Language_YucatecMaya(51). Adding a language means adding a constant, an entry here and a
         * line in getSupportedLanguages, all at the same index.
         */
        private static String mCountryMetaData =
                "[{\"code\":\"ar\",\"name\":\"Arabic\",\"metaIdx\":0},{\"code\":\"bs-Latn\"," +"\"name\":\"Bosnian (Latin)\"," +
                        "\"metaIdx\":1},{\"code\":\"bg\",\"name\":\"Bulgarian\"," +
                        "\"metaIdx\":2},{\"code\":\"ca\",\"name\":\"Catalan\"," +
                        "\"metaIdx\":3},{\"code\":\"zh-CHS\",\"name\":\"Chinese Simplified\"," +
                        "\"metaIdx\":4},{\"code\":\"zh-CHT\",\"name\":\"Chinese Traditional\"," +
                        "\"metaIdx\":5},{\"code\":\"hr\",\"name\":\"Croatian\"," +
                        "\"metaIdx\":6},{\"code\":\"cs\",\"name\":\"Czech\"," +
                        "\"metaIdx\":7},{\"code\":\"da\",\"name\":\"Danish\"," +
                        "\"metaIdx\":8},{\"code\":\"nl\",\"name\":\"Dutch\"," +
                        "\"metaIdx\":9},{\"code\":\"en\",\"name\":\"English\"," +
                        "\"metaIdx\":10},{\"code\":\"et\",\"name\":\"Estonian\"," +
                        "\"metaIdx\":11},{\"code\":\"fi\",\"name\":\"Finnish\"," +
                        "\"metaIdx\":12},{\"code\":\"fr\",\"name\":\"French\"," +
                        "\"metaIdx\":13},{\"code\":\"de\",\"name\":\"German\"," +
                        "\"metaIdx\":14},{\"code\":\"el\",\"name\":\"Greek\"," +
                        "\"metaIdx\":15},{\"code\":\"ht\",\"name\":\"Haitian Creole\"," +
                        "\"metaIdx\":16},{\"code\":\"he\",\"name\":\"Hebrew\"," +
                        "\"metaIdx\":17},{\"code\":\"hi\",\"name\":\"Hindi\"," +
                        "\"metaIdx\":18},{\"code\":\"mww\",\"name\":\"Hmong Daw\"," +
                        "\"metaIdx\":19},{\"code\":\"hu\",\"name\":\"Hungarian\"," +
                        "\"metaIdx\":20},{\"code\":\"id\",\"name\":\"Indonesian\"," +
                        "\"metaIdx\":21},{\"code\":\"it\",\"name\":\"Italian\"," +
                        "\"metaIdx\":22},{\"code\":\"ja\",\"name\":\"Japanese\"," +
                        "\"metaIdx\":23},{\"code\":\"sw\",\"name\":\"Kiswahili\"," +
                        "\"metaIdx\":24},{\"code\":\"tlh\",\"name\":\"Klingon\"," +
                        "\"metaIdx\":25},{\"code\":\"tlh-Qaak\",\"name\":\"Klingon (pIqaD)\"," +
                        "\"metaIdx\":26},{\"code\":\"ko\",\"name\":\"Korean\"," +
                        "\"metaIdx\":27},{\"code\":\"lv\",\"name\":\"Latvian\"," +
                        "\"metaIdx\":28},{\"code\":\"lt\",\"name\":\"Lithuanian\"," +
                        "\"metaIdx\":29},{\"code\":\"ms\",\"name\":\"Malay\"," +
                        "\"metaIdx\":30},{\"code\":\"mt\",\"name\":\"Maltese\"," +
                        "\"metaIdx\":31},{\"code\":\"no\",\"name\":\"Norwegian\"," +
                        "\"metaIdx\":32},{\"code\":\"fa\",\"name\":\"Persian\"," +
                        "\"metaIdx\":33},{\"code\":\"pl\",\"name\":\"Polish\"," +
                        "\"metaIdx\":34},{\"code\":\"pt\",\"name\":\"Portuguese\"," +
                        "\"metaIdx\":35},{\"code\":\"otq\",\"name\":\"Querétaro Otomi\"," +
                        "\"metaIdx\":36},{\"code\":\"ro\",\"name\":\"Romanian\"," +
                        "\"metaIdx\":37},{\"code\":\"ru\",\"name\":\"Russian\"," +
                        "\"metaIdx\":38},{\"code\":\"sr-Cyrl\",\"name\":\"Serbian (Cyrillic)\"," +
                        "\"metaIdx\":39},{\"code\":\"sr-Latn\",\"name\":\"Serbian (Latin)\"," +
                        "\"metaIdx\":40},{\"code\":\"sk\",\"name\":\"Slovak\"," +
                        "\"metaIdx\":41},{\"code\":\"sl\",\"name\":\"Slovenian\"," +
                        "\"metaIdx\":42},{\"code\":\"es\",\"name\":\"Spanish\"," +
                        "\"metaIdx\":43},{\"code\":\"sv\",\"name\":\"Swedish\"," +
                        "\"metaIdx\":44},{\"code\":\"th\",\"name\":\"Thai\"," +
                        "\"metaIdx\":45},{\"code\":\"tr\",\"name\":\"Turkish\"," +
                        "\"metaIdx\":46},{\"code\":\"uk\",\"name\":\"Ukrainian\"," +
                        "\"metaIdx\":47},{\"code\":\"ur\",\"name\":\"Urdu\"," +
                        "\"metaIdx\":48},{\"code\":\"vi\",\"name\":\"Vietnamese\"," +
                        "\"metaIdx\":49},{\"code\":\"cy\",\"name\":\"Welsh\"," +
                        "\"metaIdx\":50},{\"code\":\"yua\",\"name\":\"Yucatec Maya\"," +
                        "\"metaIdx\":51}]";

        static {
            // The int map is built first and does not depend on the JSON. getEnum therefore keeps
            // working even if parsing the metadata below throws. A JSONException is logged and
            // swallowed, leaving fizzLanguageMap empty or holding only the entries read before the
            // failure.
            try {
                fizzLanguageMap = new HashMap<>();
                map = new HashMap<Integer, FIZZChatLanguage>();
                for (FIZZChatLanguage fiz : FIZZChatLanguage.values()) {
                    // Covers every constant, so any value obtained from a constant's getValue()
                    // finds an entry here.
                    map.put(fiz.value, fiz);
                }

                // The metadata text must parse as a top-level JSON array, and each element as a
                // JSON object, for the casts in this block to hold.
                JSONArray supportLanguageArr = (JSONArray) new JSONTokener(mCountryMetaData).nextValue();

                // Entries are added in array order. If the loop stops early, the languages that
                // come later in the text are left without metadata.
                for (int index = 0; index < supportLanguageArr.length(); index++) {
                    JSONObject currentLanguageObj = (JSONObject) supportLanguageArr.get(index);
                    FIZZLanguageImpl fizzLanguage = FIZZLanguageImpl.create(currentLanguageObj);
                    // Keyed by the type that the created language object reports. Two entries
                    // reporting the same type keep only the later one.
                    fizzLanguageMap.put(fizzLanguage.getLangType(), fizzLanguage);
                }

            } catch (JSONException jsonException) {
                FIZZLog.e(jsonException);
            }

        }

        // Numeric value of the language
        private int value;

        private FIZZChatLanguage(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown value falls back to Language_English rather than null. For example,
         * getEnum(52) and getEnum(-1) both give English.
         */
        public static FIZZChatLanguage getEnum(int langCode) {
            return map.get(langCode) == null ? Language_English : map.get(langCode);
        }

        /**
         * Builds a fresh list on every call, so callers may change it freely. It holds nine codes,
         * a subset of the metadata codes. It is a separate list from getSupportedLanguages, which
         * returns all 52 constants.
         */
        public static ArrayList<String> getFizzSupportedLocales() {
            ArrayList<String> localeArrayList = new ArrayList<>();
            localeArrayList.add("en");
            localeArrayList.add("ru");
            localeArrayList.add("fr");
            localeArrayList.add("it");
            localeArrayList.add("de");
            localeArrayList.add("es");
            localeArrayList.add("pt");
            localeArrayList.add("ko");
            localeArrayList.add("ja");
            return localeArrayList;
        }
        /**
         * Scans the metadata codes one by one and ignores case, so "EN" and "en" both give
         * Language_English. A null code, a code with no match, or an empty metadata map also
         * yields Language_English. Callers cannot tell an unknown code apart from English.
         */
        public static FIZZChatLanguage getFizzChatLanguageByCode(String languageCode) {
            // This guard covers the case where parsing failed and the map was left empty. The
            // method then goes straight to the English fallback.
            if (null != fizzLanguageMap && fizzLanguageMap.size() > 0) {
                Iterator<Map.Entry<FIZZChatLanguage, IFIZZLanguage>> iterator = fizzLanguageMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    IFIZZLanguage fizzLanguageImpl = iterator.next().getValue();
                    if (fizzLanguageImpl.getCode().equalsIgnoreCase(languageCode)) {
                        // Every constant is in map, so this returns the same constant that
                        // getLangType() reported.
                        return map.get(fizzLanguageImpl.getLangType().getValue());
                    }
                }
            }
            return Language_English;
        }

        /**
         * Returns null for a language with no metadata entry. If parsing failed, that is every
         * language.
         */
        public static IFIZZLanguage getFizzLanguageByCode(FIZZChatLanguage language) {
            return fizzLanguageMap.get(language);
        }

        /**
         * Builds a fresh list on every call, in ascending value order from 0 to 51. This is the
         * same order as the constants, so it must be kept in step when constants are added.
         */
        public static ArrayList<FIZZChatLanguage> getSupportedLanguages() {
            ArrayList<FIZZChatLanguage> supportedLanguages = new ArrayList<>();
            supportedLanguages.add(Language_Arabic);
            supportedLanguages.add(Language_BosnianLatin);
            supportedLanguages.add(Language_Bulgarian);
            supportedLanguages.add(Language_Catalan);
            supportedLanguages.add(Language_ChineseSimplified);
            supportedLanguages.add(Language_ChineseTraditional);
            supportedLanguages.add(Language_Croatian);
            supportedLanguages.add(Language_Czech);
            supportedLanguages.add(Language_Danish);
            supportedLanguages.add(Language_Dutch);
            supportedLanguages.add(Language_English);
            supportedLanguages.add(Language_Estonian);
            supportedLanguages.add(Language_Finnish);
            supportedLanguages.add(Language_French);
            supportedLanguages.add(Language_German);
            supportedLanguages.add(Language_Greek);
            supportedLanguages.add(Language_HaitianCreole);
            supportedLanguages.add(Language_Hebrew);
            supportedLanguages.add(Language_Hindi);
            supportedLanguages.add(Language_HmongDaw);
            supportedLanguages.add(Language_Hungarian);
            supportedLanguages.add(Language_Indonesian);
            supportedLanguages.add(Language_Italian);
            supportedLanguages.add(Language_Japanese);
            supportedLanguages.add(Language_Kiswahili);
            supportedLanguages.add(Language_Klingon);
            supportedLanguages.add(Language_Klingon_pIqaD);
            supportedLanguages.add(Language_Korean);
            supportedLanguages.add(Language_Latvian);
            supportedLanguages.add(Language_Lithuanian);
            supportedLanguages.add(Language_Malay);
            supportedLanguages.add(Language_Maltese);
            supportedLanguages.add(Language_Norwegian);
            supportedLanguages.add(Language_Persian);
            supportedLanguages.add(Language_Polish);
            supportedLanguages.add(Language_Portuguese);
            supportedLanguages.add(Language_Querétaro_Otomi);
            supportedLanguages.add(Language_Romanian);
            supportedLanguages.add(Language_Russian);
            supportedLanguages.add(Language_Serbian_Cyrillic);
            supportedLanguages.add(Language_Serbian_Latin);
            supportedLanguages.add(Language_Slovak);
            supportedLanguages.add(Language_Slovenian);
            supportedLanguages.add(Language_Spanish);
            supportedLanguages.add(Language_Swedish);
            supportedLanguages.add(Language_Thai);
            supportedLanguages.add(Language_Turkish);
            supportedLanguages.add(Language_Ukrainian);
            supportedLanguages.add(Language_Urdu);
            supportedLanguages.add(Language_Vietnamese);
            supportedLanguages.add(Language_Welsh);
            supportedLanguages.add(Language_YucatecMaya);

            return supportedLanguages;
        }

    }

    /**
     * enum for display the message translation text state.
     */
    enum FIZZChatMessageTranslationTextState {
        /**
         * Displaying original text (text from the message). Not translated.
         */
        MessageStateOriginal(0),
        /**
         * Displaying translation.
         */
        MessageStateTranslated(1);


        private int value;

        /**
         * This initializer must stay above the static block that fills the map. Static
         * initializers run in textual order, so if the block came first, the map would still be
         * null when it ran.
         */
        private static HashMap<Integer, FIZZChatMessageTranslationTextState> map
                = new HashMap<Integer, FIZZChatMessageTranslationTextState>();


        /**
         * An unknown state falls back to MessageStateOriginal(0), which shows the untranslated
         * text.
         */
        public static FIZZChatMessageTranslationTextState getEnum(int messageTranslationTextState) {
            return map.get(messageTranslationTextState) == null ? MessageStateOriginal : map.get(messageTranslationTextState);
        }

        static {
            for (FIZZChatMessageTranslationTextState fiz : FIZZChatMessageTranslationTextState.values()) {
                map.put(fiz.value, fiz);
            }
        }

        private FIZZChatMessageTranslationTextState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * enum for display the message translation state .
     */
    enum FIZZChatMessageTranslationState {
        /**
         * Displaying original text (text from the message). Not translated.
         */
        MessageStateOriginalNotTranslated(0),
        /**
         * Showing translation animation (animating transition to translation result).
         */
        MessageStateTranslating(1),
        /**
         * Displaying translation result.
         */
        MessageStateTranslated(2),
        /**
         * Displaying network error (unable to perform translation due to network problems).
         */
        MessageStateTranslationError(3);

        private int value;

        private static HashMap<Integer, FIZZChatMessageTranslationState> map
                = new HashMap<Integer, FIZZChatMessageTranslationState>();


        public static FIZZChatMessageTranslationState getEnum(int messageTranslationState) {
            // An unknown state falls back to MessageStateOriginalNotTranslated(0).
            return map.get(messageTranslationState) == null ? MessageStateOriginalNotTranslated : map.get(messageTranslationState);
        }

        static {
            for (FIZZChatMessageTranslationState fiz : FIZZChatMessageTranslationState.values()) {
                map.put(fiz.value, fiz);
            }
        }

        private FIZZChatMessageTranslationState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Enum function for to filter the relationship list before calling the fizz cloud API
     */
    enum FIZZRelationshipListType {
        /**
         * Friend Relationship List
         */
        RelationshipListFriends(1),
        /**
         * Blocked Relationship List
         */
        RelationshipListBlocked(2),
        /**
         * Follower Relationship List
         */
        RelationshipListFollowers(3),
        /**
         * Friends which have been marked of as favorite.
         */
        RelationshipListFavFriends(4),
        /**
         * Received friend request Relationship List
         */
        RelationshipListReceivedFriendRequests(5),
        /**
         * Rejected friend request Relationship List
         */
        RelationshipListRejectedRequests(6),
        /**
         * Sent friend request Relationship List
         */
        RelationshipListSentFriendRequests(8),
        /**
         * Following list.
         */
        RelationshipListFollowing(10);


        /**
         * Values skip 7 and 9. Those numbers and any other unknown value resolve through getEnum
         * to RelationshipListFollowing.
         */
        private int value;

        private FIZZRelationshipListType(int value) {
            this.value = value;
        }

        private static HashMap<Integer, FIZZRelationshipListType> map
                = new HashMap<Integer, FIZZRelationshipListType>();

        static {
            for (FIZZRelationshipListType fiz : FIZZRelationshipListType.values()) {
                map.put(fiz.value, fiz);
            }
        }

        /**
         * The fallback is RelationshipListFollowing(10), the last constant, not the first. For
         * example, getEnum(7) gives the following list.
         */
        public static FIZZRelationshipListType getEnum(int relationshipListType) {
            return map.get(relationshipListType) == null ? RelationshipListFollowing : map.get(relationshipListType);
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Type of action in the history.
     */
    enum FIZZActionType {
        /**
         * Invalid action type
         */
        ActionUnKnown(-1),
        /**
         * Chat message
         */
        ActionChatMessage(1),
        /**
         * Kick user from room.
         */
        ActionKickUser(4),
        /**
         * User left room.
         */
        ActionLeaveRoom(5),
        /**
         * Invited user to room.
         */
        ActionRoomInvite(6),
        /**
         * Room settings change.
         */
        ActionRoomSettings(7),
        /**
         * Canceled room invite.
         */
        ActionCancelRoomInvite(10),
        /**
         * Custom action send by developer.
         */
        ActionCustom(11),
        /**
         * Sticker action.
         */
        ActionSticker(12),
        /**
         * User joined the room.
         */
        ActionJoinRoomServerGenerated(100),
        /**
         * Application removed user from the room.
         */
        ActionAppRemovedUserServerGenerated(101),
        /**
         * Application kicked the user from the room.
         */
        ActionAppKickedUserServerGenerated(105),
        /**
         * User cancelled the join request sent by itself.
         */
        ActionUserCanceledRequestServerGenerated(106),
        /**
         * User rejected the invitation to the room.
         */
        ActionUserRejectedInviteServerGenerated(107),
        /**
         * Admin rejected the user's join request.
         */
        ActionAdminRejectedRequestServerGenerated(108),
        /**
         * User sent a join request for the room.
         */
        ActionJoinRequestServerGenerated(109);

        /**
         * action type
         */
        private int value;

        private FIZZActionType(int value) {
            this.value = value;
        }

        private static HashMap<Integer, FIZZActionType> map = new
                HashMap<Integer, FIZZActionType>();

        static {
            for (FIZZActionType actionType : FIZZActionType.values()) {
                map.put(actionType.value, actionType);
            }
        }

        /**
         * An unknown type maps to ActionUnKnown(-1). The constants valued 100 and above are the
         * ones named as server generated. Gaps such as 2, 3, 8, 9 and 102 to 104 also resolve to
         * ActionUnKnown.
         */
        public static FIZZActionType getEnum(int relationshipListType) {
            return map.get(relationshipListType) == null ? ActionUnKnown : map.get(relationshipListType);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Delivery state of an action. Values run from 1 to 5 with no gaps.
     */
    enum FIZZActionState {
        /**
         * Action is scheduled to be send to server
         */
        ActionPending(1),
        /**
         * Action has been sent to server
         */
        ActionSent(2),
        /**
         * Action has been published to the room
         */
        ActionPublished(3),
        /**
         * Action failed publish
         */
        ActionFailed(4),
        /**
         * Action was rejected.
         */
        ActionRejected(5);

        private int value;

        //Local map for generic Enum retrival function.
        private static HashMap<Integer, FIZZActionState> map = new
                HashMap<Integer, FIZZActionState>();

        static {
            // Values run from 1 to 5 with no gaps, so the map holds exactly five entries.
            for (FIZZActionState actionState : FIZZActionState.values()) {
                map.put(actionState.value, actionState);
            }
        }

        private FIZZActionState(int value) {
            this.value = value;
        }

        /**
         * An unknown state falls back to ActionPending(1), so such an action reads as not yet
         * sent.
         */
        public static FIZZActionState getEnum(int actionStateType) {
            return map.get(actionStateType) == null ? ActionPending : map.get(actionStateType);
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Declaring enum for FIZZSearchType
     * <ul>
     * <li>SearchTypeUser - 1 : Search particular user in relationship list</li>
     * <li>SearchTypeRoom - 2 : Search particular room in roomlist or grouplist</li>
     * </ul>
     */
    enum FIZZSearchType {
        /**
         * 1 : SearchTypeUser  : search user in the relationship list
         */
        SearchTypeUser(1),
        /**
         * 2 : SearchTypeRoom  : search a room in roomlist or grouplist
         */
        SearchTypeRoom(2);

        /**
         * FIZZSearchType value
         */
        private int value;

        /**
         * Local map for generic Enum retrival function
         */
        private static HashMap<Integer, FIZZSearchType> map = new
                HashMap<Integer, FIZZSearchType>();

        /**
         * Constructors
         *
         * @param value FIZZSearchType value
         */
        private FIZZSearchType(int value) {
            this.value = value;
        }

        /**
         * static block for mapping
         */
        static {
            // Only 1 and 2 are recognized. Any other number resolves to SearchTypeUser.
            for (FIZZSearchType fiz : FIZZSearchType.values()) {
                map.put(fiz.value, fiz);
            }
        }

        /**
         * Static method to get the particular FIZZSearchType based on the given  enum value
         *
         * @param i Enum value
         * @return Corresponding FIZZSearchType, by default return "SearchTypeUser"
         * if no match found
         */
        public static FIZZSearchType getEnum(int i) {
            return map.get(i) == null ? SearchTypeUser : map.get(i);
        }

        /**
         * Method to retrieve the value of FIZZSearchType
         *
         * @return value of FIZZSearchType
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Chat room privacy settings.
     * <ul>
     * <li>RoomSettingPublic - 1</li>
     * <li>RoomSettingPrivateClosed - 2</li>
     * <li>RoomSettingPrivateInviteOnly - 3</li>
     * <li>RoomSettingPrivateInviteOnlyPassword - 5</li>
     * <li>RoomSettingSecret - 7</li>
     * </ul>
     */
    enum FIZZRoomPrivacySetting {
        /**
         * Default public room. Everyone can join this room without invitation.
         */
        RoomSettingPublic(1),
        /**
         * Private closed room. Anybody can join by invitation, but no joining without invitation
         */
        RoomSettingPrivateClosed(2),
        /**
         * Private room. Can be joined only with invitation
         */
        RoomSettingPrivateInviteOnly(3),
        /**
         * Private room. Can be joined only with invitation or entering password when rejoining
         */
        RoomSettingPrivateInviteOnlyPassword(5),
        /**
         * Secret room. Cannot be searched but all privileges of private room
         */
        RoomSettingSecret(7);

        /**
         * Room privacy settings type
         */
        private int value;

        /**
         * Local map for generic Enum retieval function.
         */
        private static HashMap<Integer, FIZZRoomPrivacySetting> map =
                new HashMap<Integer, FIZZRoomPrivacySetting>();

        /**
         * Constructors
         *
         * @param value Room privacy settings type
         */
        private FIZZRoomPrivacySetting(int value) {
            this.value = value;
        }

        /**
         * Static block for mapping FIZZRoomPrivacySetting
         */
        static {
            // Values skip 4 and 6. getEnum turns those, like any other unknown value, into
            // RoomSettingPublic.
            for (FIZZRoomPrivacySetting roomPrivacySetting : FIZZRoomPrivacySetting.values()) {
                map.put(roomPrivacySetting.value, roomPrivacySetting);
            }
        }

        /**
         * Method to get particular FIZZRoomPrivacySetting based on the given enum value
         *
         * @param i Enum value
         * @return Corresponding FIZZRoomPrivacySetting,
         * by default return "RoomSettingPublic" if no match found.
         */
        public static FIZZRoomPrivacySetting getEnum(int i) {
            return map.get(i) == null ? RoomSettingPublic : map.get(i);
        }

        /**
         * Get type room privacy settings
         *
         * @return value of FIZZRoomPrivacySetting
         */
        public int getValue() {
            return value;
        }
    }


    /**
     * Possible values for the methodOfRoomJoin property.
     */
    enum FIZZRoomJoinMethod {
        AcceptedInvite(1),  /* The user has accepted a pending invite. */
        JoinedDirectly(2),  /* The user joined directly without needing an invite. */
        AdminAcceptedInvite(3),  /* An admin accepted the user's join request. */
        AdminAddedDirectly(4),  /* The user was added by an existing admin. */
        AdminJoinAfterRoomCreate(5),  /* The admin was added while creating the room. */
        AddedByServer(6);  /* The user was added through the server API. */

        /**
         * FIZZRoomJoinMethod type
         */
        private int value;

        /**
         * Local map for generic Enum retrieval function
         */
        private static HashMap<Integer, FIZZRoomJoinMethod> map = new
                HashMap<Integer, FIZZRoomJoinMethod>();

        /**
         * Constructors
         *
         * @param value FIZZRoomJoinMethod type
         */
        private FIZZRoomJoinMethod(int value) {
            this.value = value;
        }

        /**
         * Static block for mapping FIZZRoomJoinMethod
         */
        static {
            // Values run from 1 to 6 with no gaps. Any other number resolves to AcceptedInvite.
            for (FIZZRoomJoinMethod fiz : FIZZRoomJoinMethod.values()) {
                map.put(fiz.value, fiz);
            }
        }

        /**
         * Method to get a particular FIZZRoomJoinMethod based on the
         * given enum value
         *
         * @param i enum value
         * @return corresponding FIZZRoomJoinMethod,
         * by default return "AcceptedInvite" if no match found
         */
        public static FIZZRoomJoinMethod getEnum(int i) {
            return map.get(i) == null ? AcceptedInvite : map.get(i);
        }

        /**
         * Get type FIZZRoomJoinMethod
         *
         * @return type of FIZZRoomJoinMethod
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Current state of the user in a chat room
     */
    enum FIZZRoomUserStatus {
        RoomStatusNotFound(0),         /* User is not among room members. */
        RoomStatusInvited(1),          /* User has been invited to room. */
        RoomStatusJoined(2),           /* User is partcipating in the room. */
        RoomStatusKicked(4),           /* Kicked by room moderators, cannot join. */
        RoomStatusLeft(5),
        RoomStatusJoinRequestSent(6),
        RoomStatusJoinRequestRejected(7),
        RoomStatusCanceledJoinRequest(8),
        RoomStatusRejectedJoinInvitation(9),
        RoomStatusAdminCanceledJoinRequest(10);


        /**
         * FIZZRoomUserStatus value
         */
        private int value;

        /**
         * Local map for generic Enum retrival function
         */
        private static HashMap<Integer, FIZZRoomUserStatus> map = new
                HashMap<Integer, FIZZRoomUserStatus>();

        /**
         * private Constructor
         *
         * @param value
         */
        private FIZZRoomUserStatus(int value) {
            this.value = value;
        }

        /**
         * Static block for mapping
         */
        static {
            // Value 3 has no constant, so getEnum(3) gives RoomStatusNotFound.
            for (FIZZRoomUserStatus fiz : FIZZRoomUserStatus.values()) {
                map.put(fiz.value, fiz);
            }
        }

        /**
         * Get particular FIZZRoomUserStatus based on the given enum value
         *
         * @param i
         * @return corresponding FIZZRoomUserStatus,
         * by default return "RoomStatusNotFound" if no match found
         */
        public static FIZZRoomUserStatus getEnum(int i) {
            return map.get(i) == null ? RoomStatusNotFound : map.get(i);
        }

        /**
         * Get type of FIZZRoomUserStatus
         *
         * @return FIZZRoomUserStatus value
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Possible values for the roomRole property.
     */
    enum FIZZRoomUserRole {
        /**
         * RoomRoleMember holds -1, below the other roles, and is also the getEnum fallback. Any
         * unknown role is therefore treated as a plain member.
         */
        RoomRoleMember(-1),
        RoomRoleSuperModerator(0),  /* Add, kick, delete, send actions and room settings change. */
        RoomRoleModerator(1),     /* Kick, delete and send actions only. */
        RoomRoleListener(2);      /* Can only retrieve*/

        /**
         * FIZZRoomUserRole value
         */
        private int value;

        /**
         * Local map for generic Enum retrival function
         */
        private static HashMap<Integer, FIZZRoomUserRole> map = new
                HashMap<Integer, FIZZRoomUserRole>();

        /**
         * private Constructor
         *
         * @param value
         */
        private FIZZRoomUserRole(int value) {
            this.value = value;
        }

        /**
         * Static block for mapping
         */
        static {
            for (FIZZRoomUserRole fiz : FIZZRoomUserRole.values()) {
                map.put(fiz.value, fiz);
            }
        }

        /**
         * Get particular FIZZRoomUserRole based on the given enum value
         *
         * @param i
         * @return corresponding FIZZRoomUserRole,
         * by default return "RoomRoleMember" if no match found
         */
        public static FIZZRoomUserRole getEnum(int i) {
            return map.get(i) == null ? RoomRoleMember : map.get(i);
        }

        /**
         * Get type of FIZZRoomUserRole
         *
         * @return FIZZRoomUserRole type
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * enum for room type
     */
    enum FIZZRoomType {
        RoomTypeDefault(10),
        RoomTypeGameRoom(11),
        RoomTypeUserRoom(100),
        RoomTypePrivateRoom(101),
        RoomTypeTransient(110);
        /**
         * Room type
         */
        private int value;

        private FIZZRoomType(int value) {
            this.value = value;
        }

        private static HashMap<Integer, FIZZRoomType> map = new
                HashMap<Integer, FIZZRoomType>();

        static {
            for (FIZZRoomType roomType : FIZZRoomType.values()) {
                map.put(roomType.value, roomType);
            }
        }

        /**
         * An unknown type maps to RoomTypeDefault(10). Values are spaced apart, so only the five
         * listed numbers are recognized.
         */
        public static FIZZRoomType getEnum(int i) {
            return map.get(i) == null ? RoomTypeDefault : map.get(i);
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Enum to identify the current environment
     */
    enum FIZZSDKEnvironment {
        /**
         * Sandbox Environment.
         */
        FIZZSDKSandboxEnvironment(40333),
        /**
         * Production Environment.
         */
        FIZZSDKProductionEnvironment(30722),
        /**
         * QA Environment.
         */
        FIZZSDKQAEnvironment(44664),
        /**
         * Dev Environment.
         */
        FIZZSDKDevEnvironment(32348),
        /**
         * Server Environment.
         */
        FIZZSDKServerEnvironment(43438),
        /**
         * Staging Environment.
         */
        FIZZSDKStagingEnvironment(23982),
        /**
         * Test Environment.
         */
        FIZZSDKTestEnvironment(67534);


        /**
         * The Value of the enum
         */
        private int value;

        private static HashMap<Integer, FIZZSDKEnvironment> map = new HashMap<Integer, FIZZSDKEnvironment>();

        static {
            for (FIZZSDKEnvironment environmentState : FIZZSDKEnvironment.values()) {
                map.put(environmentState.value, environmentState);
            }
        }

        /**
         * These values are fixed identifiers and imply no order between environments. An unknown
         * identifier falls back to FIZZSDKSandboxEnvironment rather than null.
         */
        public static FIZZSDKEnvironment getEnum(int environmentState) {
            return map.get(environmentState) == null ? FIZZSDKSandboxEnvironment : map.get(environmentState);
        }

        private FIZZSDKEnvironment(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * User gender
     */
    enum FIZZUserGender {
        GenderOther(0),
        GenderMale(1),
        GenderFemale(2);
        /**
         * Gender value
         */
        private int value;

        private FIZZUserGender(int value) {
            this.value = value;
        }

        private static HashMap<Integer, FIZZUserGender> map = new
                HashMap<Integer, FIZZUserGender>();

        static {
            // Values run from 0 to 2. Any other number resolves to GenderOther.
            for (FIZZUserGender roomType : FIZZUserGender.values()) {
                map.put(roomType.value, roomType);
            }
        }

        /**
         * An unknown value maps to GenderOther(0).
         */
        public static FIZZUserGender getEnum(int i) {
            return map.get(i) == null ? GenderOther : map.get(i);
        }

        public int getValue() {
            return value;
        }
    }
}
