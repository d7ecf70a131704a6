/*
 * Dispatches one View click to one of twenty-one screen-specific behaviours, picked by the
 * actionId fixed at construction, with target as the object that branch casts and acts on. Each id
 * expects one target type, so a mismatched pair throws ClassCastException only when the click
 * happens. Branches range from validating dialog inputs and posting errors on the realtime bus, to
 * building analytics events through StatBuilderFactory before navigating, to launching activities
 * or toggling views. Any id not matched by a case falls to the default branch, which cancels an
 * AlertDialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import app.account4.AccountInfo;
import app.analytics2.ApiEvent;
import app.binding.VolumeRowBinding;
import app.buysell.BuySellFragment2;
import app.common.LayoutHolder;
import app.common.PayoffItem;
import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConditionRow;
import app.dalnetix.ConditionalOrderFragment;
import app.dialog3.ChangePinResultListener;
import app.dialog3.ChangePinDialogFragment;
import app.dialog3.SenseDisclaimerDialog;
import app.dialog4.DialogHelper;
import app.event.ErrorMessage;
import app.gesture.TemplateOneItemView;
import app.listeners.CallbackAdapter;
import app.listeners.DebugInfoHelper;
import app.listeners2.NoOpDialogListener;
import app.marketdata.MarketDataTableBuilder;
import app.marketdata.OrderFormMapper;
import app.message.RealtimeDispatcher;
import app.order4.OrderCodes;
import app.orderview.FlipperHeaderHolder;
import app.payoff.OptionSummaryConfigDialog;
import app.payoff.OptionSummaryFragment;
import app.payoff.PayoffChartFragment;
import app.payoff.SymbolAdapter;
import app.portfolio3.PortfolioPortsFragment;
import app.quote.QuoteFragment;
import app.session2.Session;
import app.settings.NewsListHolder;
import app.settings.SecuritySettingsPage;
import app.twofa.LoginPcVerifyFragment;
import alert.criteria.AlertCriteriaFragment;
import alert.criteria.NotificationSettingsFragment;
import app.core.AppContext;
import events.ChartConfig;

import com.google.firebase.messaging.FirebaseMessaging;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.template.TopMenuFragment;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.util.ParseUtils;
import com.brabetix.streaming.view.TableOptionSummaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One instance is bound per view: the constructor pairs a target with the branch that will act on
 * it.
 */
