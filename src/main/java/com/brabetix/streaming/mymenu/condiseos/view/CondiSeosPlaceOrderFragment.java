package com.brabetix.streaming.mymenu.condiseos.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.mymenu.condiseos.controller.CondiSeosOrderController;
import com.brabetix.streaming.mymenu.condiseos.holder.ConfirmationHolderSeos;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosFailedResult;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosKeyValue;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosPlaceOrderModel;
import com.brabetix.streaming.mymenu.condiseos.util.CondiSeosValueConverter;
import com.brabetix.streaming.mymenu.stockscreener.utils.DeferredTaskUtils;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountInfo;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.order4.OrderType;

/**
 * Places one conditional order (stop order, trailing stop or bracket order) for the active
 * account. Submit checks the form, shows the confirmation, and its confirm button sends the order
 * through orderController. This screen defines no anonymous classes, so javac's numbered names
 * stay free for CondiSeosPlaceOrderFragment$3 (scroll to a failed field) and $7 (send).
 */
public class CondiSeosPlaceOrderFragment extends StreamingSubTabFragment
        implements CondiSeosOrderController.OrderListener, CondiSeosOrderController.LoadingView {

    @BindView(R.id.root_content)
    ScrollView rootContent;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.act_search_input)
    ClearableAutoCompleteTextView editSymbol;
    @BindView(R.id.symbol)
    TextView textSummarySymbol;
    @BindView(R.id.symbol_long_name)
    TextView getTextSummarySymbolLongName;
    @BindView(R.id.stock_price)
    TextView textSummaryPrice;
    @BindView(R.id.chg)
    TextView textChange;
    @BindView(R.id.p_chg)
    TextView textPercentChange;
    @BindView(R.id.text_side)
    TextView textSide;
    @BindView(R.id.text_condition)
    TextView textCondition;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.edit_volume)
    CustomEditText editVolume;
    @BindView(R.id.quick_vol_dialog)
    QuickVolumeDialogTop quickVolDialog;
    @BindView(R.id.holder_content)
    View holderContent;
    @BindView(R.id.mp_mtl)
    TextView mpMTL;
    @BindView(R.id.group_normal_price)
    View normalPrice;
    @BindView(R.id.text_price_type)
    TextView textPriceType;
    @BindView(R.id.image_condition_stoporder_preview)
    ImageView imageConditionStopOrderPreview;
    @BindView(R.id.image_condition_trailingstop_preview)
    ImageView imageConditionTrailingStopPreview;
    @BindView(R.id.image_condition_bracket_preview)
    ImageView imageConditionBracketPreview;
    @BindView(R.id.text_valid_til)
    TextView textValidTil;
    @BindView(R.id.text_pin)
    TextView textPin;
    @BindView(R.id.text_submit)
    TextView submitButton;

    ConditionStopOrderViewHolder stopOrderHolder;
    ConditionTrailingStopViewHolder trailingStopHolder;
    ConditionBracketOrderViewHolder bracketOrderHolder;

    /** Sends the confirmed order; created in onCreate so it outlives a recreated view. */
    CondiSeosOrderController orderController;

    final CondiSeosKeyValue keyValue = CondiSeosKeyValue.getInstance();
    OrderType conditionType = OrderType.STOP_ORDER;
    char side = 'B';
    String priceType;
    String symbol = "";
    AlertDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderController = new CondiSeosOrderController(this, this, EventDispatcher.getClient());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.condi_seos_place_order_legacy, container, false);
        ButterKnife.bind(this, view);
        stopOrderHolder = new ConditionStopOrderViewHolder(view);
        trailingStopHolder = new ConditionTrailingStopViewHolder(view);
        bracketOrderHolder = new ConditionBracketOrderViewHolder(view);

        List<String> symbols = new ArrayList<>(UserSession.getInstance().dataClient.stockCodes);
        Collections.sort(symbols);
        editSymbol.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.autocomplete_item, symbols));
        editSymbol.setThreshold(1);
        editSymbol.setOnItemClickListener((parent, item, position, id) ->
                loadSymbol((String) parent.getAdapter().getItem(position)));

        resetForm();
        return view;
    }

    @Override
    public void doResumeFragment() {
        super.doResumeFragment();
        // A symbol picked in the symbol selector comes back through the session.
        String picked = UserSession.getInstance().sessionSymbol;
        if (picked != null && !picked.equals(symbol) && UserSession.getInstance().dataClient.containsStock(picked)) {
            loadSymbol(picked);
        }
        fillSavedPin();
    }

    // region Form
    // ---------------------------------------------------------------------------------------------

    /**
     * Back to a buy stop order with that type's default price type, no validity and empty inputs;
     * the symbol stays.
     */
    final void resetForm() {
        side = 'B';
        textSide.setText(CondiSeosKeyValue.SIDE[0]);
        editVolume.setText("");
        textPrice.setText("");
        textValidTil.setText("");
        textPin.setText("");
        stopOrderHolder.editTriggerPrice.setText("");
        trailingStopHolder.editTriggerPrice.setText("");
        bracketOrderHolder.editUpperTriggerPrice.setText("");
        bracketOrderHolder.editLowerTriggerPrice.setText("");
        stopOrderHolder.textTriggerCondition.setText(keyValue.getTriggerCondStopOrderArray()[0]);
        stopOrderHolder.textTriggerPriceType.setText(keyValue.getTriggerPriceTypeStopOrder());
        trailingStopHolder.textTriggerPriceType.setText(keyValue.getTriggerTrialingStopPriceUnit());
        selectCondition(OrderType.STOP_ORDER);
        fillSavedPin();
    }

    final void fillSavedPin() {
        SettingManager settings = UserSession.getInstance().settingManager;
        if (settings.isSavePin && textPin.getText().length() == 0) {
            textPin.setText(settings.savePINOption.pin);
        }
    }

    final void loadSymbol(String text) {
        String code = text == null ? "" : text.trim().toUpperCase(Locale.US);
        if (!UserSession.getInstance().dataClient.containsStock(code)) {
            DeferredTaskUtils.showAlert(getActivity(), getString(R.string.alert),
                    getString(R.string.bs_validate_symbol_not_found), null);
            editSymbol.setText("");
            return;
        }
        symbol = code;
        editSymbol.setText(code);
        editSymbol.dismissDropDown();
        textSummarySymbol.setText(code);
        getTextSummarySymbolLongName.setText("");
        textSummaryPrice.setText("");
        textChange.setText("");
        textPercentChange.setText("");
    }

    /** Shows the chosen type's trigger inputs and preview; the price type goes back to its default. */
    final void selectCondition(OrderType type) {
        conditionType = type;
        textCondition.setText(type.toString());
        stopOrderHolder.view.setVisibility(type == OrderType.STOP_ORDER ? View.VISIBLE : View.GONE);
        imageConditionStopOrderPreview.setVisibility(type == OrderType.STOP_ORDER ? View.VISIBLE : View.GONE);
        trailingStopHolder.view.setVisibility(type == OrderType.TRAILING_STOP ? View.VISIBLE : View.GONE);
        imageConditionTrailingStopPreview.setVisibility(type == OrderType.TRAILING_STOP ? View.VISIBLE : View.GONE);
        bracketOrderHolder.view.setVisibility(type == OrderType.BRACKET_ORDER ? View.VISIBLE : View.GONE);
        imageConditionBracketPreview.setVisibility(type == OrderType.BRACKET_ORDER ? View.VISIBLE : View.GONE);
        trailingStopHolder.textTriggerCondition.setText(keyValue.getTriggerCondTrailingStop(side));
        selectPriceType(keyValue.getDefaultPriceType(type));
    }

    /** MP-MTL hides the price input and shows the MP-MTL label; Limit shows the price input. */
    final void selectPriceType(String type) {
        priceType = type;
        textPriceType.setText(type);
        boolean isLimit = CondiSeosKeyValue.PRICE_TYPE_LIMIT.equals(type);
        normalPrice.setVisibility(isLimit ? View.VISIBLE : View.GONE);
        mpMTL.setVisibility(isLimit ? View.GONE : View.VISIBLE);
    }

    final void showChoices(String title, String[] items, android.content.DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setItems(items, listener).show();
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && rootView != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // endregion

    // region Clicks
    // ---------------------------------------------------------------------------------------------

    /** A touch outside the inputs closes the keyboard and the quick dialogs; the touch goes on. */
    public boolean clickRootView(View view, MotionEvent event) {
        hideKeyboard();
        quickVolDialog.setVisibility(View.GONE);
        stopOrderHolder.quickPriceDialog.setVisibility(View.GONE);
        bracketOrderHolder.quickPriceUpperDialog.setVisibility(View.GONE);
        bracketOrderHolder.quickPriceLowerDialog.setVisibility(View.GONE);
        return false;
    }

    /** The trailing-stop trigger condition follows the side. */
    public void changeSide() {
        showChoices(null, keyValue.getSideArray(), (dialog, which) -> {
            side = which == 0 ? 'B' : 'S';
            textSide.setText(keyValue.getSideArray()[which]);
            trailingStopHolder.textTriggerCondition.setText(keyValue.getTriggerCondTrailingStop(side));
        });
    }

    public void changeCondition() {
        showChoices(null, keyValue.getConditionArray(),
                (dialog, which) -> selectCondition(OrderType.values()[which]));
    }

    public void changePriceType() {
        showChoices(null, keyValue.getPriceTypeArray(),
                (dialog, which) -> selectPriceType(keyValue.getPriceTypeArray()[which]));
    }

    /** Asks for the limit price in a number field; OK puts it in the price text. */
    public void clickPrice() {
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(textPrice.getText());
        new AlertDialog.Builder(getActivity())
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> textPrice.setText(input.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Picks the last day the order stays valid, from today on; shown as dd/MM/yyyy. */
    public void clickValidTil() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                (picker, year, month, day) -> textValidTil.setText(
                        String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        dialog.show();
    }

    /**
     * Checks the form; the first failed field is named in an alert and scrolled into view after
     * it. A valid form goes to the confirmation, whose confirm button sends it.
     */
    public void clickSubmit() {
        hideKeyboard();
        CondiSeosPlaceOrderModel model = buildModel();
        CondiSeosFailedResult failed = validate(model);
        if (failed != null) {
            DeferredTaskUtils.showAlert(getActivity(), getString(R.string.alert), failed.getMessage(),
                    new CondiSeosPlaceOrderFragment$3(this, failed));
            return;
        }
        showConfirmation(model);
    }

    // ---------------------------------------------------------------------------------------------
    // endregion

    // region Submit
    // ---------------------------------------------------------------------------------------------

    final CondiSeosPlaceOrderModel buildModel() {
        CondiSeosPlaceOrderModel model = new CondiSeosPlaceOrderModel();
        AccountInfo account = UserSession.getInstance().getActiveAccount();
        model.setAccountNo(account != null ? account.accountNo : "");
        model.setSymbol(symbol);
        model.setType(conditionType);
        model.setSide(side);
        model.setVolume(editVolume.getText().toString().trim());
        model.setPriceType(priceType);
        model.setPrice(textPrice.getText().toString().trim());
        model.setValidTil(textValidTil.getText().toString());
        model.setPin(textPin.getText().toString().trim());
        CondiSeosPlaceOrderModel.ConditionStopOrder stop = model.getConditionStopOrder();
        stop.setTriggerCondition(stopOrderHolder.textTriggerCondition.getText().toString());
        stop.setTriggerPrice(stopOrderHolder.editTriggerPrice.getText().toString().trim());
        stop.setTriggerPriceType(stopOrderHolder.textTriggerPriceType.getText().toString());
        CondiSeosPlaceOrderModel.ConditionTrailingStop trailing = model.getConditionTrailingStop();
        trailing.setTriggerCondition(trailingStopHolder.textTriggerCondition.getText().toString());
        trailing.setTriggerPrice(trailingStopHolder.editTriggerPrice.getText().toString().trim());
        trailing.setTriggerPriceType(trailingStopHolder.textTriggerPriceType.getText().toString());
        CondiSeosPlaceOrderModel.ConditionBracketOrder bracket = model.getConditionBracketOrder();
        bracket.setUpperPrice(bracketOrderHolder.editUpperTriggerPrice.getText().toString().trim());
        bracket.setLowerPrice(bracketOrderHolder.editLowerTriggerPrice.getText().toString().trim());
        bracket.setTriggerPriceType(keyValue.getTriggerPriceTypeBracketOrder());
        return model;
    }

    /** The first failed check, in form order, or null when the order can be sent. */
    final CondiSeosFailedResult validate(CondiSeosPlaceOrderModel model) {
        if (model.getSymbol().isEmpty()) {
            return new CondiSeosFailedResult("Please enter symbol.", editSymbol);
        }
        if (OrderType.STOP_ORDER == model.getType()) {
            CondiSeosFailedResult failed = checkNumber(model.getConditionStopOrder().getTriggerPrice(), "trigger price", stopOrderHolder.editTriggerPrice);
            if (failed != null) {
                return failed;
            }
        } else if (OrderType.TRAILING_STOP == model.getType()) {
            CondiSeosFailedResult failed = checkNumber(model.getConditionTrailingStop().getTriggerPrice(), "trigger price", trailingStopHolder.editTriggerPrice);
            if (failed != null) {
                return failed;
            }
        } else {
            CondiSeosFailedResult failed = checkNumber(model.getConditionBracketOrder().getUpperPrice(), "upper trigger price", bracketOrderHolder.editUpperTriggerPrice);
            if (failed == null) {
                failed = checkNumber(model.getConditionBracketOrder().getLowerPrice(), "lower trigger price", bracketOrderHolder.editLowerTriggerPrice);
            }
            if (failed != null) {
                return failed;
            }
        }
        CondiSeosFailedResult failed = checkNumber(model.getVolume(), "volume", editVolume);
        if (failed != null) {
            return failed;
        }
        if (CondiSeosKeyValue.PRICE_TYPE_LIMIT.equals(model.getPriceType())) {
            failed = checkNumber(model.getPrice(), "price", textPrice);
            if (failed != null) {
                return failed;
            }
        }
        if (model.getValidTil().isEmpty()) {
            return new CondiSeosFailedResult("Please enter validity.", textValidTil);
        }
        if (model.getPin().isEmpty()) {
            return new CondiSeosFailedResult("Please enter your PIN.", textPin);
        }
        return null;
    }

    static CondiSeosFailedResult checkNumber(String value, String name, View view) {
        if (value == null || value.isEmpty()) {
            return new CondiSeosFailedResult("Please enter " + name + ".", view);
        }
        try {
            CondiSeosValueConverter.toPrice(value);
        } catch (NumberFormatException e) {
            return new CondiSeosFailedResult("Please enter " + name + " in number format.", view);
        }
        return null;
    }

    final void showConfirmation(CondiSeosPlaceOrderModel model) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_condi_seos_place_order_comfirmation, null);
        ConfirmationHolderSeos holder = new ConfirmationHolderSeos();
        ButterKnife.bind(holder, view);
        holder.textViewAccountValue.setText(model.getAccountNo());
        holder.textViewBuySellLabel.setText('B' == model.getSide() ? "Buy:" : "Sell:");
        holder.textViewBuyValue.setText(model.getSymbol());
        holder.textViewVolumeValue.setText(model.getVolume());
        holder.textViewTotalValue.setText(model.getTotalPrice());
        holder.textViewCondTypeValue.setText(model.getType().toString());
        String price = CondiSeosKeyValue.PRICE_TYPE_LIMIT.equals(model.getPriceType()) ? model.getPrice() : model.getPriceType();
        holder.textViewPriceValue.setText(price);
        if (OrderType.BRACKET_ORDER == model.getType()) {
            holder.layoutTriggerCond.setVisibility(View.GONE);
            holder.layoutTriggerPrice.setVisibility(View.GONE);
            holder.layoutUpperPrice.setVisibility(View.VISIBLE);
            holder.layoutLowerPrice.setVisibility(View.VISIBLE);
            holder.textViewUpperPriceValue.setText(model.getConditionBracketOrder().getDisplayUpperPrice());
            holder.textViewLowerPriceValue.setText(model.getConditionBracketOrder().getDisplayLowerPrice());
        } else {
            CondiSeosPlaceOrderModel.ConditionStopOrder trigger = OrderType.STOP_ORDER == model.getType()
                    ? model.getConditionStopOrder() : model.getConditionTrailingStop();
            holder.layoutUpperPrice.setVisibility(View.GONE);
            holder.layoutLowerPrice.setVisibility(View.GONE);
            holder.textViewTriggerCondValue.setText(trigger.getTriggerCondition());
            holder.textViewTriggerPriceValue.setText(trigger.getDisplayTriggerPrice());
        }
        holder.textViewValidValue.setText(model.getValidTil());

        TextView title = new TextView(getActivity());
        title.setText(R.string.title_conditional_order_confirmation);
        title.setTextSize(20.5f);
        title.setPadding(40, 40, 40, 40);
        title.setGravity(Gravity.CENTER);
        new AlertDialog.Builder(getActivity())
                .setCustomTitle(title)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_confirm, new CondiSeosPlaceOrderFragment$7(this, model))
                .setNegativeButton(R.string.alert_cancel, null)
                .show();
    }

    // ---------------------------------------------------------------------------------------------
    // endregion

    // region Order answer
    // ---------------------------------------------------------------------------------------------

    @Override
    public final void showLoading() {
        hideLoading();
        loadingDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.place_order)
                .setMessage(R.string.processing)
                .setCancelable(false)
                .create();
        loadingDialog.show();
    }

    @Override
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** A placed order clears the form; the symbol stays for the next order. */
    @Override
    public final void onOrderPlaced(String message) {
        if (getActivity() == null) {
            return;
        }
        resetForm();
        DeferredTaskUtils.showAlert(getActivity(), getString(R.string.alert), message, null);
    }

    @Override
    public final void onOrderFailed(String message) {
        if (getActivity() == null) {
            return;
        }
        DeferredTaskUtils.showAlert(getActivity(), getString(R.string.alert), message, null);
    }

    // ---------------------------------------------------------------------------------------------
    // endregion

    /** Stop order: a chosen trigger condition and a trigger price in baht. */
    public class ConditionStopOrderViewHolder {
        View view;
        TextView textTriggerCondition;
        CustomEditText editTriggerPrice;
        TextView textTriggerPriceType;
        QuickPriceDialogTop quickPriceDialog;

        ConditionStopOrderViewHolder(View source) {
            ButterKnife.bind(this, source);
        }

        public void clickTriggerCondition() {
            showChoices(null, keyValue.getTriggerCondStopOrderArray(),
                    (dialog, which) -> textTriggerCondition.setText(keyValue.getTriggerCondStopOrderArray()[which]));
        }
    }

    /** Trailing stop: the trigger condition follows the side; the unit is % or baht. */
    public class ConditionTrailingStopViewHolder {
        View view;
        TextView textTriggerCondition;
        EditText editTriggerPrice;
        TextView textTriggerPriceType;

        ConditionTrailingStopViewHolder(View source) {
            ButterKnife.bind(this, source);
        }

        public void clickTriggerPriceType() {
            showChoices(null, keyValue.getTrailingStopTriggerPriceUnitArray(),
                    (dialog, which) -> textTriggerPriceType.setText(keyValue.getTrailingStopTriggerPriceUnitArray()[which]));
        }
    }

    /** Bracket order: an upper and a lower trigger price in baht. */
    public class ConditionBracketOrderViewHolder {
        View view;
        CustomEditText editUpperTriggerPrice;
        CustomEditText editLowerTriggerPrice;
        QuickPriceDialogTop quickPriceUpperDialog;
        QuickPriceDialogTop quickPriceLowerDialog;

        ConditionBracketOrderViewHolder(View source) {
            ButterKnife.bind(this, source);
        }
    }
}
