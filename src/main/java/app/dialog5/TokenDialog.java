/*
 * Shows a dialog built from the shared detail-item layout and starts an asynchronous Firebase
 * Cloud Messaging token request. The request's completion goes to a listener wrapping an
 * ActionHandler bound to this fragment.
 */
package app.dialog5;

import app.ui.ActionHandler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.fragment.app.DialogFragment;

import app.binding.DetailItemBinding;

public class TokenDialog extends DialogFragment {
    // Internal Members
    public TextView token;

    // Dialog Overrides
    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DetailItemBinding binding = DetailItemBinding.inflate(LayoutInflater.from(requireContext()));
        // The public token field is assigned before the request starts, so it is already set when
        // completion arrives.
        token = binding.tokenText;

        ActionHandler handler = new ActionHandler(this, 6);
        // getToken returns a Task whose listener runs once it completes, usually after this method
        // has returned the dialog.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new com.google.firebase.perf.config.a_2(handler, 11));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView((LinearLayout) binding.root)
                .setPositiveButton("OK", null);

        return builder.create();
    }
}
