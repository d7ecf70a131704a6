/*
 * Shows the dialog_stockscreener_disclaimer layout as an alert dialog with agree and disagree
 * buttons, each wired to a click listener created with this fragment.
 * StockScreenerDisclaimerListener exposes a single onAccept callback through the listener field.
 * The dialog is dismissed whenever the fragment pauses. If either button is missing from the
 * layout, onCreateDialog throws a NullPointerException naming it.
 */
package app.dialog3;

import app.ui.ActionClickListener4;
import app.ui.DispatchClickListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public class StockScreenerDisclaimerDialog extends DialogFragment
{

    public interface StockScreenerDisclaimerListener
    {
        void onAccept();
    }

    public Button agreeButton;
    public Button disagreeButton;
    public StockScreenerDisclaimerListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        View view = this.getLayoutInflater().inflate(R.layout.dialog_stockscreener_disclaimer, null, false);
        // missingId moves ahead of each lookup, so the thrown message names the first button that
        // failed to bind.
        int missingId = R.id.agree_button;
        Button agree = ViewBindings.findChildViewById(view, R.id.agree_button);
        if (agree != null)
        {
            missingId = R.id.disagree_button;
            Button disagree = ViewBindings.findChildViewById(view, R.id.disagree_button);
            if (disagree != null)
            {
                // The layout root has to be a ScrollView, otherwise this cast fails with a
                // ClassCastException.
                ScrollView root = (ScrollView) view;
                this.agreeButton = agree;
                this.disagreeButton = disagree;
                builder.setView(root);
                this.agreeButton.setOnClickListener(new ActionClickListener4(this, 11));
                this.disagreeButton.setOnClickListener(new DispatchClickListener(this, 10));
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
        // Dismissing on pause means the disclaimer is never left open behind another screen; it
        // must be shown again after the host resumes.
        this.dismiss();
    }
}
