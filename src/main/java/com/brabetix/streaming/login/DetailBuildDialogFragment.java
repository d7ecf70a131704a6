/*
 * Shows an alert dialog with fixed build details. The detail layout is inflated, its five text
 * views are bound and filled with constant labels and values, and the view is wrapped in an
 * AlertDialog with an OK button.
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

import com.brabetix.streaming.R;

public class DetailBuildDialogFragment extends DialogFragment {

  @BindView(R.id.Title)
  TextView title;
  @BindView(R.id.projectID_label)
  TextView projectLabel;
  @BindView(R.id.project)
  TextView project;
  @BindView(R.id.token_label)
  TextView tokenLabel;
  @BindView(R.id.token)
  TextView tokenID;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // No parent is passed because the view goes to the dialog through setView, so layout
    // parameters on the XML root are not applied.
    View view = inflater.inflate(R.layout.li_dialog_detail, null);
    ButterKnife.bind(this, view);
    title.setText("Build Data");

    projectLabel.setText("Application:");

    project.setText("com.example.app , type: release");

    tokenLabel.setText("Build & Version:");
    tokenID.setText(" versionCode: 376 versionName: 7.8");

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // A null listener on the positive button still dismisses the dialog when it is tapped.
    builder.setView(view)
            .setPositiveButton("OK", null);

    return builder.create();
  }
}
