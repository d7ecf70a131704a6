// Holder that the code names under this library package but that the served Gson does not have: the option-summary
// dialogs keep in it (screen) the option-summary screen that opened them, to hand the chosen settings back to it.
package com.google.gson.internal;

public final class OptionSummaryHolder {
    public final Object screen;

    public OptionSummaryHolder(Object screen) {
        this.screen = screen;
    }
}
