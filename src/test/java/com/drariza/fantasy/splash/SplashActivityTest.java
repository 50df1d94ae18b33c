/*
 * Covers how the launcher screen routes, starting through launch() whichever activity the
 * package's launch intent names. A stored token and league lead to MainActivity and register the
 * device, and no token leads to LoginOtpActivity. A token without a league also leads there, but
 * with showLeague set. Version numbers in the server configuration can force or offer an update
 * through a dialog that cannot be cancelled, and an unreachable server shows a retry snackbar.
 * Door holds a local port that refuses connections until open starts relaying it to the test
 * server, so the retry can be driven within one test.
 */
package com.drariza.fantasy.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.registerotp.login.LoginOtpActivity;
import com.drariza.fantasy.stub.GameServer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aSignedInPlayerIsRegisteredAndTakenToTheMainScreen() throws Exception {
        GameServer server = TestSupport.loggedIn("09121000001", 0);
        // The configuration is cleared here, so the later ssoLoginUrl assertion shows that the
        // splash fetched it again from the server.
        AppPreferences.setConfiguration(null);
        int devices = server.devices().size();

        Activity splash = launch();
        Intent next = nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(server.config().get("ssoLoginUrl").getAsString(), AppPreferences.getConfiguration().getSsoLoginUrl());
        // Device registration finishes after the screen has moved on, so the count is polled
        // instead of read at once.
        TestSupport.idleUntil(() -> server.devices().size() > devices, 20000);
        List<JsonObject> registered = server.devices();
        assertEquals(devices + 1, registered.size());
        JsonObject device = registered.get(devices);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.get("token").getAsString());
        // Besides the Firebase token, the device record carries the app version string.
        assertEquals("1.5.2", device.get("appVersion").getAsString());
    }

    @Test
    public void withoutATokenOrLeagueTheSplashOpensLoginOrTheLeagueList() throws Exception {
        GameServer server = TestSupport.server();
        int devices = server.devices().size();

        Activity splash = launch();
        Intent next = nextStarted(splash);
        assertEquals(LoginOtpActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("showLeague", false));
        assertTrue(splash.isFinishing());
        // With no token, no update dialog appears and no device is registered, so the count stays
        // the same.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(devices, server.devices().size());

        // server.login hands back a token without the OTP screens, and with no league stored the
        // splash adds showLeague to the login intent.
        AppPreferences.setUserToken(server.login("09121000002"));
        next = nextStarted(launch());
        assertEquals(LoginOtpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showLeague", false));
    }

    @Test
    public void aNewerVersionAsksToUpdateAndOnlyAnOptionalOneCanBeSkipped() throws Exception {
        GameServer server = TestSupport.server();
        try {
            // With the force version set to 50, the dialog offers only update or exit, and the
            // splash starts nothing even after two seconds.
            server.config().addProperty("androidAppForceVersion", "50");
            Activity splash = launch();
            AlertDialog forced = (AlertDialog) dialogAfter(null);
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(splash.getString(R.string.update), forced.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            assertEquals(splash.getString(R.string.exit), forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(splash).getNextStartedActivity());

            // A force version of 49 with a minimum version of 50 turns the prompt into the
            // optional one, whose negative button cancels and lets the splash go on to login.
            server.config().addProperty("androidAppForceVersion", "49");
            server.config().addProperty("androidAppMinVersion", "50");
            splash = launch();
            // The forced dialog is passed in because it stays the latest dialog until the new
            // launch shows its own.
            AlertDialog optional = (AlertDialog) dialogAfter(forced);
            assertFalse(shadowOf(optional).isCancelable());
            assertEquals(splash.getString(R.string.update), optional.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            View cancel = optional.getButton(DialogInterface.BUTTON_NEGATIVE);
            assertEquals(splash.getString(R.string.cancel), ((TextView) cancel).getText());
            cancel.performClick();
            assertEquals(LoginOtpActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        } finally {
            // Both versions are put back to 49 in finally, so the raised values do not stay in the
            // configuration after this test.
            server.config().addProperty("androidAppForceVersion", "49");
            server.config().addProperty("androidAppMinVersion", "49");
        }
    }

    @Test
    public void anOfflineStartOffersRetryWhichGoesOnOnceTheServerIsUp() throws Exception {
        GameServer server = TestSupport.server();
        Door door = new Door();
        // The base URL points at Door's port, where nothing listens yet, so the first
        // configuration fetch fails.
        AppPreferences.setBaseUrl("https://127.0.0.1:" + door.port + "/");

        Activity splash = launch();
        TestSupport.idleUntil(() -> splash.findViewById(android.support.design.R.id.snackbar_action) != null, 20000);
        TextView retry = splash.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals(splash.getString(R.string.retry), retry.getText().toString());
        assertEquals(splash.getString(R.string.network_error),
                ((TextView) splash.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());

        // Opening the door relays its port to the server's real port, so the same base URL now
        // reaches the server when retry is clicked.
        door.open(Uri.parse(server.baseUrl()).getPort());
        retry.performClick();
        assertEquals(LoginOtpActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** The launcher activity, started from the launch intent as Android starts it. */
    private static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class is read from the manifest's launch intent, so the test also checks
        // which screen Android starts first.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> {
            // Each poll advances the main looper by 100 ms, so work the splash posts with a delay
            // gets to run between checks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        }, 20000);
        return next[0];
    }

    private static Dialog dialogAfter(Dialog previous) throws InterruptedException {
        // The identity check against previous is needed because ShadowDialog keeps returning the
        // last dialog shown, so a fresh launch would otherwise match the old dialog at once.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous, 20000);
        return ShadowDialog.getLatestDialog();
    }

    /** A port of its own in front of the stand-in: nothing listens (the server is down) until open(). */
    private static final class Door {
        /**
         * Chosen by binding port 0 and then closing the probe, so the port is free but nothing
         * accepts on it until open.
         */
        final int port;

        Door() throws IOException {
            try (ServerSocket probe = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
        }

        void open(int target) throws IOException {
            // The accept loop runs forever on a daemon thread; each client gets a fresh upstream
            // connection and one copying thread for each direction.
            ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) {
                    // If the upstream connect or accept throws, the IOException ends the whole
                    // accept loop through daemon's catch.
                    Socket client = socket.accept(), upstream = new Socket(InetAddress.getLoopbackAddress(), target);
                    daemon(() -> client.getInputStream().transferTo(upstream.getOutputStream()));
                    daemon(() -> upstream.getInputStream().transferTo(client.getOutputStream()));
                }
            });
        }

        /**
         * Runnable cannot throw the checked IOException that accept and transferTo raise, so this
         * interface lets such work be handed to daemon.
         */
        private interface Work {
            void run() throws IOException;
        }

        private static void daemon(Work work) {
            Thread thread = new Thread(() -> {
                try {
                    work.run();
                } catch (IOException ignored) {
                    // the connection closed
                }
            });
            // As daemon threads, the relay threads do not keep the JVM alive once the tests end.
            thread.setDaemon(true);
            thread.start();
        }
    }
}
