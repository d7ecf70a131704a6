/*
 * Drives a form for placing a recurring order. The form has a list of chosen symbols, each with
 * its own amount field, plus date, time and duration tabs and a PIN field. Symbols come back from
 * a selector activity or through addSymbol. showSymbols builds one row per symbol and keeps
 * amountFields index-aligned with selectedSymbols, and recalculateTotal writes each typed amount
 * back into its symbol and sums them. On submit the form is validated and a count request is sent
 * through countPresenter's dispatcher. The count response reaches showConfirmation, which builds
 * the confirmation dialog from countRequest. A successful submit ends in onOrderSubmitted, which
 * clears the form and posts an OrderSubmittedEvent.
 */
package com.brabetix.streaming.mymenu.dca.view;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.r2d2.ApiListener;
import com.brabetix.r2d2.RequestCallback;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.mymenu.dca.event.OrderSubmittedEvent;
import com.brabetix.streaming.mymenu.dca.presenter.DCAInitialDataPresenter;
import com.brabetix.streaming.mymenu.dca.presenter.PlaceOrderCountCallback;
import com.brabetix.streaming.mymenu.dca.presenter.PlaceOrderCountPresenter;
import com.brabetix.streaming.mymenu.dca.presenter.OrderValidator;
import com.brabetix.streaming.mymenu.dca.data.PlaceOrderDataSource;
import com.brabetix.streaming.mymenu.dca.holder.ConfirmationHolder;
import com.brabetix.streaming.mymenu.dca.holder.RowDCADialogSymbolHolder;
import com.brabetix.streaming.mymenu.dca.holder.RowDCASelectSymbolHolder;
import com.brabetix.streaming.mymenu.dca.model.DCAInitialDataResponse;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderCountRequest;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderCountResponse;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderSymbol;
import com.brabetix.streaming.mymenu.dca.util.AmountTextWatcher;
import com.brabetix.streaming.mymenu.dca.util.dialog.ConfirmDialog;
import com.brabetix.streaming.mymenu.dca.util.dialog.ConfirmDialogNegativeListener;
import com.brabetix.streaming.mymenu.dca.util.dialog.ConfirmDialogPositiveListener;
import com.brabetix.streaming.mymenu.dca.util.dialog.ConfirmDialogShowListener;
import com.brabetix.streaming.mymenu.dca.util.DCAFormatter;
import com.brabetix.streaming.mymenu.dca.util.DCAOrderTabManager;
import com.brabetix.streaming.mymenu.dca.util.DcaUtil;
import com.brabetix.streaming.mymenu.dca.util.FocusHelper;
import com.brabetix.streaming.mymenu.model.DCAInitialDataSymbol;
import com.brabetix.streaming.mymenu.model.DCAInitialDataSymbolUI;
import com.brabetix.streaming.mymenu.model.DCAUserDetail;
import com.brabetix.streaming.mymenu.model.ParcelListWrapper;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.AmountFormatter;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.RequestFactory;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.brabetix.streaming.view.text.CustomEditText;

import java.util.ArrayList;

/**
 * Acts as listener for the tab manager, the two presenters, the amount watchers, the PIN field's
 * focus and key events, and API callbacks. It holds all form state in its fields. initialData is
 * never assigned here, so it must be set from outside before submit, findStock, addSymbol or an
 * amount field gaining focus, all of which read it.
 */
