/*
 * Supplies cells for a grid of screener results in which row -1 and column -1 are header
 * positions. The grid therefore has a corner cell, a header row built from columns, a frozen
 * symbol column built from rows, and value cells. getItemViewType maps each position to one of
 * four type codes, and getCellView builds a view for that type, or reuses one, and fills it.
 * Header sort arrows read the shared StateHolder found under the key in symbol. Clicks on headers
 * and on symbol cells go to listener classes that reach the host fragment through hostHolder or
 * fragmentHost. columns, rows, symbol, context and both hosts must be set before the grid asks for
 * sizes or cells.
 */
package app.adapter2;

import app.alert.AppUtils;
import app.format.ConditionFormatter;
import app.gesture.ScreenerCellHolder;
import app.gesture.ScreenerFirstColumn;
import widget.cell.GridCellInfo;
import app.table.TableAdapterBase;
import app.ui.MultiCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.ScreenerHeader;
import com.brabetix.streaming.moremenu.model.StockRow;
import com.brabetix.streaming.util.CacheRegistry;
import com.brabetix.streaming.util.NumberFormatter;
import com.brabetix.streaming.util.StateHolder;
import com.brabetix.streaming.view.StreamingTextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

//
// Table adapter for the Stock Screener result grid. Binds the symbol column, header row, and data cells.
//
public final class ScreenerTableAdapter extends TableAdapterBase {

    /**
     * Header descriptors in column order. Grid column c reads columns.get(c), and that header's
     * shortName also keys each row's values map.
     */
    public ArrayList<ScreenerHeader> columns;
    public ArrayList<StockRow> rows;
    /**
     * Key passed to CacheRegistry to find the sort state that the header cells display.
     */
    public String symbol;
    /**
     * Host lookups: the sort listeners cast hostHolder.target, and the buy/sell listener casts
     * fragmentHost.target, to ScreenerDetailFragment.
     */
    public MultiCallback hostHolder;
    public MultiCallback fragmentHost;
    public Context context;

    public ScreenerTableAdapter(int size) {
        super(size);
    }

