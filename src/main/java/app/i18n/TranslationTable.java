/*
 * Holds two request-type-to-string maps and answers lookups from whichever one useFirstMap
 * selects; it starts on the first map.
 */
package app.i18n;

import java.util.HashMap;

import app.trading.RequestType;

public final class TranslationTable {
    public final HashMap firstMap;
    public final HashMap secondMap;
    public boolean useFirstMap;
    public String primaryText;
    public String secondaryText;
    public int version;
    public boolean enabled;
    public String userRef;
    public String brokerId;

    public TranslationTable() {
        HashMap hashMap = new HashMap();
        this.firstMap = hashMap;
        this.useFirstMap = true;
        this.secondMap = new HashMap();
    }

    public final String lookup(RequestType requestType) {
        // A RequestType absent from the chosen map yields null; the other map is not consulted.
        return this.useFirstMap ? (String) this.firstMap.get(requestType) : (String) this.secondMap.get(requestType);
    }
}
