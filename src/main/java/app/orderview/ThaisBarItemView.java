/*
 * Inflates a layout holding a ThaisBar and an AutofitTextView into this FrameLayout and keeps both
 * as final fields, together with a two-decimal number formatter. If either child is missing from
 * the layout, construction fails at once with a NullPointerException naming the missing resource
 * id.
 */
package app.orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.ThaisBar;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ThaisBarItemView extends FrameLayout {
    public final ThaisBar bar;
    public final AutofitTextView description;
    public final DecimalFormat priceFormat = new DecimalFormat();

    public ThaisBarItemView(Context context) {
        super(context);
        // US symbols make '.' the decimal separator whatever the device locale, and a minimum and
        // maximum of 2 fix the fraction at two digits, so 2.5 formats as 2.50.
        this.priceFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        this.priceFormat.setGroupingSize(3);
        this.priceFormat.setMinimumFractionDigits(2);
        this.priceFormat.setMaximumFractionDigits(2);
        // With attachToRoot false the inflated view itself is returned, and addView then attaches
        // it to this frame exactly once.
        View inflated = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.pf_port_total_bar_item, this, false);
        addView(inflated);
        ThaisBar bar = ViewBindings.findChildViewById(inflated, R.id.bar_item);
        if (bar != null) {
            AutofitTextView desc = ViewBindings.findChildViewById(inflated, R.id.item_desc);
            if (desc != null) {
                LinearLayout root = (LinearLayout) inflated;
                this.bar = bar;
                this.description = desc;
                return;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.item_desc)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.bar_item)));
    }
}
