package com.drariza.fantasy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.stub.GameServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: one game server stand-in per test JVM, the app's static caches
 * cleared between tests (Robolectric makes a new Application for each), and idling the main
 * looper until background work has landed.
 */
public final class TestSupport {
    private static GameServer server;

    /** Starts the stand-in once, clears the app's static state and stores the stand-in's address. */
    public static GameServer server() {
        if (server == null) {
            server = GameServer.start();
        }
        clearStatics(ApiClient.class);
        clearStatics(AppPreferences.class);
        AppPreferences.setBaseUrl(server.baseUrl());
        return server;
    }

    private static void clearStatics(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getType().isPrimitive()) {
                try {
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
