// Shrunk helper that the code names under this library package but that the served firebase-perf does not have:
// a holder that hands a screen to the code that acts on it later, with the kind that tells the screens apart
// (5: the quote screen's more-info dialog for its link list). The web bridge keeps the screens it calls back in it.
package com.google.firebase.perf.config;

public final class ScreenHolder {
    public final Object screen;
    public final int kind;

    public ScreenHolder(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }
}
