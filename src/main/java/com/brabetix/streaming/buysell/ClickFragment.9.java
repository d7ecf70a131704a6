package com.brabetix.streaming.buysell;

import account.AccountInfo;
import account.DerivAccount;
import account.EquityAccount;
import adapter.PositionAdapter;
import alert.AlertClickListener;
import alert.NegativeClickListener;
import alert.PinFillListener;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.AppContext;
import base.BaseFragment;
import butterknife.BindView;
import com.brabetix.streaming.R;
import com.brabetix.streaming.RetryClickListener;
import com.brabetix.streaming.view.text.CustomEditText;
import dialog.PinDialogFragment;
import event.ActivityCallback;
import event.ChangeListener;
import handler.CancelClickListener;
import handler.ConfirmClickListener;
import handler.DerivDetailCallback;
import handler.DerivPullCallback;
import handler.EquityDetailCallback;
import http.HttpClient;
import item.PositionItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import model.BidAskSnapshot;
import model.OrderItem;
import network.HttpRequest;
import network.SubscriptionRequest;
import order.OrderCountListener;
import order.PriceLevelListener;
import order.VolumeConfig;
import request.OrderRequest;
import service.OrderService;
import session.AccountState;
import session.AppSession;
import session.QuoteManager;
import status.ConnectionStatus;
import trading.AlertItemFactory;
import trading.BookController;
import trading.DerivTradingRequestBuilder;
import trading.NumberFormatter;
import trading.OrderInfoRequest;
import trading.OrderSubmitter;
import util.AccountUtils;

/**
 * Function to trade securities.
 */
