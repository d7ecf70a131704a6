/*
 * Builds the DCA back-test screen: it inflates the layout, binds its views, wires click, text and
 * editor listeners, and creates the DcaSubmitPresenter with this fragment as its view. Two tab
 * rows are filled: Monthly/Weekly for the type, and YTD/1Y/3Y/5Y for the period. The symbol
 * autocomplete is fed a sorted copy of the session catalog. searchSymbol and onVisible check a
 * symbol against that catalog before asking the presenter for detail. The network callbacks hide
 * the loading bar and report errors through the ResultHandler's dispatcher. onVisible reads
 * quoteRepository, which only onCreateView assigns, so the view must be created first.
 */
package app.backtest;

import app.analytics.RecentQuoteSymbols;
import app.dialog2.DialogHelper;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.payoff.ActionClickListener;
import app.session2.Session;
import app.symbol.SymbolItemClickListener;
import app.tabs.BaseFragment;
import app.text.ThousandsSeparatorWatcher;
import app.ui.ActionClickListener4;
import app.ui.ClickHandler3;
import app.ui.DispatchClickListener;
import app.ui.ClickRouter;
import app.ui2.TabPair;
import app.ui2.TextColorUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.UiText;

import androidx.viewbinding.ViewBindings;
import com.google.firebase.perf.config.a_2;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.presenter.DcaSubmitPresenter;
import com.brabetix.streaming.util.listener.ImageTintTouchListener;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingStateImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.WireFrameTab;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.PercentWinChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import network.JsonCallbackListener;

import java.util.ArrayList;
import java.util.Collections;

public class DcaBacktestFragment extends BaseFragment implements JsonCallbackListener {

    public BubblePositioner bubbleHelper;
    public BubblePositioner resultBubbleHelper;
    public DynamicLineChart lineChart;
    public StreamingImageView searchButton;
    public StreamingButton submitButton;
    public EditText emptyEdit;
    public StreamingStateImageView infoImage;
    public StreamingStateImageView infoResultImage;
    public LinearLayout contentLayout;
    public ScrollView scrollView;
    public LinearLayout resultGroup;
    public LinearLayout formGroup;
    public LinearLayout winRateGroup;
    public ClearableEditTextView amountInput;
    public StreamingTextView bubbleMsgText;
    public StreamingTextView dividendReceivedNetText;
    public AutofitTextView profitLossNetText;
    public TextView profitLossPercentText;
    public StreamingTextView resultSymbolText;
    // The symbol sent with the last back-test request; the result heading shows it.
    public String requestedSymbol;
    public ClearableAutoCompleteTextView symbolInput;
    public StreamingTextView averageCostText;
    public StreamingTextView dateText;
    public StreamingTextView asOfText;
    public StreamingTextView investmentCostText;
    public AutofitTextView marketValueText;
    public StreamingTextView detailPeriodText;
    public StreamingTextView eodPriceText;
    public StreamingTextView noOfTransactionText;
    public StreamingTextView totalVolumeText;
    public TextView symbolLongNameText;
    public ProgressBar loadingBar;
    public PercentWinChart percentWinChart;

    public String selectedSymbol;
    public Session quoteRepository;

    public DcaSubmitPresenter presenter;

    public TabPair tabController;

    public final ResultHandler messenger = ResultHandler.instance;

    /**
     * Always answers false; no code in this class builds an adapter.
     */
    @Override
    public final boolean createAdapter() {
        return false;
    }

