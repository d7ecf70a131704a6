/*
 * Builds a recurring DCA order. The user picks symbols in a selector activity, types an amount for
 * each, chooses date, frequency, time and duration through DCAOrderTabManager, and enters a PIN.
 * Picked symbols are kept in selectedSymbols, and each row's amount field sits at the same index
 * in amountEditTexts; recalculateTotal writes the typed amounts back into the SymbolItems and sums
 * them. Submitting validates the form, builds a DcaOrderForm and sends a GET that counts the
 * transactions the order will create, handled by a CountTransactionCallback.
 * showConfirmationDialog then shows a TransactionSummary next to the form and hands the PIN,
 * symbols and order to ConfirmClickListener.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.holder.ConfirmationHolder;
import com.brabetix.streaming.moremenu.dca.holder.RowDCADialogSymbolHolder;
import com.brabetix.streaming.moremenu.dca.holder.RowDCASelectSymbolHolder;
import com.brabetix.streaming.moremenu.dca.util.DCAOrderTabManager;
import com.brabetix.streaming.view.text.CustomEditText;

import j9.SelectedAccount;

import api.ApiHost;
import com.brabetix.streaming.util.ApiRequest;
import util.TextUtils2;
import api.UrlBuilder;
import api.UrlParams;

import app.message.ResultHandler;

import base.BaseFragment;

import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;

import dialog.CancelClickListener;
import dialog.ConfirmClickListener;
import dialog.ConfirmationDialog;
import app.dca.order.DialogShowListener;

import events.TransactionCompletedEvent;

import form.DcaOrderForm;
import form.TransactionSummary;

import format.DcaTextUtil;


import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import listener.PositionSpinnerListener;

import app.account4.AccountEquityInfo;

import app.http.HttpMethod;

import app.message.RealtimeDispatcher;

import app.event.ErrorMessage;

import params.DcaPlaceOrderParams;

import presenter.CountTransactionCallback;
import presenter.OrderPresenter;
import presenter.SelectClickListener;

import request.OrderSymbol;

import app.session2.SettingManager;
import app.session2.Session;

import symbol.SymbolItem;
import symbol.SymbolSelection;

import tag.TagBuilder;
import tabs.TabPageFragment;

import widget.AmountTextWatcher;
import keyboard.KeyboardUtil;
import app.ui2.ProgressDialogHelper;

/**
 * The view fields are bound by ButterKnife in onCreateView and stay null before it runs. The
 * implemented interfaces let the presenters, the tab manager, the amount watchers and the tab host
 * call back into this fragment.
 */
public class DCAPlaceOrderFragment extends BaseFragment implements View.OnFocusChangeListener, View.OnKeyListener, OrderPresenter.Callback, SelectClickListener.Callback, LocalizedNameProvider, OrderStateListener, DCAOrderTabManager.OrderTabManagerListener, AmountTextWatcher.Listener, TabPageFragment {

    /**
     * Tag given to the first amount row, so each field's tag equals its index into selectedSymbols
     * and amountEditTexts.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * hideKeyboard moves focus here, so no amount or PIN field keeps focus once the keyboard is
     * dismissed.
     */
    @BindView(R.id.edit_empty)
    EditText editEmpty;

    @BindView(R.id.scroll_dca_content)
    View scrollDCAContent;

    @BindView(R.id.scroll_view_dca_have_permission)
    View scrollView;

    @BindView(R.id.text_view_dca_amount_thb)
    TextView textViewDcaAmountThb;

    /**
     * refreshPin fills and locks this field when a PIN is saved in settings, and empties and
     * unlocks it otherwise.
     */
    @BindView(R.id.pin_dca)
    CustomEditText pinDca;

    @BindView(R.id.button_submit_dca)
    Button buttonSubmitDca;

    @BindView(R.id.txt_select_symbol_and_amount)
    TextView txtSelectSymbolandAmount;

