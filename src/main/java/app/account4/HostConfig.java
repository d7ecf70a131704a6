/*
 * Holds a session's user, broker and session identifiers together with its candidate hosts. The
 * current host starts as the first list entry, and getHost may replace it with an MM host taken
 * from the translation table reached through the shared ResultHandler. Any failure while reaching
 * that table leaves the current host in use.
 */
package app.account4;

import app.i18n.TranslationTable;

import app.message.RealtimeDispatcher;

import app.message.ResultHandler;

import app.trading.RequestType;

import java.io.Serializable;
import java.util.List;

public final class HostConfig implements Serializable {
    public final String brokerId;
    public final String brokerName;
    /**
     * Transient, so a deserialized copy has null here; getHost then catches the resulting
     * exception and returns the current host.
     */
    public final transient ResultHandler environment;
    public final List<String> hosts;
    public String lastHost;
    public String currentHost;

    public final String sessionId;
    public final String userRef;
    public final String username;

    /**
     * The list must be non-null and non-empty, since its first entry becomes the current host.
     */
    public HostConfig(String userref, String username, String brokerId, String brokerName, String strSessionId, List<String> list) {
        this.lastHost = "";
        this.environment = ResultHandler.instance;
        this.userRef = userref;
        this.username = username;
        this.hosts = list;
        this.currentHost = list.get(0);
        this.brokerId = brokerId;
        this.brokerName = brokerName;
        this.sessionId = strSessionId;
    }

    // Prefers the MM host from the active configuration and remembers it; falls back to the current host
    public final String getHost() {
        String host = this.currentHost;

        try {
            TranslationTable translationTable = ((RealtimeDispatcher) this.environment.helper).clientHolder.firmware;
            if (translationTable == null) {
                return host;
            }

            String tmpHost;
            // useFirstMap chooses which of the table's two maps supplies the MM host.
            if (translationTable.useFirstMap) {
                tmpHost = (String) translationTable.firstMap.get(RequestType.MM_HOST);
            } else {
                tmpHost = (String) translationTable.secondMap.get(RequestType.MM_HOST);
            }
            if(tmpHost == null) {
                return host;
            }
            if(tmpHost.length() <= 0) {
                return host;
            }

            // A non-empty MM host replaces the current host, so later calls still return it if the
            // table later becomes unavailable.
            host = tmpHost;
        } catch (Exception e) {
            return host;
        }

        try {
            this.currentHost = host;
        } catch (Exception unused) {
        }
        return host;
    }
}
