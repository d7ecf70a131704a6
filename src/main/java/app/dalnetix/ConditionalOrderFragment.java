/*
 * Drives a Fragment form for conditional stock orders, where the user picks a stop order, trailing
 * stop or bracket order condition, a side, trigger prices and a limit order price. onCreate builds
 * the presenter that owns the shared StopOrder state, and onCreateView looks up the views, wires
 * the three condition sections and two price sections, then sets the default type and side before
 * resetting. onVisible fills the symbol list, registers with the event bus and selects the pending
 * symbol, which loads the tick table and subscribes to quotes. Quote messages then refresh the
 * header and the quick price pickers, and onLoaded stores the spread that PriceSection uses for
 * its 5% price bounds. onInvisible undoes the registration and closes every open input.
 */
package app.dalnetix;

import app.tabs.BaseFragment;
import app.binding.ConditionalPriceBinding;
import app.binding.OrderFormBinding;
import callback.OrderChangeCallback;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.dialog4.DialogHelper;
import app.event.PlaceholderEventA;
import binding.OrderFormViews;

import app.ui.FocusChangeHandler;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order4.OrderCodes;
import app.order4.OrderType;
import app.order4.StopOrder;
import app.pagemenu.ClearFocusTouchListener;
import app.subscription.QuoteSubscription;
import app.session2.SettingManager;
import app.session2.Session;
import app.analytics.RecentQuoteSymbols;
import app.tick.TickSizeLoader;
import app.tick.TickSizeTable;
import app.ui.ClickDispatcher2;
import app.ui.ActionClickListener4;
import app.ui.ClickHandler3;
import app.ui.SecondaryClickDispatcher;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener5;
import app.ui.ActionClickListener3;

import app.ui.ClickDispatcher;

import analytics.StatTracker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabetix.r2d2.message.SenseTrackingHelper;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.moremenu.condiseos.presenter.ConditionalOrderPresenter;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.view.StreamingCombo;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Conditional order form for stop order, trailing stop and bracket order conditions. The side,
 * order type and prices live in presenter.stopOrder, and the views are refreshed from it. currentSymbol
 * is null before any selection and "" once a pending code is not found in the symbol list.
 */
public class ConditionalOrderFragment extends BaseFragment implements LocalizedNameProvider, OrderStateListener, TickSizeLoader.TickCallback, DialogHelper.ItemSelectListener {

    public ImageView bracketPreview;
    public StreamingCombo validTilCombo;
    public ClearableEditTextView pinText;
    public StreamingTextView submitText;
    public QuickPriceDialogTop firstQuickPrice;
    public QuickPriceDialogTop secondQuickPrice;
    public DialogHelper dialogHelper;
    public AlertDialog alertDialog;
    public QuoteTextFormatter quoteFormatter;
    public ConditionalOrderPresenter presenter;
    public String currentSymbol;
    public OrderFormViews formViews;
    public OrderCodes orderCodes;
    public StopOrderSection stopOrderSection;
    public TrailingStopSection trailingStopSection;
    public BracketOrderSection bracketOrderSection;
    public PriceSection priceSection;
    public PriceSection lowerPriceSection;
    /**
     * Spread from the latest tick table load, passed to TickSizeTable when limit price bounds are
     * computed. It is 0.0 until the first load and NaN after a failed or out-of-date load.
     */
    public double fixedSpread;
    public ScrollView scrollView;
    public LinearLayout rootLayout;
    public ClearableAutoCompleteTextView searchInput;
    public AutofitTextView symbolText;
    public AutofitTextView symbolLongNameText;
    public AutofitTextView stockPriceText;
    public AutofitTextView changeText;
    public AutofitTextView percentChangeText;
    public StreamingCombo sideCombo;
    public StreamingCombo conditionCombo;
    public CustomEditText volumeEdit;
    public LinearLayout priceGroup;
    public QuickVolumeDialogTop quickVolumeDialog;
    public RelativeLayout contentHolder;
    public ImageView stopOrderPreview;
    public ImageView trailingStopPreview;

    /**
     * Shared singleton bus: onVisible registers this fragment and onInvisible unregisters it. Its
     * helper is cast to RealtimeDispatcher for quote subscriptions, status removal and error
     * display.
     */
    public final ResultHandler eventBus = ResultHandler.instance;

    /**
     * Quote push handler. It ignores messages until a symbol has been chosen, but an empty
     * currentSymbol still passes. It renders the header from the message, then hands the
     * formatter's previousMessage to the five quick price pickers.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(SessionMessage message) {
        if (currentSymbol == null || message == null) {
            return;
        }

        // Set on every message because the current symbol can change between pushes.
        quoteFormatter.symbol = currentSymbol;
        quoteFormatter.update(message);
        quoteFormatter.showSymbol(symbolText);
        quoteFormatter.showTradeDescription(symbolLongNameText);
        quoteFormatter.showLowPrice(stockPriceText);
        quoteFormatter.showChange(changeText);
        quoteFormatter.showPercentFormatted(percentChangeText, "%s");
        quoteFormatter.showPercentFormatted(percentChangeText, "(%s)");
        quoteFormatter.clearHighlight();
        quoteFormatter.applyPending();

        // The five pickers are the upper and lower order price, the stop trigger, and the bracket
        // upper and lower triggers. The trailing stop section has no picker.
        priceSection.quickPrice.setupSmartPrice(quoteFormatter.previousMessage);
        lowerPriceSection.quickPrice.setupSmartPrice(quoteFormatter.previousMessage);

        stopOrderSection.quickPrice.setupSmartPrice(quoteFormatter.previousMessage);

        bracketOrderSection.upperQuickPrice.setupSmartPrice(quoteFormatter.previousMessage);
        bracketOrderSection.lowerQuickPrice.setupSmartPrice(quoteFormatter.previousMessage);
    }

    /**
     * Clears the order inputs but passes false, so the search text and currentSymbol stay. The
     * screen is then tracked through StatTracker.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final PlaceholderEventA msg) {
        resetForm(false);
        StatTracker.getInstance().track(this, true);
    }

    @Override
    public final String getDisplayName() {
        return ConditionalOrderFragment.class.getSimpleName();
    }

    /**
     * The tooltip layout puts the condition text in its textTitle view and the description in
     * textDesc, while title becomes the dialog title. requireView throws a NullPointerException if
     * the layout lacks either view.
     */
    public final void showTooltip(String title, String condition, String description) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View content = inflater.inflate(R.layout.condi_seos_tooltip, null, false);
        final TextView textDesc = (TextView) requireView(content, R.id.textDesc);
        final TextView textTitle = (TextView) requireView(content, R.id.textTitle);
        LinearLayout layout = (LinearLayout) content;

