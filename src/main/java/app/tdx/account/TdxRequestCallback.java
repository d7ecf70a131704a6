/*
 * Handles the reply to the open-account post. A transport failure or a reply whose x flag is false
 * shows the system error. Otherwise requestSubmitted is set before DispatchRunnable with code 3 is
 * queued on the context's main executor.
 */
package app.tdx.account;

import app.ui.DispatchRunnable;

import java.io.IOException;

import ki.d0_2;

public final class TdxRequestCallback implements ki.e_2 {
    public final TdxAccountController controller;

    public TdxRequestCallback(TdxAccountController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFailure(ki.d_2 call, IOException e) {
        this.controller.showSystemError();
    }

    @Override
    public final void onResponse(ki.d_2 call, d0_2 response) {
        if (!response.x) {
            this.controller.showSystemError();
            return;
        }
        this.controller.requestSubmitted = true;
        androidx.core.content.ContextCompat.getMainExecutor(this.controller.context).execute(new DispatchRunnable(this, 3));
    }
}
