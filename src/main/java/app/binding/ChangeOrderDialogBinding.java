/*
 * Inflates the order-change dialog layout and checks that each of sixteen expected child views is
 * present before building a binding over it. The inflate factory looks the ids up one by one in a
 * fixed order. It stops at the first id not found and throws an exception naming that id's
 * resource. Only when every lookup succeeds does it call the constructor. Seven of the found child
 * views are kept in fields, the other nine are checked and dropped, and the inflated root, cast to
 * RelativeLayout, is what getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import androidx.viewbinding.ViewBinding;

public final class ChangeOrderDialogBinding implements ViewBinding {
    /**
     * cancelButton is filled from the view with id btnClose, not from a cancel-named id, so search
     * the layout for btnClose when changing it.
     */
    public final Button cancelButton;
    public final Button confirmButton;
    public final CustomEditText pinInput;
    public final CustomEditText priceInput;
    public final TextView orderNoText;
    public final TextView symbolText;
    public final CustomEditText volumeInput;
    public final RelativeLayout root;

    /**
     * Parameter order differs from field order: volumeInput comes before orderNoText and
     * symbolText, and inflate passes its arguments in exactly this order.
     */
    public ChangeOrderDialogBinding(RelativeLayout root, Button cancelButton, Button confirmButton,CustomEditText pinInput, CustomEditText priceInput, CustomEditText volumeInput, TextView orderNoText, TextView symbolText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.pinInput = pinInput;
        this.priceInput = priceInput;
        this.volumeInput = volumeInput;
        this.orderNoText = orderNoText;
        this.symbolText = symbolText;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the tree comes back detached and the
     * caller must add getRoot() to a dialog or window. An absent required child raises
     * NullPointerException, not a resources error.
     */
    public static ChangeOrderDialogBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.dialog_change_order;
        View v= inflater.inflate(layoutId, null, false);
        // i always holds the id of the lookup just made, so when the nesting falls through, it
        // names the first view that was not found. For example, if edVolume is absent, i is still
        // R.id.edVolume when the chain ends, and the message carries that id's resource name.
        int i = R.id.btnClose;
        Button btClose =(Button) ViewBindings.findChildViewById(v, i);

        if(btClose != null) {
            i = R.id.btnConfirm;
            Button btConfirm =(Button) ViewBindings.findChildViewById(v, i);

            if(btConfirm != null) {
                i = R.id.edPin;
                CustomEditText edtPin =(CustomEditText) ViewBindings.findChildViewById(v, i);

                if(edtPin != null) {
                    i = R.id.edPrice;
                    // No cast is needed here: findChildViewById is generic, and the target type is
                    // inferred from the variable.
                    CustomEditText edtPrice = ViewBindings.findChildViewById(v, i);

                    if(edtPrice != null) {
                        i = R.id.edVolume;
                        CustomEditText edtVolume =(CustomEditText) ViewBindings.findChildViewById(v, i);

                        if(edtVolume != null) {
                            i = R.id.llActionButton;
                            // This lookup and the eight after it only prove that the views exist;
                            // none of them is stored. Deleting one of them from the layout still
                            // makes inflate throw, even though nothing reads it.
                            LinearLayout llActionButton =(LinearLayout) ViewBindings.findChildViewById(v, i);

                            if(llActionButton != null) {
                                i = R.id.llDetailGroup;
                                LinearLayout llDetailGroup =(LinearLayout) ViewBindings.findChildViewById(v, i);

                                if(llDetailGroup != null) {
                                    i = R.id.llPin;
                                    LinearLayout llPin =(LinearLayout) ViewBindings.findChildViewById(v, i);

                                    if(llPin != null) {
                                        i = R.id.tvOrderNo;
                                        TextView tvOrderNo =(TextView) ViewBindings.findChildViewById(v, i);

                                        if(tvOrderNo != null) {
                                            i = R.id.tvOrderNoLabel;
                                            TextView tvOrderLabel =(TextView) ViewBindings.findChildViewById(v, i);

                                            if(tvOrderLabel != null) {
                                                i = R.id.tvPinLabel;
                                                TextView tvPinLabel =(TextView) ViewBindings.findChildViewById(v, i);

                                                if(tvPinLabel != null) {
                                                    i = R.id.tvPriceLabel;
                                                    TextView tvPriceLabel =(TextView) ViewBindings.findChildViewById(v, i);

                                                    if(tvPriceLabel != null) {
                                                        i = R.id.tvSymbol;
                                                        TextView tvSymbol =(TextView) ViewBindings.findChildViewById(v, i);
                                                        if(tvSymbol != null) {
                                                            i = R.id.tvSymbolLabel;
                                                            TextView tvSymbolLabel =(TextView) ViewBindings.findChildViewById(v, i);

                                                            if(tvSymbolLabel != null) {
                                                                i = R.id.tvTitle;
                                                                AutofitTextView tvTitle =(AutofitTextView) ViewBindings.findChildViewById(v, i);
                                                                if(tvTitle != null) {
                                                                    i = R.id.tvVolumeLabel;
                                                                    AutofitTextView autofitTextView2 =(AutofitTextView) ViewBindings.findChildViewById(v, i);
                                                                    if (autofitTextView2 != null) {
                                                                        // The root is cast to RelativeLayout. If the
                                                                        // layout's top element is some other type, this
                                                                        // throws ClassCastException rather than the
                                                                        // absent-view error below.
                                                                        return new ChangeOrderDialogBinding((RelativeLayout)v,btClose,btConfirm,edtPin,edtPrice,edtVolume,tvOrderNo,tvSymbol);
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
        }


        // Reached only when some lookup returned null, because the single success path returns
        // early.
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
