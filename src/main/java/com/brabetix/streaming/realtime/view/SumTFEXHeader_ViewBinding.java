/*
 * Wires a SumTFEXHeader to its inflated views. It stores the symbol and label views in the
 * header's fields and makes a tap on the label call toggleOIAndDeal(); unbind() undoes both.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

public class SumTFEXHeader_ViewBinding implements Unbinder {

    public SumTFEXHeader target;

    /**
     * Kept so that unbind() can remove the click listener from the same view after the target's
     * fields are nulled.
     */
    public View oiView;

    public SumTFEXHeader_ViewBinding(SumTFEXHeader target, View source) {
        this.target = target;

        target.mTxtSymbol = Utils.findRequiredViewAsType(source, R.id.txtSymbol, "field 'mTxtSymbol'", AutofitTextView.class);
        View previousOIView;
        // Looked up once as a plain View, so the same object serves both the cast field and the
        // click listener.
        previousOIView = Utils.findRequiredView(source, R.id.txtPreviousOI, "field 'txtPreviousOI' and method 'toggleOIAndDeal'");
        target.txtPreviousOI = Utils.castView(previousOIView, R.id.txtPreviousOI, "field 'txtPreviousOI'", AutofitTextView.class);
        oiView = previousOIView;
        previousOIView.setOnClickListener(new ToggleClickListener(target));
    }

    @Override
    public final void unbind() {
        SumTFEXHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtSymbol = null;
        target.txtPreviousOI = null;

        oiView.setOnClickListener(null);
        oiView = null;
    }

    /**
     * DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
     * message has run on the main thread; only the clicks that get through reach doClick.
     */
    public static final class ToggleClickListener extends DebouncingOnClickListener {
        public final SumTFEXHeader header;

        public ToggleClickListener(SumTFEXHeader header) {
            this.header = header;
        }

        @Override
        public final void doClick(View view) {
            this.header.toggleOIAndDeal();
        }
    }
}