        textTitle.setText(condition);
        textDesc.setText(description);

        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(layout)
                .setPositiveButton("Close", new DialogCloseListener())
                .show();
    }

    // Finds a required child view and fails with the missing view's resource name.
    private static View requireView(View root, int id) {
        // findChildViewById searches below root, so the root view itself is never returned. The
        // failure message uses the resource name, not the raw integer id.
        View child = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    /**
     * Clears only the four trigger price fields. The order price fields in the PriceSections are
     * left to resetTriggerPrices and updateConditionFields.
     */
    public final void clearPriceTexts() {
        stopOrderSection.triggerPriceEdit.setText("");
        trailingStopSection.triggerPriceEdit.setText("");
        bracketOrderSection.upperTriggerEdit.setText("");
        bracketOrderSection.lowerTriggerEdit.setText("");
    }

    /**
     * Closes every popup input before the screen loses visibility. Focus moves to rootLayout
     * afterwards so that no edit field keeps the cursor.
     */
    public final void dismissInputs() {
        quickVolumeDialog.dismiss();

        priceSection.quickPrice.hide();
        lowerPriceSection.quickPrice.hide();

        stopOrderSection.quickPrice.hide();

        bracketOrderSection.upperQuickPrice.hide();
        bracketOrderSection.lowerQuickPrice.hide();

        searchInput.dismissDropDown();

        // Hide keyboard and remove focus.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window supplies a usable token, and flag 0 hides the keyboard without
        // conditions.
        manager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);

        rootLayout.requestFocus();
    }

    /**
     * When the session saves the PIN, the field shows the saved option's label and is locked.
     * Otherwise it is empty and editable. It runs on every reset and every onVisible, so settings
     * changes made elsewhere show up.
     */
    public final void updateAccountField() {
        SettingManager settings = Session.getInstance().settings;
        boolean savePin = settings.savePin;

        pinText.setText(savePin ? settings.savePinOption.label : "");
        pinText.setEnabled(!savePin);
    }

    @Override
    public final Map<String, String> getAttributes() {
        return SenseTrackingHelper.buildAuthorizedAccountInfo(Session.getInstance().isAuthorized());
    }

    /**
     * Matches the typed text against presenter.orders ignoring case. For example, typing "abc"
     * matches "ABC" in the list, and currentSymbol becomes "abc" as typed. Re-entering the symbol
     * already selected returns without reloading. Text matching no symbol shows an error and
     * clears the search box.
     */
    public final void validateSymbol(String symbol) {
        for (String code : (java.util.List<String>) presenter.orders) {
            if (code.equalsIgnoreCase(symbol)) {
                if (!symbol.equalsIgnoreCase(currentSymbol)) {
                    currentSymbol = symbol;
                    selectSymbol(symbol, true);
                }
                return;
            }
        }
        onTextResult(getString(R.string.bs_validate_symbol_not_found));
        searchInput.setText("");
    }

    /**
     * Exceptions from a dismiss on a detached window are swallowed so error reporting can go on.
     */
    public final void dismissDialog() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            // Nothing to do.
        }
    }

    /**
     * Without an activity, getString and the dialog cannot run, so the call returns early. Any
     * progress dialog is closed before the error is shown through the dispatcher.
     */
    @Override
    public final void onTextResult(String message) {
        if (getActivity() == null) {
            return;
        }

        dismissDialog();
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) eventBus.helper);
    }

    @Override
    public final void onHttpError() {
        if (getActivity() == null) {
            return;
        }
        onTextResult(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onNetworkError() {
        if (getActivity() == null) {
            return;
        }
        onTextResult(getString(R.string.cannot_connectserver));
    }

    /**
     * Uses the same class-name key and status byte that selectSymbol's subscribe uses. It runs
     * before each new subscription and when the screen becomes invisible. Failures are ignored.
     */
    public final void logScreenEvent() {
        try {
            ((RealtimeDispatcher) eventBus.helper).removeStatus(ConditionalOrderFragment.class.getSimpleName(), (byte) 1);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final String getType() {
        return "COND_ORDER_STD-PLACE_ORDER";
    }

    /**
     * Counterpart of onVisible: emitEntries and removeDelivery undo addRecord and addDelivery. The
     * subscription status is then removed and popups closed, even if unregistering threw.
     */
    @Override
    public final void onInvisible() {
        ResultHandler handler = eventBus;
        getId();
        try {
            handler.emitEntries(this);
            handler.removeDelivery(this);
        } catch (Exception e) {
            // Nothing to do.
        }
        logScreenEvent();
        dismissInputs();
    }

    /**
     * presenter.stopOrder must exist before onCreateView, because setStopOrderType and setBuySide write
     * to it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter gets the activity, this fragment and the shared bus. The formatter starts
        // with an empty symbol, which onEventMainThread replaces before each update.
        presenter = new ConditionalOrderPresenter(getActivity(), this, eventBus);
        dialogHelper = new DialogHelper();
        quoteFormatter = new QuoteTextFormatter("");
        orderCodes = OrderCodes.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated without attaching, because the fragment returns the root itself. That root is
        // the ScrollView cast below.
        View view = inflater.inflate(R.layout.condi_seos_place_order, group, false);
        // Each lookup throws at once if the layout lacks the view, so a broken layout fails here
        // rather than at first use.
        ClearableAutoCompleteTextView actSearchInput = (ClearableAutoCompleteTextView) requireView(view, R.id.act_search_input);
        AutofitTextView chg = (AutofitTextView) requireView(view, R.id.chg);
        CustomEditText editBracketOrderLowerTriggerPrice = (CustomEditText) requireView(view, R.id.edit_bracket_order_lower_trigger_price);
        CustomEditText editBracketOrderUpperTriggerPrice = (CustomEditText) requireView(view, R.id.edit_bracket_order_upper_trigger_price);
        CustomEditText editStopOrderTriggerPrice = (CustomEditText) requireView(view, R.id.edit_stop_order_trigger_price);
        CustomEditText editTrailingStopTriggerPrice = (CustomEditText) requireView(view, R.id.edit_trailing_stop_trigger_price);
        CustomEditText editVolume = (CustomEditText) requireView(view, R.id.edit_volume);
        LinearLayout groupBracketOrderCondition = (LinearLayout) requireView(view, R.id.group_bracket_order_condition);
        // These groups are looked up only so that requireView checks they exist. Their references
        // are dropped.
        requireView(view, R.id.group_condition);
        requireView(view, R.id.group_pin);
        LinearLayout groupPrice = (LinearLayout) requireView(view, R.id.group_price);
        LinearLayout groupStopOrderCondition = (LinearLayout) requireView(view, R.id.group_stop_order_condition);
        requireView(view, R.id.group_submit);
        LinearLayout groupTrailingStopCondition = (LinearLayout) requireView(view, R.id.group_trailing_stop_condition);
        requireView(view, R.id.group_valid);
        requireView(view, R.id.group_volume);
        RelativeLayout holderContent = (RelativeLayout) requireView(view, R.id.holder_content);
        ImageView imageConditionBracketPreview = (ImageView) requireView(view, R.id.image_condition_bracket_preview);
        ImageView imageConditionBracketTooltip = (ImageView) requireView(view, R.id.image_condition_bracket_tooltip);
        ImageView imageConditionStoporderPreview = (ImageView) requireView(view, R.id.image_condition_stoporder_preview);
        ImageView imageConditionStoporderTooltip = (ImageView) requireView(view, R.id.image_condition_stoporder_tooltip);
        ImageView imageConditionTrailingstopPreview = (ImageView) requireView(view, R.id.image_condition_trailingstop_preview);
        ImageView imageConditionTrailingstopTooltip = (ImageView) requireView(view, R.id.image_condition_trailingstop_tooltip);
        StreamingImageView imageSearchButton = (StreamingImageView) requireView(view, R.id.image_search_button);
        AutofitTextView pChg = (AutofitTextView) requireView(view, R.id.p_chg);
        ProgressBar pbSearchLoading = (ProgressBar) requireView(view, R.id.pb_search_loading);
        QuickPriceDialogTop quickPrice1 = (QuickPriceDialogTop) requireView(view, R.id.quick_price1);
        QuickPriceDialogTop quickPrice2 = (QuickPriceDialogTop) requireView(view, R.id.quick_price2);
        QuickPriceDialogTop quickTriggerPriceLowerBracketOrder = (QuickPriceDialogTop) requireView(view, R.id.quick_trigger_price_lower_bracket_order);
        QuickPriceDialogTop quickTriggerPriceStopOrder = (QuickPriceDialogTop) requireView(view, R.id.quick_trigger_price_stop_order);
        QuickPriceDialogTop quickTriggerPriceUpperBracketOrder = (QuickPriceDialogTop) requireView(view, R.id.quick_trigger_price_upper_bracket_order);
        QuickVolumeDialogTop quickVolDialog = (QuickVolumeDialogTop) requireView(view, R.id.quick_vol_dialog);
        ScrollView scrollRoot = (ScrollView) view;
        LinearLayout rootView = (LinearLayout) requireView(view, R.id.root_view);
        AutofitTextView stockPrice = (AutofitTextView) requireView(view, R.id.stock_price);
        AutofitTextView symbol = (AutofitTextView) requireView(view, R.id.symbol);
        AutofitTextView symbolLongName = (AutofitTextView) requireView(view, R.id.symbol_long_name);
        StreamingCombo textCondition = (StreamingCombo) requireView(view, R.id.text_condition);
        ClearableEditTextView textPin = (ClearableEditTextView) requireView(view, R.id.text_pin);
        StreamingCombo textSide = (StreamingCombo) requireView(view, R.id.text_side);
        StreamingCombo textStopOrderTriggerCondition = (StreamingCombo) requireView(view, R.id.text_stop_order_trigger_condition);
        StreamingCombo textStopOrderTriggerPriceType = (StreamingCombo) requireView(view, R.id.text_stop_order_trigger_price_type);
        StreamingTextView textSubmit = (StreamingTextView) requireView(view, R.id.text_submit);
        StreamingCombo textTrailingStopTriggerCondition = (StreamingCombo) requireView(view, R.id.text_trailing_stop_trigger_condition);
        StreamingCombo textTrailingStopTriggerPriceType = (StreamingCombo) requireView(view, R.id.text_trailing_stop_trigger_price_type);
        StreamingCombo textValidTil = (StreamingCombo) requireView(view, R.id.text_valid_til);

        // The sections created below read their views from this binding's fields.
        OrderFormBinding binding = new OrderFormBinding(scrollRoot, actSearchInput, chg,
                editBracketOrderLowerTriggerPrice, editBracketOrderUpperTriggerPrice, editStopOrderTriggerPrice,
                editTrailingStopTriggerPrice, editVolume,
                groupBracketOrderCondition, groupPrice, groupStopOrderCondition, groupTrailingStopCondition,
                holderContent, imageConditionBracketPreview, imageConditionBracketTooltip,
                imageConditionStoporderPreview, imageConditionStoporderTooltip,
                imageConditionTrailingstopPreview, imageConditionTrailingstopTooltip, imageSearchButton, pChg,
                quickPrice1, quickPrice2, quickTriggerPriceLowerBracketOrder, quickTriggerPriceStopOrder,
                quickTriggerPriceUpperBracketOrder, quickVolDialog, scrollRoot, rootView,
                stockPrice, symbol, symbolLongName, textCondition, textPin,
                textSide, textStopOrderTriggerCondition, textStopOrderTriggerPriceType, textSubmit,
                textTrailingStopTriggerCondition, textTrailingStopTriggerPriceType, textValidTil);
        // Two separate inflations of one price layout, one for the upper price section and one for
        // the lower. Both roots are added to priceGroup, upper first, so it sits above.
        ConditionalPriceBinding upperPriceBinding = ConditionalPriceBinding.inflate(inflater, group);
        ConditionalPriceBinding lowerPriceBinding = ConditionalPriceBinding.inflate(inflater, group);

        scrollView = scrollRoot;
        rootLayout = rootView;
        searchInput = actSearchInput;
        symbolText = symbol;
        symbolLongNameText = symbolLongName;
        stockPriceText = stockPrice;
        changeText = chg;
        percentChangeText = pChg;
        sideCombo = textSide;
        conditionCombo = textCondition;
        volumeEdit = editVolume;
        priceGroup = groupPrice;
        quickVolumeDialog = quickVolDialog;
        contentHolder = holderContent;
        stopOrderPreview = imageConditionStoporderPreview;
        trailingStopPreview = imageConditionTrailingstopPreview;
        bracketPreview = imageConditionBracketPreview;
        validTilCombo = textValidTil;
        pinText = textPin;
        submitText = textSubmit;
        firstQuickPrice = quickPrice1;
        secondQuickPrice = quickPrice2;

        imageSearchButton.setOnClickListener(new ClickHandler3(this, 15));
        submitText.setOnClickListener(new ActionClickListener5(this, 13));
        validTilCombo.setOnClickListener(new ClickDispatcher(this, 14));
        sideCombo.setOnClickListener(new SecondaryClickDispatcher(this, 12));
        conditionCombo.setOnClickListener(new ClickDispatcher2(this, 10));
        rootLayout.setOnTouchListener(new ClearFocusTouchListener(this, 1));

        // Each section gets its own OrderChangeCallback with the same code 5.
        stopOrderSection = new StopOrderSection(binding);
        stopOrderSection.listener = new OrderChangeCallback(this, 5);
        trailingStopSection = new TrailingStopSection(binding);
        trailingStopSection.listener = new OrderChangeCallback(this, 5);
        bracketOrderSection = new BracketOrderSection(binding);
        bracketOrderSection.listener = new OrderChangeCallback(this, 5);

        // Suggestions start after one character. The call that follows closes any list opened
        // while the text was being restored.
        searchInput.setThreshold(1);
        searchInput.dismissDropDown();
        searchInput.setOnItemClickListener(new SymbolItemClickListener(this));
        searchInput.setOnEditorActionListener(new SymbolEditorActionListener(this));
        searchInput.setOnFocusChangeListener(new FocusChangeHandler(this, 3));

        // formViews gathers input views under its own field names, paired only by the assignments
        // below. For example, volumeRow holds the upper price edit and priceRow holds the volume
        // edit.
        formViews = new OrderFormViews();

        priceSection = new PriceSection(upperPriceBinding, firstQuickPrice);
        // Both price sections start hidden. updateConditionFields shows the ones that the current
        // order type needs.
        priceSection.layout.setVisibility(View.GONE);
        priceGroup.addView((LinearLayout) upperPriceBinding.root);
        formViews.volumeRow = priceSection.priceEdit;
        priceSection.listener = new PrimaryPriceListener(this);

        lowerPriceSection = new PriceSection(lowerPriceBinding, secondQuickPrice);
        lowerPriceSection.layout.setVisibility(View.GONE);
        priceGroup.addView((LinearLayout) lowerPriceBinding.root);
        formViews.sideRow = lowerPriceSection.priceEdit;
        lowerPriceSection.listener = new SecondaryPriceListener(this);

        formViews.priceText = symbolText;
        formViews.priceRow = volumeEdit;
        formViews.orderInput = pinText;
        formViews.sideCombo = validTilCombo;
        formViews.footerRow = stopOrderSection.triggerPriceEdit;
        formViews.submitRow = stopOrderSection.conditionCombo;
        formViews.moreRow = bracketOrderSection.lowerTriggerEdit;
        formViews.cancelRow = bracketOrderSection.upperTriggerEdit;

        // Order matters. setStopOrderType must set orderType first, because setBuySide and
        // resetForm refresh only the section of the current type. Both write into the presenter's
        // StopOrder created in onCreate.
        setStopOrderType();
        setBuySide();
        resetForm(true);

        // Every picker is anchored with the same root key so they all open in the same container.
        quickVolumeDialog.bind(volumeEdit, getActivity(), "relative_root_condi_seos");
        volumeEdit.setAttached(quickVolumeDialog);
        quickVolumeDialog.setQuickVolumeDialogListener(new QuickVolumeDialogListener());

        // Price sections use the shared helper. The stop and bracket pickers repeat the same five
        // steps inline, each with its own listener class. All start on side 0, which matches the
        // buy side set above.
        PriceSection.attachQuickPrice(priceSection);
        PriceSection.attachQuickPrice(lowerPriceSection);

        StopOrderSection stopSection = stopOrderSection;
        stopSection.quickPrice.attachTo(stopSection.triggerPriceEdit, getActivity(), "relative_root_condi_seos");
        stopSection.triggerPriceEdit.setAttached(stopSection.quickPrice);
        stopSection.quickPrice.setCurrentSide(0);
        stopSection.quickPrice.setupTextChangeWatcher(stopSection.triggerPriceEdit);
        stopSection.quickPrice.setQuickPriceDialogListener(new BothPricesDialogListener(stopSection));

        BracketOrderSection bracketSection = bracketOrderSection;
        bracketSection.upperQuickPrice.attachTo(bracketSection.upperTriggerEdit, getActivity(), "relative_root_condi_seos");
        bracketSection.upperTriggerEdit.setAttached(bracketSection.upperQuickPrice);
        bracketSection.upperQuickPrice.setCurrentSide(0);
        bracketSection.upperQuickPrice.setupTextChangeWatcher(bracketSection.upperTriggerEdit);
        bracketSection.upperQuickPrice.setQuickPriceDialogListener(new PrimaryPriceDialogListener(bracketSection));

        bracketSection.lowerQuickPrice.attachTo(bracketSection.lowerTriggerEdit, getActivity(), "relative_root_condi_seos");
        bracketSection.lowerTriggerEdit.setAttached(bracketSection.lowerQuickPrice);
        bracketSection.lowerQuickPrice.setCurrentSide(0);
        bracketSection.lowerQuickPrice.setupTextChangeWatcher(bracketSection.lowerTriggerEdit);
        bracketSection.lowerQuickPrice.setQuickPriceDialogListener(new SecondaryPriceDialogListener(bracketSection));

        // Resets again now that the pickers are attached. clearInputs then empties the search box
        // and header, so the form always opens without a symbol.
        resetForm(false);
        clearInputs();
        return scrollRoot;
    }

    /**
     * Switches the whole form to buying: side 'B', label and button colour, and side 0 on all five
     * pickers. Trigger and order prices are cleared because they were entered for the other side.
     * The trailing condition label is then reset from OrderCodes.offsetTriggers with a "%" unit.
     */
    public final void setBuySide() {
        StopOrder form = presenter.stopOrder;
        form.side = 'B';

        sideCombo.setText("Buy");
        submitText.setBackgroundResource(R.drawable.bs_buy_button);
        priceSection.quickPrice.setCurrentSide(0);
        lowerPriceSection.quickPrice.setCurrentSide(0);

        stopOrderSection.quickPrice.setCurrentSide(0);

        bracketOrderSection.upperQuickPrice.setCurrentSide(0);
        bracketOrderSection.lowerQuickPrice.setCurrentSide(0);

        clearPriceTexts();
        resetTriggerPrices();
        StopOrder.Condition2 trailing = form.trailing;
        // form.side was just set to 'B', so the index here is always 0. The same expression in
        // setSellSide yields 1.
        trailing.label = OrderCodes.offsetTriggers['B' == form.side ? 0 : 1];
        trailing.unit = "%";
        // Passes false because clearPriceTexts has already emptied the trailing trigger field. The
        // refresh is a no-op unless the type is TRAILING_STOP.
        updateTrailingStopUi(false);
    }

    /** The side list (OrderCodes.sides): row 0 is Buy, row 1 Sell. */
    @Override
    public final void onItemSelected(int position, String item) {
        // Any position other than 0, not just 1, selects sell.
        if (position == 0) {
            setBuySide();
        } else {
            setSellSide();
        }
    }

    /** The sell counterpart of setBuySide: side 'S', quick prices on side 1, the sell condition. */
    public final void setSellSide() {
        StopOrder form = presenter.stopOrder;
        form.side = 'S';

        sideCombo.setText("Sell");
        submitText.setBackgroundResource(R.drawable.bs_sell_button);
        priceSection.quickPrice.setCurrentSide(1);
        lowerPriceSection.quickPrice.setCurrentSide(1);

        stopOrderSection.quickPrice.setCurrentSide(1);

        bracketOrderSection.upperQuickPrice.setCurrentSide(1);
        bracketOrderSection.lowerQuickPrice.setCurrentSide(1);

        clearPriceTexts();
        resetTriggerPrices();
        StopOrder.Condition2 trailing = form.trailing;
        // With side 'S', this picks offsetTriggers[1], the sell condition.
        trailing.label = OrderCodes.offsetTriggers['B' == form.side ? 0 : 1];
        trailing.unit = "%";
        updateTrailingStopUi(false);
    }

    /**
     * Every section's update runs, but each returns early unless it matches the current order
     * type, so only the visible section is redrawn. clearSymbol affects only the search text.
     * currentSymbol and the quote subscription stay.
     */
    public final void resetForm(boolean clearSymbol) {
        if (clearSymbol) {
            searchInput.setText("");
        }
        presenter.resetLimit();
        updateStopOrderUi(true);
        presenter.resetTrailing();
        updateTrailingStopUi(true);
        // The range step is reset to the fixed unit text "Baht".
        presenter.stopOrder.range.step = "Baht";
        updateBracketUi();
        volumeEdit.setText("");

        resetTriggerPrices();
        presenter.stopOrder.note = null;
        validTilCombo.setText("");
        updateAccountField();
    }

    /**
     * In updateConditionFields, expiry and volumeText are the upper price type and price, and
     * limitPrice and triggerPrice are the lower ones. Both price types go back to the order type's
     * default from priceTypeOf, both prices to null. The price sections are then redrawn.
     */
    public final void resetTriggerPrices() {
        StopOrder form = presenter.stopOrder;
        form.volumeText = null;
        form.expiry = orderCodes.priceTypeOf(form.orderType);
        form.triggerPrice = null;
        form.limitPrice = orderCodes.priceTypeOf(form.orderType);
        updateConditionFields();
    }

    /**
     * The stop order's condition lives in form.bracket. The preview image is chosen by exact
     * label: "Last Price >= Trigger Price" gives the "more" image, and any other non-null label
     * gives the "less" image. A null label blanks the combo, shows the default image and hides the
     * tooltip icon. The unit combo is always disabled.
     */
    public final void updateStopOrderUi(boolean clean) {
        StopOrder form = presenter.stopOrder;
        if (OrderType.STOP_ORDER != form.orderType) {
            return;
        }
        StopOrder.Condition2 bracket = form.bracket;
        if (bracket.label != null) {
            stopOrderSection.conditionCombo.setText(bracket.label);
            stopOrderPreview.setImageResource("Last Price >= Trigger Price".equals(bracket.label) ?
                    R.drawable.condi_seos_condition_stop_order_more : R.drawable.condi_seos_condition_stop_order_less);
            stopOrderSection.tooltip.setVisibility(View.VISIBLE);
        }
        else {
            stopOrderSection.conditionCombo.setText("");
            stopOrderPreview.setImageResource(R.drawable.condi_seos_condition_default);
            stopOrderSection.tooltip.setVisibility(View.GONE);
        }

        if (clean) {
            stopOrderSection.triggerPriceEdit.setText("");
        }

        stopOrderSection.unitCombo.setText(bracket.unit);
        stopOrderSection.unitCombo.setEnabled(false);
    }

    /**
     * Works only for BRACKET_ORDER. It always clears both trigger fields, so there is no clean
     * flag, and it shows the fixed bracket preview.
     */
    public final void updateBracketUi() {
        StopOrder form = presenter.stopOrder;
        if (OrderType.BRACKET_ORDER != form.orderType) {
            return;
        }
        bracketOrderSection.upperTriggerEdit.setText("");
        bracketOrderSection.lowerTriggerEdit.setText("");
        bracketPreview.setImageResource(R.drawable.condi_seos_condition_bracket_order);
    }

    /**
     * The condition combo is filled but hidden and disabled, because the label follows from the
     * side. "Last Price >= Low + Trigger Price" shows the buy image, and any other label the sell
     * image.
     */
    public final void updateTrailingStopUi(boolean clean) {
        StopOrder form = presenter.stopOrder;
        if (OrderType.TRAILING_STOP != form.orderType) {
            return;
        }
        StopOrder.Condition2 trailing = form.trailing;
        trailingStopSection.conditionCombo.setVisibility(View.GONE);
        trailingStopSection.conditionCombo.setText(trailing.label);
        trailingStopSection.conditionCombo.setEnabled(false);
        this.trailingStopPreview.setImageResource("Last Price >= Low + Trigger Price".equals(trailing.label) ?
                R.drawable.condi_seos_trailing_condition_buy : R.drawable.condi_seos_trailing_condition_sell);
        // This input type allows digits and a decimal point, with no sign, so the offset cannot be
        // typed as negative.
        trailingStopSection.triggerPriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        if (clean) {
            trailingStopSection.triggerPriceEdit.setText("");
        }

        trailingStopSection.unitCombo.setText(trailing.unit);
    }

    /**
     * STOP_ORDER shows one "Price" section checked against the stop trigger text. TRAILING_STOP
     * shows that section in placeholder mode and skips updatePriceType, so its combo and price are
     * not refreshed. BRACKET_ORDER shows both sections, each checked against its own trigger
     * field. Any other type leaves visibility unchanged.
     */
    public final void updateConditionFields() {
        StopOrder form = presenter.stopOrder;
        if (form.orderType == OrderType.STOP_ORDER) {
            priceSection.layout.setVisibility(View.VISIBLE);
            priceSection.updateMode("Price", true);
            priceSection.updatePriceType(stopOrderSection.triggerPriceEdit.getText().toString(), form.expiry, form.volumeText);

            lowerPriceSection.layout.setVisibility(View.GONE);
        }
        else if (form.orderType == OrderType.TRAILING_STOP) {
            priceSection.layout.setVisibility(View.VISIBLE);
            priceSection.updateMode("Price", false);

            lowerPriceSection.layout.setVisibility(View.GONE);
        }
        else if (form.orderType == OrderType.BRACKET_ORDER) {
            priceSection.layout.setVisibility(View.VISIBLE);
            priceSection.updateMode("Upper Price", true);
            priceSection.updatePriceType(bracketOrderSection.upperTriggerEdit.getText().toString(), form.expiry, form.volumeText);

            lowerPriceSection.layout.setVisibility(View.VISIBLE);
            lowerPriceSection.updateMode("Lower Price", true);
            lowerPriceSection.updatePriceType(bracketOrderSection.lowerTriggerEdit.getText().toString(), form.limitPrice, form.triggerPrice);
        }
    }

    /**
     * Called before one section is shown, so only one condition group is visible at a time.
     */
    public final void hideOrderSections() {
        stopOrderSection.layout.setVisibility(View.GONE);
        trailingStopSection.layout.setVisibility(View.GONE);
        bracketOrderSection.layout.setVisibility(View.GONE);
    }

    /**
     * resetTriggerPrices runs twice. The first call applies the stop order's default price types
     * and shows its price section. The second runs after updateStopOrderUi(true) has emptied the
     * trigger field, so the price section is recomputed against that empty trigger.
     */
    public final void setStopOrderType() {
        StopOrder form = presenter.stopOrder;
        form.orderType = OrderType.STOP_ORDER;
        conditionCombo.setText(form.orderType.toString());

        resetTriggerPrices();
        hideOrderSections();
        stopOrderSection.layout.setVisibility(View.VISIBLE);
        presenter.resetLimit();
        updateStopOrderUi(true);
        resetTriggerPrices();
    }

    @Override
    public final void textSelectedColors() {
        super.textSelectedColors();
        rootLayout.requestFocus();
    }

    /**
     * Called each time the screen shows. It reloads the symbol list, re-registers on the bus and
     * re-selects the pending symbol.
     */
    @Override
    public final void onVisible() {
        ResultHandler handler = eventBus;
        super.onVisible();
        // A null catalog becomes an empty list, so the loops below just find no match.
        // Collections.sort works in place on the same list object, so the session catalog's list
        // is sorted too.
        ArrayList<String> symbols = Session.getInstance().catalog.orders;
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        presenter.orders = symbols;
        Collections.sort(symbols);
        ArrayAdapter<String> backup = new ArrayAdapter<>(getActivity(),
                R.layout.autocomplete_item, symbols);
        searchInput.setAdapter(backup);

        // Registration errors are ignored, and the screen still opens without live updates.
        try {
            handler.addRecord(this);
            handler.addDelivery(this);
        } catch (Exception e) {
            // Nothing to do.
        }

        // Select the pending symbol if it is a known one.
        String pending = Session.getInstance().pendingCode;
        // A null pending code never matches, because equalsIgnoreCase(null) returns false. An
        // empty list never matches either.
        boolean modified = false;
        for (String code : (java.util.List<String>) presenter.orders) {
            if (code.equalsIgnoreCase(pending)) {
                modified = true;
                // A new symbol fills the search box and resets the inputs. If it matches
                // currentSymbol ignoring case, for example "ABC" against "abc", only the tick
                // table and subscription are refreshed and the inputs stay.
                if (!pending.equalsIgnoreCase(currentSymbol)) {
                    currentSymbol = pending;
                    searchInput.setText(pending);
                    selectSymbol(currentSymbol, true);
                }
                else {
                    selectSymbol(currentSymbol, false);
                }
                break;
            }
        }

        if (!modified) {
            // An empty currentSymbol, unlike null, still lets quote messages through
            // onEventMainThread.
            currentSymbol = "";
            clearInputs();
        }

        updateAccountField();
    }

    /**
     * Clears only the search text and header labels. currentSymbol and the order inputs stay.
     */
    public final void clearInputs() {
        searchInput.setText("");
        symbolLongNameText.setText("");
        symbolText.setText("");
        stockPriceText.setText("");
        changeText.setText("");
        percentChangeText.setText("");
    }

    /**
     * Records the symbol as recent and drops the previous status before subscribing again under
     * the same key. It also asks for the tick table, whose result reaches this class's onLoaded or
     * onFailed. Subscription errors are swallowed. With clean, the trailing unit goes back to "%"
     * and volume and prices are cleared.
     */
    public final void selectSymbol(String code, boolean clean) {
        RecentQuoteSymbols.getInstance().selectSymbol(code, true);
        logScreenEvent();

        presenter.tickSizeLoader.loadTickTable(code, presenter.view);
        String[] codes = {code};
        try {
            // One code with the single quote type "I".
            QuoteSubscription subscription = QuoteSubscription.create(codes, new String[] {"I"});
            ((RealtimeDispatcher) eventBus.helper).subscribe(ConditionalOrderFragment.class.getSimpleName(), subscription);
        } catch (Exception e) {
            e.getMessage();
        }

        if (clean) {
            StopOrder.Condition2 trailing = presenter.stopOrder.trailing;
            trailing.unit = "%";
            updateStopOrderUi(true);
            updateTrailingStopUi(true);
            updateBracketUi();

            volumeEdit.setText("");
            resetTriggerPrices();
        }
    }

    @Override
    public final void onFailed() {
        // After NaN, updatePriceType passes NaN to TickSizeTable for any later bounds.
        fixedSpread = Double.NaN;
    }

    /**
     * The result is applied only when instrumentCode equals currentSymbol with case-sensitive
     * equals. For example, a late "XYZ" result while "ABC" is selected sets NaN and leaves every
     * picker's spread unchanged. On a match, all five pickers get the same spread.
     */
    @Override
    public final void onLoaded(String instrumentCode, double spread) {
        if (instrumentCode.equals(currentSymbol)) {
            fixedSpread = spread;
        }
        else {
            fixedSpread = Double.NaN;
            return;
        }
        priceSection.quickPrice.setFixedSpread(spread);
        lowerPriceSection.quickPrice.setFixedSpread(fixedSpread);

        stopOrderSection.quickPrice.setFixedSpread(fixedSpread);

        bracketOrderSection.upperQuickPrice.setFixedSpread(fixedSpread);
        bracketOrderSection.lowerQuickPrice.setFixedSpread(fixedSpread);
    }

    /**
     * Stop order condition group: condition combo, trigger field, locked unit combo, trigger
     * picker and tooltip icon. It also receives the choice from the condition list.
     */
    public final class StopOrderSection implements DialogHelper.ItemSelectListener {
        public final ConditionalOrderFragment owner = ConditionalOrderFragment.this;
        public OrderChangeCallback listener;
        public final LinearLayout layout;
        public final StreamingCombo conditionCombo;
        public final CustomEditText triggerPriceEdit;
        public final StreamingCombo unitCombo;
        public final QuickPriceDialogTop quickPrice;
        public final ImageView tooltip;

        public StopOrderSection(OrderFormBinding binding) {
            layout = binding.layout3;
            conditionCombo = binding.combo3;
            triggerPriceEdit = binding.editText3;
            unitCombo = binding.combo4;
            quickPrice = binding.quickPriceTop4;
            tooltip = binding.imageView4;
            tooltip.setOnClickListener(new ActionClickListener(this, 15));
            conditionCombo.setOnClickListener(new ActionClickListener2(this, 14));
        }

        /** The trigger condition list: the picked label becomes the stop order's condition. */
        @Override
        public final void onItemSelected(int position, String item) {
            // The choice is stored in form.bracket, the field that updateStopOrderUi reads.
            // Passing false keeps the trigger price already typed.
            presenter.stopOrder.bracket.label = item;
            updateStopOrderUi(false);
        }
    }

    /**
     * Trailing stop group. It has no quick price picker, and its trigger field is plain decimal
     * input with a focus listener.
     */
    public final class TrailingStopSection {
        public final ConditionalOrderFragment outer = ConditionalOrderFragment.this;
        public OrderChangeCallback listener;
        public final LinearLayout layout;
        public final StreamingCombo conditionCombo;
        public final CustomEditText triggerPriceEdit;
        public final StreamingCombo unitCombo;

        public TrailingStopSection(OrderFormBinding binding) {
            layout = binding.layout4;
            conditionCombo = binding.combo5;
            triggerPriceEdit = binding.editText4;
            unitCombo = binding.combo6;
            binding.imageView6.setOnClickListener(new ActionClickListener3(this, 13));
            unitCombo.setOnClickListener(new app.ui.ClickActionHandler(this, 14));
            triggerPriceEdit.setOnFocusChangeListener(new app.input.FocusListener(this, 1));
        }
    }

    /**
     * Bracket order group. The upper trigger is editText2 and the lower is editText1. Its two
     * pickers are attached in onCreateView, and only the tooltip icon is wired here.
     */
    public final class BracketOrderSection {
        public final ConditionalOrderFragment owner = ConditionalOrderFragment.this;
        public OrderChangeCallback listener;
        public final LinearLayout layout;
        public final CustomEditText upperTriggerEdit;
        public final CustomEditText lowerTriggerEdit;
        public final QuickPriceDialogTop upperQuickPrice;
        public final QuickPriceDialogTop lowerQuickPrice;

        public BracketOrderSection(OrderFormBinding binding) {
            layout = binding.layout1;
            upperTriggerEdit = binding.editText2;
            lowerTriggerEdit = binding.editText1;
            upperQuickPrice = binding.quickPriceTop5;
            lowerQuickPrice = binding.quickPriceTop3;
            binding.imageView2.setOnClickListener(new app.payoff.ClickActionHandler(this, 12));
        }
    }

    // Price type and order price inputs for one trigger price of the selected condition.
    public final class PriceSection {
        public final ConditionalOrderFragment owner = ConditionalOrderFragment.this;
        /**
         * Set in onCreateView. updatePriceType notifies it through onWarningChanged.
         */
        public OrderPriceListener listener;
        public final LinearLayout layout;
        public final QuickPriceDialogTop quickPrice;
        public final TextView titleText;
        public final TextView placeholderText;
        public final LinearLayout inputGroup;
        public final StreamingCombo priceTypeCombo;
        public final CustomEditText priceEdit;
        public final LinearLayout warningGroup;
        public final TextView warningText;

        public PriceSection(ConditionalPriceBinding binding, QuickPriceDialogTop quickPrice) {
            layout = (LinearLayout) binding.root;
            this.quickPrice = quickPrice;
            titleText = binding.priceLabel;
            placeholderText = binding.mpMtlText;
            inputGroup = (LinearLayout) binding.normalPriceGroup;
            priceTypeCombo = (StreamingCombo) binding.priceTypeCombo;
            priceEdit = (CustomEditText) binding.editPrice;
            warningGroup = (LinearLayout) binding.priceRemarkGroup;
            warningText = binding.priceRemark;
            priceTypeCombo.setOnClickListener(new ActionClickListener4(this, 12));
        }

        /**
         * Static inside an inner class, so it reaches the fragment's activity through getOuter.
         */
        public static void attachQuickPrice(PriceSection section) {
            QuickPriceDialogTop quickPrice = section.quickPrice;
            quickPrice.attachTo(section.priceEdit, section.getOuter().getActivity(), "relative_root_condi_seos");
            section.priceEdit.setAttached(quickPrice);
            quickPrice.setCurrentSide(0);
            quickPrice.setupTextChangeWatcher(section.priceEdit);
            quickPrice.setQuickPriceDialogListener(new PriceInputDialogListener(section));
        }

        /**
         * With text set to true, the price type and price inputs show and the placeholder hides.
         * With false, the reverse happens. Either way, the old warning is hidden until
         * updatePriceType sets it again.
         */
        public final void updateMode(String title, boolean text) {
            titleText.setText(title);
            warningGroup.setVisibility(View.GONE);
            if (text) {
                inputGroup.setVisibility(View.VISIBLE);
                placeholderText.setVisibility(View.GONE);
                return;
            }
            inputGroup.setVisibility(View.GONE);
            placeholderText.setVisibility(View.VISIBLE);
        }

        /**
         * Only the "Limit" type (any case) allows an order price, and the field is enabled only
         * when the trigger text parses as a number. Every other type, including null, clears and
         * disables the price and hides the warning. That path leaves the picker's mode and limits
         * as they were.
         */
        public final void updatePriceType(String trigger, String priceType, String price) {
            String typeText = (priceType != null) ? priceType : "";
            priceTypeCombo.setText(typeText);
            priceTypeCombo.setEnabled(true);

            QuickPriceDialog dialog = this.quickPrice;
            if ("Limit".equalsIgnoreCase(priceType)) {
                Double triggerPrice = com.bumptech.glide.manager.AppHelpers.parseDoubleOrNull(trigger);

                priceEdit.setText(price);
                priceEdit.setEnabled((triggerPrice != null));

                if (triggerPrice != null) {
                    // Bounds are 5% either side of the trigger. For example, a trigger of 10.00
                    // gives a range of 0.5 and raw bounds of 10.5 and 9.5, which stepUp and
                    // stepDown then adjust with fixedSpread.
                    double range = triggerPrice * 0.05;
                    double upperLimit = TickSizeTable.stepUp(triggerPrice, fixedSpread, triggerPrice + range);
                    double lowerLimit = TickSizeTable.stepDown(triggerPrice, fixedSpread, triggerPrice - range);

                    // The digit count comes from the picker, so the warning shows the same number
                    // of decimals as the price input.
                    byte digit = dialog.getPriceDigit();
                    String pricePhrase = androidx.fragment.app.ConcatText.concat("Order Price cannot be higher or lower than 5% of Trigger Price (",
                            androidx.emoji2.text.QuoteHelpers.formatDecimals(digit, lowerLimit), "-",
                            androidx.emoji2.text.QuoteHelpers.formatDecimals(digit, upperLimit), ")");

                    warningGroup.setVisibility(View.VISIBLE);
                    warningText.setText(pricePhrase);

                    // The picker's tickSize field receives the trigger price, and its bounds
                    // become the stepped limits shown in the warning.
                    dialog.setPriceMode(1);
                    dialog.tickSize = triggerPrice;
                    dialog.upperLimit = upperLimit;
                    dialog.lowerLimit = lowerLimit;
                }
                else {
                    // An empty or unparsable trigger still shows the 5% rule, but without numbers,
                    // and the price field stays disabled.
                    warningGroup.setVisibility(View.VISIBLE);
                    warningText.setText("Order Price cannot be higher or lower than 5% of Trigger Price");
                }
            }
            else {
                priceEdit.setText("");
                priceEdit.setEnabled(false);
                warningGroup.setVisibility(View.GONE);
            }

            OrderPriceListener listener = this.listener;
            if (listener != null) {
                // Runs on both branches, passing the picker's digit count autoboxed to Byte.
                listener.onWarningChanged(trigger, priceType, dialog.getPriceDigit());
            }
        }

        /**
         * Gives the static attachQuickPrice access to the enclosing fragment, and through it the
         * activity.
         */
        private ConditionalOrderFragment getOuter() {
            return ConditionalOrderFragment.this;
        }
    }

    /**
     * Callbacks from a PriceSection to the fragment. In this class only onWarningChanged is
     * called, from the end of updatePriceType.
     */
    public interface OrderPriceListener {
        void onPriceChanged(String price);

        void onPriceTypeChanged(String priceType);

        void onWarningChanged(String trigger, String priceType, Byte priceDigit);
    }
}
