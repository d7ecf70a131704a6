/*
 * Gson-mapped notification action holding an id and an action string under the JSON keys "id" and
 * "action". It exposes setters only.
 */
package app.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationAction
{
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "action")
    private String action;


    public final void setAction(String action) {
        this.action = action;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
