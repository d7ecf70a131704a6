/*
 * Binds the views of a ScreenerDetailFragment's layout into that fragment's fields and routes
 * clicks on six views to its handler methods. The constructor looks each view up by id under the
 * given source view. Each clickable view is also kept in a field of this binding, so that unbind
 * can later detach its listener. unbind undoes everything the constructor set, and it can succeed
 * only once per binding.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.view.StockScreenDetailTag;
import com.brabetix.streaming.moremenu.view.StockScreenerTableFixHeader;

public class ScreenerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here means the bindings have
   * already been cleared.
   */
  public ScreenerDetailFragment target;

  /**
   * These six fields are the clicked views, held only so that unbind can remove their listeners
   * after the target's own fields are nulled.
   */
  public View headerView;

  public View lastUpdateIconView;

  public View editView;

  public View addView;

  public View followView;

  public View backView;

  /**
   * Every id must exist under source with the expected type; otherwise ButterKnife's Utils throws
   * IllegalStateException and the fragment is left partly bound.
   */
  public ScreenerDetailFragment_ViewBinding(final ScreenerDetailFragment target, View source) {
    this.target = target;

    View view;
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.screener_detail_outer_layout, "field 'outerLayout'", LinearLayout.class);
    target.inScrollLayout = Utils.findRequiredViewAsType(source, R.id.screener_detail_in_scroll_layout, "field 'inScrollLayout'", RelativeLayout.class);
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.sticky_scrollview, "field 'stickyScrollView'", NestedScrollView.class);
    // The view is fetched as a plain View first, so the same reference can take the click
    // listener, and is then cast separately so a type error names the field.
    view = Utils.findRequiredView(source, R.id.screener_detail_header, "field 'screenerDetailHeader' and method 'toggleDetail'");
    target.screenerDetailHeader = Utils.castView(view, R.id.screener_detail_header, "field 'screenerDetailHeader'", LinearLayout.class);
    headerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a rapid double tap calls toggleDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleDetail();
      }
    });
    target.screenerDetailExpandButton = Utils.findRequiredViewAsType(source, R.id.screener_detail_expand_btn, "field 'screenerDetailExpandButton'", ImageView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.screener_detail_description_layout, "field 'descriptionLayout'", LinearLayout.class);
    target.screenerName = Utils.findRequiredViewAsType(source, R.id.screener_name, "field 'screenerName'", TextView.class);
    target.screenerDescription = Utils.findRequiredViewAsType(source, R.id.screener_detail_description, "field 'screenerDescription'", TextView.class);
    target.numberStockFound = Utils.findRequiredViewAsType(source, R.id.screener_number_stock_found, "field 'numberStockFound'", TextView.class);
    target.lastUpdate = Utils.findRequiredViewAsType(source, R.id.screener_last_update, "field 'lastUpdate'", TextView.class);
    target.criteriaListLayout = Utils.findRequiredViewAsType(source, R.id.screener_criteria_list_layout, "field 'criteriaListLayout'", LinearLayout.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.screener_tags, "field 'tagsView'", StockScreenDetailTag.class);
    target.screenerDetailTable = Utils.findRequiredViewAsType(source, R.id.screener_detail_table, "field 'screenerDetailTable'", StockScreenerTableFixHeader.class);
    target.criteriaBubble = Utils.findRequiredViewAsType(source, R.id.criteria_bubble, "field 'criteriaBubble'", LinearLayout.class);
    target.criteriaHelperTxt = Utils.findRequiredViewAsType(source, R.id.criteria_bubble_txt, "field 'criteriaHelperTxt'", TextView.class);
    // Same pattern as the header: the field gets the cast view, and a tap calls toggleLastUpdate.
    view = Utils.findRequiredView(source, R.id.last_update_icon, "field 'lastUpdateIcon' and method 'toggleLastUpdate'");
    target.lastUpdateIcon = Utils.castView(view, R.id.last_update_icon, "field 'lastUpdateIcon'", ImageView.class);
    lastUpdateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleLastUpdate();
      }
    });
    target.sortByText = Utils.findRequiredViewAsType(source, R.id.sort_by_text, "field 'sortByText'", TextView.class);
    target.stockNotFound = Utils.findRequiredViewAsType(source, R.id.stock_not_found, "field 'stockNotFound'", TextView.class);
    target.clickListenerLayout = Utils.findRequiredViewAsType(source, R.id.click_listener_layout, "field 'clickListenerLayout'", LinearLayout.class);
    target.waitBar = Utils.findRequiredViewAsType(source, R.id.waitBar, "field 'waitBar'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.mo_news_detail_fm_title, "field 'textTitle'", TextView.class);
    // Tapping text_edit calls clickEditScreener, and tapping text_add calls clickAddScreener.
    view = Utils.findRequiredView(source, R.id.text_edit, "field 'textEdit' and method 'clickEditScreener'");
    target.textEdit = Utils.castView(view, R.id.text_edit, "field 'textEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEditScreener();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_add, "field 'textAdd' and method 'clickAddScreener'");
    target.textAdd = Utils.castView(view, R.id.text_add, "field 'textAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddScreener();
      }
    });
    // The follow button is bound both as a Button field and as a click target for clickFollow.
    view = Utils.findRequiredView(source, R.id.bt_follow, "field 'btFollow' and method 'clickFollow'");
    target.btFollow = Utils.castView(view, R.id.bt_follow, "field 'btFollow'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
    // button_back has no field on the target, so backView is the only reference to it, and it is
    // used just to attach and later remove the goBackToStockScreenerPage listener.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBackToStockScreenerPage'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackToStockScreenerPage();
      }
    });
  }

  @Override
  public final void unbind() {
    // The field is read into a local and cleared before any other work, so a second unbind call
    // finds null and throws instead of clearing twice.
    ScreenerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are dropped; the views themselves stay in whatever hierarchy
    // holds them.
    target.outerLayout = null;
    target.inScrollLayout = null;
    target.stickyScrollView = null;
    target.screenerDetailHeader = null;
    target.screenerDetailExpandButton = null;
    target.descriptionLayout = null;
    target.screenerName = null;
    target.screenerDescription = null;
    target.numberStockFound = null;
    target.lastUpdate = null;
    target.criteriaListLayout = null;
    target.tagsView = null;
    target.screenerDetailTable = null;
    target.criteriaBubble = null;
    target.criteriaHelperTxt = null;
    target.lastUpdateIcon = null;
    target.sortByText = null;
    target.stockNotFound = null;
    target.clickListenerLayout = null;
    target.waitBar = null;
    target.textTitle = null;
    target.textEdit = null;
    target.textAdd = null;
    target.btFollow = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable after unbind.
    headerView.setOnClickListener(null);
    headerView = null;
    lastUpdateIconView.setOnClickListener(null);
    lastUpdateIconView = null;
    editView.setOnClickListener(null);
    editView = null;
    addView.setOnClickListener(null);
    addView = null;
    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
