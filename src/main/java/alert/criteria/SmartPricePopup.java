/*
 * A popup panel for entering either a price (mode 0) or a whole-number quantity (mode 1) for one
 * symbol, with step buttons and an editable field. setInstrumentInfo derives decimal precision and
 * quantity steps from a SessionMessage and wires the buttons. refreshPriceFromInstrument seeds
 * price from offer, bid, close or header values, or parses the field. updateEditText and
 * updateButtonStates mirror price into the field and enable stepping within header bounds. Price
 * steps use spread when positive and otherwise a tiered tick. resetForSymbol clears this state and
 * unwires the buttons, so setInstrumentInfo must run again before they act.
 */
package alert.criteria;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import java.util.Objects;

public final class SmartPricePopup extends FrameLayout {

    /**
     * Receives the text events that WatcherDelegate forwards after its own handling.
     */
    public TextWatcher externalWatcher;

    public Button decreaseButton;
    public Button increaseButton;
    public Button priceText;
    public Button smallDecreaseButton;
    public Button smallIncreaseButton;
    public Button largeDecreaseButton;
    public Button largeIncreaseButton;
    public Button actionButton;
    public LinearLayout priceModePanel;
    public LinearLayout quantityModePanel;
    public ClearableEditTextView priceInput;

    /**
     * 0 picks the offer price and 1 the bid price when seeding from the instrument; the -1 set by
     * resetForSymbol selects neither, so the close price or header value is used.
     */
    public int buySellSide;
    /**
     * Current price in decimal units; NaN after resetForSymbol until it is seeded, stepped or
     * typed.
     */
    public double price;
    public String symbol;
    /**
     * 0 edits price and 1 edits quantity; updateEditText, updateButtonStates and
     * updateQuantityText each act only in their own mode.
     */
    public int mode;
    public PopupWindow popupWindow;
    /**
     * Decimal places used to convert integer instrument values and to format the field; 2 after a
     * reset.
     */
    public byte precision;
    /**
     * When positive, the fixed amount that stepUp and stepDown add or subtract instead of the
     * tickSizeFor value.
     */
    public double spread;
    /**
     * Quantity steps for the four quantity buttons, with the negative pair used for decrease; all
     * are 0 until setInstrumentInfo sets them.
     */
    public long smallStep;
    public long largeStep;
    public long negativeSmallStep;
    public long negativeLargeStep;
    public SessionMessage instrumentInfo;
    public ScrollView scrollView;
    public ViewGroup container;

    private String getPrefix() {
        return new StringBuilder().append("SmartPricePopup[").append(symbol).append("]")
                .toString();
    }

    public static void logState(SmartPricePopup popup) {
        popup.getPrefix();
    }

    /**
     * Reseeds price if the field is empty and refreshes the buttons. It then posts a task built
     * with this popup to a new Handler and asks the input method to show the keyboard for view.
     */
    public static void showInputKeyboard(SmartPricePopup popup, View view) {
        popup.getPrefix();
        popup.refreshPriceFromInstrument(false);
        popup.updateButtonStates();
        new Handler().post(new io.sentry.android.core.internal.modules.a_2(popup, 8));
        ((InputMethodManager) popup.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, 0);
    }

    /**
     * Losing focus closes the popup; gaining focus does nothing here.
     */
    public static void dismissOnFocusLost(SmartPricePopup popup, boolean hasFocus) {
        popup.getPrefix();
        if (!hasFocus) {
            popup.hideKeyboardAndDismiss();
        }
    }

    /**
     * On focus gain, does the same as showInputKeyboard and also shows the fragment's bottomSpace.
     * On loss, it dismisses the popup and sets bottomSpace to GONE.
     */
    public static void onInputFocusChanged(SmartPricePopup popup, AlertCriteriaFragment fragment, View view,
            boolean hasFocus) {
        popup.getPrefix();
        if (hasFocus) {
            popup.refreshPriceFromInstrument(false);
            popup.updateButtonStates();
            new Handler().post(new io.sentry.android.core.internal.modules.a_2(popup, 8));
            ((InputMethodManager) popup.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, 0);
            fragment.bottomSpace.setVisibility(View.VISIBLE);
            return;
        }
        popup.hideKeyboardAndDismiss();
        fragment.bottomSpace.setVisibility(View.GONE);
    }

    // 5 is the IME "next" action
    public static boolean isNextAction(SmartPricePopup popup, int actionId) {
        popup.getPrefix();
        return actionId == 5;
    }

