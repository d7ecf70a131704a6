/*
 * Shows a notification's read-more web page: both the URL and the title come from the
 * NotificationManager2 singleton, and the pending notification is kept in message across
 * visibility changes and saved instance state. Zoom is turned off, and back navigates to the
 * more-menu tab with 3 and true rather than the 0 and false the other pages pass.
 */
package app.settings;

import android.os.Bundle;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.notification.data.Notification2;

import app.notify.NotificationManager2;
import app.session2.Session;
import features.FeatureNames;

import java.util.List;

public class SenseReadMorePage extends MoreMenuWebFragment {

    public MainActivity mainActivity;

    public Notification2 message;

    @Override
    public final void clearTitle() {
        // Only captures the activity; the title is set later in onFirstLoad.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public final void loadStartUrl() {
        // The URL is whatever string NotificationManager2 holds in userId.
        currentUrl = NotificationManager2.getInstance().userId;
        webView.loadUrl(currentUrl);
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);
    }

    @Override
    public final void onFirstLoad() {
        String title = NotificationManager2.getInstance().sessionKey;
        // A null or empty value leaves the existing title.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        }
    }

    @Override
    public final String getType() {
        return "SENSE_READMORE";
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("KEY_MESSAGE", message);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try {
            // On a first creation the bundle is null; the resulting NullPointerException is caught
            // and message keeps its value.
            message = (Notification2) savedInstanceState.getSerializable("KEY_MESSAGE");
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onVisible() {
        // message is refreshed from the pending notification before super.onVisible() runs.
        message = NotificationManager2.getInstance().pendingNotification;
        super.onVisible();
    }

    @Override
    public final List<String> getSymbols() {
        return FeatureNames.sense;
    }

    @Override
    public final void onBackButtonClick() {
        mainActivity.navigateTo(
                Session.getInstance().searchHistory.menuConfig.iconResourceId, 3, true);
    }
}
