/*
 * Binds a LinearLayout row to a single StreamingTextView value; getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.StreamingTextView;

public final class TextValueRowBinding implements ViewBinding {
    @Override

    public View getRoot() {
        return this.root;
    }

    public TextValueRowBinding(LinearLayout linearLayout2, StreamingTextView streamingTextView2) {
        this.root = linearLayout2;
        this.value = streamingTextView2;
    }

    public final LinearLayout root;
    public final StreamingTextView value;
}
