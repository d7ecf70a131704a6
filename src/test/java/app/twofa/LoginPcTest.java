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

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import alert.criteria.MoreTab;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.view.TwoFaActivity;
import com.brabetix.streaming.twofa.view.TwoFaLoginPcActivity;

import server.StandInServer;

/**
 * Approve a PC login: a PC has started alice's login at the broker and shows its six-digit
 * reference. On the phone alice approves it with her password from the login screen's "authorize
 * PC login" (broker from the broker list, this phone registered by OTP on the way), or, logged in,
 * with her PIN from the More menu's Login PC. The broker then completes the PC's login. All by finger.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPcTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pcLoginIsApprovedWithThePasswordFromTheLoginScreen() throws Exception {
        String sid = startPcLogin("alice", "alice1234");
        assertEquals("not yet approved", 403, status("/api/um/v1/099/auth/login-2fa", sid));
        LoginActivity login = LoginFlow.openLogin(server);
        tap(login.findViewById(R.id.pre_login_authorize_pc_button));
        Intent opened = shadowOf(login).getNextStartedActivity();
        TwoFaLoginPcActivity pc = Robolectric.buildActivity(TwoFaLoginPcActivity.class, opened).setup().get();

        LoginPcVerifyFragment verify = (LoginPcVerifyFragment) page(pc, LoginPcVerifyFragment.class);
        tap(verify.container);
        MoreTab.tap(verify.dialogFragment.recyclerView, LoginFlow.BROKER);
        assertEquals(LoginFlow.BROKER, verify.brokerNameView.getText().toString());
        type(verify.usernameInput, "alice");
        type(verify.passwordInput, "alice1234");
        tap(verify.getView().findViewById(R.id.login_pc_submit_button));

        // This phone is registered for alice on the way (the broker's OTP), then token login.
        Intent twoFaIntent = next(pc);
        TwoFaActivity twoFa = Robolectric.buildActivity(TwoFaActivity.class, twoFaIntent).setup().get();
        LoginFlow.registerDevice(twoFa, server, "alice");
        shadowOf(pc).receiveResult(twoFaIntent, shadowOf(twoFa).getResultCode(), shadowOf(twoFa).getResultIntent());
        approveWithToken(pc, tokenOf(sid));
        assertNotEquals("the PC's login goes through", 403, status("/api/um/v1/099/auth/login-2fa", sid));
    }

    @Test
    public void pcLoginIsApprovedWithThePinFromTheMoreMenu() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        String bobs = startPcLogin("bob", "bob12345");
        String sid = startPcLogin("alice", "alice1234");
        MoreTab.open(main, "Login PC");
        Intent opened = shadowOf(main).getNextStartedActivity();
        TwoFaLoginPcActivity pc = Robolectric.buildActivity(TwoFaLoginPcActivity.class, opened).setup().get();

        SelectAccountFragment accounts = (SelectAccountFragment) page(pc, SelectAccountFragment.class);
        MoreTab.settle();
        tap(accounts.accountsRecycler.getChildAt(0));
        LoginPcVerifyPinFragment pin = (LoginPcVerifyPinFragment) page(pc, LoginPcVerifyPinFragment.class);
        assertEquals("alice", ((TextView) pin.getView().findViewById(R.id.username_text_view)).getText().toString());
        type(pin.pinInput, "111111");
        tap(pin.getView().findViewById(R.id.login_pc_continue_button));

        // A short token is refused on the phone; bob's PC token is refused by the broker for alice.
        SelectLoginTypeFragment type = (SelectLoginTypeFragment) page(pc, SelectLoginTypeFragment.class);
        tap(type.getView().findViewById(R.id.image_login_token));
        LoginPcTokenFragment tokenPage = (LoginPcTokenFragment) page(pc, LoginPcTokenFragment.class);
        type(tokenPage.pinShadowInput, tokenOf(bobs).substring(1));
        tap(tokenPage.getView().findViewById(R.id.bt_submit));
        assertEquals("Invalid token: 6 digits required", latestError());
        ShadowAlertDialog.reset();
        type(tokenPage.pinShadowInput, tokenOf(bobs));
        tap(tokenPage.getView().findViewById(R.id.bt_submit));
        assertEquals("Session not found", latestError());
        assertEquals("bob's PC login stays unapproved", 403, status("/api/um/v1/099/auth/login-2fa", bobs));

        type(tokenPage.pinShadowInput, tokenOf(sid));
        tap(tokenPage.getView().findViewById(R.id.bt_submit));
        LoginPcSuccessFragment done = (LoginPcSuccessFragment) page(pc, LoginPcSuccessFragment.class);
        assertEquals(pc.getString(R.string.twofa_login_pc_success), done.messageText.getText().toString());
        assertNotEquals("the PC's login goes through", 403, status("/api/um/v1/099/auth/login-2fa", sid));
    }

    /** Token login, the PC's token typed, Submit: the success page. */
    private static void approveWithToken(TwoFaLoginPcActivity pc, String token) throws Exception {
        SelectLoginTypeFragment type = (SelectLoginTypeFragment) page(pc, SelectLoginTypeFragment.class);
        tap(type.getView().findViewById(R.id.image_login_token));
        LoginPcTokenFragment tokenPage = (LoginPcTokenFragment) page(pc, LoginPcTokenFragment.class);
        type(tokenPage.pinShadowInput, token);
        tap(tokenPage.getView().findViewById(R.id.bt_submit));
        LoginPcSuccessFragment done = (LoginPcSuccessFragment) page(pc, LoginPcSuccessFragment.class);
        assertEquals(pc.getString(R.string.twofa_login_pc_success), done.messageText.getText().toString());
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

    /** A finger's tap on the view, brought on screen first. */
    private static void tap(android.view.View v) {
        LoginFlow.reveal(v);
        MoreTab.touch(v);
    }

    private static void type(android.widget.EditText field, String text) {
        LoginFlow.reveal(field);
        LoginFlow.type(field, text);
    }

    private static Intent next(TwoFaLoginPcActivity pc) {
        Intent[] next = new Intent[1];
        assertTrue("opened", LoginFlow.await(() -> (next[0] = shadowOf(pc).getNextStartedActivity()) != null));
        return next[0];
    }

    private static String latestError() {
        AlertDialog[] alert = new AlertDialog[1];
        LoginFlow.await(() -> (alert[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && !(alert[0] instanceof ProgressDialog));
        assertNotNull("no error shown", alert[0]);
        return shadowOf(alert[0]).getMessage().toString();
    }

    private static Fragment page(TwoFaLoginPcActivity pc, Class<?> expected) {
        Fragment[] f = new Fragment[1];
        LoginFlow.await(() -> expected.isInstance(f[0] = pc.getSupportFragmentManager().findFragmentById(R.id.page_two_fa)));
        assertTrue("page " + expected.getSimpleName() + ", got " + f[0], expected.isInstance(f[0]));
        MoreTab.settle();
        return f[0];
    }

    private int status(String path, String sid) throws Exception {
        return open(path, "{\"brokerId\":\"099\",\"username\":\"alice\"}", sid).getResponseCode();
    }

    private String post(String path, String body, String sid) throws Exception {
        try (InputStream in = open(path, body, sid).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private HttpsURLConnection open(String path, String body, String sid) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + server.host() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (sid != null) {
            c.setRequestProperty("X-2FA-Session-Id", sid);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
