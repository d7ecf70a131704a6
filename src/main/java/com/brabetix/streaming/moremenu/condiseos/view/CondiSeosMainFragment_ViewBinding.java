/*
 * Binds CondiSeosMainFragment's annotated views and its back-button click handler to an inflated
 * layout, and undoes both in unbind. The back button is remembered by this object so its listener
 * can be detached later.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosMainFragment_ViewBinding implements Unbinder {
    public CondiSeosMainFragment target;
    /**
     * Kept only so unbind can remove the click listener; the fragment has no field for this
     * button.
     */
    public View backButton;

    public CondiSeosMainFragment_ViewBinding(final CondiSeosMainFragment target, View source) {
        this.target = target;

        target.groupNoPermission = Utils.findRequiredView(source, R.id.group_no_permission, "field 'groupNoPermission'");
        target.tab = Utils.findRequiredView(source, R.id.stl_menu, "field 'tab'");
        View view;
        // The description names the handler method, so a layout without btn_back fails with an
        // error that points to backToMore.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'backToMore'");
        backButton = view;
        view.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public final void unbind() {
        CondiSeosMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupNoPermission = null;
        target.tab = null;

        // Detaching the listener releases the BackClickListener's reference to the fragment.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
