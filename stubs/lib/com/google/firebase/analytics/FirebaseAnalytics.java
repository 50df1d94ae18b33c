package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (the analytics service is not rebuilt): one instance per
 * process that keeps every logged event, so a test can read them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Event> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /**
     * The events logged so far, oldest first (not part of the real API).
     */
    public List<Event> getLoggedEvents() {
        return loggedEvents;
    }

    /**
     * One logged event: its name and a copy of its parameters.
     */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