@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment
        implements ActivityCallback,
                ChangeListener,
                BookController.BookControllerListener,
                PinDialogFragment.BuyOrderSelectListener,
                GestureDetector.OnGestureListener,
                GestureDetector.OnDoubleTapListener {
    /**
     * This is only the initial capacity of priceRows, not a limit on its size.
     */
    private static final int PRICE_COUNT = 12;

    /**
     * Account Input
     */
    public AccountState accountState;

    public VolumeConfig derivPriceType;
    /*
     * Views
     */
    @BindView(R.id.bs_click_stock)
    AutoCompleteTextView symbolInput;

    @BindView(R.id.bs_click_volume)
    CustomEditText volumeEquity;

    /*
     * Password
     */
    @BindView(R.id.bs_click_pin)
    EditText pinEquity;


    /*
     * Password
     */
    @BindView(R.id.bs_click_pin_deriv)
    EditText pinDeriv;

    @BindView(R.id.bs_click_position_spinner_deriv)
    Spinner positionDeriv;

    @BindView(R.id.bs_click_trash_right)
    LinearLayout rightTrash;

    @BindView(R.id.bs_click_icon_trash_right)
    ImageView rightTrashIcon;

    @BindView(R.id.bs_click_trash_left)
    LinearLayout leftTrash;

    @BindView(R.id.bs_click_icon_trash_left)
    ImageView leftTrashIcon;

    @BindView(R.id.bs_click_eq_modePushPull)
    ImageView modePushPull;

    /**
     * Starts as DISCONNECTED. updatePushPullMode shows the push icon only when this is PUSH.
     */
    public ConnectionStatus connectionState = ConnectionStatus.DISCONNECTED;
    public String selectedSymbol;
    public GestureDetector gestureDetector;
    public OrderSubmitter orderRequestHelper;
    /**
     * Ids of the account-detail requests sent by requestAccountDetail.
     */
    public final HashSet pendingRequestIds = new HashSet<>();
    public BidAskSnapshot accountInfo;
    public BookController orderManager;

    /**
     * Compared with the login account id in updatePushPullMode; while it stays "" the pull icon is
     * shown.
     */
    public String accountId = "";
    public AppSession sessionManager;
    public AppContext clientHolder;
    public PriceLevelListener buySellListener;

    public OrderCountListener clientInfo;

    /**
     * These start as "" so the comparisons in updatePushPullMode and the re-submit in
     * onDialogResult work before any value is stored.
     */
    public String lastSymbol = "";
    public String lastVolume = "";
    public String lastOrderType = "";
    public String lastStatus = "";
    public boolean isEquityMode;

    public final AccountInfo emptyAccount = new AccountInfo("", "");
    public final ArrayList<HashMap> priceRows = new ArrayList<HashMap>(PRICE_COUNT);

    /**
     * Requests the detail of the current account, optionally subscribing to its summary first.
     */
    public final void requestAccountDetail(boolean drawBorder) {
        // Also refreshes the sessionManager field from the singleton, and placeOrder2 and
        // updatePushPullMode read that field.
        final AccountInfo currentAccount = (sessionManager = AppSession.getInstance()).getCurrentAccount();
        // With no current account or an empty account number nothing is requested, and
        // isEquityMode keeps its previous value.
        if (currentAccount != null
                && currentAccount.accountNo != null
                && !currentAccount.accountNo.isEmpty()) {
            if (currentAccount.isEquity()) {
                // --- Equity only account ---
                final EquityAccount equityAccount =
                        sessionManager.getEquityAccount(
                                currentAccount.accountNo);
                this.isEquityMode = true;

                // drawBorder only decides whether the account summary is subscribed under
                // "buysell.click" ("E" for equity, "D" for derivatives). The detail request below
                // is sent either way.
                if (drawBorder) {
                    SubscriptionRequest subscribeSummaryInfoRequest =
                            SubscriptionRequest.forAccounts(
                                    new String[] {equityAccount.accountNo}, new String[] {"E"});

                    HttpClient client = (HttpClient) this.clientHolder.client;
                    client.subscribe("buysell.click", subscribeSummaryInfoRequest);
                }
                try {
                    HttpRequest buyingPowerRequest =
                            AlertItemFactory.createBuyingPowerRequest(equityAccount);
                    // The request id is added to pendingRequestIds before sending. A failure
                    // caught below leaves it in the set.
                    pendingRequestIds.add(buyingPowerRequest.requestId);
                    HttpClient client = (HttpClient) this.clientHolder.client;
                    client.sendRequest(buyingPowerRequest, new EquityDetailCallback(this, equityAccount));
                } catch (Exception e) {
                    // On any failure while building or sending, the reload indicator is hidden and
                    // the message is passed with the client to e_2.x.
                    setOrderReloadVisible(false);
                    e.printStackTrace();
                    HttpClient client = (HttpClient) this.clientHolder.client;
                    androidx.activity.e_2.x("Cannot get equity trading user detail.(Request Lost2)", client);
                }
            } else if (currentAccount.isDerivative()) {
                final DerivAccount derivAccount =
                        sessionManager.getDerivAccount(
                                currentAccount.accountNo);
                this.isEquityMode = false;

                if (drawBorder) {
                    final SubscriptionRequest subscribeSummaryInfoRequest =
                            SubscriptionRequest.forAccounts(
                                    new String[] {derivAccount.accountNo}, new String[] {"D"});

                    final HttpClient client = (HttpClient) this.clientHolder.client;
                    client.subscribe("buysell.click", subscribeSummaryInfoRequest);
                }

                // AccountUtils.isOrderDerivApiEnabled chooses between sendRequest with
                // DerivDetailCallback and the form post below with DerivPullCallback.
                if (AccountUtils.isOrderDerivApiEnabled(derivAccount)) {
                    try {
                        // New API
                        HttpRequest tradingLimitRequest =
                                new DerivTradingRequestBuilder().build(derivAccount);
                        pendingRequestIds.add(tradingLimitRequest.requestId);
                        final HttpClient client = (HttpClient) this.clientHolder.client;
                        client.sendRequest(
                                tradingLimitRequest, new DerivDetailCallback(this, derivAccount));
                    } catch (Exception e) {
                        setOrderReloadVisible(false);
                        e.printStackTrace();
                        final HttpClient client = (HttpClient) this.clientHolder.client;
                        androidx.activity.e_2.x(
                                "Cannot get derivatives trading user detail.(Request Lost2)",
                                client);
                    }
                } else {
                    try {
                        // Old API
                        AppSession session = AppSession.getInstance();
                        HttpRequest buyingPowerRequest = new OrderInfoRequest();
                        HashMap params = buyingPowerRequest.params;
                        // The form request goes over https to the order-info path on the
                        // configured host. Service and OrderMode are both "OrderInfo", and NewMode
                        // is "Pull".
                        buyingPowerRequest.url =
                                "https://"
                                        + AppSession.getInstance().serverConfig.host
                                        + session.endpoints.getOrderInfoPath();
                        params.put("Service", "OrderInfo");
                        params.put("OrderMode", "OrderInfo");
                        params.put("accountNo", derivAccount.accountNo);
                        params.put("NewMode", "Pull");
                        pendingRequestIds.add(buyingPowerRequest.requestId);
                        final HttpClient client = (HttpClient) this.clientHolder.client;
                        client.sendFormRequest(
                                buyingPowerRequest, new DerivPullCallback(this, derivAccount));
                    } catch (Exception e) {
                        setOrderReloadVisible(false);
                        e.printStackTrace();
                        final HttpClient client = (HttpClient) this.clientHolder.client;
                        androidx.activity.e_2.x(
                                "Cannot get derivatives trading user detail.(Request Lost2)",
                                client);
                    }
                }
            }
        }
    }

    /**
     * Handles the PIN entered in a PIN dialog.
     *
     * @param objdialog the dialog that returned the PIN
     * @param inputData the entered PIN
     */
    @Override
    public final void onDialogResult(PinDialogFragment objdialog, String inputData) {
        symbolInput.clearFocus();
        // Tags are compared case-insensitively. A dialog with any other tag does nothing beyond
        // the focus clear above.
        if (objdialog
                .getTag()
                .equalsIgnoreCase("CheckPINDialogFragment")) { // Confirm Dialog
            final ArrayList cancelList =
                    objdialog.getArguments().getParcelableArrayList("cancelList");
            // An empty PIN only shows an error. The cancel list is handed to the OK button's
            // listener.
            if (inputData.isEmpty()) {
                // handle empty input
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
                builder2.setTitle("Error!");
                builder2.setMessage("Please enter PIN.");
                builder2.setPositiveButton(
                        "OK",
                        new AlertClickListener(
                                1,
                                this,
                                cancelList));
                builder2.show();
            } else {
                // Mode 0 cancels through the equity path, modes 1 and 2 through the derivative
                // path. Any other mode leaves the entered PIN unused.
                final byte mode = this.accountInfo.mode;
                if (mode == 0) {
                    // --- Equity Only ---
                    cancelOrderList(inputData, cancelList);
                } else if (mode == 1 || mode == 2) {
                    // --- Derivative Only ---
                    cancelOrders(inputData, cancelList);
                }
            }
        } else if (objdialog
                .getTag()
                .equalsIgnoreCase(
                        "FillPINDialogFragmentEQ")) { // Equity Fill Dialog.
            if (inputData.isEmpty()) {
                // handle empty input
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
                builder2.setTitle("Error!");
                builder2.setMessage("Please enter PIN.");
                builder2.setPositiveButton(
                        "OK",
                        new RetryClickListener(
                                ClickFragment.this, 3));
                builder2.show();
            } else {
                // auto fill pin when back to click section.
                this.pinEquity.setText(inputData);
                // Re-submits with the order type and status held in lastOrderType and lastStatus,
                // so they must still hold the values from before the PIN dialog.
                this.placeEquityOrder(lastOrderType, lastStatus);
            }
        } else if (objdialog
                .getTag()
                .equalsIgnoreCase(
                        "FillPINDialogFragmentDV")) { // Deriv Fill Dialog.
            if (inputData.isEmpty()) {
                // handle empty input
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
                builder2.setTitle("Error!");
                builder2.setMessage("Please enter PIN.");
                builder2.setPositiveButton("OK", new PinFillListener(ClickFragment.this, 2));
                builder2.show();
            } else {
                // auto fill pin when back to click section.
                this.pinDeriv.setText(inputData);
                this.placeDerivOrder(lastOrderType, lastStatus);
            }
        }
    }

    // *************************************************************//
    // ********************** Order Confirm Dialog ******************//
    // *************************************************************//
    public final void showConfirmDialog(final String message, final String price, final String side) {
        // An empty side shows no confirmation.
        if (side.isEmpty()) {
            return;
        }
        TextView tv = new TextView(this.getActivity());
        tv.setText(message);
        tv.setPadding(30, 30, 30, 30);
        tv.setGravity(Gravity.CENTER);
        TextView tvTitle = new TextView(this.getActivity());
        tvTitle.setText("Place Order Confirmation");
        tvTitle.setTextColor(getResources().getColor(R.color.txt_alert_title));
        tvTitle.setTextSize(23);
        tvTitle.setPadding(40, 40, 40, 40);
        tvTitle.setGravity(Gravity.CENTER);
        // Display order confirmation popup
        final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
        builder2.setView(tv);
        builder2.setCustomTitle(tvTitle);
        builder2.setPositiveButton(
                "Confirm",
                new ConfirmClickListener(
                        0,
                        ClickFragment.this, price, side));
        builder2.setNegativeButton(
                "Cancel",
                new NegativeClickListener(1));
        builder2.setOnCancelListener(
                new CancelClickListener());
        builder2.show();
    }

    /**
     * Sends an equity order built from the current inputs. An empty side does nothing, as in
     * showConfirmDialog.
     */
    public final void placeOrder2(String price, String side) {
        if (side.isEmpty()) {
            return;
        }
        final OrderRequest orderRequest = new OrderRequest();
        final String accountNo = this.sessionManager.getCurrentAccount().accountNo;
        final String symbol = symbolInput.getText().toString();
        // Thousands separators are stripped, so "1,000" is sent as "1000".
        final String volume = volumeEquity.getText().toString().replaceAll(",", "");
        // The price goes out through NumberFormatter.formatDecimal with 2 decimals. Concatenating
        // with "" makes it a String whatever the formatter returns.
        final String formattedPrice = "" + NumberFormatter.formatDecimal(2, price);
        final String pin = pinEquity.getText().toString();
        final PriceLevelListener buySellListener = this.buySellListener;
        final AccountState accountState = this.accountState;
        final boolean purchase = accountState.purchase;
        final OrderCountListener accountInfo = this.clientInfo;
        String removeNCB1 = "";
        // The value is the inverse of ncbFlag: "" when the flag is set, "Y" when it is not.
        if (accountState.ncbFlag) {
            removeNCB1 = "";
        } else {
            removeNCB1 = "Y";
        }
        if (this.sessionManager.getCurrentAccount().accountNo != null
                && this.sessionManager.getEquityAccount(this.sessionManager.getCurrentAccount().accountNo) != null) {
            String removeNCB2 =
                    this.sessionManager
                            .getEquityAccount(this.sessionManager.getCurrentAccount().accountNo)
                            .releaseHold;
        }
        orderRequest.params = new OrderRequest.OrderParams(side, symbol, volume, formattedPrice, pin,
                buySellListener,
                purchase,
                accountInfo, "",
                removeNCB1,
                "", "");

        try {
            OrderService.getInstance()
                    .placeOrder(
                            orderRequest,
                            this.getActivity().getString(R.string.click_page_id),
                            this.getActivity(),
                            null);

            // Inputs are reset, the book reloaded and pendingOrder cleared only after placeOrder
            // returns. When it throws, all three are skipped and the inputs keep what was typed.
            resetInputs();
            resetAndReload();
            sessionManager.pendingOrder = null;
        } catch (Exception e) {
            Log.e("Place Order Exception", e.getMessage());
            e.printStackTrace();
            HttpClient client = (HttpClient) this.clientHolder.client;
            androidx.activity.e_2.x("Can't Connect To Server", client);
        }
    }

    /**
     * Replaces the book's orders with list. A book that is already loaded is refreshed before the
     * swap. The first load refreshes once more and marks the controller initialized, then the
     * table, the book and the order state are redrawn.
     */
    public final void updateOrderList(ArrayList<OrderItem> list) {
        BookController controller = orderManager;
        if (controller.loaded) {
            controller.refresh();
        }
        ArrayList<OrderItem> orders = controller.orders;
        orders.clear();
        orders.addAll(list);
        controller.loaded = true;
        if (!controller.initialized) {
            controller.refresh();
            controller.initialized = true;
        }
        refreshOrderTable();
        orderManager.refresh();
        refreshOrderState();
    }

    /**
     * Each label becomes a PositionItem whose text and value are the same string.
     */
    public final void setPositionChoices(String positionType, ArrayList<String> list) {
        // Position Spinner
        String[] array = list.toArray(new String[0]);
        PositionItem[] array2 = null;
        if (array != null) {
            if (array.length != array.length) {
                array2 = new PositionItem[0];
            } else {
                array2 = new PositionItem[array.length];
                for (int index = 0; index < array.length; ++index) {
                    array2[index] = new PositionItem(array[index], array[index]);
                }
            }
        } else {
            array2 = new PositionItem[0];
        }

        final PositionAdapter adapter = new PositionAdapter(this.getActivity(), array2);
        positionDeriv.setAdapter(adapter);
        positionDeriv.setPrompt(getStringRes(R.string.bs_click_select_position));
        positionDeriv.setOnItemSelectedListener(new PositionSpinnerListener(ClickFragment.this, list));
        // The spinner can be used only when there are more than two choices.
        positionDeriv.setEnabled(list.size() > 2);

        if (positionType != null) {
            // select item
            String selected;
            // Position codes map to labels: "A" to Auto, "O" to Open, "C" to Close. Any other code
            // looks up "" and leaves the selection alone unless the list holds an empty entry. A
            // null type skips selection.
            if ("A".equalsIgnoreCase(positionType)) {
                selected = "Auto";
            } else if ("O".equalsIgnoreCase(positionType)) {
                selected = "Open";
            } else if ("C".equalsIgnoreCase(positionType)) {
                selected = "Close";
            } else {
                selected = "";
            }
            int selectIndex = list.indexOf(selected);
            if (selectIndex >= 0 && selectIndex < list.size()) {
                positionDeriv.setSelection(selectIndex);
            }
        }
    }

    /**
     * When the login account id differs from accountId, the pull icon is shown. For equity only
     * the DGW, FIS and SEOS cases change the icon. "PUSH-SEOS" hides it, "push" shows push only
     * while connectionState is PUSH, and anything else shows pull. Other equity cases leave the
     * icon as it is.
     */
    public final void updatePushPullMode() {
        if (sessionManager.loginInfo.accountId.equals(accountId)) {
            if (sessionManager
                    .getCurrentAccount()
                    .isEquity()) {
                EquityAccount ea =
                        sessionManager.getEquityAccount(
                                sessionManager.getCurrentAccount().accountNo);
                if ((ea.isDgw() && lastSymbol.equalsIgnoreCase("DGW"))
                        || (ea.isFis() && lastSymbol.equalsIgnoreCase("FIS"))
                        || (ea.isSeos() && lastSymbol.equalsIgnoreCase("SEOS"))) {
                    if (lastVolume.equalsIgnoreCase("PUSH-SEOS")) {
                        modePushPull.setVisibility(View.INVISIBLE);
                    } else if (lastVolume.equalsIgnoreCase("push")) {
                        modePushPull.setVisibility(View.VISIBLE);
                        if (connectionState == ConnectionStatus.PUSH) {
                            modePushPull.setImageResource(R.drawable.icon_push);
                        } else {
                            modePushPull.setImageResource(R.drawable.icon_pull);
                        }
                    } else {
                        modePushPull.setVisibility(View.VISIBLE);
                        modePushPull.setImageResource(R.drawable.icon_pull);
                    }
                }
            } else if (sessionManager
                    .getCurrentAccount()
                    .isDerivative()) {
                // The derivative branch reacts only to "SEOSD", and it changes the image, never
                // the visibility.
                if (lastSymbol.equalsIgnoreCase("SEOSD")) {
                    if (lastVolume.equalsIgnoreCase("push")) {
                        if (connectionState == ConnectionStatus.PUSH) {
                            modePushPull.setImageResource(R.drawable.icon_push);
                        } else {
                            modePushPull.setImageResource(R.drawable.icon_pull);
                        }
                    } else {
                        modePushPull.setImageResource(R.drawable.icon_pull);
                    }
                }
            } else {
                modePushPull.setImageResource(R.drawable.icon_pull);
            }
        } else {
            modePushPull.setImageResource(R.drawable.icon_pull);
        }
    }

    /**
     * selectedSymbol is set first, then the field, then the quote is loaded without force.
     */
    public final void setSymbol(String symbol) {
        this.selectedSymbol = symbol;
        this.symbolInput.setText(symbol);
        this.requestQuote(symbol, false);
        // setText on an AutoCompleteTextView can start filtering and open the suggestion list, so
        // the list is closed afterwards.
        this.symbolInput.dismissDropDown();
    }

    /**
     * Loads the quote, then subscribes the same symbol once with type "I" and once with type "M".
     * tags and types are built as parallel arrays.
     */
    public final void requestQuote(String symbol, boolean force) {
        QuoteManager.getInstance().loadQuote(symbol, force);

        String exchange = AppSession.getInstance().exchange;

        String[] tags;

        tags = new String[2];
        tags[0] = symbol;
        tags[1] = symbol;

        String[] types;
        types = new String[2];
        types[0] = "I";
        types[1] = "M";

        SubscriptionRequest subscribeQuoteRequest = SubscriptionRequest.forSymbols(tags, types);

        final HttpClient client = (HttpClient) this.clientHolder.client;
        client.subscribe("buysell.click", subscribeQuoteRequest);
    }


    /**
     * A long press on a bid row shows the right trash and starts a drag labelled "BuyOrder", with
     * the view itself as local state.
     */
    public final class DragStartListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            rightTrash.setVisibility(View.VISIBLE);
            int id = v.getId();

            int position = -1;
            // There is no break, so if several entries share the id the last index wins.
            for (int i = 0; i < bidVolUpperLayout.length; ++i) {
                if (bidVolUpperLayout[i].getId() == id) {
                    position = i;
                }
            }

            // The drag carries the row index as plain text, and the trash listeners parse it back
            // to index priceRows. It is -1 when the pressed view is not in bidVolUpperLayout, and
            // the drop then does nothing.
            ClipData.Item item = new ClipData.Item(position + "");
            String[] mimeType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData clipData = new ClipData("BuyOrder", mimeType, item);
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadow, v, 0);
            return true;
        }
    }

    /**
     * Same for offer rows: it shows the left trash and the drag is labelled "SellOrder".
     */
    public final class SellOrderLongClickListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            leftTrash.setVisibility(View.VISIBLE);
            int id = v.getId();

            int position = -1;
            for (int i = 0; i < offerVolUpperLayout.length; ++i) {
                if (offerVolUpperLayout[i].getId() == id) {
                    position = i;
                }
            }

            ClipData.Item item = new ClipData.Item(position + "");
            String[] mimeType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData clipData = new ClipData("SellOrder", mimeType, item);
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadow, v, 0);
            return true;
        }
    }

    /**
     * Drop target that cancels buy orders. The icon shows as active while a drag is over it.
     */
    public final class RightTrashDragListener implements View.OnDragListener {
        @Override
        public final boolean onDrag(View v, DragEvent e) {
            switch (e.getAction()) {
                // Returning true for ACTION_DRAG_STARTED keeps this view receiving the later drag
                // events. The default case returns false for any action not listed.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    rightTrashIcon.setImageResource(R.drawable.bs_click_cancel_order_active);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    rightTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    break;
                case DragEvent.ACTION_DROP:
                    ClipData.Item item = e.getClipData().getItemAt(0);
                    String dragData = item.getText().toString();
                    int id = Integer.parseInt(dragData);

                    if (id != -1) {
                        // priceRows is indexed by the dragged row position, so that row must
                        // already exist in the list.
                        HashMap order = priceRows.get(id);
                        // The right trash cancels the "buy" orders of that price row. A row
                        // without a "buy" list rejects the drop.
                        ArrayList<String> cancelOrderList = (ArrayList<String>) order.get("buy");
                        if (cancelOrderList == null) {
                            return false;
                        }

                        // More than one order at this price opens a selection with the price and
                        // side: "Buy" for equity (mode 0), "Long" for derivatives (modes 1, 2).
                        // Exactly one order is cancelled at once. An empty list cancels nothing,
                        // but the drop still reports handled.
                        if (cancelOrderList.size() > 1) {
                            if (accountInfo.mode == 0) {
                                orderManager.showOrderSelection(
                                        order.get("price").toString(),
                                        "Buy",
                                        pinEquity);
                            } else if (accountInfo.mode == 2
                                    || accountInfo.mode == 1) {
                                orderManager.showOrderSelection(
                                        order.get("price").toString(),
                                        "Long",
                                        pinDeriv);
                            }
                        } else if (cancelOrderList.size() == 1) {
                            // Same test as in the left trash, written as nested checks. An empty
                            // equity PIN in mode 0 goes to the outer else, and an empty derivative
                            // PIN in mode 1 or 2 goes to the inner else. Both then use the
                            // long-session PIN or show the PIN dialog.
                            if (accountInfo.mode != 0
                                    || pinEquity.getText().length() != 0) {
                                if ((accountInfo.mode != 2
                                                && accountInfo.mode != 1)
                                        || pinDeriv.getText().length() != 0) {
                                    if (accountInfo.mode == 0) {
                                        // --- Equity Only ---
                                        cancelOrderList(
                                                pinEquity.getText().toString(), cancelOrderList);
                                    } else if (accountInfo.mode == 1
                                            || accountInfo.mode == 2) {
                                        // --- Derivative Only ---
                                        cancelOrders(pinDeriv.getText().toString(), cancelOrderList);
                                    }
                                } else {
                                    // Without a typed PIN, the long-session PIN is used when a
                                    // long session is active; otherwise the PIN dialog is shown.
                                    if (accountState.longSessionActive) {
                                        if (accountInfo.mode == 0) {
                                            cancelOrderList(accountState.longSession.pin, cancelOrderList);
                                        } else if (accountInfo.mode == 1
                                                || accountInfo.mode == 2) {
                                            cancelOrders(accountState.longSession.pin, cancelOrderList);
                                        }
                                    } else {
                                        showCheckPinDialog(cancelOrderList);
                                    }
                                }
                            } else {
                                // no pin => request long session
                                if (accountState.longSessionActive) {
                                    if (accountInfo.mode == 0) {
                                        cancelOrderList(accountState.longSession.pin, cancelOrderList);
                                    } else if (accountInfo.mode == 1
                                            || accountInfo.mode == 2) {
                                        cancelOrders(accountState.longSession.pin, cancelOrderList);
                                    }
                                } else {
                                    showCheckPinDialog(cancelOrderList);
                                }
                            }
                        }
                    }
                    break;

                // Runs at the end of every drag, whether it was dropped here or not, so the trash
                // is always hidden and its icon reset.
                case DragEvent.ACTION_DRAG_ENDED:
                    rightTrash.setVisibility(View.GONE);
                    rightTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Drop target that cancels sell orders. The selection uses "Sell" for equity and "Short" for
     * derivatives.
     */
    public final class LeftTrashDragListener implements View.OnDragListener {
        @Override
        public final boolean onDrag(View v, DragEvent e) {
            switch (e.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    leftTrashIcon.setImageResource(R.drawable.bs_click_cancel_order_active);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    leftTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    break;
                case DragEvent.ACTION_DROP:
                    ClipData.Item item = e.getClipData().getItemAt(0);
                    String dragData = item.getText().toString();
                    int id = Integer.parseInt(dragData);

                    if (id != -1) {
                        HashMap order = priceRows.get(id);
                        ArrayList<String> cancelOrderList =
                                (ArrayList<String>) order.get("sell");
                        // A row without a "sell" list rejects the drop.
                        if (cancelOrderList == null) {
                            return false;
                        }

                        if (cancelOrderList.size() > 1) {
                            // Show position fragment
                            if (accountInfo.mode == 0) {
                                orderManager.showOrderSelection(
                                        order.get("price").toString(),
                                        "Sell",
                                        pinEquity);
                            } else if (accountInfo.mode == 2
                                    || accountInfo.mode == 1) {
                                orderManager.showOrderSelection(
                                        order.get("price").toString(),
                                        "Short",
                                        pinDeriv);
                            }
                        } else if (cancelOrderList.size() == 1) {
                            // True exactly when the PIN field for the current mode is empty: the
                            // equity PIN for mode 0, the derivative PIN for modes 1 and 2. Any
                            // other mode falls to the branch below and cancels nothing.
                            if (!(accountInfo.mode != 0
                                            || pinEquity.getText().length() != 0)
                                    || !(accountInfo.mode != 2
                                                    && accountInfo.mode != 1
                                            || pinDeriv.getText().length() != 0)) {
                                // no pin => use long session or ask for the pin
                                if (accountState.longSessionActive) {
                                    if (accountInfo.mode == 0) {
                                        cancelOrderList(accountState.longSession.pin, cancelOrderList);
                                    } else if (accountInfo.mode == 1
                                            || accountInfo.mode == 2) {
                                        cancelOrders(accountState.longSession.pin, cancelOrderList);
                                    }
                                } else {
                                    showCheckPinDialog(cancelOrderList);
                                }
                            } else {
                                // pin entered
                                if (accountInfo.mode == 0) {
                                    // --- Equity Only ---
                                    cancelOrderList(
                                            pinEquity.getText().toString(), cancelOrderList);
                                } else if (accountInfo.mode == 1
                                        || accountInfo.mode == 2) {
                                    // --- Derivative Only ---
                                    cancelOrders(pinDeriv.getText().toString(), cancelOrderList);
                                }
                            }
                        }
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    leftTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    leftTrash.setVisibility(View.GONE);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Passes touches to gestureDetector, and its result decides whether the touch is consumed.
     */
    public final class GestureTouchListener implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            event.setSource(v.getId());
            return gestureDetector.onTouchEvent(event);
        }
    }
}
