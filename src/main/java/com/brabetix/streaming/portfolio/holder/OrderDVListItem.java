/*
 * A list row view for one derivative order: the constructor inflates the row layout into itself
 * and binds its child views, and bindOrder fills them from a StreamingDvOrderInfo, turning short
 * codes into display words, colouring by side and optionally showing a detail block with cancel
 * and change buttons plus a selection checkbox. Touching either button opens a cancel or change
 * dialog for the order from the bindOrder call that set that listener. Tapping the stop detail
 * label runs reqStopDetail, which either shows a stop condition built locally or shows a
 * processing dialog and sends a request whose reply goes to a ResponseCallback holding this view
 * and that dialog.
 */
package com.brabetix.streaming.portfolio.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import dialogs.CancelOrderDialog;
import dialogs.ChangeOrderDialog;

import app.account4.DerivativesAccountInfo;
import app.message.ResultHandler;
import callback.ResponseCallback;
import app.listeners2.NoOpDialogListener;
import com.brabetix.streaming.util.ClientInfoParams;
import rd.ViewUtils;
import format.NumberFormatter;
import app.message.RealtimeDispatcher;
import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import app.session2.Session;
import app.theme.ThemeManager;

import java.util.HashMap;
import java.util.regex.Pattern;

import com.brabetix.streaming.util.ApiRequest;

public class OrderDVListItem extends FrameLayout {
  // UI
  @BindView(R.id.status)
  TextView statusItem;
  @BindView(R.id.symbol)
  TextView symbolItem;
  @BindView(R.id.side)
  TextView sideItem;
  @BindView(R.id.volume)
  TextView volumeItem;
  @BindView(R.id.price)
  TextView priceItem;
  @BindView(R.id.stop_detail)
  TextView stopDetail;
  @BindView(R.id.position)
  TextView posItem;
  @BindView(R.id.order_more_detail)
  LinearLayout moreDetail;
  @BindView(R.id.order_detail_order_data)
  TextView orderNoItem;
  @BindView(R.id.order_detail_tfex_data)
  TextView tfexItem;
  @BindView(R.id.order_detail_validity_data)
  TextView validityItem;
  @BindView(R.id.order_detail_validity_until_data)
  TextView validityUntilItem;
  @BindView(R.id.order_detail_matched_data)
  TextView matchedItem;
  @BindView(R.id.order_detail_cancelled_data)
  TextView cancelledItem;
  @BindView(R.id.order_detail_balance_data)
  TextView balanceItem;
  @BindView(R.id.order_detail_time_data)
  TextView timeItem;
  @BindView(R.id.order_detail_date_data)
  TextView dateItem;
  @BindView(R.id.btn_cancel_order)
  TextView btnCancelOrder;
  @BindView(R.id.btn_change_order)
  TextView btnChangeOrder;
  @BindView(R.id.cancelled_checkbox)
  ImageView cancelledCheckBox;


  // Data
  public StreamingDvOrderInfo order;
  /**
   * Its helper is cast to RealtimeDispatcher in reqStopDetail to send the stop-detail request.
   */
  public final ResultHandler appContext = ResultHandler.instance;


  public OrderDVListItem(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.pf_order_dv_list_item, this);

