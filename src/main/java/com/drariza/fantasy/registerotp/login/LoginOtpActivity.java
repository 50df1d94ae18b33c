/*
 * Phone-number entry screen for OTP login. A tap on the login button shows a loading state and
 * hands the number to LoginPresenter, which answers through showError, onLoginFailure or
 * onLoginSuccess, and each of these ends the loading state. On success a VerifyOtpFragment is
 * added over the form in the container frame and pushed on the back stack. When launched with the
 * showLeague extra, the screen instead shows LeagueListFragment in the same container and sets up
 * no presenter or button listeners.
 */
package com.drariza.fantasy.registerotp.login;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.registerotp.leaguelist.LeagueListFragment;
import com.drariza.fantasy.registerotp.verify.VerifyOtpFragment;
import com.drariza.fantasy.registration.RegistrationActivity;
import com.google.gson.JsonParser;

import retrofit2.adapter.rxjava.HttpException;
import okhttp3.ResponseBody;

public class LoginOtpActivity extends AppCompatActivity implements LoginContract.View2 {
    private EditText phoneInput;
    private FrameLayout loginButton;
    private LoginContract.Presenter presenter;
    private Button ssoButton;
    private FrameLayout container;
    private Animation enterAnimation, exitAnimation;
    private FragmentTransaction transaction;
    private ProgressBar loadingBar;
    /**
     * Public, so code outside this class can change it. While it is false, onBackPressed ignores
     * the back press entirely, and onLoginSuccess resets it to false.
     */
    public boolean allowBack = false;
    private TextView loginText;
    private ImageView backgroundImage;
    private ImageView logoImage, drawImage;
    private TextView drawTitle;

    /**
     * Disables the button and clears its label while the spinner shows, so a second tap can't
     * start another request while one is in flight.
     */
    private void showLoading() {
        loginButton.setEnabled(false);
        loginText.setText("");
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showLoading, putting back the fixed button label and re-enabling the button.
     */
    private void hideLoading() {
        loginButton.setEnabled(true);
        loginText.setText("ارسال");
        loadingBar.setVisibility(View.GONE);
    }

    private void initViews() {
        ssoButton = findViewById(R.id.sso_btn);
        loginButton = findViewById(R.id.login_btn);
        container = findViewById(R.id.container);
        // An empty listener makes the overlay container clickable, so taps on it are consumed and
        // don't reach the login form beneath it.
        container.setOnClickListener(v -> {
        });
        phoneInput = findViewById(R.id.phone_et);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.enter_from_right);
        logoImage = findViewById(R.id.logo_img);
        drawImage = findViewById(R.id.draw_img);
        drawTitle = findViewById(R.id.draw_text);
        backgroundImage = findViewById(R.id.background_img);
        loginText = findViewById(R.id.login_text);
        loadingBar = findViewById(R.id.login_loading);
        loadingBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        Glide.with(this).load(R.mipmap.bg_lines).into(backgroundImage);
    }

    @Override
    public void showError(String message) {
        // The click handler showed loading before validation ran, so loading must be undone here
        // or the button would stay disabled.
        hideLoading();
        phoneInput.setError(message);
    }

    /**
     * A server message is shown only for errors of type HttpException. Its body is read as error.message. If
     * that can't be read, network_error is shown instead. Other error types only stop the loading
     * state.
     */
    @Override
    public void onLoginFailure(Throwable error) {
        error.printStackTrace();
        hideLoading();
        if (error instanceof HttpException) {
            try {
                String body = ((HttpException) error).response().errorBody().string();
                Toast.makeText(this, new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("error").get("message").getAsString(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this,
                        getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoginSuccess(ResponseBody data) {
        // From here back presses stay ignored until something sets allowBack to true.
        allowBack = false;
        container.setVisibility(View.VISIBLE);
        container.startAnimation(enterAnimation);
        VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment();
        // The number is read from the field when the response arrives, not when the request was
        // sent.
        verifyOtpFragment.setPhoneNumber(phoneInput.getText().toString());
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, verifyOtpFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        hideLoading();
    }

    /**
     * Public, so it can be called from outside. Unlike onLoginSuccess, it plays no enter animation
     * and leaves allowBack unchanged.
     */
    public void showLeagueFragment() {
        container.setVisibility(View.VISIBLE);
        LeagueListFragment leagueListFragment = new LeagueListFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, leagueListFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {

        if (!allowBack)
            return;
        // A visible container is hidden with the exit animation and the press is consumed, and the
        // added fragment stays in place. Default back handling runs only once the container is
        // already hidden.
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            container.startAnimation(exitAnimation);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        initViews();

        // The showLeague path creates no presenter and sets no listeners, so the login and SSO
        // buttons do nothing on it.
        final boolean showLeague = getIntent().getBooleanExtra("showLeague", false);
        if (showLeague) {
            showLeagueFragment();
        } else {
            if ("product".equals("vas")) {
                ssoButton.setVisibility(View.GONE);
                drawImage.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.GONE);
                Glide.with(this).load(
                        AppPreferences.getConfiguration().getDrawBanner()
                ).into(drawImage);
                drawTitle.setVisibility(View.VISIBLE);
                drawTitle.setText(AppPreferences.getConfiguration().getDrawText());
            }
            presenter = new LoginPresenter(this);
            ssoButton.setOnClickListener(v -> startActivity(new Intent(this, RegistrationActivity.class)));
            loginButton.setOnClickListener(v -> {
                String phoneNumber = phoneInput.getText().toString();
                // Loading is shown before sendOtp, because sendOtp may answer at once through
                // showError for an empty or invalid number.
                showLoading();
                presenter.sendOtp(phoneNumber);
            });
        }
    }
}
