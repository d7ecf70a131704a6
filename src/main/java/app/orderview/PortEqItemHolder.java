/*
 * A FrameLayout holding public slots for a portfolio equity row's symbol, volume, average and
 * market price, market value, amount and unrealized percent views, plus its detail layout. Nothing
 * is inflated or assigned here, so each field starts null.
 */
package app.orderview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class PortEqItemHolder extends FrameLayout {
    public RelativeLayout listDetailLayout;
    public AutofitTextView availableVolView;
    public AutofitTextView availableVol1View;
    public AutofitTextView percentUnrealizedView;
    public AutofitTextView amountView;
    public AutofitTextView symbolView;
    public AutofitTextView actualVolView;
    public AutofitTextView avgPxView;
    public AutofitTextView marketValueView;
    public AutofitTextView marketPxView;

    public PortEqItemHolder(Context context) {
        super(context);
    }
}
