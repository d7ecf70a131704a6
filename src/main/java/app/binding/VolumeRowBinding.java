/*
 * Holds a row layout with volume and value text views supplied by the caller, and returns the row
 * from getRoot. Both texts share one type, so keep the constructor's argument order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.brabetix.streaming.view.StreamingTextView;

import androidx.viewbinding.ViewBinding;

public final class VolumeRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final StreamingTextView valueText;
    public final StreamingTextView volumeText;

    public VolumeRowBinding(LinearLayout root, StreamingTextView volumeText, StreamingTextView valueText) {
        this.root = root;
        this.volumeText = volumeText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
