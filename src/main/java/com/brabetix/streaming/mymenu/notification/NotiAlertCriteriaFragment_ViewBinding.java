/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the
 * add-price, add-news and save clicks to its handler methods. The constructor does all lookups and
 * listener setup; unbind later clears them so neither side keeps the other reachable.
 */
package com.brabetix.streaming.mymenu.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiAlertCriteriaFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private NotiAlertCriteriaFragment target;

  private View addPriceCriteriaView;

  private View addNewsCriteriaView;

  private View saveView;

  @UiThread
  public NotiAlertCriteriaFragment_ViewBinding(final NotiAlertCriteriaFragment target, View source) {
    this.target = target;

    View view;
    target.notiScrollView = Utils.findRequiredViewAsType(source, R.id.noti_scrollview, "field 'notiScrollView'", ScrollView.class);
    target.settingTitle = Utils.findRequiredViewAsType(source, R.id.noti_criteria_setting_title, "field 'settingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noti_add_price_criteria, "field 'addPriceCriteria' and method 'clickAddPriceCriteria'");
    target.addPriceCriteria = Utils.castView(view, R.id.noti_add_price_criteria, "field 'addPriceCriteria'", LinearLayout.class);
    // The same view is kept here so unbind can remove its listener.
    addPriceCriteriaView = view;
    // Debouncing drops a repeat click until the previous one has been handled, so a quick double
    // tap does not add two rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPriceCriteria();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_add_news_criteria, "field 'addNewsCriteria' and method 'clickAddNewsCriteria'");
    target.addNewsCriteria = Utils.castView(view, R.id.noti_add_news_criteria, "field 'addNewsCriteria'", LinearLayout.class);
    addNewsCriteriaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddNewsCriteria();
      }
    });
    target.priceCriteriaList = Utils.findRequiredViewAsType(source, R.id.noti_price_criteria_list, "field 'priceCriteriaList'", LinearLayout.class);
    target.newsCriteriaList = Utils.findRequiredViewAsType(source, R.id.noti_news_criteria_list, "field 'newsCriteriaList'", LinearLayout.class);
    target.backToMore = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'backToMore'", ImageView.class);
    target.buttomSpace = Utils.findRequiredViewAsType(source, R.id.noti_buttom_space, "field 'buttomSpace'", Space.class);
    // The save button gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.noti_setting_save, "method 'clickSaveAlertCriteria'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaveAlertCriteria();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiAlertCriteriaFragment target = this.target;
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

    addPriceCriteriaView.setOnClickListener(null);
    addPriceCriteriaView = null;
    addNewsCriteriaView.setOnClickListener(null);
    addNewsCriteriaView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
