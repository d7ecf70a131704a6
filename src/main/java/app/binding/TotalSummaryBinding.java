/*
 * Finds an image, a label and an auto-fitting value text inside a RelativeLayout root and keeps
 * them as fields. bind is the way in: it resolves each child by ID in a fixed order and throws as
 * soon as one is absent, so a returned binding always has all three views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class TotalSummaryBinding implements ViewBinding {
    /**
     * bind always passes 0, and getRoot returns rootView for every value.
     */
    public final int variant;

    public final RelativeLayout rootView;

    public final View view;

    public final View totalLabel;

    public final TextView totalValue;

    public TotalSummaryBinding(RelativeLayout relativeLayout,
            View streamingImageView, View streamingTextView, TextView autofitTextView, int variant) {
        this.variant = variant;
        this.rootView = relativeLayout;
        this.view = streamingImageView;
        this.totalLabel = streamingTextView;
        this.totalValue = autofitTextView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static TotalSummaryBinding bind(View rootView) {

        // id follows the lookup in progress, so the exception below names whichever view was
        // absent. For example, if the label is missing, id equals R.id.total_label when the throw
        // is reached.
        int id = R.id.imageView;
        StreamingImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            id = R.id.total_label;
            StreamingTextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.total_label);
            if (textView != null) {
                id = R.id.total_value;
                AutofitTextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.total_value);
                if (textView2 != null) {
                    // The cast assumes the root passed to bind is a RelativeLayout; any other view
                    // type throws ClassCastException here.
                    return new TotalSummaryBinding((RelativeLayout) rootView, imageView, textView, textView2, 0)

                            ;
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
