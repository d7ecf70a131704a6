/*
 * Shows two instruments side by side: a quote row for each slot, and one DynamicLineChart that
 * draws a price line for slot one alone or a percent-change comparison once slot two is filled. A
 * slot is filled by typing into its autocomplete field, by picking a dropdown item, or by
 * returning from SymbolSelectorActivity, and each of these routes ends in applySymbol. applySymbol
 * checks the code, writes compareSymbols, blanks the old quote row and calls updateChartMode.
 * updateChartMode sends snapshot and chart requests on the R2d2 channel. The replies arrive
 * through the two onEventMainThread overloads, which match each reply to a slot by comparing its
 * id with compareSymbols.
 */
package com.brabetix.streaming.mymenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.R2d2Listener;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.request.ChartRequest;
import com.brabetix.r2d2.request.SnapshotRequest;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import app.analytics.AppSettings;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import app.event.ErrorMessage;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.user.DataClient;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.WatchListManager;
import com.brabetix.streaming.util.SnapshotPresenter;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Receives SessionMessage and IntradayChart callbacks as an R2d2Listener only between the register
 * call in doResumeFragment and the unregister call in doLeaveFragment.
 */
public class CompareChartFragment extends StreamingSubTabFragment implements R2d2Listener {

    View rootView;

    @BindView(R.id.snap_symbol_1) SmartTextView symbol1;
    @BindView(R.id.snap_price_1) SmartTextView price1;
    @BindView(R.id.snap_chg_1) SmartTextView chg1;
    @BindView(R.id.snap_pchg_1) SmartTextView pchg1;
    @BindView(R.id.snap_symbol_2) SmartTextView symbol2;
    @BindView(R.id.snap_price_2) SmartTextView price2;
    @BindView(R.id.snap_chg_2) SmartTextView chg2;
    @BindView(R.id.snap_pchg_2) SmartTextView pchg2;
    @BindView(R.id.button_back) ImageView backBtn;

    @BindView(R.id.searchBtn1) ImageView searchBtn1;
    @BindView(R.id.searchBtn2) ImageView searchBtn2;

    @BindView(R.id.spaceForSymbolInput2) View spaceForSymbolInput2;
    @BindView(R.id.symbolInput1) ClearableAutoCompleteTextView symbolInput1;
    @BindView(R.id.symbolInput2) ClearableAutoCompleteTextView symbolInput2;
    @BindView(R.id.comparechart) DynamicLineChart dynamicChart;


    UserSession userSession;
    AppSettings afterLoginMessage;
    /**
     * Supplies the full code list (allCodes) and findCode, which maps typed text to the code that
     * applySymbol checks against allSymbols.
     */
    DataClient dataClient;
    R2d2Client r2d2Client;

    /**
     * Holds the latest chart for each slot so updateChartMode can redraw at once from this cache;
     * chartData2 is dropped whenever slot two changes.
     */
    IntradayChart chartData1 = null;
    IntradayChart chartData2 = null;

    /**
     * One presenter per slot, set to null on a slot change so that the next matching
     * SessionMessage builds a new one.
     */
    SnapshotPresenter symbol1Data;
    SnapshotPresenter symbol2Data;

    SessionMessage snapshot1 = null;
    SessionMessage snapshot2 = null;

    /**
     * Two slots: index 0 is the main symbol and index 1 the compared one, and an empty string
     * marks an empty slot. After onCreateView the array is not null, which the equals calls in
     * applySymbol and in the event handlers depend on.
     */
    String[] compareSymbols;
    String symbolOne = "";
    String symbolTwo = "";

    /**
     * 0 when no selector result is pending, otherwise 1 or 2 for the slot that the
     * SymbolSelectorActivity result should fill.
     */
    int searchTarget;

    /**
     * Sorted full list used to validate choices and handed to the selector. symbolList1 and
     * symbolList2 back the two adapters, and after a selection they leave out the symbol held by
     * the other slot.
     */
    private ArrayList<String> allSymbols = new ArrayList<String>();
    private ArrayList<String> symbolList1 = new ArrayList<String>();
    private ArrayList<String> symbolList2 = new ArrayList<String>();
    private ArrayList<String> blacklist = new ArrayList<String>();

    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;

