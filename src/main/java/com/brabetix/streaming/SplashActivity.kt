/*
 * Runs the launch screen. onCreate builds the layout and stores the application object, and each
 * onResume checks device integrity and then, if no threat is found, routes the launch intent.
 * Access data from an unknown source goes to a broker whitelist load, data from a known source
 * goes to an asynchronous SSO prepare request, and anything else goes to runInBackground, which
 * hands work to a background executor along with a main-thread handler. initialDataUrl makes a
 * blocking, signed POST with retries and a fallback host, stores the resulting BrokerConfig on the
 * application and then calls restoreRememberedLogin to move stored credentials into account
 * storage. The app field set in onCreate must be assigned before processLaunchIntent or
 * initialDataUrl runs.
 */
package com.brabetix.streaming

import app.menu2.AccessMainActivityHolder
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Pair
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.broker.BrokerConfig
import app.broker.CertPinException
import app.broker.ConfigVerifier
import com.brabetix.r2d2.message.UserCheck
import com.brabetix.streaming.storage.AccountInfo
import com.brabetix.streaming.storage.StoragePrefs
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.BackgroundExecutor
import com.brabetix.streaming.util.EdgeToEdgeUtil
import databinding.ActivitySplashBinding
import app.deeplink.AppLink
import app.dca.order.DialogClickListener
import okhttp3.FormBody as FormParams
import okhttp3.Request as HttpRequest
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import app.listeners2.SplashAccountCallback
import app.listeners2.SplashErrorHandler
import app.login.loader.BrokerListHandler
import app.login.loader.IntentWhitelistLoader
import app.message.RealtimeDispatcher
import app.message.HttpClientHolder
import app.message.ResultHandler
import com.brabetix.streaming.util.ApiRequest
import root.detection.DetectionResult
import root.detection.RootChecker
import app.dialog5.ServerTier
import app.session2.Session
import text.MessageFormatter
import app.ui.DispatchRunnable2
import app.ui.SecondaryClickDispatcher
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

/**
 * Launch screen: checks device integrity, processes the launch access data
 * and fetches the initial broker configuration.
 */
open class SplashActivity : Activity() {

    /**
     * Views bound in onCreate; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loadingIndicator: ProgressBar
    lateinit var versionLabel: TextView
    lateinit var retryButton: Button

    /**
     * Set in onCreate. processLaunchIntent and initialDataUrl read its login tier, so both depend
     * on onCreate having run.
     */
    lateinit var app: StreamingApplication

    /**
     * Shared ResultHandler singleton. Its helper is cast to RealtimeDispatcher for the SSO and
     * user-check requests, and initialDataUrl reads the same instance directly.
     */
    @JvmField
    val httpClientHolder: ResultHandler = ResultHandler.instance

    /** IDs of the requests sent from this screen */
    @JvmField
    val pendingRequestIds: ConcurrentHashMap.KeySetView<Any, Boolean> = ConcurrentHashMap.newKeySet()

