/*
 * Holds one screener criterion as a mutable, serializable bean: its identity and labels, a data
 * type with a decimal digit count, an operation and unit, two string bounds, and an enabled flag.
 * Equality and hashing both cover every field, so two criteria match only when all ten values
 * match.
 */
package com.brabetix.streaming.mymenu.stockscreener.model;

import java.io.Serializable;

public class Criteria implements Serializable {

    private String id;
    private String short_name;
    private String description;
    private String data_type;
    /**
     * Primitive, so it is 0 until set. It is compared and hashed directly rather than through
     * equals.
     */
    private int decimal_digit;
    private String operation;
    private String unit;
    /**
     * Both bounds are kept as strings; nothing here parses them or checks them against data_type.
     */
    private String value1;
    private String value2;

    /**
     * Defaults to false. In the screener form each row's checkbox writes this flag, so toggling it
     * changes the results of equals and hashCode.
     */
    private boolean enable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public int getDecimal_digit() {
        return decimal_digit;
    }

    public void setDecimal_digit(int decimal_digit) {
        this.decimal_digit = decimal_digit;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Criteria, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        Criteria criteria = (Criteria) o;

        if (decimal_digit != criteria.decimal_digit) return false;
        if (enable != criteria.enable) return false;
        // Each reference field is compared null-safely: two nulls count as equal, and a null never
        // equals a non-null value.
        if (id != null ? !id.equals(criteria.id) : criteria.id != null) return false;
        if (short_name != null ? !short_name.equals(criteria.short_name) : criteria.short_name != null)
            return false;
        if (description != null ? !description.equals(criteria.description) : criteria.description != null)
            return false;
        if (operation != null ? !operation.equals(criteria.operation) : criteria.operation != null)
            return false;
        if (unit != null ? !unit.equals(criteria.unit) : criteria.unit != null) return false;
        if (value1 != null ? !value1.equals(criteria.value1) : criteria.value1 != null) return false;
        if (data_type != null ? !data_type.equals(criteria.data_type) : criteria.data_type != null)
            return false;
        return value2 != null ? value2.equals(criteria.value2) : criteria.value2 == null;

    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, each with the usual multiply-by-31 step
        // and with nulls contributing 0, so equal criteria always hash alike. Because every field
        // has a setter, a criterion placed in a hash-based collection hashes differently after any
        // of them changes it.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (short_name != null ? short_name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (operation != null ? operation.hashCode() : 0);
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        result = 31 * result + (value1 != null ? value1.hashCode() : 0);
        result = 31 * result + (data_type != null ? data_type.hashCode() : 0);
        result = 31 * result + decimal_digit;
        result = 31 * result + (enable ? 1 : 0);
        result = 31 * result + (value2 != null ? value2.hashCode() : 0);
        return result;
    }
}
