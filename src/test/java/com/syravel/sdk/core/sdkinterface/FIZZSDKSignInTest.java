package com.syravel.sdk.core.sdkinterface;

import static com.syravel.sdk.StandInServerRule.await;
import static com.syravel.sdk.StandInServerRule.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.engine.unity.bridge.FIZZUnityBridge;
import com.syravel.sdk.platform.FIZZContextPlatform;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Getting a user token from the server-to-server endpoints, and signing in through the login and
 * register web views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FIZZSDKSignInTest.PostedWebView.class)
public class FIZZSDKSignInTest {
    /** Keeps what the SDK posts to a WebView, since Robolectric loads no pages. */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        /**
         * Both stay null until the SDK calls postUrl on this WebView, so submitForm only works
         * after the SDK has posted.
         */
        String url;
        String body;

        /**
         * Replaces postUrl outright: nothing is loaded, and the posted bytes are only kept,
         * decoded as UTF-8.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            this.body = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @ClassRule
    public static StandInServerRule server = new StandInServerRule();

    /**
     * A copy-on-write list lets the callbacks append while the test thread polls it through await.
     */
    private final List<String> iam = new CopyOnWriteArrayList<>();
    /**
     * Each callback appends one line, so a test can check both which callbacks came and their
     * order, e.g. "register cancel" then "login cancel".
     */
    private final IFIZZIAMListener listener = new IFIZZIAMListener() {
        public void onLoginSuccess(String token) { iam.add("login " + token); }
        public void onLoginCancel() { iam.add("login cancel"); }
        public void onRegisterSuccess(String token) { iam.add("register " + token); }
        public void onRegisterCancel() { iam.add("register cancel"); }
    };

    /**
     * JUnit makes a new instance per test, so each test registers its own listener; removing it
     * and disconnecting keeps one test's sign-in from reaching the next.
     */
    @After
    public void signOut() {
        FIZZSDK.removeIAMListener(listener);
        FIZZSDK.disconnect();
    }

    /**
     * Blocks until the callback runs and returns {config, error}; the array itself is never null,
     * so await ends even when both slots are null.
     */
    private static Object[] createOrFindUser(String secret, String gameId, String user) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        FIZZSDKConfig.createOrFindUser(secret, gameId, user, FIZZDefines.FIZZSDKEnvironment.FIZZSDKTestEnvironment,
                (config, error) -> result.set(new Object[] {config, error}));
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aTokenFromTheServerSignsItsUserIn() throws Exception {
        server.server.registerApp("demo-game", "s3cret");
        Object[] found = createOrFindUser("s3cret", "demo-game", "tina");
        FIZZSDKConfig config = (FIZZSDKConfig) found[0];
        assertNull(found[1]);
        // The token must differ from the user id, so a config carrying the raw user id fails here.
        assertNotEquals("tina", config.getToken());

        AtomicReference<Object> init = new AtomicReference<>();
        // init gets "ok" or the error object, so await stops on either outcome and the assertion
        // shows the error.
        FIZZSDK.initialize(StandInServerRule.context(), config, error -> init.set(error == null ? "ok" : error));
        await(() -> init.get() != null);
        assertEquals("ok", init.get());
        assertEquals("tina", FIZZSDK.getUserId());

        // A wrong secret for a registered game comes back as an error in slot 1 rather than as a
        // config.
        IFIZZError refused = (IFIZZError) createOrFindUser("guess", "demo-game", "tina")[1];
        assertEquals(FIZZDefines.FIZZErrorCode.ErrorCodeTokenGenerationFailed, refused.getErrorCode());
        assertEquals("Invalid app credentials", refused.getErrorMessage());
    }

