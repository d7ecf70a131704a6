/*
 * Row view for one order's details, built from the pf_order_dv_list_item layout. The constructor
 * inflates and attaches that layout, then resolves each required child in a fixed order. Most
 * children are kept as public fields for callers to fill, and the constructor fails fast with the
 * first missing view's resource name. It also captures the shared ResultHandler instance, which
 * ServerResponseCallback reads to report errors, and routes stop-detail clicks to
 * ClickDispatcher2. Two static helpers turn a slash-separated expiry string and a stop-condition
 * code into display text.
 */
package app.orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.message.ResultHandler;
import app.ui.ClickDispatcher2;
import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.regex.Pattern;

public final class OrderDetailView extends FrameLayout {
    /**
     * The ResultHandler singleton, kept so callbacks holding this view can reach its helper for
     * error messages.
     */
    public final ResultHandler statusCode;
    /**
     * Each public view reference is assigned once, in the constructor's lookup block, and is not
     * reassigned afterwards.
     */
    public final AutofitTextView symbol;
    public final AutofitTextView volume;
    public final StreamingTextView side;
    public final AutofitTextView price;
    public final AutofitTextView position;
    public final AutofitTextView dateValue;
    public final AutofitTextView statusText;
    public final AutofitTextView timeValue;
    public final AutofitTextView orderValue;
    public final AutofitTextView matchedValue;
    public final AutofitTextView balanceValue;
    public final AutofitTextView cancelledValue;
    public final AutofitTextView tfexValue;
    public final AutofitTextView validityValue;
    public final AutofitTextView validityUntilValue;
    public final LinearLayout moreDetailLayout;
    public final StreamingTextView stopDetail;
    public final StreamingTextView cancelButton;
    public final StreamingTextView changeButton;
    public final ImageView cancelledCheckbox;
    /**
     * Not assigned by the constructor; it stays null until a caller sets it.
     */
    public InstrumentDetail order;
    public static final int DEFAULT_VALUE = 0;

