/*
 * Serves two layouts through four generic view slots, with variant recording which constructor
 * filled them. bind builds only the variant 0 form: it looks up nine child IDs, requires all of
 * them, and keeps the checkbox, list, header and loading panel. The first ID that cannot be found
 * is thrown as a NullPointerException carrying its resource name. The variant 1 form is built
 * directly from four text views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.text.AutofitTextView;

import androidx.viewbinding.ViewBinding;

public final class OrderEqHeaderBinding implements ViewBinding {
  // Shared by two layouts: 0 is the order list screen, 1 a row of four text views.
  public final int variant;

  public final LinearLayout rootView;

  /**
   * In variant 0 this is cancelledAllCheckbox; in variant 1 it is the second text view.
   */
  public final View secondView;

  /**
   * In variant 0 this is the RefreshListView; in variant 1 it is the third text view.
   */
  public final View thirdView;

  /**
   * In variant 0 this is the orderEqHeader layout; in variant 1 it is the first text view.
   */
  public final View firstView;

  /**
   * In variant 0 this is the orderEqLoading panel; in variant 1 it is the fourth text view.
   */
  public final View fourthView;

  public OrderEqHeaderBinding(LinearLayout rootView, AutofitTextView firstView,
      AutofitTextView secondView, AutofitTextView thirdView, AutofitTextView fourthView) {
    variant = 1;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  /**
   * The parameter order differs from the slot order: for example, the second argument goes into
   * secondView, but the fourth argument, orderEqHeader, goes into firstView.
   */
  public OrderEqHeaderBinding(LinearLayout rootView, ImageView cancelledAllCheckbox,
      RefreshListView listView, LinearLayout orderEqHeader, RelativeLayout orderEqLoading) {
    variant = 0;
    this.rootView = rootView;
    this.secondView = cancelledAllCheckbox;
    this.thirdView = listView;
    this.firstView = orderEqHeader;
    this.fourthView = orderEqLoading;
  }

  /**
   * The result is always variant 0, and the slots hold an ImageView, a RefreshListView, a
   * LinearLayout and a RelativeLayout, so callers must cast them to those types.
   */
  public static OrderEqHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancelled_all_checkbox;
      ImageView cancelledAllCheckbox = ViewBindings.findChildViewById(rootView, R.id.cancelled_all_checkbox);
      if (cancelledAllCheckbox == null) {
        break missingId;
      }

      id = R.id.listView;
      RefreshListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.order_eq_header;
      LinearLayout orderEqHeader = ViewBindings.findChildViewById(rootView, R.id.order_eq_header);
      if (orderEqHeader == null) {
        break missingId;
      }

      id = R.id.order_eq_loading;
      RelativeLayout orderEqLoading = ViewBindings.findChildViewById(rootView, R.id.order_eq_loading);
      if (orderEqLoading == null) {
        break missingId;
      }

      // The five order_*_tv text views must all exist for the bind to succeed, but none of them is
      // stored in the binding.
      id = R.id.order_price_tv;
      StreamingTextView orderPriceTv = ViewBindings.findChildViewById(rootView, R.id.order_price_tv);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.order_side_tv;
      StreamingTextView orderSideTv = ViewBindings.findChildViewById(rootView, R.id.order_side_tv);
      if (orderSideTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      StreamingTextView orderStatusTv = ViewBindings.findChildViewById(rootView, R.id.order_status_tv);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.order_symbol_tv;
      StreamingTextView orderSymbolTv = ViewBindings.findChildViewById(rootView, R.id.order_symbol_tv);
      if (orderSymbolTv == null) {
        break missingId;
      }

      id = R.id.order_volume_tv;
      StreamingTextView orderVolumeTv = ViewBindings.findChildViewById(rootView, R.id.order_volume_tv);
      if (orderVolumeTv == null) {
        break missingId;
      }

      return new OrderEqHeaderBinding((LinearLayout) rootView, cancelledAllCheckbox, listView,
          orderEqHeader, orderEqLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Both branches return the same root, so the variant does not affect getRoot.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
