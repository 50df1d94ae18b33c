package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit of Fabric: the app only hands one to Fabric.with.
 */
public class Crashlytics {
}
