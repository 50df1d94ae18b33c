/*
 * Shows a message in a dialog with no title and a transparent background, and reports the user's
 * choice by setting a shared ObservableField<Boolean>: true on OK and false on close, dismissing
 * the dialog either way. The message travels through the arguments Bundle, and setCallback must be
 * called before a button is tapped.
 */
package com.drariza.fantasy.main.myteam.newtransfer;

import android.app.DialogFragment;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class ReviewMessageDialog extends DialogFragment {
    private View view;
    private String message;
    /**
     * Set through setCallback; the button handlers write into it, so observers of the field
     * receive the answer.
     */
    private ObservableField<Boolean> callback;

    public static ReviewMessageDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("message_body",message);
        ReviewMessageDialog dialog = new ReviewMessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(ObservableField<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // Falls back to "None" when the message argument is missing.
        message = getArguments().getString("message_body", "None");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.review_message, container, false);

        TextView body = view.findViewById(R.id.body);
        body.setText(message);

        view.findViewById(R.id.ok).setOnClickListener(view -> {
            callback.set(true);
            dismiss();
        });

        view.findViewById(R.id.close).setOnClickListener(view -> {
            callback.set(false);
            dismiss();
        });

        return view;
    }
}
