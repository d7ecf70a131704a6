/*
 * Routes a click to one of twenty-nine handlers. The handler is chosen by the action code fixed at
 * construction, and the stored target is cast to the type that handler expects. Codes 0 to 27 each
 * have their own case, and any other code falls to the default case, which treats the target as a
 * SecuritySettingsPage. Nothing is kept between clicks: each handler reads and writes fields of
 * its target and of that target's collaborators. The creator must pair each code with a target of
 * the matching type, since a mismatched pair throws ClassCastException on the first click.
 */
package app.payoff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.fragment.app.Fragment;
import app.account4.AccountEquityInfo;
import app.account4.CountedItem;
import app.account4.UserLoginInfo;
import com.brabetix.streaming.util.ApiRequest;
import app.core.AppContext;
import app.auth.LoginRetryCallback;
import app.backtest.DcaBacktestFragment;
import app.backtest.DcaOrderFragment2;
import app.backtest.DialogClickListener;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.clickorder.ClickOrderDialog;
import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConditionRow;
import app.ui2.PriceInputPanel;
import account.data.TradingLimits;
import app.dialog2.DialogHelper;
import app.dialog3.FingerprintValidateCallback;
import app.dialog3.SavePinDialog;
import app.dialog3.ValidatePasswordDialog;
import listener.ActivityRef;
import app.event.ErrorMessage;
import app.gesture.CriteriaView;
import app.gesture.SenseTemplate3Holder;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import events.ChartConfig;
import app.orderview.OrderSelectionPanel;
import app.orderview.PortfolioDvItemView;
import app.orderview.SymbolListController;
import app.orderview.ValueHeaderHolder;
import app.portfolio3.DealSumFragment;
import app.quote.QuoteFragment;
import app.session2.Session;
import app.settings.NewsListHolder;
import app.settings.OrderEntryFragment;
import app.settings.ResetCheckDialogListener;
import app.settings.SecuritySettingsPage;
import app.twofa.ConfirmTelNoFragment;
import app.twofa.EditTelNoFragment;
import app.twofa.LoginPcVerifyPinFragment;
import app.twofa.OtpVerifyFragment;
import app.twofa.data.EditTelNoData;
import app.twofa.data.TwoFaData;
import app.ui.MultiCallback;
import app.ui.ScreenerDetailFragment;
import app.ui.TaskRunnable;
import alert.criteria.NotificationSettingsFragment;
import alert.criteria.SmartPricePopup;
import alert.criteria.SmartPricePopup2;
import alert.criteria.StockSummaryCriteriaFragment;
import dca.DcaHistoryItem;
import notificationview.ScoreView;
import fingerprint.FingerprintDialog;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.moremenu.dca.presenter.DcaPlaceOrderConfirmationPresenter;
import com.brabetix.streaming.moremenu.dca.presenter.DcaViewDependencies;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.moremenu.model.PagedState;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.storage.SettingManager;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.twofa.model.LoginCredentials;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.ConfigHashMap;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.util.NumberFormatter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; values 0 to 27 have dedicated cases and anything else reaches
     * the default case.
     */
    public final int action;
    /**
     * Untyped receiver of the handler; its runtime type must match what the case for action casts
     * it to.
     */
    public final Object target;

    /**
     * Arguments come as target then action, the reverse of the field order.
     */
    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Shows the quick volume dialog already held by the simulate dialog; no dialog is
                // built per click.
                AddSimulateDialog addSimulateDialog = (AddSimulateDialog) this.target;
                addSimulateDialog.quickVolumeDialog.show();
                break;
            case 1:
                // Switches the condition form to the stop-order mode: the stop-order tab is
                // disabled and the trailing-stop tab enabled, conditionType and the row mode are
                // set to 1, and every price, date and volume input is cleared so no value from the
                // previous mode carries over.
                ConditionPlaceOrderFragment conditionPlaceOrderFragment = (ConditionPlaceOrderFragment) this.target;
                conditionPlaceOrderFragment.hideKeyboardAndDropdown();
                conditionPlaceOrderFragment.tabStopOrder.setEnabled(true);
                conditionPlaceOrderFragment.tabTrailingStop.setEnabled(false);
                conditionPlaceOrderFragment.orderState.conditionType = 1;
                conditionPlaceOrderFragment.conditionRows.setMode(1);
                conditionPlaceOrderFragment.updatePinField(true);
                conditionPlaceOrderFragment.clearPriceFields();
                conditionPlaceOrderFragment.updateOrderType();
                // Each row drops its usePrior choice and typed value, then redraws its price and
                // date labels to match the cleared state.
                for (ConditionRow conditionRow : conditionPlaceOrderFragment.conditionRows.rows) {
                    conditionRow.usePrior = null;
                    conditionRow.valueEdit.setText("");
                    conditionRow.refreshPriceLabel();
                    conditionRow.refreshDateLabel();
                }
                conditionPlaceOrderFragment.editVolume.setText("");
                break;
            case 2:
                CriteriaView criteriaView = (CriteriaView) this.target;
                CriteriaView.CriteriaClickListener criteriaListener = criteriaView.criteriaListener;
                String criteriaCode = criteriaView.criteriaCode;
                // The listener is treated as a MultiCallback wrapping a ScreenerDetailFragment;
                // any other listener type fails these casts.
                ScreenerDetailFragment screenerDetailFragment = (ScreenerDetailFragment) ((MultiCallback) criteriaListener).target;
                // The bubble appears only for TextView taps; other views leave it unchanged.
                if (view instanceof TextView) {
                    screenerDetailFragment.criteriaBubbleText.setText(criteriaCode);
                    // The TaskRunnable is posted, so it runs later on the UI thread, after this
                    // click has set the new bubble text.
                    screenerDetailFragment.criteriaBubbleText.post(new TaskRunnable(0, screenerDetailFragment, (TextView) view));
                    screenerDetailFragment.criteriaBubble.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                SenseTemplate3Holder senseTemplate3Holder = (SenseTemplate3Holder) this.target;
                senseTemplate3Holder.setupTooltip(senseTemplate3Holder.likeButton);
                break;
            case 4:
                QuoteFragment quoteFragment = (QuoteFragment) this.target;
                // Toggles an info popup next to caText: popupPending records whether it was shown
                // by the last tap, so one tap shows it and the next dismisses it.
                if (quoteFragment.popupPending) {
                    PopupWindow popupWindow2 = quoteFragment.popupWindow;
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                    quoteFragment.popupPending = false;
                } else {
                    PopupWindow popupWindow3 = quoteFragment.popupWindow;
                    if (popupWindow3 != null) {
                        popupWindow3.dismiss();
                    }
                    quoteFragment.refreshPending = false;
                    if (quoteFragment.popupWindow == null) {
                        // The popup is built once and then reused; -2 is WRAP_CONTENT for both
                        // sizes, false makes it non-focusable, and outside touches may dismiss it.
                        View viewInflate = View.inflate(quoteFragment.getContext(), R.layout.rt_watch_item_popup, null);
                        (quoteFragment.popupWindow = new PopupWindow(viewInflate, -2, -2, false)).setClippingEnabled(false);
                        quoteFragment.popupWindow.setOutsideTouchable(true);
                    }
                    PopupWindow popupWindow6 = quoteFragment.popupWindow;
                    if (popupWindow6 != null) {
                        ((TextView) popupWindow6.getContentView().findViewById(R.id.symbol_popup)).setText(quoteFragment.quoteDetailText);
                        PopupWindow popupWindow7 = quoteFragment.popupWindow;
                        View anchor = quoteFragment.caText;
                        // The offsets put the popup's left edge at caText's right edge and lift it
                        // by caText's height. For a 120 by 40 px anchor, it opens 120 px right and
                        // 40 px up from the anchor's bottom-left, level with the anchor's top.
                        popupWindow7.showAsDropDown(anchor, anchor.getWidth(), -quoteFragment.caText.getHeight());
                    }
                    quoteFragment.popupPending = true;
                }
                break;
            case 5:
                // With ToggleState ENABLE the tap opens the edit screen prefilled with
                // pendingTelNo. With DISABLE it shows an information dialog built from
                // twofa_change_tel_no_detail. Any other state does nothing beyond hiding the
                // keyboard.
                ConfirmTelNoFragment confirmTelNoFragment = (ConfirmTelNoFragment) this.target;
                EditTextHelper.hideKeyboard(view);
                TwoFaData twoFaData = confirmTelNoFragment.twoFaData;
                ToggleState toggleState = twoFaData.toggleState;
                if (toggleState != ToggleState.ENABLE) {
                    if (toggleState == ToggleState.DISABLE) {
                        String detail = com.bumptech.glide.manager.f_2.contactBrokerMessage(twoFaData, confirmTelNoFragment.getString(R.string.twofa_change_tel_no_detail));
                        TwoFaData twoFaData2 = confirmTelNoFragment.twoFaData;
                        String websiteUrl = twoFaData2 != null ? twoFaData2.websiteUrl : null;
                        // A non-empty websiteUrl adds a button that hands the URL to the twofa
                        // DialogClickListener; otherwise a plain confirm dialog with the same text
                        // is shown.
                        if (websiteUrl != null && !websiteUrl.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(confirmTelNoFragment.getActivity());
                            builder.setTitle(R.string.alert_info);
                            builder.setMessage(detail);
                            builder.setPositiveButton(R.string.alert_go_to_website, new app.twofa.DialogClickListener(confirmTelNoFragment, websiteUrl, 0));
                            builder.setNegativeButton(R.string.alert_ok, (DialogInterface.OnClickListener) null);
                            builder.show();
                        } else {
                            DialogHelper.showConfirm(confirmTelNoFragment.getActivity(), confirmTelNoFragment.getActivity().getString(R.string.alert_info), detail, (DialogInterface.OnClickListener) null, true, false);
                        }
                    }
                } else {
                    EditTelNoData editTelNoData = new EditTelNoData(confirmTelNoFragment.pendingTelNo, true);
                    confirmTelNoFragment.host.navigateTo(EditTelNoFragment.newInstance(twoFaData, editTelNoData));
                }
                break;
            case 6:
                LoginPcVerifyPinFragment loginPcVerifyPinFragment = (LoginPcVerifyPinFragment) this.target;
                loginPcVerifyPinFragment.host.goBack();
                break;
            case 7:
                OtpVerifyFragment otpVerifyFragment = (OtpVerifyFragment) this.target;
                EditTextHelper.hideKeyboard(view);
                otpVerifyFragment.listener.goBackUnhandled();
                break;
            case 8:
                // Returns an order request to the caller: order 0, the symbol and the best offer
                // text as price go back with RESULT_OK before the activity finishes. The price is
                // the displayed text, not a parsed number.
                PopupBuySellActivity popupBuySellActivity = (PopupBuySellActivity) this.target;
                Intent resultIntent = new Intent();
                resultIntent.putExtra("order", 0);
                resultIntent.putExtra("Symbol", popupBuySellActivity.symbol);
                resultIntent.putExtra("price", popupBuySellActivity.bestOfferText.getText().toString());
                popupBuySellActivity.setResult(Activity.RESULT_OK, resultIntent);
                popupBuySellActivity.finish();
                break;
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.animateAccountSheet(false, false);
                break;
            case 10:
                // Hides the keyboard, then fills and shows the win-rate help bubble, with its
                // first 16 characters white and enlarged by 10 percent.
                DcaBacktestFragment dcaBacktestFragment = (DcaBacktestFragment) this.target;
                dcaBacktestFragment.hideKeyboard(dcaBacktestFragment.contentLayout);
                SpannableString spannableString = new SpannableString(dcaBacktestFragment.getString(R.string.info_win_rate));
                // Both spans cover characters 0 to 16; setSpan throws if the info_win_rate text is
                // shorter than 16 characters.
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 16, 0);
                spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, 16, 0);
                dcaBacktestFragment.bubbleMsgText.setText(spannableString, TextView.BufferType.SPANNABLE);
                dcaBacktestFragment.bubbleHelper.showAndPosition();
                break;
            case 11:
                // Validates the DCA form before any request: amount limits first, then date, time,
                // duration and PIN. Only the first failing check is reported.
                DcaOrderFragment2 dcaOrderFragment2 = (DcaOrderFragment2) this.target;
                BigDecimal minimumAmount = dcaOrderFragment2.navigator.getMinimumAmount();
                BigDecimal maximumAmount = dcaOrderFragment2.navigator.getMaximumAmount();
                // every entered amount must be at least the minimum
                Iterator<EditText> minIterator = dcaOrderFragment2.amountEdits.iterator();
                // Each loop stops at the first failing amount. With no amount fields both flags
                // stay true, so an empty form is caught only by the symbol check.
                boolean aboveMinimum;
                while (true) {
                    if (!minIterator.hasNext()) {
                        aboveMinimum = true;
                        break;
                    }
                    if (DcaOrderFragment2.parseAmount(minIterator.next()).compareTo(minimumAmount) < 0) {
                        aboveMinimum = false;
                        break;
                    }
                }
                // every entered amount must be at most the maximum
                Iterator<EditText> maxIterator = dcaOrderFragment2.amountEdits.iterator();
                boolean belowMaximum;
                while (true) {
                    if (!maxIterator.hasNext()) {
                        belowMaximum = true;
                        break;
                    }
                    if (DcaOrderFragment2.parseAmount(maxIterator.next()).compareTo(maximumAmount) > 0) {
                        belowMaximum = false;
                        break;
                    }
                }
                int pinLength = dcaOrderFragment2.pinInput.getText().toString().trim().length();
                TradingLimits navigator = dcaOrderFragment2.navigator;
                ArrayList<PagedState> symbols = dcaOrderFragment2.symbols;
                PriceInputPanel tabs = dcaOrderFragment2.tabs;
                Pair<Boolean, String> validation;
                // Without at least one symbol, the form fails with the symbol-and-amount message
                // whatever the other fields hold.
                if (symbols != null && symbols.size() >= 1) {
                    if (!aboveMinimum) {
                        // The minimum shown is rounded up to a whole number, e.g. 1000.25 becomes
                        // 1001, so typing the shown figure passes the minimum check; the maximum
                        // is formatted without rounding.
                        BigDecimal bigDecimalSetScale = navigator.getMinimumAmount().setScale(0, RoundingMode.UP);
                        validation = new Pair<>(Boolean.FALSE, "Your minimum amount should be " + NumberFormatter.integerFormat.format(bigDecimalSetScale) + " Baht.");
                    } else if (!belowMaximum) {
                        BigDecimal maximumAmount2 = navigator.getMaximumAmount();
                        validation = new Pair<>(Boolean.FALSE, "Your maximum amount should be " + NumberFormatter.integerFormat.format(maximumAmount2) + " Baht.");
                    } else if ("".equals(tabs.getPriceValue())) {
                        validation = new Pair<>(Boolean.FALSE, "Please select order Date/Day.");
                    } else if ("".equals(tabs.triggerTab.getSelectedValue())) {
                        validation = new Pair<>(Boolean.FALSE, "Please select time.");
                    } else if ("".equals(tabs.priceTypeTab.getSelected() == 0 ? tabs.stopTab.getSelectedValue() : tabs.durationTab.getSelectedValue())) {
                        validation = new Pair<>(Boolean.FALSE, "Please select duration.");
                    } else if (pinLength == 0) {
                        validation = new Pair<>(Boolean.FALSE, "Please Enter your PIN.");
                    } else {
                        validation = new Pair<>(Boolean.TRUE, null);
                    }
                } else {
                    validation = new Pair<>(Boolean.FALSE, "Please select symbol & amount.");
                }
                // On success, a fresh DcaHistoryItem is stored on the fragment from the tab values
                // and a count-transaction query is sent. The submit button is disabled once the
                // query is sent, and nothing in this handler enables it again.
                if (validation.first) {
                    dcaOrderFragment2.dcaItem = new DcaHistoryItem();
                    dcaOrderFragment2.dcaItem.setDate(tabs.getPriceValue());
                    dcaOrderFragment2.dcaItem.setDcaType(tabs.priceTypeTab.getSelectedValue());
                    dcaOrderFragment2.dcaItem.setDuration(tabs.priceTypeTab.getSelected() == 0 ? tabs.stopTab.getSelectedValue() : tabs.durationTab.getSelectedValue());
                    dcaOrderFragment2.dcaItem.setSession(tabs.triggerTab.getSelectedValue());
                    DcaViewDependencies dcaPresenter = dcaOrderFragment2.dcaPresenter;
                    DcaHistoryItem dcaItem = dcaOrderFragment2.dcaItem;
                    Session session = Session.getInstance();
                    AccountEquityInfo account = session.getFutureInfo(session.getAccount().accountNo);
                    // The click reports it rather than sending when this check fails.
                    if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
                        // Breaking here leaves the submit button enabled and the new item already
                        // stored on the fragment.
                        dcaOrderFragment2.onTextResult("Pls login!");
                        break;
                    }
                    AbstractMap pathParams = new ConfigHashMap();
                    pathParams.put("{brokerId}", SessionUtils.getUserName());
                    pathParams.put("{accountNo}", account.accountNo);
                    // Type and session are upper-cased, so matching ignores case: weekly matches
                    // WEEKLY. Any other value adds no recursion or session parameter.
                    String recursion = dcaItem.getDcaType().toUpperCase();
                    String sessionName = dcaItem.getSession().toUpperCase();
                    ApiRequest request = new ClientInfoParams();
                    request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl()
                            + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/count-transaction", pathParams);
                    request.method = HttpMethod.GET;
                    String duration = dcaItem.getDuration();
                    HashMap params = request.params;
                    params.put("duration", duration);
                    // WEEKLY sends recursion Weekly with dayOfWeek, the date converted by
                    // weekdayNumber. MONTHLY sends Monthly with dateOfMonth as the raw date
                    // string.
                    if (!recursion.equals("WEEKLY")) {
                        if (recursion.equals("MONTHLY")) {
                            params.put("recursion", "Monthly");
                            params.put("dateOfMonth", dcaItem.getDate());
                        }
                    } else {
                        params.put("recursion", "Weekly");
                        params.put("dayOfWeek", String.valueOf(kotlin.jvm.internal.AnalyticsAndTextHelpers.weekdayNumber(dcaItem.getDate())));
                    }
                    if (!sessionName.equals("AFTERNOON")) {
                        if (sessionName.equals("MORNING")) {
                            params.put("session", "Morning");
                        }
                    } else {
                        params.put("session", "Afternoon");
                    }
                    request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.count.transaction."));
                    ((RealtimeDispatcher) dcaPresenter.statusClient.helper).send(request, new DcaPlaceOrderConfirmationPresenter(dcaPresenter, dcaPresenter.fragment, dcaPresenter.view));
                    dcaOrderFragment2.submitButton.setEnabled(false);
                } else {
                    // On failure the PIN is refreshed before the error dialog opens, and the
                    // dialog's OK button is wired to DialogClickListener with code 0.
                    dcaOrderFragment2.refreshPin();
                    String errorMessage = validation.second;
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(dcaOrderFragment2.getActivity());
                    builder2.setTitle(dcaOrderFragment2.getResources().getString(R.string.alert_error));
                    builder2.setMessage(errorMessage);
                    builder2.setPositiveButton(dcaOrderFragment2.getResources().getString(R.string.alert_ok), new DialogClickListener(dcaOrderFragment2, 0));
                    builder2.show();
                }
                break;
            case 12:
                ValidatePasswordDialog validatePasswordDialog = (ValidatePasswordDialog) this.target;
                String password = validatePasswordDialog.passwordInput.getText().toString();
                ResultHandler store = validatePasswordDialog.store;
                validatePasswordDialog.hideKeyboard(validatePasswordDialog.passwordInput);
                // An empty password publishes an error event and sends nothing. Otherwise a
                // processing dialog is shown and the password check is posted asynchronously.
                if (password == null || password.isEmpty()) {
                    String errorText = validatePasswordDialog.getResources().getString(R.string.validate_password_error_please_enter);
                    ((RealtimeDispatcher) store.helper).publishEvent(new ErrorMessage(errorText));
                } else {
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(validatePasswordDialog.getActivity());
                    builder3.setTitle(validatePasswordDialog.getString(R.string.setting_validate_password_processing_title));
                    builder3.setMessage(validatePasswordDialog.getString(R.string.processing));
                    AlertDialog progressDialog = builder3.show();
                    // The message view exists only after show has built the dialog, so the gravity
                    // change has to follow it.
                    TextView textView = (TextView) progressDialog.findViewById(android.R.id.message);
                    textView.setGravity(Gravity.CENTER);
                    // An outside touch cannot dismiss the processing dialog.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    UserLoginInfo loginInfo = Session.getInstance().connection;
                    String username = loginInfo.username;
                    String brokerId = loginInfo.brokerId;
                    // The same FingerprintValidateCallback fills both callback slots of
                    // LoginRetryCallback. It also receives the progress dialog, username, broker
                    // id and typed password.
                    FingerprintValidateCallback fingerprintValidateCallback = new FingerprintValidateCallback(validatePasswordDialog, progressDialog, username, brokerId, password);
                    ((RealtimeDispatcher) store.helper).postAsync(ApiRequestFactory.buildVerifyPasswordRequest(brokerId, new LoginCredentials(username, password)), new LoginRetryCallback(validatePasswordDialog.getActivity(), fingerprintValidateCallback, fingerprintValidateCallback));
                }
                break;
            case 13:
                ((FingerprintDialog) this.target).dismiss();
                break;
            case 14:
                ScoreView scoreView = (ScoreView) this.target;
                scoreView.setupTooltip(scoreView.statusIcon);
                break;
            case 15:
                DisclaimerActivity disclaimerActivity = (DisclaimerActivity) this.target;
                // clearCache(true) also removes disk-cached files, and the close button is
                // disabled before backToMain is called.
                disclaimerActivity.webView.clearCache(true);
                disclaimerActivity.closeButton.setEnabled(false);
                disclaimerActivity.backToMain();
                break;
            case 16:
                BuySellDerivFragment buySellDerivFragment = (BuySellDerivFragment) this.target;
                // The price and session toggles act as a pair: price becomes checked and locked,
                // session unchecked and tappable, and stop-order visibility is then recalculated.
                buySellDerivFragment.positionPrice.setEnabled(false);
                buySellDerivFragment.positionSession.setEnabled(true);
                buySellDerivFragment.positionPrice.setChecked(true);
                buySellDerivFragment.positionSession.setChecked(false);
                buySellDerivFragment.updateStopOrderVisibility();
                break;
            case 17:
                ((DealSumFragment) this.target).showSettlementDialog();
                break;
            case 18:
                SmartPricePopup2 smartPricePopup2 = (SmartPricePopup2) this.target;
                smartPricePopup2.listener.updateTitleText();
                break;
            case 19:
                NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) this.target;
                // The checkbox follows the switch: checked and enabled when it is on, unchecked
                // and disabled when it is off. The alert text and title are refreshed in both
                // cases.
                if (!notificationSettingsFragment.priceVolumeAlertSwitch.isChecked()) {
                    notificationSettingsFragment.priceVolumeAlertCheckBox.setChecked(false);
                    notificationSettingsFragment.priceVolumeAlertCheckBox.setEnabled(false);
                } else {
                    notificationSettingsFragment.priceVolumeAlertCheckBox.setChecked(true);
                    notificationSettingsFragment.priceVolumeAlertCheckBox.setEnabled(true);
                }
                notificationSettingsFragment.updatePriceVolumeAlertText();
                notificationSettingsFragment.updateTitle();
                break;
            case 20:
                Fragment fragment = (StockSummaryCriteriaFragment) this.target;
                // Navigation happens only while the fragment is attached. The activity is cast to
                // MainActivity, and the page and sub-page come from the app-wide chart config.
                if (fragment.getActivity() != null) {
                    ChartConfig navigationTarget = AppContext.getInstance().getChartConfig();
                    ((MainActivity) fragment.getActivity()).navigateTo(navigationTarget.page, navigationTarget.subPage, true);
                }
                break;
            case 21:
                SmartPricePopup smartPricePopup = (SmartPricePopup) this.target;
                // Steps the smart price by smallStep.
                smartPricePopup.adjustByStep(smartPricePopup.smallStep);
                break;
            case 22:
                ClickOrderDialog clickOrderDialog = (ClickOrderDialog) this.target;
                ArrayList<Integer> selectedPositions = clickOrderDialog.selectedPositions;
                // The panel is read from eqList's tag, so the list must carry an
                // OrderSelectionPanel as its tag.
                OrderSelectionPanel orderSelectionPanel = (OrderSelectionPanel) clickOrderDialog.eqList.getTag();
                int position = 0;
                // Selection is changed only through toggles, each applied to the adapter, the
                // panel row and the dialog. When not all orders are selected, the selected
                // positions are toggled from last to first and the list is cleared, then every
                // order is toggled once. For example, with 3 orders and [1] selected, position 1
                // is toggled back, then 0, 1 and 2 are each toggled. When all are selected, every
                // order is toggled once and the list is cleared afterwards.
                if (!clickOrderDialog.allSelected) {
                    for (int size = selectedPositions.size() - 1; size >= 0; size--) {
                        orderSelectionPanel.adapter.toggleSelection(selectedPositions.get(size).intValue());
                        orderSelectionPanel.refreshItem(selectedPositions.get(size).intValue());
                        clickOrderDialog.toggleSelection(selectedPositions.get(size).intValue());
                    }
                    selectedPositions.clear();
                    for (; position < clickOrderDialog.eqOrders.size(); position++) {
                        orderSelectionPanel.adapter.toggleSelection(position);
                        orderSelectionPanel.refreshItem(position);
                        clickOrderDialog.toggleSelection(position);
                    }
                } else {
                    for (; position < clickOrderDialog.eqOrders.size(); position++) {
                        orderSelectionPanel.adapter.toggleSelection(position);
                        orderSelectionPanel.refreshItem(position);
                        clickOrderDialog.toggleSelection(position);
                    }
                    selectedPositions.clear();
                }
                break;
            case 23:
                QuickVolumeDialog quickVolumeDialog = (QuickVolumeDialog) this.target;
                // Steps the volume by negativeSmallStep.
                quickVolumeDialog.adjustVolume(quickVolumeDialog.negativeSmallStep);
                break;
            case 24:
                PortfolioDvItemView portfolioDvItemView = (PortfolioDvItemView) this.target;
                ActivityRef portDvListener = portfolioDvItemView.portDvListener;
                // Opens an order for this row by calling MainActivity.onActivityResult directly
                // with request code 0, result -1 (RESULT_OK) and the same order and Symbol extras
                // the buy-sell popup returns. It does nothing without a listener, a row key or a
                // MainActivity host.
                if (portDvListener != null) {
                    String rowKey = portfolioDvItemView.rowKey;
                    if (rowKey != null) {
                        Activity activity2 = ((SymbolListController) portDvListener).activity;
                        if (activity2 instanceof MainActivity) {
                            Intent intent = new Intent();
                            intent.putExtra("order", 0);
                            intent.putExtra("Symbol", rowKey);
                            ((MainActivity) activity2).onActivityResult(0, -1, intent);
                        }
                    }
                }
                break;
            case 25:
                ValueHeaderHolder valueHeaderHolder = (ValueHeaderHolder) this.target;
                // Child index 3 is the fourth view, so the flipper needs at least four children.
                valueHeaderHolder.flipper.setDisplayedChild(3);
                break;
            case 26:
                NewsListHolder newsListHolder = (NewsListHolder) this.target;
                // Switches news to Thai: the loading view replaces the language picker and news
                // for the selected type is requested in TH. The language field is set and saved
                // only after that request starts.
                newsListHolder.languageButton.setText("TH");
                String typeCode = newsListHolder.selectedType.getType();
                newsListHolder.titleView.setText(newsListHolder.selectedType.getName());
                newsListHolder.loadingLayout.setVisibility(View.VISIBLE);
                newsListHolder.changeLanguageView.setVisibility(View.GONE);
                newsListHolder.loadNews(typeCode, "TH");
                newsListHolder.language = "TH";
                newsListHolder.saveSelection();
                break;
            case 27:
                OrderEntryFragment orderEntryFragment = (OrderEntryFragment) this.target;
                // The clicked view must be a ToggleButton; its new checked state decides the
                // branch.
                if (((ToggleButton) view).isChecked()) {
                    // Turning on opens a non-cancelable SavePinDialog that reports to this
                    // fragment; the saved setting is not changed here.
                    SavePinDialog savePinDialog = SavePinDialog.newInstance(null);
                    savePinDialog.listener = orderEntryFragment;
                    savePinDialog.setCancelable(false);
                    savePinDialog.show(orderEntryFragment.mainActivity.getHostFragmentManager(), "SavePINDialogFragment");
                } else {
                    // Turning off clears the saved-PIN choice at once: isSavePin becomes false and
                    // the option becomes count 0 with an empty label. The title is then refreshed.
                    SettingManager setting2 = orderEntryFragment.savedSetting;
                    setting2.isSavePin = false;
                    CountedItem countedItem = new CountedItem();
                    countedItem.count = 0;
                    countedItem.label = "";
                    setting2.savePINOption = countedItem;
                    orderEntryFragment.refreshTitleState();
                }
                break;
            default:
                // Every action code without its own case lands here, so the target must be a
                // SecuritySettingsPage.
                SecuritySettingsPage securitySettingsPage = (SecuritySettingsPage) this.target;
                // Turning always-on mode on asks for confirmation in a non-cancelable dialog:
                // confirm goes to the portfolio3 DialogClickListener with code 2 and cancel to
                // ResetCheckDialogListener with code 1. Turning it off writes the setting
                // immediately.
                if (((ToggleButton) view).isChecked()) {
                    AlertDialog.Builder builder4 = new AlertDialog.Builder(securitySettingsPage.mainActivity);
                    builder4.setTitle(securitySettingsPage.getString(R.string.alert_confirm_title));
                    builder4.setMessage(securitySettingsPage.getString(R.string.alert_confirm_always_on_mode));
                    builder4.setCancelable(false);
                    builder4.setPositiveButton(securitySettingsPage.getString(R.string.alert_confirm), new app.portfolio3.DialogClickListener(securitySettingsPage, 2));
                    builder4.setNegativeButton(securitySettingsPage.getString(R.string.alert_cancel), new ResetCheckDialogListener(securitySettingsPage, 1));
                    builder4.create().show();
                } else {
                    SettingManager setting3 = securitySettingsPage.savedSettings;
                    setting3.localSettingValue.alwaysOnMode = false;
                    // The title shows whether saved and edited settings differ, and is updated
                    // only while the page is resumed.
                    if (securitySettingsPage.resumed) {
                        securitySettingsPage.setTitleText(!setting3.isSameSettings(securitySettingsPage.editedSettings));
                    }
                }
                break;
        }
    }
}
