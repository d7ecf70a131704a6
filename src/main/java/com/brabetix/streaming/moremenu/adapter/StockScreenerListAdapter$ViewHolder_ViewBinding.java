/*
 * Finds the image, name, stock count text, tag view and follow icon of one screener list row by id
 * and stores them on the ViewHolder; unbind clears the target first, then all five fields.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.view.StockScreenDetailTag;

public class StockScreenerListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public StockScreenerListAdapter.ViewHolder target;

    public StockScreenerListAdapter$ViewHolder_ViewBinding(StockScreenerListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call is a required lookup, so a layout missing one of these ids, or holding it as
        // another view type, fails when the holder is created.
        target.image = Utils.findRequiredViewAsType(source, R.id.screener_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.screener_name, "field 'name'", TextView.class);
        target.numberStockFound = Utils.findRequiredViewAsType(source, R.id.number_stock_found, "field 'numberStockFound'", TextView.class);
        target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", StockScreenDetailTag.class);
        target.imageFollow = Utils.findRequiredViewAsType(source, R.id.image_follow, "field 'imageFollow'", ImageView.class);
    }

    @Override
    public final void unbind() {
        StockScreenerListAdapter.ViewHolder target = this.target;
        // Stops a second unbind, which would otherwise run on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
        target.numberStockFound = null;
        target.tags = null;
        target.imageFollow = null;
    }
}
