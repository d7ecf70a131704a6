/*
 * Connects NewsList to its layout: each annotated field is filled from the source view and each
 * click is routed to the matching NewsList method through a debouncing listener. Every view that
 * gets a listener is also kept in a field here, so unbind can remove those listeners and null the
 * target's fields. Utils.findRequiredView throws if an id is missing, so the layout must contain
 * every view listed.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NewsList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private NewsList target;

  /**
   * These views are held only so that unbind can detach their click listeners.
   */
  private View viewChangeLanguage;
  private View viewEnFlag;
  private View viewThFlag;
  private View viewTypePicker;
  private View viewTypeLabel;
  private View viewBack;

  @UiThread
  public NewsList_ViewBinding(final NewsList target, View source) {
    this.target = target;

    View view;
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_fm_title, "field 'titleLabel'", TextView.class);
    // The language button is both a bound field and the click source for
    // changeLanguageButtonDidClick, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.mo_news_change_lang, "field 'langLabel' and method 'changeLanguageButtonDidClick'");
    target.langLabel = Utils.castView(view, R.id.mo_news_change_lang, "field 'langLabel'", Button.class);
    viewChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanguageButtonDidClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.changeLanguageView = Utils.findRequiredViewAsType(source, R.id.change_language_view, "field 'changeLanguageView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.en_flag, "field 'enFlag' and method 'enFlagDidClick'");
    target.enFlag = Utils.castView(view, R.id.en_flag, "field 'enFlag'", ImageView.class);
    viewEnFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enFlagDidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.th_flag, "field 'thFlag' and method 'thFlagDidClick'");
    target.thFlag = Utils.castView(view, R.id.th_flag, "field 'thFlag'", ImageView.class);
    viewThFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thFlagDidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_news_type_picker, "field 'typePicker' and method 'newsTypePickerDidClick'");
    target.typePicker = Utils.castView(view, R.id.mo_news_type_picker, "field 'typePicker'", ImageView.class);
    viewTypePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newsTypePickerDidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_news_fm_type, "field 'typeLabel' and method 'newsTypeLabelDidClick'");
    target.typeLabel = Utils.castView(view, R.id.mo_news_fm_type, "field 'typeLabel'", TextView.class);
    viewTypeLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newsTypeLabelDidClick();
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.news_loading, "field 'loadingView'");
    // The back button has no field in NewsList; it is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsList target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLabel = null;
    target.langLabel = null;
    target.listView = null;
    target.changeLanguageView = null;
    target.enFlag = null;
    target.thFlag = null;
    target.typePicker = null;
    target.typeLabel = null;
    target.loadingView = null;

    // Removing the listeners drops the anonymous handlers, which capture target and would
    // otherwise keep it reachable from the views.
    viewChangeLanguage.setOnClickListener(null);
    viewChangeLanguage = null;
    viewEnFlag.setOnClickListener(null);
    viewEnFlag = null;
    viewThFlag.setOnClickListener(null);
    viewThFlag = null;
    viewTypePicker.setOnClickListener(null);
    viewTypePicker = null;
    viewTypeLabel.setOnClickListener(null);
    viewTypeLabel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