    /**
     * Labels a step by magnitude only, so the sign is dropped: ±1000000 gives "1M", ±100000 gives
     * "0.1M", and any other value its absolute digits, e.g. -10 gives "10".
     */
    public static String formatStep(long step) {
        if (Math.abs(step) == 1000_000) {
            return "1M";
        } else if (Math.abs(step) == 100_000) {
            return "0.1M";
        }
        return Math.abs(step) + "";
    }

    /**
     * Tiered tick where each lower bound is inclusive: 1.99 gives 0.01, 2.00 gives 0.02, 150 gives
     * 0.5, and 10000 or above gives 10. NaN fails every comparison and so also gets 10.
     */
    public static double tickSizeFor(double price) {
        if (price < 2.00)
            return 0.01;
        else if ((price > 2.00 || price == 2.00) && price < 5.00)
            return 0.02;
        else if ((price > 5.00 || price == 5.00) && price < 10.00)
            return 0.05;
        else if ((price > 10.00 || price == 10.00) && price < 25.00)
            return 0.1;
        else if ((price > 25.00 || price == 25.00) && price < 100.00)
            return 0.25;
        else if ((price > 100.00 || price == 100.00) && price < 200.00)
            return 0.5;
        else if ((price > 200.00 || price == 200.00) && price < 400.00)
            return 1;
        else if ((price > 400.00 || price == 400.00) && price < 10000.00)
            return 2;
        else
            return 10;
    }

    public SmartPricePopup(Context context) {
        super(context);
    }


