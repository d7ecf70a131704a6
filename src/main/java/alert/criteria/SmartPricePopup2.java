/*
 * A FrameLayout row for editing one price or volume alert condition for a symbol inside
 * AlertCriteriaFragment. It inflates a summary view and an edit form, wires their controls to
 * listener objects that each take an int mode, and builds a SmartPricePopup inside a PopupWindow
 * that shares the row's value field. getPriceVolConditionList reads the form into a
 * PriceVolCondition, and setPriceVolConditionList fills the form and summary from one.
 * setSymbolEdt records the symbol, requests its spread through the realtime dispatcher when the
 * session catalog knows the symbol, and queues a background task. suggestionCompleted passes
 * spread data on to the popup.
 */
package alert.criteria;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import app.alert.TaskDispatcher;
import app.analytics.PriceVolCondition;
import app.condition.EditorActionListener;
import handlers.ModeClickListener;
import app.input.FocusListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ClickHandler3;
import app.ui.ClickRouter;

import java.util.ArrayList;

public final class SmartPricePopup2 extends FrameLayout {
    public final AutofitTextView criteriaText;
    public final CheckBox enableBox;
    public final ImageView textSectionImage;
    public final ImageView editSectionImage;
    public final ImageView deleteImage;
    public final TextView typeText;
    public final Spinner typeSpinner;
    public final AutofitTextView valueText;
    public final ClearableEditTextView valueEdit;
    public final TextView symbolEdit;
    public final LinearLayout editLayout;
    public final LinearLayout showLayout;
    public final TextView lessMoreText;
    /**
     * The owning fragment. It is also handed to the popup's focus handler in the constructor.
     */
    public final AlertCriteriaFragment listener;
    /**
     * ResultHandler.instance. Its helper is cast to RealtimeDispatcher to post spread requests.
     */
    public final ResultHandler provider;

    public final AutofitTextView symbolText;
    /**
     * The symbol last set through setSymbolEdt; it starts as the empty string.
     */
    public String symbol;
    /**
     * Tags of the spread requests sent by setSymbolEdt. One tag is appended per request, and this
     * class never removes them.
     */
    public final ArrayList streams;
    /**
     * The most recent spread request. It stays null until setSymbolEdt finds a symbol in the
     * catalog.
     */
    public ClientInfoParams streamHandle;
    /**
     * Window that hosts volumeView. It is created unfocusable (last argument false) with
     * wrap-content width and height (-2). Clipping is disabled so the window may extend past the
     * screen edges.
     */
    public PopupWindow popup;
    /**
     * The step popup. Its priceInput is this row's valueEdit, so both refer to the same field.
     */
    public SmartPricePopup volumeView;

