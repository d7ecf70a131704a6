/*
 * Binds a portfolio consolidation screen: a refreshable list and a loading panel under a
 * LinearLayout root. bind requires both children and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;

import androidx.viewbinding.ViewBinding;

public final class PortfolioConsolidateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RefreshListView listView;

  public final RelativeLayout portConsolidateLoading;

  public PortfolioConsolidateBinding(LinearLayout rootView, RefreshListView listView,
      RelativeLayout portConsolidateLoading) {
    this.rootView = rootView;
    this.listView = listView;
    this.portConsolidateLoading = portConsolidateLoading;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The list is looked up first, so with both views absent, the error names listView.
   */
  public static PortfolioConsolidateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      RefreshListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.port_consolidate_loading;
      RelativeLayout portConsolidateLoading =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.port_consolidate_loading);
      if (portConsolidateLoading == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after both lookups
      // succeed.
      return new PortfolioConsolidateBinding((LinearLayout) rootView, listView,
          portConsolidateLoading);
    }
    // The missing ID is reported as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