    /**
     * Reads the field as a whole number with commas removed, adds the step and clamps at 0. An
     * unparsable field counts as 0, so "1,200" with step -10 becomes 1190 and "abc" with step 100
     * becomes 100. The write only lands in quantity mode, because updateQuantityText checks mode
     * 1.
     */
    public final void adjustByStep(long increment) {
        if (priceInput == null) {
            return;
        }
        long current = 0;
        try {
            current = Long.parseLong(priceInput.getText().toString().replace(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long newValue = current + increment;
        if (newValue < 0) {
            newValue = 0;
        }
        getPrefix();
        updateQuantityText(newValue);
    }


    /**
     * Returns to the defaults used before any instrument data: price NaN, precision 2, spread and
     * all steps 0, side -1. The field's tag records the new symbol. The step and price-text
     * listeners are removed, so those buttons do nothing until setInstrumentInfo wires them again.
     */
    public final void resetForSymbol(String newSymbol) {
        symbol = newSymbol;
        price = Double.NaN;
        instrumentInfo = null;
        spread = 0;
        precision = 2;
        smallStep = 0;
        largeStep = 0;
        negativeSmallStep = 0;
        negativeLargeStep = 0;
        updateEditText();
        if (priceInput != null) {
            priceInput.setTag(newSymbol);
        }
        buySellSide = -1;
        decreaseButton.setOnClickListener(null);
        increaseButton.setOnClickListener(null);
        priceText.setOnClickListener(null);
        smallDecreaseButton.setOnClickListener(null);
        smallIncreaseButton.setOnClickListener(null);
        largeDecreaseButton.setOnClickListener(null);
        largeIncreaseButton.setOnClickListener(null);
    }


    /**
     * In price mode, first rewrites the field from price at the current precision, then hides the
     * keyboard and dismisses popupWindow; priceInput and popupWindow must be set.
     */
    public final void hideKeyboardAndDismiss() {
        getPrefix();
        if (mode == 0) {
            getPrefix();
            updateEditText();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
        popupWindow.dismiss();
    }

    /**
     * Seeds price from instrumentInfo when it exists and either forceRefresh is true or the field
     * is empty; otherwise it parses a non-empty field, with commas removed, into price.
     */
    public final void refreshPriceFromInstrument(boolean forceRefresh) {
        int askValue;
        if (instrumentInfo != null && (forceRefresh || (priceInput == null || priceInput.getText().length() == 0))) {
            // Integer.MIN_VALUE marks that no value was found; if it remains after the checks,
            // price is left unchanged.
            askValue = Integer.MIN_VALUE;
            // With status 0 a candidate counts only if it is positive; with any other status, any
            // value except Integer.MIN_VALUE counts. The offer (side 0) or bid (side 1) is tried
            // first, then the close price, then a header field.
            if (instrumentInfo.status == 0) {
                if (buySellSide == 0 && instrumentInfo.account.offerPrice1 > 0) {
                    askValue = instrumentInfo.account.offerPrice1;
                } else if (buySellSide == 1 && instrumentInfo.account.bidPrice1 > 0) {
                    askValue = instrumentInfo.account.bidPrice1;
                } else if (instrumentInfo.portfolio.closePrice > 0) {
                    askValue = instrumentInfo.portfolio.closePrice;
                } else if (instrumentInfo.header.last > 0) {
                    askValue =instrumentInfo. header.last;
                }
            } else {
                if (buySellSide == 0 && instrumentInfo.account.offerPrice1 != Integer.MIN_VALUE) {
                    askValue = instrumentInfo.account.offerPrice1;
                } else if (buySellSide == 1 && instrumentInfo.account.bidPrice1 != Integer.MIN_VALUE) {
                    askValue = instrumentInfo.account.bidPrice1;
                } else if (instrumentInfo.portfolio.closePrice != Integer.MIN_VALUE) {
                    askValue = instrumentInfo.portfolio.closePrice;
                } else if (instrumentInfo.header.maxLot != Integer.MIN_VALUE) {
                    askValue = instrumentInfo.header.maxLot;
                }
            }

            if (instrumentInfo.header.minLot != Double.NaN && instrumentInfo.header.minLot != 0 && askValue != Integer.MIN_VALUE) {
                // Rounds to the nearest multiple of minLot: 1234 with minLot 5 gives 246.8, which
                // rounds to 247, giving 1235.
                askValue = (int) Math.round((askValue / (double) instrumentInfo.header.minLot)) * instrumentInfo.header.minLot;
            }
            if (askValue != Integer.MIN_VALUE) {
                getPrefix();
                Objects.toString(priceInput.getTag());
                priceInput.getText().toString();
                price = QuoteHelpers.toDecimal(askValue, precision);
                getPrefix();
            }
        } else {
            if (priceInput != null && priceInput.getText().length() > 0) {
                try {
                    getPrefix();
                    Objects.toString(priceInput.getTag());
                    priceInput.getText().toString();
                    priceInput.getText().toString();
                    // A parse failure is only logged, and price keeps its previous value.
                    price = Double.parseDouble(priceInput.getText().toString().replace(",", ""));
                    getPrefix();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Price mode only: writes price, formatted to precision places, into the field and moves the
     * cursor to the end.
     */
    public final void updateEditText() {
        if (mode == 0 && priceInput != null) {
            getPrefix();
            priceInput.getText().toString();
            double targetPrice = price;
            priceInput.setText(QuoteHelpers.formatDecimals(precision, targetPrice) );
            priceInput.setSelection(priceInput.getText().length());
            getPrefix();
            priceInput.getText().toString();
        }
    }

    /**
     * Price mode only: shows price on priceText. When header data exists, decrease is enabled only
     * while price is above the askVol bound and increase only while price is below the bidVol
     * bound, both converted at precision; stepDown and stepUp clamp to these same bounds.
     */
    public final void updateButtonStates() {
        if (mode == 0) {
            priceText.setText(QuoteHelpers.formatDecimals(precision, price) );
            if (instrumentInfo != null && instrumentInfo.header != null) {
                decreaseButton.setEnabled(price != -2147483648 && price > QuoteHelpers.toDecimal(instrumentInfo.header.askVol, precision) );
                increaseButton.setEnabled(price != -2147483648 &&  price < QuoteHelpers.toDecimal(instrumentInfo.header.bidVol, precision) );
            }
        }
    }

    /**
     * Quantity mode only: writes the value with no decimals and moves the cursor to the end.
     */
    public final void updateQuantityText(long value) {
        if (mode == 1 && priceInput != null) {
            getPrefix();
            priceInput.setText(QuoteHelpers.formatDecimals(0, value) );
            priceInput.setSelection(priceInput.getText().length());
        }
    }

    public void setBuySellSide(int side) {
        buySellSide = side;
    }

    /**
     * In price mode, stores the value and refreshes the buttons and field. In quantity mode, the
     * value is truncated to a whole number, e.g. 2.9 becomes 2.
     */
    public void setDefaultValue(double value) {
        if (mode == 0) {
            try {
                price = value;
            } catch (Exception e) {
                price = 0.0;
                e.printStackTrace();
            }
            updateButtonStates();
            getPrefix();
            updateEditText();
        } else {
            getPrefix();
            updateQuantityText((long) value);
        }
    }

    /**
     * Status 0 takes precision from version, with 0 meaning 2, and uses quantity steps of 100000
     * and 1000000; any other status uses version as is and steps of 10 and 100. With null info,
     * the previous precision and steps remain, but the buttons are still wired.
     */
    public void setInstrumentInfo(SessionMessage info) {
        instrumentInfo = info;
        if (instrumentInfo != null) {
            if (info.status == 0) {
                precision = info.version == 0 ? 2 :  info.version;
            } else {
                precision = info.version;
            }
            if (info.status == 0) {
                smallStep = 100_000;
                largeStep = 1000_000;
                negativeSmallStep = -100_000;
                negativeLargeStep = -1000_000;
            } else {
                smallStep = 10L;
                largeStep = 100L;
                negativeSmallStep = -10L;
                negativeLargeStep = -100L;
            }
        }

        decreaseButton.setOnClickListener(v -> stepDown());
        increaseButton.setOnClickListener(v -> stepUp());
        priceText.setOnClickListener(v -> applyInputAndDismiss());
        // Labels come from formatStep, so each decrease button shows the same unsigned text as its
        // increase partner.
        smallDecreaseButton.setText(formatStep(negativeSmallStep));
        smallDecreaseButton.setOnClickListener(v -> adjustByStep(negativeSmallStep));
        smallIncreaseButton.setText(formatStep(smallStep));
        smallIncreaseButton.setOnClickListener(v -> adjustByStep(smallStep));
        largeDecreaseButton.setText(formatStep(negativeLargeStep));
        largeDecreaseButton.setOnClickListener(v -> adjustByStep(negativeLargeStep));
        largeIncreaseButton.setText(formatStep(largeStep));
        largeIncreaseButton.setOnClickListener(v -> adjustByStep(largeStep));
        // Seeds price only if the field is empty, then mirrors price into the buttons and field.
        refreshPriceFromInstrument(false);
        updateButtonStates();
        getPrefix();
        updateEditText();
    }

    /**
     * Does nothing when the mode is unchanged. Switching to price forces a reseed from the
     * instrument even if the field has text. Switching to quantity fills the field with smallStep
     * as the starting amount, e.g. 100000 for status 0.
     */
    public void setMode(int newMode) {
        if (mode == newMode) {
            return;
        }
        mode = newMode;
        if (mode == 0) {
            priceModePanel.setVisibility(View.VISIBLE);
            quantityModePanel.setVisibility(View.GONE);
            refreshPriceFromInstrument(true);
            updateButtonStates();
            getPrefix();
            updateEditText();
        } else {
            quantityModePanel.setVisibility(View.VISIBLE);
            priceModePanel.setVisibility(View.GONE);
            getPrefix();
            updateQuantityText(smallStep);
        }
    }

    /**
     * Null or empty input resets the whole popup for the current symbol. Otherwise only index 3 is
     * read as spread: fewer than four entries or an unparsable value leave spread at 0, and
     * {"a","b","c","0.05"} gives 0.05.
     */
    public void setSpreadFromConstraints(String[] priceConstraints) {
        if (priceConstraints == null || priceConstraints.length <= 0) {
            resetForSymbol(symbol);
            return;
        }
        spread = 0.0;
        try {
            spread = priceConstraints.length > 3 ? Double.parseDouble(priceConstraints[3]) : 0.0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTextWatcher(TextWatcher watcher) {
        externalWatcher = watcher;
    }

    /**
     * Tapping the price text acts only while the field is enabled: it rewrites the field from
     * price and closes the popup.
     */
    private void applyInputAndDismiss() {
        if (priceInput.isEnabled()) {
            getPrefix();
            updateEditText();
            hideKeyboardAndDismiss();
        }
    }

    /**
     * Adds spread when positive, otherwise the tick for the current price, e.g. 4.99 becomes about
     * 5.01 with tick 0.02. It then caps price at the header bidVol bound and refreshes the buttons
     * and field. It acts only when the field exists and is enabled, and errors are only logged.
     */
    public void stepUp() {
        getPrefix();
        if (priceInput != null && priceInput.isEnabled()) {
            try {
                if (spread > 0) {
                    price += spread;
                } else {
                    double tickSize = tickSizeFor(price);
                    price += tickSize;
                }
                if (instrumentInfo != null && instrumentInfo.header != null && price > QuoteHelpers.toDecimal(instrumentInfo.header.bidVol, precision) ) {
                    price = QuoteHelpers.toDecimal(instrumentInfo.header.bidVol, precision) ;
                }
                updateButtonStates();
                getPrefix();
                updateEditText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subtracts spread, or the tick chosen from the price before the step, e.g. 5.00 becomes 4.95
     * with tick 0.05. It then raises price to the header askVol bound if price fell below it.
     */
    public void stepDown() {
        getPrefix();
        if (priceInput != null && priceInput.isEnabled()) {
            try {
                if (spread > 0) {
                    price -= spread;
                } else {
                    double tickSize = tickSizeFor(price);
                    price -= tickSize;
                }
                if (instrumentInfo != null && instrumentInfo.header != null && price < QuoteHelpers.toDecimal(instrumentInfo.header.askVol, precision) ) {
                    price = QuoteHelpers.toDecimal(instrumentInfo.header.askVol, precision) ;
                }
                updateButtonStates();
                getPrefix();
                updateEditText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
