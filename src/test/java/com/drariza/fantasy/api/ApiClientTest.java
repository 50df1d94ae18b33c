/*
 * Tests ApiClient against the GameServer shared by the JVM's tests: the headers each call carries,
 * when the bearer token is added, what a call to an unreachable address reports, and how a 401
 * reply resets the stored login and restarts the app. Each test starts with TestSupport.server(),
 * which nulls ApiClient's and AppPreferences' static fields so a client built by an earlier test
 * is never reused.
 */
package com.drariza.fantasy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.main.myteam.api.MyTeamService;
import com.drariza.fantasy.network.model.UserProfile;
import com.drariza.fantasy.splash.api.SplashApi;
import com.drariza.fantasy.stub.GameServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void sendsAppHeadersAndTheTokenOnlyWhenThereIsOne() {
        GameServer server = TestSupport.server();
        ApiClient.create(SplashApi.class).getConfig().toBlocking().first();
        Headers headers = server.lastHeaders();
        // Only the start of the User-Agent is fixed; whatever follows the build type is not
        // checked.
        assertTrue(headers.getFirst("User-Agent").startsWith("fantasy;1.5.2;release;"));
        assertEquals("Android", headers.getFirst("Platform"));
        assertEquals("1.5.2", headers.getFirst("VersionName"));
        assertEquals("49", headers.getFirst("VersionCode"));
        assertEquals("release", headers.getFirst("BuildType"));
        // With no stored token the request has no Authorization header at all, not an empty one.
        assertNull(headers.getFirst("Authorization"));
        // Once the config reply is handled, preferences hold a server_time string shaped like
        // yyyy-MM-ddTHH:mm:ss, with no zone part.
        assertTrue(AppPreferences.getString("server_time").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));

        String token = server.login("09121234567");
        AppPreferences.setUserToken(token);
        // ApiClient.create is called again after the token is stored, and that next request must
        // carry it with the Bearer prefix.
        ApiClient.create(SplashApi.class).getLeagues().toBlocking().first();
        assertEquals("Bearer " + token, server.lastHeaders().getFirst("Authorization"));
    }

    @Test
    public void aFailedCallReportsItsNetworkError() {
        TestSupport.server();
        // online(false) clears the built client and points the base URL at a closed local port;
        // the finally block undoes this so later tests reach the server again.
        TestSupport.online(false);
        try {
            ApiClient.create(SplashApi.class).getConfig().toBlocking().first();
            fail("no server expected");
        } catch (RuntimeException e) {
            // The blocking call wraps the failure in a RuntimeException, so only its cause is
            // checked to be the IOException.
            assertTrue(String.valueOf(e), e.getCause() instanceof IOException);
        } finally {
            TestSupport.online(true);
        }
    }

    @Test
    public void unauthorizedReplyClearsTokenAndUserAndRestartsTheApp() {
        TestSupport.server();
        AppPreferences.setUserToken("expired");
        AppPreferences.setUserModel(new Gson().fromJson("{\"firstName\":\"Ali\",\"msisdn\":\"09121234567\"}", UserProfile.class));
        try {
            // No login was made on the server, so the expired token gets a 401, and the
            // HttpException still reaches the caller after the stored state has been reset.
            ApiClient.create(MyTeamService.class).getSelfTeam(1, 10, null).toBlocking().first();
            fail("401 expected");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // After the 401 the token reads back as an empty string and the stored user has no first
        // name left.
        assertEquals("", AppPreferences.getUserToken());
        assertNull(AppPreferences.getUserModel().getFirstName());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.drariza.fantasy.splash.SplashActivity", restart.getComponent().getClassName());
    }
}
