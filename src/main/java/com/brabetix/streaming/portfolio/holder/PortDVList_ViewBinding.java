/*
 * Binds PortDVList's ListView for ButterKnife. It stores the list in the target and forwards item
 * taps and long presses to the target's onItemClick and onItemLongClick, passing only the
 * position. unbind nulls the field and removes both listeners, and throws IllegalStateException on
 * a second call.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortDVList_ViewBinding implements Unbinder {
    public PortDVList target;

    public View viewListView;

    public PortDVList_ViewBinding(final PortDVList target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.listView, "field 'listView', method 'onItemClick', and method 'onItemLongClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        viewListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded; the parent, item view and row id are dropped.
                target.onItemClick(p2);
            }
        });
        ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The target's boolean goes back to the ListView, where true means the long press
                // was consumed.
                return target.onItemLongClick(p2);
            }
        });
    }

    @Override
    public final void unbind() {
        PortDVList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        ((AdapterView<?>) viewListView).setOnItemClickListener(null);
        ((AdapterView<?>) viewListView).setOnItemLongClickListener(null);
        viewListView = null;
    }
}
