/*
 * Sets up the application process at start and holds the selected server tier. onCreate times
 * itself for Sentry app start metrics and installs shared helpers, fonts, analytics and crash
 * reporting. It then creates the HTTP result handler, loads the saved login server through
 * setLoginTier, and turns on WebView debugging outside production. setLoginTier maps a server
 * string to a ServerTier, and the tier and broker getters read the fields that this step and
 * appConfig leave behind.
 */
package com.brabetix.streaming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.webkit.WebView;

import com.facebook.appevents.AppEventsLogger;
import appcontext.AppContextHolder;
import base.Bootstrap;
import base.LiteApplication;
import app.broker.BrokerConfig;
import app.broker.BrokerEntry;
import io.github.inflationx.viewpump.ViewPump;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.auth2.PrivacyOptions;
import app.session2.Session;
import app.dialog5.ServerTier;
import lifecycle.AppActivityTracker;

import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.CallbackAdapter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import com.facebook.FacebookSdk;

import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StreamingApplication extends LiteApplication {

    /**
     * Stays PROD until setLoginTier runs, so if loading the saved options fails, onCreate still
     * treats the app as production.
     */
    public ServerTier environment = ServerTier.PROD;
    /**
     * Null until setLoginTier stores the saved main server; getServerUrl returns it as is.
     */
    public String loginTier = null;
    public String apiGatewayUrl = null;
    public String loginOption = null;
    public String secondaryTier = null;

    public boolean debugMode = false;

    /**
     * Broker list read by getTierNames and getTierValue; while it is null, both return their
     * defaults.
     */
    public BrokerConfig appConfig;

    public PrivacyOptions loginState;

    /** The key the app names itself by to the broker's services, as in the appKey of its 2FA requests. */
    public final String getConsumerKey() {
        return "streaming";
    }

    @Override
    public final void onCreate() {
        // The start is recorded only if the app start span has not been started yet, so an earlier
        // start time is kept. The end below is handled the same way.
        long startUptime = SystemClock.uptimeMillis();
        AppStartMetrics startMetrics = AppStartMetrics.getInstance();
        TimeSpan startSpan = startMetrics.getApplicationOnCreateTimeSpan();
        if (startSpan.hasNotStarted()) {
            startSpan.setStartedAt(startUptime);
            startMetrics.registerApplicationForegroundCheck(this);
        }
        super.onCreate();

        Bootstrap.install(this);

        BackgroundExecutor.ensureInitialized();

        // Must be set before the WebView check below, which reads the context from this holder.
        AppContextHolder.getInstance().context = getApplicationContext();

        AppActivityTracker activityTracker = new AppActivityTracker();
        activityTracker.type = 0;
        activityTracker.application = this;
        registerActivityLifecycleCallbacks(activityTracker);

        ViewPump.Builder chainBuilder = ViewPump.builder();
        chainBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/RSU_Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(chainBuilder.build());

        // Initialize Facebook SDK for Analytics
        _init_FB_analytics_();

        // Initialize Sentry crash reporting
        _init_sentry_();

        //Initial Login Configuration
        PrivacyOptions appLoginState = new PrivacyOptions();
        appLoginState.marketingOptIn = false;
        appLoginState.marketingText = "";
        appLoginState.emailOptIn = false;
        appLoginState.emailText = "";
        appLoginState.smsOptIn = false;
        appLoginState.smsText = "";
        this.loginState = appLoginState;

        //message
        String appName = System.getProperty("http.agent") + " com.brabetix.streaming-7.9-383"
                + AppConfig.getUserAgentSuffix(StreamingApplication.this);
        // This must be created before loadPreLoginOptions, because setLoginTier writes to
        // ResultHandler.instance.state. In the other order that write throws, the catch swallows
        // it, and loginTier stays null.
        ResultHandler.instance = new ResultHandler(appName);

        //set login option
        try {
            // A failure here is swallowed: loginTier may stay null, environment may stay PROD, and
            // apiGatewayUrl may stay null.
            loadPreLoginOptions();
        } catch (Exception e) {
            e.getMessage();
        }

        // Enable WebView debugging unless the production tier is selected
        boolean isProd = false;
        try {
            String prodTierURL = AppContextHolder.getInstance().context.getString(R.string.login_option_prod_tier);
            Context appContext = AppContextHolder.getInstance().context;
            try {
                // The match ignores case. The secondary prod tier, and a failed load that keeps the
                // default PROD environment, also count as production.
                if (prodTierURL.equalsIgnoreCase(((StreamingApplication) appContext.getApplicationContext()).loginTier)
                        || ServerTier.PROD == environment) {
                    isProd = true;
                }
            } catch (Exception ignored) {
            }
            // Debugging is on only when isProd stays false, that is, when the stored tier differs
            // from the prod tier string and the environment is not PROD. An exception inside the
            // inner check leaves isProd false, so debugging is then enabled.
            WebView.setWebContentsDebuggingEnabled(!isProd);
        } catch (Exception e) {
            e.getMessage();
        }

        long endUptime = SystemClock.uptimeMillis();
        TimeSpan endSpan = AppStartMetrics.getInstance().getApplicationOnCreateTimeSpan();
        // The end time and the onCreate name are written only once, while the span has not stopped.
        if (endSpan.hasNotStopped()) {
            endSpan.setDescription(getClass().getName().concat(".onCreate"));
            endSpan.setStoppedAt(endUptime);
        }
    }

    private void _init_FB_analytics_() {
        try {
            // The SDK is always marked fully initialized. App activation is logged only when the
            // SDK is already initialized, and errors are swallowed so startup goes on.
            FacebookSdk.fullyInitialize();
            if (FacebookSdk.isInitialized()) {
                AppEventsLogger.Companion.activateApp(this, null);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void _init_sentry_() {
        try {
            SentryAndroid.init(this, new CallbackAdapter(this, 8));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void loadPreLoginOptions() {
        String loginURL = StoragePrefs.getMainServer(this);
        setLoginTier(loginURL);

        // A missing OPTION_API_GW_SERVER entry falls back to the default gateway URL resource.
        SharedPreferences sharedPreferences = getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", Context.MODE_PRIVATE);
        apiGatewayUrl = sharedPreferences.getString("OPTION_API_GW_SERVER",
                getResources().getString(R.string.default_api_gw_url));

        // Reset the session after applying the server options
        Session.getInstance().reset();
    }

    /**
     * Returns the systems list of the first broker whose id equals brokerId. It returns the pair
     * ITP and DERIV when appConfig is null, when no broker matches, or when the match has a null
     * or empty list. For example, a broker with systems [ITP] gives [ITP], and one with [] gives
     * [ITP, DERIV]. brokerId must be non-null once appConfig is set, since equals is called on it.
     * The default list is fixed-size and can't be added to.
     */
    public final List<String> getTierNames(String brokerId) {
        if (null != appConfig) {
            for (BrokerEntry b : appConfig.brokers) {
                String brokerCode = b.brokerId;
                List<String> tierName = b.systems;
                if (brokerId.equals(brokerCode)) {
                    if (null == tierName || 0 == tierName.size()) {
                        return Arrays.asList("ITP", "DERIV");
                    } else {
                        return tierName;
                    }
                }
            }
        }
        return Arrays.asList("ITP", "DERIV");
    }

    /**
     * Returns the brokerName of the first broker whose id equals brokerId. It returns an empty
     * string when appConfig is null or no id matches. The same non-null brokerId rule applies.
     */
    public final String getTierValue(String brokerId) {
        if (null != appConfig) {
            for (BrokerEntry b : appConfig.brokers) {
                String brokerCode = b.brokerId;
                String tierValue = b.brokerName;
                if (brokerId.equals(brokerCode)) {
                    return tierValue;
                }
            }
        }
        return "";
    }

    /** The host the app's web pages are served from: the selected login tier. */
    public final String getServerUrl() {
        return loginTier;
    }

    // Get Secondary Server Name depending on ServerTier
    public final String getSecondaryTierName() {
        String STTierName = "";
        switch (environment) {
            case DEV:
                STTierName = getString(R.string.login_secondary_dev_tier);
                break;

            case QA:
                STTierName = getString(R.string.login_secondary_qa_tier);
                break;

            case PROD:
                STTierName = getString(R.string.login_secondary_prod_tier);
                break;
        }

        return STTierName;
    }


    /**
     * ResultHandler.instance must already exist with an HttpClientHolder state, as the casts below
     * need; onCreate creates it first. The matching that follows is exact and case-sensitive,
     * unlike onCreate's production check. A tier's primary or secondary string gives that tier,
     * and anything else gives OTHER. For example, the QA secondary string gives QA, and null gives
     * OTHER because equals(null) is false.
     */
    public final void setLoginTier(String loginURL) {
        this.loginTier = loginURL;

        // The logging HTTP client is chosen from AppConfig.isDebug on every call, whatever tier is
        // picked.
        if(AppConfig.isDebug()) {
            ((HttpClientHolder) ResultHandler.instance.state).useLoggingClient = true;
        } else {
            ((HttpClientHolder) ResultHandler.instance.state).useLoggingClient = false;
        }

        if (getString(R.string.login_option_dev_tier).equals(loginURL) || getString(R.string.login_secondary_dev_tier).equals(loginURL)) {
            this.environment = ServerTier.DEV;
        } else if (getString(R.string.login_option_qa_tier).equals(loginURL) || getString(R.string.login_secondary_qa_tier).equals(loginURL)) {
            this.environment = ServerTier.QA;
        } else if (getString(R.string.login_option_prod_tier).equals(loginURL) || getString(R.string.login_secondary_prod_tier).equals(loginURL)) {
            this.environment = ServerTier.PROD;
        } else {
            this.environment = ServerTier.OTHER;
        }
    }

}
