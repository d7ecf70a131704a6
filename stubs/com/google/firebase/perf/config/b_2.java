// Shrunk helper that the code names under this library package but that the served firebase-perf does not have:
// a holder that hands a screen (e) to the code that acts on it later, with the kind that tells the screens apart
// (5: the quote screen's more-info dialog for its link list). The web bridge keeps the screens it calls back in it.
package com.google.firebase.perf.config;

public final class b_2 {
    public final Object e;
    public final int kind;

    public b_2(Object e, int kind) {
        this.e = e;
        this.kind = kind;
    }
}
