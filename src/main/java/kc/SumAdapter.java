package kc;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.realtime.SumFragment;
import com.brabetix.streaming.realtime.view.SeparatorView;
import com.brabetix.streaming.realtime.view.SumCollapseView;
import com.brabetix.streaming.realtime.view.SumFutureExpandNoUnderView;
import com.brabetix.streaming.realtime.view.SumFutureExpandView;
import com.brabetix.streaming.realtime.view.SumHeaderView;
import com.brabetix.streaming.realtime.view.SumIndexExpandView;
import com.brabetix.streaming.realtime.view.SumTFEXCollapse;
import com.brabetix.streaming.realtime.view.SumTFEXExpand;
import com.brabetix.streaming.realtime.view.SumTFEXHeader;
import com.brabetix.streaming.util.QuoteFieldBinder;

import app.account4.StatusRecord;
import app.marketdata2.MarketDataItem;
import app.session2.SubscriptionBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the market summary. Each row's kind picks its view: 0 group header, 1 collapsed index or
 * futures row, 2 expanded index, 3 expanded futures with underlying, 4 expanded futures without,
 * 6 TFEX header, 7 TFEX total market, 8 TFEX summary, anything else a separator. Rows read the
 * shared market record and their own quote binding.
 */
public final class SumAdapter extends BaseAdapter implements SumTFEXHeader.Listener {
    public final SumFragment fragment;
    public ArrayList items;
    /** The last market record; may be null, and rows then show blanks or zeros. */
    public OrderRecord marketInfo;
    /** The TFEX rows show deal counts instead of open interest; toggled by the TFEX header. */
    public boolean showDeal;

