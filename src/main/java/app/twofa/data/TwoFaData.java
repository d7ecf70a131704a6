package app.twofa.data;

import app.broker.Country;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.enums.ToggleState;

import java.io.Serializable;
import java.util.List;

/**
 * What the 2FA screens share, passed between them under "TWO_FA_DATA": why they opened, the
 * login, the broker's phone countries, whether the step may be skipped, whether the phone number
 * may be edited, the broker's contacts (phone, email, website, 2FA message and URL), the migration
 * status and the device-registration challenge.
 */
public final class TwoFaData implements Serializable {
    public final DeviceAction deviceAction;
    public final LastFavoriteItem loginData;
    public final List<Country> countries;
    public final boolean skippable;
    public final ToggleState toggleState;
    public final String brokerPhone;
    public final String brokerEmail;
    public final String websiteUrl;
    public final String twoFaMessage;
    public final String twoFaUrl;
    public final TwoFaStatus status;
    public final OtpChallenge challenge;

    public TwoFaData(DeviceAction deviceAction, LastFavoriteItem loginData, List<Country> countries, boolean skippable,
                     ToggleState toggleState, String brokerPhone, String brokerEmail, String websiteUrl,
                     String twoFaMessage, String twoFaUrl, TwoFaStatus status, OtpChallenge challenge) {
        this.deviceAction = deviceAction;
        this.loginData = loginData;
        this.countries = countries;
        this.skippable = skippable;
        this.toggleState = toggleState;
        this.brokerPhone = brokerPhone;
        this.brokerEmail = brokerEmail;
        this.websiteUrl = websiteUrl;
        this.twoFaMessage = twoFaMessage;
        this.twoFaUrl = twoFaUrl;
        this.status = status;
        this.challenge = challenge;
    }
}
