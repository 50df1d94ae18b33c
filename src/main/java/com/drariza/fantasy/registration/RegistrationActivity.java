/*
 * Signs the user in through an SSO page in a WebView, then carries them into the app.
 * RedirectWebViewClient spots the redirect back to the configured redirect_uri, keeps its code and
 * asks RegistrationPresenter to verify it. A successful verification stores the token and user,
 * then registers this device's details. After device registration, SplashPresenter loads the
 * leagues, and onLeaguesLoaded opens MainActivity or FavoriteTeamActivity depending on whether the
 * current league's season has a user team. Failed verification or league loading offers a retry
 * snackbar, while a failed device registration still routes onward.
 */
package com.drariza.fantasy.registration;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.network.model.DeviceInfo;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.network.model.LoginResponse;
import com.drariza.fantasy.splash.SplashContract;
import com.drariza.fantasy.splash.SplashPresenter;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

public class RegistrationActivity extends AppCompatActivity implements RegistrationContract.View2,
        SplashContract.View2 {

    private final String TAG = "RegistrationActivity";
    private RegistrationPresenter presenter;

    private WebView webView;
    /**
     * Holds the last code taken from the redirect, so the retry action in onRegisterRetryError can
     * resend the same code.
     */
    private String code;
    private SplashPresenter splashPresenter;
    /**
     * Read once in onCreate from the SSO URL's redirect_uri parameter; RedirectWebViewClient
     * matches each URL's host against this URI's host.
     */
    private String redirectUri;
    private ProgressBar progressBar;
    private VideoView videoView;
    /**
     * Created once per activity and refilled with current device values on each successful
     * verification.
     */
    private DeviceInfo deviceInfo;

    public RegistrationActivity() {
        deviceInfo = new DeviceInfo();
    }

    /**
     * With show true the WebView becomes visible and the sign-in button, logo and video view are
     * hidden; with false the reverse happens. Clearing the cache, form data and history first
     * means no page or typed entry from an earlier session is reused.
     */
    private void setupWebView(boolean show) {
        webView.setWebViewClient(new RedirectWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearMatches();
        webView.clearHistory();
        FormatUtils.hideKeyboard(this);
        findViewById(R.id.sign_in).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.logo).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.video_view).setVisibility(show ? View.GONE : View.VISIBLE);
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The config callbacks are left empty because this screen only calls the presenter's league
     * loading.
     */
    @Override
    public void onConfigLoaded(ApiResponse<AppConfig, Object> result) {
    }

    @Override
    public void onConfigFailed(Throwable throwable) {
    }

    @Override
    public void onAuthorizationNeeded() {
        // Reached after device registration succeeds, so the leagues are loaded before routing.
        splashPresenter.loadLeagues();
    }

    @Override
    public void onLeaguesLoaded(ApiResponse<ArrayList<League>, Object> leagueResponse) {
        AppPreferences.setLeagues(leagueResponse.getData());
        // With no league chosen yet, the first league returned becomes the current one, so the
        // check below reads a stored league.
        if (AppPreferences.getLeague() == null)
            AppPreferences.setLeague(leagueResponse.getData().get(0));

        // A user team in the current season routes to MainActivity; without one,
        // FavoriteTeamActivity opens.
        if (AppPreferences.getLeague().getSeason().getUserTeam() != null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, FavoriteTeamActivity.class));
        }
    }


    @Override
    public void onLeaguesFailed(Throwable throwable) {
        throwable.printStackTrace();
        // The indefinite snackbar stays until it is dismissed. Its retry calls loadLeagues again,
        // which lands back in onLeaguesLoaded or here.
        Snackbar.make(findViewById(R.id.coordinator),
                R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> {
                    splashPresenter.loadLeagues();
                }).show();
    }

    @Override
    public void onRegisterSuccess(ApiResponse<LoginResponse, Object> response) {
        Log.d(TAG, "onLoginSuccess");
        // The token and user are saved before device registration, so they stay stored even if
        // that call fails.
        AppPreferences.setUserToken(response.getData().getAuthorizationToken());
        AppPreferences.setUserModel(response.getData().getUser());

        deviceInfo.setAppVersion("1.5.2");
        deviceInfo.setBoard(Build.BOARD);
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setDisplay(Build.DISPLAY);
        deviceInfo.setDevice(Build.DEVICE);
        deviceInfo.setFingerPrint(Build.FINGERPRINT);
        deviceInfo.setHardware(Build.HARDWARE);
        deviceInfo.setHost(Build.HOST);
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setPlatform("Android");
        deviceInfo.setProduct(Build.PRODUCT);
        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        // The screen size is sent as pixel strings, with x as the width and y as the height.
        display.getSize(size);
        deviceInfo.setScreenHeight(String.valueOf(size.y));
        deviceInfo.setScreenWidth(String.valueOf(size.x));
        deviceInfo.setSerial(Build.SERIAL);
        // The Firebase token travels with the device record, and a successful registerDevice leads
        // to onAuthorizationNeeded.
        deviceInfo.setToken(FirebaseInstanceId.getInstance().getToken());
        presenter.registerDevice(deviceInfo);
    }

    /**
     * Device registration failure does not block entry. This routes like onLeaguesLoaded; with no
     * league stored yet, it loads the leagues and onLeaguesLoaded routes.
     */
    @Override
    public void onRegisterFailure(Throwable throwable) {
        throwable.printStackTrace();
        final League league = AppPreferences.getLeague();
        if (league == null) {
            splashPresenter.loadLeagues();
            return;
        }
        if (league.getSeason().getUserTeam() != null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, FavoriteTeamActivity.class));
        }
    }

    @Override
    public void onRegisterRetryError(Throwable throwable) {
        throwable.printStackTrace();
        Snackbar.make(findViewById(R.id.coordinator),
                R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> {
                    // Retry resends the stored code, so the flow starts again at verification.
                    presenter.verifyCode(code);
                }).show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        presenter = new RegistrationPresenter(this);
        splashPresenter = new SplashPresenter(this);
        progressBar = findViewById(R.id.progress);
        videoView = findViewById(R.id.video_view);
        webView = findViewById(R.id.login);
        // The WebView starts visible, so onResume won't start the background video on this screen.
        setupWebView(true);
        String url = AppPreferences.getConfiguration().getSsoLoginUrl();
        // RedirectWebViewClient uses only the host of this redirect_uri to recognise the return
        // from SSO.
        redirectUri = Uri.parse(url).getQueryParameter("redirect_uri");
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can reach 100 more than once; each time it only schedules hiding the
                // bar after 750 ms.
                if (newProgress == 100) {
                    new Handler().postDelayed(() -> progressBar.setVisibility(View.GONE), 750);
                }
            }
        });
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView.getVisibility() != View.VISIBLE) {
            videoView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.pause();
    }

    // catches the SSO redirect and sends the received code for verification
    public class RedirectWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL whose host doesn't contain the redirect host, or that has no code, returns
            // false and loads normally in the WebView.
            Uri uri = Uri.parse(redirectUri);
            String host = Uri.parse(url).getHost();
            if (host == null || !host.contains(uri.getHost())) {
                return false;
            }
            code = Uri.parse(url).getQueryParameter("code");
            if (code == null || code.isEmpty())
                return false;
            // Returning true stops the WebView from loading the redirect page, and code
            // verification runs instead.
            presenter.verifyCode(code);
            return true;
        }

    }
}
