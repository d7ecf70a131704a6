/*
 * RecyclerView adapter that shows one row per PayoffItem in items. Each row shows the type, a
 * one-letter side in long or short color, the position, the volume, and either the settlement or
 * the cost text. showSettlement chooses that last column at bind time, so changing it only shows
 * once rows are rebound.
 */
package app.payoff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import java.util.ArrayList;

import app.common.PayoffItem;

public final class SimulatePositionAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null before the adapter is attached, since getItemCount reads its size.
     */
    public ArrayList<PayoffItem> items;

    /**
     * When true, the last column shows settle; otherwise it shows cost.
     */
    public boolean showSettlement;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payoff_chart_simulate, parent, false);
        int id = R.id.tv_cost_settle;
        TextView costSettleView = ViewBindings.findChildViewById(itemView, R.id.tv_cost_settle);
        if (costSettleView != null) {
            id = R.id.tv_position;
            TextView positionView = ViewBindings.findChildViewById(itemView, R.id.tv_position);
            if (positionView != null) {
                id = R.id.tv_side;
                TextView sideView = ViewBindings.findChildViewById(itemView, R.id.tv_side);
                if (sideView != null) {
                    id = R.id.tv_type;
                    TextView typeView = ViewBindings.findChildViewById(itemView, R.id.tv_type);
                    if (typeView != null) {
                        id = R.id.tv_volume;
                        TextView volumeView = ViewBindings.findChildViewById(itemView, R.id.tv_volume);
                        if (volumeView != null) {
                            // The row root must be a LinearLayout for this cast.
                            PositionViewHolder positionViewHolder = new PositionViewHolder((LinearLayout) itemView);
                            positionViewHolder.typeText = typeView;
                            positionViewHolder.positionText = positionView;
                            positionViewHolder.sideText = sideView;
                            positionViewHolder.volumeText = volumeView;
                            positionViewHolder.costText = costSettleView;
                            return positionViewHolder;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PositionViewHolder positionViewHolder = (PositionViewHolder) holder;
        PayoffItem item = items.get(position);
        boolean v = showSettlement;
        positionViewHolder.typeText.setText(item.kind);
        // "B" or "Buy" shows L in payoff_chart_long, and "S" or "Sell" shows S in
        // payoff_chart_short. Any other value shows an empty string and leaves the text color
        // unchanged. item.side must be non-null, since equals is called on it.
        if (item.side.equals("B") || item.side.equals("Buy")) {
            positionViewHolder.sideText.setText("L");
            TextView textView = positionViewHolder.sideText;
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.payoff_chart_long));
        } else if (item.side.equals("S") || item.side.equals("Sell")) {
            positionViewHolder.sideText.setText("S");
            TextView textView = positionViewHolder.sideText;
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.payoff_chart_short));
        } else {
            positionViewHolder.sideText.setText("");
        }
        positionViewHolder.positionText.setText(item.position);
        positionViewHolder.volumeText.setText(item.volume);
        // Only one of settle and cost is written per bind.
        if (v) {
            positionViewHolder.costText.setText(item.settle);
            return;
        }
        positionViewHolder.costText.setText(item.cost);
    }

    /**
     * Holds the five text views found in onCreateViewHolder. The fields are set right after
     * construction.
     */
    public static final class PositionViewHolder extends RecyclerView.ViewHolder {

        public TextView typeText;

        public TextView positionText;

        public TextView sideText;

        public TextView volumeText;

        public TextView costText;

        public PositionViewHolder(View root) {
            super(root);
        }
    }
}
