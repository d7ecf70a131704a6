package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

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
import app.broker.BrokerEntry;
import app.twofa.data.TwoFaData;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.view.TwoFaActivity;

import server.StandInServer;

/**
 * The login job against the stand-in broker server. The splash's integrity check stays in force, so
 * the test starts behind it: appConfig is built by BrokerConfig from the stand-in's initial data (what
 * the splash would load), and LoginActivity is launched as the splash launches it (FROM_SPLASH).
 * Pressing Login checks the user, sends the LOGIN challenge and the DEVICE step; this device being
 * unregistered, TwoFaActivity is opened to register it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;
    private LoginActivity login;

    @Before
    public void startBehindTheSplash() throws Exception {
        server = StandInServer.start(0);
        StreamingApplication app = (StreamingApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", 0).edit()
                .putString("OPTION_MAIN_SERVER", server.host())
                .putString("OPTION_API_GW_SERVER", server.host()).commit();
        app.loadPreLoginOptions();
        app.appConfig = new BrokerConfig(post("https://" + server.host() + app.getString(R.string.url_initial_data),
                "isCustomize=F&appBrokerId=0&platform=android&clientVersion=7.9&json=true"));
        String brokerName = null;
        for (BrokerEntry b : app.appConfig.brokers) {
            if ("099".equals(b.brokerId)) {
                brokerName = b.brokerName;
            }
        }
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("FROM_SPLASH", true)).setup().get();
        login.tvBrokerName.setText(brokerName);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aliceAtATwoFactorBrokerIsSentToRegisterThisDevice() throws Exception {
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
        assertNotNull("LoginActivity launched nothing", next);
        assertEquals(TwoFaActivity.class.getName(), next.getComponent().getClassName());
        TwoFaData twoFa = (TwoFaData) next.getSerializableExtra("TWO_FA_DATA");
        assertEquals(DeviceAction.REGISTER_DEVICE, twoFa.deviceAction);
        assertEquals("alice", twoFa.loginData.getUsername());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndOpensNothing() throws Exception {
        login.username.setText("alice");
        login.password.setText("wrong-password");
        login.btnLogin.performClick();

        AlertDialog alert = null;
        for (int i = 0; i < 200 && (alert == null || alert instanceof ProgressDialog); i++) {
            ShadowLooper.idleMainLooper();
            alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert == null || alert instanceof ProgressDialog) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no error shown", alert);
        assertTrue(alert.isShowing());
        // The stand-in answers 403 U-613 / INVALID_PASSWORD; the app shows its own text for that case.
        assertEquals("Invalid User ID or Password. Please try again.", shadowOf(alert).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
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
