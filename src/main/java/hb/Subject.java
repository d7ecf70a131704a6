package hb;

import util.subscription.SubjectHolder;

/**
 * The older change-password dialog's name for a field's SubjectHolder: what is typed goes into
 * it, and the focus handler hands the settled value to the field's ValueListener.
 */
public class Subject<T> extends SubjectHolder<T> {

    public interface ValueListener<T> extends SubjectHolder.ValueListener<T> {
    }
}
