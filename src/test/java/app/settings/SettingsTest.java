package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import alert.criteria.MoreTab;
import alert.criteria.NotificationSettingsFragment;
import app.dialog3.ChangePasswordDialog;
import app.dialog3.ChangePinDialogFragment;
import app.dialog3.ValidatePasswordDialog;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.SettingManager;
import com.brabetix.streaming.storage.StoragePrefs;

import server.StandInServer;

/**
 * The settings pages of the More menu (Sense & Notifications, Order Entry, Style, Security, Biometric), each
 * from its menu row after alice's login: a change saved is kept by the broker (or, for the style,
 * per account on the phone) and shown again when the page is opened again; Security changes the
 * PIN and the password at the broker through its dialogs and opens the broker's forgot-PIN page;
 * Biometric Login turns on after the finger and the password the broker accepts. All by finger.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        // A phone with a fingerprint sensor (Biometric Login); the login's fingerprint offer is answered Later.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        main = LoginFlow.logIn(server, "alice", "alice1234");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void notificationSettingIsKeptByTheBrokerAndShownAgain() throws Exception {
        NotificationSettingsFragment page = MoreTab.notificationsOn(main);
        assertFalse(page.marketSummarySwitch.isChecked());
        tap(page.marketSummarySwitch);
        assertEquals(main.getString(R.string.sense_noti_settings) + "*", page.titleText.getText().toString());
        tap(page.saveButton);
        // Saved, the page goes back to the menu it was opened from.
        MoreTab.page(main, 0);
        assertTrue("saved", LoginFlow.await(() -> afterLogin().getAsJsonObject("fvNotificationMobileSetting")
                .get("isMarketSummaryAlert").getAsBoolean()));
        JsonObject alerts = afterLogin().getAsJsonObject("fvNotificationMobileSetting");
        assertFalse(alerts.get("isMostActiveValueAlert").getAsBoolean());
        MoreTab.open(main, "Sense & Notifications");
        MoreTab.page(main, 4);
        assertTrue(page.marketSummarySwitch.isChecked());
        assertEquals(main.getString(R.string.sense_noti_settings), page.titleText.getText().toString());
    }

    @Test
    public void nvdrOrderEntryIsKeptByTheBrokerAndShownAgain() throws Exception {
        MoreTab.open(main, "Order Entry");
        OrderEntryFragment page = MoreTab.page(main, 30);
        assertFalse(page.nvdrSwitch.isChecked());
        tap(page.nvdrSwitch);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.alert_confirm_nvdr), shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        MoreTab.settle();
        tap(page.saveButton);
        assertTrue("saved", LoginFlow.await(() -> afterLogin().getAsJsonObject("fvAttributeMap")
                .getAsJsonObject("orderEntry").get("nvdr").getAsBoolean()));
        MoreTab.settle();
        MoreTab.open(main, "Order Entry");
        MoreTab.page(main, 30);
        assertTrue(page.nvdrSwitch.isChecked());
    }

    @Test
    public void chartStyleIsStoredForTheAccountAndShownAgain() throws Exception {
        MoreTab.open(main, "Style");
        StyleFragment style = MoreTab.page(main, 31);
        TextView title = style.getView().findViewById(R.id.style_fm_title);
        assertEquals(main.getString(R.string.style), title.getText().toString());
        tap(style.getView().findViewById(R.id.chart_style3));
        assertEquals("unsaved edit shown", main.getString(R.string.style_change), title.getText().toString());
        tap(style.getView().findViewById(R.id.mo_style_setting_save));
        SharedPreferences prefs = main.getSharedPreferences("PREF_GROUP_SETTING", Context.MODE_PRIVATE);
        assertTrue("stored", LoginFlow.await(() -> prefs.getInt("099_aliceSETTING_CHART_STYLE", -1) == 2));
        MoreTab.settle();
        MoreTab.open(main, "Style");
        MoreTab.page(main, 31);
        assertEquals(main.getString(R.string.style), title.getText().toString());
        assertTrue(style.chartStyle3Button.isChecked());
    }

    @Test
    public void securityChangesPinAndPasswordAtTheBrokerAndOpensForgotPin() throws Exception {
        MoreTab.open(main, "Security");
        SecuritySettingsPage page = MoreTab.page(main, 32);

        tap(page.changePinLayout);
        MoreTab.settle();
        ChangePinDialogFragment pin = (ChangePinDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChangePINDialogFragment");
        type(pin.oldPinInput, "111111");
        type(pin.newPinInput, "135790");
        type(pin.confirmPinInput, "135790");
        tap(pin.submitButton);
        assertTrue("new PIN kept", LoginFlow.await(() -> status("auth/verify-pin", "{\"username\":\"alice\",\"PIN\":\"135790\"}") == 200));
        assertTrue(status("auth/verify-pin", "{\"username\":\"alice\",\"PIN\":\"111111\"}") != 200);

        tap(page.changePasswordLayout);
        MoreTab.settle();
        ChangePasswordDialog password = (ChangePasswordDialog) main.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialogFragment");
        // The form is filled once the broker's password policy is loaded (its rules listed).
        assertTrue(LoginFlow.await(() -> password.account != null));
        // Each field is checked when it loses the focus (or a moment after typing stops).
        type(password.oldPassField, "alice1234");
        type(password.newPassField, "alice5678");
        type(password.verifyPassField, "alice5678");
        tap(password.oldPassField);
        assertTrue("form complete", LoginFlow.await(() -> password.submitButton.isEnabled()));
        tap(password.submitButton);
        assertTrue("new password kept", LoginFlow.await(() ->
                status("auth/verify-password", "{\"loginUsername\":\"alice\",\"password\":\"alice5678\"}") == 200));

        // Forgot PIN: the broker's forgot-PIN page for alice's broker (a web page; it does not run here).
        tap(page.forgotPinLayout);
        ForgotPinPage forgot = MoreTab.page(main, 10);
        String url = shadowOf(forgot.webView).getLastLoadedUrl();
        assertEquals("https://" + server.host() + "/page/ForgotPINURL?brokerId=099", url);
        assertTrue(LoginFlow.get(url).contains("ForgotPINURL"));

    }

    @Test
    public void biometricSignInIsTurnedOnWithTheFingerAndThePassword() throws Exception {
        MoreTab.open(main, "Biometric Login");
        BiometricLoginFragment page = MoreTab.page(main, 33);
        assertFalse(page.fingerprintSwitch.isChecked());
        tap(page.fingerprintSwitch);
        MoreTab.settle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        MoreTab.settle();
        ValidatePasswordDialog password = (ValidatePasswordDialog) main.getSupportFragmentManager()
                .findFragmentByTag("VerifyFingerprintialogFragment");
        assertEquals(String.format(main.getString(R.string.setting_validate_password_user_info), "alice", LoginFlow.BROKER),
                password.userDetail.getText().toString());
        type(password.passwordInput, "alice1234");
        tap(password.agreeButton);
        assertTrue("turned on", LoginFlow.await(() -> page.fingerprintSwitch.isChecked()));
        // Kept for the next login: alice's account is stored confirmed, and the page shows it on.
        MoreTab.settle();
        assertTrue(StoragePrefs.loadAccount(main, "alice", "099").isConfirmed());
        tap(page.getView().findViewById(R.id.security_button_back));
        MoreTab.page(main, 0);
        MoreTab.open(main, "Biometric Login");
        BiometricLoginFragment again = MoreTab.page(main, 33);
        assertTrue(again.fingerprintSwitch.isChecked());
    }

    @Test
    public void withTheOlderFingerprintSensorTheSwitchWaitsForTheFinger() throws Exception {
        // A phone whose sensor only the older fingerprint API reports, with a finger enrolled.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false);
        ShadowFingerprintManager sensor = Shadow.extract(main.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        MoreTab.open(main, "Biometric Login");
        BiometricLoginFragment page = MoreTab.page(main, 33);
        tap(page.fingerprintSwitch);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("VerifyFingerprintialogFragment"));
        sensor.authenticationSucceeds();
        MoreTab.settle();
        MoreTab.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("VerifyFingerprintialogFragment")
                instanceof ValidatePasswordDialog);
    }

    private static void type(android.widget.EditText field, String text) {
        LoginFlow.reveal(field);
        LoginFlow.type(field, text);
    }

    /** A finger's tap on the view, brought on screen first. */
    private static void tap(android.view.View v) {
        LoginFlow.reveal(v);
        MoreTab.touch(v);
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

    private JsonObject afterLogin() {
        return JsonParser.parseString(post("/realtime/android/afterLogin2014.jsp", "", null)).getAsJsonObject();
    }

    private int status(String path, String body) {
        try {
            HttpsURLConnection c = open("/api/um/v1/099/" + path, body);
            return c.getResponseCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String post(String path, String body, String type) {
        try (InputStream in = open(path, body).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private HttpsURLConnection open(String path, String body) throws Exception {
        return LoginFlow.post("https://" + server.host() + path, body);
    }
}