    /**
     * parent is the host activity and layoutProvider is the owning fragment. listeners is the
     * scroll view, stored as the popup's scrollView.
     */
    public SmartPricePopup2(final FragmentActivity parent, AlertCriteriaFragment layoutProvider, ScrollView listeners) {
        super(parent);
        this.popup = null;
        this.volumeView = null;
        this.streamHandle = null;
        this.symbol = "";
        this.streams = new ArrayList();
        this.provider = ResultHandler.instance;
        this.listener = layoutProvider;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        View root = inflater.inflate(R.layout.fm_mo_noti_alert_price, this, false);

        addView(root);

        // requireView throws when an id is missing, so a layout without any one of these views
        // fails here during construction.
        ImageView editSectionImg = (ImageView) requireView(root, R.id.noti_open_edit_section_img);
        ImageView textSectionImg = (ImageView) requireView(root, R.id.noti_open_text_section_img);
        Spinner priceCriSpinner = (Spinner) requireView(root, R.id.noti_price_cri_spinner);
        AutofitTextView priceCriTxt = (AutofitTextView) requireView(root, R.id.noti_price_cri_txt);
        ImageView deleteImg = (ImageView) requireView(root, R.id.noti_price_delete_img);
        LinearLayout priceEditLayout = (LinearLayout) requireView(root, R.id.noti_price_edit);
        CheckBox priceEnableCheckbox = (CheckBox) requireView(root, R.id.noti_price_enable);
        TextView priceLessMoreTxt = (TextView) requireView(root, R.id.noti_price_less_more);
        LinearLayout priceShowLayout = (LinearLayout) requireView(root, R.id.noti_price_show);
        TextView priceSymbolEdt = (TextView) requireView(root, R.id.noti_price_symbol_edt);
        AutofitTextView priceSymbolTxt = (AutofitTextView) requireView(root, R.id.noti_price_symbol_txt);
        TextView priceTypeTxt = (TextView) requireView(root, R.id.noti_price_type_txt);
        ClearableEditTextView priceValue = (ClearableEditTextView) requireView(root, R.id.noti_price_value);
        AutofitTextView priceValueTxt = (AutofitTextView) requireView(root, R.id.noti_price_value_txt);
        LinearLayout rootLayout = (LinearLayout) root;

        this.showLayout = priceShowLayout;
        this.editLayout = priceEditLayout;
        this.enableBox = priceEnableCheckbox;
        this.symbolText = priceSymbolTxt;
        this.criteriaText = priceCriTxt;
        this.valueText = priceValueTxt;
        this.typeSpinner = priceCriSpinner;
        this.symbolEdit = priceSymbolEdt;
        this.typeText = priceTypeTxt;
        this.lessMoreText = priceLessMoreTxt;
        this.valueEdit = priceValue;
        this.deleteImage = deleteImg;
        this.textSectionImage = textSectionImg;
        this.editSectionImage = editSectionImg;

        // Each control gets a listener object plus an int that selects its action. The same
        // ActionClickListener5 instance serves both section images, so tapping either one runs the
        // same action.
        enableBox.setOnClickListener(new ModeClickListener(this, 18));

        lessMoreText.setOnClickListener(new ClickHandler3(this, 21));

        ActionClickListener5 editModeToggle = new ActionClickListener5(this, 17);
        textSectionImage.setOnClickListener(editModeToggle);
        editSectionImage.setOnClickListener(editModeToggle);

        deleteImage.setOnClickListener(new ClickDispatcher(this, 16));

        // Spinner entries come from noti_price_type. getPriceVolConditionList treats position 1 as
        // volume and every other position as price.
        typeSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.noti_price_type)));
        typeSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));

        lessMoreText.setText(getResources().getString(R.string.noti_price_vol_more));

        symbolEdit.setOnClickListener(new ClickRouter(this, 20));

        // The popup starts with mode and buySellSide at -1, price at NaN, precision 2 and an empty
        // symbol, and only then is its layout inflated into it.
        SmartPricePopup view = new SmartPricePopup(getContext());
        view.mode = -1;
        view.externalWatcher = null;
        view.price = Double.NaN;
        view.precision = 2;
        view.buySellSide = -1;
        view.symbol = "";

        View popupRoot = LayoutInflater.from(getContext()).inflate(R.layout.noti_smart_price_vol, view, false);
        view.addView(popupRoot);

        Button closeBtn = (Button) requireView(popupRoot, R.id.close_btn);
        Button currentPrice = (Button) requireView(popupRoot, R.id.current_price);
        Button minusPrice = (Button) requireView(popupRoot, R.id.minus_price);
        Button plusPrice = (Button) requireView(popupRoot, R.id.plus_price);
        LinearLayout smartPriceFrame = (LinearLayout) requireView(popupRoot, R.id.smart_price_frame);
        LinearLayout smartVolumeFrame = (LinearLayout) requireView(popupRoot, R.id.smart_volume_frame);
        Button volMinus = (Button) requireView(popupRoot, R.id.vol_minus);
        Button volMinusMore = (Button) requireView(popupRoot, R.id.vol_minus_more);
        Button volPlus = (Button) requireView(popupRoot, R.id.vol_plus);
        Button volPlusMore = (Button) requireView(popupRoot, R.id.vol_plus_more);
        FrameLayout popupLayout = (FrameLayout) popupRoot;

        view.priceModePanel = smartPriceFrame;
        view.quantityModePanel = smartVolumeFrame;
        view.actionButton = closeBtn;
        view.decreaseButton = minusPrice;
        view.increaseButton = plusPrice;
        view.priceText = currentPrice;
        view.smallDecreaseButton = volMinus;
        view.smallIncreaseButton = volPlus;
        view.largeDecreaseButton = volMinusMore;
        view.largeIncreaseButton = volPlusMore;

        this.volumeView = view;

        PopupWindow window = new PopupWindow(this.volumeView, -2, -2, false);
        this.popup = window;
        window.setClippingEnabled(false);

        // priceInput must be assigned before the four listeners below are attached to it. The
        // window, scroll view and edit form are linked at the same point.
        SmartPricePopup smartPrice = this.volumeView;
        smartPrice.priceInput = valueEdit;
        smartPrice.popupWindow = popup;
        smartPrice.scrollView = listeners;
        smartPrice.container = editLayout;

        smartPrice.actionButton.setOnClickListener(new ClickDispatcher(smartPrice, 17));

        // Focus changes on the value field are routed to SmartPricePopup.onInputFocusChanged along
        // with the owning fragment.
        smartPrice.priceInput.setOnFocusChangeListener((v, hasFocus) -> SmartPricePopup.onInputFocusChanged(smartPrice, layoutProvider, v, hasFocus));
        smartPrice.priceInput.setOnClickListener(new ClickDispatcher2(smartPrice, 13));
        smartPrice.priceInput.setOnEditorActionListener(new EditorActionListener(smartPrice, 1));
        smartPrice.priceInput.addTextChangedListener(new WatcherDelegate(smartPrice, 1));
        smartPrice.setOnFocusChangeListener(new FocusListener(smartPrice, 3));

        // A second WatcherDelegate, bound to this row with mode 0, becomes the popup's text
        // watcher.
        this.volumeView.setTextWatcher(new WatcherDelegate(this, 0));

        // Defaults for a new row: no symbol, enabled, empty value, the price type with its
        // criteria applied, and a blank summary.
        setSymbolEdt("");

        enableBox.setChecked(true);
        valueEdit.setText("");

        typeSpinner.setSelection(0);
        applyCriteria(0);

        criteriaText.setText("");
        valueText.setText("");
    }

    // Looks up a child of the inflated layout and fails when it is missing.
    private static View requireView(View root, int id) {
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    private String getPrefix() {
        return androidx.concurrent.futures.AppendText.append(new StringBuilder("SmartPricePopup["), symbol, "]");
    }

    /**
     * index is the spinner position. Only index 0 keeps lessMoreText clickable with its edit-text
     * background; any other index removes both. The criteria label comes from
     * noti_price_type_criteria at the same index, so an index past that array throws, and
     * volumeView is switched to the same index with setMode.
     */
    public final void applyCriteria(int index) {
        getPrefix();
        if (index == 0) {
            lessMoreText.setBackgroundResource(R.drawable.mo_noti_edittext);
            lessMoreText.setClickable(true);
        } else {
            lessMoreText.setBackground(null);
            lessMoreText.setClickable(false);
        }

        String criteria = getResources().getStringArray(R.array.noti_price_type_criteria)[index];
        typeText.setText(criteria);
        volumeView.setMode(index);
    }

    /**
     * True shows the edit form. False first rebuilds the summary from the current type, direction
     * label and raw value text, then switches back.
     */
    public final void toggleEditMode(boolean visible) {
        if (visible) {
            showLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            // The summary joins the two labels with one space, so type "A" and direction "B" give
            // "A B". The value is copied exactly as typed, without the decimal formatting that
            // setPriceVolConditionList applies.
            String valueStr = typeText.getText().toString() + " " + lessMoreText.getText().toString();
            criteriaText.setText(valueStr);
            String newValue = valueEdit.getText().toString();
            valueText.setText(newValue);
            showLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the edit form, not the summary: the symbol comes from symbolText and the value is
     * valueEdit's raw text. Position 1 always gives VolumeMoreEqual, whatever lessMoreText shows.
     * Otherwise lessMoreText is compared with the noti_price_vol_more string, and any other text,
     * including the less label, gives PriceLessEqual.
     */
    public PriceVolCondition getPriceVolConditionList() {
        PriceVolCondition item = new PriceVolCondition();
        item.setSymbol(symbolText.getText().toString());
        item.setEnable(enableBox.isChecked());
        item.setValue(valueEdit.getText().toString());
        if (typeSpinner.getSelectedItemPosition() == 1) {
            item.setCondition("VolumeMoreEqual");
        } else {
            if (getResources().getString(R.string.noti_price_vol_more).equals(lessMoreText.getText().toString())) {
                item.setCondition("PriceMoreEqual");
            } else {
                item.setCondition("PriceLessEqual");
            }
        }
        return item;
    }

    /**
     * A null enable flag counts as off. Commas are stripped before parsing, so "1,250.5" becomes
     * 1250.5. Unparsable text, and a null value that throws on replace, fall back to 0. Price
     * values are summarised with 2 decimals and volume with 0. A condition string that matches
     * none of the three leaves the type, direction, popup value and summary unchanged.
     */
    public void setPriceVolConditionList(PriceVolCondition condition) {
        setSymbolEdt(condition.getSymbol());
        boolean enabled = condition.getEnable() != null ? condition.getEnable() : false;
        enableBox.setChecked(enabled);
        double value;
        try {
            value = Double.parseDouble(condition.getValue().replace(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
            value = 0.0d;
        }
        if ("PriceMoreEqual".equals(condition.getCondition())) {
            typeSpinner.setSelection(0);
            applyCriteria(0);
            // The direction label is set after applyCriteria. In the volume case it is also reset
            // to the more label, while applyCriteria(1) has already made it unclickable.
            lessMoreText.setText(getResources().getString(R.string.noti_price_vol_more));
            volumeView.setDefaultValue(value);
            criteriaText.setText(getResources().getStringArray(R.array.noti_price_type_criteria)[0] + " " + getResources().getString(R.string.noti_price_vol_more));
            valueText.setText(androidx.emoji2.text.QuoteHelpers.formatDecimals(2, value));
        } else if ("PriceLessEqual".equals(condition.getCondition())) {
            typeSpinner.setSelection(0);
            applyCriteria(0);
            lessMoreText.setText(getResources().getString(R.string.noti_price_vol_less));
            volumeView.setDefaultValue(value);
            criteriaText.setText(getResources().getStringArray(R.array.noti_price_type_criteria)[0] + " " + getResources().getString(R.string.noti_price_vol_less));
            valueText.setText(androidx.emoji2.text.QuoteHelpers.formatDecimals(2, value));
        } else if ("VolumeMoreEqual".equals(condition.getCondition())) {
            typeSpinner.setSelection(1);
            applyCriteria(1);
            lessMoreText.setText(getResources().getString(R.string.noti_price_vol_more));
            volumeView.setDefaultValue(value);
            criteriaText.setText(getResources().getStringArray(R.array.noti_price_type_criteria)[1] + " " + getResources().getString(R.string.noti_price_vol_more));
            valueText.setText(androidx.emoji2.text.QuoteHelpers.formatDecimals(0, value));
        }
    }

    /**
     * Updates both symbol views and resets the popup for the new symbol.
     */
    public void setSymbolEdt(String symbol) {
        String market;
        this.symbol = symbol;
        symbolEdit.setText(symbol);
        symbolText.setText(symbol);
        volumeView.resetForSymbol(symbol);

        SubscriptionBook catalog = Session.getInstance().catalog;
        // The market is "E" when the catalog has a state item for the symbol, otherwise "D" when
        // it has a plain item, otherwise none. A spread request is built, stored, tagged in
        // streams and posted only when a market was found.
        if (catalog.findStateItem(symbol) != null) {
            market = "E";
        } else if (catalog.findItem(symbol) != null) {
            market = "D";
        } else {
            market = null;
        }

        if (market != null) {
            ClientInfoParams request = ApiRequestFactory.buildSpreadRequest(market, symbol, null);
            streamHandle = request;
            streams.add(request.tag);
            ((RealtimeDispatcher) provider.helper).postAsync(streamHandle, new ResponseCallback(this));
        }
        // Called before executor is read. The background task is queued whether or not a spread
        // request was sent.
        BackgroundExecutor.ensureInitialized();

        BackgroundExecutor.executor.execute(new TaskDispatcher(8, this, symbol));
    }

    /**
     * The spread reply of setSymbolEdt's request, '|'-separated: the price popup takes the spread
     * it steps by from it.
     */
    public final void suggestionCompleted(String[] data) {
        volumeView.setSpreadFromConstraints(data);
    }
}
