package com.brabetix.streaming.mymenu.disclaimer.launcher;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.mymenu.data.MyMenuTypes;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;

import disclaimer.DisclaimerRequester;

/**
 * Asks the server whether the broker has accepted the disclaimer of a My Menu page (DCA, the
 * derivatives or the equity conditional order) and tells the listener: open the page when
 * accepted, the disclaimer screen when not, or an error.
 */
public final class DisclaimerLauncher {

    public interface DisclaimerListener {
        void openDisclaimer(MyMenuViewValue item);

        void navigateToTab(int tabIndex);

        void showErrorDialog(String message);

        void showConnectionError();

        void retryConnection();
    }

    private final DisclaimerListener listener;
    private final FragmentActivity activity;

    public DisclaimerLauncher(DisclaimerListener listener, FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * The page's position picks the disclaimer checked: DCA (20), the derivatives conditional
     * order (22) or the equity one (23), under the request codes DisclaimerRequester knows.
     */
    public void launch(final MyMenuViewValue item) {
        int requestCode = MyMenuTypes.isMarketSummary(item.pagerPosition) ? 18
                : MyMenuTypes.isFinancialSummaryFree(item.pagerPosition) ? 20
                : MyMenuTypes.isMasterHouseView(item.pagerPosition) ? 21 : 0;
        new DisclaimerRequester(new DisclaimerRequester.DisclaimerCallback() {
            @Override
            public void onAccepted(int code) {
                listener.navigateToTab(item.pagerPosition);
            }

            @Override
            public void onRejected(int code, String url) {
                listener.openDisclaimer(item);
            }

            @Override
            public void onHttpError() {
                listener.retryConnection();
            }

            @Override
            public void onTextResult(String payload) {
                listener.showErrorDialog(payload);
            }

            @Override
            public void onNetworkError() {
                listener.showConnectionError();
            }
        }, activity).showDisclaimer(requestCode);
    }
}
