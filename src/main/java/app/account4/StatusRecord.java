/*
 * Immutable key and value with an active flag; null key or value is stored as given.
 */
package app.account4;

import java.io.Serializable;

public final class StatusRecord implements Serializable {
    public final boolean active;

    public final String key;

    public final String value;

    public StatusRecord(String key, String value, boolean active) {
        this.key = key;
        this.value = value;
        this.active = active;
    }
}
