/*
 * Binds a LinearLayout row to one StreamingTextView label, built only through the constructor,
 * with getRoot returning the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.StreamingTextView;

public final class LabeledTextRowBinding implements ViewBinding {
    @Override

    public View getRoot() {
        return this.root;
    }

    public LabeledTextRowBinding(LinearLayout linearLayout2, StreamingTextView streamingTextView2) {
        this.root = linearLayout2;
        this.label = streamingTextView2;
    }

    public final LinearLayout root;
    public final StreamingTextView label;
}
