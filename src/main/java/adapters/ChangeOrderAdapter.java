/*
 * Binds a list of InstrumentDetail orders to OrderDetailView rows and keeps two kinds of per-row
 * state, both keyed by list position. In multi-select mode, rows are ticked in selectedPositions.
 * Otherwise at most one row is expanded through checkedPositions. toggleSelection changes that
 * state on a tap, and getView reads it back to draw the checkbox and the detail panel. When an
 * order is inserted at the top, shiftPositions must run so that the stored positions still point
 * at the same orders.
 */
package adapters;

import app.analytics.RecentQuoteSymbols;
import app.orderview.OrderDetailTouchListener;
import app.orderview.OrderDetailView;
import app.orderview.OrderEditTouchListener;
import app.session2.Session;
import app.theme.ThemeManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.emoji2.text.QuoteHelpers;

import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

public final class ChangeOrderAdapter extends BaseAdapter {
    /**
     * Raw list whose entries are cast to InstrumentDetail wherever they are read, so it must hold
     * only that type.
     */
    public ArrayList items;
    /**
     * Row positions ticked while multiSelect is on; getView shows them with the checked checkbox
     * image.
     */
    public ArrayList<Integer> selectedPositions;
    /**
     * Row positions whose detail panel is expanded; toggleSelection keeps at most one entry here.
     */
    public HashSet checkedPositions;
    public boolean multiSelect;
    public boolean showAllDetails;
    public int displayMode;

    /**
     * Toggles a row by position. Which set changes depends on multiSelect, so the same tap either
     * ticks a row or expands it. Positions are indexes into items and must be in range.
     */
    public final void toggleSelection(int position) {
        HashSet set = this.checkedPositions;
        ArrayList multiSelect = this.selectedPositions;
        if (this.multiSelect) {
            int itemPosition = multiSelect.indexOf(position);
            // Removal goes by the index found above, not by value. Only marginable items can be
            // added, matching getView, which draws checkboxes only for them.
            if (multiSelect.contains(position)) {
                multiSelect.remove(itemPosition);
            } else {
                InstrumentDetail item = (InstrumentDetail) items.get(position);
                if (item.isMarginable) {
                    multiSelect.add(position);
                }
            }
        } else {
            // In single mode every tap first reports the row's board to RecentQuoteSymbols,
            // whether the row is opening or closing.
            RecentQuoteSymbols.getInstance().selectSymbol(this.getItem(position).board, false);
            // Tapping the expanded row collapses it; tapping any other row clears the set and
            // expands that row alone. For example, {2} with a tap on 5 gives {5}, and a second tap
            // on 5 gives {}.
            if (set.contains(position)) {
                set.clear();
            } else {
                set.clear();
                set.add(position);
            }
        }
    }

