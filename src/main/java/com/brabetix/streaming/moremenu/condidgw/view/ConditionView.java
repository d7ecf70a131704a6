/*
 * Drives one trigger-condition row of an order form: it binds the row's widgets, lets the user
 * pick a symbol, a trigger condition and a price type, and reshapes the price field to match the
 * chosen type. A row works in one of two modes: CONDITION rows carry their own symbol and buy
 * side, while CONDITIONAL rows hide the symbol group and take their side from the host fragment's
 * order form. Pickers write the chosen option into selectedCondition or selectedPriceType, which
 * ConditionViewHolder later reads to build request parameters. The listener passed in must be a
 * CondiPlaceOrderDGWFragment, because most actions cast it to that type.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.content.Intent;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

import adapter.ConditionAdapter;
import util.NumberFormatter;
import options.ConditionOption;
import options.ConditionOptions;
import options.OptionPicker;
import options.PriceTextWatcher;
import app.data.ViewUtils;

import java.util.ArrayList;

public class ConditionView {

    public static final int CONDITION = 0;
    public static final int CONDITIONAL = 1;

    @BindView(R.id.img_close)
    public ImageView imageDelete;
    @BindView(R.id.group_trigger_symbol)
    public View groupTriggerSymbol;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.text_trigger_price)
    public EditText textTriggerPrice;
    @BindView(R.id.text_trigger_symbol)
    public EditText textTriggerSymbol;
    @BindView(R.id.text_trigger_condition)
    public TextView textTriggerCondition;
    @BindView(R.id.text_trigger_price_type)
    public TextView textTriggerPriceType;

    /**
     * Either CONDITION or CONDITIONAL; the holder switches it in setMode, and most update methods
     * here branch on it.
     */
    public int mode;
    /**
     * Null until a symbol is chosen; setSymbol sets it, reset clears it, and findTriggersValue
     * uses it to pick the default condition.
     */
    public Boolean buySide;
    /**
     * Position of this row in the holder's list, kept in step by updateTitle after a deletion.
     */
    public int index;

    public interface ConditionChangeListener {
    }

    public final View rootView;
    public final ConditionViewHolder holder;
    public final ConditionChangeListener host;

    public final ConditionOptions options;
    public final OptionPicker picker;
    public ConditionOption selectedCondition;
    public ConditionOption selectedPriceType;

    public static final class ConditionViewRefs {
        public Pair<String, View> symbolPair;
        public Pair<ConditionOption, View> conditionPair;
        public Pair<ConditionOption, View> priceTypePair;
        public Pair<String, View> pricePair;
    }

    public ConditionView(View root, int conditionIndex,
                         ConditionViewHolder viewHolder,
                         ConditionChangeListener listener) {
        rootView = root;
        index = conditionIndex;
        holder = viewHolder;
        host = listener;

        // Binding must come first, because the listener setup and reset below use the bound
        // widgets, which are null until then.
        ButterKnife.bind(this, rootView);

        // shared option lists, created on first use
        if (ConditionOptions.instance == null) {
            ConditionOptions.instance = new ConditionOptions();
        }
        options = ConditionOptions.instance;
        picker = new OptionPicker();

        buySide = null;

        textTriggerPrice.setOnKeyListener(new PriceKeyListener(this));
        textTriggerPrice.setOnFocusChangeListener(new PriceFocusListener(this));
        textTriggerPrice.addTextChangedListener(new PriceTextWatcher(textTriggerPrice, 1));

        mode = CONDITION;
        imageDelete.setVisibility(View.GONE);
        groupTriggerSymbol.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        // reset runs last because it needs the options and the bound views to fill in the default
        // condition, the price type and the title.
        reset();
    }

    /**
     * Strips whitespace and commas, then parses a whole number when the price type is spread and a
     * decimal otherwise. For example, " 1,200 " becomes "1200" and under spread parses to 1200
     * before formatting. "1.5" under spread throws instead, and any parse failure leaves the empty
     * string as the result.
     */
    public static String parsePrice(ConditionView conditionView, String priceToParse) {
        String price = priceToParse.trim();
        String returnedPrice = "";
        String priceWithoutComma = price.replaceAll(",", "");
        try {
            if(conditionView.selectedPriceType.condition.equalsIgnoreCase("spread")) {
                returnedPrice = NumberFormatter.formatLong(Long.parseLong(priceWithoutComma));
            } else {
                returnedPrice = NumberFormatter.formatDouble(Double.parseDouble(priceWithoutComma));
            }
        } catch (Exception ex) {
        }
        return returnedPrice;
    }


    // Condition Options

    public final void updateCondition() {
        // The default condition depends on the mode, this row's buy side and the order form's side
        // character. The field is enabled here only in CONDITIONAL mode; CONDITION rows stay
        // disabled until setSymbol enables them.
        selectedCondition = options.findTriggersValue(mode,
                buySide, ((CondiPlaceOrderDGWFragment) host).orderForm.side);
        textTriggerCondition.setText(selectedCondition.text);
        ViewUtils.setEnabledDimmed(textTriggerCondition, mode == CONDITIONAL);
    }

    @OnClick(R.id.text_trigger_condition)
    public void changeTriggerCondition() {
        ((CondiPlaceOrderDGWFragment) host).dismissInputs();

        ArrayList<ConditionOption> data;
        // CONDITION rows list conditions for their own side. CONDITIONAL rows use the opposite of
        // the order form's side, so side 'B' offers the sell list.
        if (mode == CONDITION) {
            data = buySide ?
                    options.buyConditions : options.sellConditions;
        } else {
            data = ((CondiPlaceOrderDGWFragment) host).orderForm.side == 'B' ?
                    options.sellConditionsForConditional : options.buyConditionsForConditional;
        }

        // The picker callback only stores the chosen option and shows its label; nothing else is
        // recalculated.
        picker.openOptionPicker(rootView.getContext(), "Select Trigger Cond.",
                data, new OptionPicker.OptionSelectListener() {
                    @Override
                    public void onSelect(ConditionOption value) {
                        selectedCondition = value;
                        textTriggerCondition.setText(selectedCondition.text);
                    }
                });
    }


    // Price Type Options

    public final void updatePriceType() {
        // CONDITION rows default to the first price type. CONDITIONAL rows get an option with a
        // null condition and an empty label, so nothing is preselected.
        selectedPriceType = mode == CONDITION ?
                options.priceTypes.get(0) : new ConditionOption(null, "");
        textTriggerPriceType.setText(selectedPriceType.text);
        updatePriceInput();
    }

    @OnClick(R.id.text_trigger_price_type)
    public void changeTriggerPriceType() {
        ((CondiPlaceOrderDGWFragment) host).dismissInputs();

        picker.openOptionPicker(rootView.getContext(), "Select Trigger Price",
                mode == CONDITION ? options.priceTypes : options.priceTypesForConditional,
                new OptionPicker.OptionSelectListener() {
                    @Override
                    public void onSelect(ConditionOption value) {
                        selectedPriceType = value;
                        textTriggerPriceType.setText(selectedPriceType.text);
                        // Re-runs the price field setup after each pick, so the input type, hint
                        // and content follow the new price type.
                        updatePriceInput();
                    }
                });
    }

    /**
     * Each recognised type clears the field, or fills in the fixed "Prior" text, so a value typed
     * for one type is not carried into another. Percentage accepts a sign only in CONDITION mode.
     * Spread accepts digits only, which matches the whole-number parsing that parsePrice applies
     * to spread. A condition that matches none of the branches leaves the field as it was.
     */
    public final void updatePriceInput() {
        if (mode == CONDITION) {
            if (NumberFormatter.conditionOf(selectedPriceType) == null) {
                textTriggerPrice.setEnabled(false);
                textTriggerPrice.setText("");
                textTriggerPrice.setHint("");
            } else if (selectedPriceType.condition.equalsIgnoreCase("price")) {
                textTriggerPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                textTriggerPrice.setEnabled(true);
                textTriggerPrice.setText("");
                textTriggerPrice.setHint("Enter Price");
            } else if (selectedPriceType.condition.equalsIgnoreCase("prior_price")) {
                textTriggerPrice.setEnabled(false);
                textTriggerPrice.setText("Prior");
                textTriggerPrice.setHint("Prior");
            } else if (selectedPriceType.condition.equalsIgnoreCase("percentage")) {
                textTriggerPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                textTriggerPrice.setEnabled(true);
                textTriggerPrice.setText("");
                textTriggerPrice.setHint("Enter Percentage");
            } else if (selectedPriceType.condition.equalsIgnoreCase("prior_percentage")) {
                textTriggerPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                textTriggerPrice.setEnabled(true);
                textTriggerPrice.setText("");
                textTriggerPrice.setHint("Enter Prior Percentage");
            }
        } else {
            if (NumberFormatter.conditionOf(selectedPriceType) == null) {
                textTriggerPrice.setEnabled(false);
                textTriggerPrice.setText("");
                textTriggerPrice.setHint("");
            } else if (selectedPriceType.condition.equalsIgnoreCase("percentage")) {
                textTriggerPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                textTriggerPrice.setEnabled(true);
                textTriggerPrice.setText("");
                textTriggerPrice.setHint("Enter Percentage");
            } else if (selectedPriceType.condition.equalsIgnoreCase("spread")) {
                textTriggerPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
                textTriggerPrice.setEnabled(true);
                textTriggerPrice.setText("");
                textTriggerPrice.setHint("Enter Spread");
            }
        }
    }


    // Symbol Options

    @OnClick(R.id.text_trigger_symbol)
    public void changeTriggerSymbol() {
        ((CondiPlaceOrderDGWFragment) host).pendingConditionIndex = index;
        // The row's index is stored on the host before the selector opens; the selector receives
        // the host's symbol suggestions with IS_SET_CURRENT set to false.
        Intent intent = new Intent(((CondiPlaceOrderDGWFragment) host).getActivity(),
                SymbolSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP |
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("SYMBOL_LIST_KEY", ((CondiPlaceOrderDGWFragment) host).symbolSuggestions);
        intent.putExtra("IS_SET_CURRENT", false);
        ((CondiPlaceOrderDGWFragment) host).getActivity().startActivity(intent);
    }

    /**
     * buySide is set before findTriggersValue because that lookup uses it. The condition field is
     * enabled whatever the mode, and updatePriceType then restores the default price type and
     * clears the price.
     */
    public final void setSymbol(String symbol, boolean isBuy) {
        buySide = isBuy;
        textTriggerSymbol.setText(symbol);
        selectedCondition = options.findTriggersValue(mode,
                buySide, ((CondiPlaceOrderDGWFragment) host).orderForm.side);
        textTriggerCondition.setText(selectedCondition.text);
        ViewUtils.setEnabledDimmed(textTriggerCondition, true);
        updatePriceType();
    }


    @OnClick(R.id.img_close)
    public void deleteCondition() {
        ((CondiPlaceOrderDGWFragment) host).dismissInputs();
        ConditionAdapter adapter = holder.adapter;
        // Removes this row only while the adapter reports more than one row and the index is in
        // range, so the last row can never be deleted. The rows that remain are renumbered from
        // zero. For example, deleting index 1 of three leaves "Condition 1" and "Condition 2" with
        // indices 0 and 1, which later deletes rely on.
        if (adapter.getCount() > 1 && index < adapter.getCount()) {
            holder.groupCondition.removeViewAt(index);
            holder.conditionViews.remove(index);

            int position = 0;
            for (ConditionView cv : holder.conditionViews) {
                cv.updateTitle(position++);
            }

            ((CondiPlaceOrderDGWFragment) holder.host).updateConditionLayout(holder.mode, adapter.getCount());
        }
    }

    /**
     * Returns the row to its empty state; buySide is cleared first so that updateCondition looks
     * up the default with no side.
     */
    public final void reset() {
        buySide = null;
        textTriggerSymbol.setText("");
        updateCondition();
        updatePriceType();
        updateTitle(index);
    }

    /**
     * Stores the new position and shows it one-based, so index 0 displays "Condition 1".
     */
    public final void updateTitle(int conditionIndex) {
        index = conditionIndex;
        textTitle.setText("Condition ".concat(String.valueOf(conditionIndex + 1)));
    }
}