    /**
     * Moves the remembered pre-login account and any fingerprint credentials
     * into the account storage.
     */
    fun restoreRememberedLogin() {
        // A saved account exists only when a login ID is stored and the broker ID is not the
        // default "0".
        val prefs = getSharedPreferences("PREF_GROUP_PRELOGIN_REMEMBER_ME", MODE_PRIVATE)
        var fpLoginId: String? = ""
        val loginId = prefs.getString("PRELOGIN_SAVE_USERNAME", "")
        val brokerId = prefs.getString("PRELOGIN_SAVE_BROKER", "0")

        var savedAccount: AccountInfo? = null
        if ("" != loginId && "0" != brokerId) {
            savedAccount = AccountInfo(loginId, brokerId, 0L)
        }

        // Fingerprint quick-login credentials
        val fpPrefs = getSharedPreferences("FINGERPRINT", MODE_PRIVATE)
        // Fingerprint values are read only when the feature is enabled; otherwise they stay empty
        // strings.
        val fpEnabled = fpPrefs.getBoolean("FINGERPRINT_IS_ENABLE", false)
        var fpPassword: String? = ""
        var fpBrokerId: String? = ""
        var fpIv: String? = ""
        if (fpEnabled) {
            fpLoginId = fpPrefs.getString("FINGERPRINT_USERNAME", "")
            fpPassword = fpPrefs.getString("FINGERPRINT_PASSWORD", "")
            fpBrokerId = fpPrefs.getString("FINGERPRINT_BROKER_ID", "")
            fpIv = fpPrefs.getString("FINGERPRINT_IV", "")
        }

        if (savedAccount != null) {
            val now = Date()
            val timestamp = now.time
            // Copies the saved account, with the current time as its timestamp.
            val accountInfo = AccountInfo(savedAccount.accountId, savedAccount.brokerCode, timestamp)

            val streamingApplication = applicationContext as StreamingApplication
            // Matches the stored broker against the configured broker list. This needs appConfig
            // to be loaded, and initialDataUrl sets it before calling here.
            for (brokerEntry in streamingApplication.appConfig.brokers) {
                if (brokerEntry.brokerId.equals(savedAccount.brokerCode)) {
                    accountInfo.setBrokerCode(brokerEntry.brokerId)
                }
            }

            // Fingerprint credentials are merged only when both login ID and broker match. The IV
            // goes into setPin and the password into setPassword, each followed by confirm. The
            // same login with a different broker leaves the fingerprint store untouched, while a
            // different login clears it.
            if (fpEnabled && fpLoginId == accountInfo.accountId && fpBrokerId == accountInfo.brokerCode) {
                accountInfo.setPin(fpIv)
                accountInfo.confirm()
                accountInfo.setPassword(fpPassword)
                accountInfo.confirm()
                StoragePrefs.clearFingerprint(this)
            } else if (fpEnabled && fpLoginId != accountInfo.accountId) {
                StoragePrefs.clearFingerprint(this)
            }

            // Saves the merged account, then empties the pre-login store with a synchronous
            // commit, so a later call finds no login ID and skips this branch.
            StoragePrefs.saveLastLoginInput(this, accountInfo.storageKey)
            StoragePrefs.saveAccount(this, accountInfo, true)

            // Clear the pre-login prefs store
            val preClear = getSharedPreferences("PREF_GROUP_PRELOGIN_REMEMBER_ME", MODE_PRIVATE).edit()
            preClear.clear()
            preClear.commit()
        } else if (fpEnabled) {
            // Fingerprint quick-login when no regular account is remembered
            val fpAccount = AccountInfo(fpLoginId, fpBrokerId, Date().time)
            // Builds the account entirely from fingerprint values and then clears them. When
            // neither a saved account nor fingerprint login exists, nothing is changed.
            fpAccount.setPin(fpIv)
            fpAccount.confirm()
            fpAccount.setPassword(fpPassword)
            fpAccount.confirm()
            StoragePrefs.clearFingerprint(this)
            StoragePrefs.saveAccount(this, fpAccount, true)
        }
    }

