/*
 * Gson target for a saved simulation that supplies its own display label through LabelProvider;
 * getDisplayLabel builds that label from getUnderlyingSymbol.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import app.ui.LabelProvider;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SimulationItem implements LabelProvider {
    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "lastSavedTimestamp")
    public long lastSavedTimestamp;

    @SerializedName(value = "simulatedList")
    public List<SimulatedOrder> simulatedList;

    @SerializedName(value = "underlying")
    public String underlying;

    @Override
    public final String getDisplayLabel() {
        // Without an underlying, the label is just name. For name "Test" and underlying "ABC.DEFGH
        // X" it reads "Test: ABCDEF (…)", where the saved time is formatted as dd/MM/yy HH:mm:ss
        // in the default time zone.
        if(underlying!=null){
            String symbol = getUnderlyingSymbol();
            DateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastSavedTimestamp);
            return name+": "+ symbol +" ("+format.format(calendar.getTime())+")";
        }
        return name;
    }

    public final String getUnderlyingSymbol() {
        if(underlying==null)
            return "";
        // Keeps the first space-separated token, removes its dots, trims it and cuts it to six
        // characters. The length check covers a string of only spaces, which splits to an empty
        // array.
        String[] data=underlying.split(" ");
        String symbol=data.length>=1?data[0]:"";
        symbol=symbol.replace(".","").trim();
        if(symbol.length()>6){
            symbol=symbol.substring(0,6);
        }
        return symbol;
    }
}
