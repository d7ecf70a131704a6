/*
 * Connects a DCAPlaceOrderFragment to the views inside its inflated layout and detaches them
 * again. The constructor looks up each view by resource id in source, stores it in the fragment's
 * fields, and attaches debounced listeners that call back into the fragment. unbind reverses this:
 * it nulls the fragment fields, clears the listeners, and drops its own references. Constructing
 * must happen after the layout exists. Unbinding must happen at most once, and the fragment must
 * not touch the bound fields afterwards.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.CustomEditText;

/**
 * Holds the fragment plus every view that got a listener, so unbind can detach those listeners
 * even though some of them have no fragment field.
 */
public class DCAPlaceOrderFragment_ViewBinding implements Unbinder {
  public DCAPlaceOrderFragment target;

  public View viewScrollDcaContent;

  public View viewGroupBubble;

  public View viewButtonSubmitDca;

  public View viewButtonClearDca;

  public View viewButtonAddOrEditSymbol;

  /**
   * Each lookup throws IllegalStateException when the id is missing from source, or when the view
   * has the wrong type. The quoted description names the field or method in that error message.
   */
  public DCAPlaceOrderFragment_ViewBinding(DCAPlaceOrderFragment target, View source) {
    this.target = target;

    View view;
    // The view is kept both in the fragment and in viewScrollDcaContent, so unbind can still clear
    // its listener after nulling the fragment field.
    view = Utils.findRequiredView(source, R.id.scroll_dca_content, "field 'scrollDCAContent' and method 'clickToHideKeyboard'");
    target.scrollDCAContent = view;
    viewScrollDcaContent = view;
    view.setOnClickListener(new ScrollContentClickListener(target));
    target.scrollView = Utils.findRequiredView(source, R.id.scroll_view_dca_have_permission, "field 'scrollView'");
    target.pinDca = Utils.findRequiredViewAsType(source, R.id.pin_dca, "field 'pinDca'", CustomEditText.class);
    target.txtDCADate = Utils.findRequiredViewAsType(source, R.id.txt_dca_date, "field 'txtDCADate'", TextView.class);
    target.txtSelectSymbolandAmount = Utils.findRequiredViewAsType(source, R.id.txt_select_symbol_and_amount, "field 'txtSelectSymbolandAmount'", TextView.class);
    target.linearLayoutContainerSymbol = Utils.findRequiredViewAsType(source, R.id.linear_layout_container_symbol, "field 'linearLayoutContainerSymbol'", LinearLayout.class);
    target.textViewDcaAmountThb = Utils.findRequiredViewAsType(source, R.id.text_view_dca_amount_thb, "field 'textViewDcaAmountThb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_bubble, "field 'groupBubble' and method 'hideToolTip'");
    target.groupBubble = view;
    viewGroupBubble = view;
    view.setOnClickListener(new GroupBubbleClickListener(target));
    target.txtBubbleTitle = Utils.findRequiredViewAsType(source, R.id.txt_bubble_title, "field 'txtBubbleTitle'", TextView.class);
    target.txtBubbleMsg = Utils.findRequiredViewAsType(source, R.id.txt_bubble_msg, "field 'txtBubbleMsg'", TextView.class);
    target.arrowBubbleBottom = Utils.findRequiredView(source, R.id.arrow_bubble_bottom, "field 'arrowBubbleBottom'");
    target.arrowBubbleTop = Utils.findRequiredView(source, R.id.arrow_bubble_top, "field 'arrowBubbleTop'");
    // Looked up as a plain View first so the same instance can take the listener, then cast to
    // Button for the fragment's typed field.
    view = Utils.findRequiredView(source, R.id.button_submit_dca, "field 'buttonSubmitDca' and method 'submitDca'");
    target.buttonSubmitDca = Utils.castView(view, R.id.button_submit_dca, "field 'buttonSubmitDca'", Button.class);
    viewButtonSubmitDca = view;
    view.setOnClickListener(new SubmitDcaClickListener(target));
    target.editEmpty = Utils.findRequiredViewAsType(source, R.id.edit_empty, "field 'editEmpty'", EditText.class);
    // Bound only to a click method, so no fragment field is set; viewButtonClearDca is the only
    // reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.button_clear_dca, "method 'clickClear'");
    viewButtonClearDca = view;
    view.setOnClickListener(new ClearClickListener(target));
    // Same pattern as the clear button: a method binding with no field, so the only kept reference
    // is viewButtonAddOrEditSymbol.
    view = Utils.findRequiredView(source, R.id.button_add_or_edit_symbol, "method 'clickAddOrEditSymbol'");
    viewButtonAddOrEditSymbol = view;
    view.setOnClickListener(new AddOrEditSymbolClickListener(target));
  }

  @Override
  public final void unbind() {
    DCAPlaceOrderFragment target = this.target;
    // Nulling target below makes a second unbind call fail here rather than silently repeat the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollDCAContent = null;
    target.scrollView = null;
    target.pinDca = null;
    target.txtDCADate = null;
    target.txtSelectSymbolandAmount = null;
    target.linearLayoutContainerSymbol = null;
    target.textViewDcaAmountThb = null;
    target.groupBubble = null;
    target.txtBubbleTitle = null;
    target.txtBubbleMsg = null;
    target.arrowBubbleBottom = null;
    target.arrowBubbleTop = null;
    target.buttonSubmitDca = null;
    target.editEmpty = null;

    // Detaches listeners so the views no longer hold listener objects that point back at the
    // fragment, then forgets the views.
    viewScrollDcaContent.setOnClickListener(null);
    viewScrollDcaContent = null;
    viewGroupBubble.setOnClickListener(null);
    viewGroupBubble = null;
    viewButtonSubmitDca.setOnClickListener(null);
    viewButtonSubmitDca = null;
    viewButtonClearDca.setOnClickListener(null);
    viewButtonClearDca = null;
    viewButtonAddOrEditSymbol.setOnClickListener(null);
    viewButtonAddOrEditSymbol = null;
  }
}
