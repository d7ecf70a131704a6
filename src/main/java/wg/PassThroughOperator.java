package wg;

import rx.Observable;
import rx.Subscriber;

/**
 * Hands every record on unchanged, in arrival order.
 */
public final class PassThroughOperator<T> implements Observable.Operator<T, T> {
    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return child;
    }
}
