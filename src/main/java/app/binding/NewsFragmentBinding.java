/*
 * Binds a news screen with a RelativeLayout root. bind looks up twelve child IDs one after
 * another, stopping at the first that is absent and throwing a NullPointerException that names it.
 * When all twelve are present, ten of them are passed to the constructor together with the root
 * and exposed as final fields. The constructor itself does no checking, so a binding built without
 * bind may hold nulls.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.text.StreamingButton;

import androidx.viewbinding.ViewBinding;

public final class NewsFragmentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView buttonBack;

  /**
   * This holds the container found under change_language_view, which bind requires to be present.
   */
  public final LinearLayout changeLanguageView;

  /**
   * enFlag and thFlag are separate fields, and bind requires both; with en_flag absent, bind fails
   * before it ever looks at th_flag.
   */
  public final ImageView enFlag;

  public final RefreshListView listView;

  public final StreamingButton moNewsChangeLang;

  public final StreamingTextView moNewsFmTitle;

  public final StreamingTextView moNewsFmType;

  public final ImageView moNewsTypePicker;

  /**
   * This is the RelativeLayout found under news_loading; it is not the root.
   */
  public final RelativeLayout newsLoading;

  public final ImageView thFlag;

  /**
   * Arguments are stored exactly as passed, and their order matches the order of the lookups in
   * bind.
   */
  public NewsFragmentBinding(RelativeLayout rootView, ImageView buttonBack,
      LinearLayout changeLanguageView, ImageView enFlag, RefreshListView listView,
      StreamingButton moNewsChangeLang, StreamingTextView moNewsFmTitle,
      StreamingTextView moNewsFmType, ImageView moNewsTypePicker, RelativeLayout newsLoading,
      ImageView thFlag) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.changeLanguageView = changeLanguageView;
    this.enFlag = enFlag;
    this.listView = listView;
    this.moNewsChangeLang = moNewsChangeLang;
    this.moNewsFmTitle = moNewsFmTitle;
    this.moNewsFmType = moNewsFmType;
    this.moNewsTypePicker = moNewsTypePicker;
    this.newsLoading = newsLoading;
    this.thFlag = thFlag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The check order is fixed, so when several views are missing, the reported ID is the earliest
   * of them in this sequence.
   */
  public static NewsFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.change_language_view;
      LinearLayout changeLanguageView = ViewBindings.findChildViewById(rootView, R.id.change_language_view);
      if (changeLanguageView == null) {
        break missingId;
      }

      id = R.id.en_flag;
      ImageView enFlag = ViewBindings.findChildViewById(rootView, R.id.en_flag);
      if (enFlag == null) {
        break missingId;
      }

      // linearLayout and linearLayout4 must both be present for the bind to succeed, but neither
      // is handed to the constructor.
      id = R.id.linearLayout;
      StreamingTopMenuLinearLayout linearLayout =
          (StreamingTopMenuLinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.listView;
      RefreshListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mo_news_change_lang;
      StreamingButton moNewsChangeLang = ViewBindings.findChildViewById(rootView, R.id.mo_news_change_lang);
      if (moNewsChangeLang == null) {
        break missingId;
      }

      id = R.id.mo_news_fm_title;
      StreamingTextView moNewsFmTitle = ViewBindings.findChildViewById(rootView, R.id.mo_news_fm_title);
      if (moNewsFmTitle == null) {
        break missingId;
      }

      id = R.id.mo_news_fm_type;
      StreamingTextView moNewsFmType = ViewBindings.findChildViewById(rootView, R.id.mo_news_fm_type);
      if (moNewsFmType == null) {
        break missingId;
      }

      id = R.id.mo_news_type_picker;
      ImageView moNewsTypePicker = ViewBindings.findChildViewById(rootView, R.id.mo_news_type_picker);
      if (moNewsTypePicker == null) {
        break missingId;
      }

      id = R.id.news_loading;
      RelativeLayout newsLoading = ViewBindings.findChildViewById(rootView, R.id.news_loading);
      if (newsLoading == null) {
        break missingId;
      }

      id = R.id.th_flag;
      ImageView thFlag = ViewBindings.findChildViewById(rootView, R.id.th_flag);
      if (thFlag == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed, so a root of
      // another type still triggers all twelve lookups before the ClassCastException.
      return new NewsFragmentBinding((RelativeLayout) rootView, buttonBack, changeLanguageView,
          enFlag, listView, moNewsChangeLang, moNewsFmTitle, moNewsFmType, moNewsTypePicker,
          newsLoading, thFlag);
    }
    // The message is built from getResourceName, so an unknown id here would raise a
    // Resources.NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
