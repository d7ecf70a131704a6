/*
 * Shows the sense disclaimer with agree and disagree buttons. Agreeing calls turnOnSense on the
 * listener and disagreeing calls turnOffSense, then the dialog dismisses. The listener type is an
 * empty interface but is cast to NotiSettingFragment, so it must be that fragment. Pausing
 * dismisses the dialog without calling either method.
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
import com.brabetix.streaming.moremenu.notification.NotiSettingFragment;

public class SenseDisclaimerFragment extends DialogFragment {

    public interface SenseDisclaimerListener {
    }

    @BindView(R.id.agree_button)
    Button agreeButton;
    @BindView(R.id.disagree_button)
    Button disagreeButton;

    /**
     * The caller sets this before the dialog is shown; both click handlers cast it to
     * NotiSettingFragment.
     */
    public SenseDisclaimerListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_sense_disclaimer, null);
        // Binding must come before the click listeners are attached, because it fills both button
        // fields.
        ButterKnife.bind(this, view);
        builder.setView(view);

        agreeButton.setOnClickListener(v -> {
            ((NotiSettingFragment) listener).turnOnSense();
            dismiss();
        });

        disagreeButton.setOnClickListener(v -> {
            ((NotiSettingFragment) listener).turnOffSense();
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
