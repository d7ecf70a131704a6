/*
 * Runs one of two actions on a dialog button press, chosen by kind. Kind 0 treats target as a
 * MainActivity and payload as an AppLink: it either launches an installed app named by the link's
 * callback, falling back to a store details page, or opens the callback as a view URI. Any other
 * kind treats target as a BuySellEquityFragment and payload as a symbol string, builds an
 * order-page URL and opens it in an in-app web activity that returns a result.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.buysell.BuySellEquityFragment;
import app.config.ConfigEntry;
import app.session2.Session;
import app.deeplink.AppLink;
import app.task.UrlBuilder;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.customize.TemplateCustomActivity;

import java.io.Serializable;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; target and payload must match the types that branch casts
     * them to.
     */
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public ActionDialogClickListener(Object target, Serializable serializable, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = serializable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Serializable serializable = this.payload;
        Object obj = this.target;
        switch (i2) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                AppLink appLink = (AppLink) serializable;
                int i3 = MainActivity.EMPTY_CODE;
                String str = appLink.urlCallBack;
                // A null or empty callback does nothing.
                if (!(str == null || str.isEmpty())) {
                    try {
                        // When hasIvAndParams is false the callback is used as a package name to
                        // launch; otherwise control falls through to the view-URI branch below.
                        if (!appLink.hasIvAndParams()) {
                            boolean z;
                            PackageManager packageManager = mainActivity.getPackageManager();
                            try {
                                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(str);
                                if (launchIntentForPackage != null) {
                                    launchIntentForPackage.setPackage(mainActivity.getPackageName());
                                    mainActivity.startActivity(launchIntentForPackage);
                                    z = true;
                                } else {
                                    z = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                z = false;
                            }
                            // With no launch intent, or a failed start, the store page opened is
                            // for the package from the session's searchHistory, not for the
                            // callback string.
                            if (!z) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + Session.getInstance().searchHistory.getAppPackage()));
                                mainActivity.startActivity(intent);
                                return;
                            }
                            return;
                        }
                    } catch (Exception e3) {
                        mainActivity.showErrorAlert("Error!", e3.getMessage());
                        return;
                    }
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.setData(Uri.parse(str));
                        // Starts only when some activity resolves the URI; any failure here is
                        // swallowed.
                        if (intent2.resolveActivityInfo(mainActivity.getPackageManager(), 0) != null) {
                            mainActivity.startActivity(intent2);
                        }
                    } catch (Exception e2) {
                    }
                }
                return;
            default:
                BuySellEquityFragment buySellEquityFragment = (BuySellEquityFragment) obj;
                String str2 = (String) serializable;
                // Side 1 selects sell; 0 and any other value select buy.
                int i4 = buySellEquityFragment.side;
                String str3;
                if (i4 == 0) {
                    str3 = "buy";
                } else if (i4 == 1) {
                    str3 = "sell";
                } else {
                    str3 = "buy";
                }
                str3 = androidx.concurrent.futures.AppendText.append(UrlBuilder.concat("https://", Session.getInstance().streamHandler.getHost(), buySellEquityFragment.appState.dataCache.getFractionalDrUrl(), "&page=place-order&symbol=", str2), "&side=", str3);
                Intent intent3 = new Intent(buySellEquityFragment.getActivity(), TemplateCustomActivity.class);
                intent3.putExtra("webviewData", new ConfigEntry(str3));
                intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Request code 3 is what the activity sees in its result callback.
                buySellEquityFragment.getActivity().startActivityForResult(intent3, 3);
                return;
        }
    }
}
