/*
 * Renders one horizontal row of a screener table. setData takes the column headers and a map of
 * values keyed by each header's short_name. It formats each value by the header's data_type and
 * unit, then adds one fixed-size, bordered StreamingTextView per header in header order. Earlier
 * cells are removed on each call, so the row shows only the data from the last call.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.model.ScreenerTableHeader;
import com.brabetix.streaming.util.AmountFormatter;
import com.brabetix.streaming.view.StreamingTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class StockScreenerTableRow extends LinearLayout {
    ArrayList<ScreenerTableHeader> headers;
    HashMap<String, String> valuesByName;
    /**
     * Units that count periods; a DECIMAL value in one of these units is shown with no decimal
     * places.
     */
    private final static String[] unitNames = new String[]{"Day(s)", "Year(s)", "Quarter(s)"};

    public StockScreenerTableRow(Context context) {
        super(context);
        initLayout();
    }

    public StockScreenerTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        valuesByName = new HashMap<>();
        LayoutParams mainParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mainParams.setMargins(0, 0, 0, 0);
        setLayoutParams(mainParams);
        setPadding(0, 0, 0, 0);

        setOrientation(HORIZONTAL);
    }

    public void setData(ArrayList<ScreenerTableHeader> headers, HashMap<String, String> valuesByName) {
        this.valuesByName = valuesByName;
        this.headers = headers;

        this.removeAllViews();

        for(ScreenerTableHeader header:headers) {
            // A header with no entry in the map gets a null value here, and each branch below
            // formats that null in its own way.
            String value = this.valuesByName.get(header.short_name);
            String data_type = header.data_type;
            String unit = header.unit;

            String text;
            if("DECIMAL".equalsIgnoreCase(data_type)) {
                double amount = AmountFormatter.parseDouble(value);

                DecimalFormat format;
                // Example: 1234.6 with unit "Day(s)" formats as "1,235" with no suffix, and with
                // unit "%" it formats as "1,234.60%".
                if (Arrays.asList(unitNames).contains(unit)){
                    format = new DecimalFormat("#,##0");
                } else {
                    format = new DecimalFormat("#,##0.00");
                }

                // A value the parser turns into NaN is shown as "-" instead of a number.
                text = Double.isNaN(amount) ? "-" : (format.format(amount) + unitSuffix(unit));
            } else if("TIMESTAMP".equalsIgnoreCase(data_type)) {
                long time = AmountFormatter.parseLong(value);
                // The value is read as seconds since the epoch and multiplied by 1000 for Date; a
                // parsed 0 shows "-". The date is printed as dd/MM/yy in the default time zone.
                Date date = new Date(time * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);

                text = time == 0 ? "-" : sdf.format(date);
            } else if("BOOLEAN".equals(data_type)) {
                text = "1".equals(value) ? "TRUE" : "FALSE";
            } else {
                text = value + unitSuffix(unit);
            }

            StreamingTextView textView = new StreamingTextView(getContext(), null, R.style.StockScreenerTextFont);
            textView.setText(text);

            // Each cell is 90 dp wide and 36 dp tall, the same width as the cells in
            // StockScreenerTableHead.
            LayoutParams textParams = new LayoutParams(getTextWidth(), dpToPixels(36));
            textView.setLayoutParams(textParams);

            textView.setPadding(dpToPixels(6), dpToPixels(6), dpToPixels(6), dpToPixels(6));

            textView.setTextSize(24);
            // One right-aligned line per cell keeps each column's values lined up on their right
            // edge.
            textView.setMaxLines(1);

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
            textView.setTypeface(typeface);

            textView.setTextColor(getResources().getColor(R.color.txt_highlight));
            textView.setGravity(Gravity.RIGHT);
            textView.setBackground(getResources().getDrawable(R.drawable.std_border_line));

            addView(textView);
        }
    }

    /**
     * Only the "%" unit becomes a suffix; every other unit, including the period units and null,
     * adds nothing.
     */
    private static String unitSuffix(String unit) {
        if ("%".equals(unit)) {
            return unit;
        }

        return "";
    }

    private int getTextWidth() {
        return dpToPixels(90);
    }

    private int dpToPixels(int input) {
        // Scales dp by the screen density and truncates the result to whole pixels.
        return (int) (input * getResources().getDisplayMetrics().density);
    }
}
