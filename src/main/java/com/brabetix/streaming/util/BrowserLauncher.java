package com.brabetix.streaming.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens web links outside the app: in Chrome when it is installed, else in the default browser.
 */
public final class BrowserLauncher {
    private static final String CHROME_PACKAGE = "com.android.chrome";

    private BrowserLauncher() {
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(CHROME_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException noBrowser) {
                handleNoBrowser(context);
            }
        }
    }

    /** Tells the user that no installed app can open web links. */
    public static void handleNoBrowser(Context context) {
        Toast.makeText(context, "No browser app is installed to open this link.", Toast.LENGTH_LONG).show();
    }
}
