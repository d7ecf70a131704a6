/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance holds
 * a target object and an action index, and onClick switches on the index, casts the target to the
 * type that index expects and runs that screen's handling. The index and target must be paired
 * correctly when the listener is created, because a mismatched pair fails with a
 * ClassCastException on the first click. Any index outside 0 through 23 falls to the default
 * branch, which treats the target as a SecuritySettingsPage. Most branches are short delegations.
 * Index 6 validates a conditional-order form, builds a confirmation dialog from inflated layouts
 * and attaches the prepared order to the dialog's confirm button.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.concurrent.futures.JoinText;
import androidx.activity.UiText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.datepicker.s_2;
import com.google.android.material.datepicker.t_2;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.TimePicker;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.view.TableOptionSummaryView;
import com.brabetix.streaming.webview.StandardWebViewActivity;

import adapters.PortfolioAdapter;
import alert.criteria.AlertCriteriaFragment;
import app.alert.ActionHandler;
import app.alert.BidsFragment;
import app.alert.MultiListener;
import app.analytics.AppSettings;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.buysell.BuySellFragment2;
import events.ChartConfig;
import androidx.core.content.ContextCompat;
import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConditionRow;
import app.condition.ConditionRowList;
import app.condition.DialogConfirmListener;
import app.condition.DialogOrderConfirmListener;
import app.condition.ViewUpdateTask;
import app.dalnetix.ConditionalOrderFragment;
import app.core.AppContext;
import app.data.DialogUtils;
import app.dialog5.WhatsNewDialog;
import util.NumberFormatter;
import app.gesture.TemplateOneItemView;
import app.message.RealtimeDispatcher;
import app.model6.ItemInfo;
import app.orderview.PortEqItemView;
import app.payoff.OptionSummaryConfigDialog;
import app.payoff.PayoffChartFragment;
import app.payoff.UnderlyingSelectDialog;
import app.portfolio3.DialogClickListener;
import app.portfolio3.PortfolioPortsFragment;
import app.quote.QuoteFragment;
import app.session2.Session;
import app.settings.OrderEntryFragment;
import app.settings.ResetCheckDialogListener;
import app.settings.SecuritySettingsPage;
import app.tdx.account.BigChartDismissListener;
import app.twofa.LoginPcVerifyFragment;
import dalnetix.ValidationResult;
import order.condition.TriggerCondition;
import trade.conditional.MultiConditionOrder;
import trade.conditional.SingleConditionOrder;
import trade.conditional.SymbolTriggerCondition;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shared click listener; the action index selects which target handles the click.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch that onClick runs. It is final, so one instance always handles the same
     * kind of click. Values 0 through 23 have their own branch, and every other value, negatives
     * included, reaches the default branch.
     */
    public final int action;
    /**
     * The object the chosen branch acts on. It is held as Object and cast inside onClick, so its
     * runtime type must match what the branch for action expects, or the cast throws when the view
     * is clicked.
     */
    public final Object target;

    /**
     * The target comes first and the action index second. Both fields are final, so handling a
     * different screen or action needs a new instance.
     */
    public ActionClickListener3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both fields are copied into locals before the switch, and every branch works only with
        // these locals and the clicked view.
        int action = this.action;
        Object target = this.target;
        switch (action) {
            // Caps the screener list at 10 items. A null list counts as 0. With 9 items the editor
            // opens; with 10 or more, an error built from the same limit is shown and the editor
            // is not opened.
            case 0:
                ScreenerDetailFragment screenerDetailFragment = (ScreenerDetailFragment) target;
                ArrayList<ItemInfo> arrayList = screenerDetailFragment.appState.items;
                if ((arrayList == null ? 0 : arrayList.size()) >= 10) {
                    // The error text is formatted with 10, the same number as the check above. The
                    // fragment's result-handler helper is cast to RealtimeDispatcher before
                    // UiText.showError receives it.
                    UiText.showError(screenerDetailFragment.getString(R.string.alert_max_add_screener, 10), (RealtimeDispatcher) screenerDetailFragment.resultHandler.helper);
                    return;
                } else {
                    // Reached only when the list holds fewer than 10 items, or is null.
                    screenerDetailFragment.openScreenerEditor();
                    return;
                }
            // Opens the category list above the fragment's activity. The intent is built with
            // getActivity but started through requireActivity, which throws IllegalStateException
            // if the fragment is no longer attached.
            case 1:
                BidsFragment bidsFragment = (BidsFragment) target;
                Intent intent = new Intent(bidsFragment.getActivity(), CategoryListActivity.class);
                // SINGLE_TOP stops a second copy of the activity from being stacked when one is
                // already on top. The flags are combined with bitwise OR into one value, which
                // replaces any flags set earlier.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                bidsFragment.requireActivity().startActivity(intent);
                return;
            case 2:
                // Runs through the picker's d collection in iteration order. For each entry it
                // calls l0().A0() first and then the entry's a(). With an empty collection the
                // loop body never runs and the picker is simply dismissed.
                s_2 datePicker = (s_2) target;
                Iterator listenerIterator = datePicker.d.iterator();
                while (listenerIterator.hasNext()) {
                    t_2 positiveListener = (t_2) listenerIterator.next();
                    datePicker.l0().A0();
                    positiveListener.a();
                }
                // Dismissal happens only after every entry has run, so each callback is invoked
                // while the picker is still showing.
                datePicker.dismiss();
                return;
            case 3:
                // Resets the option summary settings to their defaults by checking the five
                // default radio buttons. Only the checked state changes here; nothing is saved in
                // this branch.
                OptionSummaryConfigDialog optionSummaryConfigDialog = (OptionSummaryConfigDialog) target;
                optionSummaryConfigDialog.underlyingDefaultRadio.setChecked(true);
                optionSummaryConfigDialog.volatilityDefaultRadio.setChecked(true);
                optionSummaryConfigDialog.remainDayDefaultRadio.setChecked(true);
                optionSummaryConfigDialog.interestDefaultRadio.setChecked(true);
                optionSummaryConfigDialog.dividendDefaultRadio.setChecked(true);
                return;
            case 4:
                ((PayoffChartFragment) target).requestPayoffChart();
                return;
            case 5:
                // Moves the switcher back one view. The animations are set before showPrevious, so
                // this transition slides the current view out to the right and the previous view
                // in from the left.
                UnderlyingSelectDialog underlyingSelectDialog = (UnderlyingSelectDialog) target;
                underlyingSelectDialog.switcher.setOutAnimation(underlyingSelectDialog.slideOutRight);
                underlyingSelectDialog.switcher.setInAnimation(underlyingSelectDialog.slideInLeft);
                underlyingSelectDialog.switcher.showPrevious();
                return;
            // Places a conditional order in three stages. First it snapshots the form into value
            // and view pairs. Then it validates them in a fixed order, where the first missing
            // field decides the message. Finally it builds and shows a confirmation dialog whose
            // confirm button carries the prepared order. No order is sent from this branch itself.
            case 6: {
                ConditionPlaceOrderFragment conditionPlaceOrderFragment = (ConditionPlaceOrderFragment) target;
                // This runs before any field is read, so the keyboard and dropdown close whether
                // validation passes or fails.
                conditionPlaceOrderFragment.hideKeyboardAndDropdown();
                // The condition type is captured once for validation, where 0 requires a trigger
                // symbol on every row. The confirmation stage reads the same orderState field
                // again.
                int mode = conditionPlaceOrderFragment.orderState.conditionType;
                // Each Pair holds the value to check as first and the view it came from as second.
                // A failed check puts that view into the ValidationResult along with its message.
                Pair symbolPair = new Pair<>(conditionPlaceOrderFragment.symbol, conditionPlaceOrderFragment.editSymbol);
                // Volume and price are trimmed and every comma is removed, so " 1,000 " becomes
                // "1000". An empty field stays empty and fails the emptiness checks below.
                String volumeText = conditionPlaceOrderFragment.editVolume.getText().toString().trim().replace(",", "");
                String priceText = conditionPlaceOrderFragment.editPrice.getText().toString().trim().replace(",", "");
                Pair volumePair = new Pair<>(volumeText, conditionPlaceOrderFragment.editVolume);
                Pair pricePair = new Pair<>(priceText, conditionPlaceOrderFragment.editPrice);
                // Pairs the selected price type with its label view. Only the key "limit" makes
                // the price field required.
                Pair priceTypePair = new Pair<>(conditionPlaceOrderFragment.orderState.priceCondition, conditionPlaceOrderFragment.textPriceType);
                ConditionRowList conditionRowList = conditionPlaceOrderFragment.conditionRows;
                // One RowViews is built per condition row, in row order. Validation messages and
                // the confirmation rows therefore follow the order the rows are held in.
                ArrayList<ConditionRow.RowViews> rowViewsList = new ArrayList<>();
                for (ConditionRow conditionRow : conditionRowList.rows) {
                    ConditionRow.RowViews rowViews = new ConditionRow.RowViews();
                    // priceOption pairs selectedPrice, which validation treats as the trigger
                    // condition. dateOption pairs selectedDate, which validation treats as the
                    // trigger price type.
                    rowViews.priceOption = new Pair<>(conditionRow.selectedPrice, conditionRow.summaryText);
                    rowViews.dateOption = new Pair<>(conditionRow.selectedDate, conditionRow.hintText);
                    // The row's trigger value is trimmed and has all commas removed, in the same
                    // way as volume and price.
                    String valueText = conditionRow.valueInput.getText().toString().trim().replaceAll(",", "");
                    rowViews.dateView = new Pair<>(valueText, conditionRow.valueInput);
                    TriggerCondition selectedDate = conditionRow.selectedDate;
                    // For a prior_price type, matched ignoring case, the typed value is replaced
                    // by the fixed text "Prior Price". The value checks below then never see an
                    // empty string for this row, and the confirmation shows that text unchanged.
                    if ("prior_price".equalsIgnoreCase(selectedDate == null ? null : selectedDate.key)) {
                        rowViews.dateView = new Pair<>("Prior Price", conditionRow.valueInput);
                    }
                    // priceView, which holds the trigger symbol, is filled only for rows whose
                    // rowMode is 0. Validation reads it only when the order's condition type is 0,
                    // and the confirmation reads it only for multi-condition orders.
                    if (conditionRow.rowMode == 0) {
                        String symbolText = conditionRow.valueEdit.getText().toString().trim();
                        rowViews.priceView = new Pair<>(symbolText, conditionRow.valueEdit);
                    }
                    rowViewsList.add(rowViews);
                }
                // operator, validType and validDate pair the order-level selections with their
                // text views. The operator is required only when there is more than one row. The
                // valid date is required only when the valid type is date or session.
                Pair operator = new Pair<>(conditionPlaceOrderFragment.orderState.quantityCondition, conditionPlaceOrderFragment.textCondOperator);
                Pair validType = new Pair<>(conditionPlaceOrderFragment.orderState.triggerCondition, conditionPlaceOrderFragment.textValidTil);
                Pair validDate = new Pair<>(conditionPlaceOrderFragment.orderState.timeCondition, conditionPlaceOrderFragment.textValidTilCond);
                // The PIN is trimmed but keeps its commas. It is only checked for being empty, and
                // that check comes last.
                String pinText = conditionPlaceOrderFragment.textPin.getText().toString().trim();
                Pair pinPair = new Pair<>(pinText, conditionPlaceOrderFragment.textPin);
                ValidationResult validationResult;
                // This labelled block lets nested checks jump straight to the result with break
                // validation. Every path out of it leaves validationResult assigned. Checks run in
                // this order: symbol, volume, limit price, each row, operator, valid til, valid
                // date, PIN. For example, with symbol and volume filled, a limit price type and an
                // empty price, the result is "Please enter price." before any row is looked at.
                validation: {
                    // Compares with equals against "", so only an empty string fails this check.
                    if ("".equals(symbolPair.first)) {
                        validationResult = new ValidationResult(false, (View) symbolPair.second, "Please enter symbol.");
                    } else if ("".equals(volumePair.first)) {
                        validationResult = new ValidationResult(false, (View) volumePair.second, "Please enter volume.");
                    } else {
                        TriggerCondition priceType = (TriggerCondition) priceTypePair.first;
                        // Passes when the price type is not limit, or when it is limit and the
                        // price is non-empty. A null price type counts as not limit, so MP, ATO,
                        // ATC or no selection all skip the price requirement.
                        if (!"limit".equals(priceType == null ? null : priceType.key) || !"".equals(pricePair.first)) {
                            Iterator<ConditionRow.RowViews> rowIterator = rowViewsList.iterator();
                            // Rows are checked one at a time. Within a row the order is symbol,
                            // condition, price type, then value. The first failure stops the loop.
                            // Reaching the end sets a provisional valid result, which the
                            // order-level checks below may still replace.
                            while (true) {
                                if (!rowIterator.hasNext()) {
                                    validationResult = new ValidationResult(true, null, null);
                                    break;
                                }
                                ConditionRow.RowViews rowViews = rowIterator.next();
                                // Uses the mode captured before validation. equalsIgnoreCase
                                // against "" matches only the empty string.
                                if (mode == 0 && "".equalsIgnoreCase(rowViews.priceView.first)) {
                                    validationResult = new ValidationResult(false, rowViews.priceView.second, "Please enter trigger symbol.");
                                    break;
                                }
                                Pair priceOption = rowViews.priceOption;
                                TriggerCondition triggerCondition = (TriggerCondition) priceOption.first;
                                // A row with no selected condition, or one whose key is null,
                                // fails with the trigger-condition message shown on that row's
                                // summary view.
                                if ((triggerCondition == null ? null : triggerCondition.key) == null) {
                                    validationResult = new ValidationResult(false, (View) priceOption.second, "Please enter trigger condition.");
                                    break;
                                }
                                Pair dateOption = rowViews.dateOption;
                                TriggerCondition triggerPriceType = (TriggerCondition) dateOption.first;
                                String triggerPriceTypeKey;
                                if (triggerPriceType == null) {
                                    triggerPriceTypeKey = null;
                                } else {
                                    triggerPriceTypeKey = triggerPriceType.key;
                                }
                                // A missing price type is reported with the trigger-price message,
                                // on the row's hint view.
                                if (triggerPriceTypeKey == null) {
                                    validationResult = new ValidationResult(false, (View) dateOption.second, "Please enter trigger price.");
                                    break;
                                }
                                // The price, percentage, prior_percentage and spread types each
                                // need a non-empty value and all give the same message. Other
                                // keys, including prior_price whose text was replaced earlier,
                                // need no value. These keys are matched case-sensitively.
                                if ("price".equals(triggerPriceType == null ? null : triggerPriceType.key) && "".equals(rowViews.dateView.first)) {
                                    validationResult = new ValidationResult(false, rowViews.dateView.second, "Please enter trigger price.");
                                    break;
                                }
                                TriggerCondition percentageType = (TriggerCondition) rowViews.dateOption.first;
                                if ("percentage".equals(percentageType == null ? null : percentageType.key) && "".equals(rowViews.dateView.first)) {
                                    validationResult = new ValidationResult(false, rowViews.dateView.second, "Please enter trigger price.");
                                    break;
                                }
                                TriggerCondition priorPercentageType = (TriggerCondition) rowViews.dateOption.first;
                                if ("prior_percentage".equals(priorPercentageType == null ? null : priorPercentageType.key)
                                        && "".equals(rowViews.dateView.first)) {
                                    validationResult = new ValidationResult(false, rowViews.dateView.second, "Please enter trigger price.");
                                    break;
                                }
                                TriggerCondition spreadType = (TriggerCondition) rowViews.dateOption.first;
                                // The test is inverted. Any key other than spread, or spread with
                                // a value, moves on to the next row. Only spread with an empty
                                // value falls through to the error below.
                                if (!"spread".equals(spreadType == null ? null : spreadType.key) || !"".equals(rowViews.dateView.first)) {
                                    continue;
                                }
                                validationResult = new ValidationResult(false, rowViews.dateView.second, "Please enter trigger price.");
                                break;
                            }
                            // Only a clean pass over all rows reaches the order-level checks. A
                            // row failure keeps its own message and view.
                            if (validationResult.valid) {
                                // With two or more rows an operator must be chosen. For example,
                                // two rows and no operator gives "Please enter condition
                                // operator." A single row skips this check.
                                if (rowViewsList.size() > 1) {
                                    TriggerCondition operatorCondition = (TriggerCondition) operator.first;
                                    if ((operatorCondition == null ? null : operatorCondition.key) == null) {
                                        validationResult = new ValidationResult(false, (View) operator.second,
                                                "Please enter condition operator.");
                                        break validation;
                                    }
                                }
                                // A valid-til selection is always required. The date and session
                                // types also need a valid-date selection. Both cases report the
                                // same message, placed on the valid-til view or the valid-date
                                // view respectively.
                                TriggerCondition validTypeCondition = (TriggerCondition) validType.first;
                                if ((validTypeCondition == null ? null : validTypeCondition.key) == null) {
                                    validationResult = new ValidationResult(false, (View) validType.second, "Please enter valid til.");
                                } else {
                                    if ("date".equals(validTypeCondition == null ? null : validTypeCondition.key)) {
                                        TriggerCondition validDateCondition = (TriggerCondition) validDate.first;
                                        if ((validDateCondition == null ? null : validDateCondition.key) == null) {
                                            validationResult = new ValidationResult(false, (View) validDate.second, "Please enter valid til.");
                                            break validation;
                                        }
                                    }
                                    TriggerCondition sessionCondition = (TriggerCondition) validType.first;
                                    if ("session".equals(sessionCondition == null ? null : sessionCondition.key)) {
                                        TriggerCondition validDateCondition = (TriggerCondition) validDate.first;
                                        if ((validDateCondition == null ? null : validDateCondition.key) == null) {
                                            validationResult = new ValidationResult(false, (View) validDate.second, "Please enter valid til.");
                                            break validation;
                                        }
                                    }
                                    // The PIN is checked last, so its message appears only once
                                    // everything else is filled. A non-empty PIN completes the
                                    // valid result.
                                    if ("".equals(pinPair.first)) {
                                        validationResult = new ValidationResult(false, (View) pinPair.second, "Please enter your PIN.");
                                    } else {
                                        validationResult = new ValidationResult(true, null, null);
                                    }
                                }
                            }
                        } else {
                            // Reached only for a limit order whose price text is empty after
                            // trimming and comma removal.
                            validationResult = new ValidationResult(false, (View) pricePair.second, "Please enter price.");
                        }
                    }
                }
                // On failure, the message is shown in an OK dialog titled "Error!" together with a
                // ViewUpdateTask built from the fragment and the result, and the click ends there.
                // No order object is built.
                if (!validationResult.valid) {
                    FragmentActivity activity = conditionPlaceOrderFragment.getActivity();
                    ViewUpdateTask viewUpdateTask = new ViewUpdateTask(conditionPlaceOrderFragment, validationResult);
                    DialogUtils.showOk(activity, "Error!", validationResult.message, viewUpdateTask);
                    return;
                }
                // From here on the form is valid. multiCondition is true only for condition type
                // 0. It selects the stop-order label, row numbers, trigger symbols and a
                // MultiConditionOrder. Any other type is shown with the trailing-stop label and
                // builds a SingleConditionOrder.
                boolean multiCondition = conditionPlaceOrderFragment.orderState.conditionType == 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(conditionPlaceOrderFragment.getActivity());
                LayoutInflater inflater = LayoutInflater.from(conditionPlaceOrderFragment.requireActivity());
                // Inflated without a parent. The inflated view later becomes the dialog's content,
                // and its root is cast to ScrollView.
                View dialogView = inflater.inflate(R.layout.dialog_more_dgw_place_order_comfirmation, null, false);
                // Each required child is looked up in turn, and viewId is updated before each
                // lookup. If one is missing, the exception after the nested checks names that
                // exact id. Label views are only checked for presence and are not used afterwards.
                int viewId = R.id.linear_layout_conditional_operation;
                LinearLayout conditionalOperationLayout = ViewBindings.findChildViewById(dialogView, viewId);
                if (conditionalOperationLayout != null) {
                    viewId = R.id.linear_layout_container_dgw_condition_dialog;
                    LinearLayout conditionContainer = ViewBindings.findChildViewById(dialogView, viewId);
                    if (conditionContainer != null) {
                        viewId = R.id.linear_layout_group_detail;
                        if (((LinearLayout) ViewBindings.findChildViewById(dialogView, viewId)) != null) {
                            viewId = R.id.txt_buy_sell_label;
                            TextView buySellLabel = ViewBindings.findChildViewById(dialogView, viewId);
                            if (buySellLabel != null) {
                                viewId = R.id.txt_buy_value;
                                TextView buyValue = ViewBindings.findChildViewById(dialogView, viewId);
                                if (buyValue != null) {
                                    viewId = R.id.txt_condType_label;
                                    if (((TextView) ViewBindings.findChildViewById(dialogView, viewId)) != null) {
                                        viewId = R.id.txt_condType_value;
                                        TextView condTypeValue = ViewBindings.findChildViewById(dialogView, viewId);
                                        if (condTypeValue != null) {
                                            viewId = R.id.txt_conditional_label;
                                            if (((TextView) ViewBindings.findChildViewById(dialogView, viewId)) != null) {
                                                viewId = R.id.txt_conditional_value;
                                                TextView conditionalValue = ViewBindings.findChildViewById(dialogView, viewId);
                                                if (conditionalValue != null) {
                                                    viewId = R.id.txt_price_label;
                                                    if (((TextView) ViewBindings.findChildViewById(dialogView, viewId)) != null) {
                                                        viewId = R.id.txt_price_value;
                                                        TextView priceValue = ViewBindings.findChildViewById(dialogView, viewId);
                                                        if (priceValue != null) {
                                                            viewId = R.id.txt_total_label;
                                                            if (((TextView) ViewBindings.findChildViewById(dialogView, viewId)) != null) {
                                                                viewId = R.id.txt_total_value;
                                                                TextView totalValue = ViewBindings.findChildViewById(dialogView, viewId);
                                                                if (totalValue != null) {
                                                                    viewId = R.id.txt_valid_label;
                                                                    if (((TextView) ViewBindings.findChildViewById(dialogView, viewId)) != null) {
                                                                        viewId = R.id.txt_valid_value;
                                                                        TextView validValue = ViewBindings.findChildViewById(dialogView, viewId);
                                                                        if (validValue != null) {
                                                                            viewId = R.id.txt_volume_label;
                                                                            if (((TextView) ViewBindings.findChildViewById(dialogView, viewId)) != null) {
                                                                                viewId = R.id.txt_volume_value;
                                                                                TextView volumeValue = ViewBindings.findChildViewById(dialogView, viewId);
                                                                                if (volumeValue != null) {
                                                                                    // Reached only when every required view was found.
                                                                                    // The cast requires the layout's root to be a
                                                                                    // ScrollView.
                                                                                    ScrollView scrollView = (ScrollView) dialogView;
                                                                                    // A custom title view is used in place of setTitle.
                                                                                    // setTextSize(float) takes sp units, while
                                                                                    // setPadding takes raw pixels.
                                                                                    TextView titleView = new TextView(conditionPlaceOrderFragment.getActivity());
                                                                                    titleView.setText(R.string.title_conditional_order_confirmation);
                                                                                    titleView.setTextColor(ContextCompat.getColor(conditionPlaceOrderFragment.requireActivity(), R.color.txt_alert_title));
                                                                                    titleView.setTextSize(20.5f);
                                                                                    titleView.setPadding(40, 40, 40, 40);
                                                                                    titleView.setGravity(Gravity.CENTER);
                                                                                    builder.setCustomTitle(titleView);
                                                                                    // The dialog is not cancelable, so back presses and
                                                                                    // outside touches do not close it; only its buttons
                                                                                    // do.
                                                                                    builder.setCancelable(false);
                                                                                    // Clears the container before one row per condition
                                                                                    // is added, so it ends up holding exactly the rows
                                                                                    // built below.
                                                                                    conditionContainer.removeAllViews();
                                                                                    // A side of 'B' shows the buy label. Any other char,
                                                                                    // 'S' included, shows the sell label.
                                                                                    if (conditionPlaceOrderFragment.orderState.side == 'B') {
                                                                                        buySellLabel.setText(R.string.label_side_buy);
                                                                                    } else {
                                                                                        buySellLabel.setText(R.string.label_side_sell);
                                                                                    }
                                                                                    String symbolText = (String) symbolPair.first;
                                                                                    // With NVDR on, the symbol passes through JoinText.concat
                                                                                    // with "-R". The result is only used for the
                                                                                    // buyValue text.
                                                                                    if (Session.getInstance().settings.nvdr) {
                                                                                        symbolText = JoinText.concat(symbolText, "-R");
                                                                                    }
                                                                                    // The volume is parsed from its comma-free text and
                                                                                    // reformatted for display.
                                                                                    String volumeDisplay = NumberFormatter.formatVolume(TwoFaRequests.parseFormNumber((String) volumePair.first));
                                                                                    TriggerCondition priceTypeCondition = (TriggerCondition) priceTypePair.first;
                                                                                    String priceDisplay;
                                                                                    String totalDisplay;
                                                                                    // Only a limit order has a computed total. For price
                                                                                    // 2.50 and volume 1000, the total is
                                                                                    // formatDecimal(2500.0) followed by the baht unit
                                                                                    // string. Other price types show a fixed label with
                                                                                    // "N/A" as the total, and an unknown or missing key
                                                                                    // shows an empty price.
                                                                                    if ("limit".equals(priceTypeCondition == null ? null : priceTypeCondition.key)) {
                                                                                        double price = TwoFaRequests.parseFormNumber((String) pricePair.first);
                                                                                        double volume = TwoFaRequests.parseFormNumber((String) volumePair.first);
                                                                                        priceDisplay = NumberFormatter.formatDecimal(price);
                                                                                        totalDisplay = NumberFormatter.formatDecimal(price * volume)
                                                                                                + conditionPlaceOrderFragment.getString(R.string.unit_baht);
                                                                                    } else {
                                                                                        String priceTypeKey = priceTypeCondition == null ? null : priceTypeCondition.key;
                                                                                        // A null key is switched on as "", which falls to
                                                                                        // the default branch; switching on a null String
                                                                                        // would throw.
                                                                                        switch (priceTypeKey == null ? "" : priceTypeKey) {
                                                                                            case "mp":
                                                                                                priceDisplay = "MP";
                                                                                                break;
                                                                                            case "atc":
                                                                                                priceDisplay = "ATC (At the Close)";
                                                                                                break;
                                                                                            case "ato":
                                                                                                priceDisplay = "ATO (At the Open)";
                                                                                                break;
                                                                                            case "mkt":
                                                                                                priceDisplay = "MP-MKT";
                                                                                                break;
                                                                                            case "mtl":
                                                                                                priceDisplay = "MP-MTL";
                                                                                                break;
                                                                                            default:
                                                                                                priceDisplay = "";
                                                                                                break;
                                                                                        }
                                                                                        totalDisplay = "N/A";
                                                                                    }
                                                                                    // The displayed symbol may carry the NVDR suffix,
                                                                                    // while symbolPair itself is left unchanged.
                                                                                    buyValue.setText(symbolText);
                                                                                    volumeValue.setText(volumeDisplay);
                                                                                    priceValue.setText(priceDisplay);
                                                                                    totalValue.setText(totalDisplay);
                                                                                    int size = rowViewsList.size();
                                                                                    // The operator row is shown only for a
                                                                                    // multi-condition order with two or more rows.
                                                                                    // Otherwise it is removed from layout (GONE).
                                                                                    if (multiCondition && size > 1) {
                                                                                        conditionalOperationLayout.setVisibility(View.VISIBLE);
                                                                                        TriggerCondition operatorCondition = (TriggerCondition) operator.first;
                                                                                        conditionalValue.setText(operatorCondition == null ? null : operatorCondition.label);
                                                                                    } else {
                                                                                        conditionalOperationLayout.setVisibility(View.GONE);
                                                                                    }
                                                                                    // The condition type label uses the same
                                                                                    // multiCondition flag as the operator row and the
                                                                                    // order object.
                                                                                    condTypeValue.setText(conditionPlaceOrderFragment.getString(multiCondition ? R.string.stop_order_label : R.string.trailing_stop_label));
                                                                                    TriggerCondition validTypeCondition = (TriggerCondition) validType.first;
                                                                                    // A day type, matched ignoring case, shows its own
                                                                                    // label. Any other type shows the label of the
                                                                                    // valid-date selection, which is null when none was
                                                                                    // chosen.
                                                                                    if ("day".equalsIgnoreCase(validTypeCondition == null ? null : validTypeCondition.key)) {
                                                                                        TriggerCondition dayCondition = (TriggerCondition) validType.first;
                                                                                        validValue.setText(dayCondition == null ? null : dayCondition.label);
                                                                                    } else {
                                                                                        TriggerCondition validDateCondition = (TriggerCondition) validDate.first;
                                                                                        validValue.setText(validDateCondition == null ? null : validDateCondition.label);
                                                                                    }
                                                                                    // Rows are numbered from 1 in list order. The
                                                                                    // counter rises only after a row is added, so the
                                                                                    // numbers have no gaps.
                                                                                    int rowNumber = 1;
                                                                                    for (ConditionRow.RowViews rowViews : rowViewsList) {
                                                                                        // Each row layout is inflated against the container,
                                                                                        // so it gets suitable layout params, but is not
                                                                                        // attached. It is added explicitly once all its
                                                                                        // views are filled.
                                                                                        View rowView = inflater.inflate(R.layout.row_dgw_condi_in_dialog_confirm, conditionContainer, false);
                                                                                        LinearLayout rowLayout = (LinearLayout) rowView;
                                                                                        viewId = R.id.text_view_condition_dialog;
                                                                                        // Row views are looked up with the same chained null
                                                                                        // checks as the dialog views, with viewId updated
                                                                                        // before each lookup.
                                                                                        if (((TextView) ViewBindings.findChildViewById(rowView, viewId)) != null) {
                                                                                            viewId = R.id.text_view_condition_dialog_value;
                                                                                            TextView conditionValue = ViewBindings.findChildViewById(rowView, viewId);
                                                                                            if (conditionValue != null) {
                                                                                                viewId = R.id.text_view_occurrence_dgw;
                                                                                                if (((TextView) ViewBindings.findChildViewById(rowView, viewId)) != null) {
                                                                                                    viewId = R.id.text_view_trigger_cond;
                                                                                                    TextView triggerCondText = ViewBindings.findChildViewById(rowView, viewId);
                                                                                                    if (triggerCondText != null) {
                                                                                                        viewId = R.id.text_view_trigger_price;
                                                                                                        TextView triggerPriceText = ViewBindings.findChildViewById(rowView, viewId);
                                                                                                        if (triggerPriceText != null) {
                                                                                                            viewId = R.id.text_view_trigger_symbol;
                                                                                                            TextView triggerSymbolText = ViewBindings.findChildViewById(rowView, viewId);
                                                                                                            if (triggerSymbolText != null) {
                                                                                                                viewId = R.id.trigger_symbol_row;
                                                                                                                LinearLayout triggerSymbolRow = ViewBindings.findChildViewById(rowView, viewId);
                                                                                                                if (triggerSymbolRow != null) {
                                                                                                                    // Multi-condition rows show their number and trigger
                                                                                                                    // symbol. Single-condition rows hide the whole
                                                                                                                    // symbol row and leave the number view as inflated.
                                                                                                                    if (multiCondition) {
                                                                                                                        conditionValue.setText("" + rowNumber);
                                                                                                                        triggerSymbolText.setText(rowViews.priceView.first);
                                                                                                                    } else {
                                                                                                                        triggerSymbolRow.setVisibility(View.GONE);
                                                                                                                    }
                                                                                                                    TriggerCondition triggerCondition = (TriggerCondition) rowViews.priceOption.first;
                                                                                                                    // Shows the row's trigger-condition label, or null
                                                                                                                    // if the selection has none.
                                                                                                                    triggerCondText.setText(triggerCondition == null ? null : triggerCondition.label);
                                                                                                                    // The row value is parsed and reformatted, then
                                                                                                                    // given a suffix by type: price gets " baht",
                                                                                                                    // percentage "%", prior_percentage "% (Prior
                                                                                                                    // Percentage)" and spread " spread". For example,
                                                                                                                    // "5" with percentage shows formatDecimal(5.0)
                                                                                                                    // followed by "%". Any other key shows the stored
                                                                                                                    // text as it is, such as "Prior Price".
                                                                                                                    String triggerValue = NumberFormatter.formatDecimal(TwoFaRequests.parseFormNumber(rowViews.dateView.first));
                                                                                                                    TriggerCondition triggerPriceType = (TriggerCondition) rowViews.dateOption.first;
                                                                                                                    String triggerKey = triggerPriceType == null ? null : triggerPriceType.key;
                                                                                                                    String triggerPriceDisplay;
                                                                                                                    if ("price".equalsIgnoreCase(triggerKey)) {
                                                                                                                        triggerPriceDisplay = triggerValue.concat(" baht");
                                                                                                                    } else if ("percentage".equalsIgnoreCase(triggerKey)) {
                                                                                                                        triggerPriceDisplay = triggerValue.concat("%");
                                                                                                                    } else if ("prior_percentage".equals(triggerKey)) {
                                                                                                                        triggerPriceDisplay = triggerValue.concat("% (Prior Percentage)");
                                                                                                                    } else {
                                                                                                                        triggerPriceDisplay = "spread".equalsIgnoreCase(triggerKey)
                                                                                                                                ? triggerValue.concat(" spread")
                                                                                                                                : rowViews.dateView.first;
                                                                                                                    }
                                                                                                                    triggerPriceText.setText(triggerPriceDisplay);
                                                                                                                    conditionContainer.addView(rowLayout);
                                                                                                                    rowNumber++;
                                                                                                                    // continue skips the throw below. Reaching that
                                                                                                                    // throw means one of this row's views was missing,
                                                                                                                    // and viewId names it.
                                                                                                                    continue;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(viewId)));
                                                                                    }
                                                                                    // Builds the order that the confirm button will
                                                                                    // carry. For type 0, the operator key and the
                                                                                    // conditions from collectConditions are set first,
                                                                                    // and then fillOrderRequest receives the order.
                                                                                    if (conditionPlaceOrderFragment.orderState.conditionType == 0) {
                                                                                        MultiConditionOrder multiConditionOrder = new MultiConditionOrder();
                                                                                        TriggerCondition orderOperator = conditionPlaceOrderFragment.orderState.quantityCondition;
                                                                                        multiConditionOrder.setConditionOperator(orderOperator == null ? null : orderOperator.key);
                                                                                        multiConditionOrder.setConditions(conditionRowList.collectConditions());
                                                                                        conditionPlaceOrderFragment.fillOrderRequest(multiConditionOrder);
                                                                                        // The confirm label comes from a string resource.
                                                                                        // DialogConfirmListener is given index 0, the
                                                                                        // fragment and the finished order.
                                                                                        builder.setPositiveButton(conditionPlaceOrderFragment.getResources().getString(R.string.alert_confirm), new DialogConfirmListener(0, conditionPlaceOrderFragment, multiConditionOrder));
                                                                                    } else {
                                                                                        // For a single-condition order, each collected
                                                                                        // condition's trigger cond, price type and price are
                                                                                        // copied into a new order-side TriggerCondition and
                                                                                        // passed to setCondition in collection order.
                                                                                        SingleConditionOrder singleConditionOrder = new SingleConditionOrder();
                                                                                        Iterator<SymbolTriggerCondition> conditionIterator = conditionRowList.collectConditions().iterator();
                                                                                        while (conditionIterator.hasNext()) {
                                                                                            SymbolTriggerCondition next = conditionIterator.next();
                                                                                            // Fully qualified because the imported
                                                                                            // TriggerCondition is the form's selection type,
                                                                                            // which is a different class.
                                                                                            trade.conditional.TriggerCondition orderCondition = new trade.conditional.TriggerCondition();
                                                                                            orderCondition.setTriggerCond(next.getTriggerCond());
                                                                                            orderCondition.setTriggerPriceType(next.getTriggerPriceType());
                                                                                            orderCondition.setTriggerPrice(next.getTriggerPrice());
                                                                                            singleConditionOrder.setCondition(orderCondition);
                                                                                        }
                                                                                        // fillOrderRequest runs after the condition is set,
                                                                                        // matching the order of steps in the type 0 branch.
                                                                                        conditionPlaceOrderFragment.fillOrderRequest(singleConditionOrder);
                                                                                        builder.setPositiveButton(conditionPlaceOrderFragment.getResources().getString(R.string.alert_confirm), new DialogOrderConfirmListener(0, conditionPlaceOrderFragment, singleConditionOrder));
                                                                                    }
                                                                                    // The Cancel label is a literal string, unlike the
                                                                                    // confirm label. Its listener is built with index 1.
                                                                                    builder.setNegativeButton("Cancel", new BigChartDismissListener(1));
                                                                                    builder.setView(scrollView);
                                                                                    // show() creates and displays the dialog in one
                                                                                    // call. From here on, the order object is reachable
                                                                                    // only through the confirm listener.
                                                                                    builder.show();
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a view in the confirmation layout is missing. getResourceName
                // turns the last id tried into its name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(viewId)));
            }
            case 7:
                // Passes the item's own like icon and count view, so toggleLike updates only this
                // item's views.
                TemplateOneItemView templateOneItemView = (TemplateOneItemView) target;
                templateOneItemView.toggleLike(templateOneItemView.likeIcon, templateOneItemView.likeCountText);
                return;
            case 8:
                // Opens the symbol selector with the same flags and the same getActivity and
                // requireActivity pairing as the category list in action 1.
                QuoteFragment quoteFragment = (QuoteFragment) target;
                Intent intent2 = new Intent(quoteFragment.getActivity(), SymbolSelectorActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                quoteFragment.requireActivity().startActivity(intent2);
                return;
            case 9:
                ((LoginPcVerifyFragment) target).listener.goBack();
                return;
            case 10:
                PopupBuySellActivity popupBuySellActivity = (PopupBuySellActivity) target;
                Intent intent3 = new Intent();
                // The extras are keyed "order" and "Symbol" with exactly this capitalisation, so
                // the receiver must read the same names.
                intent3.putExtra("order", 2);
                intent3.putExtra("Symbol", popupBuySellActivity.symbol);
                // The result carries order = 2 and the current symbol.
                // The activity is not finished here, and favorites are updated after the result is
                // set.
                popupBuySellActivity.setResult(Activity.RESULT_OK, intent3);
                popupBuySellActivity.updateFavorites();
                return;
            case 11:
                RealtimeBigChartActivity realtimeBigChartActivity = (RealtimeBigChartActivity) target;
                // Toggles between INVISIBLE and VISIBLE. Any other state, including GONE,
                // becomes INVISIBLE.
                if (realtimeBigChartActivity.infoText.getVisibility() == View.INVISIBLE) {
                    realtimeBigChartActivity.infoText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    realtimeBigChartActivity.infoText.setVisibility(View.INVISIBLE);
                    return;
                }
            case 12:
                // Opens the column selection dialog through the listener.
                MultiListener multiListener = (MultiListener) target;
                int defaultIndex = TableOptionSummaryView.DEFAULT_INDEX;
                multiListener.showSelectColumnDialog();
                return;
            case 13:
                // The tooltip is shown only when the section has a listener. That listener's
                // target is cast to ConditionalOrderFragment.
                callback.OrderChangeCallback actionHandler = ((ConditionalOrderFragment.TrailingStopSection) target).listener;
                if (actionHandler != null) {
                    ConditionalOrderFragment conditionalOrderFragment = (ConditionalOrderFragment) actionHandler.target;
                    // The side of the presenter's stop order picks the tooltip. 'B' gives Buy and
                    // 'S' gives Sell, and any other char shows nothing.
                    char side = conditionalOrderFragment.presenter.stopOrder.side;
                    if ('B' == side) {
                        // The tooltip body is a fixed string written as Unicode escapes. The title
                        // is "Trailing Stop" and the side word is passed separately.
                        conditionalOrderFragment.showTooltip("Trailing Stop", "Buy", "Trailing Stop \u0e1d\u0e31\u0e48\u0e07 Buy \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e41\u0e1a\u0e1a\u0e22\u0e01\u0e23\u0e30\u0e14\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e01\u0e25\u0e31\u0e1a\u0e15\u0e31\u0e27\u0e16\u0e36\u0e07\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32 (Trigger Amount) \u0e17\u0e35\u0e48\u0e15\u0e31\u0e49\u0e07\u0e44\u0e27\u0e49 \u0e42\u0e14\u0e22\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e44\u0e14\u0e49\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e19\u0e48\u0e27\u0e22 \u0e1a\u0e32\u0e17 \u0e2b\u0e23\u0e37\u0e2d \u0e40\u0e1b\u0e2d\u0e23\u0e4c\u0e40\u0e0b\u0e47\u0e19\u0e15\u0e4c \u0e41\u0e25\u0e30\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e08\u0e30\u0e40\u0e1b\u0e47\u0e19 MP-MTL");
                        return;
                    } else if ('S' == side) {
                        conditionalOrderFragment.showTooltip("Trailing Stop", "Sell", "Trailing Stop \u0e1d\u0e31\u0e48\u0e07 Sell \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e41\u0e1a\u0e1a\u0e22\u0e01\u0e23\u0e30\u0e14\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e02\u0e32\u0e22\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e01\u0e25\u0e31\u0e1a\u0e15\u0e31\u0e27\u0e16\u0e36\u0e07\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32 (Trigger Amount) \u0e17\u0e35\u0e48\u0e15\u0e31\u0e49\u0e07\u0e44\u0e27\u0e49 \u0e42\u0e14\u0e22\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e44\u0e14\u0e49\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e19\u0e48\u0e27\u0e22 \u0e1a\u0e32\u0e17 \u0e2b\u0e23\u0e37\u0e2d \u0e40\u0e1b\u0e2d\u0e23\u0e4c\u0e40\u0e0b\u0e47\u0e19\u0e15\u0e4c \u0e41\u0e25\u0e30\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e08\u0e30\u0e40\u0e1b\u0e47\u0e19 MP-MTL");
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 14:
                WhatsNewDialog whatsNewDialog = (WhatsNewDialog) target;
                // The dialog is dismissed first. The login screen then shows its next queued dialog
                // only if a login flow was attached.
                whatsNewDialog.dismiss();
                MultiListener loginFlow = whatsNewDialog.loginFlow;
                if (loginFlow != null) {
                    ((LoginActivity) loginFlow.getData()).updateDialogs.showNext();
                    return;
                }
                return;
            case 15:
                ((BuySellDerivFragment) target).quickVolDialog.show();
                return;
            case 16:
                BuySellFragment2 buySellFragment2 = (BuySellFragment2) target;
                // Requests account details with false as the argument. setContentVisible runs as
                // soon as that call returns.
                buySellFragment2.requestAccountDetail(false);
                buySellFragment2.setContentVisible(true);
                return;
            case 17:
                // Switches to the summary and loads its data. It then hides the detail-expand and
                // sort controls with INVISIBLE, so they keep their layout space.
                PortfolioPortsFragment portfolioPortsFragment = (PortfolioPortsFragment) target;
                portfolioPortsFragment.showSummaryView();
                portfolioPortsFragment.loadSummaryData();
                portfolioPortsFragment.detailExpand.setVisibility(View.INVISIBLE);
                portfolioPortsFragment.sortByLayout.setVisibility(View.INVISIBLE);
                return;
            case 18:
                AlertCriteriaFragment alertCriteriaFragment = (AlertCriteriaFragment) target;
                // Navigates using the page and sub-page from the app-wide chart config. The
                // fragment's activity must be a MainActivity, or the cast throws.
                ChartConfig chartConfig = AppContext.getInstance().getChartConfig();
                ((MainActivity) alertCriteriaFragment.getActivity()).navigateTo(chartConfig.page, chartConfig.subPage, true);
                return;
            case 19:
                PortfolioAdapter portfolioAdapter = (PortfolioAdapter) target;
                // Nothing happens when the adapter has no listener.
                if (portfolioAdapter.listener != null) {
                    // the listener is an inner class; its outer fragment opens the help page
                    Fragment fragment = portfolioAdapter.listener.fragment;
                    Session session = Session.getInstance();
                    AppSettings appSettings = session.dataCache;
                    String url = "https://" + session.streamHandler.getHost() + "/" + appSettings.getConsolidateHelpPagePath();
                    Intent intent4 = new Intent(fragment.requireContext(), StandardWebViewActivity.class);
                    intent4.putExtra("EXTRA_WEB_VIEW_URL", url);
                    intent4.putExtra("EXTRA_WEB_VIEW_CLOSE", true);
                    // Started from the listener's fragment, whose context also built the intent.
                    fragment.startActivity(intent4);
                    return;
                }
                return;
            case 20:
                QuickPriceDialog quickPriceDialog = (QuickPriceDialog) target;
                // positionBelowAnchor runs before show, so the dialog is placed before it appears.
                // showKeyboard then receives the clicked view.
                quickPriceDialog.positionBelowAnchor();
                quickPriceDialog.show();
                quickPriceDialog.showKeyboard(view);
                return;
            case 21:
                // Flips between AM and PM and keeps the 24-hour hour consistent. The local named
                // pm holds isAm. When isAm is true, hours 0 to 11 gain 12, so 9 becomes 21.
                // Otherwise hours 12 to 23 lose 12, so 15 becomes 3.
                TimePicker timePicker = (TimePicker) target;
                timePicker.requestFocus();
                boolean pm = timePicker.isAm;
                if (pm) {
                    int hour = timePicker.hour;
                    if (hour < 12) {
                        timePicker.hour = hour + 12;
                    }
                } else {
                    int hour = timePicker.hour;
                    if (hour >= 12) {
                        timePicker.hour = hour - 12;
                    }
                }
                // The flag is flipped after the hour is adjusted. When isAm was true, the button
                // now shows pmText; otherwise it shows amText.
                timePicker.isAm = !pm;
                timePicker.amPmButton.setText(pm ? timePicker.pmText : timePicker.amText);
                // updateDisplay runs last, so it sees both the new hour and the new flag.
                timePicker.updateDisplay();
                return;
            case 22:
                // Toggles the account popup. When windowShown is set, the popup is dismissed and
                // the flag cleared. Otherwise any existing popup is dismissed, a popup is created
                // if none exists, and it is filled with accountText and shown beside the anchor.
                PortEqItemView portEqItemView = (PortEqItemView) target;
                if (portEqItemView.windowShown) {
                    PopupWindow popupWindow = portEqItemView.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    portEqItemView.windowShown = false;
                    return;
                }
                PopupWindow popupWindow2 = portEqItemView.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                portEqItemView.popupShowing = false;
                // The popup is created only once per item and reused on later clicks.
                if (portEqItemView.popupWindow == null) {
                    View popupView = View.inflate(portEqItemView.portLtdView.getContext(), R.layout.rt_watch_item_popup, null);
                    // -2 is WRAP_CONTENT for both width and height. The false argument makes the
                    // popup non-focusable.
                    portEqItemView.popupWindow = new PopupWindow(popupView, -2, -2, false);
                    portEqItemView.popupWindow.setClippingEnabled(false);
                    // With clipping disabled the popup may extend past the screen edges. Outside
                    // touchable lets a touch outside it dismiss it.
                    portEqItemView.popupWindow.setOutsideTouchable(true);
                }
                PopupWindow popupWindow3 = portEqItemView.popupWindow;
                if (popupWindow3 != null) {
                    ((TextView) popupWindow3.getContentView().findViewById(R.id.symbol_popup)).setText(portEqItemView.accountText);
                    PopupWindow popupWindow4 = portEqItemView.popupWindow;
                    View anchor = portEqItemView.portLtdView;
                    // An x offset equal to the anchor's width places the popup to the anchor's
                    // right. A y offset of minus the anchor's height moves it from below the
                    // anchor up to the level of its top.
                    popupWindow4.showAsDropDown(anchor, anchor.getWidth(), -portEqItemView.portLtdView.getHeight());
                }
                // Set after showing, so the next click takes the dismiss path above.
                portEqItemView.windowShown = true;
                return;
            case 23:
                OrderEntryFragment orderEntryFragment = (OrderEntryFragment) target;
                // The clicked view must be a ToggleButton. Turning it on does not set NVDR here; a
                // confirmation dialog is shown, and its positive and negative listeners handle the
                // outcome.
                if (((ToggleButton) view).isChecked()) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(orderEntryFragment.mainActivity);
                    builder2.setTitle(orderEntryFragment.getString(R.string.alert_confirm_title));
                    builder2.setMessage(orderEntryFragment.getString(R.string.alert_confirm_nvdr));
                    builder2.setCancelable(false);
                    builder2.setPositiveButton(orderEntryFragment.getString(R.string.alert_confirm), new DialogClickListener(orderEntryFragment, 1));
                    // The negative button uses ResetCheckDialogListener with index 0, while the
                    // positive button uses DialogClickListener with index 1.
                    builder2.setNegativeButton(orderEntryFragment.getString(R.string.alert_cancel), new ResetCheckDialogListener(orderEntryFragment, 0));
                    builder2.create().show();
                    return;
                }
                // Turning the toggle off needs no confirmation: isNVDR is cleared at once and the
                // title is refreshed.
                orderEntryFragment.savedSetting.isNVDR = false;
                orderEntryFragment.refreshTitleState();
                return;
            default:
                // Every action value outside 0 to 23 ends up here, so the target must be a
                // SecuritySettingsPage.
                SecuritySettingsPage securitySettingsPage = (SecuritySettingsPage) target;
                // Navigates to the icon resource id taken from the session's menu config, with 0
                // and false as the remaining arguments.
                securitySettingsPage.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
                return;
        }
    }
}
