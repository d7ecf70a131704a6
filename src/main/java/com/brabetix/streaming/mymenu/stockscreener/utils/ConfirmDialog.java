package com.brabetix.streaming.mymenu.stockscreener.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brabetix.streaming.R;

/**
 * A yes/cancel confirmation of the stock screener screens (e.g. before deleting a screener).
 */
public final class ConfirmDialog {

    /** Called when the user confirms; cancelling calls nothing. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private ConfirmDialog() {
    }

    /** Nothing is shown without an activity. */
    public static void show(Activity activity, String title, String message, final OnConfirmListener listener) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.alert_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.alert_cancel, null)
                .show();
    }
}
