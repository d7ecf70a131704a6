/*
 * Routes clicks from many screens through one OnClickListener. Each instance holds a target object
 * and an integer kind, both fixed at construction. onClick casts the target to the type that kind
 * expects and runs one action on it. Kinds 0 to 22 each have a branch, and any other value falls
 * to the default branch, which treats the target as a date dialog and cancels it. Only the caller
 * keeps each kind matched with its target type, so a mismatched pair fails with a
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package app.ui;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.moremenu.PopupAnnouncementImageActivity;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.moremenu.model.ItemList;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.util.EditTextHelper;

/**
 * Shared click listener; {@link #kind} selects which action runs on {@link #target}.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Chooses the branch in onClick; being final, one instance always runs the same action.
     */
    public final int kind;
    /**
     * Receiver of the action, typed as Object; its real type is checked only by the cast in the
     * chosen branch.
     */
    public final Object target;

    /**
     * Target comes first and kind second; nothing here checks that the two fit together.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.kind;
        Object obj = this.target;
        // Every case ends in its own return, so no branch falls through into the next.
        switch (i) {
            case 0:
                // Opens a cancelable list of operator names; the picked index goes to a
                // ClickHandler2 built from this fragment and the same name array, so the list
                // shown and the list read back always match.
                CriteriaEditFragment criteriaEditFragment = (CriteriaEditFragment) obj;
                java.lang.String string = criteriaEditFragment.getString(R.string.title_select_operator);
                androidx.fragment.app.FragmentActivity activity = criteriaEditFragment.getActivity();
                app.ui.ClickHandler2 clickHandler2 = new app.ui.ClickHandler2(criteriaEditFragment, app.format.ConditionFormatter.OPERATOR_NAMES);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setCancelable(true);
                builder.setTitle(string);
                builder.setItems(app.format.ConditionFormatter.OPERATOR_NAMES, clickHandler2);
                builder.show();
                return;
            // Delegates to the fragment's settings object, passing the hosting activity and a
            // fixed byte argument.
            case 1:
                ((app.alert.RealtimeWatchFragment) obj).settings.startTarget(((app.alert.RealtimeWatchFragment) obj).getActivity(), (byte) 2);
                return;
            case 2:
                ((app.payoff.AddSimulateDialog) obj).dismiss();
                return;
            case 3:
                // Writes back edited favorite groups, closes the dialog, then refreshes the quote
                // screen's favorite icon.
                app.quote.FavoriteDialog favoriteDialog = (app.quote.FavoriteDialog) obj;
                app.session2.Session session = app.session2.Session.getInstance();
                java.util.ArrayList<app.account4.SelectionGroup> groups = favoriteDialog.adapter.items;
                int index = 0;
                while (index < groups.size()) {
                    app.account4.SelectionGroup selectionGroup = groups.get(index);
                    // The saved copy is looked up by group name, so edited and saved groups are
                    // paired by name, not by list position.
                    app.account4.SelectionGroup savedGroup = session.getOptionInfo(selectionGroup.name);
                    // Only groups whose symbol count changed are saved again
                    if (selectionGroup.items.size() != savedGroup.items.size()) {
                        // Example: a group saved with 3 symbols and edited to 4 is saved; a group
                        // where one symbol was swapped for another still has 3 and is not saved.
                        com.brabetix.streaming.util.WatchlistHelper.saveSymbolList(selectionGroup.name, selectionGroup.items);
                    }
                    index++;
                }
                // All saves above finish before the dismiss and the icon refresh, so the refresh
                // runs after every changed group was written.
                favoriteDialog.dismiss();
                app.alert.ActionHandler actionHandler = favoriteDialog.listener;
                // With no listener the click ends after dismissing; otherwise the listener's
                // target is taken to be the QuoteFragment whose icon follows its current symbol.
                if (actionHandler != null) {
                    app.quote.QuoteFragment quoteFragment = (app.quote.QuoteFragment) actionHandler.target;
                    quoteFragment.updateFavoriteIcon(quoteFragment.quoteState.symbol);
                    return;
                }
                return;
            case 4:
                ((app.twofa.LoginPcByQrFragment) obj).listener.goBack();
                return;
            case 5:
                // Routes by the 2FA status action: MIGRATION opens the phone-number confirm page,
                // ADD_TEL_NO opens the edit page, and a null status or any other action does
                // nothing.
                app.twofa.MigrationIntroFragment migrationIntroFragment = (app.twofa.MigrationIntroFragment) obj;
                app.twofa.data.TwoFaData twoFaData = migrationIntroFragment.twoFaData;
                app.twofa.data.TwoFaStatus twoFaStatus = twoFaData.status;
                // The null check runs first, and since action is an enum, == compares identity.
                if (twoFaStatus != null && com.brabetix.streaming.twofa.enums.TelNoAction.MIGRATION == twoFaStatus.action) {
                    app.nav.FragmentNavigator fragmentNavigator = migrationIntroFragment.host;
                    android.os.Bundle bundle = new android.os.Bundle();
                    // The whole TwoFaData goes in under TWO_FA_DATA, so it must stay Serializable.
                    bundle.putSerializable("TWO_FA_DATA", twoFaData);
                    app.twofa.ConfirmTelNoFragment confirmTelNoFragment = new app.twofa.ConfirmTelNoFragment();
                    confirmTelNoFragment.setArguments(bundle);
                    fragmentNavigator.navigateTo(confirmTelNoFragment);
                    return;
                }
                // Reached only when MIGRATION did not match; a null status returns here before
                // action is read.
                if (twoFaStatus == null || com.brabetix.streaming.twofa.enums.TelNoAction.ADD_TEL_NO != twoFaStatus.action) {
                    return;
                }
                // A fresh, empty EditTelNoData starts the edit flow.
                app.twofa.data.EditTelNoData editTelNoData = new app.twofa.data.EditTelNoData();
                migrationIntroFragment.host.navigateTo(app.twofa.EditTelNoFragment.newInstance(migrationIntroFragment.twoFaData, editTelNoData));
                return;
            case 6:
                app.twofa.OtpVerifyFragment otpVerifyFragment = (app.twofa.OtpVerifyFragment) obj;
                // The keyboard is hidden from the clicked view before cancel is reported, so it
                // closes even if the listener leaves the screen.
                EditTextHelper.hideKeyboard(view);
                otpVerifyFragment.listener.finishCancelled();
                return;
            case 7:
                CategoryListActivity categoryListActivity = (CategoryListActivity) obj;
                // Going through the back-pressed dispatcher runs any registered back callbacks, as
                // the system back button would.
                categoryListActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 8:
                PortfolioSorterActivity portfolioSorterActivity = (PortfolioSorterActivity) obj;
                // Shows the prices as settle: the settle mark replaces
                // the cost mark, and cost is no longer chosen for display.
                portfolioSorterActivity.costImage.setVisibility(android.view.View.GONE);
                portfolioSorterActivity.settleImage.setVisibility(android.view.View.VISIBLE);
                // Only the flag in sortValues changes here; SecondaryClickDispatcher kind 8 is
                // what stores sortValues in the session.
                portfolioSorterActivity.sortValues.showCost = false;
                return;
            case 9:
                ((app.input.InputController) obj).handleClick();
                return;
            case 10:
                // Opens the DCA symbol picker for a result, with the current symbols passed as the
                // selection; the result returns to the fragment under request code 255.
                app.backtest.DcaOrderFragment2 dcaOrderFragment2 = (app.backtest.DcaOrderFragment2) obj;
                ItemList itemList = new ItemList();
                itemList.items = dcaOrderFragment2.symbols;
                android.content.Intent intent = new android.content.Intent(dcaOrderFragment2.getActivity(), DCASymbolSelectorActivity.class);
                // The picker gets three extras: the navigator as INIT_DATA, the pending request as
                // USER_DATA and the wrapped symbol list as SELECTED_DATA.
                intent.putExtra("INIT_DATA", dcaOrderFragment2.navigator);
                intent.putExtra("USER_DATA", dcaOrderFragment2.pendingRequest);
                intent.putExtra("SELECTED_DATA", itemList);
                dcaOrderFragment2.startActivityForResult(intent, 255);
                return;
            case 11:
                app.popup.SingleSymbolView singleSymbolView = (app.popup.SingleSymbolView) obj;
                // The view only toggles between INVISIBLE and VISIBLE, so it keeps its
                // layout space. A view that is GONE becomes INVISIBLE on the first click.
                if (singleSymbolView.updateTimeView.getVisibility() == android.view.View.INVISIBLE) {
                    singleSymbolView.updateTimeView.setVisibility(android.view.View.VISIBLE);
                    return;
                } else {
                    singleSymbolView.updateTimeView.setVisibility(android.view.View.INVISIBLE);
                    return;
                }
            case 12:
                // Only hides the keyboard for the password field; the dialog stays open.
                app.dialog3.ValidatePasswordDialog validatePasswordDialog = (app.dialog3.ValidatePasswordDialog) obj;
                validatePasswordDialog.hideKeyboard(validatePasswordDialog.passwordInput);
                return;
            case 13:
                ((com.brabetix.streaming.fingerprint.FingerprintRecommendActivity) obj).onClickEnableButton(view);
                return;
            case 14:
                // Opens a date picker for the stop order's date. It starts from the date held in
                // note and allows days from today to 180 days ahead.
                app.dalnetix.ConditionalOrderFragment conditionalOrderFragment = (app.dalnetix.ConditionalOrderFragment) obj;
                conditionalOrderFragment.dismissInputs();
                app.order4.StopOrder stopOrder = conditionalOrderFragment.presenter.stopOrder;
                java.lang.String dateText = stopOrder.note;
                java.util.Calendar calendar = null;
                try {
                    // A null or unparsable note throws here; the trace is printed and calendar
                    // stays null.
                    java.util.Date parsedDate = app.dialog4.DateFormats.dateFormat.parse(dateText);
                    java.util.Calendar parsedCalendar = java.util.Calendar.getInstance();
                    parsedCalendar.set(0, 1);
                    parsedCalendar.setTime(parsedDate);
                    calendar = parsedCalendar;
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
                // Fallback: with no usable date the picker opens on the current date.
                if (calendar == null) {
                    calendar = java.util.Calendar.getInstance();
                }
                java.util.Calendar today = java.util.Calendar.getInstance();
                java.util.Calendar maxDate = java.util.Calendar.getInstance();
                // Field 5 is DAY_OF_MONTH, so adding 180 rolls the month and year over as needed.
                maxDate.add(5, 180);
                // Fields 1, 2 and 5 are YEAR, MONTH (0-based) and DAY_OF_MONTH, so the picker
                // opens on the chosen start date; the listener is built with the fragment and the
                // stop order.
                app.data.DatePickerDialogFragment datePicker = app.data.DatePickerDialogFragment.newInstance(new io.sentry.instrumentation.file.ValidTilDateListener(conditionalOrderFragment, stopOrder), calendar.get(1), calendar.get(2), calendar.get(5));
                datePicker.prepare();
                app.datepicker.DatePickerConfig datePickerConfig = datePicker.config;
                // minDate is a separate clone of today, so clearTime does not change today.
                java.util.Calendar minDate = (java.util.Calendar) today.clone();
                ui2.CalendarUtil.clearTime(minDate);
                datePickerConfig.minDate = minDate;
                app.datepicker.DatePickerController datePickerController = datePicker.controller;
                // The page-view refresh is skipped when the picker has no controller yet.
                if (datePickerController != null) {
                    datePickerController.pageView.refresh();
                }
                // The upper bound goes through setMaxDate, while the lower bound was written into
                // config directly.
                datePicker.setMaxDate(maxDate);
                datePicker.show(conditionalOrderFragment.requireActivity().getSupportFragmentManager(), "Select Date");
                return;
            case 15:
                app.buysell.BuySellEquityFragment buySellEquityFragment = (app.buysell.BuySellEquityFragment) obj;
                // The clicked view must be a CheckBox; its state after the click picks the branch:
                // checked offers to save the typed PIN, unchecked drops the saved one.
                if (((android.widget.CheckBox) view).isChecked()) {
                    // With no activity nothing happens and the box stays checked.
                    if (buySellEquityFragment.getActivity() != null) {
                        app.dialog3.SavePinDialog savePinDialog = app.dialog3.SavePinDialog.newInstance(buySellEquityFragment.pinInput.getText().toString());
                        savePinDialog.listener = buySellEquityFragment;
                        // The dialog gets the current PIN text, reports to this fragment and
                        // cannot be cancelled, so the user must answer it.
                        savePinDialog.setCancelable(false);
                        savePinDialog.show(buySellEquityFragment.getActivity().getSupportFragmentManager(), "SavePINDialogFragment");
                        return;
                    }
                    return;
                }
                app.session2.SettingManager settingManager = buySellEquityFragment.orderPreferences;
                // Unchecking turns savePin off and replaces the saved option with count 0 and an
                // empty label.
                settingManager.savePin = false;
                app.account4.CountedItem countedItem = new app.account4.CountedItem();
                countedItem.count = 0;
                countedItem.label = "";
                settingManager.savePinOption = countedItem;
                // The PIN field is enabled and emptied, so a PIN must be typed again.
                buySellEquityFragment.pinInput.setEnabled(true);
                buySellEquityFragment.pinInput.setText("");
                return;
            case 16:
                alert.criteria.SmartPricePopup2 smartPricePopup2 = (alert.criteria.SmartPricePopup2) obj;
                // A row whose symbol is blank after trimming is removed at once; a filled row
                // first asks for confirmation.
                if (smartPricePopup2.symbolEdit.getText().toString().trim().isEmpty()) {
                    alert.criteria.AlertCriteriaFragment alertCriteriaFragment = smartPricePopup2.listener;
                    alertCriteriaFragment.priceCriteriaList.removeView(smartPricePopup2);
                    // After removal, the add button and the title are refreshed to match the rows
                    // left.
                    alertCriteriaFragment.updateAddButtonVisibility();
                    alertCriteriaFragment.updateTitleText();
                    return;
                }
                android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(smartPricePopup2.getContext());
                builder2.setTitle("Delete");
                // The message joins symbol, price type, comparison text and value. The price type
                // label is taken from the noti_price_type array at the spinner's position, so the
                // spinner must list the same entries in the same order. Yes goes to
                // DialogClickListener kind 1 on this popup, No to DialogButtonListener kind 1.
                builder2.setMessage("Do you want to delete alert valueMap ?\n" + smartPricePopup2.symbolEdit.getText() + " " + smartPricePopup2.getResources().getStringArray(R.array.noti_price_type)[smartPricePopup2.typeSpinner.getSelectedItemPosition()] + " " + smartPricePopup2.lessMoreText.getText().toString() + " " + smartPricePopup2.valueEdit.getText().toString()).setCancelable(false).setPositiveButton("Yes", new app.buysell.DialogClickListener(smartPricePopup2, 1)).setNegativeButton("No", new app.backtest.DialogButtonListener(1));
                builder2.create().show();
                return;
            case 17:
                alert.criteria.SmartPricePopup smartPricePopup = (alert.criteria.SmartPricePopup) obj;
                // Focus moves off the price field to the scroll view before the popup closes, so
                // the input is no longer focused when it hides.
                smartPricePopup.priceInput.clearFocus();
                smartPricePopup.scrollView.requestFocus();
                smartPricePopup.hideKeyboardAndDismiss();
                return;
            case 18:
                QuickVolumeDialog quickVolumeDialog = (QuickVolumeDialog) obj;
                // The step size passed is the dialog's largeStep.
                quickVolumeDialog.adjustVolume(quickVolumeDialog.largeStep);
                return;
            case 19:
                // Toggles a name popup beside portLtdText. dismissPending true means a popup is
                // up, so this click closes it. Otherwise any old window is closed, created if
                // needed, filled with selectedName and shown.
                app.orderview.PortfolioDvItemView portfolioDvItemView = (app.orderview.PortfolioDvItemView) obj;
                if (portfolioDvItemView.dismissPending) {
                    android.widget.PopupWindow popupWindow = portfolioDvItemView.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    portfolioDvItemView.dismissPending = false;
                    return;
                }
                // A window still open is closed first, so the same PopupWindow is never shown
                // twice.
                android.widget.PopupWindow shownWindow = portfolioDvItemView.popupWindow;
                if (shownWindow != null) {
                    shownWindow.dismiss();
                }
                portfolioDvItemView.popupShowing = false;
                // The window is created once and reused: -2 by -2 is WRAP_CONTENT both ways, it is
                // not focusable, clipping is off so it may pass the screen edge, and outside
                // touches are allowed.
                if (portfolioDvItemView.popupWindow == null) {
                    android.widget.PopupWindow newWindow = new android.widget.PopupWindow(android.view.View.inflate(portfolioDvItemView.portLtdText.getContext(), R.layout.rt_watch_item_popup, (android.view.ViewGroup) null), -2, -2, false);
                    portfolioDvItemView.popupWindow = newWindow;
                    newWindow.setClippingEnabled(false);
                    portfolioDvItemView.popupWindow.setOutsideTouchable(true);
                }
                android.widget.PopupWindow currentWindow = portfolioDvItemView.popupWindow;
                if (currentWindow != null) {
                    ((android.widget.TextView) currentWindow.getContentView().findViewById(R.id.symbol_popup)).setText(portfolioDvItemView.selectedName);
                    android.widget.PopupWindow anchoredWindow = portfolioDvItemView.popupWindow;
                    android.widget.TextView textView = portfolioDvItemView.portLtdText;
                    // showAsDropDown anchors at the text's bottom-left; an x offset of its width
                    // and a y offset of minus its height move the popup to the text's top-right
                    // corner.
                    anchoredWindow.showAsDropDown(textView, textView.getWidth(), -portfolioDvItemView.portLtdText.getHeight());
                }
                // Set after showing, so the next click takes the dismiss branch.
                portfolioDvItemView.dismissPending = true;
                return;
            case 20:
                ((app.orderview.FeeSummaryHolder) obj).flipper.setDisplayedChild(3);
                return;
            case 21:
                app.settings.OrderEntryFragment orderEntryFragment = (app.settings.OrderEntryFragment) obj;
                // Opens the page given by the session menu config's icon resource id with 0 and
                // false; SecondaryClickDispatcher kind 0 opens the same id with 17.
                orderEntryFragment.mainActivity.showPage(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
                return;
            case 22:
                PopupAnnouncementImageActivity popupAnnouncementImageActivity = (PopupAnnouncementImageActivity) obj;
                // Same back-dispatcher route as kind 7, so registered back callbacks run.
                popupAnnouncementImageActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // Every kind outside 0 to 22 ends here, so the target must then be a DateDialog.
                // The cancel is announced first, and then the dialog itself is cancelled if it
                // exists.
                app.datepicker.DateDialog dateDialog = (app.datepicker.DateDialog) obj;
                dateDialog.notifyCancel();
                if (dateDialog.getDialog() != null) {
                    dateDialog.getDialog().cancel();
                    return;
                }
                return;
        }
    }
}
