/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * object with an action number, and onClick casts the target to the type that number expects and
 * runs that screen's handling. Most actions are one or two calls on the target. The watchlist name
 * edit toggle, the portfolio popup toggle and above all the conditional order submit carry real
 * logic. For a conditional order, the form is copied into the presenter's StopOrder and checked in
 * a fixed order; the first problem is shown in an error dialog, and otherwise a confirmation
 * dialog summarizes the order and hands it to a confirm button listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import app.account4.AccountEquityInfo;
import app.alert.AlphanumericInputFilter;
import app.alert.DeferredAction;
import app.alert.RealtimeWatchFragment;
import app.backtest.DcaOrderFragment2;
import app.broker.Country;
import app.buysell.BuySellEquityFragment;
import app.buysell.BuySellFragment2;
import androidx.core.content.ContextCompat;
import app.dalnetix.ConditionalOrderFragment;
import app.dalnetix.ScrollToFocusTask;
import app.data.DialogUtils;
import app.data.ViewUtils;
import app.datepicker.DateDialog;
import app.dialog.DialogDismissListener;
import app.dialog3.ValidatePasswordDialog;
import app.format.ConditionFormatter;
import app.gesture.BrokerAnnouncementView;
import app.gesture.SenseTurnoverHolder;
import app.marketdata2.LazyHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order4.OrderType;
import app.order4.StopOrder;
import app.orderview.FeeSummaryHolder;
import app.orderview.PortfolioDvItemView;
import app.popup.AppDialog;
import app.session2.Session;
import app.twofa.ConfirmActionClickListener;
import app.twofa.ConfirmTelNoFragment;
import app.twofa.LoginPcByQrFragment;
import app.twofa.OtpResendListener;
import app.twofa.OtpVerifyFragment;
import binding.OrderFormViews;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.manager.AppHelpers;
import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.fingerprint.FingerprintRecommendActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.SortOrder;
import com.brabetix.streaming.util.WatchlistHelper;
import alert.criteria.SmartPricePopup;
import alert.criteria.SmartPricePopup2;
import notificationview.ImageNotificationView;
import com.brabetix.streaming.twofa.enums.DeviceAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One class serves every action, so adding a case means choosing a free actionId and making sure
 * each caller passes a target of the type that case casts to.
 */
public final class ActionClickListener5 implements View.OnClickListener {
    /**
     * Held as Object and cast only inside onClick. A target of the wrong type for its actionId
     * throws ClassCastException on the first click, not at construction.
     */
    public final Object target;
    /**
     * Selects the switch branch. Values 0 to 23 have their own cases, and any other value falls to
     * default, which expects a TemplateCustomActivity.
     */
    public final int actionId;

