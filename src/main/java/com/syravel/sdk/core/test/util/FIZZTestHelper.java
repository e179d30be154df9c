/*
 * Holds test settings in one instance that is created when the class loads: the mock type, item
 * count and payload, plus an in-memory cache of response strings keyed by FIZZUtil.generateMD5 of
 * a URL. The setters change that shared state, and getMockedTopicItemResponse reads it to pick
 * which FIZZMockGeneratorTopicItem call builds a fake topic-item reply. The sticker and service
 * replies are fixed strings.
 */
package com.syravel.sdk.core.test.util;

import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.test.mock.generator.topicitem.FIZZMockGeneratorTopicItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FIZZTestHelper {
    /**
     * Set in the static initializer, so getInstance never returns null and every caller shares the
     * same settings and cache.
     */
    private static FIZZTestHelper sInstance;

    static {
        sInstance = new FIZZTestHelper();
    }

    /**
     * Defaults to 5. It is passed to every generator except the valid-items one used by
     * TopicItemValid and the default case.
     */
    private int mPayload = 5;
    /**
     * Defaults to 10 and is passed to every generator call in getMockedTopicItemResponse.
     */
    private int mTotalMockItems = 10;
    /**
     * Starts at NoMocking, so isMockingEnabled stays false until setMockType is called with
     * another value.
     */
    private FIZZSDKEnums.FIZZMockType mMockType = FIZZSDKEnums.FIZZMockType.NoMocking;
    /**
     * A concurrent map, so executor tasks on other threads can read and write it. Keys are URL
     * hashes rather than the URLs themselves.
     */
    private Map<String, String> mCacheMap = new ConcurrentHashMap<>();

    public static FIZZTestHelper getInstance() {
        return sInstance;
    }

    /**
     * Always false, whatever saveDataForUrl has stored.
     */
    public boolean isCacheEnabled() {
        return false;
    }

    public String getDataFromUrl(String url) {
        // The URL is hashed the same way as in saveDataForUrl, so the identical URL string finds
        // the saved data. The result is null when nothing was saved for that hash.
        String paramsHash = FIZZUtil.generateMD5(url);
        return mCacheMap.get(paramsHash);
    }

    public void saveDataForUrl(String url, String data) {
        String paramsHash = FIZZUtil.generateMD5(url);
        // A second save for the same URL replaces the earlier data. ConcurrentHashMap throws
        // NullPointerException if data is null.
        mCacheMap.put(paramsHash, data);
    }

    public boolean isMockingBuild() {
        // Always false and independent of mMockType; isMockingEnabled is the check that follows
        // setMockType.
        return false;
    }

    public boolean isMockingEnabled() {
        // True for every mock type except NoMocking. FIZZMockHttpService uses it to decide whether
        // sticker-pack fetches get the stored reply.
        return mMockType != FIZZSDKEnums.FIZZMockType.NoMocking;
    }

    /**
     * The new type is used from the next getMockedTopicItemResponse call onward, for every caller
     * of the shared instance.
     */
    public void setMockType(FIZZSDKEnums.FIZZMockType mockType) {
        this.mMockType = mockType;
    }

    public void setTotalMockItems(int totalMockItems) {
        this.mTotalMockItems = totalMockItems;
    }

    /**
     * Only the invalid-date, platform, version, update, delete and new-item generators receive
     * this value.
     */
    public void setPayload(int payload) {
        this.mPayload = payload;
    }

    /**
     * Each call builds a fresh reply from the current type, count and payload. For example, with
     * the default settings and TopicItemUpdateItems, it calls getUpdatedMockItems(topicId, 10, 5,
     * serverTimeStamp).
     */
    public String getMockedTopicItemResponse(final long serverTimeStamp, final String topicId) {
        String mockedResponse;
        switch (mMockType) {
            case TopicItemValid:{
                mockedResponse = FIZZMockGeneratorTopicItem.getValidMockItems(topicId, mTotalMockItems, serverTimeStamp);
                break;
            }
            case TopicItemInvalidStartDate:{
                mockedResponse = FIZZMockGeneratorTopicItem.getTopicItemInvalidStartDate(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemInvalidEndDate:{
                mockedResponse = FIZZMockGeneratorTopicItem.getTopicItemInvalidEndDate(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemInvalidStartEndDate:{
                mockedResponse = FIZZMockGeneratorTopicItem.getTopicItemInvalidStartEndDate(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemPlatformDisabled:{
                mockedResponse = FIZZMockGeneratorTopicItem.getTopicItemPlatformDisabled(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemPlatformKeyNotFound:{
                mockedResponse = FIZZMockGeneratorTopicItem.getTopicItemPlatformKeyNotFound(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemHigherMinVersion:{
                mockedResponse = FIZZMockGeneratorTopicItem.getTopicItemHigherMinVersion(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemLesserMaxVersion:{
                mockedResponse = FIZZMockGeneratorTopicItem.getTopicItemLesserMaxVersion(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemUpdateItems:{
                mockedResponse = FIZZMockGeneratorTopicItem.getUpdatedMockItems(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemDeleteItems:{
                mockedResponse = FIZZMockGeneratorTopicItem.getDeletedMockItems(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            case TopicItemNewItems:{
                mockedResponse = FIZZMockGeneratorTopicItem.getNewMockItems(topicId, mTotalMockItems, mPayload,serverTimeStamp);
                break;
            }
            // NoMocking and any type without its own case fall back to the valid-items reply. This
            // means user-topic fetches through FIZZMockHttpService still get data while mocking is
            // off.
            default:{
                mockedResponse = FIZZMockGeneratorTopicItem.getValidMockItems(topicId, mTotalMockItems, serverTimeStamp);
                break;
            }
        }
        return mockedResponse;
    }

    //region dumped responses

    public String getDumpedStickerResponse(){
        // A fixed sticker topic with six items, each with sort order, start and end values and
        // item info. FIZZMockHttpService returns it for sticker-pack fetches while mocking is off.
        return "{\"id\":\"StickerTopic1\",\"type\":2,\"isPublic\":false,\"title\":\"DemoStickerPack\",\"items\":[{\"id\":\"322b4adf-bac1-4371-8bd6-6b47ce352c6a\",\"sort_order\":1,\"start_at\":1000,\"end_at\":42532500000000,\"itemInfo\":{\"HD\":[\"https://cdn-test.example/assets/2/fc10633238abf87a071a81c3dc64b4c9b492559d.png\"],\"SD\":[\"https://cdn-test.example/assets/2/0c4f3fba253dcef8273d7473d18d901596755ced.png\"],\"hdZip\":\"https://cdn-test.example/assets/2/8d776e650c9860e5f9c2c71250f779ab4f561c78.zip\",\"sdZip\":\"https://cdn-test.example/assets/2/2d2712a95d8f356f2efea23e3df30d7bd7ef3c88.zip\",\"stickers_url\":\"https://cdn-test.example/assets/2/7b0ec8c3d0dc55b32e94e81981fecb222194dd72.json\",\"sticker_count\":18,\"name\":\"Bear\",\"description\":\"\"}},{\"id\":\"d12db9e4-8025-4609-b561-780804675d6a\",\"sort_order\":2,\"start_at\":1000,\"end_at\":42532500000000,\"itemInfo\":{\"HD\":[\"https://cdn-test.example/assets/2/33b491da2ead15214b6d7716df769f603757b9d9.png\"],\"SD\":[\"https://cdn-test.example/assets/2/f3033ab8aca0ceea5ddeba4ebd8899eb74dd558e.png\"],\"hdZip\":\"https://cdn-test.example/assets/2/b19318921c757074cf710dd044cbcd1cb9d37e54.zip\",\"sdZip\":\"https://cdn-test.example/assets/2/87d2dda5ea8478441b3b218a8912b285ff59f218.zip\",\"stickers_url\":\"https://cdn-test.example/assets/2/88b7da7bb7c8f807b833cb23c0ca7900a42ac2c7.json\",\"sticker_count\":14,\"name\":\"Chicken\",\"description\":\"\"}},{\"id\":\"634e0bab-d4e7-42af-b5b6-36d4eb4dfa98\",\"sort_order\":3,\"start_at\":1000,\"end_at\":42532500000000,\"itemInfo\":{\"HD\":[\"https://cdn-test.example/assets/2/9ac6dbd8e0f21a0f333685cb6b9a9cf108a45539.png\"],\"SD\":[\"https://cdn-test.example/assets/2/a14cdbf50a94fed2a49e3b09df04c631939dc16e.png\"],\"hdZip\":\"https://cdn-test.example/assets/2/3a5ae25fd8420d562ba7414782e26e0889440ebe.zip\",\"sdZip\":\"https://cdn-test.example/assets/2/302be18457d90b12cdbbb8c674998722637860b8.zip\",\"stickers_url\":\"https://cdn-test.example/assets/2/11bd9c4529c342b8e4139ef0ed1830daaf83cc01.json\",\"sticker_count\":19,\"name\":\"Girl\",\"description\":\"\"}},{\"id\":\"18a970a2-f386-4346-bbe5-d54be8655f53\",\"sort_order\":4,\"start_at\":1000,\"end_at\":42532500000000,\"itemInfo\":{\"HD\":[\"https://cdn-test.example/assets/2/9351138f970f5d0d9b173f040bdd773137d6a6bc.png\"],\"SD\":[\"https://cdn-test.example/assets/2/d8fd9e5fcad22aac0de69a952d6f383b061b52d1.png\"],\"hdZip\":\"https://cdn-test.example/assets/2/6168ccfd168d3dbdcf99dacdc4094ee5b75777d7.zip\",\"sdZip\":\"https://cdn-test.example/assets/2/81d80d13b0036dba96d3cc5a3da60d9d81356dd5.zip\",\"stickers_url\":\"https://cdn-test.example/assets/2/36069ac8ed45cd45c25a075f87e74f2705c351a0.json\",\"sticker_count\":15,\"name\":\"Human\",\"description\":\"\"}},{\"id\":\"97193135-1203-464f-8410-c3d9d87f22e3\",\"sort_order\":5,\"start_at\":1000,\"end_at\":42532500000000,\"itemInfo\":{\"HD\":[\"https://cdn-test.example/assets/2/ca2328b80867ee7a1abe743ef42b6944643d3f09.png\"],\"SD\":[\"https://cdn-test.example/assets/2/edda33497b5e61fe1ef719a7cf7eb1e554128809.png\"],\"hdZip\":\"https://cdn-test.example/assets/2/f5c15df5d8b550ba5e4636b94e6d58277364ac18.zip\",\"sdZip\":\"https://cdn-test.example/assets/2/7518e06e80f52c25f3fd3a4d52eeabcac455efa3.zip\",\"stickers_url\":\"https://cdn-test.example/assets/2/d705354310cdadcfdce89483e1791ffb67a94096.json\",\"sticker_count\":18,\"name\":\"Meek\",\"description\":\"\"}},{\"id\":\"c664f642-6e69-40fb-a2dc-cf169ac17012\",\"sort_order\":6,\"start_at\":1000,\"end_at\":42532500000000,\"itemInfo\":{\"HD\":[\"https://cdn-test.example/assets/2/5cadc32a9bf914517fe68cc83b811f3f3f97e80e.png\"],\"SD\":[\"https://cdn-test.example/assets/2/6d62ba8fafbf97a526ed749e1feb602ebb14786a.png\"],\"hdZip\":\"https://cdn-test.example/assets/2/5b9ae7f98b3a130b8a46e8e850863ccdc6adc39a.zip\",\"sdZip\":\"https://cdn-test.example/assets/2/29cca70c461ad6810885959ee765fcffd19d8404.zip\",\"stickers_url\":\"https://cdn-test.example/assets/2/635db848bae845add9ffcfee0d3d4f8f34e086f9.json\",\"sticker_count\":18,\"name\":\"Mushroom\",\"description\":\"\"}}]}";
    }

    public String getDumpedServiceResponse() {
        // Fixed reply with success true, state 0 and an empty warning list. FIZZMockHttpService
        // returns it for every service-availability check.
        return "{\"success\":true,\"state\":0,\"warning\":[]}";
    }

    //endregion
}
