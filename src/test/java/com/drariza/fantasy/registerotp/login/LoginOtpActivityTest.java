/*
 * Exercises the phone-number sign-in of LoginOtpActivity against the GameServer from TestSupport:
 * the number screen, then VerifyOtpFragment with its countdown, then LeagueListFragment once a
 * correct code is sent. The input checks cover empty numbers, numbers of the wrong length or
 * prefix, and empty or wrong codes, after which the stored token stays empty. A third test
 * recreates the activity during the code step and shows that the fragment and its phone number
 * come back. The shown helper polls the fragment manager until a visible fragment of the requested
 * type has a view.
 */
package com.drariza.fantasy.registerotp.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.registerotp.leaguelist.LeagueListFragment;
import com.drariza.fantasy.registerotp.verify.VerifyOtpFragment;
import com.drariza.fantasy.stub.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginOtpActivityTest {

    @Test
    public void aPhoneNumberAndItsTextedCodeSignInAndShowTheLeagues() throws Exception {
        // The returned server handle is kept because its codeFor later reads the code issued for
        // the number.
        GameServer server = TestSupport.server();
        LoginOtpActivity login = Robolectric.buildActivity(LoginOtpActivity.class).setup().get();

        ((EditText) login.findViewById(R.id.phone_et)).setText("09121000003");
        login.findViewById(R.id.login_btn).performClick();
        View verify = shown(login, VerifyOtpFragment.class);
        // The number is echoed in Persian digits, so the assertion compares against the localised
        // form rather than the typed text.
        assertEquals("۰۹۱۲۱۰۰۰۰۰۳", ((TextView) verify.findViewById(R.id.phone_number)).getText().toString());
        // Two seconds of looper time let the countdown tick, so the timer label holds a number in
        // Persian digits followed by the seconds word and a space.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) verify.findViewById(R.id.timer)).getText().toString().matches("[۰-۹]+ ثانیه "));

        ((EditText) verify.findViewById(R.id.verify_code)).setText(server.codeFor("09121000003"));
        verify.findViewById(R.id.login_btn).performClick();
        View leagues = shown(login, LeagueListFragment.class);
        TestSupport.idleUntil(() -> TestSupport.find(leagues, "لیگ برتر") != null && TestSupport.find(leagues, "جام حذفی") != null, 20000);
        // A successful check stores a non-empty token and a user model whose number is in the same
        // Latin-digit form that was typed.
        assertFalse(AppPreferences.getUserToken().isEmpty());
        assertEquals("09121000003", AppPreferences.getUserModel().getMsisdn());
    }

    @Test
    public void theNumberIsCheckedAndAWrongOrEmptyCodeIsRefused() throws Exception {
        TestSupport.server();
        LoginOtpActivity login = Robolectric.buildActivity(LoginOtpActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone_et);
        View send = login.findViewById(R.id.login_btn);

        // An empty field gets its own error, which is raised before any length or prefix check.
        send.performClick();
        assertEquals("نباید خالی باشد", phone.getError().toString());
        // Seven digits are too short for either accepted form.
        phone.setText("0912100");
        send.performClick();
        assertEquals("شماره اشتباه است", phone.getError().toString());
        // A bare nine-digit number lacks the 09 or 989 prefix.
        phone.setError(null);
        phone.setText("912100000");
        send.performClick();
        assertEquals("شماره اشتباه است", phone.getError().toString());
        // A refused number leaves the send button enabled, so the user can correct it and send
        // again.
        assertTrue(send.isEnabled());

        // A twelve-digit number with the 989 prefix is accepted, just as the 09 form was in the
        // first test.
        phone.setText("989121000004");
        send.performClick();
        View verify = shown(login, VerifyOtpFragment.class);
        EditText code = verify.findViewById(R.id.verify_code);
        verify.findViewById(R.id.login_btn).performClick();
        assertEquals("نباید خالی باشد", code.getError().toString());
        // A well-formed code that does not match the server's is sent on, refused with a toast,
        // and leaves the token empty.
        code.setText("123456");
        verify.findViewById(R.id.login_btn).performClick();
        TestSupport.idleUntil(() -> "کد وارد شده درست نیست".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("", AppPreferences.getUserToken());
    }

    @Test
    public void theCodeStepOutlivesARotation() throws Exception {
        GameServer server = TestSupport.server();
        ActivityController<LoginOtpActivity> controller = Robolectric.buildActivity(LoginOtpActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.phone_et)).setText("09121000010");
        controller.get().findViewById(R.id.login_btn).performClick();
        shown(controller.get(), VerifyOtpFragment.class);

        // recreate() destroys and rebuilds the activity as a rotation does, and the code step must
        // come back visible.
        View verify = shown(controller.recreate().get(), VerifyOtpFragment.class);
        // The countdown of the code step from before the rotation runs out meanwhile.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("۰۹۱۲۱۰۰۰۰۱۰", ((TextView) verify.findViewById(R.id.phone_number)).getText().toString());
        ((EditText) verify.findViewById(R.id.verify_code)).setText(server.codeFor("09121000010"));
        verify.findViewById(R.id.login_btn).performClick();
        // The sign-in still completes after the old countdown ran out, and it stores the number
        // entered before the rotation.
        TestSupport.idleUntil(() -> !AppPreferences.getUserToken().isEmpty(), 20000);
        assertEquals("09121000010", AppPreferences.getUserModel().getMsisdn());
    }

    /**
     * Polls because fragment transactions commit asynchronously; the one-element array carries the
     * found view out of the lambda, and if several visible fragments match, the last one listed is
     * kept.
     */
    private static View shown(LoginOtpActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        View[] view = new View[1];
        TestSupport.idleUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isVisible()) view[0] = fragment.getView();
            }
            return view[0] != null;
        }, 20000);
        return view[0];
    }
}
