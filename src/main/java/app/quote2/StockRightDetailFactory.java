package app.quote2;

import android.view.View;
import android.widget.LinearLayout;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.StockRightDetail;

/**
 * Inflates the right stock detail panel for a quote detail holder and binds its values. A
 * missing value view throws, naming its id, as the holder's inline panel checks do.
 */
public final class StockRightDetailFactory {
    public final QuoteDetailViewHolder holder;

    public StockRightDetailFactory(QuoteDetailViewHolder holder) {
        this.holder = holder;
    }

    public final StockRightDetail create() {
        View view = holder.inflater.inflate(R.layout.rt_quote_stock_right_detail, null, false);
        return new StockRightDetail((LinearLayout) view,
                find(view, R.id.rt_quote_symbol_52w_low_value),
                find(view, R.id.rt_quote_symbol_avg_sell_value),
                find(view, R.id.rt_quote_symbol_open2_value),
                find(view, R.id.rt_quote_symbol_p_close_value),
                find(view, R.id.rt_quote_symbol_yeild_value),
                find(view, R.id.rt_quote_symbol_pbv_value));
    }

    private static AutofitTextView find(View view, int viewId) {
        AutofitTextView found = (AutofitTextView) view.findViewById(viewId);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(viewId)));
        }
        return found;
    }
}
