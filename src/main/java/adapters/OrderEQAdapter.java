package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.r2d2.message.StreamingSeosOrderStatus;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * Equity order rows as the order status reply and the streamed updates give them. Outside select
 * mode a tap expands one row (expandedPositions); in select mode it ticks the row
 * (selectedPositions), and only cancellable rows (isCancellable) can be ticked.
 */
public final class OrderEQAdapter extends BaseAdapter {
	public final ArrayList orders = new ArrayList();
	public final HashSet<Integer> expandedPositions = new HashSet<>();
	public final ArrayList<Integer> selectedPositions = new ArrayList<>();
	public boolean hasCancellable;
	public int cancellableCount;
	public boolean selectMode;
	private final Context context;

	public OrderEQAdapter(Context context) {
		this.context = context;
	}

	public final void setSelected(int position) {
		if (position < 0 || position >= orders.size()) {
			return;
		}
		if (selectMode) {
			// indexOf first: remove(int) would drop the element at that slot, not the position.
			int index = selectedPositions.indexOf(position);
			if (index >= 0) {
				selectedPositions.remove(index);
			} else if (getItem(position).isCancellable()) {
				selectedPositions.add(position);
			}
		} else if (expandedPositions.contains(position)) {
			expandedPositions.clear();
		} else {
			expandedPositions.clear();
			expandedPositions.add(position);
		}
	}

	/** The order-list dialog's name for a tap on a row: as setSelected. */
	public final void toggle(int position) {
		setSelected(position);
	}

	public final StreamingSeosOrderStatus getOrderAt(int position) {
		return getItem(position);
	}

	/** Drops every row and selection; the caller reloads the list. */
	public final void clear() {
		orders.clear();
		expandedPositions.clear();
		selectedPositions.clear();
		hasCancellable = false;
		cancellableCount = 0;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final StreamingSeosOrderStatus getItem(int position) {
		return (StreamingSeosOrderStatus) orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null || row.findViewById(R.id.order_eq_detail) == null) {
			row = LayoutInflater.from(context).inflate(R.layout.pf_order_eq_list_item, parent, false);
		}
		StreamingSeosOrderStatus order = getItem(position);
		String suffix = order.accountNo == null ? "" : order.accountNo;
		((TextView) row.findViewById(R.id.symbol)).setText(order.symbol + suffix);
		((TextView) row.findViewById(R.id.side)).setText(order.side);
		// cancelReason holds the price-type text (MP, ATO ...); without one the price is shown.
		boolean typed = order.cancelReason == null || order.cancelReason.length() == 0;
		((TextView) row.findViewById(R.id.price)).setText(typed ? QuoteHelpers.formatDecimals(2, order.price) : order.cancelReason);
		((TextView) row.findViewById(R.id.volume)).setText(QuoteHelpers.formatDecimals(0, order.volume));
		// priceType holds the status text; "Pending(S)" shows as "S" above "Pending".
		String status = order.priceType == null ? "" : order.priceType;
		if (status.contains("(") && status.indexOf(")") > status.indexOf("(")) {
			String[] parts = status.split(Pattern.quote("("));
			status = parts[1].replace(")", "") + "\n" + parts[0];
		}
		((TextView) row.findViewById(R.id.status)).setText(status);

		boolean expanded = !selectMode && expandedPositions.contains(position);
		row.findViewById(R.id.order_more_detail).setVisibility(expanded ? View.VISIBLE : View.GONE);
		if (expanded) {
			((TextView) row.findViewById(R.id.order_detail_date_data)).setText(order.orderRef);
			((TextView) row.findViewById(R.id.order_detail_time_data)).setText(order.exchange);
			// The reply's columns sit in these fields under older names: cancelledVolume is the
			// balance, remainingVolume the matched and tradedVolume the cancelled volume (the order
			// screen enables "View Deal" on remainingVolume > 0).
			((TextView) row.findViewById(R.id.order_detail_balance_data)).setText(QuoteHelpers.formatDecimals(0, order.cancelledVolume));
			((TextView) row.findViewById(R.id.order_detail_order_data)).setText(order.orderNo);
			((TextView) row.findViewById(R.id.order_detail_matched_data)).setText(QuoteHelpers.formatDecimals(0, order.remainingVolume));
			((TextView) row.findViewById(R.id.order_detail_cancelled_data)).setText(QuoteHelpers.formatDecimals(0, order.tradedVolume));
			row.findViewById(R.id.btn_cancel_order).setVisibility(View.GONE);
			row.findViewById(R.id.btn_change_order).setVisibility(View.GONE);
		}

		ImageView checkbox = (ImageView) row.findViewById(R.id.cancelled_checkbox);
		if (selectMode && order.isCancellable()) {
			checkbox.setVisibility(View.VISIBLE);
			checkbox.setImageResource(selectedPositions.contains(position) ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
		} else {
			checkbox.setVisibility(View.GONE);
		}
		return row;
	}
}
