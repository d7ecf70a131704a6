package wg;

import rx.BackpressureOverflow;
import rx.functions.Action0;
import rx.internal.operators.OperatorOnBackpressureBuffer;

/**
 * Buffers up to 8192 ticker records ahead of a slow subscriber. When the buffer is full the oldest
 * record is dropped and onOverflow runs.
 */
public final class ActionSource<T> extends OperatorOnBackpressureBuffer<T> {
    public ActionSource(Action0 onOverflow) {
        super(8192L, onOverflow, BackpressureOverflow.ON_OVERFLOW_DROP_OLDEST);
    }
}
