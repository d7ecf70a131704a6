/*
 * Declares a FrameLayout subtype with one protected no-argument constructor and no views.
 */
package com.brabetix.streaming.portfolio.holder;

import android.widget.FrameLayout;

public class PortACSumListItem extends FrameLayout {

    protected PortACSumListItem() {
        super(null);
    }
}
