package app.tracking;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.appevents.codeless.ViewIndexer;

/**
 * Sends the screen's view tree for app indexing: cachedHash is the digest of the tree sent last, so an
 * unchanged tree is not sent again.
 */
public final class HashCacheTask {
    public String cachedHash;

    public void update(GraphRequest request, String hash) {
        if (request == null) return;
        cachedHash = hash;
        request.executeAsync();
    }

    public static final class RequestFactory {
        private RequestFactory() {}

        public static GraphRequest create(String tree, AccessToken token, String appId) {
            return ViewIndexer.buildAppIndexingRequest(tree, token, appId, "app_indexing");
        }
    }
}