    /**
     * Wraps the base context with ViewPump, so views inflated for this activity pass through its
     * interceptors.
     */
    public final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    /**
     * Applies the access data of the launch intent and routes accordingly:
     * - unknown source → broker whitelist check
     * - known source → [startSsoLogin]
     * - no access data → [runInBackground]
     */
    fun processLaunchIntent() {
        // Clear the stock screener's saved page
        val screenerPrefs = getSharedPreferences("stock.screener", MODE_PRIVATE)
        // Drops the saved screener page before routing; onCreate does the same.
        screenerPrefs.edit()
            .remove("STOCK_SCREENER.CURRENT_PAGE".replace("/", "SlashSign"))
            .commit()

        // Takes the main server from storage as the login tier and selects it before any request
        // is built.
        app.setLoginTier(StoragePrefs.getMainServer(applicationContext))
        StoragePrefs.selectTier(applicationContext, app.loginTier)
        val launchIntent = intent

        // Access data handed over directly by the caller
        val existingLink = launchIntent.getSerializableExtra("ACCESS_MAIN_DATA") as AppLink?
        if (existingLink != null) {
            // Access data passed this way skips parsing and the trust check and goes straight to
            // runInBackground.
            AccessMainActivityHolder.getInstance().current = existingLink
            runInBackground()
            return
        }

        // Otherwise parse it from the intent, unless the caller asked to skip it
        var parsedLink: AppLink? = null
        try {
            // When SKIP_PROCESS_ACCESS_DATA is set, the holder is left as it is and parsedLink
            // stays null, so control reaches runInBackground.
            if (!launchIntent.getBooleanExtra("SKIP_PROCESS_ACCESS_DATA", false)) {
                val link = AppLink.fromIntent(launchIntent, callingPackage)
                // An intent without access data clears any link the holder still has.
                if (link == null) {
                    AccessMainActivityHolder.getInstance().clear()
                } else {
                    val holder = AccessMainActivityHolder.getInstance()
                    holder.current = link

                    // Trusted only when the source is known
                    val hasExisting = holder.hasCurrent()
                    // The link is marked trusted only if the holder reports a current link whose
                    // source is non-null and not unknown; otherwise its trusted flag is left
                    // unchanged.
                    var isTrustedSource = hasExisting
                    if (hasExisting) {
                        val source = holder.current.source
                        isTrustedSource = source != null && source !== AppLink.LinkSource.unknown
                    }
                    if (isTrustedSource) {
                        holder.current.trusted = true
                    }
                    parsedLink = link
                }
            }
        } catch (e: Exception) {
            // Unreadable access data is ignored
        }

        // parsedLink is assigned last in the try block, so any exception there leaves it null and
        // leads to runInBackground.
        if (parsedLink != null) {
            when (parsedLink.source) {
                // Unknown-source links are checked against the broker whitelist for this platform,
                // and SplashAccountCallback receives the result.
                AppLink.LinkSource.unknown -> {
                    val platform = getString(R.string.platform)
                    val executor = BackgroundExecutor()
                    val manager = httpClientHolder
                    IntentWhitelistLoader(this, manager, executor)
                        .loadWhitelist(parsedLink.brokerId, platform, SplashAccountCallback(this, parsedLink))
                }
                else -> startSsoLogin(parsedLink)
            }
        } else {
            runInBackground()
        }
    }

    /**
     * Sends the SSO prepare request for [appLink]; without the required link data,
     * continues with [runInBackground].
     */
    fun startSsoLogin(appLink: AppLink) {
        // Links for which hasIvAndParams is false take the normal startup path instead of SSO.
        if (!appLink.hasIvAndParams()) {
            runInBackground()
            return
        }

        val brokerId = appLink.brokerId
        val encodedParams = appLink.encodedQuery
        val errHandler = SplashErrorHandler(this, appLink)
        val appRef = application as StreamingApplication

        val httpReq = ApiRequest()
        // The path puts brokerId before /sso/in/prepare and appends the link's encoded query
        // unchanged after the question mark.
        httpReq.url = "https://" + appRef.apiGatewayUrl + "/api/um/v1/" + brokerId + "/sso/in/prepare?" + encodedParams
        val httpClient = httpClientHolder.helper as RealtimeDispatcher
        // The request runs asynchronously, so this method returns before any response arrives. The
        // same SplashErrorHandler fills both handler slots of BrokerListHandler.
        httpClient.getAsync(httpReq, BrokerListHandler(this, errHandler, errHandler))
    }

    /** Checks the user with the server while a session is active. */
    fun checkUser(): Boolean {
        // Blocks the calling thread on executeSync. Returns true only when a session is loaded,
        // the response succeeds and the parsed UserCheck reports sessionSuccess. Any exception,
        // including a body that is not a ByteArray, yields false.
        try {
            if (Session.getInstance().loaded) {
                val request = ApiRequestFactory.buildUserCheckRequest(this)
                // The tag is recorded before sending, so it is present even if the request fails.
                pendingRequestIds.add(request.tag)
                val response = (httpClientHolder.helper as RealtimeDispatcher).executeSync(request)
                if (response.isSuccess()) {
                    val userCheck = UserCheck.parse(String(response.body as ByteArray))
                    if (userCheck != null && userCheck.sessionSuccess) {
                        return true
                    }
                }
            }
            return false
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
            return false
        }
    }

