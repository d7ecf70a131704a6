/*
 * Turns the registered-device list reply into TwoFaRegisterData entries and passes them, with the
 * maximum device count, to the verification view. The server time from the same reply is stored on
 * the shared account store before the list is built. listener goes to the base class for error
 * handling, while resultListener receives the finished list.
 */
package app.auth;

import android.app.Activity;

import app.nav.ApiCallback;
import app.twofa.data.DeviceInfo;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.TwoFaRegisterData;
import app.format.AmountFormatter;

import com.google.gson.Gson;
import com.brabetix.streaming.twofa.model.DeviceListInfo;
import com.brabetix.streaming.twofa.model.InfoResponse;
import com.brabetix.streaming.twofa.model.RegisteredDeviceEntry;

import java.util.ArrayList;
import java.util.List;

public final class AccountListCallback extends ApiCallback {

    public final LastFavoriteItem accountStore;
    public final TwoFaRepository.VerificationView resultListener;


    public AccountListCallback(Activity activity,
                               TwoFaRepository.VerificationView listener, LastFavoriteItem accountStore,
                               TwoFaRepository.VerificationView resultListener) {
        super(activity, InfoResponse.class, "LOGIN-%cF010", listener);

        this.accountStore = accountStore;
        this.resultListener = resultListener;
    }

    @Override
    public final void onSuccess(int status, Object args) {
        InfoResponse listResponse = (InfoResponse) args;
        DeviceListInfo listInfo = listResponse.getResult().getInfo();
        List<RegisteredDeviceEntry> deviceMap = listInfo.getRegisteredDevices();

        // The server time is stored even when the reply has no device list.
        accountStore.serverTime = listInfo.getServerTime();
        ArrayList<TwoFaRegisterData> listData = new ArrayList<>();
        // A null device list gives the listener an empty list, not null.
        if (deviceMap != null) {
            String rawDeviceInfo;
            DeviceInfo deviceInfo;
            TwoFaRegisterData data;
            for (RegisteredDeviceEntry registeredDevice : deviceMap) {
                data = new TwoFaRegisterData();
                data.registerDate = registeredDevice.getRegisterDate();
                data.deviceId = registeredDevice.getDeviceId();
                rawDeviceInfo = registeredDevice.getDeviceInfo();
                // Each entry's device info arrives as a JSON string and is parsed into DeviceInfo,
                // with a new Gson made for each entry.
                deviceInfo = (DeviceInfo) AmountFormatter.fromJson(
                        DeviceInfo.class, new Gson(), rawDeviceInfo);
                data.deviceInfo = deviceInfo;
                listData.add(data);
            }
        }

        final TwoFaRepository.VerificationView listener = resultListener;
        // The entries keep the order of the reply's list, one TwoFaRegisterData per registered
        // device.
        listener.onVerificationMethods(listInfo.getMaxDevices(), listData);
    }
}
