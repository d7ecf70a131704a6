package bc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.pin.OrderRow;

import com.brabetix.streaming.portfolio.holder.PortDVExchangeRateListItem;
import com.brabetix.streaming.portfolio.holder.PortDVListItem;

import listener.ActivityRef;

import java.util.ArrayList;

/**
 * Adapter of the portfolio page's derivative list, one row per OrderRow in items. Positions in
 * "THB" use PortDVListItem, handed the list holder as listener for its buttons; positions in any
 * other currency use PortDVExchangeRateListItem. costMode picks the cost-based figures; expanded
 * is the page's expand-all state, copied into each row when toggled.
 */
public final class PortDVAdapter extends BaseAdapter {
    public final ArrayList items = new ArrayList();
    public ActivityRef listener;
    public boolean costMode;
    public boolean expanded;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        OrderRow row = (OrderRow) items.get(position);
        if ("THB".equals(row.order.currency)) {
            PortDVListItem item = view instanceof PortDVListItem ? (PortDVListItem) view : new PortDVListItem(parent.getContext());
            item.setPortDVListener(listener);
            item.bindItem(row, costMode);
            return item;
        }
        PortDVExchangeRateListItem item = view instanceof PortDVExchangeRateListItem
                ? (PortDVExchangeRateListItem) view : new PortDVExchangeRateListItem(parent.getContext());
        item.bindItem(row, costMode);
        return item;
    }
}
