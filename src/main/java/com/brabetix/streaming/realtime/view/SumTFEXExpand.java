/*
 * Shows an expanded futures and options summary as a FrameLayout, with a volume column and a pre
 * column for a fixed set of product groups, each group named by a short code such as "TXI".
 * bindSummary is the single entry point. It puts the incoming record's extra into the long-lived
 * TradeStatsFormatter's current quote, writes formatted values into the text views, and queues a
 * blink on each view whose value differs between the formatter's previous and current quotes. It
 * then starts the blink animation and calls commitPending. The formatter keeps its state between
 * calls, so each binding is compared against what the same instance held before.
 */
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

import com.brabetix.r2d2.message.OrderRecord;

import com.brabetix.streaming.util.TradeStatsFormatter;

@SuppressWarnings("unused")
public class SumTFEXExpand extends FrameLayout {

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
     * One formatter per view instance, kept for the life of the view. Its previousQuote,
     * currentQuote, pendingUpdate and changed fields and its colorizer carry state from one
     * bindSummary call to the next, which is what lets the method decide which cells changed.
     */
    public final TradeStatsFormatter summaryBinder = new TradeStatsFormatter();

    public SumTFEXExpand(Context context) {
        super(context);
        // The layout is inflated with this view as its parent, so its children become this
        // FrameLayout's children. ButterKnife.bind must run after inflation, because every
        // @BindView id is looked up in the freshly inflated hierarchy.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_tfex_expand, this);
        ButterKnife.bind(this);
    }

    /**
     * Applies one visibility value to all three last-update groups together. Every call in this
     * class passes View.VISIBLE, so the groups are shown after each bind, including the empty-data
     * reset.
     */
    private void setVisibleLastUpdate(int visibility) {
        txtTotalMarketLastUpdateGroup.setVisibility(visibility);
        txtTotalFuturesLastUpdateGroup.setVisibility(visibility);
        txtTotalOptionsLastUpdateGroup.setVisibility(visibility);
    }

