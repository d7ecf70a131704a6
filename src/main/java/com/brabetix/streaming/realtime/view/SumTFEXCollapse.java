/*
 * Shows total-market volume, a second total-market figure and the last-update time in a collapsed
 * panel. The constructor inflates rt_sum_tfex and binds the views. updateTotalMarket copies
 * summary.extra into a TradeStatsFormatter, lets it format the figures, and starts its color
 * animation. The formatter lives as long as the view, so each update is compared against the one
 * before.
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

import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.TradeStatsFormatter;

public class SumTFEXCollapse extends FrameLayout {

    @BindView(R.id.txtTotalMarket)
    StreamingTextView txtTotalMarket;
    @BindView(R.id.txtVolumeTotalMarket)
    SmartTextView txtTotalMarketVolume;
    @BindView(R.id.txtPreTotalMarket)
    SmartTextView txtTotalMarketOI;
    @BindView(R.id.txtTotalMarketLastUpdate)
    TextView txtTotalMarketLastUpdate;
    @BindView(R.id.txtTotalMarketLastUpdateGroup)
    View txtTotalMarketLastUpdateGroup;

    /**
     * Its pendingUpdate and changed flags and its previous and current quotes carry over between
     * calls to updateTotalMarket.
     */
    public final TradeStatsFormatter totalMarketHelper = new TradeStatsFormatter();


    public SumTFEXCollapse(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_tfex, this);
        ButterKnife.bind(this);
    }


    /**
     * With no summary or no extra data, both figures show "0" and the time is empty. The
     * last-update group is made visible in every case.
     */
    public final void updateTotalMarket(OrderRecord summary, boolean isUpdate) {
        txtTotalMarketLastUpdateGroup.setVisibility(VISIBLE);
        if (summary == null || summary.extra == null) {
            txtTotalMarketVolume.setText("0");
            txtTotalMarketOI.setText("0");
            txtTotalMarketLastUpdate.setText("");
        } else {
            TradeStatsFormatter tracker = this.totalMarketHelper;
            // Any update still pending is committed before the new extra is stored. On the first
            // call, when changed is false, the new data is committed at once and changed is set.
            if (tracker.pendingUpdate) {
                tracker.commitPending();
            }

            tracker.currentQuote.extra = summary.extra;
            tracker.pendingUpdate = true;
            if (!tracker.changed) {
                tracker.commitPending();
                tracker.changed = true;
            }

            tracker.updateAsk(txtTotalMarketVolume);
            txtTotalMarketLastUpdate.setText(tracker.currentQuote.extra.totalMarketLastUpdate);
            TextColorAnimator highlighter = tracker.colorizer;
            // isUpdate picks how the second figure is shown. If true, updateBid formats it. If
            // false, totalMarketPre is formatted directly and blinks when it differs between
            // previousQuote and currentQuote.
            if (isUpdate) {

                tracker.updateBid(txtTotalMarketOI);
            } else {
                txtTotalMarketOI.setText(NumberFormatter.formatNumber(tracker.currentQuote.extra.totalMarketPre));
                if (tracker.previousQuote.extra.totalMarketPre != tracker.currentQuote.extra.totalMarketPre) {

                    highlighter.addBlinkView(txtTotalMarketOI);
                }
            }

            // The animation starts only after all blink views are added, and commitPending runs
            // last.
            highlighter.startAnimation();
            tracker.commitPending();
        }


    }
}
