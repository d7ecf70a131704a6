/*
 * Connects AddDeviceFragment to its inflated layout in ButterKnife's binder style. The constructor
 * looks up each view by id and assigns it to the fragment's fields. It also attaches debounced
 * click listeners that call clickContinue and clickSkip. unbind clears those fields and listeners
 * again and may be called only once.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class AddDeviceFragment_ViewBinding implements Unbinder {

    public AddDeviceFragment target;

    /**
     * Listener-bearing views are kept here so unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    public View confirmView;
    public View skipView;

    public AddDeviceFragment_ViewBinding(AddDeviceFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type. The quoted text names the field in that error.
        target.recyclerDevice = Utils.findRequiredViewAsType(view, R.id.recycler_device, "field 'recyclerDevice'",
            RecyclerView.class);
        target.textMaxDescription = Utils.findRequiredViewAsType(view, R.id.text_max_description, "field 'textMaxDescription'",
            TextView.class);
        target.textDescription = Utils.findRequiredViewAsType(view, R.id.text_description, "field 'textDescription'",
            TextView.class);
        // bt_confirm is kept as a plain View, while bt_skip below is cast to Button so the
        // fragment can call setEnabled on it.
        View view1 = Utils.findRequiredView(view, R.id.bt_confirm, "field 'btConfirm' and method 'clickContinue'");
        target.btConfirm = view1;
        confirmView = view1;
        view1.setOnClickListener(new ClickContinueListener(target));
        target.groupSkip = Utils.findRequiredView(view, R.id.group_skip, "field 'groupSkip'");
        View view2 = Utils.findRequiredView(view, R.id.bt_skip, "field 'btSkip' and method 'clickSkip'");
        target.btSkip = Utils.castView(view2, R.id.bt_skip, "field 'btSkip'", Button.class);
        skipView = view2;
        view2.setOnClickListener(new ClickSkipListener(target));
    }

    @Override
    public final void unbind() {
        AddDeviceFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerDevice = null;
        target.textMaxDescription = null;
        target.textDescription = null;
        target.btConfirm = null;
        target.groupSkip = null;
        target.btSkip = null;

        // Clearing the listeners drops their reference to the fragment, so the views no longer
        // keep it reachable.
        confirmView.setOnClickListener(null);
        confirmView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }

    /**
     * DebouncingOnClickListener ignores further taps until the pending one has been handled, so a
     * fast double tap does not open two screens.
     */
    private static final class ClickContinueListener extends DebouncingOnClickListener {
        private final AddDeviceFragment fragment;

        ClickContinueListener(AddDeviceFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            fragment.clickContinue();
        }
    }

    private static final class ClickSkipListener extends DebouncingOnClickListener {
        private final AddDeviceFragment fragment;

        ClickSkipListener(AddDeviceFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            fragment.clickSkip();
        }
    }
}
