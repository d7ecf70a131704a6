package mainthread;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** The UI thread as an RxJava scheduler. */
public final class MainThread {
    public static final Scheduler scheduler = AndroidSchedulers.mainThread();

    private MainThread() {
    }
}
