/*
 * Runs a dollar-cost-averaging back test for one symbol and shows its outcome. The user picks a
 * symbol from the session catalog with autocomplete, enters an amount and chooses frequency and
 * duration through the tab manager. clickViewResult validates these, builds a GET request to the
 * account's back-test endpoint and sends it through the presenter's client with a
 * BackTestResponseHandler. showBacktestResult fills the texts, colours, line chart and trade chart
 * from a BackTestResult, then scrolls to it. onCreateView must run before any click handler,
 * because it creates the presenter, tab manager, bubbles and quoteManager. requestedSymbol carries
 * the sent symbol from the request over to the result.
 */
package com.brabetix.streaming.moremenu.dca.view;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.util.DCABackTestTabManager;
import com.brabetix.streaming.util.listener.ImageTintTouchListener;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.PercentWinChart;

import app.account4.AccountEquityInfo;
import api.AccountParams;
import api.ApiHost;
import api.UrlTemplate;
import app.message.ResultHandler;
import base.BaseFragment;
import chart.ChartPoint;
import chart.LineChartData;
import chart.PercentWinChartData;
import chart.PercentWinChartData.PercentWinItem;
import app.message.RealtimeDispatcher;
import config.ConfigManager;
import app.dialog2.DialogHelper;
import app.event.ErrorMessage;
import formatter.NumberFormatter;
import app.http.HttpMethod;
import keyboard.KeyboardUtil;
import events.ShowMessageEvent;
import com.brabetix.streaming.mymenu.dca.model.BackTestRequest;
import model.BackTestResult;
import model.BackTestTrade;
import model.BackTestValue;
import com.brabetix.streaming.util.ApiRequest;
import presenter.BackTestResponseHandler;
import presenter.DCABackTestPresenter;
import app.session2.Session;
import app.analytics.RecentQuoteSymbols;
import app.session2.SubscriptionBook;
import requesttag.RequestTagFactory;
import app.text.ThousandsSeparatorWatcher;
import widget.BubbleTooltip;
import widget.SearchClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the DCABackTestView the presenter is built with, and hands itself to the presenter in
 * onCreateView.
 */
public class DCABackTestFragment extends BaseFragment implements DCABackTestPresenter.DCABackTestView {

    /**
     * Its helper is cast to RealtimeDispatcher wherever an error message is posted, so that helper
     * must be one.
     */
    public final ResultHandler serviceHub = ResultHandler.instance;
    public DCABackTestTabManager tabManager;
    public BubbleTooltip winRateBubble;
    public BubbleTooltip resultBubble;
    public DCABackTestPresenter presenter;
    /**
     * Set only in onCreateView, and restoreSelectedSymbol dereferences it, so that method relies
     * on the view having been created.
     */
    public Session quoteManager;
    public String selectedSymbol;
    public Unbinder unbinder;
    /**
     * Written just before a request is sent and read when the result is shown, so the heading
     * names the symbol that was sent even if the field was edited meanwhile.
     */
    private String requestedSymbol;

