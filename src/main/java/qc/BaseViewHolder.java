package qc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.quotedata.QuoteItem;

/**
 * Row holder of the quote screen's list: binds the row's views on creation, so subclasses may use
 * them right after super(itemView). bindItem is for rows that redraw from the whole quote.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(QuoteItem quote) {
    }
}
