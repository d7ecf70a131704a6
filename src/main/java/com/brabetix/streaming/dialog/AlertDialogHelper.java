package com.brabetix.streaming.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brabetix.streaming.R;

import app.dialog2.DialogHelper;

/**
 * The alert dialogs of the login screens and notification lists. The error alert and the titled
 * confirmation are DialogHelper's; this adds the titled alert and the announcement builders.
 */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    /**
     * An alert_error titled message with OK; see DialogHelper.showAlert.
     */
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener listener, boolean cancelableOnTouchOutside) {
        DialogHelper.showAlert(context, message, listener, cancelableOnTouchOutside);
    }

    public static void showMessage(Context context, String message, DialogInterface.OnClickListener listener, boolean cancelableOnTouchOutside) {
        DialogHelper.showAlert(context, message, listener, cancelableOnTouchOutside);
    }

    public static void show(Context context, String message, DialogInterface.OnClickListener listener, boolean cancelableOnTouchOutside) {
        DialogHelper.showAlert(context, message, listener, cancelableOnTouchOutside);
    }

    /**
     * A titled message with OK, which runs listener (null only dismisses).
     */
    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        createDialog(context, title, message, listener, true).show();
    }

    /**
     * A titled message with OK and, when showCancel, a Cancel that only dismisses.
     */
    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable, boolean showCancel) {
        DialogHelper.showConfirm(context, title, message, listener, cancelable, showCancel);
    }

    /** The older screens' name for showDialog. */
    public static void show(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable, boolean showCancel) {
        showDialog(context, title, message, listener, cancelable, showCancel);
    }

    /**
     * Shows a titled message whose OK runs listener; not cancelable unless cancelable is set.
     */
    public static void showActionDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog dialog = createDialog(context, title, message, listener, cancelable).show();
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * The builder of a titled message with OK, unshown, so the caller can create and show it.
     */
    public static AlertDialog.Builder createDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(context.getString(R.string.alert_ok), listener);
    }
}
