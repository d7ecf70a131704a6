/*
 * Routes a click to one of twenty-three behaviours, chosen by the integer action fixed at
 * construction and applied to the target given with it. onClick casts the target to the type its
 * case expects and works through that object and, in several cases, the Session singleton. A
 * target of the wrong type for its action fails only when clicked. Several cases pair with
 * ActionClickListener4: sell versus buy, decline versus accept, and opposite button or flipper
 * states. Every case ends in its own return, so none falls through.
 */
package app.ui;

/* Click handler shared by several screens; {@code action} selects which behaviour runs for {@code target}. */
public final class DispatchClickListener implements android.view.View.OnClickListener {
    /**
     * Values 0 to 21 select a case; any other value runs the default branch, which expects a
     * SecuritySettingsPage.
     */
    public final int action;
    public final java.lang.Object target;

    public DispatchClickListener(java.lang.Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int action = this.action;
        java.lang.Object obj = this.target;
        switch (action) {
            // Navigates from the screener detail to the menu-config tab, page 15.
            case 0:
                ((app.ui.ScreenerDetailFragment) obj).mainActivity.navigateTo(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, 15, false);
                return;
            // Opens a save dialog over the fragment's strategies, with MultiCallback action 2
            // receiving the result.
            case 1:
                app.payoff.PayoffChartFragment payoffChartFragment = (app.payoff.PayoffChartFragment) obj;
                app.savedialog.SaveItemDialog saveItemDialog = new app.savedialog.SaveItemDialog<>();
                saveItemDialog.listener = new app.ui.MultiCallback(payoffChartFragment, 2);
                saveItemDialog.title = payoffChartFragment.getString(com.brabetix.streaming.R.string.payoff_chart_strategy);
                saveItemDialog.items = payoffChartFragment.strategies;
                saveItemDialog.show(payoffChartFragment.getParentFragmentManager(), "SaveCommonItemDialog");
                return;
            case 2:
                com.brabetix.streaming.MainActivity mainActivity = ((app.payoff.PayoffChartFragment2) obj).activity;
                // Navigation happens only when the fragment still holds its activity.
                if (mainActivity != null) {
                    mainActivity.navigateTo(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, 27, false);
                    return;
                }
                return;
            // Deletes this condition row from its list and renumbers the rest.
            case 3:
                app.condition.ConditionRow conditionRow = (app.condition.ConditionRow) obj;
                conditionRow.owner.hideKeyboardAndDropdown();
                app.condition.ConditionRowList conditionRowList = conditionRow.rowList;
                int index = conditionRow.index;
                java.util.ArrayList<app.condition.ConditionRow> rows = conditionRowList.rows;
                java.util.ArrayList<app.condition.ConditionRow> items = conditionRowList.adapter.items;
                // The last remaining item is never removed, and an index beyond the adapter's
                // items is ignored.
                if (items.size() > 1 && index < items.size()) {
                    // The view and the row are removed at the same index so the container and the
                    // rows list stay aligned.
                    conditionRowList.container.removeViewAt(index);
                    rows.remove(index);
                    // Rows are renumbered from 0 in list order: with rows 0, 1, 2 and row 1
                    // removed, the former row 2 becomes 1.
                    int position = 0;
                    for (app.condition.ConditionRow row : rows) {
                        row.setIndex(position);
                        position++;
                    }
                    // The layout is sized by the adapter items' count, read after the removal.
                    conditionRowList.fragment.updateLayoutForCount(conditionRowList.mode, items.size());
                    return;
                }
                return;
            // Toggles the like state, updating the icon and count text.
            case 4:
                app.gesture.SenseTemplate3Holder senseTemplate3Holder = (app.gesture.SenseTemplate3Holder) obj;
                senseTemplate3Holder.toggleLike(senseTemplate3Holder.likeIcon, senseTemplate3Holder.likeCountText);
                return;
            // Goes back from the PIN screen after closing the keyboard and clearing focus from the
            // PIN input.
            case 5:
                app.twofa.LoginPcVerifyPinFragment loginPcVerifyPinFragment = (app.twofa.LoginPcVerifyPinFragment) obj;
                com.brabetix.streaming.util.EditTextHelper.hideKeyboard(view);
                loginPcVerifyPinFragment.pinInput.clearFocus();
                loginPcVerifyPinFragment.host.goBack();
                return;
            // Ends the PC login flow; the result depends on whether the chosen account is the one
            // already signed in.
            case 6:
                app.twofa.LoginPcSuccessFragment loginPcSuccessFragment = (app.twofa.LoginPcSuccessFragment) obj;
                app.account4.UserLoginInfo loginData = app.session2.Session.getInstance().connection;
                // With no session connection both ids are null, the equals calls below are false,
                // and the branch always logs out.
                java.lang.String loginUserId = loginData != null ? loginData.username : null;
                java.lang.String loginBrokerId = loginData != null ? loginData.brokerId : null;
                app.twofa.data.SelectUserData selectUserData = loginPcSuccessFragment.selectUserData;
                java.lang.String selectedUserId = selectUserData.username;
                java.lang.String selectedBrokerId = selectUserData.brokerId;
                // Success needs both username and broker id to match; the same username under
                // another broker logs out.
                if (selectedUserId.equals(loginUserId) && selectedBrokerId.equals(loginBrokerId)) {
                    loginPcSuccessFragment.host.finishWithSuccess();
                    return;
                } else {
                    loginPcSuccessFragment.host.logout();
                    return;
                }
            // Returns a sell choice: order 1, the symbol, and the best bid text as the price, set
            // as the result before finishing so the caller receives it.
            case 7:
                com.brabetix.streaming.popupactivity.PopupBuySellActivity popupBuySellActivity = (com.brabetix.streaming.popupactivity.PopupBuySellActivity) obj;
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("order", 1);
                intent.putExtra("Symbol", popupBuySellActivity.symbol);
                intent.putExtra("price", popupBuySellActivity.bestBidText.getText().toString());
                popupBuySellActivity.setResult(android.app.Activity.RESULT_OK, intent);
                popupBuySellActivity.finish();
                return;
            // Opens the account sheet when it is hidden and closes it when shown.
            case 8:
                com.brabetix.streaming.MainActivity accountActivity = (com.brabetix.streaming.MainActivity) obj;
                accountActivity.animateAccountSheet(!accountActivity.isListShown, false);
                return;
            // Posts the result symbol as a title on the default event bus, trimmed and
            // upper-cased: " abc " becomes "ABC".
            case 9:
                app.backtest.DcaBacktestFragment dcaBacktestFragment = (app.backtest.DcaBacktestFragment) obj;
                app.state2.TitleState titleState = new app.state2.TitleState();
                titleState.title = dcaBacktestFragment.resultSymbolText.getText().toString().trim().toUpperCase();
                de.greenrobot.event.EventBus.getDefault().post(titleState);
                return;
            // Declining only closes the disclaimer; the listener is checked for null but not
            // called.
            case 10:
                app.dialog3.StockScreenerDisclaimerDialog stockScreenerDisclaimerDialog = (app.dialog3.StockScreenerDisclaimerDialog) obj;
                stockScreenerDisclaimerDialog.listener.getClass();
                stockScreenerDisclaimerDialog.dismiss();
                return;
            // Closes the fingerprint dialog.
            case 11:
                ((fingerprint.FingerprintDialog) obj).dismiss();
                return;
            // Sets the derivative order buttons to the "A" state.
            case 12:
                ((com.brabetix.streaming.buysell.BuySellDerivFragment) obj).updateOpenCloseButtons(((com.brabetix.streaming.buysell.BuySellDerivFragment) obj).rootView, "A");
                return;
            // Opens the settlement dialog.
            case 13:
                ((app.portfolio3.DealSumFragment) obj).showSettlementDialog();
                return;
            // Toggles the detail mode of whichever list the product filter shows, then sets the
            // matching icon.
            case 14:
                app.portfolio3.PortfolioPortsFragment portfolioPortsFragment = (app.portfolio3.PortfolioPortsFragment) obj;
                app.portfolio3.PortfolioPortsFragment.ProductFilter productFilter = portfolioPortsFragment.productFilter;
                boolean expanded = false;
                // For equities every row's selected flag is set to the new checkable value, so
                // turning the mode on selects all rows and turning it off clears them.
                if (productFilter == app.portfolio3.PortfolioPortsFragment.ProductFilter.EQ) {
                    adapters.PositionAdapter positionAdapter = ((app.orderview.PortfolioListController) portfolioPortsFragment.eqList.getTag()).adapter;
                    java.util.ArrayList positions = positionAdapter.items;
                    positionAdapter.checkable = !positionAdapter.checkable;
                    for (int i = 0; i < positions.size(); i++) {
                        ((app.pin.TradeRow) positions.get(i)).selected = positionAdapter.checkable;
                    }
                    expanded = positionAdapter.checkable;
                    positionAdapter.notifyDataSetChanged();
                } else if (productFilter == app.portfolio3.PortfolioPortsFragment.ProductFilter.DV) {
                    // For derivatives the same happens with showDetails and each order's
                    // highlighted flag.
                    adapters.PortfolioAdapter2 portfolioAdapter2 = ((app.orderview.SymbolListController) portfolioPortsFragment.dvList.getTag()).adapter;
                    java.util.ArrayList orders = portfolioAdapter2.items;
                    portfolioAdapter2.showDetails = !portfolioAdapter2.showDetails;
                    for (int i = 0; i < orders.size(); i++) {
                        ((app.pin.OrderRow) orders.get(i)).highlighted = portfolioAdapter2.showDetails;
                    }
                    expanded = portfolioAdapter2.showDetails;
                    portfolioAdapter2.notifyDataSetChanged();
                }
                // Any other filter leaves expanded false, so the expand icon is shown and neither
                // list changes.
                if (expanded) {
                    portfolioPortsFragment.detailExpand.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(portfolioPortsFragment.requireContext(), com.brabetix.streaming.R.drawable.ic_collapse));
                } else {
                    portfolioPortsFragment.detailExpand.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(portfolioPortsFragment.requireContext(), com.brabetix.streaming.R.drawable.ic_expand));
                }
                app.session2.Session.getInstance().tracker.getClass();
                return;
            // Switches to the menu-config tab with page 6.
            case 15:
                int moreTab = app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId;
                ((com.brabetix.streaming.MainActivity) ((alert.criteria.NotificationSettingsFragment) obj).getActivity()).switchTab(moreTab, 6, true, false, false);
                return;
            // Moves the price down by the popup's negative small step.
            case 16:
                alert.criteria.SmartPricePopup smartPricePopup = (alert.criteria.SmartPricePopup) obj;
                smartPricePopup.adjustByStep(smartPricePopup.negativeSmallStep);
                return;
            // Closes the click-order dialog without cancelling anything.
            case 17:
                app.clickorder.ClickOrderDialog clickOrderDialog = (app.clickorder.ClickOrderDialog) obj;
                clickOrderDialog.getDialog().dismiss();
                return;
            // Opens the main screen on the row's symbol after recording it as recently selected.
            case 18:
                app.orderview.PortfolioDvItemView portfolioDvItemView = (app.orderview.PortfolioDvItemView) obj;
                listener.ActivityRef portDvListener = portfolioDvItemView.portDvListener;
                // Needs a listener, a row key, and an activity that is MainActivity; otherwise
                // nothing happens.
                if (portDvListener != null && portfolioDvItemView.rowKey != null) {
                    android.app.Activity activity = ((app.orderview.SymbolListController) portDvListener).activity;
                    if (activity instanceof com.brabetix.streaming.MainActivity) {
                        app.analytics.RecentQuoteSymbols.getInstance().selectSymbol(portfolioDvItemView.rowKey, false);
                        ((com.brabetix.streaming.MainActivity) activity).navigateToDefault(app.session2.Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2);
                        return;
                    }
                    return;
                }
                return;
            // Shows the flipper's first child.
            case 19:
                ((app.orderview.ValueHeaderHolder) obj).flipper.setDisplayedChild(0);
                return;
            // Switches the news list to English and reloads it.
            case 20:
                app.settings.NewsListHolder newsListHolder = (app.settings.NewsListHolder) obj;
                newsListHolder.languageButton.setText("EN");
                // The selected news type is reloaded in "EN".
                java.lang.String currentLanguage = newsListHolder.selectedType.getType();
                newsListHolder.titleView.setText(newsListHolder.selectedType.getName());
                newsListHolder.loadingLayout.setVisibility(android.view.View.VISIBLE);
                // The language is stored before loading, and the selection is saved last, after
                // the chooser is hidden.
                newsListHolder.language = "EN";
                newsListHolder.loadNews(currentLanguage, "EN");
                newsListHolder.changeLanguageView.setVisibility(android.view.View.GONE);
                newsListHolder.saveSelection();
                return;
            // Sets the position buttons: auto follows editable, open enabled, close disabled.
            case 21:
                app.settings.OrderEntryFragment orderEntryFragment = (app.settings.OrderEntryFragment) obj;
                orderEntryFragment.positionAuto.setEnabled(orderEntryFragment.editable);
                orderEntryFragment.positionOpen.setEnabled(true);
                orderEntryFragment.positionClose.setEnabled(false);
                orderEntryFragment.onPositionSelected(view);
                return;
            // Opens page 10 of the menu page, but only when the main activity already holds that
            // page's fragment.
            default:
                app.settings.SecuritySettingsPage securitySettingsPage = (app.settings.SecuritySettingsPage) obj;
                if (securitySettingsPage.mainActivity.getPageFragment(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                    ((app.settings.MoreMenuFragment) securitySettingsPage.mainActivity.getPageFragment(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId)).showPage(10);
                    return;
                }
                return;
        }
    }
}
