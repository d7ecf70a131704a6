/*
 * Binds a collapsed order-status row's views to its HolderCollapse and wires its two listeners.
 * The constructor looks up each required view by id and assigns it to the holder, then hooks the
 * checkbox to checkChange and the row group to clickOrderStatus. unbind reverses this by clearing
 * the holder's fields and detaching both listeners. It may run only once: a second call finds
 * target null and throws.
 */
package com.brabetix.streaming.moremenu.condiseos.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding implements Unbinder {
   public CondiSeosOrderStatusAdapter.HolderCollapse target;
   /**
    * Kept only so unbind can detach the checked-change listener; the holder's own checkBox field
    * is cleared separately.
    */
   public View checkBoxView;
   public View orderStatusView;

   public CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding(
           CondiSeosOrderStatusAdapter.HolderCollapse target,
           View source) {
      this.target = target;

      View view;
      // Throws if the layout lacks the id, and the string names the field and method in that
      // error. The same view is both the checkBox field and the listener source.
      view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'checkChange'");
      target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
      checkBoxView = view;
      ((CompoundButton)view).setOnCheckedChangeListener(new CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding$CheckChangeListener(target));
      target.groupCheckBox = Utils.findRequiredView(source, R.id.group_checkbox, "field 'groupCheckBox'");
      target.textRowSymbol = Utils.findRequiredViewAsType(source, R.id.text_row_symbol, "field 'textRowSymbol'", TextView.class);
      target.textRowType = Utils.findRequiredViewAsType(source, R.id.text_row_type, "field 'textRowType'", TextView.class);
      target.textRowStatus = Utils.findRequiredViewAsType(source, R.id.text_row_status, "field 'textRowStatus'", TextView.class);
      // The row group is only a click target, so it gets no holder field; orderStatusView keeps it
      // so unbind can detach the listener.
      view = Utils.findRequiredView(source, R.id.group_order_status, "method 'clickOrderStatus'");
      orderStatusView = view;
      view.setOnClickListener(new CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding$ClickListener(target));
   }

   @Override
   public void unbind() {
      CondiSeosOrderStatusAdapter.HolderCollapse holder = this.target;
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      holder.checkBox = null;
      holder.groupCheckBox = null;
      holder.textRowSymbol = null;
      holder.textRowType = null;
      holder.textRowStatus = null;
      ((CompoundButton)this.checkBoxView).setOnCheckedChangeListener(null);
      this.checkBoxView = null;
      this.orderStatusView.setOnClickListener(null);
      this.orderStatusView = null;
   }
}
