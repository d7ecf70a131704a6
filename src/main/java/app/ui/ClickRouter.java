/*
 * Routes button clicks from many screens through one listener. Each instance holds a target object
 * and an integer kind, and onClick switches on kind, casts target to the matching screen, dialog
 * or view type, and runs that screen's action. Most branches toggle views or open and dismiss
 * dialogs, while kind 13 validates the DCA backtest inputs and sends a GET request. Any kind
 * outside 0 to 25 falls to the order-entry branch. Whoever builds the router must pair kind and
 * target correctly, since a mismatched pair fails at the cast on the first click.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import app.account4.AccountEquityInfo;
import alert.criteria.AlertCriteriaFragment;
import alert.criteria.NotiSettingChecker;
import alert.criteria.NotificationSettingsFragment;
import alert.criteria.SmartPricePopup;
import alert.criteria.SmartPricePopup2;
import app.core.AppContext;
import app.session2.Session;
import app.backtest.BubblePositioner;
import app.backtest.DcaBacktestFragment;
import app.portfolio.PortfolioItem;
import renmevio.RenmeVioDialog;
import events.ChartConfig;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.brabetix.streaming.ForgotPasswordActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.OpenACActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.presenter.DcaDetailCallback;
import com.brabetix.streaming.moremenu.dca.presenter.DcaSubmitPresenter;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.DataMap;
import com.brabetix.streaming.util.SessionUtils;
import androidx.core.content.ContextCompat;
import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConditionRow;
import order.condition.TriggerCondition;
import app.dialog2.DialogHelper;
import app.dialog3.ChangePinDialogFragment;
import app.dialog3.DisclaimerDialog;
import app.dialog3.SenseDisclaimerDialog;
import app.http.HttpMethod;
import com.brabetix.streaming.moremenu.optioninfo.widget.CommonItemDialog;
import app.manageaccount.ui.AccountListAdapter;
import message.HostRef;
import app.message.RealtimeDispatcher;
import app.orderview.FlipperHeaderHolder;
import app.pagemenu.PageMenuFragment;
import app.common.ViewPagerInsetsListener;
import app.payoff.PayoffChartFragment;
import app.payoff.PayoffChartFragment2;
import app.model.PayOffResponse;
import app.portfolio3.PortfolioPortsFragment;
import app.model6.StockItem;
import app.settings.NewsListHolder;
import app.settings.OrderEntryFragment;
import app.analytics.AppSettings;
import app.gesture.TemplateTwoItemView;
import app.twofa.ActionDialogClickListener;
import app.twofa.AddDeviceFragment;
import app.twofa.TwoFaResultFragment;

import java.util.ArrayList;

// Shared click handler; kind selects which target type and action apply.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Receiver of the action; its runtime type must match what the branch for kind casts it to, or
     * onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Branch selector: 0 to 25 pick named actions, and every other value, including negatives,
     * takes the default branch.
     */
    public final int kind;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // When mobile notifications are off, following goes through notification setup first:
            // a disclaimer if notifications may be used, else a max-count check if they are
            // auto-added, else an error message. When they are on, the follow state flips, so a
            // followed screener is unfollowed.
            case 0: ScreenerDetailFragment fragment = (ScreenerDetailFragment) target; 
                if (!Session.getInstance().dataCache.getNotificationMobileSetting().isEnabled()) {
                    AppSettings appSettings = Session.getInstance().dataCache;
                    if (appSettings.getCanUseNotification()) {
                        DisclaimerDialog disclaimerDialog = new DisclaimerDialog();
                        disclaimerDialog.listener = new OrderRefreshCallback(fragment);
                        disclaimerDialog.show(fragment.mainActivity.getSupportFragmentManager(), "NotiDisclaimerDialogFragment");
                    } else if (appSettings.getAutoAddNotification()) {
                        NotiSettingChecker.checkMaxUserNotification(fragment.getActivity(), fragment.resultHandler, new DisclaimerHandler(fragment));
                    } else {
                        DialogHelper.showError(fragment.getActivity(), appSettings.getNotificationErrorMessage());
                    }
                } else {
                    StockItem screenerDetailModel = fragment.screenerDetail;
                    // A screen whose detail has not loaded ignores the click.
                    if (screenerDetailModel != null) {
                        fragment.followScreener(!screenerDetailModel.followed);
                    }
                }
                break;
            case 1: MaterialDatePicker datePicker = (MaterialDatePicker) target; 
                // The picker's own header toggle switches between calendar and text input.
                datePicker.requireView().findViewById(R.id.mtrl_picker_header_toggle).performClick();
                break;
            // Lets the user pick a payoff strategy from the fragment's list; ActionHandler kind 1
            // receives the choice.
            case 2: PayoffChartFragment payoffChartFragment = (PayoffChartFragment) target; 
                app.dialog.ItemPickerDialog commonItemDialog = new app.dialog.ItemPickerDialog();
                commonItemDialog.listener = new ActionHandler(payoffChartFragment, 1);
                commonItemDialog.title = payoffChartFragment.getString(R.string.payoff_chart_strategy);
                commonItemDialog.items = payoffChartFragment.strategies;
                commonItemDialog.show(payoffChartFragment.getParentFragmentManager(), "CommonItemDialog");
                break;
            // Marks the Select tab active and the Portfolio tab inactive, then shows the summary
            // held by the current selection.
            case 3: PayoffChartFragment2 payoffChartFragment2 = (PayoffChartFragment2) target;
                payoffChartFragment2.tvSelect.setTextColor(ContextCompat.getColor(payoffChartFragment2.requireContext(), R.color.text_white));
                payoffChartFragment2.lineSelect.setBackgroundResource(R.color.payoff_chart_indicator);
                payoffChartFragment2.tvPortfolio.setTextColor(ContextCompat.getColor(payoffChartFragment2.requireContext(), R.color.text_grey));
                payoffChartFragment2.linePortfolio.setBackgroundResource(R.color.transparent);
                ViewPagerInsetsListener viewPagerInsetsListener = payoffChartFragment2.selection;
                // With no selection yet, only the tab styling changes.
                if (viewPagerInsetsListener != null) {
                    payoffChartFragment2.showPayoffSummary((PayOffResponse) viewPagerInsetsListener.viewPager);
                }
                break;
            // The trigger list depends on row mode and order side. Mode 0 picks price triggers
            // when usePrior is true and index conditions otherwise; other modes pick low triggers
            // for a buy ('B') and high triggers for any other side.
            case 4: final ConditionRow row = (ConditionRow) target;
                final ConditionPlaceOrderFragment owner = row.owner;
                owner.hideKeyboardAndDropdown();
                final char side = owner.orderState.side;
                final ArrayList<TriggerCondition> items = row.rowMode == 0
                        ? (row.usePrior.booleanValue()
                            ? row.priceTypes.priceTriggerConditions
                            : row.priceTypes.indexConditions)
                        : (side == 'B'
                            ? row.priceTypes.lowTriggerConditions
                            : row.priceTypes.highTriggerConditions);
                row.dateTypes.showDialog(
                    row.rowLayout.getContext(),
                    "Select Trigger Cond.",
                    items,
                    new ActionHandler(row, 3));
                break;
            case 5: HostRef pageEvent = (HostRef) target; 
                // A null reference makes the click do nothing; otherwise the host's target must be
                // a PageMenuFragment.
                if (pageEvent != null) {
                    ((PageMenuFragment) pageEvent.target).openPage(7);
                }
                break;
            case 6: TemplateTwoItemView templateTwoItemView = (TemplateTwoItemView) target;
                templateTwoItemView.toggleLike(templateTwoItemView.likeIcon, templateTwoItemView.likeCountText);
                break;
            case 7: ((AddDeviceFragment) target).callbacks.finishWithAction1();
                break;
            case 8: ((TwoFaResultFragment) target).host.finishCancelled();
                break;
            case 9: PopupBuySellActivity popupBuySellActivity = (PopupBuySellActivity) target; 
                Intent intent = new Intent();
                // The -1 "order" extra goes with it. The result is
                // set before closePopup so it is in place when the popup closes.
                intent.putExtra("order", -1);
                // The launching screen receives RESULT_CANCELED with this extra once the activity
                // finishes.
                popupBuySellActivity.setResult(Activity.RESULT_CANCELED, intent);
                popupBuySellActivity.finish();
                break;
            // Going through the dispatcher lets registered back callbacks run before the default
            // finish.
            case 10: ((ForgotPasswordActivity) target).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 11: LoginActivity loginActivity = (LoginActivity) target; 
                // The broker list's own listener hands the typed username and broker to the dialog.
                loginActivity.brokerList.performClick();
                break;
            case 12: OpenACActivity openACActivity = (OpenACActivity) target; 
                openACActivity.closeWebPage();
                break;
            // Validation runs in order and reports only the first failure. For example, symbol "
            // aapl " becomes "AAPL" and amount "1,500" becomes "1500", which passes; "abc" gives
            // the valid-amount message, and "0" gives the more-than-zero one.
            case 13: DcaBacktestFragment dcaBacktestFragment = (DcaBacktestFragment) target;
                String symbol = dcaBacktestFragment.symbolInput.getText().toString().trim().toUpperCase();
                String amountText = dcaBacktestFragment.amountInput.getText().toString().trim().replaceAll(",", "");
                String selectedValue = dcaBacktestFragment.tabController.firstTab.getSelectedValue();
                String selectedDuration = dcaBacktestFragment.tabController.secondTab.getSelectedValue();
                // parseAmount runs twice on the same text; null marks text that Long cannot parse,
                // such as "12.5" or a value beyond the Long range.
                Pair pair = symbol.isEmpty() ? new Pair(Boolean.FALSE, "Please select symbol.") : amountText.isEmpty() ? new Pair(Boolean.FALSE, "Please input amount value.") : parseAmount(amountText) == null ? new Pair(Boolean.FALSE, "Please input a valid amount.") : parseAmount(amountText) <= 0 ? new Pair(Boolean.FALSE, "Please input amount more than zero.") : selectedValue.isEmpty() ? new Pair(Boolean.FALSE, "Please select frequency.") : selectedDuration.isEmpty() ? new Pair(Boolean.FALSE, "Please select duration.") : new Pair(Boolean.TRUE, null);
                if (!((Boolean) pair.first).booleanValue()) {
                    ((RealtimeDispatcher) dcaBacktestFragment.messenger.helper).publishEvent(new app.event.ErrorMessage((String) pair.second));
                    break;
                } else {
                    // Cannot throw here, because parseAmount already accepted the same text.
                    long amount = Long.parseLong(amountText);
                    dcaBacktestFragment.loadingBar.setVisibility(View.VISIBLE);
                    dcaBacktestFragment.requestedSymbol = symbol;
                    PortfolioItem portfolioItem = new PortfolioItem();
                    portfolioItem.setSymbol(symbol);
                    portfolioItem.setAmount(amount);
                    portfolioItem.setFrequency(selectedValue);
                    portfolioItem.setDuration(selectedDuration);
                    DcaSubmitPresenter dcaSubmitPresenter = dcaBacktestFragment.presenter;
                    Session session = Session.getInstance();
                    // The account number comes from the session's default instrument, and its
                    // future info supplies the accountNo used in the path.
                    AccountEquityInfo futureInfo = session.getFutureInfo(session.getDefaultInstrument().accountNo);
                    // The request is built only when this check passes; otherwise the click reports
                    // it instead of sending.
                    if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
                        dcaBacktestFragment.onTextResult("Pls login!");
                        break;
                    }
                    DataMap dataMap = new DataMap();
                    // Keys must match the braces in the path template exactly for replacePlaceholders to
                    // substitute them.
                    dataMap.put("{brokerId}", SessionUtils.getUserName());
                    dataMap.put("{accountNo}", futureInfo.accountNo);
                    ClientInfoParams clientInfoParams = new ClientInfoParams();
                    // For user "u1" and account "A9", the path becomes
                    // /api/dca/v3/u1/accounts/A9/backtest, appended to the gateway base.
                    clientInfoParams.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/backtest", dataMap);
                    clientInfoParams.method = HttpMethod.GET;
                    clientInfoParams.params.put("symbol", portfolioItem.getSymbol());
                    clientInfoParams.params.put("amount", String.valueOf(portfolioItem.getAmount()));
                    // Frequency is matched case-insensitively by uppercasing; any value other than
                    // weekly or monthly sends no recursion parameter.
                    String frequencyKey = portfolioItem.getFrequency().toUpperCase();
                    if (frequencyKey.equals("WEEKLY")) {
                        clientInfoParams.params.put("recursion", "Weekly");
                    } else if (frequencyKey.equals("MONTHLY")) {
                        clientInfoParams.params.put("recursion", "Monthly");
                    }
                    String duration = portfolioItem.getDuration();
                    // Only the four listed durations are forwarded; any other value leaves
                    // duration out of the request.
                    switch (duration) {
                        case "1Y":
                            clientInfoParams.params.put("duration", "1Y");
                            break;
                        case "3Y":
                            clientInfoParams.params.put("duration", "3Y");
                            break;
                        case "5Y":
                            clientInfoParams.params.put("duration", "5Y");
                            break;
                        case "YTD":
                            clientInfoParams.params.put("duration", "YTD");
                            break;
                    }
                    clientInfoParams.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.back.test."));
                    ((RealtimeDispatcher) dcaSubmitPresenter.detailService.helper).dispatchAsync(clientInfoParams, new DcaDetailCallback(dcaSubmitPresenter, dcaSubmitPresenter.fragment, dcaSubmitPresenter.view));
                    break;
                }
            case 14: ((AlertDialog) target).dismiss();
                break;
            // GONE: the bubble also gives up its layout space.
            case 15: ((BubblePositioner) target).bubbleLayout.setVisibility(View.GONE);
                break;
            case 16: ((ChangePinDialogFragment) target).dismiss();
                break;
            // Declining the disclaimer turns the sense switch back off and refreshes the title
            // before the dialog closes; the dialog's listener must be a
            // NotificationSettingsFragment.
            case 17: SenseDisclaimerDialog senseDisclaimerDialog = (SenseDisclaimerDialog) target;
                NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) senseDisclaimerDialog.listener;
                notificationSettingsFragment.senseSwitch.setChecked(false);
                notificationSettingsFragment.updateTitle();
                senseDisclaimerDialog.dismiss();
                break;
            // Switches the portfolio cost display to settle basis. The labels swap, the session
            // tracker's showCost flag is cleared, then the cost mode and the totals refresh in
            // that order.
            case 18: PortfolioPortsFragment portfolioPortsFragment = (PortfolioPortsFragment) target; 
                portfolioPortsFragment.costBasis = PortfolioPortsFragment.CostBasis.SETTLE;
                portfolioPortsFragment.costLabel.setVisibility(View.INVISIBLE);
                portfolioPortsFragment.settleLabel.setVisibility(View.VISIBLE);
                Session.getInstance().tracker.showCost = false;
                portfolioPortsFragment.updateCostMode();
                portfolioPortsFragment.updateTotals();
                break;
            case 19: AlertCriteriaFragment alertCriteriaFragment = (AlertCriteriaFragment) target;
                // Adds a fresh price criterion already in edit mode, then refreshes the add button
                // and the title after the list has grown.
                SmartPricePopup2 smartPricePopup2 = new SmartPricePopup2(alertCriteriaFragment.getActivity(), alertCriteriaFragment, alertCriteriaFragment.scrollView);
                smartPricePopup2.toggleEditMode(true);
                alertCriteriaFragment.priceCriteriaList.addView(smartPricePopup2);
                alertCriteriaFragment.updateAddButtonVisibility();
                alertCriteriaFragment.updateTitleText();
                break;
            case 20: SmartPricePopup2 pricePopup = (SmartPricePopup2) target;
                pricePopup.listener.openSymbolSelector(pricePopup, 1);
                break;
            case 21: NotificationSettingsFragment settingsFragment = (NotificationSettingsFragment) target; 
                // The target page and sub-page come from the app-wide chart config, not from this
                // fragment; the host activity must be MainActivity.
                ChartConfig chartConfig = AppContext.getInstance().getChartConfig();
                ((MainActivity) settingsFragment.getActivity()).navigateTo(chartConfig.page, chartConfig.subPage, true);
                break;
            case 22: ((SmartPricePopup) target).stepUp();
                break;
            // Asks before clearing all accounts: Cancel has no listener and only closes the
            // dialog, while Confirm runs ActionDialogClickListener kind 4.
            case 23: AccountListAdapter accountListAdapter = (AccountListAdapter) target; 
                Context context = accountListAdapter.manageActivity;
                String string = context.getString(R.string.manage_account_clear_all_confirm_message);
                new androidx.appcompat.app.AlertDialog.Builder(context).setTitle("Confirm").setMessage(string).setNegativeButton("Cancel", (DialogInterface.OnClickListener) null).setPositiveButton("Confirm", new ActionDialogClickListener(context, 4)).create().show();
                break;
            // Index 1 is the flipper's second child.
            case 24: ((FlipperHeaderHolder) target).flipper.setDisplayedChild(1);
                break;
            case 25: NewsListHolder newsListHolder = (NewsListHolder) target;
                // The picker is hidden on every click, and the type dialog opens only with two or
                // more news types, so with zero or one nothing else happens.
                newsListHolder.typePicker.setVisibility(View.GONE);
                if (newsListHolder.newsTypes.size() > 1) {
                    newsListHolder.showTypeDialog();
                    break;
                }
                break;
            default:
                // Selecting a manual position: auto is disabled while open and close become
                // available, then the clicked view is passed on as the selection.
                OrderEntryFragment orderEntryFragment = (OrderEntryFragment) target; 
                orderEntryFragment.positionAuto.setEnabled(false);
                orderEntryFragment.positionOpen.setEnabled(true);
                orderEntryFragment.positionClose.setEnabled(true);
                orderEntryFragment.onPositionSelected(view);
                break;
        }
    }

    /**
     * Returns null instead of throwing, so the validation chain can test parse failure and sign as
     * separate cases.
     */
    private static Long parseAmount(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
