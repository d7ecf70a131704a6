package com.brabetix.streaming.realtime.view;

import formatting.NumberFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import q6.MarketInfo;

import quote.SummaryTracker;

/**
 * Expanded summary panel: per-group volumes plus a second column that shows either pre-open or
 * last-session figures. Each group code is paired with its own row and is used here only as a
 * lookup key.
 */
@SuppressWarnings("unused")
public class SumTFEXExpand extends FrameLayout {

    /**
     * The three groups are always shown or hidden together through setVisibleLastUpdate.
     */
    @BindView(R.id.txtTotalMarketLastUpdateGroup)
    View txtTotalMarketLastUpdateGroup;
    @BindView(R.id.txtTotalFuturesLastUpdateGroup)
    View txtTotalFuturesLastUpdateGroup;
    @BindView(R.id.txtTotalOptionsLastUpdateGroup)
    View txtTotalOptionsLastUpdateGroup;
    @BindView(R.id.txtTotalMarket)
    StreamingTextView txtTotalMarket;
    @BindView(R.id.txtVolumeTotalMarket)
    SmartTextView txtVolumeTotalMarket;
    @BindView(R.id.txtVolumeTotalFutures)
    SmartTextView txtVolumeTotalFutures;
    @BindView(R.id.txtVolumeEquityIndex)
    SmartTextView txtVolumeEquityIndex;
    @BindView(R.id.txtVolumeSingleStock)
    SmartTextView txtVolumeSingleStock;
    @BindView(R.id.txtVolumeMetal)
    SmartTextView txtVolumeMetal;
    @BindView(R.id.txtVolumeDeferred)
    SmartTextView txtVolumeDeferred;
    @BindView(R.id.txtVolumeCurrency)
    SmartTextView txtVolumeCurrency;
    @BindView(R.id.txtVolumeAgricultural)
    SmartTextView txtVolumeAgricultural;
    @BindView(R.id.txtVolumeInterestRate)
    SmartTextView txtVolumeInterestRate;
    @BindView(R.id.txtVolumeTotalOptions)
    SmartTextView txtVolumeTotalOptions;
    @BindView(R.id.txtVolumeCallOptions)
    SmartTextView txtVolumeCallOptions;
    @BindView(R.id.txtVolumePutOptions)
    SmartTextView txtVolumePutOptions;
    @BindView(R.id.txtVolumePutCall)
    SmartTextView txtVolumePutCall;
    @BindView(R.id.txtPreTotalMarket)
    SmartTextView txtPreTotalMarket;
    @BindView(R.id.txtPreTotalFutures)
    SmartTextView txtPreTotalFutures;
    @BindView(R.id.txtPreEquityIndex)
    SmartTextView txtPreEquityIndex;
    @BindView(R.id.txtPreSingleStock)
    SmartTextView txtPreSingleStock;
    @BindView(R.id.txtPreMetal)
    SmartTextView txtPreMetal;
    @BindView(R.id.txtPreDeferred)
    SmartTextView txtPreDeferred;
    @BindView(R.id.txtPreCurrency)
    SmartTextView txtPreCurrency;
    @BindView(R.id.txtPreAgricultural)
    SmartTextView txtPreAgricultural;
    @BindView(R.id.txtPreInterestRate)
    SmartTextView txtPreInterestRate;
    @BindView(R.id.txtPreTotalOptions)
    SmartTextView txtPreTotalOptions;
    @BindView(R.id.txtPreCallOptions)
    SmartTextView txtPreCallOptions;
    @BindView(R.id.txtPrePutOptions)
    SmartTextView txtPrePutOptions;
    @BindView(R.id.txtPrePutCall)
    SmartTextView txtPrePutCall;
    @BindView(R.id.txtTotalMarketLastUpdate)
    TextView txtTotalMarketLastUpdate;
    @BindView(R.id.txtTotalFuturesLastUpdate)
    TextView txtTotalFuturesLastUpdate;
    @BindView(R.id.txtTotalOptionsLastUpdate)
    TextView txtTotalOptionsLastUpdate;

