/*
 * Binds SumFragment's system time text, summary list and market status text by id. unbind clears
 * them once, and a second call throws IllegalStateException.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SumFragment_ViewBinding implements Unbinder {
    public SumFragment target;

    public SumFragment_ViewBinding(SumFragment target, View source) {
        this.target = target;

        // Each lookup throws when the layout lacks that id, so all three views must exist in the
        // layout.
        target.vPresentTime = Utils.findRequiredViewAsType(source, R.id.txtSystemTime, "field 'vPresentTime'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.rt_sum_listView, "field 'listView'", ListView.class);
        target.tvMarketStatus = Utils.findRequiredViewAsType(source, R.id.mktStatusMain, "field 'tvMarketStatus'", TextView.class);
    }

    @Override
    public final void unbind() {
        SumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPresentTime = null;
        target.listView = null;
        target.tvMarketStatus = null;
    }
}
