/*
 * Serializable pair of news language and source, stored as the session profile.
 */
package app.settings;

import app.analytics.NewsSourceItem;

import java.io.Serializable;

public final class SavedNewsState implements Serializable {

    public String language;
    public NewsSourceItem newsSource;

}
