/*
 * Holds one click-order book: the applied quote, orders and positions that showMatchingOrders
 * searches, and pending copies that the update methods fill. Pending orders and positions reach
 * the live lists through commitPendingOrders and commitPendingPositions. The quote reaches them
 * through applyPendingQuote, which also fixes the price digits and scale. Static helpers blank the
 * book's row views and row maps. showMatchingOrders opens one ClickOrderDialog under dialogTag,
 * and dismissDialog closes it and resets the dataSource form, which must be set first.
 */
package com.brabetix.streaming.util;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.clickorder.ClickOrderDialog;
import app.theme.ThemeManager;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.OrderAccountInfo;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ClickOrderListHelper {

    /**
     * Applied quote read by showMatchingOrders and handed to each dialog; within this class only
     * applyPendingQuote changes it, copying from pendingQuote.
     */
    public final com.brabetix.r2d2.message.OrderAccountInfo quote;
    /**
     * Staging quote filled by callers; its fields reach quote only when quoteChanged is true and
     * applyPendingQuote runs.
     */
    public final com.brabetix.r2d2.message.OrderAccountInfo pendingQuote;
    /**
     * Committed orders searched by showMatchingOrders; commitPendingOrders refills this same list
     * instance rather than replacing it.
     */
    public final ArrayList<com.brabetix.r2d2.message.PriceOrder> orders;
    /**
     * Pending orders edited by updatePendingOrder; position in the list matters because a negative
     * index inserts at the front.
     */
    public final ArrayList<com.brabetix.r2d2.message.PriceOrder> pendingOrders;
    /**
     * Committed positions searched by showMatchingOrders when quoteStatus is 1 or 2; refilled in
     * place by commitPendingPositions.
     */
    public final ArrayList<com.brabetix.r2d2.message.InstrumentDetail> positions;
    public final ArrayList<com.brabetix.r2d2.message.InstrumentDetail> pendingPositions;
    public final TextColorAnimator orderTracker;
    /**
     * Must be set before dismissDialog runs, which calls resetForm on it without a null check.
     */
    public BookControllerListener dataSource;
    public boolean paused;
    public boolean active;
    public boolean loaded;
    /**
     * Gate for applyPendingQuote; it is cleared once the pending quote is copied, so repeated
     * calls do nothing until it is set again.
     */
    public boolean quoteChanged;
    /**
     * sellOrderInit and sellOrderDirty belong to pendingOrders, and buyOrderInit and buyOrderDirty
     * belong to pendingPositions. Init turns true after the first update, and dirty means the
     * pending list holds an edit not yet copied.
     */
    public boolean sellOrderInit;
    public boolean sellOrderDirty;
    public boolean buyOrderInit;
    public boolean buyOrderDirty;
    /**
     * Grouped price format; its fraction digits keep the DecimalFormat defaults until
     * applyPendingQuote sets both minimum and maximum to fractionDigits.
     */
    public final DecimalFormat plainFormat;
    /**
     * Grouped format with no fraction digits, rounding half-even: 1234.6 gives 1,235 where the
     * default locale groups with commas.
     */
    public final DecimalFormat wholeFormat;
    /**
     * Zero until applyPendingQuote first runs; after that either 2 or the quote's quoteVersion.
     */
    public int fractionDigits;
    /**
     * Stays 0.0 before the first applied quote; afterwards it is 10 to the power fractionDigits.
     */
    public double priceScale;

    public final MainActivity activity;
    /**
     * The same tag is used for lookup and show, so showMatchingOrders skips showing while a dialog
     * with this tag is attached, and dismissDialog finds the one shown.
     */
    public final String dialogTag = "ClickOrderListDialog";

    public ClickOrderListHelper(MainActivity activity)
    {
        this.paused = false;
        this.active = false;
        this.quote = new OrderAccountInfo();
        this.pendingQuote = new OrderAccountInfo();
        this.orders = new ArrayList<>();
        this.pendingOrders = new ArrayList<>();
        this.positions = new ArrayList<>();
        this.pendingPositions = new ArrayList<>();
        this.orderTracker = new TextColorAnimator();
        this.plainFormat = new DecimalFormat();
        this.plainFormat.setGroupingSize(3);
        DecimalFormat formatPrice1 = new DecimalFormat();
        formatPrice1.setGroupingSize(3);
        formatPrice1.setMinimumFractionDigits(2);
        formatPrice1.setMaximumFractionDigits(2);
        DecimalFormat formatPrice2 = new DecimalFormat();
        formatPrice2.setGroupingSize(3);
        formatPrice2.setMinimumFractionDigits(4);
        formatPrice2.setMaximumFractionDigits(4);
        DecimalFormat formatPrice3 = new DecimalFormat();
        formatPrice3.setGroupingSize(3);
        formatPrice3.setMinimumFractionDigits(5);
        formatPrice3.setMaximumFractionDigits(5);
        this.wholeFormat = new DecimalFormat();
        this.wholeFormat.setGroupingSize(3);
        this.wholeFormat.setMinimumFractionDigits(0);
        this.wholeFormat.setMaximumFractionDigits(0);
        this.activity = activity;
    }

    /**
     * Blanks each row map in place: price becomes an empty string and buy and sell become fresh
     * empty lists, but only where the key already exists, so no key is added. Each element must be
     * a HashMap or the cast throws ClassCastException.
     */
    public static void resetMapValues(ArrayList data) {
        for (int i = 0; i < data.size(); i++) {
            HashMap map = (HashMap) data.get(i);
            if (map.containsKey("price")) {
                map.remove("price");
                map.put("price", "");
            }

            if (map.containsKey("buy")) {
                map.remove("buy");
                map.put("buy", new ArrayList<HashMap<String,Object>>());
            }

            if (map.containsKey("sell")) {
                map.remove("sell");
                map.put("sell", new ArrayList<HashMap<String,Object>>());
            }
            // Putting the map back at the same index keeps the list size unchanged, so the loop
            // index still covers each row once.
            data.remove(i);
            data.add(i,map);
        }
    }

    /**
     * Resets one row per index of bidPrice, so every other array must be at least that long. Each
     * row loses its text, gets the default price background and text colour back, hides its
     * ask-quantity and cancel panels, and scrolls its container to the top.
     */
    public static void resetClickPriceRows(TextView[] bidQty, TextView[] bidOrdCount, TextView[] bidPrice, TextView[] askPrice,
                                           TextView[] askOrdCount, LinearLayout[] askQty, TextView[] askQtyText, LinearLayout[] cancelPanel, TextView[] totalText) {
        for (int i = 0; i < bidPrice.length; i++) {
            bidPrice[i].setText("");
            LinearLayout aLayout = (LinearLayout)bidPrice[i].getParent();
            aLayout.setBackgroundColor(bidPrice[i].getResources().getColor(R.color.bs_click_price_bg));
            // The layout must place a ScrollView five parents above each bidPrice view, or this
            // cast throws.
            ScrollView bScrollView = (ScrollView) bidPrice[i].getParent().getParent().getParent().getParent().getParent();
            bScrollView.scrollTo(0, 0);

            bidQty[i].setText("");
            bidOrdCount[i].setText("");
            askQtyText[i].setText("");
            askOrdCount[i].setText("");
            totalText[i].setText("");
            askPrice[i].setText("");

            // Removing the listeners as well as hiding the panels means no handler from the
            // previous content stays attached to them.
            askQty[i].setVisibility(View.GONE);
            askQty[i].setOnLongClickListener(null);
            askQty[i].setOnTouchListener(null);
            cancelPanel[i].setVisibility(View.GONE);
            cancelPanel[i].setOnLongClickListener(null);
            cancelPanel[i].setOnTouchListener(null);

            setDefaultTextColor(bidPrice[i]);
        }
    }

    /**
     * Applies the theme's defaultText quote colour, which resetClickPriceRows restores on each bid
     * price.
     */
    public static void setDefaultTextColor(TextView target) {
        ThemeManager themeManager = ThemeManager.getInstance();
        ThemeManager.QuoteColor defaultText = ThemeManager.QuoteColor.defaultText;
        target.setTextColor(themeManager.getQuoteColor(defaultText));
    }

    /**
     * Resets one row per index of price, so every array, including both flag arrays, must be at
     * least that long. Buy and sell cells get their normal backgrounds and lose their click
     * listeners, cancel panels hide, and both button panels show again.
     */
    public static void resetBuySellRows(TextView[] bidQty, LinearLayout[] quoteBuy, TextView[] bidOrdText, LinearLayout[] cancelPanel
            , TextView[] price, TextView[] askQtyText, LinearLayout[] quoteSell, TextView[] askOrdText, LinearLayout[] cancelPanel2
            , TextView[] askQty, LinearLayout[] buyBtnPanel, TextView[] totalText, LinearLayout[] sellBtnPanel, boolean[] panelInited
            , boolean[] panelInited2) {
        for (int i = 0; i < price.length; i++) {
            bidQty[i].setText("");
            totalText[i].setText("");
            //set background color to normal and remove the click listener
            quoteBuy[i].setBackgroundColor(quoteBuy[i].getResources().getColor(R.color.bs_click_buy_bg));
            quoteBuy[i].setOnClickListener(null);
            //set background color to normal and remove the click listener
            quoteSell[i].setBackgroundColor(quoteSell[i].getResources().getColor(R.color.bs_click_sell_bg));
            quoteSell[i].setOnClickListener(null);

            bidOrdText[i].setText("");
            // INVISIBLE, unlike GONE, keeps the panel's space, so the row layout does not shift.
            cancelPanel[i].setVisibility(View.INVISIBLE);
            cancelPanel[i].setOnClickListener(null);
            askOrdText[i].setText("");
            cancelPanel2[i].setVisibility(View.INVISIBLE);
            cancelPanel2[i].setOnClickListener(null);
            askQty[i].setText("");
            askQtyText[i].setText("");

            // Clearing these flags lets the panels be set up again for the next content.
            panelInited[i] = false;
            panelInited2[i] = false;

            buyBtnPanel[i].setVisibility(View.VISIBLE);
            sellBtnPanel[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the buy and sell keys outright, whereas resetMapValues keeps them with empty lists;
     * each element must be a HashMap.
     */
    public static void removeBuySellEntries(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            ((HashMap) list.get(i)).remove("buy");
            ((HashMap) list.get(i)).remove("sell");
        }
    }

    /**
     * Dismisses the dialog only if one with dialogTag is attached, but resets the dataSource form
     * in every case.
     */
    public void dismissDialog() {
        if (this.activity.getFragmentManager().findFragmentByTag(this.dialogTag) != null) {
            ((ClickOrderDialog) this.activity.getFragmentManager().findFragmentByTag(this.dialogTag)).dismiss();
        }
        this.dataSource.resetForm();
    }

    /**
     * Worked trace: the first call inserts or replaces, marks dirty and, since buyOrderInit is
     * false, commits at once, so positions matches. The second call finds dirty false, edits
     * pendingPositions and leaves it dirty. The third call first commits the second edit, then
     * applies its own. After the first call, then, each edit reaches positions only at the next
     * update or an explicit commitPendingPositions. A negative index inserts at the front; any
     * other index must be below the list size or set throws IndexOutOfBoundsException.
     */
    public void updatePendingPosition(int index, InstrumentDetail position) {
        if (this.buyOrderDirty) {
            this.commitPendingPositions();
        }
        if (index < 0) {
            this.pendingPositions.add(0,position);
        } else {
            this.pendingPositions.set(index,position);
        }
        this.buyOrderDirty = true;
        if (!this.buyOrderInit) {
            this.commitPendingPositions();
            this.buyOrderInit = true;
        }
    }

    /**
     * Same pending-and-commit cycle as updatePendingPosition, applied to pendingOrders and orders
     * with the sellOrder flags.
     */
    public void updatePendingOrder(int index, PriceOrder order) {
        if (this.sellOrderDirty) {
            this.commitPendingOrders();
        }
        if (index < 0) {
            this.pendingOrders.add(0,order);
        } else {
            this.pendingOrders.set(index,order);
        }
        this.sellOrderDirty = true;
        if (!this.sellOrderInit) {
            this.commitPendingOrders();
            this.sellOrderInit = true;
        }
    }

    /**
     * The pin is read from pinInput and, together with the applied quote, put on the dialog before
     * any match is known. Quote status 0 with a non-empty sessionId searches orders, and status 1
     * or 2 searches positions. Any other status, or status 0 with no sessionId, shows nothing.
     */
    public void showMatchingOrders(String price, String side, EditText pinInput) {
        //read the pin and collect the matching orders
        String password = pinInput.getText().toString();
        ClickOrderDialog dialog = new ClickOrderDialog();
        dialog.settings = this.quote;
        dialog.pin = password;
        if (this.quote.quoteStatus == 0) {
            if (this.quote.sessionId != null && !this.quote.sessionId.equals("")) {
                ArrayList<PriceOrder> matches = new ArrayList<>();
                for (int i = 0; i < this.orders.size(); i++) {
                    // Only orders whose symbol equals the sessionId ignoring case are considered,
                    // and of those only ones flagged isAmend or isMarket.
                    if (this.orders.get(i).symbol.equalsIgnoreCase(this.quote.sessionId)) {
                        if (!(this.orders.get(i).isAmend || this.orders.get(i).isMarket)) {
                            continue;
                        }
                        // The side argument accepts Buy or B and Sell or S, ignoring case; any
                        // other value matches no order.
                        if (side.equalsIgnoreCase("Buy") || side.equalsIgnoreCase("B")) {
                            if (this.orders.get(i).side.equalsIgnoreCase("Buy") ||
                                    this.orders.get(i).side.equalsIgnoreCase("B")) {
                                // An empty price matches nothing.
                                if (!price.equals("")) {
                                    String lPrice = "";
                                    try {
                                        // US parsing reads the comma as grouping, so "1,234.50"
                                        // gives 1234.5 and lPrice becomes "1234.5"; text with no
                                        // leading number throws ParseException and leaves lPrice
                                        // empty.
                                        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                                        Number number = format.parse(price);
                                        lPrice = number + "";
                                    } catch (ParseException ignored) {

                                    }
                                    // && binds before ||, so an order matches when price equals
                                    // its validity ignoring case. It also matches when price is
                                    // neither ATO nor ATC (or equals validity exactly) and parses
                                    // to within 0.00001 of the order's price. Example: price "ATO"
                                    // matches an order whose validity is "ato", and price "10.5"
                                    // matches an order priced 10.5 whatever its validity.
                                    if (price.equalsIgnoreCase(this.orders.get(i).validity) ||
                                            (!price.equalsIgnoreCase("ATO") && !price.equalsIgnoreCase("ATC") || price.equals(this.orders.get(i).validity)) &&
                                            !lPrice.equals("") && Math.abs(Double.parseDouble(lPrice) - this.orders.get(i).price) < 0.00001) {
                                        //matches have been found
                                        matches.add(this.orders.get(i));
                                    }
                                }
                            }
                        } else if (side.equalsIgnoreCase("Sell") || side.equalsIgnoreCase("S")) {
                            // Repeats the Buy rules for orders whose side is Sell or S.
                            if (this.orders.get(i).side.equalsIgnoreCase("Sell") ||
                                    this.orders.get(i).side.equalsIgnoreCase("S")) {
                                if (!price.equals("")) {
                                    String lPrice = "";
                                    try {
                                        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                                        Number number = format.parse(price);
                                        lPrice = number + "";
                                    } catch (ParseException ignored) {

                                    }

                                    if (price.equalsIgnoreCase(this.orders.get(i).validity) ||
                                            (!price.equalsIgnoreCase("ATO") && !price.equalsIgnoreCase("ATC") || price.equals(this.orders.get(i).validity)) &&
                                            !lPrice.equals("") && Math.abs(Double.parseDouble(lPrice) - this.orders.get(i).price) < 0.00001) {
                                        //matches have been found
                                        matches.add(this.orders.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
                // A dialog is shown only for a non-empty match list and only when none with
                // dialogTag is attached; the return keeps the position search from running for
                // status 0.
                if (matches.size() > 0 ) {
                    if (this.activity.getFragmentManager().findFragmentByTag(this.dialogTag) == null) {
                        dialog.eqOrders = matches;
                        dialog.pinInput = this;
                        dialog.show(this.activity.getFragmentManager(), this.dialogTag);
                    }
                }
                return;
            }
        }
        // Positions use board for the session, industry for the side and priceType in place of
        // validity.
        if (this.quote.quoteStatus == 1 || this.quote.quoteStatus == 2) {
            ArrayList<InstrumentDetail> matches = new ArrayList<>();
            for (int i = 0; i < this.positions.size(); i++) {
                if (this.positions.get(i).board.equalsIgnoreCase(this.quote.sessionId)) {
                    // Positions flagged neither isMarginable nor isSuspended are skipped.
                    if (!(this.positions.get(i).isMarginable || this.positions.get(i).isSuspended)) {
                        continue;
                    }
                    // Here S means Short, whereas in the order search it means Sell.
                    if (side.equalsIgnoreCase("Long") || side.equalsIgnoreCase("L")) {
                        if (this.positions.get(i).industry.equalsIgnoreCase("Long") ||
                                this.positions.get(i).industry.equalsIgnoreCase("L")) {
                            if (!price.equals("")) {
                                String lPrice = "";
                                try {
                                    NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                                    Number number = format.parse(price);
                                    lPrice = number + "";
                                } catch (ParseException ignored) {

                                }
                                // Same precedence as the order test: a match on priceType ignoring
                                // case, or a parsed price within 0.00001 unless the price is ATO
                                // or ATC without an exact priceType match.
                                if (price.equalsIgnoreCase(this.positions.get(i).priceType) ||
                                        (!price.equalsIgnoreCase("ATO") && !price.equalsIgnoreCase("ATC") || price.equals(this.positions.get(i).priceType)) &&
                                        (!lPrice.equals("")) && (Math.abs(Double.parseDouble(lPrice) - this.positions.get(i).price) < 0.00001)) {
                                    //matches have been found
                                    matches.add(this.positions.get(i));
                                }
                            }
                        }
                    } else if (side.equalsIgnoreCase("Short") || side.equalsIgnoreCase("S")) {
                        if (this.positions.get(i).industry.equalsIgnoreCase("Short") ||
                                this.positions.get(i).industry.equalsIgnoreCase("S")) {
                            if (!price.equals("")) {
                                String lPrice = "";
                                try {
                                    NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                                    Number number = format.parse(price);
                                    lPrice = number + "";
                                } catch (ParseException ignored) {

                                }
                                if ((price.equalsIgnoreCase(this.positions.get(i).priceType)) ||
                                        (!price.equalsIgnoreCase("ATO") && !price.equalsIgnoreCase("ATC") || price.equals(this.positions.get(i).priceType)) &&
                                        (!lPrice.equals("")) && (Math.abs(Double.parseDouble(lPrice) - this.positions.get(i).price) < 0.00001)) {
                                    //matches have been found
                                    matches.add(this.positions.get(i));
                                }
                            }
                        }
                    }
                }
            }
            // Position matches go to the dialog's dvOrders, while the order search fills eqOrders
            // instead.
            if (matches.size() > 0) {
                if (this.activity.getFragmentManager().findFragmentByTag(this.dialogTag) == null) {
                    dialog.dvOrders = matches;
                    dialog.pinInput = this;
                    dialog.show(this.activity.getFragmentManager(),this.dialogTag);
                }
            }
        }
    }

    /**
     * Copies only the listed fields; any other field of quote keeps its value. Types 0 and 3
     * always use 2 fraction digits and the rest use the quote's price decimals, quoteVersion (the
     * session message's version byte; quotePriceScale is the book's order-type marker). priceScale is
     * 10^digits, so 2 gives 100.0 and 4 gives 10000.0.
     */
    public void applyPendingQuote() {
        // Without quoteChanged, the quote, formats and scale all stay as they are.
        if (!this.quoteChanged) return;
        this.quote.items = this.pendingQuote.items;
        this.quote.sessionId = this.pendingQuote.sessionId;
        this.quote.quoteVersion = this.pendingQuote.quoteVersion;
        this.quote.quoteTotalVolume = this.pendingQuote.quoteTotalVolume;
        this.quote.quoteStatus = this.pendingQuote.quoteStatus;
        this.quote.quoteMaxLot = this.pendingQuote.quoteMaxLot;
        this.quote.quoteLast = this.pendingQuote.quoteLast;
        this.quote.quotePriceScale = this.pendingQuote.quotePriceScale;
        this.quote.quoteClosePrice = this.pendingQuote.quoteClosePrice;
        this.quote.quoteVolumeScale = this.pendingQuote.quoteVolumeScale;
        this.quoteChanged = false;

        if (this.quote.quoteStatus == 0 || this.quote.quoteStatus == 3) {
            this.fractionDigits = 2;
        } else {
            this.fractionDigits = (int)this.quote.quoteVersion;
        }
        // Equal minimum and maximum fix every price at exactly fractionDigits places: with 3, 12.5
        // prints as 12.500.
        this.plainFormat.setMinimumFractionDigits(this.fractionDigits);
        this.plainFormat.setMaximumFractionDigits(this.fractionDigits);

        this.priceScale = Math.pow(10,this.fractionDigits);
    }

    /**
     * Does nothing unless buyOrderDirty is set. clear plus addAll keeps the positions list
     * instance, so holders of it see the new rows, and the element objects are shared with
     * pendingPositions.
     */
    public void commitPendingPositions() {
        if (!this.buyOrderDirty) return;
        this.positions.clear();
        this.positions.addAll(this.pendingPositions);
        this.buyOrderDirty = false;
    }

    /**
     * Same as commitPendingPositions, but for orders and guarded by sellOrderDirty.
     */
    public void commitPendingOrders() {
        if (!this.sellOrderDirty) return;
        this.orders.clear();
        this.orders.addAll(this.pendingOrders);
        this.sellOrderDirty = false;
    }



    /** The screen that shows this book; it is reset when an order dialog closes. */
    public interface BookControllerListener {
        void resetForm();
    }
}
