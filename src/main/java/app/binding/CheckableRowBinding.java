/*
 * Holds a row's check box, label and two auto-fitting value texts under a LinearLayout root;
 * instances come only from the constructor, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class CheckableRowBinding implements ViewBinding {
    @Override

    public View getRoot() {
        return this.root;
    }

    /**
     * Arguments map by position: the second becomes checkBox, the fourth becomes detailGroup, and
     * the last three fill valueLeft, label and valueRight in that order. A caller passing views in
     * another order gets silently mismatched fields.
     */
    public CheckableRowBinding(LinearLayout linearLayout2, CheckBox checkBox2, LinearLayout linearLayout3, LinearLayout linearLayout4, AutofitTextView autofitTextView3, AppCompatTextView appCompatTextView2, AutofitTextView autofitTextView4) {
        this.root = linearLayout2;
        this.checkBox = checkBox2;
        this.detailGroup = linearLayout4;
        this.valueLeft = autofitTextView3;
        this.label = appCompatTextView2;
        this.valueRight = autofitTextView4;
    }

    public final LinearLayout root;
    public final CheckBox checkBox;
    public final LinearLayout detailGroup;
    public final AutofitTextView valueLeft;
    public final AppCompatTextView label;
    public final AutofitTextView valueRight;
}
