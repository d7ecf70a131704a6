package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.format.ConditionFormatter;
import app.gesture.ScreenerCellHolder;
import app.gesture.ScreenerFirstColumn;
import app.table.TableAdapterBase;
import widget.cell.GridCellInfo;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

import screenerdata.ScreenerCriteria;
import screenerdata.ScreenerStock;
import screenerdata.SortComparator;
import sorting.SortInfo;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Table of the middle-version screener detail: row -1 is the header row of the columns (stocks),
 * column -1 the symbol column of the rows (criteria). Tapping a header sorts by it (the same column
 * again flips the direction) through sortInfo, the screener's sort.
 */
public class ScreenerStockAdapter extends TableAdapterBase {
    public final Context context;
    public List<ScreenerStock> stocks;
    public List<ScreenerCriteria> criteria;
    public SortInfo sortInfo = new SortInfo();

    public ScreenerStockAdapter(Context context, List<ScreenerStock> stocks, List<ScreenerCriteria> criteria) {
        super(4);
        this.context = context;
        this.stocks = stocks;
        this.criteria = criteria;
    }

    /** Redraws the table from the current lists. */
    public void refresh() {
        notifyDataSetChanged();
    }

    static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getRowCount() {
        return criteria.size();
    }

    @Override
    public int getColumnCount() {
        return stocks.size();
    }

    /** 2 is the corner, 0 a column header, 3 a symbol cell and 1 a data cell. */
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
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
        int type = getItemViewType(row, column);
        if (type == 2 || type == 0) {
            TextView header;
            View cell;
            if (type == 2) {
                ScreenerFirstColumn corner = view == null ? new ScreenerFirstColumn(context) : (ScreenerFirstColumn) view;
                header = corner.symbolText;
                cell = corner;
            } else {
                header = view == null ? new StreamingTextView(context) : (StreamingTextView) view;
                if (view == null) {
                    header.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(90, context), dpToPx(30, context)));
                    header.setTypeface(typeface);
                }
                cell = header;
            }
            header.setTextColor(context.getResources().getColor(R.color.txt_highlight));
            header.setGravity(Gravity.CENTER);
            header.setBackgroundColor(context.getResources().getColor(R.color.tab_and_header));
            final String name = type == 2 ? "Symbol" : stocks.get(column).name;
            final String dataType = type == 2 ? "String" : stocks.get(column).key;
            header.setText(name);
            int arrow = !name.equals(sortInfo.sortBy) ? R.drawable.sort_arrow_neutral
                    : sortInfo.ascending ? R.drawable.ic_arrow_drop_up_grey : R.drawable.ic_arrow_drop_down_grey;
            header.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(arrow), null);
            header.setOnClickListener(v -> sortBy(name, dataType));
            return cell;
        }
        if (type == 3) {
            ScreenerCellHolder symbolCell;
            if (view == null) {
                symbolCell = new ScreenerCellHolder(context);
                View root = LayoutInflater.from(context).inflate(R.layout.stock_screener_table_first_column_symbol, symbolCell, false);
                symbolCell.addView(root);
                symbolCell.container = (LinearLayout) root;
                symbolCell.valueText = (StreamingTextView) root.findViewById(R.id.row_symbol);
                symbolCell.iconView = (ImageView) root.findViewById(R.id.new_symbol_badge_image);
                symbolCell.setBackground(context.getResources().getDrawable(R.drawable.std_border_line));
                symbolCell.valueText.setTypeface(typeface);
                symbolCell.valueText.setGravity(Gravity.LEFT);
            } else {
                symbolCell = (ScreenerCellHolder) view;
            }
            ScreenerCriteria stock = criteria.get(row);
            symbolCell.valueText.setText(stock.symbol);
            symbolCell.iconView.setVisibility(stock.isNew ? View.VISIBLE : View.GONE);
            return symbolCell;
        }
        StreamingTextView cell = view == null ? new StreamingTextView(context) : (StreamingTextView) view;
        if (view == null) {
            int padding = dpToPx(6, context);
            cell.setPadding(padding, padding, padding, padding);
            cell.setBackground(context.getResources().getDrawable(R.drawable.std_border_line));
            cell.setTextColor(context.getResources().getColor(R.color.txt_highlight));
            cell.setGravity(Gravity.RIGHT);
            cell.setTypeface(typeface);
        }
        ScreenerStock columnInfo = stocks.get(column);
        cell.setText(format(criteria.get(row).values.get(columnInfo.name), columnInfo));
        return cell;
    }

    /**
     * DECIMAL values with the column's digits and unit ("%" without a space), TIMESTAMP seconds as
     * dd/MM/yy, BOOLEAN as TRUE/FALSE; an unreadable number or date shows "-".
     */
    static String format(String text, ScreenerStock column) {
        String unit = "%".equals(column.unit) ? column.unit : (column.unit != null ? " " + column.unit : "");
        if ("DECIMAL".equalsIgnoreCase(column.key)) {
            try {
                return ConditionFormatter.buildDecimalFormat(column.decimalDigits).format(Double.parseDouble(text)) + unit;
            } catch (Exception e) {
                return "-";
            }
        }
        if ("TIMESTAMP".equalsIgnoreCase(column.key)) {
            try {
                long seconds = Long.parseLong(text);
                return seconds == 0L ? "-" : new SimpleDateFormat("dd/MM/yy", Locale.US).format(new Date(seconds * 1000L));
            } catch (Exception e) {
                return "-";
            }
        }
        if ("BOOLEAN".equals(column.key)) {
            return ConditionFormatter.isTrue(text) ? "TRUE" : "FALSE";
        }
        return text + unit;
    }

    /** The same column flips the direction; a new one starts ascending. Then the rows are sorted. */
    void sortBy(String name, String dataType) {
        if (name.equals(sortInfo.sortBy)) {
            sortInfo.ascending = !sortInfo.ascending;
        } else {
            sortInfo.sortBy = name;
            sortInfo.ascending = true;
            sortInfo.columnKey = dataType;
        }
        Collections.sort(criteria, new SortComparator(sortInfo.sortBy, (String) sortInfo.columnKey, sortInfo.ascending));
        dataSetObservable.notifyInvalidated();
        refresh();
    }
}