    public OrderDetailView(Context context) {
        super(context);
        this.statusCode = ResultHandler.instance;
        // Inflates with this view as parent but attachToRoot false, so layout params come from
        // this FrameLayout, and addView then attaches the result exactly once.
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.pf_order_dv_list_item, this, false);
        this.addView(view);
        // id of the first required child view that is missing
        int missingId = R.id.btn_cancel_order;
        // Each step sets missingId before looking up its view, so a break leaves missingId naming
        // the view that was not found. For example, if order_detail3 is absent, the block exits
        // with missingId equal to R.id.order_detail3 and no later view is looked up.
        lookup: {
            // The cast assumes the layout declares a StreamingTextView at this id.
            cancelButton = (StreamingTextView) ViewBindings.findChildViewById(view,R.id.btn_cancel_order);
            if (cancelButton == null) break lookup;
            missingId = R.id.btn_change_order;
            changeButton = (StreamingTextView)ViewBindings.findChildViewById(view, R.id.btn_change_order);
            if (changeButton == null) break lookup;
            missingId = R.id.cancelled_checkbox;
            cancelledCheckbox = (ImageView)ViewBindings.findChildViewById(view, R.id.cancelled_checkbox);
            if (cancelledCheckbox == null) break lookup;
            missingId = R.id.order_detail1;
            // The detail rows, labels and root cast are only checked for presence and are not
            // stored, but the layout must still contain them or construction fails.
            LinearLayout detailRow1 = ViewBindings.findChildViewById(view, R.id.order_detail1);
            if (detailRow1 == null) break lookup;
            missingId = R.id.order_detail2;
            LinearLayout detailRow2 = ViewBindings.findChildViewById(view, R.id.order_detail2);
            if (detailRow2 == null) break lookup;
            missingId = R.id.order_detail3;
            LinearLayout detailRow3 = ViewBindings.findChildViewById(view, R.id.order_detail3);
            if (detailRow3 == null) break lookup;
            missingId = R.id.order_detail4;
            LinearLayout detailRow4 = ViewBindings.findChildViewById(view, R.id.order_detail4);
            if (detailRow4 == null) break lookup;
            missingId = R.id.order_detail5;
            LinearLayout detailRow5 = ViewBindings.findChildViewById(view, R.id.order_detail5);
            if (detailRow5 == null) break lookup;
            missingId = R.id.order_detail_balance;
            StreamingTextView balanceLabel = ViewBindings.findChildViewById(view, R.id.order_detail_balance);
            if (balanceLabel == null) break lookup;
            missingId = R.id.order_detail_balance_data;
            balanceValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_balance_data);
            if (balanceValue == null) break lookup;
            missingId = R.id.order_detail_cancelled;
            StreamingTextView cancelledLabel = ViewBindings.findChildViewById(view, R.id.order_detail_cancelled);
            if (cancelledLabel == null) break lookup;
            missingId = R.id.order_detail_cancelled_data;
            cancelledValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_cancelled_data);
            if (cancelledValue == null) break lookup;
            missingId = R.id.order_detail_date;
            StreamingTextView dateLabel = ViewBindings.findChildViewById(view, R.id.order_detail_date);
            if (dateLabel == null) break lookup;
            missingId = R.id.order_detail_date_data;
            dateValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_date_data);
            if (dateValue == null) break lookup;
            missingId = R.id.order_detail_matched;
            StreamingTextView matchedLabel = ViewBindings.findChildViewById(view, R.id.order_detail_matched);
            if (matchedLabel == null) break lookup;
            missingId = R.id.order_detail_matched_data;
            matchedValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_matched_data);
            if (matchedValue == null) break lookup;
            missingId = R.id.order_detail_order;
            StreamingTextView orderLabel = ViewBindings.findChildViewById(view, R.id.order_detail_order);
            if (orderLabel == null) break lookup;
            missingId = R.id.order_detail_order_data;
            orderValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_order_data);
            if (orderValue == null) break lookup;
            missingId = R.id.order_detail_tfex;
            StreamingTextView tfexLabel = ViewBindings.findChildViewById(view, R.id.order_detail_tfex);
            if (tfexLabel == null) break lookup;
            missingId = R.id.order_detail_tfex_data;
            tfexValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_tfex_data);
            if (tfexValue == null) break lookup;
            missingId = R.id.order_detail_time;
            StreamingTextView timeLabel = ViewBindings.findChildViewById(view, R.id.order_detail_time);
            if (timeLabel == null) break lookup;
            missingId = R.id.order_detail_time_data;
            timeValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_time_data);
            if (timeValue == null) break lookup;
            missingId = R.id.order_detail_validity;
            StreamingTextView validityLabel = ViewBindings.findChildViewById(view, R.id.order_detail_validity);
            if (validityLabel == null) break lookup;
            missingId = R.id.order_detail_validity_data;
            validityValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_validity_data);
            if (validityValue == null) break lookup;
            missingId = R.id.order_detail_validity_until;
            StreamingTextView validityUntilLabel = ViewBindings.findChildViewById(view, R.id.order_detail_validity_until);
            if (validityUntilLabel == null) break lookup;
            missingId = R.id.order_detail_validity_until_data;
            validityUntilValue = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.order_detail_validity_until_data);
            if (validityUntilValue == null) break lookup;
            missingId = R.id.order_dv_detail;
            LinearLayout dvDetailLayout = ViewBindings.findChildViewById(view, R.id.order_dv_detail);
            if (dvDetailLayout == null) break lookup;
            missingId = R.id.order_more_detail;
            moreDetailLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.order_more_detail);
            if (moreDetailLayout == null) break lookup;
            missingId = R.id.position;
            position = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.position);
            if (position == null) break lookup;
            missingId = R.id.price;
            price = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.price);
            if (price == null) break lookup;
            missingId = R.id.side;
            side = (StreamingTextView) ViewBindings.findChildViewById(view,R.id.side);
            if (side == null) break lookup;
            missingId = R.id.status;
            statusText = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.status);
            if (statusText == null) break lookup;
            missingId = R.id.stop_detail;
            stopDetail = (StreamingTextView) ViewBindings.findChildViewById(view,R.id.stop_detail);
            if (stopDetail == null) break lookup;
            missingId = R.id.symbol;
            symbol = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.symbol);
            if (symbol == null) break lookup;
            missingId = R.id.volume;
            volume = (AutofitTextView)ViewBindings.findChildViewById(view, R.id.volume);
            if (volume == null) break lookup;
            // This cast throws ClassCastException if the inflated layout's root is not a
            // LinearLayout.
            LinearLayout rootLayout = (LinearLayout) view;
            // Reached only after every lookup succeeded, so stopDetail is non-null when the
            // listener is attached.
            stopDetail.setOnClickListener(new ClickDispatcher2(this, 16));
            // Returning here skips the throw below, which runs only after a break.
            return;
        }
        // Resolves the numeric id to its full resource name so the exception message identifies
        // the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Turns a two-part string into its first part followed by a three-letter month, and returns
     * the input unchanged whenever it cannot. For example, "9/3" splits into "9" and "3", month 3
     * picks monthMap[2], and the result is "9 Mar".
     */
    public static String formatExpiryDate(String date) {
        String[] monthMap = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Pattern.quote makes the slash a literal separator. split drops trailing empty parts, so
        // "9/" has one part and is returned as is, while "/3" keeps its leading empty part and
        // gives " Mar". A null date throws here, outside the try.
        String[] dateArr = date.split(Pattern.quote("/"));

        try {
            // Any part count other than two, as with "1/2/3", skips conversion and falls through
            // to the unchanged input.
            if (dateArr.length == 2) {
                // A non-numeric month throws NumberFormatException, and a month outside 1 to 12
                // makes monthMap[month - 1] throw ArrayIndexOutOfBoundsException. Both are caught
                // below, and the input is returned.
                int month = Integer.parseInt(dateArr[1]);
                return dateArr[0] + " " + monthMap[month - 1];
            }
        } catch (Exception ignored) {
        }

        return date;
    }

    /**
     * Maps a stop-condition code to its label. Each comparison calls equals on the literal, so a
     * null condition matches nothing and, like any unknown code, yields an empty string.
     */
    public static String conditionLabel(String condition) {
        if ("ASK_OR_HIGHER".equals(condition)) {
            return "Ask is higher than or equal to";
        } else if ("ASK_OR_LOWER".equals(condition)) {
            return "Ask is lower than or equal to";
        } else if ("BID_OR_HIGHER".equals(condition)) {
            return "Bid is higher than or equal to";
        } else if ("BID_OR_LOWER".equals(condition)) {
            return "Bid is lower than or equal to";
        } else if ("LAST_PAID_OR_HIGHER".equals(condition)) {
            return "Last is higher than or equal to";
        } else if ("LAST_PAID_OR_LOWER".equals(condition)) {
            return "Last is lower than or equal to";
        } else {
            return "SESSION".equals(condition) ? "Session Change to" : "";
        }
    }

}
