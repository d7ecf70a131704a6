// Stand-in for a shrunk collaborator that BaggageHelper creates and hands to ValueHolder; nothing calls into it.
package kotlin.jvm.internal;

public final class d0_2 {
}
