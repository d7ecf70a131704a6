/*
 * Inflates one equity order row and fills it from a StreamingSeosOrderStatus on each bind call, so
 * one view can be reused for different orders. bind sets the summary texts and colours them by the
 * order's side. It shows the detail block and its cancel and change buttons only when the row is
 * expanded. It shows the selection checkbox only in select mode and only for cancellable orders.
 * The cancel and change buttons create their dialog for the bound order on touch-down.
 */
package com.brabetix.streaming.portfolio.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import dialogs.CancelOrderDialog;
import dialogs.ChangeOrderDialog;

import java.util.regex.Pattern;

import app.theme.ThemeManager;

import com.brabetix.r2d2.message.StreamingSeosOrderStatus;

import rd.ViewUtils;

/**
 * Every bound field must exist in the inflated layout, or ButterKnife.bind in the constructor
 * fails.
 */
public class OrderEQListItem extends FrameLayout {

   @BindView(R.id.cancelled_checkbox)
   ImageView cancelledCheckBox;

   @BindView(R.id.symbol)
   TextView symbolItem;

   @BindView(R.id.side)
   TextView sideItem;

   @BindView(R.id.price)
   TextView priceItem;

   @BindView(R.id.volume)
   TextView volumeItem;

   @BindView(R.id.status)
   TextView statusItem;

   @BindView(R.id.order_detail_date_data)
   TextView dateItem;

   @BindView(R.id.order_detail_time_data)
   TextView timeItem;

   @BindView(R.id.order_detail_balance_data)
   TextView balanceItem;

   @BindView(R.id.order_detail_order_data)
   TextView orderItem;

   @BindView(R.id.order_detail_matched_data)
   TextView matchedItem;

   @BindView(R.id.order_detail_cancelled_data)
   TextView cancelledItem;

   @BindView(R.id.order_more_detail)
   RelativeLayout moreDetail;

   @BindView(R.id.btn_cancel_order)
   TextView btnCancelOrder;

   @BindView(R.id.btn_change_order)
   TextView btnChangeOrder;

   public OrderEQListItem(Context context) {
      super(context);

      LayoutInflater inflater = (LayoutInflater) this.getContext()
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflating with this FrameLayout as the root makes the layout's views children of this
      // item, so ButterKnife.bind(this) can find them.
      inflater.inflate(R.layout.pf_order_eq_list_item, this);

      ButterKnife.bind(this);
   }

