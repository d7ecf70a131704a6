/*
 * Adapts a 100-slot list of trade records to ticker rows built from a four-field layout, keeping
 * each row's StandardRowBinder in its view tag for reuse. Slots start null and are set by index
 * elsewhere. The row at blinkPosition gets the theme's ticker blink background, and each draw of
 * row 0 refreshes the estimate of how many rows fit.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.alert.StandardRowBinder;
import app.alert.TradeRecord;
import app.theme.ThemeManager;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;

public final class TickerEqAdapter extends BaseAdapter {

    /**
     * Pre-sized with 100 nulls so positions map straight to indexes; getCount returns its size.
     */
    public final ArrayList items = new ArrayList(100);

    public final float rowHeight;

    public final LayoutInflater inflater;

    /**
     * -1 means no row is highlighted.
     */
    public int blinkPosition = -1;

    /**
     * Holds 99 until row 0 is first drawn, then the estimate computed below.
     */
    public int visibleRows = 99;

    public TickerEqAdapter(FragmentActivity context, float rowHeight) {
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
            // With a 600 px parent and 10 px padding at top and bottom, the area is 580 px. At 40
            // px rows, 14.5 rounds to 15, and minus 1 gives 14. The 20 px leftover is under 36 px
            // (90% of a row), so 13 rows count as visible. A leftover of 0, or of at least 90% of
            // a row, keeps the count.
            visibleRows = Math.round(visibleAreaHeight / rowHeight) - 1;
            int remainder = (int) (visibleAreaHeight % rowHeight);
            if (remainder > 0 && remainder < rowHeight * 0.9)
                visibleRows--;
        }
        StandardRowBinder binder;
        if (convertView == null) {
            View rootView = inflater.inflate(R.layout.rt_ticker_item_eq, parent, false);

            int id = R.id.rt_tk_eq_buysell;
            // The chain stores each ID before looking it up; the throw runs only when a lookup
            // fails and reports that ID's resource name.
            inflated:
            {
                AutofitTextView autofitTextView = ViewBindings.findChildViewById(rootView, id);
                if (autofitTextView != null) {
                    id = R.id.rt_tk_eq_px;
                    AutofitTextView autofitTextView2 = ViewBindings.findChildViewById(rootView, id);
                    if (autofitTextView2 != null) {
                        id = R.id.rt_tk_eq_qty;
                        AutofitTextView autofitTextView3 = ViewBindings.findChildViewById(rootView, id);
                        if (autofitTextView3 != null) {
                            id = R.id.rt_tk_eq_symbol;
                            AutofitTextView autofitTextView4 = ViewBindings.findChildViewById(rootView, id);
                            if (autofitTextView4 != null) {
                                LinearLayout linearLayout = (LinearLayout) rootView;
                                convertView = linearLayout;

                                // The binder's fields are set directly: buysell becomes sideView,
                                // px becomes changeIconView, qty becomes priceView, and symbol
                                // becomes symbolView.
                                binder = new StandardRowBinder();
                                binder.rootLayout = linearLayout;
                                binder.symbolView = autofitTextView4;
                                binder.sideView = autofitTextView;
                                binder.changeIconView = autofitTextView2;
                                binder.priceView = autofitTextView3;
                                convertView.setTag(binder);
                                break inflated;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        } else {
            // A recycled view already carries its binder in the tag.
            binder = (StandardRowBinder) convertView.getTag();
        }
        binder.bind((TradeRecord) items.get(position));
        // The highlight is applied after bind, so it takes effect over any background bind sets
        // for that row.
        if (position == blinkPosition) {
            // highlighted
            View v = binder.getRootLayout();
            ThemeManager themeManager = ThemeManager.getInstance();
            v.setBackgroundColor(themeManager.getQuoteColor(ThemeManager.QuoteColor.tickerBlink));
        }
        return convertView;
    }

}
