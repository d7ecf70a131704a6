// Stand-in for the session-replay capture strategy type (sentry-android-replay is not served): the callers only
// hand it on.
package io.sentry.android.replay.capture;

public abstract class a_2 {
}
