/*
 * Supplies rows for a ticker list of trade records whose slots are filled by index from elsewhere.
 * The constructor seeds 100 null slots. getView inflates or reuses a row with four text fields,
 * binds the record in that slot, and paints the row at blinkPosition in the theme's ticker blink
 * colour. Drawing row 0 also recalculates visibleRows from the parent's height.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.alert.ShortRowBinder;
import app.alert.TradeRecord;
import app.binding.OrderEqHeaderBinding;
import app.theme.ThemeManager;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;

public final class TickerDvAdapter extends BaseAdapter {

    /**
     * Starts as 100 nulls so callers can set slots by index without growing the list; getCount
     * reports its current size.
     */
    public final ArrayList items = new ArrayList(100);

    public final float rowHeight;

    public final LayoutInflater inflater;

    /**
     * Index of the row painted in the blink colour; the default of -1 matches no row.
     */
    public int blinkPosition = -1;

    /**
     * Estimated number of rows that fit fully in the parent, refreshed each time row 0 is drawn.
     */
    public int visibleRows = 99;

    public TickerDvAdapter(FragmentActivity context, float rowHeight) {
        this.rowHeight = rowHeight;
        this.inflater = LayoutInflater.from(context);
        for (int i = 0; i < 100; i++) {
            items.add(null);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            int visibleAreaHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            // rowHeight is a float, so this is float division. With 1000 px of inner height and 48
            // px rows, 20.83 rounds to 21, and minus 1 gives 20. The 40 px leftover is below 90%
            // of a row (43.2), so the count drops to 19.
            visibleRows = Math.round(visibleAreaHeight / rowHeight) - 1;
            int remainder = (int) (visibleAreaHeight % rowHeight);
            if (remainder > 0 && remainder < rowHeight * 0.9)
                visibleRows--;
        }
        ShortRowBinder binder;
        // A new row stores its binder as the view tag; a recycled row gets the binder back from
        // that tag instead of searching again.
        if (convertView == null) {
            View rootView = inflater.inflate(R.layout.rt_ticker_item_dv, parent, false);
            int id = R.id.rt_tk_dv_buysell;
            inflated:
            {
                AutofitTextView autofitTextView = ViewBindings.findChildViewById(rootView, id);
                if (autofitTextView != null) {
                    id = R.id.rt_tk_dv_px;
                    AutofitTextView autofitTextView2 = ViewBindings.findChildViewById(rootView, id);
                    if (autofitTextView2 != null) {
                        id = R.id.rt_tk_dv_qty;
                        AutofitTextView autofitTextView3 = ViewBindings.findChildViewById(rootView, id);
                        if (autofitTextView3 != null) {
                            id = R.id.rt_tk_dv_symbol;
                            AutofitTextView autofitTextView4 = ViewBindings.findChildViewById(rootView, id);
                            if (autofitTextView4 != null) {
                                LinearLayout linearLayout = (LinearLayout) rootView;
                                OrderEqHeaderBinding binding = new OrderEqHeaderBinding(linearLayout, autofitTextView, autofitTextView2, autofitTextView3, autofitTextView4);
                                binder = new ShortRowBinder(binding);
                                linearLayout.setTag(binder);
                                convertView = linearLayout;
                                break inflated;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        } else {
            binder = (ShortRowBinder) convertView.getTag();
        }
        // The cast takes whatever the slot holds, including the constructor's nulls until the slot
        // is filled.
        binder.bind((TradeRecord) items.get(position));
        if (position == blinkPosition) {
            // highlighted
            View v = binder.getRootLayout();
            ThemeManager themeManager = ThemeManager.getInstance();
            v.setBackgroundColor(themeManager.getQuoteColor(ThemeManager.QuoteColor.tickerBlink));
        }
        return convertView;
    }


}
