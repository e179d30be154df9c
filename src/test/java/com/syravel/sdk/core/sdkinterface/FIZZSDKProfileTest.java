/*
 * Tests of the own-profile update and the profile fetch on FIZZSDK. A profile listener turns each
 * callback into one string such as "nick Dana D". It is added before dana signs in for each test
 * and removed after the disconnect. The updates and the fetch go through KeptAck, whose `await`
 * returns the ack's error. Results are then checked in the recorded strings and through the SDK's
 * getters, which the tests poll because pushes can follow the ack.
 */
package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.awaitEquals;
import static com.syravel.sdk.StandInServerRule.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.requests.fetchuserprofiles.IFIZZFetchUserProfilesRequest;
import com.syravel.sdk.core.requests.updateprofile.IFIZZUpdateProfileRequest;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Updating the own profile and fetching other users' profiles.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZSDKProfileTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /**
     * JUnit creates a new instance of the class for each test, so each test starts with its own
     * empty list. It is copy-on-write because `await` reads it while callbacks are appending.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final IFIZZProfileListener listener = new IFIZZProfileListener() {
        public void onUpdateProfile(IFIZZUserProfile p) { events.add("update " + p.getUserId() + " " + p.getUserNick()); }
        public void onProfilesFetched(List<IFIZZUserProfile> ps) {
            for (IFIZZUserProfile p : ps) events.add("fetched " + p.getUserId() + " " + p.getUserNick());
        }
        public void onProfileNickUpdate(String nick) { events.add("nick " + nick); }
        public void onProfileMoodUpdate(String mood) { events.add("mood " + mood); }
        public void onProfileAvatarUpdate(IFIZZAvatarInfo a) { events.add("avatar " + a.getAvatarUrl()); }
    };

    @Before
    public void signIn() throws Exception {
        FIZZSDK.addProfileListener(listener);
        assertNull(initialize("dana"));
    }

    @After
    public void signOut() {
        FIZZSDK.removeProfileListener(listener);
        FIZZSDK.disconnect();
    }

    /**
     * Sends one update and fails the test unless the ack carries no error.
     */
    private static void update(IFIZZUpdateProfileRequest request) throws Exception {
        KeptAck<IFIZZUpdateProfileRequest> ack = new KeptAck<>();
        FIZZSDK.processUpdateProfileRequest(request, ack);
        assertNull(ack.await());
    }

    @Test
    public void nickMoodAndAvatarUpdatesReachTheListener() throws Exception {
        update(FIZZSDK.createUpdateProfileNickRequest("Dana D"));
        update(FIZZSDK.createUpdateProfileMoodRequest("happy"));
        // Picks the second avatar of the list, which needs at least two avatars.
        IFIZZAvatarInfo avatar = FIZZSDK.getAvatarList().get(1);
        update(FIZZSDK.createUpdateProfileAvatarRequest(avatar));

        await(() -> events.contains("avatar " + avatar.getAvatarUrl()) && FIZZSDK.getMyProfile().getAvatar() != null);
        // `containsAll` ignores order, so the nick, mood and profile-update pushes can arrive in
        // any sequence.
        await(() -> events.containsAll(Arrays.asList("nick Dana D", "mood happy", "update dana Dana D")));
        awaitEquals("Dana D", FIZZSDK::getUserNick);
        awaitEquals("happy", FIZZSDK::getUserMood);
        awaitEquals(avatar.getAvatarUrl(), () -> FIZZSDK.getMyProfile().getAvatar().getAvatarUrl());
    }

    @Test
    public void fetchedProfilesArriveByPushAndAreKept() throws Exception {
        server.connectOther("frank");
        // Clears whatever was recorded up to this point, so only the fetch's pushes are checked.
        events.clear();
        // Includes an id that has no connected user. The ack is still expected to carry no error.
        IFIZZFetchUserProfilesRequest request = FIZZSDK.createFetchUserProfilesRequest(Arrays.asList("frank", "nobody-yet"));
        KeptAck<IFIZZFetchUserProfilesRequest> ack = new KeptAck<>();
        FIZZSDK.processFetchUserProfilesRequest(request, ack);

        assertNull(ack.await());
        await(() -> events.contains("fetched frank frank"));
        // The fetched profile must also be kept by the SDK and returned by `getProfile`.
        awaitEquals("frank", () -> FIZZSDK.getProfile("frank").getUserNick());
    }

    @Test
    public void anEmptyNickOrNoIdsIsRefusedBeforeTheServer() throws Exception {
        KeptAck<IFIZZUpdateProfileRequest> ack = new KeptAck<>();
        // An empty nick is refused through the ack with invalid parameters.
        FIZZSDK.processUpdateProfileRequest(FIZZSDK.createUpdateProfileNickRequest(""), ack);
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, ack.await().getErrorCode());

        KeptAck<IFIZZFetchUserProfilesRequest> fetch = new KeptAck<>();
        // A list holding a single empty id is refused in the same way.
        FIZZSDK.processFetchUserProfilesRequest(FIZZSDK.createFetchUserProfilesRequest(Arrays.asList("")), fetch);
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, fetch.await().getErrorCode());
    }
}
