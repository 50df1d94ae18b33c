/*
 * Runs the screen where the user types the received code. The login button sends the code and
 * stored phone number through OtpPresenterImpl. onCodeVerified saves the token and user and slides
 * LeagueListFragment in over this screen, while onError restores the button and may toast the
 * server's message. A 30 s countdown, once finished, sets the host's allowBack flag and enables
 * send-again, which goes back through the activity. The SplashContract callbacks handle league
 * results from leaguePresenter, whose load this file starts only from the retry snackbar.
 */
package com.drariza.fantasy.registerotp.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.network.model.LoginResponse;
import com.drariza.fantasy.registerotp.leaguelist.LeagueListFragment;
import com.drariza.fantasy.registerotp.login.LoginOtpActivity;
import com.drariza.fantasy.splash.SplashContract;
import com.drariza.fantasy.splash.SplashPresenter;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import retrofit2.adapter.rxjava.HttpException;

public class VerifyOtpFragment extends Fragment implements OtpContract.OtpView, SplashContract.View2 {

    private FragmentTransaction transaction;
    private EditText codeInput;
    private ProgressBar progressBar;
    private TextView loginText;
    private FrameLayout loginButton;
    private Animation enterAnimation;
    private SplashContract.Presenter leaguePresenter;
    private TextView timer;
    private TextView phoneNumberText;
    private String phoneNumber;
    private Button sendAgainButton;
    private OtpContract.OtpPresenter presenter;
    private FrameLayout container;
    private ImageView backgroundImage;
    private CountDownTimer countDownTimer;

    /**
     * Disabling the button while the request runs keeps further taps from sending the code again;
     * the spinner replaces the button text until hideLoading restores both.
     */
    private void showLoading() {
        loginButton.setEnabled(false);
        loginText.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flags 0 asks the input method to hide even if the keyboard was opened explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called on every success and failure path, so the button is usable again before any
     * navigation or error message.
     */
    private void hideLoading() {
        loginButton.setEnabled(true);
        loginText.setText("ارسال");
        progressBar.setVisibility(View.GONE);
    }

    private void navigateToLeagueList() {
        // The container is made visible and animated in from the right before the list fragment is
        // added to it.
        container.setVisibility(View.VISIBLE);
        container.startAnimation(enterAnimation);

        LeagueListFragment leagueListFragment = new LeagueListFragment();
        transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.container, leagueListFragment);
        // Putting the transaction on the back stack lets a back press pop the league list
        // fragment.
        transaction.addToBackStack(null);
        transaction.commit();
        hideKeyboard(getActivity());
    }

    private void initViews(View view) {
        codeInput = view.findViewById(R.id.verify_code);
        loginButton = view.findViewById(R.id.login_btn);
        timer = view.findViewById(R.id.timer);
        phoneNumberText = view.findViewById(R.id.phone_number);
        backgroundImage = view.findViewById(R.id.background_img);
        sendAgainButton = view.findViewById(R.id.send_again);
        loginText = view.findViewById(R.id.login_text);
        progressBar = view.findViewById(R.id.login_loading);
        container = view.findViewById(R.id.container);
        // SRC_IN tints the spinner white and keeps only its shape.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        Glide.with(getContext()).load(R.mipmap.bg_lines).into(backgroundImage);
        enterAnimation = AnimationUtils
                .loadAnimation(getContext(), R.anim.enter_from_right);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        initViews(view);

        presenter = new OtpPresenterImpl(this);
        leaguePresenter = new SplashPresenter(this);

        // phoneNumber must be set through setPhoneNumber before the view is made, since it is both
        // shown here and sent with the code.
        // The arguments keep it when the system recreates the fragment.
        phoneNumber = getArguments().getString("phone_number");
        phoneNumberText.setText(FormatUtils.format(phoneNumber));

        loginButton.setOnClickListener(v -> {
            // An empty code is flagged on the field, and nothing is sent.
            if (codeInput.getText().toString().isEmpty()) {
                codeInput.setError("نباید خالی باشد");
            } else {
                showLoading();
                presenter.sendCode(codeInput.getText().toString(), phoneNumber);
            }
        });

        // 30 s countdown with 1 s ticks, showing whole seconds. For example, 29500 ms left shows
        // 29.
        // Kept so onDestroyView cancels it, as its end calls the host.
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                timer.setText(FormatUtils.format((int) (millisUntilFinished / 1000))
                        + " ثانیه ");
            }

