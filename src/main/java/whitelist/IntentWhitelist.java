package whitelist;

import java.util.ArrayList;
import java.util.List;

import json.FieldKey;

/**
 * Maps one JSON entry holding an intent name and the broker ids listed for it.
 */
public class IntentWhitelist {

    @FieldKey("intent")
    private String intent;

    @FieldKey("allowBrokerId")
    private List<String> allowBrokerIds = new ArrayList<String>();

    public final List<String> getAllowBrokerIds() {
        return this.allowBrokerIds;
    }

    public final String getIntent() {
        return this.intent;
    }
}
