/*
 * Shows the stock screener disclaimer with agree and disagree buttons and reports the choice
 * through StockScreenerDisclaimerListener. Each button calls the listener and then dismisses.
 * Pausing the fragment also dismisses the dialog, and then neither callback runs.
 */
package com.brabetix.streaming.moremenu.dialog;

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

public class StockScreenerDisclaimerFragment extends DialogFragment {

    public interface StockScreenerDisclaimerListener {
        void onAgree();
        void onDisagree();
    }

    @BindView(R.id.agree_button)
    Button agreeButton;
    @BindView(R.id.disagree_button)
    Button disagreeButton;

    /**
     * Must be set before a button is pressed, because both handlers call it without a null check.
     */
    public StockScreenerDisclaimerListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_stockscreener_disclaimer, null);
        // Binding fills agreeButton and disagreeButton, so it must come before the handlers below
        // are attached.
        ButterKnife.bind(this, view);
        builder.setView(view);

        agreeButton.setOnClickListener(v -> {
            listener.onAgree();
            dismiss();
        });

        disagreeButton.setOnClickListener(v -> {
            listener.onDisagree();
            dismiss();
        });

        return builder.create();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.dismiss();
    }

}
