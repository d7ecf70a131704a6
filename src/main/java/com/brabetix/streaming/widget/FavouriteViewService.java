/*
 * Feeds a home-screen widget list of favourite symbols. Each getCount call rebuilds the row list
 * from the AccountState singleton, then fills in each row's name, price, change, badges, market
 * and colour from the matching ResponseMessage entries. getViewAt turns one cached FavoriteItem
 * into a widget_fav_row RemoteViews, so it shows whatever the last getCount produced. The
 * lifecycle callbacks do nothing, so all loading happens inside getCount.
 */
package com.brabetix.streaming.widget;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.streaming.R;

import app.account4.AccountSelection;
import app.session2.Session;
import app.theme.ThemeManager;
import app.widget.data.AccountState;
import app.widget.data.FavoriteItem;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Widget list service. Each factory reads the shared AccountState singleton, and formats prices
 * with its own copy of the priceFormat below.
 */
public class FavouriteViewService extends RemoteViewsService {

	public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
	
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// Each request gets a new factory, and the factory holds this service so it can read the
		// package name and price format.
		return new WatchListFactory(this);
	}

	public final class WatchListFactory implements RemoteViewsFactory {
		/**
		 * Holds the same FavoriteItem objects as AccountState.items, because addAll copies
		 * references. The edits made in getCount therefore change the singleton's items as well.
		 */
		public final ArrayList<FavoriteItem> items = new ArrayList<FavoriteItem>();
		public final FavouriteViewService service;
		
		public WatchListFactory(FavouriteViewService service) {
			this.service = service;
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
			// Clearing first keeps repeated getCount calls from stacking duplicate rows.
			items.clear();
			
			AccountState data = AccountState.getInstance();
			if (data.items != null)
				items.addAll(data.items);
			
			// With no items or no results this block is skipped, and the items keep whatever field
			// values they already had.
			if (items.size() > 0 && data.favoriteResult != null) {
				for (TypedMessage msg : (ArrayList<TypedMessage>)data.favoriteResult) {
					if (msg instanceof ResponseMessage) {
						ResponseMessage stats = (ResponseMessage) msg;
						NumberFormat nf = (NumberFormat) FavouriteViewService.this.priceFormat.clone();
						
						String symbol = stats.symbol;
						// A linear search where the first item with an equal symbol wins. Later
						// duplicates are never updated, and messages whose symbol matches no item
						// are ignored.
						FavoriteItem item = null;
						for (FavoriteItem e : items) {
							if (e.symbol.equals(symbol)) {
								item = e;
								break;
							}
						}
						
						if (item != null) {
							// For example, symbol "ABC" with statistics symbol "X" becomes "ABC
							// (X)". A null or empty statistics symbol leaves just "ABC".
							item.name = stats.statistics.symbol != null && stats.statistics.symbol.length() > 0 ? stats.symbol + " (" + stats.statistics.symbol + ")" : stats.symbol;
							
							// price types 0 and 3 are always shown with two decimals
							final int scale = stats.status == 0 || stats.status == 3 ? 2 : stats.priceScale;
							// Turns the stored integer into a decimal. With status 0, scale is 2
							// and a bidPrice of 123456 shows as "1,234.56". With status 1 and
							// priceScale 3, it shows as "123.46".
							final double divisor = Math.pow(10, scale);
							
							// Integer.MIN_VALUE marks a missing price, which is shown as empty
							// text.
							if (stats.statistics.bidPrice != Integer.MIN_VALUE)
								item.price = nf.format(stats.statistics.bidPrice / divisor);
							else item.price = "";
							
							if (stats.statistics.askPrice != Integer.MIN_VALUE)
								nf.format(stats.statistics.askPrice / divisor);
							
							// The change always divides by 100 whatever the scale. A lastPrice of
							// 250 gives "+2.50", -250 gives "-2.50", and 0 gives "0.00" with no
							// plus sign.
							if (stats.statistics.lastPrice != Integer.MIN_VALUE)
								item.change = (stats.statistics.lastPrice > 0 ? "+" : "") + nf.format(stats.statistics.lastPrice / 100.0);
							else item.change = "";
							
							item.hasCa = stats.quote != null && stats.quote.levels != null && stats.quote.levels.size() > 0;
							item.hasLtd = stats.quote != null && stats.quote.flags == 1;
							
							Session s = Session.getInstance();
							// The market text is only refreshed when the session is loaded.
							// Otherwise the item keeps its earlier market value.
							if (s.loaded) {
								AccountSelection sel = s.catalog.findStateItem(stats.symbol);
								if (sel != null && sel.hasMarket()) {
									item.market = sel.market;
								}
								else item.market = "";
							}
							
							// Status 3 counts as changed when the quote has a non-zero high or
							// low. Every other status needs a volume above zero.
							boolean changed = stats.status == 3 ? 
									(stats.quote != null && (stats.quote.highPrice != 0 || stats.quote.lowPrice != 0)) :
									(stats.statistics != null && stats.statistics.volume > 0);
							
							ThemeManager theme = ThemeManager.getInstance();
							int color = theme.getQuoteColor(ThemeManager.QuoteColor.defaultText);
							// Rows that are not changed keep the default text colour. Changed rows
							// take a colour from the sign of askPrice, or the default colour when
							// askPrice is missing.
							if (changed) {
								if (stats.statistics.askPrice != Integer.MIN_VALUE) {
									if (stats.statistics.askPrice < 0)
										color = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.loser);
									else if (stats.statistics.askPrice > 0)
										color = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.gainer);
									else color = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.unchange);
								}
								else color = ThemeManager.parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
							}
							
							item.color = color;
						}
					}
				}
			}
			
			return items.size();
		}

		@Override
		public RemoteViews getViewAt(int position) {
			RemoteViews row = new RemoteViews(service.getPackageName(), R.layout.widget_fav_row);
			
			// A position past the list, such as after the list shrank, gets a blank row instead of
			// throwing.
			if (position < items.size()) {
				FavoriteItem item = items.get(position);
				
				// Names over 10 characters drop to 14sp. For example, "ABC (XYZW)" has 10
				// characters and stays at 16sp.
				applyText(row, R.id.symbol, item.name, 10, 14, 16);
				applyText(row, R.id.price, item.price, 7, 14, 16);
				applyText(row, R.id.pChg, item.change, 7, 14, 16);
				
				if (item.hasCa)
					row.setViewVisibility(R.id.watch_ca, View.VISIBLE);
				else row.setViewVisibility(R.id.watch_ca, View.GONE);
				
				if (item.hasLtd)
					row.setViewVisibility(R.id.watch_ltd, View.VISIBLE);
				else row.setViewVisibility(R.id.watch_ltd, View.GONE);
				
				// A null or blank market hides the badge, and its text is cleared too.
				if (item.market != null && item.market.trim().length() > 0) {
					row.setViewVisibility(R.id.watch_ts, View.VISIBLE);
					row.setTextViewText(R.id.watch_ts, item.market.trim());
				}
				else {
					row.setViewVisibility(R.id.watch_ts, View.GONE);
					row.setTextViewText(R.id.watch_ts, "");
				}
				
				row.setTextColor(R.id.symbol, item.color);
				row.setTextColor(R.id.price, item.color);
				row.setTextColor(R.id.pChg, item.color);
				
				// The framework merges this fill-in intent with the list's pending-intent
				// template, so a tap carries the row's symbol under "Symbol".
				Intent intent = new Intent();
				Bundle extras = new Bundle();
				extras.putString("Symbol", item.symbol);
				intent.putExtras(extras);
				intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
				row.setOnClickFillInIntent(R.id.watch_stock_data, intent);
			}
			else {
				// Every field is reset so that a reused row view shows no stale values.
				applyText(row, R.id.symbol, "", 10, 14, 16);
				applyText(row, R.id.price, "", 7, 14, 16);
				applyText(row, R.id.pChg, "", 7, 14, 16);
				
				row.setViewVisibility(R.id.watch_ltd, View.GONE);
				row.setViewVisibility(R.id.watch_ca, View.GONE);
				
				row.setViewVisibility(R.id.watch_ts, View.GONE);
				row.setTextViewText(R.id.watch_ts, "");
			}
			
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
			return new RemoteViews(service.getPackageName(), R.layout.widget_fav_row);
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions, so an id follows the slot rather than the symbol.
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}
}
