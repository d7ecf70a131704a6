/*
 * Connects DeleteDeviceDialogFragment to its dialog layout in ButterKnife's binder style. The
 * constructor fills the four display fields and attaches debounced listeners to the cancel and
 * confirm buttons, which have no fields of their own. unbind clears fields and listeners and may
 * run only once.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DeleteDeviceDialogFragment_ViewBinding implements Unbinder {

    public DeleteDeviceDialogFragment target;

    /**
     * Only these two views carry listeners, so only they are kept for unbind.
     */
    public View cancelView;
    public View confirmView;

    public DeleteDeviceDialogFragment_ViewBinding(DeleteDeviceDialogFragment target, View view) {
        this.target = target;
        // A missing id or a wrong view type makes the lookup throw, and the quoted text names the
        // field in the error.
        target.imageIcon = Utils.findRequiredViewAsType(view, R.id.image_icon, "field 'imageIcon'",
            ImageView.class);
        target.textModel = Utils.findRequiredViewAsType(view, R.id.txt_model, "field 'textModel'",
            TextView.class);
        target.textDate = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'textDate'",
            TextView.class);
        target.textApp = Utils.findRequiredViewAsType(view, R.id.txt_app, "field 'textApp'",
            TextView.class);
        // The buttons are looked up only to attach listeners; the fragment has no fields for them.
        View view1 = Utils.findRequiredView(view, R.id.bt_cancel, "method 'clickCancel'");
        cancelView = view1;
        view1.setOnClickListener(new ClickCancelListener(target));
        View view2 = Utils.findRequiredView(view, R.id.bt_confirm, "method 'clickConfirm'");
        confirmView = view2;
        view2.setOnClickListener(new ClickConfirmListener(target));
    }

    @Override
    public final void unbind() {
        DeleteDeviceDialogFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imageIcon = null;
        target.textModel = null;
        target.textDate = null;
        target.textApp = null;

        // Removing the listeners stops the buttons from keeping the dialog fragment reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    /**
     * Each listener forwards one debounced tap to its handler, so rapid repeat taps do not confirm
     * twice.
     */
    private static final class ClickCancelListener extends DebouncingOnClickListener {
        private final DeleteDeviceDialogFragment fragment;

        ClickCancelListener(DeleteDeviceDialogFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            fragment.clickCancel();
        }
    }

    private static final class ClickConfirmListener extends DebouncingOnClickListener {
        private final DeleteDeviceDialogFragment fragment;

        ClickConfirmListener(DeleteDeviceDialogFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            fragment.clickConfirm();
        }
    }
}
