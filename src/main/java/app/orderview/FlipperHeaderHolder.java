/*
 * Binds the total summary page shown in a ViewFlipper and keeps the total value text as titleView.
 * Three click handlers are attached, to the icon view, the total label and titleView itself. Each
 * is built with this holder and an integer code, so it can reach the flipper field.
 */
package app.orderview;

import android.view.View;
import android.widget.ViewFlipper;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.TotalSummaryBinding;
import app.ui.ActionClickListener4;
import app.ui.ClickActionHandler;
import app.ui.ClickRouter;

public final class FlipperHeaderHolder {
    public final AutofitTextView titleView;
    public final ViewFlipper flipper;

    public FlipperHeaderHolder(View view, ViewFlipper flipper) {
        this.flipper = flipper;
        TotalSummaryBinding binding = TotalSummaryBinding.bind(view);
        this.titleView = (AutofitTextView) binding.totalValue;
        ((StreamingImageView) binding.view).setOnClickListener(new ClickActionHandler(this, 18));
        ((StreamingTextView) binding.totalLabel).setOnClickListener(new ClickRouter(this, 24));
        this.titleView.setOnClickListener(new ActionClickListener4(this, 21));
    }
}
