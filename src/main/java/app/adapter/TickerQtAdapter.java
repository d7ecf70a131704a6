/*
 * Feeds a ten-row ticker list from a shared section model. Each row is inflated from a layout with
 * five text fields and wired into a binder kept as the view tag. It is then bound to the model's
 * trade record at that index and drawn in the theme's blink colour when its index equals the
 * model's cursor. The adapter holds no list of its own, so row data and the highlighted index both
 * come from the model.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import app.alert.ExtendedRowBinder;
import app.alert.TradeRecord;
import app.theme.ThemeManager;
import app.quotemodel.SectionModel;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class TickerQtAdapter extends BaseAdapter {

    public final LayoutInflater inflater;

    /**
     * Shared source of the rows and of the cursor that picks the highlighted row.
     */
    public final SectionModel model;

    public TickerQtAdapter(Context context, SectionModel model) {
        this.inflater = LayoutInflater.from(context);
        this.model = model;
    }

    @Override
    public int getCount() {
        // The count is fixed at 10 whatever the model holds, so getItem and getView expect
        // model.items to have at least ten entries.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return model.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExtendedRowBinder binder;
        if (convertView == null) {
            View rootView = inflater.inflate(R.layout.rt_ticker_item_qt, parent, false);
            int id = R.id.rt_tk_qt_buysell;
            // IDs are checked in the order buysell, chg, px, qty, time; the first one not found is
            // named in the exception.
            inflated:
            {
                AutofitTextView autofitTextView = ViewBindings.findChildViewById(rootView, id);
                if (autofitTextView != null) {
                    id = R.id.rt_tk_qt_chg;
                    AutofitTextView autofitTextView2 = ViewBindings.findChildViewById(rootView, id);
                    if (autofitTextView2 != null) {
                        id = R.id.rt_tk_qt_px;
                        AutofitTextView autofitTextView3 = ViewBindings.findChildViewById(rootView, id);
                        if (autofitTextView3 != null) {
                            id = R.id.rt_tk_qt_qty;
                            AutofitTextView autofitTextView4 = ViewBindings.findChildViewById(rootView, id);
                            if (autofitTextView4 != null) {
                                id = R.id.rt_tk_qt_time;
                                AutofitTextView autofitTextView5 = ViewBindings.findChildViewById(rootView, id);
                                if (autofitTextView5 != null) {
                                    LinearLayout linearLayout = (LinearLayout) rootView;
                                    convertView = linearLayout;
                                    // Mapping set here: buysell goes to sideView, chg to
                                    // percentView, px to changeView, qty to priceIconView, and
                                    // time to volumeView.
                                    binder = new ExtendedRowBinder();
                                    binder.rootLayout = linearLayout;
                                    binder.sideView = autofitTextView;
                                    binder.changeView = autofitTextView3;
                                    binder.percentView = autofitTextView2;
                                    binder.priceIconView = autofitTextView4;
                                    binder.volumeView = autofitTextView5;
                                    convertView.setTag(binder);
                                    break inflated;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        } else {
            // Reused rows already hold their binder in the tag.
            binder = (ExtendedRowBinder) convertView.getTag();
        }
        binder.bind((TradeRecord) model.items.get(position));
        // The highlight is applied after bind, so it overrides any background bind may set; no
        // visible-row estimate is made in this adapter.
        if (position == model.cursor) {
            View v = binder.getRootLayout();
            ThemeManager themeManager = ThemeManager.getInstance();
            v.setBackgroundColor(themeManager.getQuoteColor(ThemeManager.QuoteColor.tickerBlink));
        }
        return convertView;
    }

}
