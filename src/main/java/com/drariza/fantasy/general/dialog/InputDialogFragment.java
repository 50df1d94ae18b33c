/*
 * Shows a dialog with an optional message above a text field and hands the typed text to the
 * hosting activity. newInstance stores the message and hint in the arguments, and onCreate reads
 * them back. onCreateView builds the layout and wires the OK button, which calls
 * InputListener.onSubmit and then closes the dialog.
 */
package com.drariza.fantasy.general.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class InputDialogFragment extends DialogFragment {
    private String body;
    private String hint;
    private View view;

    /**
     * Empty strings are accepted: onCreateView hides the message when body is empty and keeps the
     * layout's own hint when hint is empty.
     */
    public static InputDialogFragment newInstance(String body, String hint) {

        Bundle args = new Bundle();
        args.putString("message_body", body);
        args.putString("message_hint", hint);
        InputDialogFragment fragment = new InputDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            body = getArguments().getString("message_body","");
            hint = getArguments().getString("message_hint","");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_input, container, false);
        // GONE rather than INVISIBLE, so an empty message leaves no blank gap above the input.
        view.findViewById(R.id.message).setVisibility(body.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.message)).setText(body);
        if (!hint.isEmpty())
            ((EditText) view.findViewById(R.id.input)).setHint(hint);
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            String value = ((TextView)view.findViewById(R.id.input)).getText().toString();
            ((InputListener) getActivity()).onSubmit(value);
            dismiss();
        });
        ((EditText) view.findViewById(R.id.input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit: an empty field gives a half-transparent, disabled button,
                // and any text gives a fully opaque, enabled one. Until the first edit, the button
                // keeps the state the layout gives it.
                view.findViewById(R.id.ok).setAlpha(editable.toString().isEmpty() ? 0.5f : 1);
                view.findViewById(R.id.ok).setEnabled(!editable.toString().isEmpty());
            }
        });
        return view;
    }

    public interface InputListener {
        void onSubmit(String value);
    }
}
