package app.fbinit;

/**
 * Guards the one-time activation task that DebugInfoHelper.logActivation queues on the Facebook
 * executor: initialized is set once it is queued.
 */
public final class FeatureInitializer {
    public static final FeatureInitializer INSTANCE = new FeatureInitializer();
    public static boolean initialized;

    private FeatureInitializer() {
    }
}
