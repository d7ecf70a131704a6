package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.realtime.view.BidOfferItemViewHolder;
import com.brabetix.streaming.util.QuoteTextFormatter;

import java.util.List;

import listener.BidItemListener;

/**
 * The realtime bids list: one bid/offer row per symbol, each showing displayOption depth levels.
 * items holds one formatter slot per symbol, built on first use; a new symbol list comes with a
 * new, empty items array.
 */
public final class BidsAdapter extends RecyclerView.Adapter<BidOfferItemViewHolder> {
    public List<String> symbols;
    public QuoteTextFormatter[] items = new QuoteTextFormatter[0];
    public int displayOption = 3;
    public BidItemListener listener;

    @Override
    public int getItemCount() {
        return symbols == null ? 0 : symbols.size();
    }

    public QuoteTextFormatter getItem(int position) {
        if (items[position] == null) {
            items[position] = new QuoteTextFormatter(symbols.get(position));
        }
        return items[position];
    }

    @Override
    public BidOfferItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rt_bids_item, parent, false);
        return new BidOfferItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BidOfferItemViewHolder holder, int position) {
        holder.bindItem(getItem(position), displayOption);
        // The listeners carry the position of this bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSymbolClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onSymbolLongClick(position);
            }
            return true;
        });
    }
}
