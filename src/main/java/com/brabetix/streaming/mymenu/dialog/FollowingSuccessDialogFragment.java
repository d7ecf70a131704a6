/*
 * Shows a transparent dialog with an OK button and a "don't show again" checkbox, and passes the
 * checkbox state to an optional listener when OK is tapped. The layout is inflated and bound
 * before the dialog is built, so the checkbox field is set before either click handler can run.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FollowingSuccessDialogFragment extends DialogFragment {

    public ConfirmListener listener;
    @BindView(R.id.checkbox) CheckBox checkBox;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_following_success, null);
        ButterKnife.bind(this, view);
        ContextWrapper contextWrapper = ViewPumpContextWrapper.wrap(getActivity());
        Dialog dialog = new Dialog(contextWrapper, com.brabetix.streaming.R.style.TransparentDialog);
        dialog.setContentView(view);
        return dialog;
    }

    @OnClick(R.id.bt_ok)
    public void clickOk() {
        // The dialog closes first; with no listener assigned the checkbox state is simply not
        // reported.
        dismiss();

        if (listener != null)
            listener.onConfirm(checkBox.isChecked());

    }

    @OnClick(R.id.dont_show_again)
    public void clickDontShowAgain() {
        // Tapping the label row flips the same checkbox, so both targets change one shared state.
        checkBox.setChecked(!checkBox.isChecked());
    }

    public interface ConfirmListener {
        void onConfirm(boolean dontShowAgain);
    }
}