public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. It must agree with the runtime type of target.
     */
    public final int actionId;
    /**
     * Held as Object and cast per branch. Its type must match what the chosen actionId's branch
     * expects.
     */
    public final Object target;

    public ClickActionHandler(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.actionId;
        // Used only by the account-list branch. It stays empty when the tapped row's value holds
        // neither "E" nor "D".
        String market = "";
        Object bound = target;
        switch (id) {
            case 0:
                ((ScreenerDetailFragment) bound).openScreenerEditor();
                return;
            case 1:
                {
                    // Counts taps down; on reaching zero the push token is requested and the counter resets.
                    TopMenuFragment fragment = (TopMenuFragment)bound;
                    // The field is pre-decremented, so from a reset value of 10 the tenth tap
                    // reaches zero and triggers the token fetch.
                    if (--fragment.maxAttempts <= 0) {
                        NoOpDialogListener noOpListener = new NoOpDialogListener(1);
                        DebugInfoHelper helper = new DebugInfoHelper(fragment, noOpListener);
                        // The token request completes asynchronously. The result reaches
                        // DebugInfoHelper through the CallbackAdapter, not this method.
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CallbackAdapter(helper, 0));
                        // The counter is reset right after scheduling the request, so another ten
                        // taps are needed before the next fetch.
                        fragment.maxAttempts = 10;
                    }
                    return;
                }
            case 2:
                {
                    com.google.android.material.datepicker.s_2 picker = (com.google.android.material.datepicker.s_2)bound;
                    // Each registered click listener gets the same clicked view, in iteration
                    // order, before the picker closes.
                    Iterator iterator = picker.e.iterator();
                    while (iterator.hasNext()) {
                        ((View.OnClickListener) iterator.next()).onClick(view);
                    }

                    picker.dismiss();
                    return;
                }
            case 3:
                {
                    OptionSummaryConfigDialog dialog = (OptionSummaryConfigDialog)bound;
                    ArrayList errors = new ArrayList();
                    // Each check adds a message only when its radio is selected and its field is
                    // empty, so all missing inputs are reported together rather than only the
                    // first.
                    if (dialog.underlyingRadio.isChecked() && dialog.underlyingInput.getText().toString().isEmpty()) {
                        errors.add("Please insert spot price.");
                    }

                    if (dialog.volatilityRadio.isChecked() && dialog.volatilityInput.getText().toString().isEmpty()) {
                        errors.add("Please insert volatility.");
                    }

                    if (dialog.remainDayRadio.isChecked() && dialog.remainDayInput.getText().toString().isEmpty()) {
                        errors.add("Please insert remain day.");
                    }

                    if (dialog.interestRadio.isChecked() && dialog.interestInput.getText().toString().isEmpty()) {
                        errors.add("Please insert interest rest.");
                    }

                    if (dialog.dividendRadio.isChecked() && dialog.dividendInput.getText().toString().isEmpty()) {
                        errors.add("Please insert dividend.");
                    }

                    // When the dialog's jsonParser is null and there are no errors, nothing is
                    // published and the dialog stays open.
                    if (errors.isEmpty()) {
                        if (dialog.jsonParser != null) {
                            LayoutHolder newParams = new LayoutHolder();
                            LayoutHolder params = dialog.params;
                            // Underlying and expiry are copied from the dialog's current params,
                            // while the five numeric fields come fresh from the inputs.
                            newParams.root = (String)params.root;
                            newParams.text1 = (String)params.text1;
                            newParams.text2 = dialog.underlyingInput.getText().toString();
                            newParams.text3 = dialog.volatilityInput.getText().toString();
                            newParams.text4 = dialog.remainDayInput.getText().toString();
                            newParams.text5 = dialog.interestInput.getText().toString();
                            newParams.text6 = dialog.dividendInput.getText().toString();
                            HashMap attributes = new HashMap();
                            attributes.put("underlying", (String)newParams.root);
                            attributes.put("expireDate", (String)newParams.text1);
                            // Thousands separators are stripped and empty inputs are sent as
                            // "default". For example, "1,250.5" is sent as "1250.5". Remain day
                            // alone is passed through without removing commas.
                            attributes.put("underlyingPrice", !((String)newParams.text2).isEmpty() ? ((String)newParams.text2).replace(",", "") : "default");
                            attributes.put("volatility", !((String)newParams.text3).isEmpty() ? ((String)newParams.text3).replace(",", "") : "default");
                            attributes.put("remainDay", !((String)newParams.text4).isEmpty() ? (String)newParams.text4 : "default");
                            attributes.put("interestRate", !((String)newParams.text5).isEmpty() ? ((String)newParams.text5).replace(",", "") : "default");
                            attributes.put("dividend", !((String)newParams.text6).isEmpty() ? ((String)newParams.text6).replace(",", "") : "default");
                            AlertStatFactory alertStatFactory = dialog.session;
                            ArrayList filter = new ArrayList();
                            alertStatFactory.getClass();
                            ApiEvent event = StatBuilderFactory.buildSenseApi("OPTIONS_INFO_APPLY_THEORICAL", "OPTIONS_INFORMATION-THEORETICAL_CAL", attributes, filter);
                            dialog.config.recordEvent(event);
                            OptionSummaryFragment summaryFragment = (OptionSummaryFragment)dialog.jsonParser.screen;
                            // The new params replace the fragment's request before the reload, so
                            // requestMonthData works with the values just entered.
                            summaryFragment.request = newParams;
                            TableOptionSummaryView tab = summaryFragment.summaryView;
                            // Each side of the table is cleared and its adapter notified, so stale
                            // rows disappear before new data arrives. A null model is skipped.
                            if (tab.leftModel != null) {
                                tab.leftModel.rows.clear();
                                tab.leftAdapter.notifyDataSetChanged();
                            }

                            if (tab.centerModel != null) {
                               tab.centerModel.items.clear();
                               tab.centerAdapter.notifyDataSetChanged();
                            }

                            if (tab.rightModel != null) {
                                tab.rightModel.rows.clear();
                               tab.rightAdapter.notifyDataSetChanged();
                            }

                            ((RealtimeDispatcher)summaryFragment.connector.helper).publishByteStatus("fragment.option_summary", (byte)2);
                            summaryFragment.requestMonthData();
                            dialog.dismiss();
                        }
                    } else {
                        ((RealtimeDispatcher)dialog.bus.helper).publishEvent(new ErrorMessage(TextUtils.join("\n", errors)));
                    }
                    return;
                }
            case 4:
                {
                    PayoffChartFragment fragment = (PayoffChartFragment)bound;
                    SymbolAdapter adapter = fragment.simulateAdapter;
                    // Without an attached main activity, the branch leaves before touching the
                    // shared mapper or recording analytics.
                    if (fragment.mainActivity == null) {
                        return;
                    }

                    // The mapper is a shared singleton. Its fields are filled here, just before
                    // navigating, for the screen that follows.
                    OrderFormMapper mapper = OrderFormMapper.getInstance();
                    mapper.useAltPrice = fragment.valueAdapter.showSettlement;
                    mapper.name = MarketDataTableBuilder.truncateName((String)fragment.underlying.contextProvider);
                    mapper.rows = adapter.getSelectedPorts();
                    ArrayList selectedPorts = new ArrayList();
                    for (PayoffItem item : adapter.items) {
                        // This keeps every checked item whose kind is not "Sim", so checked "Port"
                        // and "Order" items both land in mapper.items.
                        if (!item.kind.equals("Sim") && item.checked) {
                            selectedPorts.add(item);
                        }
                    }

                    mapper.items = selectedPorts;
                    mapper.list = adapter.getSelectedSims();
                    HashMap attrs = new HashMap();
                    // The counts are sent as strings. For items Sim(checked), Sim, Port(checked),
                    // Order: allSimulated is "2", allPortfolio is "1", allOrder is "1" and
                    // selectedOrder is "0".
                    attrs.put("selectedSimulated", "" + adapter.getSelectedSims().size());
                    StringBuilder appendResult = new StringBuilder();
                    ArrayList predicate1 = new ArrayList();

                    for (PayoffItem candidate : adapter.items) {
                        if (candidate.kind.equals("Sim")) {
                            predicate1.add(candidate);
                        }
                    }

                    attrs.put("allSimulated", appendResult.append(predicate1.size()).append("").toString());
                    attrs.put("selectedPortfolio", "" + adapter.getSelectedPorts().size());
                    appendResult = new StringBuilder();
                    ArrayList portCandidates = new ArrayList();

                    for (PayoffItem item : adapter.items) {
                        if (item.kind.equals("Port")) {
                            portCandidates.add(item);
                        }
                    }

                    attrs.put("allPortfolio", appendResult.append(portCandidates.size()).append("").toString());
                    appendResult = new StringBuilder();
                    ArrayList selectedOrders = new ArrayList();

                    for (PayoffItem candidate : adapter.items) {
                        if (candidate.kind.equals("Order") && candidate.checked) {
                            selectedOrders.add(candidate);
                        }
                    }

                    attrs.put("selectedOrder", appendResult.append(selectedOrders.size()).append("").toString());
                    appendResult = new StringBuilder();
                    ArrayList orderCandidates = new ArrayList();

                    for (PayoffItem v : adapter.items) {
                        if (v.kind.equals("Order")) {
                            orderCandidates.add(v);
                        }
                    }

                    attrs.put("allOrder", appendResult.append(orderCandidates.size()).append("").toString());
                    AlertStatFactory statFactory = fragment.settings;
                    ArrayList empty = new ArrayList();
                    statFactory.getClass();
                    ApiEvent statEvent = StatBuilderFactory.buildSenseApi("OPTIONS_INFO_DRAW_PAYOFF_CHART", "OPTIONS_INFORMATION-PAY_OFF_CHART", attrs, empty);
                    fragment.manager.recordEvent(statEvent);
                    // Navigation comes last, after the mapper is filled and the event recorded.
                    fragment.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 28, false);
                    return;
                }
            case 5:
                {
                    ConditionRow row = (ConditionRow)bound;
                    ConditionPlaceOrderFragment f = row.owner;
                    // The row index is stored on the owner fragment rather than in the intent. The
                    // fragment is the only record of which row launched the selector.
                    f.pendingIndex = row.index;
                    Intent it = new Intent(f.getActivity(), SymbolSelectorActivity.class);
                    // These flags let an existing selector instance at the top of the task be
                    // reused rather than stacked again.
                    it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    it.putExtra("SYMBOL_LIST_KEY", f.symbolSuggestions);
                    it.putExtra("IS_SET_CURRENT", false);
                    f.requireActivity().startActivity(it);
                    return;
                }
            case 6:
                {
                    TemplateOneItemView view1 = (TemplateOneItemView)bound;
                    // The tooltip is anchored on the item's remove icon, not on the clicked view.
                    view1.setupTooltip(view1.removeIcon);
                    return;
                }
            case 7:
                ((QuoteFragment)bound).detailRecycler.smoothScrollToPosition(0);
                return;
            case 8:
                {
                    LoginPcVerifyFragment f = (LoginPcVerifyFragment)bound;
                    f.getClass();
                    // The clicked view supplies the window for hiding the keyboard. Clearing focus
                    // on both fields stops either from reopening it.
                    EditTextHelper.hideKeyboard(view);
                    f.usernameInput.clearFocus();
                    f.passwordInput.clearFocus();
                    return;
                }
            case 9:
                {
                    PopupBuySellActivity buySellActivity = (PopupBuySellActivity)bound;
                    // Anything other than VISIBLE, including INVISIBLE, counts as hidden, so the
                    // panel toggles to VISIBLE. It is hidden with GONE, so it takes no layout
                    // space.
                    if (buySellActivity.favPanel.getVisibility() == View.VISIBLE) {
                        buySellActivity.favPanel.setVisibility(View.GONE);
                    } else {
                        buySellActivity.favPanel.setVisibility(View.VISIBLE);
                    }

                    return;
                }
            case 10:
                {
                    MainActivity.AccountListAdapter adapter = (MainActivity.AccountListAdapter)bound;
                    MainActivity mainActivity = adapter.mainActivity;
                    // Taps are ignored while the account sheet is still animating, so a selection
                    // cannot interrupt an open or close.
                    if (mainActivity.accountListSheet.getAnimation() == null || mainActivity.accountListSheet.getAnimation().hasEnded()) {
                        Session session = adapter.session;
                        VolumeRowBinding tag = (VolumeRowBinding)view.getTag();
                        AppCompatTextView volumeText = tag.volumeText;
                        AppCompatTextView valueText = tag.valueText;
                        String accountNo = volumeText.getText().toString();
                        String value = valueText.getText().toString();
                        String newAccountNo;
                        // "E" is tested first, so a value containing both letters resolves to
                        // market "E". With neither letter, the market stays empty and the account
                        // number is used unchanged.
                        if (value.contains("E")) {
                            market = "E";
                            newAccountNo = androidx.concurrent.futures.JoinText.concat(accountNo, "(E)");
                        } else {
                            if (value.contains("D")) {
                                market = "D";
                                newAccountNo = androidx.concurrent.futures.JoinText.concat(accountNo, "(D)");
                            } else {
                                newAccountNo = accountNo;
                            }
                        }

                        AccountInfo selectedAccountInfo = session.getDefaultInstrument();
                        String selectedAccount = selectedAccountInfo.accountNo;
                        if (newAccountNo != null) {
                            // The selection is changed only when the current default differs in
                            // account number or market. The sheet is closed either way.
                            if (!selectedAccountInfo.matches(accountNo, market)) {
                                session.setSelected(new AccountInfo(accountNo, market));
                            }

                            mainActivity.animateAccountSheet(false, true);
                        }
                    }

                    return;
                }
            case 11:
                {
                    DCASymbolSelectorActivity.BubbleViews v = (DCASymbolSelectorActivity.BubbleViews)bound;
                    v.getClass();
                    // The link is built from the stream handler's current host under https and
                    // opened with a generic view intent.
                    String url = androidx.concurrent.futures.JoinText.concat("https://" + Session.getInstance().streamHandler.getHost(), "/broker-website-redirect/dca");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    v.activity.startActivity(intent);
                    return;
                }
            case 12:
                {
                    ChangePinDialogFragment f = (ChangePinDialogFragment)bound;
                    // The submit button is disabled up front. Every validation failure below
                    // re-enables it, but the successful path returns with it still disabled.
                    f.submitButton.setEnabled(false);
                    String oldPin = f.oldPinInput.getText().toString();
                    String newPin = f.newPinInput.getText().toString();
                    String confirmPin = f.confirmPinInput.getText().toString();
                    // Checks run in this order and stop at the first failure, which shows an error
                    // and focuses the offending field. For example, "1234567" fails the
                    // six-character limit, and an old and new PIN both equal to "1234" fail the
                    // sameness check.
                    if (oldPin.isEmpty()) {
                        f.showErrorDialog("Please enter your old PIN.");
                        f.oldPinInput.requestFocus();
                    } else if (oldPin.length() > 6) {
                        f.showErrorDialog("The old PIN's length must be at most 6 characters.");
                        f.oldPinInput.requestFocus();
                    } else if (newPin.isEmpty()) {
                        f.showErrorDialog("Please enter your new PIN.");
                        f.newPinInput.requestFocus();
                    } else if (newPin.length() > 6) {
                        f.showErrorDialog("The new PIN's length must be at most 6 characters.");
                        f.newPinInput.requestFocus();
                    } else if (confirmPin.isEmpty()) {
                        f.showErrorDialog("Please enter your re-enter new PIN.");
                        f.confirmPinInput.requestFocus();
                    } else if (confirmPin.length() > 6) {
                        f.showErrorDialog("The re-enter new PIN's length must be at most 6 characters.");
                        f.confirmPinInput.requestFocus();
                    } else if (newPin.equals(oldPin)) {
                        f.showErrorDialog("The new PIN is cannot be the same as the old one.");
                        f.newPinInput.requestFocus();
                    } else if (newPin.equals(confirmPin)) {
                        com.bumptech.glide.manager.AppHelpers.hideKeyboard(f.getActivity(), f.oldPinInput);
                        com.bumptech.glide.manager.AppHelpers.hideKeyboard(f.getActivity(), f.newPinInput);
                        com.bumptech.glide.manager.AppHelpers.hideKeyboard(f.getActivity(), f.confirmPinInput);
                        f.oldPinInput.clearFocus();
                        f.newPinInput.clearFocus();
                        f.confirmPinInput.clearFocus();
                        String oldPinVal = f.oldPinInput.getText().toString();
                        String newPinVal = f.newPinInput.getText().toString();
                        // The values are read again from the inputs after focus is cleared. The
                        // result goes to ChangePinResultListener, which is given the new PIN.
                        f.pinManager.changePin(f.brokerId, oldPinVal, newPinVal, new ChangePinResultListener(f, newPinVal));
                        return;
                    } else {
                        // Reached when the new and confirmation PINs are both valid but differ,
                        // for example "5678" and "5679".
                        f.showErrorDialog("The values in new PIN and re-enter new password must be the same.");
                        f.newPinInput.requestFocus();
                    }

                    f.submitButton.setEnabled(true);
                    return;
                }
            case 13:
                {
                    SenseDisclaimerDialog dialogView = (SenseDisclaimerDialog)bound;
                    // The dialog's listener is assumed to be the notification settings screen.
                    // Accepting turns its switch on and refreshes the title before the dialog
                    // closes.
                    NotificationSettingsFragment ns_fragment = (NotificationSettingsFragment)dialogView.listener;
                    ns_fragment.senseSwitch.setChecked(true);
                    ns_fragment.updateTitle();
                    dialogView.dismiss();
                    return;
                }
            case 14:
                {
                    ConditionalOrderFragment.TrailingStopSection v = (ConditionalOrderFragment.TrailingStopSection)bound;
                    ConditionalOrderFragment f = v.outer;
                    // Open inputs are dismissed before the unit chooser is shown.
                    f.dismissInputs();
                    DialogHelper dialogHelper = f.dialogHelper;
                    FragmentActivity activity = f.getActivity();
                    f.orderCodes.getClass();
                    String[] units = OrderCodes.trailUnits;
                    // The chosen unit is delivered back to this trailing-stop section through the
                    // callback.
                    DelegatingCallback callback = new DelegatingCallback(v);
                    dialogHelper.getClass();
                    DialogHelper.show(activity, "Select Trigger price(unit).", units, callback);
                    return;
                }
            case 15:
                {
                    BuySellFragment2 f = (BuySellFragment2)bound;
                    // Focus is cleared from the price, PIN, volume and derivative PIN inputs
                    // alike.
                    f.buyPriceInput.clearFocus();
                    f.buyPinInput.clearFocus();
                    f.derivVolume.clearFocus();
                    f.derivPin.clearFocus();
                    return;
                }
            case 16:
                {
                    PortfolioPortsFragment f = (PortfolioPortsFragment)bound;
                    // The fragment's cost basis and the session tracker's flag are both set, so
                    // the cost choice is kept on the fragment and in the session.
                    f.costBasis = PortfolioPortsFragment.CostBasis.COST;
                    f.costLabel.setVisibility(View.VISIBLE);
                    f.settleLabel.setVisibility(View.INVISIBLE);
                    Session.getInstance().tracker.showCost = true;
                    // The cost mode is applied before the totals are recomputed.
                    f.updateCostMode();
                    f.updateTotals();
                    return;
                }
            case 17:
                {
                    AlertCriteriaFragment f = (AlertCriteriaFragment)bound;
                    f.getClass();
                    ChartConfig config = AppContext.getInstance().getChartConfig();
                    // The criteria are saved under the page and sub-page taken from the app-wide
                    // chart config at the moment of the click.
                    f.saveCriteria(config.page, config.subPage);
                    return;
                }
            case 18:
                ((FlipperHeaderHolder)bound).flipper.setDisplayedChild(1);
                return;
            case 19:
                {
                    NewsListHolder holder = (NewsListHolder)bound;
                    holder.loadingLayout.setVisibility(View.GONE);
                    // The type chooser opens only when there is more than one news type. With zero
                    // or one, the branch just hides the loading layout.
                    if (holder.newsTypes.size() > 1) {
                        holder.showTypeDialog();
                    }

                    return;
                }
            case 20:
                    SecuritySettingsPage p = (SecuritySettingsPage)bound;
                    // The page passes itself, its main activity and its saved settings to the
                    // model, which pushes them to the server.
                    p.settingsModel.pushSettingsToServer(p, p.mainActivity, p.savedSettings);
                    return;
            default:
                // Any actionId without its own case lands here, so target must then be an
                // AlertDialog.
                AlertDialog dialog = (AlertDialog)bound;
                ParseUtils.primaryWriter.getClass();
                dialog.cancel();
                return;
        }
    }
}
