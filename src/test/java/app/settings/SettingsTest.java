package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.auth2.LoginPreferences;
import app.deeplink.AuthMode;
import app.login.loader.LoginSession;
import app.login.loader.ThemeLoader;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.SettingManager;
import com.google.gson.Gson;

import server.StandInServer;

/**
 * The settings job: on the Style page (the More pager's page 31) a new chart style marks the title
 * as changed; Save posts the settings through the session's SettingManager to the broker's setting
 * URL, and on the reply the session takes the new style, the title is back to unchanged and the
 * style is stored per account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        Session.getInstance().connection = null;
    }

    @Test
    public void styleChangeIsSavedToTheSessionAndStoredPerAccount() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Session session = Session.getInstance();
            session.streamHandler = new HostConfig("500101", "alice", "099", "Stand-in Securities", "",
                    Collections.singletonList(server.host()));
            session.connection = new UserLoginInfo(AuthMode.ACCESS, "500101", "alice", "alice", "099",
                    "Stand-in Securities", "alice");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
            new ThemeLoader(new LoginSession((StreamingApplication) RuntimeEnvironment.getApplication(), login,
                    ResultHandler.instance, session), "099", new LoginPreferences()).load();
            BeforePostLoginActivity before = Robolectric.buildActivity(BeforePostLoginActivity.class).setup().get();
            // Not laid out, so the other tabs' pages are not built.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(before).getNextStartedActivity())
                    .create().start().resume().get();
            ShadowLooper.idleMainLooper();
            // The after-login settings' setting URL (as the stand-in serves it).
            session.dataCache = new Gson().fromJson("{\"fvSettingURL\":\"/realtime/iphone/setting.jsp\"}", AppSettings.class);

            StyleFragment style = new StyleFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, style).commitNow();
            style.setUserVisibleHint(true);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            assertTrue("page shown", style.active);
            TextView title = style.getView().findViewById(R.id.style_fm_title);
            assertEquals(main.getString(R.string.style), title.getText().toString());

            style.getView().findViewById(R.id.chart_style3).performClick();
            assertEquals("unsaved edit shown", main.getString(R.string.style_change), title.getText().toString());

            style.getView().findViewById(R.id.mo_style_setting_save).performClick();
            for (int i = 0; i < 200 && session.settings.localSettingValue.chartStyle != 2; i++) {
                Thread.sleep(25);
            }
            ShadowLooper.idleMainLooper();
            assertEquals(2, session.settings.localSettingValue.chartStyle);
            assertEquals(main.getString(R.string.style), title.getText().toString());
            SharedPreferences prefs = main.getSharedPreferences("PREF_GROUP_SETTING", 0);
            assertEquals(2, prefs.getInt("099_aliceSETTING_CHART_STYLE", -1));
        } finally {
            server.stop();
        }
    }

    /** The default account counts as an edit only while the default-account option is on. */
    @Test
    public void defaultAccountIsComparedOnlyWhileEnabled() {
        SettingManager loaded = new SettingManager();
        SettingManager edited = loaded.clone();
        edited.defaultAccount = "0991234";
        assertTrue(loaded.isSameSettings(edited));
        loaded.isEnableDefaultAccount = true;
        edited.isEnableDefaultAccount = true;
        assertFalse(loaded.isSameSettings(edited));
    }
}
