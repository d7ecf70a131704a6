/*
 * Binds a deal summary screen: a loading panel, a refreshable list and a settlement date text
 * under a LinearLayout root. bind checks the three child IDs in turn, and the first one that is
 * absent is reported by resource name in a NullPointerException. The constructor stores whatever
 * it is given, so only bind guarantees that the fields are non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.text.AutofitTextView;

import androidx.viewbinding.ViewBinding;

public final class DealSummaryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout dealsumEqLoading;

  public final RefreshListView listView;

  public final AutofitTextView settlementDate;

  public DealSummaryBinding(LinearLayout rootView, RelativeLayout dealsumEqLoading,
      RefreshListView listView, AutofitTextView settlementDate) {
    this.rootView = rootView;
    this.dealsumEqLoading = dealsumEqLoading;
    this.listView = listView;
    this.settlementDate = settlementDate;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in the order loading panel, list, date, so if both the list and the date are
   * absent the error names listView.
   */
  public static DealSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dealsum_eq_loading;
      RelativeLayout dealsumEqLoading = ViewBindings.findChildViewById(rootView, R.id.dealsum_eq_loading);
      if (dealsumEqLoading == null) {
        break missingId;
      }

      id = R.id.listView;
      RefreshListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.settlement_date;
      AutofitTextView settlementDate = ViewBindings.findChildViewById(rootView, R.id.settlement_date);
      if (settlementDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new DealSummaryBinding((LinearLayout) rootView, dealsumEqLoading, listView,
          settlementDate);
    }
    // A missing view surfaces as a NullPointerException carrying the full resource name, not a
    // null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
