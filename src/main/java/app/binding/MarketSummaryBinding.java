/*
 * Binds a summary panel showing amount, market value, realized and unrealized values, a close
 * label and bar and pie icons. bind looks up thirteen child views in fixed order and stores seven
 * of them plus the root; the four label views, total and icon_total are only checked for presence.
 * The first missing view stops the search and its resource name goes into a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class MarketSummaryBinding implements ViewBinding {
    public final AutofitTextView amount;
    public final StreamingTextView close;
    public final StreamingImageView iconBar;
    public final StreamingImageView iconPie;
    public final AutofitTextView marketValue;
    public final AutofitTextView realized;
    public final RelativeLayout rootView;
    public final AutofitTextView unrealized;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Parameters come icons first, then close, then the four AutofitTextViews in amount, market
     * value, realized, unrealized order; bind passes them in that order.
     */
    public MarketSummaryBinding(RelativeLayout relativeLayout, StreamingImageView streamingImageView, StreamingImageView streamingImageView2, StreamingTextView streamingTextView, AutofitTextView autofitTextView, AutofitTextView autofitTextView2, AutofitTextView autofitTextView3, AutofitTextView autofitTextView4) {
        this.rootView = relativeLayout;
        this.amount = autofitTextView;
        this.close = streamingTextView;
        this.iconBar = streamingImageView;
        this.iconPie = streamingImageView2;
        this.marketValue = autofitTextView2;
        this.realized = autofitTextView3;
        this.unrealized = autofitTextView4;
    }

    /**
     * i holds the ID reported on failure: each failed check lands in an else branch that sets i to
     * the ID just looked up, so a layout missing only icon_pie reports R.id.icon_pie although
     * close and icon_bar were found.
     */
    public static MarketSummaryBinding bind(View view) {
        int i = R.id.amount;
        AutofitTextView autofitTextView = ViewBindings.findChildViewById(view, i);
        if (autofitTextView == null) {
            i = R.id.amount;
        } else if (((StreamingTextView) ViewBindings.findChildViewById(view, R.id.amount_label)) == null) {
            i = R.id.amount_label;
        } else {
            // i2 tracks the ID being looked up inside the nested checks but never reaches the
            // message; each else branch copies the matching ID into i instead.
            int i2 = R.id.close;
            StreamingTextView streamingTextView = ViewBindings.findChildViewById(view, i2);
            if (streamingTextView != null) {
                i2 = R.id.icon_bar;
                StreamingImageView streamingImageView = ViewBindings.findChildViewById(view, i2);
                if (streamingImageView != null) {
                    i2 = R.id.icon_pie;
                    StreamingImageView streamingImageView2 = ViewBindings.findChildViewById(view, i2);
                    if (streamingImageView2 != null) {
                        i2 = R.id.icon_total;
                        // icon_total must exist for bind to succeed, but the binding keeps no
                        // reference to it.
                        if (((StreamingImageView) ViewBindings.findChildViewById(view, i2)) != null) {
                            i2 = R.id.market_value;
                            AutofitTextView autofitTextView2 = ViewBindings.findChildViewById(view, i2);
                            if (autofitTextView2 != null) {
                                i2 = R.id.market_value_label;
                                if (((StreamingTextView) ViewBindings.findChildViewById(view, i2)) != null) {
                                    i2 = R.id.realized;
                                    AutofitTextView autofitTextView3 = ViewBindings.findChildViewById(view, i2);
                                    if (autofitTextView3 != null) {
                                        i2 = R.id.realized_label;
                                        if (((StreamingTextView) ViewBindings.findChildViewById(view, i2)) != null) {
                                            i2 = R.id.total;
                                            if (((StreamingTextView) ViewBindings.findChildViewById(view, i2)) != null) {
                                                i2 = R.id.unrealized;
                                                AutofitTextView autofitTextView4 = ViewBindings.findChildViewById(view, i2);
                                                if (autofitTextView4 != null) {
                                                    i2 = R.id.unrealized_label;
                                                    if (((StreamingTextView) ViewBindings.findChildViewById(view, i2)) != null) {
                                                        // The root must be a RelativeLayout or this cast
                                                        // throws ClassCastException.
                                                        return new MarketSummaryBinding((RelativeLayout) view, streamingImageView, streamingImageView2, streamingTextView, autofitTextView, autofitTextView2, autofitTextView3, autofitTextView4);
                                                    }
                                                    // unrealized_label is the thirteenth lookup, so
                                                    // reaching this branch means the twelve views before
                                                    // it were all found.
                                                    i = R.id.unrealized_label;
                                                } else {
                                                    i = R.id.unrealized;
                                                }
                                            } else {
                                                i = R.id.total;
                                            }
                                        } else {
                                            i = R.id.realized_label;
                                        }
                                    } else {
                                        i = R.id.realized;
                                    }
                                } else {
                                    i = R.id.market_value_label;
                                }
                            } else {
                                i = R.id.market_value;
                            }
                        } else {
                            i = R.id.icon_total;
                        }
                    } else {
                        i = R.id.icon_pie;
                    }
                } else {
                    i = R.id.icon_bar;
                }
            } else {
                i = R.id.close;
            }
        }
        // getResourceName turns the numeric ID into its resource name, which is appended to the
        // fixed message text.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
