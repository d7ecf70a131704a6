package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/** The broker's login-screen notices from its initial data: the announcement, then what is new in this version. */
@RunWith(RobolectricTestRunner.class)
public class LoginNoticesTest {

    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLoginScreenShowsTheBrokersAnnouncementThenWhatIsNew() throws Exception {
        // The seed with the broker's notices.
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        JsonObject broker = seed.getAsJsonObject("broker");
        broker.addProperty("loginAnnouncement", "Stand-in Securities moves to a new trading system on 4 January 2027.");
        JsonArray news = new JsonArray();
        news.add("Price alerts for derivatives");
        news.add("Faster portfolio loading");
        broker.add("whatsNew", news);
        Path file = Files.createTempFile("seed-notices", ".json");
        Files.writeString(file, seed.toString());
        file.toFile().deleteOnExit();
        server = StandInServer.start(0, System.getProperty("javax.net.ssl.trustStore", "target/server-keystore.jks"), file.toString());

        LoginActivity login = LoginFlow.openLogin(server);
        AlertDialog announcement = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(announcement.isShowing());
        assertEquals("Announcement", shadowOf(announcement).getTitle().toString());
        assertEquals(broker.get("loginAnnouncement").getAsString(), shadowOf(announcement).getMessage().toString());
        LoginFlow.tap(announcement.getButton(DialogInterface.BUTTON_POSITIVE));

        DialogFragment[] whatsNew = new DialogFragment[1];
        assertTrue(LoginFlow.await(() -> (whatsNew[0] = (DialogFragment) login.getFragmentManager()
                .findFragmentByTag("WhatNewDialogFragment")) != null && whatsNew[0].getDialog() != null));
        AlertDialog dialog = (AlertDialog) whatsNew[0].getDialog();
        assertEquals("Price alerts for derivatives\nFaster portfolio loading", shadowOf(dialog).getMessage().toString());
        LoginFlow.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(LoginFlow.await(() -> !dialog.isShowing()));
    }
}
