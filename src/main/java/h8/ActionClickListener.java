package h8;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteBuySellViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteInfoViewHolder;

import app.quotedata.QuoteItem;

import pc.QuoteRowCallback;
import pc.QuoteRowClickCallback;

/**
 * Row clicks of the quote screen, chosen by kind. 5 is the buy button: the symbol goes to the
 * buy/sell page as if that page had returned it (order 0). 6 is the info row's more button: it
 * flips the extra detail panes, and showing them is tracked as QUOTE_MORE.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ActionClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5: {
                QuoteBuySellViewHolder holder = (QuoteBuySellViewHolder) target;
                if (holder.navigator != null) {
                    QuoteFragment fragment = ((QuoteRowCallback) holder.navigator).fragment;
                    fragment.logScreenView("QUOTE_BUY");
                    fragment.sendTrackingEvent("QUOTE_BUY");
                    Intent data = new Intent();
                    data.putExtra("order", 0);
                    data.putExtra("Symbol", ((QuoteItem) item).symbol);
                    fragment.mainActivity.onActivityResult(0, -1, data);
                }
                break;
            }
            case 6: {
                QuoteInfoViewHolder holder = (QuoteInfoViewHolder) target;
                QuoteItem quote = (QuoteItem) item;
                boolean collapsed = quote.collapsed;
                if (collapsed && holder.host != null) {
                    QuoteFragment fragment = ((QuoteRowClickCallback) holder.host).fragment;
                    fragment.logScreenView("QUOTE_MORE");
                    fragment.sendTrackingEvent("QUOTE_MORE");
                }
                quote.collapsed = !collapsed;
                holder.setMoreCollapsed(!collapsed);
                break;
            }
            default:
                break;
        }
    }
}
