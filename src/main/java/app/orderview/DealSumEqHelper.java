/*
 * Wires an equity deal-summary screen: it binds the given view, keeps the loading layout and list,
 * installs an EqDealSumAdapter and adds a total footer whose account fee and net paid/received
 * text views are kept as fields. The click and long-click handlers receive this helper, and they
 * read its activity and adapter when they fire.
 */
package app.orderview;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;

import adapters.EqDealSumAdapter;
import app.binding.DealSummaryBinding;
import app.payoff.ItemClickHandler;

public final class DealSumEqHelper {
   public final Activity activity;
   public final EqDealSumAdapter adapter;
   public final TextView accountFeeView;
   public final TextView netPaidView;
   public final RelativeLayout rootLayout;
   public final RefreshListView listView;

   public DealSumEqHelper(FragmentActivity activity, View view) {
      this.activity = activity;
      DealSummaryBinding binding = DealSummaryBinding.bind(view);
      this.rootLayout = binding.dealsumEqLoading;
      this.listView = binding.listView;
      this.listView.setOnItemClickListener(new ItemClickHandler(this, 1));
      this.listView.setOnItemLongClickListener(new EqItemLongClickListener(this));
      view.getContext();
      this.adapter = new EqDealSumAdapter();
      this.listView.setAdapter(adapter);
      // The footer is inflated without a parent and added after the adapter is set, so its two
      // text views are found through the footer rather than through the binding.
      View footer = View.inflate(view.getContext(), R.layout.pf_dealsum_eq_total_item, null);
      this.accountFeeView = (TextView) footer.findViewById(R.id.account_fee);
      this.netPaidView = (TextView) footer.findViewById(R.id.net_paid_received);
      this.listView.addFooterView(footer);
   }
}
