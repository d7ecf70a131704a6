package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.pin.DealSummaryHolder;
import app.pin.StatementFormats;

import com.brabetix.streaming.portfolio.holder.DealsumACSumListItem;
import com.brabetix.streaming.portfolio.holder.DealsumEQListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the deal summary's equity and account lists. Mode 1 shows one DealsumEQListItem per
 * equity deal (StatementFormats); mode 0 shows one DealsumACSumListItem per account row, header
 * or total (DealSummaryHolder).
 */
public final class SummaryAdapter extends BaseAdapter {
    public final ArrayList items = new ArrayList();
    public final int mode;

    public SummaryAdapter(Context context, int mode) {
        this.mode = mode;
    }

    /** Replaces the rows; the caller notifies the list afterwards. */
    public final void setItems(List rows) {
        items.clear();
        items.addAll(rows);
    }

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
        if (mode == 1) {
            DealsumEQListItem row = view instanceof DealsumEQListItem ? (DealsumEQListItem) view : new DealsumEQListItem(parent.getContext());
            row.bind((StatementFormats) items.get(position));
            return row;
        }
        DealsumACSumListItem row = view instanceof DealsumACSumListItem ? (DealsumACSumListItem) view : new DealsumACSumListItem(parent.getContext());
        row.bind((DealSummaryHolder) items.get(position));
        return row;
    }
}
