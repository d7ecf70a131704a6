/*
 * Shows a read-only dialog of fixed build details. It inflates the shared detail-item layout,
 * relabels its four text fields with an application id and a version line, and wraps the layout in
 * an AlertDialog whose only button is OK.
 */
package app.dialog5;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.DetailItemBinding;

import androidx.fragment.app.DialogFragment;

public class BuildInfoDialog extends DialogFragment {
    // Internal Members
    public TextView project;
    public TextView projectId;
    public TextView token;
    public TextView buildVersion;

    // Dialog Overrides
    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binding is inflated without a parent, and setView later attaches its root inside the
        // AlertDialog frame.
        DetailItemBinding binding = DetailItemBinding.inflate(LayoutInflater.from(requireContext()));

        TextView title = binding.titleText;
        projectId = binding.projectIdLabelText;
        this.project = binding.projectText;
        token = binding.tokenLabelText;
        // The layout's token text field is reused here to show the version string.
        buildVersion = binding.tokenText;

        title.setText("Build Data");
        projectId.setText("Application:");
        this.project.setText("net.example.market , type: release");
        token.setText("Build & Version:");
        buildVersion.setText(" versionCode: 383 versionName: 7.9");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null listener means OK only closes the dialog.
        builder.setView((LinearLayout) binding.root)
                .setPositiveButton("OK", null);

        return builder.create();
    }
}
