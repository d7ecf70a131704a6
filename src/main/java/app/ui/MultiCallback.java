/*
 * Another mode-and-owner adapter, where target is cast to whatever each callback needs. Date
 * selection fills a conditional order's valid-until condition. A picker result either saves a
 * simulation, asks before replacing one, or passes through a picker dialog. The runtime callback
 * yields the path of a sentry folder in the cache directory.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import picker.DateDialog;
import app.condition.ConditionPlaceOrderFragment;
import app.dialog.ItemPickerDialog;
import app.payoff.OptionInfoDialogListener;
import app.payoff.PayoffChartFragment;
import app.picker.DatePickerPopup;
import app.model.SimulationItem;
import order.condition.TriggerCondition;

import java.io.File;

public final class MultiCallback implements DatePickerPopup.OnDateSetListener,
        SuccessContinuation, ItemPickerDialog.OnItemPickedListener, DateDialog.DateSetListener,
        io.sentry.util.runtime.IRuntimeManager.IRuntimeManagerCallback, app.gesture.CriteriaView.CriteriaClickListener {

    /**
     * Read only by onResult: 2 selects the payoff chart path and any other value the picker dialog
     * path.
     */
    public final int mode;
    public final Object target;

    public MultiCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        ConditionPlaceOrderFragment frag = (ConditionPlaceOrderFragment) target;

        // raw value is yyyy-MM-dd, display value is dd/MM/yyyy
        String raw = year + "-" + String.format("%02d", month + 1) + "-"
                + String.format("%02d", day);
        // Month is treated as zero-based, so month 0 and day 5 give -01-05 in raw and 05/01/ in
        // display.
        String display = String.format("%02d", day) + "/" + String.format("%02d", month + 1)
                + "/" + year;

        // The picked parts are kept as received, with month still zero-based, in the three pending
        // fields.
        frag.pendingLimit = year;
        frag.pendingMode = month;
        frag.pendingCount = day;

        frag.orderState.timeCondition = new TriggerCondition(raw, display);
        frag.textValidTilCond.setText(display);
    }

    @Override
    public void onResult(LabelProvider result) {
        switch (mode) {
            case 2: {
                PayoffChartFragment frag = (PayoffChartFragment) target;
                // A null simulatedList saves at once; otherwise the name already exists, and the
                // replacement runs only if the user taps Confirm.
                if (((SimulationItem) result).simulatedList == null) {
                    frag.saveStrategy((SimulationItem) result);
                } else {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(frag.requireContext());
                    builder.setTitle("Warning");
                    builder.setMessage(((SimulationItem) result).name
                            + " already exists.\nDo you want to replace it?");
                    builder.setNeutralButton("Cancel", null);
                    builder.setPositiveButton("Confirm",
                            new OptionInfoDialogListener(0, frag, (SimulationItem) result));
                    builder.show();
                }
                break;
            }

            default: {
                ItemPickerDialog dlg = (ItemPickerDialog) target;
                ItemPickerDialog.OnItemPickedListener callback = dlg.listener;
                // The dialog is dismissed whether or not a listener is set, and only after the
                // listener has run.
                if (callback != null) {
                    callback.onResult(result);
                }
                dlg.dismiss();
                break;
            }
        }
    }

    @Override
    public Object run() {
        File parent = new File(((Context) target).getCacheDir(), "sentry");
        // Only builds the path; nothing here creates the folder.
        return parent.getAbsolutePath();
    }

    @Override
    public Task then(Object arg) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) target;
        return ConfigFetchHandler.b(response, (ConfigContainer) arg);
    }
}
