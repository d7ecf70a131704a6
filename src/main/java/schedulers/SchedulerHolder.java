package schedulers;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** The background scheduler the detail screen's throttle runs on (RxJava computation). */
public final class SchedulerHolder {
    public static final SchedulerHolder instance = new SchedulerHolder();

    public final Scheduler scheduler = Schedulers.computation();
}
