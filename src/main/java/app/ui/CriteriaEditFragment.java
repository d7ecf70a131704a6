/*
 * Lets the user edit one screener criterion, where the criterion's data type picks the input: a
 * decimal value with an operator, a date with an operator, or a TRUE/FALSE choice. onCreate loads
 * the typeface; onCreateView then binds and checks every required view, attaches listeners and
 * length watchers, and builds a CriteriaHelper whose fragment field points back to this instance.
 * onVisible, also reached through textSelectedColors, stores page 19 in preferences and takes the
 * criterion JSON out of preferences. It then shows the one input group matching the data type and
 * fills currentValue and operator. When preferences hold no criterion, the helper's earlier one is
 * kept; if currentValue ends up null, the screen navigates to page 17.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.DateFormats;
import app.data.MaxLengthTextWatcher;
import app.format.ConditionFormatter;
import app.model6.Criterion;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.format.AmountFormatter;

import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.PreferenceStore;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.WireFrameTab;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import io.sentry.android.core.internal.debugmeta.a_2;
import io.sentry.util.network.CriteriaHelper;
import screener.prefs.ScreenerPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CriteriaEditFragment extends BaseFragment {
    public StreamingTextView saveButton;
    public LinearLayout rootView;
    public LinearLayout decimalGroup;
    public LinearLayout decimalGroup2;
    public LinearLayout dateGroup;
    public LinearLayout booleanGroup;
    public ClearableEditTextView decimalValue1;
    public ClearableEditTextView decimalValue2;
    public TextView decimalDialog;
    public TextView dateDialog;
    public TextView dateCriteria;
    public TextView criteriaDescription;
    public TextView unit1Text;
    public TextView unit2Text;
    public AutofitTextView titleCriteria;
    public CriteriaHelper criteriaHelper;
    /**
     * The criterion on screen; onVisible sets it from preferences or, when the key is absent, from
     * criteriaHelper.criterion.
     */
    public Criterion criteria;
    public MainActivity activity;
    public WireFrameTab booleanTab;
    public EditText focusField;
    /**
     * currentValue holds value1: seconds since the epoch as text for dates, "1" or "0" for
     * booleans. onVisible checks it for null to decide whether to leave the screen; secondValue is
     * set to an empty string for date and boolean criteria.
     */
    public String currentValue;
    public String secondValue;
    public String operator;
    /**
     * Seconds since the epoch as text, rebuilt from the picker's calendar in onVisible.
     */
    public String dateValue;
    public Typeface typeface;
    public ConditionFormatter formatter;
    public a_2 datePicker;
    public ScreenerPrefs settingsStore;


    /**
     * Removes the watcher kept in the view's tag, sets the text, then adds the watcher back, so
     * text set from code is not run through it. A view without a tag just gets setText; a tag that
     * is not a TextWatcher makes the cast throw ClassCastException.
     */
    public static void setTextKeepingWatcher(EditText editText, String text) {
        if (editText.getTag() == null) {
            editText.setText(text);
        } else {
            TextWatcher watcher = (TextWatcher) editText.getTag();
            editText.removeTextChangedListener(watcher);
            editText.setText(text);
            editText.addTextChangedListener(watcher);
        }
    }

    @Override
    public final String getType() {
        return "STOCK_SCREENER-EDIT_CRITERIA";
    }

    /**
     * Reads the same preference key as onVisible. Once onVisible has removed that key,
     * the name falls back to the title currently on screen.
     */
    @Override
    public final Map<String, String> getAttributes() {
        PreferenceStore preferenceStore = settingsStore.prefs;
        Gson gson = new Gson();
        // The slash replacement matches the key built in onVisible, so both reads hit the
        // same entry.
        String key = "STOCK_SCREENER.CRITERIA".replaceAll("/", "SlashSign");
        // A null json, or a null parse result, both lead to the title fallback; a non-null result
        // is cast to Criterion.
        String json = preferenceStore.prefs.getString(key, null);
        Object parsed;
        if (json != null) {
            parsed = AmountFormatter.fromJson(Criterion.class, gson, json);
        } else {
            parsed = null;
        }
        Criterion criterion = null;
        if (parsed != null) {
            criterion = (Criterion) parsed;
        }
        String name;
        if (criterion != null) {
            name = criterion.getShortName();
        } else {
            name = titleCriteria.getText().toString();
        }

        // The map holds a single entry, criteriaName.
        Map<String, String> attributes = new HashMap<>();
        attributes.put("criteriaName", name);
        return attributes;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, and the inflated root is returned cast to RelativeLayout, so the
        // layout's root element must be of that type.
        View root = inflater.inflate(R.layout.fm_mo_edit_criteria_screener, container, false);
        saveButton = root.findViewById(R.id.text_save);
        decimalGroup = root.findViewById(R.id.decimal_group);
        dateGroup = root.findViewById(R.id.date_group);
        booleanGroup = root.findViewById(R.id.boolean_group);
        decimalValue1 = root.findViewById(R.id.decimal_value_1);
        decimalValue2 = root.findViewById(R.id.decimal_value_2);
        decimalGroup2 = root.findViewById(R.id.group_decimal_value_2);
        decimalDialog = root.findViewById(R.id.decimal_dialog);
        titleCriteria = root.findViewById(R.id.title_criteria);
        criteriaDescription = root.findViewById(R.id.criteria_description);
        dateDialog = root.findViewById(R.id.date_dialog);
        dateCriteria = root.findViewById(R.id.date_criteria);
        focusField = root.findViewById(R.id.focus);
        unit1Text = root.findViewById(R.id.txt_unit_1);
        unit2Text = root.findViewById(R.id.txt_unit_2);
        booleanTab = root.findViewById(R.id.tab_boolean);
        StreamingTextView cancelButton = root.findViewById(R.id.text_cancel);
        rootView = root.findViewById(R.id.root_view);

        // Every view of the layout is required; the first missing one is reported
        int missingId = 0;
        if (booleanGroup == null) {
            missingId = R.id.boolean_group;
        } else if (root.findViewById(R.id.content_view) == null) {
            missingId = R.id.content_view;
        } else if (criteriaDescription == null) {
            missingId = R.id.criteria_description;
        } else if (dateCriteria == null) {
            missingId = R.id.date_criteria;
        } else if (dateDialog == null) {
            missingId = R.id.date_dialog;
        } else if (dateGroup == null) {
            missingId = R.id.date_group;
        } else if (decimalDialog == null) {
            missingId = R.id.decimal_dialog;
        } else if (decimalGroup == null) {
            missingId = R.id.decimal_group;
        } else if (decimalValue1 == null) {
            missingId = R.id.decimal_value_1;
        } else if (decimalValue2 == null) {
            missingId = R.id.decimal_value_2;
        } else if (focusField == null) {
            missingId = R.id.focus;
        } else if (root.findViewById(R.id.group_decimal_criteria) == null) {
            missingId = R.id.group_decimal_criteria;
        } else if (decimalGroup2 == null) {
            missingId = R.id.group_decimal_value_2;
        } else if (rootView == null) {
            missingId = R.id.root_view;
        } else if (booleanTab == null) {
            missingId = R.id.tab_boolean;
        } else if (cancelButton == null) {
            missingId = R.id.text_cancel;
        } else if (saveButton == null) {
            missingId = R.id.text_save;
        } else if (titleCriteria == null) {
            missingId = R.id.title_criteria;
        } else if (unit1Text == null) {
            missingId = R.id.txt_unit_1;
        } else if (unit2Text == null) {
            missingId = R.id.txt_unit_2;
        }
        if (missingId != 0) {
            // getResourceName gives the full package:type/name form, so the message names the
            // exact missing id.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        dateCriteria.setOnClickListener(new ClickHandler3(this, 0));

        dateDialog.setOnClickListener(new ActionClickListener5(this, 0));

        decimalDialog.setOnClickListener(new ClickDispatcher(this, 0));

        saveButton.setOnClickListener(new SecondaryClickDispatcher(this, 0));


        cancelButton.setOnClickListener(new ClickDispatcher2(this, 0));

        rootView.setOnClickListener(new ClickDispatcher3(this, 0));

        // typeface was created in onCreate, which the fragment lifecycle runs before onCreateView.
        titleCriteria.setTypeface(typeface);
        criteriaDescription.setTypeface(typeface);
        decimalDialog.setTypeface(typeface);
        // One focus listener instance serves both decimal inputs, while each editor-action
        // listener is bound to its own field.
        FocusChangeHandler focusListener = new FocusChangeHandler(this, 0);
        decimalValue1.setOnFocusChangeListener(focusListener);
        decimalValue2.setOnFocusChangeListener(focusListener);
        decimalValue1.setOnEditorActionListener(new SearchActionListener(this, decimalValue1));
        decimalValue2.setOnEditorActionListener(new SearchActionListener(this, decimalValue2));
        // The watcher is kept as tag so setTextKeepingWatcher can detach it
        MaxLengthTextWatcher watcher1 = new MaxLengthTextWatcher();
        watcher1.editText = decimalValue1;
        decimalValue1.addTextChangedListener(watcher1);
        decimalValue1.setTag(watcher1);
        MaxLengthTextWatcher watcher2 = new MaxLengthTextWatcher();
        watcher2.editText = decimalValue2;
        decimalValue2.addTextChangedListener(watcher2);
        decimalValue2.setTag(watcher2);

        // The activity is used right away for ScreenerPrefs, and later by onVisible to navigate
        // away.
        activity = (MainActivity) getActivity();
        formatter = new ConditionFormatter();
        // helper.fragment is this instance, which onVisible depends on when it casts
        // criteriaHelper.fragment back to CriteriaEditFragment. The helper gets its own
        // ConditionFormatter, separate from the fragment's formatter.
        CriteriaHelper helper = new CriteriaHelper();
        helper.fragment = this;
        helper.formatter = new ConditionFormatter();
        criteriaHelper = helper;
        settingsStore = new ScreenerPrefs(activity.getBaseContext());
        // TRUE is tab 0 and FALSE is tab 1. onVisible selects value ^ 1, so "1" selects tab
        // 0 and "0" selects tab 1.
        booleanTab.addTab("TRUE", "1");
        booleanTab.addTab("FALSE", "0");
        booleanTab.setWireFrameTabListener(new DelegatingCallback(this));
        booleanTab.layoutTabs();

        return (RelativeLayout) root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded here so that onCreateView can apply it to the title, description and operator
        // label.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
    }

    @Override
    public final void textSelectedColors() {
        // The flag is set before onVisible runs.
        dataLoaded = true;
        onVisible();
    }

    @Override
    public final void onVisible() {
        String operator;
        super.onVisible();
        registerAndLoad();
        ScreenerPrefs store = settingsStore;
        // Writes 19 under STOCK_SCREENER.CURRENT_PAGE; commit writes synchronously before
        // onVisible continues.
        SharedPreferences.Editor editor = store.prefs.prefs.edit();
        editor.putInt("STOCK_SCREENER" + ".CURRENT_PAGE", 19);
        editor.commit();
        PreferenceStore preferenceStore = settingsStore.prefs;
        Gson gson = new Gson();
        String key = ("STOCK_SCREENER" + ".CRITERIA").replaceAll("/", "SlashSign");
        String json = preferenceStore.prefs.getString(key, null);
        Object parsed;
        if (json != null) {
            parsed = AmountFormatter.fromJson(Criterion.class, gson, json);
        } else {
            parsed = null;
        }
        criteria = parsed != null ? (Criterion) parsed : null;
        // The key is removed right after reading, so each stored criterion is loaded once. A later
        // onVisible without a new key takes the null branch below and keeps
        // criteriaHelper.criterion.
        settingsStore.prefs.removeKey("STOCK_SCREENER" + ".CRITERIA");
        CriteriaHelper criteriaHelper = this.criteriaHelper;
        Criterion criteria = this.criteria;
        // fragment, and fragment2 below, are this same instance, because onCreateView set
        // helper.fragment to this.
        CriteriaEditFragment fragment = (CriteriaEditFragment) criteriaHelper.fragment;
        // With nothing in preferences the views keep what an earlier visit showed, and
        // currentValue keeps its earlier value for the check at the end.
        if (criteria == null) {
            fragment.criteria = (Criterion) criteriaHelper.criterion;
        } else {
            // Inputs and currentValue are cleared first so nothing from a previous criterion
            // survives. If the data type matches none of the branches below, currentValue stays
            // null and the screen is left.
            fragment.decimalValue1.setText("");
            fragment.decimalValue2.setText("");
            fragment.decimalDialog.setText("");
            fragment.dateDialog.setText("");
            fragment.dateCriteria.setText("");
            fragment.currentValue = null;
            // Storing the criterion on the helper lets a later visit without a preference key
            // reuse it.
            fragment.criteriaHelper.criterion = fragment.criteria;
            fragment.titleCriteria.setText(fragment.criteria.getShortName());
            fragment.criteriaDescription.setText(fragment.criteria.getDescription());
            CriteriaEditFragment fragment2 = (CriteriaEditFragment) fragment.criteriaHelper.fragment;
            Criterion criteria2 = fragment.criteria;
            // For DECIMAL only the decimal group is shown, and both unit labels get the
            // criterion's unit. value1 is formatted by the helper and written with
            // setTextKeepingWatcher, so the length watcher is not triggered.
            if ("DECIMAL".equals(criteria2.getDataType())) {
                fragment2.decimalGroup.setVisibility(View.VISIBLE);
                fragment2.dateGroup.setVisibility(View.GONE);
                fragment2.booleanGroup.setVisibility(View.GONE);
                fragment2.unit1Text.setText(fragment2.criteria.getUnit());
                fragment2.unit2Text.setText(fragment2.criteria.getUnit());
                fragment2.currentValue = fragment2.criteria.getValue1();
                setTextKeepingWatcher(fragment2.decimalValue1, fragment2.criteriaHelper.formatValue(fragment2.currentValue));
                operator = fragment2.criteria.getOperation();
                fragment2.operator = operator;
                String operatorSymbol = ConditionFormatter.operatorSymbol(operator);
                fragment2.decimalDialog.setText(operatorSymbol);
                // The trimmed symbol sets the label size: "Between" is drawn at 22, any other
                // symbol at 28.
                if (!operatorSymbol.trim().equals("Between")) {
                    fragment2.decimalDialog.setTextSize(28.0f);
                } else {
                    fragment2.decimalDialog.setTextSize(22.0f);
                }
                // value2 is not written here; it goes with the operator to
                // criteriaHelper.showSecondValue.
                fragment2.criteriaHelper.showSecondValue(fragment2.operator, fragment2.criteria.getValue2());
            } else if ("TIMESTAMP".equals(criteria2.getDataType())) {
                String value1;
                fragment2.decimalGroup.setVisibility(View.GONE);
                fragment2.dateGroup.setVisibility(View.VISIBLE);
                fragment2.booleanGroup.setVisibility(View.GONE);

                // value1 is read as seconds since the epoch; the step below multiplies it by 1000
                // for Date.
                value1 = fragment2.criteria.getValue1();
                fragment2.dateValue = value1;

                fragment2.getActivity();
                a_2 picker = new a_2(5);
                picker.e = fragment2;
                picker.f = Calendar.getInstance(Locale.US);
                // "0" leaves the calendar at the current time; any other value counts as seconds,
                // so "60" becomes 60000 ms. A value that is not a decimal integer makes
                // Long.parseLong throw NumberFormatException.
                if (!"0".equals(value1)) {
                    long parseLong = Long.parseLong(value1) * 1000;
                    Date date = new Date(parseLong);
                    Calendar calendar = (Calendar) picker.f;
                    calendar.setTime(date);
                }
                fragment2.datePicker = picker;

                Date dateValue = ((Calendar) fragment2.datePicker.f).getTime();
                String convertDate;
                if (dateValue == null) {
                    SimpleDateFormat simpleDateFormat = DateFormats.DATE_FORMAT;
                    convertDate = "";
                } else {
                    convertDate = DateFormats.DATE_FORMAT.format(dateValue);
                }
                // Rebuilt from the calendar in whole seconds, so "0" becomes the current time in
                // seconds and a stored "60" comes back as "60".
                fragment2.dateValue = String.valueOf(((Calendar) fragment2.datePicker.f).getTimeInMillis() / 1000);
                fragment2.dateCriteria.setText(convertDate);
                fragment2.dateCriteria.clearFocus();
                fragment2.currentValue = fragment2.dateValue;
                operator = fragment2.criteria.getOperation();
                fragment2.operator = operator;

                fragment2.currentValue = fragment2.dateValue;
                fragment2.secondValue = "";

                String s;
                // LE labels the dialog with the first BEFORE_AFTER entry and GE with the second;
                // any other operator leaves the label blank.
                if ("LE".equals(operator)) {
                    s = ConditionFormatter.BEFORE_AFTER[0];
                } else if ("GE".equals(operator)) {
                    s = ConditionFormatter.BEFORE_AFTER[1];
                } else {
                    s = "";
                }
                fragment2.dateDialog.setText(s);
            } else if ("BOOLEAN".equals(criteria2.getDataType())) {
                // i starts at 1 and drops to 0 when ConditionFormatter.isTrue rejects value1. The
                // tab index is i ^ 1, so an accepted value selects tab 0 with currentValue "1",
                // and a rejected one selects tab 1 with "0".
                int i = 1;
                fragment2.decimalGroup.setVisibility(View.GONE);
                fragment2.dateGroup.setVisibility(View.GONE);
                fragment2.booleanGroup.setVisibility(View.VISIBLE);
                String isTrue = fragment2.criteria.getValue1();
                if (!ConditionFormatter.isTrue(isTrue)) {
                    i = 0;
                }
                WireFrameTab wireFrameTab = fragment2.booleanTab;
                wireFrameTab.setSelected(i ^ 1);
                fragment2.operator = fragment2.criteria.getOperation();
                fragment2.currentValue = (i == 0 ? "0" : "1");
                fragment2.secondValue = "";
            }
        }

        // Reached when no criterion could be shown: the preference key is removed again, and the
        // activity navigates to page 17 using the session's menu icon resource id.
        if (this.currentValue == null) {
            settingsStore.prefs.removeKey("STOCK_SCREENER" + ".CRITERIA");
            activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
        }
    }
}
