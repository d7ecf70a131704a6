package app.fbsettings;

/** A feature check of the analytics SDK. */
public final class FeatureGate {

    private FeatureGate() {
    }

    /** Told whether the checked feature is on. */
    public interface Callback {
        void onChecked(boolean enabled);
    }
}
