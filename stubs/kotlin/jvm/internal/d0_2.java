// Stand-in for a shrunk collaborator that BaggageHelper creates and hands to ValueHolder. Its static d is the
// registered refresher that NotificationFragment asks to refresh when the inbox is left (none is registered
// unless something sets it).
package kotlin.jvm.internal;

public final class d0_2 {
    public interface Refresher {
        void refresh();
    }

    public static Refresher d;
}
