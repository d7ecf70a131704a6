/*
 * Binds each PriceSortable in items to a reusable ThaisBarItemView row by setting its bar and its
 * text label, with positions serving as item ids.
 */
package adapters;

import app.alert.AppUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabetix.streaming.view.graph.ThaisBar;

import java.util.ArrayList;

import app.orderview.ThaisBarItemView;
import app.pin.PriceSortable;

/**
 * Each row draws one PriceSortable as a bar, plus a label made of the item's symbol, " , " and its
 * value.
 */
public final class ThaisBarListAdapter extends BaseAdapter {
	/**
	 * Final and owned by the adapter, so callers change its contents rather than replace it. Every
	 * element must be a PriceSortable, since getView and getItem cast it.
	 */
	public final ArrayList items = new ArrayList<>();

	public ThaisBarListAdapter(){
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent){
		if (convertView == null || !(convertView instanceof ThaisBarItemView)) {
			convertView = new ThaisBarItemView(parent.getContext());
		}
		final PriceSortable item = (PriceSortable)this.items.get(position);
		final ThaisBarItemView itemView = (ThaisBarItemView)convertView;
		final ThaisBar bar = itemView.bar;
		// The bar's last values are zeroed before the new ones are set, so a recycled bar keeps
		// nothing from the item it showed before.
		bar.lastBarValue = 0.0F;
		bar.lastMaxValue = 0.0F;
		bar.lastMinValue = 0.0F;
		// price becomes the bar value, cost its maximum and weight its minimum, each cast to
		// float.
		bar.setBarValue((float)item.price);
		itemView.bar.setMaxValue((float)item.cost);
		itemView.bar.setMinValue((float)item.weight);
		itemView.bar.invalidate();
		final TextView labelText = itemView.description;
		final StringBuilder builder = new StringBuilder().append(item.symbol).append(" , ");
		labelText.setText(AppUtils.appendFormatted(itemView.priceFormat, item.price, builder, "%"));
		return convertView;
	}

	@Override
	public final int getCount(){
		return this.items.size();
	}

	@Override
	public final Object getItem(final int position){
		return (PriceSortable)this.items.get(position);
	}

	@Override
	public final long getItemId(final int position){
		return (long)position;
	}
}
