/*
 * Drives a scrollable grid for picking DCA symbols, with a header row of sortable column titles
 * and a fixed first column of checkboxes. getCellView picks one of four cell kinds from the
 * coordinates, builds a view only when none is offered for reuse, then binds text, size, color,
 * sort arrow and click listener. Header cells share HeaderClickListener, which reads sortStates
 * and resorts rows; symbol cells share RowClickListener, which uses the checkboxes recorded in
 * rowCheckBoxes. formatValue and setSortArrow serve the value cells and headers.
 */
package app.dca.status;

import app.backtest.SymbolRowView;
import app.gesture.ScreenerFirstColumn;
import app.theme.ThemeManager;
import app.ui2.ColumnKind;
import app.ui2.TextColorUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.gson.internal.UiUtils;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.util.NumberFormatter;
import com.brabetix.streaming.view.StreamingTextView;

import widget.cell.GridCellInfo;
import app.table.TableAdapterBase;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class DcaTableAdapter extends TableAdapterBase {
    /**
     * Each row's details list is indexed by column position, so it must hold at least as many
     * entries as there are columns.
     */
    public ArrayList<DCASymbolSelectorActivity.SymbolItem> rows;
    public ArrayList<ColumnKind> columns;
    public DCASymbolSelectorActivity selectorActivity;
    /**
     * Written by row index whenever a symbol cell is bound, so the list must already be as long as
     * rows; set throws on a shorter list.
     */
    public ArrayList<CheckBox> rowCheckBoxes;
    /**
     * Entry 0 belongs to the symbol column and entry k+1 to column k; values are 0 unsorted, 1
     * ascending, other values descending.
     */
    public ArrayList<Integer> sortStates;
    /**
     * Used for unit conversion and drawables, while selectorActivity is the one RowClickListener
     * updates.
     */
    public DCASymbolSelectorActivity activity;
    public RowClickListener rowClickListener;
    public HeaderClickListener headerClickListener;

    public static int dpToPx(int i, Context context) {
        // The result is truncated: 36 dp at density 2.625 gives 94.5, stored as 94 px.
        return (int) (i * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final int getRowCount() {

        return this.rows.size();

    }

    // 2: corner header, 0: column header, 3: symbol column, 1: value cell
    @Override
    public final int getItemViewType(int i, int i2) {
        int i3;
        // Row -1 is the header row and column -1 the fixed symbol column.
        if (i == -1) {
            i3 = i2 == -1 ? 2 : 0;
        } else if (i2 == -1) {
            i3 = 3;
        } else {

            i3 = 1;
        }
        return i3;
    }

    @Override
    public final int getRowHeight(int i) {
        int i2;
        if (i == -1) {
            i2 = 48;
        } else {
            i2 = 36;
        }
        // Header row is 48 dp tall and data rows 36 dp, converted with the activity's density.
        return dpToPx(i2, this.activity);
    }

    @Override
    public final int getColumnWidth(int i) {
        int i2;
        if (i == -1) {
            i2 = 100;
        } else {
            i2 = 90;
        }
        return dpToPx(i2, this.activity);
    }

    @Override
    public final View getCellView(int i, int i2, View view, GridCellInfo gridCellInfo) {
        ArrayList<DCASymbolSelectorActivity.SymbolItem> arrayList = this.rows;
        ArrayList<ColumnKind> arrayList2 = this.columns;
        HeaderClickListener headerClickListener = this.headerClickListener;
        ArrayList<Integer> arrayList3 = this.sortStates;

        // The corner cell heads the symbol column: its tag is -1, so a click sorts by symbol
        // through sortStates entry 0.
        if (getItemViewType(i, i2) == 2) {
            View view2;
            // Styling that does not change between rows is applied only to newly created views;
            // reused views keep it.
            if (view == null) {
                Context context = gridCellInfo.getContext();
                ScreenerFirstColumn screenerFirstColumn = new ScreenerFirstColumn(context);
                view2 = screenerFirstColumn;
                int parseColor = Color.parseColor("#FFFFFF");
                StreamingTextView symbolText = screenerFirstColumn.symbolText;
                symbolText.setTextColor(parseColor);
                symbolText.setGravity(Gravity.CENTER);
                symbolText.setBackgroundColor(context.getResources().getColor(R.color.bg_table_header));
            } else {
                view2 = view;
            }
            gridCellInfo.getContext();
            StreamingTextView symbolText = ((ScreenerFirstColumn) view2).symbolText;
            symbolText.setText("Symbol");
            setSortArrow(arrayList3.get(0).intValue(), symbolText);
            view2.setTag(Integer.valueOf(i2));
            view2.setOnClickListener(headerClickListener);
            return view2;
        }

        if (getItemViewType(i, i2) == 0) {
            View view2;
            if (view == null) {
                Context context = gridCellInfo.getContext();
                StreamingTextView streamingTextView = new StreamingTextView(context);
                view2 = streamingTextView;
                view2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                streamingTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf"));
                streamingTextView.setMaxLines(2);
                streamingTextView.setLineSpacing(0.0f, 0.6f);
                streamingTextView.setTextColor(context.getResources().getColor(R.color.txt_highlight));
                streamingTextView.setGravity(Gravity.CENTER);
                view2.setBackgroundColor(context.getResources().getColor(R.color.bg_table_header));
                streamingTextView.setTextSize(20.0f);
            } else {
                view2 = view;
            }

            // Header text is the column kind's toString.
            String str = arrayList2.get(i2).toString();
            gridCellInfo.getContext();
            StreamingTextView streamingTextView = (StreamingTextView) view2;

            streamingTextView.setText(str);
            // Sort state is offset by one because entry 0 belongs to the symbol column.
            setSortArrow(arrayList3.get(i2 + 1).intValue(), streamingTextView);
            view2.setTag(Integer.valueOf(i2));
            view2.setOnClickListener(headerClickListener);
            return view2;
        }

        if (getItemViewType(i, i2) == 3) {
            View view2;
            if (view == null) {
                SymbolRowView symbolRowView = new SymbolRowView(gridCellInfo.getContext());
                view2 = symbolRowView;
                View rowLayout = LayoutInflater.from(view2.getContext())
                        .inflate(R.layout.dca_table_first_column_symbol, symbolRowView, false);
                symbolRowView.addView(rowLayout);
                // id named in the error when a required child view is missing
                int missingId = R.id.row_check;
                // The inflated layout must contain both child views; missingId tracks which lookup
                // failed so the exception names it.
                CheckBox checkBox = ViewBindings.findChildViewById(rowLayout, R.id.row_check);
                TextView label = null;
                if (checkBox != null) {
                    missingId = R.id.row_symbol;
                    label = (TextView) ViewBindings.findChildViewById(rowLayout, R.id.row_symbol);
                }
                if (label == null) {
                    String resourceName = rowLayout.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LinearLayout linearLayout = (LinearLayout) rowLayout;
                symbolRowView.label = label;
                symbolRowView.selectBox = checkBox;
                view2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                view2.setBackground(gridCellInfo.getContext().getResources().getDrawable(R.drawable.std_border_line));
                Typeface typeface = Typeface.createFromAsset(gridCellInfo.getContext().getAssets(),
                        "fonts/DB-Helvethaica-X-v3.2.ttf");
                symbolRowView.label.setTypeface(typeface);
                symbolRowView.label.setMaxLines(1);
                symbolRowView.label.setCompoundDrawables(null, null, null, null);
            } else {
                view2 = view;
            }

            // Grid row i maps directly to rows entry i.
            DCASymbolSelectorActivity.SymbolItem rValue = arrayList.get(i);

            String str2 = rValue.symbol;
            boolean z = rValue.selected;
            boolean preselected = rValue.preselected;
            SymbolRowView symbolRowView = (SymbolRowView) view2;
            // Longer symbols get smaller text: under 6 characters 24, then 20, 18, 16, 14, 12 for
            // lengths 6 to 10, and 10 from 11 characters up; a null symbol keeps 24. For example
            // "ABCDEFG" has 7 characters and gets 18.
            symbolRowView.label.setTextSize(str2 != null ? (str2.length() < 6) ? 24 : str2.length() < 7 ? 20 : ((String) str2).length() < 8 ? 18 : ((String) str2).length() < 9 ? 16 : ((String) str2).length() < 10 ? 14 : ((String) str2).length() < 11 ? 12 : 10 : 24);
            symbolRowView.label.setText(str2);
            symbolRowView.selectBox.setChecked(z);
            int parseColorValue = ThemeManager.parseColorValue("defaultText");
            if (preselected) {
                // same color with alpha 0x66
                String hex = String.format("#%06X", Integer.valueOf(16777215 & parseColorValue));
                String str3 = "#";
                // Masking drops the alpha byte, six hex digits are printed, and "#" becomes "#66",
                // so a color 0xFF333333 turns into #66333333.
                parseColorValue = Color.parseColor(hex.replace(str3, str3 + "66"));
            }

            symbolRowView.label.setTextColor(parseColorValue);
            // Preselected rows cannot be toggled and their checkbox is dimmed to a quarter
            // opacity; RowClickListener also ignores them.
            symbolRowView.selectBox.setEnabled(!preselected);
            symbolRowView.selectBox.setAlpha(preselected ? 0.25f : 1.0f);
            // Records the checkbox now bound to row i, since reused views move between rows.
            this.rowCheckBoxes.set(i, symbolRowView.selectBox);

            // The row index tag is how RowClickListener finds the item.
            view2.setTag(Integer.valueOf(i));
            view2.setOnClickListener(this.rowClickListener);
            return view2;
        }

        View view2;
        double capitalGain1Y;
        if (view == null) {
            TextView textView = new TextView(gridCellInfo.getContext());
            view2 = textView;
            view2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view2.setPadding(dpToPx(6, gridCellInfo.getContext()), dpToPx(6, gridCellInfo.getContext()), dpToPx(6, gridCellInfo.getContext()), dpToPx(6, gridCellInfo.getContext()));

            view2.setBackground(gridCellInfo.getContext().getResources().getDrawable(R.drawable.std_border_line));
            Typeface typeface = Typeface.createFromAsset(gridCellInfo.getContext().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
            textView.setTextColor(gridCellInfo.getContext().getResources().getColor(R.color.txt_highlight));
            textView.setGravity(Gravity.RIGHT);
            textView.setTypeface(typeface);
        } else {
            view2 = view;
        }
        boolean parseColorValue2 = arrayList.get(i).preselected;
        TextView textView = (TextView) view2;
        String str = arrayList.get(i).details.get(i2);
        String str2 = "";
        // Only three column kinds are formatted; any other kind shows an empty string.
        if (arrayList2.get(i2) == ColumnKind.AVG_52W)
        {

            str2 = formatValue(str, "");
        }else if(arrayList2.get(i2) == ColumnKind.CAPITAL_GAIN_1Y)
        {

            str2 = formatValue(str, "%");

        }else if(arrayList2.get(i2) == ColumnKind.PERCENT_WIN)
        {
            str2 = formatValue(str, "%");

        }

        textView.setText(str2);
        // Text over 9 characters may wrap to two lines.
        if(str2 ==null || str2.length()<= 9)
        {
            capitalGain1Y = 1;
        }else
        {
            capitalGain1Y = 2;
        }
        textView.setMaxLines((int)capitalGain1Y);
        // Size steps down with length: up to 7 characters 24, 8 to 9 gives 20, 10 to 11 gives 18,
        // 12 to 13 gives 16, longer 14. For example formatValue("1234.5", "") gives "1,234.50 "
        // with its trailing space, 9 characters, so one line at size 20.
        if(str2 ==null || str2.length()<=7)
        {
            capitalGain1Y = 24;
        }else
        {
            if(str2.length() > 7 && str2.length() <= 9)
            {
                capitalGain1Y = 20;
            }else
            {
                if(str2.length() > 9 && str2.length() <= 11)
                {
                    capitalGain1Y = 18;
                }else
                {
                    if(str2.length() > 11 && str2.length() <= 13)
                    {
                        capitalGain1Y = 16;
                    }else {

                        capitalGain1Y = 14;
                    }
                }

            }
        }

        textView.setTextSize((float)capitalGain1Y);
        // Coloring is passed the raw detail string, not the formatted text, with 0.0 as the
        // reference for capital gain and 50.0 for percent win.
        if(arrayList2.get(i2) == ColumnKind.CAPITAL_GAIN_1Y)
        {

            TextColorUtil.colorByChange(textView, arrayList.get(i).details.get(i2), 0.0);
            return view2;

        }
        if(arrayList2.get(i2)== ColumnKind.PERCENT_WIN)
        {

            TextColorUtil.colorByChange(textView, arrayList.get(i).details.get(i2), 50.0);
            return view2;

        }
        // Average and any other column use the theme's default text color.
        if(arrayList2.get(i2)== ColumnKind.AVG_52W)
        {

            UiUtils.setTextColor(textView, ThemeManager.QuoteColor.defaultText.toString());
            return view2;

        }

        UiUtils.setTextColor(textView, ThemeManager.QuoteColor.defaultText.toString());
        return view2;
    }

    @Override
    public final int getColumnCount() {
        return this.columns.size();
    }

    public final String formatValue(String str, String suffix) {
        DecimalFormat decimalFormat = NumberFormatter.amountFormat;
        double value = Double.NaN;
        // Unparseable or null input throws and is caught, leaving NaN, which is returned as "-";
        // the text "NaN" also ends there.
        try {
            value = Double.parseDouble(str);
        } catch (Exception e) {
            // not a number: shown as "-"
        }
        // The pattern grows from "#,##0" to "#,##0.0" and then "#,##0.00", giving grouped
        // thousands and two decimals.
        String pattern = "#,##0";
        for (int i = 1; i <= 2; i++) {
            pattern = new StringBuilder(pattern).append(i == 1 ? ".0" : "0").toString();
        }
        NumberFormat format = new DecimalFormat(pattern);
        if (Double.isNaN(value)) {
            return "-";
        }
        // A "%" suffix is appended directly, any other suffix after a space: 1234.5 with "%" gives
        // "1,234.50%", while an empty suffix leaves a trailing space.
        return new StringBuilder().append(format.format(value)).append(!"%".equals(suffix) ? " ".concat(suffix) : suffix).toString();
    }

    public final void setSortArrow(int i, StreamingTextView view) {
        Context context = this.activity;
        // 0 shows the neutral arrow, 1 the up arrow and any other value the down arrow, matching
        // the cycle in HeaderClickListener.
        if (i == 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.sort_arrow_neutral), null);
            return;
        }
        if (i == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey), null);
            return;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                context.getResources().getDrawable(R.drawable.ic_arrow_drop_down_grey), null);
    }

    public DcaTableAdapter(int i) {
        super(i);
    }
}
