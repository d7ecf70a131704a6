package app.ui;

import alert.criteria.NotiSettingChecker;
import app.message.RealtimeDispatcher;

/**
 * The screener detail's notification check before following (auto-add accounts): when another device may still be
 * added, notifications are turned on as the disclaimer's confirm does (OrderRefreshCallback); a refusal is shown.
 */
public final class DisclaimerHandler implements NotiSettingChecker.CheckCallback {
    public final ScreenerDetailFragment owner;

    public DisclaimerHandler(ScreenerDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAllowed() {
        new OrderRefreshCallback(owner).onDisagree();
    }

    @Override
    public final void error(String message) {
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) owner.resultHandler.helper);
    }
}
