/*
 * Wraps an inflated LinearLayout tree and keeps only its root and one inner content layout. The
 * constructor accepts further child views and a nested header binding but stores none of them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.moremenu.view.SenseRecommendStockSubView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

public final class SenseRecommendBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;

    /**
     * Arguments are positional: the first LinearLayout becomes rootView and linearLayout2 becomes
     * contentLayout. The sub-views, text views, image and header binding are accepted and not
     * kept.
     */
    public SenseRecommendBinding(
            LinearLayout linearLayout,
            NotiHeaderBinding noti_header,
            LinearLayout linearLayout2,
            SenseRecommendStockSubView senseRecommendStockSubView,
            SenseRecommendStockSubView senseRecommendStockSubView2,
            SenseRecommendStockSubView senseRecommendStockSubView3,
            StreamingTextView streamingTextView,
            ImageView imageView,
            StreamingWrapSpaceTextView streamingWrapSpaceTextView,
            StreamingTextView streamingTextView2, TextView textView
    ) {
        this.rootView = linearLayout;
        this.contentLayout = linearLayout2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
