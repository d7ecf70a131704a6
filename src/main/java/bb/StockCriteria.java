package bb;

import app.model6.Criterion;

/**
 * One criterion of a screener (Criterion: the screener servers' keys) under the names the
 * middle-version criterion editor reads and writes it by.
 */
public class StockCriteria extends Criterion {

    public String getName() {
        return getShortName();
    }

    /** DECIMAL, TIMESTAMP or BOOLEAN. */
    public String getType() {
        return getDataType();
    }

    public String getOperator() {
        return getOperation();
    }

    public void setOperator(String operator) {
        setOperation(operator);
    }

    public String getValue() {
        return getValue1();
    }

    public void setValue(String value) {
        setValue1(value);
    }
}
