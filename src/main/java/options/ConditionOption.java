package options;

import form.Option;

/**
 * One trigger choice of a condition row: condition is the key sent to the server (the option's
 * value) and text the label shown.
 */
public class ConditionOption extends Option {
    public final String condition;
    public final String text;

    public ConditionOption(String condition, String text) {
        super(condition, text);
        this.condition = condition;
        this.text = text;
    }
}
