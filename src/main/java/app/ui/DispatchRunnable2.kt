/*
 * Runs one of twelve unrelated jobs chosen by kind, casting target and argument to the types each
 * branch needs; any unmatched kind runs the hash-caching branch. Some branches only hand their two
 * objects to a library: an analytics send, an image-download completion, a remote-config rollouts
 * subscriber, or the native scope user. Others apply results to UI or session state. These parse a
 * pulled notification payload into the NotificationManager2 lists and decide where the splash
 * screen goes after trying to restore a saved session. They also handle derivative order replies,
 * report connection errors through a RealtimeDispatcher, and apply an auto-position token. Only
 * kind 6 posts its outcome through a Handler; every other branch acts on whichever thread runs
 * this Runnable.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.analytics.AlertSettings
import app.broker.CertPinException
import app.buysell.BuySellFragment2
import app.crashguard.CrashGuard as ErrorHandler
import app.dialog2.DialogHelper
import app.event.ErrorMessage
import app.event.RefreshEvent as RefreshOrderEvent
import app.events.EventCallback
import app.menu2.MainMenu
import app.i18n.TranslationTable
import app.listeners2.NoOpDialogListener
import app.listeners2.SplashNavigationTask
import app.message.HttpClientHolder
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.orderview.OrderSelectionPanel
import app.portfolio3.ChangeOrderCallback
import app.portfolio3.EquityInfoCallback
import app.sdk.AnalyticsSdk
import app.sdkutil.AppUtils
import app.session2.Session
import app.settings.MoreMenuWebFragment
import app.theme.ThemeManager
import app.tracking.HashCacheTask
import app.trading.RequestType
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.brabetix.streaming.R
import com.brabetix.streaming.SplashActivity
import com.brabetix.streaming.notification.data.Notification2
import com.brabetix.streaming.notification.data.NotificationList
import com.brabetix.streaming.notification.data.NotificationPuller
import com.brabetix.streaming.util.ActivityNavigator
import io.sentry.ndk.NativeScope
import java.util.regex.Pattern
import notification.NotificationManager2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several unrelated tasks picked by kind. target and argument are cast to the types
 * each branch expects, so pairing a kind with arguments of other types throws ClassCastException
 * when run.
 */
