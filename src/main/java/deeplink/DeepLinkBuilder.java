package deeplink;

import android.content.Context;
import android.net.Uri;

import app.session2.Session;

/**
 * Builds the deep link that opens a partner app from the page menu: the configured link, told
 * which app opened it and, once logged in, for which broker.
 */
public final class DeepLinkBuilder {

    private DeepLinkBuilder() {
    }

    public static Uri build(Context context, Uri link, Session session) {
        Uri.Builder builder = link.buildUpon().appendQueryParameter("source", context.getPackageName());
        if (session.connection != null) {
            builder.appendQueryParameter("brokerId", session.connection.brokerId);
        }
        return builder.build();
    }
}
