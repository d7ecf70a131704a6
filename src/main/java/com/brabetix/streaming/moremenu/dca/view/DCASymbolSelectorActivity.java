/*
 * Lets the user choose stock symbols for DCA policies from a table of candidates. onCreate checks
 * each required view, then reads three intent extras: the trading limits with their stock list,
 * the user's active policies on the current and other accounts, and the previously chosen items.
 * It builds one row per stock. A row is locked as selected when its symbol has an active policy on
 * either account, and it is selected when it is locked or was chosen before. The counter shows the
 * chosen rows plus all active policies, out of the policy maximum. An info bubble, placed by a
 * BubblePositioner, shows colored remark texts and a URL built from the session host.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import account.data.StockSummary;
import account.data.TradingLimits;

import app.backtest.BubblePositioner;
import app.binding.ColorNameValueBinding;
import app.dca.status.DcaTableAdapter;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.session2.Session;
import app.theme.ThemeManager;
import app.twofa.BackPressCallback;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ClickActionHandler;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;
import app.ui2.ColumnKind;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.ItemList;
import com.brabetix.streaming.moremenu.model.PagedState;
import com.brabetix.streaming.moremenu.view.StockScreenerTableFixHeader;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.text.StreamingButton;

import trade.policy.PolicyOverview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DCASymbolSelectorActivity extends FragmentActivity {

    public static final int STABLE = 0;

    /**
     * Comes from the INIT_DATA extra and must be non-null. getStocks supplies the rows, and
     * getMaximumPolicies supplies the denominator of the counter.
     */
    public TradingLimits initData;
    /**
     * Comes from USER_DATA and may be null. Every read of it below checks for null first.
     */
    public PolicyOverview userData;
    /**
     * The list inside the SELECTED_DATA extra. Each entry is read as a StockSummary when rows are
     * matched against it.
     */
    public ArrayList<PagedState> selectedData;

    public StockScreenerTableFixHeader table;
    public TextView countText;
    public TextView totalText;
    public StreamingImageView infoImage;
    public View groupTitleBar;
    public View bubbleBackground;
    /**
     * Places the info bubble above or below the info icon. Configured once in onCreate.
     */
    public BubblePositioner popup;

    /**
     * Holds only the rows that matched selectedData. Rows locked by an active policy are not added
     * here; they are counted through offset instead.
     */
    public ArrayList<SymbolItem> selectedItems;
    /** Every row of the table, selected or not, as handed to its adapter. */
    public ArrayList<SymbolItem> symbolRows;
    /**
     * Total number of active policies on both accounts. It stays 0 unless userData and both of its
     * policy lists are non-null.
     */
    public int offset = 0;

    private static final String INIT_DATA = "INIT_DATA";
    private static final String USER_DATA = "USER_DATA";
    private static final String SELECTED_DATA = "SELECTED_DATA";

    /**
     * One table row. details holds the column values in the same order as the columns list built
     * in onCreate. preselected marks a row locked by an active policy; such a row also has
     * selected set.
     */
    public static final class SymbolItem {
        public final String symbol;
        public final ArrayList<String> details;
        public boolean selected;
        public boolean preselected;

        /**
         * Starts with both flags false. onCreate sets them after matching the symbol against the
         * policy lists and selectedData.
         */
        public SymbolItem(String symbol, ArrayList<String> details) {
            this.symbol = symbol;
            this.details = details;
            this.selected = false;
            this.preselected = false;
        }
    }

    public DCASymbolSelectorActivity() {
        super();
    }

    /**
     * An inner class, so it can reach the activity. It reads the bubble's three text views from
     * the binding: colorView is used as the capital-gain text, valueView as the win-rate text, and
     * nameView as the URL text.
     */
    public final class BubbleViews {
        public final DCASymbolSelectorActivity activity = DCASymbolSelectorActivity.this;
        public final TextView capitalGainText;
        public final TextView winRateText;
        public final TextView urlText;

        public BubbleViews(ColorNameValueBinding binder) {
            capitalGainText = (TextView) binder.colorView;
            winRateText = binder.valueView;
            urlText = binder.nameView;
            // The listener receives this BubbleViews instance, not the activity.
            urlText.setOnClickListener(new ClickActionHandler(this,11));
        }
    }

    /**
     * For example, with 2 chosen rows, offset 3 and a maximum of 10, the labels read "5" and
     * "/10". initData must already be set.
     */
    public final void updateCountLabels() {
        countText.setText(String.valueOf(selectedItems.size() + offset));
        totalText.setText("/" + initData.getMaximumPolicies());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context is what super stores, so later inflation in this activity goes
        // through ViewPumpContextWrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this,2));
        EdgeToEdgeUtil.enableEdgeToEdge(this);

        // Inflated without a parent. The root is attached only by setContentView once every lookup
        // below has succeeded.
        View view = getLayoutInflater().inflate(R.layout.activity_dca_symbol_selector, null, false);
        // Id of the view currently being looked up, reported if it is missing
        int missingId = R.id.arrow_bubble_bottom;
        // Each step sets missingId before looking up the next view, so a failure at any depth
        // reports exactly the view that was absent.
        StreamingTopMenuLinearLayout arrowBubbleBottom = ViewBindings.findChildViewById(view, R.id.arrow_bubble_bottom);
        if (arrowBubbleBottom != null) {
            missingId = R.id.arrow_bubble_top;
            StreamingTopMenuLinearLayout arrowBubbleTop = ViewBindings.findChildViewById(view, R.id.arrow_bubble_top);
            if (arrowBubbleTop != null) {
                missingId = R.id.bt_cancel;
                Button btCancel = ViewBindings.findChildViewById(view, R.id.bt_cancel);
                if (btCancel != null) {
                    missingId = R.id.bt_done;
                    StreamingButton btDone = ViewBindings.findChildViewById(view, R.id.bt_done);
                    if (btDone != null) {
                        missingId = R.id.bubble_background;
                        View bubbleBackgroundView = ViewBindings.findChildViewById(view, R.id.bubble_background);
                        if (bubbleBackgroundView != null) {
                            missingId = R.id.dca_table;
                            StockScreenerTableFixHeader dcaTable = ViewBindings.findChildViewById(view, R.id.dca_table);
                            if (dcaTable != null) {
                                missingId = R.id.group_bubble;
                                LinearLayout groupBubble = ViewBindings.findChildViewById(view, R.id.group_bubble);
                                if (groupBubble != null) {
                                    missingId = R.id.group_title_bar;
                                    StreamingTopMenuRelativeLayout groupTitleBarView = ViewBindings.findChildViewById(view, R.id.group_title_bar);
                                    if (groupTitleBarView != null) {
                                        missingId = R.id.image_view_info;
                                        StreamingImageView imageViewInfo = ViewBindings.findChildViewById(view, R.id.image_view_info);
                                        if (imageViewInfo != null) {
                                            missingId = R.id.linear_layout_button;
                                            // These four views are only checked for presence. None
                                            // of them is kept or passed on.
                                            if (ViewBindings.findChildViewById(view, R.id.linear_layout_button) != null) {
                                                missingId = R.id.linear_layout_container;
                                                if (ViewBindings.findChildViewById(view, R.id.linear_layout_container) != null) {
                                                    missingId = R.id.linear_layout_stock;
                                                    if (ViewBindings.findChildViewById(view, R.id.linear_layout_stock) != null) {
                                                        missingId = R.id.mo_news_detail_fm_title;
                                                        if (ViewBindings.findChildViewById(view, R.id.mo_news_detail_fm_title) != null) {
                                                            // Requires the layout's root to be a RelativeLayout;
                                                            // any other root throws ClassCastException.
                                                            RelativeLayout root = (RelativeLayout) view;
                                                            missingId = R.id.tv_capital_gain;
                                                            TextView tvCapitalGain = ViewBindings.findChildViewById(view, R.id.tv_capital_gain);
                                                            if (tvCapitalGain != null) {
                                                                missingId = R.id.tv_url_dca;
                                                                TextView tvUrlDca = ViewBindings.findChildViewById(view, R.id.tv_url_dca);
                                                                if (tvUrlDca != null) {
                                                                    missingId = R.id.tv_win_rate;
                                                                    TextView tvWinRate = ViewBindings.findChildViewById(view, R.id.tv_win_rate);
                                                                    if (tvWinRate != null) {
                                                                        missingId = R.id.txt_active;
                                                                        TextView txtActive = ViewBindings.findChildViewById(view, R.id.txt_active);
                                                                        if (txtActive != null) {
                                                                            missingId = R.id.txt_total;
                                                                            TextView txtTotal = ViewBindings.findChildViewById(view, R.id.txt_total);
                                                                            if (txtTotal != null) {
                                                                                // The binding bundles every found view. Here it is
                                                                                // used only to build BubbleViews.
                                                                                ColorNameValueBinding binding = new ColorNameValueBinding(root, arrowBubbleBottom,
                                                                                        arrowBubbleTop, btCancel, btDone, bubbleBackgroundView, dcaTable,
                                                                                        groupBubble, groupTitleBarView, imageViewInfo, tvCapitalGain,
                                                                                        tvUrlDca, tvWinRate, txtActive, txtTotal);
                                                                                setContentView(root);

                                                                                table = dcaTable;
                                                                                countText = txtActive;
                                                                                totalText = txtTotal;
                                                                                infoImage = imageViewInfo;
                                                                                groupTitleBar = groupTitleBarView;
                                                                                bubbleBackground = bubbleBackgroundView;

                                                                                // Each integer code is passed to its listener as is.
                                                                                // The public methods near the end reuse the same
                                                                                // listener classes with the same codes.
                                                                                bubbleBackground.setOnClickListener(new ActionClickListener(this,12));
                                                                                infoImage.setOnClickListener(new ActionClickListener2(this,12));

                                                                                btDone.setOnClickListener(new ClickHandler(this,13));
                                                                                btCancel.setOnClickListener(new SecondaryClickListener(this,12));

                                                                                Intent intent = getIntent();
                                                                                // The casts throw ClassCastException if an extra
                                                                                // holds another type. A missing INIT_DATA leaves
                                                                                // initData null, which fails later when getStocks is
                                                                                // called.
                                                                                initData = (TradingLimits) intent.getSerializableExtra(INIT_DATA);
                                                                                userData = (PolicyOverview) intent.getSerializableExtra(USER_DATA);
                                                                                // The SELECTED_DATA extra must be present. If it is
                                                                                // absent, reading items from null throws
                                                                                // NullPointerException.
                                                                                selectedData = ((ItemList) intent.getSerializableExtra(SELECTED_DATA)).items;

                                                                                BubbleViews carriedId = new BubbleViews(binding);
                                                                                String txt_capital_gain = this.getString(R.string.remark_dca_select_symbol_capital_gain);
                                                                                SpannableString spannableStr = new SpannableString(txt_capital_gain);
                                                                                // The first 13 characters get the defaultText color
                                                                                // and the rest get labelText. setSpan throws
                                                                                // IndexOutOfBoundsException if the string is shorter
                                                                                // than 13 characters.
                                                                                spannableStr.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().parseColorValue("defaultText")),
                                                                                        0, 13, 0);
                                                                                spannableStr.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().parseColorValue("labelText")),
                                                                                        13, txt_capital_gain.length(), 0);
                                                                                carriedId.capitalGainText.setText(spannableStr);

                                                                                // Same two-color split as above, with the boundary
                                                                                // at 16 characters. The win-rate string must be at
                                                                                // least that long.
                                                                                String txtWinRate = this.getString(R.string.remark_dca_select_symbol_win_rat);
                                                                                SpannableString spannableStr2 = new SpannableString(txtWinRate);
                                                                                spannableStr2.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().parseColorValue("defaultText")),
                                                                                        0, 16, 0);
                                                                                spannableStr2.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().parseColorValue("labelText")),
                                                                                        16, txtWinRate.length(), 0);
                                                                                carriedId.winRateText.setText(spannableStr2);

                                                                                // The format argument is built from the https prefix
                                                                                // string, the host of the session's stream handler
                                                                                // and the path "/vendor-website-redirect/dca".
                                                                                String url = this.getString(R.string.url_dca_label, androidx.concurrent.futures.JoinText.concat(
                                                                                        getString(R.string.url_https) + Session.getInstance().streamHandler.getHost(), "/vendor-website-redirect/dca"));
                                                                                carriedId.urlText.setText(url);

                                                                                // The info icon serves as the bubble's anchor.
                                                                                // attach takes the bubble group and both arrow
                                                                                // layouts.
                                                                                popup = new BubblePositioner(this);
                                                                                popup.arrowImage = infoImage;
                                                                                popup.attach(groupBubble, arrowBubbleTop, arrowBubbleBottom);
                                                                                // clear comes before addAll, so the title bar
                                                                                // replaces anything already in subViews rather than
                                                                                // being added to it.
                                                                                View[] subViews = {groupTitleBar};
                                                                                ArrayList popupSubViews = popup.subViews;
                                                                                popupSubViews.clear();
                                                                                Collections.addAll(popupSubViews, subViews);
                                                                                // Margins are given in dp and converted to pixels
                                                                                Context popupContext = popup.context;
                                                                                // Both offsets are dp values multiplied by screen
                                                                                // density and then truncated to int. topOffset is
                                                                                // always 0. bottomOffset is 16 dp: at density 2.0 it
                                                                                // becomes 32 px, and at 1.5 it becomes 24 px.
                                                                                popup.topOffset = (int) (0 * popupContext.getResources()
                                                                                        .getDisplayMetrics().density);
                                                                                popup.bottomOffset = (int) (16 * popupContext.getResources()
                                                                                        .getDisplayMetrics().density);
                                                                                popup.mode = 1;
                                                                                // Cleared here so that it holds only rows matched
                                                                                // during this build.
                                                                                selectedItems = new ArrayList<>();
                                                                                // For example, 2 active policies on the current
                                                                                // account and 1 on the other give offset 3. If
                                                                                // either list is null, offset stays 0.
                                                                                if (userData != null && userData.getCurrentAccActivePolicies() != null && userData.getOtherAccActivePolicies() != null) {
                                                                                    int size1 = userData.getCurrentAccActivePolicies().size();
                                                                                    int size2 = userData.getOtherAccActivePolicies().size();
                                                                                    offset = size1 + size2;
                                                                                }
                                                                                // This order has to match the order in which each
                                                                                // row's datums are added below: 52-week average,
                                                                                // then 1-year capital gain, then percent win.
                                                                                ArrayList<ColumnKind> columns = new ArrayList<ColumnKind>();
                                                                                columns.add(ColumnKind.AVG_52W);
                                                                                columns.add(ColumnKind.CAPITAL_GAIN_1Y);
                                                                                columns.add(ColumnKind.PERCENT_WIN);
                                                                                ArrayList<SymbolItem> items = new ArrayList<>();
                                                                                // If the stock list is null, no rows are built. The
                                                                                // adapter is still set and the counter still shows
                                                                                // offset over the maximum.
                                                                                if (initData.getStocks() != null) {
                                                                                    Iterator stockIterator = initData.getStocks().iterator();

                                                                                    while (stockIterator.hasNext()) {
                                                                                        StockSummary stock = (StockSummary) stockIterator.next();
                                                                                        ArrayList<String> datums = new ArrayList<>();
                                                                                        datums.add(stock.getAvg52w());
                                                                                        datums.add(stock.getCapitalGain1Y());
                                                                                        datums.add(stock.getPercentWin());
                                                                                        SymbolItem item = new SymbolItem(stock.getSymbol(), datums);
                                                                                        // A symbol with an active policy on any account is locked as selected
                                                                                        boolean accSelected = false;
                                                                                        // Compares the symbol against each current-account
                                                                                        // policy with equals, and stops at the first match.
                                                                                        if (userData != null && userData.getCurrentAccActivePolicies() != null) {
                                                                                            Iterator currentIterator = userData.getCurrentAccActivePolicies().iterator();

                                                                                            while (currentIterator.hasNext()) {
                                                                                                String s = (String) currentIterator.next();
                                                                                                if (s.equals(stock.getSymbol())) {
                                                                                                    accSelected = true;
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                        // The other-account list is searched only when the
                                                                                        // current account had no match.
                                                                                        if (!accSelected && userData != null && userData.getOtherAccActivePolicies() != null) {
                                                                                            Iterator otherIterator = userData.getOtherAccActivePolicies().iterator();

                                                                                            while (otherIterator.hasNext()) {
                                                                                                String s = (String) otherIterator.next();
                                                                                                if (s.equals(stock.getSymbol())) {
                                                                                                    accSelected = true;
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                        // selectedData is scanned once for every stock, so
                                                                                        // the cost grows with the number of stocks times the
                                                                                        // number of selected items.
                                                                                        Iterator<PagedState> selectedIterator = selectedData.iterator();

                                                                                        boolean selected = false;
                                                                                        while (selectedIterator.hasNext()) {
                                                                                            if (((StockSummary) selectedIterator.next()).getSymbol().equals(stock.getSymbol())) {
                                                                                                selected = true;
                                                                                                break;
                                                                                            }
                                                                                        }

                                                                                        // Two examples. A symbol with only an active policy
                                                                                        // gets preselected and selected set, is not added to
                                                                                        // selectedItems, and is counted through offset. A
                                                                                        // symbol found only in selectedData gets selected
                                                                                        // without preselected and is added to selectedItems.
                                                                                        item.preselected = accSelected;
                                                                                        item.selected = accSelected || selected;
                                                                                        if (selected)
                                                                                            this.selectedItems.add(item);
                                                                                        // Rows keep the order of initData's stock list.
                                                                                        items.add(item);
                                                                                    }
                                                                                }
                                                                                DcaTableAdapter adapter = new DcaTableAdapter(1);
                                                                                // Both click listeners are built around this same
                                                                                // adapter.
                                                                                adapter.rowClickListener = new app.dca.status.RowClickListener(adapter);
                                                                                adapter.headerClickListener = new app.dca.status.HeaderClickListener(adapter);
                                                                                adapter.columns = columns;
                                                                                adapter.rows = items;
                                                                                // symbolRows and adapter.rows refer to the same list
                                                                                // object, so a change made through either one is
                                                                                // visible through the other.
                                                                                symbolRows = items;
                                                                                adapter.activity = this;
                                                                                // Filled with one null entry per row, so its size
                                                                                // equals the number of rows.
                                                                                adapter.rowCheckBoxes = new ArrayList<>();
                                                                                int rowCount = items.size();
                                                                                for (int row = 0; row < rowCount; row++) {
                                                                                    adapter.rowCheckBoxes.add(null);
                                                                                }
                                                                                // One sort state for the symbol column followed by one per data column
                                                                                adapter.sortStates = new ArrayList<>();
                                                                                // With three data columns, columnCount is 4, which
                                                                                // gives sortStates of [1, 0, 0, 0].
                                                                                int columnCount = columns.size() + 1;
                                                                                adapter.sortStates.add(1);
                                                                                for (int column = 1; column < columnCount; column++) {
                                                                                    adapter.sortStates.add(0);
                                                                                }
                                                                                // The adapter holds this activity in two fields,
                                                                                // activity and selectorActivity.
                                                                                adapter.selectorActivity = this;
                                                                                table.setAdapter(adapter);
                                                                                // Called last, once selectedItems and offset are
                                                                                // final, so the first count shown already includes
                                                                                // both.
                                                                                updateCountLabels();
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first absent view in the "package:type/entry" form returned by
        // getResourceName.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // The methods DCASymbolSelectorActivity_ViewBinding's listeners call; each does what the
    // listener that onCreate sets on the same view does.
    public void showToolTip() {
        // Each call builds a new listener and invokes onClick directly, with the same class and
        // code that onCreate set on the info icon.
        new ActionClickListener2(this, 12).onClick(infoImage);
    }

    public void hideToolTip() {
        // Runs the same handler as a tap on the bubble background.
        new ActionClickListener(this, 12).onClick(bubbleBackground);
    }

    public void selectSymbolDone() {
        // Uses the same listener class and code as the done button, with bubbleBackground passed
        // as the clicked view.
        new ClickHandler(this, 13).onClick(bubbleBackground);
    }

    public void selectCancel() {
        // Uses the same listener class and code as the cancel button, with bubbleBackground passed
        // as the clicked view.
        new SecondaryClickListener(this, 12).onClick(bubbleBackground);
    }

    // The views under the names DCASymbolSelectorActivity_ViewBinding fills.
    public StockScreenerTableFixHeader dcaTable;
    public TextView txtActive;
    public TextView txtTotal;
    public android.widget.ImageView imageViewInfo;
    public View groupBubble;
}
