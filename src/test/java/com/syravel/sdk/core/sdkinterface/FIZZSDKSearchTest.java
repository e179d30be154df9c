/*
 * Runs user and room searches through FIZZSDK page by page. page sends the first page with
 * processSearchRequest or a later one with searchNextPage and waits on a KeptAck. Meanwhile the
 * instance listener appends a line to pages for each reported page. The same request object is
 * passed back each time and carries its paging state and accumulated results. After each test the
 * listener is removed and the session closed, so the next test signs in fresh.
 */
package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.awaitEquals;
import static com.syravel.sdk.StandInServerRule.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.models.room.FIZZSearchedRoomImpl;
import com.syravel.sdk.core.models.room.IFIZZSearchedRoom;
import com.syravel.sdk.core.requests.createroom.IFIZZCreateRoomRequest;
import com.syravel.sdk.core.requests.search.IFIZZRoomSearchResult;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.search.IFIZZUserSearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching users and rooms page by page; the search listener sees each page.
 */
@RunWith(RobolectricTestRunner.class)
public class FIZZSDKSearchTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /**
     * Holds one entry per listener call, as "users [ids]" or "rooms [names]". It is a
     * copy-on-write list because callbacks and the test's reads may run on different threads.
     */
    private final List<String> pages = new CopyOnWriteArrayList<>();
    private final IFIZZSearchListener listener = new IFIZZSearchListener() {
        public void onSearchUserResult(IFIZZUserSearchResult result, IFIZZSearchRequest request) {
            List<String> ids = new ArrayList<>();
            for (IFIZZUserProfile p : result.getResult()) ids.add(p.getUserId());
            pages.add("users " + ids);
        }
        public void onSearchRoomResult(IFIZZRoomSearchResult result, IFIZZSearchRequest request) {
            List<String> names = new ArrayList<>();
            for (IFIZZSearchedRoom r : result.getResult()) names.add(((FIZZSearchedRoomImpl) r).getName());
            pages.add("rooms " + names);
        }
    };

    @After
    public void signOut() {
        FIZZSDK.removeSearchListener(listener);
        FIZZSDK.disconnect();
    }

    /**
     * Fails on an error and returns the request the ack delivered; next chooses between the first
     * page and the following one.
     */
    private static IFIZZSearchRequest page(IFIZZSearchRequest request, boolean next) throws Exception {
        KeptAck<IFIZZSearchRequest> ack = new KeptAck<>();
        if (next) {
            FIZZSDK.searchNextPage(request, ack);
        } else {
            FIZZSDK.processSearchRequest(request, ack);
        }
        assertNull(ack.await());
        return ack.result;
    }

    @Test
    public void usersAreFoundOnePageAtATime() throws Exception {
        // Two users whose ids contain kim; the upper-case keyword still finds them.
        server.connectOther("kim1");
        server.connectOther("kim2");
        FIZZSDK.addSearchListener(listener);
        assertNull(initialize("lena"));

        // Page size 1, so the two users need two pages.
        IFIZZSearchRequest request = FIZZSDK.createSearchRequest("KIM", FIZZDefines.FIZZSearchType.SearchTypeUser, 1);
        // The ack hands back the very request object, updated in place.
        assertSame(request, page(request, false));
        assertTrue(request.isNextPageAvailable());
        page(request, true);
        assertFalse(request.isNextPageAvailable());

        await(() -> pages.size() == 2);
        // each page adds to the request's results
        assertEquals("[users [kim1], users [kim1, kim2]]", pages.toString());
        awaitEquals("kim2", () -> FIZZSDK.getProfile("kim2").getUserNick());
    }

    @Test
    public void roomsAreFoundOnePageAtATime() throws Exception {
        FIZZSDK.addSearchListener(listener);
        assertNull(initialize("mona"));
        // Two of the three names contain harbor; Hill must not match.
        for (String name : new String[] {"Harbor North", "Harbor South", "Hill"}) {
            KeptAck<IFIZZCreateRoomRequest> ack = new KeptAck<>();
            FIZZSDK.processChatRoomCreationRequest(FIZZSDK.createChatRoomCreationRequest(name,
                    FIZZDefines.FIZZRoomPrivacySetting.RoomSettingPublic, new ArrayList<>(), "", null, 10), ack);
            assertNull(ack.await());
        }

        // Page size 1 with two matches, so the third call asks past the last page.
        IFIZZSearchRequest request = FIZZSDK.createSearchRequest("harbor", FIZZDefines.FIZZSearchType.SearchTypeRoom, 1);
        page(request, false);
        page(request, true);
        page(request, true);

        await(() -> pages.size() == 3);
        // past the last page, the results are reported again
        assertEquals("[rooms [Harbor North], rooms [Harbor North, Harbor South], rooms [Harbor North, Harbor South]]", pages.toString());
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        assertNull(initialize("nina"));
        // The empty keyword is caught at creation, and processing the request anyway reports the
        // same code through the ack.
        IFIZZSearchRequest request = FIZZSDK.createSearchRequest("", FIZZDefines.FIZZSearchType.SearchTypeUser);
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, request.getError().getErrorCode());

        KeptAck<IFIZZSearchRequest> ack = new KeptAck<>();
        FIZZSDK.processSearchRequest(request, ack);
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, ack.await().getErrorCode());
    }
}
