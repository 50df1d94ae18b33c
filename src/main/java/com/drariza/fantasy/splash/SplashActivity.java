/*
 * Splash screen that loads remote configuration, applies update rules and routes the user to the
 * intro, login, favorite team or main screen. onCreate creates the presenter and requests the
 * config; when a user token is stored, it also sends a device description. The presenter reports
 * each result through the View2 callbacks. A loaded config is saved to preferences and its two
 * version fields are compared with 49 to show a forced dialog, an optional dialog, or neither
 * before navigateNext routes. Failures show a retry Snackbar, except a device registration
 * failure, which routes after a delay anyway.
 */
package com.drariza.fantasy.splash;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.network.model.DeviceInfo;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.registerotp.login.LoginOtpActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity implements SplashContract.View2 {

    private SplashPresenter presenter;
    private ImageView backImage;
    /**
     * Created in the constructor and filled by collectDeviceInfo.
     */
    private DeviceInfo deviceInfo;

    public SplashActivity() {
        deviceInfo = new DeviceInfo();
    }

    /**
     * Gathers Build fields, the display size in pixels and the Firebase token, then sends them
     * through the presenter. The presenter must therefore already exist, which onCreate ensures.
     * getToken can return null before a token has been generated.
     */
    private void collectDeviceInfo() {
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

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int screenWidth = size.x;
        int screenHeight = size.y;

        // Width and height are sent as decimal strings.
        deviceInfo.setScreenHeight(String.valueOf(screenHeight));
        deviceInfo.setScreenWidth(String.valueOf(screenWidth));
        deviceInfo.setSerial(Build.SERIAL);
        deviceInfo.setToken(FirebaseInstanceId.getInstance().getToken());

        presenter.sendDeviceInfo(deviceInfo);
    }

    /**
     * After 500 ms: with no user token, debug mode opens the intro and otherwise login opens. With
     * a token but no stored league, login opens with the showLeague extra set. Otherwise the main
     * screen opens. Every branch finishes the splash.
     */
    private void navigateNext() {
        new Handler().postDelayed(() -> {
            if (AppPreferences.getUserToken().isEmpty()) {
                startActivity(
                        AppPreferences.isDebugMode() ?
                                new Intent(SplashActivity.this, IntroActivity.class) :
                                new Intent(SplashActivity.this, LoginOtpActivity.class));
                finish();
            } else {
                Intent intent;
                if (AppPreferences.getLeague() == null) {
                    intent = new Intent(SplashActivity.this, LoginOtpActivity.class);
                    intent.putExtra("showLeague", true);
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    @Override
    public void onConfigLoaded(ApiResponse<AppConfig, Object> response) {
        // The whole config is saved first, because the version fields below are read back from
        // preferences, not from the response.
        AppPreferences.setConfiguration(response.getData());
        AppPreferences.setBaseUrl(response.getData().getBaseUrl());
        String downloadTitle = response.getData().getDownloadTitle();
        String downloadMessage = response.getData().getDownloadMessage();


        String downloadUrl = response.getData().getAndroidDownloadUrl();
        // parseInt throws NumberFormatException if either version string is null or not numeric.
        int androidAppForceVersion = Integer.parseInt(AppPreferences.getConfiguration().getAndroidAppForceVersion());
        int androidAppMinVersion = Integer.parseInt(AppPreferences.getConfiguration().getAndroidAppMinVersion());
        Uri downloadUri = null;
        if (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://")) {
            downloadUrl = "http://" + downloadUrl;
            downloadUri = Uri.parse(downloadUrl);
        } else {
            downloadUri = Uri.parse(downloadUrl);
        }
        // Effectively final copy so the button lambdas can capture it.
        Uri finalDownloadUri = downloadUri;
        AlertDialog.Builder builder = null;
        // Example: a force version of "50" shows the forced dialog. Force "49" with min "50" shows
        // the optional dialog. Both at 49 or below skip straight to navigateNext.
        if (49 < androidAppForceVersion) {

            // The dialog cannot be dismissed by back or an outside tap. Both buttons kill the
            // process, the update button after opening the download URL.
            builder = new AlertDialog.Builder(this)
                    .setTitle(downloadTitle)
                    .setMessage(downloadMessage).setCancelable(false)
                    .setPositiveButton(R.string.update, (dialog, which) -> {
                        startActivity(new Intent(Intent.ACTION_VIEW, finalDownloadUri));
                        android.os.Process.killProcess(android.os.Process.myPid());
                    });
            builder.setNegativeButton(R.string.exit, (dialog, which) -> android.os.Process.killProcess(android.os.Process.myPid())).show();


        } else if (49 < androidAppMinVersion)

        {
            // Same update button as the forced dialog, but cancel continues normal routing.
            builder = new AlertDialog.Builder(this)
                    .setTitle(downloadTitle)
                    .setMessage(downloadMessage).setCancelable(false)
                    .setPositiveButton(R.string.update, (dialog, which) -> {
                        startActivity(new Intent(Intent.ACTION_VIEW, finalDownloadUri));
                        android.os.Process.killProcess(android.os.Process.myPid());


                    });

            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                SplashActivity.this.navigateNext();
                dialog.dismiss();
            }).show();
        } else {

            navigateNext();
        }
    }

    @Override
    public void onConfigFailed(Throwable t) {
        // The Snackbar stays until the user acts. Retry requests the config again, and the layout
        // must contain a view with the coordinator id.
        Log.e("SplashActivity", "onConfigurationFailed: " + t.getMessage());
        Snackbar.make(findViewById(R.id.coordinator), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> {
                    presenter.loadConfig();
                })
                .show();
    }

    @Override
    public void onAuthorizationNeeded() {

    }

    @Override
    public void onLeaguesLoaded(ApiResponse<ArrayList<League>, Object> response) {
        AppPreferences.setLeagues(response.getData());
        if (AppPreferences.getLeague() == null) {
            AppPreferences.setLeague(response.getData().get(0));
        } else {
            for (League league : response.getData()) {
                if (league.getId() == AppPreferences.getLeague().getId()) {
                    AppPreferences.setLeague(league);
                }
            }
        }
        // The no-token branch finishes the splash. The branch below starts the next screen without
        // calling finish.
        if (AppPreferences.getUserToken().isEmpty()) {
            startActivity(
                    AppPreferences.isDebugMode() ?
                            new Intent(SplashActivity.this, IntroActivity.class) :
                            new Intent(SplashActivity.this, LoginOtpActivity.class));
            finish();
        } else {
            // Requires a stored league with a season. A missing user team sends the user to
            // pick a favorite team.
            startActivity((AppPreferences.getLeague().getSeason().getUserTeam() == null) ?
                    new Intent(SplashActivity.this, FavoriteTeamActivity.class) :
                    new Intent(SplashActivity.this, MainActivity.class));
        }
    }

    @Override
    public void onLeaguesFailed(Throwable t) {
        // Retry requests the leagues again through the presenter.
        Log.e("SplashActivity", "onLeaguesFailed: " + t.getMessage());
        Snackbar.make(findViewById(R.id.coordinator), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> {
                    presenter.loadLeagues();
                })
                .show();
    }

    @Override
    public void onRegisterFailure(Throwable t) {
        Log.e("SplashActivity", "onDeviceInfoFailed: " + t.getMessage());
        AppPreferences.getUserModel();
        new Handler().postDelayed(() -> {
            startActivity((AppPreferences.getUserToken().isEmpty()) ?
                    AppPreferences.isDebugMode() ?
                            new Intent(SplashActivity.this, IntroActivity.class) :
                            new Intent(SplashActivity.this, LoginOtpActivity.class) : (AppPreferences.getLeague() == null || AppPreferences.getLeague().getSeason() ==null || AppPreferences.getLeague().getSeason().getUserTeam() == null) ?
                            new Intent(SplashActivity.this, FavoriteTeamActivity.class) :
                            new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }, 500);
    }

    /**
     * Back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        backImage = findViewById(R.id.back_img);

        // Created before loadConfig and collectDeviceInfo, which both call it.
        presenter = new SplashPresenter(this);

        presenter.loadConfig();


        // Glide loads the background image into the view.
        Glide.with(this)
                .load(R.mipmap.bg_lines)
                .into(backImage);


        // Device info is only sent when a user token is already stored.
        if (!AppPreferences.getUserToken().isEmpty()) {
            collectDeviceInfo();
        }

    }

}
