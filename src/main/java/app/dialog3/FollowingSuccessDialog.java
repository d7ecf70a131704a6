/*
 * Builds a dialog in the TransparentDialog style from its layout, holding an OK button, a checkbox
 * and a clickable text. It fails with the resource name of the first required view it cannot find.
 * The checkbox is kept in cbNotShowAgain, and the button and text get click handlers built from
 * this fragment and a code. The dialog is created directly on a wrapped activity context rather
 * than through an AlertDialog builder.
 */
package app.dialog3;

import android.content.ContextWrapper;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.ui.ClickDispatcher2;
import app.ui.ClickDispatcher3;
import app.ui.CallbackAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public class FollowingSuccessDialog extends DialogFragment {

    public CheckBox cbNotShowAgain;
    public CallbackAdapter listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_following_success, null, false);
        int missingId = R.id.bt_ok;
        Button buttonOk = ViewBindings.findChildViewById(view, R.id.bt_ok);
        if (buttonOk != null) {
            missingId = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkbox);
            if (checkBox != null) {
                missingId = R.id.dont_show_again;
                TextView textView = ViewBindings.findChildViewById(view, R.id.dont_show_again);
                if (textView != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout layout = (LinearLayout) view;
                    cbNotShowAgain = checkBox;

                    buttonOk.setOnClickListener(new ClickDispatcher2(this, 9));
                    textView.setOnClickListener(new ClickDispatcher3(this, 13));

                    // Wrapping the activity with ViewPump routes view inflation inside this dialog
                    // through ViewPump's interceptors.
                    ContextWrapper context = ViewPumpContextWrapper.wrap(requireActivity());
                    Dialog dialog = new Dialog(context, R.style.TransparentDialog);
                    dialog.setContentView(layout);
                    return dialog;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
