/*
 * A row view for one price or volume alert criterion. It holds a symbol, an enable check box, a
 * spinner choosing price or volume, a more/less toggle, a value field and a delete icon, shown
 * either in an edit layout or in a compact text layout. The constructor inflates and binds the
 * views, then builds a SmartPricePopup inside a PopupWindow and hands it the value field, the
 * scroll view and the edit layout. setSymbolEdt records the symbol, resets the popup and requests
 * realtime data for it, while setPriceVolConditionList and getPriceVolConditionList convert the
 * row to and from a PriceVolCondition.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.AlertDataCallback;
import listener.PopupFocusListener;
import listener.PopupOpenListener;
import listener.PriceEditorActionListener;
import listener.PriceTextWatcher;
import listener.PriceValueClickListener;
import listener.PriceValueWatcher;
import listener.SpinnerSelectListener;
import listener.SymbolEditClickListener;
import listener.SymbolLoadTask;

import com.brabetix.streaming.R;

import app.message.ResultHandler;

import java.util.ArrayList;

import app.analytics.PriceVolCondition;

import app.message.RealtimeDispatcher;

import app.session2.Session;
import app.session2.SubscriptionBook;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;
import display.ViewUtils;

public class NotiPriceCriteriaItem extends FrameLayout {

    @BindView(R.id.noti_price_symbol_txt)
    TextView symbolTxt;

    @BindView(R.id.noti_price_enable)
    CheckBox criteriaEnable;

    @BindView(R.id.noti_price_cri_spinner)
    Spinner priceCriteriaSpinner;

    @BindView(R.id.noti_price_less_more)
    TextView moreOrLess;

    @BindView(R.id.noti_price_value)
    EditText priceValue;

    @BindView(R.id.noti_price_delete_img)
    ImageView deleteCriteriaImg;

    @BindView(R.id.noti_open_edit_section_img)
    ImageView editCriteriaImg;

    @BindView(R.id.noti_open_text_section_img)
    ImageView textCriteriaImg;

    @BindView(R.id.noti_price_symbol_edt)
    TextView symbolEdt;

    @BindView(R.id.noti_price_edit)
    LinearLayout editLayout;

    @BindView(R.id.noti_price_show)
    LinearLayout showLayout;

    @BindView(R.id.noti_price_cri_txt)
    TextView priceCriteriaTxt;

    @BindView(R.id.noti_price_value_txt)
    TextView priceValueTxt;

    @BindView(R.id.noti_price_type_txt)
    TextView priceType;

    public PopupWindow pricePopupWindow = null;
    public SmartPricePopup smartPopup = null;

    public final AlertCriteriaHost fragment;

    /**
     * Holds the last symbol passed to setSymbolEdt; the constructor sets it to the empty string.
     */
    public String symbol = "";

    public final ResultHandler dataHolder = ResultHandler.instance;
    /**
     * Collects the tag of every realtime request sent by setSymbolEdt, so each symbol with a
     * catalog match adds one more; this class never removes any.
     */
    public final ArrayList alertKeys = new ArrayList();
    /**
     * Holds the latest request built in setSymbolEdt, and keeps its old value when the symbol
     * matches neither catalog lookup.
     */
    public ApiRequest alertItem;
    /**
     * Spinner position and criteria array index for price; position 1 is volume.
     */
    public static final int DEFAULT_MODE = 0;

    public NotiPriceCriteriaItem(FragmentActivity context, AlertCriteriaHost fragment, ScrollView scrollView) {
        super(context);

        this.fragment = fragment;

        LayoutInflater inflater = (LayoutInflater) this.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.fm_mo_noti_alert_price, this);

        // Must come after inflate so the views exist, and before everything below, which uses the
        // bound fields.
        ButterKnife.bind(this);


        // initial criteria spinner
        ArrayAdapter<String> priceCriteriaAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.noti_price_type));

        // Spinner positions 0 and 1 double as the modes passed to setPriceMode and as the price
        // and volume cases in the condition mapping.
        priceCriteriaSpinner.setAdapter(priceCriteriaAdapter);
        priceCriteriaSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

        moreOrLess.setText(getResources().getString(R.string.noti_price_vol_more));

        symbolEdt.setOnClickListener(new SymbolEditClickListener(this));

        // The popup must exist before setSymbolEdt and setPriceMode run below, because both call
        // into it.
        smartPopup = new SmartPricePopup(getContext());
        pricePopupWindow = new PopupWindow(smartPopup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // With clipping off, the popup window may extend past the screen edges.
        pricePopupWindow.setClippingEnabled(false);

        // bind the price input, popup window, scroll view and edit layout to the popup
        // and attach the listeners of the close button and the price input
        smartPopup.priceInput = priceValue;
        smartPopup.popupWindow = pricePopupWindow;
        smartPopup.scrollView = scrollView;
        smartPopup.container = editLayout;
        smartPopup.closeButton.setOnClickListener(new PopupOpenListener(smartPopup));
        smartPopup.priceInput.setOnFocusChangeListener(new PriceInputFocusListener(smartPopup, fragment));
        smartPopup.priceInput.setOnClickListener(new PriceValueClickListener(smartPopup));
        smartPopup.priceInput.setOnEditorActionListener(new PriceEditorActionListener(smartPopup));
        smartPopup.priceInput.addTextChangedListener(new PriceValueWatcher(smartPopup));

        smartPopup.setOnFocusChangeListener(new PopupFocusListener(smartPopup));

        smartPopup.setTextWatcher(new PriceTextWatcher(this));

        //initial symbol
        setSymbolEdt("");

        // set criteria values
        criteriaEnable.setChecked(true);
        // These defaults describe a blank price criterion: price selected in the spinner, mode 0
        // with the more text from above, an empty value and empty summary texts.
        priceValue.setText("");
        priceCriteriaSpinner.setSelection(0);
        setPriceMode(DEFAULT_MODE);
        priceCriteriaTxt.setText("");
        priceValueTxt.setText("");
    }

    public final void setEditing(boolean isEdit) {
        if (isEdit) {
            showLayout.setVisibility(GONE);
            editLayout.setVisibility(VISIBLE);
        } else {
            // Leaving edit mode copies the current type, direction and value into the summary; for
            // example, type text X and direction text Y become "X Y". The summary is refreshed
            // only here.
            priceCriteriaTxt.setText(priceType.getText().toString() + " " + moreOrLess.getText().toString());
            priceValueTxt.setText(priceValue.getText().toString());
            showLayout.setVisibility(VISIBLE);
            editLayout.setVisibility(GONE);
        }
    }

    @OnClick({R.id.noti_open_edit_section_img, R.id.noti_open_text_section_img})
    public void clickEditCriteria() {
        // Works as a toggle: if the summary layout is visible the row switches to editing,
        // otherwise it returns to the summary, which refreshes its texts.
        boolean edit = showLayout.getVisibility() == VISIBLE;
        setEditing(edit);
        fragment.updateSettingTitle();
    }

    @OnClick(R.id.noti_price_delete_img)
    public void clickDeleteCriteria() {
        // A blank symbol is removed without a prompt; otherwise the dialog lists the symbol, type,
        // direction and value for confirmation.
        if (symbolEdt.getText().toString().trim().isEmpty()) {
            fragment.getPriceCriteriaList().removeView(this);
            fragment.updateAddButtons();
            fragment.updateSettingTitle();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Delete");
            // The type label is picked by spinner position, so noti_price_type needs an entry for
            // every position; the dialog is also made non-cancelable, so only Yes or No can close
            // it.
            builder.setMessage("Do you want to delete alert valueMap ?\n" +
                    symbolEdt.getText() +
                    " " + getResources().getStringArray(R.array.noti_price_type)[priceCriteriaSpinner.getSelectedItemPosition()] +
                    " " + moreOrLess.getText().toString() +
                    " " + priceValue.getText().toString());            builder.setCancelable(false);

            builder.setPositiveButton(
                    "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            //delete
                            fragment.getPriceCriteriaList().removeView(NotiPriceCriteriaItem.this);
                            fragment.updateAddButtons();
                            fragment.updateSettingTitle();
                        }
                    });

            builder.setNegativeButton(
                    "No", new PriceDeleteCancelListener());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }

    @OnClick(R.id.noti_price_less_more)
    public void clickPriceLessMore() {
        // Flips the direction text between the more and less strings, and any other text becomes
        // more; afterwards the title is refreshed as for a check box change.
        if (getResources().getString(R.string.noti_price_vol_more).equals(moreOrLess.getText().toString()))
            moreOrLess.setText(getResources().getString(R.string.noti_price_vol_less));
        else
            moreOrLess.setText(getResources().getString(R.string.noti_price_vol_more));
        changeSettingData();
    }

    @OnClick(R.id.noti_price_enable)
    public void changeSettingData() {
        fragment.updateSettingTitle();
    }

    public final void setPriceMode(int mode) {
        getPrefix();

        // Only mode 0 lets the user flip more/less; any other mode removes the toggle's background
        // and makes it unclickable, leaving its text as it was.
        if (mode == 0) {
            moreOrLess.setBackgroundResource(R.drawable.mo_noti_edittext);
            moreOrLess.setClickable(true);
        } else {
            moreOrLess.setBackground(null);
            moreOrLess.setClickable(false);
        }
        // mode indexes noti_price_type_criteria directly, so it must be a valid index there.
        priceType.setText(getResources().getStringArray(R.array.noti_price_type_criteria)[mode]);

        smartPopup.setMode(mode);
    }

    public PriceVolCondition getPriceVolConditionList() {
        PriceVolCondition p = new PriceVolCondition();

        // The symbol comes from symbolTxt, which setSymbolEdt keeps equal to symbolEdt.
        p.setSymbol(symbolTxt.getText().toString());
        p.setEnable(criteriaEnable.isChecked());
        p.setValue(priceValue.getText().toString());
        // Volume is always stored as VolumeMoreEqual whatever the direction shows; for price, the
        // direction text decides between more and less.
        if (priceCriteriaSpinner.getSelectedItemPosition() == 1) {
            p.setCondition("VolumeMoreEqual");

        } else if (getResources().getString(R.string.noti_price_vol_more).equals(moreOrLess.getText().toString()))
            p.setCondition("PriceMoreEqual");
        else
            p.setCondition("PriceLessEqual");

        return p;
    }

    public void setPriceVolConditionList(PriceVolCondition p) {

        double value = 0.0;

        setSymbolEdt(p.getSymbol());
        criteriaEnable.setChecked(((p.getEnable() != null) ? p.getEnable() : false));
        // Commas are removed before parsing, so "1,234.5" gives 1234.5; a null or unparsable value
        // prints the stack trace and leaves value at 0.0.
        try {
            value = Double.parseDouble(p.getValue().replace(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each known condition sets the spinner, mode, direction, popup default and summary texts
        // together; an unknown condition changes none of these, so only the symbol and enable
        // state are updated.
        if ("PriceMoreEqual".equals(p.getCondition())) {
            priceCriteriaSpinner.setSelection(0);
            setPriceMode(0);//value more or less
            moreOrLess.setText(getResources().getString(R.string.noti_price_vol_more));
            smartPopup.setDefaultValue(value);
            priceCriteriaTxt.setText(getResources().getStringArray(R.array.noti_price_type_criteria)[0] + " " + getResources().getString(R.string.noti_price_vol_more));
            priceValueTxt.setText(ViewUtils.format(2, value));

        } else if ("PriceLessEqual".equals(p.getCondition())) {
            priceCriteriaSpinner.setSelection(0);
            setPriceMode(0);//value more or less
            moreOrLess.setText(getResources().getString(R.string.noti_price_vol_less));
            smartPopup.setDefaultValue(value);
            priceCriteriaTxt.setText(getResources().getStringArray(R.array.noti_price_type_criteria)[0] + " " + getResources().getString(R.string.noti_price_vol_less));
            priceValueTxt.setText(ViewUtils.format(2, value));

        } else if ("VolumeMoreEqual".equals(p.getCondition())) {
            priceCriteriaSpinner.setSelection(1);
            setPriceMode(1);//volume
            // Volume always shows more, matching how getPriceVolConditionList reads volume back.
            moreOrLess.setText(getResources().getString(R.string.noti_price_vol_more));
            smartPopup.setDefaultValue(value);
            priceCriteriaTxt.setText(getResources().getStringArray(R.array.noti_price_type_criteria)[1] + " " + getResources().getString(R.string.noti_price_vol_more));
            // The volume branch passes 0 to ViewUtils.format, where both price branches pass 2.
            priceValueTxt.setText(ViewUtils.format(0, value));
        }


    }

    public void setSymbolEdt(String symbol) {

        this.symbol = symbol;

        symbolEdt.setText(symbol);
        symbolTxt.setText(symbol);

        smartPopup.resetForSymbol(symbol);

        SubscriptionBook store = Session.getInstance().catalog;
        String businessType = null;
        // State items are checked first, so a symbol found by both lookups is requested with type
        // E; a symbol found by neither sends no realtime request.
        if (store.findStateItem(symbol) != null) {
            businessType = "E";
        } else if (store.findItem(symbol) != null) {
            businessType = "D";
        }

        if (businessType != null) {
            alertItem = ApiRequestFactory.buildSpreadRequest(businessType, symbol, null);
            alertKeys.add(alertItem.tag);

            ((RealtimeDispatcher) dataHolder.helper).send(alertItem, new AlertDataCallback(this));
        }

        // Runs on the shared thread pool whether or not a request was sent above, including for
        // the empty symbol set by the constructor.
        SymbolLoadTask keepCallExisted = new SymbolLoadTask(this, symbol);
        keepCallExisted.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private String getPrefix() {
        StringBuilder sb = new StringBuilder();
        sb.append("SmartPricePopup[").append(symbol).append("]");
        return sb.toString();
    }

}
