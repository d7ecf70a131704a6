package app.streaming;

import app.status.RequestItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects push subscriptions per service id and writes them as the text lines sent over the push
 * channel: one line per service, "serviceId|item~item", each item's values joined by '^'.
 */
public final class ScreenerUpdateRequest {
    public final Map<Byte, Set> entries = new HashMap<>();

    public final void add(byte serviceId, Set items) {
        Set set = entries.get(serviceId);
        if (set == null) {
            set = new HashSet();
            entries.put(serviceId, set);
        }
        set.addAll(items);
    }

    public final ArrayList<String> buildMessages() {
        ArrayList<String> messages = new ArrayList<>();
        for (Map.Entry<Byte, Set> entry : entries.entrySet()) {
            StringBuilder line = new StringBuilder().append((int) entry.getKey()).append('|');
            String separator = "";
            for (Object item : entry.getValue()) {
                line.append(separator).append(String.join("^", (String[]) ((RequestItem) item).values));
                separator = "~";
            }
            messages.add(line.toString());
        }
        return messages;
    }
}
