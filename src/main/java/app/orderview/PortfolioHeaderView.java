/*
 * Plain holder for the widgets of a header made of a pie chart, a RecyclerView and several text
 * fields. It has no logic: the constructor only calls super, so every field is null until assigned
 * elsewhere and must be set before use.
 */
package app.orderview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

public final class PortfolioHeaderView extends FrameLayout {
    public PieChart allocationChart;
    public TextView countText;
    public TextView costText;
    public TextView currencyText;
    public TextView gainText;
    public RecyclerView holdingList;
    public TextView marketText;
    public AppCompatTextView percentText;
    public TextView subtitleText;
    public TextView titleText;
    public TextView totalText;

    public PortfolioHeaderView(Context context) {
        super(context);
    }
}
