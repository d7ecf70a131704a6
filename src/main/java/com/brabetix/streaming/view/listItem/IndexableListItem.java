/*
 * Shows one symbol string in a list row, styled either as a small gray section header or as a
 * larger transparent entry, depending on a marker in the text. The constructor inflates the row
 * layout into itself and binds symboltv, so bindItem can be called again whenever the row is
 * reused.
 */
package com.brabetix.streaming.view.listItem;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.regex.Pattern;

public class IndexableListItem extends FrameLayout {

    @BindView(R.id.symbol)
    TextView symboltv;

    public IndexableListItem(Context context){
        super(context);
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.indexable_list_item, this);
        ButterKnife.bind(this);
    }

    public final void bindItem(String symbol){
        // Header rows carry their title after the "^" marker
        if(symbol.contains("thisIsheader^")) {
            // Pattern.quote is needed because ^ is a regex anchor; "thisIsheader^Crypto" splits
            // into ["thisIsheader", "Crypto"], and "Crypto" is shown.
            String[] ar = symbol.split(Pattern.quote("^"));
            symboltv.setText(ar[1]);
            this.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            symboltv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            symboltv.setPadding(10,2,10,2);
        } else {
            symboltv.setText(symbol);
            // Transparent drops the header's gray.
            this.setBackgroundColor(Color.TRANSPARENT);
            // Each branch sets color, size and padding, so a reused row keeps no style from the
            // other kind.
            symboltv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            symboltv.setPadding(10,20,10,20);
        }
    }
}
