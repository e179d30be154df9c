package chatserver;

import static chatserver.Model.*;

import chatserver.Model.Member;
import chatserver.Model.Room;
import chatserver.Model.User;

import com.google.protobuf.nano.MessageNano;
import com.syravel.sdk.core.protobuf.nano.FIZZPAction.FIZZActionAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPAction.FIZZActionRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPAddedUserData.FIZZAddedUserDataP;
import com.syravel.sdk.core.protobuf.nano.FIZZPChangeRelationship.FIZZChangeRelationshipAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPChangeRelationship.FIZZChangeRelationshipRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPCreateRoom.FIZZCreateRoomAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPCreateRoom.FIZZCreateRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPCreateRoom.FIZZUserStatusP;
import com.syravel.sdk.core.protobuf.nano.FIZZPDeleteRoom.FIZZDeleteRoomAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPDeleteRoom.FIZZDeleteRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActionContent.FIZZActionContentP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActionContent.FIZZFetchActionContentRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActionContent.FIZZFetchActionContentResponseP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActivityLogChangeSet.FIZZActivityLogP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActivityLogChangeSet.FIZZFetchActivityLogRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActivityLogChangeSet.FIZZFetchActivityLogResponseP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedActionHistory.FIZZActionHistoryParamsP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryResponseP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedRoomMeta.FIZZBatchedRoomMetaP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedRoomMeta.FIZZFetchBatchedRoomMetaAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedRoomMeta.FIZZFetchBatchedRoomMetaRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomChangeSetAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomRequestChangeSetP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchPaginatedRelationsChangeSet.FIZZFetchPaginatedRelationsChangeSetAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchPaginatedRelationsChangeSet.FIZZFetchPaginatedRelationsChangeSetRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchProfile.FIZZFetchProfileAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchProfile.FIZZFetchProfileRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomChangeSet.FIZZFetchRoomChangeSetAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomChangeSet.FIZZFetchRoomChangeSetP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMembersChangeSet.FIZZFetchRoomMembersChangeSetAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMembersChangeSet.FIZZFetchRoomMembersChangeSetRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMeta.FIZZFetchRoomMetaAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMeta.FIZZFetchRoomMetaRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchTopics.FIZZFetchTopicsAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchTopics.FIZZFetchTopicsRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchTopics.FIZZTopicsP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserProfiles.FIZZFetchUserProfilesAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserProfiles.FIZZFetchUserProfilesRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserRoomStatusChangeSet.FIZZFetchUserRoomStatusChangeSetAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserRoomStatusChangeSet.FIZZFetchUserRoomStatusChangeSetRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinRoom.FIZZJoinRoomAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinRoom.FIZZJoinRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZJoinTransientRoomsAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZJoinTransientRoomsRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPLeaveTransientRoom.FIZZLeaveTransientRoomAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPLeaveTransientRoom.FIZZLeaveTransientRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnAction.FIZZOnActionRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnFetchBatchedActionHistory.FIZZOnActionHistoryParamsP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnFetchBatchedActionHistory.FIZZOnFetchBatchedActionHistoryP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnFetchUserProfiles.FIZZOnFetchUserProfilesP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoom.FIZZOnJoinRoomP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoomRequest.FIZZOnJoinRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoomRequestChangeSet.FIZZOnJoinRoomRequestChangeSetP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnLeaveTransientRoom.FIZZOnLeaveTransientRoomP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRelationShipChange.FIZZOnRelationShipChangeP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRoomDeleted.FIZZOnRoomDeletedP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRoomSubscribe.FIZZOnRoomSubscribeP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnUpdateProfile.FIZZOnUpdateProfileRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnUpdateUserRoomRequest.FIZZOnUpdateUserRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPProfileFetched.FIZZProfileFetchedAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPProfileFetched.FIZZProfileFetchedP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRelationships.FIZZListDetailsP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRelationships.FIZZListP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtFieldsP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomMembersList.FIZZRoomMembersListP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomMembersList.FIZZRoomMembersP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomMeta.FIZZRoomMetaP;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomRequestStatus.FIZZRoomRequestStatusP;
import com.syravel.sdk.core.protobuf.nano.FIZZPSearch.FIZZRoomComponentP;
import com.syravel.sdk.core.protobuf.nano.FIZZPSearch.FIZZSearchAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPSearch.FIZZSearchRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPTranslateArray.FIZZOnTranslateArrayResponseP;
import com.syravel.sdk.core.protobuf.nano.FIZZPTranslateArray.FIZZTranslateArrayAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPTranslateArray.FIZZTranslateArrayRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPTranslateArray.FIZZTranslationInTextP;
import com.syravel.sdk.core.protobuf.nano.FIZZPTranslateArray.FIZZTranslationOutTextP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateProfile.FIZZUpdateProfileAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateProfile.FIZZUpdateProfileRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateUserRoomRequest.FIZZUpdateUserRoomRequestAckP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateUserRoomRequest.FIZZUpdateUserRoomRequestP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserProfile.FIZZUserProfileP;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Part of the stand-in for the remote chat service: the socket jobs. Each request is decoded with
 * the SDK's own FIZZP* classes, answered from the in-memory state, and may queue pushes that the
 * server sends after the ack (each push becomes an entry of one onBatchEvents). Everything it
 * returns is computed from what clients sent. Error codes are FIZZDefines.FIZZErrorCode values.
 */
final class ChatService {

    interface Handler {
        MessageNano handle(Call call, byte[] data) throws IOException;
    }

    /** A push waiting to go out: to one socket, or to every socket of a user when socket is null. */
    static final class Push {
        final String user;
        final Object socket;
        final String event;
        final MessageNano data;

        Push(String user, Object socket, String event, MessageNano data) {
            this.user = user;
            this.socket = socket;
            this.event = event;
            this.data = data;
        }
    }

    /** One handled request: who sent it, its ack and the pushes it caused. */
    static final class Call {
        final String user;
        final Object socket;
        final List<Push> pushes = new ArrayList<>();
        MessageNano ack;
        String refusal;

        Call(String user, Object socket) {
            this.user = user;
            this.socket = socket;
        }

        void toUser(String userId, String event, MessageNano data) {
            pushes.add(new Push(userId, null, event, data));
        }

        void toSelf(String event, MessageNano data) {
            pushes.add(new Push(user, socket, event, data));
        }
    }

