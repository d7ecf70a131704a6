/*
 * Gives the row's single button a GotoDrxClickListener built from this holder and the bound
 * QuoteItem. Every bind replaces the listener, so a click uses the most recently bound snapshot.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;

import butterknife.BindView;

import com.brabetix.streaming.R;

import app.quotedata.QuoteItem;

import qc.BaseViewHolder;

public class QuoteGotoDrxViewHolder extends BaseViewHolder<Void> {

    public final GotoDrxCallback navigator;

    @BindView(R.id.button_goto_drx) View buttonGotoDrx;

    public QuoteGotoDrxViewHolder(View itemView, GotoDrxCallback navigator) {
        super(itemView);
        this.navigator = navigator;
    }

    @Override
    public final void bindItem(QuoteItem quoteSnapshot) {
        buttonGotoDrx.setOnClickListener(new GotoDrxClickListener(this,quoteSnapshot));
    }

    public interface GotoDrxCallback {
    }
}
