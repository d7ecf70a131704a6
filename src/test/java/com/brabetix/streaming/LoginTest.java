package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import app.dialog3.ValidatePasswordDialog;
import com.brabetix.streaming.prelogin.NewForceChangePasswordDialogFragment;

import server.StandInServer;

/**
 * The login job against the stand-in broker server, through LoginFlow (behind the splash's check,
 * broker dialog, typed username and password, every screen the app opens).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** New device: add device, SMS OTP, the PIN the broker issued replaced, then the main screen. */
    @Test
    public void aliceOnANewDeviceRegistersItSetsHerPinAndReachesTheMainScreen() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());
        assertTrue(server.loggedIn("alice"));
    }

    /** bob has no issued PIN: after the OTP the 2FA result page leads on without a PIN page. */
    @Test
    public void bobLogsIn() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());
        assertTrue(server.loggedIn("bob"));
    }

    /** The broker wants carol's password changed: the change dialog, then the login goes on with the new one. */
    @Test
    public void carolChangesHerPasswordBeforeTheLoginGoesOn() throws Exception {
        LoginActivity login = LoginFlow.openLogin(server);
        LoginFlow.submit(login, "carol", "carol1234");
        NewForceChangePasswordDialogFragment[] page = new NewForceChangePasswordDialogFragment[1];
        assertTrue(LoginFlow.await(() -> (page[0] = (NewForceChangePasswordDialogFragment) login.getFragmentManager()
                .findFragmentByTag("ChangePasswordDialogFragment")) != null && page[0].getDialog() != null));
        Dialog dialog = page[0].getDialog();
        // The back key leaves the forced change open: only Confirm or Cancel closes it.
        LoginFlow.key(dialog.getWindow().getDecorView(), android.view.KeyEvent.KEYCODE_BACK);
        assertTrue("the password change was closed by the back key", dialog.isShowing());
        // On the default screen, by finger: each field brought on screen, tapped and typed into; then Confirm.
        EditText old = dialog.findViewById(R.id.old_password);
        EditText next = dialog.findViewById(R.id.new_password);
        EditText again = dialog.findViewById(R.id.re_enter_password);
        LoginFlow.reveal(old);
        LoginFlow.type(old, "carol1234");
        LoginFlow.reveal(next);
        LoginFlow.type(next, "carol5678");
        LoginFlow.reveal(again);
        LoginFlow.type(again, "carol5678");
        LoginFlow.reveal(dialog.findViewById(R.id.submit_button));
        LoginFlow.tap(dialog.findViewById(R.id.submit_button));

        MainActivity main = LoginFlow.follow(login, server, "carol");
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());
        // The broker keeps the new password.
        assertEquals(200, verifyPassword("carol", "carol5678"));
        assertEquals(403, verifyPassword("carol", "carol1234"));
    }

    /**
     * With a fingerprint sensor the app offers fingerprint login after the login: Enable, a touch, the
     * password confirmed at the broker. After a logout the next login is a touch on the sensor.
     */
    @Test
    public void withAFingerprintSensorTheNextLoginIsATouch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        LoginActivity login = LoginFlow.openLogin(server);
        LoginFlow.submit(login, "alice", "alice1234");
        MainActivity main = LoginFlow.follow(login, server, "alice", offer -> {
            // The login's background step remembers it first (a later save of the unconfirmed record would drop the key).
            android.content.SharedPreferences remembered = offer.getSharedPreferences("PREF_GROUP_PRELOGIN_REMEMBER_ME", Context.MODE_PRIVATE);
            assertTrue("the login is not remembered", LoginFlow.await(() -> remembered.contains(remembered.getString("lastLoginInputData", "-"))));
            LoginFlow.tap(offer.findViewById(R.id.bt_enable));
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            ValidatePasswordDialog[] check = new ValidatePasswordDialog[1];
            assertTrue(LoginFlow.await(() -> (check[0] = (ValidatePasswordDialog) offer.getSupportFragmentManager()
                    .findFragmentByTag("VerifyFingerprintDialogFragment")) != null && check[0].getDialog() != null));
            LoginFlow.type(check[0].passwordInput, "alice1234");
            LoginFlow.tap(check[0].agreeButton);
            assertTrue(LoginFlow.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
            androidx.appcompat.app.AlertDialog done = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Fingerprint login has been turned on.",
                    ((TextView) done.findViewById(android.R.id.message)).getText().toString());
            LoginFlow.tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
        });
        LoginFlow.tap(LoginFlow.tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_logout)));
        assertTrue(LoginFlow.await(() -> main.getPageFragment(4) != null && main.getPageFragment(4).getView() != null));
        LoginFlow.tap(main.getPageFragment(4).getView().findViewById(R.id.lo_cfm_logout));

        LoginActivity next = LoginFlow.openLogin(server);
        LoginFlow.tap(next.password);
        assertTrue("fingerprint prompt", LoginFlow.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        MainActivity again = LoginFlow.follow(next, server, "alice");
        assertEquals(Lifecycle.State.RESUMED, again.getLifecycle().getCurrentState());
        assertTrue(server.loggedIn("alice"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyUsernameShowsTheAppsMessageAndOpensNothing() throws Exception {
        LoginActivity login = LoginFlow.openLogin(server);
        LoginFlow.submit(login, "alice", "wrong-password");
        // The stand-in answers 403 U-613 / INVALID_PASSWORD; the app shows its own text for that case.
        assertEquals("Invalid User ID or Password. Please try again.", LoginFlow.alertMessage());
        LoginFlow.submit(login, "", "alice1234");
        assertEquals("Please enter your username.", LoginFlow.alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAndOpenAccountOpenTheirPages() throws Exception {
        LoginActivity login = LoginFlow.openLogin(server);
        LoginFlow.pickBroker(login, LoginFlow.BROKER);
        LoginFlow.reveal(login.findViewById(R.id.pre_login_btn_forgot_password));
        LoginFlow.tap(login.findViewById(R.id.pre_login_btn_forgot_password));
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        assertEquals("Forgot Password", forgot.titleView.getText().toString());
        assertEquals("https://" + server.host() + "/page/forgotPassword?brokerId=099",
                shadowOf(forgot.webView).getLastLoadedUrl());

        LoginFlow.reveal(login.findViewById(R.id.pre_login_btn_openac));
        LoginFlow.tap(login.findViewById(R.id.pre_login_btn_openac));
        next = shadowOf(login).getNextStartedActivity();
        OpenACActivity open = Robolectric.buildActivity(OpenACActivity.class, next).setup().get();
        assertEquals("Registration", open.titleView.getText().toString());
        String page = shadowOf(open.webView).getLastLoadedUrl();
        assertEquals("https://" + server.host() + "/openaccount/register", page);
        // The stand-in serves the page the screen shows.
        assertEquals(200, ((HttpsURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    private int verifyPassword(String user, String password) throws Exception {
        return LoginFlow.post("https://" + server.host() + "/api/um/v1/099/auth/verify-password",
                "{\"loginUsername\":\"" + user + "\",\"password\":\"" + password + "\"}").getResponseCode();
    }
}
