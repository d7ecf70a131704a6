package com.brabetix.streaming.mymenu.condidgw.view;

import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.condidgw.helper.OptionPicker;
import com.brabetix.streaming.mymenu.condidgw.helper.OptionProvider;
import com.brabetix.streaming.mymenu.condidgw.helper.OrderHelper;
import com.brabetix.streaming.mymenu.condidgw.helper.SelectOption;
import com.brabetix.streaming.mymenu.condidgw.model.Condition;

import java.util.ArrayList;

import app.data.ViewUtils;
import options.ConditionOptions;

/**
 * One trigger-condition row of the older form. Type 0 (stop order) shows a trigger symbol and a
 * title; type 1 (trailing stop) hides both and its lists depend on the order's side.
 */
public class ConditionView {

    public interface Listener {
        void hideKeyboardAndQuickDialogs();

        void openSymbolSelector(int index);

        void onConditionChanged();

        char getSide();
    }

    /** A row's values at submit, each paired with the view it came from. */
    public static class Model {
        public Pair<String, View> symbol;
        public Pair<SelectOption, View> triggerCond;
        public Pair<SelectOption, View> triggerType;
        public Pair<String, View> triggerPrice;
    }

    public final View rootView;
    public final ConditionViewHolder holder;
    public final Listener listener;
    public final ImageView imageDelete;
    public final View groupTriggerSymbol;
    public final TextView textTitle;
    public final EditText textTriggerPrice;
    public final EditText textTriggerSymbol;
    public final TextView textTriggerCondition;
    public final TextView textTriggerPriceType;
    final OptionPicker picker = new OptionPicker();
    final ConditionOptions options;

    public int index;
    public int type;
    public String selectedSymbol;
    /** Null until a symbol is chosen; true for a listed stock, false for an index. */
    public Boolean buySide;
    public SelectOption selectedCondition;
    public SelectOption selectedPriceType;

    public ConditionView(View root, int index, ConditionViewHolder holder, Listener listener) {
        this.rootView = root;
        this.index = index;
        this.holder = holder;
        this.listener = listener;
        imageDelete = (ImageView) root.findViewById(R.id.img_close);
        groupTriggerSymbol = root.findViewById(R.id.group_trigger_symbol);
        textTitle = (TextView) root.findViewById(R.id.text_title);
        textTriggerPrice = (EditText) root.findViewById(R.id.text_trigger_price);
        textTriggerSymbol = (EditText) root.findViewById(R.id.text_trigger_symbol);
        textTriggerCondition = (TextView) root.findViewById(R.id.text_trigger_condition);
        textTriggerPriceType = (TextView) root.findViewById(R.id.text_trigger_price_type);
        if (ConditionOptions.instance == null) {
            ConditionOptions.instance = new ConditionOptions();
        }
        options = ConditionOptions.instance;
        textTriggerSymbol.setOnClickListener(v -> listener.openSymbolSelector(this.index));
        textTriggerCondition.setOnClickListener(v -> changeTriggerCondition());
        textTriggerPriceType.setOnClickListener(v -> changeTriggerPriceType());
        imageDelete.setOnClickListener(v -> holder.removeCondition(this.index));
        imageDelete.setVisibility(View.GONE);
        setType(0);
        reset();
    }

    public final void setType(int type) {
        this.type = type;
        groupTriggerSymbol.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        textTitle.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }

    /** Turns the row into the trailing stop's single condition, with no symbol. */
    public final void setTrailingMode() {
        setType(1);
        imageDelete.setVisibility(View.GONE);
        selectedSymbol = null;
        buySide = null;
        textTriggerSymbol.setText("");
        clearTriggerCondition();
        updatePriceType();
    }

    public final void reset() {
        selectedSymbol = null;
        buySide = null;
        textTriggerSymbol.setText("");
        clearTriggerCondition();
        updatePriceType();
        updateTitle(index);
    }

    public final void updateTitle(int index) {
        this.index = index;
        // Titles are one-based: index 0 shows "Condition 1".
        textTitle.setText("Condition " + (index + 1));
    }

    /** A valid symbol is a listed stock and takes the buy list; any other, an index's list. */
    public final void setTriggerSymbol(boolean isValid, String symbol) {
        selectedSymbol = symbol;
        buySide = isValid;
        textTriggerSymbol.setText(symbol);
        clearTriggerCondition();
        ViewUtils.setEnabledDimmed(textTriggerCondition, true);
        updatePriceType();
    }

