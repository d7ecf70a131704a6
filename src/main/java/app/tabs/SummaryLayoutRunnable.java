/*
 * A deferred binding step for a summary view. It reads the current width of the view's content
 * area, records it on the view, then binds the three data sources and the callback using that
 * width.
 */
package app.tabs;

import com.brabetix.streaming.view.TableOptionSummaryView;

import app.table.SelectionAdapter;
import app.table.SelectionList;

public final class SummaryLayoutRunnable implements Runnable {
    public final TableOptionSummaryView summaryView;
    public final SelectionList dataA;
    public final SelectionAdapter dataB;
    public final SelectionList dataC;

    @Override
    public final void run() {
        TableOptionSummaryView view = this.summaryView;
        // getWidth() returns 0 until the content view has been laid out, so the width passed on
        // depends on when run executes.
        view.layoutPass = view.binding.contentView.getWidth();
        this.summaryView.bindModels(view.layoutPass, this.dataA, this.dataB, this.dataC, this.callback);
    }

    public final TableOptionSummaryView.OnBindCallback callback;


    public SummaryLayoutRunnable(TableOptionSummaryView summaryView, SelectionList dataA, SelectionAdapter dataB, SelectionList dataC, TableOptionSummaryView.OnBindCallback callback) {
        this.summaryView = summaryView;
        this.dataA = dataA;
        this.dataB = dataB;
        this.dataC = dataC;
        this.callback = callback;
    }
}
