/*
 * RecyclerView holder for a detail row with sixteen text fields for price, bid, offer, volume and
 * related figures.
 */
package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.view.StreamingTextView;

public final class DetailRowViewHolder extends RecyclerView.ViewHolder {
    public StreamingTextView offerText;
    public StreamingTextView bidVolText;
    public StreamingTextView bidText;
    public StreamingTextView volumeText;
    public StreamingTextView changeText;
    public StreamingTextView openText;
    public StreamingTextView highText;
    public StreamingTextView priceText;
    public StreamingTextView valueText;
    public StreamingTextView closeText;
    public StreamingTextView avgText;
    public StreamingTextView tradeText;
    public StreamingTextView timeText;
    public StreamingTextView percentText;
    public StreamingTextView offerVolText;
    public StreamingTextView lowText;

    /**
     * The constructor only stores the item view, so every field starts null and must be assigned
     * by whoever creates the holder before it is bound.
     */
    public DetailRowViewHolder(View view) {
        super(view);
    }
}
