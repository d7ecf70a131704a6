/*
 * Wires the alert-criteria fragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields, and hooks the add-price, add-news and save views to
 * debounced listeners that call back into the fragment. It keeps its own references to those three
 * clickable views so that unbind can detach their listeners after the fragment's fields are
 * nulled. A lookup of a missing id or of the wrong view type throws, and the quoted description
 * names the field or method in the error. Binding is one-shot: unbind may run only once per
 * instance.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiAlertCriteriaFragment_ViewBinding implements Unbinder {
  public NotiAlertCriteriaFragment target;

  /**
   * Held only so that unbind can remove the click listener; the fragment's own field is cleared
   * separately.
   */
  public View viewAddPriceCriteria;

  public View viewAddNewsCriteria;

  public View viewSaveCriteria;

  public NotiAlertCriteriaFragment_ViewBinding(final NotiAlertCriteriaFragment target,
      View source) {
    this.target = target;

    View view;
    target.notiScrollView = Utils.findRequiredViewAsType(source, R.id.noti_scrollview, "field 'notiScrollView'", ScrollView.class);
    target.settingTitle = Utils.findRequiredViewAsType(source, R.id.noti_criteria_setting_title, "field 'settingTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.noti_add_price_criteria, "field 'addPriceCriteria' and method 'clickAddPriceCriteria'");
    target.addPriceCriteria = Utils.castView(view, R.id.noti_add_price_criteria, "field 'addPriceCriteria'", LinearLayout.class);
    viewAddPriceCriteria = view;
    view.setOnClickListener(new AddPriceClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_add_news_criteria, "field 'addNewsCriteria' and method 'clickAddNewsCriteria'");
    target.addNewsCriteria = Utils.castView(view, R.id.noti_add_news_criteria, "field 'addNewsCriteria'", LinearLayout.class);
    viewAddNewsCriteria = view;
    view.setOnClickListener(new AddNewsClickListener(target));
    target.priceCriteriaList = Utils.findRequiredViewAsType(source, R.id.noti_price_criteria_list, "field 'priceCriteriaList'", LinearLayout.class);
    target.newsCriteriaList = Utils.findRequiredViewAsType(source, R.id.noti_news_criteria_list, "field 'newsCriteriaList'", LinearLayout.class);
    target.backToMore = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'backToMore'", ImageView.class);
    target.buttomSpace = Utils.findRequiredViewAsType(source, R.id.noti_buttom_space, "field 'buttomSpace'", Space.class);
    // The save view is needed only for its click, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.noti_setting_save, "method 'clickSaveAlertCriteria'");
    viewSaveCriteria = view;
    view.setOnClickListener(new SaveCriteriaClickListener(target));
  }

  @Override
  public final void unbind() {
    NotiAlertCriteriaFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notiScrollView = null;
    target.settingTitle = null;
    target.addPriceCriteria = null;
    target.addNewsCriteria = null;
    target.priceCriteriaList = null;
    target.newsCriteriaList = null;
    target.backToMore = null;
    target.buttomSpace = null;

    viewAddPriceCriteria.setOnClickListener(null);
    viewAddPriceCriteria = null;
    viewAddNewsCriteria.setOnClickListener(null);
    viewAddNewsCriteria = null;
    viewSaveCriteria.setOnClickListener(null);
    viewSaveCriteria = null;
  }
}
