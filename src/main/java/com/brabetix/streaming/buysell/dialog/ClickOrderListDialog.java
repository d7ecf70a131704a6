/*
 * Shows the user's open orders as a tickable list (the equity list when orderSetting.quoteStatus
 * is 0, the derivative list when it is 1 or 2) and sends one cancel request for the ticked rows.
 * The caller must set orderSetting and the order lists before the view is created, because
 * onCreateView reads them straight away. Each list view carries its OrderEQList or OrderDVList
 * wrapper as its tag, and later code gets the wrapper back by casting getTag(). Ticks are held
 * twice: in the list adapter and in selectedPositions, and toggleSelection keeps these in step
 * with the select-all box and the button label. Pressing cancel finds a PIN, either directly or
 * through CheckPINDialogFragment's onPinSubmitted, then calls cancelOrders. cancelOrders chooses
 * its branch from the default account's market, not from quoteStatus.
 */
package com.brabetix.streaming.buysell.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.holder.OrderDVList;
import com.brabetix.streaming.portfolio.holder.OrderEQList;

import com.brabetix.streaming.portfolio.value.CheckPINDialogFragment;

import app.message.ResultHandler;

import app.message.RealtimeDispatcher;

import app.session2.SettingManager;
import app.session2.Session;

import com.brabetix.r2d2.message.OrderAccountInfo;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import com.brabetix.r2d2.message.StreamingSeosOrderStatus;

import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.AccountEquityInfo;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

import java.util.ArrayList;
import java.util.HashSet;

public class ClickOrderListDialog extends DialogFragment implements CheckPINDialogFragment.PinCheckListener{
    /**
     * Orders shown when quoteStatus is 0; its size is the count at which toggleSelection marks the
     * equity list as fully ticked.
     */
    public ArrayList<StreamingSeosOrderStatus> eqOrders;
    public ArrayList<StreamingDvOrderInfo> dvOrders;
    /**
     * Its quoteStatus chooses the page: 0 is equity, 1 and 2 are derivatives, and other values
     * load neither list.
     */
    public OrderAccountInfo orderSetting;
    public ClickOrderCallback callback;
    @BindView(R.id.order_click_eq_list)View equityList;
    @BindView(R.id.order_click_dv_list)View derivativeList;
    @BindView(R.id.bs_click_order_description)Button cancelOrderBtn;
    @BindView(R.id.bs_click_order_backtoclick)ImageView backBtn;
    @BindView(R.id.bs_click_all_order_eq_checked)ImageView allEqChecked;
    @BindView(R.id.bs_click_all_order_dv_checked)ImageView allDvChecked;
    @BindView(R.id.flipper_click_order)ViewFlipper flipper;
    
    /**
     * Set in onCreateView from quoteStatus; it decides which list toggleSelection and the cancel
     * button read.
     */
    public boolean isEquity;
    public final ResultHandler service = ResultHandler.instance;
    /**
     * Holds the tag of each cancel request sent, added just before the request is dispatched.
     */
    public final HashSet pendingRequestIds = new HashSet<>();
    /**
     * Used for cancelling only when non-empty and no saved PIN is set.
     */
    public String pin = "";
    /**
     * True when the count of ticked rows equals the size of the current order list; the select-all
     * handlers read it to choose between ticking everything and clearing everything.
     */
    public boolean allChecked;
    /**
     * Row positions ticked through this dialog. toggleSelection adds a position the first time and
     * removes it the second time, so a position is never listed twice.
     */
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();
    public SettingManager pinState;
    public MainActivity activity;
    
    public interface ClickOrderCallback {
        void onDone();
    }
    
    public ClickOrderListDialog() {
        eqOrders = new ArrayList<>();
        dvOrders = new ArrayList<>();
    }
    
