/*
 * Drives a DCA back test screen: the user picks a symbol from the account's stock codes, types an
 * amount and picks frequency and duration tabs. The submit handler checks these inputs, shows a
 * loading view and sends a JSON request on the presenter's bus. Results return through the
 * presenter Callback methods. onBackTestResult fills the text fields and both charts, then scrolls
 * to the result group. The error callbacks hide the loading view and post an ErrorMessage. Views
 * are bound by ButterKnife in onCreateView and unbound in onDestroyView, so bound fields are
 * usable only between those two calls.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.r2d2.message.LineChartData;
import com.brabetix.r2d2.message.ChartPoint;
import com.brabetix.r2d2.message.PercentWinData;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.R;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import app.event.ErrorMessage;
import com.brabetix.streaming.mymenu.dca.event.DCASubmitEvent;
import com.brabetix.streaming.mymenu.dca.presenter.DCABackTestPresenter;
import com.brabetix.streaming.mymenu.dca.presenter.DCABackTestPresenter$1;
import com.brabetix.streaming.mymenu.dca.model.BackTestRequest;
import com.brabetix.streaming.mymenu.dca.model.ChartPercentWinModel;
import com.brabetix.streaming.mymenu.dca.model.DCABackTestResponse;
import com.brabetix.streaming.mymenu.dca.model.ProfitAndLossProbRate;
import com.brabetix.streaming.mymenu.dca.model.UnrealizedProfitLoss;
import com.brabetix.streaming.mymenu.dca.util.DCABackTestTabManager;
import com.brabetix.streaming.mymenu.dca.util.DCABackTestTabManager$1;
import com.brabetix.streaming.mymenu.dca.util.DCAFormatter;
import com.brabetix.streaming.mymenu.dca.util.FocusHelper;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.user.DataClient;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.WatchListManager;
import com.brabetix.streaming.util.AmountFormatter;
import com.brabetix.streaming.util.RequestFactory;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.listener.ImageTintTouchListener;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.PercentWinChart;
import app.text.ThousandsSeparatorWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's Callback, so the presenter's load and request outcomes end up in the
 * methods below.
 */
public class DCABackTestFragment extends StreamingSubTabFragment implements DCABackTestPresenter.Callback {

    @BindView(R.id.root_content)
    View rootContent;
    @BindView(R.id.txt_symbol)
    AutoCompleteTextView txtSymbol;
    @BindView(R.id.bt_search)
    StreamingImageView btSearch;
    @BindView(R.id.img_info)
    View imgInfo;
    @BindView(R.id.txt_symbol_long_name)
    TextView txtSymbolLongName;
    @BindView(R.id.group_form)
    View groupForm;
    @BindView(R.id.waitBar)
    View loadingView;
    @BindView(R.id.btn_submit_back_test)
    Button btnSubmitBackTest;
    @BindView(R.id.group_bubble)
    View groupBubble;
    @BindView(R.id.txt_bubble_msg)
    TextView txtBubbleMsg;
    @BindView(R.id.img_info_result)
    View imgInfoResult;
    @BindView(R.id.txt_profit_loss_net)
    TextView txtProfitLossNet;
    @BindView(R.id.txt_profit_loss_percent)
    TextView txtProfitLossPercent;
    @BindView(R.id.txt_dividend_received_net)
    TextView txtDividendReceivedNet;
    @BindView(R.id.group_result)
    View groupResult;
    @BindView(R.id.back_test_line_chart)
    DynamicLineChart dynamicLineChart;
    @BindView(R.id.chart_percent_win)
    PercentWinChart chartPercentWin;
    @BindView(R.id.scroll_backtest)
    ScrollView scrollBacktest;
    @BindView(R.id.result_before_win_rate)
    View resultBeforeWinRate;
    @BindView(R.id.txt_amount)
    EditText txtAmount;
    @BindView(R.id.edit_empty)
    EditText editEmpty;

