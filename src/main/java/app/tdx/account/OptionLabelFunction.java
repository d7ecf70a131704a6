/*
 * Maps a TdxOption to its display text by resolving its labelRes through the controller's context;
 * any other input type throws ClassCastException.
 */
package app.tdx.account;

import java.util.function.Function;

public final class OptionLabelFunction implements Function {
    public final TdxAccountController controller;

    public OptionLabelFunction(TdxAccountController controller) {
        this.controller = controller;
    }

    @Override
    public final Object apply(Object obj) {
        return this.controller.context.getString(((TdxOption) obj).labelRes);
    }
}
