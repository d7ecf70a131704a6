package app.listeners2;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.util.UrlUtil;

import java.util.HashMap;

import app.deeplink.AppLink;
import app.login.loader.IntentWhitelistLoader;
import app.menu2.AccessMainActivityHolder;
import app.notify.FileOpener;
import app.ui.DialogClickListener;

/**
 * Whitelist outcomes for app links received during splash.
 */
public final class SplashErrorHandler implements IntentWhitelistLoader.WhitelistCallback {
    public final AppLink accountState;
    public final SplashActivity activity;

    public SplashErrorHandler(SplashActivity activity2, AppLink accountState2) {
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
        // With a resolvable callback URL, the error goes back as query parameters and no dialog is
        // shown. Otherwise, or if no app can handle it, the error dialog appears.
        if (urlCallback != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("errorMessage", errorMessage);
            hashMap.put("errorCode", errorCode);
            String result = UrlUtil.appendQueryParams(urlCallback, hashMap);
            Uri uri = Uri.parse(result);
            SplashActivity base = this.activity;
            if (FileOpener.canResolveView(base, uri)) {
                FileOpener.viewUri(base, Uri.parse(result));
                // The splash intent is replaced with an empty one after handing off, so the same
                // link is not handled again from it.
                base.setIntent(new Intent());
                return;
            }
        }
        showErrorDialog(errorMessage);
    }

    public final void showErrorDialog(String message) {
        // A non-cancellable dialog. Unlike the main activity's version, OK runs a
        // DialogClickListener.
        new AlertDialog.Builder(this.activity).setPositiveButton(R.string.ok, new DialogClickListener(this, 1)).setTitle(R.string.alert_error).setMessage(message).setCancelable(false).show();
    }

    @Override
    public final void onStatus(String username, String body) {
        AppLink link = this.accountState;
        link.username = username;
        link.rawUri = body;
        // After the username and raw URI are stored, the splash work continues in the background.
        int state = SplashActivity.DEFAULT_STATE;
        this.activity.runInBackground();
    }
}
