/*
 * Tests of relationship changes between the SDK's user and a second user connected on a separate
 * manager. Each test adds the `Changes` recorder, signs in, sends change requests through `change`
 * (which returns the ack's error), and waits for the pushed list changes on one or both sides.
 * After each test the recorder is removed and the SDK disconnected. The tests check both the
 * pushed additions and removals and the lists the SDK keeps afterwards.
 */
package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.initialize;
import static com.syravel.sdk.core.constants.FIZZDefines.FIZZRelationshipListType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipListChange;
import com.syravel.sdk.core.requests.changerelationship.IFIZZChangeRelationshipRequest;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Relationship changes between two signed-in users, pushed to both, and the lists they leave.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZSDKRelationshipTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /** Records each change as "LIST +user" / "LIST -user". */
    private static class Changes implements IFIZZRelationshipListener {
        /**
         * Copy-on-write so that `await` can scan the entries while pushes are appending.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();
        public void onRelationshipsAvailable() { seen.add("available"); }
        public void onRelationshipsChanged(List<IFIZZRelationshipListChange> changes) {
            for (IFIZZRelationshipListChange c : changes) {
                // Additions and removals of one change are recorded in that order, each tagged
                // with its list type, for example "RelationshipListFriends +hank".
                for (String u : c.getAddedUsers()) seen.add(c.getListId() + " +" + u);
                for (String u : c.getRemovedUsers()) seen.add(c.getListId() + " -" + u);
            }
        }
    }

    /**
     * A fresh recorder per test, since JUnit creates a new instance for each test.
     */
    private final Changes mine = new Changes();

    @After
    public void signOut() {
        FIZZSDK.removeRelationshipListener(mine);
        FIZZSDK.disconnect();
    }

    /**
     * Processes one change request and returns the ack's error, or null when it succeeded.
     */
    private static IFIZZError change(IFIZZChangeRelationshipRequest request) throws Exception {
        KeptAck<IFIZZChangeRelationshipRequest> ack = new KeptAck<>();
        FIZZSDK.processChangeRelationshipRequest(request, ack);
        return ack.await();
    }

    @Test
    public void aFriendRequestAcceptedReachesBothUsersLists() throws Exception {
        FIZZSDK.addRelationshipListener(mine);
        assertNull(initialize("gina"));
        FIZZManager hank = server.connectOther("hank");
        Changes his = new Changes();
        hank.addRelationshipListener(his);
        // Waits for the relationships-available callback before any change is sent.
        await(() -> mine.seen.contains("available"));

        assertNull(change(FIZZSDK.createSendFriendRequest("hank")));
        // One friend request is pushed to both users: to hank's received requests and to gina's
        // sent requests.
        await(() -> his.seen.contains(RelationshipListReceivedFriendRequests + " +gina"));
        await(() -> mine.seen.contains(RelationshipListSentFriendRequests + " +hank"));

        KeptAck<IFIZZChangeRelationshipRequest> accept = new KeptAck<>();
        hank.processChangeRelationshipRequest(hank.createAcceptFriendRequest("gina"), accept);
        assertNull(accept.await());
        // Accepting moves hank into gina's friends and removes him from her sent requests.
        await(() -> mine.seen.contains(RelationshipListFriends + " +hank"));
        await(() -> mine.seen.contains(RelationshipListSentFriendRequests + " -hank"));
        assertEquals(Collections.singletonList("hank"), FIZZSDK.getRelationshipList(RelationshipListFriends).getUsers());
        assertTrue(FIZZSDK.isUserInRelationshipList("hank", RelationshipListFriends));
        assertFalse(FIZZSDK.isUserInRelationshipList("hank", RelationshipListSentFriendRequests));
        await(() -> hank.isUserInRelationshipList("gina", RelationshipListFriends));

        // a request to a friend is stopped by the SDK's own check; one to oneself goes to the server
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists,
                FIZZSDK.createSendFriendRequest("hank").getError().getErrorCode());
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists,
                change(FIZZSDK.createSendFriendRequest("hank")).getErrorCode());
        // A request to oneself is refused by the server with operation-not-allowed.
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeOperationNotAllowed,
                change(FIZZSDK.createSendFriendRequest("gina")).getErrorCode());
        // An empty user id is refused with invalid parameters.
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams,
                change(FIZZSDK.createSendFriendRequest("")).getErrorCode());
    }

    @Test
    public void eachCommandChangesItsList() throws Exception {
        FIZZSDK.addRelationshipListener(mine);
        assertNull(initialize("ivy"));
        FIZZManager jack = server.connectOther("jack");

        assertNull(change(FIZZSDK.createSendFriendRequest("jack")));
        await(() -> FIZZSDK.isUserInRelationshipList("jack", RelationshipListSentFriendRequests));
        // Cancelling removes jack from the sent requests. A second cancel then finds no request
        // and returns relationship-not-found.
        assertNull(change(FIZZSDK.createCancelFriendRequest("jack")));
        await(() -> mine.seen.contains(RelationshipListSentFriendRequests + " -jack"));
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorRelationshipNotFound,
                change(FIZZSDK.createCancelFriendRequest("jack")).getErrorCode());

        KeptAck<IFIZZChangeRelationshipRequest> jacks = new KeptAck<>();
        jack.processChangeRelationshipRequest(jack.createSendFriendRequest("ivy"), jacks);
        assertNull(jacks.await());
        await(() -> FIZZSDK.isUserInRelationshipList("jack", RelationshipListReceivedFriendRequests));
        // Rejecting jack's request also clears ivy from jack's own sent requests.
        assertNull(change(FIZZSDK.createRejectFriendRequest("jack")));
        await(() -> mine.seen.contains(RelationshipListReceivedFriendRequests + " -jack"));
        await(() -> !jack.isUserInRelationshipList("ivy", RelationshipListSentFriendRequests));

        // A fresh KeptAck is used for jack's second friend request.
        jacks = new KeptAck<>();
        jack.processChangeRelationshipRequest(jack.createSendFriendRequest("ivy"), jacks);
        assertNull(jacks.await());
        await(() -> FIZZSDK.isUserInRelationshipList("jack", RelationshipListReceivedFriendRequests));
        assertNull(change(FIZZSDK.createAcceptFriendRequest("jack")));
        await(() -> FIZZSDK.isUserInRelationshipList("jack", RelationshipListFriends));
        assertNull(change(FIZZSDK.createAddFavouriteFriendRequest("jack")));
        await(() -> FIZZSDK.isUserInRelationshipList("jack", RelationshipListFavFriends));
        // The favourite removal, unfollow and unfriend are not awaited one by one; the final loop
        // checks that each list is empty of jack.
        assertNull(change(FIZZSDK.createRemoveFavouriteFriendRequest("jack")));
        assertNull(change(FIZZSDK.createFollowUserRequest("jack")));
        await(() -> jack.isUserInRelationshipList("ivy", RelationshipListFollowers));
        assertNull(change(FIZZSDK.createUnFollowUserRequest("jack")));
        assertNull(change(FIZZSDK.createUnFriendUserRequest("jack")));
        assertNull(change(FIZZSDK.createBlockUserRequest("jack")));
        await(() -> FIZZSDK.isUserInRelationshipList("jack", RelationshipListBlocked));
        // Blocking an already blocked user returns relationship-already-exists.
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists,
                change(FIZZSDK.createBlockUserRequest("jack")).getErrorCode());
        assertNull(change(FIZZSDK.createUnBlockUserRequest("jack")));

        await(() -> !FIZZSDK.isUserInRelationshipList("jack", RelationshipListBlocked));
        // Jack must end up in none of the friends, favourite-friends or following lists, and the
        // unfollow must have been pushed as a removal.
        for (FIZZDefines.FIZZRelationshipListType list : new FIZZDefines.FIZZRelationshipListType[] {
                RelationshipListFriends, RelationshipListFavFriends, RelationshipListFollowing}) {
            await(() -> !FIZZSDK.isUserInRelationshipList("jack", list));
        }
        await(() -> mine.seen.contains(RelationshipListFollowing + " -jack"));
    }
}
