package app.listeners2;

import android.app.AlertDialog;
import android.net.Uri;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.UrlUtil;

import java.util.HashMap;

import app.deeplink.AppLink;
import app.login.loader.IntentWhitelistLoader;
import app.menu2.AccessMainActivityHolder;
import app.notify.FileOpener;

/**
 * Whitelist outcomes for app links handled while the main activity is open.
 */
public final class MainErrorHandler implements IntentWhitelistLoader.WhitelistCallback {
    public final AppLink accountState;
    public final MainActivity activity;

    public MainErrorHandler(MainActivity activity2, AppLink accountState2) {
        this.activity = activity2;
        this.accountState = accountState2;
    }

    @Override
    public final void onError(String message) {
        AccessMainActivityHolder.getInstance().clear();
        showErrorDialog(message);
    }

    @Override
    public final void onResult(String errorCode, String errorMessage) {
        AccessMainActivityHolder.getInstance().clear();
        String urlCallback = this.accountState.urlCallBack;
        // With a resolvable callback URL, errorCode and errorMessage are sent back as query
        // parameters and no dialog is shown. Otherwise, or when no app can handle the URI, the
        // error dialog appears.
        if (urlCallback != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("errorMessage", errorMessage);
            hashMap.put("errorCode", errorCode);
            String result = UrlUtil.appendQueryParams(urlCallback, hashMap);
            Uri uri = Uri.parse(result);
            MainActivity base = this.activity;
            if (FileOpener.canResolveView(base, uri)) {
                FileOpener.viewUri(base, Uri.parse(result));
                return;
            }
        }
        showErrorDialog(errorMessage);
    }

    public final void showErrorDialog(String message) {
        // The dialog cannot be cancelled, so the user has to press OK. With a null listener, OK
        // only dismisses it.
        new AlertDialog.Builder(this.activity).setPositiveButton(R.string.ok, null).setTitle(R.string.alert_error).setMessage(message).setCancelable(false).show();
    }

    @Override
    public final void onStatus(String username, String body) {
        AppLink link = this.accountState;
        link.username = username;
        link.rawUri = body;
        int code = MainActivity.EMPTY_CODE;
        this.activity.continueFlow();
    }
}
