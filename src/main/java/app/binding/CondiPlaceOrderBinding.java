package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import app.message.NoPermissionHolder;

/**
 * Views of the condi_dgw_place_order layout (the conditional-order form). ConditionPlaceOrderFragment
 * builds it after looking every view up, and ConditionRowList adds its rows to the condition group.
 */
public final class CondiPlaceOrderBinding {
    public final LinearLayout root;
    public final LinearLayout conditionGroup;

    public CondiPlaceOrderBinding(LinearLayout root, ImageView btnBack, EditText editEmpty, CustomEditText editPrice,
            ClearableAutoCompleteTextView editSymbol, CustomEditText editVolume, LinearLayout conditionGroup,
            LinearLayout conditionOperationGroup, RelativeLayout holderContent, NoPermissionHolder noPermissionHolder,
            QuickPriceDialogTop priceDialog, QuickVolumeDialogTop volDialog, ScrollView scrollView, LinearLayout rootView,
            Space spaceValidityOperation, StreamingTextView tabBuy, StreamingTextView tabSell, ImageView tabStopOrder,
            ImageView tabTrailingStop, StreamingTextView textAddCondition, StreamingTextView textClear,
            StreamingTextView textCondOperator, ClearableEditTextView textPin, StreamingTextView textPriceType,
            StreamingTextView textSubmit, StreamingTextView textSummaryChange, StreamingTextView textSummaryHigh,
            StreamingTextView textSummaryLow, StreamingTextView textSummaryPrice, AutofitTextView textSummaryStockName,
            AutofitTextView textSummarySymbol, StreamingTextView textValidTil, StreamingTextView textValidTilCond) {
        this.root = root;
        this.conditionGroup = conditionGroup;
    }
}
