/*
 * Immutable pair of an action and the string resource used as its label in the option list.
 */
package app.tdx.account;

public final class TdxOption {
        public final TdxAccountController.TdxAction action;
        public final int labelRes;

        public TdxOption(TdxAccountController.TdxAction action, int labelRes) {
            this.action = action;
            this.labelRes = labelRes;
        }
    }
