/*
 * Holds typed references to the views of the cancel-order dialog layout. The static inflate method
 * builds the layout with no parent and looks up each required child by id in a fixed order. Only
 * when every lookup succeeds does it pass the root and six of the found views to the constructor.
 * getRoot then returns that root. The action and detail layouts, the label texts and the title are
 * checked for presence but not kept, so removing any of them from the layout makes inflate throw
 * even though no field refers to them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

public final class CancelOrderDialogBinding implements ViewBinding {
    /**
     * Top of the inflated tree and the value getRoot returns. inflate casts the inflated view to
     * RelativeLayout, so the layout's root element must be a RelativeLayout or inflate fails with
     * ClassCastException.
     */
    public final RelativeLayout root;

    /**
     * Only stores references, matched by position. The three text views must arrive as price,
     * symbol and volume, which inflate does by passing the tvPrice, tvSymbol and tvVolume lookups
     * and skipping the label views in between.
     */
    public CancelOrderDialogBinding(RelativeLayout relativeLayout, Button button, Button button2, CustomEditText customEditText, TextView textView, TextView textView2, TextView textView3) {
        this.root = relativeLayout;
        this.closeButton = button;
        this.confirmButton = button2;
        this.pinInput = customEditText;
        this.priceText = textView;
        this.symbolText = textView2;
        this.volumeText = textView3;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static CancelOrderDialogBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false means the view is neither added to any container
        // nor sized against one, so the caller must install it, for example as dialog content.
        View inflate = layoutInflater.inflate(R.layout.dialog_cancel_order, null, false);
        // i always holds the id of the lookup in progress. When a lookup returns null, the nesting
        // falls through to the throw with i still set, so the message names the first missing
        // view. For example, if btnClose exists but btnConfirm does not, i is R.id.btnConfirm when
        // the exception is built.
        int i = R.id.btnClose;
        Button button = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnClose);
        if (button != null) {
            i = R.id.btnConfirm;
            Button button2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnConfirm);
            if (button2 != null) {
                i = R.id.edPin;
                CustomEditText customEditText = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.edPin);
                if (customEditText != null) {
                    i = R.id.llActionButton;
                    LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.llActionButton);
                    if (linearLayout != null) {
                        i = R.id.llDetailGroup;
                        LinearLayout linearLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.llDetailGroup);
                        if (linearLayout2 != null) {
                            i = R.id.tvPinLabel;
                            TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvPinLabel);
                            if (textView != null) {
                                i = R.id.tvPrice;
                                TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvPrice);
                                if (textView2 != null) {
                                    i = R.id.tvPriceLabel;
                                    TextView textView3 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvPriceLabel);
                                    if (textView3 != null) {
                                        i = R.id.tvSymbol;
                                        TextView textView4 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvSymbol);
                                        if (textView4 != null) {
                                            i = R.id.tvSymbolLabel;
                                            TextView textView5 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvSymbolLabel);
                                            if (textView5 != null) {
                                                i = R.id.tvTitle;
                                                AutofitTextView autofitTextView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                                                if (autofitTextView != null) {
                                                    i = R.id.tvVolume;
                                                    TextView textView6 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvVolume);
                                                    if (textView6 != null) {
                                                        i = R.id.tvVolumeLabel;
                                                        TextView textView7 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvVolumeLabel);
                                                        if (textView7 != null) {
                                                            return new CancelOrderDialogBinding((RelativeLayout) inflate, button, button2, customEditText, textView2, textView4, textView6);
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
        // getResourceName turns the numeric id into its package:type/name form, so the error
        // message shows the readable view name rather than an integer.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This and the following view fields are set once by the constructor. They are non-null when
     * built through inflate, because each passed a null check there.
     */
    public final Button closeButton;

    public final Button confirmButton;

    public final CustomEditText pinInput;

    public final TextView priceText;

    public final TextView symbolText;

    public final TextView volumeText;
}
