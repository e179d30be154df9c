/*
 * Gathers the SDK's enums, each translating between its constants and an int or String code. Most
 * build a static HashMap from code to constant when the class loads, and getEnum uses that map for
 * the reverse lookup. An unknown code in most lookups falls back to a fixed default constant.
 * FIZZRoomRequestStatus and FIZZAccountStatus instead return null. FIZZRunnablePriority and
 * FIZZMockType have no lookup at all, and FIZZRequestType has a lookup but no getValue.
 */
package com.syravel.sdk.core.sdkinterface;

import java.util.HashMap;

public interface FIZZSDKEnums {
    /**
     * Enums declared inside an interface are implicitly public and static, so callers name them as
     * FIZZSDKEnums.FIZZActivityType and so on.
     */
    public enum FIZZActivityType {
        NewAction(1),
        RoomMemberUpdate(2),
        RoomMetaUpdate(3);

        private int value;
        /**
         * The map is filled in the static block rather than in the constructor. Enum constants are
         * constructed before the enum's other static fields are initialized, so map is still null
         * while the constructors run. The same pattern repeats in every enum below that has a map.
         */
        private static HashMap<Integer, FIZZActivityType> map = new HashMap<>();

        static {
            for (FIZZActivityType type : FIZZActivityType.values()) {
                // If two constants shared a code, the later put would replace the earlier one. All
                // codes within each enum here are distinct.
                map.put(type.value, type);
            }
        }

        FIZZActivityType(int value) {
            this.value = value;
        }

