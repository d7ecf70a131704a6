// Stand-in for a base class that the code names under this library package but that no served library has:
// only its constructors are used (the subclasses hold all their own state).
package androidx.datastore.preferences.protobuf;

public abstract class g_2 {
    public g_2() {}

    public g_2(int unused) {}
}