    ButterKnife.bind(this);
  }

  /**
   * Set once to 0 and passed in the slot where bindOrder passes the price digit count, so volumes
   * and counts are formatted with 0.
   */
  public static final int defaultValue;

  static {
    defaultValue = 0;
  }


  /**
   * Any exception while binding is printed, the summary fields are cleared and the detail block,
   * buttons and checkbox are hidden, so no values from an earlier order remain.
   */
  public final void bindOrder(StreamingDvOrderInfo order, boolean detail, boolean editable, boolean isChecked) {
    // Final copy of the parameter so the anonymous touch listeners below can capture it.
    final StreamingDvOrderInfo orderSource = order;
    try {
      this.order = order;
      // An exception from these session lookups lands in the catch below and blanks the row.
      Session appSession = Session.getInstance();
      appSession.getSymbolInfo(appSession.getDefaultInstrument().accountNo);
      // Symbol
      symbolItem.setText(order.seriesId);

      // Open, Close
      String pos = order.orderRef;
      // orderRef words shrink to one letter, e.g. Open to O; any other value, including an empty
      // one, is shown unchanged.
      if ("Open".equals(pos)) {
        pos = "O";
      } else if ("Close".equals(pos)) {
        pos = "C";
      } else if ("Auto".equals(pos)) {
        pos = "A";
      }
      posItem.setText(pos);

      // Side
      String side = order.orderType;

      // L and S become Long and Short; other codes pass through as they are.
      if ("L".equals(side)) {
        side = "Long";
      } else if ("S".equals(side)) {
        side = "Short";
      }

      sideItem.setText(side);

      // Only Long gets the buy-side change button background; every other side gets the sell-side
      // one.
      if ("Long".equals(side.trim())) {
        btnChangeOrder.setBackground(getResources().getDrawable(R.drawable.change_order_buy_side_button));
      } else {
        btnChangeOrder.setBackground(getResources().getDrawable(R.drawable.change_order_sell_side_button));
      }

      // Price
      if ("Limit".equals(order.priceType)) {
        // The errorCode field supplies the decimal digits for a limit price; a negative value
        // falls back to 2, e.g. -1 formats with 2 digits and 1 with 1.
        int digits = order.errorCode;
        if (digits < 0) {
          digits = 2;
        }
        priceItem.setText(ViewUtils.formatNumber(digits, order.price));
      } else {
        priceItem.setText(order.priceType);
      }

      // Volume
      volumeItem.setText(ViewUtils.formatNumber(defaultValue, order.volume));

      // Status
      String status = order.channel;
      // A value such as "Open(M)" splits at the "(" into "Open" and "M" and shows as "M" above
      // "Open", with "(ST)" after "M" when settleCode is Y; a "(" with nothing after it leaves one
      // part, so parts[1] throws and the catch blanks the row.
      if (status.length() > 1 && status.contains("(")) {
        String[] parts = status.split(Pattern.quote("("));
        String orderStatus = parts[1].replace(")", "");
        status = parts[0];

        if ("Y".equals(order.settleCode)) {
          statusItem.setText(orderStatus + "(ST)" + "\n" + status);
        } else {
          statusItem.setText(orderStatus + "\n" + status);
        }
      } else {
        statusItem.setText(status);
      }

      // Set color
      String color = (side.equals("Long") ? ThemeManager.QuoteColor.volumeBuy
          : side.equals("Short") ? ThemeManager.QuoteColor.volumeSell : ThemeManager.QuoteColor.defaultText).toString();

      // Long uses the buy colour, Short the sell colour and any other side the default text
      // colour, on all six summary fields.
      ViewUtils.applyTextColor(symbolItem, color);
      ViewUtils.applyTextColor(sideItem, color);
      ViewUtils.applyTextColor(priceItem, color);
      ViewUtils.applyTextColor(volumeItem, color);
      ViewUtils.applyTextColor(statusItem, color);
      ViewUtils.applyTextColor(posItem, color);

      // Detail

      if (detail) {
        // Detail fields are filled only when the row is expanded; when collapsed the block is
        // hidden and its fields keep their earlier text.
        moreDetail.setVisibility(View.VISIBLE);
        dateItem.setText(formatDate(order.securityType));
        balanceItem.setText(ViewUtils.formatNumber(defaultValue, order.remainingVolume));
        timeItem.setText(order.side);
        matchedItem.setText(ViewUtils.formatNumber(defaultValue, order.matchedVolume));
        orderNoItem.setText(order.orderId);
        cancelledItem.setText(ViewUtils.formatNumber(defaultValue, order.orderSeq));
        validityItem.setText(order.expiry);
        validityUntilItem.setText(order.entryTime);
        tfexItem.setText(order.marketCode);

        if ("Y".equals(order.settleCode)) {
          stopDetail.setVisibility(View.VISIBLE);
        } else {
          // INVISIBLE rather than GONE, so the stop label still takes its space in the detail
          // block.
          stopDetail.setVisibility(View.INVISIBLE);
        }

        if (order.isAmended) {
          btnCancelOrder.setVisibility(View.VISIBLE);
          // Opens the cancel dialog on finger down and consumes that event; other touch actions
          // return false.
          btnCancelOrder.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                new CancelOrderDialog(OrderDVListItem.this.getContext(), orderSource);

                return true;
              }

              return false;
            }
          });
        } else {
          btnCancelOrder.setVisibility(View.GONE);
        }

        if (order.isClosed) {
          btnChangeOrder.setVisibility(View.VISIBLE);
          // Same pattern as the cancel button, opening the change dialog for the captured order.
          btnChangeOrder.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                new ChangeOrderDialog(OrderDVListItem.this.getContext(), orderSource);

                return true;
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

      // The checkbox shows only in editable mode for isAmended rows, the same rows OrderDVList
      // counts as cancellable.
      if (editable && order.isAmended) {
        cancelledCheckBox.setVisibility(View.VISIBLE);

        if (isChecked) {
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
      posItem.setText("");
      moreDetail.setVisibility(View.GONE);
      btnCancelOrder.setVisibility(View.GONE);
      btnChangeOrder.setVisibility(View.GONE);
      cancelledCheckBox.setVisibility(View.GONE);
    }
  }


  /**
   * Turns a two-part string such as "05/3" into "05 Mar"; input without exactly one "/" comes back
   * unchanged, as does a month part that is not a number from 1 to 12, since that failure is
   * caught; a null str throws before the try.
   */
  public static String formatDate(String str) {
    String[] money = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul"
        , "Aug", "Sep", "Oct", "Nov", "Dec"};

    String result = str;

    String[] parts = str.split(Pattern.quote("/"));

    try {
      if (parts.length == 2) {
        int y = Integer.parseInt(parts[1]);
        result = parts[0] + " " + money[y - 1];
      }
    } catch (Exception e) {

    }

    return result;
  }

  /**
   * Maps a stop-condition code to the phrase shown before the stop price; an unknown or null code
   * gives an empty string.
   */
  public static String getConditionText(String cond) {
    if ("ASK_OR_HIGHER".equals(cond)) {
      return "Ask is higher than or equal to";
    } else if ("ASK_OR_LOWER".equals(cond)) {
      return "Ask is lower than or equal to";
    } else if ("BID_OR_HIGHER".equals(cond)) {
      return "Bid is higher than or equal to";
    } else if ("BID_OR_LOWER".equals(cond)) {
      return "Bid is lower than or equal to";
    } else if ("LAST_PAID_OR_HIGHER".equals(cond)) {
      return "Last is higher than or equal to";
    } else if ("LAST_PAID_OR_LOWER".equals(cond)) {
      return "Last is lower than or equal to";
    } else if ("SESSION".equals(cond)) {
      return "Session Change to";
    }
    return "";
  }

  @OnClick(R.id.stop_detail)
  public void reqStopDetail() {
    // No order exists before the first bindOrder, so a tap then does nothing.
    if (order == null) {
      return;
    }

    DerivativesAccountInfo acc = Session.getInstance().getSymbolInfo(order.portfolioNo);

    // Accounts passing isDerivAccount get a dialog built from the order's own fields; all others
    // ask the server.
    if (NumberFormatter.isDerivAccount(acc)) {
      String body = "";

      // When stopPriceNum is set, stopPrice is formatted with errorCode as the digit count,
      // otherwise stopPriceText is used as is; with no condition or neither price, no dialog
      // opens.
      if (order.stopCondition != null && order.stopPriceNum != null) {
        String price = getConditionText(order.stopCondition) + " " + ViewUtils.formatNumber(order.errorCode, order.stopPrice);
        body = String.format("%s %s", order.seriesId, price);
      } else if (order.stopCondition != null && order.stopPriceText != null) {
        String price = getConditionText(order.stopCondition) + " " + order.stopPriceText;
        body = String.format("%s %s", order.seriesId, price);

      } else {
        return;
      }

      AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
      ab.setTitle("Stop Order Details");
      ab.setMessage(body);
      ab.setPositiveButton("OK", new NoOpDialogListener(6));

      AlertDialog dialog = ab.show();
      // The message view can be found only after show, so it is looked up then and centred.
      TextView textView = (TextView) dialog.findViewById(android.R.id.message);
      textView.setGravity(Gravity.CENTER);

    } else {
      AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
      ab.setTitle("Stop Order Detail");
      ab.setMessage(getContext().getString(R.string.processing));

      AlertDialog dialog = ab.show();
      TextView textView = (TextView) dialog.findViewById(android.R.id.message);
      textView.setGravity(Gravity.CENTER);
      // Tapping outside cannot dismiss the processing dialog; it is handed to ResponseCallback
      // along with this view.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();

      Session appSession = Session.getInstance();
      ApiRequest request = new ClientInfoParams();
      // The URL is the https base, then the streaming host, then the stop-order detail path.
      request.url = getContext().getString(R.string.url_https) + Session.getInstance().streamHandler.getHost() + appSession.dataCache.getStopOrderDetailDerivativesUrl();


      HashMap<String, String> params = request.params;
      params.put("accountNo", order.portfolioNo);

      // Accounts whose frontType is FIS also send note3 as extOrderNo; every request sends
      // accountNo, orderNo from note2 and sendDate from note1.
      if ("FIS".equals(acc.frontType)) {
        params.put("orderNo", order.note2);
        params.put("extOrderNo", order.note3);
      } else {
        params.put("orderNo", order.note2);
      }

      params.put("sendDate", order.note1);


      ((RealtimeDispatcher) appContext.helper).send(request, new ResponseCallback(this, dialog));

    }
  }
}
