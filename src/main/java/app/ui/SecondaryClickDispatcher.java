/*
 * A second click router built like ClickDispatcher. Each instance has a target object and a fixed
 * integer kind chosen at construction. onClick casts the target and runs one action for each kind
 * from 0 to 19, and it treats any other kind as an AlertDialog to cancel. Some kind numbers act on
 * the same screen types as in ClickDispatcher, such as 0 for the criteria editor, 1 for the
 * realtime watch list and 8 for the portfolio sorter. Shared state passes through the Session
 * singleton: the sorter values, the saved PIN setting and the host and paths used to build
 * order-detail links.
 */
package app.ui;

import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.popupactivity.AddOnWebViewActivity;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.util.EditTextHelper;

/**
 * Shared click listener; {@link #kind} selects which action runs on {@link #target}.
 */
public final class SecondaryClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Picks the onClick branch; fixed for the life of the listener.
     */
    public final int kind;
    /**
     * Object on which the chosen branch acts; cast only when the click arrives.
     */
    public final Object target;

    /**
     * No check ties kind to the target's type.
     */
    public SecondaryClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Commits the edited criterion. Field text becomes currentValue and secondValue,
                // the criterion receives operator and values, it is stored, and the screener page
                // opens.
                app.ui.CriteriaEditFragment criteriaEditFragment = (app.ui.CriteriaEditFragment) obj;
                if ("DECIMAL".equals(criteriaEditFragment.criteria.getDataType())) {
                    // Only DECIMAL criteria are reformatted here; commas are stripped after
                    // formatting, so a formatted "1,250.5" is stored as "1250.5". Other data types
                    // keep the values already on the fragment.
                    criteriaEditFragment.currentValue = criteriaEditFragment.criteriaHelper.formatValue(criteriaEditFragment.decimalValue1.getText().toString()).replaceAll(",", "");
                    io.sentry.util.network.CriteriaHelper decimalHelper = criteriaEditFragment.criteriaHelper;
                    java.lang.String secondText = criteriaEditFragment.decimalValue2.getText().toString();
                    java.lang.String rangeOperator = criteriaEditFragment.operator;
                    // The second value is only kept for the "BT" operator
                    java.lang.String formattedSecond = "BT".equals(rangeOperator) ? decimalHelper.formatValue(secondText).replaceAll(",", "") : "";
                    ((app.ui.CriteriaEditFragment) decimalHelper.fragment).secondValue = formattedSecond;
                }
                io.sentry.util.network.CriteriaHelper criteriaHelper = criteriaEditFragment.criteriaHelper;
                java.lang.String operator = criteriaEditFragment.operator;
                java.lang.String firstValue = criteriaEditFragment.currentValue;
                // A null second value is passed on as an empty string, while firstValue is passed
                // as it is.
                java.lang.String secondValue = criteriaEditFragment.secondValue;
                ((app.model6.Criterion) criteriaHelper.criterion).setValue2(secondValue != null ? secondValue : "");
                ((app.model6.Criterion) criteriaHelper.criterion).setOperation(operator);
                ((app.model6.Criterion) criteriaHelper.criterion).setValue1(firstValue);
                app.ui.CriteriaEditFragment ownerFragment = (app.ui.CriteriaEditFragment) criteriaHelper.fragment;
                app.model6.Criterion criterion = (app.model6.Criterion) criteriaHelper.criterion;
                // The criterion is saved under STOCK_SCREENER.CRITERIA before the page switch. The
                // activity is cast to MainActivity, so this screen must be hosted there; 17 is
                // passed where ClickDispatcher kind 21 passes 0.
                ownerFragment.settingsStore.prefs.saveObject(criterion, "STOCK_SCREENER.CRITERIA");
                ((com.brabetix.streaming.MainActivity) ownerFragment.getActivity()).showPage(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
                return;
            case 1:
                app.alert.RealtimeWatchFragment realtimeWatchFragment = (app.alert.RealtimeWatchFragment) obj;
                // Opens the category list only outside edit mode; in edit mode the click does
                // nothing.
                if (!realtimeWatchFragment.isEditMode()) {
                    android.content.Intent intent = new android.content.Intent(realtimeWatchFragment.getActivity(), CategoryListActivity.class);
                    // SINGLE_TOP reuses the list activity if it is already on top instead of
                    // starting another copy.
                    intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP | android.content.Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                    realtimeWatchFragment.getActivity().startActivity(intent);
                    return;
                }
                return;
            case 2:
                ((app.payoff.AddSimulateDialog) obj).dismiss();
                return;
            case 3:
                app.gesture.BrokerImageView brokerImageView = (app.gesture.BrokerImageView) obj;
                // The icon and the label are handed to toggleLike to update.
                brokerImageView.toggleLike(brokerImageView.likeIcon, brokerImageView.likeText);
                return;
            case 4:
                app.twofa.LoginPcTokenFragment loginPcTokenFragment = (app.twofa.LoginPcTokenFragment) obj;
                // Focuses the hidden PIN field and puts the cursor after its last character so
                // typing appends. Then it asks for the soft keyboard; without an input method
                // service the focus still moves but no keyboard shows.
                loginPcTokenFragment.pinShadowInput.requestFocus();
                android.widget.EditText pinInput = loginPcTokenFragment.pinShadowInput;
                pinInput.setSelection(pinInput.getText().toString().length());
                android.view.View pinView = loginPcTokenFragment.pinShadowInput;
                android.view.inputmethod.InputMethodManager inputMethodManager = (android.view.inputmethod.InputMethodManager) pinView.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(pinView, 0);
                    return;
                }
                return;
            case 5:
                app.twofa.SelectAccountFragment selectAccountFragment = (app.twofa.SelectAccountFragment) obj;
                app.nav.FragmentHost fragmentHost = selectAccountFragment.host;
                app.twofa.data.LoginData loginData = selectAccountFragment.loginData;
                android.os.Bundle bundle = new android.os.Bundle();
                // The login data goes to LoginPcVerifyFragment under TWO_FA_LOGIN_PC_DATA, so
                // LoginData must be Serializable.
                bundle.putSerializable("TWO_FA_LOGIN_PC_DATA", loginData);
                app.twofa.LoginPcVerifyFragment loginPcVerifyFragment = new app.twofa.LoginPcVerifyFragment();
                loginPcVerifyFragment.setArguments(bundle);
                fragmentHost.navigateToPage(loginPcVerifyFragment);
                return;
            case 6:
                // The target is never read in this branch, so any object, even null, works as
                // target for kind 6.
                EditTextHelper.hideKeyboard(view);
                return;
            case 7:
                ((app.ui2.PriceInputPanel) obj).owner.openDateSelector();
                return;
            case 8:
                PortfolioSorterActivity portfolioSorterActivity = (PortfolioSorterActivity) obj;
                // The session now holds this same sortValues object, so the choice outlives the
                // activity that is closed next.
                app.session2.Session.getInstance().tracker = portfolioSorterActivity.sortValues;
                portfolioSorterActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 9:
                SplashActivity splashActivity = (SplashActivity) obj;
                // The views switch to the loading state before the
                // background work starts.
                splashActivity.retryButton.setVisibility(android.view.View.GONE);
                splashActivity.loadingIndicator.setVisibility(android.view.View.VISIBLE);
                splashActivity.versionLabel.setVisibility(android.view.View.VISIBLE);
                splashActivity.runInBackground();
                return;
            case 10:
                app.backtest.DcaOrderFragment2 dcaOrderFragment2 = (app.backtest.DcaOrderFragment2) obj;
                // Both the keyboard and the bubble close on this click, keyboard first.
                dcaOrderFragment2.hideKeyboard(dcaOrderFragment2.bubbleGroup);
                dcaOrderFragment2.hideBubble();
                return;
            case 11:
                app.popup.PairChartView pairChartView = (app.popup.PairChartView) obj;
                // Same INVISIBLE/VISIBLE toggle as ClickDispatcher kind 11, here on a
                // PairChartView.
                if (pairChartView.updateTimeView.getVisibility() == android.view.View.INVISIBLE) {
                    pairChartView.updateTimeView.setVisibility(android.view.View.VISIBLE);
                    return;
                } else {
                    pairChartView.updateTimeView.setVisibility(android.view.View.INVISIBLE);
                    return;
                }
            case 12:
                app.dalnetix.ConditionalOrderFragment conditionalOrderFragment = (app.dalnetix.ConditionalOrderFragment) obj;
                // Open inputs close first; then a "Select Side" list of OrderCodes.sides opens,
                // and the pick goes to a listener built from this fragment with kind 4.
                conditionalOrderFragment.dismissInputs();
                androidx.fragment.app.FragmentActivity activity = conditionalOrderFragment.getActivity();
                java.lang.String[] sides = app.order4.OrderCodes.sides;
                com.google.gson.internal.c_2 sideListener = new com.google.gson.internal.c_2(conditionalOrderFragment, 4);
                app.dialog4.DialogHelper.show(activity, "Select Side", sides, sideListener);
                return;
            case 13:
                notificationview.TextNotificationView textNotificationView = (notificationview.TextNotificationView) obj;
                // Same call shape as kind 3, but this view passes its source icon and time text.
                textNotificationView.toggleLike(textNotificationView.sourceIcon, textNotificationView.timeText);
                return;
            case 14:
                ((com.brabetix.streaming.login.LogNetworkActivity) obj).finish();
                return;
            case 15:
                // Acts by mode. In selection mode it cancels the chosen orders, asking for a PIN
                // unless one is saved; otherwise it opens the web detail page of the order at
                // position selectedCount.
                app.portfolio3.PortfolioOrderFragment portfolioOrderFragment = (app.portfolio3.PortfolioOrderFragment) obj;
                if (portfolioOrderFragment.selectionMode) {
                    // Equity mode counts through refreshSelectionState on the equity panel, the
                    // other mode through getSelectedCount on the positions panel; both panels are
                    // read from the containers' view tags, which must be set before a click.
                    int selectedCount = portfolioOrderFragment.isEquityMode ? ((app.orderview.OrderSelectionPanel) portfolioOrderFragment.eqContainer.getTag()).refreshSelectionState() : ((app.orderview.SelectablePositionsPanel) portfolioOrderFragment.dvContainer.getTag()).getSelectedCount();
                    // With zero selected, nothing happens.
                    if (selectedCount > 0) {
                        app.session2.SettingManager settingManager = app.session2.Session.getInstance().settings;
                        // A saved PIN skips the PIN prompt
                        if (settingManager.savePin) {
                            // The saved PIN passed on is the label of savePinOption.
                            portfolioOrderFragment.cancelSelectedOrders(settingManager.savePinOption.label);
                            return;
                        }
                        // The dialog reports back to this fragment as its callback and is shown
                        // with the activity's platform fragment manager.
                        app.pin.CheckPinDialog checkPinDialog = new app.pin.CheckPinDialog();
                        checkPinDialog.callback = portfolioOrderFragment;
                        checkPinDialog.show(portfolioOrderFragment.activity.getFragmentManager(), "CheckPINDialogFragment");
                        return;
                    }
                    return;
                }
                app.session2.Session session = app.session2.Session.getInstance();
                // Outside selection mode the click opens the detail of selectedCount. A
                // negative position means nothing is selected, and nothing happens.
                if (portfolioOrderFragment.selectedCount >= 0) {
                    if (!portfolioOrderFragment.isEquityMode) {
                        app.account4.DerivativesAccountInfo derivativesAccount = session.getSymbolInfo(session.getAccount().accountNo);
                        app.orderview.SelectablePositionsPanel selectablePositionsPanel = (app.orderview.SelectablePositionsPanel) portfolioOrderFragment.dvContainer.getTag();
                        // The position must fall inside the adapter's items, or nothing happens.
                        if (portfolioOrderFragment.selectedCount < selectablePositionsPanel.adapter.items.size()) {
                            com.brabetix.r2d2.message.InstrumentDetail derivativesOrder = selectablePositionsPanel.adapter.getItem(portfolioOrderFragment.selectedCount);
                            // The params come from fields with other names: orderNo from
                            // industryCode, extOrderNo from subSectorCode and sendDate from
                            // sectorCode; the account number comes from the session's account
                            // info.
                            java.lang.String orderNo = derivativesOrder.industryCode;
                            java.lang.String extOrderNo = derivativesOrder.subSectorCode;
                            java.lang.String sendDate = derivativesOrder.sectorCode;
                            java.lang.String accountNo = derivativesAccount.accountNo;
                            // A connected client is required. Without one, this is reported
                            // before any request is built.
                            if (((app.message.RealtimeDispatcher) app.message.ResultHandler.instance.helper).clientHolder.firmware == null) {
                                androidx.activity.UiText.showError("Pls login!", (app.message.RealtimeDispatcher) portfolioOrderFragment.hub.helper);
                                return;
                            }
                            com.brabetix.streaming.util.ApiRequest request = new com.brabetix.streaming.util.ClientInfoParams();
                            // The URL is https plus the stream host plus the derivatives detail
                            // path from the data cache; four params follow.
                            request.url = "https://" + app.session2.Session.getInstance().streamHandler.getHost() + app.session2.Session.getInstance().dataCache.getOrderDetailDerivUrl();
                            java.util.HashMap params = request.params;
                            params.put("orderNo", orderNo);
                            params.put("extOrderNo", extOrderNo);
                            params.put("sendDate", sendDate);
                            params.put("accountNo", accountNo);
                            // The tag is built from the prefix orderDetailDeriv.
                            request.tag = com.google.firebase.UniqueTag.of(new java.lang.StringBuilder("orderDetailDeriv."));
                            android.content.Intent intent2 = new android.content.Intent(portfolioOrderFragment.getActivity(), AddOnWebViewActivity.class);
                            // The page opens in AddOnWebViewActivity with the URL from buildUrl
                            // and an analytics snapshot named PORTFOLIO-ORDER_DETAIL built from
                            // the fragment's attributes.
                            intent2.putExtra("EXTRA_SENSE_ANALYTICS_LOG", new analytics.StatTracker.Snapshot("PORTFOLIO-ORDER_DETAIL", null, (java.util.HashMap) portfolioOrderFragment.getAttributes()));
                            intent2.putExtra("detailPageURL", request.buildUrl());
                            portfolioOrderFragment.getActivity().startActivity(intent2);
                            return;
                        }
                        return;
                    }
                    // The equity path mirrors the derivatives one using the equity panel's orders;
                    // here orderNo comes from exchange, extOrderNo from orderNo and tradeDate from
                    // remark.
                    app.account4.AccountEquityInfo equityAccount = session.getFutureInfo(session.getAccount().accountNo);
                    app.orderview.OrderSelectionPanel orderSelectionPanel = (app.orderview.OrderSelectionPanel) portfolioOrderFragment.eqContainer.getTag();
                    if (portfolioOrderFragment.selectedCount < orderSelectionPanel.adapter.orders.size()) {
                        com.brabetix.r2d2.message.PriceOrder equityOrder = orderSelectionPanel.adapter.getItem(portfolioOrderFragment.selectedCount);
                        java.lang.String orderNo = equityOrder.exchange;
                        java.lang.String extOrderNo = equityOrder.orderNo;
                        java.lang.String tradeDate = equityOrder.remark;
                        java.lang.String accountNo = equityAccount.accountNo;
                        // Same connection check as the derivatives path, made before any request
                        // is built.
                        if (((app.message.RealtimeDispatcher) app.message.ResultHandler.instance.helper).clientHolder.firmware == null) {
                            androidx.activity.UiText.showError("Pls login!", (app.message.RealtimeDispatcher) portfolioOrderFragment.hub.helper);
                            return;
                        }
                        com.brabetix.streaming.util.ApiRequest request = new com.brabetix.streaming.util.ClientInfoParams();
                        app.session2.Session sessionInfo = app.session2.Session.getInstance();
                        // The equity URL is https plus the host plus "/order-status-detail/". It sends
                        // tradeDate and adds brokerId, isMobile "true" and terminalType "android".
                        request.url = androidx.concurrent.futures.AppendText.append(new java.lang.StringBuilder(), "https://" + sessionInfo.streamHandler.getHost(), "/order-status-detail/");
                        java.util.HashMap params = request.params;
                        params.put("orderNo", orderNo);
                        params.put("extOrderNo", extOrderNo);
                        params.put("accountNo", accountNo);
                        params.put("tradeDate", tradeDate);
                        params.put("brokerId", sessionInfo.connection.brokerId);
                        params.put("isMobile", "true");
                        params.put("terminalType", "android");
                        // The tag is built from the prefix orderDetailEquity.
                        request.tag = com.google.firebase.UniqueTag.of(new java.lang.StringBuilder("orderDetailEquity."));
                        android.content.Intent intent3 = new android.content.Intent(portfolioOrderFragment.getActivity(), AddOnWebViewActivity.class);
                        intent3.putExtra("EXTRA_SENSE_ANALYTICS_LOG", new analytics.StatTracker.Snapshot("PORTFOLIO-ORDER_DETAIL", null, (java.util.HashMap) portfolioOrderFragment.getAttributes()));
                        intent3.putExtra("detailPageURL", request.buildUrl());
                        portfolioOrderFragment.getActivity().startActivity(intent3);
                        return;
                    }
                    return;
                }
                return;
            case 16:
                android.widget.EditText focusedInput = (android.widget.EditText) obj;
                // Only removes focus from the target field.
                focusedInput.clearFocus();
                return;
            case 17:
                app.orderview.SelectablePositionsPanel positionsPanel = (app.orderview.SelectablePositionsPanel) obj;
                adapters.ChangeOrderAdapter changeOrderAdapter = positionsPanel.adapter;
                // wasChecked is the state before the click, so a box that was checked clears every
                // selection and one that was unchecked selects.
                boolean wasChecked = positionsPanel.selectAllChecked;
                positionsPanel.selectAllChecked = !wasChecked;
                if (wasChecked) {
                    // Clearing redraws the list, shows the unchecked image and empties the label
                    // when one exists.
                    changeOrderAdapter.selectedPositions.clear();
                    changeOrderAdapter.notifyDataSetChanged();
                    positionsPanel.selectAllCheckbox.setImageResource(R.drawable.checkbox_unchecked);
                    android.widget.TextView textView = positionsPanel.selectAllLabel;
                    if (textView != null) {
                        textView.setText("");
                        return;
                    }
                    return;
                }
                java.util.ArrayList items = changeOrderAdapter.items;
                java.util.ArrayList<java.lang.Integer> selected = changeOrderAdapter.selectedPositions;
                selected.clear();
                // Select every order that can be cancelled
                for (int position = 0; position < items.size(); position++) {
                    // Example: with items at positions 0, 1 and 2 where only 1 has isMarginable
                    // true, selected becomes [1].
                    if (((com.brabetix.r2d2.message.InstrumentDetail) items.get(position)).isMarginable) {
                        selected.add(java.lang.Integer.valueOf(position));
                    }
                }
                changeOrderAdapter.notifyDataSetChanged();
                positionsPanel.selectAllCheckbox.setImageResource(R.drawable.checkbox_checked);
                if (positionsPanel.selectAllLabel != null) {
                    // The label shows the count, e.g. "Submit to cancel 2 order"; if no item
                    // qualifies, the label is emptied though the box shows checked.
                    int count = positionsPanel.getSelectedCount();
                    if (count > 0) {
                        positionsPanel.selectAllLabel.setText("Submit to cancel " + count + " order");
                        return;
                    }
                    positionsPanel.selectAllLabel.setText("");
                    return;
                }
                return;
            case 18:
                ((app.orderview.FeeSummaryHolder) obj).flipper.setDisplayedChild(1);
                return;
            case 19:
                app.settings.OrderEntryFragment orderEntryFragment = (app.settings.OrderEntryFragment) obj;
                // The clicked view must be a ToggleButton; its new state becomes isAutoFillPrice,
                // then the title state is refreshed.
                boolean isChecked = ((android.widget.ToggleButton) view).isChecked();
                orderEntryFragment.savedSetting.isAutoFillPrice = isChecked;
                orderEntryFragment.refreshTitleState();
                return;
            default:
                // Every kind outside 0 to 19 ends here, so the target must then be an AlertDialog;
                // cancel, unlike dismiss, also runs its cancel listener.
                android.app.Dialog dialog = (android.app.AlertDialog) obj;
                dialog.cancel();
                return;
        }
    }
}
