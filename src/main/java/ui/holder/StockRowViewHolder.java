/*
 * RecyclerView holder for a row of price and volume text fields, plus two LinearLayout containers
 * for the bid and offer sides.
 */
package ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.view.StreamingTextView;

public final class StockRowViewHolder extends RecyclerView.ViewHolder {
    public StreamingTextView openText;
    public LinearLayout bidContainer;
    public StreamingTextView offerText;
    public StreamingTextView volumeText;
    public StreamingTextView offerVolText;
    public StreamingTextView bidText;
    public StreamingTextView changeText;
    public StreamingTextView lastPriceText;
    public StreamingTextView highText;
    public LinearLayout offerContainer;

    /**
     * Only the item view is stored, so all ten fields stay null until the creator assigns them.
     */
    public StockRowViewHolder(View view) {
        super(view);
    }
}
