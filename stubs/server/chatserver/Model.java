package chatserver;

import com.syravel.sdk.core.protobuf.nano.FIZZPOnAction.FIZZOnActionRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomMembersList.FIZZRoomMembersP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomMeta.FIZZRoomMetaP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserProfile.FIZZUserProfileP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the remote chat service: the in-memory records it keeps (users, rooms,
 * members, actions) and how they go out on the wire as the SDK's own protobuf-nano messages.
 * Values are the SDK's enum numbers (FIZZDefines); settings and roles are kept as the strings the
 * client sends.
 */
final class Model {

    // FIZZRoomUserStatus
    static final int INVITED = 1, JOINED = 2, KICKED = 4, LEFT = 5, REQUESTED = 6, REQUEST_REJECTED = 7,
            REQUEST_CANCELLED = 8, INVITE_REJECTED = 9, INVITE_CANCELLED = 10;
    // FIZZRoomType
    static final int GLOBAL_ROOM = 10, USER_ROOM = 100, PRIVATE_ROOM = 101, TRANSIENT_ROOM = 110;
    // FIZZRoomUserRole, as the decimal strings the client writes
    static final String SUPER_MODERATOR = "0", MODERATOR = "1", MEMBER = "-1";
    // FIZZRoomPrivacySetting, as strings
    static final String PUBLIC = "1", CLOSED = "2", PASSWORD = "5", SECRET = "7";
    // FIZZRelationshipListType
    static final int FRIENDS = 1, BLOCKED = 2, FOLLOWERS = 3, FAVOURITES = 4, RECEIVED_REQUESTS = 5,
            REJECTED = 6, SENT_REQUESTS = 8, FOLLOWING = 10;
    static final Map<Integer, String> LIST_NAMES = new TreeMap<>(Map.of(FRIENDS, "friends", BLOCKED, "blocked",
            FOLLOWERS, "followers", FAVOURITES, "favourites", RECEIVED_REQUESTS, "receivedRequests",
            REJECTED, "rejected", SENT_REQUESTS, "sentRequests", FOLLOWING, "following"));

    static final class User {
        final String id;
        final long created;
        String nick;
        String avatar = "";
        String status = "";
        String privacySettings = "";
        int presence;
        boolean anonymous;
        boolean privileged;
        long updated;
        /** list type -> other user id -> time added */
        final Map<Integer, Map<String, Long>> lists = new TreeMap<>();

        User(String id, long now) {
            this.id = id;
            this.nick = id;
            this.created = now;
            this.updated = now;
            for (int type : LIST_NAMES.keySet()) {
                lists.put(type, new LinkedHashMap<>());
            }
        }

        FIZZUserProfileP profile() {
            FIZZUserProfileP p = new FIZZUserProfileP();
            p.id = id;
            p.fizzUserId = id;
            p.nick = nick;
            p.avatar = avatar;
            p.status = status;
            p.presence = presence;
            p.privacySettings = privacySettings;
            p.isAnonymous = anonymous;
            p.isPrivileged = privileged;
            p.created = String.valueOf(created);
            p.updated = String.valueOf(updated);
            return p;
        }
    }

    static final class Member {
        final String userId;
        int status;
        String role;
        String invitedBy = "";
        long updated;

        Member(String userId, int status, String role, long now) {
            this.userId = userId;
            this.status = status;
            this.role = role;
            this.updated = now;
        }

        FIZZRoomMembersP wire() {
            FIZZRoomMembersP m = new FIZZRoomMembersP();
            m.id = userId;
            m.status = status;
            m.options = role;
            return m;
        }

        boolean canModerate() {
            return status == JOINED && (SUPER_MODERATOR.equals(role) || MODERATOR.equals(role));
        }
    }

    static final class Room {
        final String id;
        final int type;
        final String owner;
        final long created;
        String name;
        String settings;
        String password;
        int userLimit;
        String avatar;
        boolean deleted;
        long metaUpdated;
        long membersUpdated;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<FIZZOnActionRequestP> actions = new ArrayList<>();

        Room(String id, int type, String owner, long now) {
            this.id = id;
            this.type = type;
            this.owner = owner;
            this.created = now;
            this.metaUpdated = now;
            this.membersUpdated = now;
        }

        Member member(String userId) {
            return members.get(userId);
        }

        int statusOf(String userId) {
            Member m = members.get(userId);
            return m == null ? 0 : m.status;
        }

        List<String> joined() {
            List<String> ids = new ArrayList<>();
            for (Member m : members.values()) {
                if (m.status == JOINED) {
                    ids.add(m.userId);
                }
            }
            return ids;
        }

        /** Sets a user's status in the room; a new member gets the member role. */
        Member setMember(String userId, int status, long now) {
            Member m = members.computeIfAbsent(userId, id -> new Member(id, status, MEMBER, now));
            m.status = status;
            m.updated = now;
            membersUpdated = now;
            return m;
        }

        /** Room meta as the given user sees it: "roles" carries that user's role. */
        FIZZRoomMetaP meta(String viewer) {
            FIZZRoomMetaP p = new FIZZRoomMetaP();
            Member m = members.get(viewer);
            p.id = id;
            p.name = name;
            p.userlimit = userLimit;
            p.settings = settings;
            p.roles = m == null ? MEMBER : m.role;
            p.type = type;
            p.isDeleted = deleted;
            p.ownerUserAppId = owner;
            p.avatar = avatar;
            return p;
        }

        /** The room as one member's record (snake_case room JSON on the client). */
        FIZZUserRoomP userRoom(Member m) {
            FIZZUserRoomP p = new FIZZUserRoomP();
            p.roomId = id;
            p.roomMetaId = id;
            p.name = name;
            p.settings = settings;
            p.roles = m.role;
            p.options = m.role;
            p.status = m.status;
            p.appUserId = m.userId;
            p.type = type;
            p.isDeleted = deleted;
            p.avatar = avatar;
            p.userlimit = userLimit;
            p.ownerUserAppId = owner;
            p.invitedById = m.invitedBy;
            p.created = String.valueOf(created);
            p.updated = String.valueOf(m.updated);
            return p;
        }
    }

    private Model() {
    }
}
