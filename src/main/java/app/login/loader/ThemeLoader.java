/*
 * Fetches the broker's menu and theme description from the stream handler's host, downloads theme
 * files when the description asks for them, and loads the logo, tab icons and menu images from
 * storage. An HTTP or network failure falls back to a default MainMenu with the same image
 * loading. The menu is then stored in the session, account and chart settings are loaded, the
 * saved theme style is applied and the session is marked ready.
 */
package app.login.loader;

import android.os.Build;

import app.auth2.LoginPreferences;
import app.menu2.MainMenu;
import app.menu2.ThemeDownloader;
import app.message.ResultHandler;
import app.session2.Session;
import app.session2.SettingManager;
import app.theme.ThemeManager;

import com.brabetix.r2d2.message.Pdf417Writer;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.ThemeFiles;

import io.sentry.Sentry;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ThemeLoader extends AsyncLoadTask<LoginPreferences> {

    public final LoginSession context;
    public final LoginPreferences result;
    public final String brokerId;

    public ThemeLoader(final LoginSession context, final String brokerId, final LoginPreferences preferences) {
        super();
        this.context = context;
        this.brokerId = brokerId;
        this.result = preferences;
    }

    @Override
    public final LoginPreferences load() {
        final LoginActivity activity = context.activity;
        final OkHttpClient client = context.httpClient;
        final Session session = context.state;
        final String themeHost = session.streamHandler.getHost();

        String platform = activity.getString(R.string.platform);
        MainMenu theme;

        // get menu data
        FormBody form = new FormBody.Builder()
                .add("txtBrokerId", this.brokerId)
                .add("platform", activity.getString(R.string.platform))
                .add("clientVersion", "7.9")
                .add("androidVersion", Build.VERSION.RELEASE)
                .add("terminalType", "ANDROID").build();
        // The form holds the broker id, the platform, a fixed client version, the OS release and
        // the ANDROID terminal type, and it is POSTed to the host plus the customize path.
        Request request = new Request.Builder()
                .url(activity.getString(R.string.url_https) + themeHost + activity.getString(R.string.url_get_customize))
                .method("POST", form).build();

        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                theme = new MainMenu(result);
                // download the theme when required
                if (theme.needsThemeDownload(activity, this.brokerId)) {
                    int version = theme.menuConfig.pageType;

                    // do the downloading
                    long downloadStart = System.currentTimeMillis();
                    // The shared downloader is created on first use and given
                    // ResultHandler.instance before downloadTheme is called.
                    if (ThemeDownloader.instance == null) {
                        ThemeDownloader downloader = new ThemeDownloader();
                        downloader.bus = ResultHandler.instance;
                        ThemeDownloader.instance = downloader;
                    }
                    boolean downloaded = ThemeDownloader.instance.downloadTheme(activity, themeHost, this.brokerId, theme);
                    long downloadFinish = System.currentTimeMillis();

                    // fall back to the default menu when the download failed and no theme is stored
                    if (!downloaded) {
                        // After a failed download, the server menu is kept if a stored theme
                        // version of at least 1 exists. Otherwise the zip versions are blanked,
                        // the cache is reset and the default tab bar config is used.
                        if (ThemeFiles.readThemeVersion(activity, this.brokerId) < 1) {
                            theme.zipVersion = "";
                            theme.thirdPartyZipVersion = "";
                            theme.initCache();
                            theme.menuConfig = Pdf417Writer.createTabBarConfig();
                        }
                    }
                }
                // load new images
                long resLoadStart = System.currentTimeMillis();
                // Images are loaded after any download attempt, so files just stored are the ones
                // read.
                MainMenu.loadThemeLogo(activity, this.brokerId);
                theme.loadTabIcons(activity, this.brokerId);
                theme.cacheMenuImages(activity, this.brokerId);
                long resLoadEnd = System.currentTimeMillis();
            } else {
                // A non-success status is reported to Sentry with its code, the response is
                // closed, and an empty MainMenu is built, with the same image loading as on
                // success.
                Sentry.captureMessage("getThemeFromServer: Error code " + response.code());
                response.close();
                theme = new MainMenu();
                MainMenu.loadThemeLogo(activity, this.brokerId);
                theme.loadTabIcons(activity, this.brokerId);
                theme.cacheMenuImages(activity, this.brokerId);
            }
        }
        catch (IOException ex) {
            // Network errors are reported with a step tag and take the same fallback.
            Sentry.captureException(ex, com.bumptech.glide.manager.a_2.tagStep("getThemeFromServer"));
            theme = new MainMenu();
            MainMenu.loadThemeLogo(activity, this.brokerId);
            theme.loadTabIcons(activity, this.brokerId);
            theme.cacheMenuImages(activity, this.brokerId);
        }

        // store theme to session state
        theme.brokerId = this.brokerId;
        // The menu is stored in session.searchHistory with its broker id set.
        session.searchHistory = theme;

        // load account settings
        SettingManager settings = session.settings;
        // Account settings load before chart settings; the chart settings key comes from
        // session.connection, which must already be set here.
        settings.loadAccountSettings(session);
        settings.localSettingValue = StoragePrefs.loadChartSettings(context.activity, session.connection.getBrokerUserKey());

        // apply the saved theme
        final ThemeManager theme2 = ThemeManager.getInstance();
        // Applies the theme style from the chart settings that were just loaded.
        theme2.loadTheme(settings.localSettingValue.themeStyle);

        // update login state
        session.ready = true;

        return this.result;
    }

}