public class DCAPlaceOrderFragment extends StreamingSubTabFragment implements View.OnFocusChangeListener, View.OnKeyListener,
        RequestCallback,
        ApiListener,
        DCAInitialDataPresenter.Listener,
        PlaceOrderCountPresenter.Listener,
        DCAOrderTabManager.Listener,
        AmountTextWatcher.Listener {

    /**
     * Tooltip bubble shown while an amount field has focus. hideBubble dismisses it by pushing its
     * top margin up 300 dp and setting it GONE.
     */
    @BindView(R.id.group_bubble) View groupBubble;
    @BindView(R.id.arrow_bubble_bottom) View arrowBubbleBottom;
    @BindView(R.id.arrow_bubble_top) View arrowBubbleTop;
    @BindView(R.id.txt_bubble_title) TextView txtBubbleTitle;
    @BindView(R.id.txt_bubble_msg) TextView txtBubbleMsg;

    @BindView(R.id.scroll_view_dca_have_permission) View scrollView;
    @BindView(R.id.linear_layout_container_symbol) LinearLayout linearLayoutContainerSymbol;
    @BindView(R.id.txt_dca_date) TextView txtDCADate;
    @BindView(R.id.text_view_dca_amount_thb) TextView textViewDcaAmountThb;
    @BindView(R.id.txt_select_symbol_and_amount) TextView txtSelectSymbolandAmount;
    @BindView(R.id.pin_dca) CustomEditText pinDca;
    /**
     * Focus sink: hideKeyboard moves focus here so whichever field had focus receives its
     * focus-lost callback.
     */
    @BindView(R.id.edit_empty) EditText editEmpty;
    @BindView(R.id.button_submit_dca) Button buttonSubmitDca;

    @BindView(R.id.scroll_dca_content) View scrollDCAContent;

    /**
     * Created in onCreateView and the source of every date, frequency, time and duration value
     * read by submitDca.
     */
    private DCAOrderTabManager tabManager;
    public DCAInitialDataPresenter presenter;
    private PlaceOrderCountPresenter countPresenter;
    public final R2d2Client eventBus = EventDispatcher.getInstance();
    public DCAInitialDataResponse initialData;
    /**
     * Kept index-aligned with amountFields, since recalculateTotal and the focus listener look
     * symbols up by a field's position or tag. onActivityResult replaces the whole list rather
     * than mutating it.
     */
    public ArrayList<DCAInitialDataSymbolUI> selectedSymbols = new ArrayList<>();
    /**
     * Built only when submitDca validation passes, then read by showConfirmation, so a
     * confirmation before any valid submit has no request to show.
     */
    private PlaceOrderCountRequest countRequest;

    /**
     * One field per row in selectedSymbols order, each tagged with its index by showSymbols.
     */
    private ArrayList<EditText> amountFields;
    /**
     * Sum of the per-symbol amounts for one run. The confirmation dialog multiplies it by the
     * response's transaction count.
     */
    private int totalAmount = 0;

    public DCAUserDetail userDetail = null;

    /**
     * Stores the given tab index and always a sub-tab index of 0 in the fragment arguments.
     */
    public static DCAPlaceOrderFragment newInstance(int tabIndex) {
        DCAPlaceOrderFragment fragment = new DCAPlaceOrderFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_mo_dca, container, false);
        // Binding must come first because the listener setup and tab manager below use the bound
        // views.
        ButterKnife.bind(this, rootView);
        pinDca.setOnFocusChangeListener(this);
        pinDca.setOnKeyListener(this);
        amountFields = new ArrayList<>();
        tabManager = new DCAOrderTabManager(rootView, this);
        tabManager.init();
        buttonSubmitDca.setEnabled(true);
        presenter = new DCAInitialDataPresenter(this, getActivity());
        countPresenter = new PlaceOrderCountPresenter(this, getActivity());
        // submitDca sends through countPresenter.client, so both fields are assigned right after
        // construction, before any submit can happen.
        countPresenter.client = EventDispatcher.getInstance();
        countPresenter.dataSource = new PlaceOrderDataSource();
        return rootView;
    }

    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();

        // Reloads the PIN on each resume so a change to the saved-PIN setting shows up in the
        // field.
        loadPin();
    }

    /**
     * Returns true when any element equals str ignoring case; an empty list gives false, and a
     * null element never matches.
     */
    public static boolean containsIgnoreCase(String str, ArrayList<String> list){
        for(String s : list) {
            if(str.equalsIgnoreCase(s))
                return true;
        }
        return false;
    }

    /**
     * Case-sensitive match on the stock symbol; returns the first match or null when none does.
     */
    public final DCAInitialDataSymbol findStock(String symbolName) {
        for (DCAInitialDataSymbol s : initialData.getStocks()) {
            if (symbolName.equals(s.getSymbol())) {
                return s;
            }
        }
        return null;
    }

    @Override
    public final void setDateLabel(int dcaType) {
        // A type of 0 labels the picker "Date"; any other value labels it "Day".
        String title = dcaType == 0 ? "Date" : "Day";
        txtDCADate.setText(title);
    }

    @Override
    public final void openMonthlySelector() {
        // Request code 254 routes the result to the monthly branch of onActivityResult.
        Intent i = new Intent(getActivity(), DCAMonthlySelectorActivity.class);

        // get selected date & set as default
        String text;
        if (tabManager.tabDateCustom != null) {
            text = tabManager.tabDateCustom.getText().toString();
        } else {
            text = null;
        }
        // The custom tab's text is passed as an Integer extra, so "15" becomes 15. Text that is
        // not a whole number makes Integer.valueOf throw NumberFormatException.
        if (text != null && !"".equals(text)) {
            i.putExtra("SELECTED_DATE", Integer.valueOf(text));
        }
        startActivityForResult(i, 254);
    }

    public final void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard tied to v's window, then moves focus to the sink field with its
        // cursor at the start.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        editEmpty.requestFocus();
        editEmpty.setSelection(0); // make cursor reset on top
    }

    @Override
    public final void showConfirmation(PlaceOrderCountResponse response) {
        // Fills the confirmation dialog from selectedSymbols, their amount fields and
        // countRequest, then hands the parsed order to the positive-button listener.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), presenter);
        AlertDialog.Builder builder = new AlertDialog.Builder(confirmDialog.activity);
        LayoutInflater layoutInflater = confirmDialog.activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_more_dca_place_order_comfirmation, null);

        TextView titleView = new TextView(confirmDialog.activity);
        titleView.setText(R.string.dca_place_order_confirmation);
        titleView.setTextColor(ContextCompat.getColor(confirmDialog.activity, R.color.txt_alert_title));
        titleView.setTextSize(23.0F);
        titleView.setPadding(40, 40, 40, 40);
        titleView.setGravity(Gravity.CENTER);
        builder.setCustomTitle(titleView);
        builder.setCancelable(false);

        ConfirmationHolder holder = new ConfirmationHolder();
        ButterKnife.bind(holder, dialogView);
        holder.linearLayoutContainerSymbolDialog.removeAllViews();

        // Holds the amounts as integers with commas removed, so "1,500" is sent as 1500.
        // submitDca's parseAmount has already written "0" into any empty field.
        ArrayList<PlaceOrderSymbol> orderSymbols = new ArrayList<>();
        for (int index = 0; index < selectedSymbols.size(); index++) {
            View row = layoutInflater.inflate(R.layout.row_dca_symbol_in_dialog_confirm,
                    holder.linearLayoutContainerSymbolDialog, false);
            RowDCADialogSymbolHolder rowHolder = new RowDCADialogSymbolHolder();
            ButterKnife.bind(rowHolder, row);

            PlaceOrderSymbol orderSymbol = new PlaceOrderSymbol();
            orderSymbol.setSymbol(selectedSymbols.get(index).getSymbol());
            Editable amountText = amountFields.get(index).getText();
            orderSymbol.setAmount(Integer.parseInt(amountText.toString().trim().replaceAll(",", "")));
            orderSymbols.add(orderSymbol);

            String symbolName = selectedSymbols.get(index).getSymbol();
            // The "-R" suffix is added only to the displayed label when the setting isNvdr is on;
            // orderSymbols keeps the plain symbol.
            if (UserSession.getInstance().settingManager.isNvdr) {
                symbolName = symbolName + "-R";
            }
            rowHolder.textViewSymbolDialog.setText(symbolName);
            // Shows the amount text as typed, commas included, rather than the parsed integer.
            rowHolder.textViewAmountDialog.setText(amountText);
            holder.linearLayoutContainerSymbolDialog.addView(row);
        }
        builder.setView(dialogView);

        holder.textViewTotalAmount.setText(AmountFormatter.format(totalAmount));
        holder.textViewDcaType.setText(DCAFormatter.format(countRequest.getDcaType()));
        // Monthly orders show the day of month with an ordinal suffix: "1", "21" and "31" take
        // "st", "2" and "22" take "nd", "3" and "23" take "rd". Every other value, including 11,
        // 12 and 13, takes "th", so "12" becomes "12th".
        if (countRequest.getDcaType().equalsIgnoreCase("monthly")) {
            // day of month with its ordinal suffix
            String date = countRequest.getDate();
            String day;
            switch (date) {
                case "1":
                case "21":
                case "31":
                    day = date + "st";
                    break;
                case "2":
                case "22":
                    day = date + "nd";
                    break;
                case "3":
                case "23":
                    day = date + "rd";
                    break;
                default:
                    day = date + "th";
                    break;
            }
            holder.textViewDcaDay.setText(day);
            holder.textViewDcaDayLabel.setText("Date:");
        } else {
            // Weekly orders map the lowercase three-letter codes mon to fri onto full day names;
            // any other value is shown unchanged.
            String date = countRequest.getDate();
            if ("mon".equals(date)) {
                date = "Monday";
            } else if ("tue".equals(date)) {
                date = "Tuesday";
            } else if ("wed".equals(date)) {
                date = "Wednesday";
            } else if ("thu".equals(date)) {
                date = "Thursday";
            } else if ("fri".equals(date)) {
                date = "Friday";
            }
            holder.textViewDcaDay.setText(date);
            holder.textViewDcaDayLabel.setText("Day:");
        }
        holder.texViewDcaSession.setText(DCAFormatter.format(countRequest.getSession()));
        String dcaType = countRequest.getDcaType();
        String duration = countRequest.getDuration();
        // Duration is labelled in months when the type is "monthly" in any case, otherwise in
        // weeks, so "6" becomes "6 months".
        holder.textViewDcaDuration.setText(new StringBuilder().append(duration).append(" ")
                .append("monthly".equalsIgnoreCase(dcaType) ? "months" : "weeks").toString());
        holder.textViewDcaTotalTransaction.setText(String.valueOf(response.getTotalTransaction()));
        // Grand total is the transaction count times the per-run total: 12 transactions of 3,000
        // give 36,000.
        holder.textViewDcaTotalAmountAll.setText(AmountFormatter.format(response.getTotalTransaction() * totalAmount));
        holder.textViewDcaEffectiveDate.setText(response.getEffectiveDate());

        builder.setPositiveButton(confirmDialog.activity.getResources().getString(R.string.alert_confirm),
                new ConfirmDialogPositiveListener(confirmDialog, pinDca, orderSymbols, countRequest, buttonSubmitDca));
        builder.setNegativeButton("Cancel", new ConfirmDialogNegativeListener(confirmDialog, buttonSubmitDca));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new ConfirmDialogShowListener(confirmDialog, dialog));
        dialog.show();
    }

    @Override
    public final void showError(String message) {
        // Restores the PIN and dismisses the loading indicator. Pressing OK re-enables submit,
        // which was disabled when the count request was sent.
        loadPin();
        DcaUtil.getInstance().dismissLoading();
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

    @Override
    public final void onOrderSubmitted(String message) {
        DcaUtil.getInstance().dismissLoading();
        // Clears the form and re-enables submit before announcing the submission on the event bus.
        resetOrder();
        buttonSubmitDca.setEnabled(true);

        OrderSubmittedEvent osEvent = new OrderSubmittedEvent();
        osEvent.message = message;
        eventBus.getDispatcher().post(osEvent);
    }

    @OnClick(R.id.button_submit_dca)
    public void submitDca() {
        // Each loop stops at the first out-of-range field. parseAmount also writes "0" into empty
        // fields, so an empty field fails the minimum check whenever the minimum is above zero.
        // With a minimum of 1,000, fields "500" and "2,000" fail the minimum check.
        int minAmount = initialData.getMinimumAmount();
        int maxAmount = initialData.getMaximumAmount();
        boolean isMinValid = true;
        boolean isMaxValid = true;

        for (EditText amt : amountFields) {
            int value = parseAmount(amt);
            if (value < minAmount) {
                isMinValid = false;
                break;
            }
        }

        for (EditText amt : amountFields) {
            int value = parseAmount(amt);
            if (value > maxAmount) {
                isMaxValid = false;
                break;
            }
        }

        String pin = pinDca.getText().toString().trim();

        new OrderValidator();
        Pair<Boolean, String> validateResult;
        // Checks run in a fixed order and the first failure sets the message: no symbols, minimum,
        // maximum, date, time, duration, empty PIN, PIN under 4 characters. A 3-character PIN with
        // every other field valid yields the length message.
        if (selectedSymbols != null && selectedSymbols.size() > 0) {
            if (!isMinValid) {
                validateResult = new Pair<>(Boolean.FALSE, "Your minimum amount should be "
                        + AmountFormatter.format(initialData.getMinimumAmount()) + " Baht.");
            } else if (!isMaxValid) {
                validateResult = new Pair<>(Boolean.FALSE, "Your maximum amount should be "
                        + AmountFormatter.format(initialData.getMaximumAmount()) + " Baht.");
            } else if ("".equals(tabManager.getDate())) {
                validateResult = new Pair<>(Boolean.FALSE, "Please select order Date/Day.");
            } else if ("".equals(tabManager.tabTime.getSelectedValue())) {
                validateResult = new Pair<>(Boolean.FALSE, "Please select time.");
            } else if ("".equals(tabManager.getDuration())) {
                validateResult = new Pair<>(Boolean.FALSE, "Please select duration.");
            } else if (pin.length() == 0) {
                validateResult = new Pair<>(Boolean.FALSE, "Please Enter your PIN.");
            } else if (pin.length() < 4) {
                validateResult = new Pair<>(Boolean.FALSE, "The PIN's length must be at least 4 Characters.");
            } else {
                validateResult = new Pair<>(Boolean.TRUE, null);
            }
        } else {
            validateResult = new Pair<>(Boolean.FALSE, "Please select symbol & amount.");
        }

        if (validateResult.first) {
            //submit transaction
            countRequest = new PlaceOrderCountRequest();
            countRequest.setDate(tabManager.getDate());
            countRequest.setDcaType(tabManager.tabFrequency.getSelectedValue());
            countRequest.setDuration(tabManager.getDuration());
            countRequest.setSession(tabManager.tabTime.getSelectedValue());

            new StringBuilder(" session : : ").append(countRequest.getSession());
            ApiRequest request = RequestFactory.newRequest();
            // The URL joins the https prefix resource, the session's host and the
            // count-transaction path. The tag combines "dca." with the current time in
            // milliseconds.
            request.url = AppContextHolder.getString(R.string.url_https)
                    + UserSession.getInstance().systemServer.getHost()
                    + AppContextHolder.getString(R.string.url_dca_count_transaction);
            request.setBody(new Gson().toJson(countRequest));
            request.tag = "dca." + System.currentTimeMillis();
            // Submit stays disabled from here until showError, onOrderSubmitted or
            // onConnectionError re-enables it, which blocks a second request while one is pending.
            countPresenter.client.getDispatcher().execute(request,
                    new PlaceOrderCountCallback(countPresenter, countPresenter.listener, countPresenter.activity));
            buttonSubmitDca.setEnabled(false);
        } else {
            // On a failed check the PIN is reset to the saved one, or emptied, before the alert;
            // submit stays enabled.
            loadPin();
            String message = validateResult.second;

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getResources().getString(R.string.alert_error));
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        }

    }

    /**
     * Strips commas and parses, so "1,250" gives 1250. Empty text writes "0" back into the field
     * and returns 0. Non-digit text or values beyond the int range make Integer.valueOf throw
     * NumberFormatException.
     */
    private static int parseAmount(EditText amount) {
        String s = amount.getText().toString().trim();
        int ret;
        if (!"".equals(s)) {
            ret = Integer.valueOf(s.replaceAll(",",""));
        } else {
            amount.setText("0");
            ret = 0;
        }
        return ret;
    }

    @OnClick(R.id.button_clear_dca)
    public void clickClear() {
        resetOrder();
    }

    private void resetOrder() {
        // After the lists and rows are cleared, recalculateTotal finds no fields and sets the
        // total to 0; loadPin then restores the PIN field.
        tabManager.reset();
        selectedSymbols.clear();
        amountFields.clear();
        linearLayoutContainerSymbol.removeAllViews();
        recalculateTotal();
        loadPin();
    }

    @OnClick({R.id.scroll_dca_content})
    public void clickToHideKeyboard() {
        // Click outside of edittext
        hideKeyboard(scrollDCAContent);
        // Tapping the content area both hides the keyboard and dismisses the tooltip bubble.
        hideBubble();
    }

    @OnClick(R.id.button_add_or_edit_symbol_dca)
    public void clickAddOrEditSymbol() {

        ParcelListWrapper wrapper = new ParcelListWrapper();
        // The wrapper holds the same list object as selectedSymbols. The selector receives the
        // initial data, user detail and current picks under request code 255.
        wrapper.list = selectedSymbols;

        Intent i = new Intent(getActivity(), DCASymbolSelectorActivity.class);
        i.putExtra("INIT_DATA", initialData);
        i.putExtra("USER_DATA", userDetail);
        i.putExtra("SELECTED_DATA", wrapper);
        startActivityForResult(i, 255);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its request code, sets the parent's loadState to 0 when the
        // parent is a DCAMainFragment.
        Fragment fragment = this.getParentFragment();
        if (fragment instanceof DCAMainFragment) {
            ((DCAMainFragment) fragment).loadState = 0;
        }

        if (requestCode == 255 && resultCode == Activity.RESULT_OK) {
            // The list read from the "STOCK" extra replaces selectedSymbols, and showSymbols
            // rebuilds the rows so amountFields lines up with it again.
            ParcelListWrapper<DCAInitialDataSymbolUI> wrapper = (ParcelListWrapper<DCAInitialDataSymbolUI>) data.getSerializableExtra("STOCK");
            selectedSymbols = wrapper.list;
            showSymbols(selectedSymbols);
        } else if (requestCode == 254) {
            // On OK the monthly tab is swapped for the custom text showing the returned date. On
            // cancel the previous monthly index is restored, or the selection is cleared when the
            // index is -1.
            if (resultCode == Activity.RESULT_OK) {
                tabManager.tabDateMonthly.setVisibility(View.GONE);
                tabManager.tabDateCustom.setVisibility(View.VISIBLE);
                String selectedDate = data.getStringExtra("SELECTED_DATE");
                tabManager.tabDateCustom.setText(selectedDate);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // rollback
                if (tabManager.monthlyIndex != -1) {
                    tabManager.tabDateMonthly.setSelected(tabManager.monthlyIndex);
                } else {
                    tabManager.tabDateMonthly.resetSelection();
                }
            }
        }
    }

    @Override
    public final void doLeaveFragment() {
        super.doLeaveFragment();

        // Dropping PIN focus when leaving fires onFocusChange, which hides the keyboard.
        pinDca.clearFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Registered only on the PIN field in this class; hides the keyboard whenever that field
        // loses focus.
        if (!hasFocus) {
            hideKeyboard(v);
        }
    }

    @Override
    public final void showSymbols(ArrayList<DCAInitialDataSymbolUI> symbols) {
        // recalculateTotal indexes selectedSymbols by row position, so symbols must be that same
        // list, and both callers here pass it. A null list leaves the rows untouched.
        if (symbols == null) {
            return;
        }

        linearLayoutContainerSymbol.removeAllViews();
        amountFields.clear();

        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        int counter = 0;
        for (DCAInitialDataSymbolUI symbol : symbols) {

            View v = inflater.inflate(R.layout.row_select_symbol, linearLayoutContainerSymbol, false);
            RowDCASelectSymbolHolder holder = new RowDCASelectSymbolHolder();
            ButterKnife.bind(holder, v);
            holder.textViewSymbolName.setText(symbol.getSymbol());
            // Rows start from each symbol's stored amount. recalculateTotal keeps that amount in
            // sync with typed text, so amounts typed before a rebuild are kept.
            holder.editTextAmountSymbol.setText(AmountFormatter.format(symbol.getAmount()));

            holder.editTextAmountSymbol.setOnFocusChangeListener(focusListener);
            // The tag is the row index the focus listener uses to find the matching symbol.
            holder.editTextAmountSymbol.setTag(counter++);
            holder.editTextAmountSymbol.addTextChangedListener(new AmountTextWatcher(holder.editTextAmountSymbol, this));

            linearLayoutContainerSymbol.addView(v);
            amountFields.add(holder.editTextAmountSymbol);
        }
        recalculateTotal();

        // The container is hidden when no symbols are chosen.
        int visibility = symbols.size() > 0 ? View.VISIBLE : View.GONE;
        linearLayoutContainerSymbol.setVisibility(visibility);
    }

    /**
     * Walks the fields in order, removes commas, treats empty text as 0, stores each amount on its
     * symbol and sums them. Fields "1,000" and "" give 1000 + 0 = 1000. Unlike parseAmount, it
     * does not write "0" into the field.
     */
    private void recalculateTotal() {
        totalAmount = 0;
        int counter = 0;
        for (EditText e : amountFields) {
            DCAInitialDataSymbolUI symbol = selectedSymbols.get(counter++);
            String text = e.getText().toString().trim().replaceAll(",", "");
            if (text.length() <= 0) {
                text = "0";
            }
            int amount = Integer.parseInt(text);
            symbol.setAmount(amount);
            totalAmount += amount;
        }
        textViewDcaAmountThb.setText(AmountFormatter.format(totalAmount));
    }

    /**
     * On focus, the suggestion is avg52w times 100, rounded, but never below the minimum amount.
     * An average of 25.5 suggests 2,550; an average of 4.2 gives 420, so a minimum of 1,000 is
     * shown instead. A non-numeric avg52w makes Double.valueOf throw.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                int index = (int) v.getTag();
                String avg52wText = selectedSymbols.get(index).getAvg52w();
                Double d = Double.valueOf(avg52wText);
                long suggestedAmount = Math.round(d * 100);

                long minAmount = initialData.getMinimumAmount();
                long displayAmount = Math.max(suggestedAmount, minAmount);

                String title = "Suggested Amount > " + AmountFormatter.format(displayAmount) + " Baht.";
                txtBubbleTitle.setText(title);
                String desc = "Calculate from avg 52w price X 100 Volumes" + "\n" + "or Broker's minimum amount " + AmountFormatter.format(minAmount) + " Baht.";
                txtBubbleMsg.setText(desc);
                groupBubble.setVisibility(View.VISIBLE);

                final View target = v;
                final Handler handler = new Handler();
                // The scroll task is posted to this thread's looper rather than run at once, so it
                // executes after the current focus handling finishes.
                handler.post(new FocusScrollTask(DCAPlaceOrderFragment.this, v, index));

                FocusHelper.select(target);

            } else {
                // On losing focus every empty amount field, not just this one, is filled with "0";
                // that text change reaches the watcher, which recalculates the total.
                hideKeyboard(v);
                for (EditText e : amountFields) {
                    String text = e.getText().toString().trim();
                    if (text.length() <= 0) {
                        e.setText("0");
                    }
                }
                hideBubble();
            }
        }
    };

    @OnClick(R.id.group_bubble)
    public void hideToolTip() {
        hideKeyboard(groupBubble);
        hideBubble();
    }

    private void hideBubble() {
        // The cast requires the bubble to sit in a RelativeLayout. At a density of 2.0 the margin
        // becomes -600 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) groupBubble.getLayoutParams();
        layoutParams.topMargin = dpToPx(-300);
        groupBubble.setLayoutParams(layoutParams);
        groupBubble.setVisibility(View.GONE);
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: 3 dp at a density of 1.5 is 4.5, which becomes 4 px.
        return (int) (dp * density);
    }

    // --------------- API ---------------------

    @Override
    public final void onConnectionError() {
        // Restores the form to a usable state and reports the problem through the event bus
        // instead of a dialog; onFailure takes this same path.
        loadPin();
        buttonSubmitDca.setEnabled(true);
        DcaUtil.getInstance().dismissLoading();
        eventBus.getDispatcher().post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void onFailure() {
        onConnectionError();
    }


    public final void loadPin() {

        UserSession userSession = UserSession.getInstance();
        SettingManager settingManager = userSession.settingManager;
        // With saving on, the stored PIN is filled in and the field is locked; otherwise the field
        // is emptied and left editable.
        boolean save = settingManager.isSavePin;
        String initPin = "";
        if (save) {
            initPin = settingManager.savePINOption.pin;
        }
        pinDca.setText(initPin);
        pinDca.setEnabled(! save);
    }


    @Override
    public final boolean isTrackable() {
        // Opts this page out of tracking while still naming it for the base fragment.
        return false;
    }

    @Override
    public final String getPageName() {
        return "more.dcaorder";
    }

    @Override
    public final void onAmountChanged() {
        // Called by each row's AmountTextWatcher, so the displayed total follows every edit.
        recalculateTotal();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so both the down and the up Enter event clear PIN focus and
        // are consumed; other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            pinDca.clearFocus();
            return true;
        }
        return false;
    }


    /** Clears the order form, as the clear button does; the DCA screen calls it before handing new data. */
    public final void reset() {
        resetOrder();
    }

    /**
     * Adds symbol to the order with amount 0 when the broker lists it (an exact match) and it is
     * not picked yet (ignoring case); otherwise nothing changes.
     */
    public final void addSymbol(String symbol) {
        // Existing amounts survive the rebuild below because recalculateTotal has already stored
        // each field's text on its symbol.
        DCAInitialDataSymbol stock = findStock(symbol);
        if (stock == null) {
            return;
        }
        for (DCAInitialDataSymbolUI picked : selectedSymbols) {
            if (symbol.equalsIgnoreCase(picked.getSymbol())) {
                return;
            }
        }
        // Copies the stock's display data into a new UI item; showSymbols then rebuilds every row,
        // giving the new item its own amount field at the end.
        DCAInitialDataSymbolUI item = new DCAInitialDataSymbolUI();
        item.setSymbol(stock.getSymbol());
        item.setAvg52w(stock.getAvg52w());
        item.setCapitalGain1Y(stock.getCapitalGain1Y());
        item.setDividend1Y(stock.getDividend1Y());
        item.setPercentWin(stock.getPercentWin());
        selectedSymbols.add(item);
        showSymbols(selectedSymbols);
    }
}
