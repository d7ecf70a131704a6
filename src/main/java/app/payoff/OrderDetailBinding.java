/*
 * Binds the order-detail layout and also serves as a holder for the option-summary screen. bind
 * looks up ten required child views in a fixed order and fails on the first one that is missing,
 * but it keeps only four of them plus the root. The first constructor reuses the same five fields
 * for unrelated objects, so a field's type depends on which constructor built the instance. Only
 * instances built by bind or the view constructor hold a LinearLayout root.
 */
package app.payoff;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;

import app.common.OptionSummaryField;
import app.message.ResultHandler;

import java.util.Arrays;

public final class OrderDetailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * This is a LinearLayout when bound from a view, or a ResultHandler when built by the first
     * constructor.
     */
    public final Object root;

    public final Object cancelledAllCheckbox;

    public final KeyEvent.Callback listView;

    public final Object orderHeader;

    public final Object orderLoading;

    // The fields are shared with the binding form: here root holds the service, cancelledAllCheckbox a helper,
    // listView the activity, orderHeader the screen and orderLoading the default summary columns.
    public OrderDetailBinding(FragmentActivity activity, OptionSummaryFragment screen, ResultHandler apiService) {
        // Default column order: bid, offer, last, change, percent change, total volume.
        // Arrays.asList returns a fixed-size list, so it cannot be added to or removed from.
        this.orderLoading = Arrays.asList(new OptionSummaryField[]{OptionSummaryField.BID, OptionSummaryField.OFFER,
                OptionSummaryField.LAST, OptionSummaryField.CHG, OptionSummaryField.PERCENT_CHG,
                OptionSummaryField.TOTAL_VOL});
        this.listView = activity;
        this.orderHeader = screen;
        this.root = apiService;
        this.cancelledAllCheckbox = new androidx.emoji2.text.QuoteHelpers();
    }

    public OrderDetailBinding(LinearLayout rootView, ImageView cancelledAllCheckbox,
                              RefreshListView listView, LinearLayout orderHeader,
                              RelativeLayout orderLoading) {
        this.root = rootView;
        this.cancelledAllCheckbox = cancelledAllCheckbox;
        this.listView = listView;
        this.orderHeader = orderHeader;
        this.orderLoading = orderLoading;
    }

    /**
     * On an instance from the first constructor, root is not a LinearLayout, so this cast throws
     * ClassCastException.
     */
    @Override
    public View getRoot() {
        return (LinearLayout) root;
    }

    /**
     * Each lookup runs only if the one before it succeeded, so the exception names the first
     * missing id in this order.
     */
    public static OrderDetailBinding bind(View view) {
        int id = R.id.cancelled_all_checkbox;
        ImageView cancelledAllCheckbox = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cancelledAllCheckbox != null) {
            id = R.id.listView;
            RefreshListView listView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                id = R.id.order_dv_header;
                LinearLayout orderHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (orderHeader != null) {
                    id = R.id.order_dv_loading;
                    RelativeLayout orderLoading = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (orderLoading != null) {
                        // The six StreamingTextViews must be present for binding to succeed, but
                        // they are not stored in the result.
                        id = R.id.order_dv_pos_tv;
                        StreamingTextView orderDvPosTv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (orderDvPosTv != null) {
                            id = R.id.order_dv_price_tv;
                            StreamingTextView orderDvPriceTv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (orderDvPriceTv != null) {
                                id = R.id.order_dv_side_tv;
                                StreamingTextView orderDvSideTv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (orderDvSideTv != null) {
                                    id = R.id.order_dv_status_tv;
                                    StreamingTextView orderDvStatusTv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (orderDvStatusTv != null) {
                                        id = R.id.order_dv_symbol_tv;
                                        StreamingTextView orderDvSymbolTv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (orderDvSymbolTv != null) {
                                            id = R.id.order_dv_volume_tv;
                                            StreamingTextView orderDvVolumeTv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (orderDvVolumeTv != null) {
                                                // The root view itself must be a LinearLayout, or
                                                // this cast throws.
                                                return new OrderDetailBinding((LinearLayout) view, cancelledAllCheckbox,
                                                        listView, orderHeader, orderLoading);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
