package app.dialog3;

import app.widget.SubjectTextWatcher;
import util.subscription.SubjectHolder;

/**
 * Text watcher of one field: each edit goes into the field's SubjectHolder, which
 * FocusChangeHandler subscribes to while the field has focus.
 */
public final class SubjectWatcher extends SubjectTextWatcher {
    public final SubjectHolder subjectHolder;

    public SubjectWatcher(SubjectHolder subjectHolder) {
        this.subjectHolder = subjectHolder;
    }
}