    /**
     * Posts the signed initial-data request, retrying three times per host and, unless the
     * server tier is OTHER, three more times on the fallback host.
     * Always returns true; the second value is the last error message, or null on success.
     */
    fun initialDataUrl(): Pair<Boolean, String?> {
        val app = this.app
        val loginHost = app.loginTier
        val fallbackHost = app.getSecondaryTierName()
        val manager = ResultHandler.instance
        val httpClient = (manager.state as HttpClientHolder).currentClient()
        var initialDataUrl = getString(R.string.url_https) + loginHost + getString(R.string.url_initial_data)
        var errSink: String? = getString(R.string.msg_connection_error_please_check_internet)
        // The fallback host is tried only when the environment is not ServerTier.OTHER.
        var nextAttemptIsFallback = app.environment != ServerTier.OTHER

        val formBuilder = FormParams.Builder()
        formBuilder.add("isCustomize", "F")
        formBuilder.add("appBrokerId", "0")
        formBuilder.add("platform", getString(R.string.platform))
        // The same 7.9 appears in the what's-new check below and in the version label set in
        // onCreate, so a version change touches all three.
        formBuilder.add("clientVersion", "7.9")
        formBuilder.add("osVersion", Build.VERSION.RELEASE)
        // Sends T when the stored what's-new version differs from 7.9, including when none is
        // stored.
        formBuilder.add(
            "shouldShowWhatsNew",
            if ("7.9" != getSharedPreferences("WHAT_NEW_VERSION", MODE_PRIVATE).getString("WHAT_NEW_VERSION", "")) "T" else "F"
        )
        formBuilder.add("json", "true")

        // Random token: its SHA-256 digest is sent encrypted with the server's public key
        val v8 = UUID.randomUUID().toString()
        // The digest of a fresh random UUID is Base64-encoded with DEFAULT flags. Those Base64
        // bytes, not the raw digest, are RSA-encrypted below, and the unencrypted Base64 text is
        // later passed to ConfigVerifier.buildPins together with the returned config.
        val sign: ByteArray
        try {
            val msgDigest = MessageDigest.getInstance("SHA256")
            msgDigest.update(v8.toByteArray())
            sign = msgDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // A failure to hash or to encrypt is thrown to the caller as a CertPinException
            // constant, before any request is sent.
            throw CertPinException.GENERATE_SIGNATURE_ERROR
        }
        val signature = Base64.encodeToString(sign, Base64.DEFAULT)
        val signing = signature.toByteArray()
        val encryptedSignature: String
        try {
            val decodedKey = Base64.decode(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtGD+Oh2IEikXTsBvS9grt1fJt/DxxWbDiyr52jZ7KMdTWT/Tv9r8lRSWJ1CgJRmvuPpd+oOodeIQpP7Eagz+Dc3CJu++D3zkz4tZ77f1Wl65GKQA5sfj+IF1xxTbDz4YESt6wSsSqPpUOuhOw6J7zLGKyF3CoC75GSDXHzAkQyXNXVG2Bf0YPPh66XBIVKO1MOjuSnNEkkk0ed9vel/Nd0eWol/Oxa6Or7JGMn5HQloGP9v8J5TWR2xAFuc+ETY67AsYx9U4Su2Q6zmvpIYvsLHQOqx19Y5rsqa8BohY3CEJZ0SgaZhpTXgYTLHkdebaQtZUP6QdbXTqvCKfxASztwIDAQAB",
                Base64.DEFAULT
            )
            val keySpec = X509EncodedKeySpec(decodedKey)
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            val cipherInstance = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipherInstance.init(Cipher.ENCRYPT_MODE, publicKey)
            val encrypted = cipherInstance.doFinal(signing)
            // NO_WRAP keeps the encrypted value on one line for the form field.
            encryptedSignature = String(Base64.encode(encrypted, Base64.NO_WRAP))
        } catch (e: Exception) {
            e.printStackTrace()
            throw CertPinException.ENCRYPT_SIGNATURE_ERROR
        }
        formBuilder.add("signature", encryptedSignature)

        var attempt = 1
        // Each pass builds a fresh request from the same form. With a non-OTHER environment,
        // attempts 1 to 3 go to the login host. After the third failure the URL switches and
        // attempt resets to 0, which the increment turns into 1, giving three more tries on the
        // fallback host and six requests in all; with OTHER there are only three.
        while (attempt <= 3) {
            val requestBuilder = HttpRequest.Builder()
            requestBuilder.url(initialDataUrl)
            requestBuilder.method("POST", formBuilder.build())
            val request = requestBuilder.build()
            try {
                val httpResponse = httpClient.newCall(request).execute()
                // On success, the body becomes the new BrokerConfig on the application, and the
                // client is rebuilt when buildPins returns pins. restoreRememberedLogin then runs
                // against that config before (true, null) is returned.
                if (httpResponse.isSuccessful) {
                    val body = httpResponse.body!!.string()
                    val config = BrokerConfig(body)
                    (applicationContext as StreamingApplication).appConfig = config
                    val pins = ConfigVerifier.buildPins(config, signature)
                    if (pins != null) {
                        manager.rebuildClient(pins)
                    }
                    restoreRememberedLogin()
                    return Pair(true, null)
                }
                // A non-successful response is closed and recorded as a server failure before the
                // next attempt.
                httpResponse.close()
                errSink = getString(R.string.cannot_connectserver_responsefailed)
            } catch (e: CertPinException) {
                // A CertPinException stops the retries at once and propagates. Other exceptions
                // count as a network failure, and the loop continues.
                throw e
            } catch (exception: Exception) {
                exception.printStackTrace()
                errSink = getString(R.string.cannot_connectserver_networkexception)
            }
            // After three failures, start over once on the fallback host
            if (attempt == 3 && nextAttemptIsFallback) {
                initialDataUrl = getString(R.string.url_https) + fallbackHost + getString(R.string.url_initial_data)
                attempt = 0
                nextAttemptIsFallback = false
            }
            attempt++
        }
        // When every attempt fails, an empty BrokerConfig replaces the application config, and the
        // last error message is returned with true.
        val emptyConfig = BrokerConfig()
        (applicationContext as StreamingApplication).appConfig = emptyConfig
        return Pair(true, errSink)
    }

