/*
 * Shows AlertDialogs with an OK button, or with OK and Cancel, and sends the OK click to a
 * DialogCallback. Any exception from building or showing the dialog is logged under tag "f" and
 * swallowed. In that case the caller gets neither a dialog nor an exception.
 */
package app.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;

public final class DialogUtils {

    public static final int defaultValue = (int) 0.0d;

    /**
     * The OK handler skips a null callback, so passing null gives a dialog whose button only
     * closes it.
     */
    public static void showOk(final Context context, final String title, final String message, final DialogCallback callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) callback.onConfirm();
                }
            });
            builder.show();
        } catch (Exception e) {
            Log.e("f", "showOK: error " + e.getMessage(), e);
        }
    }

    public static void showOkCancel(FragmentActivity activity, String title, String message, DialogCallback callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            // CallbackOkListener calls onConfirm when the callback is non-null.
            // CallbackCancelListener gets the same callback but never calls it.
            builder.setPositiveButton(R.string.ok, new CallbackOkListener(callback));
            builder.setNegativeButton(R.string.cancel, new CallbackCancelListener(callback));
            builder.show();
        } catch (Exception e) {
            Log.e("f", "showOKCancel: error " + e.getMessage(), e);
        }
    }

    public static class DialogCallback {
        public void onConfirm() {
            // Subclasses supply the confirm action.
            throw new NullPointerException();
        }
    }
}
