/*
 * Connects ConfirmTelNoFragment to its inflated layout in ButterKnife's binder style. The
 * constructor finds each view by id, fills the fragment's fields, and attaches debounced listeners
 * for skip, change number and confirm. unbind reverses all of this and throws if called twice.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConfirmTelNoFragment_ViewBinding implements Unbinder {

    public ConfirmTelNoFragment target;

    /**
     * These are the three views that carry listeners, kept so unbind can detach them.
     */
    public View skipView;
    public View changeTelNoView;
    public View confirmView;

    public ConfirmTelNoFragment_ViewBinding(ConfirmTelNoFragment target, View view) {
        this.target = target;
        // A missing id or a wrong view type makes the lookup throw, and the quoted text names the
        // field in the error.
        target.textCountryCode = Utils.findRequiredViewAsType(view, R.id.text_country_code, "field 'textCountryCode'",
            TextView.class);
        target.textTelNo = Utils.findRequiredViewAsType(view, R.id.text_tel_no, "field 'textTelNo'",
            TextView.class);
        target.groupSkip = Utils.findRequiredView(view, R.id.group_skip, "field 'groupSkip'");
        View view1 = Utils.findRequiredView(view, R.id.bt_skip, "field 'btSkip' and method 'clickSkip'");
        // bt_skip is cast to Button because the fragment calls setEnabled on it.
        target.btSkip = Utils.castView(view1, R.id.bt_skip, "field 'btSkip'", Button.class);
        skipView = view1;
        view1.setOnClickListener(new ClickSkipListener(target));
        // text_change_tel_no is both a field and a click target. Its listener passes the clicked
        // view on so the fragment can hide the keyboard from it.
        View view2 = Utils.findRequiredView(view, R.id.text_change_tel_no, "field 'textChangeTelNo' and method 'clickChangeTelNo'");
        target.textChangeTelNo = view2;
        changeTelNoView = view2;
        view2.setOnClickListener(new ClickChangeTelNoListener(target));
        target.imageLogo = Utils.findRequiredView(view, R.id.image_logo, "field 'imageLogo'");
        // bt_confirm has no field in the fragment; it is looked up only to attach the confirm
        // listener.
        View view3 = Utils.findRequiredView(view, R.id.bt_confirm, "method 'clickConfirm'");
        confirmView = view3;
        view3.setOnClickListener(new ClickConfirmListener(target));
    }

    @Override
    public final void unbind() {
        ConfirmTelNoFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.textCountryCode = null;
        target.textTelNo = null;
        target.groupSkip = null;
        target.btSkip = null;
        target.textChangeTelNo = null;
        target.imageLogo = null;

        // The listeners are removed so the views stop holding the fragment after unbind.
        skipView.setOnClickListener(null);
        skipView = null;
        changeTelNoView.setOnClickListener(null);
        changeTelNoView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    /**
     * Each listener subclass holds the fragment and forwards one debounced click to a single
     * handler.
     */
    private static final class ClickSkipListener extends DebouncingOnClickListener {
        private final ConfirmTelNoFragment fragment;

        ClickSkipListener(ConfirmTelNoFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            fragment.clickSkip();
        }
    }

    /**
     * This listener is the only one that forwards the clicked view as an argument.
     */
    private static final class ClickChangeTelNoListener extends DebouncingOnClickListener {
        private final ConfirmTelNoFragment fragment;

        ClickChangeTelNoListener(ConfirmTelNoFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            fragment.clickChangeTelNo(view);
        }
    }

    /**
     * This listener forwards confirm taps to clickConfirm.
     */
    private static final class ClickConfirmListener extends DebouncingOnClickListener {
        private final ConfirmTelNoFragment fragment;

        ClickConfirmListener(ConfirmTelNoFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            fragment.clickConfirm();
        }
    }
}
