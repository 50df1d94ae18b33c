/*
 * Dialog that asks the user to review the app, with its text passed in through newInstance. The ok
 * button opens the app's page in a store app and saves "review_complete" as true. The close button
 * saves, under "review_time", the epoch milliseconds thirty days from now as a string. Either
 * button dismisses the dialog.
 */
package com.drariza.fantasy.review;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

import java.util.Calendar;

public class ReviewDialog extends DialogFragment {
    private String message;
    private View contentView;

    /**
     * The message goes in the arguments bundle, so it survives the system recreating the fragment.
     */
    public static ReviewDialog newInstance(String body) {
        Bundle args = new Bundle();
        args.putString("message_body", body);

        ReviewDialog fragment = new ReviewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

        // Falls back to "None" when the argument is absent.
        message = getArguments().getString("message_body", "None");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        contentView = inflater.inflate(R.layout.review_message, container, false);

        ((TextView) contentView.findViewById(R.id.body)).setText(message);
        contentView.findViewById(R.id.ok).setOnClickListener(v -> {
            openBazaar(getActivity());
            AppPreferences.putBoolean("review_complete", true);
            dismiss();
        });

        contentView.findViewById(R.id.close).setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            long nowLong = cal.getTimeInMillis();
            Log.e("Review", "nowLong : " + cal.getTime());
            // Example: closing at noon stores the millisecond value of noon thirty days later; the
            // two log lines show both times.
            cal.add(Calendar.DATE, 30);
            Log.e("Review", "nowLong after 30 days : " + cal.getTime());
            nowLong = cal.getTimeInMillis();
            AppPreferences.putString("review_time",  "" + nowLong);
            dismiss();
        });
        return contentView;
    }

    private void openBazaar(Context context) {
        // The intent is pinned to one store package, so only that app can handle it.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setData(Uri.parse("bazaar://details?id=com.drariza.fantasy"));
        intent.setPackage("com.farsitel.bazaar");
        context.startActivity(intent);
    }
}
