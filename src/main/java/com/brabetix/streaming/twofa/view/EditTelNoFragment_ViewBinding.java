/*
 * Binds EditTelNoFragment's layout views to its fields and wires five clickable views to listener
 * classes that call the fragment's click methods. The constructor finds each required view by id
 * and fails with a message naming the field or method if the view is missing or of the wrong type.
 * Clickable views are kept here so unbind can detach their listeners; unbind clears everything and
 * may run only once.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class EditTelNoFragment_ViewBinding implements Unbinder {
    public View backView;
    public View confirmView;

    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    public EditTelNoFragment target;
    public View countryCodeView;
    public View pageView;
    public View skipView;

    public EditTelNoFragment_ViewBinding(final EditTelNoFragment editTelNoFragment, View view) {
        this.target = editTelNoFragment;
        View countryCode = Utils.findRequiredView(view, R.id.text_country_code, "field 'textCountryCode' and method 'clickCountryCode'");
        editTelNoFragment.textCountryCode = Utils.castView(countryCode, R.id.text_country_code, "field 'textCountryCode'", TextView.class);
        this.countryCodeView = countryCode;
        // Each clickable view gets its own listener instance built with this fragment, so its
        // clicks reach the EditTelNoFragment methods.
        countryCode.setOnClickListener(new CountryCodeClickListener(editTelNoFragment));
        editTelNoFragment.editTelNo = Utils.findRequiredViewAsType(view, R.id.edit_tel_no, "field 'editTelNo'", EditText.class);
        editTelNoFragment.textInfo = Utils.findRequiredViewAsType(view, R.id.text_info, "field 'textInfo'", TextView.class);
        View back = Utils.findRequiredView(view, R.id.bt_back, "field 'btBack' and method 'clickBack'");
        editTelNoFragment.btBack = Utils.castView(back, R.id.bt_back, "field 'btBack'", Button.class);
        this.backView = back;
        back.setOnClickListener(new BackClickListener(editTelNoFragment));
        editTelNoFragment.groupSkip = Utils.findRequiredView(view, R.id.group_skip, "field 'groupSkip'");
        View skip = Utils.findRequiredView(view, R.id.bt_skip, "field 'btSkip' and method 'clickSkip'");
        editTelNoFragment.btSkip = Utils.castView(skip, R.id.bt_skip, "field 'btSkip'", Button.class);
        this.skipView = skip;
        skip.setOnClickListener(new SkipClickListener(editTelNoFragment));
        editTelNoFragment.imageLogo = Utils.findRequiredView(view, R.id.image_logo, "field 'imageLogo'");
        // The confirm button and the page background bind only a click method, so no fragment
        // field is set for them.
        View findRequiredView = Utils.findRequiredView(view, R.id.bt_confirm, "method 'clickConfirm'");
        this.confirmView = findRequiredView;
        findRequiredView.setOnClickListener(new ConfirmClickListener(editTelNoFragment));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.page_edit_tel_no, "method 'clickPageEditTelNo'");
        this.pageView = findRequiredView2;
        findRequiredView2.setOnClickListener(new PageClickListener(editTelNoFragment));
    }

    /**
     * Nulls the fragment's seven view fields so it no longer refers to the old layout, then
     * removes each stored view's listener. A second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
        EditTelNoFragment editTelNoFragment = this.target;
        if (editTelNoFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editTelNoFragment.textCountryCode = null;
        editTelNoFragment.editTelNo = null;
        editTelNoFragment.textInfo = null;
        editTelNoFragment.btBack = null;
        editTelNoFragment.groupSkip = null;
        editTelNoFragment.btSkip = null;
        editTelNoFragment.imageLogo = null;
        this.countryCodeView.setOnClickListener(null);
        this.countryCodeView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.skipView.setOnClickListener(null);
        this.skipView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.pageView.setOnClickListener(null);
        this.pageView = null;
    }
}