    // Looks up a view of the inflated layout and fails with the resource name when it is absent.
    private static View requireView(View root, int id) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // getResourceName turns the numeric id into its package:type/entry form, so the crash
            // names the missing layout entry; it throws Resources.NotFoundException itself if the
            // id is unknown.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // machinery attaches the returned view.
        View view = inflater.inflate(R.layout.fm_mo_dca_backtest, container, false);
        StreamingTopMenuLinearLayout arrowBubbleBottom = (StreamingTopMenuLinearLayout) requireView(view, R.id.arrow_bubble_bottom);
        StreamingTopMenuLinearLayout arrowBubbleTop = (StreamingTopMenuLinearLayout) requireView(view, R.id.arrow_bubble_top);
        lineChart = (DynamicLineChart) requireView(view, R.id.back_test_line_chart);
        searchButton = (StreamingImageView) requireView(view, R.id.bt_search);
        StreamingButton viewResultButton = (StreamingButton) requireView(view, R.id.bt_view_result);
        submitButton = (StreamingButton) requireView(view, R.id.btn_submit_back_test);
        percentWinChart = (PercentWinChart) requireView(view, R.id.chart_percent_win);
        // The result is dropped, but the lookup still makes inflation fail fast if this view is
        // missing from the layout; the same holds for the label lookup further down.
        requireView(view, R.id.chart_percent_win_y_axis);
        emptyEdit = (EditText) requireView(view, R.id.edit_empty);
        LinearLayout bubbleGroup = (LinearLayout) requireView(view, R.id.group_bubble);
        formGroup = (LinearLayout) requireView(view, R.id.group_form);
        resultGroup = (LinearLayout) requireView(view, R.id.group_result);
        infoImage = (StreamingStateImageView) requireView(view, R.id.img_info);
        infoResultImage = (StreamingStateImageView) requireView(view, R.id.img_info_result);
        winRateGroup = (LinearLayout) requireView(view, R.id.result_before_win_rate);
        contentLayout = (LinearLayout) requireView(view, R.id.root_content);
        scrollView = (ScrollView) requireView(view, R.id.scroll_backtest);
        WireFrameTab tabDcaDate = (WireFrameTab) requireView(view, R.id.tab_dca_date);
        WireFrameTab tabDcaType = (WireFrameTab) requireView(view, R.id.tab_dca_type);
        averageCostText = (StreamingTextView) requireView(view, R.id.text_view_average_cost);
        dateText = (StreamingTextView) requireView(view, R.id.text_view_date);
        asOfText = (StreamingTextView) requireView(view, R.id.text_view_detail_as_of);
        investmentCostText = (StreamingTextView) requireView(view, R.id.text_view_detail_investment_cost);
        marketValueText = (AutofitTextView) requireView(view, R.id.text_view_detail_market_value);
        detailPeriodText = (StreamingTextView) requireView(view, R.id.text_view_detail_period);
        eodPriceText = (StreamingTextView) requireView(view, R.id.text_view_eod_price);
        noOfTransactionText = (StreamingTextView) requireView(view, R.id.text_view_no_of_transaction);
        totalVolumeText = (StreamingTextView) requireView(view, R.id.text_view_total_volume);
        amountInput = (ClearableEditTextView) requireView(view, R.id.txt_amount);
        bubbleMsgText = (StreamingTextView) requireView(view, R.id.txt_bubble_msg);
        dividendReceivedNetText = (StreamingTextView) requireView(view, R.id.txt_dividend_received_net);
        profitLossNetText = (AutofitTextView) requireView(view, R.id.txt_profit_loss_net);
        profitLossPercentText = (TextView) requireView(view, R.id.txt_profit_loss_percent);
        resultSymbolText = (StreamingTextView) requireView(view, R.id.txt_result_symbol);
        requireView(view, R.id.txt_result_symbol_label);
        symbolInput = (ClearableAutoCompleteTextView) requireView(view, R.id.txt_symbol);
        symbolLongNameText = (TextView) requireView(view, R.id.txt_symbol_long_name);
        loadingBar = (ProgressBar) requireView(view, R.id.waitBar);

        viewResultButton.setOnClickListener(new ClickRouter(this, 13));
        contentLayout.setOnClickListener(new ActionClickListener4(this, 10));
        submitButton.setOnClickListener(new DispatchClickListener(this, 9));
        infoImage.setOnClickListener(new ActionClickListener(this, 10));
        infoResultImage.setOnClickListener(new ClickHandler3(this, 12));

        // The presenter gets ResultHandler.instance, the same field messenger was initialised
        // from, plus this fragment and its activity; it must exist before any listener calls
        // requestDetail.
        DcaSubmitPresenter dcaPresenter = new DcaSubmitPresenter();
        dcaPresenter.detailService = ResultHandler.instance;
        dcaPresenter.view = this;
        dcaPresenter.fragment = getActivity();
        presenter = dcaPresenter;

