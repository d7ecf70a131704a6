package cache;

import java.io.File;

import image.pipeline.Key;
import util.subscription.TripleHolder;

/**
 * A disk cache for fetched images: getCacheFile gives the cached file for a key, or null when there is
 * none; onRequestComplete stores what the writer in pair holds under the key.
 */
public interface CacheStore {
    File getCacheFile(Key key);

    void onRequestComplete(Key key, TripleHolder pair);
}
