/*
 * Starts one local backend lazily, keeps it in a static field for every later start() call, and
 * points RetrofitClient at it each time; waitFor polls a condition while draining Robolectric's
 * main looper so that callbacks posted there can run.
 */
package com.gartevan.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartevan.driver.network.RetrofitClient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper: one backend replacement on 127.0.0.1 for the whole run, with the app pointed at
 * it. Call start() in @Before, after Robolectric has made the application (whose onCreate sets
 * the real base URL), and before the first request: RetrofitClient keeps the first service built.
 */
public final class TestServer {

    private static final long WAIT_MS = 10000;
    /**
     * Never reset here, so every start() after the first returns the same instance.
     */
    private static BackendServer server;

    private TestServer() {
    }

    public static BackendServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, which baseUrl() then reports.
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Runs on every call, not only the first, because each test's application onCreate sets
        // the real base URL again.
        RetrofitClient.setBaseUrl(server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within " + WAIT_MS + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to finish work before the next
                // drain.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