        // The type row is firstTab and the date row is secondTab; each addTab call passes a label
        // and a code string. Only the type row gets a preselected index (0, Monthly) and a tab
        // listener here.
        TabPair tabs = new TabPair();
        tabs.firstTab = tabDcaType;
        tabs.secondTab = tabDcaDate;
        tabController = tabs;
        tabs.firstTab.addTab("Monthly", "MONTHLY");
        tabs.firstTab.addTab("Weekly", "WEEKLY");
        tabs.firstTab.setSelected(0);
        tabs.firstTab.setWireFrameTabListener(new a_2(tabs, 10));
        tabs.firstTab.layoutTabs();
        tabs.secondTab.addTab("YTD", "YTD");
        tabs.secondTab.addTab("1Y", "1Y");
        tabs.secondTab.addTab("3Y", "3Y");
        tabs.secondTab.addTab("5Y", "5Y");
        tabs.secondTab.layoutTabs();
        tabs.secondTab.setVisibility(View.VISIBLE);
        // The result group starts hidden, so the first display shows the form only.
        resultGroup.setVisibility(View.GONE);

        // Kept in a field because onVisible reads it again later.
        quoteRepository = Session.getInstance();
        // Copying the catalog into a new list means the sort below reorders only this copy, and
        // the adapter and every listener share the same sorted list.
        ArrayList<String> symbols = new ArrayList(quoteRepository.catalog.orders);
        Collections.sort(symbols);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.autocomplete_item, symbols);
        symbolInput.setAdapter(adapter);
        // Suggestions appear after a single typed character.
        symbolInput.setThreshold(1);
        symbolInput.setOnItemClickListener(new SymbolItemClickListener(1, this, symbols));
        searchButton.setOnClickListener(new SymbolSelectorClickListener(this, symbols));
        searchButton.setOnTouchListener(new ImageTintTouchListener(searchButton, R.drawable.std_button_search, R.drawable.std_button_search_active));
        lineChart.invalidate();
        amountInput.addTextChangedListener(new ThousandsSeparatorWatcher(amountInput));
        amountInput.setOnFocusChangeListener(new PriceFormatFocusListener(this));
        amountInput.setOnEditorActionListener(new DoneActionListener(this));

        // Both positioners share the bubble group and the two arrow layouts, but each has its own
        // anchor image, sub-view list and offsets. Offsets are dp times density, truncated by the
        // int cast. On a density of 2.625 this gives topOffset 10 (from 10.5) and bottomOffset 42.
        bubbleHelper = new BubblePositioner(getActivity());
        bubbleHelper.arrowImage = infoImage;
        bubbleHelper.attach(bubbleGroup, arrowBubbleTop, arrowBubbleBottom);
        View[] subViews = {formGroup, winRateGroup};
        ArrayList<View> helperSubViews = bubbleHelper.subViews;
        // Clearing first means the list holds exactly formGroup and winRateGroup, whatever the
        // positioner put there on construction.
        helperSubViews.clear();
        Collections.addAll(helperSubViews, subViews);
        // Offsets are given in dp and stored in pixels
        Context context = bubbleHelper.context;
        bubbleHelper.topOffset = (int) (4 * context.getResources().getDisplayMetrics().density);
        bubbleHelper.bottomOffset = (int) (16 * context.getResources().getDisplayMetrics().density);
        bubbleHelper.mode = 1;

        resultBubbleHelper = new BubblePositioner(getActivity());
        resultBubbleHelper.arrowImage = infoResultImage;
        resultBubbleHelper.attach(bubbleGroup, arrowBubbleTop, arrowBubbleBottom);
        View[] resultSubViews = {formGroup};
        ArrayList<View> resultHelperSubViews = resultBubbleHelper.subViews;
        resultHelperSubViews.clear();
        Collections.addAll(resultHelperSubViews, resultSubViews);
        Context resultContext = resultBubbleHelper.context;
        // Zero dp gives 0 px on any density. With a density of 2.0, bottomOffset is 56 px.
        resultBubbleHelper.topOffset = (int) (0 * resultContext.getResources().getDisplayMetrics().density);
        resultBubbleHelper.bottomOffset = (int) (28 * resultContext.getResources().getDisplayMetrics().density);
        resultBubbleHelper.mode = 1;

        symbolInput.setOnEditorActionListener(new EditorActionListener(0, this, symbols));
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        return (RelativeLayout) view;
    }

    /**
     * Hides the soft keyboard for the window that focusView belongs to, then moves focus to
     * emptyEdit so no input field keeps the caret.
     */
    public final void hideKeyboard(View focusView) {
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);

        emptyEdit.requestFocus();
        emptyEdit.setSelection(0);
    }

    /**
     * The parameter shadows the field of the same name: the keyboard and text work use the
     * argument, while the dropdown dismissal always uses the field.
     */
    public final void searchSymbol(ClearableAutoCompleteTextView symbolInput, ArrayList<String> symbols) {
        hideKeyboard(symbolInput);
        this.symbolInput.dismissDropDown();
        // Input is trimmed and uppercased before an exact list match, so " aapl " becomes "AAPL"
        // and matches only if "AAPL" is in the sorted catalog list.
        String inputSymbol = symbolInput.getText().toString().trim().toUpperCase();
        if (inputSymbol != null && symbols.contains(inputSymbol)){
            // The normalised text is written back, so the field shows the symbol that was actually
            // requested.
            symbolInput.setText(inputSymbol);
            TextColorUtil.focusEditTextAtEnd(symbolInput);
            presenter.requestDetail(inputSymbol);

            RecentQuoteSymbols.getInstance().selectSymbol(inputSymbol, true);
        } else {
            // An unknown symbol only shows an error dialog; no request is sent and the field keeps
            // what was typed.
            DialogHelper.showError(getActivity(), getString(R.string.quote_symbol_not_found));
        }
    }

    @Override
    public final void onNetworkError() {
        // Every failure callback hides the loading bar first, so it never stays spinning after a
        // failed request.
        loadingBar.setVisibility(View.GONE);

        ErrorMessage e = new ErrorMessage(getString(R.string.msg_connection_error_try_again));
        ((RealtimeDispatcher) messenger.helper).publishEvent(e);
    }


    @Override
    public final void onTextResult(String data) {
        loadingBar.setVisibility(View.GONE);

        // The server-supplied text is handed to UiText.showError with the same dispatcher, instead
        // of the fixed connection message.
        UiText.showError(data, (RealtimeDispatcher) messenger.helper);
    }


    @Override
    public final void onHttpError() {
        loadingBar.setVisibility(View.GONE);

        ErrorMessage e = new ErrorMessage(getString(R.string.msg_connection_error_try_again));
        ((RealtimeDispatcher) messenger.helper).publishEvent(e);
    }

    /**
     * Runs each time the fragment becomes visible and acts only when the session holds a pending
     * code.
     */
    @Override
    public final void onVisible() {
        super.onVisible();

        String primaryCode = quoteRepository.pendingCode;
        if (primaryCode == null || primaryCode.isEmpty()){
            return;
        }

        // The code is read again from the current Session instance, not from the cached
        // quoteRepository.
        primaryCode = Session.getInstance().pendingCode;
        // Membership is checked on a fresh copy of the catalog, so symbols added after
        // onCreateView still count.
        if (new ArrayList<>(quoteRepository.catalog.orders).contains(primaryCode)){
            selectedSymbol = primaryCode;
            RecentQuoteSymbols.getInstance().selectSymbol(selectedSymbol, false);
            presenter.requestDetail(primaryCode);
        } else {
            DialogHelper.showError(getActivity(), getString(R.string.quote_symbol_not_found));
        }

        // The field is filled in both branches: a pending "XYZ" missing from the catalog shows the
        // error dialog and still appears in the input.
        symbolInput.setText(primaryCode);
        TextColorUtil.focusEditTextAtEnd(symbolInput);
        // Clearing focus after moving the caret stops the autocomplete from taking input focus
        // when the screen appears.
        symbolInput.clearFocus();
    }
}
