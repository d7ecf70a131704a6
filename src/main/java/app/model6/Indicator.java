package app.model6;

import w7.b_2;

/**
 * Write-only model with no getters.
 */
public class Indicator
{
    @b_2("id")
    private String id;
    
    @b_2("shortName")
    private String shortName;

    @b_2("description")
    private String description;

    @b_2("operation")
    private String operation;

    @b_2("unit")
    private String unit;

    /**
     * Held as Object: setValue1 takes any Number, while setValue2 takes only a Double.
     */
    @b_2("value1")
    private Object value1;

    @b_2("value2")
    private Object value2;

    @b_2("dataType")
    private String dataType;

    /**
     * Defaults to 0 until set.
     */
    @b_2("decimalDigit")
    private int decimalDigit;

    @b_2("enable")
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
