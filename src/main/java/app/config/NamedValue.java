package app.config;

import analytics.StatData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * getType returns the wrapped value unchanged. The other accessors return a new empty collection
 * on every call.
 */
public final class NamedValue implements Serializable, StatData {
    public final String value;

    public NamedValue(String value) {
        this.value = value;
    }


    @Override
    @NotNull
    public final Map<String, String> getAttributes() {
        return new HashMap<>();
    }

    @Override
    public final String getType() {
        return this.value;
    }

    @Override
    @NotNull
    public final List<String> getSymbols() {
        return new ArrayList<>();
    }
}
