// Stand-in for the shrunk ComponentActivity report-fully-drawn task as CallbackRunnable reads it (ComponentActivity.b_2
// in the code; a nested class of a served class cannot be stubbed): e is the report still to run, null once it ran.
package androidx.activity;

public class FullyDrawnRunnable {
    public Runnable e;
}
