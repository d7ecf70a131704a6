/*
 * Handles a tap on one row of a menu adapter. It first saves the choice to private preferences,
 * lowers the shared unseen-item counters, hides the row's badge and sends analytics events. It
 * then branches on the type of the row's payload. Most payload types only ask the owning
 * PageMenuFragment to open a numbered page or show a numbered disclaimer. Others launch or install
 * an external app, start SSO, start a two-factor activity for a result, show a disclaimer dialog,
 * or send an asynchronous status request.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.message.RealtimeDispatcher
import app.http.HttpMethod
import app.dialog2.DialogHelper
import app.dialog3.StockScreenerDisclaimerDialog
import app.pagemenu.ActivityResultCallback
import app.pagemenu.DisclaimerAcceptListener
import app.pagemenu.PageMenuFragment
import app.pagemenu.ResultListener
import app.session2.Session
import app.tdx.account.TdxStatusCallback
import analytics.StatBuilderFactory
import analytics.StatTracker
import features.FeatureNames
import com.google.firebase.UniqueTag
import com.google.protobuf.TwoFaRequests
import com.brabetix.streaming.R
import com.brabetix.streaming.storage.SavedCredential
import com.brabetix.streaming.storage.StoragePrefs
import com.brabetix.streaming.twofa.view.TwoFaLoginPcActivity
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.ClientInfoParams
import com.brabetix.streaming.util.SessionUtils
import app.login.BrokerInfo as LoginAccount
import app.twofa.data.LoginData
import menuaction.DeepLinkItem
import menuaction.DcaAction
import menuaction.DgwConditionalOrderAction
import menuaction.StdConditionalOrderAction
import menuaction.LaunchAppItem
import menuaction.LaunchAppWithSessionItem
import pages.MarginRatePage as OpenPage12Item
import pages.OddLotPage as OpenPage13Item
import pages.NewsPage as OpenPage1Item
import menuaction.DepositWithdrawAction as OpenPage23Item
import menuaction.DeviceManagementAction as OpenPage24Item
import pages.NonIntermissionPage as OpenPage25Item
import pages.SurveillancePage as OpenPage26Item
import pages.OptionsInfoPage
import menuaction.OptionsWizardAction as OpenPage29Item
import menuaction.OrderEntryAction as OpenPage30Item
import menuaction.StyleAction as OpenPage31Item
import menuaction.SecurityAction as OpenPage32Item
import menuaction.BiometricLoginAction as OpenPage33Item
import pages.ShortSellPolicyPage as OpenPage34Item
import pages.OpenApiKeyPage as OpenPage35Item
import menuaction.SenseNotificationAction
import pages.NativePage as SearchSymbolItem
import menuaction.SsoAppItem
import menuaction.SsoWebItem
import menuaction.StockScreenerAction
import menuaction.TdxAction
import pages.WebPage as TemplateCustomItem
import menuaction.LoginPcAction
import sso.SsoLauncher
import sso.SsoTokenCallback

/**
 * One listener is bound to each row. It reads owner.items at position on every click instead of
 * keeping the item, so the index must still be valid when the tap arrives.
 */
