/*
 * Bottom-sheet dialog for entering the inputs of a theoretical option calculation: underlying
 * price, volatility, remaining days, interest rate and dividend. Each input has a manual radio and
 * a default radio. onCreateDialog binds the layout, wires the listeners and restores manual values
 * from params; the listener classes then move text between the inputs and params and clear the
 * paired radio. onResume publishes a request for the symbol in params. Each StatusMessage3 passed
 * to onEventMainThread is kept and shown as hints in the fields left on their default. params must
 * be set before the dialog is created.
 */
package app.payoff;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.WrapText;
import androidx.emoji2.text.QuoteHelpers;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.internal.OptionSummaryHolder;
import com.brabetix.r2d2.message.StatusMessage3;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.TextUtils2;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.AlertStatFactory;
import analytics.StatData;
import analytics.StatTracker;
import app.common.LayoutHolder;
import app.i18n.LocalizedNameProvider;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.request.Request;
import app.status.RequestItem;
import app.sense.action.ActionClient;
import app.ui.ActionClickListener3;
import app.ui.ClickActionHandler;
import app.ui.SecondaryClickListener;

/**
 * Through StatData the fragment is reported to StatTracker, and through LocalizedNameProvider it
 * names itself. getType and getDisplayName supply the keys for these.
 */
public class OptionSummaryConfigDialog extends BottomSheetDialogFragment implements LocalizedNameProvider, StatData {
    public OptionSummaryHolder jsonParser;
    /**
     * The BottomSheetDialog built in onCreateDialog. onStart reads its behavior, so it stays null
     * until the dialog exists.
     */
    public BottomSheetDialog dialog;

    /**
     * Created in onCreateDialog around bus. onResume and onStop reach the publisher through its
     * delegate and helper, casting them to ResultHandler and RealtimeDispatcher; either cast
     * throws if the object has another type.
     */
    public FixedSpreadCallback presenter;

    /**
     * Value inputs. Each one is paired with one radio in the manual group and one in the default
     * group below.
     */
    public EditText remainDayInput;
    public EditText underlyingInput;
    public EditText volatilityInput;
    public EditText interestInput;
    public EditText dividendInput;

    /**
     * titleText shows params.root. The other three labels switch to FX wording when that root is
     * USD.
     */
    public TextView titleText;
    public TextView impliedText;
    public TextView domesticRateText;
    public TextView foreignRateText;

    /**
     * Manual-entry radios. onCreateDialog checks one when its stored params text is non-empty,
     * which fires the listener attached just before.
     */
    public RadioButton remainDayRadio;
    public RadioButton underlyingRadio;
    public RadioButton volatilityRadio;
    public RadioButton interestRadio;
    public RadioButton dividendRadio;

    /**
     * Default radios. While one is checked, onEventMainThread rewrites that input's hint from each
     * new quote.
     */
    public RadioButton underlyingDefaultRadio;
    public RadioButton volatilityDefaultRadio;
    public RadioButton remainDayDefaultRadio;
    public RadioButton interestDefaultRadio;
    public RadioButton dividendDefaultRadio;

    /**
     * Both are taken from the ActionClient singleton in onCreateDialog.
     */
    public ActionClient config;
    public AlertStatFactory session;
    /**
     * The last quote passed to onEventMainThread, or null until the first one. InputCheckListener
     * reads it to set the underlying hint when the default radio is checked later.
     */
    public StatusMessage3 quote;

    /**
     * Shared ResultHandler instance. onStart registers this fragment with addRecord, onStop calls
     * emitEntries with it, and the presenter is built on it.
     */
    public final ResultHandler bus = ResultHandler.instance;

    /**
     * State supplied by the caller. root is the symbol shown as the title and sent in requests,
     * and text1 is the request's first argument. text2 to text6 hold the typed underlying price,
     * volatility, remaining days, interest rate and dividend. All of these are cast to String, and
     * text2 to text6 must be non-null when the dialog is created because isEmpty is called on
     * them.
     */
    public LayoutHolder params;

    /**
     * Both this method and getAttributes return null for this screen.
     */
    @Override
    public List<String> getSymbols() {
        return null;
    }

    /**
     * Fixed type key for StatData. It is tracked when onCreateDialog passes this fragment to
     * StatTracker.
     */
    @Override
    public String getType() {
        return "OPTIONS_INFORMATION-THEORETICAL_CAL";
    }

    @Override
    public Map<String, String> getAttributes() {
        return null;
    }