    @BindView(R.id.waitBar)
    View loadingView;
    @BindView(R.id.scroll_backtest)
    ScrollView scrollBacktest;
    @BindView(R.id.root_content)
    View rootContent;
    @BindView(R.id.group_form)
    View groupForm;
    @BindView(R.id.group_result)
    View groupResult;
    @BindView(R.id.txt_amount)
    EditText txtAmount;
    /**
     * hideKeyboard moves focus onto this field so the symbol and amount inputs lose focus and
     * their cursors.
     */
    @BindView(R.id.edit_empty)
    EditText editEmpty;
    @BindView(R.id.result_before_win_rate)
    View resultBeforeWinRate;
    @BindView(R.id.group_bubble)
    View groupBubble;
    @BindView(R.id.img_info)
    View imgInfo;
    @BindView(R.id.img_info_result)
    View imgInfoResult;
    @BindView(R.id.txt_bubble_msg)
    TextView txtBubbleMsg;
    @BindView(R.id.txt_result_symbol)
    TextView txtResultSymbol;
    @BindView(R.id.txt_profit_loss_net)
    TextView txtProfitLossNet;
    @BindView(R.id.txt_profit_loss_percent)
    TextView txtProfitLossPercent;
    @BindView(R.id.txt_dividend_received_net)
    TextView txtDividendReceivedNet;
    @BindView(R.id.text_view_detail_investment_cost)
    TextView textViewDetailInvestmentCost;
    @BindView(R.id.text_view_detail_period)
    TextView textViewDetailPeriod;
    @BindView(R.id.text_view_no_of_transaction)
    TextView textViewNoOfTransaction;
    @BindView(R.id.text_view_total_volume)
    TextView textViewTotalVolume;
    @BindView(R.id.text_view_detail_market_value)
    TextView textViewDetailMarketValue;
    @BindView(R.id.text_view_average_cost)
    TextView textViewAverageCost;
    @BindView(R.id.text_view_eod_price)
    TextView textViewEODPrice;
    @BindView(R.id.text_view_detail_as_of)
    TextView textViewDetailAsOf;
    @BindView(R.id.text_view_date)
    TextView textViewDate;
    @BindView(R.id.txt_symbol)
    AutoCompleteTextView txtSymbol;
    @BindView(R.id.txt_symbol_long_name)
    TextView txtSymbolLongName;
    @BindView(R.id.back_test_line_chart)
    DynamicLineChart dynamicLineChart;
    @BindView(R.id.chart_percent_win)
    PercentWinChart chartPercentWin;
    @BindView(R.id.bt_search)
    StreamingImageView btSearch;
    @BindView(R.id.btn_submit_back_test)
    Button btnSubmitBackTest;

    @Override
    public final boolean shouldBlockBack() {
        return false;
    }

    /**
     * Applies a symbol left in the session's pendingCode; nothing happens when it is null or
     * empty. quoteManager is the same Session.getInstance() object, so the code is read from one
     * place.
     */
    @Override
    public final void restoreSelectedSymbol() {
        super.restoreSelectedSymbol();

        if (quoteManager.pendingCode != null && quoteManager.pendingCode.length() > 0) {
            String symbol = Session.getInstance().pendingCode;

            // Copies the catalog's symbols into a list only to test membership.
            SubscriptionBook values = quoteManager.catalog;
            ArrayList<String> symbols = new ArrayList<>();
            symbols.addAll(values.allSymbols);

            // A known symbol becomes the selection, goes to the recent list with flag false and is
            // loaded by the presenter; an unknown one only raises the not-found dialog.
            if (symbols.contains(symbol)) {
                selectedSymbol = symbol;
                RecentQuoteSymbols.getInstance().selectSymbol(selectedSymbol, false);
                presenter.loadSymbol(symbol);
            } else {
                DialogHelper.showError(getActivity(), getString(R.string.quote_symbol_not_found));
            }

            // The field shows the pending code whether or not it was found.
            txtSymbol.setText(symbol);
            KeyboardUtil.hide(txtSymbol);
            txtSymbol.clearFocus();
        }
    }

