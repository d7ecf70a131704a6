/*
 * Connects a price criteria item to its inflated layout. The constructor looks up each required
 * view by ID, casts it, stores it in the item's fields, and attaches debouncing click listeners
 * that forward taps on five of those views to the item. The clickable views are also kept here so
 * that unbind can detach their listeners. unbind reverses all of this once, clearing every item
 * field and listener, and a second call throws.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiPriceCriteriaItem_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  public NotiPriceCriteriaItem target;

  /**
   * This field and the four below hold the clicked views themselves, so unbind can still remove
   * their listeners after the item's own fields are cleared.
   */
  public View criteriaEnableView;

  public View moreOrLessView;

  public View deleteCriteriaView;

  public View textCriteriaView;

  public View editCriteriaView;

  public NotiPriceCriteriaItem_ViewBinding(final NotiPriceCriteriaItem target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent from source or the view has a different
    // type, and the description string names the field in that error.
    target.showLayout = Utils.findRequiredViewAsType(source,
        R.id.noti_price_show, "field 'showLayout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source,
        R.id.noti_price_edit, "field 'editLayout'", LinearLayout.class);
    // Views that are both fields and click targets are found once with findRequiredView and then
    // cast separately, so the same View reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.noti_price_enable, "field 'criteriaEnable' and method 'changeSettingData'");
    target.criteriaEnable = Utils.castView(view, R.id.noti_price_enable, "field 'criteriaEnable'", CheckBox.class);
    criteriaEnableView = view;
    // Taps on the enable checkbox go through ChangeSettingClickListener, which is handed the item.
    view.setOnClickListener(new ChangeSettingClickListener(
      target));
    target.symbolTxt = Utils.findRequiredViewAsType(source,
        R.id.noti_price_symbol_txt, "field 'symbolTxt'", TextView.class);
    target.priceCriteriaTxt = Utils.findRequiredViewAsType(source,
        R.id.noti_price_cri_txt, "field 'priceCriteriaTxt'", TextView.class);
    target.priceValueTxt = Utils.findRequiredViewAsType(source,
        R.id.noti_price_value_txt, "field 'priceValueTxt'", TextView.class);
    target.priceCriteriaSpinner = Utils.findRequiredViewAsType(source,
        R.id.noti_price_cri_spinner, "field 'priceCriteriaSpinner'", Spinner.class);
    target.symbolEdt = Utils.findRequiredViewAsType(source,
        R.id.noti_price_symbol_edt, "field 'symbolEdt'", TextView.class);
    target.priceType = Utils.findRequiredViewAsType(source,
        R.id.noti_price_type_txt, "field 'priceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noti_price_less_more, "field 'moreOrLess' and method 'clickPriceLessMore'");
    target.moreOrLess = Utils.castView(view, R.id.noti_price_less_more, "field 'moreOrLess'", TextView.class);
    moreOrLessView = view;
    view.setOnClickListener(new MoreOrLessClickListener(
      target));
    target.priceValue = Utils.findRequiredViewAsType(source,
        R.id.noti_price_value, "field 'priceValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.noti_price_delete_img, "field 'deleteCriteriaImg' and method 'clickDeleteCriteria'");
    target.deleteCriteriaImg = Utils.castView(view, R.id.noti_price_delete_img, "field 'deleteCriteriaImg'", ImageView.class);
    deleteCriteriaView = view;
    view.setOnClickListener(new DeleteCriteriaClickListener(
      target));
    // The text section image and the edit section image below both reach clickEditCriteria, each
    // through its own listener class.
    view = Utils.findRequiredView(source, R.id.noti_open_text_section_img, "field 'textCriteriaImg' and method 'clickEditCriteria'");
    target.textCriteriaImg = Utils.castView(view, R.id.noti_open_text_section_img, "field 'textCriteriaImg'", ImageView.class);
    textCriteriaView = view;
    view.setOnClickListener(new TextSectionClickListener(
      target));
    view = Utils.findRequiredView(source, R.id.noti_open_edit_section_img, "field 'editCriteriaImg' and method 'clickEditCriteria'");
    target.editCriteriaImg = Utils.castView(view, R.id.noti_open_edit_section_img, "field 'editCriteriaImg'", ImageView.class);
    editCriteriaView = view;
    view.setOnClickListener(new EditSectionClickListener(
      target));
  }

  @Override
  public final void unbind() {
    NotiPriceCriteriaItem target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the item's fields lets it drop its views, so any later access to them from the item
    // sees null.
    target.showLayout = null;
    target.editLayout = null;
    target.criteriaEnable = null;
    target.symbolTxt = null;
    target.priceCriteriaTxt = null;
    target.priceValueTxt = null;
    target.priceCriteriaSpinner = null;
    target.symbolEdt = null;
    target.priceType = null;
    target.moreOrLess = null;
    target.priceValue = null;
    target.deleteCriteriaImg = null;
    target.textCriteriaImg = null;
    target.editCriteriaImg = null;

    // Detaching the listeners stops the views from holding the item through them.
    criteriaEnableView.setOnClickListener(null);
    criteriaEnableView = null;
    moreOrLessView.setOnClickListener(null);
    moreOrLessView = null;
    deleteCriteriaView.setOnClickListener(null);
    deleteCriteriaView = null;
    textCriteriaView.setOnClickListener(null);
    textCriteriaView = null;
    editCriteriaView.setOnClickListener(null);
    editCriteriaView = null;
  }
}
