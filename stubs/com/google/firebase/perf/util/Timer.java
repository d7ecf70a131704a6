// Stand-in for Firebase Performance's Timer (firebase-perf is not served): the moment it was made, in wall-clock
// microseconds, for the gauge readings that the app's tasks take.
package com.google.firebase.perf.util;

public class Timer {
    public final long microsAt = System.currentTimeMillis() * 1000L;
}
