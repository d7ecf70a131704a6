// Stand-in for the Sentry NDK's scope bridge (sentry-android-ndk and its native library are not served): the
// native crash reporter's user is kept here instead, set by nativeSetUser and cleared by nativeRemoveUser.
package io.sentry.ndk;

public final class NativeScope {
    public static volatile String[] user;

    private NativeScope() {}

    public static void nativeSetUser(String id, String email, String ipAddress, String username) {
        user = new String[] {id, email, ipAddress, username};
    }

    public static void nativeRemoveUser() {
        user = null;
    }
}