    /**
     * When includePreOpen is true, the pre column is filled from the *ExpandedPre fields,
     * getCountD, formatSecondAverage and updateBid. When it is false, the same column uses the
     * *Pre fields, getCountE, formatFirstAverage and a plain totalMarketPre value. The volume
     * column is filled the same way in both cases.
     */
    public final void bindSummary(OrderRecord marketInfo, boolean includePreOpen) {
        // A null record or a null extra clears all 26 count views to "0" and empties the three
        // last-update texts. It returns before summaryBinder is touched, so the formatter's
        // quotes, flags and colorizer keep whatever the last real bind left in them.
        if (marketInfo == null || marketInfo.extra == null) {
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
            // The last-update groups are shown even on reset, so their labels stay in place with
            // blank time texts rather than disappearing.
            setVisibleLastUpdate(View.VISIBLE);
            txtTotalMarketLastUpdate.setText("");
            txtTotalFuturesLastUpdate.setText("");
            txtTotalOptionsLastUpdate.setText("");
            return;
        }

        /*
         Bind Summary
        * */
        TradeStatsFormatter s = summaryBinder;

        // Flushes an update still marked pending before currentQuote.extra is overwritten. This
        // keeps an earlier unfinished bind from being skipped when the new extra arrives.
        if (s.pendingUpdate) {
            s.commitPending();
        }

        // This stores the same extra reference the caller passed in, not a copy. Later changes the
        // caller makes to that object are therefore visible through currentQuote until it is
        // replaced.
        s.currentQuote.extra = marketInfo.extra;
        s.pendingUpdate = true;

        // On the first real bind, changed is still false, so commitPending runs right after the
        // new extra is assigned. After that, changed stays true, and later binds skip this branch.
        if (!s.changed) {
            s.commitPending();
            s.changed = true;
        }

        // The total-market volume is written through the formatter's updateAsk, not by a setText
        // here, so its text and any highlighting come from the formatter.
        s.updateAsk(txtVolumeTotalMarket);

        // Each volume cell follows the same two steps: set the text from the current quote, then
        // queue a blink only if the matching raw field differs from the previous quote. For
        // example, if the previous totalFuturesVolume was 500 and the current one is 520, the view
        // blinks. If both are 520, only the text is rewritten.
        txtVolumeTotalFutures.setText(NumberFormatter.formatNumber(s.currentQuote.extra.totalFuturesVolume));

        if (s.previousQuote.extra.totalFuturesVolume != s.currentQuote.extra.totalFuturesVolume) {
            s.colorizer.addBlinkView(txtVolumeTotalFutures);
        }

        // The text comes from getCountC for the group code, while the blink test compares the raw
        // volume of getGroup with the same code on both quotes. A maintainer changing one side
        // must keep the other in step, or cells will blink without visibly changing, or change
        // without blinking.
        txtVolumeEquityIndex.setText(NumberFormatter.formatNumber(s.getCountC("TXI")));

        if (s.previousQuote.extra.getGroup("TXI").volume != s.currentQuote.extra.getGroup("TXI").volume) {
            s.colorizer.addBlinkView(txtVolumeEquityIndex);
        }

        txtVolumeSingleStock.setText(NumberFormatter.formatNumber(s.getCountC("TXS")));

        if (s.previousQuote.extra.getGroup("TXS").volume != s.currentQuote.extra.getGroup("TXS").volume) {
            s.colorizer.addBlinkView(txtVolumeSingleStock);
        }

        txtVolumeMetal.setText(NumberFormatter.formatNumber(s.getCountC("TXM")));

        if (s.previousQuote.extra.getGroup("TXM").volume != s.currentQuote.extra.getGroup("TXM").volume) {
            s.colorizer.addBlinkView(txtVolumeMetal);
        }

        txtVolumeDeferred.setText(NumberFormatter.formatNumber(s.getCountC("TXD")));

        if (s.previousQuote.extra.getGroup("TXD").volume != s.currentQuote.extra.getGroup("TXD").volume) {
            s.colorizer.addBlinkView(txtVolumeDeferred);
        }

        txtVolumeCurrency.setText(NumberFormatter.formatNumber(s.getCountC("TXC")));

        if (s.previousQuote.extra.getGroup("TXC").volume != s.currentQuote.extra.getGroup("TXC").volume) {
            s.colorizer.addBlinkView(txtVolumeCurrency);
        }

        txtVolumeAgricultural.setText(NumberFormatter.formatNumber(s.getCountC("TXA")));

        if (s.previousQuote.extra.getGroup("TXA").volume != s.currentQuote.extra.getGroup("TXA").volume) {
            s.colorizer.addBlinkView(txtVolumeAgricultural);
        }

        txtVolumeInterestRate.setText(NumberFormatter.formatNumber(s.getCountC("TXR")));

        if (s.previousQuote.extra.getGroup("TXR").volume != s.currentQuote.extra.getGroup("TXR").volume) {
            s.colorizer.addBlinkView(txtVolumeInterestRate);
        }

        // The three options rows compare plain fields on extra directly, like the total futures
        // row, rather than going through getGroup.
        txtVolumeTotalOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.totalOptionsVolume));

        if (s.previousQuote.extra.totalOptionsVolume != s.currentQuote.extra.totalOptionsVolume) {
            s.colorizer.addBlinkView(txtVolumeTotalOptions);
        }

        txtVolumeCallOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.callOptionsVolume));

        if (s.previousQuote.extra.callOptionsVolume != s.currentQuote.extra.callOptionsVolume) {
            s.colorizer.addBlinkView(txtVolumeCallOptions);
        }

        txtVolumePutOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.putOptionsVolume));

        if (s.previousQuote.extra.putOptionsVolume != s.currentQuote.extra.putOptionsVolume) {
            s.colorizer.addBlinkView(txtVolumePutOptions);
        }

        // The put/call cell is the only volume cell whose blink test compares formatted strings
        // rather than raw numbers. If two different underlying values format to the same string,
        // no blink is queued.
        txtVolumePutCall.setText(s.formatThirdAverage(s.currentQuote));

        if (!s.formatThirdAverage(s.previousQuote).equals(s.formatThirdAverage(s.currentQuote))) {
            s.colorizer.addBlinkView(txtVolumePutCall);
        }

        // Each cell in this branch checks the expandedPre field of the group or total, so a change
        // that only affects the plain pre field will not make these cells blink.
        if (includePreOpen) {

            // In this mode, the pre total-market cell is filled by the formatter's updateBid. No
            // blink test for it appears here, unlike the other branch, where it is compared on
            // totalMarketPre.
            s.updateBid(txtPreTotalMarket);

            txtPreTotalFutures.setText(NumberFormatter.formatNumber(s.currentQuote.extra.totalFuturesExpandedPre));

            if (s.previousQuote.extra.totalFuturesExpandedPre != s.currentQuote.extra.totalFuturesExpandedPre) {
                s.colorizer.addBlinkView(txtPreTotalFutures);
            }

            // The text comes from getCountD, and the blink test compares
            // getGroup("TXI").expandedPre. The same code string must be used in both places for
            // each row.
            txtPreEquityIndex.setText(NumberFormatter.formatNumber(s.getCountD("TXI")));

            if (s.previousQuote.extra.getGroup("TXI").expandedPre != s.currentQuote.extra.getGroup("TXI").expandedPre) {
                s.colorizer.addBlinkView(txtPreEquityIndex);
            }

            txtPreSingleStock.setText(NumberFormatter.formatNumber(s.getCountD("TXS")));

            if (s.previousQuote.extra.getGroup("TXS").expandedPre != s.currentQuote.extra.getGroup("TXS").expandedPre) {
                s.colorizer.addBlinkView(txtPreSingleStock);
            }

            txtPreMetal.setText(NumberFormatter.formatNumber(s.getCountD("TXM")));

            if (s.previousQuote.extra.getGroup("TXM").expandedPre != s.currentQuote.extra.getGroup("TXM").expandedPre) {
                s.colorizer.addBlinkView(txtPreMetal);
            }

            txtPreDeferred.setText(NumberFormatter.formatNumber(s.getCountD("TXD")));

            if (s.previousQuote.extra.getGroup("TXD").expandedPre != s.currentQuote.extra.getGroup("TXD").expandedPre) {
                s.colorizer.addBlinkView(txtPreDeferred);
            }

            txtPreCurrency.setText(NumberFormatter.formatNumber(s.getCountD("TXC")));

            if (s.previousQuote.extra.getGroup("TXC").expandedPre != s.currentQuote.extra.getGroup("TXC").expandedPre) {
                s.colorizer.addBlinkView(txtPreCurrency);
            }

            txtPreAgricultural.setText(NumberFormatter.formatNumber(s.getCountD("TXA")));

            if (s.previousQuote.extra.getGroup("TXA").expandedPre != s.currentQuote.extra.getGroup("TXA").expandedPre) {
                s.colorizer.addBlinkView(txtPreAgricultural);
            }

            txtPreInterestRate.setText(NumberFormatter.formatNumber(s.getCountD("TXR")));

            if (s.previousQuote.extra.getGroup("TXR").expandedPre != s.currentQuote.extra.getGroup("TXR").expandedPre) {
                s.colorizer.addBlinkView(txtPreInterestRate);
            }

            txtPreTotalOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.totalOptionsExpandedPre));

            if (s.previousQuote.extra.totalOptionsExpandedPre != s.currentQuote.extra.totalOptionsExpandedPre) {
                s.colorizer.addBlinkView(txtPreTotalOptions);
            }

            txtPreCallOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.callOptionsExpandedPre));

            if (s.previousQuote.extra.callOptionsExpandedPre != s.currentQuote.extra.callOptionsExpandedPre) {
                s.colorizer.addBlinkView(txtPreCallOptions);
            }

            txtPrePutOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.putOptionsExpandedPre));

            if (s.previousQuote.extra.putOptionsExpandedPre != s.currentQuote.extra.putOptionsExpandedPre) {
                s.colorizer.addBlinkView(txtPrePutOptions);
            }

            // The pre put/call cell uses formatSecondAverage here and formatFirstAverage in the
            // other branch. Both the text and the blink test must call the same method, or the
            // cell will blink on every bind.
            txtPrePutCall.setText(s.formatSecondAverage(s.currentQuote));

            if (!s.formatSecondAverage(s.previousQuote).equals(s.formatSecondAverage(s.currentQuote))) {
                s.colorizer.addBlinkView(txtPrePutCall);
            }

            // The three last-update times are written the same way in both branches, straight from
            // currentQuote.extra, with no blink test.
            setVisibleLastUpdate(View.VISIBLE);

            txtTotalMarketLastUpdate.setText(s.currentQuote.extra.totalMarketLastUpdate);
            txtTotalFuturesLastUpdate.setText(s.currentQuote.extra.totalFuturesLastUpdate);
            txtTotalOptionsLastUpdate.setText(s.currentQuote.extra.totalOptionsLastUpdate);
        } else {
            // In this mode the pre total market is a plain formatted field, with its own blink
            // test on totalMarketPre.
            txtPreTotalMarket.setText(NumberFormatter.formatNumber(s.currentQuote.extra.totalMarketPre));

            if (s.previousQuote.extra.totalMarketPre != s.currentQuote.extra.totalMarketPre) {
                s.colorizer.addBlinkView(txtPreTotalMarket);
            }

            txtPreTotalFutures.setText(NumberFormatter.formatNumber(s.currentQuote.extra.totalFuturesPre));

            if (s.previousQuote.extra.totalFuturesPre != s.currentQuote.extra.totalFuturesPre) {
                s.colorizer.addBlinkView(txtPreTotalFutures);
            }

            // The text comes from getCountE, while the blink test compares the group's plain pre
            // value. For example, if the previous getGroup("TXI").pre is 40 and the current is 45,
            // txtPreEquityIndex blinks.
            txtPreEquityIndex.setText(NumberFormatter.formatNumber(s.getCountE("TXI")));

            if (s.previousQuote.extra.getGroup("TXI").pre != s.currentQuote.extra.getGroup("TXI").pre) {
                s.colorizer.addBlinkView(txtPreEquityIndex);
            }

            txtPreSingleStock.setText(NumberFormatter.formatNumber(s.getCountE("TXS")));

            if (s.previousQuote.extra.getGroup("TXS").pre != s.currentQuote.extra.getGroup("TXS").pre) {
                s.colorizer.addBlinkView(txtPreSingleStock);
            }

            txtPreMetal.setText(NumberFormatter.formatNumber(s.getCountE("TXM")));

            if (s.previousQuote.extra.getGroup("TXM").pre != s.currentQuote.extra.getGroup("TXM").pre) {
                s.colorizer.addBlinkView(txtPreMetal);
            }

            txtPreDeferred.setText(NumberFormatter.formatNumber(s.getCountE("TXD")));

            if (s.previousQuote.extra.getGroup("TXD").pre != s.currentQuote.extra.getGroup("TXD").pre) {
                s.colorizer.addBlinkView(txtPreDeferred);
            }

            txtPreCurrency.setText(NumberFormatter.formatNumber(s.getCountE("TXC")));

            if (s.previousQuote.extra.getGroup("TXC").pre != s.currentQuote.extra.getGroup("TXC").pre) {
                s.colorizer.addBlinkView(txtPreCurrency);
            }

            txtPreAgricultural.setText(NumberFormatter.formatNumber(s.getCountE("TXA")));

            if (s.previousQuote.extra.getGroup("TXA").pre != s.currentQuote.extra.getGroup("TXA").pre) {
                s.colorizer.addBlinkView(txtPreAgricultural);
            }

            txtPreInterestRate.setText(NumberFormatter.formatNumber(s.getCountE("TXR")));

            if (s.previousQuote.extra.getGroup("TXR").pre != s.currentQuote.extra.getGroup("TXR").pre) {
                s.colorizer.addBlinkView(txtPreInterestRate);
            }

            txtPreTotalOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.totalOptionsPre));

            if (s.previousQuote.extra.totalOptionsPre != s.currentQuote.extra.totalOptionsPre) {
                s.colorizer.addBlinkView(txtPreTotalOptions);
            }

            txtPreCallOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.callOptionsPre));

            if (s.previousQuote.extra.callOptionsPre != s.currentQuote.extra.callOptionsPre) {
                s.colorizer.addBlinkView(txtPreCallOptions);
            }

            txtPrePutOptions.setText(NumberFormatter.formatNumber(s.currentQuote.extra.putOptionsPre));

            if (s.previousQuote.extra.putOptionsPre != s.currentQuote.extra.putOptionsPre) {
                s.colorizer.addBlinkView(txtPrePutOptions);
            }

            // The blink test compares the formatted strings from formatFirstAverage on the
            // previous and current quotes, so only a change that shows in the text triggers a
            // blink.
            txtPrePutCall.setText(s.formatFirstAverage(s.currentQuote));

            if (!s.formatFirstAverage(s.previousQuote).equals(s.formatFirstAverage(s.currentQuote))) {
                s.colorizer.addBlinkView(txtPrePutCall);
            }

            setVisibleLastUpdate(View.VISIBLE);

            txtTotalMarketLastUpdate.setText(s.currentQuote.extra.totalMarketLastUpdate);
            txtTotalFuturesLastUpdate.setText(s.currentQuote.extra.totalFuturesLastUpdate);
            txtTotalOptionsLastUpdate.setText(s.currentQuote.extra.totalOptionsLastUpdate);
        }

        // Runs only after every changed view in the chosen branch has been handed to addBlinkView,
        // so all the blinks queued by one bind are started by a single call.
        s.colorizer.startAnimation();

        /*
         * After bind Summary
         * */
        s.commitPending();
    }
}
