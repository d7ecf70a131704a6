/*
 * Binds summary-table cells and handles row taps. onCellBound writes a cell's primary and
 * secondary values into the row's text views, queues any value flagged to blink on a
 * TextColorAnimator and starts it once at the end. onRowClick passes the row's symbol to the
 * RecentQuoteSymbols singleton. The animator is the owning OptionSummaryFragment's timeUtil when
 * an owner was given, otherwise the one passed to the second constructor.
 */
package app.payoff;

import android.view.View;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.TextColorAnimator;

import app.list.SummaryAdapter;
import app.analytics.RecentQuoteSymbols;
import app.table.CellValue;
import app.table.SummaryRow;

public final class QuoteRowCallback implements SummaryAdapter.SummaryListener {
    /**
     * Null when built from an animator; onCellBound then falls back to the animator field.
     */
    public final OptionSummaryFragment owner;

    public QuoteRowCallback(OptionSummaryFragment owner) {
        this.owner = owner;
    }

    /** Flashes queued here when the callback serves a screen other than this package's summary. */
    public TextColorAnimator animator;

    public QuoteRowCallback(TextColorAnimator animator) {
        this.owner = null;
        this.animator = animator;
    }

    @Override
    public void onRowClick(SummaryRow row) {
        RecentQuoteSymbols.getInstance().selectSymbol(row.symbol, false);
    }

    @Override
    public void onCellBound(View view, CellValue cellValue) {
        // Read on every bind, so the owner's current timeUtil is used rather than one captured at
        // construction.
        var tca = this.owner != null ? this.owner.timeUtil : this.animator;

        var mainView = (TextView) view.findViewById(R.id.value_text_view);
        var subView = (TextView) view.findViewById(R.id.sub_value_text_view);
        var subLabelView = (TextView) view.findViewById(R.id.sub_value_label_text_view);
        var subLayout = view.findViewById(R.id.sub_value_layout);

        // Set once any view is queued, so startAnimation runs at most once per bind even when both
        // values blink.
        boolean animate = false;

        if (cellValue != null) {
            var primary = cellValue.primary;
            var secondary = cellValue.secondary;

            // blink modes: 1 plain, 2 gain, 3 loss, 4 match; reset to 0 once queued
            if (primary != null) {
                mainView.setText(primary.text);
                mainView.setTextColor(primary.color);
                // Clearing blinkMode after queuing means a later bind of the same CellValue shows
                // the text without flashing again. Modes outside 1 to 4 set text and colour only.
                if (primary.blinkMode == 1) {
                    primary.blinkMode = 0;
                    tca.addBlinkView(mainView);
                    animate |= true;
                } else if (primary.blinkMode == 2) {
                    primary.blinkMode = 0;
                    tca.addGainerView(mainView);
                    tca.addBlinkView(mainView);
                    animate |= true;
                } else if (primary.blinkMode == 3) {
                    primary.blinkMode = 0;
                    tca.addLoserView(mainView);
                    tca.addBlinkView(mainView);
                    animate |= true;
                } else if (primary.blinkMode == 4) {
                    primary.blinkMode = 0;
                    tca.addMatchView(mainView);
                    tca.addBlinkView(mainView);
                    animate |= true;
                }
            } else {
                mainView.setText("");
            }

            if (secondary != null) {
                subLayout.setVisibility(View.VISIBLE);
                subView.setText(secondary.text);
                subView.setTextColor(secondary.color);
                // Each secondary mode also blinks the label beside the value, while gain, loss and
                // match styling go on the value alone.
                if (secondary.blinkMode == 1) {
                    secondary.blinkMode = 0;
                    tca.addBlinkView(subView);
                    tca.addBlinkView(subLabelView);
                    animate |= true;
                } else if (secondary.blinkMode == 2) {
                    secondary.blinkMode = 0;
                    tca.addGainerView(subView);
                    tca.addBlinkView(subView);
                    tca.addBlinkView(subLabelView);
                    animate |= true;
                } else if (secondary.blinkMode == 3) {
                    secondary.blinkMode = 0;
                    tca.addLoserView(subView);
                    tca.addBlinkView(subView);
                    tca.addBlinkView(subLabelView);
                    animate |= true;
                } else if (secondary.blinkMode == 4) {
                    secondary.blinkMode = 0;
                    tca.addMatchView(subView);
                    tca.addBlinkView(subView);
                    tca.addBlinkView(subLabelView);
                    animate |= true;
                }
            } else {
                // Both branches set visibility, so a row view bound earlier with a sub value
                // doesn't keep showing it.
                subLayout.setVisibility(View.GONE);
            }
        } else {
            // A null cell blanks the main text, hides the sub layout and queues nothing.
            mainView.setText("");
            subLayout.setVisibility(View.GONE);
        }

        if (animate) {
            tca.startAnimation();
        }
    }
}
