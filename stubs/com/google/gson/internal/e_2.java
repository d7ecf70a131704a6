// Holder that the code names under this library package but that the served Gson does not have: the option-summary
// dialogs keep in it (kind) the option-summary screen that opened them, to hand the chosen settings back to it.
package com.google.gson.internal;

public final class e_2 {
    public final Object kind;

    public e_2(Object kind) {
        this.kind = kind;
    }
}
