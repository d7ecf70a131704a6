/*
 * Lists PriceOrder rows and keeps two sets of row positions that getView reads on each bind:
 * selectedPositions, the row whose detail panel is open, and checkedPositions, the rows ticked
 * while multiSelectEnabled is on. toggleSelection changes those sets on a tap. shiftPositions
 * moves every stored position up by one when an order is inserted at index 0, so each mark stays
 * on its order. The constructor sets nothing, so orders, selectedPositions and checkedPositions
 * must be assigned before the adapter is attached or any method runs.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.emoji2.text.QuoteHelpers;

import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.analytics.RecentQuoteSymbols;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import app.orderview.OrderInfoTouchListener;
import app.orderview.OrderEntryTouchListener;
import app.orderview.QuoteRowView;
import app.theme.ThemeManager.QuoteColor;
import androidx.viewbinding.ViewBindings;

public final class OrderEqListAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements are all cast to PriceOrder; its indexes are the positions stored in
	 * the two position sets.
	 */
	public ArrayList orders;
	/**
	 * Positions of expanded rows; toggleSelection keeps this to at most one entry.
	 */
	public HashSet selectedPositions;
	/**
	 * Positions of ticked rows, in tick order; only rows whose order has isAmend set are added.
	 */
	public ArrayList<Integer> checkedPositions;
	public boolean multiSelectEnabled;
	public boolean simpleMode = false;
	public int listMode;

	public OrderEqListAdapter(){
	}

	/**
	 * In multi-select mode a tap ticks or unticks the row. Otherwise it reports the row's symbol
	 * to RecentQuoteSymbols and opens or closes the row's details, with at most one row open at a
	 * time.
	 */
	public final void toggleSelection(final int position){
		final HashSet selectedNow = this.selectedPositions;
		final Object checkedNow = this.checkedPositions;
		if (this.multiSelectEnabled) {
			// position is boxed to Integer, so indexOf and contains compare by value, while remove
			// gets the int index and removes that slot rather than the value. Example: with
			// checked [4, 2], tapping row 2 finds index 1 and leaves [4].
			final int checkedIndex = ((ArrayList)checkedNow).indexOf(position);
			if (((ArrayList)checkedNow).contains(position)) {
				((ArrayList)checkedNow).remove(checkedIndex);
			} else if (((PriceOrder)this.orders.get(position)).isAmend) {
				((ArrayList)checkedNow).add(position);
			}
		} else {
			final String symbol = this.getItem(position).symbol;
			RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
			// Tapping the open row closes it, leaving no row open; tapping any other row closes
			// the old one and opens this one. Example: with {3}, tapping 3 gives {} and tapping 5
			// gives {5}.
			if (selectedNow.contains(position)) {
				selectedNow.clear();
			} else {
				selectedNow.clear();
				selectedNow.add(position);
			}
		}
	}

	/**
	 * Moves the expanded and ticked rows down one, after an order went in at the top.
	 */
	public final void shiftPositions(){
		// The old values are copied out first because adding p + 1 to the set while iterating it
		// would throw ConcurrentModificationException. Example: {2} becomes {3}.
		final ArrayList<Integer> expanded = new ArrayList<Integer>(this.selectedPositions);
		this.selectedPositions.clear();
		for (final Integer p : expanded) {
			this.selectedPositions.add(p + 1);
		}
		// Entries are replaced in place, keeping their order; [0, 4] becomes [1, 5].
		for (int i = 0; i < this.checkedPositions.size(); i++) {
			this.checkedPositions.set(i, this.checkedPositions.get(i) + 1);
		}
	}

	@Override
	public final PriceOrder getItem(final int position){
		return (PriceOrder)this.orders.get(position);
	}

	@Override
	public final int getCount(){
		return this.orders.size();
	}

	@Override
	public final long getItemId(final int position){
		return (long)position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent){
		View row_view = convertView;
		// A recycled view is reused only if it is a QuoteRowView. Anything else, or null, gets a
		// new QuoteRowView holding a freshly inflated item layout, which is inflated without
		// attaching and then added with addView.
		if(convertView == null || !(convertView instanceof QuoteRowView)){
			final QuoteRowView quoteView = new QuoteRowView(parent.getContext());
			final View wrapperView = ((LayoutInflater)quoteView.getContext().getSystemService("layout_inflater")).inflate(R.layout.pf_order_eq_list_item, (ViewGroup)quoteView, false);
			quoteView.addView(wrapperView);
			final QuoteRowView quoteHolder = (QuoteRowView)(row_view = (View)quoteView);
			// Views are looked up in layout order; the first missing one is reported by its resource name
			int missingId = 0;
			StreamingTextView cancelButton = null;
			StreamingTextView changeButton = null;
			ImageView checkbox = null;
			AutofitTextView balanceData = null;
			AutofitTextView cancelledData = null;
			AutofitTextView dateData = null;
			AutofitTextView matchedData = null;
			AutofitTextView orderData = null;
			AutofitTextView timeData = null;
			RelativeLayout moreDetail = null;
			AutofitTextView priceView = null;
			AutofitTextView sideView = null;
			AutofitTextView statusView = null;
			AutofitTextView symbolView = null;
			AutofitTextView volumeView = null;
			// Some ids are only checked for presence and not kept. Each found view is assigned
			// inside its own condition, so the chain stops at the first id that is not found.
			if ((cancelButton = (StreamingTextView)ViewBindings.findChildViewById(wrapperView, R.id.btn_cancel_order)) == null) {
				missingId = R.id.btn_cancel_order;
			} else if ((changeButton = (StreamingTextView)ViewBindings.findChildViewById(wrapperView, R.id.btn_change_order)) == null) {
				missingId = R.id.btn_change_order;
			} else if ((checkbox = (ImageView)ViewBindings.findChildViewById(wrapperView, R.id.cancelled_checkbox)) == null) {
				missingId = R.id.cancelled_checkbox;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.center_line) == null) {
				missingId = R.id.center_line;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_detail_balance) == null) {
				missingId = R.id.order_detail_balance;
			} else if ((balanceData = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.order_detail_balance_data)) == null) {
				missingId = R.id.order_detail_balance_data;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_detail_cancelled) == null) {
				missingId = R.id.order_detail_cancelled;
			} else if ((cancelledData = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.order_detail_cancelled_data)) == null) {
				missingId = R.id.order_detail_cancelled_data;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_detail_date) == null) {
				missingId = R.id.order_detail_date;
			} else if ((dateData = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.order_detail_date_data)) == null) {
				missingId = R.id.order_detail_date_data;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_detail_group) == null) {
				missingId = R.id.order_detail_group;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_detail_matched) == null) {
				missingId = R.id.order_detail_matched;
			} else if ((matchedData = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.order_detail_matched_data)) == null) {
				missingId = R.id.order_detail_matched_data;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_detail_order) == null) {
				missingId = R.id.order_detail_order;
			} else if ((orderData = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.order_detail_order_data)) == null) {
				missingId = R.id.order_detail_order_data;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_detail_time) == null) {
				missingId = R.id.order_detail_time;
			} else if ((timeData = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.order_detail_time_data)) == null) {
				missingId = R.id.order_detail_time_data;
			} else if (ViewBindings.findChildViewById(wrapperView, R.id.order_eq_detail) == null) {
				missingId = R.id.order_eq_detail;
			} else if ((moreDetail = (RelativeLayout)ViewBindings.findChildViewById(wrapperView, R.id.order_more_detail)) == null) {
				missingId = R.id.order_more_detail;
			} else if ((priceView = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.price)) == null) {
				missingId = R.id.price;
			} else if ((sideView = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.side)) == null) {
				missingId = R.id.side;
			} else if ((statusView = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.status)) == null) {
				missingId = R.id.status;
			} else if ((symbolView = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.symbol)) == null) {
				missingId = R.id.symbol;
			} else if ((volumeView = (AutofitTextView)ViewBindings.findChildViewById(wrapperView, R.id.volume)) == null) {
				missingId = R.id.volume;
			}
			// Android resource ids are never 0, so a nonzero missingId means the chain stopped at
			// a missing view.
			if (missingId != 0) {
				final String resourceName = wrapperView.getResources().getResourceName(missingId);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
			final LinearLayout itemRoot = (LinearLayout)wrapperView;
			// The holder's field names do not describe what they get here: priceText holds the
			// side, changeText the price, highText the status, lowText through percentText the
			// detail values, rootLayout the detail panel, and streamPrice and streamChange the
			// cancel and change buttons.
			quoteHolder.icon = checkbox;
			quoteHolder.symbolText = symbolView;
			quoteHolder.priceText = sideView;
			quoteHolder.changeText = priceView;
			quoteHolder.volumeText = volumeView;
			quoteHolder.highText = statusView;
			quoteHolder.lowText = dateData;
			quoteHolder.lastText = timeData;
			quoteHolder.openText = balanceData;
			quoteHolder.closeText = orderData;
			quoteHolder.valueText = matchedData;
			quoteHolder.percentText = cancelledData;
			quoteHolder.rootLayout = moreDetail;
			quoteHolder.streamPrice = cancelButton;
			quoteHolder.streamChange = changeButton;
		}
		// Binding runs for new and recycled rows alike, rewriting the views from the order at this
		// position.
		final PriceOrder order = (PriceOrder)this.orders.get(position);
		final Object checkedList = this.checkedPositions;
		final boolean isChecked = ((ArrayList)checkedList).contains(position);
		final boolean isExpanded = this.selectedPositions.contains(position);
		final QuoteRowView holder = (QuoteRowView)row_view;
		final boolean inMultiSelectMode = this.multiSelectEnabled;
		// Any exception while binding is printed and swallowed, and the row is still returned with
		// whatever was set before the failure.
		try {
			// With an empty validity the price column shows order.price formatted by
			// formatDecimals with 2; otherwise the validity text takes the price's place.
			if ("".equals(order.validity)) {
				holder.symbolText.setText((order.symbol + order.clientId));
				holder.priceText.setText(order.side);
				holder.changeText.setText(QuoteHelpers.formatDecimals(2, order.price));
			} else {
				holder.symbolText.setText((order.symbol + order.clientId));
				holder.priceText.setText(order.side);
				holder.changeText.setText(order.validity);
			}
			holder.volumeText.setText(QuoteHelpers.formatDecimals(0, order.openVolume));
			// An orderType such as "AB(CD)" splits into ["AB", "CD)"] and is shown as "CD" above
			// "AB". A value with no ")" after its first "(" is shown as it is.
			if (order.orderType != null && order.orderType.length() > 1) {
				final String orderTypeStr = order.orderType;
				if (orderTypeStr.contains("(") && orderTypeStr.indexOf(")") > orderTypeStr.indexOf("(")) {
					// Pattern.quote is needed because split takes a regex, and a bare "(" would be
					// an unclosed group. Parts past the second are dropped and every ")" in the
					// second is removed: "AB(CD)(EF)" splits into ["AB", "CD)", "EF)"] and shows
					// "CD" over "AB".
					final String[] priceTypeArray = orderTypeStr.split(Pattern.quote("("));
					final StringBuilder sb = new StringBuilder();
					final String orderType = priceTypeArray[1].replace(")", "");
					final String priceType = priceTypeArray[0];
					sb.append(orderType);
					sb.append("\n");
					sb.append(priceType);
					holder.highText.setText(sb.toString());
				} else {
					holder.highText.setText(order.orderType);
				}
			} else {
				holder.highText.setText(order.orderType);
			}
			final String color;
			// A null side is turned into "" because a switch on a null String throws
			// NullPointerException; it then falls to the default colour. Only B, C, H and S set a
			// side-specific background on the change button.
			switch (order.side == null ? "" : order.side) {
				case "B":
					color = QuoteColor.volumeBuy.toString();
					holder.streamChange.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.change_order_buy_side_button));
					break;
				case "C":
					color = QuoteColor.volumeCover.toString();
					holder.streamChange.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.change_order_cover_side_button));
					break;
				case "H":
					color = QuoteColor.volumeShort.toString();
					holder.streamChange.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.change_order_short_side_button));
					break;
				case "S":
					color = QuoteColor.volumeSell.toString();
					holder.streamChange.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.change_order_sell_side_button));
					break;
				default:
					color = QuoteColor.defaultText.toString();
					break;
			}
			// The side colour goes on the five summary texts only; the detail texts are not
			// recoloured.
			UiUtils.setTextColor(holder.symbolText, color);
			UiUtils.setTextColor(holder.priceText, color);
			UiUtils.setTextColor(holder.changeText, color);
			UiUtils.setTextColor(holder.volumeText, color);
			UiUtils.setTextColor(holder.highText, color);
			// The detail panel opens only for the expanded row and fills in the account, the
			// broker, the open, matched and cancelled volumes, and the reference.
			if (isExpanded) {
				holder.rootLayout.setVisibility(View.VISIBLE);
				holder.lowText.setText(order.accountNo);
				holder.lastText.setText(order.brokerCode);
				holder.openText.setText(QuoteHelpers.formatDecimals(0, order.openVolume));
				holder.valueText.setText(QuoteHelpers.formatDecimals(0, order.matchedVolume));
				holder.percentText.setText(QuoteHelpers.formatDecimals(0, order.cancelledVolume));
				holder.closeText.setText(order.reference);
				// New touch listeners are set on each expanded bind, replacing any left by the
				// order this recycled row showed before. The cancel-order button appears for
				// amendable orders and the change-order button for orders whose cancelled flag is
				// set.
				if (order.isAmend) {
					holder.streamPrice.setVisibility(View.VISIBLE);
					holder.streamPrice.setOnTouchListener(new OrderInfoTouchListener((QuoteRowView)row_view, order));
				} else {
					holder.streamPrice.setVisibility(View.GONE);
				}
				if (order.cancelled) {
					holder.streamChange.setVisibility(View.VISIBLE);
					holder.streamChange.setOnTouchListener(new OrderEntryTouchListener((QuoteRowView)row_view, order));
				} else {
					holder.streamChange.setVisibility(View.GONE);
				}
			} else {
				holder.rootLayout.setVisibility(View.GONE);
			}
			// The checkbox shows only for amendable orders in multi-select mode, the same rows
			// that toggleSelection lets the user tick.
			if (inMultiSelectMode && order.isAmend) {
				holder.icon.setVisibility(View.VISIBLE);
				if (isChecked) {
					holder.icon.setImageResource(R.drawable.checkbox_checked);
				} else {
					holder.icon.setImageResource(R.drawable.checkbox_unchecked);
				}
			} else {
				holder.icon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row_view;
	}
}
