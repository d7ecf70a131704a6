/*
 * Applies a confirmation to a payoff strategy. Simulated orders whose symbol is in hiddenNames are
 * removed from the strategy, and the filtered strategy is stored on the fragment. A save request
 * is then sent with the strategy's id and name, the current underlying text and the remaining
 * rows.
 */
package app.payoff;

import android.content.DialogInterface;

import app.model.SimulationItem;
import app.model.SimulatedOrder;
import model.SimulatedPayoff;

import java.util.ArrayList;

public final class SaveColumnsClickListener implements DialogInterface.OnClickListener {
    public final PayoffChartFragment owner;
    public final SimulationItem config;
    public final ArrayList hiddenNames;

    public SaveColumnsClickListener(PayoffChartFragment owner, SimulationItem config, ArrayList hiddenNames) {
        this.owner = owner;
        this.config = config;
        this.hiddenNames = hiddenNames;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayoffChartFragment fragment = this.owner;
        // The getClass call throws NullPointerException if the presenter is null, before the
        // strategy is modified.
        fragment.presenter.getClass();

        ArrayList filtered = new ArrayList();
        java.util.List list = this.config.simulatedList;
        // Orders keep their order and only listed symbols are dropped; for example, symbols A, B
        // and C with hiddenNames [B] leave A and C.
        for (Object element : list) {
            String name = ((SimulatedOrder) element).symbol;
            if (!this.hiddenNames.contains(name)) {
                filtered.add(element);
            }
        }

        // config is changed in place and shared with the fragment, so the filtering also affects
        // any other holder of this SimulationItem.
        this.config.simulatedList = filtered;
        fragment.strategy = this.config;

        SimulatedPayoff request = new SimulatedPayoff();
        request.id = this.config.id;
        request.name = this.config.name;
        // The underlying is read from the fragment's text field at click time, not from config.
        request.underlying = fragment.underlyingText.getText().toString();
        request.rowData = this.config.simulatedList;


        fragment.presenter.savePayoffList(request);
    }
}
