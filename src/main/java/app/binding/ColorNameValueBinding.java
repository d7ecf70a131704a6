/*
 * Binds a row showing a color swatch beside a name and a value. Two constructors fill the same
 * colorView, nameView and valueView fields from different layouts and set variant, which getRoot
 * reads to cast root back to RelativeLayout or ConstraintLayout. bind handles the ConstraintLayout
 * layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.view.StockScreenerTableFixHeader;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.text.StreamingButton;

public final class ColorNameValueBinding implements ViewBinding {
    // 0: the root is a RelativeLayout, otherwise a ConstraintLayout
    public final int variant;
    public final View colorView;
    public final TextView nameView;
    public final ViewGroup root;
    public final TextView valueView;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Variant 1: the ConstraintLayout form built by bind, where the swatch is a plain View and
     * name and value are AppCompatTextViews.
     */
    public ColorNameValueBinding(ConstraintLayout constraintLayout, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.variant = 1;
        this.root = constraintLayout;
        this.colorView = view;
        this.nameView = appCompatTextView;
        this.valueView = appCompatTextView2;
    }

    /**
     * Variant 0: of the fifteen views, only the RelativeLayout root and the first three TextViews
     * are kept, as colorView, nameView and valueView in that order; the rest are accepted and
     * dropped.
     */
    public ColorNameValueBinding(RelativeLayout relativeLayout, StreamingTopMenuLinearLayout streamingTopMenuLinearLayout, StreamingTopMenuLinearLayout streamingTopMenuLinearLayout2, Button button, StreamingButton streamingButton, View view, StockScreenerTableFixHeader stockScreenerTableFixHeader, LinearLayout linearLayout, StreamingTopMenuRelativeLayout streamingTopMenuRelativeLayout, StreamingImageView streamingImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 0;
        this.root = relativeLayout;
        this.colorView = textView;
        this.nameView = textView2;
        this.valueView = textView3;
    }

    /**
     * Looks up colorView, tvName and tvValue in that order; i ends as the ID of the first one
     * missing, so a layout lacking tvName but having the other two gives i = R.id.tvName, whose
     * resource name goes into the NullPointerException.
     */
    public static ColorNameValueBinding bind(View view) {
        int i = R.id.colorView;
        View colorView = ViewBindings.findChildViewById(view, i);
        if (colorView != null) {
            int i2 = R.id.tvName;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, i2);
            if (appCompatTextView != null) {
                i2 = R.id.tvValue;
                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, i2);
                if (appCompatTextView2 != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException.
                    return new ColorNameValueBinding((ConstraintLayout) view, colorView, appCompatTextView, appCompatTextView2);
                }
                i = R.id.tvValue;
            } else {
                i = R.id.tvName;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
