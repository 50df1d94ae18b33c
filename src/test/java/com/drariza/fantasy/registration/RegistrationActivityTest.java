/*
 * Checks the single sign-on path, in which the SSO button on LoginOtpActivity opens
 * RegistrationActivity and its WebView loads the configured ssoLoginUrl. A redirect carrying a
 * code issued by the server then signs the user in. signIn stores the server configuration first,
 * plays the redirect by calling the WebView client's shouldOverrideUrlLoading directly, and waits
 * for the next started activity. After a first sign-in the app goes to FavoriteTeamActivity with
 * league 1 stored and registers a device with the Firebase token. When the server refuses device
 * registration, the flow still goes on.
 */
package com.drariza.fantasy.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.registerotp.login.LoginOtpActivity;
import com.drariza.fantasy.splash.api.SplashApi;
import com.drariza.fantasy.stub.GameServer;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Test
    public void theSsoPageRedirectWithACodeSignsInRegistersTheDeviceAndGoesOn() throws Exception {
        GameServer server = TestSupport.server();
        // The count taken beforehand lets the new record be found by index, whatever devices
        // earlier tests registered.
        int devices = server.devices().size();
        assertEquals(FavoriteTeamActivity.class.getName(), signIn(server, "09121000007").getComponent().getClassName());
        assertEquals("09121000007", AppPreferences.getUserModel().getMsisdn());
        assertEquals(1, AppPreferences.getLeague().getId());
        assertEquals(devices + 1, server.devices().size());
        // The token stored in the device record must be the Firebase instance token of this app.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.devices().get(devices).get("token").getAsString());
    }

    @Test
    public void aFailedDeviceRegistrationOnAFirstSignInStillGoesOn() throws Exception {
        GameServer server = TestSupport.server();
        // The refusal is reset in finally, so it cannot outlive this test even when an assertion
        // fails.
        server.refuseDevices(true);
        try {
            assertEquals(FavoriteTeamActivity.class.getName(), signIn(server, "09121000009").getComponent().getClassName());
            assertEquals(1, AppPreferences.getLeague().getId());
        } finally {
            server.refuseDevices(false);
        }
    }

    /** Opens the SSO page from the login screen, follows its redirect with a code and returns the screen opened next. */
    private static Intent signIn(GameServer server, String msisdn) throws Exception {
        // The configuration is fetched through SplashApi and blocked on with toBlocking().first(),
        // so it is already stored when the login activity is built.
        AppPreferences.setConfiguration(ApiClient.create(SplashApi.class).getConfig().toBlocking().first().getData());
        LoginOtpActivity login = Robolectric.buildActivity(LoginOtpActivity.class).setup().get();
        login.findViewById(R.id.sso_btn).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), open.getComponent().getClassName());

        RegistrationActivity sso = Robolectric.buildActivity(RegistrationActivity.class, open).setup().get();
        WebView page = sso.findViewById(R.id.login);
        String url = server.config().get("ssoLoginUrl").getAsString();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The page's form leads to its redirect_uri with a code the server handed out.
        String redirect = Uri.parse(url).getQueryParameter("redirect_uri") + "?code=" + server.ssoCode(msisdn);
        // Returning true means the client handles the redirect itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));

        Intent[] next = new Intent[1];
        // The sign-in after the redirect finishes asynchronously, so the test polls until a
        // started activity is recorded.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(sso).getNextStartedActivity()) != null, 20000);
        return next[0];
    }
}
