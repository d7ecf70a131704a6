/*
 * Shows an alert dialog built from the detail layout and starts a request for the Firebase
 * messaging token. Completion of the request goes to a TokenCallback that wraps another
 * TokenCallback created with this fragment. setTokenText writes a string into the bound token
 * view.
 */
package com.brabetix.streaming.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.brabetix.streaming.R;

import callback.TokenCallback;

public class DetailDialogFragment extends DialogFragment {

  @BindView(R.id.project)
  TextView project;
  @BindView(R.id.token)
  TextView tokenID;

  public interface Marker {
  }

  /**
   * Static, taking the fragment as an argument. It requires bind to have run, since tokenID is
   * null before then.
   */
  public static void setTokenText(DetailDialogFragment fragment, String str) {
    fragment.tokenID.setText(str);
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View view = inflater.inflate(R.layout.li_dialog_detail, null);
    ButterKnife.bind(this, view);

    TokenCallback tokenCallback = new TokenCallback(this, 9);
    // The token request completes asynchronously, so the dialog is built and returned before any
    // token arrives.
    FirebaseMessaging.getInstance().getToken().
      addOnCompleteListener(new TokenCallback(tokenCallback, 0));

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(view)
            // Add action buttons
            .setPositiveButton("OK", null);
    return builder.create();
  }

  public static final int DEFAULT_VALUE = 0;
}
