/*
 * A bottom-sheet form for a theoretical option calculation. Each of five inputs (spot price,
 * volatility, remaining days, interest rate, dividend) has a custom radio with a typed value or a
 * default radio. While the sheet is shown it subscribes to historical data for the underlying and
 * expiry in params, and each StatusMessage3 that arrives fills the hints of defaulted fields.
 * Apply validates the custom fields, hands a new OptionSummaryParams to the owning
 * OptionSummaryFragment, clears that fragment's three tables and refreshes its summary. params and
 * callback must be set before the dialog is created.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.TableOptionSummaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import a7.Analytics;
import a7.AnalyticsContext;
import analytics.StatBuilderFactory;
import a7.EventSubscriber;

import app.i18n.LocalizedNameProvider;

import app.message.ResultHandler;

import ka.OptionSummaryParams;

import na.OptionSummaryConfigListener;

import app.message.RealtimeDispatcher;

import q6.TheoreticalCalcResult;
import com.brabetix.r2d2.message.StatusMessage3;

import common.ViewUtils;

import u6.SubscriptionRequest;
import app.status.RequestItem;

import ua.AnalyticsTracker;

import app.analytics2.ApiEvent;

import com.brabetix.streaming.view.TableOptionSummaryView.OptionSideTable;
import com.brabetix.streaming.view.TableOptionSummaryView.StrikeTable;

import app.event.ErrorMessage;

@SuppressLint("NonConstantResourceId")
public class OptionSummaryConfigDialog extends BottomSheetDialogFragment implements LocalizedNameProvider, EventSubscriber {

    /**
     * A shared ResultHandler whose helper serves as the RealtimeDispatcher for error messages;
     * onStart and onStop pass this dialog to it.
     */
    public final ResultHandler noopPresenter = ResultHandler.instance;
    @BindView(R.id.tv_underlying)
    TextView tvUnderlying;
    @BindView(R.id.et_underlying_price)
    EditText etUnderlyingPrice;
    @BindView(R.id.tv_volatility)
    TextView tvVolatility;
    @BindView(R.id.et_volatility)
    EditText etVolatility;
    @BindView(R.id.et_remain_day)
    EditText etRemainDay;
    @BindView(R.id.tv_interest_rate)
    TextView tvInterestRate;
    @BindView(R.id.et_interest_rest)
    EditText etInterestRest;
    @BindView(R.id.tv_dividend_yield)
    TextView tvDividendYield;
    @BindView(R.id.et_dividend)
    EditText etDividend;
    @BindView(R.id.rb_underlying_price)
    RadioButton rbUnderlyingPrice;
    @BindView(R.id.rb_volatility)
    RadioButton rbVolatility;
    @BindView(R.id.rb_remain_day)
    RadioButton rbRemainDay;
    @BindView(R.id.rb_interest_rest)
    RadioButton rbInterestRest;
    @BindView(R.id.rb_dividend)
    RadioButton rbDividend;
    @BindView(R.id.rb_underlying_price_default)
    RadioButton rbUnderlyingPriceDefault;
    @BindView(R.id.rb_volatility_default)
    RadioButton rbVolatilityDefault;
    @BindView(R.id.rb_remain_day_default)
    RadioButton rbRemainDayDefault;
    @BindView(R.id.rb_interest_rest_default)
    RadioButton rbInterestRestDefault;
    @BindView(R.id.rb_dividend_default)
    RadioButton rbDividendDefault;
    /**
     * The sheet created in onCreateDialog, which onStart expands.
     */
    public BottomSheetDialog dialog;
    /**
     * A per-dialog handler built in onCreateDialog from noopPresenter and getDisplayName. onResume
     * and onStop read its state as a ResultHandler holding the dispatcher, and its helper as the
     * String passed to subscribe and publishByteStatus.
     */
    public ResultHandler presenter;
    /**
     * Must be an OptionSummaryConfigListener for clickApply to reach the summary fragment. When it
     * is null, Apply passes validation but does nothing and the sheet stays open.
     */
    public ConfigCallback callback;
    /**
     * The current inputs; an empty string in a value field means the default is used.
     */
    public OptionSummaryParams params;
    /**
     * The last result received in onEventMainThread.
     */
    public TheoreticalCalcResult calcResult;
    /**
     * Set in onCreateDialog and used to log the apply analytics event.
     */
    public AnalyticsTracker requestManager;
    public AnalyticsContext tracker;

    // Formats a fixed-point value with the given decimals; Integer.MIN_VALUE means no value.
    public static String formatScaled(int value, int scale, int decimals) {
        if (value == Integer.MIN_VALUE) {
            return "";
        }

        // Divides by 10^scale and groups thousands in US style: value 1234567 with scale 2 and
        // decimals 2 gives 12345.67, printed as 12,345.67.
        double d = (double) value * 1.0;
        double n = 1;
        double v = Math.pow(n * 10, scale);
        // With decimals 2 the pattern is %,.02f, which means two decimal places.
        return String.format(Locale.US, "%,.0" + decimals + "f", d / v);
    }

    /**
     * Rewrites a field's number through ViewUtils.formatDecimal once the field has text and no
     * focus; the focus listeners call this when focus leaves. Text that Double.parseDouble
     * rejects, such as one containing a comma, keeps its value after the stack trace is printed.
     */
    public static void reformatField(EditText editText, int scale) {
        if (editText.getText().length() > 0 && !editText.isFocused()) {
            try {
                double value = Double.parseDouble(editText.getText().toString());
                editText.setText(ViewUtils.formatDecimal(scale, value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btn_apply)
    public void clickApply() {
        // A field counts as missing only when its custom radio is checked and its text is empty,
        // so defaulted fields are never validated.
        List<String> errorList = new ArrayList<>();
        if (rbUnderlyingPrice.isChecked() && etUnderlyingPrice.getText().toString().isEmpty()) {
            errorList.add("Please insert spot price.");
        }

        if (rbVolatility.isChecked() && etVolatility.getText().toString().isEmpty()) {
            errorList.add("Please insert volatility.");
        }

        if (rbRemainDay.isChecked() && etRemainDay.getText().toString().isEmpty()) {
            errorList.add("Please insert remain day.");
        }

        if (rbInterestRest.isChecked() && etInterestRest.getText().toString().isEmpty()) {
            errorList.add("Please insert interest rest.");
        }

        if (rbDividend.isChecked() && etDividend.getText().toString().isEmpty()) {
            errorList.add("Please insert dividend.");
        }

        boolean validForm = true;
        // All messages go out as one newline-joined ErrorMessage through the dispatcher in
        // noopPresenter, and nothing is applied.
        if (!errorList.isEmpty()) {
            String msg = TextUtils.join("\n", errorList);
            ErrorMessage event = new ErrorMessage(msg);
            ResultHandler n = noopPresenter;
            RealtimeDispatcher httpClient = (RealtimeDispatcher) n.helper;
            httpClient.publish(event);
            validForm = false;
        }

        if (validForm) {
            ConfigCallback callback = this.callback;
            if (callback != null) {
                // A fresh params object keeps the underlying and expiry from the current params.
                // Each value is the typed text when its custom radio is checked, and empty for
                // default otherwise.
                OptionSummaryParams params = new OptionSummaryParams();
                OptionSummaryParams temp = this.params;
                params.underlying = temp.underlying;
                params.expireDate = temp.expireDate;
                params.underlyingPrice = rbUnderlyingPrice.isChecked() ? etUnderlyingPrice.getText().toString() : "";
                params.volatility = rbVolatility.isChecked() ? etVolatility.getText().toString() : "";
                params.remainDay = rbRemainDay.isChecked() ? etRemainDay.getText().toString() : "";
                params.interestRate = rbInterestRest.isChecked() ? etInterestRest.getText().toString() : "";
                params.dividend = rbDividend.isChecked() ? etDividend.getText().toString() : "";

                // The analytics attributes strip grouping commas and write "default" for empty
                // values; remainDay is sent exactly as typed.
                Map<String, String> attributes = new HashMap<>();
                attributes.put("underlying", params.underlying);
                attributes.put("expireDate", params.expireDate);
                attributes.put("underlyingPrice", !params.underlyingPrice.isEmpty() ? params.underlyingPrice.replace(",", "") : "default");
                attributes.put("volatility", !params.volatility.isEmpty() ? params.volatility.replace(",", "") : "default");
                attributes.put("remainDay", !params.remainDay.isEmpty() ? params.remainDay : "default");
                attributes.put("interestRate", !params.interestRate.isEmpty() ? params.interestRate.replace(",", "") : "default");
                attributes.put("dividend", !params.dividend.isEmpty() ? params.dividend.replace(",", "") : "default");

                List<String> errors = new ArrayList<>();
                ApiEvent apply = StatBuilderFactory.buildSenseApi("OPTIONS_INFO_APPLY_THEORICAL", getAnalyticsName(), attributes, errors);
                this.requestManager.logEvent(apply);

                // The callback is cast to OptionSummaryConfigListener to reach the fragment, which
                // then holds the new config.
                OptionSummaryFragment fragment = ((OptionSummaryConfigListener) callback).fragment;
                fragment.config = params;
                TableOptionSummaryView tableOptionSummaryView = fragment.tableOptionSummaryView;
                OptionSideTable callTable = tableOptionSummaryView.callTable;
                // Each table that exists is emptied and its adapter is notified, so no rows built
                // from the old inputs stay on screen.
                if (callTable != null) {
                    callTable.rows.clear();
                    tableOptionSummaryView.callAdapter.notifyDataChanged();
                }
                StrikeTable strikeTable = tableOptionSummaryView.strikeTable;
                if (strikeTable != null) {
                    strikeTable.rows.clear();
                    tableOptionSummaryView.strikeAdapter.notifyDataChanged();
                }
                OptionSideTable putTable = tableOptionSummaryView.putTable;
                if (putTable != null) {
                    putTable.rows.clear();
                    tableOptionSummaryView.putAdapter.notifyDataChanged();
                }
                // The summary is unsubscribed before it is refreshed, so it is requested again
                // under the new config.
                fragment.unsubscribeSummary();
                fragment.refreshSummary();

                // The sheet is dismissed only after a valid apply with a callback present; a
                // failed validation keeps it open.
                dismiss();
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void clickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_reset)
    public void clickReset() {
        // Checking every default radio fires the pair listeners, which uncheck the custom radios.
        // Typed text stays in the fields, but Apply ignores it.
        rbUnderlyingPriceDefault.setChecked(true);
        rbVolatilityDefault.setChecked(true);
        rbRemainDayDefault.setChecked(true);
        rbInterestRestDefault.setChecked(true);
        rbDividendDefault.setChecked(true);
    }

    @Override
    public final Map<String, String> getExtraParams() {
        return null;
    }

    @Override
    public final String getAnalyticsName() {
        return "OPTIONS_INFORMATION-THEORETICAL_CAL";
    }

    @Override
    public final List<String> getTopics() {
        return null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent and bound first, so every @BindView field is set
        // before the code below uses it.
        FragmentActivity activity = requireActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_option_summary_config, null);
        ButterKnife.bind(this, view);
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        this.dialog.setContentView(view);
        // Not cancelable, so a back press or an outside touch does not close the sheet; only Close
        // or a successful Apply dismisses it. The instance is retained across configuration
        // changes, which keeps params and callback.
        setCancelable(false);
        setRetainInstance(true);

        AnalyticsTracker cycle = AnalyticsTracker.getInstance();
        requestManager = cycle;
        tracker = AnalyticsTracker.getInstance().analyticsContext;
        presenter = new ResultHandler(noopPresenter, getDisplayName());
        // params must be non-null here, and its five value strings must be non-null for the checks
        // further down.
        tvUnderlying.setText(params.underlying);

        // For USD the volatility, interest and dividend labels switch to the implied, domestic and
        // foreign interest rate strings.
        if (params != null && "USD".equals(params.underlying)) {
            if (tvVolatility != null) {
                tvVolatility.setText(getString(R.string.option_summary_implied));
            }

            if (tvInterestRate != null) {
                tvInterestRate.setText(getString(R.string.option_summary_domestic_interest_rate));
            }

            if (tvDividendYield != null) {
                tvDividendYield.setText(getString(R.string.option_summary_foreign_interest_rate));
            }
        }

        // These listeners keep each custom/default pair mutually exclusive: checking a custom
        // radio unchecks its default and moves focus to its field.
        rbUnderlyingPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbUnderlyingPriceDefault.setChecked(false);
                etUnderlyingPrice.requestFocus();
            }
        });

        rbVolatility.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbVolatilityDefault.setChecked(false);
                etVolatility.requestFocus();
            }
        });

        rbRemainDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbRemainDayDefault.setChecked(false);
                etRemainDay.requestFocus();
            }
        });

        rbInterestRest.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbInterestRestDefault.setChecked(false);
                etInterestRest.requestFocus();
            }
        });

        rbDividend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbDividendDefault.setChecked(false);
                etDividend.requestFocus();
            }
        });

        // Checking a default radio unchecks its custom radio, and this is how clickReset clears
        // custom choices.
        rbUnderlyingPriceDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbUnderlyingPrice.setChecked(false);
            }
        });

        rbVolatilityDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbVolatility.setChecked(false);
            }
        });

        rbRemainDayDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbRemainDay.setChecked(false);
            }
        });

        rbInterestRestDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbInterestRest.setChecked(false);
            }
        });

        rbDividendDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbDividend.setChecked(false);
            }
        });

        // When focus leaves, the price is reformatted to 2 decimals and volatility, interest and
        // dividend to 4; remaining days is left as typed.
        etUnderlyingPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                reformatField(etUnderlyingPrice, 2);
            }
        });

        etVolatility.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                reformatField(etVolatility, 4);
            }
        });

        etInterestRest.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                reformatField(etInterestRest, 4);
            }
        });

        etDividend.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                reformatField(etDividend, 4);
            }
        });

        // Saved custom choices are restored only after the listeners exist, so that each listener
        // also unchecks the matching default radio.
        if (!params.underlyingPrice.isEmpty()) {
            rbUnderlyingPrice.setChecked(true);
        }

        if (!params.volatility.isEmpty()) {
            rbVolatility.setChecked(true);
        }

        if (!params.remainDay.isEmpty()) {
            rbRemainDay.setChecked(true);
        }

        if (!params.interestRate.isEmpty()) {
            rbInterestRest.setChecked(true);
        }

        if (!params.dividend.isEmpty()) {
            rbDividend.setChecked(true);
        }

        // Records the screen view with Analytics.
        Analytics.getInstance().trackScreen(this, true);
        return this.dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ResultHandler presenter = this.presenter;

        String expirateDate = params.expireDate;
        String underlying = params.underlying;
        // Leading dots are stripped from the underlying symbol before subscribing.
        String json = underlying == null ? null : underlying.replaceAll("^\\.+", "");

        // For example, ..ABC becomes ABC. A null expiry or a null symbol throws
        // IllegalArgumentException before anything is subscribed.
        if (expirateDate == null || json == null) {
            throw new IllegalArgumentException("null");
        }

        // One topic made of the expiry, the literal "historical" and the symbol is subscribed
        // through the dispatcher held by presenter's state, under presenter's helper string.
        SubscriptionRequest request = new SubscriptionRequest(4);
        HashSet requestItems = request.topics;

        RequestItem<String> empty_query = new RequestItem<>(new String[]{expirateDate, "historical", json});
        requestItems.add(empty_query);
        ResultHandler temp = (ResultHandler) presenter.state;
        ((RealtimeDispatcher) temp.helper).subscribe((String) presenter.helper, request);
    }

    @Override
    public final void onStart() {
        super.onStart();

        BottomSheetDialog dialog = this.dialog;
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // Opens the sheet fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Passes this dialog to addRecord on the shared handler; onStop passes it to emitEntries.
        this.noopPresenter.addRecord(this);
    }

    /**
     * Each incoming StatusMessage3 becomes the latest calcResult. Only fields whose default radio
     * is checked take its values as hints, so custom fields keep their hints. An underlying price
     * of Integer.MIN_VALUE gives an empty hint.
     */
    public void onEventMainThread(StatusMessage3 message) { TheoreticalCalcResult r = new TheoreticalCalcResult(message);
        this.calcResult = r;
        if (this.rbUnderlyingPriceDefault.isChecked()) {
            this.etUnderlyingPrice.setHint(formatScaled(r.underlyingPrice, 2, 2));
        }

        if (this.rbVolatilityDefault.isChecked()) {
            // Volatility is multiplied by 100 before scaling: 2500 becomes 250000, shown as
            // 25.0000.
            this.etVolatility.setHint(formatScaled(r.volatility * 100, 4, 4));
        }

        if (this.rbRemainDayDefault.isChecked()) {
            this.etRemainDay.setHint(String.valueOf(r.remainDay));
        }

        if (this.rbInterestRestDefault.isChecked()) {
            this.etInterestRest.setHint(formatScaled(r.interestRate, 4, 4));
        }

        if (this.rbDividendDefault.isChecked()) {
            // Dividend uses scale 4 but only 2 decimals, and Formatter rounds half up, so 12345
            // shows as 1.23.
            this.etDividend.setHint(formatScaled(r.dividend, 4, 2));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Sends status byte 31 under the same helper string that onResume subscribed with.
        this.noopPresenter.emitEntries(this);
        ResultHandler presenter = this.presenter;
        ResultHandler shared = (ResultHandler) presenter.state;
        ((RealtimeDispatcher) shared.helper).publishByteStatus((String) presenter.helper, (byte) 31);
    }

    @Override
    public final String getDisplayName() {
        // onCreateDialog uses this name to build presenter.
        return "fragment.theoretical_calculation";
    }

    /**
     * An interface with no methods; clickApply casts the instance to OptionSummaryConfigListener.
     */
    public interface ConfigCallback {
    }

}
