// Stand-in for a holder that the code names under this library package but that the served Sentry does not have:
// two values (e, f) kept for later, and the kind of use it was made for.
package io.sentry.internal.debugmeta;

public final class c_2 {
    public final int kind;
    public final Object e;
    public final Object f;

    /** A root view (e) and its one child view (f). */
    public c_2(Object e, Object f, int kind) {
        this.e = e;
        this.f = f;
        this.kind = kind;
    }

    /** An owner (f) and the data it needs later (e). */
    public c_2(int kind, Object f, Object e) {
        this.kind = kind;
        this.f = f;
        this.e = e;
    }

    /** The DCA detail list's label row: a vertical layout (e) around its one text view (f). */
    public static c_2 b(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        android.view.ViewGroup root = (android.view.ViewGroup) inflater.inflate(
                com.brabetix.streaming.R.layout.dca_detail_label_row, parent, false);
        return new c_2(root, root.getChildAt(0), 1);
    }
}
