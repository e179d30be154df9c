package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.models.topic.IFIZZItem;
import com.syravel.sdk.core.models.topic.IFIZZSticker;
import com.syravel.sdk.core.models.topic.IFIZZStickerPackItem;
import com.syravel.sdk.core.models.topic.IFIZZTopicItem;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Topics and sticker packs fetched while signing in (their details over HTTPS) and browsed after.
 * The stand-in serves HTTPS from this JVM with the JDK's TLS, which can not start while Robolectric
 * puts Conscrypt first among the security providers, so Conscrypt is off here. The otherwise unused
 * instrumented package gives the class a sandbox of its own, so OkHttp and TLS set themselves up
 * here, after the trust store is set, not in another test class.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = "com.syravel.sdk.core.sdkinterface.topicstest")
public class FIZZSDKTopicsTest {
    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    @After
    public void signOut() {
        FIZZSDK.disconnect();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    public void stickerPacksStickersAndTopicItemsCanBeBrowsed() throws Exception {
        server.server.loadTopics(Paths.get("stubs/server/topics-sample.json"));
        System.setProperty("javax.net.ssl.trustStore", server.server.trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        assertNull(initialize("olga"));

        List<IFIZZStickerPackItem> packs = FIZZSDK.getStickerPacks();
        assertEquals(1, packs.size());
        assertEquals("Smileys", packs.get(0).getName());
        assertEquals(2, packs.get(0).getStickerCount());
        KeptAck<List<IFIZZSticker>> stickers = new KeptAck<>();
        FIZZSDK.fetchStickers(((IFIZZItem) packs.get(0)).getItemId(), stickers);
        assertNull(stickers.await());
        assertEquals(2, stickers.result.size());
        assertEquals("Wink", FIZZSDK.getSticker("wink").getName());
        assertNull(FIZZSDK.getSticker("frown"));

        assertEquals("[Stickers, News]", FIZZSDK.getTopicTitles().toString());
        List<IFIZZTopicItem> news = FIZZSDK.getItemsForTopic("News");
        assertEquals("Welcome", news.get(0).getTitles().get("en"));
        assertEquals("{\"color\":\"blue\"}", news.get(0).getCustomData());
    }
}
