/*
 * Presents a searchable, optionally letter-indexed list of symbols and hands the chosen one back.
 * onCreate binds the views and reads the launching intent's extras: a symbol list, a blacklist and
 * three mode flags. It fills the static allSymbols list and an IndexedListAdapter, then wires a
 * tap listener, a sticky-header scroll listener, a prefix filter on the search box and an
 * Enter-key shortcut. Every pick, by tap or Enter, goes through selectSymbol, which either returns
 * the symbol as an activity result or stores it for the rest of the app and backs out. onPause and
 * onResume pause and resume the shared realtime dispatcher.
 */
package com.brabetix.streaming.popupactivity;

import app.alert.UiActionRunnable;
import app.analytics.RecentQuoteSymbols;
import app.list.IndexedListAdapter;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.listener.AlphaTouchListener;
import com.brabetix.streaming.view.listview.IndexableListView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SymbolSelectorActivity extends FragmentActivity {

    /**
     * Static, so every instance of this screen shares it; onCreate clears and refills it each
     * time, and the text filter treats it as the full unfiltered set.
     */
    public static ArrayList<String> allSymbols;
    public ClearableAutoCompleteTextView symbolSearch;
    public IndexableListView symbolListView;
    public Button closeButton;
    public TextView stickyHeader;
    /**
     * These three flags come from the IS_SET_CURRENT, IS_REQUEST_RESULT and IS_SHOW_BAR extras in
     * onCreate, with defaults true, false and true.
     */
    public boolean setCurrent;
    public boolean requestResult;
    public boolean showBar;

    /**
     * Result mode wins over the other flags. With requestResult set, the symbol goes back to the
     * caller in a "symbol" extra with RESULT_OK, and the activity finishes without touching shared
     * state. Otherwise the symbol goes to RecentQuoteSymbols when setCurrent is true, or into
     * Session's pendingType when it is false. The screen then leaves through the back-press
     * dispatcher, as the close button does.
     */
    public final void selectSymbol(String symbol) {
        if (requestResult) {
            Intent intent = new Intent();
            intent.putExtra("symbol", symbol);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }

        if (setCurrent) {
            RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
        } else {
            Session.getInstance().pendingType = symbol;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        // The layout is inflated without a parent, then each required child is looked up. A
        // missing one throws NullPointerException naming its resource ID, so the layout must keep
        // all five IDs. category_sel_tv is only checked for presence.
        View inflate = getLayoutInflater().inflate(R.layout.activity_symbol_selector, null, false);
        IndexableListView lv1 =
                (IndexableListView)
                        ViewBindings.findChildViewById(inflate, R.id.all_symbol_listview);
        if (lv1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.all_symbol_listview));
        }
        TextView header1 =
                (TextView) ViewBindings.findChildViewById(inflate, R.id.category_sel_tv);
        if (header1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.category_sel_tv));
        }
        TextView header =
                (TextView) ViewBindings.findChildViewById(inflate, R.id.sticky_header);
        if (header == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.sticky_header));
        }
        ClearableAutoCompleteTextView as1 =
                (ClearableAutoCompleteTextView)
                        ViewBindings.findChildViewById(inflate, R.id.symbol_search);
        if (as1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.symbol_search));
        }
        Button btn =
                (Button)
                        ViewBindings.findChildViewById(inflate, R.id.symbol_sel_close_button);
        if (btn == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.symbol_sel_close_button));
        }
        setContentView((LinearLayout) inflate);

        symbolSearch = as1;
        symbolListView = lv1;
        closeButton = btn;
        stickyHeader = header;

        symbolSearch.autoShowDropDown = true;

        // The list is cleared even when it already exists, so symbols from an earlier instance do
        // not carry over into this one.
        if (allSymbols == null) {
            allSymbols = new ArrayList<String>();
        }
        allSymbols.clear();
        ArrayList<String> symbolList = null;
        // Each extra is read in its own try block. getExtras() returns null for an intent with no
        // extras, and the swallowed exception then leaves symbolList and blacklist null and the
        // flags at the defaults set just above them.
        try {
            symbolList = getIntent().getExtras().getStringArrayList("SYMBOL_LIST_KEY");
        } catch (Exception e) {
        }
        ArrayList<String> blacklist = null;
        try {
            blacklist = getIntent().getExtras().getStringArrayList("BLACKLIST_KEY");
        } catch (Exception e) {
        }
        setCurrent = true;
        try {
            setCurrent = getIntent().getBooleanExtra("IS_SET_CURRENT", true);
        } catch (Exception e) {
        }
        requestResult = false;
        try {
            requestResult = getIntent().getBooleanExtra("IS_REQUEST_RESULT", false);
        } catch (Exception e) {
        }

        ArrayList<String> displayItems = new ArrayList<String>();
        // There are two sources. A caller-supplied list is used in its given order, minus
        // blacklisted entries. Otherwise the session catalog's keys are copied and blacklisted
        // ones removed; the display copy is sorted case-insensitively, while allSymbols keeps
        // catalog order.
        if (symbolList != null) {
            if (blacklist != null) {
                symbolList.removeAll(blacklist);
            }
            allSymbols.addAll(symbolList);
            displayItems.addAll(symbolList);
        } else {
            allSymbols.clear();
            allSymbols.addAll(Session.getInstance().catalog.keyList);
            if (blacklist != null) {
                allSymbols.removeAll(blacklist);
            }

            displayItems.clear();
            displayItems.addAll(allSymbols);
            displayItems.sort(String.CASE_INSENSITIVE_ORDER);
        }

        // Closing goes through the back-press dispatcher rather than finish(), so any registered
        // back callbacks still run.
        closeButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        closeButton.setOnTouchListener(new AlphaTouchListener(closeButton));

        showBar = true;
        try {
            showBar = getIntent().getBooleanExtra("IS_SHOW_BAR", true);
            getIntent().getBooleanExtra("IS_SHOW_NORMAL_LISTVIEW", false);
        } catch (Exception e) {
        }

        // showIndexBar decides the layout. With it, buildIndex turns the items into a sectioned
        // list with header rows and the sticky header is shown. Without it, the flat list is
        // copied as-is and the sticky header is set to GONE.
        boolean showIndexBar = showBar;
        IndexedListAdapter adapter = new IndexedListAdapter();
        adapter.sectioned = false;
        adapter.sectionLetters = this.getString(R.string.indexable_listview_section);
        adapter.sectioned = showIndexBar;
        if (showIndexBar) {
            adapter.displayItems = IndexedListAdapter.buildIndex(displayItems);
        } else {
            adapter.displayItems = new ArrayList<>();
            adapter.displayItems.addAll(displayItems);
        }
        adapter.notifyDataSetChanged();

        stickyHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stickyHeader.setPadding(10, 2, 10, 2);
        if (showIndexBar) stickyHeader.setVisibility(View.VISIBLE);
        else stickyHeader.setVisibility(View.GONE);
        symbolListView.setAlwaysShowBar(showIndexBar);

        symbolListView.setAdapter(adapter);
        symbolListView.setFastScrollEnabled(true);
        symbolListView.setIndexAlphabetShow(true);
        // Header rows carry a "thisIsheader^" marker, and the split keeps the text after the
        // caret. Tapping a header row therefore passes its label to selectSymbol; for example,
        // "thisIsheader^B" gives "B".
        symbolListView.setOnItemClickListener(
                (adapterView, headerView, i, l) -> {
                    String symbol = adapter.getItem(i);
                    if (symbol.contains("thisIsheader^")) {
                        symbol = symbol.split(Pattern.quote("^"))[1];
                    }
                    selectSymbol(symbol);
                });
        if (!showIndexBar) {
            symbolListView.setVerticalScrollBarEnabled(true);
            symbolListView.setSmoothScrollbarEnabled(true);
        } else {
            // Only the sectioned list gets this listener. It keeps the sticky header showing the
            // section of the top row and moves it as the next section header comes up.
            symbolListView.setOnScrollListener(
                    new AbsListView.OnScrollListener() {
                        @Override
                        public void onScroll(
                                AbsListView view,
                                int firstVisibleItem,
                                int visibleItemCount,
                                int totalItemCount) {
                            // pos is the child index of the row just below the top one. With no
                            // list header views, firstVisibleItem 5 gives num 6, firstPos 5 and
                            // pos 1. The bounds check skips frames where that child is not laid
                            // out.
                            int num = firstVisibleItem + 1;
                            int firstPos =
                                    symbolListView.getFirstVisiblePosition()
                                            - symbolListView.getHeaderViewsCount();
                            int pos = num - firstPos;
                            if (pos >= 0 && pos < symbolListView.getChildCount()) {
                                View v1 = symbolListView.getChildAt(pos);
                                int height = v1.getHeight();
                                String headerTxt = adapter.getItem(firstPos);
                                if (headerTxt.contains("thisIsheader^")) {
                                    headerTxt = headerTxt.split(Pattern.quote("^"))[1];
                                }
                                // The label is the first character of the top row. Letters show
                                // as-is, a dot maps to ".INDEX", and anything else, such as a
                                // digit, maps to "0-9".
                                String firstCharacter = String.valueOf(headerTxt.charAt(0));
                                if (!Pattern.matches("[a-zA-Z]+", firstCharacter)) {
                                    if (firstCharacter.equals(".")) firstCharacter = ".INDEX";
                                    else firstCharacter = "0-9";
                                }
                                stickyHeader.setText(firstCharacter);

                                int stickHeaderHeight = stickyHeader.getHeight();
                                String c = adapter.getItem(num);
                                // This handles the row below the top when it is a section header
                                // whose top edge sits above the sticky header's height. The sticky
                                // header is then shifted by v1.getBottom() - height, which equals
                                // v1.getTop(), minus its own height. With a top of 20 and a header
                                // height of 40, it moves up 20 pixels, so the incoming header
                                // appears to push it out. Otherwise the offset is reset to 0.
                                if (c.contains("thisIsheader^") && v1.getTop() < stickHeaderHeight) {
                                    stickyHeader.setTranslationY(
                                            v1.getBottom() - height - stickHeaderHeight);
                                } else {
                                    stickyHeader.setTranslationY(0);
                                }
                            }
                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }
                    });
        }


        // beforeTextChanged and afterTextChanged only re-enable the search box. All filtering
        // happens in onTextChanged, which rewrites adapter.displayItems in place and then notifies
        // the adapter.
        TextWatcher filterTextWatcher =
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                        symbolSearch.setEnabled(true);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        symbolSearch.setEnabled(true);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String txt = s.toString();
                        ArrayList<String> dataList = adapter.displayItems;
                        int sizebefore = dataList.size();
                        // Empty text restores the full allSymbols set, rebuilt with section
                        // headers when the adapter is sectioned. It also brings back the index
                        // alphabet and, if showBar is set, the sticky header.
                        if (s.toString().isEmpty()) {
                            symbolListView.setIndexAlphabetShow(true);
                            ArrayList<String> datas = allSymbols;
                            dataList.clear();
                            if (adapter.sectioned) {
                                dataList.addAll(IndexedListAdapter.buildIndex(datas));
                            } else {
                                dataList.addAll(datas);
                            }
                            adapter.notifyDataSetChanged();
                            if (showBar) stickyHeader.setVisibility(View.VISIBLE);
                            else stickyHeader.setVisibility(View.GONE);
                        } else {
                            // Non-empty text is a case-insensitive prefix match over allSymbols:
                            // "ab" keeps "ABC" and "abd" but not "CAB". Results are sorted, and no
                            // header rows are added. The index alphabet and sticky header are
                            // hidden, and the list jumps to its first row.
                            symbolListView.setIndexAlphabetShow(false);
                            ArrayList<String> dataFiltered = new ArrayList<>();
                            for (String str : allSymbols) {
                                if (str.toUpperCase()
                                        .startsWith(s.toString().toUpperCase())) {
                                    dataFiltered.add(str);
                                }
                            }
                            dataFiltered.sort(String.CASE_INSENSITIVE_ORDER);
                            dataList.clear();
                            dataList.addAll(dataFiltered);
                            adapter.notifyDataSetChanged();
                            stickyHeader.setVisibility(View.GONE);
                            symbolListView.setSelectionAfterHeaderView();
                        }
                    }
                };
        symbolSearch.addTextChangedListener(filterTextWatcher);

        symbolSearch.setOnKeyListener(
                (view, keyCode, keyEvent) -> {
                    // Enter picks the first listed row, moved one along when that row is a
                    // section header. It returns true to consume the key; other keys, and Enter
                    // with an empty list, fall through.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (adapter.displayItems.size() > 0) {
                            int position = 0;
                            if (adapter.sectioned
                                    && adapter.getItem(0).contains("thisIsheader^")) {
                                position += 1;
                            }
                            selectSymbol(adapter.getItem(position));
                            return true;
                        }
                    }
                    return false;
                });
    }

    /**
     * Pauses the RealtimeDispatcher held by ResultHandler.instance while this screen is not in
     * front. onResume resumes it, so the two calls must stay paired.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((RealtimeDispatcher) ResultHandler.instance.helper).pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((RealtimeDispatcher) ResultHandler.instance.helper).resume();
        // Focus is requested at once. A UiActionRunnable for this activity is then posted to the
        // main looper to run 200 ms later.
        symbolSearch.requestFocus();
        new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(this, 7), 200);
    }

    /**
     * Asks the input method manager to show the soft keyboard for the given view, passing no
     * flags.
     */
    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }
}
