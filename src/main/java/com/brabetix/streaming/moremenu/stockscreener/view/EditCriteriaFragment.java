/*
 * Lets the user edit one stock-screener criterion of type DECIMAL, TIMESTAMP or BOOLEAN, then
 * hands it back through CriteriaStore. onShow reads the criterion from the store and removes the
 * "STOCK_SCREENER.CRITERIA" key. bindCriteria then shows one of three input groups and fills the
 * shared operator, value and value2 fields. The operator dialogs, the boolean tab listener and the
 * date picker change those fields. submit copies them into presenter.criteria, puts it back under
 * the same key and navigates to screen 17. onCreateView must run before onShow, because it creates
 * the presenter, store and formatter and binds the views that the show methods use.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

import bb.StockCriteria;
import ce.CalendarUtils;
import ce.PickerController;
import eb.CriteriaStore;
import gb.CriteriaPresenter;
import gb.DateCriteriaPresenter;
import ib.DatePickerDialog2;
import ib.DateUtils;
import com.brabetix.streaming.mymenu.stockscreener.utils.DecimalTextWatcher;
import rd.ViewUtils;
import jb.CalendarDateSetListener;
import jb.DecimalEditorActionListener;
import jb.DecimalFocusListener;
import app.session2.Session;
import a7.NumberFormatter;
import base.BaseFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EditCriteriaFragment extends BaseFragment implements gb.DateCriteriaPresenter.DateCriteriaView,
  CriteriaPresenter.CriteriaView {

  /**
   * Tab index that the boolean listener maps to "1"; it matches the TRUE tab, because that tab is
   * added first.
   */
  public static final int INITIAL_INDEX = 0;
  public MainActivity activity;
  public CriteriaStore criteriaManager;
  /**
   * Turns operator codes into the labels shown on the two operator buttons.
   */
  public NumberFormatter operators;
  public Typeface typeface;
  @BindView(R.id.criteria_description) TextView criteriaDescription;
  @BindView(R.id.decimal_group) LinearLayout decimalGroup;
  @BindView(R.id.decimal_value_1) EditText decimalValue1;
  @BindView(R.id.group_decimal_value_2) LinearLayout groupDecimalValue2;
  @BindView(R.id.decimal_value_2) EditText decimalValue2;
  @BindView(R.id.decimal_dialog) TextView decimalDialog;
  @BindView(R.id.date_group) LinearLayout dateGroup;
  @BindView(R.id.date_dialog) TextView dateDialog;
  @BindView(R.id.date_criteria) TextView dateCriteria;
  @BindView(R.id.boolean_group) LinearLayout booleanGroup;
  @BindView(R.id.tab_boolean) WireFrameTab tabBoolean;
  @BindView(R.id.text_save) TextView textSave;
  @BindView(R.id.root_view) View rootView;
  @BindView(R.id.title_criteria) TextView textTitleCriteria;
  @BindView(R.id.focus) EditText focus;
  @BindView(R.id.txt_unit_1) TextView textUnit1;
  @BindView(R.id.txt_unit_2) TextView textUnit2;
  public gb.CriteriaPresenter presenter;
  public gb.DateCriteriaPresenter dateCriteriaPresenter;
  public bb.StockCriteria criteria;
  /**
   * Last date value, kept as a string of epoch seconds.
   */
  public String dateValue;
  /**
   * Operator code such as "GE", "LE", "GT", "LT", "EQ" or "BT"; submit saves it as it stands.
   */
  public String operator;
  public String value;
  /**
   * Upper bound, used only with "BT"; the other paths leave it empty.
   */
  public String value2;

  /**
   * Writes the seconds string into both dateValue and value, so a later submit saves the shown
   * date.
   */
  public final void setDateCriteria(String text, String dateCriteria) {
    dateValue = dateCriteria;
    this.dateCriteria.setText(text);
    this.dateCriteria.clearFocus();
    value = dateCriteria;
  }

  @Override
  public final String getScreenName() {
    return "STOCK_SCREENER-EDIT_CRITERIA";
  }

  /**
   * Reveals the second decimal row and fills it with the formatted number, without firing the
   * field's watcher.
   */
  public final void showDecimal2(String decimal2) {
    groupDecimalValue2.setVisibility(View.VISIBLE);
    EditCriteriaFragment.setTextWithoutWatcher(decimalValue2, presenter.formatNumber(decimal2));
  }

  public final void hideDecimal2() {
    groupDecimalValue2.setVisibility(View.GONE);
  }

  /**
   * Fills the decimal group from the bound criterion: units, the first value, the operator label
   * and, only for "BT", the second value.
   */
  public final void showAsDecimal() {
    decimalGroup.setVisibility(View.VISIBLE);
    dateGroup.setVisibility(View.GONE);
    booleanGroup.setVisibility(View.GONE);
    textUnit1.setText(criteria.getUnit());
    textUnit2.setText(criteria.getUnit());
    value = criteria.getValue();
    EditCriteriaFragment.setTextWithoutWatcher(decimalValue1, presenter.formatNumber(value));
    operator = criteria.getOperator();
    // This local value shadows the field; it holds the operator's display label, not the criterion
    // value.
    String value = this.operators.getDecimalOperatorText(operator);
    decimalDialog.setText(value);

    // Only the label "Between" uses size 22; every other label uses 28.
    if (!value.trim().equals("Between")) {
      decimalDialog.setTextSize(28);
    } else {
      decimalDialog.setTextSize(22);
    }
    String decimal2 = criteria.getValue2();
    // A missing value2 is shown as an empty field.
    if (decimal2 == null) {
      decimal2 = "";
    }
    if ("BT".equals(operator)) {
      ((EditCriteriaFragment) presenter.view).showDecimal2(decimal2);
    } else {
      ((EditCriteriaFragment) presenter.view).hideDecimal2();
    }
  }

  /**
   * Builds a new DateCriteriaPresenter from the stored value and shows its calendar date.
   */
  public final void showAsDate() {
    decimalGroup.setVisibility(View.GONE);
    dateGroup.setVisibility(View.VISIBLE);
    booleanGroup.setVisibility(View.GONE);

    dateValue = criteria.getValue();
    getActivity();
    dateCriteriaPresenter = new gb.DateCriteriaPresenter(this, dateValue);

    // Show the presenter's date as text and keep its epoch seconds as the value
    Date time = dateCriteriaPresenter.calendar.getTime();
    String text;
    if (time == null) {
      text = "";
    } else {
      text = DateUtils.dateFormat.format(time);
    }
    // Milliseconds are divided by 1000, so 1700000000123 ms becomes "1700000000".
    setDateCriteria(text, String.valueOf(dateCriteriaPresenter.calendar.getTimeInMillis() / 1000L));

    operator = criteria.getOperator();
    // dateValue was just set to the seconds string, so value keeps that string and not the raw
    // stored value.
    value = dateValue;
    value2 = "";

    dateDialog.setText(operators.getDateOperatorText(operator));
  }

  public final void showAsBoolean() {
    decimalGroup.setVisibility(View.GONE);
    dateGroup.setVisibility(View.GONE);
    booleanGroup.setVisibility(View.VISIBLE);

    // Only "1" selects tab 0 (TRUE); any other value, including null, selects tab 1 (FALSE).
    boolean isIndexOne = "1".equals(criteria.getValue());
    tabBoolean.setSelected(isIndexOne ? 0 : 1);

    operator = criteria.getOperator();
    // Keeps the raw stored value until a tab is tapped, which replaces it with "1" or "0".
    value = criteria.getValue();
    value2 = "";
  }

  /**
   * The tag must be null or a TextWatcher. Removing the watcher while setting the text and then
   * adding it back stops it from reacting to text set by code.
   */
  public static void setTextWithoutWatcher(EditText editText, String text) {
    if (editText.getTag() == null) {
      editText.setText(text);
    } else {
      TextWatcher textWatcher = (TextWatcher) editText.getTag();
      editText.removeTextChangedListener(textWatcher);
      editText.setText(text);
      editText.addTextChangedListener(textWatcher);
    }
  }

  @Override
  public final void onShow() {
    super.onShow();
    prepareShow();
    // Reads the criterion and then removes its key, so each stored criterion is bound once.
    criteriaManager.setCurrentScreen(19);
    criteria = criteriaManager.getCriteria();
    criteriaManager.storage.remove("STOCK_SCREENER.CRITERIA");
    // With nothing stored, the presenter's criterion is copied into the fragment and the views are
    // not refilled.
    if (criteria == null) {
      ((EditCriteriaFragment) presenter.view).criteria = presenter.criteria;
    } else {
      ((EditCriteriaFragment) presenter.view).bindCriteria();
    }
    // value is still null when no criterion has ever been bound, and in that case the screen is
    // left at once.
    if (value == null) {
      goBack();
    }
  }

  @Override
  public final void onVisible() {
    // Sets the visible flag before onShow runs.
    visible = true;
    onShow();
  }

  @OnClick(R.id.text_cancel)
  public void goBack() {
    // Leaves without saving: clears the stored criterion and returns to screen 17.
    criteriaManager.storage.remove("STOCK_SCREENER.CRITERIA");
    activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loads the font once per fragment; onCreateView applies it to the title, description and
    // operator button.
    typeface = Typeface.createFromAsset(this.getActivity().getAssets(),
      "fonts/DB-Helvethaica-X-v3.2.ttf");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle mSavedInstanceState) {
    View view = inflater.inflate(R.layout.fm_mo_edit_criteria_screener, container, false);
    ButterKnife.bind(this, view);
    textTitleCriteria.setTypeface(typeface);
    criteriaDescription.setTypeface(typeface);
    decimalDialog.setTypeface(typeface);

    // Both decimal fields share one focus listener, and each gets its own editor-action listener.
    DecimalFocusListener focusListener = new DecimalFocusListener(this);
    decimalValue1.setOnFocusChangeListener(focusListener);
    decimalValue2.setOnFocusChangeListener(focusListener);
    decimalValue1.setOnEditorActionListener(new DecimalEditorActionListener(this, decimalValue1));
    decimalValue2.setOnEditorActionListener(new DecimalEditorActionListener(this, decimalValue2));

    // The watcher is kept as tag so that text can be set without triggering it
    TextWatcher textWatcher = new DecimalTextWatcher(decimalValue1);
    decimalValue1.addTextChangedListener(textWatcher);
    // The watcher is stored as the tag because setTextWithoutWatcher reads it back from there.
    decimalValue1.setTag(textWatcher);

    textWatcher = new DecimalTextWatcher(decimalValue2);
    decimalValue2.addTextChangedListener(textWatcher);
    decimalValue2.setTag(textWatcher);

    this.activity = (MainActivity) this.getActivity();
    operators = new NumberFormatter();
    presenter = new gb.CriteriaPresenter(this);
    criteriaManager = new CriteriaStore(activity.getBaseContext());

    // Tab order sets the index mapping: index 0 is TRUE and stores "1", index 1 is FALSE and
    // stores "0".
    tabBoolean.addTab("TRUE", "1");
    tabBoolean.addTab("FALSE", "0");
    tabBoolean.setWireFrameTabListener(new WireFrameTab.OnTabSelectedListener() {
      @Override
      public void onTabSelected(int selectedIndex) {
        String selectedValue;
        // Index 0 gives "1"; any other index gives "0".
        if (selectedIndex == INITIAL_INDEX) {
          selectedValue = "1";
        } else {
          selectedValue = "0";
        }
        value = selectedValue;
      }
    });
    tabBoolean.layoutTabs();
    return view;
  }

  /**
   * Lists the date operators. Position 0 maps to "LE", position 1 to "GE", and any other position
   * falls back to "LE". The chosen text becomes the button label.
   */
  @OnClick(R.id.date_dialog) public void openDateDialog() {
    String[] items = NumberFormatter.dateOperators;
    String title = getString(R.string.title_select_operator);
    FragmentActivity context = getActivity();
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        String[] dateOperators = NumberFormatter.dateOperators;
        String text = dateOperators[which];
        String selectedOperator;
        if (dateOperators[0].equals(text)) {
          selectedOperator = "LE";
        } else if (dateOperators[1].equals(text)) {
          selectedOperator = "GE";
        } else {
          selectedOperator = "LE";
        }
        operator = selectedOperator;
        dateDialog.setText(text);
      }
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCancelable(true);
    builder.setTitle(title);
    builder.setItems(items, listener);
    builder.show();
  }

  /**
   * Lists the decimal operators and maps the chosen position to a label and a code. Positions 0 to
   * 5 give GE, LE, GT, LT, EQ and BT; anything else gives label 0 and "EQ". For example, position
   * 5 sets "BT" and shows the second field.
   */
  @OnClick(R.id.decimal_dialog) public void openDecimalDialog() {
    String[] items = NumberFormatter.decimalOperators;
    String title = getString(R.string.title_select_operator);
    FragmentActivity context = getActivity();
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        String[] decimalOperators = NumberFormatter.decimalOperators;
        String[] operatorTexts = NumberFormatter.decimalOperatorTexts;
        String text = decimalOperators[which];
        String operatorText;
        if (decimalOperators[0].equals(text)) {
          operatorText = operatorTexts[0];
        } else if (decimalOperators[1].equals(text)) {
          operatorText = operatorTexts[1];
        } else if (decimalOperators[2].equals(text)) {
          operatorText = operatorTexts[2];
        } else if (decimalOperators[3].equals(text)) {
          operatorText = operatorTexts[3];
        } else if (decimalOperators[4].equals(text)) {
          operatorText = operatorTexts[4];
        } else if (decimalOperators[5].equals(text)) {
          operatorText = operatorTexts[5];
        } else {
          operatorText = operatorTexts[0];
        }
        decimalDialog.setText(operatorText);
        if (!operatorText.trim().equals("Between")) {
          decimalDialog.setTextSize(28);
        } else {
          decimalDialog.setTextSize(22);
        }
        String selectedOperator;
        if (decimalOperators[0].equals(text)) {
          selectedOperator = "GE";
        } else if (decimalOperators[1].equals(text)) {
          selectedOperator = "LE";
        } else if (decimalOperators[2].equals(text)) {
          selectedOperator = "GT";
        } else if (decimalOperators[3].equals(text)) {
          selectedOperator = "LT";
        } else if (decimalOperators[4].equals(text)) {
          selectedOperator = "EQ";
        } else if (decimalOperators[5].equals(text)) {
          selectedOperator = "BT";
        } else {
          selectedOperator = "EQ";
        }
        operator = selectedOperator;
        // The second field is refilled from the criterion's stored value2, which replaces any text
        // already in it.
        String decimal2 = criteria.getValue2();
        if (decimal2 == null) {
          decimal2 = "";
        }
        if ("BT".equals(selectedOperator)) {
          ((EditCriteriaFragment) presenter.view).showDecimal2(decimal2);
        } else {
          ((EditCriteriaFragment) presenter.view).hideDecimal2();
        }
      }
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCancelable(true);
    builder.setTitle(title);
    builder.setItems(items, listener);
    builder.show();
  }

  /**
   * Starts the date picker from the date shown in the field, parsed with DateUtils.dateFormat.
   */
  @OnClick(R.id.date_criteria) public void launchCalendar() {
    DateCriteriaPresenter datePresenter = this.dateCriteriaPresenter;
    String text = dateCriteria.getText().toString();
    // Empty text or "0" starts the picker at the current time, using a US-locale calendar.
    if (!text.isEmpty() && !"0".equals(text) && text.length() > 0) {
      Calendar calendar;
      try {
        DateFormat format = DateUtils.dateFormat;
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(format.parse(text).getTime());
      } catch (Exception e) {
        calendar = null;
      }
      datePresenter.calendar = calendar;
    } else {
      datePresenter.calendar = Calendar.getInstance(Locale.US);
    }
    Calendar selected = datePresenter.calendar;
    EditCriteriaFragment view = (EditCriteriaFragment) datePresenter.view;
    DatePickerDialog2 dialog = DatePickerDialog2.newInstance(new CalendarDateSetListener(view),
      selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
    // Allow picking up to ten years after the selected date
    Calendar maxDate = (Calendar) selected.clone();
    maxDate.add(Calendar.YEAR, 10);
    CalendarUtils.normalize(maxDate);
    dialog.maxDate = maxDate;
    PickerController pickerController = dialog.pickerController;
    // The picker controller may be null, so it is refreshed only when present; updateRange then
    // applies maxDate.
    if (pickerController != null) {
      pickerController.refresh();
    }
    dialog.updateRange();
    dialog.show(view.activity.getSupportFragmentManager(), "CriteriaDate");
  }

  @OnClick(R.id.text_save) public void submit() {
    // Only DECIMAL reads the edit fields. For DATE and BOOLEAN, value was already set by the
    // picker, the tabs or the show methods.
    if ("DECIMAL".equals(criteria.getType())) {
      // Commas are removed after formatting, so a formatted "1,250" is saved as "1250".
      value = presenter.formatNumber(decimalValue1.getText().toString()).
        replaceAll(",", "");
      String decimal2 = decimalValue2.getText().toString();
      ((EditCriteriaFragment) presenter.view).value2 = "BT".equals(operator)
        ? presenter.formatNumber(decimal2).replaceAll(",", "") : "";
    }
    // A null value2 is saved as "".
    presenter.criteria.setValue2(value2 != null ? value2 : "");
    presenter.criteria.setOperator(operator);
    presenter.criteria.setValue(value);
    EditCriteriaFragment view = (EditCriteriaFragment) presenter.view;
    // Saves the criterion under the key that onShow reads and removes.
    view.criteriaManager.storage.put(presenter.criteria, "STOCK_SCREENER.CRITERIA");
    view.activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
  }


  /**
   * Clears every input first, so nothing from a previously bound criterion remains. It then picks
   * the group by type; an unknown type leaves every group as it was.
   */
  public final void bindCriteria() {
    decimalValue1.setText("");
    decimalValue2.setText("");
    decimalDialog.setText("");
    dateDialog.setText("");
    dateCriteria.setText("");
    presenter.criteria = criteria;
    textTitleCriteria.setText(criteria.getName());
    criteriaDescription.setText(criteria.getDescription());
    String type = criteria.getType();
    if ("DECIMAL".equals(type)) {
      ((EditCriteriaFragment) presenter.view).showAsDecimal();
    } else if ("TIMESTAMP".equals(type)) {
      ((EditCriteriaFragment) presenter.view).showAsDate();
    } else if ("BOOLEAN".equals(type)) {
      ((EditCriteriaFragment) presenter.view).showAsBoolean();
    }
  }

  @OnClick(R.id.root_view) public void hideKeyboard() {
    ViewUtils.hideKeyboard(getActivity(), rootView);
    // Moves focus to the focus field, which takes it off the decimal inputs.
    focus.requestFocus();
  }

  @Override
  public final Map<String, String> getAnalyticsParams() {
    String criteriaName;
    // Falls back to the on-screen title when the store returns no criterion.
    StockCriteria criteria = criteriaManager.getCriteria();
    if (criteria != null) {
      criteriaName = criteria.getName();
    } else {
      criteriaName = this.textTitleCriteria.getText().toString();
    }

    Map<String, String> criteriaMap = new HashMap<>();
    criteriaMap.put("criteriaName", criteriaName);
    return criteriaMap;
  }

}
