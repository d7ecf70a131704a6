/*
 * Serves dialog buttons for two separate flows, picked by kind. Kind 0 casts target to
 * TdxAccountController and payload to the TdxOption list shown in the dialog, dismisses the
 * dialog, and runs the action of the clicked option. That action either reserves a token at once,
 * opens another app by deep link, or stores a pendingAction and shows disclaimer 36. Any other
 * kind casts target to LoginActivity and payload to a string, then opens the update page when the
 * string equals APP ignoring case, or the disabled-app page otherwise.
 */
package app.tdx.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.broker.BrokerConfig;
import app.pagemenu.OnFormFilterListener;
import app.pagemenu.PageMenuFragment;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;

import java.util.List;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                LoginActivity activity = (LoginActivity) target;
                String url = (String) payload;
                boolean loginFlag = LoginActivity.isAlertShowing;
                Context context = activity.getApplicationContext();
                if ("APP".equalsIgnoreCase(url)) {
                    StreamingApplication myApp = (StreamingApplication) context.getApplicationContext();
                    // The address joins string resources with the app's loginTier in the middle;
                    // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
                    // application context, not an activity.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.url_https) + myApp.loginTier + context.getString(R.string.url_update_app) + context.getString(R.string.txtbrokerid)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    BrokerConfig.openDisabledAppPage(context);
                }
                break;
            case 0:
                TdxAccountController controller = (TdxAccountController) target;
                List<TdxOption> dialogOptions = (List) payload;
                OnFormFilterListener host = controller.host;
                dialog.dismiss();
                // which must be a row index of the same list the dialog was built from; button
                // codes are negative and would make get throw.
                TdxOption option = dialogOptions.get(which);
                if (option != null && option.action != null) {
                    switch (option.action) {
                        case RESERVE_TOKEN:
                            controller.reserveToken();
                            break;
                        case GO_TO_TDX_APP:
                            PageMenuFragment fragment = host.fragment;
                            fragment.openDeepLink(fragment.getString(R.string.app_scheme_tdx), fragment.getString(R.string.app_package_tdx));
                            break;
                        case RESERVE_TOKEN_AND_OPEN_ACCOUNT:
                            // pendingAction is later read and then cleared by
                            // TdxAccountController.showActionDialog, which turns it into the
                            // confirm dialog or a token reservation.
                            controller.pendingAction = TdxAccountController.TdxAction.RESERVE_TOKEN_AND_OPEN_ACCOUNT;
                            host.fragment.showDisclaimer(36);
                            break;
                        case OPEN_TDX_ACCOUNT:
                            controller.pendingAction = TdxAccountController.TdxAction.OPEN_TDX_ACCOUNT;
                            host.fragment.showDisclaimer(36);
                            break;
                    }
                }
                break;
        }
    }
}
