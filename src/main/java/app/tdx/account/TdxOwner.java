package app.tdx.account;

/**
 * Hands the controller that showed the open-account dialog to the dialog's confirm button.
 */
public final class TdxOwner {
    public final TdxAccountController controller;

    public TdxOwner(TdxAccountController controller) {
        this.controller = controller;
    }
}
