/*
 * A second multi-purpose click listener: a fixed kind chooses the action and a fixed target object
 * is cast to the type that case needs. Kinds 0 to 21 each have a case, and any other value reaches
 * the default, which closes a ForceChangePinDialog and notifies its listener. The cases confirm
 * screener deletion, toggle and store header state, open pickers, dialogs and activities, set
 * validity dates, toggle a row popup, and reset portfolio selection. A target of the wrong type
 * fails with ClassCastException when clicked.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.login.LogNetworkActivity;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.util.EditTextHelper;

import app.alert.BidsFragment;
import app.alert.MultiListener;
import alert.criteria.NewsAlertView;
import app.broker.ForceChangePinDialog;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.buysell.BuySellFragment2;
import ui2.CalendarUtil;
import app.condition.ConditionPlaceOrderFragment;
import app.data.DatePickerDialogFragment;
import app.data.NoOpClickListener;
import app.data.PositiveClickListener;
import app.data.ViewUtils;
import app.datepicker.DatePickerConfig;
import app.dialog5.OptionsDialog;
import app.gesture.IaaConsensusItemView;
import app.model6.CriteriaGroup;
import app.orderview.PortEqItemView;
import app.payoff.OptionSummaryConfigDialog;
import app.payoff.PayoffChartFragment;
import app.payoff.UnderlyingSelectDialog;
import app.portfolio3.PortfolioPortsFragment;
import app.session2.Session;
import app.settings.OrderEntryFragment;
import app.twofa.LoginPcVerifyFragment;
import webview.WebViewActivity;
import order.condition.ConditionDialog;

import java.util.Calendar;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SecondaryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Asks to confirm deletion of the edited screener, and nothing happens when there
                // is no criteria group.
                final ScreenerEditFragment fragment = (ScreenerEditFragment) this.target;
                ViewUtils.hideKeyboard(fragment.getActivity(), fragment.contentView);
                CriteriaGroup selected = fragment.criteriaList;
                if (selected == null) return;

                // The title is quoted in the message, so a screener titled Growth gives the label,
                // a space, then "Growth" ?.
                String msg = (fragment.getString(R.string.label_delete_confirm)) + " " + "\"" + fragment.criteriaList.getTitle() + "\" ?";
                FragmentActivity activity = fragment.getActivity();
                CharSequence title = fragment.getString(R.string.title_delete_confirmation);
                DeleteAction dialog = new DeleteAction(fragment);

                AlertDialog.Builder builder;
                try {
                    builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    builder.setMessage(msg);
                    // Only the positive button runs DeleteAction, through PositiveClickListener.
                    // Cancel uses a listener that does nothing.
                    builder.setPositiveButton(R.string.confirm, new PositiveClickListener(dialog));
                    builder.setNegativeButton(R.string.cancel, new NoOpClickListener());
                    builder.show();

                } catch (Exception e) {
                    // Any failure while building or showing the dialog is logged and swallowed, so
                    // the click does not crash.
                    Log.e("f", "showConfirmCancel: error " + e.getMessage(), e);
                }
                break;
            }
            case 1: {
                final ScreenerDetailFragment fragment = (ScreenerDetailFragment) this.target;
                // A visible description collapses the header and stores false;
                // otherwise the header expands and true is stored. The state is keyed by user ref,
                // screener type and detail id.
                if (fragment.descriptionLayout.getVisibility() == View.VISIBLE) {
                    fragment.expandHeaderPrefs.saveExpandHeader(Session.getInstance().connection.userref, fragment.screenerType, fragment.screenerDetail.id, false);
                    fragment.setHeaderExpanded(View.GONE);
                    // Returning here ends the collapse branch, so the expand code below runs only
                    // when the description was not visible.
                    return;
                }
                fragment.expandHeaderPrefs.saveExpandHeader(Session.getInstance().connection.userref, fragment.screenerType, fragment.screenerDetail.id, true);
                fragment.setHeaderExpanded(View.VISIBLE);
                break;
            }
            case 2: {
                final BidsFragment bidsFragment = (BidsFragment) this.target;
                // The single-top flags make an existing CategoryListActivity at the top of the
                // stack get reused instead of stacking a new copy.
                final Intent intent3 = new Intent(bidsFragment.getActivity(), CategoryListActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                bidsFragment.requireActivity().startActivity(intent3);
                break;
            }
            case 3:
                ((OptionSummaryConfigDialog) this.target).dismiss();
                break;
            case 4: {
                final PayoffChartFragment fragment2 = (PayoffChartFragment) this.target;
                // CallbackAdapter wraps the chart fragment as the picker host, and the dialog is
                // shown on the parent fragment manager.
                final UnderlyingSelectDialog dialog2 = new UnderlyingSelectDialog();
                dialog2.pickerHost = new CallbackAdapter(fragment2);
                dialog2.show(fragment2.getParentFragmentManager(), "PayoffChartUnderlyingDialog");
                break;
            }
            case 5:
                ((UnderlyingSelectDialog) this.target).dismiss();
                break;
            case 6: {
                // Opens the validity picker for the current trigger condition. The key comparison
                // ignores case, and a null condition matches neither "date" nor "session", so only
                // the keyboard and dropdown are hidden.
                final ConditionPlaceOrderFragment orderFragment = (ConditionPlaceOrderFragment) this.target;
                orderFragment.hideKeyboardAndDropdown();
                if ("date".equalsIgnoreCase(orderFragment.orderState.triggerCondition == null ? null : orderFragment.orderState.triggerCondition.key)) {
                    orderFragment.hideKeyboardAndDropdown();
                    final Calendar instance = Calendar.getInstance();
                    final Calendar instance2 = Calendar.getInstance();
                    // With no time condition chosen yet, the pending fields are seeded from today
                    // using Calendar fields 1, 2 and 5, which are year, zero-based month and day
                    // of month. Otherwise the earlier pending values are kept.
                    if (((orderFragment.orderState.timeCondition != null) ? orderFragment.orderState.timeCondition.key : null) == null) {
                        orderFragment.pendingLimit = instance.get(1);
                        orderFragment.pendingMode = instance.get(2);
                        orderFragment.pendingCount = instance.get(5);
                    }
                    // The picker opens on the pending year, month and day, and MultiCallback with
                    // kind 4 receives the chosen date.
                    final DatePickerDialogFragment datePicker = DatePickerDialogFragment.newInstance(new MultiCallback(orderFragment, 4), orderFragment.pendingLimit, orderFragment.pendingMode, orderFragment.pendingCount);
                    datePicker.applyConfig();
                    final DatePickerConfig config = datePicker.config;
                    // A cloned calendar is used so clearing the time does not change instance, and
                    // the highlighted date is today at midnight.
                    Calendar selectedDate = (Calendar) instance.clone();
                    CalendarUtil.clearTime(selectedDate);
                    config.selectedDate = selectedDate;
                    // The controller can be null before the picker has its view, so the refresh
                    // runs only when it exists.
                    if (datePicker.controller != null) {
                        datePicker.controller.view.refresh();
                    }
                    // Latest selectable date is 90 days ahead
                    instance2.add(5, 90);
                    datePicker.setMaxDate(instance2);
                    datePicker.show(orderFragment.requireActivity().getSupportFragmentManager(), "Select Date");
                } else {
                    if ("session".equalsIgnoreCase(orderFragment.orderState.triggerCondition != null ? orderFragment.orderState.triggerCondition.key : null)) {
                        orderFragment.hideKeyboardAndDropdown();
                        FragmentActivity activity = orderFragment.getActivity();
                        // Session validity choices come from the fragment's condition config.
                        ConditionDialog.showDialog(activity, "Select Validity", orderFragment.conditionConfig.sessionConditions, new com.google.firebase.perf.config.a_2(orderFragment, 5));
                        break;
                    }
                    break;
                }
                break;
            }
            case 7:
                ((IaaConsensusItemView) this.target).setupTooltip(((IaaConsensusItemView) this.target).removeIcon);
                break;
            case 8: {
                // Only hides the keyboard through the clicked view. The target is not used.
                EditTextHelper.hideKeyboard(view);
                break;
            }
            case 9:
                ((LoginPcVerifyFragment) this.target).listener.goBack();
                break;
            case 10: {
                final PortfolioSorterActivity activity = (PortfolioSorterActivity) this.target;
                activity.costImage.setVisibility(View.VISIBLE);
                activity.settleImage.setVisibility(View.GONE);
                // The cost mark is shown, the settle mark hidden, and cost is chosen for display.
                activity.sortValues.showCost = true;
                break;
            }
            case 11: {
                final ComponentActivity activity = (SymbolSelectorActivity) this.target;
                // Going through the back-pressed dispatcher lets any registered back callbacks run
                // before the default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 12: {
                final Activity activity = (DCASymbolSelectorActivity) this.target;
                // The caller receives RESULT_CANCELED with no data.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 13:
                ((MultiListener) this.target).showSelectColumnDialog();
                break;
            case 14: {
                final OptionsDialog optionsDialog = (OptionsDialog) this.target;
                final Intent intent5 = new Intent(optionsDialog.getActivity(), LogNetworkActivity.class);
                // The options dialog's log message is passed to the network log screen as
                // EXTRA_MESSAGE.
                intent5.putExtra("EXTRA_MESSAGE", optionsDialog.logMessage);
                optionsDialog.startActivity(intent5);
                break;
            }
            case 15: {
                // Copies the in-port volume into the order volume field, but only when currentSide
                // is 1 and the parsed volume is positive.
                final BuySellDerivFragment derivFragment = (BuySellDerivFragment) this.target;
                final String text = derivFragment.inPortTxt.getText().toString();
                int volume;
                try {
                    // Commas are removed before parsing, so "1,200" parses to 1200. Empty,
                    // non-numeric or out-of-int-range text parses to 0 and nothing is copied.
                    volume = Integer.parseInt(text.replace(",", ""));
                } catch (Exception ex2) {
                    volume = 0;
                }
                if (derivFragment.currentSide == 1 && volume > 0) {
                    // The original text, commas included, is copied rather than the parsed number.
                    derivFragment.volume.setText(text);
                    break;
                }
                break;
            }
            case 16: {

                BuySellFragment2 buySellFragment = (BuySellFragment2) this.target;
                // Account detail is requested with false before the content is made visible.
                buySellFragment.requestAccountDetail(false);
                buySellFragment.setContentVisible(true);
                break;
            }
            case 17: {
                final PortfolioPortsFragment portsFragment = (PortfolioPortsFragment) this.target;
                // Resets the ports view. The selected account number and market are blanked to
                // empty strings before refreshPortfolio runs, so the refresh sees no selected
                // account.
                portsFragment.resetToNormal();
                portsFragment.updateTotals();
                portsFragment.selectedAccount.accountNo = "";
                portsFragment.selectedAccount.market = "";
                portsFragment.refreshPortfolio();
                portsFragment.hideSummaryViews();
                portsFragment.updateTotalText();
                break;
            }
            case 18:
                ((NewsAlertView) this.target).setEditMode(true);
                break;
            case 19: {
                final WebViewActivity activity = (WebViewActivity) this.target;
                // Passing true clears the WebView's disk cache files as well as memory before
                // leaving the screen.
                activity.webView.clearCache(true);
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 20: {
                // Toggles the row's symbol popup. A second tap while it is showing dismisses it
                // and only clears the flag.
                final PortEqItemView itemView = (PortEqItemView) this.target;
                if (itemView.popupShowing) {
                    if (itemView.popupWindow != null) {
                        itemView.popupWindow.dismiss();
                    }
                    itemView.popupShowing = false;
                    return;
                }
                if (itemView.popupWindow != null) {
                    itemView.popupWindow.dismiss();
                }
                // The popup window is created once and reused. It is sized to wrap its content,
                // cannot take focus, is not clipped to the screen and closes on outside touch.
                itemView.windowShown = false;
                if (itemView.popupWindow == null) {
                    final View inflate3 = View.inflate(itemView.portCaView.getContext(), R.layout.rt_watch_item_popup, null);
                    itemView.popupWindow = new PopupWindow(inflate3, -2, -2, false);
                    itemView.popupWindow.setClippingEnabled(false);
                    itemView.popupWindow.setOutsideTouchable(true);
                }
                if (itemView.popupWindow != null) {
                    ((TextView) itemView.popupWindow.getContentView().findViewById(R.id.symbol_popup)).setText(itemView.symbolText);
                    final PopupWindow popupWindow = itemView.popupWindow;
                    final View portCaView = itemView.portCaView;
                    // Offsets of the anchor's width and minus its height place the popup at the
                    // anchor's top-right corner instead of below its bottom-left.
                    popupWindow.showAsDropDown(portCaView, portCaView.getWidth(), -itemView.portCaView.getHeight());
                }
                itemView.popupShowing = true;

                break;
            }

            case 21: {
                final OrderEntryFragment orderBookHeaderCheckListener = (OrderEntryFragment) this.target;
                // The saved settings are pushed along with the fragment and its main activity.
                orderBookHeaderCheckListener.order.pushSettingsToServer(orderBookHeaderCheckListener, orderBookHeaderCheckListener.mainActivity, orderBookHeaderCheckListener.savedSetting);
                break;
            }

            default: {
                ((ForceChangePinDialog) this.target).dismiss();
                ForceChangePinDialog.Listener l = ((ForceChangePinDialog) this.target).listener;
                if (l != null) l.cancel();
                break;
            }
        }
    }
}