    @BindView(R.id.text_view_detail_period)
    TextView textViewDetailPeriod;
    @BindView(R.id.text_view_no_of_transaction)
    TextView textViewNoOfTransaction;
    @BindView(R.id.text_view_detail_market_value)
    TextView textViewDetailMarketValue;
    @BindView(R.id.text_view_eod_price)
    TextView textViewEODPrice;
    @BindView(R.id.text_view_date)
    TextView textViewDate;
    @BindView(R.id.text_view_detail_investment_cost)
    TextView textViewDetailInvestmentCost;
    @BindView(R.id.text_view_average_cost)
    TextView textViewAverageCost;
    @BindView(R.id.text_view_total_volume)
    TextView textViewTotalVolume;
    @BindView(R.id.text_view_detail_as_of)
    TextView textViewDetailAsOf;

    @BindView(R.id.txt_result_symbol)
    TextView txtResultSymbol;

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the view
     * references.
     */
    private Unbinder unbinder;
    private UserSession userSession;
    private DCABackTestPresenter presenter;
    private DCABackTestTabManager tabManager;
    /**
     * Both tooltips draw into the same groupBubble and txtBubbleMsg, so showing one replaces
     * whatever the other displayed.
     */
    private BubbleTooltip resultTooltip;
    private BubbleTooltip winRateTooltip;
    /**
     * Used only to post ErrorMessage events on its bus from the error callbacks.
     */
    private final R2d2Client r2d2Client;
    /**
     * Set only in doResumeFragment, when a remembered session symbol is found among the account's
     * symbols.
     */
    private String lastSymbol;

    public DCABackTestFragment() {
        r2d2Client = EventDispatcher.getInstance();
    }

    /**
     * The tab index is caller-supplied, while subtabIndex is always 2. Both go into the arguments
     * Bundle, which Android keeps when it recreates the fragment through the no-arg constructor.
     */
    public static DCABackTestFragment newInstance(int index) {
        DCABackTestFragment fragment = new DCABackTestFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", index);
        args.putInt("subtabIndex", 2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean isTrackable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_dca_backtest, container, false);
        // Binding must come first, because everything below reads bound view fields such as
        // txtSymbol and groupResult.
        unbinder = ButterKnife.bind(this, view);
        presenter = new DCABackTestPresenter(this,getActivity());
        tabManager = new DCABackTestTabManager(view);
        // The second argument of each addTab is the value that clickViewResult reads through
        // getSelectedValue and sends as the frequency or duration.
        tabManager.tabType.addTab("Monthly", "MONTHLY");
        tabManager.tabType.addTab("Weekly", "WEEKLY");
        // Selects Monthly, index 0, so a frequency value is present before the user touches the
        // tabs.
        tabManager.tabType.setSelected(0);
        tabManager.tabType.setWireFrameTabListener(new DCABackTestTabManager$1(tabManager));
        tabManager.tabType.layoutTabs();
        tabManager.tabDate.addTab("YTD", "YTD");
        tabManager.tabDate.addTab("1Y", "1Y");
        tabManager.tabDate.addTab("3Y", "3Y");
        tabManager.tabDate.addTab("5Y", "5Y");
        tabManager.tabDate.layoutTabs();
        tabManager.tabDate.setVisibility(View.VISIBLE);
        // Results stay hidden until onBackTestResult makes the group visible.
        groupResult.setVisibility(View.GONE);

        userSession = UserSession.getInstance();

        // Sorted copy of the account's stock codes. Being final, it is captured by the listeners
        // below and serves both as the dropdown source and as the whitelist in onSymbolSelected.
        final ArrayList<String> symbolList = getAccountSymbols();
        Collections.sort(symbolList);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.autocomplete_item, symbolList);
        txtSymbol.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first typed character.
        txtSymbol.setThreshold(1);

        txtSymbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Ignores the clicked index and re-reads the field text, so a dropdown pick goes
            // through the same trim, uppercase and whitelist check as typed input.
            public void onItemClick(AdapterView<?> av, View arg1, int index, long arg3) {
                onSymbolSelected(txtSymbol, symbolList);
            }
        });


        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSymbolSelected(txtSymbol, symbolList);
            }
        });

        // Swaps the search icon between its normal and active drawables while it is touched.
        btSearch.setOnTouchListener(new ImageTintTouchListener(btSearch, R.drawable.std_button_search, R.drawable.std_button_search_active));

        dynamicLineChart.invalidate();

        // Separators are inserted as the user types, which is why clickViewResult strips commas
        // before parsing.
        txtAmount.addTextChangedListener(new ThousandsSeparatorWatcher(txtAmount));
        txtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus normalises the amount. hideKeyboard moves focus to editEmpty, so
                // hiding the keyboard also triggers this.
                if (!hasFocus) {
                    formatAmount();
                }
            }
        });

        txtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Done the amount is formatted before the click, so the submit handler reads
                // the normalised text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    formatAmount();
                    btnSubmitBackTest.performClick();
                }
                // Returning false leaves the event unconsumed, so the editor's default Done
                // handling still runs.
                return false;
            }
        });

        winRateTooltip = new BubbleTooltip(getActivity());
        winRateTooltip.anchorView = imgInfo;
        winRateTooltip.setTarget(groupBubble);
        // Showing the win-rate bubble affects both the form and the block above the win-rate
        // chart, while the result tooltip below affects only the form.
        winRateTooltip.setAffectedViews(new View[]{groupForm, resultBeforeWinRate});
        winRateTooltip.setPosition(4, 16);
        winRateTooltip.gravity = 1;

        resultTooltip = new BubbleTooltip(getActivity());
        resultTooltip.anchorView = imgInfoResult;
        resultTooltip.setTarget(groupBubble);
        resultTooltip.setAffectedViews(new View[]{groupForm});
        resultTooltip.setPosition(0, 28);
        resultTooltip.gravity = 1;

        txtSymbol.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSymbolSelected((AutoCompleteTextView) v, symbolList);
                }
                // The keyboard is hidden for any editor action, not only Done.
                hideKeyboard(v);

                return false;
            }
        });
        return view;
    }

    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();

        // Runs only when the session holds a non-empty remembered symbol. Example: with
        // lastSelectedSymbol "ABC" and "ABC" among the stock codes, the results load. If it is
        // missing, an alert appears, but the field still shows "ABC".
        if (this.userSession.lastSelectedSymbol != null && this.userSession.lastSelectedSymbol.length() > 0) {
            String symbol = UserSession.getInstance().lastSelectedSymbol;
            if (getAccountSymbols().contains(symbol)) {
                this.lastSymbol = symbol;
                // Passes false here, whereas a manual selection in onSymbolSelected passes true.
                WatchListManager.getInstance().updateRecentSymbol(this.lastSymbol, false);
                this.presenter.load(symbol);
            } else {
                AlertDialogHelper.showAlert(getActivity(), getString(R.string.quote_symbol_not_found), null, true);
            }

            txtSymbol.setText(symbol);
            FocusHelper.releaseFocus(this.txtSymbol);
            txtSymbol.clearFocus();

        }
    }

    /**
     * Builds a fresh list filled from dataClient.stockCodes, so the caller's sort does not reorder
     * the session's own list.
     */
    private ArrayList<String> getAccountSymbols() {
        DataClient dataClient = userSession.dataClient;
        ArrayList<String> symbolList = new ArrayList<String>();
        if (symbolList.size() == 0) {
            symbolList.addAll(dataClient.stockCodes);
        }
        return symbolList;
    }

    public final void onSymbolSelected(AutoCompleteTextView view, ArrayList<String> symbolList) {
        hideKeyboard(view);
        txtSymbol.dismissDropDown();

        // Input is normalised before the exact-match check. For example, " abc " becomes "ABC",
        // and that text is written back to the field on success.
        String symbol = view.getText().toString().trim().toUpperCase();
        if (symbol != null && symbolList.contains(symbol)) {
            view.setText(symbol);

            FocusHelper.releaseFocus(view);

            presenter.load(symbol);
            WatchListManager.getInstance().updateRecentSymbol(symbol, true);
        } else {
            AlertDialogHelper.showAlert(getActivity(), getString(R.string.quote_symbol_not_found), null, true);
        }
    }

    /**
     * Besides closing the keyboard, this moves focus to the hidden editEmpty field so the edited
     * field loses focus and its focus listener runs.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        editEmpty.requestFocus();
        editEmpty.setSelection(0);;
    }


    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private int getChangeColor(double value) {
        int id;
        // The value is scaled by 100 and truncated to int, so magnitudes below 0.01 count as
        // unchanged. Example: 0.004 gives 0 and the unchanged colour, while -0.02 gives -2 and the
        // lose colour.
        int get = (int)(value * 100);
        if (get > 0) {
            id = R.color.txt_gain;
        } else if (get < 0) {
            id = R.color.txt_lose;
        } else {
            id = R.color.txt_unchanged;
        }
        return ContextCompat.getColor(getActivity(),id);
    }


    /**
     * Does nothing when the response or its rate list is null. Otherwise each rate becomes one
     * chart bar carrying its label, highlight flag and sign.
     */
    private void updatePercentWinChart(DCABackTestResponse response) {
        if (response == null || response.getProfitAndLossProbRates() == null) {
            return;
        }

        List<ChartPercentWinModel> chartViewDatas = new ArrayList<>();
        for (ProfitAndLossProbRate rate : response.getProfitAndLossProbRates()) {
            ChartPercentWinModel model = new ChartPercentWinModel();
            model.label = rate.getPlRate();
            model.isHighlight = rate.isHighlight();
            model.isPositivePLRate = rate.isPositivePLRate();

            // The probability rate is carried in the volume fields
            model.buyVol = (long) rate.getProbRate();
            model.totalVol = model.buyVol;
            model.buyDeal = 1;
            model.sellVol = 0L;
            model.sellDeal = 0;

            chartViewDatas.add(model);
        }

        PercentWinData percentWinData = new PercentWinData();
        percentWinData.items.clear();
        percentWinData.items.addAll(chartViewDatas);

        // The percent win data is converted with toOrderBook before it is handed to the chart.
        this.chartPercentWin.setData(percentWinData.toOrderBook());
        this.chartPercentWin.invalidate();
    }

    /**
     * Converts each unrealized profit/loss entry into a chart point. The chart is left untouched
     * when the list is null or empty.
     */
    private void updateLineChart(DCABackTestResponse response) {
        if (response == null || response.getUnrealizedProfitLoss() == null) {
            return;
        }

        ArrayList<ChartPoint> priceList = new ArrayList<>();
        for (UnrealizedProfitLoss value : response.getUnrealizedProfitLoss()) {
            priceList.add(value.convertToChartDataType());
        }

        if (priceList.size() > 0) {
            LineChartData lineChartData = new LineChartData();
            lineChartData.chartType = 2;
            lineChartData.isAnimated = false;
            lineChartData.points = priceList;
            lineChartData.count = priceList.size();
            // The min and max of the points give the chart its vertical range.
            lineChartData.maxValue = maxValue(priceList);
            lineChartData.minValue = minValue(priceList);
            lineChartData.offset = 0;
            lineChartData.zoom = 0;

            // The line colour follows the percent profit/loss through the same 0.01 threshold used
            // for the percent text.
            int chartBackTestLineColor = getChangeColor(response.getPercentProfitLoss());
            this.dynamicLineChart.setBackTestColor(chartBackTestLineColor);
            this.dynamicLineChart.setSingleSymbolChartData(lineChartData.toIntradayChart());
            this.dynamicLineChart.invalidate();
        }

        return;
    }

    /**
     * Starts at Integer.MIN_VALUE, so an empty list would return that sentinel. The only caller
     * passes a non-empty list.
     */
    private static int maxValue(ArrayList<ChartPoint> points) {
        int max = Integer.MIN_VALUE;
        for (ChartPoint pi : points) {
            if (pi.value > max) {
                max = pi.value;
            }
        }
        return max;
    }

    /**
     * Mirror of maxValue, starting at Integer.MAX_VALUE.
     */
    private static int minValue(ArrayList<ChartPoint> points) {
        int min = Integer.MAX_VALUE;
        for (ChartPoint pi : points) {
            if (pi.value < min) {
                min = pi.value;
            }
        }
        return min;
    }

    @Override
    public final void onBackTestResult(DCABackTestResponse response) {
        hideLoading();
        groupResult.setVisibility(View.VISIBLE);

        // The label takes the symbol from the input field at the time the result arrives, not from
        // the response.
        String symbol = txtSymbol.getText().toString().trim().toUpperCase();
        txtResultSymbol.setText(symbol);

        double profitLoss = response.getProfitLoss();
        String profitLossColor = ThemeColorManager.COLOR_TEXT.unchange.toString();
        // Net profit/loss is coloured by an exact comparison with zero using theme colour strings.
        // Example: a profit of 5.0 with a percent of 0.003 shows a gainer net value next to an
        // unchanged-coloured percent.
        if (profitLoss > 0.0) {
            profitLossColor = ThemeColorManager.COLOR_TEXT.gainer.toString();
        } else if (profitLoss < 0.0) {
            profitLossColor = ThemeColorManager.COLOR_TEXT.loser.toString();
        }
        StreamingTextView.applyCurrentColor(this.txtProfitLossNet, profitLossColor);
        this.txtProfitLossNet.setText(DCAFormatter.formatNumber(response.getProfitLoss()));
        txtProfitLossPercent.setTextColor(getChangeColor(response.getPercentProfitLoss()));
        txtProfitLossPercent.setText("(" + DCAFormatter.formatNumber(response.getPercentProfitLoss()) + "%)");
        txtDividendReceivedNet.setText(DCAFormatter.formatDividend(response.getDividendReceive()));

        textViewDetailPeriod.setText(response.getPeriod());
        // A null date is shown as an empty string.
        textViewDate.setText(response.getDate() == null ? "" : response.getDate());
        // Concatenation with "" turns the transaction count into text.
        textViewNoOfTransaction.setText("" + response.getNumberOfTransaction());
        textViewDetailAsOf.setText("as of " + response.getMarketValueAsOfDate());
        textViewDetailMarketValue.setText(response.getMarketValue());
        textViewEODPrice.setText(response.getPrevClose());
        textViewDetailInvestmentCost.setText(response.getInvestmentCost());
        textViewAverageCost.setText(response.getAvgCost());
        textViewTotalVolume.setText(response.getTotalVolume());

        updateLineChart(response);
        updatePercentWinChart(response);
        // The scroll is posted so it runs after the newly visible result group has been laid out
        // and getBottom reflects its real position.
        scrollBacktest.post(new Runnable() {
            @Override
            public void run() {
                scrollBacktest.smoothScrollTo(0, groupResult.getBottom());
            }
        });


    }

    @Override
    public final void onSymbolName(String longName) {
        this.txtSymbolLongName.setText(longName);
    }

    @Override
    public final void onNetworkError() {
        hideLoading();
        // Network errors and timeouts show the same connection message. Only onError forwards a
        // caller-supplied text.
        r2d2Client.getBus().post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void onTimeout() {
        hideLoading();
        r2d2Client.getBus().post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void onError(String message) {
        hideLoading();
        r2d2Client.getBus().post(new ErrorMessage(message));
    }


    /**
     * Checks run in order and only the first failure is reported through onError, which also hides
     * the loading view. Commas added by the separator watcher are removed before the amount is
     * checked.
     */
    @OnClick(R.id.btn_submit_back_test)
    public void clickViewResult() {
        String symbol = txtSymbol.getText().toString().trim().toUpperCase();
        String amountStr = txtAmount.getText().toString().trim().replaceAll(",", "");
        String frequency = this.tabManager.tabType.getSelectedValue();
        String duration = this.tabManager.tabDate.getSelectedValue();

        Pair<Boolean, String> result;
        if (symbol.length() <= 0) {
            result = new Pair<>(false, "Please select symbol.");
        } else if (amountStr.length() <= 0) {
            result = new Pair<>(false, "Please input amount value.");
        } else if ("".equals(amountStr) ? 0 <= 0 && amountStr.length() > 0 :  Long.valueOf(amountStr) <= 0 && amountStr.length() > 0) {
            result = new Pair<>(false, "Please input amount more than zero.");
        } else if (frequency.length() <= 0) {
            result = new Pair<>(false, "Please select frequency.");
        } else if (duration.length() <= 0) {
            result = new Pair<>(false, "Please select duration.");
        } else {
            result = new Pair<>(true, null);
        }

        if (result.first == false) {
            onError(result.second);
            return;
        }

        // Parsed again here for the request, after validation has passed.
        long amount = Long.valueOf(amountStr);

        // Stays visible until one of the result or error callbacks calls hideLoading.
        loadingView.setVisibility(View.VISIBLE);

        BackTestRequest backTestRequest = new BackTestRequest();
        backTestRequest.setSymbol(symbol);
        backTestRequest.setAmount(amount);
        backTestRequest.setFrequency(frequency);
        backTestRequest.setDuration(duration);

        DCABackTestPresenter presenter = this.presenter;
        ApiRequest request = RequestFactory.createRequest();
        // The URL joins the HTTPS prefix resource, the session's system server host and the back
        // test path resource.
        request.url = AppContextHolder.getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost()
                + AppContextHolder.getString(R.string.url_dca_back_test);
        request.setBody(new Gson().toJson(backTestRequest));
        // The tag is made unique per submission by appending the current time in milliseconds.
        request.tag = "dca." + System.currentTimeMillis();
        // The response handler is built from the presenter's activity and callback fields, so
        // replies are routed through the presenter.
        presenter.r2d2Client.getBus().sendRequest(request,
                new DCABackTestPresenter$1(presenter, presenter.activity, presenter.callback));
    }


    /**
     * Tapping the background closes the keyboard and both bubbles.
     */
    @OnClick(R.id.root_content)
    public void clickRootContent() {
        hideKeyboard(rootContent);
        winRateTooltip.hide();
        resultTooltip.hide();
    }

    /**
     * Publishes the symbol of the last displayed result, taken from the result label, on the
     * default EventBus rather than the r2d2 bus.
     */
    @OnClick(R.id.btn_submit)
    public void submitBackTest() {
        DCASubmitEvent event = new DCASubmitEvent();
        event.symbol = this.txtResultSymbol.getText().toString().trim().toUpperCase();
        EventBus.getDefault().post(event);
    }


    @OnClick(R.id.img_info)
    public void showToolTipWinRate() {
        hideKeyboard(rootContent);
        SpannableString textInfo = new SpannableString(getString(R.string.info_win_rate));
        // Colours and enlarges the first 16 characters. The string resource must be at least 16
        // characters long, or setSpan throws IndexOutOfBoundsException.
        textInfo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 16, 0);
        textInfo.setSpan(new RelativeSizeSpan((float)1.1), 0, 16, 0);
        txtBubbleMsg.setText(textInfo, TextView.BufferType.SPANNABLE);
        winRateTooltip.show();
    }

    @OnClick(R.id.img_info_result)
    public void showToolTipResultWinRate() {
        hideKeyboard(rootContent);
        // The result tooltip text is shown without spans.
        SpannableString textInfo = new SpannableString(getString(R.string.info_result));
        txtBubbleMsg.setText(textInfo, TextView.BufferType.SPANNABLE);
        resultTooltip.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the bound views. Using them after this point is invalid.
        unbinder.unbind();
    }

    // Re-formats the typed amount with separators; falls back to "0" when it cannot be parsed
    private void formatAmount() {
        try {
            // Commas are stripped first, so "1,234" parses to 1234 and is re-formatted. Setting
            // the text also runs the separator watcher.
            long amount = Long.parseLong(txtAmount.getText().toString().trim().replaceAll(",", ""));
            txtAmount.setText(AmountFormatter.format(amount));
        } catch (Exception e) {
            txtAmount.setText("0");
        }
    }

}
