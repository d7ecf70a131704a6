package api;

import com.brabetix.streaming.util.ApiRequest;

/** The DCA gateway: login state, base URL and the request for an account's DCA plans. */
public final class ApiService {

    public static boolean isLoggedIn() {
        return com.bumptech.glide.manager.f_2.isLoggedIn();
    }

    public static String getBaseUrl() {
        return com.bumptech.glide.manager.f_2.gatewayBaseUrl();
    }

    /** GET {gateway}/api/dca/v3/{brokerId}/accounts/{accountNo}/policies. */
    public ApiRequest createDcaDataRequest(String accountNo) {
        return new com.bumptech.glide.manager.f_2().dcaPoliciesRequest(accountNo);
    }
}
