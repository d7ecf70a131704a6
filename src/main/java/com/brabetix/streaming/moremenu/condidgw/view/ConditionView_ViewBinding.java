/*
 * Connects a ConditionView to its layout: it finds each required widget by id, stores it in the
 * target's fields, and attaches debounced click listeners that call the row's change and delete
 * methods. The clickable views are kept in fields so that unbind can detach their listeners after
 * clearing the target's references. A second unbind throws because target is already null.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConditionView_ViewBinding implements Unbinder {
  public ConditionView target;

  public View triggerSymbolView;

  public View triggerConditionView;

  public View triggerPriceTypeView;

  public View closeView;

  public ConditionView_ViewBinding(final ConditionView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so every widget bound here must exist in the
    // row layout.
    target.groupTriggerSymbol = Utils.findRequiredView(source, R.id.group_trigger_symbol, "field 'groupTriggerSymbol'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_trigger_symbol, "field 'textTriggerSymbol' and method 'changeTriggerSymbol'");
    target.textTriggerSymbol = Utils.castView(view, R.id.text_trigger_symbol, "field 'textTriggerSymbol'", EditText.class);
    triggerSymbolView = view;
    view.setOnClickListener(new ChangeSymbolClickListener(target));
    view = Utils.findRequiredView(source, R.id.text_trigger_condition, "field 'textTriggerCondition' and method 'changeTriggerCondition'");
    target.textTriggerCondition = Utils.castView(view, R.id.text_trigger_condition, "field 'textTriggerCondition'", TextView.class);
    triggerConditionView = view;
    view.setOnClickListener(new ChangeConditionClickListener(target));
    view = Utils.findRequiredView(source, R.id.text_trigger_price_type, "field 'textTriggerPriceType' and method 'changeTriggerPriceType'");
    target.textTriggerPriceType = Utils.castView(view, R.id.text_trigger_price_type, "field 'textTriggerPriceType'", TextView.class);
    triggerPriceTypeView = view;
    view.setOnClickListener(new ChangePriceTypeClickListener(target));
    // The price field gets no click listener; its key, focus and text listeners are added in the
    // ConditionView constructor.
    target.textTriggerPrice = Utils.findRequiredViewAsType(source, R.id.text_trigger_price, "field 'textTriggerPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imageDelete' and method 'deleteCondition'");
    target.imageDelete = Utils.castView(view, R.id.img_close, "field 'imageDelete'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DeleteConditionClickListener(target));
  }

  @Override
  public final void unbind() {
    ConditionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTriggerSymbol = null;
    target.textTitle = null;
    target.textTriggerSymbol = null;
    target.textTriggerCondition = null;
    target.textTriggerPriceType = null;
    target.textTriggerPrice = null;
    target.imageDelete = null;

    // Listeners are removed through the views kept here, because the target's own fields have just
    // been set to null.
    triggerSymbolView.setOnClickListener(null);
    triggerSymbolView = null;
    triggerConditionView.setOnClickListener(null);
    triggerConditionView = null;
    triggerPriceTypeView.setOnClickListener(null);
    triggerPriceTypeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
