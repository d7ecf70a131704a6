package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.moremenu.dialog.SavePINDialogFragment;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import account.AccountInfo;
import account.AccountKey;
import account.DerivAccount;
import account.EquityAccount;
import app.AppContext;
import base.BaseFragment;
import client.HttpClient;
import config.OrderCountListener;
import config.VolumeConfig;
import event.ErrorEvent;
import handler.CancelOrderCallback;
import handler.CancelOrderListCallback;
import handler.DialogCloseClickListener;
import item.PositionItem;
import listener.ActivityCallback;
import listener.ChangeListener;
import model.BidAskSnapshot;
import model.OrderItem;
import net.HttpRequest;
import net.RequestBatch;
import net.RequestItem;
import order.PlaceOrderRequest;
import panel.BuySellPanel;
import service.OrderService;
import session.AccountState;
import session.AppSession;
import session.SymbolList;
import status.ConnectionStatus;
import trade.BookController;
import trade.CancelItem;
import trade.CancelOrderRequest;
import trade.OrderSubmitter;
import trade.ViewUtils;
import util.NumberFormatter;

/**
 * Click-to-trade page: double-tapping a price row places an order at that row's price, and
 * long-pressing a row starts a drag that carries the row index.
 */
@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment implements ChangeListener,
        ActivityCallback,
        BookController.BookControllerListener,
        BuySellPanel.BuyOrderSelectListener,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    public byte tradeMode;
    public String marketType;
    public VolumeConfig derivPriceType;
    public OrderCountListener clientInfo;

    @BindView(R.id.bs_click_buyLabel)
    AutofitTextView buyLabel;

    @BindView(R.id.bs_click_scrollview)
    ScrollView clickScroll;

    public View rootView;
    public BookController orderManager;
    public OrderSubmitter orderRequestHelper;
    public BidAskSnapshot accountInfo;

    @BindView(R.id.outer_layout)
    FrameLayout outer;

    @BindView(R.id.bs_click_pin_deriv)
    EditText pinDeriv;

    @BindView(R.id.bs_click_pin)
    EditText pinEquity;

    @BindView(R.id.bs_click_position_spinner_deriv)
    Spinner positionDeriv;

    @BindView(R.id.bs_click_refresh_order_btn_deriv)
    Button refreshDerivBtn;

    @BindView(R.id.bs_click_refresh_order_btn)
    Button refreshEquityBtn;

    @BindView(R.id.bs_search_stock)
    StreamingImageView searchStock;

    @BindView(R.id.bs_click_sellLabel)
    AutofitTextView sellLabel;

    @BindView(R.id.bs_click_stock)
    AutoCompleteTextView symbolInput;

    public AppSession sessionManager;
    public SymbolList appConfig;
    public MainActivity activity;

    @BindView(R.id.click_quick_vol_dv_dialog)
    QuickVolumeDialog volPopupDV;

    @BindView(R.id.click_quick_vol_eq_dialog)
    QuickVolumeDialog volPopupEQ;

    @BindView(R.id.bs_click_volume_deriv)
    CustomEditText volumeDeriv;

    @BindView(R.id.bs_click_volume)
    CustomEditText volumeEquity;

    public AccountState accountState;

    //events
    public GestureDetector gestureDetector;

    public AppContext clientHolder;
    public String selectedSymbol;
    /**
     * Starts DISCONNECTED until connection state is updated elsewhere.
     */
    public ConnectionStatus connectionState = ConnectionStatus.DISCONNECTED;
    public String accountId = "";
    public String lastSymbol = "";
    /**
     * Request ids of cancel requests handed to the HTTP client; each is added just before its
     * send.
     */
    public final HashSet pendingRequestIds = new HashSet<>();
    public final ArrayList<String> equitySymbols = new ArrayList<>();
    public final ArrayList<String> derivSymbols = new ArrayList<>();
    /**
     * One map per price row, indexed like the offer and bid row layouts; onCreateView fills all 12
     * with empty maps so get(i) never goes out of range.
     */
    public final ArrayList<HashMap> priceRows = new ArrayList<>(12);
    public final AccountInfo defaultAccount = new AccountInfo("", "");
    public boolean autoMode = false;
    /**
     * One flag per price row, the same 12 rows as priceRows.
     */
    public final boolean[] buyRowFlags = {false, false, false, false, false,
            false, false, false, false, false, false, false };

    // Tags the event with the touched view's id before handing it to the gesture detector
    public final class GestureTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // The event's source field is overwritten with the touched view's id, so onDoubleTap
            // can tell which row was tapped by reading e.getSource().
            event.setSource(view.getId());
            return ClickFragment.this.gestureDetector.onTouchEvent(event);
        }
    }

    // Drags a sell row, carrying its index as clip data
    public final class SellOrderLongClickListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            // Stays -1 if the view is not an offer row; the loop does not break, so the last
            // matching row wins.
            int index = -1;
            leftTrash.setVisibility(View.VISIBLE);
            int viewId = v.getId();
            for (int i = 0; i < offerVolUpperLayout.length; i++) {
                if (offerVolUpperLayout[i].getId() == viewId) {
                    index = i;
                }
            }

            // The "SellOrder" label tells drop targets this is a sell row, and the row index
            // travels as decimal text, e.g. "3".
            ClipData dragData = new ClipData("SellOrder", new String[]{"text/plain"},
                    new ClipData.Item("" + index));
            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
            // The dragged view itself is passed as local state; the trash target is made visible
            // before the drag begins.
            v.startDrag(dragData, dragShadow, (v), 0);
            return true;
        }
    }

    // Drags a buy row, carrying its index as clip data
    public final class DragStartListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            int index = -1;
            rightTrash.setVisibility(View.VISIBLE);
            int viewId = v.getId();
            for (int i = 0; i < bidVolUpperLayout.length; i++) {
                if (bidVolUpperLayout[i].getId() == viewId) {
                    index = i;
                }
            }

            // The "BuyOrder" label marks a buy row; the index is carried as text, the same as for
            // sell rows.
            ClipData dragData = new ClipData("BuyOrder", new String[]{"text/plain"},
                    new ClipData.Item("" + index));
            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, dragShadow, (v), 0);
            return true;
        }
    }

    /**
     * Only checks the list for the current market, so any marketType other than "D" or "E",
     * including null, gives false. selectedSymbol must be non-null, and it is upper-cased before
     * the lookup.
     */
    public final boolean containsSymbol(String selectedSymbol) {
        if ("D".equals(marketType)) {
            return derivSymbols.contains(selectedSymbol.toUpperCase());
        }
        if ("E".equals(marketType)) {
            return equitySymbols.contains(selectedSymbol.toUpperCase());
        }
        return false;
    }

    /**
     * Cancels derivative orders for the current user's account. The three lists are built in the
     * same order, so position i in each comma-joined string refers to the same order.
     */
    public final void cancelOrders(String pin, ArrayList list) {
        AppSession appSession = AppSession.getInstance();
        DerivAccount derivAccount = appSession.getDerivAccount(appSession.getCurrentUser().accountNo);
        ArrayList<String> orderIds = new ArrayList<>();
        ArrayList<String> seriesIds = new ArrayList<>();
        ArrayList<String> sendDates = new ArrayList<>();
        int index = 0;

        // Every element must be an OrderItem; any other type throws ClassCastException here.
        for (OrderItem order : (ArrayList<OrderItem>) list) {
            orderIds.add(order.orderNo);
            seriesIds.add(order.seriesId);
            sendDates.add(order.sendDate);
        }

        // Joins with commas and no trailing comma, e.g. orders "101" and "102" give "101,102". An
        // empty list leaves all three strings as "".
        String orders = "";
        if (!orderIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String id : orderIds) {
                builder.append(id);
                if (index != orderIds.size() - 1) {
                    builder.append(",");
                }
                index++;
            }
            orders = builder.toString();
        }

        index = 0;
        String series = "";
        if (!seriesIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String id : seriesIds) {
                builder.append(id);
                if (index != seriesIds.size() - 1) {
                    builder.append(",");
                }
                index++;
            }
            series = builder.toString();
        }

        index = 0;
        String dates = "";
        if (!sendDates.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String item : sendDates) {
                builder.append(item);
                if (index != sendDates.size() - 1) {
                    builder.append(",");
                }
                index++;
            }
            dates = builder.toString();
        }

        try {
            HttpRequest request = new CancelOrderRequest();
            HashMap data = request.params;
            request.url = "https://" + AppSession.getInstance().server.host + appSession.apiConfig.getApiPath();
            data.put("apiService", "iPhone");
            data.put("accountNo", derivAccount.accountNo);
            data.put("mode", "cancel");
            data.put("pin", pin);
            data.put("seriesId", series);
            data.put("orderNo", orders);
            data.put("sendDate", dates);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Cancel Order");
            alertDialog.setMessage("Processing...");
            AlertDialog dialog = alertDialog.show();
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            // The "Processing..." dialog cannot be dismissed by tapping outside it;
            // CancelOrderCallback receives it.
            dialog.setCanceledOnTouchOutside(false);

            // Recorded before send, so the id is already in the set when the callback runs.
            pendingRequestIds.add(request.requestId);
            ((HttpClient) clientHolder.httpClient).send(request, new CancelOrderCallback(this, dialog));
        } catch (Exception ex) {
            ex.printStackTrace();
            androidx.activity.e_2.x("Cannot connect to server[2]", (HttpClient) clientHolder.httpClient);
        }

    }

    /**
     * Equity counterpart of cancelOrders. The request comes from CancelItem.create with the
     * current user's equity account, and it goes through sendAsync rather than send.
     */
    public final void cancelOrderList(String accountList, ArrayList orderItemList) {

        AppSession appSession = AppSession.getInstance();
        EquityAccount equityAccount = appSession.getEquityAccount(appSession.getCurrentUser().accountNo);

        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Cancel Order");
            alertDialog.setMessage("Processing...");
            AlertDialog dialog = alertDialog.show();
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);

            // The dialog is already showing when the request is built, so if create throws, the
            // catch handles it while the dialog stays on screen.
            CancelOrderRequest request = CancelItem.create(equityAccount, orderItemList, accountList);
            pendingRequestIds.add(request.requestId);
            ((HttpClient) clientHolder.httpClient).sendAsync(request,
                    new CancelOrderListCallback(this, request, dialog));
        } catch (Exception ex) {
            androidx.activity.e_2.x("Cannot connect to server", (HttpClient) clientHolder.httpClient);
        }
    }

    @OnClick(R.id.bs_click_save_pin_deriv)
    public void onClickSavePinDeriv(View view) {
        CheckBox check = (CheckBox) view;
        this.setSavePin(check.isChecked(), false);
    }

    @OnClick(R.id.bs_click_save_pin)
    public void onClickSavePinEquity(View view) {
        CheckBox check = (CheckBox) view;
        this.setSavePin(check.isChecked(), true);
    }

    /**
     * Order matters. ButterKnife.bind must run before any bound view is used, and every listener
     * that delegates to the gesture detector goes through the gestureDetector field, which is
     * assigned last.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //application config
        sessionManager = AppSession.getInstance();
        appConfig = sessionManager.symbolList;
        accountState = AppSession.getInstance().accountState;

        activity = (MainActivity) getActivity();
        orderManager = new BookController(activity);

        // pre-setup
        orderManager.listener = this;
        clientHolder = AppContext.instance;

        rootView = inflater.inflate(R.layout.fm_bs_click, container, false);
        ButterKnife.bind(this, rootView);

        clickScroll.setOnTouchListener(new ScrollTouchListener(this, 1));

        // Suggestions start after the first typed character.
        symbolInput.setThreshold(1);
        symbolInput.setOnClickListener(new ViewClickListener(this, 1));

        symbolInput.setOnKeyListener(new KeyListener(this, 0));
        symbolInput.setOnFocusChangeListener(new SymbolFocusChangeListener(this, 0));
        symbolInput.setOnItemClickListener(new SymbolItemClickListener(this, 2));

        // This local shadows the sessionManager field; both hold the same AppSession singleton.
        AppSession sessionManager = AppSession.getInstance();

        // Inside this method, accountInfo means the AccountState, not the BidAskSnapshot field of
        // the same name.
        AccountState accountInfo = sessionManager.accountState;
        // Deriv mode always begins with autoMode off. The Auto choice is listed first, and only
        // when autoPositionEnabled is set.
        if (sessionManager.isDerivMode()) {
            this.autoMode = false;
            ArrayList<String> buyChoices = new ArrayList<>();
            if (accountInfo.autoPositionEnabled) {
                buyChoices.add(getStringRes(R.string.buysell_deriv_auto));
            }

            buyChoices.add(getStringRes(R.string.buysell_deriv_open));
            buyChoices.add(getStringRes(R.string.buysell_deriv_close));
            buyChoices.add("Cancel");

            setPositionChoices(accountInfo.defaultPosition, buyChoices);
        } else if (sessionManager.isEquityMode()) {
            String autoInfo = accountInfo.defaultPosition;
            // Equity mode has no auto position, so a default of "A" is turned into "O".
            if ("A".equals(autoInfo)) autoInfo = "O";
            setAutoOrderMode(autoInfo, false);
        } else if (sessionManager.isMixedMode()) {
            setAutoOrderMode(null, sessionManager.defaultFlag);
        }

        pinEquity.setOnFocusChangeListener(new PinFocusChangeListener(0, this, accountInfo));
        // Any touch on the PIN field clears focus from other views and hides the keyboard. An up
        // event whose raw x is at or past the field's right edge clears the field and consumes the
        // event.
        pinEquity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                clearFocusExcept(view);
                NumberFormatter.hideKeyboard(getActivity(), view);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int position = pinEquity.getRight();
                    if (event.getRawX() >= position) {
                        pinEquity.setText("");
                        return true;
                    }
                }

                return false;
            }
        });
        pinEquity.setOnKeyListener(new KeyListener(this, 1));

        pinDeriv.setOnFocusChangeListener(new PinFocusChangeListener(1, this, accountInfo));
        pinDeriv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                clearFocusExcept(view);
                NumberFormatter.hideKeyboard(getActivity(), view);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int position = pinDeriv.getRight();
                    if (event.getRawX() >= position) {
                        pinDeriv.setText("");
                        return true;
                    }
                }
                return false;
            }
        });
        pinDeriv.setOnKeyListener(new KeyListener(this, 2));

        // hide all tabs when init page
        rootView.findViewById(R.id.bs_click_header).setVisibility(View.GONE);
        rootView.findViewById(R.id.bs_click_form).setVisibility(View.GONE);

        searchStock.setOnClickListener(new ViewClickListener(this, 2));

        volPopupEQ.setMode(0);
        volPopupEQ.attach(volumeEquity, getActivity(), "bs_outer_click");
        volumeEquity.setAttached(volPopupEQ);

        volPopupDV.setMode(1);
        volPopupDV.attach(volumeDeriv, getActivity(), "bs_outer_click");
        volumeDeriv.setAttached(volPopupDV);

        refreshEquityBtn.setOnClickListener(new ViewClickListener(this, 0));
        refreshDerivBtn.setOnClickListener(new DialogCloseClickListener(this, 1));

        for (int i = 0; i < 12; i++) {
            priceRows.add(i, new HashMap());
        }

        //events
        gestureDetector = new GestureDetector(container.getContext(), this);
        gestureDetector.setOnDoubleTapListener(this);

        return rootView;
    }

    /**
     * Resolves the tapped row from the view id stored in the event source. Side 0 gives equity
     * "S"/"B" and sides 1 and 2 give deriv "Short"/"Long". Bid rows are checked after offer rows,
     * so if the id matches a bid row, the bid row is used.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        symbolInput.clearFocus();
        int viewId = e.getSource();
        String buysell = "";
        int index = -1;

        for (int i = 0; i < offerVolUpperLayout.length; i++) {
            if (offerVolUpperLayout[i].getId() == viewId) {
                byte side = accountInfo.side;
                if (side == 0) buysell = "S";
                else if (side == 1 || side == 2) buysell = "Short";
                index = i;
            }
        }

        for (int i = 0; i < bidVolUpperLayout.length; i++) {
            if (bidVolUpperLayout[i].getId() == viewId) {
                byte side = accountInfo.side;
                if (side == 0) buysell = "B";
                else if (side == 1 || side == 2) buysell = "Long";
                index = i;
            }
        }

        // The order price is the "price" entry of the tapped row's map.
        String price = priceRows.get(index).get("price").toString();
        byte side = accountInfo.side;
        if (side == 0) {
            placeEquityOrder(price, buysell);
        } else if (side == 1 || side == 2) {
            placeDerivOrder(price, buysell);
        }

        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        symbolInput.clearFocus();
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        clientHolder.unregisterListener(this);
        clientHolder.unregisterDataListener(this);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final String getPageId() {
        return "buysell.click";
    }

    /**
     * The reset block runs only when the current user's market type differs from the cached
     * marketType. That field starts null and String.equals(null) is false, so the first call
     * always resets. The account detail request and the subscription run on every call.
     */
    @SuppressLint("SetTextI18n")
    public final void reloadSymbols2() {

        // first time load or switching market
        if (!sessionManager.getCurrentUser().marketType.equals(marketType)) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.autocomplete_item, equitySymbols);

            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(),
                    R.layout.autocomplete_item, derivSymbols);

            ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(true);
            ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(false);


            if (sessionManager.getCurrentUser().isEquity()
                    || sessionManager.getCurrentUser().isDeriv()) {

                if (sessionManager.getCurrentUser().isDeriv()) {

                    ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(false);
                    ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(true);
                    outer.setVisibility(View.VISIBLE);

                    // A previously selected symbol is kept only if it exists in the new market's
                    // list; otherwise the input is cleared.
                    if (derivSymbols.contains(selectedSymbol)) {
                        symbolInput.setText(selectedSymbol);
                        this.setSymbol(selectedSymbol);
                    } else {
                        symbolInput.setText("");
                    }

                    symbolInput.setAdapter(adapter2);
                    volumeDeriv.setText("");
                    rootView.findViewById(R.id.bs_click_vol_pin_deriv).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.bs_click_vol_pin_equity).setVisibility(View.GONE);

                    buyLabel.setText("Long");
                    sellLabel.setText("Short");

                } else {

                    outer.setVisibility(View.VISIBLE);

                    if (equitySymbols.contains(selectedSymbol)) {
                        symbolInput.setText(selectedSymbol);
                        this.setSymbol(selectedSymbol);
                    } else {
                        symbolInput.setText("");
                    }

                    symbolInput.setAdapter(adapter);
                    volumeEquity.setText("");
                    rootView.findViewById(R.id.bs_click_vol_pin_deriv).setVisibility(View.GONE);
                    rootView.findViewById(R.id.bs_click_vol_pin_equity).setVisibility(View.VISIBLE);

                    buyLabel.setText("Buy");
                    sellLabel.setText("Sell");
                }
            } else {

                // A user who is neither equity nor deriv gets a hidden form with both PIN/volume
                // rows gone and Buy/Sell labels.
                outer.setVisibility(View.INVISIBLE);

                symbolInput.setText("");
                symbolInput.setAdapter(adapter);
                volumeEquity.setText("");
                volumeDeriv.setText("");
                rootView.findViewById(R.id.bs_click_vol_pin_deriv).setVisibility(View.GONE);
                rootView.findViewById(R.id.bs_click_vol_pin_equity).setVisibility(View.GONE);
                buyLabel.setText("Buy");
                sellLabel.setText("Sell");
            }

            // Cached only after the branch above, so the comparison in the next call sees the new
            // market.
            marketType = sessionManager.getCurrentUser().marketType;
            rootView.findViewById(R.id.bs_click_header).setVisibility(View.GONE);
            rootView.findViewById(R.id.bs_click_form).setVisibility(View.GONE);
            resetInputs();

        }

        sessionManager.getCurrentUser();
        requestAccountDetail(true);

        String[] subAccount = {AppSession.getInstance().loginConfig.brokerId};

        String[] fundIds = new String[0];
        ArrayList<String> requestFundId = new ArrayList<>();
        // Exactly one fund id is picked per account. Equity maps to DGW, FIS or SEOS, and deriv
        // maps to DGW, FISD or SEOSD, in that order of precedence.
        if (sessionManager.getCurrentUser().isEquity()) {
            EquityAccount equityAccount = sessionManager.getEquityAccount(sessionManager.getCurrentUser().accountNo);
            if (equityAccount.isDgw()) {
                requestFundId.add("DGW");
            } else if (equityAccount.isFis()) {
                requestFundId.add("FIS");
            } else if (equityAccount.isSeos()) {
                requestFundId.add("SEOS");
            }
        } else if (sessionManager.getCurrentUser().isDeriv()) {
            DerivAccount derivAccount = sessionManager.getDerivAccount(sessionManager.getCurrentUser().accountNo);
            if (derivAccount.isDgw()) {
                requestFundId.add("DGW");
            } else if ("FIS".equals(derivAccount.type)) {
                requestFundId.add("FISD");
            } else if (derivAccount.isSeosd()) {
                requestFundId.add("SEOSD");
            }
        }
        if (!requestFundId.isEmpty()) {
            fundIds = requestFundId.toArray(new String[requestFundId.size()]);
        }
        if (fundIds == null) {
            throw new IllegalArgumentException("null");
        }
        // If no fund type matched, fundIds is empty and this throws, so the subscription is never
        // sent.
        if (1 != fundIds.length) {
            throw new IllegalArgumentException("length");
        }

        final RequestBatch batch = new RequestBatch(5);
        HashSet items = batch.items;
        // A single subscription item pairs the broker id with the fund id, e.g. {brokerId,
        // "FISD"}.
        items.add(new RequestItem<>(new String[]{subAccount[0], fundIds[0]}));

        ((HttpClient) clientHolder.httpClient).subscribe("buysell.click", batch);

    }

    /**
     * A checked box opens the save-PIN dialog with the PIN typed for the chosen market, and
     * nothing happens if the fragment is detached. An unchecked box turns saving off, replaces the
     * account key with kind 0 and an empty value, and re-enables and clears only that market's PIN
     * field.
     */
    public final void setSavePin(boolean value, boolean equity) {
        if (value) {
            if (getActivity() != null) {
                SavePINDialogFragment dialog;
                dialog = SavePINDialogFragment.newInstance(equity ? pinEquity.getText().toString()
                        : pinDeriv.getText().toString());
                dialog.listener = new SavePinCallback(this, equity);
                dialog.setCancelable(false);
                dialog.show(getActivity().getFragmentManager(), "SavePINDialogFragment");
            }
        } else {
            AccountState accountState = this.accountState;
            accountState.saveEnabled = false;
            AccountKey accountKey = new AccountKey();
            accountKey.kind = 0;
            accountKey.value = "";
            accountState.accountKey = accountKey;

            if (equity) {
                pinEquity.setEnabled(true);
                pinEquity.setText("");
            } else {
                pinDeriv.setEnabled(true);
                pinDeriv.setText("");
            }
        }
    }

    /**
     * Builds a derivative order from the deriv inputs. "Long" in any case maps to "B"; everything
     * else, including "Short", maps to "S". The position is "A" in autoMode, otherwise the first
     * character of the selected position code.
     */
    public final void placeOrder(String price, String trans) {
        PlaceOrderRequest request = new PlaceOrderRequest();
        request.setArgs(new PlaceOrderRequest.Args(sessionManager.getCurrentUser().accountNo,
                trans.equalsIgnoreCase("Long") ?
                        "B" : "S",
                autoMode ? "A" :
                        ((PositionItem) positionDeriv.getSelectedItem()).code.substring(0, 1),
                symbolInput.getText().toString(),
                volumeDeriv.getText().toString().replaceAll(",", ""),
                "" + ViewUtils.calcVolume(this.tradeMode, price),
                pinDeriv.getText().toString(),
                this.derivPriceType,
                this.clientInfo, "", "", "", "", "", "", "", "",
                this.accountState.sendFlag ? "Y" : ""));
        try {
            OrderService.getInstance().placeOrder(request,
                    getActivity().getString(R.string.click_page_id),
                    this.getActivity(), null);
            // Inputs are reset only on success, but pendingOrder is cleared on both paths.
            resetInputs();
            sessionManager.pendingOrder = null;
        } catch (Exception e) {
            ((HttpClient) clientHolder.httpClient)
                    .showError(new ErrorEvent("Place Order Error: \n\n" + e.getMessage()));
            sessionManager.pendingOrder = null;
        }
    }
}
