/*
 * Shows a disclaimer dialog, built from an inflated layout with agree and disagree buttons, and
 * reports the user's choice through SenseDisclaimerListener. Each button calls its listener method
 * and then dismisses the dialog. Pausing the fragment also dismisses it, without calling the
 * listener.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class SenseDisclaimerFragment extends DialogFragment {

    /**
     * Must be set before either button is clicked, because both click handlers call it without a
     * null check.
     */
    public SenseDisclaimerListener listener;
    @BindView(R.id.agree_button)
    Button agreeButton;
    @BindView(R.id.disagree_button)
    Button disagreeButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_sense_disclaimer, null);
        // Fills the annotated button fields from the inflated view, so it must run before the
        // click listeners are attached below.
        ButterKnife.bind(this, view);

        builder.setView(view);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree();
                dismiss();
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDisagree();
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the fragment pauses; neither listener method runs in that
        // case.
        dismiss();
    }

    public interface SenseDisclaimerListener {
        void onAgree();
        void onDisagree();
    }
}
