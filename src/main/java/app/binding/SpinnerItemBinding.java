/*
 * Inflates a spinner row whose top-level view is itself the label text, and wraps it so callers
 * get both the root and the label references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class SpinnerItemBinding implements ViewBinding {
    public final AutofitTextView root;

    /**
     * Holds the same object as root, because inflate passes one view for both. A change made
     * through label is a change to the root.
     */
    public final AutofitTextView label;

    public SpinnerItemBinding(@NonNull AutofitTextView rootView, @NonNull AutofitTextView label) {
        this.root = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the row to a parent itself.
        View rootView = inflater.inflate(R.layout.bs_spinner_item, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's top-level element to be an AutofitTextView. Any other
        // root type throws ClassCastException here.
        AutofitTextView rootView_ = (AutofitTextView) rootView;
        AutofitTextView label = rootView_;

        return new SpinnerItemBinding(rootView_, label);
    }
}