    /**
     * Moves the ticked and expanded rows down one, after an order went in at the top.
     */
    public final void shiftPositions() {
        // Each ticked index moves up by one, e.g. [0, 3] becomes [1, 4].
        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedPositions.set(i, selectedPositions.get(i) + 1);
        }
        // The set is copied and rebuilt rather than changed while it is being iterated, so no
        // shifted value can collide with one that has not been shifted yet.
        ArrayList<Integer> expanded = new ArrayList<Integer>(checkedPositions);
        checkedPositions.clear();
        for (Integer p : expanded) {
            checkedPositions.add(p + 1);
        }
    }

    @Override
    public final InstrumentDetail getItem(int position) {
        return (InstrumentDetail) items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it does not stay with an order once shiftPositions moves
        // rows.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled view is reused only if it is already an OrderDetailView, because the code
        // below casts to that type.
        if (convertView != null && (convertView instanceof OrderDetailView)) {
            view = convertView;
        } else {
            OrderDetailView createdOrderDetailView = new OrderDetailView(parent.getContext());
            view = createdOrderDetailView;
        }

        InstrumentDetail detail = (InstrumentDetail) this.items.get(position);

        boolean isSelected = this.selectedPositions.contains(position);
        boolean isChecked = this.checkedPositions.contains(position);

        OrderDetailView detailView = (OrderDetailView) view;
        boolean multiSelect = this.multiSelect;
        try {
            detailView.order = detail;
            Session session = Session.getInstance();
            session.getSymbolInfo(session.getDefaultInstrument().accountNo);

            detailView.symbol.setText(detail.board);
            // tickSize is shown as a one-letter code: Open as O, Close as C, Auto as A; any other
            // value is shown unchanged.
            String text = detail.tickSize;
            if ("Open".equals(text)) {
                text = "O";
            } else {
                if ("Close".equals(text)) {
                    text = "C";
                } else {
                    if ("Auto".equals(text)) {
                        text = "A";
                    }
                }
            }

            detailView.position.setText(text);

            // L and S are widened to Long and Short. This text drives both the button background
            // and the text colour below.
            text = detail.industry;
            if ("L".equals(text))
                text = "Long";
            else if ("S".equals(text))
                text = "Short";
            detailView.side.setText(text);

            // The buy-side drawable is used only for Long (after trimming); every other side gets
            // the sell-side drawable.
            if ("Long".equals(text.trim()))
                detailView.changeButton.setBackground(ContextCompat.getDrawable(detailView.getContext(), R.drawable.change_order_buy_side_button));
            else
                detailView.changeButton.setBackground(ContextCompat.getDrawable(detailView.getContext(), R.drawable.change_order_sell_side_button));

            // Only Limit orders show a number. issuedShares gives the decimal count, and a
            // negative value falls back to 2, so -1 prints the price with two decimals. Other
            // price types show their name instead.
            if ("Limit".equals(detail.priceType)) {
                int priceDecimal = detail.issuedShares;
                if (priceDecimal < 0) {
                    priceDecimal = 2;
                }

                detailView.price.setText(QuoteHelpers.formatDecimals(priceDecimal, detail.price));

            } else {
                detailView.price.setText(detail.priceType);
            }

            detailView.volume.setText(QuoteHelpers.formatDecimals(0, detail.volume));

            // A value such as AB(CD) is split at the first parenthesis and shown as CD on the
            // first line and AB on the second, with (ST) added after CD when isin is Y. Text after
            // a second "(" is dropped.
            String currency = detail.currency;
            if (currency.length() > 1 && currency.contains("(")) {
                String[] statusText = currency.split(Pattern.quote("("));

                currency = statusText[1].replace(")", "");

                String text2 = statusText[0];

                if ("Y".equals(detail.isin)) {
                    detailView.statusText.setText(currency + "(ST)\n" + text2);
                } else {
                    detailView.statusText.setText(currency + "\n" + text2);
                }

            } else {
                detailView.statusText.setText(currency);
            }

            // Long, Short and every other side map to buy, sell and default colours. All six row
            // texts share the chosen colour.
            ThemeManager.QuoteColor qcolor;
            if (text.equals("Long")) {
                qcolor = ThemeManager.QuoteColor.volumeBuy;

            } else if (text.equals("Short")) {
                qcolor = ThemeManager.QuoteColor.volumeSell;

            } else {
                qcolor = ThemeManager.QuoteColor.defaultText;
            }

            String color = qcolor.toString();

            UiUtils.setTextColor(detailView.symbol, color);
            UiUtils.setTextColor(detailView.side, color);
            UiUtils.setTextColor(detailView.price, color);
            UiUtils.setTextColor(detailView.volume, color);
            UiUtils.setTextColor(detailView.statusText, color);
            UiUtils.setTextColor(detailView.position, color);

            // Detail fields are filled only for the expanded row; collapsed rows just hide the
            // panel.
            if (isChecked) {
                detailView.moreDetailLayout.setVisibility(View.VISIBLE);

                detailView.dateValue.setText(OrderDetailView.formatExpiryDate(detail.listingMarket));

                detailView.balanceValue.setText(QuoteHelpers.formatDecimals(0, detail.totalValue));

                detailView.timeValue.setText(detail.sector);

                detailView.matchedValue.setText(QuoteHelpers.formatDecimals(0, detail.lotSize));

                detailView.orderValue.setText(detail.symbol);

                detailView.cancelledValue.setText(QuoteHelpers.formatDecimals(0, detail.trades));

                detailView.validityValue.setText(detail.tradeTime);

                detailView.validityUntilValue.setText(detail.status);

                detailView.tfexValue.setText(detail.parValue);

                if ("Y".equals(detail.isin)) {
                    detailView.stopDetail.setVisibility(View.VISIBLE);

                } else {
                    detailView.stopDetail.setVisibility(View.INVISIBLE);
                }

                // Each bind attaches a new touch listener holding this row's detail. Cancel
                // depends on isMarginable and change on isShortable, independently of each other.
                if (detail.isMarginable) {
                    detailView.cancelButton.setVisibility(View.VISIBLE);
                    detailView.cancelButton.setOnTouchListener(new OrderDetailTouchListener(detailView, detail));

                } else {
                    detailView.cancelButton.setVisibility(View.GONE);
                }

                if (detail.isShortable) {
                    detailView.changeButton.setVisibility(View.VISIBLE);
                    detailView.changeButton.setOnTouchListener(new OrderEditTouchListener(detailView, detail));

                } else {
                    detailView.changeButton.setVisibility(View.GONE);
                }

            } else {
                detailView.moreDetailLayout.setVisibility(View.GONE);
            }

            // The checkbox appears only in multi-select mode and only for marginable items, the
            // same items toggleSelection lets the user tick.
            if (multiSelect && detail.isMarginable) {
                detailView.cancelledCheckbox.setVisibility(View.VISIBLE);

                if (isSelected) {
                    detailView.cancelledCheckbox.setImageResource(R.drawable.checkbox_checked);

                } else {
                    detailView.cancelledCheckbox.setImageResource(R.drawable.checkbox_unchecked);
                }

            } else {
                detailView.cancelledCheckbox.setVisibility(View.GONE);
            }


        } catch(Exception e){
            // Any exception while binding is printed and swallowed, so a row can be returned only
            // partly filled.
            e.printStackTrace();
        }
        return view;
    }
}
