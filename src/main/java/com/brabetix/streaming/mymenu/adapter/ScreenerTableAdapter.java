package com.brabetix.streaming.mymenu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.format.ConditionFormatter;
import app.gesture.ScreenerCellHolder;
import app.gesture.ScreenerFirstColumn;
import app.table.TableAdapterBase;
import widget.cell.GridCellInfo;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.model.ScreenedStockData;
import com.brabetix.streaming.mymenu.model.ScreenerTableHeader;
import com.brabetix.streaming.util.SortState;
import com.brabetix.streaming.util.SortStore;
import com.brabetix.streaming.view.StreamingTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Table of a screener's stocks for the detail screen's fixed-header grid: row -1 is the header row,
 * column -1 the symbol column. A header tap reports the column to sortListener, a symbol tap the
 * symbol to cellListener; the sort arrows follow the screener's SortState in SortStore.
 */
public class ScreenerTableAdapter extends TableAdapterBase {

    /** Told which column the user tapped, with the direction a newly chosen column starts with. */
    public interface SortChangeListener {
        void onSortChanged(SortState state);
    }

    /** Told which symbol the user tapped. */
    public interface ScreenerCellListener {
        void onSymbolClicked(String symbol);
    }

    public final Context context;
    public String screenerId = "";
    public ArrayList<ScreenerTableHeader> headers;
    public ArrayList<ScreenedStockData> stocks;
    public SortChangeListener sortListener;
    public ScreenerCellListener cellListener;

    public ScreenerTableAdapter(Context context, ArrayList<ScreenerTableHeader> headers, ArrayList<ScreenedStockData> stocks) {
        super(4);
        this.context = context;
        this.headers = headers;
        this.stocks = stocks;
    }

    /** Truncates toward zero: 90 dp at density 2.75 gives 247. */
    static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getRowCount() {
        return stocks.size();
    }

    @Override
    public int getColumnCount() {
        return headers.size();
    }

    /**
     * 2 is the corner, 0 a column header, 3 a symbol cell and 1 a data cell.
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (row == -1) {
            return column == -1 ? 2 : 0;
        }
        return column == -1 ? 3 : 1;
    }

    @Override
    public int getRowHeight(int row) {
        return dpToPx(36, context);
    }

    @Override
    public int getColumnWidth(int column) {
        return column == -1 ? dpToPx(112, context) : dpToPx(90, context);
    }

    @Override
    public View getCellView(int row, int column, View view, GridCellInfo cellInfo) {
        Context context = cellInfo.getContext();
        int type = getItemViewType(row, column);
        SortState sortState = SortStore.instance.getSortState(screenerId);
        if (type == 2) {
            ScreenerFirstColumn corner = view == null ? newCorner(context) : (ScreenerFirstColumn) view;
            corner.symbolText.setText("Symbol");
            corner.symbolText.setOnClickListener(new HeaderClick("Symbol", "String"));
            setSortArrow(corner.symbolText, sortState, "Symbol");
            return corner;
        }
        if (type == 0) {
            StreamingTextView headerText = view == null ? newHeader(context) : (StreamingTextView) view;
            ScreenerTableHeader header = headers.get(column);
            headerText.setText(header.short_name);
            headerText.setTextSize(textSizeFor(header.short_name));
            headerText.setMaxLines(header.short_name != null && header.short_name.length() > 9 ? 2 : 1);
            headerText.setOnClickListener(new HeaderClick(header.short_name, header.data_type));
            setSortArrow(headerText, sortState, header.short_name);
            return headerText;
        }
        if (type == 3) {
            ScreenerCellHolder symbolCell = view == null ? newSymbolCell(context) : (ScreenerCellHolder) view;
            final ScreenedStockData stock = stocks.get(row);
            String symbol = stock.symbol;
            symbolCell.valueText.setText(symbol);
            symbolCell.valueText.setTextSize(symbolSizeFor(symbol));
            // The badge shows only for stocks newly found by the screener.
            symbolCell.iconView.setVisibility(stock.isNew ? View.VISIBLE : View.GONE);
            symbolCell.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cellListener != null) {
                        cellListener.onSymbolClicked(stock.symbol);
                    }
                }
            });
            return symbolCell;
        }
        StreamingTextView cell = view == null ? newCell(context) : (StreamingTextView) view;
        ScreenerTableHeader header = headers.get(column);
        String text = formatValue(stocks.get(row).getValueByHeader(header.short_name), header.data_type, header.unit);
        cell.setText(text);
        cell.setMaxLines(text == null || text.length() <= 9 ? 1 : 2);
        cell.setTextSize(textSizeFor(text));
        return cell;
    }

    /**
     * DECIMAL values get two decimals and their unit ("%" without a space), TIMESTAMP values (in
     * seconds) a dd/MM/yy date, BOOLEAN values TRUE or FALSE; a missing or unreadable number or
     * date shows as "-". Other text gets its unit appended.
     */
    static String formatValue(String text, String dataType, String unit) {
        String unitText = "%".equals(unit) ? unit : (unit != null ? " " + unit : "");
        if ("DECIMAL".equalsIgnoreCase(dataType)) {
            try {
                return new DecimalFormat("#,##0.00").format(Double.parseDouble(text)) + unitText;
            } catch (Exception e) {
                return "-";
            }
        }
        if ("TIMESTAMP".equalsIgnoreCase(dataType)) {
            long seconds;
            try {
                seconds = Long.parseLong(text);
            } catch (Exception e) {
                seconds = 0L;
            }
            return seconds == 0L ? "-" : new SimpleDateFormat("dd/MM/yy", Locale.US).format(new Date(1000L * seconds));
        }
        if ("BOOLEAN".equals(dataType)) {
            return ConditionFormatter.isTrue(text) ? "TRUE" : "FALSE";
        }
        return text + unitText;
    }

