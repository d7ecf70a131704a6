// Stand-in for Sentry's version detector of newer Sentry versions (not in the served sentry 7.14.0):
// checkForMixedVersions answers whether the recorded Sentry packages carry different versions.
package io.sentry;

public interface IVersionDetector {
    boolean checkForMixedVersions();
}
