/*
 * Dialog button handler that finishes VerifyOtpFragment's host through finishWithUrl, passing the
 * brokerCode given at construction.
 */
package app.twofa;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final String brokerCode;
    public final VerifyOtpFragment fragment;

    public RetryClickListener(VerifyOtpFragment fragment, String brokerCode) {
        this.fragment = fragment;
        this.brokerCode = brokerCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        fragment.host.finishWithUrl(brokerCode);
    }
}
