/*
 * Edits one stock-screener criteria. On resume it reads the selected criteria from CriteriaCache
 * and clears that selection; bindCriteria then shows the decimal, date or boolean input group by
 * data type. The text fields, operator dialogs, date picker and TRUE/FALSE tabs write into the
 * shared fields value1, value2 and operation. submit copies those fields into presenter.criteria
 * and saves it through the cache, then navigates to the my-menu page. The presenters call back
 * into this fragment through their view field, and onCreateView must run before doResumeFragment
 * because it creates the presenter and the cache.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.stockscreener.cache.CriteriaCache;
import com.brabetix.streaming.mymenu.stockscreener.format.CriteriaFormatter;
import com.brabetix.streaming.mymenu.stockscreener.model.Criteria;
import com.brabetix.streaming.mymenu.stockscreener.presenter.criteria.CriteriaPresenter;
import com.brabetix.streaming.mymenu.stockscreener.presenter.criteria.DateCriteriaPresenter;
import com.brabetix.streaming.mymenu.stockscreener.utils.DateFormatUtils;
import com.brabetix.streaming.mymenu.stockscreener.utils.DecimalTextWatcher;
import com.brabetix.streaming.mymenu.stockscreener.utils.DialogUtils;
import com.brabetix.streaming.mymenu.stockscreener.utils.WeekdayDatePickerDialog;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.brabetix.streaming.view.WireFrameTab;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EditCriteriaFragment extends StreamingSubTabFragment implements DateCriteriaPresenter.DateCriteriaView, CriteriaPresenter.CriteriaEditView {

    /**
     * Page index passed to navigateToPage when leaving this screen, on save and on cancel alike.
     */
    static private int mymenuPageIndex = 19;

    /**
     * Created in onCreateView with this fragment as its view; its criteria field is the object
     * that submit changes and saves.
     */
    CriteriaPresenter presenter;

    /**
     * Supplies the selected criteria on resume and stores the saved one; built in onCreateView
     * from the activity's base context.
     */
    public CriteriaCache criteriaStorage;

    /**
     * The criteria being shown. It is set from the cache on resume or through setCriteria, and the
     * show methods and submit read its data type, unit and stored values.
     */
    private Criteria criteria;

    @BindView(R.id.criteria_description)
    TextView criteriaDescription;

    @BindView(R.id.decimal_group)
    LinearLayout decimalGroup;

    @BindView(R.id.decimal_value_1)
    EditText decimalValue1;

    @BindView(R.id.group_decimal_value_2)
    LinearLayout groupDecimalValue2;

    @BindView(R.id.decimal_value_2)
    EditText decimalValue2;

    @BindView(R.id.decimal_dialog)
    TextView decimalDialog;

    @BindView(R.id.date_group)
    LinearLayout dateGroup;

    @BindView(R.id.date_dialog)
    TextView dateDialog;

    @BindView(R.id.date_criteria)
    TextView dateCriteria;

    @BindView(R.id.boolean_group)
    LinearLayout booleanGroup;

    @BindView(R.id.tab_boolean)
    WireFrameTab tabBoolean;

    @BindView(R.id.text_save)
    TextView textSave;

    @BindView(R.id.root_view)
    View rootView;

    @BindView(R.id.title_criteria)
    TextView textTitleCriteria;

    /**
     * Takes focus in hideKeyboard so that a decimal input loses it, which re-attaches that input's
     * watcher.
     */
    @BindView(R.id.focus)
    EditText focus;

    @BindView(R.id.txt_unit_1)
    TextView textUnit1;

    @BindView(R.id.txt_unit_2)
    TextView textUnit2;

    private MainActivity mainActivity;
    /**
     * Pending edit state that submit copies into the criteria. value1 holds the decimal text, the
     * date as epoch seconds, or "1"/"0" for boolean. value2 only survives for the "BT" operation.
     * operation holds the operator code.
     */
    private String value1;
    private String value2;
    private String operation;
    private String dateValue;
    private CriteriaFormatter criteriaFormatter;
    private DateCriteriaPresenter dateCriteriaPresenter;

    /**
     * Loaded once in onCreate and applied in onCreateView to the title, the description and the
     * decimal operator label.
     */
    private Typeface typeface;

    /**
     * Tab and sub-tab positions go into the fragment arguments under "tabIndex" and "subtabIndex",
     * so Android restores them when it recreates the fragment.
     */
    public static EditCriteriaFragment newInstance(int position, int subTabPosition) {
        EditCriteriaFragment fragment = new EditCriteriaFragment();
        Bundle arg = new Bundle();
        arg.putInt("tabIndex", position);
        arg.putInt("subtabIndex", subTabPosition);
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be attached, because getActivity() supplies the asset manager.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_edit_criteria_screener, container, false);
        ButterKnife.bind(this, view);
        textTitleCriteria.setTypeface(typeface);
        criteriaDescription.setTypeface(typeface);
        decimalDialog.setTypeface(typeface);

        // While the field has focus, its DecimalTextWatcher (the view tag set by
        // attachTextWatcher) is removed so typing is left as entered; on focus loss the watcher is
        // added back. A null tag is skipped in both cases.
        decimalValue1.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean argFocus) {
                if (argFocus) {
                    boolean hasTag = view.getTag() != null;
                    if (hasTag) {
                        DecimalTextWatcher tag = (DecimalTextWatcher) view.getTag();
                        decimalValue1.removeTextChangedListener(tag);
                    }
                }
                else {
                    boolean hasTag = view.getTag() != null;
                    if (hasTag) {
                        DecimalTextWatcher tag = (DecimalTextWatcher) view.getTag();
                        decimalValue1.addTextChangedListener(tag);
                    }
                }
            }
        });

        // Same focus handling as decimalValue1, for the second value field.
        decimalValue2.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean argFocus) {
                if (argFocus) {
                    boolean hasTag = view.getTag() != null;
                    if (hasTag) {
                        DecimalTextWatcher tag = (DecimalTextWatcher) view.getTag();
                        decimalValue2.removeTextChangedListener(tag);
                    }
                }
                else {
                    boolean hasTag = view.getTag() != null;
                    if (hasTag) {
                        DecimalTextWatcher tag = (DecimalTextWatcher) view.getTag();
                        decimalValue2.addTextChangedListener(tag);
                    }
                }
            }
        });

        // attachTextWatcher stores the watcher as the tag that the focus listeners above and
        // setTextPreservingWatcher look up to detach it.
        setEditorActionHandler(decimalValue1);
        setEditorActionHandler(decimalValue2);
        attachTextWatcher(decimalValue1);
        attachTextWatcher(decimalValue2);

        mainActivity = (MainActivity) getActivity();
        criteriaFormatter = new CriteriaFormatter();

        // presenter and criteriaStorage exist only after this point; doResumeFragment and every
        // click handler depend on them.
        presenter = new CriteriaPresenter(this);
        criteriaStorage = new CriteriaCache(mainActivity.getBaseContext());

        // Tab order matters: index 0 is TRUE ("1") and index 1 is FALSE ("0"), matching the
        // listener below and showBooleanFields.
        tabBoolean.addTab("TRUE", "1");
        tabBoolean.addTab("FALSE", "0");

        tabBoolean.setWireFrameTabListener(new WireFrameTab.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Only value1 changes here; operation and value2 keep what showBooleanFields set.
                value1 = index == 0 ? "1" : "0";
            }
        });

        tabBoolean.layoutTabs();

        return view;
    }

    /**
     * Runs on every resume. With a selection in the cache, bindCriteria fills the form. Without
     * one, setCriteria(presenter.criteria) only reassigns the criteria field. If value1 is still
     * null afterwards, goBack leaves the screen. That happens when no show method set value1, or
     * when the criteria's own value1 was null.
     */
    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        super.trackPage();

        criteriaStorage.loadInvestingProfileCriteria(21);
        criteria = criteriaStorage.getCritriaSelected();
        // Cleared right after reading, so one selection is consumed by one resume.
        criteriaStorage.clearCriteria();
        if (criteria == null) {
            // nothing selected: fall back to the criteria the presenter already holds
            presenter.view.setCriteria(presenter.criteria);
        } else {
            presenter.view.bindCriteria();
        }

        if(this.value1 == null) goBack();
    }

    /**
     * Only stores the criteria; nothing on screen changes until bindCriteria runs.
     */
    @Override
    public void setCriteria(Criteria crit) {
        criteria = crit;
    }

    /**
     * Empties every input first so that values from a previously shown criteria do not remain,
     * then shows one group for "DECIMAL", "TIMESTAMP" or "BOOLEAN". Any other data type returns
     * with all three groups left at their current visibility.
     */
    @Override
    public void bindCriteria() {
        decimalValue1.setText("");
        decimalValue2.setText("");
        decimalDialog.setText("");
        dateDialog.setText("");
        dateCriteria.setText("");
        // submit later changes presenter.criteria, so it must point at the criteria being shown.
        presenter.criteria = criteria;
        textTitleCriteria.setText(criteria.getShort_name());
        criteriaDescription.setText(criteria.getDescription());
        if ("DECIMAL".equals(criteria.getData_type())) {
            presenter.view.showDecimalFields();
            return;
        }
        if ("TIMESTAMP".equals(criteria.getData_type())) {
            presenter.view.showDateFields();
            return;
        }
        if ("BOOLEAN".equals(criteria.getData_type())) {
            presenter.view.showBooleanFields();
        }
    }


    /**
     * The watcher is kept as the view's tag so that the focus listeners and
     * setTextPreservingWatcher can find it later. The focus listeners cast the tag to
     * DecimalTextWatcher, so these fields must carry no other tag.
     */
    private static void attachTextWatcher(EditText editText) {
        DecimalTextWatcher decimalTextWatcher = new DecimalTextWatcher(editText);
        editText.addTextChangedListener(decimalTextWatcher);
        editText.setTag(decimalTextWatcher);
    }

    /**
     * Takes View visibility constants in decimal, date, boolean order.
     */
    private void showInputGroup(int showDecimal, int showDate, int showBoolean) {
        decimalGroup.setVisibility(showDecimal);
        dateGroup.setVisibility(showDate);
        booleanGroup.setVisibility(showBoolean);
    }

    /**
     * Fills the decimal group from the criteria: both unit labels, the formatted value1 and the
     * operator label. The stored operation and value2 then go to presenter.applyOperation;
     * showValue2 and hideValue2 are the view methods that show or hide the second field.
     */
    @Override
    public void showDecimalFields() {
        showInputGroup(View.VISIBLE, View.GONE, View.GONE);

        textUnit1.setText(criteria.getUnit());
        textUnit2.setText(criteria.getUnit());

        value1 = criteria.getValue1();
        EditText dText1 = this.decimalValue1;
        String dValue1 = presenter.formatValue(value1);
        // The watcher is detached during this set so that it does not react to text written by
        // code.
        setTextPreservingWatcher(dText1, dValue1);

        operation = criteria.getOperation();
        String dDilog = CriteriaFormatter.decimalOperatorLabel(operation);
        this.decimalDialog.setText(dDilog);
        // The label is trimmed before comparing, so " Between " still gets size 22; every other
        // label gets 28.
        if(!dDilog.trim().equals("Between")) this.decimalDialog.setTextSize(28);
        else decimalDialog.setTextSize(22);

        presenter.applyOperation(operation,criteria.getValue2());

    }


    /**
     * Shows the second field and fills it with the formatted value, with the watcher detached. The
     * value2 field is not touched here; submit reads the second field's text instead.
     */
    @Override
    public void showValue2(String vlaue2) {
        groupDecimalValue2.setVisibility(View.VISIBLE);
        EditText text = this.decimalValue2;
        String formattedText =presenter.formatValue(vlaue2);
        setTextPreservingWatcher(text, formattedText);
    }

    /**
     * Only hides the group; the second field's text and value2 are left as they are.
     */
    @Override
    public void hideValue2() {
        this.groupDecimalValue2.setVisibility(View.GONE);
    }

    /**
     * Builds a new DateCriteriaPresenter from the stored value1 on each call and shows its
     * calendar date through setDateValue. setDateValue replaces dateValue with epoch seconds, so
     * the line that copies dateValue into value1 sets value1 to those seconds too.
     */
    @Override
    public void showDateFields() {
        showInputGroup(View.GONE, View.VISIBLE, View.GONE);
        dateValue = criteria.getValue1();
        dateCriteriaPresenter = new DateCriteriaPresenter(getActivity(), this, dateValue);

        DateCriteriaPresenter datePresenter = this.dateCriteriaPresenter;
        // Seconds come from integer division of milliseconds: 1,700,000,123,456 ms gives
        // "1700000123".
        datePresenter.view.setDateValue(DateFormatUtils.formatDisplayDate(datePresenter.calendar.getTime()),
                String.valueOf(datePresenter.calendar.getTimeInMillis() / 1000L));

        operation = criteria.getOperation();
        value1 = dateValue;
        // Date criteria use a single value, so value2 is emptied.
        value2 = "";
        String comparisonDate = CriteriaFormatter.dateOperatorLabel(operation);
        dateDialog.setText(comparisonDate);
    }


    /**
     * Selects tab 0 only when the stored value1 is exactly "1"; any other value, null included,
     * selects FALSE.
     */
    @Override
    public void showBooleanFields() {
        showInputGroup(View.GONE, View.GONE, View.VISIBLE);
        boolean isTrue = "1".equals(criteria.getValue1());
        // tab 0 is TRUE, tab 1 is FALSE
        tabBoolean.setSelected(isTrue ? 0 : 1);
        operation = criteria.getOperation();
        // Assigned after setSelected, so it overrides anything the tab listener may have written;
        // a null stored value stays null.
        value1 = criteria.getValue1();
        value2 = "";
    }

    /**
     * Used on first display and after each date pick. value is epoch seconds as text and becomes
     * both dateValue and value1 for submit.
     */
    @Override
    public void setDateValue(String displayDate, String value) {
        dateValue = value;
        this.dateCriteria.setText(displayDate);
        this.dateCriteria.clearFocus();
        value1 = value;
    }

    /**
     * Opens the picker at the date in calendar, limits it by max, and applies applyWeekdayFilter.
     * A picked date keeps the current time of day, because Calendar.getInstance supplies the hours
     * and only the year, month and day are set. The result goes through setDateValue like the
     * initial value.
     */
    @Override
    public void showDatePicker(Calendar calendar, Calendar max) {
        WeekdayDatePickerDialog datePickerDialog = WeekdayDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar applyDate = Calendar.getInstance();
                applyDate.set(year, monthOfYear, dayOfMonth);
                DateCriteriaPresenter datePresenter = dateCriteriaPresenter;
                Date time = applyDate.getTime();
                datePresenter.view.setDateValue(DateFormatUtils.formatDisplayDate(time),
                        String.valueOf(time.getTime() / 1000L));
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setMaxDate(DateFormatUtils.formatDate(max));
        datePickerDialog.applyWeekdayFilter();
        // The tag names the dialog in the activity's fragment manager.
        datePickerDialog.show(mainActivity.getSupportFragmentManager(), "CriteriaDate");
    }

    /**
     * Starts the picker from the displayed date when the label holds one, otherwise from now in
     * Locale.US. The max is also now, so no later date can be chosen. dateCriteriaPresenter exists
     * only after showDateFields has run.
     */
    @OnClick(R.id.date_criteria)
    public void launchCalendar() {
        DateCriteriaPresenter datePresenter = this.dateCriteriaPresenter;
        String text = dateCriteria.getText().toString();
        if (!text.isEmpty() && !"0".equals(text) && text.length() > 0) {
            datePresenter.calendar = DateFormatUtils.parseDisplayDate(text);
        } else {
            datePresenter.calendar = Calendar.getInstance(Locale.US);
        }
        Calendar selected = datePresenter.calendar;
        datePresenter.view.showDatePicker(selected, Calendar.getInstance(Locale.US));

    }

    /**
     * The chosen label is mapped back to an operation code through
     * CriteriaFormatter.dateOperation; the selected date is left unchanged.
     */
    @OnClick(R.id.date_dialog)
    public void openDateDialog() {
        final String[] dateOptions = CriteriaFormatter.dateOperators;
        String title = getString(R.string.title_select_operator);

        DialogUtils.showSingleChoiceDialog(getActivity(), title, dateOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operation = CriteriaFormatter.dateOperation(dateOptions[which]);
                dateDialog.setText(dateOptions[which]);
            }
        });
    }

    /**
     * The chosen option is shown as its label, sized as in showDecimalFields, and converted to an
     * operation code. applyOperation receives the criteria's stored value2, not the text currently
     * typed in the second field.
     */
    @OnClick(R.id.decimal_dialog)
    public void openDecimalDialog() {
        final String[] operators = CriteriaFormatter.decimalOperators;
        String title = getString(R.string.title_select_operator);
        DialogUtils.showSingleChoiceDialog(getActivity(), title, operators, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selOper = operators[which];
                String labelOperators = CriteriaFormatter.decimalOptionLabel(selOper);
                decimalDialog.setText(labelOperators);
                if(!labelOperators.trim().equals("Between")) decimalDialog.setTextSize(28);
                else decimalDialog.setTextSize(22);
                operation = CriteriaFormatter.decimalOperation(selOper);
                presenter.applyOperation(operation, criteria.getValue2());
            }

        });
    }

    /**
     * For decimal criteria, value1 is rebuilt from the field text, formatted and stripped of
     * commas, so a formatted "12,500" is stored as "12500". value2 is kept only when operation is
     * "BT" and is "" otherwise. Date and boolean criteria use the values that their show methods
     * and handlers already set.
     */
    @OnClick(R.id.text_save)
    public void submit() {
        if ("DECIMAL".equals(criteria.getData_type())) {
            String text1 = this.decimalValue1.getText().toString();

            value1 = presenter.formatValue(text1).replaceAll(",", "");

            String text2 = this.decimalValue2.getText().toString();
            // the second value is only used by the "between" operation
            String formatValue2 =
                "BT".equals(this.operation) ? presenter.formatValue(text2).replaceAll(",", "") : "";

            presenter.view.setValue2(formatValue2);
        }

        // presenter.criteria is changed in place. value2 goes through
        // CriteriaPresenter.normalizeValue, while value1 and operation are stored as they are.
        Criteria edited = this.presenter.criteria;
        edited.setValue2(CriteriaPresenter.normalizeValue(value2));
        edited.setOperation(operation);
        edited.setValue1(value1);
        this.presenter.view.onCriteriaSaved(edited);
    }

    /**
     * Saves through the cache, then returns to the my-menu position at mymenuPageIndex.
     */
    @Override
    public void onCriteriaSaved(Criteria criteria) {
        criteriaStorage.saveCriteria(criteria);
        mainActivity.navigateToPage(UserSession.getInstance().customizeManager.getMymenuPosition(), mymenuPageIndex, false);
    }

    /**
     * Clears any selection in the cache and returns to the same page as a save, without saving.
     * doResumeFragment also calls it.
     */
    @OnClick(R.id.text_cancel)
    public void goBack() {
        criteriaStorage.clearCriteria();
        mainActivity.navigateToPage(UserSession.getInstance().customizeManager.getMymenuPosition(), mymenuPageIndex, false);
    }

    /**
     * Moving focus to the focus field makes a decimal input that had focus lose it, which
     * re-attaches that input's watcher.
     */
    @OnClick(R.id.root_view)
    public void hideKeyboard() {
        DialogUtils.hideKeyboard(getActivity(), rootView);
        focus.requestFocus();
    }

    /**
     * Sets the text without letting the attached watcher react to the change.
     */
    private static void setTextPreservingWatcher(EditText editText, String nextValue) {
        TextWatcher tag;
        boolean isTextWatcher = editText.getTag() != null;
        if (isTextWatcher) {
            // The cast covers the DecimalTextWatcher set by attachTextWatcher; the watcher is
            // re-added after setText so that later typing is watched again.
            tag = (TextWatcher) editText.getTag();
            editText.removeTextChangedListener(tag);
            editText.setText(nextValue);
            editText.addTextChangedListener(tag);
        }
        else {
            editText.setText(nextValue);
        }
    }

    /**
     * On Done or Next, hides the keyboard and rewrites the field with presenter.formatValue's
     * output, with the watcher detached. Returning true consumes the action, so Next does not also
     * move focus; any other action returns false and keeps the default handling.
     */
    private void setEditorActionHandler(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                    DialogUtils.hideKeyboard(getActivity(), editText);
                    String text = editText.getText().toString();
                    String nextValue = presenter.formatValue(text);
                    setTextPreservingWatcher(editText, nextValue);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Prefers the name of the cache's selected criteria and falls back to the title on screen when
     * the cache holds no selection.
     */
    @Override
    public Map<String, String> getAnalyticsParams() {
        Criteria criteria = criteriaStorage.getCritriaSelected();
        String name = criteria != null ? criteria.getShort_name() : textTitleCriteria.getText().toString();
        Map<String, String> nameMap = new HashMap<>();
        nameMap.put("criteriaName", name);
        return nameMap;
    }


    @Override
    public String getAnalyticsType() {
        return "STOCK_SCREENER-EDIT_CRITERIA";
    }


    /**
     * Called by submit through presenter.view; this is where value2 is set from the second decimal
     * field.
     */
    @Override
    public void setValue2(String value2) {
        this.value2 = value2;
    }
    /**
     * Sets the inherited started flag, then runs the resume path right away.
     */
    @Override
    public void scheduleResumeCheck() {
        fragmentStarted = true;
        doResumeFragment();

    }
}
