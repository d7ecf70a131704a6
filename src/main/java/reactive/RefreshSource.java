package reactive;

import disposables.TimerHandle;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * A stream of queued items (RxJava PublishSubject): register adds one; interval gives the stream
 * that passes an item on only after the given time without a newer one.
 */
public final class RefreshSource<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    public static <T> RefreshSource<T> create() {
        return new RefreshSource<>();
    }

    public void register(T item) {
        subject.onNext(item);
    }

    public Stream<T> interval(long time, TimeUnit unit) {
        return new Stream<>(subject.throttleWithTimeout(time, unit));
    }

    /** The throttled stream, to be scheduled and subscribed to. */
    public static final class Stream<T> {
        final Observable<T> observable;

        Stream(Observable<T> observable) {
            this.observable = observable;
        }

        public Stream<T> subscribeOn(Scheduler scheduler) {
            return new Stream<>(observable.subscribeOn(scheduler));
        }

        public Stream<T> observeOn(Scheduler scheduler) {
            return new Stream<>(observable.observeOn(scheduler));
        }

        public TimerHandle subscribe(Action1<? super T> action) {
            return new TimerHandle(observable.subscribe(action));
        }
    }
}
