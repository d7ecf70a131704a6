/*
 * Routes click events from many screens through one listener class. Each instance pairs a target
 * object with an integer action id. onClick casts the target to the type that id expects and runs
 * that screen's handler. The handlers open dialogs and activities, drive two-factor token and
 * phone-number steps, toggle sorting and visibility, and run a logout path that clears stored
 * credentials and server-side selections before ending the session. The id and target are fixed at
 * construction, so a mismatched pair only fails at click time, with a ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.util.Strings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.moremenu.dca.view.DCAMonthlySelectorActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.twofa.view.TwoFaLoginPcActivity;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.KeyStoreCipher;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.storage.StoragePrefs;

import app.account4.UserLoginInfo;
import app.alert.ActionHandler;
import alert.criteria.NotificationCenterController;
import alert.criteria.NotificationSettingsFragment;
import app.analytics.LastSelection;
import app.analytics.RecentQuoteSymbols;
import app.binding.OptionSummaryColumnBinding;
import events.ChartConfig;
import app.dalnetix.CondiSeosOrderStatusFragment;
import app.config.ConfigEntry;
import app.config.NamedValue;
import app.core.AppContext;
import app.dialog2.DialogHelper;
import app.dialog3.DisclaimerDialog;
import app.gesture.ExpireAlertView;
import app.logout.LogoutConfirmFragment;
import app.marketdata.MarketDataTableBuilder;
import app.nav.FragmentNavigator;
import com.brabetix.streaming.util.ApiRequest;
import notificationview.SenseNotificationView;
import app.order4.ItemModel;
import app.orderview.PieSummaryHolder;
import app.payoff.AddSimulateDialog;
import app.payoff.OptionSummaryFragment;
import app.payoff.PayoffChartFragment;
import app.quote.FavoriteDialog;
import app.quote.QuoteFragment;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import app.adapter2.BannerPagerAdapter;
import app.twofa.AddDeviceFragment;
import app.twofa.DeleteDeviceDialog;
import app.twofa.EditTelNoFragment;
import app.twofa.LoginPcTokenFragment;
import app.twofa.PinVerifyCallback;
import app.twofa.RetryClickListener;
import app.twofa.SelectLoginTypeFragment;
import app.twofa.VerifyOtpFragment;
import app.twofa.data.EditTelNoData;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.twofa.data.TwoFaData;
import app.twofa.data.TwoFaRegisterData;
import app.twofa.model.VerifyOtpRegisterData;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond its two final fields; the same class serves every screen, so the action id
 * alone picks the behavior.
 */
public final class ActionClickListener6 implements View.OnClickListener {
    /**
     * Screen, view, dialog or adapter the click acts on; its runtime type must match the cast in
     * the case chosen by action.
     */
    public final Object target;
    /**
     * Values 0 through 19 have their own cases; every other value, negative ones included, reaches
     * the default banner branch.
     */
    public final int action;

