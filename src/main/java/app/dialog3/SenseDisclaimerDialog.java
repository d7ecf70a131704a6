/*
 * Shows the dialog_sense_disclaimer layout as an alert dialog with agree and disagree buttons.
 * Each button is wired to a click listener created with this fragment. The dialog dismisses itself
 * whenever the fragment pauses. If either button is missing from the layout, onCreateDialog throws
 * a NullPointerException with the missing view's resource name.
 */
package app.dialog3;

import app.ui.ClickActionHandler;
import app.ui.ClickRouter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public class SenseDisclaimerDialog extends DialogFragment
{
    public Button agreeButton;
    public Button disagreeButton;

    public interface SenseDisclaimerListener
    {
    }

    public SenseDisclaimerListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        View view = this.getLayoutInflater().inflate(R.layout.dialog_sense_disclaimer, null, false);
        // missingId is updated before each lookup, so on failure it names the first button that
        // was not found.
        int missingId = R.id.agree_button;
        Button agree = ViewBindings.findChildViewById(view, R.id.agree_button);
        if (agree != null)
        {
            missingId = R.id.disagree_button;
            Button disagree = ViewBindings.findChildViewById(view, R.id.disagree_button);
            if (disagree != null)
            {
                // The inflated root must be a ScrollView, otherwise the cast throws a
                // ClassCastException.
                ScrollView root = (ScrollView) view;
                this.agreeButton = agree;
                this.disagreeButton = disagree;
                builder.setView(root);
                this.agreeButton.setOnClickListener(new ClickActionHandler(this, 13));
                this.disagreeButton.setOnClickListener(new ClickRouter(this, 17));
                return builder.create();
            }
        }
        // Reports the first required view that the layout lacks
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Because dismiss runs on every pause, the dialog does not stay open when the host goes to
        // the background; it has to be shown again afterwards.
        this.dismiss();
    }
}
