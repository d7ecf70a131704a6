/*
 * Shows one stock row inside a recommended-stock entry. It inflates its own layout, binds the
 * badge, symbol, four price texts and a bottom separator, and setData copies six string fields
 * from a JSON object into them. The parent view sets showBottomLine so that only the last visible
 * row hides its separator. Passing null data leaves the texts from any earlier call in place while
 * still applying the separator choice.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.JsonStringReader;

import org.json.JSONObject;

public class SenseRecommendStockSubView extends LinearLayout {

    @BindView(R.id.suggest)
    ImageView suggestView;
    @BindView(R.id.symbol)
    TextView symbolView;
    @BindView(R.id.target)
    TextView targetView;
    @BindView(R.id.cut)
    TextView cutView;
    @BindView(R.id.support)
    TextView supportView;
    @BindView(R.id.resistance)
    TextView resistanceView;
    @BindView(R.id.bottom_line)
    View bottomLine;

    /**
     * Kept from the last setData call and read only within that call.
     */
    private JSONObject data;


    public SenseRecommendStockSubView(Context context) {
        super(context);
        initView();
    }

    public SenseRecommendStockSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SenseRecommendStockSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_recommended_stock_sub_item, this);
        // Binding follows inflation, since the bound ids come from this row's own layout.
        ButterKnife.bind(this);


    }

    public void setData(JSONObject data, boolean showBottomLine) {
        this.data = data;

        if (this.data != null) {
            String suggest = JsonStringReader.getString(this.data, "suggest");
            String symbol = JsonStringReader.getString(this.data, "symbol");
            String target = JsonStringReader.getString(this.data, "target");
            String cut = JsonStringReader.getString(this.data, "cut");
            String support = JsonStringReader.getString(this.data, "support");
            String resistance = JsonStringReader.getString(this.data, "resistance");


            // The default badge covers any suggestion other than exactly "BUY" or "SELL",
            // including a missing one, because equals on the literal returns false for null. A
            // lowercase "buy" also falls to the default.
            int suggestImageView = R.drawable.sense_no_suggest_badge;
            if ("BUY".equals(suggest)) {
                suggestImageView = R.drawable.sense_buy_badge;
            } else if ("SELL".equals(suggest)) {
                suggestImageView = R.drawable.sense_sell_badge;
            }
            suggestView.setImageResource(suggestImageView);
            symbolView.setText(symbol);
            targetView.setText(target);
            cutView.setText(cut);
            supportView.setText(support);
            resistanceView.setText(resistance);

        }

        // Applied whether or not data was null, so every call sets the separator's visibility.
        if (!showBottomLine) {

            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }


}