    @BindView(R.id.txt_dca_date)
    TextView txtDCADate;

    @BindView(R.id.linear_layout_container_symbol)
    LinearLayout linearLayoutContainerSymbol;

    /**
     * Tooltip with the suggested amount, shown while an amount field has focus and hidden by
     * hideToolTipBubble.
     */
    @BindView(R.id.group_bubble)
    View groupBubble;

    @BindView(R.id.txt_bubble_title)
    TextView txtBubbleTitle;

    @BindView(R.id.txt_bubble_msg)
    TextView txtBubbleMsg;

    @BindView(R.id.arrow_bubble_top)
    View arrowBubbleTop;

    @BindView(R.id.arrow_bubble_bottom)
    View arrowBubbleBottom;

    /**
     * Shared ResultHandler singleton; its helper is cast to RealtimeDispatcher to post events and
     * dispatch requests.
     */
    public final ResultHandler session = ResultHandler.instance;

    /**
     * Must stay the same length and order as amountEditTexts: recalculateTotal,
     * showConfirmationDialog and the focus listener read index i of both lists as one row.
     * onActivityResult replaces the whole list with the selector's result.
     */
    public ArrayList<SymbolItem> selectedSymbols = new ArrayList<>();
    /**
     * Created in onCreateView, so any method that touches it needs the view to exist first.
     */
    public ArrayList<EditText> amountEditTexts;

    public DCAOrderTabManager orderTabManager;
    /**
     * Sum of the whole-baht row amounts, kept by recalculateTotal; the confirmation dialog
     * multiplies it by the transaction count.
     */
    public int totalAmount = 0;
    /**
     * While this is null, addSymbol returns without doing anything.
     */
    public SelectedAccount userData = null;
    /**
     * Supplies the minimum and maximum amounts, the listed stocks and the policy limit. submitDca
     * and the focus listener dereference it without a null check.
     */
    public DcaPlaceOrderParams limits;
    public OrderPresenter orderPresenter;
    /**
     * Set only when submitDca finds the form complete; showConfirmationDialog reads it.
     */
    public DcaOrderForm order;
    public SelectClickListener submitPresenter;

