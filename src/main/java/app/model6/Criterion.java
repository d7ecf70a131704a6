/*
 * Holds one criterion read from JSON with snake_case keys such as short_name, data_type and
 * decimal_digit, and is Serializable so it can travel inside a CriteriaGroup. Only enable,
 * operation, value1 and value2 have setters; the other fields are filled by Gson and read through
 * getters. equals and hashCode cover the same ten fields, so two criteria that compare equal
 * always hash alike.
 */
package app.model6;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Criterion implements Serializable
{
    @SerializedName("id")
    private String id;
    
    @SerializedName("short_name")
    private String shortName;

    @SerializedName("description")
    private String description;

    @SerializedName("operation")
    private String operation;

    @SerializedName("unit")
    private String unit;

    /**
     * Kept as a string, like value2 below, so any number it carries is text that callers must
     * parse themselves.
     */
    @SerializedName("value1")
    private String value1;

    @SerializedName("data_type")
    private String dataType;

    /**
     * Stays 0 when the key is missing, since an int field cannot be null.
     */
    @SerializedName("decimal_digit")
    private int decimalDigit;

    /**
     * false when the key is missing; setEnable can change it after loading.
     */
    @SerializedName("enable")
    private boolean enable;

    @SerializedName("value2")
    private String value2;
    
    
    public final String getDataType()
    {
        return dataType;
    }
    

    
    public final int getDecimalDigit()
    {
        return decimalDigit;
    }
    

    
    public final String getDescription()
    {
        return description;
    }
    

    
    public final String getId()
    {
        return id;
    }
    

    public final String getOperation()
    {
        return operation;
    }
    

    /**
     * Compares the two primitives first, then the eight strings in declaration order, with two
     * nulls counting as equal; the first mismatch returns false, and an object of any other class,
     * subclasses included, is never equal.
     */
    @Override
    public final boolean equals(Object other)
    {
        if (this == other) return true;
        if (other != null)
        {
            if (getClass() == other.getClass())
            {
                Criterion o = (Criterion)other;
                if (decimalDigit == o.decimalDigit)
                {
                    if (enable == o.enable)
                    {
                        String id = this.id;
                        if (id != null)
                        {
                            if (id.equals(o.id) == false) return false;
                        }
                        else
                        {
                            if (o.id != null) return false;
                        }
                        String shortName = this.shortName;
                        if (shortName != null)
                        {
                            if (shortName.equals(o.shortName) == false) return false;
                        }
                        else
                        {
                            if (o.shortName != null) return false;
                        }
                        String description = this.description;
                        if (description != null)
                        {
                            if (description.equals(o.description) == false) return false;
                        }
                        else
                        {
                            if (o.description != null) return false;
                        }
                        String operation = this.operation;
                        if (operation != null)
                        {
                            if (operation.equals(o.operation) == false) return false;
                        }
                        else
                        {
                            if (o.operation != null) return false;
                        }
                        String unit = this.unit;
                        if (unit != null)
                        {
                            if (unit.equals(o.unit) == false) return false;
                        }
                        else
                        {
                            if (o.unit != null) return false;
                        }
                        String value1 = this.value1;
                        if (value1 != null)
                        {
                            if (value1.equals(o.value1) == false) return false;
                        }
                        else
                        {
                            if (o.value1 != null) return false;
                        }
                        String dataType = this.dataType;
                        if (dataType != null)
                        {
                            if (dataType.equals(o.dataType) == false) return false;
                        }
                        else
                        {
                            if (o.dataType != null) return false;
                        }
                        String value2 = this.value2;
                        if (value2 != null)
                        {
                            // value2 is the last field checked, so its comparison decides the
                            // result.
                            return value2.equals(o.value2);
                        }
                        return o.value2 == null;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }
    

    public final String getShortName()
    {
        return shortName;
    }
    

    public final String getUnit()
    {
        return unit;
    }
    

    public final String getValue1()
    {
        return value1;
    }
    

    
    /**
     * Folds the fields in the order id, shortName, description, operation, unit, value1, dataType,
     * decimalDigit, enable, value2 as h = h*31 + field, with null strings counting 0; int
     * arithmetic wraps silently on overflow.
     */
    @Override
    public final int hashCode()
    {
        String id = this.id;
        int result;
        if (id != null)
        {
            result = id.hashCode();
        }
        else
        {
            result = 0;
        }
        String shortName = this.shortName;
        int temp0;
        if (shortName != null)
        {
            temp0 = shortName.hashCode();
        }
        else
        {
            temp0 = 0;
        }
        int temp1 = (result * 31) + temp0;
        String description = this.description;
        int temp2;
        if (description != null)
        {
            temp2 = description.hashCode();
        }
        else
        {
            temp2 = 0;
        }
        temp1 = (temp1 * 31) + temp2;
        String operation = this.operation;
        int temp3;
        if (operation != null)
        {
            temp3 = operation.hashCode();
        }
        else
        {
            temp3 = 0;
        }
        temp1 = (temp1 * 31) + temp3;
        String unit = this.unit;
        int temp4;
        if (unit != null)
        {
            temp4 = unit.hashCode();
        }
        else
        {
            temp4 = 0;
        }
        temp1 = (temp1 * 31) + temp4;
        String value1 = this.value1;
        int temp5;
        if (value1 != null)
        {
            temp5 = value1.hashCode();
        }
        else
        {
            temp5 = 0;
        }
        temp1 = (temp1 * 31) + temp5;
        String dataType = this.dataType;
        int temp6;
        if (dataType != null)
        {
            temp6 = dataType.hashCode();
        }
        else
        {
            temp6 = 0;
        }
        temp1 = (temp1 * 31) + temp6;
        // decimalDigit adds its own value and enable adds 1 or 0; e.g. with every string null,
        // decimalDigit 2 and enable true, h is 0 through dataType, then 2, then 2*31 + 1 = 63, and
        // finally 63*31 + 0 = 1953.
        temp1 = (temp1 * 31) + decimalDigit;
        int temp8;
        if (enable)
        {
           temp8 = 1;
        }
        else
        {
           temp8 = 0;
        }
        temp1 = (temp1 * 31) + temp8;
        String value2 = this.value2;
        int temp9;
        if (value2 != null)
        {
            temp9 = value2.hashCode();
        }
        else
        {
            temp9 = 0;
        }
        return (temp1 * 31) + temp9;
    }
    

    public final String getValue2()
    {
        return value2;
    }
    

    public final boolean isEnable()
    {
        return enable;
    }
    

    /**
     * Changing enable, operation, value1 or value2 changes equals and hashCode, so an instance
     * held in a HashSet or as a HashMap key must be removed before such a call and added again
     * after.
     */
    public final void setEnable(boolean enable)
    {
        this.enable = enable;
    }
    

    public final void setOperation(String operation)
    {
        this.operation = operation;
    }
    

    public final void setValue1(String value1)
    {
        this.value1 = value1;
    }
    

    public final void setValue2(String value2)
    {
        this.value2 = value2;
    }
    
}
