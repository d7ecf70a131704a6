/*
 * Shows one recommended-stock row. The constructor inflates the row layout into this LinearLayout
 * and looks up its views, and it fails at once if any expected id is absent. bindStock then copies
 * six string fields from a JSON object into those views, picks a badge from the suggestion and
 * shows or hides the divider. The bound object stays in data after the call.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SenseRecommendStockSubView extends LinearLayout {

    //region Variables
    public View bottomLine;
    public final StreamingTextView cutText;
    public final StreamingTextView resistanceText;
    public final StreamingTextView supportText;
    public final ImageView suggestIcon;
    public final StreamingTextView symbolText;
    public final StreamingTextView targetText;

    public JSONObject data;

    // Set by the older ButterKnife binding (SenseRecommendStockSubView_ViewBinding) when a row is
    // bound to it; the constructor's own lookups fill the fields above.
    public ImageView suggestView;
    public TextView symbolView;
    public TextView targetView;
    public TextView cutView;
    public TextView resistanceView;
    public TextView supportView;
    //endregion

    //region View
    public SenseRecommendStockSubView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with this view as parent, so its layout params resolve against a
        // LinearLayout, and it is then added explicitly as the only child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sense_recommended_stock_sub_item, this, false);

        addView(view);

        // Every view of the layout is required, including those only checked for presence
        this.bottomLine = requireView(view, R.id.bottom_line);
        this.cutText = (StreamingTextView) requireView(view, R.id.cut);
        requireView(view, R.id.cut_label);
        requireView(view, R.id.data_pane);
        requireView(view, R.id.left_row);
        this.resistanceText = (StreamingTextView) requireView(view, R.id.resistance);
        requireView(view, R.id.resistance_label);
        requireView(view, R.id.right_row);
        requireView(view, R.id.stock_data);
        requireView(view, R.id.subtitle);
        this.suggestIcon = (ImageView) requireView(view, R.id.suggest);
        this.supportText = (StreamingTextView) requireView(view, R.id.support);
        requireView(view, R.id.support_label);
        this.symbolText = (StreamingTextView) requireView(view, R.id.symbol);
        this.targetText = (StreamingTextView) requireView(view, R.id.target);
        requireView(view, R.id.target_label);
    }

    /**
     * Returns the child with the given id, or throws a NullPointerException naming the resource. A
     * layout that lacks an id therefore fails when the view is built, not later when a row is
     * bound.
     */
    private static View requireView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }
    //endregion

    //region Method
    public final void bindStock(JSONObject item, boolean isShowBottomLine) {
        // Each value starts as null. A key missing from the JSON throws JSONException, which
        // leaves that value null, and the null is passed on to setText.
        String suggest = null;
        String symbol = null;
        String target = null;
        String cut = null;
        String support = null;
        String resistance = null;
        this.data = item;

        // With a null item, the icon and texts keep whatever the previous bind set. Only data and
        // the bottom line change.
        if (this.data != null) {
            try {
                suggest = this.data.getString("suggest");
            } catch (JSONException e) {
                suggest = null;
            }

            try {
                symbol = this.data.getString("symbol");
            } catch (JSONException e) {
                symbol = null;
            }

            try {
                target = this.data.getString("target");
            } catch (JSONException e) {
                target = null;
            }

            try {
                cut = this.data.getString("cut");
            } catch (JSONException e) {
                cut = null;
            }

            try {
                support = this.data.getString("support");
            } catch (JSONException e) {
                support = null;
            }

            try {
                resistance = this.data.getString("resistance");
            } catch (JSONException e) {
                resistance = null;
            }

            int icon;
            // The match is exact and case-sensitive. "BUY" and "SELL" get their own badges, and
            // anything else, including null or "buy", gets the no-suggest badge.
            if ("BUY".equals(suggest)) {
                icon = R.drawable.sense_buy_badge;
            } else if ("SELL".equals(suggest)) {
                icon = R.drawable.sense_sell_badge;
            } else {
                icon = R.drawable.sense_no_suggest_badge;
            }

            this.suggestIcon.setImageResource(icon);
            this.symbolText.setText(symbol);
            this.targetText.setText(target);
            this.cutText.setText(cut);
            this.supportText.setText(support);
            this.resistanceText.setText(resistance);
        }
        // The divider visibility is applied even when item is null, so a list can hide it on its
        // last row.
        if (!isShowBottomLine) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }
    //endregion
}
