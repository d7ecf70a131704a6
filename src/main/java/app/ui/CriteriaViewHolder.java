/*
 * Inflates one criteria row and binds a Criterion to it: a checkbox for its enabled state, its
 * short name, and a value text built through the formatter. The constructor looks up the three
 * child views and fails naming the first missing id. It then applies the typeface and fills the
 * views through bind. Only after that does it attach the checkbox listener.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.format.ConditionFormatter;
import app.model6.Criterion;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class CriteriaViewHolder {
    public final Typeface typeface;
    /**
     * Not final; bind reads it on every call, so the row shows whatever criterion it holds at that
     * time.
     */
    public Criterion criteria;
    public final LinearLayout root;
    public final CheckBox checkBox;
    public final AutofitTextView nameView;
    public final AutofitTextView valueView;
    public final ConditionFormatter formatter;

    public CriteriaViewHolder(LayoutInflater inflater, Typeface typeface, Criterion criteria) {
        View rootView = inflater.inflate(R.layout.item_criteria, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.checkbox_criteria;
        CheckBox checkBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.checkbox_criteria);
        if (checkBox != null) {
            // missingId is moved forward before each lookup, so the exception below names the
            // first child that was not found.
            missingId = R.id.text_criteria_name;
            AutofitTextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    R.id.text_criteria_name);
            if (nameView != null) {
                missingId = R.id.text_criteria_value;
                AutofitTextView valueView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                        R.id.text_criteria_value);
                if (valueView != null) {
                    // The inflated root must be a LinearLayout or this cast throws.
                    this.root = (LinearLayout) rootView;
                    this.checkBox = checkBox;
                    this.nameView = nameView;
                    this.valueView = valueView;

                    this.criteria = criteria;
                    this.typeface = typeface;
                    this.formatter = new ConditionFormatter();

                    this.nameView.setTypeface(typeface);
                    this.valueView.setTypeface(this.typeface);

                    // bind runs before the listener is attached, so setting the initial checked
                    // state cannot trigger it.
                    this.bind();

                    this.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that child's id.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void bind() {
        boolean enable = this.criteria.isEnable();

        this.checkBox.setChecked(enable);
        this.nameView.setText(this.criteria.getShortName());

        Criterion criteria = this.criteria;
        String value;
        // Value text by type: timestamps get a before or after label from the operation, booleans
        // show just the value, a non-empty second value gives a range, and anything else gets the
        // operator symbol in front.
        if (criteria.getDataType().equals("TIMESTAMP")) {
            String operator = criteria.getOperation();
            String[] labels = ConditionFormatter.BEFORE_AFTER;
            // LE picks the first label and GE the second; any other operation gives an empty
            // prefix.
            String prefix = new StringBuilder("").append("LE".equals(operator) ? labels[0]
                    : "GE".equals(operator) ? labels[1] : "").toString();
            value = android.support.v4.media.session.BuilderText.builder(prefix, " ")
                    .append(ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue1(),
                            criteria.getDataType()))
                    .toString();
        } else if (criteria.getDataType().equals("BOOLEAN")) {
            value = "" + ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue1(),
                    criteria.getDataType());
        } else if (criteria.getValue2() != null && criteria.getValue2().length() > 0) {
            // range criteria: "from - to"
            int decimal = criteria.getDecimalDigit();
            value = ConditionFormatter.formatValue(decimal, criteria.getValue1(), criteria.getDataType()) + " - "
                    + ConditionFormatter.formatValue(decimal, criteria.getValue2(), criteria.getDataType());
        } else {
            value = new StringBuilder(ConditionFormatter.operatorSymbol(criteria.getOperation()))
                    .append(ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue1(),
                            criteria.getDataType()))
                    .toString();
        }
        // A percent unit is appended with no space and other units after a space; for example a
        // formatted 12.5 with unit % shows 12.5%, and with unit x shows 12.5 x.
        String unit = criteria.getUnit() == null ? "" : criteria.getUnit();
        valueView.setText(new StringBuilder(value).append(!unit.equals("%") ? " ".concat(unit) : unit).toString());
    }
}
