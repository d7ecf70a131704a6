package listeners;

import alert.criteria.NotiSettingChecker;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.moremenu.stockscreener.view.ScreenerDetailFragment;

/**
 * The notification check of an auto-add account before following: when another device may still
 * be added, notifications are turned on as the disclaimer's agree does; a refusal is shown.
 */
public final class NotificationListener implements NotiSettingChecker.CheckCallback {
    public final ScreenerDetailFragment fragment;

    public NotificationListener(ScreenerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllowed() {
        new FollowDisclaimerListener(fragment).onAgree();
    }

    @Override
    public void error(String message) {
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) fragment.appResources.helper);
    }
}
