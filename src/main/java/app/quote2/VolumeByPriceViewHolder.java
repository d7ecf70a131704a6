/*
 * Holds a label and a volume-by-price chart for one section, plus a timestamp; the caller assigns
 * all three after construction.
 */
package app.quote2;

import android.view.View;
import android.widget.TextView;

import com.brabetix.streaming.view.graph.VolumeByPriceChart;

public final class VolumeByPriceViewHolder extends BaseHolder {
    public TextView labelView;
    public VolumeByPriceChart priceChart;
    public long timestamp;

    public VolumeByPriceViewHolder(View container) {
        super(container);
    }
}
