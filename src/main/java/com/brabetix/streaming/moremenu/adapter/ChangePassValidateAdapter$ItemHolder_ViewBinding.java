/*
 * Looks up the label and bullet text views of a ChangePassValidateAdapter row by id and stores
 * them on the ItemHolder, then nulls them again when unbound.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ChangePassValidateAdapter$ItemHolder_ViewBinding implements Unbinder {
    public ChangePassValidateAdapter.ItemHolder target;

    public ChangePassValidateAdapter$ItemHolder_ViewBinding(ChangePassValidateAdapter.ItemHolder target, View source) {
        this.target = target;

        target.labelText = Utils.findRequiredViewAsType(source, R.id.labelText, "field 'labelText'", TextView.class);
        target.bulletText = Utils.findRequiredViewAsType(source, R.id.bulletText, "field 'bulletText'", TextView.class);
    }

    @Override
    public final void unbind() {
        // unbind works only once: the target is cleared before the views, so a second call finds
        // null and throws.
        ChangePassValidateAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelText = null;
        target.bulletText = null;
    }
}
