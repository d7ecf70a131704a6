package x9;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import disclaimer.DisclaimerRequester;

/**
 * The older page menu's name for DisclaimerRequester: check(page) asks whether the page's
 * disclaimer was accepted and reports through the older callback names.
 */
public final class PageAccessChecker {
    public final DisclaimerRequester requester;

    public PageAccessChecker(final Callback callback, Activity activity) {
        this.requester = new DisclaimerRequester(new DisclaimerRequester.DisclaimerCallback() {
            @Override
            public void onAccepted(int requestCode) {
                callback.onAllowed(requestCode);
            }

            @Override
            public void onTextResult(String message) {
                callback.onError(message);
            }

            @Override
            public void onRejected(int requestCode, String url) {
                callback.onDisclaimerRequired(requestCode, url);
            }

            @Override
            public void onNetworkError() {
                callback.onConnectionError();
            }

            @Override
            public void onHttpError() {
                callback.onFailure();
            }
        }, (FragmentActivity) activity);
    }

    public final void check(int requestCode) {
        requester.showDisclaimer(requestCode);
    }

    public interface Callback {
        void onAllowed(int requestCode);

        void onError(String message);

        void onDisclaimerRequired(int requestCode, String url);

        void onConnectionError();

        void onFailure();
    }
}
