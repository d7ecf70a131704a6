/*
 * Holds direct references to the views of a buy/sell order dialog, so callers can reach each view
 * without searching the tree again. The class does no lookup of its own. Whoever builds it passes
 * each view, already found in one inflated layout, to the constructor, which copies them into
 * final fields in a single pass. The fields never change afterwards, so one instance matches
 * exactly one inflated view tree. getRoot hands that tree's outer frame to whatever displays it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.BounceScrollView;
import com.brabetix.streaming.view.BuySellFrameLayout;
import com.brabetix.streaming.view.StreamingCheckbox;
import com.brabetix.streaming.view.StreamingEditText;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingRadioGroup;
import com.brabetix.streaming.view.StreamingToggleButton;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView1;
import com.brabetix.streaming.view.text.CustomEditText;
import com.brabetix.streaming.view.text.StreamingButton;

import androidx.viewbinding.ViewBinding;

public final class BuySellDialogBinding implements ViewBinding {
    /**
     * Field order differs from the constructor's parameter order, and most parameters share a type
     * such as AutofitTextView or LinearLayout. An argument placed in the wrong slot therefore
     * compiles without complaint, so match fields to parameters by name.
     */
    public final AutofitTextView availableText;
    /**
     * These are the row containers that group the dialog's sections. Holding them lets a caller
     * change a whole section, for example its visibility, through one view instead of each child.
     */
    public final LinearLayout actionRow;
    public final LinearLayout accountRow;
    public final LinearLayout orderTypeRow;
    public final LinearLayout validityRow;
    public final LinearLayout sideRow;
    public final LinearLayout detailRow;
    public final LinearLayout priceRow;
    public final LinearLayout pinRow;
    public final LinearLayout volumeRow;
    public final LinearLayout quantityRow;
    public final LinearLayout optionsRow;

    /**
     * These are read-only text outputs: labels, market figures such as bid, offer, high and low,
     * and status, warning or error messages. Nothing in this class writes to them; their text is
     * set after construction by whoever holds the binding.
     */
    public final AutofitTextView averageValueText;
    public final AutofitTextView balanceText;
    public final AutofitTextView bidLabelText;
    public final AutofitTextView bidValueText;
    public final AutofitTextView changeValueText;
    public final AutofitTextView closeValueText;
    public final AutofitTextView errorText;
    public final AutofitTextView expiryText;
    public final AutofitTextView feeText;
    public final AutofitTextView hintText;
    public final AutofitTextView highValueText;
    public final AutofitTextView holdingText;
    public final AutofitTextView lastPriceValueText;
    public final AutofitTextView limitText;
    public final AutofitTextView lowValueText;
    public final AutofitTextView marginText;
    public final AutofitTextView maxVolumeText;
    public final AutofitTextView minVolumeText;
    public final AutofitTextView offerLabelText;
    public final AutofitTextView offerValueText;
    public final AutofitTextView openValueText;
    public final AutofitTextView pinLabelText;
    public final AutofitTextView pricingLabelText;
    public final AutofitTextView priceLabelText;
    public final AutofitTextView quantityText;
    public final AutofitTextView quantityLabelText;
    public final AutofitTextView subtitleText;
    public final AutofitTextView statusText;
    public final AutofitTextView stopPriceText;
    public final AutofitTextView titleText;
    public final AutofitTextView totalText;
    public final AutofitTextView trailText;
    public final AutofitTextView volumeLabelText;
    public final AutofitTextView warningText;


    /**
     * These image views are stored exactly as passed in, like every other field. Nothing here
     * loads an image into them or attaches a click handler.
     */
    public final StreamingImageView sideIcon;
    public final StreamingImageView closeIcon;

    /**
     * memoInput and noteInput are paired by name with memoFrame and noteFrame below. Both the
     * container and the field are kept, so each can be handled separately.
     */
    public final StreamingEditText memoInput;
    public final StreamingEditText noteInput;

    /**
     * There are two StreamingButton actions, while cancelButton further down is a plain Button.
     * The types must match what the caller found in the layout, or the constructor call will not
     * compile.
     */
    public final StreamingButton confirmButton;
    public final StreamingButton submitButton;

    public final StreamingCheckbox autoCheck;

    /**
     * buyToggle, sellToggle and sideGroup are only stored; the binding adds no listeners. It
     * therefore does nothing to tie the two toggles' checked states together.
     */
    public final StreamingToggleButton buyToggle;
    public final StreamingToggleButton sellToggle;

    public final StreamingRadioGroup sideGroup;

    public final CheckBox confirmCheck;

    /**
     * These quick-entry dialog objects are held as fields; the bid and offer ones share the
     * QuickPriceDialog type. They arrive already built, so this binding neither creates nor
     * dismisses them.
     */
    public final QuickPriceDialog bidQuickPriceDialog;
    public final QuickPriceDialog offerQuickPriceDialog;
    public final QuickVolumeDialog quickVolumeDialog;

    public final Button cancelButton;

    /**
     * All five inputs share the CustomEditText type, so the order of their constructor arguments
     * matters. The binding exposes them as they are and does no parsing or checking of what is
     * typed.
     */
    public final CustomEditText limitInput;
    public final CustomEditText maxPriceInput;
    public final CustomEditText pinInput;
    public final CustomEditText priceInput;
    public final CustomEditText volumeInput;

    /**
     * These autocomplete fields for account and symbol have no adapter set here. Any suggestion
     * list must be attached by the caller after construction.
     */
    public final ClearableAutoCompleteTextView1 accountInput;
    public final ClearableAutoCompleteTextView1 symbolInput;

    /**
     * innerFrame and root share the BuySellFrameLayout type, so swapping them in the constructor
     * call would compile. getRoot would then hand back the inner frame instead of the outer one.
     */
    public final FrameLayout memoFrame;
    public final FrameLayout noteFrame;
    public final BounceScrollView contentScroll;
    public final BuySellFrameLayout innerFrame;
    public final BuySellFrameLayout root;

    /**
     * These are five drop-down selectors. Nothing here sets an adapter or a selection listener, so
     * their entries and their reactions to a choice come from the caller.
     */
    public final Spinner pricingSpinner;
    public final Spinner quantitySpinner;
    public final Spinner reasonSpinner;
    public final Spinner validitySpinner;
    public final Spinner expirySpinner;

    // scrollContent and actionGroup are taken for the layout order only and not kept
    public BuySellDialogBinding(BuySellFrameLayout root,AutofitTextView titleText, AutofitTextView subtitleText, AutofitTextView priceLabelText, AutofitTextView volumeLabelText, AutofitTextView pinLabelText, AutofitTextView statusText, AutofitTextView balanceText, AutofitTextView limitText, AutofitTextView feeText,AutofitTextView totalText, LinearLayout priceRow, LinearLayout volumeRow, CustomEditText priceInput, StreamingButton confirmButton, LinearLayout pinRow, LinearLayout detailRow, ClearableAutoCompleteTextView1 symbolInput, LinearLayout orderTypeRow, LinearLayout validityRow, LinearLayout accountRow, CustomEditText volumeInput, LinearLayout sideRow, CheckBox confirmCheck, ClearableAutoCompleteTextView1 accountInput, StreamingImageView sideIcon, StreamingCheckbox autoCheck, StreamingImageView closeIcon, Button cancelButton, BounceScrollView contentScroll, LinearLayout scrollContent, AutofitTextView hintText, StreamingButton submitButton, LinearLayout actionRow, LinearLayout actionGroup, CustomEditText pinInput, LinearLayout optionsRow, AutofitTextView bidLabelText, AutofitTextView offerLabelText, AutofitTextView bidValueText, AutofitTextView offerValueText, AutofitTextView lastPriceValueText, AutofitTextView changeValueText, AutofitTextView highValueText, AutofitTextView lowValueText, AutofitTextView openValueText, AutofitTextView closeValueText, AutofitTextView averageValueText, Spinner validitySpinner, BuySellFrameLayout innerFrame, AutofitTextView errorText, CustomEditText limitInput, QuickPriceDialog bidQuickPriceDialog, QuickPriceDialog offerQuickPriceDialog, QuickVolumeDialog quickVolumeDialog, AutofitTextView quantityText, AutofitTextView maxVolumeText, AutofitTextView minVolumeText, AutofitTextView marginText, AutofitTextView availableText, AutofitTextView holdingText, LinearLayout quantityRow, AutofitTextView quantityLabelText, Spinner quantitySpinner, StreamingToggleButton buyToggle, StreamingToggleButton sellToggle, StreamingRadioGroup sideGroup, Spinner pricingSpinner, AutofitTextView pricingLabelText, AutofitTextView stopPriceText, AutofitTextView trailText, AutofitTextView expiryText, StreamingEditText noteInput, FrameLayout noteFrame, Spinner expirySpinner, StreamingEditText memoInput, FrameLayout memoFrame, AutofitTextView warningText, Spinner reasonSpinner, CustomEditText maxPriceInput) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceLabelText = priceLabelText;
        this.volumeLabelText = volumeLabelText;
        this.pinLabelText = pinLabelText;
        this.statusText = statusText;
        this.balanceText = balanceText;
        this.limitText = limitText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.priceRow = priceRow;
        this.volumeRow = volumeRow;
        this.priceInput = priceInput;
        this.confirmButton = confirmButton;
        this.pinRow = pinRow;
        this.detailRow = detailRow;
        this.symbolInput = symbolInput;
        this.orderTypeRow = orderTypeRow;
        this.validityRow = validityRow;
        this.accountRow = accountRow;
        this.volumeInput = volumeInput;
        this.sideRow = sideRow;
        this.confirmCheck = confirmCheck;
        this.accountInput = accountInput;
        this.sideIcon = sideIcon;
        this.autoCheck = autoCheck;
        this.closeIcon = closeIcon;
        this.cancelButton = cancelButton;
        this.contentScroll = contentScroll;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.actionRow = actionRow;
        this.pinInput = pinInput;
        this.optionsRow = optionsRow;
        this.bidLabelText = bidLabelText;
        this.offerLabelText = offerLabelText;
        this.bidValueText = bidValueText;
        this.offerValueText = offerValueText;
        this.lastPriceValueText = lastPriceValueText;
        this.changeValueText = changeValueText;
        this.highValueText = highValueText;
        this.lowValueText = lowValueText;
        this.openValueText = openValueText;
        this.closeValueText = closeValueText;
        this.averageValueText = averageValueText;
        this.validitySpinner = validitySpinner;
        this.innerFrame = innerFrame;
        this.errorText = errorText;
        this.limitInput = limitInput;
        this.bidQuickPriceDialog = bidQuickPriceDialog;
        this.offerQuickPriceDialog = offerQuickPriceDialog;
        this.quickVolumeDialog = quickVolumeDialog;
        this.quantityText = quantityText;
        this.maxVolumeText = maxVolumeText;
        this.minVolumeText = minVolumeText;
        this.marginText = marginText;
        this.availableText = availableText;
        this.holdingText = holdingText;
        this.quantityRow = quantityRow;
        this.quantityLabelText = quantityLabelText;
        this.quantitySpinner = quantitySpinner;
        this.buyToggle = buyToggle;
        this.sellToggle = sellToggle;
        this.sideGroup = sideGroup;
        this.pricingSpinner = pricingSpinner;
        this.pricingLabelText = pricingLabelText;
        this.stopPriceText = stopPriceText;
        this.trailText = trailText;
        this.expiryText = expiryText;
        this.noteInput = noteInput;
        this.noteFrame = noteFrame;
        this.expirySpinner = expirySpinner;
        this.memoInput = memoInput;
        this.memoFrame = memoFrame;
        this.warningText = warningText;
        this.reasonSpinner = reasonSpinner;
        this.maxPriceInput = maxPriceInput;
    }

    /**
     * Returns the outer frame passed as the root argument, never innerFrame; this is the view to
     * place in a dialog or window.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
