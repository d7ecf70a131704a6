/*
 * Describes one screening criterion and turns it into display text. getCriteriaFullDetail picks
 * either a range form or an operator-plus-value form. getOperation turns operation codes into
 * symbols or words depending on the data type. formatCriteria formats each value by data type
 * before the unit is appended.
 */
package com.brabetix.streaming.mymenu.model;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenerCriteria implements Serializable {

    public int decimal_digit = 2;
    public String data_type;
    public String value1;
    public String short_name;
    public String value2;
    public String unit;
    public String operation;
    public String description;
    public String tag;

    public String getCriteriaFullDetail(){
        String detail;
        // A non-empty value2 makes a range with no operator: value1 10, value2 20, unit % and
        // decimal_digit 2 give 10.00 - 20.00%.
        if(value2!=null && value2.length()>0)
            detail = formatCriteria(value1)+" - "+formatCriteria(value2);
        else {
            detail = ""+getOperation();
            detail += formatCriteria(value1);
        }
        if(unit == null)
            unit = "";
        // A percent sign is joined straight to the number, while other units get a space; a null
        // unit is stored back as empty, which leaves a trailing space.
        detail+=(unit.equals("%")? unit : " "+unit);
        return detail;
    }

    public String getOperation(){
        String op = "";
        if("LT".equals(operation)) {
            op = "< ";
        } else if("LE".equals(operation)) {
            if(isTypeDate())
                op = "Before ";
            else
                op = "<= ";
        } else if("GT".equals(operation)) {
            op = "> ";
        } else if("GE".equals(operation)) {
            if(isTypeDate())
                op = "After ";
            else
                op = ">= ";
        } else if("EQ".equals(operation)) {
            // Equality shows no operator for boolean and date types; an unknown or null code also
            // gives an empty string.
            if(isTypeBoolean() || isTypeDate())
                op = "";
            else
                op = "= ";
        }
        return op;
    }

    public String formatCriteria(String value){
        String result;
        if("DECIMAL".equalsIgnoreCase(data_type)){
            double value_double = Double.parseDouble(value);
            DecimalFormat mDecimalFormat = getFormat();
            result = mDecimalFormat.format(value_double);
        } else if("TIMESTAMP".equalsIgnoreCase(data_type)){
            // The value is read as seconds and scaled to milliseconds; a non-numeric value makes
            // parseLong throw.
            long time = Long.parseLong(value);
            Date date = new Date(time*1000);
            result = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
        } else if("BOOLEAN".equals(data_type)){
            if(value.equals("1"))
                result = "TRUE";
            else
                result = "FALSE";
        } else {
            result = value;
        }
        return result;
    }


    public DecimalFormat getFormat() {
        String format = "#,##0";

        // The first digit adds the decimal point: decimal_digit 2 builds #,##0.00, while 0 or less
        // leaves #,##0.
        for(int i = 1;i<=decimal_digit;i++){
            format+= (i==1)? ".0":"0";
        }

        return new DecimalFormat(format);
    }

    public boolean isTypeDate() {
        return "TIMESTAMP".equalsIgnoreCase(data_type);
    }

    public boolean isTypeBoolean(){
        return "BOOLEAN".equalsIgnoreCase(data_type);
    }
}
