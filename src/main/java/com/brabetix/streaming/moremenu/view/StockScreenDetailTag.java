/*
 * Shows up to three badges (growth, value, momentum) for a stock. The constructor reads the
 * fullMode attribute first, because that choice decides which of two layouts is inflated. setTags
 * then turns each badge on or off from the stock's tags.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;


import app.model6.StockItem;

public class StockScreenDetailTag extends LinearLayout {

    //region Variables
    public ImageView growthTag;
    public ImageView valueTag;
    public ImageView momentumTag;

    /**
     * Only read once, in the constructor. Changing it later does not re-inflate the layout.
     */
    public boolean fullMode = false;
    //endregion

    //region View
    public StockScreenDetailTag(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before inflation, because fullMode selects the layout.
        setAttr(attrs);

        View view = LayoutInflater.from(getContext()).inflate((fullMode) ? R.layout.screener_detail_tag_full : R.layout.screener_detail_tag, this, false);

        addView(view);

        this.growthTag = (ImageView) requireView(view, R.id.tag_growth);
        this.momentumTag = (ImageView) requireView(view, R.id.tag_momentum);
        this.valueTag = (ImageView) requireView(view, R.id.tag_value);
    }

    private static View requireView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    public void setAttr(AttributeSet attrs) {
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StockScreenDetailTag, 0, 0);
        try {
            // Index 0 is the first attribute of the StockScreenDetailTag styleable, and it
            // defaults to false. If reading fails, fullMode stays false, and finally still
            // recycles the array.
            fullMode = typedArray.getBoolean(0, false);
        } catch (Exception e) {
            return;
        } finally {
            typedArray.recycle();
        }
    }
    //endregion

    //region Method
    public void setTags(StockItem stockItem) {
        // A null stock hides all three badges.
        if (stockItem == null) {
            growthTag.setVisibility(View.GONE);
            valueTag.setVisibility(View.GONE);
            momentumTag.setVisibility(View.GONE);
            return;
        }

        if (stockItem.tags != null) {
            if (stockItem.tags.contains("GROWTH")) {
                growthTag.setVisibility(View.VISIBLE);
            } else {
                growthTag.setVisibility(View.GONE);
            }

            if (stockItem.tags.contains("VALUE")) {
                valueTag.setVisibility(View.VISIBLE);
            } else {
                valueTag.setVisibility(View.GONE);
            }

            // The momentum badge shows for either tag. For example, tags holding GROWTH and
            // TECHNICAL show the growth and momentum badges and hide value.
            if (stockItem.tags.contains("TECHNICAL") || stockItem.tags.contains("MOMENTUM")) {
                momentumTag.setVisibility(View.VISIBLE);
            } else {
                momentumTag.setVisibility(View.GONE);
            }
        } else {
            growthTag.setVisibility(View.GONE);
            valueTag.setVisibility(View.GONE);
            momentumTag.setVisibility(View.GONE);
        }
    }
    //endregion
}
