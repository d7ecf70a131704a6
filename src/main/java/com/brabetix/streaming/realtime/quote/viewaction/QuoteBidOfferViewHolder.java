/*
 * Draws a bid and offer depth ladder for one quote snapshot. bindItem takes the SessionMessage and
 * version from a QuoteItem. For each level it hands the price and quantity TextViews, a side flag
 * and a zero-based level index to the shared QuoteTextFormatter. The arrays are filled by
 * QuoteBidOfferViewHolder_ViewBinding, so binding must happen before bindItem. lastVersion lets a
 * repeated bind of an already drawn version skip all view work, and the message status picks five
 * or ten levels.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.brabetix.streaming.R;

import app.quotedata.QuoteItem;

import com.brabetix.r2d2.message.SessionMessage;

import qc.BaseViewHolder;

import com.brabetix.streaming.util.QuoteTextFormatter;

@SuppressLint("NonConstantResourceId")
public class QuoteBidOfferViewHolder extends BaseViewHolder<SessionMessage> {

    /**
     * Shared formatter that writes each level; its currentMessage must hold an account for any
     * level to be drawn.
     */
    public final QuoteTextFormatter viewer;

    /**
     * Version last drawn; -1 means nothing is drawn yet, so the first snapshot is drawn unless its
     * version is also -1.
     */
    public long lastVersion = -1L;

    @BindView(R.id.bid_row_mme) View bidRowMme;
    @BindViews({R.id.bid_row0, R.id.bid_row1, R.id.bid_row2, R.id.bid_row3, R.id.bid_row4, R.id.bid_row5, R.id.bid_row6, R.id.bid_row7, R.id.bid_row8, R.id.bid_row9, R.id.bid_row10}) View[] bidOfferRow;

    /**
     * Each of these four arrays has ten entries in id order, so index 0 is level 1 and matches the
     * index passed to showBidAskLevel.
     */
    @BindViews({R.id.rt_quote_symbol_bid_1, R.id.rt_quote_symbol_bid_2, R.id.rt_quote_symbol_bid_3, R.id.rt_quote_symbol_bid_4, R.id.rt_quote_symbol_bid_5, R.id.rt_quote_symbol_bid_6, R.id.rt_quote_symbol_bid_7, R.id.rt_quote_symbol_bid_8, R.id.rt_quote_symbol_bid_9, R.id.rt_quote_symbol_bid_10}) TextView[] bidPxs;
    @BindViews({R.id.rt_quote_symbol_bid_volume_1, R.id.rt_quote_symbol_bid_volume_2, R.id.rt_quote_symbol_bid_volume_3, R.id.rt_quote_symbol_bid_volume_4, R.id.rt_quote_symbol_bid_volume_5, R.id.rt_quote_symbol_bid_volume_6, R.id.rt_quote_symbol_bid_volume_7, R.id.rt_quote_symbol_bid_volume_8, R.id.rt_quote_symbol_bid_volume_9, R.id.rt_quote_symbol_bid_volume_10}) TextView[] bidQtys;
    @BindViews({R.id.rt_quote_symbol_offer_1, R.id.rt_quote_symbol_offer_2, R.id.rt_quote_symbol_offer_3, R.id.rt_quote_symbol_offer_4, R.id.rt_quote_symbol_offer_5, R.id.rt_quote_symbol_offer_6, R.id.rt_quote_symbol_offer_7, R.id.rt_quote_symbol_offer_8, R.id.rt_quote_symbol_offer_9, R.id.rt_quote_symbol_offer_10}) TextView[] offerPxs;
    @BindViews({R.id.rt_quote_symbol_offer_volume_1, R.id.rt_quote_symbol_offer_volume_2, R.id.rt_quote_symbol_offer_volume_3, R.id.rt_quote_symbol_offer_volume_4, R.id.rt_quote_symbol_offer_volume_5, R.id.rt_quote_symbol_offer_volume_6, R.id.rt_quote_symbol_offer_volume_7, R.id.rt_quote_symbol_offer_volume_8, R.id.rt_quote_symbol_offer_volume_9, R.id.rt_quote_symbol_offer_volume_10}) TextView[] offerQtys;

    public QuoteBidOfferViewHolder(View itemView, QuoteTextFormatter viewer) {
        super(itemView);
        this.viewer = viewer;
    }

    @Override
    public final void bindItem(QuoteItem o) {
        SessionMessage info = o.message;
        // With no instrument, all ten levels on both sides are blanked. lastVersion is reset,
        // so a later snapshot carrying the last drawn version is drawn again.
        if (info == null) {
            lastVersion = -1L;
            int len = bidPxs.length;
            for (int i = 0; i < len; i++) {
                bidPxs[i].setText("");
                bidQtys[i].setText("");
                offerPxs[i].setText("");
                offerQtys[i].setText("");
            }
            return;
        }
        long version = o.version;
        // Example: after version 7 is drawn, another bind with version 7 returns here without
        // touching any view or the formatter, while version 8 is drawn.
        if (version == lastVersion) {
            return; // the same
        }

        lastVersion = version;

        // show at MAX 5 BO or 10 BO (MME)
        int countBO = 5;
        // Both the formatter's currentMessage and its account must be set; if either is null, no
        // level is written, but the MME row and the formatter calls below still run.
        boolean hasQuote = viewer.currentMessage != null && viewer.currentMessage.account != null;
        byte chTyp = info.status;
        // Status 0 and -1 both show ten levels and the MME row. Any other value shows five
        // levels and hides that row. countBO must not exceed 10, the length of the price and
        // quantity arrays.
        if (chTyp == 0) {
            countBO = 10;
            bidRowMme.setVisibility(View.VISIBLE);
        } else if (chTyp == -1) {
            countBO = 10;
            bidRowMme.setVisibility(View.VISIBLE);
        } else {
            bidRowMme.setVisibility(View.GONE);
        }
        if (hasQuote) {
            // Only indexes below countBO are written; with five levels, indexes 5 to 9 keep
            // whatever text they had.
            for (int i = 0; i < countBO; i++) {
                viewer.showBidAskLevel(bidPxs[i], bidQtys[i], true, i); // index begin 0
                viewer.showBidAskLevel(offerPxs[i], offerQtys[i], false, i); // index begin 0
            }
        }
        // Runs after every drawn snapshot, including when hasQuote is false, always in this order.
        viewer.clearHighlight();
        viewer.applyPending();
    }
}
