package lb;

import android.content.Context;
import android.net.Uri;

import app.session2.Session;
import deeplink.DeepLinkBuilder;

/** The older page menu's name for DeepLinkBuilder: the app link with the session's values filled in. */
public final class AppLinkResolver {
    private AppLinkResolver() {
    }

    public static Uri resolve(Context context, Uri link, Session session) {
        return DeepLinkBuilder.build(context, link, session);
    }
}
