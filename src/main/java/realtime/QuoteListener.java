package realtime;

import app.i18n.LocalizedNameProvider;

/**
 * A screen that takes quotes from the pull bus; its quote topic is the name it is registered under.
 */
public interface QuoteListener extends LocalizedNameProvider {
    String getQuoteTopic();

    @Override
    default String getDisplayName() {
        return getQuoteTopic();
    }
}
