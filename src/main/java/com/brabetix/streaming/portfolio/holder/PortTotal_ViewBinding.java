/*
 * Binds a PortTotal to its layout: the total value view becomes the target's total field. It and
 * the image and label views each get a debouncing listener calling clickValue, clickImage or
 * clickLabel. unbind detaches those listeners and nulls the field, and may run only once.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortTotal_ViewBinding implements Unbinder {
    public PortTotal target;

    public View totalValueView;
    public View imageView;
    public View totalLabelView;

    public PortTotal_ViewBinding(final PortTotal target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.total_value, "field 'total' and method 'clickValue'");
        // castView reuses the view already found for the listener and fails if it is not a
        // TextView, so one id serves both the field and the click.
        target.total = Utils.castView(view, R.id.total_value, "field 'total'", TextView.class);
        totalValueView = view;
        view.setOnClickListener(new ClickValueListener(target));
        imageView = view = Utils.findRequiredView(source, R.id.imageView, "method 'clickImage'");
        view.setOnClickListener(new ClickImageListener(target));
        totalLabelView = view = Utils.findRequiredView(source, R.id.total_label, "method 'clickLabel'");
        view.setOnClickListener(new ClickLabelListener(target));
    }

    @Override
    public final void unbind() {
        PortTotal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.total = null;


        totalValueView.setOnClickListener(null);
        totalValueView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        totalLabelView.setOnClickListener(null);
        totalLabelView = null;
    }
}
