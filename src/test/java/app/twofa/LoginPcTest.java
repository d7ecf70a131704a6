package app.twofa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import app.broker.BrokerConfig;
import app.message.ResultHandler;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.view.TwoFaLoginPcActivity;

import server.StandInServer;

/**
 * Approve a PC login: a PC has started alice's login at the stand-in (password given) and shows its
 * six-digit token. On this phone, where alice's device was registered before, "authorize PC login"
 * on the login screen lists the saved account; alice picks it, enters her PIN (checked by the
 * broker), chooses token login and types the PC's token. The phone's approval completes the PC's
 * verification, so the PC's own final login goes through, and the success page is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPcTest {

    private StandInServer server;
    private StreamingApplication app;
    private TwoFaLoginPcActivity pc;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void alicesPinAndThePcTokenApproveThePcLogin() throws Exception {
        String sid = startPcLogin("alice", "alice1234");
        String token = tokenOf(sid);
        assertEquals("not yet approved", 403, status("/api/um/v1/099/auth/login-2fa", sid));

        LoginPcTokenFragment tokenPage = toTokenPage();
        tokenPage.pinShadowInput.setText(token);
        tokenPage.getView().findViewById(R.id.bt_submit).performClick();

        LoginPcSuccessFragment done = (LoginPcSuccessFragment) page(pc, LoginPcSuccessFragment.class);
        assertEquals(pc.getString(R.string.twofa_login_pc_success), done.messageText.getText().toString());
        // The approval reached the broker for alice's pending PC login: its verification is complete
        // (200, or 242 while the PIN the broker issued her is still to be replaced).
        assertNotEquals(403, status("/api/um/v1/099/auth/login-2fa", sid));
    }

    /** A short token is refused on the phone; bob's PC token is refused by the broker for alice. */
    @Test
    public void aShortTokenOrAnotherUsersTokenApprovesNothing() throws Exception {
        String bobs = startPcLogin("bob", "bob12345");
        String token = tokenOf(bobs);
        LoginPcTokenFragment tokenPage = toTokenPage();

        tokenPage.pinShadowInput.setText(token.substring(1));
        tokenPage.getView().findViewById(R.id.bt_submit).performClick();
        assertEquals("Invalid token: 6 digits required", latestError());

        ShadowAlertDialog.reset();
        tokenPage.pinShadowInput.setText(token);
        tokenPage.getView().findViewById(R.id.bt_submit).performClick();
        assertEquals("Session not found", latestError());
        assertTrue(pc.getSupportFragmentManager().findFragmentById(R.id.page_two_fa) instanceof LoginPcTokenFragment);
        assertEquals("bob's PC login stays unapproved", 403, status("/api/um/v1/099/auth/login-2fa", bobs));
    }

    /** The stand-in, the app pointed at it (initial data as the splash loads it), alice's device registered earlier. */
    @Before
    public void startBehindTheSplash() throws Exception {
        server = StandInServer.start(0);
        app = (StreamingApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", 0).edit()
                .putString("OPTION_MAIN_SERVER", server.host())
                .putString("OPTION_API_GW_SERVER", server.host()).commit();
        app.loadPreLoginOptions();
        app.appConfig = new BrokerConfig(post("/realtime/android/getInitialData.jsp",
                "isCustomize=F&appBrokerId=0&platform=android&clientVersion=7.9&json=true", null));
        // This device was registered for alice at broker 099 earlier (as the 2FA login saves it).
        StoragePrefs.saveCredential(app, "099", "alice", "alice", new ResultHandler("iv", "sealed-device-token"));
    }

    /** The PC: a login with the password; returns its 2FA session. */
    private String startPcLogin(String user, String password) throws Exception {
        String sid = JsonParser.parseString(post("/api/um/v1/099/2fa", "{\"actionName\":\"LOGIN\",\"username\":\"" + user
                + "\",\"verifyParameters\":[{\"parameters\":{\"password\":\"" + password + "\"}}]}", null))
                .getAsJsonObject().getAsJsonObject("result").get("twoFASessionId").getAsString();
        post("/api/um/v1/099/2fa/" + sid + "/PDPA", "{}", null);
        return sid;
    }

    /** The token the PC shows for its login. */
    private String tokenOf(String sid) throws Exception {
        return JsonParser.parseString(post("/api/um/v1/099/2fa/" + sid + "/generate-session-ref", "{}", null))
                .getAsJsonObject().getAsJsonObject("result").get("sessionRef").getAsString();
    }

    /** Login screen, "authorize PC login", alice's saved account, her PIN, token login. */
    private LoginPcTokenFragment toTokenPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("FROM_SPLASH", true)).setup().get();
        login.findViewById(R.id.pre_login_authorize_pc_button).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        pc = Robolectric.buildActivity(TwoFaLoginPcActivity.class, next).setup().get();

        SelectAccountFragment accounts = (SelectAccountFragment) page(pc, SelectAccountFragment.class);
        RecyclerView list = accounts.accountsRecycler;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();

        LoginPcVerifyPinFragment pin = (LoginPcVerifyPinFragment) page(pc, LoginPcVerifyPinFragment.class);
        assertEquals("alice", ((TextView) pin.getView().findViewById(R.id.username_text_view)).getText().toString());
        pin.pinInput.setText("111111");
        pin.getView().findViewById(R.id.login_pc_continue_button).performClick();

        SelectLoginTypeFragment type = (SelectLoginTypeFragment) page(pc, SelectLoginTypeFragment.class);
        type.getView().findViewById(R.id.image_login_token).performClick();
        return (LoginPcTokenFragment) page(pc, LoginPcTokenFragment.class);
    }

    private static String latestError() throws InterruptedException {
        AlertDialog alert = null;
        for (int i = 0; i < 200 && (alert == null || alert instanceof ProgressDialog); i++) {
            ShadowLooper.idleMainLooper();
            alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert == null || alert instanceof ProgressDialog) {
                Thread.sleep(25);
            }
        }
        assertNotNull("no error shown", alert);
        return shadowOf(alert).getMessage().toString();
    }

    private static Fragment page(TwoFaLoginPcActivity pc, Class<?> expected) throws InterruptedException {
        Fragment f = null;
        for (int i = 0; i < 200 && !expected.isInstance(f); i++) {
            ShadowLooper.idleMainLooper();
            f = pc.getSupportFragmentManager().findFragmentById(R.id.page_two_fa);
            if (!expected.isInstance(f)) {
                Thread.sleep(25);
            }
        }
        assertTrue("page " + expected.getSimpleName() + ", got " + f, expected.isInstance(f));
        ShadowLooper.idleMainLooper();
        return f;
    }

    private int status(String path, String sid) throws Exception {
        HttpsURLConnection c = open(path, "{\"brokerId\":\"099\",\"username\":\"alice\"}", sid);
        return c.getResponseCode();
    }

    private String post(String path, String body, String sid) throws Exception {
        HttpsURLConnection c = open(path, body, sid);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private HttpsURLConnection open(String path, String body, String sid) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + server.host() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (sid != null) {
            c.setRequestProperty("X-2FA-Session-Id", sid);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
