/*
 * Shows a player's statistics in a dialog and lets the caller add a captain action, a labelled
 * second action, and cancel or dismiss callbacks. Callers set these through the setters before the
 * dialog is shown, because onCreateView reads them once while building the layout. onCreate
 * creates the presenter, and onCreateView reads the player id from the arguments and asks the
 * presenter to load it. The presenter answers through onSuccess, which fills the header, avatar
 * and stats, or onError, which closes the dialog. Text and badge colors come from AppPreferences.
 */
package com.drariza.fantasy.general.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.statistics.PlayerStatistics;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.playerprofile.PlayerInfoFragment;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PlayerDetailFragment extends DialogFragment implements PlayerDetailContract.PlayerDetailView {

    private View detailView;
    private ImageView bannerView;
    private ImageView showProfileView;
    private View headerView;
    private View rootView;
    private TextView playerPositionView;
    private TextView lastPointView, powerView, scoreView, stayInClubView, totalView;
    private LinearLayout buttonsLayout;
    private LinearLayout secondButton;
    private ImageView secondImage;
    private TextView secondText;
    private String secondActionText;
    /**
     * -1 means no icon was given, so the layout's default image stays.
     */
    private int secondActionIcon = -1;
    private VoidCallback cancelListener;
    private VoidCallback dismissListener;
    private ValueCallback<Integer> secondActionListener;
    private ValueCallback<Integer> captainListener;
    /**
     * Assigned in onCreateView after the click lambdas are created; they read it at click time, so
     * they still get the loaded id.
     */
    private int playerId;
    private PlayerDetailPresenter presenter;

    public static PlayerDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("player_id", id);
        PlayerDetailFragment fragment = new PlayerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the stat views, tints them with the league colors, and loads the league banner with
     * rounded corners. Color.parseColor throws IllegalArgumentException if a stored color string
     * cannot be parsed.
     */
    private void bindViews(View view) {
        bannerView = view.findViewById(R.id.banner);
        secondImage = view.findViewById(R.id.second_img);
        secondText = view.findViewById(R.id.second_text);
        showProfileView = view.findViewById(R.id.show_profile);
        playerPositionView = view.findViewById(R.id.player_position);
        lastPointView = view.findViewById(R.id.last_point);
        powerView = view.findViewById(R.id.power);
        scoreView = view.findViewById(R.id.score);
        stayInClubView = view.findViewById(R.id.stay_in_club);
        totalView = view.findViewById(R.id.total);
        buttonsLayout = view.findViewById(R.id.buttons_layout);
        playerPositionView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        // The position badge gets a rounded rectangle with a 15 px radius, filled with the accent
        // color behind primary-colored text.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(15);
        shape.setColor(Color.parseColor(AppPreferences.getAccentColor()));
        playerPositionView.setBackground(shape);
        lastPointView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        powerView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        scoreView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        stayInClubView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        totalView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        showProfileView.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        // 16 dp is converted to pixels, so the banner rounding looks the same on screens of any
        // density.
        MultiTransformation bannerTransforms = new MultiTransformation<>(new RoundedCornersTransformation((int) FormatUtils.dpToPx(getContext(), 16), 0, RoundedCornersTransformation.CornerType.ALL));

        Glide.with(getContext())
                .load(AppPreferences.getLeague().getTheme().getBanner().getUrl())
                .apply(RequestOptions.bitmapTransform(bannerTransforms))
                .into(bannerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.fragment_player_detail, container, false);
        bindViews(rootView);
        headerView = rootView.findViewById(R.id.header_detail);
        detailView = rootView.findViewById(R.id.player_detail);
        secondButton = rootView.findViewById(R.id.second_button);

        // The second action row is shown only when setSecondAction was called before the view was
        // built; its listener receives the player id.
        if (secondActionListener != null) {
            secondText.setText(secondActionText);
            buttonsLayout.setVisibility(View.VISIBLE);
            secondButton.setOnClickListener(v -> secondActionListener.accept(playerId));

            if (secondActionIcon != -1)
                secondImage.setImageResource(secondActionIcon);
        }

        rootView.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        // Replaces fragment_container with the full profile and adds it to the back stack under
        // the class name, so Back returns to the previous screen. executePendingTransactions runs
        // the replace at once, so the profile is in place before this dialog is dismissed.
        showProfileView.setOnClickListener(v -> {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            String backStateName = PlayerInfoFragment.class.getName();
            transaction.replace(R.id.fragment_container, PlayerInfoFragment.newInstance(playerId), backStateName);
            transaction.addToBackStack(backStateName);
            transaction.commit();
            getActivity().getSupportFragmentManager().executePendingTransactions();
            dismiss();
        });
        rootView.findViewById(R.id.container_captain).setOnClickListener(view -> {
            if (captainListener != null)
                captainListener.accept(playerId);
        });
        // Defaults to 0 when the key is missing. Loading starts as soon as the view exists, and
        // the result arrives later through onSuccess or onError.
        playerId = getArguments().getInt("player_id", 0);
        presenter.loadPlayer(playerId);

        if(captainListener != null){
            rootView.findViewById(R.id.container_captain).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.container_captain).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onSuccess(ApiResponse<PlayerStatistics, Object> response) {
        PlayerStatistics data = response.getData();
        Player2 player = data.getPlayer();
        // A missing name part is formatted as the text null and then stripped. For example, null
        // and Smith give " Smith", with a leading space.
        String fullName = String.format("%s %s", player.getFirstName(), player.getLastName());
        ((TextView) headerView.findViewById(R.id.player_name)).setText(fullName.replace("null", ""));
        ((TextView) headerView.findViewById(R.id.player_position))
                .setText(PositionLabels.getPositionLabel(player.getPosition().getId()));
        ((TextView) headerView.findViewById(R.id.country)).setText(player.getClubName());
        if (player.getClubImage() != null)
            Glide.with(getContext())
                    .load(player.getClubImage().getUrl())
                    .apply(Application.createCroppedImageOptions(R.mipmap.ic_launcher))
                    .into((ImageView) headerView.findViewById(R.id.flag));

        // Avatar fallback order: the portrait with 16 px rounded corners, then the kit image, then
        // the shirt placeholder set directly.
        if (player.getPortraitImage() != null) {
            MultiTransformation avatarTransformer = new MultiTransformation<>(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
            RequestBuilder<Drawable> request = Glide.with(getActivity())
                    .load(player.getPortraitImage().getUrl());
            request.apply(Application.createCroppedImageOptions(R.mipmap.shirt_placeholder));
            request.apply(RequestOptions.bitmapTransform(avatarTransformer))
                    .into((ImageView) headerView.findViewById(R.id.player_avatar));
        } else if (player.getKitImage() != null) {
            Glide.with(getActivity())
                    .load(player.getKitImage().getUrl())
                    .apply(Application.createCroppedImageOptions(R.mipmap.shirt_placeholder))
                    .into((ImageView) headerView.findViewById(R.id.player_avatar));
        } else {
            ((ImageView) headerView.findViewById(R.id.player_avatar)).setImageResource(R.mipmap.shirt_placeholder);
        }

        // Each number passes through FormatUtils.nullToZero and FormatUtils.format before display;
        // note that the price is what the score view shows.
        lastPointView.setText(FormatUtils.format(FormatUtils.nullToZero(player.getLastPoint())));
        powerView.setText(FormatUtils.format(FormatUtils.nullToZero(player.getPower())));
        scoreView.setText(FormatUtils.format(FormatUtils.nullToZero(player.getPrice())));
        stayInClubView.setText(FormatUtils.format(FormatUtils.nullToZero((int) (double) player.getPercentageSelect())) +"\u066a");
        totalView.setText(FormatUtils.format(FormatUtils.nullToZero(player.getTotalPoints())));
    }

    /**
     * Called from onDismiss every time the dialog closes: by the close button, by opening the
     * profile, after an error, or after a cancel.
     */
    public void setOnDismissListener(VoidCallback listener) {
        this.dismissListener = listener;
    }

    /**
     * Must be set before the view is built; whether it is null decides if the captain container is
     * shown, and it receives the player id.
     */
    public void setOnCaptainClickListener(ValueCallback<Integer> listener) {
        this.captainListener = listener;
    }

    /**
     * Must be called before the view is built. Text and icon are applied only when the listener is
     * non-null, and an iconResId of -1 keeps the layout's icon.
     */
    public void setSecondAction(ValueCallback<Integer> listener, String text, int iconResId) {
        this.secondActionListener = listener;
        this.secondActionText = text;
        this.secondActionIcon = iconResId;
    }

    @Override
    public void onError(Throwable throwable) {
        // Closes the dialog after a failed load so it does not stay open with empty fields; this
        // also fires the dismiss callback.
        throwable.printStackTrace();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Created here so it exists before onCreateView calls loadPlayer.
        presenter = new PlayerDetailPresenter(this);
    }

    public void setOnCancelListener(VoidCallback listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs before the default handling; Dialog.cancel also dismisses, so the dismiss callback
        // follows.
        if (cancelListener != null)
            cancelListener.call();
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null)
            dismissListener.call();
        super.onDismiss(dialog);
    }
}
