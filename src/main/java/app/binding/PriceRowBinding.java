/*
 * Binds a LinearLayout row to four auto-fitting value texts; instances come only from the
 * constructor, and getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class PriceRowBinding implements ViewBinding {
    @Override

    public View getRoot() {
        return this.root;
    }

    /**
     * The four text views fill valueA to valueD in argument order, so callers must pass them in
     * on-screen order.
     */
    public PriceRowBinding(LinearLayout linearLayout, AutofitTextView autofitTextView2, AutofitTextView autofitTextView3, AutofitTextView autofitTextView4, AutofitTextView autofitTextView5) {
        this.root = linearLayout;
        this.valueA = autofitTextView2;
        this.valueB = autofitTextView3;
        this.valueC = autofitTextView4;
        this.valueD = autofitTextView5;
    }

    public final LinearLayout root;
    public final AutofitTextView valueA;
    public final AutofitTextView valueB;
    public final AutofitTextView valueC;
    public final AutofitTextView valueD;
}
