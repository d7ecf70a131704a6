/*
 * Runs when the dialog it is attached to is clicked. It turns the fragment's
 * CondiSeosPlaceOrderModel into a CondiSeosPlaceOrderRequest and posts it as JSON through the
 * fragment's order controller. Common fields are copied first. A branch keyed on the condition
 * type then adds the stop-order, trailing-stop or bracket fields, and validity and PIN come last.
 * The controller supplies the loading view, the listener and the HTTP client, and the response
 * goes to an OrderResponseCallback built from those same objects.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.condiseos.controller.CondiSeosOrderController;
import com.brabetix.streaming.mymenu.condiseos.controller.OrderResponseCallback;
import com.brabetix.streaming.mymenu.condiseos.util.CondiSeosValueConverter;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosKeyValue;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosPlaceOrderModel;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosPlaceOrderRequest;
import app.order4.OrderType;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.RequestFactory;

/**
 * Keeps references to the fragment and the model, so the request is built from the model's values
 * at click time, not from its values when the dialog was created.
 */
final class CondiSeosPlaceOrderFragment$7 implements DialogInterface.OnClickListener {
   final CondiSeosPlaceOrderFragment fragment;
   final CondiSeosPlaceOrderModel model;

   CondiSeosPlaceOrderFragment$7(CondiSeosPlaceOrderFragment fragment, CondiSeosPlaceOrderModel model) {
      this.fragment = fragment;
      this.model = model;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The dialog is closed before any work is done. The which argument is never read, so every
      // button of the dialog reaches this code.
      dialog.dismiss();
      CondiSeosOrderController controller = this.fragment.orderController;
      CondiSeosPlaceOrderModel model = this.model;
      // Loading is shown before the request is built, and the same loading view is passed to
      // OrderResponseCallback below.
      controller.loadingView.showLoading();

      CondiSeosPlaceOrderRequest request = new CondiSeosPlaceOrderRequest();
      request.setAccountNo(model.getAccountNo());
      // The NVDR flag is read from the session's setting manager, not from the model.
      request.setNvdr(UserSession.getInstance().settingManager.isNvdr);
      request.setConditionType(model.getType());
      // Side is sent as its String.valueOf text, whatever type getSide returns.
      request.setSide(String.valueOf(model.getSide()));
      request.setSymbol(model.getSymbol());
      request.setVolume(CondiSeosValueConverter.formatVolume(model.getVolume()));
      // Price is set only for the "Limit" price type, so for any other type, null included, the
      // setter is never called. The constant is on the left, which keeps the comparison from
      // throwing when the price type is null.
      if ("Limit".equals(model.getPriceType())) {
         request.setPrice(CondiSeosValueConverter.formatPrice(model.getPrice()));
      }

      // The shared CondiSeosKeyValue instance maps the price type text to the order-type value the
      // request carries.
      request.setOrderType(CondiSeosKeyValue.getInstance().getPriceType(model.getPriceType()));
      CondiSeosKeyValue keyValue;
      // At most one branch runs, chosen by comparing the model's type with the OrderType constants
      // by identity; a type matching none of them adds no trigger or bracket fields. The condition
      // object for the chosen type is used without a null check, so it must be present.
      if (OrderType.STOP_ORDER == model.getType()) {
         CondiSeosPlaceOrderModel.ConditionStopOrder stopOrder = model.getConditionStopOrder();
         request.setTriggerCond(CondiSeosKeyValue.getInstance().getTriggerCondStopOrder(stopOrder.getTriggerCondition()));
         request.setTriggerPrice(CondiSeosValueConverter.formatPrice(stopOrder.getTriggerPrice()));
         keyValue = CondiSeosKeyValue.getInstance();
         String priceType = stopOrder.getTriggerPriceType();
         request.setTriggerPriceType(keyValue.getTriggerTrialingStopPriceUnit(priceType));
      } else if (OrderType.TRAILING_STOP == model.getType()) {
         CondiSeosPlaceOrderModel.ConditionTrailingStop trailingStop = model.getConditionTrailingStop();
         request.setTriggerCond(CondiSeosKeyValue.getInstance().getTriggerCondTrailingStop(trailingStop.getTriggerCondition()));
         request.setTriggerPrice(CondiSeosValueConverter.formatPrice(trailingStop.getTriggerPrice()));
         keyValue = CondiSeosKeyValue.getInstance();
         String priceType = trailingStop.getTriggerPriceType();
         request.setTriggerPriceType(keyValue.getTriggerTrialingStopPriceUnit(priceType));
      } else if (OrderType.BRACKET_ORDER == model.getType()) {
         CondiSeosPlaceOrderModel.ConditionBracketOrder bracketOrder = model.getConditionBracketOrder();
         request.setUpperPrice(CondiSeosValueConverter.formatPrice(bracketOrder.getUpperPrice()));
         request.setLowerPrice(CondiSeosValueConverter.formatPrice(bracketOrder.getLowerPrice()));
      }

      request.setValidTil(model.getValidTil());
      request.setPin(model.getPin());
      ApiRequest apiRequest = RequestFactory.createRequest();
      StringBuilder url = new StringBuilder();
      // The URL is the scheme string resource, then the current system server host, then the fixed
      // placeConditionOrder.jsp path.
      url.append(AppContextHolder.getString(R.string.url_https));
      url.append(UserSession.getInstance().systemServer.getHost());
      url.append("/ConditionOrder/api/placeConditionOrder.jsp");
      apiRequest.url = url.toString();
      apiRequest.setBody(new Gson().toJson(request));
      // The tag is the "condiSeos." prefix followed by the current epoch milliseconds.
      apiRequest.tag = "condiSeos." + System.currentTimeMillis();
      // The callback is built from the controller's listener and loading view. The request then
      // goes through whichever client the controller's provider returns at this moment.
      OrderResponseCallback callback = new OrderResponseCallback(controller, controller.listener, controller.loadingView);
      controller.clientProvider.getClient().execute(apiRequest, callback);
   }
}
