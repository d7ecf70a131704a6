/*
 * Holds either of two summary layouts, chosen by which constructor runs: a LinearLayout with an
 * icon, title, detail group and value text, or a TableLayout with four auto-fitting texts. getRoot
 * returns the stored root for both.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class TableSummaryBinding implements ViewBinding {
    /**
     * Set to 0 by the LinearLayout constructor and 1 by the TableLayout one; getRoot uses it only
     * to choose the cast.
     */
    public final int    layoutVariant;

    @Override
    public View getRoot() {
        switch (this.layoutVariant) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (TableLayout) this.root;
        }
    }

    public TableSummaryBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout linearLayout2, TextView textView2) {
        this.layoutVariant = 0;
        this.root = linearLayout;
        this.icon = imageView;
        this.titleText = textView;
        this.detailGroup = linearLayout2;
        this.valueText = textView2;
    }

    public final LinearLayout root;
    public final View icon;
    public final TextView titleText;
    public final View detailGroup;
    public final TextView valueText;

    /**
     * In this variant icon, titleText, detailGroup and valueText all hold text views, mapped as
     * second, third, first and fourth arguments respectively.
     */
    public TableSummaryBinding(TableLayout tableLayout, AutofitTextView autofitTextView, AutofitTextView autofitTextView2, AutofitTextView autofitTextView3, AutofitTextView autofitTextView4) {
        this.layoutVariant = 1;
        this.root = tableLayout;
        this.detailGroup = autofitTextView;
        this.icon = autofitTextView2;
        this.titleText = autofitTextView3;
        this.valueText = autofitTextView4;
    }
}