    /**
     * Inflates dialog_option_summary_config and looks up each required view in turn. The first
     * missing view ends the chain, and the method throws with that view's resource name. Nothing
     * is stored in fields until every lookup has succeeded. Then the views are stored, the button,
     * radio and focus listeners are set, the bottom sheet is built, manual values are restored
     * from params, and the fragment is registered with StatTracker.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_option_summary_config, null, false);
        // i ends up holding the id of the view whose lookup failed, so the final throw can name
        // it. For example, a missing et_volatility leaves i at R.id.et_volatility.
        int i = R.id.btn_apply;
        Button applyButton = ViewBindings.findChildViewById(inflate, R.id.btn_apply);
        if (applyButton != null) {
            i = R.id.btn_close;
            ImageView closeButton = ViewBindings.findChildViewById(inflate, R.id.btn_close);
            if (closeButton != null) {
                i = R.id.btn_reset;
                Button resetButton = ViewBindings.findChildViewById(inflate, R.id.btn_reset);
                if (resetButton != null) {
                    i = R.id.et_dividend;
                    EditText dividendEdit = ViewBindings.findChildViewById(inflate, R.id.et_dividend);
                    if (dividendEdit != null) {
                        i = R.id.et_interest_rest;
                        EditText interestEdit = ViewBindings.findChildViewById(inflate, R.id.et_interest_rest);
                        if (interestEdit != null) {
                            i = R.id.et_remain_day;
                            EditText remainDayEdit = ViewBindings.findChildViewById(inflate, R.id.et_remain_day);
                            if (remainDayEdit != null) {
                                i = R.id.et_underlying_price;
                                EditText underlyingEdit = ViewBindings.findChildViewById(inflate, R.id.et_underlying_price);
                                if (underlyingEdit != null) {
                                    i = R.id.et_volatility;
                                    EditText volatilityEdit = ViewBindings.findChildViewById(inflate, R.id.et_volatility);
                                    if (volatilityEdit != null) {
                                        i = R.id.rb_dividend;
                                        RadioButton dividendButton = ViewBindings.findChildViewById(inflate, R.id.rb_dividend);
                                        if (dividendButton != null) {
                                            i = R.id.rb_dividend_default;
                                            RadioButton dividendDefaultRadio = ViewBindings.findChildViewById(inflate, R.id.rb_dividend_default);
                                            if (dividendDefaultRadio != null) {
                                                i = R.id.rb_interest_rest;
                                                RadioButton interestRadio = ViewBindings.findChildViewById(inflate, R.id.rb_interest_rest);
                                                if (interestRadio != null) {
                                                    i = R.id.rb_interest_rest_default;
                                                    RadioButton interestDefaultRadio = ViewBindings.findChildViewById(inflate, R.id.rb_interest_rest_default);
                                                    if (interestDefaultRadio != null) {
                                                        i = R.id.rb_remain_day;
                                                        RadioButton remainDayRadio = ViewBindings.findChildViewById(inflate, R.id.rb_remain_day);
                                                        if (remainDayRadio != null) {
                                                            i = R.id.rb_remain_day_default;
                                                            RadioButton remainDayDefaultRadio = ViewBindings.findChildViewById(inflate, R.id.rb_remain_day_default);
                                                            if (remainDayDefaultRadio != null) {
                                                                // From here on, i is set in each else branch after a
                                                                // failed lookup instead of before the lookup. The
                                                                // throw reports the same id either way.
                                                                RadioButton underlyingButton = ViewBindings.findChildViewById(inflate, R.id.rb_underlying_price);
                                                                if (underlyingButton != null) {
                                                                    RadioButton underlyingDefaultButton = ViewBindings.findChildViewById(inflate, R.id.rb_underlying_price_default);
                                                                    if (underlyingDefaultButton != null) {
                                                                        RadioButton volatilityRadio = ViewBindings.findChildViewById(inflate, R.id.rb_volatility);
                                                                        if (volatilityRadio != null) {
                                                                            RadioButton volatilityDefaultButton = ViewBindings.findChildViewById(inflate, R.id.rb_volatility_default);
                                                                            if (volatilityDefaultButton != null) {
                                                                                // The layout root must itself be a FrameLayout, or
                                                                                // this cast throws ClassCastException.
                                                                                FrameLayout rootLayout = (FrameLayout) inflate;
                                                                                TextView dividendYieldText = ViewBindings.findChildViewById(inflate, R.id.tv_dividend_yield);
                                                                                if (dividendYieldText != null) {
                                                                                    TextView interestRateText = ViewBindings.findChildViewById(inflate, R.id.tv_interest_rate);
                                                                                    if (interestRateText != null) {
                                                                                        TextView remainDayUnitText = ViewBindings.findChildViewById(inflate, R.id.tv_remain_day_unit);
                                                                                        if (remainDayUnitText != null) {
                                                                                            TextView underlyingText = ViewBindings.findChildViewById(inflate, R.id.tv_underlying);
                                                                                            if (underlyingText != null) {
                                                                                                TextView volatilityText = ViewBindings.findChildViewById(inflate, R.id.tv_volatility);
                                                                                                if (volatilityText != null) {
                                                                                                    this.titleText = underlyingText;
                                                                                                    this.impliedText = volatilityText;
                                                                                                    this.domesticRateText = interestRateText;
                                                                                                    this.foreignRateText = dividendYieldText;
                                                                                                    this.underlyingInput = underlyingEdit;
                                                                                                    this.volatilityInput = volatilityEdit;
                                                                                                    this.remainDayInput = remainDayEdit;
                                                                                                    this.interestInput = interestEdit;
                                                                                                    this.dividendInput = dividendEdit;
                                                                                                    this.underlyingRadio = underlyingButton;
                                                                                                    this.volatilityRadio = volatilityRadio;
                                                                                                    this.remainDayRadio = remainDayRadio;
                                                                                                    this.interestRadio = interestRadio;
                                                                                                    this.dividendRadio = dividendButton;
                                                                                                    this.underlyingDefaultRadio = underlyingDefaultButton;
                                                                                                    this.volatilityDefaultRadio = volatilityDefaultButton;
                                                                                                    this.remainDayDefaultRadio = remainDayDefaultRadio;
                                                                                                    this.interestDefaultRadio = interestDefaultRadio;
                                                                                                    this.dividendDefaultRadio = dividendDefaultRadio;
                                                                                                    closeButton.setOnClickListener(new SecondaryClickListener(this, 3));
                                                                                                    resetButton.setOnClickListener(new ActionClickListener3(this, 3));
                                                                                                    applyButton.setOnClickListener(new ClickActionHandler(this, 3));
                                                                                                    // For a BottomSheetDialogFragment,
                                                                                                    // super.onCreateDialog returns a BottomSheetDialog,
                                                                                                    // which this cast relies on.
                                                                                                    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
                                                                                                    this.dialog = dialog;
                                                                                                    // setContentView receives the same root the views
                                                                                                    // were found in, so the stored fields refer to the
                                                                                                    // views the sheet shows.
                                                                                                    dialog.setContentView(rootLayout);
                                                                                                    // Because the dialog is not cancelable, back presses
                                                                                                    // and outside touches do not dismiss the sheet.
                                                                                                    // setRetainInstance keeps this fragment object, with
                                                                                                    // its params and quote, across configuration
                                                                                                    // changes.
                                                                                                    setCancelable(false);
                                                                                                    setRetainInstance(true);
                                                                                                    this.config = ActionClient.getInstance();
                                                                                                    this.session = ActionClient.getInstance().connector;
                                                                                                    // The presenter is created here, before onResume,
                                                                                                    // which depends on it.
                                                                                                    this.presenter = new FixedSpreadCallback(this.bus);
                                                                                                    // params must already be set when the dialog is
                                                                                                    // created, because root is read here.
                                                                                                    this.titleText.setText((String) this.params.root);
                                                                                                    LayoutHolder layoutHolder = this.params;
                                                                                                    // USD underlyings use the FX wording for the labels
                                                                                                    if (layoutHolder != null && "USD".equals((String) layoutHolder.root)) {
                                                                                                        TextView impliedView = this.impliedText;
                                                                                                        if (impliedView != null) {
                                                                                                            impliedView.setText(getString(R.string.option_summary_implied));
                                                                                                        }
                                                                                                        TextView domesticRateView = this.domesticRateText;
                                                                                                        if (domesticRateView != null) {
                                                                                                            domesticRateView.setText(getString(R.string.option_summary_domestic_interest_rate));
                                                                                                        }
                                                                                                        TextView foreignRateView = this.foreignRateText;
                                                                                                        if (foreignRateView != null) {
                                                                                                            foreignRateView.setText(getString(R.string.option_summary_foreign_interest_rate));
                                                                                                        }
                                                                                                    }
                                                                                                    // The listeners go on before the restore block
                                                                                                    // below, so the setChecked calls there run them. For
                                                                                                    // example, checking interestRadio makes
                                                                                                    // FragmentCheckListener2 copy params.text5 into
                                                                                                    // interestInput and clear interestDefaultRadio.
                                                                                                    this.underlyingRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
                                                                                                    this.volatilityRadio.setOnCheckedChangeListener(new ToggleFieldListener(this));
                                                                                                    this.remainDayRadio.setOnCheckedChangeListener(new ChipCheckListener(this, 0));
                                                                                                    this.interestRadio.setOnCheckedChangeListener(new FragmentCheckListener2(this, 0));
                                                                                                    this.dividendRadio.setOnCheckedChangeListener(new DefaultValueCheckListener(this));
                                                                                                    this.underlyingDefaultRadio.setOnCheckedChangeListener(new InputCheckListener(this, 0));
                                                                                                    this.volatilityDefaultRadio.setOnCheckedChangeListener(new PercentCheckListener(this, 0));
                                                                                                    this.remainDayDefaultRadio.setOnCheckedChangeListener(new ValueCheckListener(this, 0));
                                                                                                    this.interestDefaultRadio.setOnCheckedChangeListener(new CheckChangeHandler(this, 0));
                                                                                                    this.dividendDefaultRadio.setOnCheckedChangeListener(new FragmentCheckListener(this, 0));
                                                                                                    // Focus listeners are attached to four inputs here;
                                                                                                    // remainDayInput gets none.
                                                                                                    this.underlyingInput.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
                                                                                                    this.volatilityInput.setOnFocusChangeListener(new SymbolFocusListener(this, 0));
                                                                                                    this.interestInput.setOnFocusChangeListener(new VolumeFocusListener(this));
                                                                                                    // This is app.ui.FocusChangeHandler with mode 1. It
                                                                                                    // is a different class from the same-named one in
                                                                                                    // this package that is used for underlyingInput.
                                                                                                    this.dividendInput.setOnFocusChangeListener(new app.ui.FocusChangeHandler(this, 1));
                                                                                                    // A non-empty stored value selects manual entry for
                                                                                                    // that field, and checking its radio refills the
                                                                                                    // input. Empty strings leave both radios unchanged.
                                                                                                    if (!((String) this.params.text2).isEmpty()) {
                                                                                                        this.underlyingRadio.setChecked(true);
                                                                                                    }
                                                                                                    if (!((String) this.params.text3).isEmpty()) {
                                                                                                        this.volatilityRadio.setChecked(true);
                                                                                                    }
                                                                                                    if (!((String) this.params.text4).isEmpty()) {
                                                                                                        this.remainDayRadio.setChecked(true);
                                                                                                    }
                                                                                                    if (!((String) this.params.text5).isEmpty()) {
                                                                                                        this.interestRadio.setChecked(true);
                                                                                                    }
                                                                                                    if (!((String) this.params.text6).isEmpty()) {
                                                                                                        this.dividendRadio.setChecked(true);
                                                                                                    }
                                                                                                    // This fragment is passed to StatTracker only after
                                                                                                    // every view is bound and the values are restored.
                                                                                                    StatTracker.getInstance().track(this, true);
                                                                                                    return this.dialog;
                                                                                                }
                                                                                                i = R.id.tv_volatility;
                                                                                            } else {
                                                                                                i = R.id.tv_underlying;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.tv_remain_day_unit;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.tv_interest_rate;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.tv_dividend_yield;
                                                                                }
                                                                            } else {
                                                                                i = R.id.rb_volatility_default;
                                                                            }
                                                                        } else {
                                                                            i = R.id.rb_volatility;
                                                                        }
                                                                    } else {
                                                                        i = R.id.rb_underlying_price_default;
                                                                    }
                                                                } else {
                                                                    i = R.id.rb_underlying_price;
                                                                }
                                                            } else {
                                                                i = R.id.rb_remain_day_default;
                                                            }
                                                        } else {
                                                            i = R.id.rb_remain_day;
                                                        }
                                                    } else {
                                                        i = R.id.rb_interest_rest_default;
                                                    }
                                                } else {
                                                    i = R.id.rb_interest_rest;
                                                }
                                            }
                                        } else {
                                            i = R.id.rb_dividend;
                                        }
                                    } else {
                                        i = R.id.et_volatility;
                                    }
                                } else {
                                    i = R.id.et_underlying_price;
                                }
                            } else {
                                i = R.id.et_remain_day;
                            }
                        } else {
                            i = R.id.et_interest_rest;
                        }
                    } else {
                        i = R.id.et_dividend;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the success path returns above.
        // getResourceName turns i into the missing view's resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        this.dialog.getBehavior().setState(3);
        this.bus.addRecord(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FixedSpreadCallback optionSummaryConfigPresenter = this.presenter;
        String str = (String) this.params.text1;
        String str2 = (String) this.params.root;
        DecimalFormat decimalFormat = TextUtils2.decimalFormat;
        if (str2 == null) {
            str2 = null;
        } else {
            // Drop leading dots from the symbol
            str2 = str2.replaceAll("^\\.+", "");
        }
        // For example, root "..TXF" becomes "TXF", and a root with no leading dots is unchanged. A
        // root made only of dots becomes empty and still passes this null check.
        if (str == null || str2 == null) {
            throw new IllegalArgumentException("null");
        }
        Request request = new Request();
        request.parameters.add(new RequestItem<>(str, "historical", str2));
        ((RealtimeDispatcher) ((ResultHandler) optionSummaryConfigPresenter.delegate).helper).publishStatus("fragment.theoretical_calculation", request);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.bus.emitEntries(this);
        ((RealtimeDispatcher) ((ResultHandler) this.presenter.delegate).helper).publishByteStatus("fragment.theoretical_calculation", (byte) 31);
    }

    @Override
    public String getDisplayName() {
        return "fragment.theoretical_calculation";
    }

    /**
     * Formats a fixed-point value scaled by 10^decimals; Integer.MIN_VALUE yields an empty string.
     */
    public static String formatValue(int value, int decimals, int flag) {
        if (value == Integer.MIN_VALUE) {
            return "";
        }

        // Multiplying by 1.0d first forces floating-point division. For example, value 12345 with
        // decimals 2 gives 12345 / 100 = 123.45. WrapText.between builds the pattern from flag and
        // the pieces "%,.0" and "f". Locale.US fixes comma grouping and a dot decimal separator
        // whatever the device locale is.
        double divisor = Math.pow(10.0d, (double) decimals);
        return String.format(Locale.US, WrapText.between(flag, "%,.0", "f"), (value * 1.0d) / divisor);
    }

