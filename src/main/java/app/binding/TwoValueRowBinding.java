/*
 * Holds two auto-fitting text views with no separate container; getRoot returns valueA itself as
 * the root view.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class TwoValueRowBinding implements ViewBinding {
    @Override

    public View getRoot() {
        return this.valueA;
    }

    public TwoValueRowBinding(AutofitTextView autofitTextView, AutofitTextView valueB) {
        this.valueA = autofitTextView;
        this.valueB = valueB;
    }

    public final AutofitTextView valueA;
    public final AutofitTextView valueB;
}
