/*
 * Inline panel that steps a price down or up and writes the result into an attached EditText. The
 * setup calls come in order: setupQuickPriceDialog attaches the input and the hiding behaviour,
 * then setupSmartPrice stores the quote, derives the decimal digits and installs the minus, plus
 * and current-price handlers. setSpreadFromConstraints either sets a fixed step or, given no
 * constraints, resets the state and detaches those handlers. Each step changes currentPrice and
 * clamps it to the quote's floor or ceiling, and refreshDisplay writes the formatted value to the
 * current-price button and the input. Hiding copies the button's text into the input.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.brabetix.r2d2.message.QuoteMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.DecimalFormatter;

public class QuickPriceDialog extends FrameLayout {

    public QuoteMessage quote;
    /**
     * Working price that the plus and minus handlers move and that refreshDisplay formats.
     */
    public double currentPrice;
    /**
     * Fixed step taken from the constraint list; a value of zero or below makes the handlers use
     * tickSize instead.
     */
    public double spread;
    /**
     * Decimal places used by DecimalFormatter, both to convert the quote's limits and to format
     * the price.
     */
    byte priceDigit;
    int mode;
    Activity activity;
    View nextFocusView;
    EditText priceInput;
    Button closeButton, minusButton, plusButton;
    Button currentPriceButton;
    public int currentSide;
    ScrollView parentScroll;
    ImageView clearButton;
    View firstBidRow;
    Context context;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public QuickPriceDialog(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public QuickPriceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public QuickPriceDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated directly into this FrameLayout, so the findViewById calls below
        // search the panel's own children.
        inflater.inflate(R.layout.bs_quick_price, this);

        this.closeButton = (Button) this.findViewById(R.id.close_btn);
        this.minusButton = (Button) this.findViewById(R.id.minus_price);
        this.plusButton = (Button) this.findViewById(R.id.plus_price);

        this.currentPriceButton = (Button) this.findViewById(R.id.current_price);

    }

    public void setupQuickPriceDialog(final EditText priceInput, Activity activity) {
        this.activity = activity;

        this.priceInput = priceInput;
        this.closeButton.setOnClickListener(v -> this.commitAndHide());

        // Losing focus commits and hides the panel, just like the close button.
        this.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                this.commitAndHide();
            }
        });
    }

    public void setupSmartPrice(QuoteMessage quote) {
        this.quote = quote;

        if (this.quote != null) {
            if (this.quote.instrumentType == 0) {
                // For instrument type 0, a digit count of 0 becomes 2; other types keep the
                // quote's value, including 0. A null quote leaves priceDigit unchanged.
                this.priceDigit = (this.quote.priceDigit == 0) ? 2 : this.quote.priceDigit;
            } else {
                this.priceDigit = this.quote.priceDigit;
            }
        }
        this.setupEventListener();

    }

    public void setupEventListener() {

        this.minusButton.setOnClickListener(v -> {
            // A step is ignored when no input is attached or the input is disabled.
            if (priceInput == null || !priceInput.isEnabled()) {
                return;
            }

            try {

                // A positive spread is a fixed step; otherwise the step depends on the current
                // price, e.g. 4.50 gets a tick of 0.02 and drops to 4.48.
                if (spread > 0) {
                    new StringBuilder().append("Spread1:").append(spread);
                    this.currentPrice -= spread;
                } else {
                    new StringBuilder().append("Spread2:").append(tickSize(currentPrice));
                    this.currentPrice -= tickSize(currentPrice);
                }

                new StringBuilder().append("Floor:").append(quote.priceLimit.floor);

                // The floor is converted with priceDigit before the comparison, and a result below
                // it is pinned to the floor, so repeated taps stop there. Any exception, such as a
                // missing quote or limit, is swallowed before refreshDisplay runs.
                if (this.currentPrice < DecimalFormatter.toPrice(quote.priceLimit.floor, this.priceDigit))
                    this.currentPrice = DecimalFormatter.toPrice(quote.priceLimit.floor, this.priceDigit);

                this.refreshDisplay();

            } catch (Exception e) {
                //ignore;

            }

        });

        this.plusButton.setOnClickListener(v -> {
            if (priceInput == null || !priceInput.isEnabled()) {
                return;
            }

            try {

                if (spread > 0) {
                    new StringBuilder().append("Spread1:").append(spread);
                    this.currentPrice += spread;

                } else {
                    new StringBuilder().append("Spread2:").append(tickSize(currentPrice));
                    this.currentPrice += tickSize(currentPrice);

                }

                new StringBuilder().append("Ceiling:").append(quote.priceLimit.ceiling);

                // This mirrors the floor check: if the converted ceiling is 12.00, then 11.95 plus
                // a tick of 0.10 gives 12.05, which is capped to 12.00.
                if (this.currentPrice > DecimalFormatter.toPrice(quote.priceLimit.ceiling, this.priceDigit))
                    this.currentPrice = DecimalFormatter.toPrice(quote.priceLimit.ceiling, this.priceDigit);

                this.refreshDisplay();

            } catch (Exception e) {
                //ignore;

            }

        });

        this.currentPriceButton.setOnClickListener(v -> {

            if (priceInput == null) {
                return;
            }

            // The value is written back only when the input is editable and a quote is set; focus
            // moves on either way.
            if (priceInput.isEnabled() && quote != null)
                this.refreshDisplay();

            // The next focus is the view whose id is the input's next-focus-forward id, looked up
            // from the root so it can lie outside this panel; if no such view exists, focus stays
            // where it is.
            View nextFocus = getRootView().findViewById(priceInput.getNextFocusForwardId());
            new StringBuilder().append("Price Next Focus: ").append(nextFocus);
            if (nextFocus != null) {
                nextFocus.requestFocus();
            }

        });

    }

    public void setSpreadFromConstraints(String[] constraints) {
        if (constraints != null && constraints.length > 0) {
            // The step is read only from index 3; arrays with fewer entries and unparsable text
            // both give 0, which falls back to tickSize.
            this.spread = constraints.length > 3 ? parsePrice(constraints[3]) : 0;
        } else {
            // A null or empty list clears the price and the quote and detaches all three handlers,
            // so the buttons do nothing until setupSmartPrice installs them again.
            this.currentPrice = Double.NaN;
            this.quote = null;
            this.spread = 0;

            this.minusButton.setOnClickListener(null);
            this.plusButton.setOnClickListener(null);
            this.currentPriceButton.setOnClickListener(null);
        }
    }

    /**
     * Returns 0 for any text that Double.parseDouble rejects, null included.
     */
    private static double parsePrice(String txtprice) {
        double price = 0;
        try {

            price = Double.parseDouble(txtprice);

        } catch (Exception e) {
            //ignore;
        }
        return price;
    }

    private void refreshDisplay() {
        new StringBuilder().append("Current Price: ").append(this.currentPrice);
        new StringBuilder().append("Price Digit: ").append(this.priceDigit);
        double currentPrice = (this.currentPrice == Double.NaN) ? Double.NaN : this.currentPrice;

        ((Button) this.findViewById(R.id.current_price)).setText(DecimalFormatter.formatPrice(currentPrice, this.priceDigit));

        // Minus stays enabled only while the price is above the converted floor, and plus only
        // while it is below the ceiling. A NaN price fails both comparisons and disables both
        // buttons. A non-null quote is required here.
        this.findViewById(R.id.minus_price).setEnabled((this.currentPrice != Integer.MIN_VALUE) && (this.currentPrice > DecimalFormatter.toPrice(quote.priceLimit.floor, this.priceDigit)));

        this.findViewById(R.id.plus_price).setEnabled((this.currentPrice != Integer.MIN_VALUE) && (this.currentPrice < DecimalFormatter.toPrice(quote.priceLimit.ceiling, this.priceDigit)));

        // The input receives the same text as the button, and the cursor is moved to its end so
        // that further typing appends.
        this.priceInput.setText(DecimalFormatter.formatPrice(currentPrice, this.priceDigit));
        this.priceInput.setSelection(this.priceInput.getText().length());

    }

    public void setPostion() {
        int[] locationSideList = new int[2];
        this.priceInput.getY();

        this.priceInput.getLocationOnScreen(locationSideList);

        int[] locationScrollView = new int[2];
        this.priceInput.getRootView().findViewWithTag("bs_outer_equity");

        this.priceInput.getRootView().findViewWithTag("bs_outer_equity").getScrollY();

        this.priceInput.getRootView().findViewWithTag("bs_outer_equity").getLocationOnScreen(locationScrollView);


    }

    private double getPriceFromAttachedView() {
        double price = Double.NaN;

        // An empty input gives NaN instead of a parsed value.
        if (this.priceInput.getText().length() > 0) {
            price = DecimalFormatter.parsePrice(this.priceInput.getText().toString(), priceDigit);

        }

        return price;
    }

    public final void commitAndHide() {
        String commitQuickPrice = this.currentPriceButton.getText().toString();
        // The button's text is copied only when both it and the input are non-empty, so an input
        // the user cleared stays empty; the panel is hidden either way. priceInput has to be set
        // by setupQuickPriceDialog first.
        if (commitQuickPrice.length() > 0 && priceInput.getText().length() > 0) {
            this.priceInput.setText(commitQuickPrice);
        }

        this.setVisibility(View.GONE);
    }

    public void setNextFocusView(View engine) {
        this.nextFocusView = engine;
    }

    public void setClearButton(ImageView imageView) {
        this.clearButton = imageView;
        // The clear icon empties the attached input and relies on setupQuickPriceDialog having set
        // priceInput.
        this.clearButton.setOnClickListener(v -> this.priceInput.setText(""));
    }

    public void setParentScroll(ScrollView scroll) {
        this.parentScroll = scroll;
    }

    public void setFirstBidRow(View row) {
        this.firstBidRow = row;
    }

    public void setCurrentSide(int side) {
        this.currentSide = side;
    }

    public byte getPriceDigit() {
        return this.priceDigit;
    }

    // Price step for the band the given price falls in
    private static double tickSize(double lastPrice) {
        // Each band includes its lower bound and excludes its upper one: 1.99 gives 0.01, 2 gives
        // 0.02, 400 gives 2.00, and 10000 or more gives 10.00. A NaN price fails every test and
        // also gets 10.00.
        double tickSize;
        if (lastPrice < 2) {
            tickSize = 0.01;

        } else if ((lastPrice > 2 || 2 == lastPrice) && lastPrice < 5) {
            tickSize = 0.02;

        } else if ((lastPrice > 5 || 5 == lastPrice) && lastPrice < 10) {
            tickSize = 0.05;

        } else if ((lastPrice > 10 || 10 == lastPrice) && lastPrice < 25) {
            tickSize = 0.10;

        } else if ((lastPrice > 25 || 25 == lastPrice) && lastPrice < 100) {
            tickSize = 0.25;

        } else if ((lastPrice > 100 || 100 == lastPrice) && lastPrice < 200) {
            tickSize = 0.50;

        } else if ((lastPrice > 200 || 200 == lastPrice) && lastPrice < 400) {
            tickSize = 1.00;

        } else if ((lastPrice > 400 || 400 == lastPrice) && lastPrice < 10000) {
            tickSize = 2.00;

        } else {
            tickSize = 10.00;

        }

        return tickSize;
    }
}
