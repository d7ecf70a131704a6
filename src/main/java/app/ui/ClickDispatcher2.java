/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * fixes a kind number and a target object, and onClick casts the target to the class that kind
 * expects and runs that screen's click action. Kinds 0 to 16 each have their own case, and any
 * other kind treats the target as a PieSummaryHolder. The dispatcher holds only these two final
 * fields, so all state read or changed lives in the target and in the Session singleton. A kind
 * paired with a target of the wrong class fails with a ClassCastException at the cast, only when
 * the view is clicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import alert.criteria.SmartPricePopup;
import androidx.activity.UiText;
import androidx.emoji2.text.QuoteHelpers;
import androidx.fragment.app.FragmentActivity;
import app.account4.DerivativesAccountInfo;
import app.account4.UserLoginInfo;
import app.alert.RealtimeWatchFragment;
import app.common.PayoffItem;
import app.dalnetix.ConditionalOrderFragment;
import app.dialog3.FollowingSuccessDialog;
import app.dialog4.DialogHelper;
import app.gesture.BrokerImageView;
import app.message.RealtimeDispatcher;
import spinner.SpinnerItem;
import app.order4.OrderCodes;
import app.orderview.EmptyDialogClickListener;
import app.orderview.OrderDetailView;
import app.orderview.OrderSelectionPanel;
import app.orderview.PieSummaryHolder;
import app.orderview.SelectablePositionsPanel;
import app.orderview.ServerResponseCallback;
import app.payoff.AddSimulateDialog;
import app.payoff.PayoffChartFragment;
import app.payoff.SimulatePositionAdapter;
import app.payoff.SymbolAdapter;
import app.popup.DetailView;
import app.portfolio3.PortfolioOrderFragment;
import app.quote.MoreInfoDialog;
import app.session2.Session;
import app.marketdata.MarketDataTableBuilder;
import app.theme.ThemeManager;
import app.tick.TickSizeTable;
import app.twofa.LoginPcTokenFragment;
import app.twofa.SelectAccountFragment;
import com.bumptech.glide.manager.AppHelpers;
import com.google.gson.internal.d_2;
import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import notificationview.TextNotificationView;

import java.util.ArrayList;

/**
 * Click listener that runs the action selected by {@code kind} on {@code target}.
 */
public final class ClickDispatcher2 implements android.view.View.OnClickListener {

