/*
 * Dialog click handler whose behavior is chosen by mode. With mode 0, target is a MainActivity and
 * payload is a URL string that is opened with a VIEW intent. Any other mode treats target as a
 * DealSumFragment and payload as a String array indexed by the clicked item. The casts depend on
 * mode, so a mismatched pairing fails with a ClassCastException when the item is clicked.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.portfolio3.DealSumFragment;
import com.brabetix.streaming.MainActivity;

import java.io.Serializable;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Serializable payload;

    public ActionClickListener(Object target, Serializable payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                String url = (String) payload;
                int emptyCode = MainActivity.EMPTY_CODE;
                activity.getClass();
                // A null or empty URL does nothing. An exception from startActivity, such as when
                // no app handles the URI, is shown in an error alert instead of propagating.
                if (url != null && !url.isEmpty()) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return;
                    } catch (Exception e) {
                        activity.showErrorAlert("Error!", e.getMessage());
                        return;
                    }
                }
                return;
            default:
                DealSumFragment fragment = (DealSumFragment) target;
                String[] items = (String[]) payload;
                fragment.getClass();
                // which is the clicked list index, so items must line up with the list the dialog
                // showed. The choice is stored on the fragment before any reload.
                String selected = items[which];
                fragment.selectedSettlement = selected;
                int tab = DealSumFragment.currentTab;
                // Only tabs 0 and 1 reload. For any other current tab the selection is still
                // stored, but no data is loaded.
                if (tab == 0) {
                    fragment.loadTabData(0, selected);
                    return;
                } else if (tab == 1) {
                    fragment.loadTabData(1, selected);
                    return;
                } else {
                    return;
                }
        }
    }
}
