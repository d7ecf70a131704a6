package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabetix.streaming.portfolio.holder.PortBarItem;

import java.util.ArrayList;

import portmodel.PortBarData;

/**
 * The rows of the portfolio's total bar chart: one PortBarItem per PortBarData in items.
 */
public final class BarAdapter extends BaseAdapter {
	public final ArrayList<PortBarData> items = new ArrayList<>();

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		if (!(convertView instanceof PortBarItem)) {
			convertView = new PortBarItem(parent.getContext());
		}
		((PortBarItem) convertView).bindData(items.get(position));
		return convertView;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}
}
