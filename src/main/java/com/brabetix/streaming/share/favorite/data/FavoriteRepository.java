package com.brabetix.streaming.share.favorite.data;

import com.google.gson.Gson;
import com.brabetix.streaming.share.favorite.model.ContentCommunityResponse;

/** Reads the community content service's reply for a scanned id. */
public class FavoriteRepository {

    /** Null for an empty body; a body that is not the reply's JSON throws. */
    public ContentCommunityResponse parseContent(String body) {
        return new Gson().fromJson(body, ContentCommunityResponse.class);
    }
}
