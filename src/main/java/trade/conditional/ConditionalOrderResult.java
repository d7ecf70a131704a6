/*
 * Gson-mapped reply with the JSON keys status and message; message has a getter and a setter,
 * while status has only a setter.
 */
package trade.conditional;

import com.google.gson.annotations.SerializedName;

public class ConditionalOrderResult {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
