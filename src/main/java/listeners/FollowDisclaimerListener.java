package listeners;

import app.analytics.AlertSettings;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.session2.Session;

import com.brabetix.streaming.moremenu.dialog.NotiDisclaimerFragment;
import com.brabetix.streaming.moremenu.stockscreener.view.ScreenerDetailFragment;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import java.io.IOException;

/**
 * Agreeing to the notification disclaimer turns mobile notifications on (locally first, so the
 * request carries it) and sends the setting; on success the screener is followed, on failure the
 * setting goes back off and an alert says so. Disagreeing does nothing.
 */
public final class FollowDisclaimerListener implements NotiDisclaimerFragment.NotiDisclaimerListener {
    public final ScreenerDetailFragment fragment;

    public FollowDisclaimerListener(ScreenerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAgree() {
        final AlertSettings setting = Session.getInstance().dataCache.getNotificationMobileSetting();
        setting.setNotification(Boolean.TRUE);
        ClientInfoParams request = ApiRequestFactory.buildNotificationSettingRequest(setting);
        final RealtimeDispatcher dispatcher = (RealtimeDispatcher) fragment.appResources.helper;
        dispatcher.postAsync(request, new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                fragment.uiHandler.post(() -> {
                    setting.setNotification(Boolean.FALSE);
                    androidx.activity.UiText.showError("Update Notification Setting fail.", dispatcher);
                });
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                fragment.uiHandler.post(() -> fragment.changeFollowStatus(true));
            }
        });
    }

    @Override
    public void onDisagree() {
    }
}
