package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.CustomEditText;

/**
 * Views of one item_condi row (a trigger condition of the conditional-order form). The list
 * adapter keeps it as the row's tag, and ConditionRow takes its views from it.
 */
public final class ItemCondiBinding {
    public final LinearLayout rowLayout;
    public final LinearLayout detailLayout;
    public final ImageView removeButton;
    public final StreamingTextView conditionText;
    public final AutofitTextView summaryText;
    public final CustomEditText valueInput;
    public final StreamingTextView hintText;
    public final ClearableEditTextView valueEdit;

    public ItemCondiBinding(LinearLayout root, LinearLayout groupTriggerSymbol, ImageView imgClose, StreamingTextView textTitle,
            AutofitTextView textTriggerCondition, CustomEditText textTriggerPrice, StreamingTextView textTriggerPriceType,
            ClearableEditTextView textTriggerSymbol) {
        this.rowLayout = root;
        this.detailLayout = groupTriggerSymbol;
        this.removeButton = imgClose;
        this.conditionText = textTitle;
        this.summaryText = textTriggerCondition;
        this.valueInput = textTriggerPrice;
        this.hintText = textTriggerPriceType;
        this.valueEdit = textTriggerSymbol;
    }
}
