package config;

/** Names of the theme's text colours that labels are styled with. */
public final class ConfigManager {

    private ConfigManager() {
    }

    /** A label's colour by meaning; toString() is the theme colour's name. */
    public enum ButtonLabels {
        unchange,
        gainer,
        loser,
        defaultText
    }

    /** A price change's colour by direction; toString() is the theme colour's name. */
    public enum PriceChange {
        unchange,
        gainer,
        loser
    }
}
