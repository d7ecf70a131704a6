/*
 * Wraps an inflated LinearLayout tree and keeps only its root and one inner content layout. The
 * constructor receives many more child views and discards them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

public final class StockDetailBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;

    /**
     * Order matters: rootView is the first argument, and contentLayout is linearLayout3, which
     * comes after the image, linearLayout2 and the header binding, not linearLayout2.
     */
    public StockDetailBinding(
            LinearLayout linearLayout,
            ImageView imageView,
            LinearLayout linearLayout2,
            NotiHeaderBinding noti_header,
            LinearLayout linearLayout3,
            StreamingTextView streamingTextView,
            StreamingTextView streamingTextView2,
            ImageView imageView2,
            StreamingWrapSpaceTextView streamingWrapSpaceTextView,
            StreamingTextView streamingTextView3, StreamingTextView streamingTextView4, TextView textView2
    ) {
        rootView = linearLayout;
        contentLayout = linearLayout3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
