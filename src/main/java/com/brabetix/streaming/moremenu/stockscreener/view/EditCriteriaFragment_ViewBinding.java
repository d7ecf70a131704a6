/*
 * Binds EditCriteriaFragment's views. The constructor finds each required view in the inflated
 * layout, assigns it to the fragment's field and attaches click listeners that forward to the
 * fragment's handlers for six views. unbind reverses all of this: it clears the fields and
 * detaches the listeners. The fragment reference is nulled first, so a second unbind call throws.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class EditCriteriaFragment_ViewBinding implements Unbinder {
  public EditCriteriaFragment target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  public View decimalDialogView;
  public View dateDialogView;
  public View dateCriteriaView;
  public View textSaveView;
  public View rootContainerView;
  public View cancelView;

  public EditCriteriaFragment_ViewBinding(final EditCriteriaFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups fail when the id is missing from the layout; the quoted text
    // names the field or method in that error.
    target.criteriaDescription = Utils.findRequiredViewAsType(source, R.id.criteria_description,
        "field 'criteriaDescription'", TextView.class);
    target.decimalGroup = Utils.findRequiredViewAsType(source, R.id.decimal_group,
        "field 'decimalGroup'", LinearLayout.class);
    target.decimalValue1 = Utils.findRequiredViewAsType(source, R.id.decimal_value_1,
        "field 'decimalValue1'", EditText.class);
    target.groupDecimalValue2 = Utils.findRequiredViewAsType(source, R.id.group_decimal_value_2,
        "field 'groupDecimalValue2'", LinearLayout.class);
    target.decimalValue2 =
      Utils.findRequiredViewAsType(source, R.id.decimal_value_2,
        "field 'decimalValue2'", EditText.class);
    // Views with a click handler are looked up once as a plain View, then cast for the field and
    // wired to a listener.
    view = Utils.findRequiredView(source, R.id.decimal_dialog,
        "field 'decimalDialog' and method 'openDecimalDialog'");
    target.decimalDialog = Utils.castView(view, R.id.decimal_dialog, "field 'decimalDialog'",
        TextView.class);
    this.decimalDialogView = view;
    view.setOnClickListener(new OpenDecimalDialogClickListener(target));
    target.dateGroup = Utils.findRequiredViewAsType(source, R.id.date_group,
        "field 'dateGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.date_dialog,
        "field 'dateDialog' and method 'openDateDialog'");
    target.dateDialog = Utils.castView(view, R.id.date_dialog, "field 'dateDialog'",
        TextView.class);
    this.dateDialogView = view;
    view.setOnClickListener(new OpenDateDialogClickListener(target));
    view = Utils.findRequiredView(source, R.id.date_criteria, "field 'dateCriteria' "
      + "and method 'launchCalendar'");
    target.dateCriteria = Utils.castView(view, R.id.date_criteria,
        "field 'dateCriteria'", TextView.class);
    this.dateCriteriaView = view;
    view.setOnClickListener(new LaunchCalendarClickListener(target));
    target.booleanGroup = Utils.findRequiredViewAsType(source, R.id.boolean_group,
        "field 'booleanGroup'", LinearLayout.class);
    target.tabBoolean = Utils.findRequiredViewAsType(source, R.id.tab_boolean, "field 'tabBoolean'",
        WireFrameTab.class);
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'submit'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", TextView.class);
    this.textSaveView = view;
    view.setOnClickListener(new SubmitClickListener(target));
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'hideKeyboard'");
    // rootView is stored as a plain View, so no cast is needed.
    target.rootView = view;
    this.rootContainerView = view;
    view.setOnClickListener(new HideKeyboardClickListener(target));
    target.textTitleCriteria =
      Utils.findRequiredViewAsType(source, R.id.title_criteria, "field 'textTitleCriteria'",
          TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus,  "field 'focus'",
        EditText.class);
    target.textUnit1 = Utils.findRequiredViewAsType(source, R.id.txt_unit_1,  "field 'textUnit1'",
        TextView.class);
    target.textUnit2 = Utils.findRequiredViewAsType(source, R.id.txt_unit_2,  "field 'textUnit2'",
        TextView.class);
    // text_cancel has no field; it is looked up only to attach goBack.
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'goBack'");
    this.cancelView = view;
    view.setOnClickListener(new GoBackClickListener(target));
  }

  @Override
  public final void unbind() {
    EditCriteriaFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before any other cleanup, so a repeated unbind fails at the null check.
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

    // Removing the listeners means these views no longer hold the fragment through them.
    decimalDialogView.setOnClickListener(null);
    decimalDialogView = null;
    dateDialogView.setOnClickListener(null);
    dateDialogView = null;
    dateCriteriaView.setOnClickListener(null);
    dateCriteriaView = null;
    textSaveView.setOnClickListener(null);
    textSaveView = null;
    rootContainerView.setOnClickListener(null);
    rootContainerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
