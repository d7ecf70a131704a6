/*
 * Fragment that builds a DCA order form. It inflates its layout, checks that every required view
 * is present, and sets up tab strips for schedule, date, day, time and duration through
 * PriceInputPanel. Symbol rows arrive as an activity result under request code 255. Each becomes a
 * row with an amount field, and recalcTotal writes each parsed amount back into the matching
 * PagedState and shows the sum. Request code 254 is the date picker, whose result either fills the
 * custom date text or restores the earlier tab choice. Network callbacks dismiss the progress
 * dialog and report errors by AlertDialog or by an event published through ResultHandler's
 * dispatcher; sendOrderRequest resets the form and publishes the given reference.
 */
package app.backtest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.presenter.DcaOrdersHolder;
import com.brabetix.streaming.moremenu.dca.presenter.DcaViewDependencies;
import com.brabetix.streaming.moremenu.dca.view.DCAMonthlySelectorActivity;
import com.brabetix.streaming.moremenu.model.ItemList;
import com.brabetix.streaming.moremenu.model.PagedState;
import com.brabetix.streaming.util.NumberFormatter;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.WireFrameTab;
import com.brabetix.streaming.view.text.CustomEditText;
import com.brabetix.streaming.view.text.StreamingButton;

import app.message.ResultHandler;
import app.message.RealtimeDispatcher;
import app.ui2.PriceInputPanel;
import app.ui2.ProgressDialogHelper;
import app.ui2.PriceTextWatcher;
import app.listeners.CallbackAdapter;
import app.payoff.ActionClickListener;
import app.ui.ClickHandler3;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.SecondaryClickDispatcher;
import app.binding.MultiLayoutBinding;
import app.event.ErrorMessage;
import app.state2.TextState;
import app.tabs.BaseFragment;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.session2.Session;
import app.session2.SettingManager;
import account.data.TradingLimits;
import dca.DcaHistoryItem;
import network.JsonCallbackListener;
import trade.policy.PolicyOverview;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DcaOrderFragment2 extends BaseFragment
        implements View.OnFocusChangeListener,
        View.OnKeyListener,
        JsonCallbackListener,
        LocalizedNameProvider,
        OrderStateListener {

    // ========== Static ==========
    public static BigDecimal parseAmount(EditText editText) {
        // Empty input writes "0" back into the field and returns zero. Otherwise commas are
        // stripped, so "1,250" becomes 1250. Text BigDecimal cannot parse throws
        // NumberFormatException.
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            editText.setText("0");
            return BigDecimal.ZERO;
        } else {
            return new BigDecimal(text.replaceAll(",", ""));
        }
    }

    /**
     * Only builds the exception, and callers throw it. The message names the layout resource, such
     * as its package:id/name form, which makes layout mismatches easy to trace.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // ========== Stream ==========
    public final ResultHandler store = ResultHandler.instance;

    // ========== State ==========
    public int totalAmount;
    /**
     * Created in onCreateView. Entry i is the amount field for symbols.get(i), so the two lists
     * must stay aligned.
     */
    public ArrayList<EditText> amountEdits;
    /**
     * Replaced wholesale by the list from the request 255 result. pageIndex on each entry holds
     * that row's amount.
     */
    public ArrayList<PagedState> symbols;
    public PolicyOverview pendingRequest;

    // ========== Views ==========
    public LinearLayout scrollDcaContent;
    public CustomEditText pinInput;
    public StreamingTextView dateText, symbolAmountText, amountThbText;
    public LinearLayout symbolContainer, bubbleGroup;
    public StreamingTextView bubbleTitleText, bubbleMessageText;
    public StreamingTopMenuLinearLayout arrowBubbleBottom, arrowBubbleTop;
    public StreamingButton submitButton;
    /**
     * Focus sink. hideKeyboard moves focus here so that no input field keeps it.
     */
    public EditText emptyEdit;
    public DcaHistoryItem dcaItem;
    public TradingLimits navigator;
    public DcaOrdersHolder orderPresenter;
    public DcaViewDependencies dcaPresenter;
    public PriceInputPanel tabs;

    // ========== Logic Helpers ==========
    public final FocusChangeHandler symbolFocusListener;

    public DcaOrderFragment2() {
        symbols = new ArrayList<>();
        totalAmount = 0;
        pendingRequest = null;
        symbolFocusListener = new FocusChangeHandler(this, 0);
    }

    public final void hideKeyboard(View view) {
        // Hides the soft keyboard for the given view's window, then gives focus to the dummy
        // field.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        emptyEdit.requestFocus();
        emptyEdit.setSelection(0);
    }

    public final void refreshPin() {
        // With a saved PIN, the field shows the saved label and is locked. Otherwise it is cleared
        // and left editable.
        SettingManager setting = Session.getInstance().settings;
        boolean saved = setting.savePin;
        pinInput.setText(saved ? setting.savePinOption.label : "");
        pinInput.setEnabled(!saved);
    }

    public final void recalcTotal() {
        // Reset first so that repeated calls do not add onto the previous total.
        totalAmount = 0;

        // Runs over amountEdits and indexes symbols with the same i, so symbols must have at least
        // as many entries as there are fields.
        for (int i = 0; i < amountEdits.size(); i++) {
            EditText edit = amountEdits.get(i);
            PagedState symbol = symbols.get(i);

            // Example: " 1,500 " becomes "1500" and then 1500, and an empty field counts as 0.
            // Integer.parseInt throws on non-digit text or on values beyond the int range.
            String text = edit.getText().toString().trim().replaceAll(",", "");
            if (text.isEmpty()) text = "0";

            int value = Integer.parseInt(text);
            // Stores the entered amount on the symbol, so the symbol list carries what the user
            // typed.
            symbol.pageIndex = value;
            totalAmount += value;
        }

        // The int sum is widened to long for the shared formatter.
        amountThbText.setText(NumberFormatter.integerFormat.format((long) totalAmount));
    }

    public final void renderSymbolRows(ArrayList<PagedState> symbols) {
        // A null list leaves the existing rows untouched.
        if (symbols == null) return;

        // Both are cleared together so that fields and rendered rows stay index-aligned.
        symbolContainer.removeAllViews();
        amountEdits.clear();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int countState = 0;

        for (PagedState dcaSymbol : symbols) {
            // Inflated without attaching, then added explicitly below after its fields are filled.
            View rowView = inflater.inflate(R.layout.row_select_symbol, this.symbolContainer, false);
            CustomEditText amountInput = androidx.viewbinding.ViewBindings.findChildViewById(rowView, R.id.edit_text_amount_symbol);
            if (amountInput == null) {
                throw missingView(rowView, R.id.edit_text_amount_symbol);
            }
            // The row layout's root must be a LinearLayout for this cast.
            LinearLayout rowContainer = (LinearLayout) rowView;
            StreamingTextView symbolName = androidx.viewbinding.ViewBindings.findChildViewById(rowView, R.id.text_view_symbol_name);
            if (symbolName == null) {
                throw missingView(rowView, R.id.text_view_symbol_name);
            }
            symbolName.setText(dcaSymbol.getSymbol());

            // The symbol's stored pageIndex becomes the field's starting value, shown formatted,
            // for example 1500 as "1,500" if the formatter groups digits.
            Integer defaultAmount = (int) dcaSymbol.pageIndex;
            String formattedAmount = NumberFormatter.integerFormat.format((long) defaultAmount);
            amountInput.setText(formattedAmount);

            amountInput.setOnFocusChangeListener(this.symbolFocusListener);
            // The row position, from 0, is the field's tag.
            amountInput.setTag(countState);
            PriceTextWatcher priceTextWatcher = new PriceTextWatcher(amountInput);
            // This fragment is the watcher's listener, so edits in any row report back here.
            priceTextWatcher.listener = this;
            amountInput.addTextChangedListener(priceTextWatcher);

            this.symbolContainer.addView(rowContainer);
            this.amountEdits.add(amountInput);

            countState++;
        }

        // Run after all rows exist, so each formatted starting value is parsed back into pageIndex
        // and the total matches the rows.
        this.recalcTotal();
        // An empty list hides the container.
        this.symbolContainer.setVisibility(symbols.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void openDateSelector() {
        Intent intent = new Intent(getActivity(), DCAMonthlySelectorActivity.class);
        // Text that is already chosen is passed as an int extra, so priceText must hold digits
        // when it is not empty. Otherwise Integer.valueOf throws.
        String dateText = tabs.priceText.getText().toString();
        if (dateText != null && !dateText.isEmpty()) {
            intent.putExtra("SELECTED_DATE", Integer.valueOf(dateText));
        }

        // Result code 254 is handled in onActivityResult.
        startActivityForResult(intent, 254);
    }

    public final void hideBubble() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubbleGroup.getLayoutParams();
        // Pushes the bubble 300dp above its anchored spot before hiding it. At density 2.0 that is
        // a top margin of -600 px.
        int pixelY = (int) -(300.0f * getResources().getDisplayMetrics().density);
        params.topMargin = pixelY;
        bubbleGroup.setLayoutParams(params);
        bubbleGroup.setVisibility(View.GONE);
    }

    @Override
    public final String getDisplayName() {
        // Fixed name key for this screen.
        return "more.dcaorder";
    }

    @Override
    public final void onHttpError() {
        // HTTP errors take the same path as network errors.
        onNetworkError();
    }

    @Override
    public final void onTextResult(String s) {
        // The order is: restore the PIN field, close the progress dialog, then show the server's
        // text in an error dialog.
        refreshPin();
        ProgressDialogHelper.getInstance().dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(this.getResources().getString(R.string.alert_error));
        builder.setMessage(s);
        builder.setPositiveButton(this.getResources().getString(R.string.alert_ok), new DialogClickHandler(this, 0));
        builder.show();
    }

    @Override
    public final void onNetworkError() {
        refreshPin();
        // Re-enabled so that the user can submit again after the failure.
        this.submitButton.setEnabled(true);
        ProgressDialogHelper.getInstance().dismiss();
        ((RealtimeDispatcher) this.store.helper).publishEvent(new ErrorMessage(this.getString(R.string.msg_connection_error_try_again)));
    }

    public final void clearPinFocus() {
        this.getId();
        this.pinInput.clearFocus();
    }

    @Override
    public final boolean createAdapter() {
        // Always reports false.
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.getParentFragment();
        // -1 and 0 are the Activity RESULT_OK and RESULT_CANCELED values.
        if (requestCode == 255 && resultCode == -1) {
            // Expects a serialized ItemList under "STOCK". Its items replace the symbol list, and
            // the rows are rebuilt from it.
            ItemList result = (ItemList) data.getSerializableExtra("STOCK");
            this.symbols = result.items;
            this.renderSymbolRows(this.symbols);
        } else if (requestCode == 254 && resultCode == -1) {
            // A confirmed custom date swaps the date tab strip for the chosen date text.
            this.tabs.limitTab.setVisibility(View.GONE);
            this.tabs.priceText.setVisibility(View.VISIBLE);
            this.tabs.priceText.setText(data.getStringExtra("SELECTED_DATE"));
        } else if (requestCode == 254 && resultCode == 0) {
            // Restore the previously selected date tab, if any
            int lastIndex = this.tabs.selectedIndex;
            // -1 means no tab was chosen before the picker opened.
            if (lastIndex != -1) {
                this.tabs.limitTab.setSelected(lastIndex);
            } else {
                this.tabs.limitTab.resetSelection();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up and null-checked, so a layout without any of these ids
        // fails here with a message naming that id.
        View fragmentView = inflater.inflate(R.layout.fm_mo_dca, container, false);
        StreamingTopMenuLinearLayout bottomArrow = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.arrow_bubble_bottom);
        if (bottomArrow == null) throw missingView(fragmentView, R.id.arrow_bubble_bottom);
        StreamingTopMenuLinearLayout topArrow = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.arrow_bubble_top);
        if (topArrow == null) throw missingView(fragmentView, R.id.arrow_bubble_top);
        Button addOrEditButton = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.button_add_or_edit_symbol);
        if (addOrEditButton == null) throw missingView(fragmentView, R.id.button_add_or_edit_symbol);
        Button clearButton = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.button_clear_dca);
        if (clearButton == null) throw missingView(fragmentView, R.id.button_clear_dca);
        StreamingButton sendButton = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.button_submit_dca);
        if (sendButton == null) throw missingView(fragmentView, R.id.button_submit_dca);
        EditText emptyDummy = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.edit_empty);
        if (emptyDummy == null) throw missingView(fragmentView, R.id.edit_empty);
        LinearLayout bubble = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.group_bubble);
        if (bubble == null) throw missingView(fragmentView, R.id.group_bubble);
        // Only checked for presence; this view is not kept.
        if (androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.linear_layoput_group_add_or_edit_symbol) == null) {
            throw missingView(fragmentView, R.id.linear_layoput_group_add_or_edit_symbol);
        }
        LinearLayout symbolRows = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.linear_layout_container_symbol);
        if (symbolRows == null) throw missingView(fragmentView, R.id.linear_layout_container_symbol);
        CustomEditText pin = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.pin_dca);
        if (pin == null) throw missingView(fragmentView, R.id.pin_dca);
        // The root of fm_mo_dca must be a RelativeLayout. It is also the view that is returned.
        RelativeLayout rootLayout = (RelativeLayout) fragmentView;
        LinearLayout scrollContent = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.scroll_dca_content);
        if (scrollContent == null) throw missingView(fragmentView, R.id.scroll_dca_content);
        ScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.scroll_view_dca_have_permission);
        if (scrollView == null) throw missingView(fragmentView, R.id.scroll_view_dca_have_permission);
        TextView customDateText = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.tab_date_custom);
        if (customDateText == null) throw missingView(fragmentView, R.id.tab_date_custom);
        WireFrameTab monthlyDateTab = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.tab_date_monthly);
        if (monthlyDateTab == null) throw missingView(fragmentView, R.id.tab_date_monthly);
        WireFrameTab weeklyDateTab = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.tab_date_weekly);
        if (weeklyDateTab == null) throw missingView(fragmentView, R.id.tab_date_weekly);
        WireFrameTab monthlyDurationTab = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.tab_duration_monthly);
        if (monthlyDurationTab == null) throw missingView(fragmentView, R.id.tab_duration_monthly);
        WireFrameTab weeklyDurationTab = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.tab_duration_weekly);
        if (weeklyDurationTab == null) throw missingView(fragmentView, R.id.tab_duration_weekly);
        WireFrameTab frequencyTab = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.tab_frequency);
        if (frequencyTab == null) throw missingView(fragmentView, R.id.tab_frequency);
        WireFrameTab timeTab = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.tab_time);
        if (timeTab == null) throw missingView(fragmentView, R.id.tab_time);
        StreamingTextView amountThb = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.text_view_dca_amount_thb);
        if (amountThb == null) throw missingView(fragmentView, R.id.text_view_dca_amount_thb);
        StreamingTextView bubbleMessage = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.txt_bubble_msg);
        if (bubbleMessage == null) throw missingView(fragmentView, R.id.txt_bubble_msg);
        StreamingTextView bubbleTitle = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.txt_bubble_title);
        if (bubbleTitle == null) throw missingView(fragmentView, R.id.txt_bubble_title);
        StreamingTextView dcaDate = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.txt_dca_date);
        if (dcaDate == null) throw missingView(fragmentView, R.id.txt_dca_date);
        StreamingTextView selectSymbolAndAmount = androidx.viewbinding.ViewBindings.findChildViewById(fragmentView, R.id.txt_select_symbol_and_amount);
        if (selectSymbolAndAmount == null) throw missingView(fragmentView, R.id.txt_select_symbol_and_amount);

        // Bundles every looked-up view so that PriceInputPanel can reach them.
        MultiLayoutBinding binding = new MultiLayoutBinding(rootLayout, bottomArrow, topArrow,
                addOrEditButton, clearButton, sendButton, emptyDummy, bubble,
                symbolRows, pin, scrollContent, scrollView, customDateText,
                monthlyDateTab, weeklyDateTab, monthlyDurationTab, weeklyDurationTab, frequencyTab, timeTab,
                amountThb, bubbleMessage, bubbleTitle, dcaDate, selectSymbolAndAmount);
        scrollDcaContent = scrollContent;
        pinInput = pin;
        dateText = dcaDate;
        symbolAmountText = selectSymbolAndAmount;
        symbolContainer = symbolRows;
        amountThbText = amountThb;
        bubbleGroup = bubble;
        bubbleTitleText = bubbleTitle;
        bubbleMessageText = bubbleMessage;
        arrowBubbleBottom = bottomArrow;
        arrowBubbleTop = topArrow;
        submitButton = sendButton;
        emptyEdit = emptyDummy;
        this.submitButton.setOnClickListener(new ActionClickListener(this, 11));
        clearButton.setOnClickListener(new ClickHandler3(this, 13));
        this.scrollDcaContent.setOnClickListener(new ActionClickListener5(this, 10));
        addOrEditButton.setOnClickListener(new ClickDispatcher(this, 10));
        this.bubbleGroup.setOnClickListener(new SecondaryClickDispatcher(this, 10));
        this.pinInput.setOnFocusChangeListener(this);
        this.pinInput.setOnKeyListener(this);
        // Created here, before any call to renderSymbolRows or recalcTotal can use it.
        this.amountEdits = new ArrayList<>();
        // Needs the binding and this fragment. The tab strips set up below belong to it.
        tabs = new PriceInputPanel(binding, this);

        // Each tab strip is built with addTab(label, value), then layoutTabs(), then given its
        // selection. Index 0 (Monthly) is the default, which is why the monthly strips start
        // visible and the weekly ones hidden.
        tabs.priceTypeTab.addTab("Monthly", "monthly");
        tabs.priceTypeTab.addTab("Weekly", "weekly");
        tabs.priceTypeTab.layoutTabs();
        tabs.priceTypeTab.setSelected(0);
        tabs.priceTypeTab.setWireFrameTabListener(new CallbackAdapter(tabs, 7));

        // Date strip. The last tab's value is CUSTOM_DATE, and tapping priceText goes through its
        // own dispatcher.
        tabs.limitTab.addTab("1", "1");
        tabs.limitTab.addTab("5", "5");
        tabs.limitTab.addTab("15", "15");
        tabs.limitTab.addTab("25", "25");
        tabs.limitTab.addTab("\u2022\u2022\u2022", "CUSTOM_DATE");
        tabs.priceText.setOnClickListener(new SecondaryClickDispatcher(tabs, 7));
        tabs.limitTab.setWireFrameTabListener(new com.google.gson.internal.a_2(tabs));
        tabs.limitTab.layoutTabs();
        // Starts visible, matching the default Monthly selection.
        tabs.limitTab.setVisibility(View.VISIBLE);

        tabs.marketTab.addTab("Mon", "mon");
        tabs.marketTab.addTab("Tue", "tue");
        tabs.marketTab.addTab("Wed", "wed");
        tabs.marketTab.addTab("Thu", "thu");
        tabs.marketTab.addTab("Fri", "fri");
        tabs.marketTab.layoutTabs();
        // Day-of-week strip starts hidden, since Weekly is not the default.
        tabs.marketTab.setVisibility(View.GONE);

        tabs.triggerTab.addTab("Morning", "morning");
        tabs.triggerTab.addTab("Afternoon", "afternoon");
        tabs.triggerTab.layoutTabs();

        // Monthly duration strip, whose values are month counts. It starts visible.
        tabs.stopTab.addTab("3M", "3");
        tabs.stopTab.addTab("6M", "6");
        tabs.stopTab.addTab("9M", "9");
        tabs.stopTab.addTab("12M", "12");
        tabs.stopTab.layoutTabs();
        tabs.stopTab.setVisibility(View.VISIBLE);

        // Weekly duration strip, whose values are week counts. It starts hidden.
        tabs.durationTab.addTab("4W", "4");
        tabs.durationTab.addTab("8W", "8");
        tabs.durationTab.addTab("12W", "12");
        tabs.durationTab.addTab("16W", "16");
        tabs.durationTab.layoutTabs();
        tabs.durationTab.setVisibility(View.GONE);

        submitButton.setEnabled(true);

        // Presenters are created last, after every view and tab is ready.
        this.orderPresenter = new DcaOrdersHolder(this, this.getActivity());
        // Filled field by field. The status client is the shared ResultHandler, and each view
        // creation gets a new TwoFaRequests builder.
        DcaViewDependencies params = new DcaViewDependencies();
        params.view = this;
        params.fragment = this.getActivity();
        this.dcaPresenter = params;
        params.statusClient = ResultHandler.instance;
        params.protoBuilder = new TwoFaRequests();

        return rootLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Registered on the PIN field. Losing focus hides the keyboard and moves focus to the
        // dummy field.
        if (!hasFocus) {
            this.hideKeyboard(view);
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Both key down and key up are consumed. Clearing focus
        // triggers onFocusChange, which hides the keyboard.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            this.pinInput.clearFocus();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Refreshed each time the fragment becomes visible, so the PIN field follows the current
        // saved-PIN setting.
        this.refreshPin();
    }

    public final void sendOrderRequest(String reference) {
        // The order is: close the progress dialog, clear the form, re-enable submit, then publish
        // the reference as a TextState event.
        ProgressDialogHelper.getInstance().dismiss();
        this.resetForm();
        this.submitButton.setEnabled(true);
        TextState msg = new TextState();
        msg.text = reference;
        ((RealtimeDispatcher) this.store.helper).publishEvent(msg);
    }

    public final void resetForm() {
        // Monthly is selected again before the panel reset. Symbols and fields are cleared before
        // recalcTotal, so the loop sees no rows and the total shows 0.
        tabs.priceTypeTab.setSelected(0);
        tabs.reset();
        symbols.clear();
        amountEdits.clear();
        symbolContainer.removeAllViews();
        recalcTotal();
        // Puts the PIN field back to its saved or empty state.
        refreshPin();
    }
}