class DispatchRunnable2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val task = target as OrderRefreshCallback
                (argument as AlertSettings).notification = false
                DialogHelper.showError(task.owner.activity, "Update Notification Setting fail.")
            }
            1 -> {
                val eventName = target as String
                val callback = argument as EventCallback
                // Does nothing when ErrorHandler reports AnalyticsSdk as disabled. Any Throwable
                // from send is passed to ErrorHandler with that class instead of propagating.
                if (!ErrorHandler.isDisabled(AnalyticsSdk::class.java)) {
                    try {
                        AnalyticsSdk.instance.send(eventName, callback)
                    } catch (t: Throwable) {
                        ErrorHandler.handle(t, AnalyticsSdk::class.java)
                    }
                }
            }
            2 -> {
                val task = target as ImageDownload
                val cs = argument as TaskCompletionSource<*>
                ImageDownload.f(task, cs)
            }
            3 -> {
                com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler.b(
                    target as RolloutsStateSubscriber,
                    argument as com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
                )
            }
            4 -> {
                val p0 = target as String
                val completion = argument as NotificationPuller.PullCallback
                // result starts with null items and unread. A parse failure therefore leaves both
                // null, and the code below treats that as no data.
                var result = NotificationList()
                result.items = null
                result.unread = null
             try {
                var dataJSON = JSONObject(p0)
                // getBoolean throws JSONException when resultFlag is missing. A false flag instead
                // leaves both lists empty but non-null, so result carries empty lists rather than
                // nulls.
                val bResultFlag = dataJSON.getBoolean("resultFlag")
                val notificationList = ArrayList<Notification2>()
                val unreadNotificationList = ArrayList<Notification2>()
             if (bResultFlag) {
                    //shown
                    var item: Notification2
                    var tmpItemArr: JSONArray
                    var tmpItem: JSONObject
                    var ix: Int
                    // Shown messages are marked pinned and read. Items that fail isValid are
                    // dropped.
                    tmpItemArr = dataJSON.getJSONArray("shownNotiMessage")
                    val tmpShownNoti = tmpItemArr.toString()
                    if (tmpItemArr.length() > 0) {
                        ix = 0
                        while (ix < tmpItemArr.length()) {
                            tmpItem = tmpItemArr.getJSONObject(ix)
                            item = Notification2.fromJson(tmpItem)
                            if (item.isValid) {
                                item.pinned = true
                                item.read = true
                 notificationList.add(item)
                            }
                            ix++
                        }
                    }
                    //unread
                    tmpItemArr = dataJSON.getJSONArray("newNotiMessage")
                    val tmpNewNotiMessage = tmpItemArr.toString()
                    // New messages are not marked pinned or read here. Valid ones go only into the
                    // unread list.
                    if (tmpItemArr.length() > 0) {
                        var ix = 0
                        while (ix < tmpItemArr.length()) {
                            tmpItem = tmpItemArr.getJSONObject(ix)
                            val item = Notification2.fromJson(tmpItem)
                            if (item.isValid) {
                                unreadNotificationList.add(item)
                            }
                            ix++
                        }
                    }
                }

                // These are assigned only after both arrays parse. A JSONException on
                // newNotiMessage therefore discards the shown list already built.
                result.unread = unreadNotificationList
                result.items = notificationList
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.e("NotiPullError", e.message.toString())
            }

                //Empty old notifications
                val baseNotifications = ArrayList<Notification2>()
                // The old list is replaced even when parsing failed, so a failed pull leaves
                // allNotifications empty.
                NotificationManager2.allNotifications = baseNotifications

                if (result.items != null) { //Have data
                    baseNotifications.addAll(result.items as List<Notification2>)
                }
                NotificationManager2.unread.clear()
                if (result.unread != null) {
                    // Unread items are appended after the shown ones. For example, 3 shown and 2
                    // unread give allNotifications 5 entries, while unread is refilled with just
                    // those 2.
                    NotificationManager2.allNotifications.addAll(result.unread as List<Notification2>)
                    for (notification in result.unread as List<Notification2>) {
                        NotificationManager2.unread.add(notification)
                    }
                }
                // onSuccess is called on every path, including after a parse failure, when items
                // and unread are both null.
                completion.onSuccess(result)
            }
            5 -> {
                val newUser = argument as io.sentry.protocol.User?
                if(newUser == null) {
                    // A null user clears the native scope user. Otherwise the id, email, IP
                    // address and username are copied to it.
                    NativeScope.nativeRemoveUser()
                } else {
                    NativeScope.nativeSetUser(newUser.id, newUser.email, newUser.ipAddress, newUser.username)
                }
            }
            6 -> {
                val activity = target as SplashActivity
                val handler = argument as Handler
                val resultHandler = activity.httpClientHolder
                val connectionError = activity.getString(R.string.msg_connection_error_please_check_internet)
                var loginResult: Pair<*, *>? = null
                var nextScreen: SplashActivity.LoginTarget? = null

                try {
                    // Without an active network, initialDataUrl is skipped and the result becomes
                    // (false, connection error message).
                    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = cm.activeNetworkInfo
                    val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
                    if (isConnected) {
                        loginResult = activity.initialDataUrl()
                    } else {
                        loginResult = Pair(false, connectionError)
                    }
                } catch (cpe: CertPinException) {
                    // A certificate-pinning failure is logged as an analytics event with its
                    // message. It then becomes a message carrying cpe.code; for example, code 12
                    // gives "System error, Please try again (12)".
                    val bundle = Bundle()
                    bundle.putString("error", cpe.message)
                    kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, "ALERT_CERT_PINNING_INVALID_SIGNATURE", bundle)
                    loginResult = Pair(
                        false,
                        androidx.concurrent.futures.AppendText.append(StringBuilder("System error, Please try again ("), cpe.code, ")")
                    )
                } catch (t: Exception) {
                    t.printStackTrace()
                    // Any other exception also produces the connection error pair.
                    loginResult = Pair(false, connectionError)
                }

                // first must be a Boolean and second a String or null, or these casts throw.
                val loginStatus = loginResult!!.first as Boolean
                val msg = loginResult.second as String?

                 if (loginStatus) {
                    // loginSuccess becomes true only when RESUME_SESSION is set, the restored
                    // session is loaded and checkUser passes. Any unmet step or exception leaves
                    // it false and leads to the login page.
                    var loginSuccess = false
                    try {
                        var intent = activity.intent
                        // Restore the saved session when the app is resumed
                        if(intent!!.getBooleanExtra("RESUME_SESSION",false)) {
                            val session = Session.getInstance()
                            session.reset()
                            Session.restore(activity)
                            if (session.loaded) {
                                // Cookies are cleared and then reloaded from session.lastError, so
                                // the HTTP client holds only what the restored session stored.
                                val cookMng = (ResultHandler.instance.state as HttpClientHolder).cookieManager
                                cookMng.clearCookies()
                                cookMng.loadCookies(session.lastError)

                                if (activity.checkUser()) {
                                    // Both maps receive the same six request types. firstMap
                                    // points at the primary host and secondMap at the secondary
                                    // host; for example, GEN_KEY is url_https + host + the
                                    // generate-key path.
                                    val translation = TranslationTable()
                                    val mapConfig = translation.secondMap
                                    val mapConfigPPTmp = translation.firstMap
                                    val connection = session.connection
                                    translation.brokerId = connection.brokerId
                                    translation.userRef = connection.userref

                                    val primaryURL = activity.getString(R.string.url_https) + session.dataCache.getPrimaryHost()
                                    val secondaryURL = activity.getString(R.string.url_https) + session.dataCache.getSecondaryHost()

                                    mapConfigPPTmp[RequestType.MM_HOST] = session.dataCache.getPrimaryHost()
                                    mapConfigPPTmp[RequestType.GEN_KEY] = primaryURL + session.dataCache.getGenerateKeyUrl()
                                    mapConfigPPTmp[RequestType.USER_CHECK] = primaryURL + session.dataCache.getNewUserCheckUrl()
                                    mapConfigPPTmp[RequestType.BINARY_DATA_PROVIDER] = primaryURL + session.dataCache.getDataProviderBinUrl()
                                    mapConfigPPTmp[RequestType.STRING_DATA_PROVIDER] = primaryURL + session.dataCache.getDataProviderStrUrl()
                                     mapConfigPPTmp[RequestType.ORDER_PUSH_PROVIDER] = primaryURL + session.dataCache.getOrderPushRegisterUrl()

                                    mapConfig[RequestType.MM_HOST] = session.dataCache.getSecondaryHost()
                                    mapConfig[RequestType.GEN_KEY] = secondaryURL + session.dataCache.getGenerateKeyUrl()
                                    mapConfig[RequestType.USER_CHECK] = secondaryURL + session.dataCache.getNewUserCheckUrl()
                                    mapConfig[RequestType.BINARY_DATA_PROVIDER] = secondaryURL + session.dataCache.getDataProviderBinUrl()
                                    mapConfig[RequestType.STRING_DATA_PROVIDER] = secondaryURL + session.dataCache.getDataProviderStrUrl()
                                    mapConfig[RequestType.ORDER_PUSH_PROVIDER] = secondaryURL + session.dataCache.getOrderPushRegisterUrl()

                                    translation.enabled = session.dataCache.getEnableWssDispatcher()
                                    translation.version = 180
                                    try {
                                        (resultHandler.helper as RealtimeDispatcher).setFirmware(translation)
                                    } catch (error: Exception) {
                                        error.message
                                    }

                                    // The theme logo, tab icons and menu images are all loaded for
                                    // the connection's broker id.
                                    val broker = Session.getInstance().connection.brokerId
                                    MainMenu.loadThemeLogo(activity, broker)
                                    session.searchHistory.loadTabIcons(activity, broker)
                                    session.searchHistory.cacheMenuImages(activity, broker)
                                    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                    val config = activity.resources.configuration
                                    val rotation = wm.defaultDisplay.rotation
                                    // loggedIn is true only for rotation 0 or 180 combined with
                                    // portrait orientation. Starting in landscape stores false.
                                    session.loggedIn =
                                        (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                                            config.orientation == Configuration.ORIENTATION_PORTRAIT
                                    // Applies the theme style saved in the local settings.
                                    ThemeManager.getInstance().loadTheme(session.settings.localSettingValue.themeStyle)
                                    loginSuccess = true
                                }
                            }
                        }
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }

                    if (loginSuccess) {
                        nextScreen = SplashActivity.LoginTarget.POST_LOGIN
                    } else {
                        // On failure every tracked activity is finished and the session is reset.
                        // The dispatcher's firmware is reset only if it is set, and then the login
                        // page is chosen.
                        ActivityNavigator.getInstance().finishAll()
                        Session.getInstance().reset()
                        val dispatcher = resultHandler.helper as RealtimeDispatcher
                        if ((dispatcher.clientHolder.firmware != null)) dispatcher.resetFirmware()
                        nextScreen = SplashActivity.LoginTarget.LOGIN_PAGE
                    }
                }
                // The outcome is posted to handler so SplashNavigationTask runs on that handler's
                // thread. When loginStatus is false, nextScreen stays null and msg carries the
                // error text.
                handler.post(SplashNavigationTask(activity, loginStatus, nextScreen, msg))
            }
            7 -> {
                val fragment = target as BuySellFragment2

                val json = argument as String

                // An empty reply reports "Cannot connect to server". Otherwise the reply is split
                // on "~": field 0 must be DerivativeResponse, field 2 holds the message count, and
                // messages start at field 3. For example, "DerivativeResponse~x~2~m1~m2" reads m1
                // and m2.
                if (!json.isEmpty()) {
                    val split = Pattern.compile(Pattern.quote("~")).split(json)
                    if ("DerivativeResponse" == split[0]) {
                        val size = Integer.parseInt(split[2])
                        for (x in 0 until size) {
                            val message = split[x + 3]
                            // Messages that start with a space are skipped.
                            if (message[0] != ' ') {
                                // Fields are split on "^". Field 1 must be PlaceOrder. If field 2
                                // is "T" the dialog shows field 5, otherwise field 3.
                                val result = Pattern.compile(Pattern.quote("^")).split(message)
                                if ("PlaceOrder" == result[1]) {
                                    val alertDialog = AlertDialog.Builder(fragment.mainActivity)
                                    alertDialog.setTitle("Cancel Order")
                                    if ("T" == result[2]) {
                                        alertDialog.setMessage(result[5])
                                    } else {
                                        alertDialog.setMessage(result[3])
                                    }
                                    alertDialog.setPositiveButton("OK", NoOpDialogListener(1))
                                    val myDialog = alertDialog.show()
                                    val messageText = myDialog.findViewById<TextView>(android.R.id.message)
                                    // The message text is centred only when the dialog's message
                                    // view is found. The inputs are then reset and a RefreshEvent
                                    // is published.
                                    messageText?.gravity = Gravity.CENTER
                                    fragment.resetInputs()
                                    (fragment.apiHolder.helper as RealtimeDispatcher).publishEvent(
                                        RefreshOrderEvent()
                                    )
                                }
                            }
                        }
                    }
                } else {
                    androidx.activity.UiText.showError(
                        "Cannot connect to server",
                        fragment.apiHolder.helper as RealtimeDispatcher
                    )
                }
            }
            8 -> {
                val callback = target as EquityInfoCallback
                val parent = argument as OrderSelectionPanel

                // Hides the empty layout, redraws the list, stops the refresh indicator, and then
                // publishes a connection error.
                parent.emptyLayout.visibility = View.GONE
                parent.adapter.notifyDataSetChanged()
                val fragment = callback.fragment
                fragment.eqListView.stopRefreshing()
                (fragment.hub.helper as RealtimeDispatcher).publishEvent(ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)))
            }
            9 ->  {
                val delegate = target as ChangeOrderCallback
                val alert = argument as AlertDialog

                // The alert is dismissed before the cannot-connect error is published.
                alert.dismiss()
                val fragment = delegate.fragment
                (fragment.hub.helper as RealtimeDispatcher).publishEvent(ErrorMessage(fragment.getString(R.string.cannot_connectserver)))
            }
            10 -> {
                val fragment = target as MoreMenuWebFragment

                val token = argument as String?
                val webClient = fragment.webClient
                // Clears the web client's loading state and closes its dialog before the setting
                // is applied.
                webClient.pageLoading = false
                webClient.loadingDialog.dismiss()

                val autoPositionCache = Session.getInstance().dataCache.getAutoPositionSetting()
                // Auto position is enabled in both the data cache and the settings. A null token
                // still enables it but leaves both stored defaults unchanged.
                autoPositionCache.enableAutoPosition()

                if (token != null) {
                    autoPositionCache.setDefaultPosition(token)
                }
                autoPositionCache.setShowAutoPositionDisclaimer("A")

                // auto position default
                val settings = Session.getInstance().settings
                settings.autoPosition = true
                if (token != null) {
                    settings.defaultAutoPosition = token
                }
                fragment.moreMenuFragment.selectPage(30)
            }
            else -> {
                val json = target as String
                val cacheTask = argument as HashCacheTask

                // Does nothing when ErrorHandler disables HashCacheTask. Throwables are passed to
                // ErrorHandler instead of propagating.
                if (!ErrorHandler.isDisabled(HashCacheTask::class.java)) {
                    try {
                        val bytes = json.toByteArray(Charsets.UTF_8)
                        // The JSON's UTF-8 bytes are hashed with MD5. A new request, built with
                        // the current access token and application id, is queued only when the
                        // hash is null or differs from cachedHash, so an unchanged payload sends
                        // nothing.
                        val hash = AppUtils.digest("MD5", bytes)
                        val token = com.facebook.AccessToken.getCurrentAccessToken()
                        if (hash == null || !hash.equals(cacheTask.cachedHash)) {
                            // queue new hash request
                            cacheTask.update(HashCacheTask.RequestFactory.create(json, token, com.facebook.FacebookSdk.getApplicationId()), hash)
                        }
                    } catch (t: Throwable) {
                        ErrorHandler.handle(t, HashCacheTask::class.java)
                    }
                }
            }
        }
    }
}
