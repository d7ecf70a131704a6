package app.notification;

import app.json.FieldKey;

/**
 * Fields map to the JSON keys "id" and "action" through FieldKey.
 */
public class NotificationAction
{
    @FieldKey(value = "id")
    private String id;
    @FieldKey(value = "action")
    private String action;


    public final void setAction(String action) {
        this.action = action;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
