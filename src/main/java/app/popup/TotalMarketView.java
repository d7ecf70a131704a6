/*
 * Inflates the rt_sum_tfex layout into this view when constructed and binds its required children
 * to final fields, failing fast if any is missing. It also owns a TradeStatsFormatter created with
 * the object.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.TradeStatsFormatter;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public final class TotalMarketView extends FrameLayout
{
	public final LinearLayout updateGroup;
	public final TextView updateView;
	public final SmartTextView volumeView;
	public final SmartTextView totalView;
	public final TradeStatsFormatter formatter = new TradeStatsFormatter();
	
	public TotalMarketView(final Context context)
	{
		super(context);
		// Inflated with attachToRoot false and then added through addView, so the layout becomes a
		// child of this view.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.rt_sum_tfex, this, false);
		addView(view);
		// Starts at the first looked-up ID so the error message is right if that first lookup
		// fails.
		int id = R.id.txtPreTotalMarket;
		
		// Each later lookup also assigns id, so when the chain stops at the first null result, id
		// names that view in the exception message.
		if ((totalView = (SmartTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtPreTotalMarket)) == null || androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.txtTotalMarket) == null || (updateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.txtTotalMarketLastUpdate)) == null || (updateGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.txtTotalMarketLastUpdateGroup)) == null || (volumeView = (SmartTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.txtVolumeTotalMarket)) == null)
		{
			String id1 = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: " + id1);
		}
		
		LinearLayout root = (LinearLayout) view;
	}
}
