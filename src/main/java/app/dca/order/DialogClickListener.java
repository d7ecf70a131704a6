/*
 * Routes dialog button clicks to one of seven actions, chosen by the type given at construction,
 * and each action casts target to the class it expects. The actions re-enable a button, open a
 * browser URL and close the splash screen, return a result and finish an activity, apply
 * server-tier and privacy options, open a PIN dialog, or push saved settings to the server. If
 * target's runtime class does not match the chosen type, the click fails with ClassCastException.
 */
package app.dca.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.fingerprint.FingerprintRecommendActivity;
import com.brabetix.streaming.storage.StoragePrefs;

import app.auth2.PrivacyOptions;
import app.buysell.BuySellFragment2;
import app.dialog5.OptionsDialog;
import app.pin.CheckPinDialog;
import app.settings.OrderEntryFragment;
import app.settings.SecuritySettingsPage;

// One click handler shared by several dialogs; type selects the action performed on target.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 5 select explicit cases; any other value falls through to the settings-page
     * action.
     */
    public final int type;
    /**
     * Its runtime class must match the case selected by type.
     */
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0: {
                View button = (Button) target;
                // Dismisses first and then re-enables the button, so the button can be tapped
                // again once the dialog is gone.
                dialogInterface.dismiss();
                button.setEnabled(true);
                return;
            }
            case 1: {
                SplashActivity splashActivity = (SplashActivity) target;
                StreamingApplication app = (StreamingApplication) splashActivity.getApplicationContext();
                // Built by plain concatenation of string resources around the current loginTier; a
                // null tier is inserted as the text null.
                String url = splashActivity.getString(R.string.url_https) + app.loginTier
                        + splashActivity.getString(R.string.url_disable_app) + splashActivity.getString(R.string.txtbrokerid);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // NEW_TASK starts the viewer in its own task. The splash activity then finishes,
                // so going back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return;
            }
            case 2: {
                Activity activity = (FingerprintRecommendActivity) target;
                // Result code 11 is delivered to the activity that started this one for a result.
                activity.setResult(11);
                activity.finish();
                return;
            }
            case 3: {
                OptionsDialog optionsDialog = (OptionsDialog) target;
                String string;
                String string2;
                // Maps the selected tier index to a login URL and an API gateway URL. For example,
                // index 1 reads both QA resources, index 3 takes the typed URL with an empty
                // gateway, and any other index leaves both empty.
                switch (optionsDialog.selectedTier) {
                    case 0:
                        string = optionsDialog.getString(R.string.login_option_dev_tier);
                        string2 = optionsDialog.getString(R.string.api_gw_option_dev_tier);
                        break;
                    case 1:
                        string = optionsDialog.getString(R.string.login_option_qa_tier);
                        string2 = optionsDialog.getString(R.string.api_gw_option_qa_tier);
                        break;
                    case 2:
                        string = optionsDialog.getString(R.string.login_option_prod_tier);
                        string2 = optionsDialog.getString(R.string.api_gw_option_prod_tier);
                        break;
                    case 3:
                        string = optionsDialog.ipUrlInput.getText().toString();
                        string2 = "";
                        break;
                    default:
                        string = "";
                        string2 = string;
                        break;
                }
                // A checked maintenance box sets loginOption and takes secondaryTier from the
                // typed name. Unchecked, both are set to null, so an earlier maintenance choice
                // does not carry over.
                if (optionsDialog.maintenanceCheck.isChecked()) {
                    optionsDialog.app.loginOption = optionsDialog.getString(R.string.login_option_maintenance_test);
                    optionsDialog.app.secondaryTier = optionsDialog.maintenanceUsername.getText().toString();
                } else {
                    StreamingApplication app = optionsDialog.app;
                    app.loginOption = null;
                    app.secondaryTier = null;
                }
                optionsDialog.app.setLoginTier(string);
                optionsDialog.app.apiGatewayUrl = string2;
                // Each commit writes synchronously before the next edit starts. Both server values
                // go to the same preference group under separate keys.
                SharedPreferences.Editor editor = optionsDialog.getActivity().getApplicationContext().getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", Context.MODE_PRIVATE).edit();
                editor.putString("OPTION_MAIN_SERVER", string);
                editor.commit();
                editor = optionsDialog.getActivity().getApplicationContext().getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", Context.MODE_PRIVATE).edit();
                editor.putString("OPTION_API_GW_SERVER", string2);
                editor.commit();
                editor = optionsDialog.getActivity().getSharedPreferences(StoragePrefs.preloginRememberMeGroup, Context.MODE_PRIVATE).edit();
                // Remembered login input is removed whenever options are applied, whether or not
                // the tier changed.
                editor.remove("lastLoginInputData");
                editor.commit();
                StoragePrefs.selectTier(optionsDialog.getActivity().getApplicationContext(), string);
                PrivacyOptions privacyOptions = optionsDialog.app.loginState;
                // Each opt-in flag always follows its checkbox, but its text is updated only when
                // the box is checked, so unchecking keeps any earlier text.
                privacyOptions.marketingOptIn = optionsDialog.itpCheck.isChecked();
                if (optionsDialog.itpCheck.isChecked()) {
                    privacyOptions.marketingText = optionsDialog.itpInput.getText().toString();
                }
                privacyOptions.emailOptIn = optionsDialog.itpdCheck.isChecked();
                if (optionsDialog.itpdCheck.isChecked()) {
                    privacyOptions.emailText = optionsDialog.itpdInput.getText().toString();
                }
                privacyOptions.smsOptIn = optionsDialog.mmCheck.isChecked();
                if (optionsDialog.mmCheck.isChecked()) {
                    privacyOptions.smsText = optionsDialog.mmInput.getText().toString();
                }
                // initialTier is static, so it outlives this dialog. The app restarts only when
                // the choice differs from it.
                if (OptionsDialog.initialTier != optionsDialog.selectedTier) {
                    OptionsDialog.initialTier = optionsDialog.selectedTier;
                    // CLEAR_TOP removes activities above an existing SplashActivity in the task.
                    // Finishing the host activity then restarts the flow under the new tier.
                    Intent intent = new Intent(optionsDialog.getActivity(), SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    optionsDialog.startActivity(intent);
                    optionsDialog.getActivity().finish();
                }
                return;
            }
            case 4: {
                BuySellFragment2 fragment = (BuySellFragment2) target;
                CheckPinDialog pinDialog = new CheckPinDialog();
                // Callback and flag are set before show, so they are in place when the dialog
                // starts.
                pinDialog.callback = fragment;
                pinDialog.submitOrders = true;
                // Uses the host activity's platform FragmentManager, and the tag identifies this
                // dialog within it.
                pinDialog.show(fragment.getActivity().getFragmentManager(), "FillPINDialogFragmentDV");
                return;
            }
            case 5: {
                OrderEntryFragment fragment = (OrderEntryFragment) target;
                // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs
                // before the saved settings are sent with the fragment and its activity.
                dialogInterface.cancel();
                fragment.order.pushSettingsToServer(fragment, fragment.mainActivity, fragment.savedSetting);
                return;
            }
            default: {
                // Fallback for every type outside 0 to 5, with the same cancel-then-push steps as
                // case 5.
                SecuritySettingsPage page = (SecuritySettingsPage) target;
                dialogInterface.cancel();
                page.settingsModel.pushSettingsToServer(page, page.mainActivity, page.savedSettings);
                return;
            }
        }
    }
}
