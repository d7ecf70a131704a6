package com.brabetix.streaming.twofa.view;

import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;

import java.util.List;

import app.broker.Country;
import app.twofa.EditTelNoFragment;

/**
 * Shows the number that ConfirmTelNoFragment's tel-no lookup returned: its country as "XX +66" and
 * the local part, split by the given countries' calling codes.
 */
public final class GetTelNoCallback {
    public final ConfirmTelNoFragment fragment;
    public final List<Country> countries;

    public GetTelNoCallback(ConfirmTelNoFragment fragment, List<Country> countries) {
        this.fragment = fragment;
        this.countries = countries;
    }

    public final void onTelNo(String telNo) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideLoading();
        fragment.telNo = telNo;
        TwoFaNetworkHandler split = com.bumptech.glide.manager.f_2.splitPhoneNumber(telNo, countries);
        fragment.textCountryCode.setText(EditTelNoFragment.formatPhone((Country) split.value));
        fragment.textTelNo.setText((String) split.target);
    }
}
