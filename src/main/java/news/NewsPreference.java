package news;

import model.NewsType;

import java.io.Serializable;

/** The language and news type last chosen on the news list, restored when it is shown again. */
public final class NewsPreference implements Serializable {
    public final String language;
    public final NewsType newsType;

    public NewsPreference(String language, NewsType newsType) {
        this.language = language;
        this.newsType = newsType;
    }
}
