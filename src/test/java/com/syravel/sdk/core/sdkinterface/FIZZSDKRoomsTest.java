/*
 * Drives the room requests of the static FIZZSDK facade against a shared test server. signIn signs
 * one user into FIZZSDK, and other gives each further user a FIZZManager of its own. Both helpers
 * return a RoomEvents whose listeners are awaited with strings of the form "callbackName roomId".
 * A null manager marks the FIZZSDK user, and createRoom branches on that to call the matching
 * side. Each operation is built by a create method and executed through RoomEvents.run, and its
 * returned error is checked by ok or compared with an expected code; since FIZZSDK holds one
 * static session, signIn disconnects it before signing the next user in.
 */
package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.awaitEquals;
import static com.syravel.sdk.StandInServerRule.initialize;
import static com.syravel.sdk.core.sdkinterface.RoomEvents.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZErrorCode;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomFilter;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomPrivacySetting;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomType;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomUserStatus;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.requests.createroom.IFIZZCreateRoomRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room jobs through the FIZZSDK facade against the stand-in server, with other users signed
 * in on managers of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZSDKRoomsTest {
    /**
     * Shared by every test of the class, and each test signs in user names that no other test
     * uses.
     */
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /**
     * Ends whatever session FIZZSDK holds, registers fresh listeners and then initializes as the
     * given user, failing unless initialize returns null. Listeners go in before initialize so
     * callbacks raised while signing in are recorded. The returned events keep a null manager,
     * which createRoom reads as the FIZZSDK user.
     */
    private static RoomEvents signIn(String user) throws Exception {
        FIZZSDK.disconnect();
        RoomEvents events = new RoomEvents();
        FIZZSDK.addRoomListener(events.roomListener);
        FIZZSDK.addRoomActionListener(events.actionListener);
        assertNull(initialize(user));
        return events;
    }

    /**
     * Signs a further user in through a FIZZManager from the server rule, which runs alongside
     * FIZZSDK's session, and hooks the same kind of listeners onto it. Storing the manager in
     * events lets tests and createRoom send requests as that user.
     */
    private static RoomEvents other(String user) throws Exception {
        FIZZManager manager = server.connectOther(user);
        RoomEvents events = new RoomEvents();
        events.manager = manager;
        manager.addRoomListener(events.roomListener);
        manager.addRoomActionListener(events.actionListener);
        return events;
    }

    /** Creates a room of the user (FIZZSDK's own without a manager), inviting others, and waits until it is active. */
    private static String createRoom(RoomEvents owner, FIZZRoomPrivacySetting privacy, String password, String... invitees) throws Exception {
        // Copies the invitees into a mutable ArrayList, the type the creation request takes; with
        // no invitees the list is empty.
        ArrayList<String> members = new ArrayList<>(List.of(invitees));
        // Uses the second avatar of whichever session owns the room, so the avatar list must hold
        // at least two entries.
        IFIZZAvatarInfo avatar = (owner.manager == null ? FIZZSDK.getAvatarList() : owner.manager.getAvatarsList()).get(1);
        // Every room made here is named Guild with a user limit of 10; lookUpLocalRooms checks
        // that name.
        IFIZZCreateRoomRequest request = owner.manager == null
                ? FIZZSDK.createChatRoomCreationRequest("Guild", privacy, members, password, avatar, 10)
                : owner.manager.createChatRoomCreationRequest("Guild", privacy, members, password, avatar, 10);
        // Binds the process method of the same session, so run can execute the request without
        // knowing which side it is on.
        BiConsumer<IFIZZCreateRoomRequest, FIZZAck<IFIZZCreateRoomRequest>> process = owner.manager == null
                ? FIZZSDK::processChatRoomCreationRequest : owner.manager::processChatRoomCreationRequest;
        ok(run(process, request));
        // The room id is read from the request only after processing, and the wait on onRoomActive
        // means callers always get a room that is already active.
        owner.await("onRoomActive " + request.getRoomId());
        return request.getRoomId();
    }

    /**
     * A null error means success; anything else fails the test with its code and message.
     */
    private static void ok(IFIZZError error) {
        if (error != null) {
            throw new AssertionError(error.getErrorCode() + " " + error.getErrorMessage());
        }
    }

    /**
     * Creates a password-protected invite-only room as gina that invites gbob, then checks the
     * fields stored on the owner's side and that gbob's copy turns to Invited.
     */
    @Test
    public void createGroupRoomInvitesItsMembers() throws Exception {
        RoomEvents me = signIn("gina");
        RoomEvents bob = other("gbob");
        IFIZZCreateRoomRequest request = FIZZSDK.createChatRoomCreationRequest("Guild", FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword,
                new ArrayList<>(List.of("gbob")), "pw", FIZZSDK.getAvatarList().get(1), 10);

        ok(run(FIZZSDK::processChatRoomCreationRequest, request));
        String id = request.getRoomId();
        // Owner-side callbacks are awaited in the order created, then active; the invitee gets
        // onRoomInviteReceived for the same id.
        me.await("onRoomCreated " + id);
        me.await("onRoomActive " + id);
        bob.await("onRoomInviteReceived " + id);
        IFIZZRoom room = FIZZSDK.getRoom(id);
        assertEquals("Guild", room.getName());
        assertEquals(FIZZRoomUserStatus.RoomStatusJoined, room.getUserStatus());
        assertEquals("gina", room.getOwnerId());
        // User limit, settings and avatar are read through FIZZRoomImpl; the stored limit equals
        // the 10 passed at creation.
        assertEquals(10, ((FIZZRoomImpl) room).getUserLimit());
        assertEquals(FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword, ((FIZZRoomImpl) room).getRoomSettings());
        assertEquals(FIZZSDK.getAvatarList().get(1).getAvatarUrl(), ((FIZZRoomImpl) room).getAvatar().getAvatarUrl());
        // gbob's manager updates on its own schedule, so the status is polled until it reads
        // Invited.
        awaitEquals(FIZZRoomUserStatus.RoomStatusInvited, () -> bob.manager.getRoom(id).getUserStatus());
    }

    @Test
    public void kickUser() throws Exception {
        // kbob joins kira's public room through his manager; after kira kicks him, both sides get
        // onKickUserAction and kbob's copy of the room turns to Kicked.
        RoomEvents me = signIn("kira");
        RoomEvents bob = other("kbob");
        String id = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPublic, "");
        ok(run(bob.manager::processJoinRoomRequest, bob.manager.createJoinRoomRequest(id)));
        // Waiting until the room is active for kbob makes sure he is a member before the kick is
        // sent.
        bob.await("onRoomActive " + id);

        ok(run(FIZZSDK::processKickUserRequest, FIZZSDK.createKickUserRequest(id, "kbob")));
        me.await("onKickUserAction " + id);
        bob.await("onKickUserAction " + id);
        awaitEquals(FIZZRoomUserStatus.RoomStatusKicked, () -> bob.manager.getRoom(id).getUserStatus());
    }

    @Test
    public void sendAndCancelRoomInvite() throws Exception {
        // Invites into a secret room and then withdraws the invite; the invitee learns of the
        // withdrawal through onJoinRequestUpdated.
        RoomEvents me = signIn("ivan");
        RoomEvents bob = other("ibob");
        String id = createRoom(me, FIZZRoomPrivacySetting.RoomSettingSecret, "");

        ok(run(FIZZSDK::processSendRoomInviteRequest, FIZZSDK.createSendRoomInviteRequest(id, "ibob")));
        me.await("onRoomInviteAction " + id);
        bob.await("onRoomInviteReceived " + id);
        ok(run(FIZZSDK::processCancelRoomInviteRequest, FIZZSDK.createCancelRoomInviteRequest(id, "ibob")));
        me.await("onCancelRoomInviteAction " + id);
        bob.await("onJoinRequestUpdated " + id);
    }

    @Test
    public void changeRoomSettings() throws Exception {
        RoomEvents me = signIn("sara");
        String id = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPublic, "");

        // Five settings updates share one process method. All are sent before any callback is
        // awaited, and each kind of change has its own action callback.
        ok(run(FIZZSDK::processUpdateRoomSettingsRequest, FIZZSDK.createUpdateRoomNameRequest("Renamed", id)));
        ok(run(FIZZSDK::processUpdateRoomSettingsRequest, FIZZSDK.createUpdateRoomPrivacySettingsRequest(FIZZRoomPrivacySetting.RoomSettingPrivateClosed, id)));
        ok(run(FIZZSDK::processUpdateRoomSettingsRequest, FIZZSDK.createUpdateRoomAvatarRequest(FIZZSDK.getAvatarList().get(2), id)));
        ok(run(FIZZSDK::processUpdateRoomSettingsRequest, FIZZSDK.createUpdateRoomUserLimitRequest(5, id)));
        // The password request also sets the privacy, so it overrides the PrivateClosed value set
        // two steps earlier; the checks below expect PrivateInviteOnlyPassword.
        ok(run(FIZZSDK::processUpdateRoomSettingsRequest, FIZZSDK.createUpdateRoomPasswordRequest(id, FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword, "secret")));
        me.await("onUpdateRoomNameAction " + id);
        me.await("onUpdateRoomSettingsAction " + id);
        me.await("onUpdateRoomAvatarAction " + id);
        me.await("onUpdateRoomLimitAction " + id);
        me.await("onUpdateRoomPasswordAction " + id);
        FIZZRoomImpl room = (FIZZRoomImpl) FIZZSDK.getRoom(id);
        assertEquals("Renamed", room.getName());
        assertEquals(FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword, room.getRoomSettings());
        assertEquals(FIZZSDK.getAvatarList().get(2).getAvatarUrl(), room.getAvatar().getAvatarUrl());
        assertEquals(5, room.getUserLimit());
        // A newcomer joining with the new password shows that the password change reached the
        // server and not only the local room.
        RoomEvents bob = other("sbob");
        ok(run(bob.manager::processJoinRoomRequest, bob.manager.createJoinRoomRequest(id, "secret")));
        bob.await("onRoomJoined " + id);
    }

    @Test
    public void lookUpLocalRooms() throws Exception {
        RoomEvents me = signIn("luke");
        // lbob is connected as the partner of the private room; its events are not awaited.
        other("lbob");
        String group = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPublic, "");
        // The private room's id joins both user ids, here lbob_luke.
        IFIZZCreateRoomRequest request = FIZZSDK.createPrivateChatRoomCreationRequest("lbob");
        ok(run(FIZZSDK::processChatRoomCreationRequest, request));
        me.await("onRoomActive lbob_luke");

        // rooms held from earlier sign-ins on this process's FIZZSDK may be listed too
        assertTrue(ids(FIZZSDK.getRooms()).containsAll(List.of(group, "lbob_luke")));
        // Typed queries separate the two rooms: the group room is a user room and the private room
        // is not.
        assertTrue(ids(FIZZSDK.getRooms(FIZZRoomType.RoomTypeUserRoom)).contains(group));
        assertFalse(ids(FIZZSDK.getRooms(FIZZRoomType.RoomTypeUserRoom)).contains("lbob_luke"));
        assertEquals("Guild", FIZZSDK.getRoom(group).getName());
        assertNull(FIZZSDK.getRoom("nowhere"));
        // Filters combine in one list. Owned with Joined matches the owner's active room, while
        // NotOwned and Left each exclude it.
        assertTrue(FIZZSDK.getRoomIds(FIZZRoomType.RoomTypeUserRoom,
                FIZZRoomFilterList.create(FIZZRoomFilter.RoomFilterOwned, FIZZRoomFilter.RoomFilterJoined)).contains(group));
        assertFalse(FIZZSDK.getRoomIds(FIZZRoomType.RoomTypeUserRoom, FIZZRoomFilterList.create(FIZZRoomFilter.RoomFilterNotOwned)).contains(group));
        assertFalse(FIZZSDK.getRoomIds(FIZZRoomType.RoomTypeUserRoom, FIZZRoomFilterList.create(FIZZRoomFilter.RoomFilterLeft)).contains(group));
        // Private rooms can also be found by the partner's id, and the partner can be recovered
        // from the room.
        IFIZZRoom room = FIZZSDK.getPrivateChatRoom("lbob");
        assertEquals("lbob_luke", room.getRoomId());
        assertEquals("lbob", FIZZSDK.getPrivateChatRoomPartnerUserId(room));
    }

    @Test
    public void createPrivateRoomWithAPartner() throws Exception {
        RoomEvents me = signIn("pete");
        RoomEvents ann = other("pann");
        IFIZZCreateRoomRequest request = FIZZSDK.createPrivateChatRoomCreationRequest("pann");

        // The id is known as soon as processing acks. pann gets an active private room without
        // joining, with pete as its partner.
        ok(run(FIZZSDK::processChatRoomCreationRequest, request));
        assertEquals("pann_pete", request.getRoomId());
        me.await("onRoomCreated pann_pete");
        ann.await("onRoomActive pann_pete");
        assertEquals(FIZZRoomType.RoomTypePrivateRoom, ann.manager.getRoom("pann_pete").getType());
        assertEquals("pete", ann.manager.getPrivateChatRoomPartnerUserId(ann.manager.getRoom("pann_pete")));
    }

    @Test
    public void joinRoomWithAndWithoutPassword() throws Exception {
        // jown creates both rooms through his manager before jill signs in, so jill joins rooms
        // she never saw created.
        RoomEvents owner = other("jown");
        String open = createRoom(owner, FIZZRoomPrivacySetting.RoomSettingPublic, "");
        String locked = createRoom(owner, FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword, "pw");
        RoomEvents me = signIn("jill");

        ok(run(FIZZSDK::processJoinRoomRequest, FIZZSDK.createJoinRoomRequest(open)));
        me.await("onRoomJoined " + open);
        me.await("onRoomActive " + open);
        owner.await("onJoinRoomAction " + open);
        // The two-argument join carries the password; the public room needed none.
        ok(run(FIZZSDK::processJoinRoomRequest, FIZZSDK.createJoinRoomRequest(locked, "pw")));
        me.await("onRoomJoined " + locked);
        awaitEquals(FIZZRoomUserStatus.RoomStatusJoined, () -> FIZZSDK.getRoom(locked).getUserStatus());
    }

    @Test
    public void joinAndLeaveATransientRoom() throws Exception {
        // A transient room is joined by name without being created and appears only under
        // RoomTypeTransient. Leaving removes it locally, unlike user rooms, which stay listed as
        // Left.
        RoomEvents me = signIn("tina");

        ok(run(FIZZSDK::processJoinRoomRequest, FIZZSDK.createJoinTransientRoomRequest("arena")));
        me.await("onRoomJoined arena");
        awaitEquals(List.of("arena"), () -> ids(FIZZSDK.getRooms(FIZZRoomType.RoomTypeTransient)));
        // A second join is refused when the request is created: the error sits on the request
        // itself, and nothing is processed.
        assertEquals(FIZZErrorCode.ErrorRoomAlreadyJoined, FIZZSDK.createJoinTransientRoomRequest("arena").getError().getErrorCode());
        ok(run(FIZZSDK::processLeaveRoomRequest, FIZZSDK.createLeaveRoomRequest("arena")));
        me.await("onRoomLeft arena");
        awaitEquals(null, () -> FIZZSDK.getRoom("arena"));
    }

    @Test
    public void leaveRoomByRequestAndByLeaveAction() throws Exception {
        RoomEvents me = signIn("lena");
        String first = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPublic, "");
        String second = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPublic, "");

        // Both leave paths end in onRoomLeft. Only the request path is also awaited for
        // onLeaveRoomAction, and both rooms remain listed under the Left filter.
        ok(run(FIZZSDK::processLeaveRoomRequest, FIZZSDK.createLeaveRoomRequest(first)));
        me.await("onLeaveRoomAction " + first);
        me.await("onRoomLeft " + first);
        ok(run(FIZZSDK::processLeaveRoomActionRequest, FIZZSDK.createLeaveRoomActionRequest(second)));
        me.await("onRoomLeft " + second);
        awaitEquals(true, () -> FIZZSDK.getRoomIds(FIZZRoomType.RoomTypeUserRoom, FIZZRoomFilterList.create(FIZZRoomFilter.RoomFilterLeft)).containsAll(List.of(first, second)));
    }

    @Test
    public void deleteRoomReachesItsMembers() throws Exception {
        // dbob joins dora's public room, and then dora deletes it. Both get onRoomDeleted, and
        // dbob keeps the room locally, marked deleted.
        RoomEvents me = signIn("dora");
        String id = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPublic, "");
        RoomEvents bob = other("dbob");
        ok(run(bob.manager::processJoinRoomRequest, bob.manager.createJoinRoomRequest(id)));
        bob.await("onRoomActive " + id);

        ok(run(FIZZSDK::processDeleteRoomRequest, FIZZSDK.createDeleteRoomRequest(id)));
        me.await("onRoomDeleted " + id);
        bob.await("onRoomDeleted " + id);
        awaitEquals(true, () -> bob.manager.getRoom(id).isDeleted());
    }

    @Test
    public void answerInvitesAndCancelOwnJoinRequest() throws Exception {
        // aown invites aamy into two invite-only rooms before she signs in. She accepts one and
        // rejects the other, then asks to join the rejected room and cancels that request.
        RoomEvents owner = other("aown");
        String accepted = createRoom(owner, FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnly, "", "aamy");
        String rejected = createRoom(owner, FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnly, "", "aamy");
        RoomEvents me = signIn("aamy");
        // Checked without waiting, so the invitation must already be stored when initialize
        // returns.
        assertEquals(FIZZRoomUserStatus.RoomStatusInvited, FIZZSDK.getRoom(accepted).getUserStatus());

        ok(run(FIZZSDK::processUpdateJoinRoomRequest, FIZZSDK.createAcceptJoinRoomInviteRequest(accepted)));
        me.await("onJoinRequestUpdated " + accepted);
        owner.await("onJoinRoomAction " + accepted);
        awaitEquals(FIZZRoomUserStatus.RoomStatusJoined, () -> FIZZSDK.getRoom(accepted).getUserStatus());
        ok(run(FIZZSDK::processUpdateJoinRoomRequest, FIZZSDK.createRejectJoinRoomInviteRequest(rejected)));
        owner.await("onUserRejectedInviteAction " + rejected);
        awaitEquals(FIZZRoomUserStatus.RoomStatusRejectedJoinInvitation, () -> FIZZSDK.getRoom(rejected).getUserStatus());

        // In an invite-only room a join request does not join: the owner gets
        // onJoinRoomRequestAction and the status becomes JoinRequestSent.
        ok(run(FIZZSDK::processJoinRoomRequest, FIZZSDK.createJoinRoomRequest(rejected)));
        owner.await("onJoinRoomRequestAction " + rejected);
        awaitEquals(FIZZRoomUserStatus.RoomStatusJoinRequestSent, () -> FIZZSDK.getRoom(rejected).getUserStatus());
        ok(run(FIZZSDK::processUpdateJoinRoomRequest, FIZZSDK.createCancelJoinRoomRequest(rejected)));
        owner.await("onUserCanceledRequestAction " + rejected);
        me.await("onJoinRequestUpdated " + rejected);
        awaitEquals(FIZZRoomUserStatus.RoomStatusCanceledJoinRequest, () -> FIZZSDK.getRoom(rejected).getUserStatus());
    }

    @Test
    public void moderatePendingJoinRequests() throws Exception {
        // mbob and mcid ask to join mona's invite-only room; mona accepts mbob and rejects mcid,
        // and the pending list empties.
        RoomEvents me = signIn("mona");
        String id = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnly, "");
        RoomEvents bob = other("mbob");
        RoomEvents cid = other("mcid");
        ok(run(bob.manager::processJoinRoomRequest, bob.manager.createJoinRoomRequest(id)));
        ok(run(cid.manager::processJoinRoomRequest, cid.manager.createJoinRoomRequest(id)));
        // Both requests must be pending for this room before the unfiltered list is read, or the
        // loop could miss one.
        StandInServerRule.await(() -> FIZZSDK.getPendingJoinRoomRequestInfoList(id).size() == 2);
        List<IFIZZPendingJoinRoomRequestInfo> pending = FIZZSDK.getPendingJoinRoomRequestInfoList();

        // Every pending request is answered: mbob's is accepted and any other is rejected, here
        // mcid's.
        for (IFIZZPendingJoinRoomRequestInfo info : pending) {
            ok(run(FIZZSDK::processPendingJoinRoomRequest, info.getUserId().equals("mbob")
                    ? FIZZSDK.createAcceptPendingJoinRoomRequest(info) : FIZZSDK.createRejectPendingJoinRoomRequest(info)));
        }
        bob.await("onRoomJoined " + id);
        cid.await("onJoinRequestUpdated " + id);
        me.await("onAdminRejectedRequestAction " + id);
        awaitEquals(List.of(), () -> FIZZSDK.getPendingJoinRoomRequestInfoList(id));
        awaitEquals(FIZZRoomUserStatus.RoomStatusJoinRequestRejected, () -> cid.manager.getRoom(id).getUserStatus());
    }

    @Test
    public void inputChecks() throws Exception {
        // eown makes the locked room before ella signs in, so ella tries to join it as an
        // outsider.
        String locked = createRoom(other("eown"), FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword, "pw");
        RoomEvents me = signIn("ella");
        String id = createRoom(me, FIZZRoomPrivacySetting.RoomSettingPublic, "");

        // A blank name with no avatar is refused, and the error comes back from run.
        assertEquals(FIZZErrorCode.ErrorCodeInvalidParams, run(FIZZSDK::processChatRoomCreationRequest, FIZZSDK.createChatRoomCreationRequest(
                "", FIZZRoomPrivacySetting.RoomSettingPublic, new ArrayList<>(), "", null, 10)).getErrorCode());
        // A limit one above the app's default room user limit is refused, so that default acts as
        // the ceiling for updates.
        assertEquals(FIZZErrorCode.ErrorCodeInvalidParams, run(FIZZSDK::processUpdateRoomSettingsRequest,
                FIZZSDK.createUpdateRoomUserLimitRequest(FIZZSDK.getAppMeta().getDefaultRoomUserLimit() + 1, id)).getErrorCode());
        // A private room with oneself is refused.
        assertEquals(FIZZErrorCode.ErrorCodeSelfChatNotAllowed, run(FIZZSDK::processChatRoomCreationRequest,
                FIZZSDK.createPrivateChatRoomCreationRequest("ella")).getErrorCode());
        assertEquals(FIZZErrorCode.ErrorRoomJoinInvalidPassword, run(FIZZSDK::processJoinRoomRequest,
                FIZZSDK.createJoinRoomRequest(locked, "wrong")).getErrorCode());
        // An unknown room id gives ErrorRoomNotFound for both kick and leave.
        assertEquals(FIZZErrorCode.ErrorRoomNotFound, run(FIZZSDK::processKickUserRequest, FIZZSDK.createKickUserRequest("nowhere", "eown")).getErrorCode());
        assertEquals(FIZZErrorCode.ErrorRoomNotFound, run(FIZZSDK::processLeaveRoomRequest, FIZZSDK.createLeaveRoomRequest("nowhere")).getErrorCode());
    }

    /**
     * Maps rooms to their ids in list order; an empty list gives an empty list.
     */
    private static List<String> ids(List<IFIZZRoom> rooms) {
        List<String> ids = new ArrayList<>();
        rooms.forEach(room -> ids.add(room.getRoomId()));
        return ids;
    }
}
