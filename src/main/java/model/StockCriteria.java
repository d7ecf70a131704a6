package model;

import app.model6.Criterion;

/**
 * One criterion of a screener on the middle-version add/edit screen; a Criterion with the screener
 * servers' keys.
 */
public class StockCriteria extends Criterion {
}
