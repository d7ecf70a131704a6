package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brabetix.streaming.DialogClickListener;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import e6.ActivityCallback;
import e6.ChangeListener;
import hc.PinDialogFragment;
import j2.AppContext;
import o6.HttpClient;
import pd.AppSession;
import q6.OrderInfo;
import q6.OrderItem;
import rd.BookController;
import rd.DerivBidCountClickListener;
import rd.DerivOfferCountClickListener;
import rd.EquityBidCountClickListener;
import rd.EquityOfferCountClickListener;
import td.BaseFragment;
import x7.PriceLevelListener;
import x7.VolumeConfig;

/**
 * Buy/sell click screen. It shows the order book as twelve price rows, marks the rows that hold
 * this account's open orders, and handles PIN, drag and session callbacks for both equity and
 * derivative books.
 */
@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment
        implements ActivityCallback,
        ChangeListener,
        BookController.BookControllerListener,
        PinDialogFragment.BuyOrderSelectListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{
    public MainActivity activity;
    @BindView(R.id.bs_click_stock)
    AutoCompleteTextView symbolInput;
    @BindView(R.id.bs_click_pin)
    EditText pinEquity;
    @BindView(R.id.bs_click_pin_deriv)
    EditText pinDeriv;
    public BookController orderManager;

    public final ArrayList<String> derivSymbols = new ArrayList<String>();
    public AppSession sessionManager;

    @BindView(R.id.bs_click_order_reload_progress)
    LinearLayout clickOrderReload;

    /**
     * One map per price row, in the same order as priceTextBox. Under "buy" and "sell" each map
     * holds the list of this account's working or pending orders at that price.
     */
    public final ArrayList<HashMap> priceRows = new ArrayList<HashMap>(12);

    public boolean isEquityMode;
    /**
     * Groups thousands and shows two or three decimals: 1234.5 becomes "1,234.50" and 1234.5678
     * becomes "1,234.568".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00#");
    public boolean autoMode = false;

    public PriceLevelListener buySellListener;
    public VolumeConfig derivPriceType;
    public String selectedSymbol;
    public AppContext clientHolder;

    /**
     * One flag per price row, set when the row holds at least one own buy order. The refresh
     * methods reset these flags before refilling them.
     */
    public final boolean[] buyRowFlags =
            new boolean[] {false, false, false, false, false, false, false, false, false, false, false, false};

    public final boolean[] sellRowFlags =
            new boolean[] {false, false, false, false, false, false, false, false, false, false, false, false};

    /**
     * GONE rather than INVISIBLE, so the hidden progress row takes no layout space.
     */
    public final void setOrderReloadVisible(boolean visible) {
        if (visible) clickOrderReload.setVisibility(View.VISIBLE);
        else clickOrderReload.setVisibility(View.GONE);
    }

    @Override
    public final void clearSymbolFocus() {
        this.symbolInput.clearFocus();
    }

    @Override
    public final String getScreenName() {
        return "BUY_SELL-CLICK";
    }

    @Override
    public final void resetView() {
        getId();

        // Clears the chosen symbol, then sends the base command and registers for callbacks before
        // sending the mode command. Only the mode command differs between equity and derivatives.
        selectedSymbol = "";

        symbolInput.setText("");

        ((HttpClient) this.clientHolder.client).sendCommand("buysell.click", (byte) 1);
        this.clientHolder.registerCallback(this);
        this.clientHolder.registerChangeListener(this);
        // Equity and derivatives use different command codes for the same screen.
        if (isEquityMode) {
            ((HttpClient) this.clientHolder.client).sendCommand("buysell.click", (byte) 35);
        } else {
            ((HttpClient) this.clientHolder.client).sendCommand("buysell.click", (byte) 24);
        }

        setOrderReloadVisible(false);
    }

    /**
     * Starts a drag from an upper bid row and shows the trash target while the drag runs.
     */
    public final class DragStartListener implements View.OnLongClickListener {

        @Override
        public final boolean onLongClick(View view) {
            rightTrash.setVisibility(View.VISIBLE);
            int id = view.getId();
            int position = -1;
            // Finds the row by view id. If ids repeat, the last match wins, and -1 is sent when
            // none match.
            for (int i = 0; i < bidVolUpperLayout.length; i++) {
                if (bidVolUpperLayout[i].getId() == id) {
                    position = i;
                }
            }
            // The dragged row index travels as the clip text.
            ClipData.Item item = new ClipData.Item("" + position);
            // The drop side reads the row index back from this plain-text item.
            String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData dragData = new ClipData("BuyOrder", clipDescription, item);

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            // The pressed view goes along as local state, so a drop target in this app can reach
            // it without parsing the clip.
            view.startDrag(dragData, // data to be dragged
                    myShadow, // drag shadow
                    view, // local data about the drag and drop operation
                    0 // no needed flags
            );
            return true;
        }
    }

    // ==================================== Listener for Derivatives ==================================== //
    public final void refreshDerivOrders() {
        // Rebuilds all row highlights, summed volumes and order counts from scratch. It must reset
        // first, because the loop below adds to whatever text the rows already show.
        BookController.resetBookViews(
                this.bidVolTextBox,
                this.bidVolLayout,
                this.noOfBidTextBox,
                this.noOfBidLayout,
                this.priceTextBox,
                this.offerVolTextBox,
                this.offerVolLayout,
                this.noOfOfferTextBox,
                this.noOfOfferLayout,
                this.bidVolUpperTextBox,
                this.bidVolUpperLayout,
                this.offerVolUpperTextBox,
                this.offerVolUpperLayout,
                this.buyRowFlags,
                this.sellRowFlags);
        // Clears the per-row order lists so orders are not listed twice across refreshes.
        BookController.resetPriceRows(this.priceRows);

        // Set highlight for order row.
        for (int level = 0; level < orderManager.derivOrders.size(); level++) {
            // Only orders for the shown instrument that are still working or pending are counted.
            // Filled and cancelled ones leave their row unmarked.
            if (((OrderItem) orderManager.derivOrders.get(level)).symbol.equalsIgnoreCase(orderManager.instrument.symbol)
                    && (((OrderItem) orderManager.derivOrders.get(level)).isWorking
                            || ((OrderItem) orderManager.derivOrders.get(level)).isPending)) {
                for (int row = 0; row < priceTextBox.length; row++) {
                    // A row matches when its text with commas removed equals the order's price
                    // label. An order labelled "Limit" instead matches by number, within 0.00001
                    // to absorb floating-point error. Empty rows are skipped before any parse.
                    if (!priceTextBox[row].getText().toString().equals("")
                            && (priceTextBox[row]
                                            .getText()
                                            .toString()
                                            .replace(",", "")
                                            .equals(((OrderItem) orderManager.derivOrders.get(level)).priceLabel)
                                    || (((OrderItem) orderManager.derivOrders.get(level)).priceLabel.equalsIgnoreCase("Limit"))
                                            && Math.abs(Double.parseDouble(priceTextBox[row]
                                                            .getText()
                                                            .toString()
                                                            .replace(",", ""))
                                                    - ((OrderItem) orderManager.derivOrders.get(level)).price)
                                            < 0.00001)) {
                        // Distinguish long and short orders.
                        if (((OrderItem) orderManager.derivOrders.get(level)).side.equalsIgnoreCase("Long")
                                || ((OrderItem) orderManager.derivOrders.get(level)).side.equalsIgnoreCase("L")) {
                            buyRowFlags[row] = true;
                            // The row map is taken out and put back at the same index, so row
                            // order and priceTextBox stay aligned.
                            if (priceRows.get(row).containsKey("buy")) {
                                ArrayList<OrderItem> orders = (ArrayList<OrderItem>) priceRows
                                        .get(row)
                                        .get("buy");
                                orders.add((OrderItem) orderManager.derivOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList<OrderItem> orders = new ArrayList<OrderItem>();
                                orders.add((OrderItem) orderManager.derivOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }

                            bidVolLayout[row].setBackgroundColor(bidVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_buy_bg_highlight));
                            // The first order at a row writes its own volume. Later ones add to
                            // the shown total, so "1,500" plus an order of 200 becomes 1700 in
                            // volumeFormat. The upper row always mirrors the main row.
                            if (bidVolTextBox[row].getText().toString().equals("")) {
                                bidVolTextBox[row].setText(
                                        orderManager.volumeFormat.format(((OrderItem) orderManager.derivOrders.get(level)).volume));
                                bidVolUpperTextBox[row].setText(
                                        orderManager.volumeFormat.format(((OrderItem) orderManager.derivOrders.get(level)).volume));
                            } else {

                                bidVolTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(bidVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderItem) orderManager.derivOrders.get(level)).volume));
                                bidVolUpperTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(bidVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderItem) orderManager.derivOrders.get(level)).volume));
                            }
                            noOfBidLayout[row].setVisibility(View.VISIBLE);
                            // The first order at a row sets the count to 1 and attaches the count
                            // click listener. That listener keeps the row's price text as it reads
                            // now. Later orders only raise the count.
                            if (noOfBidTextBox[row].getText().toString().equals("")) {
                                noOfBidTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfBidLayout[row].setOnClickListener(
                                        new DerivBidCountClickListener(orderManager, priceText, pinDeriv));
                            } else {
                                noOfBidTextBox[row].setText(Integer.parseInt(noOfBidTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        } else if (((OrderItem) orderManager.derivOrders.get(level)).side.equalsIgnoreCase("Short")
                                || ((OrderItem) orderManager.derivOrders.get(level)).side.equalsIgnoreCase("S")) {
                            sellRowFlags[row] = true;
                            if (priceRows.get(row).containsKey("sell")) {
                                ArrayList<OrderItem> orders = (ArrayList<OrderItem>) priceRows
                                        .get(row)
                                        .get("sell");
                                orders.add((OrderItem) orderManager.derivOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList<OrderItem> orders = new ArrayList<OrderItem>();
                                orders.add((OrderItem) orderManager.derivOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }

                            offerVolLayout[row].setBackgroundColor(offerVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_sell_bg_highlight));

                            if (offerVolTextBox[row].getText().toString().equals("")) {
                                offerVolTextBox[row].setText(
                                        orderManager.volumeFormat.format(((OrderItem) orderManager.derivOrders.get(level)).volume));
                                offerVolUpperTextBox[row].setText(
                                        orderManager.volumeFormat.format(((OrderItem) orderManager.derivOrders.get(level)).volume));
                            } else {
                                offerVolTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(offerVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderItem) orderManager.derivOrders.get(level)).volume));
                                offerVolUpperTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(offerVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderItem) orderManager.derivOrders.get(level)).volume));
                            }
                            noOfOfferLayout[row].setVisibility(View.VISIBLE);
                            if (noOfOfferTextBox[row].getText().toString().equals("")) {
                                noOfOfferTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfOfferLayout[row].setOnClickListener(
                                        new DerivOfferCountClickListener(orderManager, priceText, pinDeriv));
                            } else {
                                noOfOfferTextBox[row].setText(Integer.parseInt(noOfOfferTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        }
                    }
                }
            }
        }

        // Hide the upper rows beyond the available price levels.
        if (orderManager.bidAskSnapshot != null && orderManager.bidAskSnapshot.priceLevels != null) {
            // Rows from the snapshot's level count up to 12 are hidden. With 12 or more levels
            // nothing is hidden, and with no snapshot the visibility is left as it is.
            for (int i = orderManager.bidAskSnapshot.priceLevels.size(); i < 12; i++) {
                bidVolUpperLayout[i].setVisibility(View.GONE);
                offerVolUpperLayout[i].setVisibility(View.GONE);
            }
        }

        // Runs last, after the flags and row maps are final for this pass.
        updateRowTouchListeners();
    }

    public final void refreshEquityOrders() {
        // Equity version of the rebuild. Rows match on a price label or a number, and B/Buy and
        // S/Sell decide the side.
        BookController.resetBookViews(
                this.bidVolTextBox,
                this.bidVolLayout,
                this.noOfBidTextBox,
                this.noOfBidLayout,
                this.priceTextBox,
                this.offerVolTextBox,
                this.offerVolLayout,
                this.noOfOfferTextBox,
                this.noOfOfferLayout,
                this.bidVolUpperTextBox,
                this.bidVolUpperLayout,
                this.offerVolUpperTextBox,
                this.offerVolUpperLayout,
                this.buyRowFlags,
                this.sellRowFlags);
        BookController.resetPriceRows(this.priceRows);

        // Same filter as for derivatives: the shown symbol, and working or pending only.
        for (int level = 0; level < orderManager.equityOrders.size(); level++) {
            if (((OrderInfo) orderManager.equityOrders.get(level)).symbol.equalsIgnoreCase(orderManager.instrument.symbol)
                    && (((OrderInfo) orderManager.equityOrders.get(level)).isWorking
                            || ((OrderInfo) orderManager.equityOrders.get(level)).isPending)) {
                Objects.toString(orderManager.equityOrders.get(level));
                for (int row = 0; row < priceTextBox.length; row++) {

                    // True when this order belongs at this row, whether by label or by price.
                    boolean containATCATO = false;

                    // Commas are stripped once here, so both the label check and the numeric parse
                    // below see "1234.50", not "1,234.50".
                    String priceLimit = priceTextBox[row].getText().toString().replace(",", "");
                    if (!priceLimit.equals("")) {
                        // An ATO or ATC row that does not equal the order's label is ruled out
                        // before the numeric branch. That keeps Double.parseDouble away from those
                        // words.
                        if (priceLimit.equals(((OrderInfo) orderManager.equityOrders.get(level)).priceLabel)) {
                            // Price label is equal to book label.
                            containATCATO = true;
                        } else if ((priceLimit.equalsIgnoreCase("ATO") || priceLimit.equalsIgnoreCase("ATC"))
                                && !priceLimit.equals(((OrderInfo) orderManager.equityOrders.get(level)).priceLabel)) {
                            // Price is ATO or ATC, but the book label is not.
                        } else if (Math.abs(Double.parseDouble(priceLimit) - ((OrderInfo) orderManager.equityOrders.get(level)).price) < 0.00001
                                && !(("S".equals(((OrderInfo) orderManager.equityOrders.get(level)).conditionType)
                                                || "T".equals(((OrderInfo) orderManager.equityOrders.get(level)).conditionType))
                                        && ("AS".equals(((OrderInfo) orderManager.equityOrders.get(level)).specialType)
                                                || "AT".equals(((OrderInfo) orderManager.equityOrders.get(level)).specialType)))) {
                            // Same price, unless it is an AS/AT order with an S/T condition.
                            containATCATO = true;
                        }
                    }

                    // An order with a side other than B/Buy or S/Sell matches a row yet changes
                    // nothing.
                    if (containATCATO) {
                        if (((OrderInfo) orderManager.equityOrders.get(level)).side.equalsIgnoreCase("B")
                                || ((OrderInfo) orderManager.equityOrders.get(level)).side.equalsIgnoreCase("Buy")) {
                            buyRowFlags[row] = true;
                            if (priceRows.get(row).containsKey("buy")) {
                                ArrayList order = (ArrayList) priceRows
                                        .get(row)
                                        .get("buy");
                                order.add(orderManager.equityOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList order = new ArrayList<>();
                                order.add(orderManager.equityOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }
                            bidVolLayout[row].setBackgroundColor(bidVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_buy_bg_highlight));

                            // Empty text means this is the first own order at the row. Otherwise
                            // the new volume is added to the shown total, as in the derivative
                            // path.
                            if (bidVolTextBox[row].getText().toString().equals("")) {

                                bidVolTextBox[row].setText(orderManager.volumeFormat.format(
                                        ((OrderInfo) orderManager.equityOrders.get(level)).volume));
                                bidVolUpperTextBox[row].setText(orderManager.volumeFormat.format(
                                        ((OrderInfo) orderManager.equityOrders.get(level)).volume));
                            } else {

                                bidVolTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(bidVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderInfo) orderManager.equityOrders.get(level)).volume));
                                bidVolUpperTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(bidVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderInfo) orderManager.equityOrders.get(level)).volume));
                            }

                            noOfBidLayout[row].setVisibility(View.VISIBLE);
                            // The count listener is bound once per row, on the first order, with
                            // pinEquity rather than pinDeriv.
                            if (noOfBidTextBox[row].getText().toString().equals("")) {
                                noOfBidTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfBidLayout[row].setOnClickListener(
                                        new EquityBidCountClickListener(orderManager, priceText, pinEquity));
                            } else {
                                noOfBidTextBox[row].setText(Integer.parseInt(noOfBidTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        } else if (((OrderInfo) orderManager.equityOrders.get(level)).side.equalsIgnoreCase("S")
                                || ((OrderInfo) orderManager.equityOrders.get(level)).side.equalsIgnoreCase("Sell")) {
                            sellRowFlags[row] = true;
                            if (priceRows.get(row).containsKey("sell")) {
                                ArrayList order = (ArrayList) priceRows
                                        .get(row)
                                        .get("sell");
                                order.add(orderManager.equityOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList order = new ArrayList<>();
                                order.add(orderManager.equityOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }
                            offerVolLayout[row].setBackgroundColor(offerVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_sell_bg_highlight));

                            if (offerVolTextBox[row].getText().toString().equals("")) {
                                offerVolTextBox[row].setText(orderManager.volumeFormat.format(
                                        ((OrderInfo) orderManager.equityOrders.get(level)).volume));
                                offerVolUpperTextBox[row].setText(orderManager.volumeFormat.format(
                                        ((OrderInfo) orderManager.equityOrders.get(level)).volume));

                            } else {

                                offerVolTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(offerVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderInfo) orderManager.equityOrders.get(level)).volume));
                                offerVolUpperTextBox[row].setText(orderManager.volumeFormat.format(Long.parseLong(offerVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((OrderInfo) orderManager.equityOrders.get(level)).volume));
                            }

                            noOfOfferLayout[row].setVisibility(View.VISIBLE);
                            if (noOfOfferTextBox[row].getText().toString().equals("")) {
                                noOfOfferTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfOfferLayout[row].setOnClickListener(
                                        new EquityOfferCountClickListener(orderManager, priceText, pinEquity));
                            } else {
                                noOfOfferTextBox[row].setText(Integer.parseInt(noOfOfferTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        }
                    }
                }
            }
        }
        // Hide the upper rows beyond the available price levels.
        if (orderManager.bidAskSnapshot != null && orderManager.bidAskSnapshot.priceLevels != null) {
            // Hides the upper rows past the snapshot's level count, the same as for derivatives.
            for (int i = orderManager.bidAskSnapshot.priceLevels.size(); i < 12; i++) {
                bidVolUpperLayout[i].setVisibility(View.GONE);
                offerVolUpperLayout[i].setVisibility(View.GONE);
            }
        }
        updateRowTouchListeners();
    }

    /**
     * Keeps the session's auto flag equal to this fragment's flag. Then it offers the position
     * choices, with "Cancel" always last.
     */
    public final void setAutoOrderMode(String instrumentSymbol, boolean isAutoMode) {
        if (isAutoMode) {
            autoMode = true;
            sessionManager.isAutoMode = autoMode;
            // Auto mode offers a single action. Manual mode offers open and close.
            ArrayList<String> orders = new ArrayList<String>();
            orders.add(getStringRes(R.string.buysell_deriv_auto_dgw));
            orders.add("Cancel");
            this.setPositionChoices(instrumentSymbol, orders);
        } else {
            autoMode = false;
            sessionManager.isAutoMode = autoMode;
            ArrayList<String> orders = new ArrayList<String>();
            orders.add(getStringRes(R.string.buysell_deriv_open));
            orders.add(getStringRes(R.string.buysell_deriv_close));
            orders.add("Cancel");
            this.setPositionChoices(instrumentSymbol, orders);
        }
    }

    /**
     * Asks for the PIN before cancelling. The dialog reports back through this fragment as its
     * BuyOrderSelectListener.
     */
    public final void showCheckPinDialog(final ArrayList orderListCancel) {
        PinDialogFragment fragment = new PinDialogFragment();
        fragment.listener = this;
        Bundle args = new Bundle();
        // The list must hold Parcelable orders, because it is stored in the Bundle as a parcelable
        // list under "cancelList".
        args.putParcelableArrayList("cancelList", orderListCancel);
        fragment.setArguments(args);
        FragmentManager fm = activity.getFragmentManager();
        fragment.show(fm, "CheckPINDialogFragment");
    }

    public final void showAlertDialog(String title, String Errormsg, final EditText pinNumberEdt) {
        // Uses the host activity as the dialog context, so it must run only while the fragment is
        // attached.
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this.getActivity());
        alertbox.setTitle(title);
        alertbox.setMessage(Errormsg);
        // The Ok button is handled by DialogClickListener with the PIN field passed to it.
        alertbox.setPositiveButton("Ok", new DialogClickListener(pinNumberEdt, 4));
        alertbox.show();
    }

    /**
     * Applies the current symbol again and then asks for account detail again.
     */
    @Override
    public final void resetAndReload() {
        this.setSymbol(this.selectedSymbol);
        this.requestAccountDetail(false);
    }
}
