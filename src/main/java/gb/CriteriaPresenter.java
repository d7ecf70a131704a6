package gb;

import app.format.ConditionFormatter;

import bb.StockCriteria;

/**
 * Input rules of the middle-version criterion editor: criteria is the criterion being edited and
 * formatNumber shows a typed decimal with its digits.
 */
public class CriteriaPresenter {

    /** The criterion editor. */
    public interface CriteriaView {
    }

    public final CriteriaView view;
    public StockCriteria criteria;

    public CriteriaPresenter(CriteriaView view) {
        this.view = view;
    }

    /**
     * A typed number with commas and the criterion's decimal digits, so "1250.5" with two digits
     * gives "1,250.50". Commas already typed are ignored; text that is not a number comes back
     * trimmed as it is.
     */
    public String formatNumber(String text) {
        String plain = text == null ? "" : text.trim().replace(",", "");
        try {
            return ConditionFormatter.formatValue(criteria.getDecimalDigit(), plain, "DECIMAL");
        } catch (NumberFormatException e) {
            return plain;
        }
    }
}
