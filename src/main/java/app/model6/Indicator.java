/*
 * Describes one criterion in camelCase JSON form, with keys shortName, dataType and decimalDigit
 * where Criterion uses snake_case. It has setters but no getters, so its values are reachable only
 * through reflection such as Gson's.
 */
package app.model6;

import com.google.gson.annotations.SerializedName;

public class Indicator
{
    @SerializedName("id")
    private String id;
    
    @SerializedName("shortName")
    private String shortName;

    @SerializedName("description")
    private String description;

    @SerializedName("operation")
    private String operation;

    @SerializedName("unit")
    private String unit;

    /**
     * value1 and value2 are typed Object so they keep the number given, any Number for value1 and
     * a Double for value2; Gson writes such fields by their runtime type, so they come out as JSON
     * numbers rather than strings.
     */
    @SerializedName("value1")
    private Object value1;

    @SerializedName("value2")
    private Object value2;

    @SerializedName("dataType")
    private String dataType;

    /**
     * Stays 0 and enable stays false until their setters run.
     */
    @SerializedName("decimalDigit")
    private int decimalDigit;

    @SerializedName("enable")
    private boolean enable;
    
    
    public final void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    
    public final void setDecimalDigit(int decimalDigit)
    {
        this.decimalDigit = decimalDigit;
    }

    
    public final void setDescription(String description)
    {
        this.description = description;
    }

    
    public final void setEnable(boolean enable)
    {
        this.enable = enable;
    }


    public final void setId(String id)
    {
        this.id = id;
    }
    
    
    public final void setOperation(String operation)
    {
        this.operation = operation;
    }
    
    
    public final void setShortName(String shortName)
    {
        this.shortName = shortName;
    }
    
    
    public final void setUnit(String unit)
    {
        this.unit = unit;
    }
    

    public final void setValue1(Number number)
    {
        this.value1 = number;
    }
    

    public final void setValue2(Double d)
    {
        this.value2 = d;
    }
}