    /**
     * Truncates rather than rounds: 36 dp at density 2.625 gives 94.5, which becomes 94.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    /**
     * Type codes are 2 for the corner (row and column both -1), 0 for the header row, 3 for the
     * symbol column and 1 for value cells. getCellView branches on these same codes.
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (row == -1) {
            if (column == -1) {
                return 2;
            }
            return 0;
        }

        if (column == -1) {
            return 3;
        }
        return 1;
    }

    @Override
    public int getRowHeight(int row) {
        // Every row, the header row included, is 36 dp tall.
        return (int) dpToPx(36, context);
    }

    @Override
    public int getColumnWidth(int column) {
        // The symbol column (-1) is 112 dp wide and every value column is 90 dp.
        return column == -1 ? dpToPx(112, context) : dpToPx(90, context);
    }

    /**
     * A non-null view is reused as the cell for the same type code. Only newly created views get
     * fonts, colours, padding and layout params. Text, size, arrows and listeners are set on every
     * call, so a recycled view shows its new position.
     */
    @Override
    public View getCellView(final int row, final int column, View view, GridCellInfo gridCellInfo) {

        // Header symbol text view
        if (getItemViewType(row, column) == 2) {
            ScreenerFirstColumn screenerFirstColumn;
            if (view == null) {
                Context context = gridCellInfo.getContext();
                ScreenerFirstColumn screenerFirstColumn1 = new ScreenerFirstColumn(context);

                screenerFirstColumn = screenerFirstColumn1;

                screenerFirstColumn.symbolText.setTextColor(context.getResources().getColor(R.color.txt_highlight));
                screenerFirstColumn.symbolText.setGravity(Gravity.CENTER);
                screenerFirstColumn.symbolText.setBackgroundColor(context.getResources().getColor(R.color.tab_and_header));
            } else {
                screenerFirstColumn = (ScreenerFirstColumn) view;
            }

            final Context context = gridCellInfo.getContext();

            // The arrow reflects the shared sort state. It points up when Symbol is the sort label
            // and enabled is true, down when enabled is false, and shows neutral when another
            // column is sorted.
            StateHolder stateHolder = CacheRegistry.shared.getOrCreate(symbol);

            screenerFirstColumn.symbolText.setText("Symbol");
            // The listener is attached on every bind, so a tap always reaches this adapter's host.
            screenerFirstColumn.symbolText.setOnClickListener(new SymbolSortClickListener(this));
            // sort
            if (stateHolder.label.equals("Symbol")) {
                if (stateHolder.enabled) {
                    screenerFirstColumn.symbolText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey), null);
                } else {
                    screenerFirstColumn.symbolText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_arrow_drop_down_grey), null);
                }
            } else {
                screenerFirstColumn.symbolText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.sort_arrow_neutral), null);
            }

            view = screenerFirstColumn;
            // header text view
        } else if (getItemViewType(row, column) == 0) {
            View tmpView;

            StreamingTextView streamingTextView;
            if (view == null) {
                Context context = gridCellInfo.getContext();
                StreamingTextView streamingTextView1 = new StreamingTextView(context);
                tmpView = streamingTextView1;

                tmpView.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) dpToPx(90, context),
                        (int) dpToPx(30, context)));

                tmpView.setPadding(
                        (int) dpToPx(2, context),
                        (int) dpToPx(1, context),
                        (int) dpToPx(2, context),
                        (int) dpToPx(1, context)
                );

                // A typeface is loaded from assets for each newly created header cell; recycled
                // cells keep the one they already have.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
                streamingTextView1.setTypeface(typeface);
                // A 0.5 multiplier halves line spacing for header names that wrap to two lines.
                streamingTextView1.setLineSpacing(0, 0.5f);

                streamingTextView1.setTextColor(context.getResources().getColor(R.color.txt_highlight));
                streamingTextView1.setGravity(Gravity.CENTER);
                tmpView.setBackgroundColor(context.getResources().getColor(R.color.tab_and_header));
            } else {
                tmpView = view;
            }

            // Throws if column is outside columns. The header's shortName supplies both the shown
            // text and the sort label it is compared against.
            final ScreenerHeader col = columns.get(column);
            Context context = gridCellInfo.getContext();

            StateHolder stateHolder = CacheRegistry.shared.getOrCreate(symbol);


            streamingTextView = (StreamingTextView) tmpView;

            streamingTextView.setText(col.shortName);
            // The size comes from textSizeFor, so a 10-character name gets size 18 and may wrap to
            // two lines. Headers that share a shortName show the same arrow.
            streamingTextView.setTextSize(textSizeFor(col.shortName));

            // allow a second line for short names longer than 9 characters
            streamingTextView.setMaxLines(col.shortName != null && col.shortName.length() > 9 ? 2 : 1);

            streamingTextView.setOnClickListener(new SortHeaderClickListener(this, col));

            // sort
            if (stateHolder.label.equals(col.shortName)) {
                if (stateHolder.enabled) {
                    streamingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey), null);
                } else {
                    streamingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_arrow_drop_down_grey), null);
                }
            } else {
                streamingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.sort_arrow_neutral), null);
            }

            view = tmpView;
        } else if (getItemViewType(row, column) == 3) {
            View tmpView;
            if (view == null) {
                // Symbol cells wrap the inflated layout in a ScreenerCellHolder. Its container,
                // valueText and iconView are wired once here and reused when the cell is recycled.
                ScreenerCellHolder symbolView = new ScreenerCellHolder(gridCellInfo.getContext());
                tmpView = symbolView;

                LayoutInflater inflater = LayoutInflater.from(tmpView.getContext());

                View root = inflater.inflate(R.layout.stock_screener_table_first_column_symbol, symbolView, false);

                symbolView.addView(root);

                int i = R.id.new_symbol_badge_image;
                ImageView newSymbolBadgeImage = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                if (newSymbolBadgeImage == null) {
                    String missingId = root.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.row_symbol;
                StreamingTextView rowSymbol = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                if (rowSymbol == null) {
                    String missingId = root.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                symbolView.container = (LinearLayout) root;
                symbolView.valueText = rowSymbol;
                symbolView.iconView = newSymbolBadgeImage;

                tmpView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                Context context = gridCellInfo.getContext();
                tmpView.setBackground(context.getResources().getDrawable(R.drawable.std_border_line));
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
                symbolView.valueText.setTypeface(typeface);
                symbolView.valueText.setMaxLines(1);
                symbolView.valueText.setGravity(Gravity.LEFT);
                symbolView.valueText.setCompoundDrawables(null, null, null, null);
            } else {
                tmpView = view;
            }

            // Throws if row is outside rows. isNew shows or hides the new-symbol badge.
            final StockRow row1 = this.rows.get(row);

            final String symbol = row1.symbol;
            final boolean isFound = row1.isNew;

            view = tmpView;
            ScreenerCellHolder streamingTextView = (ScreenerCellHolder) view;
            streamingTextView.valueText.setText(symbol);

            int symbolSize;
            // The text size shrinks with symbol length: under 8 characters gives 24, then 8–9
            // gives 20, 10–11 gives 18, 12–13 gives 16, 14–15 gives 14, 16–17 gives 12, and 18 or
            // more gives 10. For example, a 13-character symbol gets 16.
            if (symbol == null || symbol.length() < 8) {
                symbolSize = 24;
            } else {
                symbolSize = symbol.length() < 10 ? 20 :
                        symbol.length() < 12 ? 18:
                                symbol.length() < 14 ? 16:
                                        symbol.length() < 16 ? 14:
                                                symbol.length() < 18 ? 12: 10;
            }

            streamingTextView.valueText.setTextSize(symbolSize);
            streamingTextView.iconView.setVisibility(isFound?View.VISIBLE:View.GONE);

            // Tapping the symbol container opens the buy/sell popup for this row's symbol. The
            // listener ignores taps when the symbol is null or empty.
            streamingTextView.container.setOnClickListener(new BuySellPopupClickListener(this, symbol));
        } else {
            View tmpView;
            if (view == null) {
                StreamingTextView streamingTextView1 = new StreamingTextView(gridCellInfo.getContext());
                tmpView = streamingTextView1;


                tmpView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                tmpView.setPadding(
                        (int) dpToPx(6, gridCellInfo.getContext()),
                        (int) dpToPx(6, gridCellInfo.getContext()),
                        (int) dpToPx(6, gridCellInfo.getContext()),
                        (int) dpToPx(6, gridCellInfo.getContext())
                );

                tmpView.setBackground(gridCellInfo.getContext().getResources().getDrawable(R.drawable.std_border_line));
                Typeface typeface = Typeface.createFromAsset(gridCellInfo.getContext().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
                streamingTextView1.setTextColor(gridCellInfo.getContext().getResources().getColor(R.color.txt_highlight));
                streamingTextView1.setGravity(Gravity.RIGHT);
                streamingTextView1.setTypeface(typeface);
            } else {
                tmpView = view;
            }

            // Throws if row is outside rows or column is outside columns.
            final StockRow stockRow = this.rows.get(row);
            final ScreenerHeader col = columns.get(column);
            final String activeColumn = col.shortName;

            // The raw value is looked up by the column's shortName. A missing key gives null,
            // which the DECIMAL and TIMESTAMP branches show as '-'.
            String text = stockRow.values.get(activeColumn);

            String dataType = col.dataType;
            String unit = col.unit;
            int decimalDigits = col.decimalDigits;

            if ("DECIMAL".equalsIgnoreCase(dataType)) {
                DecimalFormat format = NumberFormatter.amountFormat;
                double parsedValue;
                try {
                    parsedValue = Double.parseDouble(text);
                } catch (Exception ignored) {
                    parsedValue = Double.NaN;
                }

                // The pattern gains one decimal place per digit: decimalDigits 2 gives #,##0.00,
                // so 1234.5 shows as 1,234.50. A value of 0 or less keeps #,##0.
                String formatPattern = "#,##0";
                int index = 1;

                while (index <= decimalDigits) {
                    formatPattern = AppUtils.newBuilder(formatPattern).append(index == 1 ? ".0" : "0").toString();
                    ++index;
                }

                DecimalFormat formattingPattern = new DecimalFormat(formatPattern);

                if (!Double.isNaN(parsedValue)) {
                    // '%' is appended directly (12.50%), and any other unit goes after a space
                    // (3.20 x). A null unit adds nothing. Text that fails to parse shows '-'.
                    text = formattingPattern.format(parsedValue) + (!"%".equals(unit) ? (unit != null ? " "+unit : "") : unit);
                } else {
                    text = "-";
                }
            } else if ("TIMESTAMP".equalsIgnoreCase(dataType)) {
                DecimalFormat format = NumberFormatter.amountFormat;
                long parsedValue;
                try {
                    parsedValue = Long.parseLong(text);
                }
                catch (Exception ignored) {
                    parsedValue = 0L;
                }

                // The value is read as epoch seconds and formatted as day/month/two-digit year in
                // the default time zone. A value of 0, or one that fails to parse, shows '-'.
                Date start = new Date(1000L * parsedValue);

                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);

                if (parsedValue != 0L) {
                    text = dateFormat.format(start);
                } else {
                    text = "-";
                }
            } else if ("BOOLEAN".equals(dataType)) {
                if (ConditionFormatter.isTrue(text)) {
                    text = "TRUE";
                } else {
                    text = "FALSE";
                }
            } else {
                // Any other type shows the raw text, with the same unit rule as decimals.
                text = AppUtils.newBuilder(text).append(!"%".equals(unit) ? (unit != null ? " "+unit : "") : unit).toString();
            }

            StreamingTextView streamingTextView = (StreamingTextView) tmpView;
            streamingTextView.setText(text);
            // Longer text gets a second line and a smaller size; for example, 11 characters allow
            // two lines at size 18.
            streamingTextView.setMaxLines(text == null || text.length() <= 9 ? 1 : 2);
            streamingTextView.setTextSize(textSizeFor(text));
            view = tmpView;
        }
        return view;
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    /**
     * Maps text length to size: up to 7 characters gives 24, 8–9 gives 20, 10–11 gives 18, 12–13
     * gives 16 and anything longer gives 14. Null counts as short and gets 24.
     */
    public int textSizeFor(String text) {
        if (text == null) {
            return 24;
        }
        if (text.length() <= 7) {
            return 24;
        }
        if (text.length() > 7 && text.length() <= 9) {
            return 20;
        }
        if (text.length() > 9 && text.length() <= 11) {
            return 18;
        }
        if (text.length() > 11 && text.length() <= 13) {
            return 16;
        }
        return 14;
    }
}
