/*
 * Builds one shared Retrofit instance on first use and hands out service implementations from it.
 * Every request passes through a header interceptor that adds client identification and, when a
 * token is stored, a bearer Authorization header. That interceptor then records the server time
 * from the response and resets the stored login on a 401 or 403. A logging interceptor runs after
 * it, and connections are restricted to TLS 1.2 through TlsSocketFactory. applySchedulers is a
 * separate helper that runs an Observable's work on the IO scheduler and delivers its results on
 * the Android main thread.
 */
package com.drariza.fantasy.api;

import android.content.Intent;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.network.model.UserProfile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {

    /**
     * Created lazily by create and never replaced, so the base URL and client settings read in the
     * constructor stay fixed for the life of the process.
     */
    private static ApiClient instance;
    private Retrofit retrofit;
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    private ApiClient() {
        // Headers and bodies carry the auth token, so only request and response lines are logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added before the logging interceptor, so it runs first and the logged request already
        // carries these headers.
        Interceptor headerInterceptor = chain -> {
            String userAgent = String.format("fantasy;%s;%s;%s)", "1.5.2", "release", Build.VERSION.RELEASE);
            Request.Builder requestBuilder = chain.request().newBuilder().addHeader("User-Agent", userAgent);
            requestBuilder.addHeader("Platform", "Android");
            requestBuilder.addHeader("VersionName", "1.5.2");
            requestBuilder.addHeader("VersionCode", String.valueOf(49));
            requestBuilder.addHeader("BuildType", "release");

            // An empty stored token sends the request without an Authorization header.
            if (!AppPreferences.getUserToken().isEmpty()) {
                requestBuilder.addHeader("Authorization", "Bearer " + AppPreferences.getUserToken());
            }
            Response response = null;
            IOException failure = null;
            Request request = requestBuilder.build();
            // An IOException is held back instead of thrown at once, so the server time is still
            // recorded before the error is rethrown.
            try {
                response = chain.proceed(request);
                response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                failure = e;
            }

            // Check if a unauthorized error occurred
            if (response != null && (response.code() == 401 || response.code() == 403)) {
                AppPreferences.setUserModel(new UserProfile());
                AppPreferences.setUserToken("");
                Intent launchIntent = Application.getAppContext().getPackageManager().getLaunchIntentForPackage(Application.getAppContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Application.getAppContext().startActivity(launchIntent);
            }
            String serverTime = null;
            // When the call failed, response is null and this line throws, so the catch uses the
            // device's local time. A missing header gives null, and the finally block falls back
            // to local time as well. Either way the stored value follows the same pattern as the
            // Gson date format below.
            try {
                serverTime = response.header("serverTime");
            } catch (Exception e) {
                serverTime = DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", new Date().getTime()).toString();
                e.printStackTrace();
            } finally {
                if (serverTime == null) {
                    serverTime = DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", new Date().getTime()).toString();
                }
                AppPreferences.setServerTime(serverTime);
                Log.d("NetWorkRepository", "FantasyRepository: ServerTime " + serverTime);
            }
            // A failed call is reported with its own error, not as a null response.
            if (failure != null) throw failure;
            return response;
        };

        // Both connecting and reading time out after one minute.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES);
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.addInterceptor(loggingInterceptor);

        // If any step here throws, the error is only printed and the builder keeps its default
        // socket factory and connection specs.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null key managers, trust managers and random source make the context use the
            // platform defaults.
            sslContext.init(null, null, null);
            clientBuilder.sslSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()));
            clientBuilder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpClient client = clientBuilder.build();

        // Lenient parsing accepts slightly malformed JSON, and dates are parsed with the same
        // pattern used for the local server-time fallback.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").setLenient().create();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppPreferences.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    private Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Rejects non-interfaces before touching the singleton, so a bad argument never causes the
     * client to be built.
     */
    public static <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        if (instance == null) {
            instance = new ApiClient();
        }

        return instance.getRetrofit().create(service);
    }

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
