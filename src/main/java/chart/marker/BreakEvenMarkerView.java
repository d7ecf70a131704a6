/*
 * Chart marker that shows the highlighted entry's x as a price and its y as a profit, each with
 * two decimals and grouping separators. If y is one of the supplied break-even prices, the label
 * reads 'Break Even' and the break-even colour is used. Otherwise the profit is coloured by sign.
 * The view is measured and laid out again on each refresh, so its size fits the new text before
 * the base class handles it.
 */
package chart.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.brabetix.streaming.R;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class BreakEvenMarkerView extends MarkerView {

    /**
     * Held as given by the constructor and matched against an entry's y by Float equality, so only
     * exact values count as break-even.
     */
    public final List<Float> breakEvenPrices;

    public BreakEvenMarkerView(Context context, ArrayList breakEvenPrices) {
        super(context, R.layout.item_marker);

        this.breakEvenPrices = breakEvenPrices;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void refreshContent(Entry e, Highlight highlight) {
        TextView tvPriceLabel = findViewById(R.id.tvPriceLabel);
        TextView tvPrice = findViewById(R.id.tvPrice);
        TextView tvProfit = findViewById(R.id.tvProfit);

        // %,.2f follows the default locale, so grouping and decimal symbols depend on the device
        // setting.
        tvPrice.setText(String.format("%,.2f",e.getX()));
        tvProfit.setText(String.format("%,.2f",e.getY()));

        // Boxing to Float makes contains use Float.equals, which treats NaN as equal to NaN and
        // 0.0 as different from -0.0.
        Float y = e.getY();
        if(breakEvenPrices.contains(y)){
            tvPriceLabel.setText("Break Even: ");
            tvProfit.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_beak_even));
        } else {
            tvPriceLabel.setText("Price: ");

            // A y of exactly 0 that is not a break-even price is shown in the break-even color.
            if(e.getY()>0){
                tvProfit.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gain));
            }else if(e.getY()<0){
                tvProfit.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_lose));
            }else{
                tvProfit.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_beak_even));
            }
        }

        // UNSPECIFIED specs let the marker size itself to its content, and layout then fixes its
        // bounds at that measured size.
        this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());

        // Called after measuring, so the base class receives the view at its updated size.
        super.refreshContent(e,highlight);
    }

}
