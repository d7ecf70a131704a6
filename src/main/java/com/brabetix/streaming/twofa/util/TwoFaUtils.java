package com.brabetix.streaming.twofa.util;

import app.broker.Country;
import app.broker.CountryConfig;
import app.broker.TwoFaConfig;
import app.twofa.data.TwoFaRegisterData;

import java.util.ArrayList;
import java.util.List;

/**
 * 2FA helpers of the login screen: the phone countries a broker offers, and whether this device is
 * among the registered ones.
 */
public final class TwoFaUtils {
    private TwoFaUtils() {
    }

    /** Brokers in multiCountryBrokers offer multiCountries; every other broker only the default country. */
    public static List<Country> getCountryCodes(TwoFaConfig config, String brokerId) {
        CountryConfig countries = config.getCountries();
        List<String> multiCountryBrokers = countries.getMultiCountryBrokers();
        if (multiCountryBrokers != null && multiCountryBrokers.contains(brokerId)) {
            return countries.getMultiCountries();
        }
        List<Country> result = new ArrayList<>();
        result.add(countries.getDefaultCountry());
        return result;
    }

    public static boolean hasDevice(List<TwoFaRegisterData> devices, String deviceId) {
        if (devices != null) {
            for (TwoFaRegisterData device : devices) {
                if (device.deviceId != null && device.deviceId.equals(deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
