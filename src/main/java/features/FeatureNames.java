/*
 * Holds fixed single-entry string lists used as feature keys. Each comes from Arrays.asList, so
 * its size is fixed: add and remove throw UnsupportedOperationException.
 */
package features;

import java.util.Arrays;
import java.util.List;

public final class FeatureNames {
    public static final List<String> sense = Arrays.asList("sense");
    public static final List<String> share = Arrays.asList("share");
    /**
     * These values are upper case, unlike sense and share above, and are kept exactly as written.
     */
    public static final List<String> moreMenu = Arrays.asList("MOREMENU");
    public static final List<String> notification = Arrays.asList("NOTIFICATION");
    public static final List<String> pluginCustomized = Arrays.asList("PLUGIN_CUSTOMIZED");
    public static final List<String> biometric = Arrays.asList("BIOMETRIC");
    public static final List<String> stockScreener = Arrays.asList("STOCKSCREENER");
    public static final List<String> loginFeatures = Arrays.asList("LOGIN");
}
