package app.config;

import java.io.Serializable;

public final class ConfigEntry implements Serializable {
    public final String key;

    /**
     * The defaults apply until assigned: disabled, hidden, unselected, sortOrder 1, empty label.
     * value starts null.
     */
    public boolean enabled = false;
    public boolean visible = false;
    public int sortOrder = 1;
    public boolean selected = false;
    public String label = "";
    public NamedValue value;

    public ConfigEntry(String key) {
        this.key = key;
    }
}