        /**
         * This is an O(1) map lookup, so its result matches getValue in reverse: getEnum(3)
         * returns RoomMetaUpdate.
         */
        public static FIZZActivityType getEnum(int value) {
            FIZZActivityType enumItem = map.get(value);
            // An unknown code such as 7 becomes NewAction, so this lookup never returns null.
            return enumItem == null ? FIZZActivityType.NewAction : enumItem;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes rise with priority, so comparing getValue ranks Low below High. With no getEnum, an
     * int cannot be mapped back to a constant.
     */
    public enum FIZZRunnablePriority {
        Low(0),
        Normal(1),
        High(2);

        private int value;

        FIZZRunnablePriority(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * These constants have no codes, so only the name and ordinal identify them. Reordering the
     * constants changes ordinal().
     */
    public enum FIZZMockType {
        NoMocking,
        TopicItemValid,
        TopicItemInvalidStartDate,
        TopicItemInvalidEndDate,
        TopicItemInvalidStartEndDate,
        TopicItemPlatformDisabled,
        TopicItemPlatformKeyNotFound,
        TopicItemHigherMinVersion,
        TopicItemLesserMaxVersion,
        TopicItemUpdateItems,
        TopicItemDeleteItems,
        TopicItemNewItems,
        StickerPack
    }

    public enum FIZZTopicType {
        UserTopic(1),
        StickerPack(2);

        private int value;
        private static HashMap<Integer, FIZZTopicType> map = new HashMap<>();

        static {
            for (FIZZTopicType type : FIZZTopicType.values()) {
                map.put(type.value, type);
            }
        }

        FIZZTopicType(int value) {
            this.value = value;
        }

        public static FIZZTopicType getEnum(int value) {
            FIZZTopicType enumItem = map.get(value);
            // Any code other than 1 or 2 is read as UserTopic.
            return enumItem == null ? FIZZTopicType.UserTopic : enumItem;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FIZZRoomRequestStatus {
        NotFound(0),
        Accepted(1),
        Rejected(2),
        Pending(3),
        Cancelled(4);

        private int value;
        private static HashMap<Integer, FIZZRoomRequestStatus> map = new HashMap<>();

        static {
            for (FIZZRoomRequestStatus status : FIZZRoomRequestStatus.values()) {
                map.put(status.value, status);
            }
        }

        /**
         * Unlike most lookups here, this one returns null for an unknown code, such as getEnum(5),
         * so callers must check the result.
         */
        public static FIZZRoomRequestStatus getEnum(int value) {
            return map.get(value);
        }

        FIZZRoomRequestStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FIZZAccountStatus {
        StatusLoading(0),
        StatusLogin(1),
        StatusRegister(2),
        StatusLoaded(3);

        private int value;
        private static HashMap<Integer, FIZZAccountStatus> map = new HashMap<>();

        static {
            for (FIZZAccountStatus status : FIZZAccountStatus.values()) {
                map.put(status.value, status);
            }
        }

        /**
         * As with FIZZRoomRequestStatus, any code outside 0 to 3 returns null.
         */
        public static FIZZAccountStatus getEnum(int value) {
            return map.get(value);
        }

        FIZZAccountStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FIZZRequestType {
        TYPE_GET(1),
        TYPE_POST(2);

        private int value;
        private static HashMap<Integer, FIZZRequestType> map = new HashMap<>();

        static {
            for (FIZZRequestType type : FIZZRequestType.values()) {
                map.put(type.value, type);
            }
        }

        FIZZRequestType(int value) {
            this.value = value;
        }

        /**
         * Unknown codes default to TYPE_GET. Because there is no getValue, value is used only by
         * this lookup.
         */
        public static FIZZRequestType getEnum(int value) {
            FIZZRequestType enumItem = map.get(value);
            return enumItem == null ? FIZZRequestType.TYPE_GET : enumItem;
        }
    }

    public enum FIZZUserRole {
        UserRoleUser(0),
        UserRoleModerator(1);

        private int value;
        private static HashMap<Integer, FIZZUserRole> map = new HashMap<>();

        static {
            for (FIZZUserRole role : FIZZUserRole.values()) {
                map.put(role.value, role);
            }
        }

        FIZZUserRole(int value) {
            this.value = value;
        }

        public static FIZZUserRole getEnum(int value) {
            FIZZUserRole enumItem = map.get(value);
            // An unknown code becomes the plain user role, never moderator.
            return enumItem == null ? FIZZUserRole.UserRoleUser : enumItem;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The codes have gaps: 2 and 5 belong to no constant.
     */
    public enum FIZZRelationshipCommand {
        RelationBlock(0),
        RelationSendFriendRequest(1),
        RelationAcceptFriendRequest(3),
        RelationRejectFriendRequest(4),
        RelationUnBlock(6),
        RelationCancelFriendRequest(7),
        RelationUnFriend(8),
        RelationFollow(9),
        RelationUnFollow(10),
        RelationFavouriteFriend(11),
        RelationRemoveFavouriteFriend(12);

        private int value;
        private static HashMap<Integer, FIZZRelationshipCommand> map = new HashMap<>();

        static {
            for (FIZZRelationshipCommand command : FIZZRelationshipCommand.values()) {
                map.put(command.value, command);
            }
        }

        FIZZRelationshipCommand(int value) {
            this.value = value;
        }

        public static FIZZRelationshipCommand getEnum(int value) {
            FIZZRelationshipCommand enumItem = map.get(value);
            // Every unmapped code, including the gaps, returns RelationFollow. For example,
            // getEnum(2) yields RelationFollow, not a friend-request command.
            return enumItem == null ? FIZZRelationshipCommand.RelationFollow : enumItem;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes are Strings, so lookup relies on String equality. "1" matches UserPrivacyFriends, but
     * "01" or " 1" falls back to UserPrivacyNone.
     */
    public enum FIZZUserPrivacyFlags {
        UserPrivacyNone("0"),
        UserPrivacyFriends("1"),
        UserPrivacyEveryone("2");

        private String value;
        private static HashMap<String, FIZZUserPrivacyFlags> map = new HashMap<>();

        static {
            for (FIZZUserPrivacyFlags privacyFlags : FIZZUserPrivacyFlags.values()) {
                map.put(privacyFlags.value, privacyFlags);
            }
        }

        FIZZUserPrivacyFlags(String value) {
            this.value = value;
        }

        public static FIZZUserPrivacyFlags getEnum(String value) {
            FIZZUserPrivacyFlags enumItem = map.get(value);
            // A null argument is accepted: HashMap.get(null) finds no key here, so the result is
            // the default.
            return enumItem == null ? FIZZUserPrivacyFlags.UserPrivacyNone : enumItem;
        }

        public String getValue() {
            return value;
        }
    }

    public enum FIZZSegmentState {
        None("0"),
        New("1"),
        Update("2"),
        Remove("3");

        private String value;
        private static HashMap<String, FIZZSegmentState> map = new HashMap<>();

        static {
            for (FIZZSegmentState segmentState : FIZZSegmentState.values()) {
                map.put(segmentState.value, segmentState);
            }
        }

        FIZZSegmentState(String value) {
            this.value = value;
        }

        public static FIZZSegmentState getEnum(String value) {
            FIZZSegmentState enumItem = map.get(value);
            // An unknown or null code is read as None, the "0" state.
            return enumItem == null ? FIZZSegmentState.None : enumItem;
        }

        public String getValue() {
            return value;
        }
    }

    public enum FIZZRoomHistoryState {
        None("0"),
        Pending("1"),
        Complete("2"),
        Failure("3");

        private String value;
        private static HashMap<String, FIZZRoomHistoryState> map = new HashMap<>();

        static {
            for (FIZZRoomHistoryState state : FIZZRoomHistoryState.values()) {
                map.put(state.value, state);
            }
        }

        FIZZRoomHistoryState(String value) {
            this.value = value;
        }

        public static FIZZRoomHistoryState getEnum(String value) {
            FIZZRoomHistoryState enumItem = map.get(value);
            // As with segment state, any unrecognized String gives None rather than Failure.
            return enumItem == null ? FIZZRoomHistoryState.None : enumItem;
        }

        public String getValue() {
            return value;
        }
    }

    public enum FIZZActionHistoryRequestType {
        UserRequest("0"),
        SDKRequest("1");

        private String value;
        private static HashMap<String, FIZZActionHistoryRequestType> map = new HashMap<>();

        static {
            for (FIZZActionHistoryRequestType type : FIZZActionHistoryRequestType.values()) {
                map.put(type.value, type);
            }
        }

        FIZZActionHistoryRequestType(String value) {
            this.value = value;
        }

        public static FIZZActionHistoryRequestType getEnum(String value) {
            FIZZActionHistoryRequestType enumItem = map.get(value);
            // The default here is SDKRequest, not the "0" constant, so an unrecognized request
            // type is treated as SDK-initiated.
            return enumItem == null ? FIZZActionHistoryRequestType.SDKRequest : enumItem;
        }

        public String getValue() {
            return value;
        }
    }

    public enum FIZZPresence {
        PresenceOffline(0),
        PresenceOnline(1),
        PresenceAway(2),
        PresenceBusy(3);

        private int value;
        private static HashMap<Integer, FIZZPresence> map = new HashMap<>();

        static {
            for (FIZZPresence presence : FIZZPresence.values()) {
                map.put(presence.value, presence);
            }
        }

        public static FIZZPresence getEnum(int value) {
            FIZZPresence presence = map.get(value);
            // Any code outside 0 to 3 is read as offline.
            return presence == null ? FIZZPresence.PresenceOffline : presence;
        }

        FIZZPresence(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
