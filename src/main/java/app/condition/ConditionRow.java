/*
 * Runs one condition row of the conditional-order form: it takes its views from an inflated
 * binding, attaches listeners to them, and keeps selectedPrice and selectedDate in step with their
 * labels and with the value input. rowMode and usePrior, together with the owner's order side,
 * decide which condition the catalog returns. reset and setValue set the price label first and
 * then call refreshDateLabel, which ends in updateInputHint. So after each refresh the input's
 * type, hint, text and enabled state follow selectedDate.
 */
package app.condition;

import app.ui.ActionClickListener4;
import app.ui.ClickActionHandler;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;
import app.binding.ItemCondiBinding;
import order.condition.ConditionCatalog;
import order.condition.ConditionDialog;
import order.condition.DecimalLimitWatcher;
import order.condition.TriggerCondition;
import app.data.ViewUtils;
import com.brabetix.streaming.util.NumberFormatter;

import android.util.Pair;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.CustomEditText;

public final class ConditionRow {

    public static final class RowViews {
        public Pair<String, View> priceView;
        public Pair<TriggerCondition, View> priceOption;
        public Pair<TriggerCondition, View> dateOption;
        public Pair<String, View> dateView;
    }

    /**
     * Set from the catalog by refreshPriceLabel and setValue; its key becomes the trigger
     * condition in ConditionRowList.collectConditions.
     */
    public TriggerCondition selectedPrice;
    /**
     * Set only by refreshDateLabel. Its key picks the input setup in updateInputHint and the
     * whole-number or decimal parse in formatInput, and it becomes the trigger price type when
     * conditions are collected.
     */
    public TriggerCondition selectedDate;
    public final LinearLayout rowLayout;
    public final LinearLayout detailLayout;
    public final AutofitTextView summaryText;
    public final ImageView removeButton;
    public final StreamingTextView conditionText;
    public final ClearableEditTextView valueEdit;
    public final StreamingTextView hintText;
    public final CustomEditText valueInput;
    public final ConditionCatalog priceTypes;
    public final ConditionDialog dateTypes;
    /**
     * 0 shows the detail layout and the condition label and 1 hides them, as applied by
     * ConditionRowList.setMode; the summary text is enabled only in mode 1.
     */
    public int rowMode;
    public Boolean usePrior;
    public int index;
    public final ConditionRowList rowList;
    public final ConditionPlaceOrderFragment owner;

    /**
     * The fields that reset needs, above all the catalog and owner, are assigned before reset is
     * called at the end, because refreshPriceLabel reads priceTypes and owner.orderState.side.
     */
    public ConditionRow(ItemCondiBinding binding, int index, ConditionRowList rowList, ConditionPlaceOrderFragment owner) {
        this.rowLayout = binding.rowLayout;
        this.index = index;
        this.rowList = rowList;
        this.owner = owner;
        this.detailLayout = binding.detailLayout;
        this.conditionText = binding.conditionText;
        this.valueEdit = binding.valueEdit;
        this.summaryText = binding.summaryText;
        this.hintText = binding.hintText;
        this.valueInput = binding.valueInput;
        this.removeButton = binding.removeButton;

        this.valueEdit.setOnClickListener(new ClickActionHandler(this,5));
        this.summaryText.setOnClickListener(new ClickRouter(this,4));
        this.hintText.setOnClickListener(new ActionClickListener4(this,3));
        this.removeButton.setOnClickListener(new DispatchClickListener(this,3));

        this.priceTypes = ConditionCatalog.getInstance();
        this.dateTypes = new ConditionDialog();
        this.usePrior = null;

        this.valueInput.setOnKeyListener(new EnterKeyListener(this));

        // Kind 0 reformats the value through formatInput both when the input gains focus and when
        // it loses it.
        this.valueInput.setOnFocusChangeListener(new FocusChangeListener(this,0));

        CustomEditText valueInput = this.valueInput;
        DecimalLimitWatcher watcher = new DecimalLimitWatcher();
        watcher.editText = valueInput;
        valueInput.addTextChangedListener(watcher);

        // rowMode must be set before reset, since both label refreshes and updateInputHint branch
        // on it.
        this.rowMode = 0;
        // This is the mode 0 layout: the remove button is
        // hidden, and the details and the "Condition N" label are shown.
        this.removeButton.setVisibility(View.GONE);
        this.detailLayout.setVisibility(View.VISIBLE);
        this.conditionText.setVisibility(View.VISIBLE);
        reset();
    }

    /**
     * Looks the condition up by mode, prior flag and the owner's order side, shows its label, and
     * passes rowMode == 1 as the enabled flag, so in mode 0 the summary is dimmed.
     */
    public final void refreshPriceLabel() {
        this.selectedPrice = priceTypes.getCondition(rowMode, usePrior, owner.orderState.side);
        summaryText.setText(selectedPrice.label);
        ViewUtils.setEnabledDimmed(summaryText, rowMode == 1);
    }

