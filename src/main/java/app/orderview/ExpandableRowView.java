/*
 * Holds the widgets of a row with a collapsible detail area and opens or closes that area from a
 * PriceFormatter's showChange flag. The constructor only calls super, so every field stays null
 * until assigned from outside. setExpand therefore needs arrowIcon and detailPanel to be set
 * first.
 */
package app.orderview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.pin.PriceFormatter;

public final class ExpandableRowView extends FrameLayout {
    public LinearLayout detailPanel;
    public AppCompatTextView nameText;
    public AppCompatTextView codeText;
    public TextView detailLabel1;
    public TextView detailLabel2;
    public TextView detailLabel3;
    public TextView detailLabel4;
    public TextView detailLabel5;
    public AppCompatImageView statusIcon;
    public AppCompatImageView arrowIcon;

    public ExpandableRowView(Context context) {
        super(context);
    }

    /**
     * GONE removes the panel from layout so the row shrinks, while the 180-degree turn of the
     * arrow marks the open state.
     */
    public void setExpand(PriceFormatter price) {
        if (price.showChange) {
            this.arrowIcon.setRotation(180.0f);
            this.detailPanel.setVisibility(View.VISIBLE);
        } else {
            this.arrowIcon.setRotation(0.0f);
            this.detailPanel.setVisibility(View.GONE);
        }
    }
}