    public ActionClickListener6(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // the action id selects which target type is handled
        switch (action) {
            // The fragment must be hosted by MainActivity, which is sent to the icon resource id
            // held in the session's search history menu config.
            case 0: {
                StockScreenerFragment fragment = (StockScreenerFragment) target;
                ((MainActivity) fragment.getActivity()).navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
                break;
            }
            case 1: {
                OptionSummaryFragment fragment = (OptionSummaryFragment) target;
                fragment.requestMonthData();
                break;
            }
            // Opens the simulate dialog for the chart's underlying, with a CallbackAdapter around
            // the fragment set as the dialog's presenter so the dialog can reach back into it.
            case 2: {
                PayoffChartFragment fragment = (PayoffChartFragment) target;
                AddSimulateDialog dialog = new AddSimulateDialog();
                // contextProvider must hold a String here, or the cast throws; the name is
                // truncated before the dialog sees it.
                dialog.underlyingCode = MarketDataTableBuilder.truncateName((String) fragment.underlying.contextProvider);
                dialog.presenter = new CallbackAdapter(fragment);
                dialog.show(fragment.getParentFragmentManager(), "PayoffChartSimulateDialog");
                break;
            }
            case 3: {
                ExpireAlertView alertView = (ExpireAlertView) target;
                alertView.toggleLike(alertView.likeIcon, alertView.likeText);
                break;
            }
            case 4: {
                // The current quote symbol reaches the favorite dialog through its arguments
                // bundle, and an ActionHandler with id 3 bound to this fragment becomes its
                // listener.
                QuoteFragment fragment = (QuoteFragment) target;
                String symbol = fragment.quoteState.symbol;
                FavoriteDialog dialog = new FavoriteDialog();
                Bundle args = new Bundle();
                args.putString("FAVORITE_DATA", symbol);
                dialog.setArguments(args);
                dialog.listener = new ActionHandler(fragment, 3);
                dialog.show(fragment.getParentFragmentManager(), "FavoriteDialog");
                break;
            }
            case 5: {
                // Dismisses first in every case; the OTP step only follows when a confirm action
                // was attached. Its registration device id is wrapped for verification and passed,
                // together with the fragment's two-factor data, to a new VerifyOtpFragment through
                // the add-device fragment's navigator.
                DeleteDeviceDialog dialog = (DeleteDeviceDialog) target;
                dialog.dismiss();
                com.google.firebase.remoteconfig.internal.DeleteDeviceAction holder = dialog.confirmAction;
                if (holder != null) {
                    AddDeviceFragment fragment = (AddDeviceFragment) holder.fragment;
                    VerifyOtpRegisterData data = new VerifyOtpRegisterData(((TwoFaRegisterData) holder.registerData).deviceId);
                    FragmentNavigator navigator = fragment.callbacks;
                    Bundle args = new Bundle();
                    args.putSerializable("TWO_FA_DATA", fragment.twoFaData);
                    args.putSerializable("VERIFY_OTP_REGISTER_DATA", data);
                    VerifyOtpFragment next = new VerifyOtpFragment();
                    next.setArguments(args);
                    navigator.navigateTo(next);
                }
                break;
            }
            case 6: {
                LoginPcTokenFragment fragment = (LoginPcTokenFragment) target;
                EditTextHelper.hideKeyboard(v);
                fragment.pinShadowInput.clearFocus();
                // The token is trimmed before checking, so spaces around it don't count: " 123456
                // " passes, while "12345" gets the invalid-token error and a blank entry gets the
                // enter-token error. Only the length is tested here.
                String token = fragment.pinShadowInput.getText().toString().trim();
                SelectUserData selectUserData = fragment.selectUserData;
                String brokerId = selectUserData.brokerId;
                String username = selectUserData.username;
                // The value sent as the security id comes from the selected user's password field.
                String securityId = selectUserData.password;
                if (Strings.isEmptyOrWhitespace(token)) {
                    DialogHelper.showError(fragment.getActivity(), "Please enter 6 digits Streaming token");
                } else if (token.length() != 6) {
                    DialogHelper.showError(fragment.getActivity(), "Invalid token: 6 digits required");
                } else {
                    // Progress is shown before the asynchronous request; PinVerifyCallback bound
                    // to the fragment receives the outcome.
                    fragment.showProgress();
                    fragment.requestTwoFaSession(brokerId, username, securityId, token, new PinVerifyCallback(fragment));
                }
                break;
            }
            case 7: {
                ((SelectLoginTypeFragment) target).host.goBack();
                break;
            }
            case 8: {
                VerifyOtpFragment fragment = (VerifyOtpFragment) target;
                EditTextHelper.hideKeyboard(v);
                // ENABLE lets the user edit the phone number in the app; DISABLE shows a contact
                // message instead; any other state leaves the click without effect.
                if (fragment.twoFaData.toggleState == ToggleState.ENABLE) {
                    fragment.host.navigateTo(EditTelNoFragment.newInstance(fragment.twoFaData, new EditTelNoData(fragment.otpTarget, false)));
                } else if (fragment.twoFaData.toggleState == ToggleState.DISABLE) {
                    String message = com.bumptech.glide.manager.f_2.contactBrokerMessage(fragment.twoFaData, fragment.getString(R.string.twofa_change_tel_no_detail));
                    TwoFaData data = fragment.twoFaData;
                    String url = null;
                    if (data != null) {
                        String u = data.websiteUrl;
                        url = u != null ? u : null;
                    }
                    // Without a website URL a plain info dialog is shown. With one, the positive
                    // button hands the URL to RetryClickListener and the negative button only
                    // closes.
                    if (url == null || url.isEmpty()) {
                        DialogHelper.showConfirm(fragment.getActivity(), fragment.getActivity().getString(R.string.alert_info), message, null, true, false);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setTitle(R.string.alert_info);
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.alert_go_to_website, new RetryClickListener(fragment, url));
                        builder.setNegativeButton(R.string.alert_ok, null);
                        builder.show();
                    }
                }
                break;
            }
            case 9: {
                PortfolioSorterActivity activity = (PortfolioSorterActivity) target;
                // Only the symbol column's sort indicator stays visible, the other four are
                // hidden, and Symbol is recorded as the sort column.
                activity.symbolImage.setVisibility(View.VISIBLE);
                activity.sideImage.setVisibility(View.GONE);
                activity.actualVolumeImage.setVisibility(View.GONE);
                activity.unrealizeImage.setVisibility(View.GONE);
                activity.percentUnrealizeImage.setVisibility(View.GONE);
                activity.sortValues.setSortValue("column", "Symbol");
                break;
            }
            case 10: {
                RealtimeBigChartActivity activity = (RealtimeBigChartActivity) target;
                // Toggles between VISIBLE and INVISIBLE; a view that starts as GONE or VISIBLE
                // becomes INVISIBLE on the first click.
                if (activity.infoText.getVisibility() == View.INVISIBLE) {
                    activity.infoText.setVisibility(View.VISIBLE);
                } else {
                    activity.infoText.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 11: {
                LoginActivity activity = (LoginActivity) target;
                // Clears session cookies before launching the PC login flow. Every saved
                // credential goes along, and the result returns to this activity under request
                // code 14.
                Session.clearCookies();
                ArrayList<SavedCredential> credentials = StoragePrefs.loadAllCredentials(activity);
                Intent intent = new Intent(activity, TwoFaLoginPcActivity.class);
                intent.putExtra("TWO_FA_LOGIN_PC_DATA", new LoginData(credentials, null, null));
                activity.startActivityForResult(intent, 14);
                break;
            }
            case 12: {
                DCAMonthlySelectorActivity activity = (DCAMonthlySelectorActivity) target;
                // Reports a cancelled result before finishing, so the caller sees RESULT_CANCELED
                // rather than a selection.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 13: {
                DisclaimerDialog fragment = (DisclaimerDialog) target;
                // The disagree callback runs before the dialog is dismissed; listener must be
                // non-null or this throws.
                fragment.listener.onDisagree();
                fragment.dismiss();
                break;
            }
            case 14: {
                CondiSeosOrderStatusFragment fragment = (CondiSeosOrderStatusFragment) target;
                // Two passes clear checked and expanded on every item; the select-all box is
                // then unchecked and made inert.
                Iterator<ItemModel> it = fragment.adapter.items.iterator();
                while (it.hasNext()) {
                    it.next().checked = false;
                }
                Iterator<ItemModel> it2 = fragment.adapter.items.iterator();
                while (it2.hasNext()) {
                    it2.next().expanded = false;
                }
                fragment.allCheckBox.setChecked(false);
                fragment.allCheckBox.setEnabled(false);
                fragment.allCheckBox.setClickable(false);
                // selectionMode is inverted, not reset, so its value after this click depends on its
                // value before.
                fragment.adapter.selectionMode = !fragment.adapter.selectionMode;
                // Buttons are refreshed after the flip so they follow the new selectionMode.
                fragment.updateCancelButton();
                fragment.refreshButtonState();
                break;
            }
            case 15: {
                SenseNotificationView view = (SenseNotificationView) target;
                // Same toggle as action 3, here driven by the source icon and time text.
                view.toggleLike(view.sourceIcon, view.timeText);
                break;
            }
            case 16: {
                NotificationCenterController controller = (NotificationCenterController) target;
                Fragment fragment = controller.fragment;
                ChartConfig chartConfig = AppContext.getInstance().getChartConfig();
                // When the app context has a chart config, switches to its page and sub-page;
                // otherwise it falls back to the same menu navigation as action 0.
                if (chartConfig != null) {
                    ((MainActivity) fragment.getActivity()).switchTab(chartConfig.page, chartConfig.subPage, false, false, true);
                } else {
                    ((MainActivity) fragment.getActivity()).navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
                }
                break;
            }
            case 17: {
                NotificationSettingsFragment fragment = (NotificationSettingsFragment) target;
                // The checkbox follows the switch. Off clears and disables it; on checks and
                // enables it, overwriting any earlier unchecked choice. Texts and title are
                // refreshed afterwards.
                if (!fragment.dalneTixAlertSwitch.isChecked()) {
                    fragment.dalneTixAlertCheckBox.setChecked(false);
                    fragment.dalneTixAlertCheckBox.setEnabled(false);
                } else {
                    fragment.dalneTixAlertCheckBox.setChecked(true);
                    fragment.dalneTixAlertCheckBox.setEnabled(true);
                }
                fragment.updateDalneTixAlertText();
                fragment.updateTitle();
                break;
            }
            case 18: {
                LogoutConfirmFragment fragment = (LogoutConfirmFragment) target;
                // All cleanup is gated on the clear-data box. clearSession at the end runs either
                // way.
                if (fragment.clearDataCheckbox.isChecked()) {
                    Session session = Session.getInstance();
                    Context context = fragment.requireActivity();
                    UserLoginInfo loginInfo = session.connection;
                    String brokerId = loginInfo.brokerId;
                    String username = loginInfo.username;
                    SharedPreferences preferences = context.getSharedPreferences(StoragePrefs.preloginRememberMeGroup, Context.MODE_PRIVATE);
                    // Needs both broker id and username; the keystore key for the account is
                    // deleted before its remembered entry is removed from preferences.
                    if (brokerId != null && username != null) {
                        AccountInfo account = StoragePrefs.loadAccount(context, username, brokerId);
                        if (account != null) {
                            KeyStoreCipher.deleteKey(account.getKeyAlias());
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.remove(account.getStorageKey());
                            // commit writes synchronously; its boolean result is not checked.
                            editor.commit();
                        }
                    }
                    FragmentActivity hostActivity = fragment.getActivity();
                    DelegatingHandler tokenHandler = new DelegatingHandler(hostActivity);
                    // The token fetch is asynchronous; the DelegatingHandler bound to the host
                    // activity handles its completion.
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new com.google.gson.internal.f_2(tokenHandler));
                    RecentQuoteSymbols recent = RecentQuoteSymbols.getInstance();
                    ((ArrayList) recent.recentSymbols).clear();
                    recent.saveRecentSymbols();
                    MainActivity activity = (MainActivity) fragment.requireActivity();
                    Session activitySession = activity.session;
                    // The two server requests below are only posted when the activity's session
                    // and its data cache exist.
                    if (activitySession != null && activitySession.dataCache != null) {
                        LastSelection selection = activity.session.dataCache.getIosSettings();
                        ApiRequest request = ApiRequestFactory.buildSaveLastFavoriteRequest("");
                        // Each request tag is added to pendingLogoutTokens so the activity can
                        // track what is still in flight during logout.
                        activity.pendingLogoutTokens.add(request.tag);
                        ((RealtimeDispatcher) activity.serviceLocator.helper).postAsync(request, new OptionSummaryColumnBinding(activity, request, selection));
                        // The URL below reads the global session's data cache, which is separate
                        // from the activity session checked above; if that is null, an
                        // IllegalStateException ends the click before clearSession.
                        if (Session.getInstance().dataCache == null) {
                            throw new IllegalStateException("Pls login!");
                        }
                        // clears the last selected symbol stored on the server
                        ApiRequest settingRequest = new ApiRequest();
                        // Built from the stream handler's host plus the data cache's setting path,
                        // always over https.
                        settingRequest.url = "https://" + Session.getInstance().streamHandler.getHost() + Session.getInstance().dataCache.getSettingUrl();
                        String jsonData;
                        try {
                            JSONObject data = new JSONObject();
                            data.put("lastSelectedSymbol", "");
                            JSONObject service = new JSONObject();
                            service.put("service", "saveLastSymbol");
                            service.put("data", data);
                            JSONArray services = new JSONArray();
                            services.put(service);
                            // Produces one service entry, for example
                            // [{"service":"saveLastSymbol","data":{"lastSelectedSymbol":""}}],
                            // sent under the jsonData parameter.
                            jsonData = services.toString();
                        } catch (JSONException e) {
                            // Wraps the checked JSONException in an unchecked one so onClick keeps
                            // its signature.
                            throw new IllegalArgumentException(e);
                        }
                        settingRequest.params.put("jsonData", jsonData);
                        // The tag has the form "setting.<current millis>." and is both assigned to
                        // the request and tracked as pending.
                        activity.pendingLogoutTokens.add(settingRequest.tag = "setting." + System.currentTimeMillis() + ".");
                        LastSelection lastSelection = activity.session.dataCache.getIosSettings();
                        ((RealtimeDispatcher) activity.serviceLocator.helper).postAsync(settingRequest, new io.sentry.android.replay.capture.j(activity, settingRequest, lastSelection));
                    }
                }
                ((MainActivity) fragment.requireActivity()).clearSession(null);
                break;
            }
            case 19: {
                PieSummaryHolder holder = (PieSummaryHolder) target;
                // Shows the flipper's second child, index 1.
                holder.flipper.setDisplayedChild(1);
                break;
            }
            default: {
                // The adapter's fragment field serves as the Intent's context and as the caller
                // that receives the result under request code 3.
                BannerPagerAdapter adapter = (BannerPagerAdapter) target;
                Intent intent = new Intent(adapter.fragment, TemplateCustomActivity.class);
                // Joins the https stream host with the stock screener redirect path to form the
                // web view URL.
                String url = androidx.concurrent.futures.JoinText.concat("https://" + Session.getInstance().streamHandler.getHost(),
                        "/settrade-website-redirect/stock-screener");
                ConfigEntry entry = new ConfigEntry(url);
                entry.value = new NamedValue("STOCK_SCREENER-READ_MORE");
                intent.putExtra("webviewData", entry);
                // With SINGLE_TOP, an existing instance at the top of the task is reused instead
                // of a second one being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                (adapter.fragment).startActivityForResult(intent, 3);
                break;
            }
        }
    }
}
