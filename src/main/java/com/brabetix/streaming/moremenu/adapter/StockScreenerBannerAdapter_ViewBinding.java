/*
 * Assigns the banner image view found in the inflated page to the adapter's imageItem field and
 * nulls it on unbind; a second unbind throws because target is already cleared.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class StockScreenerBannerAdapter_ViewBinding implements Unbinder {
    public StockScreenerBannerAdapter target;

    public StockScreenerBannerAdapter_ViewBinding(StockScreenerBannerAdapter target, View source) {
        this.target = target;

        // Required lookup: ButterKnife throws if the page has no image_item view of type
        // ImageView.
        target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    }

    @Override
    public final void unbind() {
        StockScreenerBannerAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageItem = null;
    }
}
