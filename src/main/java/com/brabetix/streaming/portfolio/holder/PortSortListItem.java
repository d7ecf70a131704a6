package com.brabetix.streaming.portfolio.holder;

import android.widget.FrameLayout;

/**
 * The row view that PortSortListItem_ViewBinding binds; it keeps no bound fields.
 */
public class PortSortListItem extends FrameLayout {

    protected PortSortListItem() {
        super(null);
    }
}
