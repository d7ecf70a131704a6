package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.listener.ChartLink;
import app.pin.TradeRow;

import com.brabetix.streaming.portfolio.holder.PortEQListItem;

import java.util.ArrayList;

/**
 * Adapter of the portfolio page's equity list: one PortEQListItem row per TradeRow in items, each
 * handed the list holder as its listener for the buy, sell, quote and chart buttons. expanded is
 * the page's expand-all state, copied into each row when toggled.
 */
public final class PortEQAdapter extends BaseAdapter {
    public final ArrayList items = new ArrayList();
    public ChartLink listener;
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
        PortEQListItem row = view instanceof PortEQListItem ? (PortEQListItem) view : new PortEQListItem(parent.getContext());
        row.setPortEQListener(listener);
        row.bindItem((TradeRow) items.get(position));
        return row;
    }
}
