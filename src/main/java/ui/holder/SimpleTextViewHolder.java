/*
 * RecyclerView holder that takes its item view and its single text view from the given binding
 * object, casting them to LinearLayout and StreamingTextView.
 */
package ui.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.view.StreamingTextView;

import io.sentry.internal.debugmeta.c_2;

public final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
    public final StreamingTextView valueText;

    public SimpleTextViewHolder(c_2 binding) {
        super((LinearLayout) binding.e);
        this.valueText = (StreamingTextView) binding.f;
    }
}