    public SumAdapter(SumFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final MarketDataItem getItem(int position) {
        return (MarketDataItem) items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        MarketDataItem item = getItem(position);
        return item == null ? -1 : item.kind;
    }

    @Override
    public final int getViewTypeCount() {
        return 9;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MarketDataItem item = getItem(position);
        switch (item.kind) {
            case 0: {
                SumHeaderView view = convertView instanceof SumHeaderView ? (SumHeaderView) convertView : new SumHeaderView(parent.getContext());
                view.updateHeader(item.symbol, item.code, marketInfo);
                return view;
            }
            case 1: {
                SumCollapseView view = convertView instanceof SumCollapseView ? (SumCollapseView) convertView : new SumCollapseView(parent.getContext());
                if (item.code == 0) {
                    view.bindSummary(item.binding, marketInfo, item.symbol);
                } else {
                    view.bindIndexState((QuoteFieldBinder) item.binding.rootLayout, item.symbol);
                }
                return view;
            }
            case 2: {
                SumIndexExpandView view;
                if (convertView instanceof SumIndexExpandView) {
                    view = (SumIndexExpandView) convertView;
                    view.resetCharts();
                } else {
                    view = new SumIndexExpandView(parent.getContext());
                }
                // Index rows chart the dotted, upper-cased index symbol.
                view.updateIndex(item.binding, marketInfo, item.symbol, new SearchClickListener(item.code, position),
                        new ChartClickListener("." + item.symbol.toUpperCase()));
                return view;
            }
            case 3: {
                SumFutureExpandView view;
                if (convertView instanceof SumFutureExpandView) {
                    view = (SumFutureExpandView) convertView;
                    view.clearChart();
                } else {
                    view = new SumFutureExpandView(parent.getContext());
                }
                view.updateQuote(item.binding, item.symbol, item.subtitle, new SearchClickListener(item.code, position),
                        new ChartClickListener(item.symbol));
                return view;
            }
            case 4: {
                SumFutureExpandNoUnderView view;
                if (convertView instanceof SumFutureExpandNoUnderView) {
                    view = (SumFutureExpandNoUnderView) convertView;
                    view.clearChart();
                } else {
                    view = new SumFutureExpandNoUnderView(parent.getContext());
                }
                view.updateQuote(item.binding, item.symbol, new SearchClickListener(item.code, position),
                        new ChartClickListener(item.symbol));
                return view;
            }
            case 6: {
                SumTFEXHeader view = convertView instanceof SumTFEXHeader ? (SumTFEXHeader) convertView : new SumTFEXHeader(parent.getContext());
                view.updateHeader(item.symbol, showDeal);
                view.setListener(this);
                return view;
            }
            case 7: {
                SumTFEXCollapse view = convertView instanceof SumTFEXCollapse ? (SumTFEXCollapse) convertView : new SumTFEXCollapse(parent.getContext());
                view.updateTotalMarket(marketInfo, showDeal);
                return view;
            }
            case 8: {
                SumTFEXExpand view = convertView instanceof SumTFEXExpand ? (SumTFEXExpand) convertView : new SumTFEXExpand(parent.getContext());
                view.bindSummary(marketInfo, showDeal);
                return view;
            }
            default:
                return convertView instanceof SeparatorView ? convertView : new SeparatorView(parent.getContext());
        }
    }

    /** Opens the big chart for a fixed symbol. */
    public final class ChartClickListener implements View.OnClickListener {
        public final String symbol;

        public ChartClickListener(String symbol) {
            this.symbol = symbol;
        }

        @Override
        public final void onClick(View view) {
            fragment.openBigChart(symbol);
        }
    }

    /**
     * Opens the symbol selector for a row: the symbols of the row's group code, with the ones that
     * may not be picked blocked. The chosen symbol replaces the row when the page shows again.
     */
    public final class SearchClickListener implements View.OnClickListener {
        /** The row's group code, which picks the symbols offered. */
        public final int code;
        public final int position;

        public SearchClickListener(int code, int position) {
            this.code = code;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            ArrayList<String> blacklist = new ArrayList<>();
            ArrayList<String> symbols;
            if (code == 0) {
                // Indexes: every symbol, in source order, except SET and SET50.
                symbols = new ArrayList<>(fragment.marketData.allSymbols);
                blacklist.add(".SET");
                blacklist.add(".SET50");
            } else {
                List group = groupSymbols(code);
                symbols = new ArrayList<>();
                if (group != null) {
                    for (Object entry : group) {
                        symbols.add(((StatusRecord) entry).key);
                    }
                }
                // Groups with two rows block the symbol of the group's other row.
                if (code != 8 && code != 1 && code != 2 && code != 12) {
                    if (((MarketDataItem) fragment.items.get(position - 1)).kind == 0) {
                        blacklist.add(((MarketDataItem) fragment.items.get(position + 2)).symbol);
                    } else {
                        blacklist.add(((MarketDataItem) fragment.items.get(position - 2)).symbol);
                    }
                }
                Collections.sort(symbols);
            }
            fragment.selectedPosition = position;
            Intent intent = new Intent(fragment.getActivity(), SymbolSelectorActivity.class);
            intent.putExtra("SYMBOL_LIST_KEY", symbols);
            intent.putExtra("BLACKLIST_KEY", blacklist);
            intent.putExtra("IS_SHOW_BAR", false);
            intent.putExtra("IS_SET_CURRENT", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            fragment.getActivity().startActivity(intent);
        }
    }

    /**
     * The selectable symbols of a group code: the catalog's matches of that group's underlying
     * filter (1 SET50 futures, 2 sector futures, 3 metal, 4 energy, 5 currency futures, 6 interest
     * rate, 7 single stock, 8 index options, 9 agricultural, 10 deferred, 12 currency options).
     */
    private List groupSymbols(int code) {
        SubscriptionBook book = fragment.marketData;
        switch (code) {
            case 1: return book.orderMatches;
            case 2: return book.tradeMatches;
            case 3: return book.portfolioMatches;
            case 4: return book.watchlistMatches;
            case 5: return book.alertMatches;
            case 6: return book.stopMatches;
            case 7: return book.conditionMatches;
            case 8: return book.unlistedMatches;
            case 9: return book.warrantMatches;
            case 10: return book.dividendMatches;
            case 12: return book.ipoMatches;
            default: return new ArrayList();
        }
    }
}
