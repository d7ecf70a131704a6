/*
 * Static helpers that build and show platform AlertDialogs, with shared button labels taken from
 * string resources. showError goes through showAlert, which uses the error title and enables
 * outside-touch cancel. showConfirm takes its own title and can add a cancel button.
 * showDrxWarning uses fixed English text. createAlertBuilder returns an unshown builder for the
 * caller to finish.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;

public final class DialogHelper {

    public static void showError(Context context, String message) {
        showAlert(context, message, null, true);
    }

    public static void showAlert(Context context, String message, DialogInterface.OnClickListener listener, boolean cancelableOnTouchOutside) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Back always cancels this dialog; only outside-touch cancel follows the parameter.
            builder.setCancelable(true);
            builder.setTitle(context.getString(R.string.alert_error));
            builder.setMessage(message);
            String ok = context.getString(R.string.alert_ok);
            builder.setPositiveButton(ok, listener);
            // Outside-touch cancel is set on the dialog that show() returns, because the builder
            // has no such setting.
            AlertDialog alertDialog = builder.show();
            alertDialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are printed and swallowed. One cancelable flag drives both back and
     * outside-touch cancel.
     */
    public static void showConfirm(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable, boolean showCancel) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(cancelable);
            builder.setTitle(title);
            builder.setMessage(message);
            String ok = context.getString(R.string.alert_ok);
            builder.setPositiveButton(ok, listener);
            if (showCancel) {
                String cancel = context.getString(R.string.alert_cancel);
                // A null listener still lets the negative button dismiss the dialog.
                builder.setNegativeButton(cancel, null);
            }
            AlertDialog alertDialog = builder.show();
            alertDialog.setCanceledOnTouchOutside(cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This helper has no try/catch, so a failure while building or showing reaches the caller.
     */
    public static void showDrxWarning(Context context, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Warning");
        builder.setMessage("Buy/Sell DRx is not allowed here. To trade DRx, please go to \"More\" and select \"DRx\".\n\nIf you would like to trade DRx now, \nplease click \"Go to DRx\" below.");
        builder.setPositiveButton("Go to DRx", listener);
        String cancel = context.getString(R.string.alert_cancel);
        builder.setNegativeButton(cancel, null);
        builder.show();
    }

    /**
     * The builder is returned unshown, so callers can add buttons or views before calling show()
     * or create().
     */
    public static AlertDialog.Builder createAlertBuilder(FragmentActivity activity, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(cancelable);
        builder.setTitle(title);
        builder.setMessage(message);
        String ok = activity.getString(R.string.alert_ok);
        builder.setPositiveButton(ok, listener);
        return builder;
    }
}
