/*
 * Binds a PriceViewHolder to one inflated price row. It finds seven views in source and stores
 * them on the holder: the price label, the MP-MTL text, the normal price group, the price type
 * text, the price edit, the remark group and the remark text. It also gives the price type text a
 * debounced click handler. The fragment builds two such holders from two copies of the same row
 * layout, so each binding is tied to its own row. unbind works once and then throws.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.CustomEditText;

public class CondiSeosPlaceOrderFragment$PriceViewHolder_ViewBinding implements Unbinder {
   public CondiSeosPlaceOrderFragment.PriceViewHolder target;
   public View priceTypeView;

   public CondiSeosPlaceOrderFragment$PriceViewHolder_ViewBinding(CondiSeosPlaceOrderFragment.PriceViewHolder target, View source) {
      this.target = target;
      target.textPriceLabel = Utils.findRequiredViewAsType(source, R.id.txt_price_label, "field 'textPriceLabel'", TextView.class);
      target.textMpMtl = Utils.findRequiredView(source, R.id.txt_mp_mtl, "field 'textMpMtl'");
      target.normalPrice = Utils.findRequiredView(source, R.id.group_normal_price, "field 'normalPrice'");
      // The price type view is found once, cast for the field, remembered for unbind and given the
      // click handler, all as the same object.
      View view = Utils.findRequiredView(source, R.id.text_price_type, "field 'textPriceType' and method 'changePriceType'");
      target.textPriceType = Utils.castView(view, R.id.text_price_type, "field 'textPriceType'", TextView.class);
      this.priceTypeView = view;
      view.setOnClickListener(new CondiSeosPlaceOrderFragment$PriceViewHolder_ViewBinding$PriceTypeClickListener(target));
      target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", CustomEditText.class);
      target.priceRemark = Utils.findRequiredView(source, R.id.group_price_remark, "field 'priceRemark'");
      target.txtPriceRemark = Utils.findRequiredViewAsType(source, R.id.txt_price_remark, "field 'txtPriceRemark'", TextView.class);
   }

   @Override
   public final void unbind() {
      CondiSeosPlaceOrderFragment.PriceViewHolder target = this.target;
      // A null target means this row was already unbound.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.textPriceLabel = null;
         target.textMpMtl = null;
         target.normalPrice = null;
         target.textPriceType = null;
         target.editPrice = null;
         target.priceRemark = null;
         target.txtPriceRemark = null;
         // Detaching the listener before dropping the reference stops the row's text from calling
         // back into a cleared holder.
         this.priceTypeView.setOnClickListener(null);
         this.priceTypeView = null;
      }
   }
}
