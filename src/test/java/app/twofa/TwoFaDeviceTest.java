package app.twofa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import app.broker.BrokerConfig;
import app.broker.BrokerEntry;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.twofa.view.TwoFaActivity;

import server.StandInServer;

/**
 * The register-this-device job: alice logs in at a 2FA broker from an unregistered device; on the
 * add-device screen Confirm asks the broker for an OTP in the login's 2FA session (the stand-in's
 * "SMS" carries it), the OTP screen shows where it went, and the OTP typed in registers the device
 * and completes the 2FA login, the broker handing the device token over: the new-PIN dialog opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFaDeviceTest {

    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thisDeviceIsRegisteredWithTheSmsOtp() throws Exception {
        server = StandInServer.start(0);
        StreamingApplication app = (StreamingApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", 0).edit()
                .putString("OPTION_MAIN_SERVER", server.host())
                .putString("OPTION_API_GW_SERVER", server.host()).commit();
        app.loadPreLoginOptions();
        app.appConfig = new BrokerConfig(post("https://" + server.host() + app.getString(R.string.url_initial_data),
                "isCustomize=F&appBrokerId=0&platform=android&clientVersion=7.9&json=true"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("FROM_SPLASH", true)).setup().get();
        for (BrokerEntry b : app.appConfig.brokers) {
            if ("099".equals(b.brokerId)) {
                login.tvBrokerName.setText(b.brokerName);
            }
        }
        login.username.setText("alice");
        login.password.setText("alice1234");
        login.btnLogin.performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no 2FA screen", next);

        TwoFaActivity twoFa = Robolectric.buildActivity(TwoFaActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = twoFa.getSupportFragmentManager().findFragmentById(R.id.page_two_fa);
        assertTrue(page instanceof AddDeviceFragment);
        page.getView().findViewById(R.id.bt_confirm).performClick();
        ShadowLooper.idleMainLooper();
        page = twoFa.getSupportFragmentManager().findFragmentById(R.id.page_two_fa);
        assertTrue(page instanceof VerifyOtpFragment);
        VerifyOtpFragment otpPage = (VerifyOtpFragment) page;
        for (int i = 0; i < 200 && otpPage.otpDestination == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("OTP sent by the broker", server.lastOtp("alice"));
        System.out.println("OTP screen: " + otpPage.messageView.getText());
        assertTrue("OTP screen names the masked number", otpPage.messageView.getText().toString().contains("xxx-xxx-0001"));

        otpPage.otpInput.setText(server.lastOtp("alice"));
        otpPage.getView().findViewById(R.id.bt_confirm).performClick();
        // The broker registers the device and hands its token over (242): the new-PIN dialog opens.
        Fragment pinDialog = null;
        for (int i = 0; i < 200 && pinDialog == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            pinDialog = twoFa.getSupportFragmentManager().findFragmentByTag("ForceChangePINDialogFragment");
        }
        assertNotNull("new-PIN dialog", pinDialog);
    }

    private static String post(String url, String form) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
