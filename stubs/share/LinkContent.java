// Stand-in for the link-share content of the Facebook share SDK (facebook-share is not served): the link and
// the optional place, page, referrer, tagged people, hashtag and quote that go with it.
package share;

import android.net.Uri;

import java.util.List;

public final class LinkContent {
    public Uri contentUrl;
    public String placeId;
    public String pageId;
    public String ref;
    public List<String> peopleIds;
    public Hashtag hashtag;
    public String quote;

    public static final class Hashtag {
        public String tag;
    }
}
