/*
 * Builds a table header row as a horizontal set of text cells. Each setData call throws away the
 * current children and adds one 90 dp wide TextView per string, in list order, with 16sp
 * highlight-colored text.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;

import java.util.ArrayList;

public class StockScreenerTableHead extends LinearLayout {
    ArrayList<String> data;

    public StockScreenerTableHead(Context context) {
        super(context);
    }

    public StockScreenerTableHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;

        // Clearing first means a repeated call replaces the columns rather than appending to them;
        // an empty list leaves the row with no cells.
        this.removeAllViews();

        for(String text:data) {
            TextView textView = new TextView(getContext());
            textView.setText(text);

            LayoutParams textParams = new LayoutParams(getTextWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textParams);
            textView.setPadding(dpToPixels(6), dpToPixels(3), dpToPixels(6), dpToPixels(3));
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.txt_highlight));

            addView(textView);
        }
    }

    private int getTextWidth() {
        return dpToPixels(90);
    }

    private int dpToPixels(int input) {
        // Scales dp by the screen density and truncates, so 90 dp at density 2.75 gives 247.5,
        // stored as 247 px.
        return (int) (input * getResources().getDisplayMetrics().density);
    }
}
