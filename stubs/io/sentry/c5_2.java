// Stand-in for the shrunk Sentry integration/package storage under the callers' name, over the served
// io.sentry.SentryIntegrationPackageStorage: addIntegration records an integration name there, and
// checkForMixedVersions (of newer Sentry versions, not in the served 7.14.0) logs and answers true when the
// recorded Sentry packages do not all carry the same version.
package io.sentry;

import io.sentry.protocol.SentryPackage;

public final class c5_2 {
    private static final c5_2 INSTANCE = new c5_2();

    private c5_2() {}

    public static c5_2 getInstance() {
        return INSTANCE;
    }

    public void addIntegration(String integration) {
        SentryIntegrationPackageStorage.getInstance().addIntegration(integration);
    }

    public boolean checkForMixedVersions(ILogger logger) {
        String version = null;
        boolean mixed = false;
        for (SentryPackage p : SentryIntegrationPackageStorage.getInstance().getPackages()) {
            if (p.getName().startsWith("maven:io.sentry:")) {
                if (version == null) {
                    version = p.getVersion();
                } else if (!version.equals(p.getVersion())) {
                    logger.log(SentryLevel.ERROR, "The Sentry SDK has been configured with mixed versions: %s and %s", version, p.getVersion());
                    mixed = true;
                }
            }
        }
        return mixed;
    }
}