    /**
     * setStyle has to run here, before the dialog itself is built, for the style to apply.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.clickOrderDialog);
        
    }
    
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bs_click_order, container, false);
        ButterKnife.bind(this, v);
        // The wrapper is kept as the view's tag so the listeners and other methods can fetch it
        // later without holding a separate field.
        var eqList = new OrderEQList(equityList);
        equityList.setTag(eqList);
        eqList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row's tick is flipped in the adapter first and the row is redrawn;
            // toggleSelection then mirrors the change and recounts.
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                eqList.adapter.toggle(i);
                eqList.refreshItem(i);
                toggleSelection(i);
            }
        });
        
        var dvList = new OrderDVList(derivativeList);
        derivativeList.setTag(dvList);
        dvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dvList.adapter.toggle(i);
                dvList.refreshItem(i);
                toggleSelection(i);
            }
        });
        // Puts whichever list matches quoteStatus into selection mode; the second argument is
        // passed as true for both lists.
        selectAll(true, true);
        switch (orderSetting.quoteStatus) {
            case 0:
                ((OrderEQList)equityList.getTag()).setOrders(eqOrders);
                break;
            case 1:
            case 2:
                ((OrderDVList)derivativeList.getTag()).setOrders(dvOrders);
                break;
        }
        var appSession = Session.getInstance();
        var account = appSession.getDefaultInstrument();
        // Page 0 of the flipper is the equity list and page 1 is the derivative list. For any
        // other quoteStatus, isEquity stays false and the page is left unchanged.
        switch (orderSetting.quoteStatus) {
            case 0:
                var equityAccount = appSession.getFutureInfo(account.accountNo);
                isEquity = true;
                flipper.setDisplayedChild(0);
                break;
            case 1:
            case 2:
                var derivAccount = appSession.getSymbolInfo(account.accountNo);
                isEquity = false;
                flipper.setDisplayedChild(1);
                break;
        }
        activity = (MainActivity)getActivity();
        pinState = Session.getInstance().settings;
        
        cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The count comes from the visible list's own selection, so a press with nothing
                // ticked does nothing.
                var count = isEquity ? ((OrderEQList)equityList.getTag()).updateSelectAllState() : ((OrderDVList)derivativeList.getTag()).updateSelectAllState();
                if(count <= 0){
                    return;
                }
                // The PIN is chosen in this order: the saved PIN option, then the pin field, and
                // otherwise the PIN dialog, whose submit leads back to cancelOrders.
                if (pinState.savePin) {
                    cancelOrders(pinState.savePinOption.label);
                } else if(pin.length()!=0){
                    cancelOrders(pin);
                } else {
                    var dialog = new CheckPINDialogFragment();
                    dialog.setListener(ClickOrderListDialog.this);
                    dialog.show(activity.getFragmentManager(), "CheckPINDialogFragment");
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        // Starts every new view with no ticks, so positions left over from an earlier view cannot
        // leak into this one.
        selectedPositions.clear();
        allChecked = false;
        allEqChecked.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                var eqLists = (OrderEQList)equityList.getTag();
                // Because toggle flips a row, the rows already ticked are first un-flipped,
                // walking backwards. Each toggleSelection call removes the entry at index i, so
                // the lower indices do not shift. All rows are then flipped on. For example, with
                // 3 orders and row 1 ticked, row 1 is cleared and then rows 0, 1 and 2 are ticked,
                // leaving selectedPositions as [0, 1, 2].
                if(!allChecked){
                    for (int i = selectedPositions.size()-1; i >= 0; i--) {
                        eqLists.adapter.toggle(selectedPositions.get(i));
                        eqLists.refreshItem(selectedPositions.get(i));
                        toggleSelection(selectedPositions.get(i));
                    }
                    selectedPositions.clear();
                    for (int i = 0; i < eqOrders.size(); i++) {
                        eqLists.adapter.toggle(i);
                        eqLists.refreshItem(i);
                        toggleSelection(i);
                    }
                } else {
                    for (int i = 0; i < eqOrders.size(); i++) {
                        eqLists.adapter.toggle(i);
                        eqLists.refreshItem(i);
                        toggleSelection(i);
                    }
                    selectedPositions.clear();
                }
            }
        });
        allDvChecked.setOnClickListener(new View.OnClickListener() {
            // Same two-way select-all as the equity handler, applied to the derivative list and
            // its dvOrders count.
            @Override public void onClick(View v) {
                var dvLists = (OrderDVList)derivativeList.getTag();    
                if(!allChecked){
                    for (int i = selectedPositions.size()-1; i >= 0; i--) {
                        dvLists.adapter.toggle(selectedPositions.get(i));
                        dvLists.refreshItem(selectedPositions.get(i));
                        toggleSelection(selectedPositions.get(i));
                    }
                    selectedPositions.clear();
                    for (int i = 0; i < dvOrders.size(); i++) {
                        dvLists.adapter.toggle(i);
                        dvLists.refreshItem(i);
                        toggleSelection(i);
                    }
                } else {
                    for (int i = 0; i < dvOrders.size(); i++) {
                        dvLists.adapter.toggle(i);
                        dvLists.refreshItem(i);
                        toggleSelection(i);
                    }
                    selectedPositions.clear();
                }
                selectedPositions.toString();
            }
        });
        return v;
    }
    
    @Override public final void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not being shown as a dialog. Otherwise
        // the window is widened to full width, with its height following the content.
        var dialog = getDialog();
        
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
    /**
     * The pin argument is used for this call only and is not stored in the pin field.
     */
    public final void cancelOrders(final String pin) {
        final AccountInfo account = Session.getInstance().getDefaultInstrument();
        if (account.isEquityMarket()) {
            ArrayList<PriceOrder> orders = new ArrayList<>();
            OrderEQList eqList = ((OrderEQList)equityList.getTag());
            // Ticked rows are read from the adapter's selection rather than from
            // selectedPositions. A row that throws during lookup or conversion is logged and left
            // out of the request.
            var positions = eqList.adapter.selectedPositions;
            for (int i = 0; i < positions.size(); i++) {
                try {
                    orders.add(toCancelOrder(eqList.getOrderItem(positions.get(i))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty order list and an empty PIN both produce the same PIN message, and nothing
            // is sent.
            if (orders.size() <= 0 || pin.length() <= 0) {
                activity.showMessage("Error!", "Please enter PIN.");
                return;
            }
            final Session session = Session.getInstance();
            AccountEquityInfo account1 = session.getFutureInfo(session.getDefaultInstrument().accountNo);
            // Declared outside the try block so the catch can dismiss the progress box if it was
            // already on screen when the failure happened.
            AlertDialog progress = null;
            try {
                // activity is normally set in onCreateView; it is fetched again here if that has
                // not happened yet.
                if (activity == null) {
                    activity = (MainActivity)getActivity();
                }
                
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Cancel Order");
                builder.setMessage("Processing...");
                final AlertDialog dialog = builder.show();
                progress = dialog;
                TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
                // The progress box cannot be closed by tapping outside it. It is passed to
                // CancelEquityCallback together with the request.
                dialog.setCanceledOnTouchOutside(false);
                
                ApiRequest request = ApiRequestFactory.buildCancelMultiOrderRequest(account1, orders, pin);
                // The tag is recorded before sending, so it is already in the set by the time any
                // reply arrives.
                pendingRequestIds.add(request.tag);
                ((RealtimeDispatcher) service.helper).send(request, new CancelEquityCallback(this, request, dialog));
            } catch (Exception ex) {
                if (progress != null) {
                    progress.dismiss();
                }
                androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) service.helper);
            }
        } else if (account.isDerivativeMarket()) {
            // Rows are gathered the same way as in the equity branch, but the raw
            // StreamingDvOrderInfo items are kept, because the derivative request is built from
            // their fields directly.
            ArrayList<StreamingDvOrderInfo> orders = new ArrayList<>();
            OrderDVList orderItems = (OrderDVList)derivativeList.getTag();
            var positions = orderItems.adapter.selectedPositions;
            for (int i = 0; i < positions.size(); i ++) {
                try {
                    orders.add(orderItems.getItem(positions.get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (orders.size() <= 0 || pin.length()<=0) {
                activity.showMessage("Error!", "Please enter PIN.");
                return;
            }
            final Session appSession = Session.getInstance();
            DerivativesAccountInfo derivAccount = appSession.getSymbolInfo(appSession.getDefaultInstrument().accountNo);
            ArrayList<String> orderNoList = new ArrayList<>();
            ArrayList<String> seriesIdList = new ArrayList<>();
            ArrayList<String> sendDateList = new ArrayList<>();
            // Builds three parallel lists, so the i-th order number, series and send date all
            // belong to the same order. The order number comes from note2 and the send date from
            // note1.
            for (StreamingDvOrderInfo order : orders) {
                orderNoList.add(order.note2);
                seriesIdList.add(order.seriesId);
                sendDateList.add(order.note1);
            }
            String orderNo = "";
            String seriesId = "";
            String sendDate = "";
            if (orderNoList.size() > 0) {
                // Joins the values with commas and no trailing comma. For example, two orders
                // whose note2 values are 11 and 12 give orderNo "11,12".
                StringBuilder orderNoBuilder = new StringBuilder();
                for (int i = 0; i < orderNoList.size(); i++) {
                    orderNoBuilder.append(orderNoList.get(i));
                    if (i != orderNoList.size() - 1) {
                        orderNoBuilder.append(",");
                    }
                }
                orderNo = orderNoBuilder.toString();
            }
            if (seriesIdList.size() > 0) {
                StringBuilder seriesIdBuilder = new StringBuilder();
                for (int i = 0; i < seriesIdList.size(); i++) {
                    seriesIdBuilder.append(seriesIdList.get(i));
                    if (i != seriesIdList.size() - 1) {
                        seriesIdBuilder.append(",");
                    }
                }
                seriesId = seriesIdBuilder.toString();
            }
            if (sendDateList.size() > 0) {
                StringBuilder sendDateBuilder = new StringBuilder();
                for (int i = 0; i < sendDateList.size(); i++) {
                    sendDateBuilder.append(sendDateList.get(i));
                    if (i != sendDateList.size() - 1) {
                        sendDateBuilder.append(",");
                    }
                }
                sendDate = sendDateBuilder.toString();
            }
            try {
                var request = new ApiRequest();
                var params = request.params;
                // The URL is https, built from the stream handler's host followed by the cached
                // derivatives order path.
                request.url = "https://" + Session.getInstance().streamHandler.getHost() + appSession.dataCache.getOrderDerivativesUrl();
                params.put("apiService", "iPhone");
                params.put("accountNo", derivAccount.accountNo);
                params.put("mode", "cancel");
                params.put("pin", pin);
                params.put("seriesId", seriesId);
                params.put("orderNo", orderNo);
                params.put("sendDate", sendDate);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Cancel Order");
                builder.setMessage("Processing...");
                AlertDialog dialog = builder.show();
                TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // As in the equity branch, the tag is recorded before postAsync, and the progress
                // box goes to CancelDerivativeCallback.
                pendingRequestIds.add(request.tag);
                ((RealtimeDispatcher) service.helper).postAsync(request, new CancelDerivativeCallback(this, dialog));
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.showMessage("Error!", "Cannot connect to server[2]");
            }
        }
    }
    public final void onDismissHook() {
    }
    
    @Override public final void onPinSubmitted(DialogFragment dialog, String pin1) {
        cancelOrders(pin1);
    }

    // A cancelled PIN dialog cancels nothing.
    @Override public final void onPinCancelled() {
    }
    
    /**
     * The cancel request's view of one listed order, with the numbers the portfolio's order screen
     * cancels by: the exchange number (rejectReason, else orderNo), the order number, the extra
     * number (marketCode, else orderNo), and for DGW the trade date (orderRef) and sequence
     * (errorCode).
     */
    static PriceOrder toCancelOrder(StreamingSeosOrderStatus status) {
        // Copies the fields one to one, with no fallbacks. rejectReason becomes exchange, orderNo
        // becomes reference, marketCode becomes orderNo, orderRef becomes remark and errorCode
        // becomes priority.
        PriceOrder order = new PriceOrder();
        order.accountNo = status.accountNo;
        order.symbol = status.symbol;
        order.side = status.side;
        order.price = status.price;
        order.exchange = status.rejectReason;
        order.reference = status.orderNo;
        order.orderNo = status.marketCode;
        order.remark = status.orderRef;
        order.priority = status.errorCode;
        return order;
    }

    /**
     * A negative position is ignored. Otherwise the position's membership in selectedPositions is
     * flipped, then the select-all box and the button label are redrawn from the list's own ticked
     * count.
     */
    public final void toggleSelection(int position) {
        if(position >=0){
            if(!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            } else {
                selectedPositions.remove(Integer.valueOf(position));
            }
            selectedPositions.toString();
            int count;
            if (isEquity) {
                 count = ((OrderEQList)equityList.getTag()).updateSelectAllState();
                // The box is checked only when every row is ticked. For example, 3 orders with 3
                // ticked give a checked box and the label "Submit to cancel 3 order". An empty
                // list with 0 ticked also counts as all checked, while the label asks the user to
                // select orders.
                if(count == eqOrders.size()) {
                    allChecked = true;
                    allEqChecked.setImageResource(R.drawable.checkbox_checked);
                } else {
                    allChecked = false;
                    allEqChecked.setImageResource(R.drawable.checkbox_unchecked);
                }
            } else {
                count = ((OrderDVList)derivativeList.getTag()).updateSelectAllState();
                if(count == dvOrders.size()) {
                    allChecked = true;
                    allDvChecked.setImageResource(R.drawable.checkbox_checked);
                } else {
                    allChecked = false;
                    allDvChecked.setImageResource(R.drawable.checkbox_unchecked);
                }
            }
            if(count <=0){
                cancelOrderBtn.setText("Please Select Order(s)");
            } else {
                cancelOrderBtn.setText("Submit to cancel " + count + " order");
            }
            
        }
    }
    
    
    /**
     * Any non-zero quoteStatus chooses the derivative list here, whereas onCreateView loads that
     * list only for 1 or 2.
     */
    public final void selectAll(boolean status, boolean isEquity) {
        if (orderSetting.quoteStatus == 0) {
            OrderEQList eqList = (OrderEQList)equityList.getTag();
            eqList.setSelectMode(status, isEquity);
        } else {
            OrderDVList dvList = (OrderDVList)derivativeList.getTag();
            dvList.setSelectionMode(status,isEquity);
        }
    }
}
