/*
 * Maps a broker id string to a constant holding two key-store hex strings, one for QA and one for
 * production. RootChecker looks up id "0", which resolves to MAIN, and compares signing hashes
 * with its keysStoreProd value.
 */
package root.detection;

public enum Broker {
    MAIN("0", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF"),
    TNS("016", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF"),
    KSEC("011", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF"),
    DAOL("032", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF"),
    PI("003", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF", "4CD5C5B22993F413C27CB8A1E824DC4F40E1E3FF2CCEDB1D17E5E4C09B7106AF");

    public final String brokerId;

    public final String keysStoreQa;
    public final String keysStoreProd;

    Broker(String brokerId, String keysStoreQa, String keysStoreProd) {
        this.brokerId = brokerId;
        this.keysStoreQa = keysStoreQa;
        this.keysStoreProd = keysStoreProd;
    }

    /**
     * Scans the constants in declaration order and returns the first whose id equals the argument
     * exactly, so "00" finds nothing; an unknown or null id returns null rather than throwing.
     */
    public static Broker lookup(String brokerId) {
        for (Broker broker : Broker.values()) {
            if (broker.brokerId.equals(brokerId)) return broker;
        }
        return null;
    }
}