    /** Runs the startup task on the background executor with a main-thread handler. */
    fun runInBackground() {
        try {
            // The handler is bound to the main looper and handed to DispatchRunnable2. Failures to
            // initialize the executor or to submit the task are only printed.
            val h = Handler(Looper.getMainLooper())
            BackgroundExecutor.ensureInitialized()
            BackgroundExecutor.executor.execute(DispatchRunnable2(6, this, h))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on edge-to-edge display before the content view is set.
        EdgeToEdgeUtil.enableEdgeToEdge(this)

        // Clear the stock screener's saved page
        val screenerPrefs = getSharedPreferences("stock.screener", MODE_PRIVATE)
        screenerPrefs.edit()
            .remove("STOCK_SCREENER.CURRENT_PAGE".replace("/", "SlashSign"))
            .commit()

        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root as LinearLayout)

        loadingIndicator = binding.progressBar as ProgressBar
        versionLabel = binding.versionText as TextView
        retryButton = binding.actionButton as Button
        // Clicks on the retry button go through SecondaryClickDispatcher with this activity.
        retryButton.setOnClickListener(SecondaryClickDispatcher(this, 9))

        // Access data handed over directly by the caller
        val earlyAppLink = intent.getSerializableExtra("ACCESS_MAIN_DATA") as AppLink?
        if (earlyAppLink != null) {
            // Stored here so the holder has the link before onResume. processLaunchIntent reads
            // the extra again and sets the holder once more.
            AccessMainActivityHolder.getInstance().current = earlyAppLink
        }

        // Must run before any onResume work, which reads app through processLaunchIntent.
        app = applicationContext as StreamingApplication

        // Without an active session, load the pre-login options
        if (!Session.getInstance().loaded) {
            app.loadPreLoginOptions()
        }

        // Moves the indicator's top edge 100 pixels down from its current bounds and keeps the
        // bottom where it is.
        loadingIndicator.layout(
            loadingIndicator.left,
            loadingIndicator.top + 100,
            loadingIndicator.right,
            loadingIndicator.bottom
        )

        // Hard-coded to match the clientVersion sent in initialDataUrl.
        versionLabel.text = "Version 7.9"
    }