    /**
     * Picks the branch in onClick; the value is fixed for the life of the listener.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its class must match what the case for kind
     * casts to.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                final CriteriaEditFragment that = (CriteriaEditFragment) target;
                // Removes the saved screener criteria before the page opens, so the opened page
                // does not find the old value under STOCK_SCREENER.CRITERIA.
                that.settingsStore.prefs.removeKey("STOCK_SCREENER.CRITERIA");
                that.activity.openPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
                break;
            }
            case 1: {
                final RealtimeWatchFragment that = (RealtimeWatchFragment) target;
                Intent intent = new Intent(that.getActivity(), SymbolSelectorActivity.class);
                // SINGLE_TOP reuses the selector if it is already on top instead of stacking a
                // second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                that.adding = true;
                intent.putExtra("IS_SET_CURRENT", false);
                that.getActivity().startActivity(intent);
                break;
            }
            case 2: {
                final AddSimulateDialog that = (AddSimulateDialog) target;
                // Errors are appended one per line, and an empty string at the end means every
                // check passed.
                String errorMessage = "";
                // Uppercased before the lookup, so a symbol typed in lower case is checked against
                // the list in upper case.
                String symbol = that.symbolInput.getText()
                        .toString()
                        .toUpperCase();
                if (symbol.isEmpty()) {
                    errorMessage += "Please insert symbol.\n";
                } else if (!that.symbols.contains(symbol)) {
                    errorMessage += "Symbol not found.\n";
                }

                if (that.volumeInput.getText().toString().isEmpty()) {
                    errorMessage += "Please insert volume.\n";
                }

                if (that.priceInput.getText().toString().isEmpty()) {
                    errorMessage += "Please insert price.\n";
                }

                if (errorMessage.isEmpty()) {
                    // With no presenter the click does nothing and the dialog stays open.
                    if (that.presenter != null) {
                        // Keeps the raw text as the price if parsing or formatting throws;
                        // otherwise the price is reformatted to priceDigits decimals.
                        String toPublish = that.priceInput.getText().toString();
                        try {
                            double price = Double.parseDouble(that.priceInput.getText()
                                    .toString());
                            toPublish = QuoteHelpers.formatDecimals(that.priceDigits, price);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The new simulated row uses the same price for cost and settle, starts
                        // checked, and is tagged Sim.
                        PayoffItem oldItem = new PayoffItem();
                        oldItem.side = ((SpinnerItem) that.sideSpinner.getSelectedItem()).value;
                        oldItem.position = ((SpinnerItem) that.openCloseSpinner.getSelectedItem()).value;
                        oldItem.cost = toPublish;
                        oldItem.settle = toPublish;
                        oldItem.volume = that.volumeInput.getText().toString();
                        oldItem.symbol = that.symbolInput.getText().toString().toUpperCase();
                        oldItem.checked = true;
                        oldItem.kind = "Sim";
                        PayoffChartFragment chart = (PayoffChartFragment) that.presenter.target;
                        SymbolAdapter positions = chart.simulateAdapter;
                        // Simulated rows are cached per underlying, keyed by its truncated name.
                        String key = MarketDataTableBuilder.truncateName((String) chart.underlying.contextProvider);
                        ArrayList list = (ArrayList) positions.cache.get(key);
                        // A new row goes to the front of an existing list; with no cached list a
                        // one-row list is created, and put stores it either way.
                        if (list != null) {
                            list.add(0, oldItem);
                        } else {
                            list = new ArrayList<>();
                            list.add(oldItem);
                        }
                        positions.cache.put(key, list);
                        // Also inserted at index 0 of the shown rows, so the newest simulated
                        // position is listed first.
                        positions.items.add(0, oldItem);
                        positions.notifyDataSetChanged();
                        SimulatePositionAdapter table = chart.valueAdapter;
                        // The value table is given the same list object as the symbol adapter, so
                        // both show the same rows.
                        table.items = positions.items;
                        table.notifyDataSetChanged();
                        // Disables adding once the simulated copies reach 50; with 49 the button
                        // stays enabled, with 50 it turns off.
                        chart.addButton.setEnabled(positions.getSimCopies().size() < 50);
                        // Runs kind 4 of DispatchRunnable on the chart 200 ms later, through a
                        // Handler on the current thread's looper, after the adapters have been
                        // told of the change.
                        new Handler().postDelayed(new DispatchRunnable(chart, 4), 200L);
                        that.dismiss();
                    }
                } else {
                    // On any validation error the joined messages are shown and the dialog stays
                    // open for correction.
                    UiText.showError(errorMessage, (RealtimeDispatcher) that.store.helper);
                }
                break;
            }
            case 3: {
                final BrokerImageView that = (BrokerImageView) target;
                that.setupTooltip(that.likeButton);
                break;
            }
            case 4: {
                MoreInfoDialog that = (MoreInfoDialog) target;
                that.dismiss();
                break;
            }
            case 5: {
                final LoginPcTokenFragment that = (LoginPcTokenFragment) target;
                that.listener.goBack();
                break;
            }
            case 6: {
                final SelectAccountFragment that = (SelectAccountFragment) target;
                that.host.goBack();
                break;
            }
            case 7: {
                final PortfolioSorterActivity that = (PortfolioSorterActivity) target;
                // Shows only the ascending arrow and stores ascending as the value for order.
                that.ascImage.setVisibility(View.VISIBLE);
                that.descImage.setVisibility(View.GONE);
                that.sortValues.setSortValue("order", "asc");
                break;
            }
            case 8: {
                final DetailView that = (DetailView) target;
                // Only INVISIBLE turns into VISIBLE; a view that is VISIBLE or GONE becomes
                // INVISIBLE.
                if (that.statusView.getVisibility() == View.INVISIBLE) {
                    that.statusView.setVisibility(View.VISIBLE);
                } else {
                    that.statusView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 9: {
                final FollowingSuccessDialog that = (FollowingSuccessDialog) target;
                // The dialog is dismissed first; the preference is saved only when a listener is
                // set.
                that.dismiss();
                CallbackAdapter listener = that.listener;
                if (listener != null) {
                    boolean doNotShowAgain = that.cbNotShowAgain.isChecked();
                    // The listener's target must be a FragmentActivity; it supplies the
                    // SharedPreferences file.
                    Context activity = (FragmentActivity) listener.target;
                    UserLoginInfo connection = Session.getInstance().connection;
                    SharedPreferences preferences = activity.getSharedPreferences("STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // The flag is stored per login as brokerId, an underscore, then the username
                    // mapped by toPrefKey, so each broker and user pair keeps its own choice.
                    String key = connection.brokerId
                            + "_"
                            + StoragePrefs.toPrefKey(connection.username);
                    editor.putBoolean(key, doNotShowAgain);
                    // commit writes the value synchronously on this thread before the click
                    // returns.
                    editor.commit();
                }
                break;
            }
            case 10: {
                final ConditionalOrderFragment that = (ConditionalOrderFragment) target;
                // Inputs are dismissed before the condition list opens over the fragment.
                that.dismissInputs();
                FragmentActivity activity = that.getActivity();
                String[] items = OrderCodes.stopTypes;
                d_2 listener = new d_2(that);
                // Lists the stop types from OrderCodes; the chosen item is handled by the listener
                // built on this fragment.
                DialogHelper.show(activity, "Select Condition", items, listener);
                break;
            }
            case 11: {
                final TextNotificationView that = (TextNotificationView) target;
                that.setupTooltip(that.thumbnail);
                break;
            }
            case 12: {
                final PortfolioOrderFragment that = (PortfolioOrderFragment) target;
                // Flips selection mode; the branches below read the new value.
                that.setSelectionMode(!that.selectionMode, true);
                int selectedCount = 0;
                if (that.selectionMode) {
                    that.multiCancelText.setText("Back");
                    if (that.isEquityMode) {
                        View container = that.eqContainer;
                        // Each mode keeps its panel in its container's tag: the equity container
                        // holds an OrderSelectionPanel, the other container a
                        // SelectablePositionsPanel.
                        OrderSelectionPanel selectionPanel = (OrderSelectionPanel) container.getTag();
                        selectedCount = selectionPanel.refreshSelectionState();
                    } else {
                        View container = that.dvContainer;
                        SelectablePositionsPanel selectionPanel = (SelectablePositionsPanel) container.getTag();
                        selectedCount = selectionPanel.getSelectedCount();
                    }
                    // No selection clears the text; with 3 selected it reads Submit to cancel 3
                    // order.
                    if (selectedCount <= 0) {
                        that.dealDataText.setText("");
                    } else {
                        that.dealDataText.setText("Submit to cancel " + selectedCount + " order");
                    }
                    UiUtils.setTextColor(that.dealDataText, ThemeManager.UiColor.buttonText.toString());
                } else {
                    that.multiCancelText.setText("Cancel Order");
                    that.dealDataText.setText("View Detail");
                    // Here the field selectedCount, not the local count, is used as the index of
                    // the highlighted row; a negative value means no row and greys the text.
                    if (that.selectedCount >= 0) {
                        boolean isCancelable = false;
                        if (that.isEquityMode) {
                            View container = that.eqContainer;
                            OrderSelectionPanel selectionPanel = (OrderSelectionPanel) container.getTag();
                            // An index past the end leaves the switch at once, so the text colour
                            // is left as it was.
                            if (that.selectedCount < selectionPanel.adapter.orders.size()) {
                                int itemPos = that.selectedCount;
                                // An equity row counts as cancellable when its cancelledVolume is
                                // above zero.
                                if (selectionPanel.adapter.getItem(itemPos).cancelledVolume > 0L) {
                                    UiUtils.setTextColor(that.dealDataText, ThemeManager.UiColor.buttonText.toString());
                                    isCancelable = true;
                                }
                            } else {
                                break;
                            }
                        } else {
                            View container = that.dvContainer;
                            SelectablePositionsPanel selectionPanel = (SelectablePositionsPanel) container.getTag();
                            if (that.selectedCount < selectionPanel.adapter.items.size()) {
                                int itemPos = that.selectedCount;
                                // A derivatives row counts as cancellable when its lotSize is
                                // above zero.
                                if (selectionPanel.adapter.getItem(itemPos).lotSize > 0) {
                                    UiUtils.setTextColor(that.dealDataText, ThemeManager.UiColor.buttonText.toString());
                                    isCancelable = true;
                                }
                            } else {
                                break;
                            }
                        }
                        // The disabled colour is set only when the row check failed, so an
                        // in-range row always gets one of the two colours.
                        if (!isCancelable) {
                            UiUtils.setTextColor(that.dealDataText, ThemeManager.UiColor.buttonTextDisable.toString());
                        }
                    } else {
                        UiUtils.setTextColor(that.dealDataText, ThemeManager.UiColor.buttonTextDisable.toString());
                    }
                }
                break;
            }
            case 13: {
                final SmartPricePopup that = (SmartPricePopup) target;
                // Passes the clicked view along with the popup to open the keyboard.
                SmartPricePopup.showInputKeyboard(that, v);
                break;
            }
            case 14: {
                final QuickPriceDialog that = (QuickPriceDialog) target;
                // Acts only when the price input exists and is enabled.
                if (!(that.priceInput == null || !that.priceInput.isEnabled())) {
                    try {
                        boolean isSellAtLimit = that.priceMode == 1;
                        double newVal = that.smartPrice;
                        double spread = that.fixedSpread;
                        // Step size is the fixed spread when it is positive, else the table's tick
                        // for the current price; with smartPrice 10.50 and fixedSpread 0.25 the
                        // new value is 10.25.
                        double tickSize = spread > 0 ? spread : TickSizeTable.tickSizeFor(newVal, false);
                        newVal = newVal - tickSize;
                        if (isSellAtLimit) {
                            // When priceMode is 1 the lowered price is not allowed below
                            // upperLimit.
                            that.smartPrice = Math.max(newVal, that.upperLimit);
                        } else {
                            int numDigit = that.priceDigit;
                            // Otherwise the lower bound is the quote header's askVol converted to
                            // priceDigit decimals.
                            double floorPrice = QuoteHelpers.toDecimal(that.quote.header.askVol, numDigit);
                            that.smartPrice = Math.max(newVal, floorPrice);
                        }
                        that.refreshPriceButtons(true);
                    } catch (Exception e) {
                        // Any exception is printed and the click has no further effect.
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 15: {
                final ClearableEditTextView that = (ClearableEditTextView) target;
                // Without a toggle icon the click does nothing.
                if (that.showPasswordToggle != null) {
                    if (that.passwordVisible) {
                        // show the text as typed
                        that.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        that.showPasswordToggle.setImageResource(R.drawable.ic_password_hide);
                        that.passwordVisible = false;
                    } else {
                        // mask the text
                        that.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        that.showPasswordToggle.setImageResource(R.drawable.ic_password_show);
                        that.passwordVisible = true;
                    }
                    // move the cursor to the end after the transformation
                    that.setSelection(that.getText().length());
                }
                break;
            }
            case 16: {
                final OrderDetailView that = (OrderDetailView) target;
                if (that.order != null) {
                    final InstrumentDetail order = that.order;
                    DerivativesAccountInfo symbolInfo = Session.getInstance()
                            .getSymbolInfo(order.listingDate);
                    String msg = null;
                    // Accounts passing isJsonApiAccount get their details built from the order
                    // itself, with no request.
                    if (AppHelpers.isJsonApiAccount(symbolInfo)) {
                        if (order.remark1 != null && order.remark2 != null) {
                            String condition = OrderDetailView.conditionLabel(order.remark1);
                            // issuedShares is passed as the decimal count and tickValue as the
                            // value to format.
                            String stopPrice = QuoteHelpers.formatDecimals(that.order.issuedShares, that.order.tickValue);
                            msg = that.order.board + " " + condition + " " + stopPrice;
                        } else if (order.remark1 != null && order.boardName != null) {
                            String condition = OrderDetailView.conditionLabel(order.remark1);
                            msg = that.order.board + " " + condition + " " + that.order.boardName;
                        }
                        // When neither remark pair is present no dialog is shown.
                        if (msg != null) {
                            AlertDialog alert = new AlertDialog.Builder(that.getContext()).setTitle("Stop Order Details")
                                    .setMessage(msg)
                                    .setPositiveButton("OK", new EmptyDialogClickListener())
                                    .show();
                            // The message view exists only after show, so centring is done after
                            // the dialog appears.
                            final TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                            messageText.setGravity(Gravity.CENTER);
                        }
                    } else {
                        AlertDialog alert = new AlertDialog.Builder(that.getContext()).setTitle("Stop Order Detail")
                                .setMessage(that.getContext()
                                        .getString(R.string.processing))
                                .show();
                        // Center text bubble when show message
                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                        messageText.setGravity(Gravity.CENTER);
                        // Touching outside will not close the waiting dialog;
                        // ServerResponseCallback gets it for the response.
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                        Session session = Session.getInstance();
                        ClientInfoParams request = new ClientInfoParams();
                        // The URL is the scheme string, then the streaming host, then the
                        // derivatives stop-order path.
                        request.url = that.getContext()
                                .getString(R.string.url_https)
                                + Session.getInstance().streamHandler.getHost()
                                + session.dataCache.getStopOrderDetailDerivativesUrl();
                        request.params.put("accountNo", that.order.listingDate);

                        // FIS accounts also send extOrderNo; both paths send orderNo.
                        if ("FIS".equals(symbolInfo.frontType)) {
                            request.params.put("orderNo", that.order.industryCode);
                            request.params.put("extOrderNo", that.order.subSectorCode);
                        } else {
                            request.params.put("orderNo", that.order.industryCode);
                        }
                        request.params.put("sendDate", that.order.sectorCode);

                        RealtimeDispatcher streamingManager = (RealtimeDispatcher) that.statusCode.helper;
                        streamingManager.postAsync(request, new ServerResponseCallback(that, alert));
                    }
                }
                break;
            }
            default: {
                final PieSummaryHolder that = (PieSummaryHolder) target;
                // Any unlisted kind switches the flipper back to its first child.
                that.flipper.setDisplayedChild(0);
                break;
            }
        }
    }
}
