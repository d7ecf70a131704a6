package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start job: the manifest's StreamingApplication is created, SplashActivity goes through
 * create / start / resume, and the start shows what the real program shows. Under Robolectric the
 * installer is not a store and the test key is not the production key, so RootChecker's blocking
 * alert stays up and nothing goes past it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsVersionAndTheStoreCheckBlocksTheStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StreamingApplication);
        // Installed as a device has it: signed (with a test key, not the broker's production key).
        PackageInfo installed = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.signingInfo = new SigningInfo();
        org.robolectric.Shadows.shadowOf(installed.signingInfo).setSignatures(new Signature[] {new Signature("30820122")});

        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        SplashActivity splash = start.get();

        TextView version = splash.findViewById(R.id.versionText);
        System.out.println("Splash screen: " + version.getText());
        assertEquals("Version 7.9", version.getText().toString());

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("RootChecker's alert", alert);
        CharSequence message = org.robolectric.Shadows.shadowOf(alert).getMessage();
        System.out.println("Splash alert: " + message);
        // The detections it lists include the non-store install (ST-001) and the signature (SI-001);
        // the host's own build tags and paths count as root indicators (R-...) too.
        assertTrue(message.toString().contains("ST-001"));
        assertTrue(message.toString().contains("SI-001"));
        assertTrue(alert.isShowing());
        assertFalse(splash.isFinishing());
    }
}
