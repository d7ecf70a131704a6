/*
 * Handles a long press on an equity deal-summary row. It maps the list position to an adapter item
 * and resolves the item's stock code through the session catalog. It then either opens
 * PopupBuySellActivity for a result with the resolved name or shows a "Symbol not found!" error.
 * Whether or not a screen opened, the item's stock code is then passed to RecentQuoteSymbols.
 */
package app.orderview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

import adapters.EqDealSumAdapter;
import app.analytics.RecentQuoteSymbols;
import app.pin.StatementFormats;
import app.dialog2.DialogHelper;
import app.session2.Session;

public final class EqItemLongClickListener implements AdapterView.OnItemLongClickListener {
   public final DealSumEqHelper owner;

   public EqItemLongClickListener(DealSumEqHelper owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
      // Positions are shifted down by one: with 3 items, positions 1–3 reach items 0–2, while
      // position 4 gives index 3, which fails the size check, so the method only returns true.
      int index = position - 1;
      DealSumEqHelper helper = this.owner;
      EqDealSumAdapter adapter = helper.adapter;
      if (index < adapter.items.size()) {
         String symbol = ((StatementFormats) adapter.items.get(index)).reportInfo.stock;
         Activity activity = helper.activity;
         if (symbol != null && !symbol.isEmpty()) {
            String resolvedSymbol = Session.getInstance().catalog.findDisplayName(symbol);
            if (resolvedSymbol == null) {
               DialogHelper.showError(activity, "Symbol not found!");
            } else {
               Intent intent = new Intent(activity, PopupBuySellActivity.class);
               intent.putExtra("Symbol", resolvedSymbol);
               intent.putExtra("fromPage", 1);
               activity.startActivityForResult(intent, 0);
            }
         }

         RecentQuoteSymbols.getInstance().selectSymbol(((StatementFormats) adapter.items.get(index)).reportInfo.stock, false);
      }

      return true;
   }
}