    /** A request the service turns down; its code goes into the ack. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private static final class Route {
        final Supplier<? extends MessageNano> ackType;
        final Handler handler;

        Route(Supplier<? extends MessageNano> ackType, Handler handler) {
            this.ackType = ackType;
            this.handler = handler;
        }
    }

    static final String[] AVATAR_PRESETS = {"avatar1.png", "avatar2.png", "avatar3.png", "avatar4.png"};
    static final int USER_ROOM_LIMIT = 100;
    static final int TRANSIENT_ROOM_LIMIT = 1000;

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, FIZZOnActionRequestP> actionsById = new HashMap<>();
    private final Map<String, String> issuedTokens = new HashMap<>();
    private final Map<String, String> userTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long startedAt;
    private long lastTime;
    private long actionCount;
    private long roomCount;
    volatile String appId = "standin-app";
    volatile String cdnHost = "";
    volatile Topics topics;

    ChatService() {
        startedAt = now();
        on("fetchProfile", FIZZFetchProfileAckP::new, this::fetchProfile);
        on("profileFetched", FIZZProfileFetchedAckP::new, this::profileFetched);
        on("fetchPaginatedRelationsChangeSet", FIZZFetchPaginatedRelationsChangeSetAckP::new, this::fetchRelations);
        on("fetchActivityLogChangeSet", FIZZFetchActivityLogResponseP::new, this::fetchActivityLog);
        on("fetchRoomsChangeSet", FIZZFetchRoomChangeSetAckP::new, this::fetchRoomsChangeSet);
        on("fetchUserRoomStatusChangeSet", FIZZFetchUserRoomStatusChangeSetAckP::new, this::fetchUserRoomStatus);
        on("fetchBatchedRoomMeta", FIZZFetchBatchedRoomMetaAckP::new, this::fetchBatchedRoomMeta);
        on("fetchRoomMembersChangeSet", FIZZFetchRoomMembersChangeSetAckP::new, this::fetchRoomMembers);
        on("fetchActionContent", FIZZFetchActionContentResponseP::new, this::fetchActionContent);
        on("fetchJoinRoomChangeSetRequests", FIZZFetchJoinRoomChangeSetAckP::new, this::fetchJoinRequests);
        on("fetchTopics", FIZZFetchTopicsAckP::new, this::fetchTopics);
        on("fetchBatchedGlobalActionHistory", FIZZFetchBatchedActionHistoryResponseP::new,
                (c, d) -> history(c, d, "onFetchBatchedGlobalActionHistory"));
        on("fetchBatchedActionHistory", FIZZFetchBatchedActionHistoryResponseP::new,
                (c, d) -> history(c, d, "onFetchBatchedActionHistory"));
        on("fetchRoomMeta", FIZZFetchRoomMetaAckP::new, this::fetchRoomMeta);
        on("search", FIZZSearchAckP::new, this::search);
        on("createRoom", FIZZCreateRoomAckP::new, this::createRoom);
        on("joinRoom", FIZZJoinRoomAckP::new, this::joinRoom);
        on("joinTransientRooms", FIZZJoinTransientRoomsAckP::new, this::joinTransientRooms);
        on("leaveTransientRoom", FIZZLeaveTransientRoomAckP::new, this::leaveTransientRoom);
        on("deleteRoom", FIZZDeleteRoomAckP::new, this::deleteRoom);
        on("fetchUserProfiles", FIZZFetchUserProfilesAckP::new, this::fetchUserProfiles);
        on("changeRelationship", FIZZChangeRelationshipAckP::new, this::changeRelationship);
        on("action", FIZZActionAckP::new, this::action);
        on("updateProfile", FIZZUpdateProfileAckP::new, this::updateProfile);
        on("updateJoinRoomRequests", FIZZUpdateJoinRoomAckP::new, this::updateJoinRoomRequests);
        on("updateUserRoomRequest", FIZZUpdateUserRoomRequestAckP::new, this::updateUserRoomRequest);
        on("translateArray", FIZZTranslateArrayAckP::new, this::translateArray);
    }

    private void on(String event, Supplier<? extends MessageNano> ackType, Handler handler) {
        routes.put(event, new Route(ackType, handler));
    }

    Set<String> binaryEvents() {
        return routes.keySet();
    }

    synchronized Call handle(String event, String user, Object socket, byte[] data) {
        Route route = routes.get(event);
        Call call = new Call(user, socket);
        try {
            call.ack = route.handler.handle(call, data == null ? new byte[0] : data);
        } catch (Refused refused) {
            call.pushes.clear();
            call.ack = route.ackType.get();
            call.refusal = refused.code + " " + refused.getMessage();
            setStatus(call.ack, refused.code, refused.getMessage());
        } catch (IOException | RuntimeException failure) {
            // an unreadable request (or a slip here) still gets its ack, so the client never waits
            if (!(failure instanceof IOException)) {
                failure.printStackTrace();
            }
            call.pushes.clear();
            call.ack = route.ackType.get();
            call.refusal = "901 " + failure;
            setStatus(call.ack, 901, "Invalid Parameter");
        }
        return call;
    }

    /** Every ack class has the fields status, errorCode and errorMsg. */
    private static void setStatus(MessageNano ack, int code, String message) {
        try {
            ack.getClass().getField("status").setBoolean(ack, code == 0);
            ack.getClass().getField("errorCode").setInt(ack, code);
            ack.getClass().getField("errorMsg").set(ack, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Refused refuse(int code, String message) {
        return new Refused(code, message);
    }

    // ---------------------------------------------------------------- users, tokens, time

    static boolean usableToken(String token) {
        return token != null && !token.isEmpty();
    }

    /** The user a socket token names: an issued token maps to its user, any other token is the user id. */
    synchronized String userForToken(String token) {
        if (!usableToken(token)) {
            return null;
        }
        String userId = issuedTokens.getOrDefault(token, token);
        user(userId);
        return userId;
    }

    /** The token of a user (made on first request), as handed out by s2s and the login forms. */
    synchronized String tokenFor(String userId) {
        user(userId);
        return userTokens.computeIfAbsent(userId, id -> {
            String token = "tok-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            issuedTokens.put(token, id);
            return token;
        });
    }

    synchronized void setNick(String userId, String nick) {
        User user = user(userId);
        user.nick = nick;
        user.updated = now();
    }

    synchronized void disconnected(String userId) {
        // a user's transient subscriptions end with their last socket
        long now = now();
        for (Room room : rooms.values()) {
            if (room.type == TRANSIENT_ROOM && room.statusOf(userId) == JOINED) {
                room.setMember(userId, LEFT, now);
            }
        }
    }

    private User user(String id) {
        return users.computeIfAbsent(id, key -> new User(key, now()));
    }

    private String nick(String id) {
        return user(id).nick;
    }

    /** Strictly increasing milliseconds, so "changed since" comparisons never tie. */
    private long now() {
        long time = System.currentTimeMillis();
        lastTime = Math.max(time, lastTime + 1);
        return lastTime;
    }

    private static long millis(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Room room(String id) {
        Room room = rooms.get(id);
        if (room == null || room.deleted) {
            throw refuse(701, "Room not found");
        }
        return room;
    }

    // ---------------------------------------------------------------- connect sequence

    synchronized Map<String, Object> appMeta() {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("name", "Stand-in chat");
        app.put("id", appId);
        app.put("isTranslationEnabled", true);
        app.put("defaultNick", "Player");
        app.put("devMeta", "");
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("status", true);
        meta.put("serverTimestamp", now());
        meta.put("updated", String.valueOf(startedAt));
        meta.put("publicCDN", cdnHost);
        meta.put("avatarUri", "/avatars/");
        meta.put("avatarPreset", List.of(AVATAR_PRESETS));
        meta.put("app", app);
        meta.put("userRoom", Map.of("isEnabled", true, "userLimit", USER_ROOM_LIMIT));
        meta.put("transientRoom", Map.of("userLimit", TRANSIENT_ROOM_LIMIT));
        return meta;
    }

    private MessageNano fetchProfile(Call c, byte[] data) throws IOException {
        FIZZFetchProfileRequestP.parseFrom(data);
        FIZZFetchProfileAckP ack = new FIZZFetchProfileAckP();
        ack.status = true;
        ack.userProfile = user(c.user).profile();
        ack.appId = appId;
        ack.timestamp = String.valueOf(now());
        return ack;
    }

    private MessageNano profileFetched(Call c, byte[] data) throws IOException {
        FIZZProfileFetchedP.parseFrom(data);
        FIZZProfileFetchedAckP ack = new FIZZProfileFetchedAckP();
        ack.status = true;
        // an empty subscribe starts the client's sync (relations, activity log, ...)
        c.toSelf("onRoomSubscribe", subscribe(null, new String[0]));
        return ack;
    }

    private MessageNano fetchRelations(Call c, byte[] data) throws IOException {
        FIZZFetchPaginatedRelationsChangeSetRequestP.parseFrom(data);
        User me = user(c.user);
        long now = now();
        List<FIZZListP> lists = new ArrayList<>();
        List<FIZZListDetailsP> details = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Long>> list : me.lists.entrySet()) {
            FIZZListP meta = new FIZZListP();
            meta.appUserId = me.id;
            meta.listId = String.valueOf(list.getKey());
            meta.name = LIST_NAMES.get(list.getKey());
            meta.created = String.valueOf(me.created);
            meta.updated = String.valueOf(now);
            lists.add(meta);
            for (Map.Entry<String, Long> entry : list.getValue().entrySet()) {
                details.add(listDetail(list.getKey(), entry.getKey(), entry.getValue()));
            }
        }
        // every page is the whole state, so no paging cursor is ever returned
        FIZZFetchPaginatedRelationsChangeSetAckP ack = new FIZZFetchPaginatedRelationsChangeSetAckP();
        ack.status = true;
        ack.lists = lists.toArray(new FIZZListP[0]);
        ack.details = details.toArray(new FIZZListDetailsP[0]);
        ack.modifiedSinceListTimestamp = String.valueOf(now);
        ack.modifiedSinceDetailsTimestamp = String.valueOf(now);
        return ack;
    }

    private MessageNano fetchActivityLog(Call c, byte[] data) throws IOException {
        long since = millis(FIZZFetchActivityLogRequestP.parseFrom(data).modifiedSince);
        List<FIZZActivityLogP> log = new ArrayList<>();
        for (Room room : rooms.values()) {
            Member me = room.member(c.user);
            if (room.type == TRANSIENT_ROOM || me == null) {
                continue;
            }
            // meta and member changes matter only to a client that synced before
            if (since > 0 && room.metaUpdated > since) {
                log.add(logEntry(room.id, 3, room.metaUpdated, "1"));
            }
            if (me.status != JOINED) {
                continue;
            }
            if (since > 0 && room.membersUpdated > since) {
                log.add(logEntry(room.id, 2, room.membersUpdated, "1"));
            }
            FIZZOnActionRequestP last = room.actions.isEmpty() ? null : room.actions.get(room.actions.size() - 1);
            if (last != null && millis(last.timestamp) > since) {
                log.add(logEntry(room.id, 1, millis(last.timestamp), actionId(last)));
            }
        }
        FIZZFetchActivityLogResponseP ack = new FIZZFetchActivityLogResponseP();
        ack.status = true;
        ack.log = log.toArray(new FIZZActivityLogP[0]);
        ack.modifiedSince = String.valueOf(now());
        return ack;
    }

    private static FIZZActivityLogP logEntry(String roomId, int type, long updated, String data) {
        FIZZActivityLogP entry = new FIZZActivityLogP();
        entry.id = roomId;
        entry.type = type;
        entry.updated = String.valueOf(updated);
        entry.data = data;
        return entry;
    }

    private MessageNano fetchRoomsChangeSet(Call c, byte[] data) throws IOException {
        List<FIZZRoomMetaP> metas = new ArrayList<>();
        for (String id : FIZZFetchRoomChangeSetP.parseFrom(data).roomIds) {
            metas.add(metaOrGone(id, c.user));
        }
        FIZZFetchRoomChangeSetAckP ack = new FIZZFetchRoomChangeSetAckP();
        ack.status = true;
        ack.meta = metas.toArray(new FIZZRoomMetaP[0]);
        return ack;
    }

    /** The client needs a meta for every id it asks about; a room that does not exist comes back deleted. */
    private FIZZRoomMetaP metaOrGone(String id, String viewer) {
        Room room = rooms.get(id);
        if (room != null) {
            return room.meta(viewer);
        }
        FIZZRoomMetaP gone = new FIZZRoomMetaP();
        gone.id = id;
        gone.isDeleted = true;
        gone.roles = MEMBER;
        return gone;
    }

    private MessageNano fetchUserRoomStatus(Call c, byte[] data) throws IOException {
        long since = millis(FIZZFetchUserRoomStatusChangeSetRequestP.parseFrom(data).modifiedSince);
        List<FIZZRoomMembersListP> statuses = new ArrayList<>();
        for (Room room : rooms.values()) {
            Member me = room.member(c.user);
            if (room.type != TRANSIENT_ROOM && me != null && me.updated > since) {
                statuses.add(membersList(room.id, List.of(me)));
            }
        }
        FIZZFetchUserRoomStatusChangeSetAckP ack = new FIZZFetchUserRoomStatusChangeSetAckP();
        ack.status = true;
        ack.user = statuses.toArray(new FIZZRoomMembersListP[0]);
        ack.modifiedSince = String.valueOf(now());
        return ack;
    }

    private MessageNano fetchBatchedRoomMeta(Call c, byte[] data) throws IOException {
        List<FIZZBatchedRoomMetaP> metas = new ArrayList<>();
        for (String id : FIZZFetchBatchedRoomMetaRequestP.parseFrom(data).ids) {
            FIZZBatchedRoomMetaP entry = new FIZZBatchedRoomMetaP();
            entry.id = id;
            entry.status = rooms.containsKey(id);
            entry.errorCode = entry.status ? 0 : 701;
            entry.meta = metaOrGone(id, c.user);
            metas.add(entry);
        }
        FIZZFetchBatchedRoomMetaAckP ack = new FIZZFetchBatchedRoomMetaAckP();
        ack.status = true;
        ack.metas = metas.toArray(new FIZZBatchedRoomMetaP[0]);
        return ack;
    }

    private MessageNano fetchRoomMembers(Call c, byte[] data) throws IOException {
        long now = now();
        List<FIZZRoomMembersListP> lists = new ArrayList<>();
        List<FIZZRoomsModifiedSinceListP> modified = new ArrayList<>();
        for (FIZZRoomsModifiedSinceListP asked : FIZZFetchRoomMembersChangeSetRequestP.parseFrom(data).rooms) {
            Room room = rooms.get(asked.id);
            if (room == null) {
                continue;
            }
            long since = millis(asked.modifiedSince);
            List<Member> members = new ArrayList<>();
            for (Member m : room.members.values()) {
                // a first fetch gets the current members, later ones every change
                if (since == 0 ? isCurrent(m) : m.updated > since) {
                    members.add(m);
                }
            }
            lists.add(membersList(room.id, members));
            FIZZRoomsModifiedSinceListP next = new FIZZRoomsModifiedSinceListP();
            next.id = room.id;
            next.modifiedSince = asked.modifiedSince;
            next.nextModifiedSince = String.valueOf(now);
            modified.add(next);
        }
        FIZZFetchRoomMembersChangeSetAckP ack = new FIZZFetchRoomMembersChangeSetAckP();
        ack.status = true;
        ack.user = lists.toArray(new FIZZRoomMembersListP[0]);
        ack.rooms = modified.toArray(new FIZZRoomsModifiedSinceListP[0]);
        return ack;
    }

    private static boolean isCurrent(Member m) {
        return m.status == JOINED || m.status == INVITED || m.status == REQUESTED;
    }

    private static FIZZRoomMembersListP membersList(String roomId, List<Member> members) {
        FIZZRoomMembersListP list = new FIZZRoomMembersListP();
        list.id = roomId;
        list.m = members.stream().map(Member::wire).toArray(FIZZRoomMembersP[]::new);
        return list;
    }

    private MessageNano fetchActionContent(Call c, byte[] data) throws IOException {
        List<FIZZActionContentP> contents = new ArrayList<>();
        for (String id : FIZZFetchActionContentRequestP.parseFrom(data).actionIds) {
            FIZZActionContentP content = new FIZZActionContentP();
            content.id = id;
            content.content = actionsById.get(id);
            content.status = content.content != null;
            content.errorCode = content.status ? 0 : 901;
            contents.add(content);
        }
        FIZZFetchActionContentResponseP ack = new FIZZFetchActionContentResponseP();
        ack.status = true;
        ack.actions = contents.toArray(new FIZZActionContentP[0]);
        return ack;
    }

    private MessageNano fetchJoinRequests(Call c, byte[] data) throws IOException {
        long since = millis(FIZZFetchJoinRoomRequestChangeSetP.parseFrom(data).lastTimestamp);
        List<FIZZUserRoomP> requests = new ArrayList<>();
        for (Room room : rooms.values()) {
            Member me = room.member(c.user);
            if (room.deleted || me == null || !me.canModerate()) {
                continue;
            }
            for (Member m : room.members.values()) {
                // a first fetch gets the open requests; later ones also the decided ones, so the
                // client drops them
                boolean decided = m.status == JOINED || m.status == REQUEST_REJECTED || m.status == REQUEST_CANCELLED;
                if (m.status == REQUESTED ? m.updated > since : since > 0 && decided && m.updated > since) {
                    requests.add(room.userRoom(m));
                }
            }
        }
        FIZZOnJoinRoomRequestChangeSetP page = new FIZZOnJoinRoomRequestChangeSetP();
        page.status = true;
        page.requests = requests.toArray(new FIZZUserRoomP[0]);
        page.lastTimeStamp = String.valueOf(now());
        page.index = 1;
        page.isLast = true;
        c.toSelf("onJoinRoomRequestChangeSet", page);
        FIZZFetchJoinRoomChangeSetAckP ack = new FIZZFetchJoinRoomChangeSetAckP();
        ack.status = true;
        return ack;
    }

    private MessageNano fetchTopics(Call c, byte[] data) throws IOException {
        FIZZFetchTopicsRequestP.parseFrom(data);
        FIZZFetchTopicsAckP ack = new FIZZFetchTopicsAckP();
        ack.status = true;
        ack.topics = topics == null ? new FIZZTopicsP[0] : topics.wire();
        return ack;
    }

    // ---------------------------------------------------------------- history

    private MessageNano history(Call c, byte[] data, String pushEvent) throws IOException {
        FIZZFetchBatchedActionHistoryRequestP request = FIZZFetchBatchedActionHistoryRequestP.parseFrom(data);
        int pageSize = request.pageSize > 0 ? request.pageSize : 20;
        List<FIZZOnActionHistoryParamsP> pages = new ArrayList<>();
        for (FIZZActionHistoryParamsP asked : request.p) {
            pages.add(historyPage(asked, pageSize));
        }
        FIZZOnFetchBatchedActionHistoryP result = new FIZZOnFetchBatchedActionHistoryP();
        result.status = true;
        result.actions = pages.toArray(new FIZZOnActionHistoryParamsP[0]);
        c.toSelf(pushEvent, result);
        FIZZFetchBatchedActionHistoryResponseP ack = new FIZZFetchBatchedActionHistoryResponseP();
        ack.status = true;
        return ack;
    }

    /**
     * Older pages (fetchNew false) hold the actions before the anchor, newer pages the anchor and
     * what follows; either way the last pageSize of them in id order. lastFetchedActionId is the
     * oldest id returned while older actions remain, else "" (no older history).
     */
    private FIZZOnActionHistoryParamsP historyPage(FIZZActionHistoryParamsP asked, int pageSize) {
        FIZZOnActionHistoryParamsP page = new FIZZOnActionHistoryParamsP();
        page.roomId = asked.roomId;
        page.fetchNew = asked.fetchNew;
        Room room = rooms.get(asked.roomId);
        if (room == null) {
            page.errorCode = 701;
            page.errorMsg = "Room not found";
            return page;
        }
        String anchor = asked.lastFetchedActionId;
        List<FIZZOnActionRequestP> candidates = new ArrayList<>();
        for (FIZZOnActionRequestP action : room.actions) {
            int order = actionId(action).compareTo(anchor);
            if (anchor.isEmpty() || (asked.fetchNew ? order >= 0 : order < 0)) {
                candidates.add(action);
            }
        }
        List<FIZZOnActionRequestP> picked = candidates.subList(Math.max(0, candidates.size() - pageSize), candidates.size());
        page.status = true;
        page.actions = picked.toArray(new FIZZOnActionRequestP[0]);
        String oldest = picked.isEmpty() ? null : actionId(picked.get(0));
        boolean olderRemain = oldest != null && actionId(room.actions.get(0)).compareTo(oldest) < 0;
        page.lastFetchedActionId = olderRemain ? oldest : "";
        return page;
    }

    // ---------------------------------------------------------------- rooms

    private MessageNano fetchRoomMeta(Call c, byte[] data) throws IOException {
        String id = FIZZFetchRoomMetaRequestP.parseFrom(data).id;
        Room room = rooms.get(id);
        FIZZFetchRoomMetaAckP ack = new FIZZFetchRoomMetaAckP();
        // meta and user are read even when status is false
        ack.meta = metaOrGone(id, c.user);
        Member me = room == null ? null : room.member(c.user);
        ack.user = me != null ? me.wire() : new Member(c.user, 0, MEMBER, 0).wire();
        if (room == null) {
            ack.errorCode = 701;
            ack.errorMsg = "Room not found";
            return ack;
        }
        ack.status = true;
        ack.members = room.members.values().stream().filter(ChatService::isCurrent).map(Member::wire)
                .toArray(FIZZRoomMembersP[]::new);
        return ack;
    }

    private MessageNano createRoom(Call c, byte[] data) throws IOException {
        FIZZCreateRoomRequestP request = FIZZCreateRoomRequestP.parseFrom(data);
        long now = now();
        Room room;
        List<String> others = new ArrayList<>();
        Set<String> newlyJoined = new LinkedHashSet<>();
        if (request.roomTypeDetails != null && request.roomTypeDetails.type == 1) {
            String partner = request.roomTypeDetails.particpantGameUserId;
            if (partner.isEmpty() || partner.equals(c.user)) {
                throw refuse(901, "A one-to-one room needs another user");
            }
            checkNotBlocked(c.user, partner);
            // the client's own convention for one-to-one room ids
            String id = c.user.compareTo(partner) < 0 ? c.user + "_" + partner : partner + "_" + c.user;
            room = rooms.get(id);
            if (room == null) {
                room = new Room(id, PRIVATE_ROOM, c.user, now);
                rooms.put(id, room);
                room.setMember(c.user, JOINED, now).role = SUPER_MODERATOR;
                newlyJoined.add(c.user);
            }
            room.deleted = false;
            for (String member : List.of(c.user, partner)) {
                if (room.statusOf(member) != JOINED) {
                    room.setMember(member, JOINED, now);
                    newlyJoined.add(member);
                }
            }
            others.add(partner);
        } else {
            if (request.name.isEmpty()) {
                throw refuse(900, "Missing room name");
            }
            room = new Room(String.format("room%06d", ++roomCount), USER_ROOM, c.user, now);
            rooms.put(room.id, room);
            room.setMember(c.user, JOINED, now).role = SUPER_MODERATOR;
            newlyJoined.add(c.user);
            for (String invitee : new LinkedHashSet<>(List.of(request.memberList))) {
                if (!invitee.isEmpty() && !invitee.equals(c.user)) {
                    room.setMember(invitee, INVITED, now).invitedBy = c.user;
                    user(invitee);
                    others.add(invitee);
                }
            }
        }
        room.name = request.name;
        room.settings = request.roomSetting;
        room.password = request.password;
        room.userLimit = request.userlimit > 0 ? request.userlimit : USER_ROOM_LIMIT;
        room.avatar = request.avatar;
        room.metaUpdated = now;

        FIZZCreateRoomAckP ack = new FIZZCreateRoomAckP();
        ack.status = true;
        ack.success = true;
        ack.roomId = room.id;
        List<FIZZUserStatusP> statuses = new ArrayList<>();
        c.toUser(c.user, "onRoomSubscribe", subscribe(room.id, null));
        for (String other : others) {
            FIZZUserStatusP status = new FIZZUserStatusP();
            status.id = other;
            status.status = true;
            statuses.add(status);
            if (room.statusOf(other) == INVITED) {
                c.toUser(other, "onJoinRoom", invitation(room, other, c.user));
            }
            c.toUser(other, "onRoomSubscribe", subscribe(room.id, null));
        }
        ack.users = statuses.toArray(new FIZZUserStatusP[0]);
        if (!newlyJoined.isEmpty()) {
            broadcast(c, room, joinAction(room, new ArrayList<>(newlyJoined)));
        }
        return ack;
    }

    private MessageNano joinRoom(Call c, byte[] data) throws IOException {
        FIZZJoinRoomRequestP request = FIZZJoinRoomRequestP.parseFrom(data);
        Room room = room(request.roomID);
        int status = room.statusOf(c.user);
        if (room.type == TRANSIENT_ROOM) {
            throw refuse(802, "Transient rooms are joined with joinTransientRooms");
        }
        boolean needsApproval = false;
        if (status != JOINED) {
            if (room.type != USER_ROOM) {
                throw refuse(room.type == PRIVATE_ROOM ? 803 : 802, "This room can not be joined");
            }
            if (status == KICKED) {
                throw refuse(816, "Kicked from this room");
            }
            if (status != INVITED) {
                if (CLOSED.equals(room.settings)) {
                    throw refuse(801, "A valid invitation is required");
                }
                boolean passwordGiven = PASSWORD.equals(room.settings) && !request.password.isEmpty();
                if (passwordGiven && !request.password.equals(room.password)) {
                    throw refuse(800, "Incorrect password for room");
                }
                needsApproval = !PUBLIC.equals(room.settings) && !passwordGiven;
                if (needsApproval && status == REQUESTED) {
                    throw refuse(807, "Join already requested");
                }
            }
            if (!needsApproval && room.joined().size() >= room.userLimit) {
                throw refuse(804, "The max users limit has been reached");
            }
        }
        long now = now();
        Member me = room.setMember(c.user, needsApproval ? REQUESTED : JOINED, now);
        FIZZJoinRoomAckP ack = new FIZZJoinRoomAckP();
        ack.status = true;
        ack.timestamp = String.valueOf(now);
        ack.userInRoom = new FIZZUserRoomP[] {room.userRoom(me)};
        if (needsApproval) {
            FIZZOnJoinRoomRequestP pending = new FIZZOnJoinRoomRequestP();
            pending.status = true;
            pending.timestamp = String.valueOf(now);
            pending.requests = new FIZZUserRoomP[] {room.userRoom(me)};
            for (Member m : room.members.values()) {
                if (m.canModerate()) {
                    c.toUser(m.userId, "onJoinRoomRequest", pending);
                }
            }
            broadcast(c, room, addAction(room, c.user, 109, "", new FIZZRoomExtFieldsP()));
        } else {
            c.toUser(c.user, "onRoomSubscribe", subscribe(room.id, null));
            if (status != JOINED) {
                broadcast(c, room, joinAction(room, List.of(c.user)));
            }
        }
        return ack;
    }

    private MessageNano joinTransientRooms(Call c, byte[] data) throws IOException {
        long now = now();
        List<String> subscribed = new ArrayList<>();
        List<FIZZTransientRoomsFailedAckP> failed = new ArrayList<>();
        for (String id : FIZZJoinTransientRoomsRequestP.parseFrom(data).roomIds) {
            Room room = rooms.get(id);
            if (room == null) {
                room = new Room(id, TRANSIENT_ROOM, "", now);
                room.name = id;
                room.settings = PUBLIC;
                room.password = "";
                room.avatar = "";
                room.userLimit = TRANSIENT_ROOM_LIMIT;
                rooms.put(id, room);
            }
            if (room.type != TRANSIENT_ROOM || room.deleted) {
                failed.add(failedJoin(id, 802, "Not a transient room"));
            } else if (room.statusOf(c.user) != JOINED && room.joined().size() >= room.userLimit) {
                failed.add(failedJoin(id, 819, "Max entries in transient room joins reached"));
            } else {
                room.setMember(c.user, JOINED, now);
                subscribed.add(id);
            }
        }
        FIZZJoinTransientRoomsAckP ack = new FIZZJoinTransientRoomsAckP();
        ack.status = true;
        ack.subscribed = subscribed.toArray(new String[0]);
        ack.failed = failed.toArray(new FIZZTransientRoomsFailedAckP[0]);
        if (!subscribed.isEmpty()) {
            c.toSelf("onRoomSubscribe", subscribe(null, ack.subscribed));
        }
        return ack;
    }

    private static FIZZTransientRoomsFailedAckP failedJoin(String id, int code, String message) {
        FIZZTransientRoomsFailedAckP failed = new FIZZTransientRoomsFailedAckP();
        failed.id = id;
        failed.errorCode = code;
        failed.errorMsg = message;
        return failed;
    }

    private MessageNano leaveTransientRoom(Call c, byte[] data) throws IOException {
        Room room = room(FIZZLeaveTransientRoomRequestP.parseFrom(data).roomId);
        if (room.type != TRANSIENT_ROOM || room.statusOf(c.user) != JOINED) {
            throw refuse(806, "Not in this transient room");
        }
        room.setMember(c.user, LEFT, now());
        FIZZOnLeaveTransientRoomP left = new FIZZOnLeaveTransientRoomP();
        left.status = true;
        left.id = room.id;
        c.toSelf("onTransientRoomLeft", left);
        FIZZLeaveTransientRoomAckP ack = new FIZZLeaveTransientRoomAckP();
        ack.status = true;
        return ack;
    }

    private MessageNano deleteRoom(Call c, byte[] data) throws IOException {
        Room room = room(FIZZDeleteRoomRequestP.parseFrom(data).roomID);
        Member me = room.member(c.user);
        if (!c.user.equals(room.owner) && (me == null || me.status != JOINED || !SUPER_MODERATOR.equals(me.role))) {
            throw refuse(813, "Only a super moderator can delete the room");
        }
        room.deleted = true;
        room.metaUpdated = now();
        FIZZOnRoomDeletedP deleted = new FIZZOnRoomDeletedP();
        deleted.status = true;
        deleted.roomID = room.id;
        deleted.timestamp = String.valueOf(room.metaUpdated);
        for (Member m : room.members.values()) {
            if (isCurrent(m)) {
                c.toUser(m.userId, "onRoomDeleted", deleted);
            }
        }
        FIZZDeleteRoomAckP ack = new FIZZDeleteRoomAckP();
        ack.status = true;
        return ack;
    }

    private MessageNano updateUserRoomRequest(Call c, byte[] data) throws IOException {
        FIZZUpdateUserRoomRequestP request = FIZZUpdateUserRoomRequestP.parseFrom(data);
        Room room = room(request.roomID);
        int status = room.statusOf(c.user);
        int expected = request.updateType == REQUEST_CANCELLED ? REQUESTED : INVITED;
        if (request.updateType != JOINED && request.updateType != REQUEST_CANCELLED && request.updateType != INVITE_REJECTED) {
            throw refuse(815, "Invalid update type");
        }
        if (status != expected) {
            throw refuse(806, expected == REQUESTED ? "No join request to cancel" : "No invitation to answer");
        }
        if (request.updateType == JOINED && room.joined().size() >= room.userLimit) {
            throw refuse(804, "The max users limit has been reached");
        }
        long now = now();
        Member me = room.setMember(c.user, request.updateType, now);
        FIZZOnUpdateUserRoomRequestP update = new FIZZOnUpdateUserRoomRequestP();
        update.status = true;
        update.userInRoom = room.userRoom(me);
        update.clientUpdatedTimestamp = request.clientUpdatedTimestamp;
        update.timestamp = String.valueOf(now);
        c.toUser(c.user, "onUpdateUserRoomRequest", update);
        if (request.updateType == JOINED) {
            c.toUser(c.user, "onRoomSubscribe", subscribe(room.id, null));
            broadcast(c, room, joinAction(room, List.of(c.user)));
        } else {
            // 106 user cancelled the request / 107 user rejected the invitation
            int type = request.updateType == REQUEST_CANCELLED ? 106 : 107;
            broadcast(c, room, addAction(room, c.user, type, "", new FIZZRoomExtFieldsP()));
        }
        FIZZUpdateUserRoomRequestAckP ack = new FIZZUpdateUserRoomRequestAckP();
        ack.status = true;
        ack.userInRoom = room.userRoom(me);
        ack.timestamp = String.valueOf(now);
        return ack;
    }

    private MessageNano updateJoinRoomRequests(Call c, byte[] data) throws IOException {
        FIZZUpdateJoinRoomAckP ack = new FIZZUpdateJoinRoomAckP();
        ack.status = true;
        List<FIZZRoomRequestStatusP> results = new ArrayList<>();
        for (FIZZUserRoomP asked : FIZZUpdateJoinRoomRequestP.parseFrom(data).requests) {
            FIZZRoomRequestStatusP result = new FIZZRoomRequestStatusP();
            result.request = asked;
            try {
                result.request = decideJoinRequest(c, asked);
                result.status = true;
            } catch (Refused refused) {
                result.errorCode = refused.code;
                result.errorMsg = refused.getMessage();
                if (ack.status) {
                    ack.status = false;
                    ack.errorCode = refused.code;
                    ack.errorMsg = refused.getMessage();
                    c.refusal = refused.code + " " + refused.getMessage();
                }
            }
            results.add(result);
        }
        ack.result = results.toArray(new FIZZRoomRequestStatusP[0]);
        return ack;
    }

    private FIZZUserRoomP decideJoinRequest(Call c, FIZZUserRoomP asked) {
        Room room = room(asked.roomId);
        Member me = room.member(c.user);
        if (me == null || !me.canModerate()) {
            throw refuse(600, "Only a moderator can answer join requests");
        }
        if (room.statusOf(asked.appUserId) != REQUESTED) {
            throw refuse(814, "The join request has already changed");
        }
        if (asked.status != JOINED && asked.status != REQUEST_REJECTED) {
            throw refuse(901, "A join request is accepted (2) or rejected (7)");
        }
        if (asked.status == JOINED && room.joined().size() >= room.userLimit) {
            throw refuse(804, "The max users limit has been reached");
        }
        long now = now();
        Member requester = room.setMember(asked.appUserId, asked.status, now);
        FIZZOnUpdateUserRoomRequestP update = new FIZZOnUpdateUserRoomRequestP();
        update.status = true;
        update.userInRoom = room.userRoom(requester);
        update.timestamp = String.valueOf(now);
        c.toUser(requester.userId, "onUpdateUserRoomRequest", update);
        if (asked.status == JOINED) {
            c.toUser(requester.userId, "onRoomSubscribe", subscribe(room.id, null));
            broadcast(c, room, joinAction(room, List.of(requester.userId)));
        } else {
            // 108 admin rejected the request
            broadcast(c, room, addAction(room, c.user, 108, "", targetFields(requester.userId)));
        }
        return room.userRoom(requester);
    }

    private FIZZOnJoinRoomP invitation(Room room, String invitee, String invitedBy) {
        FIZZOnJoinRoomP invite = new FIZZOnJoinRoomP();
        invite.room = room.userRoom(room.member(invitee));
        invite.invitedBy = user(invitedBy).profile();
        invite.usersInRoom = room.members.values().stream().filter(m -> m.status == JOINED).map(room::userRoom)
                .toArray(FIZZUserRoomP[]::new);
        return invite;
    }

    private static FIZZOnRoomSubscribeP subscribe(String roomId, String[] roomIds) {
        FIZZOnRoomSubscribeP subscribe = new FIZZOnRoomSubscribeP();
        subscribe.status = true;
        if (roomId != null) {
            subscribe.roomId = roomId;
        }
        if (roomIds != null) {
            subscribe.roomIds = roomIds;
        }
        return subscribe;
    }

    // ---------------------------------------------------------------- actions

    private MessageNano action(Call c, byte[] data) throws IOException {
        FIZZActionRequestP request = FIZZActionRequestP.parseFrom(data);
        Room room = room(request.roomID);
        if (request.extensions.length == 0) {
            throw refuse(900, "Missing action");
        }
        FIZZRoomExtensionP extension = request.extensions[0];
        FIZZRoomExtFieldsP fields = extension.fields != null ? extension.fields : new FIZZRoomExtFieldsP();
        Member me = room.member(c.user);
        if (me == null || me.status != JOINED) {
            throw refuse(806, "Not a member of this room");
        }
        long now = now();
        switch (extension.id) {
            case 1: // chat message
            case 11: // custom
            case 12: // sticker
                broadcast(c, room, addAction(room, c.user, extension.id, extension.clientActionId, fields));
                break;
            case 4: { // kick
                checkLeavable(room);
                if (!me.canModerate()) {
                    throw refuse(600, "Only a moderator can kick");
                }
                if (room.statusOf(fields.id) != JOINED) {
                    throw refuse(806, "User is not in the room");
                }
                if (fields.id.equals(room.owner)) {
                    throw refuse(212, "Room owner can not be modified");
                }
                fields.nick = nick(fields.id);
                broadcast(c, room, addAction(room, c.user, 4, extension.clientActionId, fields));
                room.setMember(fields.id, KICKED, now);
                break;
            }
            case 5: // leave
                checkLeavable(room);
                broadcast(c, room, addAction(room, c.user, 5, extension.clientActionId, fields));
                room.setMember(c.user, LEFT, now);
                break;
            case 6: { // invite
                checkSuperModerator(me);
                int status = room.statusOf(fields.id);
                if (fields.id.isEmpty() || fields.id.equals(c.user) || status == JOINED || status == INVITED) {
                    throw refuse(805, "User is already added");
                }
                room.setMember(fields.id, INVITED, now).invitedBy = c.user;
                fields.nick = nick(fields.id);
                broadcast(c, room, addAction(room, c.user, 6, extension.clientActionId, fields));
                c.toUser(fields.id, "onJoinRoom", invitation(room, fields.id, c.user));
                break;
            }
            case 10: { // cancel invite
                checkSuperModerator(me);
                if (room.statusOf(fields.id) != INVITED) {
                    throw refuse(806, "User is not invited");
                }
                Member invitee = room.setMember(fields.id, INVITE_CANCELLED, now);
                fields.nick = nick(fields.id);
                broadcast(c, room, addAction(room, c.user, 10, extension.clientActionId, fields));
                FIZZOnUpdateUserRoomRequestP update = new FIZZOnUpdateUserRoomRequestP();
                update.status = true;
                update.userInRoom = room.userRoom(invitee);
                update.timestamp = String.valueOf(now);
                c.toUser(fields.id, "onUpdateUserRoomRequest", update);
                break;
            }
            case 7: // room settings
                checkSuperModerator(me);
                if (room.type != USER_ROOM) {
                    throw refuse(700, "Room settings not allowed");
                }
                applySettings(room, fields);
                room.metaUpdated = now;
                broadcast(c, room, addAction(room, c.user, 7, extension.clientActionId, fields));
                break;
            default:
                throw refuse(901, "Unknown action type " + extension.id);
        }
        FIZZActionAckP ack = new FIZZActionAckP();
        ack.status = true;
        return ack;
    }

    private static void checkLeavable(Room room) {
        if (room.type == GLOBAL_ROOM) {
            throw refuse(811, "Cannot leave or kick from a global room");
        }
        if (room.type == PRIVATE_ROOM) {
            throw refuse(812, "Cannot leave or kick from a 1x1 room");
        }
    }

    private static void checkSuperModerator(Member me) {
        if (!SUPER_MODERATOR.equals(me.role)) {
            throw refuse(813, "Only a super moderator can do this");
        }
    }

    private static void applySettings(Room room, FIZZRoomExtFieldsP fields) {
        if (fields.name != null) {
            room.name = fields.name.value;
        }
        if (fields.setting != null) {
            room.settings = fields.setting.value;
        }
        if (fields.password != null) {
            room.password = fields.password.value;
        }
        if (fields.userLimit != null) {
            room.userLimit = fields.userLimit.value;
        }
        if (fields.avatar != null) {
            room.avatar = fields.avatar.value;
        }
    }

    private FIZZRoomExtFieldsP targetFields(String userId) {
        FIZZRoomExtFieldsP fields = new FIZZRoomExtFieldsP();
        fields.id = userId;
        fields.nick = nick(userId);
        return fields;
    }

    /** 100: users joined the room (fields.addUsers). */
    private FIZZOnActionRequestP joinAction(Room room, List<String> userIds) {
        FIZZRoomExtFieldsP fields = new FIZZRoomExtFieldsP();
        fields.addUsers = userIds.stream().map(id -> {
            FIZZAddedUserDataP added = new FIZZAddedUserDataP();
            added.id = id;
            added.fizzUserId = id;
            added.nick = nick(id);
            return added;
        }).toArray(FIZZAddedUserDataP[]::new);
        return addAction(room, userIds.get(0), 100, "", fields);
    }

    /** Stores an action with the next sortable id and the current time. */
    private FIZZOnActionRequestP addAction(Room room, String by, int type, String clientActionId, FIZZRoomExtFieldsP fields) {
        long now = now();
        FIZZRoomExtensionP extension = new FIZZRoomExtensionP();
        extension.id = type;
        extension.actionId = String.format("%012d", ++actionCount);
        extension.clientActionId = clientActionId;
        extension.actionBy = by;
        extension.actionDate = String.valueOf(now);
        extension.roomID = room.id;
        extension.fields = fields;
        FIZZOnActionRequestP action = new FIZZOnActionRequestP();
        action.roomID = room.id;
        action.id = by;
        action.fizzUserId = by;
        action.nick = nick(by);
        action.timestamp = String.valueOf(now);
        action.pubTimestamp = action.timestamp;
        action.extensions = new FIZZRoomExtensionP[] {extension};
        room.actions.add(action);
        actionsById.put(extension.actionId, action);
        return action;
    }

    private static String actionId(FIZZOnActionRequestP action) {
        return action.extensions[0].actionId;
    }

    /** onAction goes to every joined member, the sender included. */
    private static void broadcast(Call c, Room room, FIZZOnActionRequestP action) {
        for (String member : room.joined()) {
            c.toUser(member, "onAction", action);
        }
    }

    // ---------------------------------------------------------------- profiles, relations, search, translation

    private MessageNano fetchUserProfiles(Call c, byte[] data) throws IOException {
        FIZZFetchUserProfilesRequestP request = FIZZFetchUserProfilesRequestP.parseFrom(data);
        FIZZOnFetchUserProfilesP result = new FIZZOnFetchUserProfilesP();
        List<String> unknown = new ArrayList<>();
        result.userProfiles = List.of(request.userIds).stream().filter(id -> {
            boolean known = users.containsKey(id);
            if (!known) {
                unknown.add(id);
            }
            return known;
        }).map(id -> users.get(id).profile()).toArray(FIZZUserProfileP[]::new);
        result.filteredIds = unknown.toArray(new String[0]);
        result.profileFetchedClientTimestamp = request.profileFetchedClientTimestamp;
        result.status = true;
        result.timestamp = String.valueOf(now());
        c.toSelf("onFetchUserProfiles", result);
        FIZZFetchUserProfilesAckP ack = new FIZZFetchUserProfilesAckP();
        ack.status = true;
        return ack;
    }

    private MessageNano updateProfile(Call c, byte[] data) throws IOException {
        FIZZUpdateProfileRequestP request = FIZZUpdateProfileRequestP.parseFrom(data);
        User me = user(c.user);
        if (request.nick != null && request.nick.value.trim().isEmpty()) {
            throw refuse(901, "The nick can not be empty");
        }
        if (request.nick != null) {
            me.nick = request.nick.value;
        }
        if (request.status != null) {
            me.status = request.status.value;
        }
        if (request.avatar != null) {
            me.avatar = request.avatar.value;
        }
        if (request.privacySettings != null) {
            me.privacySettings = request.privacySettings.value;
        }
        me.presence = request.presence;
        me.updated = now();
        FIZZOnUpdateProfileRequestP update = new FIZZOnUpdateProfileRequestP();
        update.status = true;
        update.userProfile = me.profile();
        update.timestamp = String.valueOf(me.updated);
        for (String other : acquaintances(c.user)) {
            c.toUser(other, "onUpdateProfile", update);
        }
        FIZZUpdateProfileAckP ack = new FIZZUpdateProfileAckP();
        ack.status = true;
        return ack;
    }

    /** Users who see this user: room mates and everyone on one of its lists (and itself). */
    private Set<String> acquaintances(String userId) {
        Set<String> known = new LinkedHashSet<>();
        known.add(userId);
        for (Room room : rooms.values()) {
            Member m = room.member(userId);
            if (m != null && isCurrent(m)) {
                room.members.values().stream().filter(ChatService::isCurrent).forEach(o -> known.add(o.userId));
            }
        }
        user(userId).lists.values().forEach(list -> known.addAll(list.keySet()));
        return known;
    }

    private MessageNano changeRelationship(Call c, byte[] data) throws IOException {
        FIZZChangeRelationshipRequestP request = FIZZChangeRelationshipRequestP.parseFrom(data);
        String target = request.gameUserId;
        if (target.isEmpty() || target.equals(c.user)) {
            throw refuse(208, "Operation not allowed");
        }
        User a = user(c.user);
        User b = user(target);
        Relations change = new Relations(now());
        switch (request.status) {
            case 0: // block
                if (has(a, BLOCKED, b)) {
                    throw refuse(207, "Already blocked");
                }
                change.add(a, BLOCKED, b);
                change.removeBoth(a, FRIENDS, b, FRIENDS);
                change.removeBoth(a, FAVOURITES, b, FAVOURITES);
                change.removeBoth(a, SENT_REQUESTS, b, RECEIVED_REQUESTS);
                change.removeBoth(a, RECEIVED_REQUESTS, b, SENT_REQUESTS);
                change.removeBoth(a, FOLLOWING, b, FOLLOWERS);
                change.removeBoth(a, FOLLOWERS, b, FOLLOWING);
                break;
            case 1: // send friend request
                checkNotBlocked(a.id, b.id);
                if (has(a, FRIENDS, b)) {
                    throw refuse(209, "Already friends");
                }
                if (has(a, SENT_REQUESTS, b)) {
                    throw refuse(207, "Request already sent");
                }
                if (has(a, RECEIVED_REQUESTS, b)) {
                    befriend(change, a, b);
                } else {
                    change.add(a, SENT_REQUESTS, b);
                    change.add(b, RECEIVED_REQUESTS, a);
                }
                break;
            case 3: // accept
                requireListed(a, RECEIVED_REQUESTS, b);
                befriend(change, a, b);
                break;
            case 4: // reject
                requireListed(a, RECEIVED_REQUESTS, b);
                change.removeBoth(a, RECEIVED_REQUESTS, b, SENT_REQUESTS);
                change.add(a, REJECTED, b);
                break;
            case 6: // unblock
                if (!has(a, BLOCKED, b)) {
                    throw refuse(206, "Not a blocker");
                }
                change.remove(a, BLOCKED, b);
                break;
            case 7: // cancel own request
                requireListed(a, SENT_REQUESTS, b);
                change.removeBoth(a, SENT_REQUESTS, b, RECEIVED_REQUESTS);
                break;
            case 8: // unfriend
                requireListed(a, FRIENDS, b);
                change.removeBoth(a, FRIENDS, b, FRIENDS);
                change.removeBoth(a, FAVOURITES, b, FAVOURITES);
                break;
            case 9: // follow
                checkNotBlocked(a.id, b.id);
                if (has(a, FOLLOWING, b)) {
                    throw refuse(216, "Already following");
                }
                change.add(a, FOLLOWING, b);
                change.add(b, FOLLOWERS, a);
                break;
            case 10: // unfollow
                requireListed(a, FOLLOWING, b);
                change.removeBoth(a, FOLLOWING, b, FOLLOWERS);
                break;
            case 11: // favourite
                if (has(a, FAVOURITES, b)) {
                    throw refuse(217, "Already a favourite");
                }
                change.add(a, FAVOURITES, b);
                break;
            case 12: // remove favourite
                requireListed(a, FAVOURITES, b);
                change.remove(a, FAVOURITES, b);
                break;
            default:
                throw refuse(901, "Unknown relationship command " + request.status);
        }
        change.push(c);
        FIZZChangeRelationshipAckP ack = new FIZZChangeRelationshipAckP();
        ack.status = true;
        return ack;
    }

    private static void befriend(Relations change, User a, User b) {
        change.removeBoth(a, RECEIVED_REQUESTS, b, SENT_REQUESTS);
        change.removeBoth(a, SENT_REQUESTS, b, RECEIVED_REQUESTS);
        change.add(a, FRIENDS, b);
        change.add(b, FRIENDS, a);
    }

    private static boolean has(User owner, int list, User other) {
        return owner.lists.get(list).containsKey(other.id);
    }

    private static void requireListed(User owner, int list, User other) {
        if (!has(owner, list, other)) {
            throw refuse(205, "Relationship does not exist");
        }
    }

    private void checkNotBlocked(String userId, String otherId) {
        if (user(otherId).lists.get(BLOCKED).containsKey(userId)) {
            throw refuse(225, "Blocked by this user");
        }
        if (user(userId).lists.get(BLOCKED).containsKey(otherId)) {
            throw refuse(226, "This user is blocked");
        }
    }

    private static FIZZListDetailsP listDetail(int list, String otherId, long updated) {
        FIZZListDetailsP detail = new FIZZListDetailsP();
        detail.listId = String.valueOf(list);
        detail.appUserId2 = otherId;
        detail.updated = String.valueOf(updated);
        return detail;
    }

    /** List changes of one command, collected per list owner and pushed to each as onRelationShipChange. */
    private static final class Relations {
        final long now;
        final Map<String, List<FIZZListDetailsP>> added = new LinkedHashMap<>();
        final Map<String, List<FIZZListDetailsP>> removed = new LinkedHashMap<>();

        Relations(long now) {
            this.now = now;
        }

        void add(User owner, int list, User other) {
            if (owner.lists.get(list).put(other.id, now) == null) {
                added.computeIfAbsent(owner.id, k -> new ArrayList<>()).add(listDetail(list, other.id, now));
            }
        }

        void remove(User owner, int list, User other) {
            if (owner.lists.get(list).remove(other.id) != null) {
                removed.computeIfAbsent(owner.id, k -> new ArrayList<>()).add(listDetail(list, other.id, now));
            }
        }

        void removeBoth(User a, int listOfA, User b, int listOfB) {
            remove(a, listOfA, b);
            remove(b, listOfB, a);
        }

        void push(Call c) {
            Set<String> owners = new LinkedHashSet<>(added.keySet());
            owners.addAll(removed.keySet());
            for (String owner : owners) {
                FIZZOnRelationShipChangeP change = new FIZZOnRelationShipChangeP();
                change.status = true;
                change.timestamp = String.valueOf(now);
                change.addedTo = added.getOrDefault(owner, List.of()).toArray(new FIZZListDetailsP[0]);
                change.removedFrom = removed.getOrDefault(owner, List.of()).toArray(new FIZZListDetailsP[0]);
                c.toUser(owner, "onRelationShipChange", change);
            }
        }
    }

    private MessageNano search(Call c, byte[] data) throws IOException {
        FIZZSearchRequestP request = FIZZSearchRequestP.parseFrom(data);
        int pageSize = request.pageSize > 0 ? request.pageSize : 20;
        String text = request.name.toLowerCase(Locale.ROOT);
        boolean paging = !request.lastFetchedName.isEmpty() && !request.lastFetchedId.isEmpty();
        String cursor = request.lastFetchedName.toLowerCase(Locale.ROOT) + "\u0000" + request.lastFetchedId;
        FIZZSearchAckP ack = new FIZZSearchAckP();
        ack.status = true;
        ack.pageSize = pageSize;
        List<String[]> hits = new ArrayList<>(); // {name, id}
        if (request.type == 1) {
            for (User u : users.values()) {
                if (u.nick.toLowerCase(Locale.ROOT).contains(text) || u.id.toLowerCase(Locale.ROOT).contains(text)) {
                    hits.add(new String[] {u.nick, u.id});
                }
            }
        } else if (request.type == 2) {
            for (Room room : rooms.values()) {
                // secret rooms can not be searched (FIZZRoomPrivacySetting)
                if (room.type == USER_ROOM && !room.deleted && !SECRET.equals(room.settings)
                        && room.name.toLowerCase(Locale.ROOT).contains(text)) {
                    hits.add(new String[] {room.name, room.id});
                }
            }
        } else {
            throw refuse(901, "Search type is 1 (users) or 2 (rooms)");
        }
        Comparator<String[]> order = Comparator.comparing(hit -> hit[0].toLowerCase(Locale.ROOT) + "\u0000" + hit[1]);
        hits.sort(order);
        hits.removeIf(hit -> paging && (hit[0].toLowerCase(Locale.ROOT) + "\u0000" + hit[1]).compareTo(cursor) <= 0);
        List<String[]> page = hits.subList(0, Math.min(pageSize, hits.size()));
        if (hits.size() > page.size()) {
            ack.lastFetchedName = page.get(page.size() - 1)[0];
            ack.lastFetchedId = page.get(page.size() - 1)[1];
        }
        if (request.type == 1) {
            ack.userList = page.stream().map(hit -> users.get(hit[1]).profile())
                    .toArray(FIZZUserProfileP[]::new);
        } else {
            ack.roomList = page.stream().map(hit -> roomComponent(rooms.get(hit[1]), c.user)).toArray(FIZZRoomComponentP[]::new);
        }
        return ack;
    }

    private static FIZZRoomComponentP roomComponent(Room room, String viewer) {
        FIZZRoomMetaP meta = room.meta(viewer);
        FIZZRoomComponentP found = new FIZZRoomComponentP();
        found.id = room.id;
        found.name = room.name;
        found.type = room.type;
        found.userlimit = room.userLimit;
        found.userCount = room.joined().size();
        found.settings = room.settings;
        found.roles = meta.roles;
        found.avatar = room.avatar;
        found.ownerUserAppId = room.owner;
        found.created = String.valueOf(room.created);
        found.updated = String.valueOf(room.metaUpdated);
        return found;
    }

    /** Translation is an outside service; the stand-in tags each text with the target language and upper-cases it. */
    private MessageNano translateArray(Call c, byte[] data) throws IOException {
        FIZZTranslateArrayRequestP request = FIZZTranslateArrayRequestP.parseFrom(data);
        if (request.targetLang.isEmpty()) {
            throw refuse(900, "Missing target language");
        }
        List<FIZZTranslationOutTextP> texts = new ArrayList<>();
        for (FIZZTranslationInTextP in : request.texts) {
            FIZZTranslationOutTextP out = new FIZZTranslationOutTextP();
            out.id = in.id;
            out.content = "[" + request.targetLang + "] " + in.content.toUpperCase(Locale.ROOT);
            texts.add(out);
        }
        FIZZOnTranslateArrayResponseP result = new FIZZOnTranslateArrayResponseP();
        result.status = true;
        result.texts = texts.toArray(new FIZZTranslationOutTextP[0]);
        c.toSelf("onTranslateArray", result);
        FIZZTranslateArrayAckP ack = new FIZZTranslateArrayAckP();
        ack.status = true;
        return ack;
    }
}
