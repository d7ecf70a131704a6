/*
 * Holds a row layout and its price and change text views, both passed in by the caller, and
 * returns the row from getRoot. The two texts share one type, so keep the constructor's argument
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.brabetix.streaming.view.StreamingTextView;

import androidx.viewbinding.ViewBinding;

public final class PriceRowBinding2 implements ViewBinding {
    public final StreamingTextView changeText;
    public final StreamingTextView priceText;
    public final LinearLayout root;

    public PriceRowBinding2(LinearLayout root, StreamingTextView priceText, StreamingTextView changeText) {
        this.root = root;
        this.priceText = priceText;
        this.changeText = changeText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
