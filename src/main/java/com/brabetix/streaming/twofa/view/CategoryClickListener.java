package com.brabetix.streaming.twofa.view;

import com.brabetix.streaming.R;

import java.util.List;

import nd.OtpPresenter;

/**
 * The first OTP send of VerifyOtpRegisterFragment: keeps the reference code and masked contact,
 * shows where the OTP went and starts the resend countdown; if the 2FA session has ended the host
 * is told that the OTP could not be sent.
 */
public final class CategoryClickListener implements OtpPresenter.ResendOtpListener {
    public final VerifyOtpRegisterFragment fragment;
    public final List countries;

    public CategoryClickListener(VerifyOtpRegisterFragment fragment, List countries) {
        this.fragment = fragment;
        this.countries = countries;
    }

    @Override
    public final void onOtpSent(String referenceCode, String maskedContact, long seconds) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideProgress();
        fragment.referenceCode = referenceCode;
        fragment.maskedContact = maskedContact;
        String contact = com.bumptech.glide.manager.f_2.formatPhoneNumber(com.bumptech.glide.manager.f_2.splitPhoneNumber(referenceCode, countries));
        String info = fragment.getString(R.string.info_verify_otp, maskedContact, contact);
        fragment.textInfo.setText(VerifyOtpRegisterFragment.highlightText(fragment, info, maskedContact));
        VerifyOtpRegisterFragment.startResendCountdown(fragment, seconds);
    }

    @Override
    public final void onFailed() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideProgress();
        fragment.listener.onResendFailed();
    }
}