    @Test
    public void unityGetsAConfigItCanInitializeWith() throws Exception {
        server.server.registerApp("unity-game", "pa55");
        FIZZUnityBridge bridge = FIZZUnityBridge.getInstance();
        AtomicReference<String[]> found = new AtomicReference<>();
        // The bridge takes the secret Base64-encoded and the environment as its getValue() value,
        // and reports errors as strings, "" meaning none.
        bridge.createOrFindUser("unity-game", "ulla", Base64.getEncoder().encodeToString("pa55".getBytes()),
                FIZZDefines.FIZZSDKEnvironment.FIZZSDKTestEnvironment.getValue(), (data, err) -> found.set(new String[] {data, err}));
        await(() -> found.get() != null);
        assertEquals("", found.get()[1]);

        AtomicReference<String> init = new AtomicReference<>();
        // The data string that createOrFindUser returned is what the bridge's initialize takes as
        // its config.
        bridge.initialize(RuntimeEnvironment.getApplication(), found.get()[0], (data, err) -> init.set(err));
        await(() -> init.get() != null);
        assertEquals("", init.get());
        assertEquals("ulla", bridge.getUserId());
    }

    /** The WebView of the dialog on screen. */
    private static WebView webView() {
        // getLatestDialog is the last dialog created; asserting isShowing catches one that has
        // already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null; a view that
     * is not a ViewGroup ends the loop at once.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** POSTs a form and returns the redirect's target, or the page when there is none. */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the Location header can be returned as the next URL
        // instead of being loaded here.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String location = c.getHeaderField("Location");
        // With no Location header the body is returned; getInputStream throws an IOException when
        // the status is an HTTP error.
        return location != null ? location : new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Loads the page the WebView was posted to and submits its form for a user, as the user would;
     * returns the URL the page then goes to.
     */
    private static String submitForm(WebView web, String user) throws Exception {
        PostedWebView posted = Shadow.extract(web);
        // Replays the SDK's own POST (URL and form body) to fetch the login or register form.
        String page = post(posted.url, posted.body);
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        Matcher callback = Pattern.compile("name=\"callback_url\" value=\"([^\"]*)\"").matcher(page);
        // The page is the assertion message, so a failed match shows the HTML.
        assertTrue(page, action.find() && callback.find());
        // The form action is a path, so the server URL is prefixed. The callback value is
        // HTML-escaped, so "&amp;" is turned back into "&" before URL-encoding, e.g.
        // "a?x=1&amp;y=2" becomes "a?x=1&y=2", sent as "a%3Fx%3D1%26y%3D2".
        return post(server.server.url() + action.group(1), "callback_url="
                + URLEncoder.encode(callback.group(1).replace("&amp;", "&"), "UTF-8") + "&user=" + user);
    }

    @Test
    public void theLoginPageSignsInAsItsUserAndBackCancels() throws Exception {
        FIZZSDK.addIAMListener(listener);
        assertNull(initialize("vic"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FIZZSDK.showLoginView(FIZZContextPlatform.create(activity), "https://game.example/done");
        WebView web = webView();
        // Shows that the login view posts to the server's login_form endpoint.
        assertEquals(server.server.url() + "/api/sdk/v4.0/login_form", ((PostedWebView) Shadow.extract(web)).url);
        String next = submitForm(web, "wendy");
        // Feeding the form's result URL to the client stands in for the page navigating there; the
        // SDK reacts to that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        await(() -> !iam.isEmpty());

        assertTrue(iam.get(0), iam.get(0).startsWith("login tok-"));
        // The connection completes separately from the login callback, so it gets its own wait
        // before the user id is read.
        await(FIZZSDK::isConnected);
        assertEquals("wendy", FIZZSDK.getUserId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        FIZZSDK.showRegisterView(FIZZContextPlatform.create(activity), null);
        web = webView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fizzsdk://back");
        await(() -> iam.size() == 2);
        FIZZSDK.showLoginView(FIZZContextPlatform.create(activity), null);
        // Cancelling the dialog itself, not the page, gives the login cancel.
        ShadowDialog.getLatestDialog().cancel();
        await(() -> iam.size() == 3);
        assertEquals("[register cancel, login cancel]", iam.subList(1, 3).toString());
    }
}
