/*
 * Gson target holding only the isSuccess flag, in the field success.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {
    @SerializedName(value = "isSuccess")
    public boolean success;
}