            public void onFinish() {
                timer.setText("۰۰:۰۰");
                ((LoginOtpActivity) getActivity()).allowBack = true;
                sendAgainButton.setAlpha(1);
                sendAgainButton.setEnabled(true);
            }
        }.start();

        // Send-again makes no request of its own; it hands a back press to the activity.
        sendAgainButton.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }

    @Override
    public void onConfigLoaded(ApiResponse<AppConfig, Object> apiResponse) {

    }

    @Override
    public void onConfigFailed(Throwable throwable) {

    }

    @Override
    public void onAuthorizationNeeded() {

    }

    @Override
    public void onLeaguesLoaded(ApiResponse<ArrayList<League>, Object> apiResponse) {
        // Every fetched league is stored before the current one is chosen.
        AppPreferences.setLeagues(apiResponse.getData());
        hideLoading();
        // With no stored league, the first fetched one is taken. Otherwise the stored league is
        // swapped for the fetched one with the same id, so its season data is fresh. For example,
        // a stored id 7 with fetched ids 3 and 7 stores the fetched id-7 league; if no id matches,
        // the stored one stays.
        if (AppPreferences.getLeague() == null) {
            AppPreferences.setLeague(apiResponse.getData().get(0));
        } else {
            for (League league : apiResponse.getData()) {
                if (league.getId() == AppPreferences.getLeague().getId()) {
                    AppPreferences.setLeague(league);
                }
            }
        }
        // The league chosen above decides the next screen: a season without a team opens
        // FavoriteTeamActivity, otherwise MainActivity.
        if (AppPreferences.getLeague().getSeason().getTeam() == null) {
            startActivity(new Intent(getContext(), FavoriteTeamActivity.class));
        } else {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
    }

    /**
     * Replaces the whole arguments bundle with one holding only the phone number. This must run
     * before the fragment is added, since onCreateView takes the number from the arguments, not
     * from the field.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        setArguments(args);
    }

    @Override
    public void onLeaguesFailed(Throwable throwable) {
        throwable.printStackTrace();
        hideLoading();
        // The retry reruns leaguePresenter.loadLeagues, whose results come back to onLeaguesLoaded
        // or here.
        Snackbar.make(getView(), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> leaguePresenter.loadLeagues())
                .show();
    }

    @Override
    public void onCodeVerified(ApiResponse<LoginResponse, Void> response) {
        // Token and user are saved before hideLoading and the league list, so both are stored by
        // the time the list starts its own load.
        AppPreferences.setUserToken(response.getData().getAuthorizationToken());
        AppPreferences.setUserModel(response.getData().getUser());
        hideLoading();
        navigateToLeagueList();
    }

    @Override
    public void onRegisterFailure(Throwable throwable) {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        hideLoading();
        // Only throwables of type HttpException raise a toast, using text under the error and message
        // keys of the body. If the body cannot be read that way, the generic network error is
        // shown. Other failures only re-enable the button.
        if (throwable instanceof HttpException) {
            try {
                // string() reads the error body once. For a body such as
                // {"error":{"message":"Wrong code"}}, the toast shows Wrong code; a missing key or
                // a non-JSON body lands in the catch instead.
                String bodyError = ((HttpException) throwable).response().errorBody().string();
                String message = new JsonParser().parse(bodyError).getAsJsonObject()
                        .getAsJsonObject("error")
                        .get("message")
                        .getAsString();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
