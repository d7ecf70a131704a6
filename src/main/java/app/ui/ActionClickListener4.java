/*
 * Routes a click to one of twenty-five behaviours, chosen by the integer action fixed at
 * construction and applied to the target object passed with it. onClick casts the target to the
 * type its case expects and then works through that object's fields and methods, and in some cases
 * the Session singleton. A listener therefore only works when the action and the target's type
 * agree. The cases range from toggling or placing a view, through finishing activities with
 * results and opening pickers, to saving column choices and sending a PIN verification request.
 * Every case ends in its own return, so none falls through to the next.
 */
package app.ui;

/* Click handler shared by several screens; {@code action} selects which behaviour runs for {@code target}. */
public final class ActionClickListener4 implements android.view.View.OnClickListener {
    /**
     * Values 0 to 23 select a case in onClick; any other value, negative ones included, runs the
     * default branch, which treats target as a SecuritySettingsPage.
     */
    public final int action;
    public final java.lang.Object target;

    /**
     * Arguments come target first, action second; nothing is checked here, so a target of the
     * wrong type only fails with a ClassCastException when the view is clicked.
     */
    public ActionClickListener4(java.lang.Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Shared by the whole switch but only assigned in case 5, where it stays null unless the
        // device state is 2.
        java.lang.String otpReference = null;
        int action = this.action;
        java.lang.Object obj = this.target;
        switch (action) {
            // Shows or hides the last-update text on the screener detail screen and places it on
            // screen coordinates measured at the moment of the click.
            case 0:
                app.ui.ScreenerDetailFragment screenerDetailFragment = (app.ui.ScreenerDetailFragment) obj;
                // A second tap on the icon hides the text
                // instead of placing it again.
                if (screenerDetailFragment.lastUpdateText.getVisibility() == android.view.View.VISIBLE) {
                    // Setting GONE rather than INVISIBLE also frees the text's space in the
                    // layout.
                    screenerDetailFragment.lastUpdateText.setVisibility(android.view.View.GONE);
                    return;
                }
                // Both screen locations are read fresh, so the y offset stays right after the
                // layout has scrolled; only index 1 (y) of each array is used.
                int[] iconLocation = new int[2];
                screenerDetailFragment.lastUpdateIcon.getLocationOnScreen(iconLocation);
                int[] layoutLocation = new int[2];
                screenerDetailFragment.outerLayout.getLocationOnScreen(layoutLocation);
                int[] scrollLocation = new int[2];
                screenerDetailFragment.stickyScrollView.getLocationOnScreen(scrollLocation);
                int left = screenerDetailFragment.lastUpdateIcon.getLeft();
                screenerDetailFragment.stickyScrollView.getScrollY();
                // First try places the text 33dp above the icon, measured from the top of the
                // outer layout; the x position is the icon's left edge inside its parent.
                int top = (iconLocation[1] - layoutLocation[1]) - screenerDetailFragment.dpToPx(33);
                // If that would go above the layout, it falls back to the icon's y inside the
                // layout minus 10dp. Icon at 250 and layout at 200 give -49, so top becomes 50 - 30 = 20.
                if (top < 0) {
                    top = (iconLocation[1] - layoutLocation[1]) - screenerDetailFragment.dpToPx(10);
                }
                screenerDetailFragment.lastUpdateText.setX(left);
                screenerDetailFragment.lastUpdateText.setY(top);
                screenerDetailFragment.lastUpdateText.setVisibility(android.view.View.VISIBLE);
                return;
            // Applies the columns chosen in the edit-columns dialog to the option summary screen.
            case 1:
                app.payoff.EditColumnsDialogFragment editColumnsDialogFragment = (app.payoff.EditColumnsDialogFragment) obj;
                // The dialog is dismissed first; when its gson field is null nothing else happens,
                // so no analytics event is sent and nothing is saved.
                editColumnsDialogFragment.dismiss();
                if (editColumnsDialogFragment.gson != null) {
                    java.util.ArrayList columns = editColumnsDialogFragment.columnAdapter.getSelectedColumns();
                    java.util.HashMap map = new java.util.HashMap();
                    java.lang.StringBuilder builder = new java.lang.StringBuilder();
                    // Joins the display names with commas, adding the separator after every item
                    // except the last: columns A, B, C give "A,B,C", one column gives "A", and an
                    // empty list gives "".
                    for (int i = 0; i < columns.size(); i++) {
                        builder.append(((app.common.OptionSummaryField) columns.get(i)).getDisplay());
                        if (i != columns.size() - 1) {
                            builder.append(",");
                        }
                    }
                    map.put("visibleColumn", builder.toString());
                    analytics.AlertStatFactory statBuilder = editColumnsDialogFragment.config;
                    java.util.ArrayList extras = new java.util.ArrayList();
                    statBuilder.getClass();
                    // The event carries the joined names under "visibleColumn" and an empty extras
                    // list; it is recorded even when the choice equals what is already shown.
                    app.analytics2.ApiEvent senseEvent = analytics.StatBuilderFactory.buildSenseApi("OPTIONS_INFO_EDIT_COLUMN", "OPTIONS_INFORMATION-EDIT_COLUMNS", map, extras);
                    editColumnsDialogFragment.repository.recordEvent(senseEvent);
                    app.payoff.OptionSummaryFragment optionSummaryFragment = (app.payoff.OptionSummaryFragment) editColumnsDialogFragment.gson.screen;
                    // Objects.equals on the two lists compares their elements in order, so the
                    // same columns in a new order still count as a change and are saved.
                    if (!java.util.Objects.equals(optionSummaryFragment.fields, columns)) {
                        app.payoff.OrderDetailBinding presenter = optionSummaryFragment.presenter;
                        presenter.getClass();
                        app.account4.UserLoginInfo account = app.session2.Session.getInstance().connection;
                        java.util.List<java.lang.String> stringList = app.common.OptionSummaryField.toStringList(columns);
                        android.content.Context context = (android.app.Activity) presenter.listView;
                        java.lang.String accountBrokerId = account.brokerId;
                        java.lang.String accountUserId = account.username;
                        // Preferences are kept per account: the key is built from the broker id
                        // and username of the current session, and the value is the column list as
                        // JSON text.
                        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("PREF_OPTION_SUMMARY_COLUMN", android.content.Context.MODE_PRIVATE).edit();
                        editor.putString(com.brabetix.streaming.storage.StoragePrefs.buildOptionKey(com.brabetix.streaming.storage.StoragePrefs.toPrefKey(accountBrokerId), accountUserId, "option_summary_column"), new com.google.gson.Gson().toJson(stringList));
                        // commit writes synchronously on the click thread, so the new choice is
                        // stored before the screen is rebuilt.
                        editor.commit();
                        // The fragment receives its own new list holding the same column objects
                        // rather than the adapter's list, so later adapter edits do not change the
                        // shown columns.
                        java.util.ArrayList updatedColumns = new java.util.ArrayList();
                        updatedColumns.addAll(columns);
                        optionSummaryFragment.fields = updatedColumns;
                        // Put and Call tables are built from the same column set; the Call list
                        // reads fields, which by now is the updatedColumns list itself.
                        app.table.SelectionList putList = new app.table.SelectionList("Put", app.marketdata.MarketDataTableBuilder.toDisplayItems(updatedColumns), new java.util.ArrayList());
                        app.table.SelectionList callList = new app.table.SelectionList("Call", app.marketdata.MarketDataTableBuilder.toDisplayItems(optionSummaryFragment.fields), new java.util.ArrayList());
                        app.table.SelectionAdapter selectionAdapter = new app.table.SelectionAdapter(new java.util.ArrayList());
                        optionSummaryFragment.summaryView.updateModels(callList, selectionAdapter, putList, new com.brabetix.streaming.util.CallbackAdapter(optionSummaryFragment, 1));
                        ((app.message.RealtimeDispatcher) optionSummaryFragment.connector.helper).publishByteStatus("fragment.option_summary", (byte) 2);
                        // After the table models are replaced and the status is published, the
                        // month data is requested again for the new columns.
                        optionSummaryFragment.requestMonthData();
                    }
                }
                return;
            // Moves the payoff chart's highlight from the select tab to the portfolio tab: grey
            // text and a transparent underline on one, white text and the indicator colour on the
            // other.
            case 2:
                app.payoff.PayoffChartFragment2 payoffChartFragment2 = (app.payoff.PayoffChartFragment2) obj;
                payoffChartFragment2.tvSelect.setTextColor(androidx.core.content.ContextCompat.getColor(payoffChartFragment2.requireContext(), com.brabetix.streaming.R.color.text_grey));
                payoffChartFragment2.lineSelect.setBackgroundResource(com.brabetix.streaming.R.color.transparent);
                payoffChartFragment2.tvPortfolio.setTextColor(androidx.core.content.ContextCompat.getColor(payoffChartFragment2.requireContext(), com.brabetix.streaming.R.color.text_white));
                payoffChartFragment2.linePortfolio.setBackgroundResource(com.brabetix.streaming.R.color.payoff_chart_indicator);
                app.common.ViewPagerInsetsListener selection = payoffChartFragment2.selection;
                // The summary is only shown when a selection exists; otherwise only the tab
                // colours change.
                if (selection != null) {
                    payoffChartFragment2.showPayoffSummary((app.model.PayOffResponse) selection.insetsRect);
                    return;
                }
                return;
            // Opens the trigger-price picker for one condition row after the keyboard and any
            // dropdown are closed.
            case 3:
                app.condition.ConditionRow conditionRow = (app.condition.ConditionRow) obj;
                conditionRow.owner.hideKeyboardAndDropdown();
                order.condition.ConditionDialog conditionDialog = conditionRow.dateTypes;
                android.content.Context rowContext = conditionRow.rowLayout.getContext();
                order.condition.ConditionCatalog conditionCatalog = conditionRow.priceTypes;
                // Row mode 0 offers the price-percent conditions; any other mode offers the spread
                // conditions.
                java.util.ArrayList<order.condition.TriggerCondition> conditions = conditionRow.rowMode == 0 ? conditionCatalog.pricePercentConditions : conditionCatalog.spreadConditions;
                com.google.firebase.perf.config.a_2 selectCallback = new com.google.firebase.perf.config.a_2(conditionRow, 6);
                conditionDialog.getClass();
                order.condition.ConditionDialog.showDialog(rowContext, "Select Trigger Price", conditions, selectCallback);
                return;
            // Shows the tooltip anchored on the item's remove icon.
            case 4:
                app.gesture.TemplateTwoItemView templateTwoItemView = (app.gesture.TemplateTwoItemView) obj;
                templateTwoItemView.setupTooltip(templateTwoItemView.removeIcon);
                return;
            // Moves from adding a device to OTP verification, passing the two-factor data on to
            // the next fragment.
            case 5:
                app.twofa.AddDeviceFragment addDeviceFragment = (app.twofa.AddDeviceFragment) obj;
                app.twofa.data.TwoFaData twoFaData = addDeviceFragment.twoFaData;
                app.twofa.data.OtpChallenge otpChallenge = twoFaData.challenge;
                // Without a pending challenge the click does nothing.
                if (otpChallenge != null) {
                    if (addDeviceFragment.deviceState == 2) {
                        otpReference = otpChallenge.currentId;
                    }
                    // The register data holds the challenge's current id only in device state 2;
                    // in every other state it is built with null.
                    app.twofa.model.VerifyOtpRegisterData verifyOtpRegisterData = new app.twofa.model.VerifyOtpRegisterData(otpReference);
                    app.nav.FragmentNavigator fragmentNavigator = addDeviceFragment.callbacks;
                    // Both objects travel as Serializable bundle arguments, so VerifyOtpFragment
                    // reads them back under the same two keys.
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putSerializable("TWO_FA_DATA", twoFaData);
                    bundle.putSerializable("VERIFY_OTP_REGISTER_DATA", verifyOtpRegisterData);
                    app.twofa.VerifyOtpFragment verifyOtpFragment = new app.twofa.VerifyOtpFragment();
                    verifyOtpFragment.setArguments(bundle);
                    fragmentNavigator.navigateTo(verifyOtpFragment);
                    return;
                }
                return;
            // Checks the entered PIN and sends it to the server for the user picked earlier.
            case 6:
                app.twofa.LoginPcVerifyPinFragment loginPcVerifyPinFragment = (app.twofa.LoginPcVerifyPinFragment) obj;
                com.brabetix.streaming.util.EditTextHelper.hideKeyboard(view);
                loginPcVerifyPinFragment.pinInput.clearFocus();
                java.lang.String pin = loginPcVerifyPinFragment.pinInput.getText().toString();
                // An empty PIN shows an error dialog and stops before progress is shown or any
                // request is built.
                if (pin == null || pin.isEmpty()) {
                    java.lang.String message = loginPcVerifyPinFragment.getActivity().getString(com.brabetix.streaming.R.string.login_pc_error_pin_empty);
                    app.dialog2.DialogHelper.showError(loginPcVerifyPinFragment.getActivity(), message);
                    return;
                }
                app.twofa.data.SelectUserData selectUserData = loginPcVerifyPinFragment.selectUserData;
                java.lang.String selectedUserId = selectUserData.username;
                java.lang.String selectedBrokerId = selectUserData.brokerId;
                // The device id sent in the request comes from the selected user data's password
                // field, and the listener also receives the stored session token as pinCode.
                java.lang.String deviceId = selectUserData.password;
                java.lang.String pinCode = loginPcVerifyPinFragment.pinData.sessionToken;
                // Progress is shown before the request is built; the outcome reaches the fragment
                // through the TableRowBinding holder that PinCallback reads.
                loginPcVerifyPinFragment.showProgress();
                app.twofa.TableRowBinding pinVerifyListener = new app.twofa.TableRowBinding(loginPcVerifyPinFragment, pinCode, selectedBrokerId, selectedUserId, deviceId);
                app.session.ValueHolder valueHolder = loginPcVerifyPinFragment.presenter;
                app.session.BaggageHelper verifyPinCallback = new app.session.BaggageHelper(pinVerifyListener);
                valueHolder.getClass();
                // The body is the JSON form of the typed PIN and the device id; the URL is built
                // from the API host and the selected broker id, ending in the verify-pin path.
                com.brabetix.streaming.twofa.model.PinLoginRequest pinLoginRequest = new com.brabetix.streaming.twofa.model.PinLoginRequest(pin, deviceId);
                com.brabetix.streaming.util.AccountRequests sessionHelper = com.brabetix.streaming.util.ApiRequestFactory.tradingSessionHelper;
                com.brabetix.streaming.util.ApiRequest request = new com.brabetix.streaming.util.ClientInfoParams();
                // The request runs asynchronously; the callback gets the presenter's activity and
                // the same BaggageHelper in both callback slots.
                request.url = androidx.fragment.app.ConcatText.concat("https://", com.brabetix.streaming.util.SessionUtils.getApiHost(), "/api/um/v1/", selectedBrokerId, "/auth/verify-pin");
                request.setBody(new com.google.gson.Gson().toJson(pinLoginRequest));
                request.tag = com.google.firebase.UniqueTag.of(new java.lang.StringBuilder("authVerifyPin."));
                ((app.message.RealtimeDispatcher) ((app.message.ResultHandler) valueHolder.capturer).helper).postAsync(request, new app.auth.PinCallback((android.app.Activity) valueHolder.state, verifyPinCallback, verifyPinCallback));
                return;
            // Ends the two-factor result flow through its host.
            case 7:
                ((app.twofa.TwoFaResultFragment) obj).host.finishWithAction3();
                return;
            // Clears the web view's cache, disk files included, disables the clear button so it
            // cannot be pressed again, then leaves the screen as a back press would.
            case 8:
                com.brabetix.streaming.popupactivity.AddOnWebViewActivity addOnWebViewActivity = (com.brabetix.streaming.popupactivity.AddOnWebViewActivity) obj;
                addOnWebViewActivity.webView.clearCache(true);
                addOnWebViewActivity.clearButton.setEnabled(false);
                addOnWebViewActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            // Returns a buy choice to the caller: order 0, the symbol, and the current best bid
            // text as the price; the sell button in DispatchClickListener sends order 1 with the
            // same fields.
            case 9:
                com.brabetix.streaming.popupactivity.PopupBuySellActivity buyActivity = (com.brabetix.streaming.popupactivity.PopupBuySellActivity) obj;
                android.content.Intent buyIntent = new android.content.Intent();
                buyIntent.putExtra("order", 0);
                buyIntent.putExtra("Symbol", buyActivity.symbol);
                buyIntent.putExtra("price", buyActivity.bestBidText.getText().toString());
                // The result is set before finish so the caller
                // receives it.
                buyActivity.setResult(android.app.Activity.RESULT_OK, buyIntent);
                buyActivity.finish();
                return;
            // Closes the keyboard and both help bubbles on the backtest screen without changing
            // any input.
            case 10:
                app.backtest.DcaBacktestFragment dcaBacktestFragment = (app.backtest.DcaBacktestFragment) obj;
                dcaBacktestFragment.hideKeyboard(dcaBacktestFragment.contentLayout);
                dcaBacktestFragment.bubbleHelper.bubbleLayout.setVisibility(android.view.View.GONE);
                dcaBacktestFragment.resultBubbleHelper.bubbleLayout.setVisibility(android.view.View.GONE);
                return;
            // The accept listener runs before the disclaimer closes; the decline path in
            // DispatchClickListener dismisses without calling it.
            case 11:
                app.dialog3.StockScreenerDisclaimerDialog stockScreenerDisclaimerDialog = (app.dialog3.StockScreenerDisclaimerDialog) obj;
                stockScreenerDisclaimerDialog.listener.onAccept();
                stockScreenerDisclaimerDialog.dismiss();
                return;
            // Opens the price-type picker for a conditional order after its inputs are dismissed;
            // the list shown is the static price types of OrderCodes.
            case 12:
                app.dalnetix.ConditionalOrderFragment.PriceSection priceSection = (app.dalnetix.ConditionalOrderFragment.PriceSection) obj;
                app.dalnetix.ConditionalOrderFragment conditionalOrderFragment = priceSection.owner;
                conditionalOrderFragment.dismissInputs();
                app.dialog4.DialogHelper pickerDialog = conditionalOrderFragment.dialogHelper;
                androidx.fragment.app.FragmentActivity fragmentActivity = conditionalOrderFragment.getActivity();
                conditionalOrderFragment.orderCodes.getClass();
                java.lang.String[] priceTypes = app.order4.OrderCodes.priceTypes;
                com.google.gson.internal.f_2 priceTypeCallback = new com.google.gson.internal.f_2(priceSection);
                pickerDialog.getClass();
                app.dialog4.DialogHelper.show(fragmentActivity, "Select Price Type", priceTypes, priceTypeCallback);
                return;
            // Sets the derivative order buttons to the "C" state; the matching case in
            // DispatchClickListener uses "A".
            case 13:
                com.brabetix.streaming.buysell.BuySellDerivFragment buySellDerivFragment = (com.brabetix.streaming.buysell.BuySellDerivFragment) obj;
                buySellDerivFragment.getClass();
                ((com.brabetix.streaming.view.text.AutofitTextView) view).getText().toString();
                buySellDerivFragment.updateOpenCloseButtons(buySellDerivFragment.rootView, "C");
                return;
            // Reloads all data on the deal summary screen.
            case 14:
                ((app.portfolio3.DealSumFragment) obj).loadAllData();
                return;
            // Opens the portfolio sorter; with SINGLE_TOP an instance already on top of the task
            // receives the intent instead of a new one being created.
            case 15:
                app.portfolio3.PortfolioPortsFragment portfolioPortsFragment = (app.portfolio3.PortfolioPortsFragment) obj;
                portfolioPortsFragment.getClass();
                android.content.Intent sorterIntent = new android.content.Intent(portfolioPortsFragment.getActivity(), com.brabetix.streaming.popupactivity.PortfolioSorterActivity.class);
                sorterIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP | android.content.Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                portfolioPortsFragment.getActivity().startActivity(sorterIntent);
                return;
            // Adds a new news criteria row in edit mode, then refreshes the add button and the
            // title after the row is in the list.
            case 16:
                alert.criteria.AlertCriteriaFragment alertCriteriaFragment = (alert.criteria.AlertCriteriaFragment) obj;
                alert.criteria.NewsAlertView newsAlertView = new alert.criteria.NewsAlertView(alertCriteriaFragment.getActivity(), alertCriteriaFragment);
                alertCriteriaFragment.newsCriteriaList.addView(newsAlertView);
                newsAlertView.setEditMode(true);
                alertCriteriaFragment.updateAddButtonVisibility();
                alertCriteriaFragment.updateTitleText();
                return;
            // Switches the main activity to the tab whose id is read from the session's menu
            // config, passing page 5; DispatchClickListener uses page 6 for the other notification
            // entry.
            case 17:
                int moreTab = app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId;
                ((com.brabetix.streaming.MainActivity) ((alert.criteria.NotificationSettingsFragment) obj).getActivity()).switchTab(moreTab, 5, true, false, false);
                return;
            // Closes the keyboard and the smart price popup together.
            case 18:
                ((alert.criteria.SmartPricePopup) obj).hideKeyboardAndDismiss();
                return;
            // Cancels the selected orders in the equity or the derivative list, depending on which
            // list the dialog is showing.
            case 19:
                app.clickorder.ClickOrderDialog clickOrderDialog = (app.clickorder.ClickOrderDialog) obj;
                int selectedCount = clickOrderDialog.showingEquity ? ((app.orderview.OrderSelectionPanel) clickOrderDialog.eqList.getTag()).refreshSelectionState() : ((app.orderview.SelectablePositionsPanel) clickOrderDialog.dvList.getTag()).getSelectedCount();
                // With nothing selected the click does nothing.
                if (selectedCount > 0) {
                    app.session2.SettingManager settingManager = clickOrderDialog.session;
                    // PIN sources are tried in order: the saved PIN option when saving is on, then
                    // a PIN already held by the dialog, and only when both are missing a PIN
                    // dialog that calls back into this dialog.
                    if (settingManager.savePin) {
                        clickOrderDialog.cancelOrder(settingManager.savePinOption.label);
                        return;
                    }
                    if (!clickOrderDialog.pin.isEmpty()) {
                        clickOrderDialog.cancelOrder(clickOrderDialog.pin);
                        return;
                    }
                    app.pin.CheckPinDialog checkPinDialog = new app.pin.CheckPinDialog();
                    checkPinDialog.callback = clickOrderDialog;
                    checkPinDialog.show(clickOrderDialog.activity.getFragmentManager(), "CheckPINDialogFragment");
                    return;
                }
                return;
            // Opens the technical chart for the row's symbol after recording it as recently
            // selected.
            case 20:
                app.orderview.PortfolioDvItemView portfolioDvItemView = (app.orderview.PortfolioDvItemView) obj;
                listener.ActivityRef portDvListener = portfolioDvItemView.portDvListener;
                // Needs both a listener and a row key; if either is null the click is ignored.
                if (portDvListener != null && portfolioDvItemView.rowKey != null) {
                    app.orderview.SymbolListController symbolListController = (app.orderview.SymbolListController) portDvListener;
                    java.lang.String rowKey = portfolioDvItemView.rowKey;
                    app.analytics.RecentQuoteSymbols.getInstance().selectSymbol(rowKey, false);
                    app.config.ConfigEntry configEntry = new app.config.ConfigEntry(app.session2.Session.getInstance().dataCache.getStandardTechChartUrl());
                    configEntry.value = new app.config.NamedValue("TECHNICAL_CHART");
                    // The entry is tagged TECHNICAL_CHART with sort order 7 and passed whole under
                    // "webviewData".
                    configEntry.sortOrder = 7;
                    android.app.Activity chartActivity = symbolListController.activity;
                    android.content.Intent chartIntent = new android.content.Intent(chartActivity, com.brabetix.streaming.customize.TemplateCustomActivity.class);
                    chartIntent.putExtra("webviewData", configEntry);
                    // These flags reuse an activity instance already at the top or bring an
                    // existing one to the front.
                    chartIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP | android.content.Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    chartActivity.startActivity(chartIntent);
                    return;
                }
                return;
            // Shows the flipper's second child; the header holder in DispatchClickListener shows
            // the first.
            case 21:
                ((app.orderview.FlipperHeaderHolder) obj).flipper.setDisplayedChild(1);
                return;
            // Each click flips the language chooser between shown and gone.
            case 22:
                app.settings.NewsListHolder newsListHolder = (app.settings.NewsListHolder) obj;
                if (newsListHolder.changeLanguageView.getVisibility() == android.view.View.VISIBLE) {
                    newsListHolder.changeLanguageView.setVisibility(android.view.View.GONE);
                    return;
                } else {
                    newsListHolder.changeLanguageView.setVisibility(android.view.View.VISIBLE);
                    return;
                }
            // Sets the position buttons: auto follows the fragment's editable flag, open is
            // disabled and close enabled; DispatchClickListener sets the opposite pair.
            case 23:
                app.settings.OrderEntryFragment orderEntryFragment = (app.settings.OrderEntryFragment) obj;
                orderEntryFragment.positionAuto.setEnabled(orderEntryFragment.editable);
                orderEntryFragment.positionOpen.setEnabled(false);
                orderEntryFragment.positionClose.setEnabled(true);
                orderEntryFragment.onPositionSelected(view);
                return;
            // Any action outside 0 to 23 changes the PIN; when a PIN is saved the user must first
            // confirm, since the dialog warns that the saved PIN will be cleared.
            default:
                app.settings.SecuritySettingsPage securitySettingsPage = (app.settings.SecuritySettingsPage) obj;
                if (app.session2.Session.getInstance().settings.savePin) {
                    android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(securitySettingsPage.getActivity());
                    dialogBuilder.setTitle(com.brabetix.streaming.R.string.alert_confirm_title);
                    dialogBuilder.setMessage(com.brabetix.streaming.R.string.webview_save_pin_clear_popup_dialog_msg);
                    // The confirm button hands the work to DialogClickListener with action 3;
                    // cancel has no listener and only closes the dialog.
                    dialogBuilder.setPositiveButton(com.brabetix.streaming.R.string.alert_confirm, new app.ui.DialogClickListener(securitySettingsPage, 3));
                    dialogBuilder.setNegativeButton(com.brabetix.streaming.R.string.alert_cancel, null);
                    dialogBuilder.show();
                    return;
                }
                // With no saved PIN the change starts at once, with no confirmation.
                securitySettingsPage.changePin();
                return;
        }
    }
}
