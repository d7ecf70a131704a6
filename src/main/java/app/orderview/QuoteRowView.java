/*
 * Holder for the widgets of a quote row: an icon, auto-fitting text fields, two StreamingTextViews
 * and a root RelativeLayout. The constructor only calls super, so every field starts null.
 * OrderEntryTouchListener uses an instance of this row only for its Context.
 */
package app.orderview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class QuoteRowView extends FrameLayout {
    public ImageView icon;
    public AutofitTextView symbolText;
    public AutofitTextView priceText;
    public AutofitTextView changeText;
    public AutofitTextView volumeText;
    public AutofitTextView highText;
    public AutofitTextView lowText;
    public AutofitTextView lastText;
    public AutofitTextView openText;
    public AutofitTextView closeText;
    public AutofitTextView valueText;
    public AutofitTextView percentText;
    public StreamingTextView streamPrice;
    public StreamingTextView streamChange;
    public RelativeLayout rootLayout;

    public QuoteRowView(Context context) {
        super(context);
    }
}
