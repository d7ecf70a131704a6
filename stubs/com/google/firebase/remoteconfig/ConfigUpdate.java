// Stand-in for Firebase Remote Config's config-update value (Remote Config is not served here; nothing is fetched,
// so no update is ever made): the type that app.alert.ActionRunnable hands on to the config-updates flow.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
