/*
 * Shared helpers for tests that reach the network. start resets ButterKnife's click flag and
 * launches BackendStandIn once per JVM. idleUntil pumps the main looper while polling a condition,
 * and idleNetwork waits for OkHttp's dispatcher to drain before a final idle.
 */
package com.garvalor.hdvideostatus;

import android.os.Looper;

import backend.BackendStandIn;
import butterknife.internal.DebouncingOnClickListener;
import com.garvalor.hdvideostatus.api.ApiClient;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in on the port the build reserved (backend.port), where ApiClient's
 * setting points, and waits for its answers on the main looper. Every test that starts a screen
 * calls start() first and idleNetwork() last, so that no answer reaches a later test's looper.
 */
public final class TestBackend {

    /**
     * Static, so it persists across tests loaded by the same class loader; start is synchronized
     * around it.
     */
    private static boolean started;

    public static synchronized void start() throws Exception {
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ends
        // before the looper runs it would leave every later test's clicks ignored.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so null stands for the instance.
        clicks.setBoolean(null, true);
        // The reset above runs on every call; only the server start is skipped.
        if (started) return;
        try {
            BackendStandIn.start(Integer.getInteger("backend.port"));
        } catch (BindException alreadyRunning) {
            // Started by an earlier test sandbox in this JVM.
        }
        started = true;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            // The sleep gives OkHttp's threads time to deliver replies. The deadline is checked
            // only after each condition test, so the wait can exceed 10 s by one poll.
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until no retrofit call is left and their answers have been handled. */
    public static void idleNetwork() throws InterruptedException {
        // The cast holds only if ApiClient builds Retrofit on an OkHttpClient.
        OkHttpClient http = (OkHttpClient) ApiClient.getRetrofit().callFactory();
        idleUntil(() -> http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() == 0);
        // One more idle runs callbacks posted by calls that finished after the last poll.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
