// Helper that the code calls under this library package but that the served protobuf does not have (it sits here
// because the code names it here). It is the base of TwoFaRepository and instances are handed to the 2FA presenters; the static
// members build the 2FA login requests on the gateway (ClientInfoParams, JSON bodies, as TwoFaRepository's own).
// It also holds the page menu's badge counters (unseen items now, unseen after the last menu parse), the
// notification sound switch, and small number, file and badge helpers that the code calls here.
package com.google.protobuf;

import android.content.Context;

import app.account4.UserLoginInfo;
import app.model2.NewsItem;
import app.session2.Session;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.model.DeviceRegisterRequest;
import com.brabetix.streaming.twofa.model.LoginRequest;
import com.brabetix.streaming.twofa.model.VerifyRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.google.gson.Gson;

import java.io.File;

public class TwoFaRequests {

    /** Unseen page-menu items; the More tab shows its indicator while this is above 0. */
    public static int unseenMenuItems;
    /** The unseen count as the last menu parse left it. */
    public static int lastParsedUnseen;
    /** Whether notifications also sound and vibrate. */
    public static boolean notificationSound;
    /** The bottom tab strip, set when it gets its pager; updateMoreTabIndicator() updates its More-tab indicator. */
    public static com.brabetix.streaming.view.StreamingMainSlidingTabLayout tabStrip;

    /** Shows the More tab's indicator while unseenMenuItems is above 0 and hides it otherwise, as the strip does building its tabs. */
    public static void updateMoreTabIndicator() {
        if (tabStrip == null || tabStrip.viewPager == null) return;
        String[] titles = ((app.tabs.StreamingPagerAdapter) tabStrip.viewPager.getAdapter()).titles;
        String more = appcontext.AppContextHolder.getString(com.brabetix.streaming.R.string.menu_more);
        for (int i = 0; i < titles.length && i < tabStrip.tabContainer.getChildCount(); i++) {
            android.view.View indicator = tabStrip.tabContainer.getChildAt(i).findViewById(tabStrip.indicatorId);
            if (indicator != null) {
                indicator.setVisibility(more.equalsIgnoreCase(titles[i]) && unseenMenuItems > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        }
    }

    /**
     * True when the page-menu item has a badge stamp (source) that this user has not yet seen: the stamp stored
     * under PREF_MENU_SETTING for "title,symbol" (as MainMenu and MenuItemClickListener key it) differs.
     */
    public static boolean hasUnseenBadge(Context context, NewsItem item) {
        if (item.source == null || item.source.isEmpty()) return false;
        UserLoginInfo user = Session.getInstance().connection;
        String key = StoragePrefs.buildOptionKey(StoragePrefs.toPrefKey(user.username), user.brokerId,
                item.title + "," + item.symbol);
        return !item.source.equals(context.getSharedPreferences("PREF_MENU_SETTING", Context.MODE_PRIVATE).getString(key, ""));
    }

    /** The number in a form field ("1,234.5" counts); 0 when the text is empty or not a number. */
    public static double parseFormNumber(String text) {
        if (text == null) return 0;
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Deletes the file, or the folder with everything in it; a missing one is left alone. */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Starts a 2FA verification from a login request: POST /api/um/v1/{brokerId}/2fa with the request as JSON. */
    public static ClientInfoParams startLoginVerification(String brokerId, LoginRequest request) {
        ClientInfoParams req = new ClientInfoParams();
        req.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/2fa";
        req.setBody(new Gson().toJson(request));
        req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("startVerification."));
        return req;
    }

    /** Starts a 2FA verification: POST /api/um/v1/{brokerId}/2fa with the request as JSON. */
    public static ClientInfoParams startVerification(String brokerId, VerifyRequest request) {
        ClientInfoParams req = new ClientInfoParams();
        req.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/2fa";
        req.setBody(new Gson().toJson(request));
        req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("startVerification."));
        return req;
    }

    /**
     * Answers the DEVICE step of the 2FA session with the chosen method (OTP or DEVICE_OTP):
     * POST /api/um/v1/{brokerId}/2fa/{sessionId}/DEVICE with the request as JSON. The flag the callers pass does
     * not change the request.
     */
    public static ClientInfoParams verifyDevice(boolean flag, String brokerId, String sessionId, DeviceRegisterRequest request) {
        ClientInfoParams req = new ClientInfoParams();
        req.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/2fa/" + sessionId + "/DEVICE";
        req.setBody(new Gson().toJson(request));
        req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("verifyDeviceOtp."));
        return req;
    }

    /**
     * The devices registered for streaming, with the server time:
     * GET /api/um/v1/{brokerId}/user/devices/streaming, header X-2FA-Session-Id.
     */
    public static ClientInfoParams getDevices(String brokerId, String sessionId) {
        ClientInfoParams req = new ClientInfoParams();
        req.headers.put("X-2FA-Session-Id", sessionId);
        req.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/user/devices/streaming";
        req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("getDevices."));
        return req;
    }

    /** True when every result of a multi-cancel has a 2xx status (null entries are skipped). */
    public static boolean allSucceeded(java.util.List<order.cancel.CancelResult> results) {
        for (order.cancel.CancelResult result : results) {
            if (result != null && (result.getStatusCode() < 200 || result.getStatusCode() >= 300)) {
                return false;
            }
        }
        return true;
    }

    /** The failed results of a multi-cancel, one "name : message" line each. */
    public static String failureMessages(java.util.List<order.cancel.CancelResult> results) {
        StringBuilder sb = new StringBuilder();
        for (order.cancel.CancelResult result : results) {
            if (result != null && (result.getStatusCode() < 200 || result.getStatusCode() >= 300)) {
                sb.append(sb.length() > 0 ? "\n" : "").append(result.getName()).append(" : ")
                        .append(result.getError() != null ? result.getError().getMessage() : "");
            }
        }
        return sb.toString();
    }
}
