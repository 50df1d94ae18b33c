package com.drariza.fantasy;

import android.content.Context;
import android.support.multidex.MultiDex;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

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
    public static RequestOptions createCroppedImageOptions(int resource) {
        // Same chain as createImageOptions plus the extra circleCrop() call. The same resource id goes to
        // both placeholder and error.
        return new RequestOptions()
                .fitCenter()
                .placeholder(resource)
                .error(resource)
                .circleCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Create Glide options with one image as placeholder.
     *
     * @param resource: Placeholder id
     * @return: Options for Glide tool
     */
    public static RequestOptions createImageOptions(int resource) {
        return new RequestOptions()
                .fitCenter()
                .placeholder(resource)
                .error(resource)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        Fabric.with(this, new Crashlytics());
        // Assigned after the other startup calls, so those calls cannot rely on getAppContext().
        appContext=getApplicationContext();
    }

    public static RequestOptions avatarOptions(int resource) {
        return createCroppedImageOptions(resource);
    }

    public static RequestOptions getAvatarOptions(int resource) {
        return createCroppedImageOptions(resource);
    }

    public static RequestOptions getImageOptions(int resource) {
        return createImageOptions(resource);
    }

    public static RequestOptions getPlaceholderOptions(int resource) {
        return createImageOptions(resource);
    }
}
