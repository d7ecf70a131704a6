/*
 * Feeds a widget list that shows either equity holdings or derivative positions from the
 * AccountState singleton. AccountState.marketMode picks which one: "E" for holdings, "D" for
 * positions, and anything else gives an empty list. getCount reloads the chosen list and stores
 * the mode in portfolioType. getViewAt reads that field and list to fill a widget_porteq_row, so
 * each row follows the mode seen by the latest getCount.
 */
package com.brabetix.streaming.widget;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.streaming.R;

import app.theme.ThemeManager;
import app.widget.data.AccountState;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PortfolioViewService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new PortfolioListFactory();
	}

	public final class PortfolioListFactory implements RemoteViewsFactory {
		public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
		public final DecimalFormat volumeFormat = new DecimalFormat("#,##0");
		
		public final ArrayList<PortfolioPosition> equityItems = new ArrayList<PortfolioPosition>();
		public final ArrayList<QuoteDetail> derivativeItems = new ArrayList<QuoteDetail>();
		
		/**
		 * This is null until the first getCount, and getViewAt then falls to its blank branch.
		 * After getCount it is never null.
		 */
		public String portfolioType;
		public final ThemeManager colors = ThemeManager.getInstance();

		public final PortfolioViewService service;
		
		public PortfolioListFactory() {
			this.service = PortfolioViewService.this;
		}
		
		@Override
		public void onCreate() {
		}

		@Override
		public void onDataSetChanged() {
		}

		@Override
		public void onDestroy() {
		}

		@Override
		public int getCount() {
			// Both lists are cleared so that switching mode leaves no stale rows in the unused
			// list.
			equityItems.clear();
			derivativeItems.clear();
			
			AccountState data = AccountState.getInstance();
			portfolioType = data.marketMode;
			// A null mode becomes "" and yields a count of 0.
			if (portfolioType == null)
				portfolioType = "";
			
			// A known mode whose source list is null also yields 0 rows.
			if ("E".equals(portfolioType) && data.holdings != null)
				equityItems.addAll(data.holdings);
			else if ("D".equals(portfolioType) && data.positions != null)
				derivativeItems.addAll(data.positions);
			
			if ("D".equals(portfolioType))
				return derivativeItems.size();
			if ("E".equals(portfolioType))
				return equityItems.size();
			return 0;
		}

		@Override
		public RemoteViews getViewAt(int position) {
			RemoteViews row = new RemoteViews(this.service.getPackageName(), R.layout.widget_porteq_row);
			
			if ("D".equals(portfolioType)) {
				if (position < derivativeItems.size()) {
					QuoteDetail item = derivativeItems.get(position);
					
					applyText(row, R.id.symbol, item.symbol, 10, 14, 16);
					applyText(row, R.id.available_vol, this.volumeFormat.format(item.timeStamp), 7, 14, 16);
					// For example, a last value of 1.5 shows "+1.50" in the gainer colour. A value
					// of 0 shows "0.00" in the unchange colour.
					applyText(row, R.id.percent_unrealized, (item.last > 0 ? "+" : "") + this.priceFormat.format(item.last), 7, 14, 16);
					
					ThemeManager.QuoteColor color = item.last < 0 ? ThemeManager.QuoteColor.loser : item.last > 0 ? ThemeManager.QuoteColor.gainer : ThemeManager.QuoteColor.unchange;
					row.setTextColor(R.id.percent_unrealized, colors.getQuoteColor(color));
				}
				else {
					applyText(row, R.id.symbol, "", 10, 14, 16);
					applyText(row, R.id.available_vol, "", 7, 14, 16);
					applyText(row, R.id.percent_unrealized, "", 7, 14, 16);
				}
			}
			else if ("E".equals(portfolioType)) {
				if (position < equityItems.size()) {
					PortfolioPosition item = equityItems.get(position);
					
					// A blank or null nvdrFlag adds nothing. Otherwise its trimmed text is placed
					// between the symbol and flag.
					applyText(row, R.id.symbol, item.symbol + (item.nvdrFlag != null && item.nvdrFlag.trim().length() > 0 ? item.nvdrFlag.trim() : "") + item.flag, 10, 14, 16);
					applyText(row, R.id.available_vol, this.volumeFormat.format(item.currentVolume), 7, 14, 16);
					
					// The profit reads "N/A" when showNA is set or when marketPrice is within
					// 0.00001 of zero. The colour below still follows percentProfit either way.
					if (!item.showNA && Math.abs(item.marketPrice) > 0.00001)
						applyText(row, R.id.percent_unrealized, (item.percentProfit > 0 ? "+" : "") + this.priceFormat.format(item.percentProfit), 7, 14, 16);
					else applyText(row, R.id.percent_unrealized, "N/A", 7, 14, 16);
					
					ThemeManager.QuoteColor color = item.percentProfit < 0 ? ThemeManager.QuoteColor.loser : item.percentProfit > 0 ? ThemeManager.QuoteColor.gainer : ThemeManager.QuoteColor.unchange;
					row.setTextColor(R.id.percent_unrealized, colors.getQuoteColor(color));
				}
				else {
					applyText(row, R.id.symbol, "", 10, 14, 16);
					applyText(row, R.id.available_vol, "", 7, 14, 16);
					applyText(row, R.id.percent_unrealized, "", 7, 14, 16);
				}
			}
			else {
				applyText(row, R.id.symbol, "", 10, 14, 16);
				applyText(row, R.id.available_vol, "", 7, 14, 16);
				applyText(row, R.id.percent_unrealized, "", 7, 14, 16);
			}
			
			// The extras are empty, so every row, blank ones included, supplies the same fill-in
			// intent.
			Intent intent = new Intent();
			Bundle extras = new Bundle();
			intent.putExtras(extras);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			row.setOnClickFillInIntent(R.id.list_row, intent);
			
			return row;
		}
		
		// Text longer than maxChars gets the first size, shorter text the second.
		public static void applyText(android.widget.RemoteViews row, int viewId, String text, int maxChars, float bigSize, float normalSize) {
			row.setTextViewText(viewId, text);
			if (text.length() > maxChars)
				row.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, bigSize);
			else row.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, normalSize);
		}

		@Override
		public RemoteViews getLoadingView() {
			// Shown while rows load: an empty row using the same layout.
			return new RemoteViews(service.getPackageName(), R.layout.widget_porteq_row);
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions and are reported as unstable, because a mode switch changes what
			// each position holds.
			return false;
		}
	}
}
