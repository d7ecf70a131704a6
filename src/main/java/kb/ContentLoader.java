package kb;

import android.content.Context;

import app.tdx.account.TdxAccountController;

/**
 * The older page menu's name for the TDX account flow: start() shows the TDX action that is
 * pending, as TdxAccountController.showActionDialog does; with none pending it does nothing.
 */
public final class ContentLoader {
    public final Callback callback;
    public final TdxAccountController controller;

    public ContentLoader(Context context, Callback callback) {
        this.callback = callback;
        this.controller = new TdxAccountController(context, null);
    }

    public final void start() {
        controller.showActionDialog();
    }

    /** What the page menu hands the loader; it asks nothing of it. */
    public interface Callback {
    }
}
