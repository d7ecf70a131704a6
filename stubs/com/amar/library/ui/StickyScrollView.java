// Stand-in for StickyScrollView (com.github.amarjain07:StickyScrollView, served only by JitPack, which
// is not reachable here): a NestedScrollView, as the library's is; the app's code only shows, hides,
// scrolls it and sets its touch listener. The sticky header and footer are not drawn; x, the library's posted
// refresh of them, only redraws the view.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class StickyScrollView extends NestedScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The library's sticky-header state: h is the header's top offset. */
    public static class Presenter {
        public int h;
    }

    /** P holds the sticky-header state and O the sticky header view, if any (the library's own runnable reads them). */
    public final Presenter P = new Presenter();
    public android.view.View O;

    public static void x(StickyScrollView view) {
        view.invalidate();
    }
}
