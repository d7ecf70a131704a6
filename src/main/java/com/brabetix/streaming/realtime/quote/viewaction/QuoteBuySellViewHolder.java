/*
 * Binds the buy and sell buttons of a quote row. Each bindItem sets a new ActionClickListener on
 * buy and an AccountClickListener on sell, both built with 5, this holder and the bound QuoteItem.
 * The new listeners replace the old ones, so clicks carry the latest item.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;

import butterknife.BindView;

import com.brabetix.streaming.R;

import ga.AccountClickListener;

import h8.ActionClickListener;

import app.quotedata.QuoteItem;

import qc.BaseViewHolder;

public class QuoteBuySellViewHolder extends BaseViewHolder<Void> {

    public final BuySellCallback navigator;

    @BindView(R.id.bt_buy) View buttonBuy;
    @BindView(R.id.bt_sell) View buttonSell;

    public QuoteBuySellViewHolder(View itemView, BuySellCallback navigator) {
        super(itemView);
        this.navigator = navigator;
    }

    @Override
    public final void bindItem(QuoteItem o) {
        buttonBuy.setOnClickListener(new ActionClickListener(5, this, o));
        buttonSell.setOnClickListener(new AccountClickListener(5, this, o));
    }

    public interface BuySellCallback {
    }
}
