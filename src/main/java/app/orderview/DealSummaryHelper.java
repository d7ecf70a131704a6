/*
 * Follows the same wiring as the equity helper but uses a DvDealSumAdapter: it binds the view,
 * keeps the loading layout and list, gives this helper to the SymbolItemClickListener and
 * SymbolItemLongClickListener, and appends a total footer.
 */
package app.orderview;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;

import adapters.DvDealSumAdapter;
import app.model.DealSummaryBinding;

public final class DealSummaryHelper {
   public final DvDealSumAdapter adapter;
   public final Activity activity;
   public final View footerView;
   public final RelativeLayout rootLayout;
   public final RefreshListView listView;

   public DealSummaryHelper(FragmentActivity activity, View view) {
      this.activity = activity;
      DealSummaryBinding binding = DealSummaryBinding.bind(view);
      this.rootLayout = (RelativeLayout) binding.loadingView;
      this.listView = (RefreshListView) binding.listView;
      this.listView.setOnItemClickListener(new SymbolItemClickListener(this));
      this.listView.setOnItemLongClickListener(new SymbolItemLongClickListener(this));
      view.getContext();
      this.adapter = new DvDealSumAdapter();
      this.listView.setAdapter(this.adapter);
      // Unlike the equity helper, this keeps the whole footer view as a field rather than
      // individual text views, so any lookup of its children goes through footerView.
      this.footerView = View.inflate(view.getContext(), R.layout.pf_dealsum_dv_total_item, null);
      this.listView.addFooterView(this.footerView);
   }
}