    /**
     * State kept across bindSummary calls. It holds the current summary and the previous one,
     * which decide whether a cell is highlighted. A single instance lives for the life of this
     * view.
     */
    public final SummaryTracker summaryBinder = new SummaryTracker();

    public SumTFEXExpand(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_tfex_expand, this);
        // Must run after inflate, because the bound fields are looked up among the children that
        // inflate just added.
        ButterKnife.bind(this);
    }

    /**
     * Applies one visibility value to all three last-update groups, so they cannot get out of
     * step.
     */
    private void setVisibleLastUpdate(int visibility) {
        txtTotalMarketLastUpdateGroup.setVisibility(visibility);
        txtTotalFuturesLastUpdateGroup.setVisibility(visibility);
        txtTotalOptionsLastUpdateGroup.setVisibility(visibility);
    }

    /**
     * Must be called from the UI thread, since it writes to views. The pre-open flag picks what
     * fills the second column of views: pre-open figures when true, last-session figures when
     * false. A cell is highlighted only when its value differs from the value of the previous
     * bind.
     */
    public final void bindSummary(MarketInfo marketInfo, boolean includePreOpen) {
        // A null market or a null summary clears every cell to "0" and the timestamps to "". The
        // tracker is left untouched, so the next real bind is still compared with the last data
        // that was bound.
        if (marketInfo == null || marketInfo.summary == null) {
            /*
             * Reset all field
             * */
            txtPreTotalMarket.setText("0");
            txtPreTotalFutures.setText("0");
            txtPreEquityIndex.setText("0");
            txtPreSingleStock.setText("0");
            txtPreMetal.setText("0");
            txtPreDeferred.setText("0");
            txtPreCurrency.setText("0");
            txtPreAgricultural.setText("0");
            txtPreInterestRate.setText("0");
            txtPreTotalOptions.setText("0");
            txtPreCallOptions.setText("0");
            txtPrePutOptions.setText("0");
            txtPrePutCall.setText("0");

            txtVolumeTotalMarket.setText("0");
            txtVolumeTotalFutures.setText("0");
            txtVolumeEquityIndex.setText("0");
            txtVolumeSingleStock.setText("0");
            txtVolumeMetal.setText("0");
            txtVolumeDeferred.setText("0");
            txtVolumeCurrency.setText("0");
            txtVolumeAgricultural.setText("0");
            txtVolumeInterestRate.setText("0");
            txtVolumeTotalOptions.setText("0");
            txtVolumeCallOptions.setText("0");
            txtVolumePutOptions.setText("0");
            txtVolumePutCall.setText("0");
            // The groups stay visible even when cleared, showing empty timestamps rather than
            // disappearing.
            setVisibleLastUpdate(View.VISIBLE);
            txtTotalMarketLastUpdate.setText("");
            txtTotalFuturesLastUpdate.setText("");
            txtTotalOptionsLastUpdate.setText("");
            return;
        }

        /*
         Bind Summary
        * */
        SummaryTracker s = summaryBinder;

        // Snapshot is taken before current.summary is replaced, so that previous describes the
        // last bind and not this one.
        if (s.hasCurrent) {
            s.snapshot();
        }

        // Only the summary reference is stored; previous and current reach every value through it.
        s.current.summary = marketInfo.summary;
        s.hasCurrent = true;

        // Runs once, on the first bind, after the first summary is in place. This gives previous a
        // state before any comparison is made.
        if (!s.initialized) {
            s.snapshot();
            s.initialized = true;
        }

        // The total-volume cell goes through a tracker helper; every other row formats and
        // compares inline below.
        s.bindTotalVolume(txtVolumeTotalMarket);

        txtVolumeTotalFutures.setText(NumberFormatter.format(s.current.summary.futuresVolume));

        // Each row follows the same pattern: write the formatted current value, then highlight
        // only if the same field in previous differs. Equal values leave the cell un-highlighted.
        if (s.previous.summary.futuresVolume != s.current.summary.futuresVolume) {
            s.highlighter.highlight(txtVolumeTotalFutures);
        }

        // Group rows take their text from getGroupVolume, but the change test reads
        // getGroup(code).volume on both states.
        txtVolumeEquityIndex.setText(NumberFormatter.format(s.getGroupVolume("TXI")));

        if (s.previous.summary.getGroup("TXI").volume != s.current.summary.getGroup("TXI").volume) {
            s.highlighter.highlight(txtVolumeEquityIndex);
        }

        txtVolumeSingleStock.setText(NumberFormatter.format(s.getGroupVolume("TXS")));

        if (s.previous.summary.getGroup("TXS").volume != s.current.summary.getGroup("TXS").volume) {
            s.highlighter.highlight(txtVolumeSingleStock);
        }

        txtVolumeMetal.setText(NumberFormatter.format(s.getGroupVolume("TXM")));

        if (s.previous.summary.getGroup("TXM").volume != s.current.summary.getGroup("TXM").volume) {
            s.highlighter.highlight(txtVolumeMetal);
        }

        txtVolumeDeferred.setText(NumberFormatter.format(s.getGroupVolume("TXD")));

        if (s.previous.summary.getGroup("TXD").volume != s.current.summary.getGroup("TXD").volume) {
            s.highlighter.highlight(txtVolumeDeferred);
        }

        txtVolumeCurrency.setText(NumberFormatter.format(s.getGroupVolume("TXC")));

        if (s.previous.summary.getGroup("TXC").volume != s.current.summary.getGroup("TXC").volume) {
            s.highlighter.highlight(txtVolumeCurrency);
        }

        txtVolumeAgricultural.setText(NumberFormatter.format(s.getGroupVolume("TXA")));

        if (s.previous.summary.getGroup("TXA").volume != s.current.summary.getGroup("TXA").volume) {
            s.highlighter.highlight(txtVolumeAgricultural);
        }

        txtVolumeInterestRate.setText(NumberFormatter.format(s.getGroupVolume("TXR")));

        if (s.previous.summary.getGroup("TXR").volume != s.current.summary.getGroup("TXR").volume) {
            s.highlighter.highlight(txtVolumeInterestRate);
        }

        txtVolumeTotalOptions.setText(NumberFormatter.format(s.current.summary.optionsVolume));

        if (s.previous.summary.optionsVolume != s.current.summary.optionsVolume) {
            s.highlighter.highlight(txtVolumeTotalOptions);
        }

        txtVolumeCallOptions.setText(NumberFormatter.format(s.current.summary.callVolume));

        if (s.previous.summary.callVolume != s.current.summary.callVolume) {
            s.highlighter.highlight(txtVolumeCallOptions);
        }

        txtVolumePutOptions.setText(NumberFormatter.format(s.current.summary.putVolume));

        if (s.previous.summary.putVolume != s.current.summary.putVolume) {
            s.highlighter.highlight(txtVolumePutOptions);
        }

        // The put/call text comes back already formatted, so it is written without
        // NumberFormatter.
        txtVolumePutCall.setText(s.getPutCallVolume(s.current));

        // Compared as strings with equals, so a change that does not alter the formatted text does
        // not highlight the cell.
        if (!s.getPutCallVolume(s.previous).equals(s.getPutCallVolume(s.current))) {
            s.highlighter.highlight(txtVolumePutCall);
        }

        // Both branches write into the same txtPre* views and show the same timestamps. Only the
        // source field differs: preOpen when the flag is true, lastSession otherwise. Switching
        // the flag between calls compares the new field against the same field from the previous
        // bind.
        if (includePreOpen) {

            // The total pre-open cell goes through a tracker helper, while the last-session branch
            // sets the same view inline.
            s.bindPreOpenTotal(txtPreTotalMarket);

            txtPreTotalFutures.setText(NumberFormatter.format(s.current.summary.futuresPreOpen));

            if (s.previous.summary.futuresPreOpen != s.current.summary.futuresPreOpen) {
                s.highlighter.highlight(txtPreTotalFutures);
            }

            txtPreEquityIndex.setText(NumberFormatter.format(s.getGroupPreOpen("TXI")));

            if (s.previous.summary.getGroup("TXI").preOpen != s.current.summary.getGroup("TXI").preOpen) {
                s.highlighter.highlight(txtPreEquityIndex);
            }

            txtPreSingleStock.setText(NumberFormatter.format(s.getGroupPreOpen("TXS")));

            if (s.previous.summary.getGroup("TXS").preOpen != s.current.summary.getGroup("TXS").preOpen) {
                s.highlighter.highlight(txtPreSingleStock);
            }

            txtPreMetal.setText(NumberFormatter.format(s.getGroupPreOpen("TXM")));

            if (s.previous.summary.getGroup("TXM").preOpen != s.current.summary.getGroup("TXM").preOpen) {
                s.highlighter.highlight(txtPreMetal);
            }

            txtPreDeferred.setText(NumberFormatter.format(s.getGroupPreOpen("TXD")));

            if (s.previous.summary.getGroup("TXD").preOpen != s.current.summary.getGroup("TXD").preOpen) {
                s.highlighter.highlight(txtPreDeferred);
            }

            txtPreCurrency.setText(NumberFormatter.format(s.getGroupPreOpen("TXC")));

            if (s.previous.summary.getGroup("TXC").preOpen != s.current.summary.getGroup("TXC").preOpen) {
                s.highlighter.highlight(txtPreCurrency);
            }

            txtPreAgricultural.setText(NumberFormatter.format(s.getGroupPreOpen("TXA")));

            if (s.previous.summary.getGroup("TXA").preOpen != s.current.summary.getGroup("TXA").preOpen) {
                s.highlighter.highlight(txtPreAgricultural);
            }

            txtPreInterestRate.setText(NumberFormatter.format(s.getGroupPreOpen("TXR")));

            if (s.previous.summary.getGroup("TXR").preOpen != s.current.summary.getGroup("TXR").preOpen) {
                s.highlighter.highlight(txtPreInterestRate);
            }

            txtPreTotalOptions.setText(NumberFormatter.format(s.current.summary.optionsPreOpen));

            if (s.previous.summary.optionsPreOpen != s.current.summary.optionsPreOpen) {
                s.highlighter.highlight(txtPreTotalOptions);
            }

            txtPreCallOptions.setText(NumberFormatter.format(s.current.summary.callPreOpen));

            if (s.previous.summary.callPreOpen != s.current.summary.callPreOpen) {
                s.highlighter.highlight(txtPreCallOptions);
            }

            txtPrePutOptions.setText(NumberFormatter.format(s.current.summary.putPreOpen));

            if (s.previous.summary.putPreOpen != s.current.summary.putPreOpen) {
                s.highlighter.highlight(txtPrePutOptions);
            }

            txtPrePutCall.setText(s.getPutCallPreOpen(s.current));

            if (!s.getPutCallPreOpen(s.previous).equals(s.getPutCallPreOpen(s.current))) {
                s.highlighter.highlight(txtPrePutCall);
            }

            setVisibleLastUpdate(View.VISIBLE);

            txtTotalMarketLastUpdate.setText(s.current.summary.marketLastUpdate);
            txtTotalFuturesLastUpdate.setText(s.current.summary.futuresLastUpdate);
            txtTotalOptionsLastUpdate.setText(s.current.summary.optionsLastUpdate);
        } else {
            // The last-session total is formatted and compared here, not through a helper as in
            // the pre-open branch.
            txtPreTotalMarket.setText(NumberFormatter.format(s.current.summary.marketLastSession));

            if (s.previous.summary.marketLastSession != s.current.summary.marketLastSession) {
                s.highlighter.highlight(txtPreTotalMarket);
            }

            txtPreTotalFutures.setText(NumberFormatter.format(s.current.summary.futuresLastSession));

            if (s.previous.summary.futuresLastSession != s.current.summary.futuresLastSession) {
                s.highlighter.highlight(txtPreTotalFutures);
            }

            txtPreEquityIndex.setText(NumberFormatter.format(s.getGroupLastSession("TXI")));

            if (s.previous.summary.getGroup("TXI").lastSession != s.current.summary.getGroup("TXI").lastSession) {
                s.highlighter.highlight(txtPreEquityIndex);
            }

            txtPreSingleStock.setText(NumberFormatter.format(s.getGroupLastSession("TXS")));

            if (s.previous.summary.getGroup("TXS").lastSession != s.current.summary.getGroup("TXS").lastSession) {
                s.highlighter.highlight(txtPreSingleStock);
            }

            txtPreMetal.setText(NumberFormatter.format(s.getGroupLastSession("TXM")));

            if (s.previous.summary.getGroup("TXM").lastSession != s.current.summary.getGroup("TXM").lastSession) {
                s.highlighter.highlight(txtPreMetal);
            }

            txtPreDeferred.setText(NumberFormatter.format(s.getGroupLastSession("TXD")));

            if (s.previous.summary.getGroup("TXD").lastSession != s.current.summary.getGroup("TXD").lastSession) {
                s.highlighter.highlight(txtPreDeferred);
            }

            txtPreCurrency.setText(NumberFormatter.format(s.getGroupLastSession("TXC")));

            if (s.previous.summary.getGroup("TXC").lastSession != s.current.summary.getGroup("TXC").lastSession) {
                s.highlighter.highlight(txtPreCurrency);
            }

            txtPreAgricultural.setText(NumberFormatter.format(s.getGroupLastSession("TXA")));

            if (s.previous.summary.getGroup("TXA").lastSession != s.current.summary.getGroup("TXA").lastSession) {
                s.highlighter.highlight(txtPreAgricultural);
            }

            txtPreInterestRate.setText(NumberFormatter.format(s.getGroupLastSession("TXR")));

            if (s.previous.summary.getGroup("TXR").lastSession != s.current.summary.getGroup("TXR").lastSession) {
                s.highlighter.highlight(txtPreInterestRate);
            }

            txtPreTotalOptions.setText(NumberFormatter.format(s.current.summary.optionsLastSession));

            if (s.previous.summary.optionsLastSession != s.current.summary.optionsLastSession) {
                s.highlighter.highlight(txtPreTotalOptions);
            }

            txtPreCallOptions.setText(NumberFormatter.format(s.current.summary.callLastSession));

            if (s.previous.summary.callLastSession != s.current.summary.callLastSession) {
                s.highlighter.highlight(txtPreCallOptions);
            }

            txtPrePutOptions.setText(NumberFormatter.format(s.current.summary.putLastSession));

            if (s.previous.summary.putLastSession != s.current.summary.putLastSession) {
                s.highlighter.highlight(txtPrePutOptions);
            }

            txtPrePutCall.setText(s.getPutCallLastSession(s.current));

            if (!s.getPutCallLastSession(s.previous).equals(s.getPutCallLastSession(s.current))) {
                s.highlighter.highlight(txtPrePutCall);
            }

            setVisibleLastUpdate(View.VISIBLE);

            txtTotalMarketLastUpdate.setText(s.current.summary.marketLastUpdate);
            txtTotalFuturesLastUpdate.setText(s.current.summary.futuresLastUpdate);
            txtTotalOptionsLastUpdate.setText(s.current.summary.optionsLastUpdate);
        }

        // Flush is called once, after every highlight call for this bind has been made. The
        // snapshot after it makes this bind the baseline for the next call.
        s.highlighter.flush();

        /*
         * After bind Summary
         * */
        s.snapshot();
    }
}
