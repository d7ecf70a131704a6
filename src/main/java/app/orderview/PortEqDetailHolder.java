/*
 * A FrameLayout that only holds public slots for a detail row's amount, price, fee, quantity,
 * note, net, date and status views and its detail layout. The constructor just forwards the
 * context, so every field starts null.
 */
package app.orderview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class PortEqDetailHolder extends FrameLayout {
    public AutofitTextView amountView;
    public AutofitTextView priceView;
    public AutofitTextView feeView;
    public AutofitTextView qtyView;
    public AutofitTextView noteView;
    public AutofitTextView netView;
    public AutofitTextView dateView;
    public AutofitTextView statusView;
    public RelativeLayout listDetailLayout;

    public PortEqDetailHolder(Context context) {
        super(context);
    }
}
