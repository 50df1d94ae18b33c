package com.drariza.fantasy;

import android.content.Context;

import b.a.a.a.c_2;

import com.bumptech.glide.f.e_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.i;

/**
 * Application configuration
 */
public class Application extends android.app.Application {

    /**
     * Set in onCreate and null before then. Static helpers such as AppPreferences must not be used
     * earlier.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Create Glide options with one image as placeholder.
     *
     * @param resource: Placeholder id
     * @return: Options for Glide tool
     */
    public static e_2 createCroppedImageOptions(int resource) {
        // Same chain as createImageOptions plus the extra h() call. The same resource id goes to
        // both a and b.
        return new e_2()
                .f()
                .a(resource)
                .b(resource)
                .h()
                .a(g_2.HIGH)
                .b(i.a);
    }

    /**
     * Create Glide options with one image as placeholder.
     *
     * @param resource: Placeholder id
     * @return: Options for Glide tool
     */
    public static e_2 createImageOptions(int resource) {
        return new e_2()
                .f()
                .a(resource)
                .b(resource)
                .a(g_2.HIGH)
                .b(i.a);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        android.support.d.a_2.a(this);
        c_2.a(this, new com.crashlytics.android.a_2());
        // Assigned after the other startup calls, so those calls cannot rely on getAppContext().
        appContext=getApplicationContext();
    }
}
