/*
 * Binds every view the order-entry fragment uses and routes its touches and clicks to the
 * fragment's handlers. The constructor resolves each view from the source by id and assigns the
 * fragment's fields. For each interactive view it also keeps a private reference here and attaches
 * a listener that calls one fragment method. Unbind, allowed only once, nulls the fragment's
 * fields and then detaches each listener through the private references. The
 * scroll-to-failed-field task measures rootContent and holderContent, so both must stay bound
 * while that task can run.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

/**
 * Each private View field matches one listener attached in the constructor. The search button has
 * no fragment field, so its field here is its only reference.
 */
public class CondiSeosPlaceOrderFragment_ViewBinding implements Unbinder {
   private CondiSeosPlaceOrderFragment target;
   private View rootTouchView;
   private View searchButtonView;
   private View sideView;
   private View conditionView;
   private View priceView;
   private View priceTypeView;
   private View validTilView;
   private View submitView;

   /**
    * The lint check on touch listeners that never call performClick is suppressed for the root
    * view's handler.
    */
   @SuppressLint({"ClickableViewAccessibility"})
   @UiThread
   public CondiSeosPlaceOrderFragment_ViewBinding(final CondiSeosPlaceOrderFragment target, View source) {
      this.target = target;
      // rootContent is the ScrollView that the failed-field scroll moves with smoothScrollTo to
      // centre a field.
      target.rootContent = Utils.findRequiredViewAsType(source, R.id.root_content, "field 'rootContent'", ScrollView.class);
      View bound = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRootView'");
      target.rootView = bound;
      this.rootTouchView = bound;
      // The root view gets a raw touch listener rather than a debounced click listener, so every
      // touch event, including moves and lifts, reaches clickRootView.
      bound.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public final boolean onTouch(View touched, MotionEvent event) {
            // The result of clickRootView goes back to the framework: true consumes the event,
            // false lets the view handle it as usual.
            return target.clickRootView(touched, event);
         }
      });
      target.editSymbol = Utils.findRequiredViewAsType(source, R.id.act_search_input, "field 'editSymbol'", ClearableAutoCompleteTextView.class);
      target.textSummarySymbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'textSummarySymbol'", TextView.class);
      // The field name stays as it is in the fragment, and the description string repeats it so a
      // failed lookup names the right field.
      target.getTextSummarySymbolLongName = Utils.findRequiredViewAsType(source, R.id.symbol_long_name, "field 'getTextSummarySymbolLongName'", TextView.class);
      target.textSummaryPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'textSummaryPrice'", TextView.class);
      target.textChange = Utils.findRequiredViewAsType(source, R.id.chg, "field 'textChange'", TextView.class);
      target.textPercentChange = Utils.findRequiredViewAsType(source, R.id.p_chg, "field 'textPercentChange'", TextView.class);
      // The same local variable is reused for each clickable view, so each view is stored in its
      // own field before the variable moves on.
      bound = Utils.findRequiredView(source, R.id.text_side, "field 'textSide' and method 'changeSide'");
      target.textSide = Utils.castView(bound, R.id.text_side, "field 'textSide'", TextView.class);
      this.sideView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.changeSide();
         }
      });
      bound = Utils.findRequiredView(source, R.id.text_condition, "field 'textCondition' and method 'changeCondition'");
      target.textCondition = Utils.castView(bound, R.id.text_condition, "field 'textCondition'", TextView.class);
      this.conditionView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.changeCondition();
         }
      });
      bound = Utils.findRequiredView(source, R.id.text_price, "field 'textPrice' and method 'clickPrice'");
      target.textPrice = Utils.castView(bound, R.id.text_price, "field 'textPrice'", TextView.class);
      this.priceView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.clickPrice();
         }
      });
      target.editVolume = Utils.findRequiredViewAsType(source, R.id.edit_volume, "field 'editVolume'", CustomEditText.class);
      target.quickVolDialog = Utils.findRequiredViewAsType(source, R.id.quick_vol_dialog, "field 'quickVolDialog'", QuickVolumeDialogTop.class);
      // holderContent is a plain View whose Y position is subtracted from a failed field's Y when
      // the scroll target is computed.
      target.holderContent = Utils.findRequiredView(source, R.id.holder_content, "field 'holderContent'");
      target.mpMTL = Utils.findRequiredViewAsType(source, R.id.mp_mtl, "field 'mpMTL'", TextView.class);
      target.normalPrice = Utils.findRequiredView(source, R.id.group_normal_price, "field 'normalPrice'");
      bound = Utils.findRequiredView(source, R.id.text_price_type, "field 'textPriceType' and method 'changePriceType'");
      target.textPriceType = Utils.castView(bound, R.id.text_price_type, "field 'textPriceType'", TextView.class);
      this.priceTypeView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.changePriceType();
         }
      });
      target.imageConditionStopOrderPreview = Utils.findRequiredViewAsType(source, R.id.image_condition_stoporder_preview, "field 'imageConditionStopOrderPreview'", ImageView.class);
      target.imageConditionTrailingStopPreview = Utils.findRequiredViewAsType(source, R.id.image_condition_trailingstop_preview, "field 'imageConditionTrailingStopPreview'", ImageView.class);
      target.imageConditionBracketPreview = Utils.findRequiredViewAsType(source, R.id.image_condition_bracket_preview, "field 'imageConditionBracketPreview'", ImageView.class);
      bound = Utils.findRequiredView(source, R.id.text_valid_til, "field 'textValidTil' and method 'clickValidTil'");
      target.textValidTil = Utils.castView(bound, R.id.text_valid_til, "field 'textValidTil'", TextView.class);
      this.validTilView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.clickValidTil();
         }
      });
      target.textPin = Utils.findRequiredViewAsType(source, R.id.text_pin, "field 'textPin'", TextView.class);
      // Submit uses a debounced listener, so a quick double tap reaches clickSubmit only once
      // while the first tap is pending.
      bound = Utils.findRequiredView(source, R.id.text_submit, "field 'submitButton' and method 'clickSubmit'");
      target.submitButton = Utils.castView(bound, R.id.text_submit, "field 'submitButton'", TextView.class);
      this.submitView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.clickSubmit();
         }
      });
      // The search button is bound only for its click method; the fragment gets no field for it.
      bound = Utils.findRequiredView(source, R.id.image_search_button, "method 'openSymbolSelector'");
      this.searchButtonView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.openSymbolSelector();
         }
      });
   }

   /**
    * May be called once after the constructor; a second call throws IllegalStateException.
    */
   @Override
   @CallSuper
   public void unbind() {
      CondiSeosPlaceOrderFragment target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target field is cleared before the fragment's fields, so the null check above
         // catches any later call.
         this.target = null;
         target.rootContent = null;
         target.rootView = null;
         target.editSymbol = null;
         target.textSummarySymbol = null;
         target.getTextSummarySymbolLongName = null;
         target.textSummaryPrice = null;
         target.textChange = null;
         target.textPercentChange = null;
         target.textSide = null;
         target.textCondition = null;
         target.textPrice = null;
         target.editVolume = null;
         target.quickVolDialog = null;
         target.holderContent = null;
         target.mpMTL = null;
         target.normalPrice = null;
         target.textPriceType = null;
         target.imageConditionStopOrderPreview = null;
         target.imageConditionTrailingStopPreview = null;
         target.imageConditionBracketPreview = null;
         target.textValidTil = null;
         target.textPin = null;
         target.submitButton = null;
         // Listeners are removed through the references held here, because the fragment's matching
         // fields have already been nulled.
         this.rootTouchView.setOnTouchListener(null);
         this.rootTouchView = null;
         this.sideView.setOnClickListener(null);
         this.sideView = null;
         this.conditionView.setOnClickListener(null);
         this.conditionView = null;
         this.priceView.setOnClickListener(null);
         this.priceView = null;
         this.priceTypeView.setOnClickListener(null);
         this.priceTypeView = null;
         this.validTilView.setOnClickListener(null);
         this.validTilView = null;
         this.submitView.setOnClickListener(null);
         this.submitView = null;
         this.searchButtonView.setOnClickListener(null);
         this.searchButtonView = null;
      }
   }
}
