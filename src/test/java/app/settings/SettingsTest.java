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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import app.session2.Session;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.SettingManager;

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
            MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
            Session session = Session.getInstance();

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
