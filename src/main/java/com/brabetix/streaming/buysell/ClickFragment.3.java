package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import session.AppSession;
import model.OrderInfo;
import trade.BookController;
import trade.ServerClock;
import ui.BaseFragment;
import order.PriceLevelListener;
import event.OrderSubmittedEvent;
import callback.ActivityCallback;
import callback.ChangeListener;
import dialog.PinDialogFragment;

// @formatter:off
@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment implements 
        ActivityCallback, 
        ChangeListener, 
        BookController.BookControllerListener, 
        PinDialogFragment.BuyOrderSelectListener ,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {
    // @formatter:on

    public BookController orderManager;

    public void onEventMainThread(OrderSubmittedEvent event) {
        if (event.symbol != null && !event.symbol.isEmpty()) {
            ArrayList<OrderInfo> orderInfos = orderManager.orderList;
            String symbol = event.symbol;

            // ignore orders that are already listed
            for (int i = 0; i < orderInfos.size(); i++) {
                // Rows match by symbol only, so a second order on a listed symbol adds no row,
                // whatever its side or account.
                if (symbol.equals(orderInfos.get(i).symbol)) {
                    return;
                }
            }

            PriceLevelListener priceListener = event.request.details.priceType;
            String priceType = "";
            String price = "0.0";

            if (priceListener == PriceLevelListener.MP) {
                priceType = "MP";
            } else if (priceListener == PriceLevelListener.MP_MKT) {
                priceType = "MP-MKT";
            } else if (priceListener == PriceLevelListener.MP_MTL) {
                priceType = "MP-MTL";
            } else if (priceListener == PriceLevelListener.ATO_ATC) {
                // ATO_ATC shows as ATC only while the session's market phase is "Call", and as ATO
                // in every other phase.
                if ("Call".equals(AppSession.getInstance().marketPhase)) {
                    priceType = "ATC";
                } else {
                    priceType = "ATO";
                }
            } else {
                // Only this branch carries a price; the named price types keep "0.0" and so get a
                // price of 0.0.
                priceType = "";
                price = event.request.details.price;
            }
            Date date = ServerClock.instance.getCalendar().getTime();
            // The time comes from the server clock. Locale.US keeps the digits ASCII, e.g.
            // "09:45:03".
            String now = new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.symbol = symbol;
            orderInfo.side = event.request.details.side;
            orderInfo.suffix = event.request.details.hasSuffix ? "-R" : "";
            orderInfo.time = now;
            orderInfo.account = event.request.details.account;
            // If the volume does not parse, the row is still inserted with the volume fields left
            // unset.
            try {
                orderInfo.volume = Long.parseLong(event.request.details.volume);
                orderInfo.remainingVolume = Long.parseLong(event.request.details.volume);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // This parse is outside the try, so a non-numeric limit price throws here and no row
            // is inserted.
            orderInfo.price = Double.parseDouble(price);
            orderInfo.priceType = priceType;
            orderInfo.status = "Pending(S)";
            orderInfo.pending = true;
            orderManager.insertOrder(-1, orderInfo);
            this.refreshEquityOrders();
            orderManager.notifyChanged();
            this.updateRowTouchListeners();
        }
    }


    public final class DragStartListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            rightTrash.setVisibility(View.VISIBLE);
            final int id = v.getId();
            int index = -1;
            // There is no break, so the last row with a matching id wins. With no match the
            // payload is "-1".
            for (int i = 0; i < bidVolUpperLayout.length; i++) {
                if (bidVolUpperLayout[i].getId() == id) {
                    index = i;
                }
            }

            // the dragged row's index is the drag payload
            ClipData.Item item = new ClipData.Item("" + index);
            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData dragData = new ClipData("BuyOrder", mimeTypes, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            // The dragged view is also passed as local state, so drop handlers can read it without
            // parsing the payload.
            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    }
}
