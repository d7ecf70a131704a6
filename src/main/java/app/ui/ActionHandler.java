/*
 * Routes callbacks from several unrelated listener interfaces through one object that holds an
 * owner and a mode. Each callback casts owner to the type it needs, so an instance only works
 * through the method matching its owner; any other call throws ClassCastException. The item picker
 * path asks before replacing a simulation. The condition path writes the chosen condition into a
 * form. evaluate checks for a startup crash marker file and removes it.
 */
package app.ui;

import android.app.AlertDialog;

import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConditionRow;
import app.dialog.ItemPickerDialog;
import app.payoff.DialogActionListener;
import app.payoff.PayoffChartFragment;
import app.model.SimulationItem;
import order.condition.ConditionDialog;
import order.condition.TriggerCondition;

import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.r3_2;
import io.sentry.s3_2;

import java.io.File;
import java.util.List;

public final class ActionHandler implements
        ItemPickerDialog.OnItemPickedListener,
        ConditionDialog.OnConditionSelectedListener,
        io.sentry.util.LazyEvaluator.Evaluator<Object>,
        io.sentry.util.runtime.IRuntimeManager.IRuntimeManagerCallback {

    /**
     * Target of every callback; its required runtime type depends on which interface method is
     * invoked.
     */
    public final Object owner;
    /**
     * Read only by onConditionSelected, where 2 picks the order form and every other value picks a
     * condition row.
     */
    public final int mode;

    public ActionHandler(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onResult(LabelProvider item) {
        PayoffChartFragment host = (PayoffChartFragment) owner;
        SimulationItem entry = (SimulationItem) item;
        AlertDialog.Builder builder = new AlertDialog.Builder(host.requireContext());
        builder.setTitle("Warning");
        builder.setMessage("Your current \"simulated\" will be replaced immediately,"
                + " you cannot undo this action.\nDo you confirm to do this action?");
        builder.setNeutralButton("Cancel", null);
        // Nothing is replaced here; the replacement runs only if the user taps Confirm, through
        // the listener given the chart host, the picked entry and 0. Cancel just closes the
        // dialog.
        builder.setPositiveButton("Confirm", new DialogActionListener(host, entry, 0));
        builder.show();
    }

    @Override
    public void onConditionSelected(TriggerCondition condition) {
        switch (mode) {
            case 2: {
                ConditionPlaceOrderFragment frag = (ConditionPlaceOrderFragment) owner;
                frag.orderState.quantityCondition = condition;
                frag.textCondOperator.setText(condition.label);
                break;
            }

            // Any mode other than 2, including 0 and 1, treats owner as a condition row and sets
            // its selected price.
            default: {
                ConditionRow row = (ConditionRow) owner;
                row.selectedPrice = condition;
                row.summaryText.setText(condition.label);
                break;
            }
        }
    }

    @Override
    public Object evaluate() {
        SentryAndroidOptions opts = (SentryAndroidOptions) owner;
        String outbox = opts.getOutboxPath();
        boolean succeeded = false;
        // Without an outbox path there is no marker to look for, so the result stays false.
        if (outbox == null) {
            opts.getLogger().log(
                    SentryLevel.DEBUG,
                    "Outbox path is null, the startup crash marker file does not exist");
        } else {
            File file = new File(outbox, "startup_crash");
            try {
                // the marker is deleted once it has been seen
                boolean exists = (Boolean)
                        new io.sentry.util.runtime.NeutralRuntimeManager().runWithRelaxedPolicy(new r3_2(file, 1));
                // The delete callback runs only when the marker existed; a failed delete is logged
                // but does not change the result, which follows existence alone.
                if (exists
                        && !((Boolean) new io.sentry.util.runtime.NeutralRuntimeManager()
                        .runWithRelaxedPolicy(new s3_2(file, 1)))) {
                    opts.getLogger().log(
                            SentryLevel.ERROR,
                            "Failed to delete the startup crash marker file. %s.",
                            file.getAbsolutePath());
                }
                // Reached only when neither callback threw; an exception from either leaves the
                // result false.
                succeeded = exists;
            } catch (Throwable error) {
                opts.getLogger().log(
                        SentryLevel.ERROR,
                        "Error reading/deleting the startup crash marker file on the disk",
                        error);
            }
        }
        return succeeded;

    }

    @Override
    public Object run() {
        io.sentry.android.core.k0_2 handler = (io.sentry.android.core.k0_2) owner;
        return io.sentry.android.core.o0.a(handler.a_5);
    }
}
