/*
 * RecyclerView holder built from a view binding: the binding's root becomes the item view, and the
 * text view is picked by the binding's type.
 */
package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.view.StreamingTextView;

import app.binding.LabeledTextRowBinding;
import app.binding.TextValueRowBinding;
import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public StreamingTextView textView;

    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        if (binding instanceof LabeledTextRowBinding) {
            this.textView = ((LabeledTextRowBinding) binding).label;
        } else if (binding instanceof TextValueRowBinding) {
            this.textView = ((TextValueRowBinding) binding).value;
        }
    }
}