    /**
     * Reformats a non-empty field's number with QuoteHelpers.formatDecimals(i, ...) once the field
     * is no longer focused. While the field is focused or empty, its text is left alone, so text
     * being typed is not rewritten.
     */
    public static void formatInput(EditText editText, int i) {
        CharSequence str = editText.getText();
        if (str.length() <= 0 || editText.isFocused()) {
            return;
        }
        // Text that is not a valid double makes parseDouble throw. The exception is printed and
        // the text stays as typed.
        try {
            editText.setText(QuoteHelpers.formatDecimals(i, Double.parseDouble(str.toString())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the latest quoted values as hints for fields that use their defaults
    public void onEventMainThread(StatusMessage3 statusMessage) {
        // The quote is kept even when no default radio is checked, so a later switch to default
        // can use it.
        this.quote = statusMessage;
        // Each of the five fields is checked on its own, so one message can change several hints.
        if (this.underlyingDefaultRadio.isChecked()) {
            // The underlying price uses bidLevels with 2 decimals. For example, 1825050 is divided
            // by 100 to give 18250.5 before formatting.
            this.underlyingInput.setHint(formatValue(statusMessage.bidLevels, 2, 2));
        }
        if (this.volatilityDefaultRadio.isChecked()) {
            // Volatility is scaled by 100 before being divided by 10^4. For example, askLevels
            // 2500 gives 250000 / 10000 = 25.0.
            this.volatilityInput.setHint(formatValue(statusMessage.askLevels * 100, 4, 4));
        }
        if (this.remainDayDefaultRadio.isChecked()) {
            // Remaining days is shown as the raw integer rather than through formatValue, so
            // Integer.MIN_VALUE is not blanked here.
            this.remainDayInput.setHint(String.valueOf(statusMessage.tradeLevels));
        }
        if (this.interestDefaultRadio.isChecked()) {
            // Interest and dividend are both divided by 10^4, so 175 gives 0.0175. They differ
            // only in the flag passed.
            this.interestInput.setHint(formatValue(statusMessage.depthSize, 4, 4));
        }
        if (this.dividendDefaultRadio.isChecked()) {
            this.dividendInput.setHint(formatValue(statusMessage.checksum, 4, 2));
        }
    }
}
