package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import base.BaseFragment;
import book.BookController;
import callbacks.ActivityCallback;
import callbacks.ChangeListener;
import client.AppContext;
import connection.HttpClient;
import connection.PushClient;
import events.ErrorEvent;
import events.QuoteRequestEvent;
import orders.BidAskSnapshot;
import orders.OrderInfo;
import orders.OrderItem;
import ordertypes.OrderCountListener;
import ordertypes.PriceLevelListener;
import ordertypes.VolumeConfig;
import pin.PinDialogFragment;
import positions.PositionItem;
import session.AccountState;
import session.AppConfig;
import session.AppSession;
import status.ConnectionStatus;
import subscription.SubscriptionRequest;
import symbols.SymbolEntry;
import symbols.SymbolInfo;
import util.NumberFormatter;

@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment
        implements ActivityCallback, ChangeListener, BookController.BookControllerListener, PinDialogFragment.BuyOrderSelectListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Routes a touch on a book row to the shared gestureDetector and returns the detector's
     * result, so the touch is consumed only when the detector handles it.
     */
    public final class GestureTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent me) {
            // the touched view's id is passed on as the event source for the gesture callbacks
            me.setSource(v.getId());
            return gestureDetector.onTouchEvent(me);
        }
    }

    public PriceLevelListener buySellListener;
    public VolumeConfig derivPriceType;
    public OrderCountListener clientInfo;
    public ArrayAdapter<String> orderAdapter;
    @BindView(com.brabetix.streaming.R.id.bs_click_change_price)
    AutofitTextView changePrice;
    @BindView(com.brabetix.streaming.R.id.bs_click_current_price)
    AutofitTextView currentPrice;
    public View rootView;
    public BookController orderManager;
    @BindView(com.brabetix.streaming.R.id.bs_click_trash_left)
    LinearLayout leftTrash;
    public BidAskSnapshot accountInfo;
    @BindView(com.brabetix.streaming.R.id.bs_click_pin_deriv)
    EditText pinDeriv;
    @BindView(com.brabetix.streaming.R.id.bs_click_pin)
    EditText pinEquity;
    @BindView(com.brabetix.streaming.R.id.bs_click_position_spinner_deriv)
    Spinner positionDeriv;
    @BindView(com.brabetix.streaming.R.id.bs_click_trash_right)
    LinearLayout rightTrash;
    @BindView(com.brabetix.streaming.R.id.bs_save_pin_check_box_deriv)
    CheckBox savePinDerivCheckBox;
    @BindView(com.brabetix.streaming.R.id.bs_save_pin_check_box)
    CheckBox savePinEquityCheckBox;
    @BindView(com.brabetix.streaming.R.id.bs_click_stock)
    AutoCompleteTextView symbolInput;
    public AppSession sessionManager;
    public AppConfig appConfig;
    public MainActivity activity;
    @BindView(com.brabetix.streaming.R.id.bs_click_volume_deriv)
    CustomEditText volumeDeriv;
    @BindView(com.brabetix.streaming.R.id.bs_click_volume)
    CustomEditText volumeEquity;
    public AccountState accountState;
    public AppContext clientHolder;
    public String selectedSymbol;
    public ConnectionStatus connectionState = ConnectionStatus.DISCONNECTED;
    /**
     * lastOrderType and lastStatus keep the price text and the side of the order that was pending
     * when the PIN dialog was opened.
     */
    public String lastOrderType = "";
    public String lastStatus = "";
    public final ArrayList<String> equitySymbols = new ArrayList<>();
    public final ArrayList<String> derivSymbols = new ArrayList<>();
    public final ArrayList<String> offerVolumes = new ArrayList<>();
    /**
     * Holds one map per book row, with the keys "price", "buy" and "sell". "buy" and "sell" hold
     * ArrayList<OrderInfo> in the equity market and ArrayList<OrderItem> in derivatives, and
     * updateRowTouchListeners casts them by market.
     */
    public final ArrayList<HashMap> priceRows = new ArrayList<>(12);
    public boolean ignoreSymbolChange = false;
    /**
     * Always prints two decimals and at most three, e.g. 1234.5 becomes "1,234.50" and 1234.567
     * becomes "1,234.567". volumeFormat prints whole numbers only, e.g. 12345 becomes "12,345".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00#");
    public final DecimalFormat volumeFormat = new DecimalFormat("#,##0");
    public boolean autoMode = false;
    /**
     * Index i matches priceRows row i and bidVolUpperLayout[i]; sellRowFlags matches
     * offerVolUpperLayout in the same way. Both arrays have 12 entries, and reloadSymbols resets
     * them with one loop over buyRowFlags.length.
     */
    public final boolean[] buyRowFlags = {false, false, false, false, false, false, false, false, false, false, false, false};
    public final boolean[] sellRowFlags = {false, false, false, false, false, false, false, false, false, false, false, false};

    /**
     * Starts dragging a sell-side row toward the left trash. The drag carries the label
     * "SellOrder" and the row's index as plain text, so the drop target can tell the side and the
     * row apart.
     */
    public final class SellOrderLongClickListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            leftTrash.setVisibility(View.VISIBLE);
            int buttonPressedId = v.getId();
            java.lang.String l = "SellOrder";
            int rowNumber = -1;
            // Finds the row by matching the view id in offerVolUpperLayout. If no id matches, the
            // index stays -1, and if ids repeat, the last match wins.
            for (int i = 0; i < offerVolUpperLayout.length; i++) {
                if (offerVolUpperLayout[i].getId() == buttonPressedId) {
                    rowNumber = i;
                }
            }
            ClipData.Item item = new ClipData.Item(rowNumber + "");
            String[] akString = {"text/plain"};
            ClipData dragData = new ClipData(l, akString, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    }

    /**
     * Buy-side counterpart of SellOrderLongClickListener. It shows the right trash, labels the
     * drag "BuyOrder" and looks the row up in bidVolUpperLayout.
     */
    public final class DragStartListener implements View.OnLongClickListener {

        @Override
        public final boolean onLongClick(View v) {
            rightTrash.setVisibility(View.VISIBLE);
            java.lang.String l = "BuyOrder";
            int buttonPressedId = v.getId();
            int rowNumber = -1;
            for (int i = 0; i < bidVolUpperLayout.length; i++) {
                if (bidVolUpperLayout[i].getId() == buttonPressedId) {
                    rowNumber = i;
                }
            }
            ClipData.Item item = new ClipData.Item(rowNumber + "");
            String[] akString = {"text/plain"};
            ClipData dragData = new ClipData(l, akString, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    }

    /**
     * Rebuilds the symbol lists and the autocomplete adapter for the current market, registers
     * this fragment with the clients, and then restores the last symbol or clears the book.
     */
    @Override
    public final void reloadSymbols() {
        super.reloadSymbols();

        equitySymbols.clear();
        offerVolumes.clear();

        for (int i = 0; i < appConfig.stocks.size(); i++) {
            equitySymbols.add(((SymbolEntry) appConfig.stocks.get(i)).symbol);
        }
        // Derivative symbols are futures followed by options, and the sort below merges them into
        // one list.
        for (int i = 0; i < appConfig.futures.size(); i++) {
            derivSymbols.add(((SymbolInfo) appConfig.futures.get(i)).symbol);
        }
        for (int i = 0; i < appConfig.options.size(); i++) {
            derivSymbols.add(((SymbolInfo) appConfig.options.get(i)).symbol);
        }

        // offerVolumes is every symbol minus the index, sector, industry and market symbols.
        offerVolumes.addAll(appConfig.allSymbols);
        offerVolumes.removeAll(appConfig.indexSymbols);
        offerVolumes.removeAll(appConfig.sectorSymbols);
        offerVolumes.removeAll(appConfig.industrySymbols);
        offerVolumes.removeAll(appConfig.marketSymbols);
        Collections.sort(equitySymbols);
        Collections.sort(derivSymbols);

        // The adapter and the equity-only or derivatives-only flags follow the current market, and
        // exactly one of the two flags is set.
        if (sessionManager.getMarket().isEquity()) {
            orderAdapter = new ArrayAdapter(getActivity(), com.brabetix.streaming.R.layout.autocomplete_item, equitySymbols);
            symbolInput.setAdapter(orderAdapter);
            ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(true);
            ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(false);
        } else {
            orderAdapter = new ArrayAdapter(getActivity(), com.brabetix.streaming.R.layout.autocomplete_item, derivSymbols);
            ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(false);
            ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(true);
            symbolInput.setAdapter(orderAdapter);
        }

        ((HttpClient) clientHolder.httpClient).post(new QuoteRequestEvent());
        clientHolder.addListener(this);
        ((PushClient) clientHolder.pushClient).listeners.register(this, true);

        SubscriptionRequest info = SubscriptionRequest.create();

        ((HttpClient) clientHolder.httpClient).subscribe("buysell.click", info);

        // The connection status is read before updatePushPullMode so the mode matches the client's
        // current state.
        connectionState = ((HttpClient) clientHolder.httpClient).state.connectionStatus;
        updatePushPullMode();

        try {
            this.reloadSymbols2();
            String prev_selected_symbol = sessionManager.lastSymbol;

            // The last symbol is restored only if it is non-empty, does not start with '.', and is
            // in the list for the current market. Otherwise the input, prices, book, row flags and
            // price rows are all cleared.
            if (prev_selected_symbol != null && !prev_selected_symbol.isEmpty() && prev_selected_symbol.charAt(0) != '.' && ((sessionManager.getMarket().isEquity() && equitySymbols.contains(prev_selected_symbol)) || (sessionManager.getMarket().isDerivatives() && derivSymbols.contains(prev_selected_symbol)))) {
                symbolInput.setText(prev_selected_symbol);
                ignoreSymbolChange = false;
                symbolInput.dismissDropDown();
                setSymbol(AppSession.getInstance().lastSymbol);
                selectedSymbol = prev_selected_symbol;

            } else {
                selectedSymbol = "";
                symbolInput.setText("");
                currentPrice.setText("");
                changePrice.setText("");

                orderManager.clearBook(bidVolTextBox, bidAllVolTextBox, priceTextBox, offerVolTextBox, offerAllVolTextBox, bidVolUpperLayout,
                        bidVolUpperTextBox, offerVolUpperLayout, offerVolUpperTextBox);
                for (int i = 0; i < buyRowFlags.length; i++) {
                    buyRowFlags[i] = false;
                    sellRowFlags[i] = false;
                }
                View clickHeader = rootView.findViewById(com.brabetix.streaming.R.id.bs_click_header);
                clickHeader.setVisibility(View.INVISIBLE);
                // Each price cell's grandparent is the whole row, so hiding it hides the row.
                for (final AutofitTextView tv : priceTextBox) {
                    View v = (View) tv.getParent().getParent();
                    v.setVisibility(View.GONE);
                }
                orderManager.clearRows(priceRows);
            }

            // One savePin setting drives both the equity and the derivative PIN fields. When it is
            // set, both fields are filled with the stored PIN and locked.
            boolean saveEqPIN = accountState.savePin;
            savePinEquityCheckBox.setChecked(saveEqPIN);
            savePinDerivCheckBox.setChecked(saveEqPIN);
            if (saveEqPIN) {
                pinEquity.setText(accountState.savedPin.value);
                pinDeriv.setText(accountState.savedPin.value);
                pinEquity.setEnabled(false);
                pinDeriv.setEnabled(false);
            } else {
                pinEquity.setText("");
                pinEquity.setEnabled(true);
                pinDeriv.setText("");
                pinDeriv.setEnabled(true);
            }
            // The status is read again after the restore so the mode reflects the state at the end
            // of the reload.
            connectionState = ((HttpClient) clientHolder.httpClient).state.connectionStatus;
            updatePushPullMode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final String getTabName() {
        return "CLICK";
    }

    /**
     * Returns true when the field is empty, after showing an alert that focuses it. Callers stop
     * on true.
     */
    public final boolean validateNotEmpty(EditText editText, String message) {
        if (editText.getText().length() == 0) {
            showAlertDialog("Error!", message, editText);
            return true;
        }
        return false;
    }

    /**
     * symbolInput always loses focus, even when it is the given view.
     */
    public final void clearFocusExcept(View view) {
        symbolInput.clearFocus();
        if (!view.equals(volumeEquity)) volumeEquity.clearFocus();
        if (!view.equals(pinEquity)) pinEquity.clearFocus();
        if (!view.equals(volumeDeriv)) volumeDeriv.clearFocus();
        if (!view.equals(pinDeriv)) pinDeriv.clearFocus();
    }

    /**
     * The PIN fields are cleared and unlocked only when no PIN is saved, and all inputs lose
     * focus.
     */
    public final void resetInputs() {
        if (!accountState.savePin) {
            pinEquity.setEnabled(true);
            pinEquity.setText("");
            pinDeriv.setEnabled(true);
            pinDeriv.setText("");
        }
        symbolInput.clearFocus();
        volumeEquity.clearFocus();
        volumeDeriv.clearFocus();
        pinEquity.clearFocus();
        pinDeriv.clearFocus();
    }

    /**
     * Checks a derivative order from the Click book. secType is either a price or a price type
     * such as "ATO", and side is "Long" or "Short". An empty side does nothing.
     */
    public final void placeDerivOrder(String secType, String side) {
        if (side.isEmpty()) return;
        hideKeyboard();
        if (validateNotEmpty(symbolInput, "Please enter a symbol.")) return;
        if (sessionManager.getMarket().isEquity()) {
            showAlertDialog("Notice!", "Derivatives Only", null);
            return;
        } else if (sessionManager.getMarket().isDerivatives()) {
            if (accountInfo.accountSystem == 0) {
                androidx.activity.e_2.x("Error : Current Instrument is not along with your current account system!", (HttpClient) clientHolder.httpClient);
                return;
            }

            if (!derivSymbols.contains(this.selectedSymbol)) {
                androidx.activity.e_2.x("Series not found.", (HttpClient) clientHolder.httpClient);
                return;
            }
            // show alert if volume blank
            if (validateNotEmpty(volumeDeriv, getStringRes(com.brabetix.streaming.R.string.bs_validate_volume))) return;
            // show alert if PIN blank
            if (pinDeriv.getText().length() == 0) {
                AccountState accountState = AppSession.getInstance().accountState;
                if (!accountState.savePin) {
                    lastOrderType = secType;
                    lastStatus = side;
                    PinDialogFragment dialog = new PinDialogFragment();
                    dialog.listener = this;
                    dialog.fromClick = true;
                    dialog.show(activity.getFragmentManager(), "FillPINDialogFragmentDV");
                    return;
                } else {
                    pinDeriv.setText(accountState.savedPin.value);
                }
            }
            volumeDeriv.clearFocus();
            pinDeriv.clearFocus();

        }

        String message = "";
        String def = getStringRes(com.brabetix.streaming.R.string.bs_validate_price);
        if (secType.isEmpty()) {
            message = def;
        }
        if (!message.isEmpty()) {
            showAlertDialog("Error!", message, null);
            return;
        }

        // derivative
        if ("ATO".equals(secType) || "ATC".equals(secType)) {
            derivPriceType = VolumeConfig.ATO;
        } else if (VolumeConfig.MP.getShow().equals(secType) || VolumeConfig.MP_MKT.getShow().equals(secType) || VolumeConfig.MP_MTL.getShow().equals(secType)) {
            message = "This price type is not supported in Click function.";
            showAlertDialog("Error!", message, null);
            return;
        } else {
            derivPriceType = VolumeConfig.LIMIT;
        }

        // ATO/ATC orders get IOC validity, and limit orders get DAY_DV.
        if (derivPriceType == VolumeConfig.ATO) {
            clientInfo = OrderCountListener.IOC;
        } else {
            clientInfo = OrderCountListener.DAY_DV;
        }

        symbolInput.clearFocus();
        volumeDeriv.clearFocus();
        pinDeriv.clearFocus();
        String gaEvent = null;
        // gaEvent stays null for any side other than Long or Short.
        if ("Long".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_LONG";
        } else if ("Short".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_SHORT";
        }
        NumberFormatter.trackEvent(getActivity(), gaEvent);

        if (accountState.confirmBeforeOrder) {
            // prompt user before placing an order
            String accDeliv = ((PositionItem) positionDeriv.getSelectedItem()).label;
            // Commas are stripped before parsing and then put back, e.g. "1,000" becomes 1000,
            // which is shown as "1,000".
            String volume = volumeFormat.format(Long.parseLong(volumeDeriv.getText().toString().replaceAll(",", "")));
            String price = "";
            if ("Limit".equalsIgnoreCase(derivPriceType.getData())) {
                try {
                    // A price that fails to parse leaves price empty in the confirmation text.
                    price = priceFormat.format(Double.parseDouble(secType.replace(",", "")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                price = derivPriceType.getShow();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(side).append(":\t").append(symbolInput.getText()).append("\n");
            stringBuilder.append("Position:\t").append(accDeliv).append("\n");
            stringBuilder.append("Volume:\t").append(volume).append("\n");
            stringBuilder.append("Price:\t").append(price).append("\n");
            showConfirmDialog(stringBuilder.toString(), secType, side);
        } else {
            placeOrder(secType, side);
        }
    }

    /**
     * Equity counterpart of placeDerivOrder, where side is "B" or "S". accountSystem 1 or 2
     * rejects the order, and a symbol missing from equitySymbols is reported through an
     * ErrorEvent.
     */
    public final void placeEquityOrder(String secType, String side) {
        if (side.isEmpty()) return;
        hideKeyboard();
        if (validateNotEmpty(symbolInput, getStringRes(com.brabetix.streaming.R.string.bs_validate_symbol))) return;
        String message = "";
        String volume = "";
        if (sessionManager.getMarket().isEquity()) {
            int type = accountInfo.accountSystem;
            if (type == 2 || type == 1) {
                androidx.activity.e_2.x("Error : Current Instrument is not along with your current account system!", (HttpClient) clientHolder.httpClient);
                return;
            } else {
                if (!equitySymbols.contains(selectedSymbol)) {
                    ((HttpClient) clientHolder.httpClient).post(new ErrorEvent(getStringRes(com.brabetix.streaming.R.string.bs_validate_symbol_not_found)));
                    return;
                }
                // show alert if volume blank
                if (validateNotEmpty(volumeEquity, getStringRes(com.brabetix.streaming.R.string.bs_validate_volume))) return;

                // show alert if PIN blank
                if (pinEquity.getText().length() == 0) {
                    AccountState accountState = AppSession.getInstance().accountState;
                    if (!accountState.savePin) {
                        lastOrderType = secType;
                        lastStatus = side;
                        PinDialogFragment pinDialogFragment = new PinDialogFragment();
                        pinDialogFragment.listener = this;
                        pinDialogFragment.fromClick = true;
                        pinDialogFragment.show(activity.getFragmentManager(), "FillPINDialogFragmentEQ");
                        return;
                    } else {
                        pinEquity.setText(accountState.savedPin.value);
                    }
                }
                volumeEquity.clearFocus();
                pinEquity.clearFocus();
                // volume is only read in the equity branch, and the limit total below depends on
                // it.
                volume = volumeEquity.getText().toString();
            }
        } else if (sessionManager.getMarket().isDerivatives()) {
            showAlertDialog("Notice!", "Equity Only", null);
            return;
        }

        // equity
        String def = getStringRes(com.brabetix.streaming.R.string.bs_validate_price);
        String price = "";
        String fee = "N/A";
        if (secType.isEmpty()) {
            message = def;
        }
        if (!message.isEmpty()) {
            showAlertDialog("Error!", message, null);
            return;
        }
        symbolInput.clearFocus();
        // ATO and ATC each get their own price type, with a confirmation note appended to the
        // shown price.
        if ("ATO".equals(secType)) {
            buySellListener = PriceLevelListener.EQ_ATO;
            price = buySellListener.getShow() + getString(com.brabetix.streaming.R.string.place_order_eq_ato_confirm);
        } else if ("ATC".equals(secType)) {
            buySellListener = PriceLevelListener.EQ_ATC;
            price = buySellListener.getShow() + getString(com.brabetix.streaming.R.string.place_order_eq_atc_confirm);
        } else if (PriceLevelListener.MP.getShow().equals(secType) || PriceLevelListener.MP_MKT.getShow().equals(secType) || PriceLevelListener.MP_MTL.getShow().equals(secType)) {
            message = "This price type is not supported in Click function.";
            showAlertDialog("Error!", message, null);
            return;
        } else {
            buySellListener = PriceLevelListener.LIMIT;
            // Total is price times volume, e.g. "12.50" and "1,000" give 12500, shown as
            // "12,500.00".
            price = priceFormat.format(Double.parseDouble(secType.replaceAll(",", "")));
            double volume_dbl = Double.parseDouble(volume.replaceAll(",", ""));
            double price_dbl = Double.parseDouble(secType.replaceAll(",", ""));
            fee = priceFormat.format(price_dbl * volume_dbl);
        }

        // ATO/ATC orders get IOC validity, and limit orders get DAY_EQ.
        if (buySellListener == PriceLevelListener.EQ_ATO || buySellListener == PriceLevelListener.EQ_ATC) {
            clientInfo = OrderCountListener.IOC;
        } else {
            clientInfo = OrderCountListener.DAY_EQ;
        }

        String gaEvent = null;
        if ("B".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_BUY";
        } else if ("S".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_SELL";
        }
        NumberFormatter.trackEvent(getActivity(), gaEvent);

        // prompt user before placing an order
        if (accountState.confirmBeforeOrder) {
            // Stays "Click" when side is neither B nor S.
            String buyOrSell = "Click";
            if (side.equalsIgnoreCase("B")) {
                buyOrSell = "Buy";
            } else if (side.equalsIgnoreCase("S")) {
                buyOrSell = "Sell";
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(buyOrSell).append(":\t").append(symbolInput.getText());
            // In nvdrMode the symbol is shown with a "-R" suffix.
            if (accountState.nvdrMode)
                stringBuilder.append("-R");
            stringBuilder.append("\n");
            stringBuilder.append("Volume:\t").append(volume).append("\n");
            stringBuilder.append("Price:\t").append(price).append("\n");
            stringBuilder.append("\n");
            stringBuilder.append("Total:\t").append(fee).append(" baht").append("\n");
            stringBuilder.append("(Commission and VAT not include)");
            showConfirmDialog(stringBuilder.toString(), secType, side);
        } else {
            placeOrder2(secType, side);
        }
    }

    public final String getStringRes(int id) {
        return getResources().getString(id);
    }

    /**
     * Hides the soft keyboard only when the focused view is an EditText, using that view's window
     * token.
     */
    public final void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() instanceof EditText) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the long-click and touch listeners of every book row. A flagged row always gets a
     * touch listener, and gets a long-click drag only if at least one order in it is cancellable
     * and not already cancelling. An unflagged row gets a touch listener only when it has a
     * non-empty price. priceRows must hold at least as many rows as the layout arrays, because it
     * is indexed by the same i.
     */
    public final void updateRowTouchListeners() {
        for (int i = 0; i < bidVolLayout.length; i++) {
            // Listeners are removed first so that a row whose orders are no longer cancellable
            // loses a drag it had before.
            bidVolUpperLayout[i].setOnLongClickListener(null);
            bidVolUpperLayout[i].setOnTouchListener(null);
            ((ColorDrawable) bidVolLayout[i].getBackground()).getColor();
            if (buyRowFlags[i]) {
                // a row can be dragged to the trash only while it holds an order that can still be cancelled
                boolean allowPush = false;
                if (sessionManager.getMarket().isEquity()) {
                    for (int k = 0; k < ((ArrayList<OrderInfo>) priceRows.get(i).get("buy")).size(); k++) {
                        OrderInfo dotValue = ((ArrayList<OrderInfo>) priceRows.get(i).get("buy")).get(k);
                        if (!dotValue.cancelling) {
                            if (dotValue.cancellable) {
                                allowPush = true;
                            }
                        }
                    }
                } else if (sessionManager.getMarket().isDerivatives()) {
                    for (int k = 0; k < ((ArrayList<OrderItem>) priceRows.get(i).get("buy")).size(); k++) {
                        OrderItem dotValue = ((ArrayList<OrderItem>) priceRows.get(i).get("buy")).get(k);
                        if (!dotValue.cancelling) {
                            if (dotValue.cancellable) {
                                allowPush = true;
                            }
                        }
                    }
                }
                if (allowPush) {
                    bidVolUpperLayout[i].setOnLongClickListener(new DragStartListener());
                    // The trash is made a drop target as soon as any row becomes draggable.
                    rightTrash.setOnDragListener(new RightTrashDragListener());
                }
                bidVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());
            } else {
                if (priceRows.get(i) == null || priceRows.get(i).get("price") == null || priceRows.get(i).get("price").equals(""))
                    continue;
                bidVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());
            }
        }
        // Mirrors the buy-side loop for the offer rows, using the "sell" lists, the left trash and
        // SellOrderLongClickListener.
        for (int i = 0; i < offerVolLayout.length; i++) {
            offerVolUpperLayout[i].setOnLongClickListener(null);
            offerVolUpperLayout[i].setOnTouchListener(null);
            ((ColorDrawable) offerVolLayout[i].getBackground()).getColor();
            if (sellRowFlags[i]) {
                boolean allowPull = false;
                if (sessionManager.getMarket().isEquity()) {
                    for (int k = 0; k < ((ArrayList<OrderInfo>) priceRows.get(i).get("sell")).size(); k++) {
                        OrderInfo dotValue = ((ArrayList<OrderInfo>) priceRows.get(i).get("sell")).get(k);
                        if (!dotValue.cancelling) {
                            if (dotValue.cancellable) {
                                allowPull = true;
                            }
                        }
                    }
                } else if (sessionManager.getMarket().isDerivatives()) {
                    for (int k = 0; k < ((ArrayList<OrderItem>) priceRows.get(i).get("sell")).size(); k++) {
                        OrderItem dotValue = ((ArrayList<OrderItem>) priceRows.get(i).get("sell")).get(k);
                        if (!dotValue.cancelling) {
                            if (dotValue.cancellable) {
                                allowPull = true;
                            }
                        }
                    }
                }
                if (allowPull) {
                    offerVolUpperLayout[i].setOnLongClickListener(new SellOrderLongClickListener());
                    leftTrash.setOnDragListener(new LeftTrashDragListener());
                }
                offerVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());
            } else {
                if (priceRows.get(i) == null || priceRows.get(i).get("price") == null || priceRows.get(i).get("price").equals(""))
                    continue;
                offerVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());

            }
        }
    }
}
