/*
 * RecyclerView holder exposing three text fields; the constructor stores only the item view, so
 * all three start null and must be assigned by the creator.
 */
package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.view.StreamingTextView;

public final class ThreeTextViewHolder extends RecyclerView.ViewHolder {
    public StreamingTextView thirdText;
    public StreamingTextView secondText;
    public StreamingTextView firstText;

    public ThreeTextViewHolder(View view) {
        super(view);
    }
}
