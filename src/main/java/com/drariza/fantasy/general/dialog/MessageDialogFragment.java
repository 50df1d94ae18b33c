/*
 * Shows a title-less dialog with one text message and a close button. newInstance stores the text
 * in the arguments, onCreate reads it, and onCreateView puts it into the inflated layout.
 */
package com.drariza.fantasy.general.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class MessageDialogFragment extends DialogFragment {
    private String body;
    private View view;

    public static MessageDialogFragment newInstance(String body) {

        Bundle args = new Bundle();
        args.putString("message_body", body);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.DialogStyle);
        // getArguments() must be non-null, so instances should come from newInstance; a missing
        // key falls back to "None".
        body = getArguments().getString("message_body", "None");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) view.findViewById(R.id.body)).setText(body);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        return view;
    }
}
