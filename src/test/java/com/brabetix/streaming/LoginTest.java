package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
        assertFalse(main.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndOpensNothing() throws Exception {
        LoginActivity login = LoginFlow.openLogin(server);
        LoginFlow.submit(login, "alice", "wrong-password");
        AlertDialog[] alert = new AlertDialog[1];
        assertTrue("no error shown", LoginFlow.await(() -> (alert[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && !(alert[0] instanceof ProgressDialog)));
        assertTrue(alert[0].isShowing());
        // The stand-in answers 403 U-613 / INVALID_PASSWORD; the app shows its own text for that case.
        assertEquals("Invalid User ID or Password. Please try again.", shadowOf(alert[0]).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