    /**
     * Stores the pair as given. Nothing is checked here, so a mismatched target and id surfaces
     * only when the view is clicked.
     */
    public ActionClickListener5(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case reads only its own target type and ends with break, so cases never run into
        // one another.
        switch (actionId) {
            case 0:
                CriteriaEditFragment f = (CriteriaEditFragment) target;
                String title = f.getString(R.string.title_select_operator);
                String[] arrayOfString = ConditionFormatter.BEFORE_AFTER;
                // Opens a cancelable chooser listing ConditionFormatter.BEFORE_AFTER.
                // DialogClickListener gets the fragment and the same array, so a tapped index can
                // be mapped back to its string.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(f.getActivity());
                builder1.setCancelable(true)
                        .setTitle(title)
                        .setItems(arrayOfString, new DialogClickListener(f, arrayOfString))
                        .show();
                break;
            case 1:
                RealtimeWatchFragment w = (RealtimeWatchFragment) target;
                ResultHandler bus = w.resultHandler;
                String originalName;
                String inputName;
                // Acts as a toggle. Outside edit mode the click enters editing, and inside it the
                // click tries to save the typed category name.
                if (!w.isEditMode()) {
                    w.doneButton.setVisibility(View.VISIBLE);
                    w.editButton.setVisibility(View.GONE);
                    w.categoryText.setVisibility(View.GONE);
                    w.categoryEdit.setVisibility(View.VISIBLE);
                    // The editor starts with the current name, so saving without typing keeps the
                    // name unchanged.
                    w.categoryEdit.setText(w.categoryText.getText());
                    // New names are limited to what AlphanumericInputFilter allows and to at most
                    // 20 characters. The filters apply while typing, not at save time.
                    w.categoryEdit.setFilters(new InputFilter[]{new AlphanumericInputFilter(), new InputFilter.LengthFilter(20)});
                    ((RealtimeDispatcher) bus.helper).publishByteStatus("realtime.watch", (byte) 2);
                    ((RealtimeDispatcher) bus.helper).pushByte("realtime.watch", (byte) 2);
                    bus.emitEntries(w);
                    // The touch helper is attached here and detached with null on save, so its
                    // gestures are only active while editing.
                    w.touchHelper.attachToRecyclerView(w.watchList);
                    w.viewMode = 1;
                    w.updateLayoutVisibility();
                    // Pending items are dropped and dataPending is cleared on entering edit mode.
                    // The save branch sets dataPending back to true.
                    w.pendingItems.clear();
                    w.dataPending = false;

                    // Posted instead of run directly, so it runs on a later pass of the main
                    // thread after the view changes above.
                    w.mainHandler.post(new DeferredAction(w, 0));
                } else {
                    // The old name is read before validation because validateName compares it with
                    // the trimmed input. When validation fails nothing changes and the screen
                    // stays in edit mode.
                    originalName = w.watchManager.marketStatus.name;
                    inputName = w.categoryEdit.getText().toString().trim();
                    if (w.validateName(originalName, inputName)) {
                        w.doneButton.setVisibility(View.GONE);
                        w.editButton.setVisibility(View.VISIBLE);
                        w.categoryText.setVisibility(View.VISIBLE);
                        w.categoryEdit.setVisibility(View.GONE);
                        w.categoryText.setText(inputName);
                        // The keyboard is closed only on a successful save. A failed save leaves
                        // the editor and keyboard open.
                        ViewUtils.hideKeyboard(w.getActivity(), w.categoryEdit);
                        bus.addRecord(w);
                        w.touchHelper.attachToRecyclerView(null);
                        w.viewMode = 0;
                        w.dataPending = true;
                        w.updateLayoutVisibility();

                        // Keys are collected in adapter order so the renamed entry keeps the
                        // list's current order.
                        ArrayList<LazyHolder> entries = w.adapter.items;
                        ArrayList<String> keys = new ArrayList<String>();
                        for (LazyHolder entry : entries) {
                            keys.add(entry.key);
                        }
                        // marketStatus.name still holds the old name at this point, so the rename
                        // goes from old to new before applySelection refreshes the screen.
                        WatchlistHelper.renameSymbol(w.watchManager.marketStatus.name, inputName, keys);
                        w.applySelection(w.watchManager.marketStatus);
                    }
                }
                break;
            case 2:
                ((AppDialog) this.target).dismiss();
                break;
            case 3:
                ((BrokerAnnouncementView) this.target).setupTooltip(((BrokerAnnouncementView) this.target).likeButton);
                break;
            case 4:
                SenseTurnoverHolder h = (SenseTurnoverHolder) this.target;
                // The icon and count views are passed together so both can update in one toggle.
                h.toggleLike(h.likeIcon, h.likeCountText);
                break;
            case 5:
                ConfirmTelNoFragment f2 = (ConfirmTelNoFragment) this.target;
                f2.host.finishWithAction1();
                break;
            case 6:
                ((LoginPcByQrFragment) this.target).listener.goBack();
                break;
            case 7:
                OtpVerifyFragment r = (OtpVerifyFragment) this.target;
                DeviceAction da = r.twoFaData.deviceAction;
                List<Country> countries = r.twoFaData.countries;
                // Progress shows until the listener hears back about the resend.
                r.showProgress();
                r.presenter.requestOtp(da, r.maskedPhone, new OtpResendListener(r, countries));
                break;
            case 8:
                PortfolioSorterActivity PortfolioSorterActivity = (PortfolioSorterActivity) this.target;
                // Resets sorting to the Symbol column, ascending, with cost shown. The same
                // SortOrder object is stored as the session's tracker before the activity rebuilds
                // itself.
                SortOrder sortOrder = PortfolioSorterActivity.sortValues;
                sortOrder.showCost = true;
                sortOrder.setSortValue("order", "asc");
                sortOrder.setSortValue("column", "Symbol");
                Session.getInstance().tracker = sortOrder;
                (PortfolioSorterActivity).recreate();
                break;
            case 9:
                LoginActivity loginActiity = (LoginActivity) this.target;
                loginActiity.doOption(v);
                break;
            case 10:
                DcaOrderFragment2 fragment = (DcaOrderFragment2) this.target;
                // The scroll container is passed so the keyboard closes for whichever field inside
                // it has focus, and then the bubble is hidden.
                fragment.hideKeyboard(fragment.scrollDcaContent);
                fragment.hideBubble();
                break;
            case 11:
                ValidatePasswordDialog dialog = (ValidatePasswordDialog) this.target;
                dialog.hideKeyboard(dialog.passwordInput);
                break;
            case 12:
                ((FingerprintRecommendActivity)this.target).onClickLaterButton(v);
                break;
            case 13:
                ConditionalOrderFragment orderFragment = (ConditionalOrderFragment) this.target;
                // Open inputs are dismissed before any field is read, so the values below are the
                // ones shown on screen.
                orderFragment.dismissInputs();
                StopOrder stopOrder = orderFragment.presenter.stopOrder;
                // The account comes from the session's default instrument, not from the form.
                String accountNo = Session.getInstance().getDefaultInstrument().accountNo;
                // Volume and both prices are kept untrimmed; only the PIN is trimmed. An all-space
                // PIN therefore counts as empty in the check below.
                String volumeInput = orderFragment.volumeEdit.getText().toString();
                String upperPriceInput = orderFragment.priceSection.priceEdit.getText().toString();
                String lowerPriceInput = orderFragment.lowerPriceSection.priceEdit.getText().toString();
                String pinInput = orderFragment.pinText.getText().toString().trim();
                stopOrder.accountNo = accountNo;
                StopOrder.PriceRange range = stopOrder.range;
                StopOrder.Condition2 trailing = stopOrder.trailing;
                StopOrder.Condition2 bracket = stopOrder.bracket;
                stopOrder.symbol = orderFragment.currentSymbol;
                // Only the section that matches the order type is copied into the order: bracket
                // for stop, trailing for trailing stop, and range for bracket orders.
                if (OrderType.STOP_ORDER == stopOrder.orderType) {
                    String triggerValue = orderFragment.stopOrderSection.triggerPriceEdit.getText().toString();
                    String triggerUnit = orderFragment.stopOrderSection.unitCombo.getText().toString();
                    bracket.value = triggerValue;
                    bracket.unit = triggerUnit;
                    // footerRow is pointed at the active section's trigger field, so the "Please
                    // enter trigger price." error scrolls to the right input.
                    orderFragment.formViews.footerRow = orderFragment.stopOrderSection.triggerPriceEdit;
                } else if (OrderType.TRAILING_STOP == stopOrder.orderType) {
                    String trailingValue = orderFragment.trailingStopSection.triggerPriceEdit.getText().toString();
                    String trailingUnit = orderFragment.trailingStopSection.unitCombo.getText().toString();
                    trailing.value = trailingValue;
                    trailing.unit = trailingUnit;
                    orderFragment.formViews.footerRow = orderFragment.trailingStopSection.triggerPriceEdit;
                } else if (OrderType.BRACKET_ORDER == stopOrder.orderType) {
                    // The reference price is the portfolio close price when it is positive,
                    // otherwise the header last price when that is positive. With no message, or
                    // neither value positive, it stays Integer.MIN_VALUE.
                    SessionMessage message = orderFragment.quoteFormatter.previousMessage;
                    int unitsRatioLong = Integer.MIN_VALUE;
                    if (message != null) {
                        if (message.portfolio.closePrice > 0) {
                            unitsRatioLong = message.portfolio.closePrice;
                        } else if (message.header.last > 0) {
                            unitsRatioLong = message.header.last;
                        }
                    }
                    byte unitsRatioDecimal = 2;
                    // Decimal count: with no message it stays 2. Status 0 uses the message
                    // version, with 0 replaced by 2. Status 3 keeps 2, and any other status uses
                    // the version as it is. For example, status 0 with version 0 gives 2, and
                    // status 1 with version 4 gives 4.
                    if (message != null) {
                        byte status = message.status;
                        if (status == 0) {
                            byte number = message.version;
                            if (number == 0) {
                                number = 2;
                            }
                            unitsRatioDecimal = number;
                        } else if (status != 3) {
                            unitsRatioDecimal = message.version;
                        }
                    }
                    // The ratio is built from that price and decimal count. The checks below
                    // compare triggers with it only when it is positive.
                    double ratio = androidx.emoji2.text.QuoteHelpers.toDecimal(unitsRatioLong, unitsRatioDecimal);
                    // range.minPrice carries the upper trigger and range.maxPrice the lower one, as
                    // the checks below and the confirmation read them.
                    String minPrice = orderFragment.bracketOrderSection.upperTriggerEdit.getText().toString();
                    String maxPrice = orderFragment.bracketOrderSection.lowerTriggerEdit.getText().toString();
                    range.ratio = ratio;
                    range.minPrice = minPrice;
                    range.maxPrice = maxPrice;
                }
                // The field names differ from their contents: priceText receives the volume,
                // volumeText the upper price, triggerPrice the lower price, and reference the PIN.
                // The validation and the confirmation both read them this way.
                stopOrder.priceText = volumeInput;
                stopOrder.volumeText = upperPriceInput;
                stopOrder.triggerPrice = lowerPriceInput;
                stopOrder.reference = pinInput;
                OrderFormViews views = orderFragment.formViews;
                // The first problem found in the form is reported
                TwoFaNetworkHandler error = null;
                // First stage: symbol, then the trigger fields of the active order type.
                if (stopOrder.symbol == null || "".equals(stopOrder.symbol)) {
                    error = new TwoFaNetworkHandler(views.priceText, "Please enter symbol.");
                } else if (OrderType.STOP_ORDER == stopOrder.orderType) {
                    // A null label means no trigger condition has been chosen yet. This check
                    // comes before the trigger price check.
                    if (bracket.label == null) {
                        error = new TwoFaNetworkHandler(views.submitRow, "Please enter trigger cond.");
                    } else if (AppHelpers.parseDoubleOrNull(bracket.value) == null) {
                        error = new TwoFaNetworkHandler(views.footerRow, "Please enter trigger price.");
                    }
                } else if (OrderType.TRAILING_STOP == stopOrder.orderType) {
                    if (AppHelpers.parseDoubleOrNull(trailing.value) == null) {
                        error = new TwoFaNetworkHandler(views.footerRow, "Please enter trigger price.");
                    }
                } else if (OrderType.BRACKET_ORDER == stopOrder.orderType) {
                    // The local maxPrice is the upper trigger and minPrice the lower one. Upper 10
                    // with lower 12 fails the ordering check. With ratio 11.5, upper 11 and lower
                    // 9 fail because 11 is below 11.5. Upper 12 with lower 11.8 fails because 11.8
                    // is above 11.5.
                    Double maxPrice = AppHelpers.parseDoubleOrNull(range.minPrice);
                    Double minPrice = AppHelpers.parseDoubleOrNull(range.maxPrice);
                    double ratio = range.ratio;
                    if (maxPrice == null) {
                        error = new TwoFaNetworkHandler(views.cancelRow, "Please enter upper trigger price.");
                    } else if (minPrice == null) {
                        error = new TwoFaNetworkHandler(views.moreRow, "Please enter lower trigger price.");
                    } else if (maxPrice <= minPrice) {
                        error = new TwoFaNetworkHandler(views.moreRow, "Lower price value must be lower than upper price value.");
                    } else if (ratio > 0 && maxPrice < ratio) {
                        error = new TwoFaNetworkHandler(views.cancelRow, "Upper price must be higher or equal than last price.");
                    } else if (ratio > 0 && minPrice > ratio) {
                        error = new TwoFaNetworkHandler(views.moreRow, "Lower price must be lower or equal than last price.");
                    }
                }
                if (error == null) {
                    // Second stage, reached only when stage one found nothing. Volume must be
                    // present and parse as an integer, so "10.5" is rejected with the number
                    // format message.
                    if (stopOrder.priceText == null || stopOrder.priceText.isEmpty()) {
                        error = new TwoFaNetworkHandler(views.priceRow, "Please enter volume.");
                    } else if (AppHelpers.parseIntOrNull(stopOrder.priceText) == null) {
                        error = new TwoFaNetworkHandler(views.priceRow, "Please enter volume in number format.");
                    } else if (OrderType.STOP_ORDER == stopOrder.orderType) {
                        // Price checks run only when expiry is "Limit". A missing triggerType band
                        // skips the range check but keeps the presence and number checks.
                        if ("Limit".equals(stopOrder.expiry)) {
                            StopOrder.PriceBand range2 = stopOrder.triggerType;
                            if (stopOrder.volumeText == null || stopOrder.volumeText.isEmpty()) {
                                error = new TwoFaNetworkHandler(views.volumeRow, "Please enter price.");
                            } else if (AppHelpers.parseDoubleOrNull(stopOrder.volumeText) == null) {
                                error = new TwoFaNetworkHandler(views.volumeRow, "Please enter price in number format.");
                            } else if (range2 != null) {
                                Double v1 = AppHelpers.parseDoubleOrNull(stopOrder.volumeText);
                                double min = range2.floor;
                                double max = range2.ceiling;
                                byte scale = range2.decimals;
                                if (v1 != null) {
                                    // A value outside the band's floor and ceiling, as UiUtils
                                    // judges it, fails. The message gives the ceiling first, then
                                    // the floor, each formatted with the band's decimal count.
                                    if (UiUtils.isAbove(v1, max) || UiUtils.isBelow(v1, min)) {
                                        error = new TwoFaNetworkHandler(views.volumeRow, androidx.fragment.app.ConcatText.concat("Price should be between ", androidx.emoji2.text.QuoteHelpers.formatDecimals(scale, max), " and ", androidx.emoji2.text.QuoteHelpers.formatDecimals(scale, min), "."));
                                    }
                                }
                            }
                        }
                    } else if (OrderType.BRACKET_ORDER == stopOrder.orderType) {
                        if ("Limit".equals(stopOrder.expiry)) {
                            StopOrder.PriceBand range2 = stopOrder.triggerType;
                            if (stopOrder.volumeText == null || stopOrder.volumeText.isEmpty()) {
                                error = new TwoFaNetworkHandler(views.volumeRow, "Please enter upper price.");
                            } else if (AppHelpers.parseDoubleOrNull(stopOrder.volumeText) == null) {
                                error = new TwoFaNetworkHandler(views.volumeRow, "Please enter upper price in number format.");
                            } else if (range2 != null) {
                                Double v1 = AppHelpers.parseDoubleOrNull(stopOrder.volumeText);
                                double min = range2.floor;
                                double max = range2.ceiling;
                                byte scale = range2.decimals;
                                if (v1 != null) {
                                    if (UiUtils.isAbove(v1, max) || UiUtils.isBelow(v1, min)) {
                                        error = new TwoFaNetworkHandler(views.volumeRow, androidx.fragment.app.ConcatText.concat("Price should be between ", androidx.emoji2.text.QuoteHelpers.formatDecimals(scale, max), " and ", androidx.emoji2.text.QuoteHelpers.formatDecimals(scale, min), "."));
                                    }
                                }
                            }
                        }
                        // The lower price is checked only when limitPrice is "Limit" and the upper
                        // price passed. It uses the separate trailType band and reports on
                        // sideRow.
                        if ("Limit".equals(stopOrder.limitPrice) && error == null) {
                            StopOrder.PriceBand range3 = stopOrder.trailType;
                            if (stopOrder.triggerPrice == null || stopOrder.triggerPrice.isEmpty()) {
                                error = new TwoFaNetworkHandler(views.sideRow, "Please enter lower price.");
                            } else if (AppHelpers.parseDoubleOrNull(stopOrder.triggerPrice) == null) {
                                error = new TwoFaNetworkHandler(views.sideRow, "Please enter lower price in number format.");
                            } else if (range3 != null) {
                                Double v1 = AppHelpers.parseDoubleOrNull(stopOrder.triggerPrice);
                                double min = range3.floor;
                                double max = range3.ceiling;
                                byte scale = range3.decimals;
                                if (v1 != null) {
                                    if (UiUtils.isAbove(v1, max) || UiUtils.isBelow(v1, min)) {
                                        error = new TwoFaNetworkHandler(views.sideRow, androidx.fragment.app.ConcatText.concat("Price should be between ", androidx.emoji2.text.QuoteHelpers.formatDecimals(scale, max), " and ", androidx.emoji2.text.QuoteHelpers.formatDecimals(scale, min), "."));
                                    }
                                }
                            }
                        }
                    }
                }

                if (error == null) {
                    // Third stage: validity first, then the PIN. An empty reference string counts
                    // as missing.
                    if (stopOrder.note == null || stopOrder.note.isEmpty()) {
                        error = new TwoFaNetworkHandler(views.sideCombo, "Please enter validity.");
                    } else if (stopOrder.reference == null || "".equals(stopOrder.reference)) {
                        error = new TwoFaNetworkHandler(views.orderInput, "Please enter your PIN.");
                    }
                }

                if (error != null) {
                    // The message travels in error.target, and the whole error, view included, is
                    // passed as the OK action. The break leaves onClick without building the
                    // confirmation.
                    DialogUtils.showOk(orderFragment.getActivity(), "Error!", (String) error.target, new ScrollToFocusTask(orderFragment, error));
                    break;
                }

                // Custom title view with fixed padding, centered text and the alert title color,
                // used in place of the dialog's standard title.
                TextView textView = new TextView(orderFragment.getActivity());
                textView.setText(R.string.title_conditional_order_confirmation);
                textView.setTextColor(ContextCompat.getColor(orderFragment.getActivity(), R.color.txt_alert_title));
                textView.setTextSize(20.5f);
                textView.setPadding(40, 40, 40, 40);
                textView.setGravity(Gravity.CENTER);
                LayoutInflater inflater = orderFragment.getActivity().getLayoutInflater();
                // Inflated with no parent; the AlertDialog gives the view its parent when setView
                // runs.
                View dialogView = inflater.inflate(R.layout.dialog_condi_seos_place_order_comfirmation, null, false);

                // Every id is looked up through requireView, including labels that are never used
                // again, so a layout missing any of them throws before the dialog appears.
                LinearLayout layoutLowerPrice = (LinearLayout) requireView(dialogView, R.id.layout_lower_price);
                LinearLayout layoutTriggerCond = (LinearLayout) requireView(dialogView, R.id.layout_trigger_cond);
                LinearLayout layoutTriggerPrice = (LinearLayout) requireView(dialogView, R.id.layout_trigger_price);
                LinearLayout layoutUpperPrice = (LinearLayout) requireView(dialogView, R.id.layout_upper_price);
                requireView(dialogView, R.id.linear_layout_group_detail);
                requireView(dialogView, R.id.txt_account_label);
                TextView accountValue = (TextView) requireView(dialogView, R.id.txt_account_value);
                TextView txtBuySellLabel = (TextView) requireView(dialogView, R.id.txt_buy_sell_label);
                TextView txtBuyValue = (TextView) requireView(dialogView, R.id.txt_buy_value);
                requireView(dialogView, R.id.txt_condType_label);
                TextView txtValueCondType = (TextView) requireView(dialogView, R.id.txt_condType_value);
                requireView(dialogView, R.id.txt_lower_price_label);
                TextView txtLowerPriceValue = (TextView) requireView(dialogView, R.id.txt_lower_price_value);
                requireView(dialogView, R.id.txt_price_label);
                TextView txtValuePrice = (TextView) requireView(dialogView, R.id.txt_price_value);
                requireView(dialogView, R.id.txt_total_label);
                TextView txtValueTotal = (TextView) requireView(dialogView, R.id.txt_total_value);
                requireView(dialogView, R.id.txt_trigger_cond_label);
                TextView txtTriggerCondValue = (TextView) requireView(dialogView, R.id.txt_trigger_cond_value);
                requireView(dialogView, R.id.txt_trigger_price_label);
                TextView txtTriggerPriceValue = (TextView) requireView(dialogView, R.id.txt_trigger_price_value);
                requireView(dialogView, R.id.txt_upper_price_label);
                TextView txtUpperPriceValue = (TextView) requireView(dialogView, R.id.txt_upper_price_value);
                requireView(dialogView, R.id.txt_valid_label);
                TextView txtValueValidity = (TextView) requireView(dialogView, R.id.txt_valid_value);
                requireView(dialogView, R.id.txt_validity_label);
                TextView validityRemark = (TextView) requireView(dialogView, R.id.txt_validity_remark);
                TextView txtValueValidateYpr = (TextView) requireView(dialogView, R.id.txt_validity_value);
                requireView(dialogView, R.id.txt_volume_label);
                TextView txtValueVolume = (TextView) requireView(dialogView, R.id.txt_volume_value);
                // The inflated root is cast to ScrollView and becomes the dialog's content, so a
                // long summary can scroll.
                ScrollView scrollView = (ScrollView) dialogView;

                String symbol = stopOrder.symbol;
                StopOrder order = stopOrder;
                // With the nvdr setting on, the displayed symbol gets a "-R" suffix. Only the
                // label changes; order.symbol keeps the plain code.
                if (Session.getInstance().settings.nvdr) {
                    symbol = androidx.concurrent.futures.JoinText.concat(symbol, "-R");
                }
                accountValue.setText(order.accountNo);
                // Only a side of 'B' shows "Buy:"; every other value shows "Sell:".
                txtBuySellLabel.setText('B' == order.side ? "Buy:" : "Sell:");

                txtBuyValue.setText(symbol);
                txtValueVolume.setText(order.priceText);
                String priceText = "N/A";
                // A null expiry throws here with NullPointerException, before equalsIgnoreCase
                // would be called on it.
                Objects.requireNonNull(order.expiry);
                if (order.expiry.equalsIgnoreCase("Limit")) {
                    try {
                        // Total is upper price times volume with two decimals, for example 10.5 ×
                        // 100 = 1050 shown with " baht". If either value fails to parse, unboxing
                        // the null throws, and the catch turns the total into "N/A".
                        priceText = androidx.emoji2.text.QuoteHelpers.formatDecimals(2, AppHelpers.parseDoubleOrNull(order.volumeText) * AppHelpers.parseIntOrNull(order.priceText).intValue()) + " baht";
                    } catch (Exception e) {
                        e.printStackTrace();
                        priceText = "N/A";
                    }
                }
                txtValueTotal.setText(priceText);
                AccountEquityInfo futureInfo = Session.getInstance().getFutureInfo(order.accountNo);

                // Accounts whose futures info reports isDgw show "Day" and hide the remark. Every
                // other account, including one with no futures info, shows GTC with the remark
                // visible.
                if (futureInfo != null && futureInfo.isDgw()) {
                    txtValueValidateYpr.setText("Day");
                    validityRemark.setVisibility(View.GONE);
                } else {
                    txtValueValidateYpr.setText("GTC (Good Til Cancel)");
                    validityRemark.setVisibility(View.VISIBLE);
                }

                txtValueCondType.setText(order.orderType.toString());
                if (OrderType.STOP_ORDER == order.orderType) {
                    // A market-price expiry of "MP-MTL" is shown by that name; any other expiry
                    // shows the typed upper price.
                    String priceLabel = "MP-MTL";
                    if (!"MP-MTL".equals(order.expiry)) {
                        priceLabel = order.volumeText;
                    }

                    txtValuePrice.setText(priceLabel);
                    txtTriggerCondValue.setText(order.bracket.label);
                    txtTriggerPriceValue.setText(order.bracket.value + " " + order.bracket.unit.toLowerCase());
                } else if (OrderType.TRAILING_STOP == order.orderType) {
                    String priceLabel = "MP-MTL";
                    if (!"MP-MTL".equals(order.expiry)) {
                        priceLabel = order.volumeText;
                    }

                    txtValuePrice.setText(priceLabel);
                    txtTriggerCondValue.setText(order.trailing.label);
                    // A "%" unit is attached straight to the value, for example "5%". Other units
                    // follow a space and are lowercased.
                    txtTriggerPriceValue.setText("%".equals(order.trailing.unit) ? order.trailing.value + order.trailing.unit : order.trailing.value + " " + order.trailing.unit.toLowerCase());
                } else if (OrderType.BRACKET_ORDER == order.orderType) {
                    String priceLabel = "MP-MTL";
                    // The price row shows upper and lower as "upper/lower". Either side becomes
                    // "MP-MTL" when its own setting is "MP-MTL".
                    if ("MP-MTL".equals(order.expiry)) {
                        priceLabel = "MP-MTL";
                    } else {
                        priceLabel = order.volumeText;
                    }

                    String priceLimit = "MP-MTL";
                    if (!"MP-MTL".equals(order.limitPrice)) {
                        priceLimit = order.triggerPrice;
                    }

                    txtValuePrice.setText(priceLabel + "/" + priceLimit);
                    // Bracket orders hide the single trigger rows and show the upper and lower
                    // rows instead. The other types keep the layout's own visibility for these
                    // rows.
                    layoutTriggerCond.setVisibility(View.GONE);
                    layoutTriggerPrice.setVisibility(View.GONE);
                    layoutUpperPrice.setVisibility(View.VISIBLE);
                    layoutLowerPrice.setVisibility(View.VISIBLE);
                    // range.minPrice holds the upper trigger and range.maxPrice the lower one,
                    // each followed by range.step in lower case.
                    txtUpperPriceValue.setText(order.range.minPrice + " " + order.range.step.toLowerCase());
                    txtLowerPriceValue.setText(order.range.maxPrice + " " + order.range.step.toLowerCase());
                }

                txtValueValidity.setText(order.note);
                AlertDialog.Builder builder = new AlertDialog.Builder(orderFragment.getActivity());
                builder.setCustomTitle(textView);
                // Not cancelable, so back or an outside tap cannot close it. Only confirm, which
                // hands the order to ConfirmActionClickListener, or cancel ends it.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.alert_confirm, new ConfirmActionClickListener(3, orderFragment, order));
                builder.setNegativeButton(R.string.alert_cancel, new DialogDismissListener(2));
                builder.setView(scrollView);
                builder.show();
                break;
            case 14:
                ((ImageNotificationView)this.target).setupTooltip(((ImageNotificationView)this.target).removeIcon);
                break;
            case 15:
                BuySellEquityFragment b = (BuySellEquityFragment) this.target;
                // sblMode is set to 0 and that same value is pushed to the quick price dialog, the
                // scroll view and the buttons before symbol info and the quote are fetched again.
                b.sblMode = 0;
                b.quickPriceDialog.setSBLMode(b.sblMode);
                b.quickPriceDialog.hide();
                b.quickVolumeDialog.dismiss();
                b.scrollView.setSblMode(b.sblMode);
                b.updateSblButtons(b.sblMode);
                b.fetchSymbolInfo(false);
                b.refreshQuote();
                break;
            case 16:
                BuySellFragment2 buySellFragment = (BuySellFragment2) this.target;
                Intent intent = new Intent(buySellFragment.getActivity(), SymbolSelectorActivity.class);
                // These flags let an existing selector instance be reused instead of stacking a
                // new one on every tap.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

                // Derivative instruments get derivSymbols as the symbol list and others get
                // accounts. Both cases send sides as the blacklist.
                if (buySellFragment.session2.getDefaultInstrument().isDerivativeMarket()) {
                    intent.putExtra("SYMBOL_LIST_KEY", buySellFragment.derivSymbols);
                } else {
                    intent.putExtra("SYMBOL_LIST_KEY", buySellFragment.accounts);
                }

                intent.putExtra("BLACKLIST_KEY", buySellFragment.sides);
                buySellFragment.getActivity().startActivity(intent);
                break;
            case 17:
                SmartPricePopup2 p = (SmartPricePopup2) this.target;
                // The current visibility of showLayout decides which way to toggle, and the title
                // is refreshed afterwards to match.
                boolean isShowing = p.showLayout.getVisibility() == View.VISIBLE;
                p.toggleEditMode(isShowing);
                p.listener.updateTitleText();
                break;
            case 18:
                SmartPricePopup p3 = (SmartPricePopup) this.target;
                // Moves the price by largeStep in one tap.
                p3.adjustByStep(p3.largeStep);
                break;
            case 19:
                QuickVolumeDialog d = (QuickVolumeDialog) this.target;
                // Moves the volume by the negative large step.
                d.adjustVolume(d.negativeLargeStep);

                break;
            case 20:
                PortfolioDvItemView portfolioDvItemView = (PortfolioDvItemView) this.target;
                // Acts as a toggle driven by popupShowing. Both branches first dismiss any window
                // that is open, so at most one popup is visible.
                if (portfolioDvItemView.popupShowing) {
                    if (portfolioDvItemView.popupWindow != null) {
                        portfolioDvItemView.popupWindow.dismiss();
                    }
                    portfolioDvItemView.popupShowing = false;
                } else {
                    if (portfolioDvItemView.popupWindow != null) {
                        portfolioDvItemView.popupWindow.dismiss();
                    }
                    portfolioDvItemView.popupShowing = false;
                    // The window is created once and then reused. -2 is the wrap-content size,
                    // clipping is off so it may extend past the screen edge, and outside taps can
                    // close it.
                    if (portfolioDvItemView.popupWindow == null) {
                        View anchorTodo2 = View.inflate(portfolioDvItemView.portCaText.getContext(), R.layout.rt_watch_item_popup, null);
                        portfolioDvItemView.popupWindow = new PopupWindow(anchorTodo2, -2, -2, false);
                        portfolioDvItemView.popupWindow.setClippingEnabled(false);
                        portfolioDvItemView.popupWindow.setOutsideTouchable(true);
                    }
                    if (portfolioDvItemView.popupWindow != null) {
                        ((TextView) portfolioDvItemView.popupWindow.getContentView().findViewById(R.id.symbol_popup)).setText(portfolioDvItemView.selectedCode);
                        // Offsets of the anchor's width and minus its height place the popup to
                        // the right of portCaText and level with its top.
                        portfolioDvItemView.popupWindow.showAsDropDown(portfolioDvItemView.portCaText, portfolioDvItemView.portCaText.getWidth(), -portfolioDvItemView.portCaText.getHeight());
                    }
                    portfolioDvItemView.popupShowing = true;
                }
                break;
            case 21:
                ((FeeSummaryHolder) this.target).flipper.setDisplayedChild(0);
                break;
            case 22:
                AlertDialog dF = (AlertDialog) this.target;
                BackgroundExecutor.executor.getClass();
                // cancel, unlike dismiss, also triggers any cancel listener set on the dialog.
                dF.cancel();
                break;
            case 23:
                DateDialog dateDialog = (DateDialog) this.target;
                SimpleDateFormat dateFormat = DateDialog.DATE_FORMAT;
                // Fields are synced first so values typed but not yet committed are in the
                // calendar when it is read.
                dateDialog.syncDateFields();
                DateDialog.DateSelectedListener listener = dateDialog.listener;
                // The listener is optional. The dialog is dismissed whether or not one is set.
                if (listener != null) {
                    listener.onDateSet(dateDialog.calendar.get(1), dateDialog.calendar.get(2), dateDialog.calendar.get(5));
                }

                dateDialog.dismiss();
                break;
            default:
                TemplateCustomActivity t = (TemplateCustomActivity) this.target;
                int requestNone = TemplateCustomActivity.REQUEST_NONE;
                // Clearing the cache before reload makes the page load fresh. The close button
                // stays disabled afterwards.
                t.webView.clearCache(true);
                t.closeButton.setEnabled(false);
                t.webView.reload();
                break;
        }
    }

    // Looks up a view of the confirmation layout that has to be present
    private static View requireView(View rootView, int id) {
        // A missing id throws NullPointerException with the resource name, so a layout that lacks
        // any required view fails when the confirmation is built, not later when the view is used.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