    /**
     * Mode 0 takes the first entry of the catalog's pricePercentConditions, and any other mode
     * gets a new condition built from null and an empty string. updateInputHint then rewrites the
     * value input, which clears any typed value.
     */
    public final void refreshDateLabel() {
        TriggerCondition condition;
        if (this.rowMode == 0) {
            condition = this.priceTypes.pricePercentConditions.get(0);
        } else {
            condition = new TriggerCondition(null, "");
        }

        this.selectedDate = condition;
        this.hintText.setText(condition.label);
        updateInputHint();
    }

    /**
     * Unlike refreshPriceLabel, this always enables the summary, whatever the mode. For example,
     * setValue("ABC", true) shows ABC in valueEdit and looks up the price condition with prior
     * true.
     */
    public final void setValue(String value, boolean prior) {
        this.usePrior = prior;
        this.valueEdit.setText(value);
        selectedPrice = priceTypes.getCondition(rowMode, prior, owner.orderState.side);
        summaryText.setText(selectedPrice.label);
        ViewUtils.setEnabledDimmed(summaryText, true);
        refreshDateLabel();
    }

    /**
     * usePrior is cleared before refreshPriceLabel so that the lookup sees null; the index is
     * applied last to rewrite the Condition N label.
     */
    public final void reset() {
        this.usePrior = null;
        this.valueEdit.setText("");
        refreshPriceLabel();
        refreshDateLabel();
        setIndex(this.index);
    }

    /**
     * Trims the text and drops commas, then parses a whole number for the spread key and a decimal
     * for any other key. Any failure inside the try, such as empty text, "12.5" under spread or a
     * null key, gives an empty string. A null value throws, because trim runs before the try. "
     * 1,234.5 " becomes "1234.5" before it reaches amountFormat.
     */
    public final String formatInput(String value) {
        String cleaned = value.trim().replaceAll(",", "");
        try {
            if (this.selectedDate.key.equalsIgnoreCase("spread")) {
                return NumberFormatter.integerFormat.format(Long.parseLong(cleaned));
            }
            return NumberFormatter.amountFormat.format(Double.parseDouble(cleaned));
        } catch (Exception e) {
            return "";
        }
    }

    public final void setIndex(int index) {
        this.index = index;
        String label = "Condition " + (index + 1);
        this.conditionText.setText(label);
    }

    /**
     * Each handled key sets the enabled state, clears the text and sets a hint; a null
     * selectedDate or a null key disables and empties the input. Mode 0 handles price,
     * prior_price, percentage and prior_percentage. Other modes handle percentage and spread, and
     * any other key leaves the input as it is.
     */
    public final void updateInputHint() {
        String key = null;
        TriggerCondition condition;
        if (this.rowMode == 0) {

            condition = this.selectedDate;
            if (condition != null) {
                key = condition.key;
            }

            if (key == null) {
                this.valueInput.setEnabled(false);
                this.valueInput.setText("");
                this.valueInput.setHint("");
                return;
            }

            if (this.selectedDate.key.equalsIgnoreCase("price")) {
                // A decimal number input with no sign.
                this.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.valueInput.setEnabled(true);
                this.valueInput.setText("");
                this.valueInput.setHint("Enter Price");
                return;
            } else if (this.selectedDate.key.equalsIgnoreCase("prior_price")) {
                this.valueInput.setEnabled(false);
                this.valueInput.setText("Prior");
                this.valueInput.setHint("Prior");
                return;
            } else if (this.selectedDate.key.equalsIgnoreCase("percentage")) {
                // A signed decimal, so in mode 0 a percentage can be negative.
                this.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                this.valueInput.setEnabled(true);
                this.valueInput.setText("");
                this.valueInput.setHint("Enter Percentage");
                return;
            } else {
                if (this.selectedDate.key
                        .equalsIgnoreCase("prior_percentage")) {
                    this.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    this.valueInput.setEnabled(true);
                    this.valueInput.setText("");
                    this.valueInput.setHint("Enter Prior Percentage");
                    return;
                }

            }
        } else {
            condition = this.selectedDate;
            if (condition != null) {
                key = condition.key;
            }

            if (key == null) {
                this.valueInput.setEnabled(false);
                this.valueInput.setText("");
                this.valueInput.setHint("");
                return;
            }

            if (this.selectedDate.key.equalsIgnoreCase("percentage")) {
                // Outside mode 0 a percentage is unsigned.
                this.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.valueInput.setEnabled(true);
                this.valueInput.setText("");
                this.valueInput.setHint("Enter Percentage");
                return;
            }

            if (this.selectedDate.key.equalsIgnoreCase("spread")) {
                // A plain number input with no decimal point, matching the whole-number parse
                // of "spread" in formatInput.
                this.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.valueInput.setEnabled(true);
                this.valueInput.setText("");
                this.valueInput.setHint("Enter Spread");
            }

        }
    }
}