class MenuItemClickListener(
    val owner: MenuItemAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With no callbacks attached to the adapter, the click is ignored entirely, before any
        // preference, counter or analytics side effect.
        val callbacks = owner.callbacks ?: return
        val item = owner.items.get(position)
        // The cast assumes the callback target is a PageMenuFragment; any other target throws
        // ClassCastException.
        val fragment = callbacks.target as PageMenuFragment

        val activity = fragment.activity
        // When the fragment has no activity, the preference write and counter updates are skipped,
        // but the analytics and payload action below still run.
        if (activity != null) {
            val userInfo = Session.getInstance().connection
            val loginName = userInfo.username
            val brokerId = userInfo.brokerId

            // The key joins title and symbol with a comma, so title "Trade" and symbol "DCA" give
            // "Trade,DCA". It is then scoped by login name and broker id, so each user and broker
            // keeps a separate record.
            val key = item.title + ',' + item.symbol
            val value = item.source
            val editor = activity.getSharedPreferences("PREF_MENU_SETTING", Context.MODE_PRIVATE).edit()
            editor.putString(StoragePrefs.buildOptionKey(StoragePrefs.toPrefKey(loginName), brokerId, key), value)
            // commit writes synchronously, so the value is stored before the payload action below
            // starts.
            editor.commit()

            // Update the menu badge counters.
            TwoFaRequests.unseenMenuItems--
            if (TwoFaRequests.unseenMenuItems.toInt() < 0) {
                // The decrement above takes the counter to -1 when it was already 0, and this
                // resets it to 0 so the count shown is never negative.
                TwoFaRequests.unseenMenuItems = 0
            }
            // Pinned items are also counted in lastParsedUnseen, so a click on one lowers that
            // counter as well.
            if (item.pinned) {
                TwoFaRequests.lastParsedUnseen--
            }
            // Refreshes the More tab indicator from the counters just changed.
            TwoFaRequests.updateMoreTabIndicator()
        }
        if (view != null) {
            val badge = view.findViewById<TextView?>(
                R.id.tv_badge
            )
            // INVISIBLE keeps the badge's layout space, unlike GONE. A row view without tv_badge
            // gives null, so the check fails and nothing changes.
            if (badge?.visibility == View.VISIBLE) {
                badge.visibility = View.INVISIBLE
            }
        }
        // The name parameter is always the symbol; group is added only when the title is
        // non-empty.
        val trackingParams = HashMap<String, String?>()
        trackingParams.put("name", item.symbol)
        val title = item.title
        if (!title.isEmpty()) {
            trackingParams.put("group", title)
        }
        val api = StatBuilderFactory.buildSenseApi("MOREMENU_SELECT_MENU", "OTHER", trackingParams, FeatureNames.moreMenu)
        fragment.sessionManager.recordEvent(api)


        val str = item.category.featureTags
        val pluginCustomized = FeatureNames.pluginCustomized
        // Items whose category feature tags equal the plugin-customized feature name also get a
        // snapshot tracked under that feature.
        if (pluginCustomized == str) {

            val snapshot = StatTracker.Snapshot(item.symbol, pluginCustomized, null)
            StatTracker.getInstance().track(snapshot, true)

        }


        val webUrl = item.category.label;
        kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(fragment.getActivity(), webUrl);
        fragment.searchView.clearFocus()
        val payload = item.payload

        // The two conditional-order payloads and the DCA payload only show a disclaimer and
        // return, so they never reach the type chain below.
        if (payload is DgwConditionalOrderAction) {
            fragment.showDisclaimer(20)
            return
        }

        if (payload is StdConditionalOrderAction) {
            fragment.showDisclaimer(21)
            return
        }

        if (payload is DcaAction) {
            fragment.showDisclaimer(18)
            return
        }

        // Branches are tested in order and only the first matching type runs. A payload matching
        // none of them gets only the bookkeeping above.
        if (payload is OpenPage25Item) {
            fragment.openPage(25)
        } else if (payload is OpenPage26Item) {
            fragment.openPage(26)
        } else if (payload is OpenPage29Item) {
            fragment.openPage(29)

        } else if (payload is LoginPcAction) {
            // Saved credentials are kept only when their clientId equals the current broker id, so
            // a null broker id keeps none.
            val userInfo = Session.getInstance().connection
            val currentClientId = userInfo.brokerId
            val currentLoginName = userInfo.brokerName
            val username = userInfo.username
            val allCredentials = StoragePrefs.loadAllCredentials(fragment.getActivity())
            val credentialsList = ArrayList<SavedCredential>()
            for (credential in allCredentials) {
                if (currentClientId != null && currentClientId == credential.clientId) {
                    credentialsList.add(credential)
                }
            }
            // With at least one match, the two-factor login activity starts for a result with
            // request code 14. It carries the matching credentials and a login account built from
            // broker id, broker name and username.
            if (!credentialsList.isEmpty()) {
                val intent = Intent(fragment.getActivity(), TwoFaLoginPcActivity::class.java)
                intent.putExtra(
                    "TWO_FA_LOGIN_PC_DATA",
                    LoginData(
                        credentialsList,
                        null,
                        LoginAccount(
                            currentClientId,
                            currentLoginName,
                            username
                        )
                    )
                )
                fragment.startActivityForResult(intent, 14)
                return
            }
            // Reached only when no saved credential belongs to the current broker.
            DialogHelper.showError(fragment.getContext(), "No Devices Registered.")
        } else if (payload is OpenPage12Item) {
            fragment.openPage(12)
        } else if (payload is OpenPage1Item) {
            fragment.openPage(1)
        } else if (payload is OpenPage23Item) {
            fragment.openPage(23)
        } else if (payload is OpenPage24Item) {
            fragment.openPage(24)
        } else if (payload is OpenPage13Item) {
            fragment.openPage(13)
        } else if (payload is OpenPage33Item) {
            fragment.openPage(33)
        } else if (payload is LaunchAppItem) {
            val appInfo = payload
            val packageManager = fragment.requireContext().packageManager
            try {
                // A null launch intent means the package has no launchable activity on the device,
                // so its store page is opened instead.
                val launchIntent = packageManager.getLaunchIntentForPackage(appInfo.packageName)
                if (launchIntent == null) {
                    fragment.openPlayStore(appInfo.packageName)
                    return
                }
                val loginParams = appInfo.loginParams
                // When the item carries login parameters, the fragment is handed both these and
                // the launch intent for SSO login; otherwise the app is started directly.
                if (loginParams != null) {
                    fragment.requestSsoLogin(loginParams, launchIntent)
                } else {
                    fragment.requireActivity().startActivity(launchIntent)
                }
            } catch (e: Exception) {
                // Any exception while resolving or starting the app also falls back to the store
                // page for the same package.
                e.printStackTrace()
                fragment.openPlayStore(appInfo.packageName)
            }
        } else if (payload is LaunchAppWithSessionItem) {
            val externalApp = payload
            val context = fragment.requireContext()
            val packageManager2 = context.getPackageManager()
            try {
                val launchIntent = packageManager2.getLaunchIntentForPackage(externalApp.packageName)
                if (launchIntent == null) {
                    fragment.openPlayStore(externalApp.packageName)
                } else {
                    // Session parameters are added to the intent before it is started; a missing
                    // package goes to the store page instead.
                    fragment.attachSessionParams(launchIntent)
                    context.startActivity(launchIntent);
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.openPlayStore(externalApp.packageName)
            }
        } else if (payload is DeepLinkItem) {
            val deepLink = payload
            fragment.openDeepLink(deepLink.url, deepLink.title)
        } else if (payload is SsoAppItem) {
            val ssoApp = payload
            // The SSO result is reported back to the fragment through ResultListener.
            SsoLauncher().requestSso(
                fragment.getActivity(), ssoApp.serviceId, ssoApp.serviceUrl,
                Session.getInstance().connection.brokerId, ResultListener(fragment)
            )
        } else if (payload is SsoWebItem) {
            val ssoWeb = payload
            val ssoLauncher = SsoLauncher()
            val brokerId = Session.getInstance().connection.brokerId
            val url = ssoWeb.url
            val resultCallback = ActivityResultCallback(fragment)
            // The web SSO flow first fetches broker service info for this URL and broker id.
            // SsoTokenCallback receives the launcher, the result callback, the URL and the broker
            // id to continue once the response arrives.
            val ssoRequest = ApiRequestFactory.buildSsoBrokerServiceInfoRequest(url, brokerId)
            (ssoLauncher.httpClient.helper as RealtimeDispatcher).getAsync(
                ssoRequest,
                SsoTokenCallback(ssoLauncher, resultCallback, url, brokerId)
            )
        } else if (payload is OptionsInfoPage) {
            fragment.openPage(27)
        } else if (payload is OpenPage30Item) {
            fragment.openPage(30)
        } else if (payload is OpenPage31Item) {
            fragment.openPage(31)
        } else if (payload is OpenPage32Item) {
            fragment.openPage(32)
        } else if (payload is OpenPage34Item) {
            fragment.openPage(34)
        } else if (payload is SenseNotificationAction) {
            fragment.openPage(4)
        } else if (payload is StockScreenerAction) {
            // Comparing with true treats a null acceptance flag as not accepted, so the dialog is
            // shown.
            if (Session.getInstance().dataCache.getStockScreenerDisclaimerAccepted() == true) {
                fragment.openPage(15)
                return
            }
            val disclaimerDialog = StockScreenerDisclaimerDialog()
            // Acceptance is reported through a DisclaimerAcceptListener bound to the fragment.
            disclaimerDialog.listener = DisclaimerAcceptListener(fragment)
            disclaimerDialog.show(fragment.requireActivity().supportFragmentManager, "StockScreenerDisclaimerFragment")
        } else if (payload is TemplateCustomItem) {
            fragment.openTemplateCustom(payload)
        } else if (payload is SearchSymbolItem) {
            // The chosen entry becomes the URL of the More tab's web page (page 2) before it is opened.
            Session.getInstance().searchHistory.webUrl = payload.url
            fragment.openPage(2)
        } else if (payload is OpenPage35Item) {
            fragment.openPage(35)
        } else if (payload is TdxAction) {
            val busyIndicator = fragment.busyIndicator
            val requestSender = busyIndicator.requestSender
            val encodedBrokerId = SessionUtils.getUserName()
            val placeholders = mapOf(
                "{brokerId}" to encodedBrokerId
            )
            val dataRequest = ClientInfoParams()
            val baseUrl = "https://" + SessionUtils.getSessionAccount()
            val path = SessionUtils.replacePlaceholders(
                "/api/tdx/v1/{brokerId}/streaming-mobile/me",
                placeholders
            )

            dataRequest.url = "${baseUrl}${path}"
            dataRequest.method = HttpMethod.GET
            dataRequest.tag = UniqueTag.of(StringBuilder("tdx.status."))
            val dispatcher = requestSender.helper as RealtimeDispatcher
            // The GET request is sent asynchronously, and its response goes to TdxStatusCallback
            // together with the busy indicator.
            dispatcher.getAsync(dataRequest, TdxStatusCallback(busyIndicator))
        }
    }
}
