// Stand-in for Firebase Remote Config's fetched-values holder (not served here); nothing fills one.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
