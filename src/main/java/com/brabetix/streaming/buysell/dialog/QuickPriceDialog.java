/*
 * Shows a small price picker next to an order form's price field. attachTo wires the dialog to the
 * EditText and activity, and setupSmartPrice takes a quote and sets the decimal digits. show then
 * computes a suggested smart price from the quote or the typed text, snaps it to the step size and
 * writes it onto the price button, enabling plus and minus against the quote's bounds. Prices are
 * held as scaled integers, with Integer.MIN_VALUE meaning no value, and are turned into decimals
 * with priceDigit. Events go out through QuickPriceListener, to which an older Listener can be
 * adapted.
 */
package com.brabetix.streaming.buysell.dialog;

import app.clickorder.ClearFocusClickListener;
import app.clickorder.QuickPriceFocusListener;
import app.clickorder.QuickPriceTextWatcher;
import app.backtest.EditorActionListener;
import app.payoff.ClickActionHandler;
import app.payoff.FocusChangeHandler;
import app.tick.TickSizeLoader;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ClickDispatcher2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.emoji2.text.QuoteHelpers;
import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;

public class QuickPriceDialog extends FrameLayout {
    /** Marks a price that is not set. */
    public static final int NO_VALUE = Integer.MIN_VALUE;

    public double smartPrice;
    public double fixedSpread;
    public double tickSize;
    public double upperLimit, lowerLimit;
    public Activity activity;
    public SessionMessage quote;
    public EditText priceInput;
    public byte priceDigit;
    public int priceMode;
    public int sblMode;
    public int layoutMode;
    public int currentSide;
    public ScrollView scrollParent;
    public View firstBidRow;
    public String anchorTag;

    // Views bound from bs_quick_price layout
    public final Button closeButton;
    public final Button minusButton;
    public final Button plusButton;
    public final Button priceButton;
    public final LinearLayout priceFrame;

    /**
     * Derivative fallback order: the bid for side 0, the offer for side 1, then the close price,
     * then header.maxLot, and otherwise Integer.MIN_VALUE. Any value other than Integer.MIN_VALUE
     * counts, so zero or negative prices are accepted here, unlike in the equity variants.
     */
    private int getCurrentPriceDerivative() {
        if (currentSide == 0) {
            if (quote.account.bidPrice1 != Integer.MIN_VALUE) {
                return quote.account.bidPrice1;
            }
        }
        if (currentSide == 1) {
            if (quote.account.offerPrice1 != Integer.MIN_VALUE) {
                return quote.account.offerPrice1;
            }
        }
        if (quote.portfolio.closePrice != Integer.MIN_VALUE) {
            return quote.portfolio.closePrice;
        }
        if (quote.header.maxLot != Integer.MIN_VALUE) {
            return quote.header.maxLot;
        }
        return Integer.MIN_VALUE;
    }


    /**
     * Same order as the derivative chain, but each price must be above zero and the last fallback
     * is header.last. For example, side 0 with bid 0 and close 1250 gives 1250.
     */
    private int getCurrentPriceEquity() {
        if (currentSide == 0) {
            if (quote.account.bidPrice1 > 0) {
                return quote.account.bidPrice1;
            }
        }
        if (currentSide == 1) {
            if (quote.account.offerPrice1 > 0) {
                return quote.account.offerPrice1;
            }
        }
        if (quote.portfolio.closePrice > 0) {
            return quote.portfolio.closePrice;
        }
        if (quote.header.last > 0) {
            return quote.header.last;
        }
        return Integer.MIN_VALUE;
    }


    /**
     * Here sblMode picks the side instead of currentSide, and the mapping is reversed: sblMode 1
     * reads the bid and sblMode 0 the offer. The fallbacks match the equity chain.
     */
    private int getCurrentPriceSBLEquity() {
        if (sblMode == 1) {
            if (quote.account.bidPrice1 > 0) {
                return quote.account.bidPrice1;
            }
        }
        if (sblMode == 0) {
            if (quote.account.offerPrice1 > 0) {
                return quote.account.offerPrice1;
            }
        }
        if (quote.portfolio.closePrice > 0) {
            return quote.portfolio.closePrice;
        }
        if (quote.header.last > 0) {
            return quote.header.last;
        }
        return Integer.MIN_VALUE;
    }