    /**
     * Tapping the background hides the keyboard and both bubbles; focusing the amount field runs
     * this too.
     */
    @OnClick(R.id.root_content)
    public void clickRootContent() {
        hideKeyboard(rootContent);
        winRateBubble.bubble.setVisibility(View.GONE);
        resultBubble.bubble.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_view_result)
    public void clickViewResult() {
        // Normalises input: the symbol is upper-cased, and commas from the thousands watcher are
        // stripped, so "12,500" becomes "12500".
        String symbol = txtSymbol.getText().toString().trim().toUpperCase();
        String amount = txtAmount.getText().toString().trim().replaceAll(",", "");
        String type = tabManager.getTypeValue();
        String date = tabManager.getDateValue();

        Pair<Boolean, String> validated = validateFormInput(symbol, amount, type, date);
        if (validated.first) {
            // Cannot throw here, since validation already parsed this amount as a long above zero.
            long stampAmount = Long.valueOf(amount);
            // The symbol and spinner are set before the login check; on the not-logged-in path
            // showError hides the spinner again.
            requestedSymbol = symbol;
            loadingView.setVisibility(View.VISIBLE);

            // The request object only gathers the form values, which are read back out below into
            // query parameters.
            BackTestRequest request = new BackTestRequest();
            request.setSymbol(symbol);
            request.setAmount(stampAmount);
            request.setFrequency(type);
            request.setDuration(date);

            Session session = Session.getInstance();
            // The account is the session's future info for the default instrument's account
            // number; AccountParams supplies the brokerId and accountNo placeholders in the URL.
            AccountEquityInfo account = session.getFutureInfo(session.getDefaultInstrument().accountNo);
            // No request is built without a login. In that case this shows an error.
            if (!ApiHost.isLoggedIn()) {
                showError("Pls login!");
                return;
            }
            AccountParams accountParams = new AccountParams(account);
            ApiRequest httpRequest = new ApiRequest();
            httpRequest.url = ApiHost.getBaseUrl() + UrlTemplate.format("/api/dca/v3/{brokerId}/accounts/{accountNo}/backtest", accountParams);
            httpRequest.method = HttpMethod.GET;
            HashMap params = httpRequest.params;
            params.put("symbol", request.getSymbol());
            params.put("amount", String.valueOf(request.getAmount()));

            // Matching is case-insensitive because of toUpperCase; any frequency other than WEEKLY
            // or MONTHLY sends no recursion parameter at all.
            String frequency = request.getFrequency().toUpperCase();
            if (frequency.equals("WEEKLY")) {
                params.put("recursion", "Weekly");
            } else if (frequency.equals("MONTHLY")) {
                params.put("recursion", "Monthly");
            }

            // Only the exact strings 1Y, 3Y, 5Y and YTD are passed through; any other value,
            // including lower case, adds no duration parameter.
            switch (request.getDuration()) {
                case "1Y":
                    params.put("duration", "1Y");
                    break;
                case "3Y":
                    params.put("duration", "3Y");
                    break;
                case "5Y":
                    params.put("duration", "5Y");
                    break;
                case "YTD":
                    params.put("duration", "YTD");
                    break;
            }

            // Tags the request with the "dca.back.test." prefix via the factory.
            httpRequest.tag = RequestTagFactory.create(new StringBuilder("dca.back.test."));
            ((RealtimeDispatcher) presenter.appContext.client).send(httpRequest,
                    new BackTestResponseHandler(presenter, presenter.context, presenter.view));
        } else {
            // Shows only the first failed check's message, and no request is sent.
            showError(validated.second);
        }

    }

    /**
     * Checks symbol, amount, amount value, frequency and duration in that order; each check runs
     * only while result.first is still true, so the first failure's message wins. For example, an
     * empty symbol and an empty amount give "Please select symbol.".
     */
    private Pair<Boolean, String> validateFormInput(String symbol, String amount, String type, String date) {
        Pair<Boolean, String> result = new Pair<>(true, null);

        if (symbol.length() <= 0) {
            result = new Pair<>(false, "Please select symbol.");
        }

        if (result.first && amount.length() <= 0) {
            result = new Pair<>(false, "Please input amount value.");
        }

        // Only the local copy changes. An amount like "12.5" or "abc" fails parsing below and
        // becomes "0", so it is reported as not more than zero, and so is "-5".
        if ("".equals(amount)) amount = "0";
        // Digits too many for a long count as 0 too, so the check below cannot throw.
        try { Long.parseLong(amount); } catch (NumberFormatException e) { amount = "0"; }

        if (result.first && Long.valueOf(amount) <= 0 && amount.length() > 0) {
            result = new Pair<>(false, "Please input amount more than zero.");
        }

        if (result.first && type.length() <= 0) {
            result = new Pair<>(false, "Please select frequency.");
        }

        if (result.first && date.length() <= 0) {
            result = new Pair<>(false, "Please select duration.");
        }

        return result;
    }

