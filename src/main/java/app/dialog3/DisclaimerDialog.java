/*
 * Builds a disclaimer dialog from its layout with agree and disagree buttons, each given a click
 * handler built from this fragment and a numeric code. Required views are looked up in order, and
 * the first missing one aborts creation with its resource name. The dialog dismisses itself
 * whenever the fragment pauses, so it does not stay open after its host pauses.
 */
package app.dialog3;

import app.payoff.ClickActionHandler;
import app.ui.ActionClickListener6;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public class DisclaimerDialog extends DialogFragment {
    public DisclaimerListener listener;

    public Button agreeButton;
    public Button disagreeButton;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_noti_disclaimer, null, false);
        int missingId = R.id.agree_button;
        Button agree = ViewBindings.findChildViewById(view, R.id.agree_button);
        if (agree != null) {
            missingId = R.id.disagree_button;
            Button disagree = ViewBindings.findChildViewById(view, R.id.disagree_button);
            if (disagree != null) {
                // The inflated root must itself be a LinearLayout; otherwise this cast throws
                // ClassCastException.
                LinearLayout layout = (LinearLayout) view;
                agreeButton = agree;
                disagreeButton = disagree;
                builder.setView(layout);

                agreeButton.setOnClickListener(new ActionClickListener6(this, 13));
                disagreeButton.setOnClickListener(new ClickActionHandler(this, 10));

                return builder.create();
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismiss();
    }

    public interface DisclaimerListener {
        void onAgree();
        void onDisagree();
    }
}
