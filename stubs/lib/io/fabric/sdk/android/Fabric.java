package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric (crash reporting set-up), which no registry here serves: it only keeps the
 * kits it is started with.
 */
public class Fabric {
    private static Crashlytics[] kits;

    public static void with(Context context, Crashlytics... kits) {
        Fabric.kits = kits;
    }
}
