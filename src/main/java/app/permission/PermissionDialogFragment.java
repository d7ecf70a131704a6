/*
 * A non-cancelable dialog that requests the runtime permissions named in its arguments, then acts
 * on a pending screen capture. onCreate requests, with code 1111, only the permissions not yet
 * granted, or reports success at once when none are missing. onRequestPermissionsResult reduces
 * the grant array to one boolean. onPermissionResult then either runs the capture task on the UI
 * thread or shows a warning, and dismisses the dialog on every path.
 */
package app.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.google.firebase.remoteconfig.internal.PendingScreenCapture;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * Holds the activity, view and text for the capture. When it is null, a result only dismisses
     * the dialog.
     */
    public PendingScreenCapture captureRequest;



    public final void onPermissionResult(boolean granted) {
        if (captureRequest != null) {

            // The stored fields are cast to FragmentActivity, View and String, so they must hold
            // those types.
            FragmentActivity activity = (FragmentActivity) captureRequest.activity;
            View view = (View) captureRequest.view;
            String filePrefix = (String) captureRequest.alertText;

            if (granted) {
                // The task receives the view, the activity, the file prefix and the code 1.
                activity.runOnUiThread(new com.google.firebase.perf.transport.a_2(view, activity, filePrefix, 1));
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.error_no_perm_capture_screen)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        }
        // Reached on every path, so each permission outcome closes the dialog.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Neither the arguments nor the "EXTRA_PERMISSIONS" list is null-checked, so both must be
        // supplied or the loop throws.
        Bundle args = getArguments();
        ArrayList<String> extraPermissions = args.getStringArrayList("EXTRA_PERMISSIONS");
        List<String> notGranted = new ArrayList<>();
        for (String permission : extraPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }

        if (!notGranted.isEmpty()) {
            // requestPermissions takes an array, so the missing permissions are copied into one in
            // order.
            String[] requests = new String[notGranted.size()];
            for (int i = 0; i < notGranted.size(); i++) {
                requests[i] = notGranted.get(i);
            }
            requestPermissions(requests, 1111);
        } else {
            onPermissionResult(true);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_permission, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RelativeLayout mainLayout = (RelativeLayout) rootView;
        Context context = ViewPumpContextWrapper.wrap(requireActivity());
        Dialog dialog = new Dialog(context, R.style.TransparentDialog_Permission);
        dialog.setContentView(mainLayout);
        // Blocking back presses and outside taps leaves onPermissionResult as the only place the
        // dialog is dismissed.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111) {
            // Granted only if every entry is PERMISSION_GRANTED. An empty grantResults array
            // counts as denied.
            boolean granted = grantResults.length > 0;
            // For example, results {GRANTED, DENIED} stop at the second entry and yield false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            onPermissionResult(granted);
        } else {
            // A result for any other request code is treated as a denial.
            onPermissionResult(false);
        }
    }
}
