/*
 * Tests of the send jobs, with alice on FIZZSDK and bob on his own FIZZManager, both signed in
 * before each test and disconnected after it. Shared helpers build rooms, turn a request's ack
 * callback into a returned error (`send`), and record listener calls through a dynamic proxy
 * (`Events`), whose `last` polls with `await` until a matching call appears. Most tests follow the
 * same path: create a room, attach a recorder, send, wait for the pushed action on the other side,
 * then wait for the sender's own model to reach the published state.
 */
package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.sticker.IFIZZStickerAction;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZActionState;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZActionType;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZChatLanguage;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZChatMessageTranslationState;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZErrorCode;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomPrivacySetting;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.language.IFIZZLanguage;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.requests.IFIZZDataModelRequest;
import com.syravel.sdk.core.requests.createroom.IFIZZCreateRoomRequest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messaging jobs against the stand-in server, with alice on FIZZSDK and bob on a manager of
 * his own: sending chat messages, stickers and custom actions, live updates, marking read, older
 * history, translation on demand, and the send requests' own checks.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZSDKMessagesTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /**
     * Reassigned before every test by `signIn`, so each test gets a freshly connected manager for
     * bob.
     */
    private FIZZManager bob;

    /** Records each listener call as one entry: the method's name and its first argument. */
    static final class Events {
        /**
         * Each entry is a pair: the method name, then the first argument, or an empty string for a
         * method with no arguments. The list is copy-on-write so that `await` can scan it while
         * callbacks are appending.
         */
        final List<Object[]> calls = new CopyOnWriteArrayList<>();

        <T> T as(Class<T> type) {
            // Builds a proxy of one listener interface. Every interface method is recorded and
            // returns null, which works only for void methods, since a null return for a primitive
            // result type makes the proxy call throw.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
                // Object's own methods are answered without recording: equals by identity,
                // hashCode as 0, and toString as "Events". The listener collections can therefore
                // hold and compare the proxy, and these calls never show up in `count` or `last`.
                if (m.getDeclaringClass() == Object.class) {
                    return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "Events";
                }
                // For a method with no parameters the proxy receives a null argument array, which
                // is why an empty string is stored instead.
                calls.add(new Object[] {m.getName(), a == null ? "" : a[0]});
                return null;
            }));
        }

        /**
         * Counts the calls of one method name, whatever their argument.
         */
        long count(String name) {
            return calls.stream().filter(c -> c[0].equals(name)).count();
        }

        /** Waits for a call of the method whose argument matches, and returns the latest such argument. */
        Object last(String name, Predicate<Object> matches) throws Exception {
            // `found` is overwritten for each match in recording order, so the latest matching
            // argument wins. Example: a profile update for bob under "bob" followed by one under
            // "Bobby", with a predicate for "Bobby", returns only the second.
            AtomicReference<Object> found = new AtomicReference<>();
            await(() -> {
                // Every poll rescans the whole list. Since entries are only ever appended, a
                // match, once present, is found on every later poll.
                calls.stream().filter(c -> c[0].equals(name) && matches.test(c[1])).forEach(c -> found.set(c[1]));
                return found.get() != null;
            });
            return found.get();
        }

        Object last(String name) throws Exception {
            return last(name, arg -> true);
        }
    }

    @Before
    public void signIn() throws Exception {
        assertNull(initialize("alice"));
        // Bob signs in after alice, so alice's `initialize` is the SDK's own user for the test.
        bob = server.connectOther("bob");
    }

    @After
    public void signOut() {
        FIZZSDK.disconnect();
        bob.disconnect();
    }

    /** A room of the room jobs: alice creates it with bob invited, and bob accepts. */
    public static String roomWithBob(FIZZManager bob) throws Exception {
        AtomicReference<IFIZZCreateRoomRequest> created = new AtomicReference<>();
        // Only the ack's request is kept and the error argument is ignored. The room id is taken
        // from the request once the callback has set it.
        FIZZSDK.processChatRoomCreationRequest(FIZZSDK.createChatRoomCreationRequest("Lounge",
                FIZZRoomPrivacySetting.RoomSettingPublic, new ArrayList<>(List.of("bob")), "", null, 10), (r, e) -> created.set(r));
        await(() -> created.get() != null);
        String roomId = created.get().getRoomId();
        // alice holds the room once its meta is fetched, after the ack
        await(() -> bob.getRoom(roomId) != null && FIZZSDK.getRoom(roomId) != null);
        AtomicReference<Object> accepted = new AtomicReference<>();
        bob.processUpdateJoinRoomRequest(bob.createAcceptJoinRoomInviteRequest(roomId), (r, e) -> accepted.set(r));
        // joined once the accept is acked and bob's own join action (pushed after it) is in his room
        await(() -> accepted.get() != null && bob.getRoom(roomId).getActionList().stream().anyMatch(
                a -> a.getActionType() == FIZZActionType.ActionJoinRoomServerGenerated && a.isSelfAction()));
        return roomId;
    }

    private String roomWithBob() throws Exception {
        return roomWithBob(bob);
    }

    /** A room bob creates for himself. */
    private String bobsRoom() throws Exception {
        // Only bob's room list is awaited, and alice is not a member. The history test and the
        // room check in the send test rely on alice not having joined.
        AtomicReference<IFIZZCreateRoomRequest> created = new AtomicReference<>();
        bob.processChatRoomCreationRequest(bob.createChatRoomCreationRequest("Hall", FIZZRoomPrivacySetting.RoomSettingPublic,
                new ArrayList<>(), "", null, 10), (r, e) -> created.set(r));
        await(() -> created.get() != null && bob.getRoom(created.get().getRoomId()) != null);
        return created.get().getRoomId();
    }

    /** Processes a send request and returns its ack's error (null: sent). */
    public static <T> IFIZZError send(IFIZZDataModelRequest<T> request,
                                      BiConsumer<IFIZZDataModelRequest<T>, FIZZAck<IFIZZDataModelRequest<T>>> process) throws Exception {
        // Holds either the ack's error or an "ok" marker, so a non-null value means the ack has
        // run whichever way it went. The method then maps "ok" back to null.
        AtomicReference<Object> acked = new AtomicReference<>();
        process.accept(request, (r, e) -> acked.set(e != null ? e : "ok"));
        await(() -> acked.get() != null);
        return acked.get() instanceof IFIZZError ? (IFIZZError) acked.get() : null;
    }

    /** Sets the chat language the user picks from the supported ones. */
    private static void chooseChatLanguage(FIZZChatLanguage wanted) {
        // Goes through every supported language and updates the chat language on each match. If
        // the wanted language is not supported, nothing changes.
        for (IFIZZLanguage language : FIZZSDK.getSupportedChatLanguages()) {
            if (language.getLangType() == wanted) {
                FIZZSDK.updateChatLanguage(language);
            }
        }
    }

    /**
     * Keeps only chat-message texts, in list order, so server-generated join actions and other
     * action types drop out of the comparisons.
     */
    private static List<String> messages(List<IFIZZAction> actions) {
        return actions.stream().filter(a -> a instanceof IFIZZChatMessageAction)
                .map(a -> ((IFIZZChatMessageAction) a).getMessage()).collect(Collectors.toList());
    }

    @Test
    public void aChatMessageIsPublishedToEveryMemberTheSenderIncluded() throws Exception {
        String roomId = roomWithBob();
        Events bobs = new Events();
        bob.addRoomActionListener(bobs.as(IFIZZRoomActionListener.class));

        IFIZZDataModelRequest<IFIZZChatMessageAction> request = FIZZSDK.createChatMessageSendRequest(roomId, "Hello bob");
        assertNull(send(request, FIZZSDK::processChatMessageSendRequest));

        IFIZZChatMessageAction received = (IFIZZChatMessageAction) bobs.last("onChatMessageAction");
        assertEquals("Hello bob", received.getMessage());
        assertEquals("alice", received.getUserId());
        IFIZZChatMessageAction sent = request.getModel();
        // The sender's own model can still be unpublished when the ack arrives, so its state is
        // polled. Its action id must equal the one bob received.
        await(() -> sent.getDeliveryState() == FIZZActionState.ActionPublished);
        assertEquals(received.getActionId(), sent.getActionId());
        // Alice's room holds exactly this one message text; the join actions are filtered out by
        // `messages`.
        assertEquals(List.of("Hello bob"), messages(FIZZSDK.getRoom(roomId).getActionList()));
    }

    @Test
    public void aStickerIsPublishedToTheOtherMembers() throws Exception {
        String roomId = roomWithBob();
        Events bobs = new Events();
        bob.addRoomActionListener(bobs.as(IFIZZRoomActionListener.class));

        IFIZZDataModelRequest<IFIZZStickerAction> request = FIZZSDK.createStickerSendRequest(roomId, "smile-01");
        assertNull(send(request, FIZZSDK::processStickerSendRequest));

        IFIZZStickerAction received = (IFIZZStickerAction) bobs.last("onStickerAction");
        assertEquals("smile-01", received.getStickerId());
        await(() -> request.getModel().getDeliveryState() == FIZZActionState.ActionPublished);
        assertEquals(received.getActionId(), request.getModel().getActionId());
    }

    @Test
    public void aCustomActionIsPublishedToTheOtherMembers() throws Exception {
        String roomId = roomWithBob();
        Events bobs = new Events();
        bob.addRoomActionListener(bobs.as(IFIZZRoomActionListener.class));

        IFIZZDataModelRequest<IFIZZCustomAction> request = FIZZSDK.createCustomActionSendRequest(roomId, "{\"move\":\"e4\"}");
        assertNull(send(request, FIZZSDK::processCustomActionSendRequest));

        assertEquals("{\"move\":\"e4\"}", ((IFIZZCustomAction) bobs.last("onCustomAction")).getData());
        await(() -> request.getModel().getDeliveryState() == FIZZActionState.ActionPublished);
    }

    @Test
    public void aCustomActionIsRefusedWhileDisconnected() throws Exception {
        String roomId = roomWithBob();
        IFIZZDataModelRequest<IFIZZCustomAction> request = FIZZSDK.createCustomActionSendRequest(roomId, "{\"move\":\"e4\"}");
        // The request was created while connected. Processing it after the disconnect is answered
        // through the ack with no-ack-response rather than by a thrown exception.
        FIZZSDK.disconnect();
        await(() -> !FIZZSDK.isConnected());

        assertEquals(FIZZErrorCode.ErrorNoAckResponse, send(request, FIZZSDK::processCustomActionSendRequest).getErrorCode());
    }

    @Test
    public void pushesReachTheRoomRoomActionAndProfileListeners() throws Exception {
        // The recorders are added before the room exists, so the room-created push is captured
        // too.
        Events mine = new Events();
        FIZZSDK.addRoomListener(mine.as(IFIZZRoomListener.class));
        FIZZSDK.addRoomActionListener(mine.as(IFIZZRoomActionListener.class));
        FIZZSDK.addProfileListener(mine.as(IFIZZProfileListener.class));
        String roomId = roomWithBob();

        assertEquals(roomId, ((IFIZZRoom) mine.last("onRoomCreated")).getRoomId());
        // Scans every recorded call, across all three listeners, for bob's server-generated join
        // action.
        await(() -> mine.calls.stream().anyMatch(c -> c[1] instanceof IFIZZAction && ((IFIZZAction) c[1]).getUserId().equals("bob")
                && ((IFIZZAction) c[1]).getActionType() == FIZZActionType.ActionJoinRoomServerGenerated));
        assertNull(send(bob.createChatMessageSendRequest(roomId, "Hi alice"), bob::processChatMessageSendRequest));
        assertEquals("Hi alice", ((IFIZZChatMessageAction) mine.last("onChatMessageAction")).getMessage());
        // The ack is ignored here; completion is detected by the profile push that carries the new
        // nick.
        bob.processUpdateProfileRequest(bob.createUpdateProfileNickRequest("Bobby"), (r, e) -> { });
        // bob's profile may have been reported before, under his first nick
        mine.last("onUpdateProfile", p -> "Bobby".equals(((IFIZZUserProfile) p).getUserNick()));
    }

    @Test
    public void markingTheActionsReadClearsTheUnreadState() throws Exception {
        String roomId = roomWithBob();
        Events mine = new Events();
        FIZZSDK.addRoomListener(mine.as(IFIZZRoomListener.class));
        assertNull(send(bob.createChatMessageSendRequest(roomId, "Unread"), bob::processChatMessageSendRequest));
        await(() -> messages(FIZZSDK.getRoom(roomId).getActionList()).contains("Unread"));
        assertTrue(FIZZSDK.getRoom(roomId).isUnreadActionsExist());

        // Passes the ids of every action in the room, including the server-generated ones as well
        // as the message.
        FIZZSDK.markActionsAsRead(roomId, FIZZSDK.getRoom(roomId).getActionList().stream()
                .map(IFIZZAction::getActionId).collect(Collectors.toList()));

        // the listener may have been called before, while actions were unread
        await(() -> mine.count("onUnreadStatusUpdated") > 0 && !FIZZSDK.getRoom(roomId).isUnreadActionsExist());
    }

    @Test
    public void olderHistoryComesPageByPageUntilTheServerHasNoOlderPage() throws Exception {
        String roomId = bobsRoom();
        // Bob sends 25 messages before alice joins. The empty message list right after the join
        // shows that history is not loaded by joining.
        for (int i = 1; i <= 25; i++) {
            assertNull(send(bob.createChatMessageSendRequest(roomId, "m" + i), bob::processChatMessageSendRequest));
        }
        FIZZSDK.processJoinRoomRequest(FIZZSDK.createJoinRoomRequest(roomId), (r, e) -> { });
        await(() -> FIZZSDK.getRoom(roomId) != null && FIZZSDK.getRoom(roomId).isEnabled());
        assertEquals(List.of(), messages(FIZZSDK.getRoom(roomId).getActionList()));
        Events mine = new Events();
        FIZZSDK.addRoomActionListener(mine.as(IFIZZRoomActionListener.class));

        // each call brings the next older page: 20 actions, then the last 5 and the end of history
        int pages = 0;
        // Each loop step waits until the history-update count equals the number of calls made, so
        // one page lands before the next is asked for. After the two pages of 20 and 5, the third
        // call returns false and the loop ends. The cap of 5 stops a loop that would otherwise
        // never end.
        while (FIZZSDK.fetchRoomHistory(roomId) && pages < 5) {
            int seen = ++pages;
            await(() -> mine.count("onRoomHistoryUpdate") == seen);
        }
        assertEquals(2, pages);

        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            expected.add("m" + i);
        }
        // After both pages the room holds m1 to m25, oldest first.
        assertEquals(expected, messages(FIZZSDK.getRoom(roomId).getActionList()));
    }

    @Test
    public void aMessageIsTranslatedOnDemandIntoTheChatLanguage() throws Exception {
        chooseChatLanguage(FIZZChatLanguage.Language_French);
        // With automatic translation off, the incoming message stays untranslated until a
        // translation is asked for.
        FIZZSDK.setAutoTranslation(false, null);
        String roomId = roomWithBob();
        Events mine = new Events();
        FIZZSDK.addRoomActionListener(mine.as(IFIZZRoomActionListener.class));
        assertNull(send(bob.createChatMessageSendRequest(roomId, "Good morning"), bob::processChatMessageSendRequest));
        IFIZZChatMessageAction message = (IFIZZChatMessageAction) mine.last("onChatMessageAction");
        assertTrue(FIZZSDK.isTranslatableChatMessageAction(message));

        assertNull(send(FIZZSDK.createTranslateMessageRequest(message), FIZZSDK::processTranslateMessageRequest));

        List<?> translated = (List<?>) mine.last("onTranslateChatMessageActions");
        // The translation push carries a list holding exactly this message object, and the message
        // itself is updated in place.
        assertEquals(List.of(message), translated);
        assertEquals(FIZZChatMessageTranslationState.MessageStateTranslated, message.getActionTranslateState());
        // The expected text is the language tag followed by the message in upper case; the Spanish
        // test uses the same form.
        assertEquals("[fr] GOOD MORNING", message.getTranslatedMsg());
        // Once translated, the message no longer counts as translatable.
        assertFalse(FIZZSDK.isTranslatableChatMessageAction(message));
    }

    @Test
    public void theChosenChatLanguageIsKeptForTheNextSignIn() throws Exception {
        chooseChatLanguage(FIZZChatLanguage.Language_Spanish);
        FIZZSDK.setAutoTranslation(false, null);
        // Signing out and back in must keep the Spanish choice that was made before the
        // disconnect.
        FIZZSDK.disconnect();
        assertNull(initialize("alice"));
        assertEquals(FIZZChatLanguage.Language_Spanish, FIZZSDK.getChatLanguage().getLangType());

        String roomId = roomWithBob();
        Events mine = new Events();
        FIZZSDK.addRoomActionListener(mine.as(IFIZZRoomActionListener.class));
        assertNull(send(bob.createChatMessageSendRequest(roomId, "Good night"), bob::processChatMessageSendRequest));
        IFIZZChatMessageAction message = (IFIZZChatMessageAction) mine.last("onChatMessageAction");
        assertNull(send(FIZZSDK.createTranslateMessageRequest(message), FIZZSDK::processTranslateMessageRequest));
        // The returned argument is not needed; the call only waits for the translation push.
        mine.last("onTranslateChatMessageActions");
        assertEquals("[es] GOOD NIGHT", message.getTranslatedMsg());
    }

    @Test
    public void sendRequestsCheckTheTextTheDataAndTheRoom() throws Exception {
        String roomId = roomWithBob();
        // A 165-character text is accepted, but one more character is refused when the request is
        // created.
        String text165 = "x".repeat(165);

        assertNull(FIZZSDK.createChatMessageSendRequest(roomId, text165).getError());
        IFIZZDataModelRequest<IFIZZChatMessageAction> empty = FIZZSDK.createChatMessageSendRequest(roomId, "");
        assertEquals(FIZZErrorCode.ErrorCodeInvalidParams, empty.getError().getErrorCode());
        // An empty text is refused when the request is created, and processing that request anyway
        // returns the same error through the ack.
        assertEquals(FIZZErrorCode.ErrorCodeInvalidParams, send(empty, FIZZSDK::processChatMessageSendRequest).getErrorCode());
        assertEquals(FIZZErrorCode.ErrorCodeChatMessageMaxTextLimitExceed,
                FIZZSDK.createChatMessageSendRequest(roomId, text165 + "x").getError().getErrorCode());
        // Custom action data is accepted up to 2000 characters and refused at 2001.
        assertNull(FIZZSDK.createCustomActionSendRequest(roomId, "d".repeat(2000)).getError());
        assertEquals(FIZZErrorCode.ErrorCodeCustomMessageMaxTextLimitExceed,
                FIZZSDK.createCustomActionSendRequest(roomId, "d".repeat(2001)).getError().getErrorCode());

        String bobsRoom = bobsRoom();
        IFIZZDataModelRequest<IFIZZStickerAction> notJoined = FIZZSDK.createStickerSendRequest(bobsRoom, "smile-01");
        // Alice has not joined bob's room, so the sticker is refused through the ack with
        // room-not-found.
        assertEquals(FIZZErrorCode.ErrorRoomNotFound, send(notJoined, FIZZSDK::processStickerSendRequest).getErrorCode());
        // None of the requests above put a message into alice's room: the accepted ones were
        // created but never processed.
        assertEquals(List.of(), messages(FIZZSDK.getRoom(roomId).getActionList()));
    }
}