    /**
     * An empty field gives NaN. Otherwise the text is parsed and rounded with the current
     * priceDigit, so setupSmartPrice should have set the digits first.
     */
    private double getPriceFromAttachedView() {
        if (priceInput.getText().length() > 0) {
            return QuoteHelpers.parseRounded(priceDigit, priceInput.getText().toString());
        } else {
            return Double.NaN;
        }
    }

    public QuickPriceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = LayoutInflater.from(context).inflate(R.layout.bs_quick_price, this, false);
        addView(inflated);

        // missingId always holds the id of the view checked next, so when a lookup fails, the
        // exception names the first missing view. The final view fields are assigned only on the
        // path where all five views are found.
        int missingId = R.id.close_btn;
        Button close = ViewBindings.findChildViewById(inflated, R.id.close_btn);
        if (close != null) {
            missingId = R.id.current_price;
            Button current = ViewBindings.findChildViewById(inflated, R.id.current_price);
            if (current != null) {
                missingId = R.id.minus_price;
                Button minus = ViewBindings.findChildViewById(inflated, R.id.minus_price);
                if (minus != null) {
                    missingId = R.id.plus_price;
                    Button plus = ViewBindings.findChildViewById(inflated, R.id.plus_price);
                    if (plus != null) {
                        missingId = R.id.quick_price_frame;
                        LinearLayout frame = ViewBindings.findChildViewById(inflated, R.id.quick_price_frame);
                        if (frame != null) {
                            FrameLayout root = (FrameLayout) inflated;
                            closeButton = close;
                            minusButton = minus;
                            plusButton = plus;
                            priceButton = current;
                            priceFrame = frame;
                            priceMode = 0;
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setMode(int mode) {
        layoutMode = mode;
    }

    /**
     * Clears the quote and the smart price and removes the plus, minus and price button handlers,
     * which setupSmartPrice installs again. The close button keeps its handler from attachTo.
     */
    public final void reset() {
        smartPrice = Double.NaN;
        quote = null;
        fixedSpread = 0;
        minusButton.setOnClickListener(null);
        plusButton.setOnClickListener(null);
        priceButton.setOnClickListener(null);
    }

    /**
     * When the dialog is visible with a quote, and both the price button and the input hold text,
     * the button's price replaces the typed text before hiding. The keyboard is hidden in every
     * case, so attachTo must have set activity and priceInput.
     */
    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            if (quote != null) {
                String smartText = priceButton.getText().toString();
                if (smartText.length() > 0) {
                    if (priceInput.getText().length() > 0) {
                        priceInput.setText(smartText);
                    }
                }
            }
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
        setVisibility(View.GONE);
    }

    /**
     * The smart price is computed from the quote only while the input is empty; any typed text
     * wins and is parsed instead. With priceMode 1 the tick size is scaled to an integer, so 0.25
     * with priceDigit 2 gives 25. Otherwise status 0 takes an equity chain (the SBL one for side
     * 2), and any other status takes the derivative chain.
     */
    public final void updateSmartPrice() {
        if (priceInput.getText().length() == 0 && quote != null) {
            int price;
            if (priceMode == 1) {
                price = (int) Math.round(tickSize * Math.pow(10, priceDigit));
            } else {
                if (quote.status == 0) {
                    if (currentSide == 2) {
                        price = getCurrentPriceSBLEquity();
                    } else {
                        price = getCurrentPriceEquity();
                    }
                } else {
                    price = getCurrentPriceDerivative();
                }
            }

            // Snap the price to the instrument's step
            if (quote.header != null) {
                if (quote.header.minLot != Double.NaN && quote.header.minLot != 0) {
                    if (price != Integer.MIN_VALUE) {
                        // Rounds to the nearest multiple of minLot: for example, 1237 with minLot
                        // 5 gives round(247.4) * 5 = 1235.
                        price = (int) (Math.round((double) price / quote.header.minLot) * quote.header.minLot);
                    }
                }
            }

            // If no price was found, smartPrice keeps its previous value, which is NaN after
            // reset.
            if (price != Integer.MIN_VALUE) {
                smartPrice = QuoteHelpers.toDecimal(price, priceDigit);
            }
        } else {
            smartPrice = getPriceFromAttachedView();
        }
    }


    /**
     * setupSmartPrice must run before updateSmartPrice, since it sets the priceDigit used for
     * scaling. The buttons are refreshed last, without filling the input.
     */
    public void show() {
        if (layoutMode == 3) {
            priceFrame.setBackgroundResource(R.drawable.quick_bg_up_right);
        }

        if (quote != null) {
            setupSmartPrice(quote);
            updateSmartPrice();
            refreshPriceButtons(false);
        }

        setVisibility(View.VISIBLE);
        showKeyboard(priceInput);
    }

    /**
     * Sets the dialog's Y to the input's screen offset below the view tagged anchorTag, plus the
     * input's height. For example, input at 500, anchor at 200 and height 60 give 360. A root view
     * with no such tag throws a NullPointerException.
     */
    public void positionBelowAnchor() {
        View input = priceInput;
        String tag = anchorTag;
        int[] anchorLoc = new int[2];
        input.getRootView().findViewWithTag(tag).getLocationOnScreen(anchorLoc);
        float anchorY = anchorLoc[1];
        int[] inputLoc = new int[2];
        input.getLocationOnScreen(inputLoc);
        float inputY = inputLoc[1];
        float offsetY = inputY - anchorY + (float) input.getHeight() + 0.0F;
        this.setY(offsetY);
    }

    /**
     * Must be called before show, hide or showKeyboard, which use the activity and priceInput set
     * here. It also installs handlers on the field for focus, click, editor action and text
     * change, and on this view for focus.
     */
    public final void attachTo(final EditText attachedView, FragmentActivity activity, String anchorTag) {
        this.activity = activity;
        priceInput = attachedView;
        this.anchorTag = anchorTag;

        ClearFocusClickListener clearListener = new ClearFocusClickListener(this, attachedView);
        closeButton.setOnClickListener(clearListener);

        QuickPriceFocusListener focusListener = new QuickPriceFocusListener(this, attachedView);
        priceInput.setOnFocusChangeListener(focusListener);

        priceInput.setOnClickListener(new ActionClickListener3(this,20));

        priceInput.setOnEditorActionListener(new EditorActionListener(1, this, attachedView));

        priceInput.addTextChangedListener(new QuickPriceTextWatcher(this, attachedView));

        setOnFocusChangeListener(new FocusChangeHandler(this, 2));
    }

    public final void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public void setNextFocusView(View tdPrice) {
    }

    public void refreshPriceButtons(boolean isFill) {
        double smartPrice = this.smartPrice;
        double price = smartPrice == Double.NaN ? Double.NaN : smartPrice;
        priceButton.setText(QuoteHelpers.formatDecimals(priceDigit, price));

        // Minus stays enabled only while the price is above the quote's askVol bound, and plus
        // only while it is below the bidVol bound; -2.147483648E9 is Integer.MIN_VALUE as a
        // double. A NaN price fails both comparisons, so both buttons turn off. An exception, such
        // as from a null quote, leaves the button enabled.
        boolean minusEnable = true;
        try {
            if (this.smartPrice != -2.147483648E9
                    && this.smartPrice
                    > QuoteHelpers.toDecimal(quote.header.askVol, priceDigit)) {
                minusEnable = true;
            } else {
                minusEnable = false;
            }
        } catch (Exception ignored) {
        }

        boolean plusEnable = true;
        try {
            if (this.smartPrice != -2.147483648E9
                    && this.smartPrice
                    < QuoteHelpers.toDecimal(quote.header.bidVol, priceDigit)) {
                plusEnable = true;
            } else {
                plusEnable = false;
            }
        } catch (Exception ignored) {
        }

        minusButton.setEnabled(minusEnable);
        plusButton.setEnabled(plusEnable);
        // Filling writes the smart price into the input and moves the cursor to the end of the
        // text.
        if (isFill) {
            priceInput.setText(QuoteHelpers.formatDecimals(priceDigit, smartPrice));
            EditText input = priceInput;
            input.setSelection(input.getText().length());
        }
    }

    public void setCurrentSide(int side) {
        currentSide = side;
    }

    /**
     * NaN is stored as zero, so fixedSpread is never NaN after this call.
     */
    public void setFixedSpread(double fixedSpread) {
        if (!Double.isNaN(fixedSpread)) {
            this.fixedSpread = fixedSpread;
        } else {
            this.fixedSpread = 0;
        }
    }

    /**
     * A tick size parsed from the backend tiers replaces fixedSpread. When parsing gives NaN,
     * reset clears the quote, the smart price and the button handlers instead.
     */
    public void setFixedSpreadFromBackend(String[] tiers) {
        double ts = TickSizeLoader.parseTickSize(tiers);
        if (!Double.isNaN(ts)) {
            fixedSpread = ts;
        } else {
            reset();
        }
    }

    public void setSBLMode(int sblMode) {
        this.sblMode = sblMode;
    }

    /**
     * Digits: status 0 uses the quote's version, or 2 when that is zero; status 3 always uses 2;
     * any other status uses version as given. A null quote keeps the old digits but still installs
     * the button handlers.
     */
    public void setupSmartPrice(SessionMessage quote) {
        this.quote = quote;
        if (quote != null) {
            if (quote.status == 0) {
                priceDigit = quote.version != 0
                        ? quote.version : 2;
            } else if (quote.status == 3) {
                priceDigit = 2;
            } else {
                priceDigit = quote.version;
            }
        }

        minusButton.setOnClickListener(new ClickDispatcher2(this,14));
        plusButton.setOnClickListener(new ClickActionHandler(this,15));
        priceButton.setOnClickListener(new ActionClickListener(this,20));
    }

    public void setParentScroll(ScrollView parentScroll) {
        scrollParent = parentScroll;
    }

    public byte getPriceDigit() {
        return priceDigit;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public void setClearButton(ImageView imgClear) {
        imgClear.setOnClickListener(new ActionClickListener2(this, 17));
    }

    public void setFirstBidRow(View firstBidRow) {
        this.firstBidRow = firstBidRow;
    }

    public interface QuickPriceListener {
        void onDismiss();
        void onClear();
        void onPriceSelected();
    }

    /**
     * Both setQuickPriceDialogListener overloads write this one field, so the last call wins.
     */
    public QuickPriceListener listener;

    public void setQuickPriceDialogListener(QuickPriceListener l) {
        listener = l;
    }

    /** The older order forms' listener: done when the dialog is dismissed, edit requested when it shows. */
    public interface Listener {
        void onQuickPriceDone();
        void onPriceEditRequested();
    }

    public void setQuickPriceDialogListener(Listener l) {
        listener = new ListenerAdapter(l);
    }

    /** Hands the dialog's events to an older form's Listener. */
    static final class ListenerAdapter implements QuickPriceListener {
        final Listener listener;

        ListenerAdapter(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss() {
            listener.onQuickPriceDone();
        }

        /**
         * Listener has no clear event, so clears are dropped for older forms.
         */
        @Override
        public void onClear() {
        }

        @Override
        public void onPriceSelected() {
            listener.onPriceEditRequested();
        }
    }

    public final void setupQuickPriceDialog(EditText editText, FragmentActivity activity, String anchorTag) {
        attachTo(editText, activity, anchorTag);
    }

    /** The price shown on the dialog's price button. */
    public final String getPrice() {
        return priceButton.getText().toString();
    }
}
