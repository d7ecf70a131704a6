/*
 * Holds a LinearLayout root and five auto-fitting text views supplied by the caller, fixes the
 * references at construction, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.brabetix.streaming.view.text.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class TextRowsBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Numbered by constructor position: the first text argument fills text1, and so on up to
     * text5. The argument order therefore decides which view each field points to.
     */
    public final AutofitTextView text1;
    public final AutofitTextView text2;
    public final AutofitTextView text3;
    public final AutofitTextView text4;
    public final AutofitTextView text5;

    public TextRowsBinding(@NonNull LinearLayout root, @NonNull AutofitTextView text1,
            @NonNull AutofitTextView text2, @NonNull AutofitTextView text3,
            @NonNull AutofitTextView text4, @NonNull AutofitTextView text5) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
