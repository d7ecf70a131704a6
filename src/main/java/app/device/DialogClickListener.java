/*
 * Handles a click with one of three actions, chosen by mode, with key and data holding objects
 * whose types depend on that mode. Mode 0 opens a DeleteDeviceDialog for a device row of
 * DeviceAdapter. The device's data goes into the dialog's arguments, and a delete action bound to
 * the adapter's fragment is set as the dialog's confirm action. Mode 1 flips a quote item's
 * collapsed flag and the holder's detail view, and when the flag was set before the click it first
 * asks the owning QuoteFragment for more quote data. Any other mode moves a
 * RealtimeBigChartActivity to period 4.
 */
package app.device;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.quote.QuoteFragment;
import app.quote2.QuoteDetailViewHolder;
import app.quotedata.QuoteItem;
import app.session2.Session;
import app.twofa.DeleteDeviceDialog;
import app.twofa.data.TwoFaRegisterData;

import com.google.firebase.remoteconfig.internal.DeleteDeviceAction;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import com.brabetix.streaming.twofa.model.TaggedResult;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object key;
    public final Object data;

    public DialogClickListener(int mode, Object key, Object data) {
        this.mode = mode;
        this.key = key;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // In mode 0 key is a DeviceAdapter and data is one of its TaggedResult entries;
                // DeviceAdapter only attaches this listener to registered-device rows.
                DeviceAdapter adapter = (DeviceAdapter) this.key;
                TaggedResult device = (TaggedResult) this.data;

                Fragment fragment = adapter.listener;
                TwoFaRegisterData twoFaData = device.command;

                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_DATA", twoFaData);
                DeleteDeviceDialog dialog = new DeleteDeviceDialog();
                dialog.setArguments(bundle);

                // The confirm action is set after construction and before show, so it exists by
                // the time the dialog can be confirmed.
                dialog.confirmAction = new DeleteDeviceAction(fragment, twoFaData);
                dialog.show(fragment.getParentFragmentManager(), "DeleteDeviceDialogFragment");
                break;
            }

            case 1: {
                QuoteDetailViewHolder holder = (QuoteDetailViewHolder) this.key;
                QuoteItem item = (QuoteItem) this.data;

                // expanded holds the item's collapsed flag as it was before this click.
                boolean expanded = item.collapsed;

                // The request for more data is sent only when that flag was true, and only if the
                // holder has an action listener.
                if (expanded) {
                    QuoteDetailViewHolder.DetailListener listener = holder.actionListener;
                    if (listener != null) {
                        // The listener must be of that listener type and its owner a
                        // QuoteFragment, or this line throws ClassCastException.
                        QuoteFragment fragment = (QuoteFragment) ((com.google.gson.internal.d_2) listener).owner;
                        fragment.showToast("QUOTE_MORE");
                        fragment.sendQuoteRequest("QUOTE_MORE");
                    }
                }

                // XOR with true negates the flag: true becomes false and false becomes true.
                boolean be = true ^ expanded;
                item.collapsed = be;

                // The holder is handed the new value, so the view and the item's stored flag stay
                // in step.
                holder.setDetailExpanded(be);
                break;
            }

            default: {
                // In this branch key is the chart activity and data is the session whose index
                // gets updated.
                RealtimeBigChartActivity activity = (RealtimeBigChartActivity) this.key;
                Session session = (Session) this.data;

                // Same as the default case of ActionClickListener, but with period 4. The session
                // copies viewIndex after both calls.
                activity.viewIndex = 4;
                activity.showHistoricalView();
                activity.selectPeriodButton(activity.viewIndex);

                int i = activity.viewIndex;
                session.sessionIndex = i;
                break;
            }
        }
    }
}
