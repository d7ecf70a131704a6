package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;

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
        JsonObject broker = new JsonObject();
        broker.addProperty("loginAnnouncement", "Stand-in Securities moves to a new trading system on 4 January 2027.");
        JsonArray news = new JsonArray();
        news.add("Price alerts for derivatives");
        news.add("Faster portfolio loading");
        broker.add("whatsNew", news);
        startServer(broker);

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

    @Test
    public void aForceUpdateBlocksTheLoginScreenAndItsButtonOpensTheStore() throws Exception {
        JsonObject update = new JsonObject();
        update.addProperty("message", "Please update to the new version to keep trading.");
        update.addProperty("type", "APP");
        JsonObject broker = new JsonObject();
        broker.add("forceUpdate", update);
        broker.addProperty("loginAnnouncement", "Not shown while the update blocks.");
        startServer(broker);

        LoginActivity login = LoginFlow.openLogin(server);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(update.get("message").getAsString(), shadowOf(dialog).getMessage().toString());
        LoginFlow.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent store = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + login.getPackageName(), store.getDataString());
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Starts the stand-in from a copy of the seed whose broker has the given notices. */
    private void startServer(JsonObject notices) throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        notices.entrySet().forEach(e -> seed.getAsJsonObject("broker").add(e.getKey(), e.getValue()));
        Path file = Files.createTempFile("seed-notices", ".json");
        Files.writeString(file, seed.toString());
        file.toFile().deleteOnExit();
        server = StandInServer.start(0, System.getProperty("javax.net.ssl.trustStore", "target/server-keystore.jks"), file.toString());
    }
}
