/*
 * Binds an EditCriteriaFragment to its layout. Each annotated field is looked up by id, and six
 * views get click listeners that call the fragment's handlers for the operator dialogs, the
 * calendar, save, cancel and hiding the keyboard. The views that carry listeners are kept so
 * unbind can detach them after nulling the fragment's view fields. Every lookup is required, so
 * the layout must contain all of these ids.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class EditCriteriaFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the check in unbind depends on this.
     */
    private EditCriteriaFragment target;

    /**
     * Kept only so unbind can remove their click listeners; text_cancel has no fragment field, so
     * viewTextCancel is its only reference here.
     */
    private View viewDateCriteria;
    private View viewDateDialog;
    private View viewDecimalDialog;
    private View viewRootView;
    private View viewTextCancel;
    private View viewTextSave;

    @UiThread
    public EditCriteriaFragment_ViewBinding(final EditCriteriaFragment target, View source) {
        this.target = target;

        // Reused for each lookup that also needs a click listener.
        View view;
        target.criteriaDescription = Utils.findRequiredViewAsType(source, R.id.criteria_description, "field 'criteriaDescription'", TextView.class);
        target.decimalGroup = Utils.findRequiredViewAsType(source, R.id.decimal_group, "field 'decimalGroup'", LinearLayout.class);
        target.decimalValue1 = Utils.findRequiredViewAsType(source, R.id.decimal_value_1, "field 'decimalValue1'", EditText.class);
        target.groupDecimalValue2 = Utils.findRequiredViewAsType(source, R.id.group_decimal_value_2, "field 'groupDecimalValue2'", LinearLayout.class);
        target.decimalValue2 = Utils.findRequiredViewAsType(source, R.id.decimal_value_2, "field 'decimalValue2'", EditText.class);
        // The untyped lookup lets the same view take the listener before the cast; the description
        // names both field and method for the error message.
        view = Utils.findRequiredView(source, R.id.decimal_dialog, "field 'decimalDialog' and method 'openDecimalDialog'");
        target.decimalDialog = Utils.castView(view, R.id.decimal_dialog, "field 'decimalDialog'", TextView.class);
        viewDecimalDialog = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // opens the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDecimalDialog();
            }
        });
        target.dateGroup = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'dateGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.date_dialog, "field 'dateDialog' and method 'openDateDialog'");
        target.dateDialog = Utils.castView(view, R.id.date_dialog, "field 'dateDialog'", TextView.class);
        viewDateDialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDateDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.date_criteria, "field 'dateCriteria' and method 'launchCalendar'");
        target.dateCriteria = Utils.castView(view, R.id.date_criteria, "field 'dateCriteria'", TextView.class);
        viewDateCriteria = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCalendar();
            }
        });
        target.booleanGroup = Utils.findRequiredViewAsType(source, R.id.boolean_group, "field 'booleanGroup'", LinearLayout.class);
        target.tabBoolean = Utils.findRequiredViewAsType(source, R.id.tab_boolean, "field 'tabBoolean'", WireFrameTab.class);
        // Debounced as well, so a quick double tap on save calls submit once.
        view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'submit'");
        target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", TextView.class);
        viewTextSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // rootView is a plain View field, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'hideKeyboard'");
        target.rootView = view;
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideKeyboard();
            }
        });
        target.textTitleCriteria = Utils.findRequiredViewAsType(source, R.id.title_criteria, "field 'textTitleCriteria'", TextView.class);
        target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", EditText.class);
        target.textUnit1 = Utils.findRequiredViewAsType(source, R.id.txt_unit_1, "field 'textUnit1'", TextView.class);
        target.textUnit2 = Utils.findRequiredViewAsType(source, R.id.txt_unit_2, "field 'textUnit2'", TextView.class);
        // text_cancel is bound for its click only and never assigned to a fragment field.
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'goBack'");
        viewTextCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCriteriaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before clearing, so a second unbind throws.
        this.target = null;

        target.criteriaDescription = null;
        target.decimalGroup = null;
        target.decimalValue1 = null;
        target.groupDecimalValue2 = null;
        target.decimalValue2 = null;
        target.decimalDialog = null;
        target.dateGroup = null;
        target.dateDialog = null;
        target.dateCriteria = null;
        target.booleanGroup = null;
        target.tabBoolean = null;
        target.textSave = null;
        target.rootView = null;
        target.textTitleCriteria = null;
        target.focus = null;
        target.textUnit1 = null;
        target.textUnit2 = null;

        // Removing the listeners stops these views from calling into the fragment after unbind.
        viewDecimalDialog.setOnClickListener(null);
        viewDecimalDialog = null;
        viewDateDialog.setOnClickListener(null);
        viewDateDialog = null;
        viewDateCriteria.setOnClickListener(null);
        viewDateCriteria = null;
        viewTextSave.setOnClickListener(null);
        viewTextSave = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
        viewTextCancel.setOnClickListener(null);
        viewTextCancel = null;
    }
}
