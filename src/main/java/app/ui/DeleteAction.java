/*
 * Deletes a screener once the user confirms a dialog, sending a DELETE through the screener
 * repository's executor with sync and header handlers built for that id.
 */
package app.ui;

import app.data.DialogUtils;
import app.http.HttpMethod;
import app.notification.net.RequestExecutor;
import app.screener3.ExpandHeaderHandler;
import app.screener3.ScreenerRepository;
import app.session.ScreenerSync;

public final class DeleteAction extends DialogUtils.DialogCallback {
    public final ScreenerEditFragment owner;

    public DeleteAction(ScreenerEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        ScreenerRepository screenerRepository = this.owner.presenter;
        // Read from the static field at confirm time, so it names whichever screener is current
        // when the user confirms.
        String screenerId = ScreenerEditFragment.screenerId;
        ScreenerSync screenerSync = new ScreenerSync(screenerRepository, screenerId);
        RequestExecutor requestExecutor = screenerRepository.executor;
        ExpandHeaderHandler expandHeaderHandler = new ExpandHeaderHandler(screenerRepository, screenerRepository.context, screenerRepository.fragment, screenerId);
        requestExecutor.execute(HttpMethod.DELETE, screenerSync, expandHeaderHandler);
    }
}
