/*
 * One binding type serves two different layouts, told apart by layoutVariant. inflate builds the
 * conditional order price layout with a LinearLayout root and uses the second constructor, giving
 * variant 0. bind wraps an existing view with a RelativeLayout root, requires fifteen child ids to
 * be present, and uses the first constructor, giving variant 1. The fields are typed as View and
 * TextView so both sets of views fit them, and getRoot casts the shared root back according to the
 * variant. Both factory methods throw NullPointerException naming the first id whose lookup
 * failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingCombo;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

public final class ConditionalPriceBinding implements ViewBinding {
    /**
     * 0 when built by inflate and the LinearLayout constructor, 1 when built by bind and the
     * RelativeLayout constructor. It is fixed at construction, and getRoot reads it to pick the
     * cast that matches the stored root.
     */
    public final int layoutVariant;
    /**
     * Typed as ViewGroup so it can hold either root kind; code that needs the concrete type must
     * check layoutVariant first or go through getRoot.
     */
    public final ViewGroup root;

    /**
     * Variant 1: the two image views go to priceRemarkGroup and editPrice, the text view to
     * normalPriceGroup, and the four auto-fitting texts to priceTypeCombo, mpMtlText, priceLabel
     * and priceRemark in order. bind supplies icon_bar and icon_pie, then close, then realized_dv,
     * realized_eq, unrealized_dv and unrealized_eq.
     */
    public ConditionalPriceBinding(RelativeLayout relativeLayout, StreamingImageView streamingImageView, StreamingImageView streamingImageView2, StreamingTextView streamingTextView, AutofitTextView autofitTextView, AutofitTextView autofitTextView2, AutofitTextView autofitTextView3, AutofitTextView autofitTextView4) {
        this.layoutVariant = 1;
        this.root = relativeLayout;
        this.normalPriceGroup = streamingTextView;
        this.priceRemarkGroup = streamingImageView;
        this.editPrice = streamingImageView2;
        this.priceTypeCombo = autofitTextView;
        this.mpMtlText = autofitTextView2;
        this.priceLabel = autofitTextView3;
        this.priceRemark = autofitTextView4;
    }

    /**
     * Variant 0, where each field receives the view its name describes. Storing the StreamingCombo
     * in the TextView field priceTypeCombo compiles only because StreamingCombo is a TextView
     * subtype.
     */
    public ConditionalPriceBinding(LinearLayout linearLayout, CustomEditText customEditText, LinearLayout linearLayout2, LinearLayout linearLayout3, StreamingCombo streamingCombo, TextView textView, TextView textView2, TextView textView3) {
        this.layoutVariant = 0;
        this.root = linearLayout;
        this.editPrice = customEditText;
        this.normalPriceGroup = linearLayout2;
        this.priceRemarkGroup = linearLayout3;
        this.priceTypeCombo = streamingCombo;
        this.mpMtlText = textView;
        this.priceLabel = textView2;
        this.priceRemark = textView3;
    }

    /**
     * Wraps a view that is already inflated instead of creating one. The cast at the return
     * requires the given view to be a RelativeLayout. Only seven of the fifteen views found are
     * kept; the rest must merely exist for bind to succeed.
     */
    public static ConditionalPriceBinding bind(View view) {
        // id tracks the lookup in progress, as in inflate. If close through realized_eq are found
        // but realized_label is absent, id is R.id.realized_label when control drops to the throw.
        int id = R.id.close;
        StreamingTextView streamingTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.close);
        if (streamingTextView != null) {
            id = R.id.derivative_ac;
            StreamingTextView streamingTextView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.derivative_ac);
            if (streamingTextView2 != null) {
                id = R.id.equity_ac_label;
                StreamingTextView streamingTextView3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.equity_ac_label);
                if (streamingTextView3 != null) {
                    id = R.id.icon_bar;
                    StreamingImageView streamingImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon_bar);
                    if (streamingImageView != null) {
                        id = R.id.icon_pie;
                        StreamingImageView streamingImageView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon_pie);
                        if (streamingImageView2 != null) {
                            id = R.id.icon_total;
                            StreamingImageView streamingImageView3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon_total);
                            if (streamingImageView3 != null) {
                                id = R.id.realized_dv;
                                AutofitTextView autofitTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.realized_dv);
                                if (autofitTextView != null) {
                                    id = R.id.realized_eq;
                                    AutofitTextView autofitTextView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.realized_eq);
                                    if (autofitTextView2 != null) {
                                        id = R.id.realized_label;
                                        StreamingTextView streamingTextView4 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.realized_label);
                                        if (streamingTextView4 != null) {
                                            id = R.id.realized_label_1;
                                            StreamingTextView streamingTextView5 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.realized_label_1);
                                            if (streamingTextView5 != null) {
                                                id = R.id.total;
                                                StreamingTextView streamingTextView6 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.total);
                                                if (streamingTextView6 != null) {
                                                    id = R.id.unrealized_dv;
                                                    AutofitTextView autofitTextView3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.unrealized_dv);
                                                    if (autofitTextView3 != null) {
                                                        id = R.id.unrealized_eq;
                                                        AutofitTextView autofitTextView4 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.unrealized_eq);
                                                        if (autofitTextView4 != null) {
                                                            id = R.id.unrealized_label;
                                                            StreamingTextView streamingTextView7 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.unrealized_label);
                                                            if (streamingTextView7 != null) {
                                                                id = R.id.unrealized_label_1;
                                                                StreamingTextView streamingTextView8 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.unrealized_label_1);
                                                                if (streamingTextView8 != null) {
                                                                    return new ConditionalPriceBinding((RelativeLayout) view, streamingImageView, streamingImageView2, streamingTextView, autofitTextView, autofitTextView2, autofitTextView3, autofitTextView4);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id still held in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ConditionalPriceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed so the root's layout parameters are resolved against it, but
        // attachToRoot is false, so the caller still adds the returned root to the parent itself.
        View view = inflater.inflate(R.layout.condi_seos_place_order_price, parent, false);
        // The same first-missing-id tracking as bind, over the seven ids of this layout; all seven
        // found views are kept in the result.
        int id = R.id.edit_price;
        CustomEditText customEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_price);
        if (customEditText != null) {
            id = R.id.group_normal_price;
            LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.group_normal_price);
            if (linearLayout != null) {
                id = R.id.group_price_remark;
                LinearLayout linearLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.group_price_remark);
                if (linearLayout2 != null) {
                    id = R.id.text_price_type;
                    StreamingCombo streamingCombo = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_price_type);
                    if (streamingCombo != null) {
                        id = R.id.txt_mp_mtl;
                        TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_mp_mtl);
                        if (textView != null) {
                            id = R.id.txt_price_label;
                            TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_price_label);
                            if (textView2 != null) {
                                id = R.id.txt_price_remark;
                                TextView textView3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_price_remark);
                                if (textView3 != null) {
                                    // The inflated root must be a LinearLayout to match variant 0,
                                    // otherwise this cast throws ClassCastException.
                                    return new ConditionalPriceBinding((LinearLayout) view, customEditText, linearLayout, linearLayout2, streamingCombo, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // Variant 0 casts to LinearLayout; every other value, which the constructors limit to 1,
        // casts to RelativeLayout. Each constructor stores the root type that matches the variant
        // it sets, so the cast holds for any instance.
        switch (this.layoutVariant) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    /**
     * These fields are typed loosely because their contents differ by variant: under 0 they hold
     * an edit field, layouts and a combo, under 1 image and text views. Callers needing a concrete
     * type must cast according to layoutVariant.
     */
    public final View editPrice;
    public final View normalPriceGroup;
    public final View priceRemarkGroup;
    public final TextView priceTypeCombo;
    public final TextView mpMtlText;
    public final TextView priceLabel;
    public final TextView priceRemark;
}