    /** Back to the default trigger of the row's type, the symbol's side and the order's side. */
    public final void clearTriggerCondition() {
        selectedCondition = toSelectOption(options.findTriggersValue(type, buySide, listener.getSide()));
        textTriggerCondition.setText(selectedCondition.label);
        ViewUtils.setEnabledDimmed(textTriggerCondition, type == 1 || buySide != null);
    }

    public final void clearTriggerPrice() {
        textTriggerPrice.setText("");
    }

    final void changeTriggerCondition() {
        listener.hideKeyboardAndQuickDialogs();
        ArrayList<? extends form.Option> data;
        if (type == 0) {
            data = buySide != null && buySide ? options.buyConditions : options.sellConditions;
        } else {
            // The trailing stop's lists are crossed: a buy order gets the sell conditions.
            data = listener.getSide() == 'B' ? options.sellConditionsForConditional : options.buyConditionsForConditional;
        }
        picker.show(rootView.getContext(), "Select Trigger Cond.", OptionProvider.toSelectOptions(data), option -> {
            selectedCondition = option;
            textTriggerCondition.setText(option.label);
            listener.onConditionChanged();
        });
    }

    final void changeTriggerPriceType() {
        listener.hideKeyboardAndQuickDialogs();
        picker.show(rootView.getContext(), "Select Trigger Price",
                OptionProvider.toSelectOptions(type == 0 ? options.priceTypes : options.priceTypesForConditional), option -> {
                    selectedPriceType = option;
                    textTriggerPriceType.setText(option.label);
                    updatePriceInput();
                    listener.onConditionChanged();
                });
    }

    /** A stop row starts from the first price type; a trailing row from a blank placeholder. */
    final void updatePriceType() {
        selectedPriceType = type == 0 ? toSelectOption(options.priceTypes.get(0)) : new SelectOption(null, "");
        textTriggerPriceType.setText(selectedPriceType.label);
        updatePriceInput();
    }

    /** Sets up the price field for the selected type and clears it; prior price is not typed in. */
    final void updatePriceInput() {
        String code = selectedPriceType.code;
        textTriggerPrice.setText("");
        if (code == null) {
            textTriggerPrice.setEnabled(false);
            textTriggerPrice.setHint("");
        } else if ("prior_price".equalsIgnoreCase(code)) {
            textTriggerPrice.setEnabled(false);
            textTriggerPrice.setText("Prior");
            textTriggerPrice.setHint("Prior");
        } else {
            boolean signed = type == 0 && code.contains("percentage");
            textTriggerPrice.setInputType("spread".equalsIgnoreCase(code) ? InputType.TYPE_CLASS_NUMBER
                    : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | (signed ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
            textTriggerPrice.setEnabled(true);
            textTriggerPrice.setHint("Enter " + selectedPriceType.label);
        }
    }

    public final Model getModel() {
        Model model = new Model();
        model.symbol = new Pair<>(textTriggerSymbol.getText().toString().trim(), (View) textTriggerSymbol);
        model.triggerCond = new Pair<>(selectedCondition, (View) textTriggerCondition);
        model.triggerType = new Pair<>(selectedPriceType, (View) textTriggerPriceType);
        // Prior price has no typed value; its text stands in so the empty-price check passes.
        String price = "prior_price".equalsIgnoreCase(selectedPriceType.code) ? "Prior Price"
                : textTriggerPrice.getText().toString().trim();
        model.triggerPrice = new Pair<>(price, (View) textTriggerPrice);
        return model;
    }

    /** The row as sent: a price that does not parse (such as prior price) is sent as none. */
    public final Condition getCondition() {
        Condition condition = new Condition();
        condition.setTriggerCond(OrderHelper.getCode(selectedCondition));
        condition.setTriggerPriceType(OrderHelper.getCode(selectedPriceType));
        String price = textTriggerPrice.getText().toString().trim().replace(",", "");
        try {
            condition.setTriggerPrice(Double.valueOf(price));
        } catch (NumberFormatException ex) {
            condition.setTriggerPrice(null);
        }
        if (type == 0) {
            condition.setTriggerSymbol(textTriggerSymbol.getText().toString().trim());
        }
        return condition;
    }

    static SelectOption toSelectOption(form.Option option) {
        return new SelectOption(option.value, option.label);
    }
}
