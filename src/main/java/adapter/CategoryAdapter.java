package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.pin.ViewFormats;

import com.brabetix.streaming.portfolio.holder.DealsumDVListItem;

import java.util.ArrayList;

/**
 * Adapter of the deal summary's derivative list: one DealsumDVListItem per derivative deal.
 */
public final class CategoryAdapter extends BaseAdapter {
    public final ArrayList items = new ArrayList();

    public CategoryAdapter(Context context) {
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
        DealsumDVListItem row = view instanceof DealsumDVListItem ? (DealsumDVListItem) view : new DealsumDVListItem(parent.getContext());
        row.bind((ViewFormats) items.get(position));
        return row;
    }
}
