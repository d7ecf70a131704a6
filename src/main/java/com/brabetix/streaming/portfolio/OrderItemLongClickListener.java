package com.brabetix.streaming.portfolio;

import android.widget.AdapterView;

/**
 * A long press on an order row; the order lists take it for their list view.
 */
public interface OrderItemLongClickListener extends AdapterView.OnItemLongClickListener {
}
