/*
 * Shows a transparent confirmation dialog with an OK button and a "don't show again" row that
 * flips a checkbox. Pressing OK dismisses the dialog. When a listener is set, OK also stores the
 * checkbox state in private shared preferences under a key built from the current session's broker
 * id and username. The listener must be a FollowingSuccessListener, because its activity supplies
 * the preferences.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.stockscreener.view.FollowingSuccessListener;

import com.brabetix.streaming.storage.StoragePrefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.session2.Session;

import app.account4.UserLoginInfo;

public class FollowingSuccessDialogFragment extends DialogFragment {

    @BindView(R.id.checkbox) CheckBox checkBox;
    public OnFollowingSuccessListener listener;

    @OnClick(R.id.dont_show_again)
    public void clickDontShowAgain() {
        // Tapping the whole row flips the checkbox, so the label works as part of the toggle.
        checkBox.setChecked(!checkBox.isChecked());
    }

    @OnClick(R.id.bt_ok)
    public void clickOk() {
        this.dismiss();
        if (listener != null) {
            boolean checked = checkBox.isChecked();
            FollowingSuccessListener followingListener = (FollowingSuccessListener) listener;
            // The key combines brokerId and "_" with the username passed through
            // StoragePrefs.toPrefKey, so each broker and user pair keeps its own flag.
            UserLoginInfo brokerInfo = Session.getInstance().connection;
            // Remembers the "don't show again" choice per broker and account
            SharedPreferences.Editor editor = followingListener.activity
                    .getSharedPreferences("STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG", Context.MODE_PRIVATE).edit();
            editor.putBoolean(androidx.activity.UiText.builder(brokerInfo.brokerId, "_")
                    .append(StoragePrefs.toPrefKey(brokerInfo.username)).toString(), checked);
            // commit writes synchronously, so the flag is stored before clickOk returns.
            editor.commit();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_following_success, null);
        // Binding fills checkBox and attaches the OK and toggle click handlers before the view is
        // placed in the dialog.
        ButterKnife.bind(this, view);

        Context context = ViewPumpContextWrapper.wrap(getActivity());
        // The dialog gets a ViewPump-wrapped activity context and the TransparentDialog style.
        Dialog dialog = new Dialog(context, R.style.TransparentDialog);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Declares no methods; clickOk casts the listener to FollowingSuccessListener to reach its
     * activity.
     */
    public interface OnFollowingSuccessListener {
    }
}
