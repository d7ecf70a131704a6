package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * Derivative order rows as the order info reply and the streamed updates give them. Outside
 * selection mode a tap expands one row (selectedOrders); in selection mode it ticks the row
 * (selectedPositions), and only rows the server marks amendable (isAmended) can be ticked.
 */
public final class OrderDVAdapter extends BaseAdapter {
  public final ArrayList orders = new ArrayList();
  public final HashSet<Integer> selectedOrders = new HashSet<>();
  public final ArrayList<Integer> selectedPositions = new ArrayList<>();
  public boolean hasCancellable;
  public int cancellableCount;
  public boolean selectionMode;
  private final Context context;

  public OrderDVAdapter(Context context) {
    this.context = context;
  }

  public final void setSelected(int position) {
    if (position < 0 || position >= orders.size()) {
      return;
    }
    if (selectionMode) {
      int index = selectedPositions.indexOf(position);
      if (index >= 0) {
        selectedPositions.remove(index);
      } else if (getItem(position).isAmended) {
        selectedPositions.add(position);
      }
    } else if (selectedOrders.contains(position)) {
      selectedOrders.clear();
    } else {
      selectedOrders.clear();
      selectedOrders.add(position);
    }
  }

  /** The order-list dialog's name for a tap on a row: as setSelected. */
  public final void toggle(int position) {
    setSelected(position);
  }

  public final StreamingDvOrderInfo getOrderAt(int position) {
    return getItem(position);
  }

  /** Drops every row and selection; the caller reloads the list. */
  public final void clear() {
    orders.clear();
    selectedOrders.clear();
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
  public final StreamingDvOrderInfo getItem(int position) {
    return (StreamingDvOrderInfo) orders.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  /**
   * The reply's columns sit in the row under older names: side holds the order time, orderType
   * Long or Short, orderRef the position (Open, Close, Auto), channel the status, errorCode the
   * price decimals and settleCode "Y" for a stop order.
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    if (row == null || row.findViewById(R.id.order_dv_detail) == null) {
      row = LayoutInflater.from(context).inflate(R.layout.pf_order_dv_list_item, parent, false);
    }
    StreamingDvOrderInfo order = getItem(position);
    ((TextView) row.findViewById(R.id.symbol)).setText(order.seriesId);
    String pos = order.orderRef == null ? "" : order.orderRef;
    ((TextView) row.findViewById(R.id.position)).setText(
        "Open".equals(pos) ? "O" : "Close".equals(pos) ? "C" : "Auto".equals(pos) ? "A" : pos);
    String side = "L".equals(order.orderType) ? "Long" : "S".equals(order.orderType) ? "Short" : order.orderType;
    ((TextView) row.findViewById(R.id.side)).setText(side);
    ((TextView) row.findViewById(R.id.price)).setText("Limit".equals(order.priceType)
        ? QuoteHelpers.formatDecimals(order.errorCode < 0 ? 2 : order.errorCode, order.price) : order.priceType);
    ((TextView) row.findViewById(R.id.volume)).setText(QuoteHelpers.formatDecimals(0, order.volume));
    String status = order.channel == null ? "" : order.channel;
    if (status.contains("(") && status.indexOf(")") > status.indexOf("(")) {
      String[] parts = status.split(Pattern.quote("("));
      status = parts[1].replace(")", "") + ("Y".equals(order.settleCode) ? "(ST)\n" : "\n") + parts[0];
    }
    ((TextView) row.findViewById(R.id.status)).setText(status);

    boolean expanded = !selectionMode && selectedOrders.contains(position);
    row.findViewById(R.id.order_more_detail).setVisibility(expanded ? View.VISIBLE : View.GONE);
    if (expanded) {
      ((TextView) row.findViewById(R.id.order_detail_date_data)).setText(order.securityType);
      ((TextView) row.findViewById(R.id.order_detail_balance_data)).setText(QuoteHelpers.formatDecimals(0, order.remainingVolume));
      ((TextView) row.findViewById(R.id.order_detail_time_data)).setText(order.side);
      ((TextView) row.findViewById(R.id.order_detail_matched_data)).setText(QuoteHelpers.formatDecimals(0, order.matchedVolume));
      ((TextView) row.findViewById(R.id.order_detail_order_data)).setText(order.orderId);
      ((TextView) row.findViewById(R.id.order_detail_cancelled_data)).setText(QuoteHelpers.formatDecimals(0, order.orderSeq));
      ((TextView) row.findViewById(R.id.order_detail_validity_data)).setText(order.expiry);
      ((TextView) row.findViewById(R.id.order_detail_validity_until_data)).setText(order.entryTime);
      ((TextView) row.findViewById(R.id.order_detail_tfex_data)).setText(order.marketCode);
      row.findViewById(R.id.btn_cancel_order).setVisibility(View.GONE);
      row.findViewById(R.id.btn_change_order).setVisibility(View.GONE);
    }

    ImageView checkbox = (ImageView) row.findViewById(R.id.cancelled_checkbox);
    if (selectionMode && order.isAmended) {
      checkbox.setVisibility(View.VISIBLE);
      checkbox.setImageResource(selectedPositions.contains(position) ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
    } else {
      checkbox.setVisibility(View.GONE);
    }
    return row;
  }
}
