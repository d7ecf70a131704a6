/*
 * Gson-mapped wrapper whose "data" JSON key holds a list of NotificationAction entries. setData
 * stores the raw ArrayList it is given.
 */
package app.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationList
{
    @SerializedName(value = "data")
    private List<NotificationAction> data;

    public final void setData(ArrayList data) {
        this.data = data;
    }
}