   public void bind(final StreamingSeosOrderStatus order, boolean expanded, boolean isSelectMode, boolean isSelected) {
      // Any exception is printed, the summary fields are cleared and the detail block, buttons and
      // checkbox are hidden, so no values from an earlier order remain.
      try {
         // A null account number adds nothing; otherwise it is appended with no separator, so
         // symbol ABC with account 123 shows ABC123.
         symbolItem.setText(order.symbol + (order.accountNo == null ? "" : order.accountNo));
         sideItem.setText(order.side);

         // A non-empty cancel reason takes the price column's place; otherwise the price is shown
         // with two decimals.
         if (order.cancelReason == null || "".equals(order.cancelReason)) {
            priceItem.setText(ViewUtils.formatNumber(2,order.price));
         } else {
            priceItem.setText(order.cancelReason);
         }

         volumeItem.setText(ViewUtils.formatNumber(0,order.volume));
         // A price type of the form X(Y) is shown as Y, a newline, then X; for example "LMT(Day)"
         // becomes "Day" above "LMT". A null becomes empty text. A one-character value, or one
         // without a ")" after its "(", is shown as it is.
         String stx = order.priceType == null ? "" : order.priceType;
         int len = stx.length();
         if (len > 1) {
            if (stx.contains("(") && stx.indexOf(")") > stx.indexOf("(")) {
               String[] stxs = stx.split(Pattern.quote("("));
               stx = stxs[1].replace(")","");
               stx += "\n"+stxs[0];
               statusItem.setText(stx);
            } else {
               statusItem.setText(stx);
            }
         } else {
            statusItem.setText(stx);
         }




         // Sides B, S, H and C each choose their own quote colour and change-button background.
         // Any other side keeps the default text colour and leaves the background unchanged. A
         // null side throws here and goes to the catch block.
         String textColorTheme = ThemeManager.QuoteColor.defaultText.toString();
         if (order.side.equals("B")) {
            textColorTheme = ThemeManager.QuoteColor.volumeBuy.toString();
            btnChangeOrder.setBackground(getResources().getDrawable(R.drawable.change_order_buy_side_button));
         } else if (order.side.equals("S")) {
            textColorTheme = ThemeManager.QuoteColor.volumeSell.toString();
            btnChangeOrder.setBackground(getResources().getDrawable(R.drawable.change_order_sell_side_button));
         } else if (order.side.equals("H")) {
            textColorTheme = ThemeManager.QuoteColor.volumeShort.toString();
            btnChangeOrder.setBackground(getResources().getDrawable(R.drawable.change_order_short_side_button));
         } else if (order.side.equals("C")) {
            textColorTheme = ThemeManager.QuoteColor.volumeCover.toString();
            btnChangeOrder.setBackground(getResources().getDrawable(R.drawable.change_order_cover_side_button));
         }


         // Apply the text color theme of the order's side
         ViewUtils.applyTextColor(symbolItem, textColorTheme);
         ViewUtils.applyTextColor(sideItem, textColorTheme);
         ViewUtils.applyTextColor(priceItem, textColorTheme);
         ViewUtils.applyTextColor(volumeItem, textColorTheme);

         ViewUtils.applyTextColor(statusItem, textColorTheme);


         // The detail texts are written only when expanded; a collapsed row hides the whole block,
         // so older values inside it are not shown.
         if (expanded) {
            moreDetail.setVisibility(View.VISIBLE);
            dateItem.setText(order.orderRef);
            timeItem.setText(order.exchange);
            balanceItem.setText(ViewUtils.formatNumber(0,order.cancelledVolume));
            matchedItem.setText(ViewUtils.formatNumber(0,order.remainingVolume));
            cancelledItem.setText(ViewUtils.formatNumber(0,order.tradedVolume));
            orderItem.setText(order.orderNo);

            // Cancel appears only for cancellable orders. Its listener creates a CancelOrderDialog
            // on ACTION_DOWN and consumes that event, returning false for other actions.
            if (order.isCancellable()) {
               btnCancelOrder.setVisibility(View.VISIBLE);
               // Setting the listener on each bind replaces the previous one, so a reused row acts
               // on the order from its latest expanded bind.
               btnCancelOrder.setOnTouchListener(new OnTouchListener() {
                  @Override
                  public boolean onTouch(View v, MotionEvent event) {
                     switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                           CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(getContext(), order);
                           return true;
                        }
                     }
                     return false;
                  }
               });

            } else {
               btnCancelOrder.setVisibility(View.GONE);
            }

            // Change appears only when isAmended is true, and it creates a ChangeOrderDialog on
            // touch-down in the same way.
            if (order.isAmended) {
               btnChangeOrder.setVisibility(View.VISIBLE);
               btnChangeOrder.setOnTouchListener(new OnTouchListener() {
                  @Override
                  public boolean onTouch(View v, MotionEvent event) {
                     switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                           ChangeOrderDialog changeOrderDialog = new ChangeOrderDialog(getContext(), order);
                           return true;
                        }
                     }
                     return false;
                  }
               });

            } else {
               btnChangeOrder.setVisibility(View.GONE);
            }


         } else {
            moreDetail.setVisibility(View.GONE);
         }


         // The checkbox needs both select mode and a cancellable order; isSelected only chooses
         // its image.
         if (isSelectMode && order.isCancellable()) {
            cancelledCheckBox.setVisibility(View.VISIBLE);
            if (isSelected) {
               cancelledCheckBox.setImageResource(R.drawable.checkbox_checked);
            } else {
               cancelledCheckBox.setImageResource(R.drawable.checkbox_unchecked);
            }
         } else {
            cancelledCheckBox.setVisibility(View.GONE);
         }


      } catch (Exception e) {
         e.printStackTrace();
         symbolItem.setText("");
         sideItem.setText("");
         priceItem.setText("");
         volumeItem.setText("");
         statusItem.setText("");
         moreDetail.setVisibility(View.GONE);
         btnCancelOrder.setVisibility(View.GONE);
         btnChangeOrder.setVisibility(View.GONE);
         cancelledCheckBox.setVisibility(View.GONE);
      }
   }
}
