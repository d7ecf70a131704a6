/*
 * View binding for a card row: getRoot returns the outer LinearLayout stored as root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

public final class CardRowBinding implements ViewBinding {

    
    public final LinearLayout body;
    
    public final LinearLayout root;

    @Override 
    public final View getRoot() {
        return root;
    }

    /**
     * Of the six views passed in, the first layout becomes root and the second layout becomes
     * body; the header binding, image and text views are accepted but not kept in fields.
     */
    public CardRowBinding(LinearLayout linearLayout, NotiHeaderBinding notiHeaderBinding, LinearLayout linearLayout2, ImageView imageView, StreamingWrapSpaceTextView streamingWrapSpaceTextView, TextView textView) {
        root = linearLayout;
        body = linearLayout2;
    }
}
