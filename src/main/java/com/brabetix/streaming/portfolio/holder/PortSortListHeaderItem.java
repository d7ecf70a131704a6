package com.brabetix.streaming.portfolio.holder;

import android.widget.FrameLayout;

/**
 * The row view that PortSortListHeaderItem_ViewBinding binds; it keeps no bound fields.
 */
public class PortSortListHeaderItem extends FrameLayout {

    protected PortSortListHeaderItem() {
        super(null);
    }
}
