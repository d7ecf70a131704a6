/*
 * Handles the phone-number lookup reply for the phone confirmation screen. On success it stores
 * the number and its status code on the fragment and fills the country-code and number fields. On
 * a 401 it shows that the session has expired, and other errors go to the base class with the
 * response. Both paths first check that the fragment still has an activity and return without
 * touching the UI if it has none.
 */
package app.auth;

import android.app.Activity;

import app.nav.ApiCallback;
import app.broker.Country;
import app.web.StringKeys;
import app.twofa.ConfirmTelNoFragment;

import com.brabetix.streaming.twofa.enums.TelNoStatusCode;
import com.brabetix.streaming.twofa.model.TelNoInfoResponse;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;
import com.brabetix.streaming.twofa.model.TelNoStatus;

import java.util.List;
import java.util.Locale;

public final class AccountInfoCallback extends ApiCallback {

    public final io.sentry.internal.debugmeta.c_2 context;


    public AccountInfoCallback(Activity activity, ConfirmTelNoFragment listener,
                               io.sentry.internal.debugmeta.c_2 context) {
        super(activity, TelNoInfoResponse.class, "UN-%c000", listener);

        this.context = context;
    }

    @Override
    public final void onError(int status, Object args) {
        TelNoInfoResponse response = (TelNoInfoResponse) args;
        if (status == 401) {
            final ConfirmTelNoFragment fragment = (ConfirmTelNoFragment) context.f;
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.dismissProgress();
            fragment.host.showSessionExpired();
        } else {
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        TelNoInfoResponse response = (TelNoInfoResponse) args;

        String telNo = response.getResult().getTelNo();
        TelNoStatus telNoStatus = response.getResult().getTelNoStatus();
        // A missing status object leaves statusCode null, and that null is stored on the fragment
        // as is.
        TelNoStatusCode statusCode = telNoStatus != null ? telNoStatus.getValue() : null;
        final io.sentry.internal.debugmeta.c_2 holder = context;

        final ConfirmTelNoFragment fragment = (ConfirmTelNoFragment) holder.f;
        // getActivity() is null once the fragment is detached, so the UI work below is skipped
        // instead of running against a fragment with no host.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.telNoType = statusCode;
        fragment.pendingTelNo = telNo;

        List countryItemList = (List) holder.e;
        // The result's value is read as the matched Country or null, and its target is read as the
        // text for the number field.
        TwoFaNetworkHandler handler = com.bumptech.glide.manager.f_2.splitPhoneNumber(telNo, countryItemList);
        Country country = (Country) handler.value;
        // With no matching country the country-code field is cleared, but the number field below
        // is still set.
        if (country == null) {
            fragment.countryCodeView.setText("");
        } else {
            String countryCode = country.getCountryCode();
            String callingCode = country.getCallingCode();
            Locale locale = Locale.US;
            String text = StringKeys.concat(countryCode, " +", callingCode);
            fragment.countryCodeView.setText(text);
        }
        fragment.telNoView.setText((String) handler.target);
    }

}