    /**
     * Strips thousands separators before parsing, so "1,500" gives 1500. Empty text yields zero
     * and also writes "0" into the field. Any other non-numeric text makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static BigDecimal parseAmount(EditText editText) {
        final String amountStr = editText.getText().toString().trim();
        BigDecimal amount = BigDecimal.ZERO;
        if (!amountStr.isEmpty())
            amount = new BigDecimal(amountStr.replaceAll(",", ""));
        else {
            // if no amount input, set value as 0
            editText.setText("0");
        }
        return amount;
    }

    /**
     * Unlike showConnectionError, this leaves the submit button disabled until the user taps OK on
     * the dialog.
     */
    @Override
    public final void showError(String message) {
        refreshPin();

        ProgressDialogHelper.getInstance().dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.alert_error));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                buttonSubmitDca.setEnabled(true);
            }
        });
        builder.show();
    }

    /**
     * Re-enables the submit button at once and posts an ErrorMessage through the dispatcher
     * instead of showing a dialog here.
     */
    @Override
    public final void showConnectionError() {
        refreshPin();
        buttonSubmitDca.setEnabled(true);
        ProgressDialogHelper.getInstance().dismiss();
        ((RealtimeDispatcher) session.helper).post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final boolean isRefreshable() {
        return false;
    }

    @Override
    public final void clearPinFocus() {
        getId();
        pinDca.clearFocus();
    }

    @Override
    public final void onNetworkError() {
        showConnectionError();
    }

    /**
     * Reloads the PIN every time the tab is shown, so a saved-PIN setting changed elsewhere shows
     * up here.
     */
    @Override
    public final void onPageShown() {
        super.onPageShown();
        refreshPin();
    }

    /**
     * Sends the current picks, limits and user data to the selector. Request code 255 is matched
     * in onActivityResult, where the returned list replaces selectedSymbols.
     */
    @OnClick(R.id.button_manager_add_edit)
    public void clickAddOrEditSymbol() {
        SymbolSelection<SymbolItem> data = new SymbolSelection<>();
        data.items = selectedSymbols;

        Intent intent = new Intent(getActivity(), DCASymbolSelectorActivity.class);
        intent.putExtra("INIT_DATA", limits);
        intent.putExtra("USER_DATA", userData);
        intent.putExtra("SELECTED_DATA", data);

        startActivityForResult(intent, 255);
    }

    /**
     * Empties both row lists together so their indexes stay aligned; recalculateTotal then finds
     * no rows and shows a total of 0.
     */
    @OnClick(R.id.button_clear)
    public void clickClear() {
        orderTabManager.resetFrequency();

        selectedSymbols.clear();
        amountEditTexts.clear();
        //clear view
        linearLayoutContainerSymbol.removeAllViews();
        recalculateTotal();
        refreshPin();
    }

    @OnClick(R.id.scroll_dca_content)
    public void clickToHideKeyboard() {
        hideKeyboard(scrollDCAContent);
        hideToolTipBubble();
    }

    /**
     * Clears the same state as clickClear, then re-enables submit and posts a
     * TransactionCompletedEvent carrying the server message.
     */
    public final void resetAfterSuccess(String message) {
        ProgressDialogHelper.getInstance().dismiss();

        orderTabManager.resetFrequency();
        selectedSymbols.clear();
        amountEditTexts.clear();
        linearLayoutContainerSymbol.removeAllViews();

        recalculateTotal();
        refreshPin();

        buttonSubmitDca.setEnabled(true);

        TransactionCompletedEvent event = new TransactionCompletedEvent();
        event.message = message;
        ((RealtimeDispatcher) session.helper).post(event);
    }

    /**
     * Clears the parent's pending flags for every result, whatever the code. Any other
     * combination, such as 255 with RESULT_CANCELED, changes nothing else.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // reset the parent's pending request flag
        Fragment parent = getParentFragment();
        if (parent instanceof DCAMainFragment) {
            ((DCAMainFragment) parent).pendingRequestFlags = 0;
        }

        // 255 comes from the symbol selector. 254 comes from openMonthlySelector: OK shows and
        // sets the picked custom date, and cancel restores the earlier date choice.
        if (requestCode == 255 && resultCode == Activity.RESULT_OK) {
            SymbolSelection<SymbolItem> selection = (SymbolSelection<SymbolItem>) data.getSerializableExtra("STOCK");
            selectedSymbols = selection.items;
            populateSymbols(selectedSymbols);
        } else if (requestCode == 254 && resultCode == Activity.RESULT_OK) {
            orderTabManager.showCustomDate();
            orderTabManager.setCustomDate(data.getStringExtra("SELECTED_DATE"));
        } else if (requestCode == 254 && resultCode == Activity.RESULT_CANCELED) {
            orderTabManager.restoreDateSelection();
        }
    }

    /**
     * ButterKnife.bind must run first, because the listener setup and DCAOrderTabManager use the
     * bound views. The tab manager gets the root view and this fragment as its listener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fm_mo_dca, container, false);

        ButterKnife.bind(this, view);
        pinDca.setOnFocusChangeListener(this);
        pinDca.setOnKeyListener(this);

        amountEditTexts = new ArrayList<>();
        orderTabManager = new DCAOrderTabManager(view, this);
        orderTabManager.initTabs();

        buttonSubmitDca.setEnabled(true);

        orderPresenter = new OrderPresenter(this, getActivity());
        submitPresenter = new SelectClickListener(this, getActivity());
        submitPresenter.appContext = ResultHandler.instance;
        submitPresenter.sessionValidator = new PositionSpinnerListener(17);

        return view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(view);
        }
    }

    /**
     * Enter clears the PIN field's focus, and onFocusChange then hides the keyboard. Returning
     * true consumes Enter on both key down and key up.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            pinDca.clearFocus();
            return true;
        }
        return false;
    }

    @Override
    public final String getDisplayName() {
        return "more.dcaorder";
    }

    /**
     * Each of the two loops stops at the first field that fails its check. parseAmount also writes
     * "0" into empty fields here. Example: with a minimum of 1000 and fields "500" and "2,000",
     * the first loop stops at 500 and passMinCheck is false.
     */
    @OnClick(R.id.button_submit_dca)
    public void submitDca() {
        final BigDecimal minAmount = limits.getMinAmount();
        final BigDecimal maxAmount = limits.getMaxAmount();

        boolean passMinCheck = true;
        for (EditText edit : amountEditTexts) {
            final BigDecimal amount = parseAmount(edit);
            if (amount.compareTo(minAmount) < 0) {
                passMinCheck = false;
                break;
            }
        }

        boolean passMaxValue = true;
        for (EditText edit : amountEditTexts) {
            final BigDecimal amount = parseAmount(edit);
            if (amount.compareTo(maxAmount) > 0) {
                passMaxValue = false;
                break;
            }
        }

        final int pinLength = pinDca.getText().toString().trim().length();

        // The pair carries (true, null) when every check passes, or (false, message) for the first
        // check that fails.
        final Pair<Boolean, String> pair = validateForm(limits, selectedSymbols, orderTabManager, passMinCheck, passMaxValue, pinLength);
        final Boolean formIsComplete = pair.first;
        final String errorMessage = pair.second;
        // The order fields are copied from the tab manager's current choices at the moment of
        // submit.
        if (formIsComplete) {
            order = new DcaOrderForm();
            order.setDate(orderTabManager.getFrequencyDateValue());
            order.setFrequency(orderTabManager.getFrequencyValue());
            order.setDuration(orderTabManager.getDurationValue());
            order.setSession(orderTabManager.getTimeValue());

            // request the number of transactions this order will create
            Session appSession = Session.getInstance();
            AccountEquityInfo account = appSession.getFutureInfo(appSession.getDefaultInstrument().accountNo);
            // The account lookup above runs before this check. When not logged in, this path
            // shows the error dialog.
            if (!ApiHost.isLoggedIn()) {
                showError("Pls login!");
                return;
            }
            // UrlBuilder fills the {brokerId} and {accountNo} placeholders from urlParams built on
            // the account.
            UrlParams urlParams = new UrlParams(account);
            String frequency = order.getFrequency().toUpperCase();
            String orderSession = order.getSession().toUpperCase();
            ApiRequest request = new ApiRequest();
            request.url = ApiHost.getBaseUrl() + UrlBuilder.build("/api/dca/v3/{brokerId}/accounts/{accountNo}/count-transaction", urlParams);
            request.method = HttpMethod.GET;
            HashMap params = request.params;
            params.put("duration", order.getDuration());
            // WEEKLY also sends a dayOfWeek index from DcaTextUtil, and MONTHLY sends the date as
            // dateOfMonth. With any other frequency, only duration is sent.
            switch (frequency) {
                case "WEEKLY":
                    params.put("recursion", "Weekly");
                    params.put("dayOfWeek", String.valueOf(DcaTextUtil.dayOfWeekIndex(order.getDate())));
                    break;
                case "MONTHLY":
                    params.put("recursion", "Monthly");
                    params.put("dateOfMonth", order.getDate());
                    break;
            }
            // Maps the upper-cased session to the request's capitalised form; any other value adds
            // no session parameter.
            switch (orderSession) {
                case "AFTERNOON":
                    params.put("session", "Afternoon");
                    break;
                case "MORNING":
                    params.put("session", "Morning");
                    break;
            }
            request.tag = TagBuilder.appendId(new StringBuilder("dca.count.transaction."));
            ((RealtimeDispatcher) submitPresenter.appContext.helper).dispatchAsync(request,
                    new CountTransactionCallback(submitPresenter, submitPresenter.context, submitPresenter.callback));
            // Stays disabled until showError's OK, showConnectionError or resetAfterSuccess
            // re-enables it; ConfirmClickListener and CancelClickListener are also handed this
            // button.
            buttonSubmitDca.setEnabled(false);

        } else {
            // An invalid form resets the PIN field and shows the first validation message; no
            // request is sent.
            refreshPin();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.alert_error));
            builder.setMessage(errorMessage);
            builder.setPositiveButton(getResources().getString(R.string.alert_ok), new ErrorDismissListener());
            builder.show();
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: symbols, minimum, maximum, date,
     * time, duration, then PIN. The minimum is shown rounded up to whole baht, so 999.01 appears
     * as "1,000", while the amounts are compared with the unrounded value. An empty string from
     * the tab manager means nothing is selected. The PIN is only checked for being non-empty.
     */
    @NonNull
    private Pair<Boolean, String> validateForm(DcaPlaceOrderParams limit, ArrayList<SymbolItem> selectedSymbols, DCAOrderTabManager orderTabManager, boolean passMinCheck, boolean passMaxValue, int pinLength) {
        String errorMessage;

        Boolean formIsComplete = false;
        final boolean hasSymbol = selectedSymbols != null && selectedSymbols.size() >= 1;
        if (!hasSymbol) {
            errorMessage = "Please select symbol & amount.";
        } else if (!passMinCheck) {
            final BigDecimal minAmount = limit.getMinAmount();
            BigDecimal minAmountCeil = minAmount.setScale(0, RoundingMode.UP);
            errorMessage = "Your minimum amount should be " + TextUtils2.amountFormat.format(minAmountCeil) + " Baht.";
        } else if (!passMaxValue) {
            final BigDecimal maxAmount = limit.getMaxAmount();
            errorMessage = "Your maximum amount should be " + TextUtils2.amountFormat.format(maxAmount) + " Baht.";
        } else if ("".equals(orderTabManager.getFrequencyDateValue())) {
            errorMessage = "Please select order Date/Day.";
        } else if ("".equals(orderTabManager.getTimeValue())) {
            errorMessage = "Please select time.";
        } else if ("".equals(orderTabManager.getDurationValue())) {
            errorMessage = "Please select duration.";
        } else if (pinLength == 0) {
            errorMessage = "Please Enter your PIN.";
        } else {
            formIsComplete = true;
            errorMessage = null;
        }
        return new Pair<>(formIsComplete, errorMessage);
    }

    /**
     * Rebuilds every row from scratch; a null list leaves the current rows and fields as they are.
     */
    public final void populateSymbols(ArrayList<SymbolItem> userSymbols) {
        if (userSymbols == null) {
            return;
        }
        linearLayoutContainerSymbol.removeAllViews();
        amountEditTexts.clear();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        int i = INITIAL_INDEX; // keeps the position of the item

        for (final SymbolItem userSymbol : userSymbols) {

            final View symbolLayout = inflater.inflate(R.layout.row_select_symbol, linearLayoutContainerSymbol, false);
            RowDCASelectSymbolHolder row = new RowDCASelectSymbolHolder();
            ButterKnife.bind(row, symbolLayout);

            final String symbolName = userSymbol.getSymbolName();
            row.textViewSymbolName.setText(symbolName);

            // Set Amount
            final String amountString = TextUtils2.formatAmount(userSymbol.amount);

            // The text is set before the watcher is added, so setting the starting amount does not
            // notify the watcher.
            row.editTextAmountSymbol.setText(amountString);
            row.editTextAmountSymbol.setOnFocusChangeListener(amountFocusListener);
            // The tag is the row index that the focus listener uses to look up the matching
            // SymbolItem.
            row.editTextAmountSymbol.setTag(i);
            row.editTextAmountSymbol.addTextChangedListener(new AmountTextWatcher(row.editTextAmountSymbol,DCAPlaceOrderFragment.this));
            linearLayoutContainerSymbol.addView(symbolLayout);
            amountEditTexts.add(row.editTextAmountSymbol);
            i++;
        }
        // Runs once after all rows exist, so both lists have the same size when they are summed.
        recalculateTotal();

        linearLayoutContainerSymbol.setVisibility(userSymbols.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * On focus, the suggestion is the symbol's amount value scaled by 100, or the minimum rounded
     * up if that is larger. Example: a value of 35.5 gives 3550, and with a minimum of 1000 the
     * bubble shows 3,550. The bubble position is posted to this thread's Handler, so it runs after
     * the focus callback returns. On focus loss, any empty field becomes "0" and the bubble hides.
     */
    public final View.OnFocusChangeListener amountFocusListener = new View.OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean isFocus) {
            if (isFocus) {
                final int pos = (Integer) v.getTag();
                BigDecimal orderAmount = new BigDecimal(selectedSymbols.get(pos).getAmountValue()).scaleByPowerOfTen(2);
                BigDecimal minAmount = limits.getMinAmount().setScale(0, RoundingMode.UP);
                BigDecimal showAmount = orderAmount.max(minAmount);
                final String title = "Suggested Amount > " + TextUtils2.amountFormat.format(showAmount) + " Baht.";
                txtBubbleTitle.setText(title);
                final String msg = "Calculate from avg 52w price X 100 Volumes\nor Broker's minimum amount " + TextUtils2.amountFormat.format(minAmount) + " Baht.";
                txtBubbleMsg.setText(msg);
                groupBubble.setVisibility(View.VISIBLE);
                new Handler().post(new BubblePositionRunnable(DCAPlaceOrderFragment.this, v, pos));
                KeyboardUtil.showKeyboard(v);
            } else {
                hideKeyboard(v);
                for (EditText text : amountEditTexts) {
                    if (text.getText().toString().trim().length() <= 0) {
                        text.setText("0");
                    }
                }
                hideToolTipBubble();
            }
        }
    };

    public final void hideToolTipBubble() {
        //set the margin to not clicked area before set visible gone
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) groupBubble.getLayoutParams();
        // Converted to pixels for this screen; at density 2.0 this is -600 px.
        params.topMargin = dpToPx(-300);
        groupBubble.setLayoutParams(params);
        groupBubble.setVisibility(View.GONE);
    }

    /**
     * Needs the fragment attached, since getActivity() supplies the input service; the passed view
     * only provides the window token.
     */
    public final void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // move focus to the empty edit text
        editEmpty.requestFocus();
        editEmpty.setSelection(0);
    }

    @OnClick(R.id.group_bubble)
    public void hideToolTip() {
        hideKeyboard(groupBubble);
        hideToolTipBubble();
    }

    /**
     * Each call overwrites the field, so a PIN the user typed is lost whenever the PIN is
     * refreshed, including after errors and clears.
     */
    public final void refreshPin() {
        SettingManager accountState = Session.getInstance().settings;
        final boolean pinSet = accountState.savePin;
        final String pinValue = pinSet ? accountState.savePinOption.label : "";

        pinDca.setText(pinValue);
        pinDca.setEnabled(!pinSet);
    }

    /**
     * Loops over the amount fields and reads selectedSymbols at the same index. Each parsed int is
     * written back into symbol.amount, so "1,200" stores 1200 and adds it to the total.
     * Integer.parseInt only accepts whole numbers within int range.
     */
    public final void recalculateTotal() {
        totalAmount = 0;
        int amountSize = amountEditTexts.size();
        for (int i = 0; i < amountSize; i++) {
            EditText amount = amountEditTexts.get(i);
            SymbolItem symbol = selectedSymbols.get(i);
            String amountText = amount.getText().toString().trim().replaceAll(",", "");
            if (amountText.length() <= 0) {
                amountText = "0";
            }
            symbol.amount = Integer.parseInt(amountText);
            totalAmount += symbol.amount;
        }
        textViewDcaAmountThb.setText(TextUtils2.formatAmount(totalAmount));
    }

    /**
     * Tab position 0 is labelled "Date"; every other position is labelled "Day".
     */
    public final void updateDateLabel(int position) {
        txtDCADate.setText(position == 0 ? "Date" : "Day");
    }

    /**
     * Passes the current custom date as an Integer when one is set. The result arrives in
     * onActivityResult under request code 254.
     */
    public final void openMonthlySelector() {
        Intent intent = new Intent(getActivity(), DCAMonthlySelectorActivity.class);
        // for pass value to intent
        String selectedDate = orderTabManager.getCustomDateText();

        if (selectedDate != null && !"".equals(selectedDate)) {
            intent.putExtra("SELECTED_DATE", Integer.valueOf(selectedDate));
        }
        startActivityForResult(intent, 254);
    }

    /**
     * The cast truncates toward zero: 3 dp at density 1.5 is 4.5, which becomes 4 px.
     */
    public final int dpToPx(int dpValue) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dpValue * density); // 1px = 1dp * density
    }

    /**
     * Needs order from a completed submitDca. The PIN is read once, when the dialog is built, and
     * setCancelable(false) makes the user leave through Confirm or Cancel.
     */
    public final void showConfirmationDialog(TransactionSummary summary) {
        FragmentActivity activity = getActivity();
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(activity, orderPresenter);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String pin = pinDca.getText().toString();
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_more_dca_place_order_comfirmation, null);

        TextView titleView = new TextView(activity);
        titleView.setText(R.string.dca_place_order_confirmation);
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.txt_alert_title));
        titleView.setTextSize(23.0F);
        titleView.setPadding(40, 40, 40, 40);
        titleView.setGravity(Gravity.CENTER);
        builder.setCustomTitle(titleView);
        builder.setCancelable(false);

        ConfirmationHolder holder = new ConfirmationHolder();
        ButterKnife.bind(holder, dialogView);
        holder.linearLayoutContainerSymbolDialog.removeAllViews();

        ArrayList<OrderSymbol> orderSymbols = new ArrayList<>();
        for (int i = 0; i < selectedSymbols.size(); i++) {
            View symbolRow = layoutInflater.inflate(R.layout.row_dca_symbol_in_dialog_confirm,
                    holder.linearLayoutContainerSymbolDialog, false);
            RowDCADialogSymbolHolder rowHolder = new RowDCADialogSymbolHolder();
            ButterKnife.bind(rowHolder, symbolRow);

            // OrderSymbol keeps the plain symbol name, while the row shown below may add "-R".
            OrderSymbol orderSymbol = new OrderSymbol();
            orderSymbol.setSymbol(selectedSymbols.get(i).getSymbolName());
            Editable amountText = amountEditTexts.get(i).getText();
            // Reads the amount again from the field with commas removed, rather than from
            // symbol.amount.
            orderSymbol.setAmount(Integer.parseInt(amountText.toString().trim().replaceAll(",", "")));
            orderSymbols.add(orderSymbol);

            String symbolName = selectedSymbols.get(i).getSymbolName();
            // With the nvdr setting on, only the displayed name gets the "-R" suffix.
            if (Session.getInstance().settings.nvdr) {
                symbolName = symbolName + "-R";
            }
            rowHolder.textViewSymbolDialog.setText(symbolName);
            rowHolder.textViewAmountDialog.setText(amountText);
            holder.linearLayoutContainerSymbolDialog.addView(symbolRow);
        }
        builder.setView(dialogView);

        holder.textViewTotalAmount.setText(TextUtils2.formatAmount(totalAmount));
        holder.textViewDcaType.setText(DcaTextUtil.capitalize(order.getFrequency()));
        // Monthly orders show a formatted day of the month. Weekly codes "mon" to "fri" are
        // expanded to full names, and any other code is shown as it is.
        if (order.getFrequency().equalsIgnoreCase("monthly")) {
            holder.textViewDcaDay.setText(DcaTextUtil.formatDayOfMonth(order.getDate()));
            holder.textViewDcaDayLabel.setText("Date:");
        } else {
            String day = order.getDate();
            if ("mon".equals(day)) {
                day = "Monday";
            } else if ("tue".equals(day)) {
                day = "Tuesday";
            } else if ("wed".equals(day)) {
                day = "Wednesday";
            } else if ("thu".equals(day)) {
                day = "Thursday";
            } else if ("fri".equals(day)) {
                day = "Friday";
            }
            holder.textViewDcaDay.setText(day);
            holder.textViewDcaDayLabel.setText("Day:");
        }
        holder.texViewDcaSession.setText(DcaTextUtil.capitalize(order.getSession()));
        holder.textViewDcaDuration.setText(order.getDuration() + " "
                + ("monthly".equalsIgnoreCase(order.getFrequency()) ? "months" : "weeks"));
        holder.textViewDcaTotalTransaction.setText(String.valueOf(summary.getTotalTransaction()));
        // Grand total is transactions times the total per round: 4 transactions at 3,000 baht show
        // 12,000.
        holder.textViewDcaTotalAmountAll.setText(TextUtils2.formatAmount(summary.getTotalTransaction() * totalAmount));
        holder.textViewDcaEffectiveDate.setText(summary.getEffectiveDate());

        builder.setPositiveButton(activity.getResources().getString(R.string.alert_confirm),
                new ConfirmClickListener(confirmationDialog, pin, orderSymbols, order, buttonSubmitDca));
        builder.setNegativeButton("Cancel", new CancelClickListener(buttonSubmitDca));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(dialog));
        dialog.show();
    }

    /**
     * Adds symbol to the order when the plans and limits are loaded: it must be a symbol the broker
     * lists (an exact match), the plans and picked symbols must be under the broker's maximum, and
     * it must not be active or picked already (ignoring case). A failed check is shown as an error.
     */
    public final void addSymbol(String symbol) {
        // If limits, userData or either policy list has not loaded yet, the call returns silently
        // with no error shown.
        if (limits == null || userData == null || userData.getCurrentAccActivePolicies() == null
                || userData.getOtherAccActivePolicies() == null) {
            return;
        }
        // Combines the active policies of both account lists with the current picks; this one list
        // drives both the count limit and the duplicate check.
        ArrayList<String> taken = new ArrayList<>(userData.getCurrentAccActivePolicies());
        taken.addAll(userData.getOtherAccActivePolicies());
        for (SymbolItem picked : selectedSymbols) {
            taken.add(picked.getSymbolName());
        }
        account.data.StockSummary stock = null;
        if (limits.getStocks() != null) {
            for (account.data.StockSummary listed : limits.getStocks()) {
                // The listing match is case-sensitive, while the duplicate check below ignores
                // case.
                if (listed.getSymbol().equals(symbol)) {
                    stock = listed;
                    break;
                }
            }
        }
        if (stock == null) {
            showError("This symbol is not allowed to trade.");
            return;
        }
        // Example: with a maximum of 5, three active policies plus two picks make 5, so the symbol
        // is rejected.
        if (taken.size() >= limits.getMaximumPolicies()) {
            showError("DCA order(s) reach limit number of symbol.");
            return;
        }
        for (String name : taken) {
            if (symbol.equalsIgnoreCase(name)) {
                showError("The symbol has been in the list or DCA order(s).");
                return;
            }
        }
        // The new item is built from the listed stock's symbol and its avg52w value;
        // populateSymbols then rebuilds all rows, including the new one.
        selectedSymbols.add(new SymbolItem(stock.getSymbol(), stock.getAvg52w()));
        populateSymbols(selectedSymbols);
    }
}
