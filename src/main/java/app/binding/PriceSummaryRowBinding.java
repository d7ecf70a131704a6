/*
 * Binds a LinearLayout row to five auto-fitting value texts; instances come only from the
 * constructor, and getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class PriceSummaryRowBinding implements ViewBinding {
    @Override

    public View getRoot() {
        return this.root;
    }

    /**
     * Arguments after the root map in order to valueA through valueE; swapping two of them swaps
     * which column each field updates.
     */
    public PriceSummaryRowBinding(LinearLayout linearLayout, AutofitTextView autofitTextView, AutofitTextView autofitTextView2, AutofitTextView autofitTextView3, AutofitTextView autofitTextView4, AutofitTextView autofitTextView5) {
        this.root = linearLayout;
        this.valueA = autofitTextView;
        this.valueB = autofitTextView2;
        this.valueC = autofitTextView3;
        this.valueD = autofitTextView4;
        this.valueE = autofitTextView5;
    }

    public final LinearLayout root;
    public final AutofitTextView valueA;
    public final AutofitTextView valueB;
    public final AutofitTextView valueC;
    public final AutofitTextView valueD;
    public final AutofitTextView valueE;
}