    /**
     * Hides the spinner and reveals the result group before filling it; all values come from
     * result, except the heading, which comes from requestedSymbol.
     */
    public final void showBacktestResult(BackTestResult result) {
        loadingView.setVisibility(View.GONE);
        groupResult.setVisibility(View.VISIBLE);

        // The result heading uses the symbol that was sent with the back-test request.
        String symbol = requestedSymbol;

        txtResultSymbol.setText(symbol);

        double profitLoss = result.getProfitLoss();
        // The colour key goes by the sign of profitLoss: above zero is gainer, below is loser,
        // exactly zero is unchange. It applies only when the view is a StreamingTextView.
        String colorKey = ConfigManager.PriceChange.unchange.toString();
        if (profitLoss > 0.0) {
            colorKey = ConfigManager.PriceChange.gainer.toString();
        } else if (profitLoss < 0.0) {
            colorKey = ConfigManager.PriceChange.loser.toString();
        }
        if (txtProfitLossNet instanceof StreamingTextView) {
            ((StreamingTextView) txtProfitLossNet).setCurrentColor(colorKey);
        }
        // A "+" is prefixed only for a strictly positive value; zero and negative values get no
        // prefix here.
        String infix = "";
        if (!(result.getProfitLoss() == 0 || result.getProfitLoss() < 0)) {
            infix = "+";
        }
        txtProfitLossNet.setText(infix + NumberFormatter.format(result.getProfitLoss()));

        // the colour follows the percentage truncated to hundredths
        int percentSign = (int) (result.getProfitLossPercent() * 100.0);
        // The colour uses the truncated value while the "+" below uses the raw one. For example,
        // 0.004 becomes 0.4, truncated to 0, so it is shown as "(+0.004%)"-style text in the
        // unchanged colour; -0.009 is likewise unchanged.
        txtProfitLossPercent.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), percentSign > 0 ? R.color.txt_gain : (percentSign < 0 ? R.color.txt_lose : R.color.txt_unchanged)));
        String infixCaution = "";
        if (!(result.getProfitLossPercent() == 0 || result.getProfitLossPercent() < 0)) {
            infixCaution = "+";
        }
        // Wraps the formatted percent in brackets with an optional plus, e.g. "(+1.25%)".
        txtProfitLossPercent.setText("(" + infixCaution + NumberFormatter.format(result.getProfitLossPercent()) + "%)");

        txtDividendReceivedNet.setText(NumberFormatter.format(result.getDividendReceived()));

        textViewDetailPeriod.setText(result.getPeriod());

        // A missing date is shown as an empty string rather than "null".
        textViewDate.setText(result.getDate() == null ? "" : result.getDate());
        textViewNoOfTransaction.setText(result.getTransactionCount() + "");
        textViewDetailAsOf.setText("as of " + result.getAsOf());

        textViewDetailMarketValue.setText(result.getMarketValue());

        textViewEODPrice.setText(result.getEodPrice());

        textViewDetailInvestmentCost.setText(result.getInvestmentCost());

        textViewAverageCost.setText(result.getAverageCost());

        textViewTotalVolume.setText(result.getTotalVolume());

        // The line chart is redrawn only when values exist and give at least one point; otherwise
        // the previous chart stays.
        if (result.getValues() != null) {
            ArrayList<ChartPoint> points = new ArrayList<>();
            for (BackTestValue value :
                    result.getValues()) {
                points.add(value.toPoint());
            }

            if (points.size() > 0) {
                LineChartData dynamicLineChartData = new LineChartData();
                dynamicLineChartData.mode = 2;
                dynamicLineChartData.showLabels = false;
                dynamicLineChartData.points = points;
                dynamicLineChartData.pointCount = points.size();
                // Scans for the largest and smallest point values to bound the y axis; with a
                // single point both bounds are equal.
                int maxY = Integer.MIN_VALUE;
                for (ChartPoint each : points) {
                    if (each.value > maxY) {
                        maxY = each.value;
                    }
                }
                dynamicLineChartData.maxY = maxY;
                int minY = Integer.MAX_VALUE;
                for (ChartPoint each : points) {
                    if (each.value < minY) {
                        minY = each.value;
                    }
                }
                dynamicLineChartData.minY = minY;
                // Both indices start at the first point so the whole series is drawn.
                dynamicLineChartData.firstIndex = 0;
                dynamicLineChartData.startIndex = 0;

                // Uses the same truncation as the percent text, so the line and the text always
                // share a colour: 0.004% is unchanged and -0.02% is lose.
                int chartSign = (int) (result.getProfitLossPercent() * 100.0);
                int resId = chartSign > 0 ? R.color.txt_gain : (chartSign >= 0 ? R.color.txt_unchanged : R.color.txt_lose);
                int color = androidx.core.content.ContextCompat.getColor(getActivity(), resId);
                dynamicLineChart.setBackTestColor(color);

                // The data is converted with toIntradayChart before being handed to the chart.
                dynamicLineChart.setSingleSymbolChartData(dynamicLineChartData.toIntradayChart());
                dynamicLineChart.invalidate();
            }

        }

        // Each trade becomes one item whose total and value are both its amount cast to long, so
        // 1500.75 becomes 1500; winValue is always 0.
        if (result.getTrades() != null) {
            List<PercentWinItem> tradingLogItem = new ArrayList<>();
            for (BackTestTrade each :
                    result.getTrades()
            ) {
                PercentWinItem item = new PercentWinItem();
                item.type = each.getType();
                item.date = each.getDate();
                item.total = item.value = (long) each.getAmount();
                item.winValue = 0;
                tradingLogItem.add(item);
            }

            PercentWinChartData chartData = new PercentWinChartData();
            // The items are cleared before adding, so the chart shows only this result's trades.
            chartData.items.clear();
            chartData.items.addAll(tradingLogItem);
            chartPercentWin.setData(chartData.toOrderBook());
            chartPercentWin.invalidate();
        }

        // Posting defers the scroll until after the pending layout pass, when the result group,
        // just made visible, has a measured bottom to scroll to.
        scrollBacktest.post(new Runnable() {
            @Override
            public void run() {
                scrollBacktest.scrollTo(0, groupResult.getBottom());
            }
        });
    }

    @Override
    public final void onConnectionFailed() {
        // Both connection failure and timeout hide the spinner and post the same retry message
        // through the helper.
        loadingView.setVisibility(View.GONE);
        ((RealtimeDispatcher) serviceHub.helper).post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void onRequestTimeout() {
        loadingView.setVisibility(View.GONE);
        ((RealtimeDispatcher) serviceHub.helper).post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    public final void setSymbolLongName(String longName) {
        txtSymbolLongName.setText(longName);
    }

    /**
     * Besides closing the keyboard, moves focus to editEmpty with the cursor at its start, taking
     * focus off the real inputs.
     */
    public final void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        editEmpty.requestFocus();
        editEmpty.setSelection(0);
    }

    /**
     * Shared by the autocomplete pick and the keyboard action. The typed text is upper-cased and
     * checked against the sorted catalog list; a match is written back, loaded and recorded as
     * recent with flag true, otherwise the not-found dialog appears.
     */
    public final void onSymbolSubmitted(AutoCompleteTextView txtSymbolInput, ArrayList<String> symbols) {
        closeSoftInput(txtSymbolInput);

        txtSymbol.dismissDropDown();
        String symbol = txtSymbolInput.getText().toString().trim().toUpperCase();
        if (symbol != null && symbols.contains(symbol)) {
            txtSymbolInput.setText(symbol);
            KeyboardUtil.hide(txtSymbolInput);
            presenter.loadSymbol(symbol);
            RecentQuoteSymbols.getInstance().selectSymbol(symbol, true);
        } else {
            DialogHelper.showError(getActivity(), getString(R.string.quote_symbol_not_found));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_dca_backtest, container, false);
        // The unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);

        // The presenter and tab manager are built after binding because both use the inflated
        // views.
        presenter = new DCABackTestPresenter(this, getActivity());

        tabManager = new DCABackTestTabManager(view);
        tabManager.initTabs();

        //set default visible
        groupResult.setVisibility(View.GONE);

        quoteManager = Session.getInstance();
        SubscriptionBook values = quoteManager.catalog;
        // One sorted copy of the catalog feeds the dropdown, the search button and every symbol
        // membership check.
        final ArrayList<String> symbols = new ArrayList<>();
        symbols.addAll(values.allSymbols);
        Collections.sort(symbols);

        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_item, symbols);
        txtSymbol.setAdapter(autoCompleteAdapter);
        // Suggestions start after one typed character.
        txtSymbol.setThreshold(1);
        txtSymbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSymbolSubmitted(txtSymbol, symbols);
            }
        });
        btSearch.setOnClickListener(new SearchClickListener(this, symbols));

        btSearch.setOnTouchListener(new ImageTintTouchListener(this.btSearch, R.drawable.std_button_search, R.drawable.std_button_search_active));

        dynamicLineChart.invalidate();

        txtAmount.addTextChangedListener(new ThousandsSeparatorWatcher(txtAmount));
        txtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clickRootContent();
                }
            }
        });
        txtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or Done runs the back test and hides the keyboard; false is returned
                // either way, so default editor handling still runs.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    clickViewResult();
                    hideKeyboard(rootContent);
                    return false;
                }
                return false;
            }
        });

        // Both bubbles share the groupBubble view and its txtBubbleMsg text, so showing one
        // replaces the other's message. Offsets are given in dp and converted with the screen
        // density: 16 at density 2.0 gives 32 pixels.
        winRateBubble = new BubbleTooltip(getActivity());
        winRateBubble.anchor = imgInfo;
        winRateBubble.setBubble(groupBubble);
        // The win-rate bubble also registers resultBeforeWinRate as a container; the result bubble
        // registers only groupForm.
        winRateBubble.addContainers(groupForm, resultBeforeWinRate);
        winRateBubble.offsetX = (int) (4 * winRateBubble.context.getResources().getDisplayMetrics().density);
        winRateBubble.offsetY = (int) (16 * winRateBubble.context.getResources().getDisplayMetrics().density);
        winRateBubble.position = 1;

        resultBubble = new BubbleTooltip(getActivity());
        resultBubble.anchor = imgInfoResult;
        resultBubble.setBubble(groupBubble);
        resultBubble.addContainers(groupForm);
        resultBubble.offsetX = (int) (0 * resultBubble.context.getResources().getDisplayMetrics().density);
        resultBubble.offsetY = (int) (28 * resultBubble.context.getResources().getDisplayMetrics().density);
        resultBubble.position = 1;

        txtSymbol.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The symbol field also accepts the Search action, unlike the amount field.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    onSymbolSubmitted(txtSymbol, symbols);
                    return false;
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public final void onDestroyView() {
        // The bindings are released after the superclass teardown; views bound here must not be
        // touched once this has run.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public final void showError(String message) {
        // Every error path goes through here, so the spinner is always hidden before the message
        // is dispatched.
        loadingView.setVisibility(View.GONE);
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) serviceHub.helper);
    }


    @OnClick(R.id.img_info_result)
    public void showToolTipResultWinRate() {
        hideKeyboard(rootContent);
        // The result tooltip text carries no spans.
        SpannableString spannableString = new SpannableString(getString(R.string.info_result));
        txtBubbleMsg.setText(spannableString, TextView.BufferType.SPANNABLE);
        resultBubble.show();
    }

    @OnClick(R.id.img_info)
    public void showToolTipWinRate() {
        hideKeyboard(rootContent);
        SpannableString spannableString = new SpannableString(getString(R.string.info_win_rate));
        // The first 16 characters are styled white at 1.1 times size; the string must be at least
        // 16 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 16, 0);
        spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, 16, 0);
        txtBubbleMsg.setText(spannableString, TextView.BufferType.SPANNABLE);
        winRateBubble.show();
    }

    @OnClick(R.id.btn_submit_back_test)
    public void submitBackTest() {
        // Reads the symbol from the result heading, so before any result is shown the posted
        // message is empty.
        String symbol = txtResultSymbol.getText().toString().trim().toUpperCase();
        ShowMessageEvent event = new ShowMessageEvent();
        event.message = symbol;
        // Posted on greenrobot's default EventBus for whichever subscriber handles
        // ShowMessageEvent.
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /** Hides the soft keyboard shown for view. */
    public final void closeSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
