package com.syravel.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import chatserver.StandInChatServer;

import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.managers.FIZZUserManager;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.sdkinterface.FIZZSDK;
import com.syravel.sdk.core.sdkinterface.FIZZSDKConfig;
import com.syravel.sdk.platform.FIZZContextPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in chat server on a free loopback port and points the SDK's test environment
 * at it; signs users in and waits for the SDK's callbacks while the main looper runs.
 */
public class StandInServerRule extends ExternalResource {
    public StandInChatServer server;
    private static boolean sInitialized;
    private final List<FIZZManager> mOthers = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = StandInChatServer.start(0);
        System.setProperty("fizz.server.url", server.url());
    }

    @Override
    protected void after() {
        if (sInitialized) {
            FIZZSDK.disconnect();
        }
        for (FIZZManager other : mOthers) {
            other.disconnect();
        }
        server.stop();
    }

    public static FIZZSDKConfig config(String token) {
        return FIZZSDKConfig.createWithEnvironment(token, "demo-game", FIZZDefines.FIZZSDKEnvironment.FIZZSDKTestEnvironment);
    }

    public static FIZZContextPlatform context() {
        return FIZZContextPlatform.create(RuntimeEnvironment.getApplication());
    }

    /**
     * Initializes the SDK as the user the token names and returns the ack's error (null: connected).
     */
    public static IFIZZError initialize(String token) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        sInitialized = true;
        FIZZSDK.initialize(context(), config(token), error -> result.set(error != null ? error : "ok"));
        await(() -> result.get() != null);
        return result.get() instanceof IFIZZError ? (IFIZZError) result.get() : null;
    }

    /**
     * Signs a second user in, on a manager of its own.
     */
    public FIZZManager connectOther(String token) throws Exception {
        FIZZManager other = FIZZUserManager.getInstance().createFizzManagerForUser();
        mOthers.add(other);
        AtomicReference<Object> result = new AtomicReference<>();
        other.initialize(context(), config(token), error -> result.set(error != null ? error : "ok"));
        await(() -> result.get() != null);
        if (result.get() != "ok") {
            throw new AssertionError("not connected: " + result.get());
        }
        return other;
    }

    /**
     * Runs the main looper until the condition holds, failing after 20 s.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until the value equals the expected one, failing with the last value
     * after 20 s.
     */
    public static void awaitEquals(Object expected, Callable<?> actual) throws Exception {
        AtomicReference<Object> last = new AtomicReference<>();
        try {
            await(() -> {
                last.set(actual.call());
                return Objects.equals(expected, last.get());
            });
        } catch (AssertionError timedOut) {
            throw new AssertionError("expected " + expected + " but was " + last.get());
        }
    }
}
