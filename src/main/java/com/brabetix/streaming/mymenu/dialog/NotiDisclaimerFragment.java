/*
 * Presents a disclaimer in an AlertDialog with agree and disagree buttons; each button reports to
 * the listener and then closes the dialog. The buttons are bound from the inflated layout before
 * their click handlers are attached. Pausing the fragment also dismisses the dialog, and in that
 * case neither answer is reported.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class NotiDisclaimerFragment extends DialogFragment {
    public DisclaimerListener listener;
    @BindView(R.id.agree_button)

    Button agreeButton;
    @BindView(R.id.disagree_button)

    Button disagreeButton;

    public NotiDisclaimerFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_noti_disclaimer, null);
        ButterKnife.bind(this, view);

        // To Set Custom Layout to Dialog
        builder.setView(view);


        // When Click Positive Button
        agreeButton.setOnClickListener(view1 -> {
            // The listener is called without a null check, so it has to be assigned before the
            // user can tap.
            listener.onAgree2();

            dismiss();
        });

        // When Click Negative Button
        disagreeButton.setOnClickListener(view1 -> {
            listener.onDisagree2();

            dismiss();
        });

        return builder.create();
    }

    public interface DisclaimerListener {

        void onAgree2();

        void onDisagree2();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen closes the disclaimer without calling onAgree2 or onDisagree2.
        this.dismiss();
    }
}