    /**
     * Stores the tab and sub-tab positions in the arguments bundle under the keys tabIndex and
     * subtabIndex.
     */
    public static CompareChartFragment newInstance(int tabIndex, int subtabIndex) {
        CompareChartFragment fragment = new CompareChartFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subtabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the slots, fills the lists, binds the views and wires every input listener. No
     * request is sent here; loading starts in doResumeFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        r2d2Client = EventDispatcher.getClient();
        if (savedInstanceState != null) {
            compareSymbols = savedInstanceState.getStringArray("COMPARE_SYMBOL");
        }
        // Without a saved array the field keeps any value left from an earlier view on this same
        // instance, and only a null value is replaced by two empty slots.
        if (compareSymbols == null) {
            compareSymbols = new String[]{"", ""};
        }

        userSession = UserSession.getInstance();
        afterLoginMessage = userSession.afterLoginMessage;
        dataClient = userSession.dataClient;

        // The size checks stop a second onCreateView on the same instance from appending allCodes
        // again and doubling every entry.
        if (allSymbols.size() == 0) {
            allSymbols.addAll(dataClient.allCodes);
        }
        if (symbolList1.size() == 0) {
            symbolList1.addAll(dataClient.allCodes);
        }
        if (symbolList2.size() == 0) {
            symbolList2.addAll(dataClient.allCodes);
        }

        rootView = inflater.inflate(R.layout.fm_mo_compare_chart, container, false);
        ButterKnife.bind(this, rootView);
        dynamicChart.invalidate();
        // Switches to the position returned by getMymenuPosition, sub-tab 0.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MainActivity) getActivity()).switchTab(UserSession.getInstance().customizeManager.getMymenuPosition(), 0, false);
            }
        });

        // Touching the background takes focus from both fields. Their focus listeners then close
        // the dropdowns and the keyboard, and returning true consumes the touch.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                symbolInput1.clearFocus();
                symbolInput2.clearFocus();
                return true;
            }
        });

        // Case-insensitive order, so for example ABD, Abe and abc sort as abc, ABD, Abe instead of
        // putting all capitals first.
        Collections.sort(allSymbols, String.CASE_INSENSITIVE_ORDER);

        Collections.sort(symbolList1, String.CASE_INSENSITIVE_ORDER);
        adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_item, symbolList1);
        symbolInput1.setAdapter(adapter1);
        symbolInput1.setThreshold(0);


        symbolInput1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // This block runs once per Enter press.
                if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // On Enter key-down, if the trimmed upper-case text is not a known code and
                    // the filtered dropdown has entries, the first entry replaces the text. The
                    // next block takes the first entry again whenever any remain, so if the
                    // dropdown lists ABC then ABD, ABC is chosen. An empty field only hides the
                    // keyboard.
                    String symbol = symbolInput1.getText().toString().trim().toUpperCase();
                    if (!allSymbols.contains(symbol) && symbolInput1.getAdapter().getCount() > 0) {
                        hideKeyboard(symbolInput1);
                        String firstMatchSymbol = (String) symbolInput1.getAdapter().getItem(0);
                        symbolInput1.setText(firstMatchSymbol);
                        symbolInput1.dismissDropDown();
                    }
                    if (symbolInput1.getText().length() > 0) {
                        if (symbolInput1.getAdapter().getCount() > 0) {
                            hideKeyboard(symbolInput1);
                            String firstMatchSymbol = (String) symbolInput1.getAdapter().getItem(0);
                            symbolInput1.setText(firstMatchSymbol);
                            symbolInput1.dismissDropDown();
                        }
                        // Slot 0 with isMain true, so a choice typed here also becomes
                        // WatchListManager's current symbol.
                        selectSymbol(symbolInput1.getText().toString().trim().toUpperCase(), 0, true, true);
                    } else {
                        hideKeyboard(view);
                    }
                    return true;
                }
                // Every other key event, the Enter key-up included, refreshes the adapter and
                // reopens the dropdown. Returning false leaves the key to the field, so the
                // character is still typed.
                adapter1.notifyDataSetChanged();
                symbolInput1.showDropDown();
                return false;
            }
        });

        symbolInput1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Losing focus closes the list and the keyboard; the background touch handler
                // depends on this.
                if (!hasFocus) {
                    symbolInput1.dismissDropDown();
                    hideKeyboard(symbolInput1);
                }
            }
        });

        symbolInput1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The text is passed without trim or upper-casing because a picked item puts the
                // list entry into the field as written.
                selectSymbol(symbolInput1.getText().toString(), 0, true, true);
            }
        });

        Collections.sort(symbolList2, String.CASE_INSENSITIVE_ORDER);
        adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_item, symbolList2);
        symbolInput2.setAdapter(adapter2);
        symbolInput2.setThreshold(0);

        symbolInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Same Enter handling as slot one, but the choice goes to slot 1 with isMain
                // false, so it does not change WatchListManager's current symbol.
                if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    String symbol = symbolInput2.getText().toString().trim().toUpperCase();
                    if (!allSymbols.contains(symbol) && symbolInput2.getAdapter().getCount() > 0) {
                        hideKeyboard(symbolInput2);
                        String firstMatchSymbol = (String) symbolInput2.getAdapter().getItem(0);
                        symbolInput2.setText(firstMatchSymbol);
                        symbolInput2.dismissDropDown();
                    }
                    if (symbolInput2.getText().length() > 0) {
                        if (symbolInput2.getAdapter().getCount() > 0) {
                            hideKeyboard(symbolInput2);
                            String firstMatchSymbol = (String) symbolInput2.getAdapter().getItem(0);
                            symbolInput2.setText(firstMatchSymbol);
                            symbolInput2.dismissDropDown();
                        }
                        selectSymbol(symbolInput2.getText().toString().trim().toUpperCase(), 1, true, false);
                    } else {
                        hideKeyboard(view);
                    }
                    return true;
                }
                adapter2.notifyDataSetChanged();
                symbolInput2.showDropDown();
                return false;
            }
        });

        symbolInput2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    symbolInput2.dismissDropDown();
                    hideKeyboard(symbolInput2);
                    // GONE frees the spacer's room while the field is unfocused; the
                    // INVISIBLE below keeps the room while the field has focus.
                    spaceForSymbolInput2.setVisibility(View.GONE);
                    return;
                }
                spaceForSymbolInput2.setVisibility(View.INVISIBLE);
            }
        });

        symbolInput2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Same as slot one's item click, but for slot 1 and without changing the current
                // symbol.
                selectSymbol(symbolInput2.getText().toString(), 1, true, false);
            }
        });

        searchBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Records which slot the selector result fills; doResumeFragment reads it back
                // together with app.session2.Session.getInstance().pendingType.
                searchTarget = 1;
                openSymbolSelector();
            }
        });
        searchBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                searchTarget = 2;
                openSymbolSelector();
            }
        });

        return rootView;
    }


    /**
     * Upper-case slot-one symbols from the last chart request. updateChartMode compares against
     * this list to skip a resend, and doLeaveFragment empties it so that the next visit sends
     * again.
     */
    private List<String> lastChartSymbols = new ArrayList<String>();



    /**
     * Entry point for a user choice. Passing isAfterLogIn as false keeps the duplicate check in
     * applySymbol active.
     */
    public final void selectSymbol(String symbol, int target, boolean isInputSymbol, boolean isMain) {
        applySymbol(symbol, target, isInputSymbol, isMain, false);
    }


    /**
     * isAfterLogIn true is passed only from the restore path in doResumeFragment and skips the
     * rejection of a symbol already held by either slot. An unknown or empty code clears the field
     * and shows the not-found alert.
     */
    private void applySymbol(String symbol, int target, boolean isInputSymbol, boolean isMain, boolean isAfterLogIn) {
        // The lookup runs before any check. Whether this code is in allSymbols, not whether the
        // raw text is, decides if the choice is valid.
        String code = dataClient.findCode(symbol);

        // Reads as (not in slot 0 and not in slot 1) or isAfterLogIn. For example, with slots ABC
        // and empty, choosing ABC again for either slot goes to the duplicate branch at the end.
        if (!compareSymbols[0].equals(symbol) && !compareSymbols[1].equals(symbol) || isAfterLogIn) {
            AutoCompleteTextView inputField;
            if (target == 0) {
                // Without isAfterLogIn this is reached with a matching symbol only after the
                // duplicate check has passed. A match just resets the input and returns without
                // reloading.
                if (symbol == null || !symbol.equals(compareSymbols[0])) {
                    inputField = symbolInput1;
                } else {
                    if (isInputSymbol) {
                        symbolInput1.dismissDropDown();
                        symbolInput1.setText("");
                        symbolInput1.clearFocus();
                    }
                    return;
                }
            } else {
                // For slot two these calls run before validation, so the recent list and the
                // fields' last symbol are updated even for a code that is then rejected or equals
                // the current slot value.
                WatchListManager.getInstance().addRecentSymbol(symbol);

                symbolInput1.setLastSymbol(symbol);
                symbolInput1.showLastSymbol();
                symbolInput2.setLastSymbol(symbol);
                if (symbol == null || !symbol.equals(compareSymbols[1])) {
                    inputField = symbolInput2;
                } else {
                    if (isInputSymbol) {
                        symbolInput2.dismissDropDown();
                        symbolInput2.setText("");
                        symbolInput2.clearFocus();
                        return;
                    }
                    return;
                }
            }
            // symbol.length() > 0 is checked as well, so an empty string is rejected even if
            // findCode maps it to a listed code.
            if (symbol != null && symbol.length() > 0 && allSymbols.contains(code)) {
                hideKeyboard(inputField);
                // Slot one clears only its presenter and quote row; chartData1 is drawn as a price
                // chart here and replaced when an IntradayChart for the new symbol arrives.
                if (target == 0) {
                    symbol1Data = null;
                    if (isInputSymbol) {
                        symbolInput1.setText("");
                    }
                    dynamicChart.setPriceChartData(chartData1);
                    dynamicChart.invalidate();
                    symbol1.setText(symbol);
                    price1.setText("");
                    chg1.setText("");
                    pchg1.setText("");
                    compareSymbols[0] = symbol;
                    if (isMain) {
                        WatchListManager.getInstance().setCurrentSymbol(symbol, true);
                    }
                    // Target 1 rebuilds slot two's list without this symbol, so slot two cannot
                    // offer what slot one now holds; slot two's branch does the reverse.
                    refreshSymbolList(1, symbol);
                } else {
                    // chartData2 is dropped, and the chart shows chartData1 in percent mode with
                    // no second line until the new data arrives.
                    symbol2Data = null;
                    chartData2 = null;
                    if (isInputSymbol) {
                        symbolInput2.setText("");
                    }
                    dynamicChart.setPercentChartData(chartData1, null);
                    dynamicChart.invalidate();
                    symbol2.setText(symbol);
                    price2.setText("");
                    chg2.setText("");
                    pchg2.setText("");
                    compareSymbols[1] = symbol;
                    refreshSymbolList(0, symbol);
                }
                inputField.dismissDropDown();
                // Called after compareSymbols is written, because the requests are built from that
                // array.
                updateChartMode();
                inputField.clearFocus();
                return;
            }
            inputField.dismissDropDown();
            inputField.setText("");
            inputField.clearFocus();
            AlertDialogHelper.showAlert(getActivity(), getString(R.string.quote_symbol_not_found), null, true);
            return;
        }
        // Duplicate branch: both inputs are emptied while both slots keep their symbols.
        symbolInput1.setText("");
        symbolInput2.setText("");
        r2d2Client.getChannel().post(new ErrorMessage("Duplicated Symbol"));
    }



    /**
     * Routes a snapshot to a slot by sessionId, creates that slot's presenter on the first
     * snapshot after a slot change, then fills the symbol, price, change and percent-change views.
     * The two checks are independent of each other.
     */
    public void onEventMainThread(SessionMessage instrumentSnapshot) {
        new StringBuilder("InstrumentSnapshot [").append(instrumentSnapshot.sessionId).append("]");
        if (instrumentSnapshot.sessionId.equals(compareSymbols[0])) {
            if (symbol1Data == null) {
                symbol1Data = new SnapshotPresenter(instrumentSnapshot.sessionId);
            }
            symbol1Data.update(instrumentSnapshot);
            SnapshotPresenter component = symbol1Data;
            TextView symbolView = symbol1;
            symbolView.setText(component.getDisplaySymbol());
            // Slot one's name takes the theme's series text colour, and slot two's takes the
            // underlying colour.
            StreamingTextView.applyCurrentColor(symbolView, ThemeColorManager.COLOR_TEXT.series.toString());
            // blink the symbol when the quote value has changed since the previous snapshot
            if (component.current.quote != null && component.previous.quote != null
                    && !SnapshotPresenter.isSame(component.current.quote.value, component.previous.quote.value)) {
                // Needs both a current and a previous quote, and their values must differ
                // according to SnapshotPresenter.isSame.
                component.blinker.blink(symbolView);
            }
            symbol1Data.showPrice(price1);
            symbol1Data.showChange(chg1, "%s");
            symbol1Data.showPercentChange(pchg1, "%s");

            symbol1Data.blinker.apply();
            symbol1Data.commit();

            // Keeps the raw message for each slot next to its presenter.
            snapshot1 = instrumentSnapshot;

        }
        if (instrumentSnapshot.sessionId.equals(compareSymbols[1])) {
            if (symbol2Data == null) {
                symbol2Data = new SnapshotPresenter(instrumentSnapshot.sessionId);
            }
            symbol2Data.update(instrumentSnapshot);
            SnapshotPresenter component = symbol2Data;
            TextView symbolView = symbol2;
            symbolView.setText(component.getDisplaySymbol());
            StreamingTextView.applyCurrentColor(symbolView, ThemeColorManager.COLOR_TEXT.underlying.toString());
            if (component.current.quote != null && component.previous.quote != null
                    && !SnapshotPresenter.isSame(component.current.quote.value, component.previous.quote.value)) {
                component.blinker.blink(symbolView);
            }
            symbol2Data.showPrice(price2);
            symbol2Data.showChange(chg2, "%s");
            symbol2Data.showPercentChange(pchg2, "%s");

            symbol2Data.blinker.apply();
            symbol2Data.commit();

            snapshot2 = instrumentSnapshot;

        }
    }



    /**
     * Target 0 rebuilds symbolList1 and adapter1, and target 1 rebuilds symbolList2 and adapter2,
     * each from allCodes minus the given symbol. List.remove drops only the first occurrence, and
     * the rebuilt list keeps allCodes order without the sort applied in onCreateView.
     */
    private void refreshSymbolList(int target, String symbol) {
        if (target == 0) {
            symbolList1.clear();
            symbolList1.addAll(dataClient.allCodes);
            new StringBuilder("All Symbol Size: ").append(symbolList1.size());

            symbolList1.remove(symbol);
            new StringBuilder("All Symbol with Remove Size: ").append(symbolList1.size());

            adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_item, symbolList1);
            symbolInput1.setAdapter(adapter1);
        } else {
            symbolList2.clear();
            symbolList2.addAll(dataClient.allCodes);
            new StringBuilder("All Symbol Size: ").append(symbolList2.size());

            symbolList2.remove(symbol);
            new StringBuilder("All Symbol with Remove Size: ").append(symbolList2.size());

            adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_item, symbolList2);
            symbolInput2.setAdapter(adapter2);
        }
    }


    /**
     * Builds the upper-case symbol list for each slot, sends snapshot and chart requests unless
     * the symbols match the last request, then replays any cached chart data so the view redraws
     * at once.
     */
    private void updateChartMode() {
        boolean isSameChartSymbol = false;
        List<String> S1 = new ArrayList<String>();
        List<String> S2 = new ArrayList<String>();
        // Each slot adds at most one entry, so after the padding below S1 and S2 each hold exactly
        // one element.
        for (int i = 0; i < compareSymbols.length; i++) {
            String it1 = compareSymbols[i];
            if (i == 0) {
                if (!S1.contains(it1) && it1.length() > 0) {
                    S1.add(it1.toUpperCase());
                }
            } else if (!S2.contains(it1) && it1.length() > 0) {
                S2.add(it1.toUpperCase());
            }
        }

        // An empty slot becomes one empty string, so the arrays sent below are never empty.
        if (S1.size() == 0) {
            S1.add("");
        }
        if (S2.size() == 0) {
            S2.add("");
        }

        // The requests are skipped only when every S1 and S2 entry already appears in
        // lastChartSymbols, which holds the S1 of the last send. For example, after a send for
        // ABC, slots ABC and XYZ give S2 [XYZ], which is not in [ABC], so both requests go out
        // again.
        if (lastChartSymbols.size() > 0) {
            boolean foundAllS1 = true;
            Iterator<String> it = S1.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String symbol = it.next();
                if (!lastChartSymbols.contains(symbol)) {
                    foundAllS1 = false;
                    break;
                }
            }
            boolean foundAllS2 = true;
            Iterator<String> it2 = S2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                String symbol = it2.next();
                if (!lastChartSymbols.contains(symbol)) {
                    foundAllS2 = false;
                    break;
                }
            }
            if (foundAllS1 && foundAllS2) {
                isSameChartSymbol = true;
            }
        }

        if (!isSameChartSymbol) {
            int i2 = 0;
            String[] s1Codes = (String[]) S1.toArray(new String[0]);
            String[] s2Codes = (String[]) S2.toArray(new String[0]);
            // One mode per slot-one code, each set to 1; since S1 always has one element, this is
            // {1}.
            int[] chartMode = new int[s1Codes.length];
            new StringBuilder("S1 Length: ").append(s1Codes.length);
            new StringBuilder("S2 Length: ").append(s2Codes.length);
            new StringBuilder("chartMode Length: ").append(chartMode.length);

            while (i2 < chartMode.length) {
                chartMode[i2] = 1;
                i2++;
            }
            // The snapshot request covers both slots as stored, empty strings included, and its
            // replies arrive through onEventMainThread(SessionMessage).
            SnapshotRequest input = SnapshotRequest.create(compareSymbols);
            r2d2Client.getChannel().send("fragment.comparechart", input);
            // With slot two empty, the chart request uses mode 0 and an empty second code, which
            // fits the single price chart drawn by onEventMainThread(IntradayChart). Otherwise
            // mode 1 pairs s1Codes with s2Codes.
            if ("".equals(compareSymbols[1])) {
                ChartRequest chartQuery = ChartRequest.create(new int[]{0}, s1Codes, new String[]{""});
                r2d2Client.getChannel().send("fragment.comparechart", chartQuery);
            } else {
                ChartRequest chartQuery2 = ChartRequest.create(chartMode, s1Codes, s2Codes);
                r2d2Client.getChannel().send("fragment.comparechart", chartQuery2);
            }
            // Updated only after a send, so a skipped call leaves the list unchanged.
            lastChartSymbols.clear();
            lastChartSymbols.addAll(S1);
        }
        // Passes cached charts through the event handler so the chart switches between price and
        // percent mode at once for the new slot state.
        if (chartData1 != null) {
            onEventMainThread(chartData1);
        }
        if (chartData2 != null) {
            onEventMainThread(chartData2);
        }
    }

    /**
     * With slot two empty, only slot one's data is kept, and it is drawn as a price chart.
     * Otherwise each slot's data is stored by instrumentId and both are drawn as percent lines,
     * with a missing one passed as null. Data for a symbol in neither slot is ignored in the first
     * mode but still causes a percent redraw in the second.
     */
    public void onEventMainThread(IntradayChart chartData) {
        if ("".equals(compareSymbols[1])) {
            if (chartData.instrumentId.equals(compareSymbols[0])) {
                chartData1 = chartData;
                dynamicChart.setPriceChartData(chartData1);
            }
        } else {
            if (chartData.instrumentId.equals(compareSymbols[0])) {
                chartData1 = chartData;
            } else if (chartData.instrumentId.equals(compareSymbols[1])) {
                chartData2 = chartData;
            }
            dynamicChart.setPercentChartData(chartData1, chartData2);
        }
        dynamicChart.invalidate();
    }

    /**
     * Opens the selector with the full symbol list, the blacklist and IS_SET_CURRENT set to false;
     * doResumeFragment reads its choice back.
     */
    @Override
    public void openSymbolSelector() {
        Intent intent = new Intent(getActivity(), SymbolSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("SYMBOL_LIST_KEY", allSymbols);
        intent.putExtra("BLACKLIST_KEY", blacklist);
        intent.putExtra("IS_SET_CURRENT", false);
        getActivity().startActivity(intent);
    }

    /**
     * Unregistering stops snapshot and chart callbacks while the fragment is away, and emptying
     * the inputs drops any half-typed entry.
     */
    @Override
    public final void doLeaveFragment() {
        super.doLeaveFragment();
        lastChartSymbols.clear();
        r2d2Client.unregister(this);
        symbolInput1.setText("");
        symbolInput2.setText("");
    }

    /**
     * Hides the soft keyboard for the window that holds the given view. It calls getActivity, so
     * the fragment must be attached.
     */
    public final void hideKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Registers for events, then takes one of three paths: apply a pending selector result, reload
     * the symbols kept in compareSymbols, or start from userSession.lastSelectedSymbol on a blank
     * screen. Any exception is printed, and the remaining steps are skipped.
     */
    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        r2d2Client.register(this);

        String watchListSymbolsStr;
        try {
            // A selector result is used only when searchTarget is set and pendingType is not
            // empty. Both are reset afterwards so the result is applied once.
            if (searchTarget > 0 && app.session2.Session.getInstance().pendingType != null && app.session2.Session.getInstance().pendingType.length() > 0) {
                watchListSymbolsStr = app.session2.Session.getInstance().pendingType;
                if (searchTarget == 1) {
                    symbolInput1.dismissDropDown();
                    symbolInput1.setText(app.session2.Session.getInstance().pendingType);
                    selectSymbol(watchListSymbolsStr, 0, true, true);
                } else if (searchTarget == 2) {
                    symbolInput2.dismissDropDown();
                    symbolInput2.setText(app.session2.Session.getInstance().pendingType);
                    selectSymbol(watchListSymbolsStr, 1, true, false);
                }
                searchTarget = 0;
                app.session2.Session.getInstance().pendingType = "";
                return;
            }
            // Restore path: the slots are emptied first so the same-slot checks in applySymbol do
            // not stop the reload, and isAfterLogIn bypasses the duplicate check. A saved empty
            // slot then equals its emptied value and returns early.
            if (compareSymbols != null && compareSymbols.length == 2 && ((compareSymbols[0].length() > 0 || compareSymbols[1].length() > 0))) {
                String symbol1 = compareSymbols[0];
                String symbol2 = compareSymbols[1];
                compareSymbols[0] = "";
                compareSymbols[1] = "";
                // Slot one uses lastSelectedSymbol unless it equals slot two. With saved AAA and
                // BBB, a last selection of CCC loads CCC and BBB, while a last selection of BBB
                // loads AAA and BBB.
                applySymbol(userSession.lastSelectedSymbol != null && !symbol2.equals(userSession.lastSelectedSymbol) ? userSession.lastSelectedSymbol : symbol1, 0, false, false, true);
                applySymbol(symbol2, 1, false, false, true);
                return;
            }
            // Fresh path: there are no symbols to restore, so the chart and both quote rows are
            // blanked before slot one is filled.
            dynamicChart.data.clear();
            dynamicChart.invalidate();
            symbol1.setText("");
            symbol2.setText("");
            price1.setText("");
            price2.setText("");
            chg1.setText("");
            chg2.setText("");
            pchg1.setText("");
            pchg2.setText("");
            compareSymbols = new String[]{"", ""};
            if (userSession.lastSelectedSymbol != null) {
                // isAfterLogIn is false here, but both slots were just emptied, so the duplicate
                // check passes unless lastSelectedSymbol is itself empty.
                selectSymbol(userSession.lastSelectedSymbol, 0, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same string that updateChartMode sends with each request on the channel.
     */
    @Override
    public final String getFragmentTag() {
        return "fragment.comparechart";
    }

    @Override
    public final String getAnalyticsType() {
        return "COMPARISON_CHART";
    }

    /**
     * Saves the two slots under the key that onCreateView reads, so the pair comes back after the
     * fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putStringArray("COMPARE_SYMBOL", compareSymbols);
    }
}