    /** Up to 7 chars gives 24, 8-9 gives 20, 10-11 gives 18, 12-13 gives 16, longer 14; null 24. */
    static int textSizeFor(String text) {
        if (text == null || text.length() <= 7) return 24;
        if (text.length() <= 9) return 20;
        if (text.length() <= 11) return 18;
        if (text.length() <= 13) return 16;
        return 14;
    }

    /** Under 8 chars gives 24, then 20, 18, 16, 14 and 12 for each two more, 10 from 18 on. */
    static int symbolSizeFor(String symbol) {
        if (symbol == null || symbol.length() < 8) return 24;
        if (symbol.length() < 10) return 20;
        if (symbol.length() < 12) return 18;
        if (symbol.length() < 14) return 16;
        if (symbol.length() < 16) return 14;
        return symbol.length() < 18 ? 12 : 10;
    }

    /** Up or down arrow on the sorted column, the neutral one on every other. */
    private void setSortArrow(android.widget.TextView text, SortState state, String column) {
        int arrow = !state.column.equals(column) ? R.drawable.sort_arrow_neutral
                : state.ascending ? R.drawable.ic_arrow_drop_up_grey : R.drawable.ic_arrow_drop_down_grey;
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, text.getResources().getDrawable(arrow), null);
    }

    private ScreenerFirstColumn newCorner(Context context) {
        ScreenerFirstColumn corner = new ScreenerFirstColumn(context);
        corner.symbolText.setTextColor(context.getResources().getColor(R.color.txt_highlight));
        corner.symbolText.setGravity(Gravity.CENTER);
        corner.symbolText.setBackgroundColor(context.getResources().getColor(R.color.tab_and_header));
        return corner;
    }

    private StreamingTextView newHeader(Context context) {
        StreamingTextView headerText = new StreamingTextView(context);
        headerText.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(90, context), dpToPx(30, context)));
        headerText.setPadding(dpToPx(2, context), dpToPx(1, context), dpToPx(2, context), dpToPx(1, context));
        headerText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf"));
        headerText.setLineSpacing(0, 0.5f);
        headerText.setTextColor(context.getResources().getColor(R.color.txt_highlight));
        headerText.setGravity(Gravity.CENTER);
        headerText.setBackgroundColor(context.getResources().getColor(R.color.tab_and_header));
        return headerText;
    }

    private ScreenerCellHolder newSymbolCell(Context context) {
        ScreenerCellHolder symbolCell = new ScreenerCellHolder(context);
        View root = LayoutInflater.from(context).inflate(R.layout.stock_screener_table_first_column_symbol, symbolCell, false);
        symbolCell.addView(root);
        symbolCell.container = (LinearLayout) root;
        symbolCell.valueText = (StreamingTextView) root.findViewById(R.id.row_symbol);
        symbolCell.iconView = (ImageView) root.findViewById(R.id.new_symbol_badge_image);
        symbolCell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        symbolCell.setBackground(context.getResources().getDrawable(R.drawable.std_border_line));
        symbolCell.valueText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf"));
        symbolCell.valueText.setMaxLines(1);
        symbolCell.valueText.setGravity(Gravity.LEFT);
        return symbolCell;
    }

    private StreamingTextView newCell(Context context) {
        StreamingTextView cell = new StreamingTextView(context);
        cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        int padding = dpToPx(6, context);
        cell.setPadding(padding, padding, padding, padding);
        cell.setBackground(context.getResources().getDrawable(R.drawable.std_border_line));
        cell.setTextColor(context.getResources().getColor(R.color.txt_highlight));
        cell.setGravity(Gravity.RIGHT);
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf"));
        return cell;
    }

    /** Reports a header tap: a newly chosen column starts ascending. */
    private final class HeaderClick implements View.OnClickListener {
        final String column;
        final String dataType;

        HeaderClick(String column, String dataType) {
            this.column = column;
            this.dataType = dataType;
        }

        @Override
        public void onClick(View v) {
            if (sortListener == null) return;
            SortState state = new SortState();
            state.column = column;
            state.ascending = true;
            state.dataType = dataType;
            sortListener.onSortChanged(state);
        }
    }
}