    public final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next onResume route the new intent instead of the
        // original one.
        setIntent(intent)
    }

    public final override fun onResume() {
        super.onResume()

        // Device integrity check (root, dangerous apps, store and signature)
        val securityChecker = RootChecker(this)
        // Runs on every resume, so the check and the routing repeat each time the screen returns
        // to the foreground.
        try {
            val hasThreat = securityChecker.isRooted()
                    || securityChecker.dangerousAppsFound
                    || securityChecker.installedOutsideStore
                    || securityChecker.signatureInvalid

            if (hasThreat) {
                val indicators = securityChecker.detections
                val indicatorValues = StringBuilder()
                val indicatorCodes = ArrayList<String>()
                // Codes are collected for the dialog, and values are concatenated for the event
                // names. Codes A and B give the message suffix (A,B).
                for (indicator in indicators as ArrayList<DetectionResult>) {
                    indicatorCodes.add(indicator.code)
                    indicatorValues.append(indicator.value)
                }
                // A rooted device and dangerous apps both log ALERT_ROOT_ followed by the
                // concatenated values; store and signature problems log fixed event names.
                if (securityChecker.isRooted()) {
                    kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(this, "ALERT_ROOT_" + indicatorValues)
                }
                if (securityChecker.dangerousAppsFound) {
                    kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(this, "ALERT_ROOT_" + indicatorValues)
                }
                if (securityChecker.installedOutsideStore) {
                    kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(this, "ALERT_INVALID_STORE")
                }
                if (securityChecker.signatureInvalid) {
                    kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(this, "ALERT_INVALID_SIGNATURE")
                }
                val appName = getString(R.string.app_name)
                // The message follows a fixed priority: root first, then dangerous apps, then the
                // store or signature text, which takes the app name twice.
                val alertMessage: String? = if (securityChecker.isRooted()) {
                    getString(R.string.detect_root, appName)
                } else if (securityChecker.dangerousAppsFound) {
                    getString(R.string.detect_dangerous_app, appName)
                } else if (securityChecker.installedOutsideStore || securityChecker.signatureInvalid) {
                    getString(R.string.detect_invalid_app, appName, appName)
                } else {
                    getString(R.string.detect_root, appName)
                }
                // The dialog cannot be dismissed with back or an outside touch, and its OK button
                // goes to DialogClickListener. Returning here means the launch intent is not
                // routed.
                AlertDialog.Builder(this)
                    .setPositiveButton(R.string.alert_ok, DialogClickListener(this, 1))
                    .setMessage(MessageFormatter.concat(alertMessage, " (", indicatorCodes.joinToString(","), ")"))
                    .setCancelable(false)
                    .show()
                return
            }
            processLaunchIntent()
        } catch (e: Exception) {
            // If the integrity check itself throws, routing still goes ahead.
            e.printStackTrace()
            processLaunchIntent()
        }
    }

    enum class LoginTarget {
        POST_LOGIN,
        LOGIN_PAGE
    }

    companion object {
        @JvmField
        val DEFAULT_STATE: Int = 0
    }
}
