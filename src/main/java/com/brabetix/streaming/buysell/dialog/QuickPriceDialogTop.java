/*
 * Provides a price popup that sits above its price field instead of below it, and adds a
 * length-limiting text watcher on that field. The inherited smartPrice, priceDigit and quote drive
 * both the price button label and the plus and minus buttons. Each write to priceInput first
 * detaches textWatcher and then re-attaches it, so the watcher only sees what the user types.
 * show, hide and refreshPriceButtons rely on activity, quote, listener and priceInput being set up
 * by the parent class.
 */
package com.brabetix.streaming.buysell.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;

import order.condition.LimitLengthWatcher;

public class QuickPriceDialogTop extends QuickPriceDialog {

    /**
     * Watcher that hide and refreshPriceButtons detach and re-attach around their own writes;
     * setupTextChangeWatcher creates it.
     */
    public LimitLengthWatcher textWatcher;

    public QuickPriceDialogTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void hide() {
        // The price button shows the latest formatted smart price, so closing the popup copies
        // that value back into the field.
        String current_price = this.priceButton.getText().toString();
        // The copy only happens when both the button and the field hold text, so an empty field
        // stays empty after closing.
        if (!(current_price.length() <= 0 || this.priceInput.getText().length() <= 0)) {
            this.priceInput.removeTextChangedListener(this.textWatcher);
            this.priceInput.setText(current_price);
            this.priceInput.addTextChangedListener(this.textWatcher);
        }
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.priceInput.getWindowToken(), 0);
        setVisibility(GONE);
    }



    @Override
    public final void show() {
        // The top variant swaps in a different background so its pointer faces the field below it.
        findViewById(R.id.quick_price_frame).setBackgroundResource(R.drawable.quick_bg_down_left);
        SessionMessage quote = this.quote;
        if (quote != null) {
            // The price is recomputed only when a quote is present; otherwise the buttons keep
            // their last label and state.
            setupSmartPrice(quote);
            updateSmartPrice();
            // Passing false refreshes the buttons without overwriting what the user has typed.
            refreshPriceButtons(false);
        }
        setVisibility(VISIBLE);
        if (this.listener != null) {
            // The listener is told about the selection before the keyboard opens.
            this.listener.onPriceSelected();
        }
        EditText editText = this.priceInput;
       showKeyboard(editText);
    }


    // Places the dialog directly above the input field.
    @Override
    public final void positionBelowAnchor() {
        View editText = this.priceInput;
        String tag = this.anchorTag;
        // With field height h and popup height H, the value set below works out to (fieldY -
        // anchorY) - H. For example, a field at screen y 500, a tagged anchor at 100 and H = 200
        // give a Y of 200.
        float dialogHeight = -(editText.getHeight() + getHeight());
        int[] location = new int[2];
        // The view tagged anchorTag must exist in the same root view, because its screen position
        // is the origin for the offset.
        editText.getRootView().findViewWithTag(tag).getLocationOnScreen(location);
        float anchorYPosition = (float) location[1];
        location = new int[2];
        editText.getLocationOnScreen(location);
        setY((editText.getHeight() + dialogHeight) + ((float) (location[1] - ((int) anchorYPosition))));
    }

    @Override
    public final void refreshPriceButtons(boolean updateInput) {
        boolean enableMinus;
        Button priceButton = (Button) findViewById(R.id.current_price);
        double smartPrice = this.smartPrice;
        if (smartPrice == Double.NaN) {
            smartPrice = Double.NaN;
        }
        // Formats the price with priceDigit decimals, so the label matches the quote's precision.
        priceButton.setText(QuoteHelpers.formatDecimals(this.priceDigit, smartPrice));
        boolean enablePlus = true;
        // -2147483648 (Integer.MIN_VALUE) marks a price that is not set
        try {
            // Minus is enabled only while the price is set and above the quote's last value
            // converted with the same digits. Any exception, such as a null quote, leaves it
            // enabled.
            enableMinus = this.smartPrice != -2.147483648E9d && this.smartPrice > QuoteHelpers.toDecimal(this.quote.header.last, this.priceDigit);
        } catch (Exception e) {
            enableMinus = true;
        }
        try {
            // Plus uses the same rule against maxLot; if the comparison throws, enablePlus keeps
            // its initial true.
            enablePlus = this.smartPrice != -2.147483648E9d && this.smartPrice < QuoteHelpers.toDecimal(this.quote.header.maxLot, this.priceDigit);
        } catch (Exception e) {
            // the plus button stays enabled
        }
        findViewById(R.id.minus_price).setEnabled(enableMinus);
        findViewById(R.id.plus_price).setEnabled(enablePlus);
        if (updateInput) {
            String PriceValue = QuoteHelpers.formatDecimals(this.priceDigit, smartPrice);
            this.priceInput.removeTextChangedListener(this.textWatcher);
            this.priceInput.setText(PriceValue);
            this.priceInput.addTextChangedListener(this.textWatcher);
            // The caret moves to the end so typing continues after the new value.
            this.priceInput.setSelection(this.priceInput.getText().length());
        }
    }

    /**
     * A watcher is built for the given field but always attached to priceInput. Calling it a
     * second time adds another watcher and keeps only the newest in textWatcher.
     */
    public void setupTextChangeWatcher(EditText editText_price) {
        LimitLengthWatcher textWatch = new LimitLengthWatcher();
        textWatch.editText = editText_price;
        this.textWatcher = textWatch;
        this.priceInput.addTextChangedListener(this.textWatcher);

    }
}
