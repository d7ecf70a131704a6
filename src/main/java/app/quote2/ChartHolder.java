package app.quote2;

import android.widget.ProgressBar;

import app.binding.TotalSummaryBinding;
import app.quote.QuoteFragment;

import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.text.StreamingButton;

/** RecyclerView holder for the embedded chart section. */
public final class ChartHolder extends BaseHolder {

  public long lastUpdate;
  public final ChartListener callback;
  public final ProgressBar loadingBar;
  public final DynamicLineChart chart;
  public final StreamingButton refreshButton;

  /**
   * The binding's view, totalLabel and totalValue must be a chart, a progress bar and a
   * button, or these casts throw.
   */
  public ChartHolder(TotalSummaryBinding binding, QuoteFragment fragment) {
    super(binding.rootView);
    // Stays -1 until first set.
    lastUpdate = -1L;
    callback = fragment;
    chart = (DynamicLineChart) binding.view;
    loadingBar = (ProgressBar) binding.totalLabel;
    refreshButton = (StreamingButton) binding.totalValue;
  }

  public interface ChartListener {}
}
