/*
 * Shows the stock screener disclaimer as a dialog whose agree button notifies
 * StockScreenerDisclaimerListener and then closes, while the disagree button only closes it. The
 * listener is supplied through setListener and must be in place before the user can click agree.
 * Pausing the fragment dismisses the dialog without notifying anyone.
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

public class StockScreenerDisclaimerFragment extends DialogFragment {

    StockScreenerDisclaimerListener listener;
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
        View view = inflater.inflate(R.layout.dialog_stockscreener_disclaimer, null);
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
                // Declining notifies nobody, since the listener interface offers only onAgree.
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    /**
     * Takes an untyped object and casts it, so anything that does not implement
     * StockScreenerDisclaimerListener throws ClassCastException here rather than at click time;
     * null is stored as is.
     */
    public final void setListener(Object listener) {
        this.listener = (StockScreenerDisclaimerListener)listener;
    }

    public interface StockScreenerDisclaimerListener {
        void onAgree();
    }
}
