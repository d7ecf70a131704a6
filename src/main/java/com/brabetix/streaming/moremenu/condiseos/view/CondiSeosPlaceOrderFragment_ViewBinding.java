/*
 * Binds one inflated order-entry layout to a CondiSeosPlaceOrderFragment and undoes that binding
 * later. The constructor looks up each required view in source, stores it in a fragment field, and
 * attaches a listener to five of them that forwards the event to a fragment method. The views that
 * received listeners are also kept in this object's own fields, because unbind needs them to
 * detach the listeners after the fragment's fields are cleared. The constructor must run once and
 * unbind at most once per instance.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

public class CondiSeosPlaceOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call throw.
   */
  public CondiSeosPlaceOrderFragment fragment;

  /**
   * The views that carry listeners are held here, apart from the fragment's fields, so unbind can
   * still reach them to detach listeners. The search button has no fragment field, so
   * symbolSearchButton is the only reference to it.
   */
  public View rootViewTouchTarget;

  public View textSideView;

  public View textConditionView;

  public View textValidTilView;

  public View submitButtonView;

  public View symbolSearchButton;

  /**
   * The root view gets a raw touch listener without a performClick call, which would raise the
   * accessibility lint warning that this annotation suppresses.
   */
  @SuppressLint("ClickableViewAccessibility")
  public CondiSeosPlaceOrderFragment_ViewBinding(CondiSeosPlaceOrderFragment fragment, View source) {
    this.fragment = fragment;

    // ButterKnife's findRequired* helpers throw when the id is absent from source, and the quoted
    // description is used in that exception's message. A layout missing any of these ids therefore
    // fails here rather than leaving a null field.
    fragment.rootContent = Utils.findRequiredViewAsType(source, R.id.root_content, "field 'rootContent'", ScrollView.class);
    // The root view uses a touch listener rather than a click listener. Whether each MotionEvent
    // is consumed is decided by the value clickRootView returns.
    View view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRootView'");
    fragment.rootView = view;
    rootViewTouchTarget = view;
    view.setOnTouchListener(new RootTouchListener(fragment));
    fragment.editSymbol = Utils.findRequiredViewAsType(source, R.id.act_search_input, "field 'editSymbol'", ClearableAutoCompleteTextView.class);
    fragment.textSummarySymbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'textSummarySymbol'", TextView.class);
    fragment.getTextSummarySymbolLongName = Utils.findRequiredViewAsType(source, R.id.symbol_long_name, "field 'getTextSummarySymbolLongName'", TextView.class);
    fragment.textSummaryPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'textSummaryPrice'", TextView.class);
    fragment.textChange = Utils.findRequiredViewAsType(source, R.id.chg, "field 'textChange'", TextView.class);
    fragment.textPercentChange = Utils.findRequiredViewAsType(source, R.id.p_chg, "field 'textPercentChange'", TextView.class);
    // The view is found first and cast second, so the uncast View can be kept for listener removal
    // while the fragment field gets the TextView type. If the view under this id is not a
    // TextView, castView throws.
    view = Utils.findRequiredView(source, R.id.text_side, "field 'textSide' and method 'changeSide'");
    fragment.textSide = Utils.castView(view, R.id.text_side, "field 'textSide'", TextView.class);
    textSideView = view;
    view.setOnClickListener(new SideClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.text_condition, "field 'textCondition' and method 'changeCondition'");
    fragment.textCondition = Utils.castView(view, R.id.text_condition, "field 'textCondition'", TextView.class);
    textConditionView = view;
    view.setOnClickListener(new ConditionClickListener(fragment));
    fragment.editVolume = Utils.findRequiredViewAsType(source, R.id.edit_volume, "field 'editVolume'", CustomEditText.class);
    fragment.groupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'groupPrice'", LinearLayout.class);
    fragment.quickVolDialog = Utils.findRequiredViewAsType(source, R.id.quick_vol_dialog, "field 'quickVolDialog'", QuickVolumeDialogTop.class);
    fragment.holderContent = Utils.findRequiredView(source, R.id.holder_content, "field 'holderContent'");
    fragment.imageConditionStopOrderPreview = Utils.findRequiredViewAsType(source, R.id.image_condition_stoporder_preview, "field 'imageConditionStopOrderPreview'", ImageView.class);
    fragment.imageConditionTrailingStopPreview = Utils.findRequiredViewAsType(source, R.id.image_condition_trailingstop_preview, "field 'imageConditionTrailingStopPreview'", ImageView.class);
    fragment.imageConditionBracketPreview = Utils.findRequiredViewAsType(source, R.id.image_condition_bracket_preview, "field 'imageConditionBracketPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_valid_til, "field 'textValidTil' and method 'clickValidTil'");
    fragment.textValidTil = Utils.castView(view, R.id.text_valid_til, "field 'textValidTil'", TextView.class);
    textValidTilView = view;
    view.setOnClickListener(new ValidTilClickListener(fragment));
    fragment.textPin = Utils.findRequiredViewAsType(source, R.id.text_pin, "field 'textPin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'submitButton' and method 'clickSubmit'");
    fragment.submitButton = Utils.castView(view, R.id.text_submit, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new SubmitClickListener(fragment));
    fragment.quickPriceDialog1 = Utils.findRequiredViewAsType(source, R.id.quick_price1, "field 'quickPriceDialog1'", QuickPriceDialogTop.class);
    fragment.quickPriceDialog2 = Utils.findRequiredViewAsType(source, R.id.quick_price2, "field 'quickPriceDialog2'", QuickPriceDialogTop.class);
    // This view is bound only for its click method. No fragment field receives it.
    view = Utils.findRequiredView(source, R.id.image_search_button, "method 'openSymbolSelector'");
    symbolSearchButton = view;
    view.setOnClickListener(new SymbolSearchClickListener(fragment));
  }

  @Override
  public final void unbind() {
    // The fragment is copied to a local and this.fragment is cleared before the fields are nulled.
    // Any later unbind call then fails at the null check.
    CondiSeosPlaceOrderFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rootContent = null;
    fragment.rootView = null;
    fragment.editSymbol = null;
    fragment.textSummarySymbol = null;
    fragment.getTextSummarySymbolLongName = null;
    fragment.textSummaryPrice = null;
    fragment.textChange = null;
    fragment.textPercentChange = null;
    fragment.textSide = null;
    fragment.textCondition = null;
    fragment.editVolume = null;
    fragment.groupPrice = null;
    fragment.quickVolDialog = null;
    fragment.holderContent = null;
    fragment.imageConditionStopOrderPreview = null;
    fragment.imageConditionTrailingStopPreview = null;
    fragment.imageConditionBracketPreview = null;
    fragment.textValidTil = null;
    fragment.textPin = null;
    fragment.submitButton = null;
    fragment.quickPriceDialog1 = null;
    fragment.quickPriceDialog2 = null;

    // Listeners are detached last. Each listener object holds the fragment, so removing it from
    // its view drops that view's reference to the fragment.
    rootViewTouchTarget.setOnTouchListener(null);
    rootViewTouchTarget = null;
    textSideView.setOnClickListener(null);
    textSideView = null;
    textConditionView.setOnClickListener(null);
    textConditionView = null;
    textValidTilView.setOnClickListener(null);
    textValidTilView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    symbolSearchButton.setOnClickListener(null);
    symbolSearchButton = null;
  }

  /**
   * This listener returns clickRootView's result unchanged. A true result consumes the touch, and
   * a false result lets the touch reach other handlers.
   */
  public static final class RootTouchListener implements View.OnTouchListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public RootTouchListener(CondiSeosPlaceOrderFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
      return fragment.clickRootView(view, event);
    }
  }

  /**
   * This listener and the four below follow one pattern. Each extends ButterKnife's debouncing
   * listener, so doClick runs only for clicks that are not rapid repeats, and each forwards to a
   * single fragment method without passing the view.
   */
  public static final class SideClickListener extends DebouncingOnClickListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public SideClickListener(CondiSeosPlaceOrderFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.changeSide();
    }
  }

  public static final class ConditionClickListener extends DebouncingOnClickListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public ConditionClickListener(CondiSeosPlaceOrderFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.changeCondition();
    }
  }

  public static final class ValidTilClickListener extends DebouncingOnClickListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public ValidTilClickListener(CondiSeosPlaceOrderFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.clickValidTil();
    }
  }

  public static final class SubmitClickListener extends DebouncingOnClickListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public SubmitClickListener(CondiSeosPlaceOrderFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.clickSubmit();
    }
  }

  public static final class SymbolSearchClickListener extends DebouncingOnClickListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public SymbolSearchClickListener(CondiSeosPlaceOrderFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.openSymbolSelector();
    }
  }
}
