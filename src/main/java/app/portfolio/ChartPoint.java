/*
 * Gson target for one chart point. toProto copies it into an IntradayChartPoint, scaling the price
 * and coding the data type as a number.
 */
package app.portfolio;

import com.google.gson.annotations.SerializedName;
import com.brabetix.r2d2.message.IntradayChartPoint;

public class ChartPoint {

    @SerializedName("value")
    private double value;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("isVline")
    private boolean isVline;
    @SerializedName("dataType")
    private String dataType;
    @SerializedName("showLabel")
    private String showLabel;

    public final IntradayChartPoint toProto() {
        IntradayChartPoint point = new IntradayChartPoint();
        point.vLine = isVline;
        // Scales by 100 and truncates toward zero, so 10.257 becomes 1025. This reads the field,
        // because the local value declared below is not yet in scope.
        point.price = (int) (value * 100);

        // Map the data type name to its numeric code; unrecognised names become 3
        String dataType = this.dataType;
        // Names must match exactly: UNDEFINDED_DATA gives 0, NORMAL_DATA 1 and BREAK_DATA 2. A
        // null dataType fails every equals check and keeps 3.
        int value = 3;
        if (!"UNDEFINDED_DATA".equals(dataType)) {
            if ("NORMAL_DATA".equals(dataType)) {
                value = 1;

            } else if ("BREAK_DATA".equals(dataType)) {
                value = 2;
            }
        } else {
            value = 0;
        }
        point.chartDataType = value;
        point.labelStr = showLabel;
        return point;
    }

    public final void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public final void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setValue(double value) {
        this.value = value;
    }

    public final void setVline(boolean isVline) {
        this.isVline = isVline;
    }
}
