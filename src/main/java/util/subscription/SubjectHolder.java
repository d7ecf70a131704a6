/*
 * Groups a keyed RxJava PublishSubject with its subscription and a listener that takes values of
 * type T.
 */
package util.subscription;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class SubjectHolder<T> {
    public String key;

    public PublishSubject<T> subject;
    public Subscription subscription;

    public ValueListener<T> listener;

    public interface ValueListener<T> {
        void onValue(T value);
    }

}
