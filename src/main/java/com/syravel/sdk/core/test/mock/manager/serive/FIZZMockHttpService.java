/*
 * Replaces selected network calls with canned replies from FIZZTestHelper. User-topic detail
 * fetches and service-availability checks never reach the parent. Sticker-pack fetches get a
 * stored reply only while mocking is off, and everything else uses the real fetch. Each canned
 * reply reaches the delegate through a task handed to FIZZExecutorService rather than inline, so
 * callers still get their callback off the calling path.
 */
package com.syravel.sdk.core.test.mock.manager.serive;

import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.server.responses.FIZZHttpResponseDelegate;
import com.syravel.sdk.core.server.services.FIZZHttpService;
import com.syravel.sdk.core.test.util.FIZZTestHelper;

public class FIZZMockHttpService extends FIZZHttpService {

    public FIZZMockHttpService(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public void fetchTopicDetails(final String url, final String topicID, final FIZZSDKEnums.FIZZTopicType topicType, final FIZZHttpResponseDelegate fizzHttpResponseDelegate) {
        if (topicType == FIZZSDKEnums.FIZZTopicType.UserTopic) {
            FIZZExecutorService.executeTask(new FIZZRunnable(){
                @Override
                public void run() {
                    // The server timestamp is read when the task runs, not when the fetch was
                    // requested, and is passed with the topic ID; the helper's current mock type
                    // decides which fake reply is built.
                    fizzHttpResponseDelegate.onHTTPResult(FIZZTestHelper.getInstance().getMockedTopicItemResponse(FIZZMockHttpService.this.getFizzManager().getServerTimestamp(),topicID));
                }
            });
        } else if (topicType == FIZZSDKEnums.FIZZTopicType.StickerPack && !FIZZTestHelper.getInstance().isMockingEnabled()) {
            FIZZExecutorService.executeTask(new FIZZRunnable(){
                @Override
                public void run() {
                    fizzHttpResponseDelegate.onHTTPResult(FIZZTestHelper.getInstance().getDumpedStickerResponse());
                }
            });
        } else {
            super.fetchTopicDetails(url, topicID, topicType, fizzHttpResponseDelegate);
        }
    }

    @Override
    public void isServiceAvailable(final String url, String appId, String appKey, final FIZZHttpResponseDelegate fizzHttpResponseDelegate) {
        // url, appId and appKey are ignored, and every call gets the same stored reply.
        FIZZExecutorService.executeTask(new FIZZRunnable(){
            @Override
            public void run() {
                fizzHttpResponseDelegate.onHTTPResult(FIZZTestHelper.getInstance().getDumpedServiceResponse());
            }
        });
    }
}
