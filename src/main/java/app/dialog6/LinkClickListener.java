/*
 * Opens a web link from a dialog button: onClick builds an ACTION_VIEW intent for the stored URL
 * and starts it from the stored activity.
 */
package app.dialog6;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brabetix.streaming.MainActivity;

public final class LinkClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final MainActivity activity;

    public LinkClickListener(String url, MainActivity mainActivity) {
        this.url = url;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not checked, so every button that shares this listener opens the
        // same link.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        this.activity.startActivity(intent);
    }
}
