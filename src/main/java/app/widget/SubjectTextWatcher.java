/*
 * A TextWatcher base that forwards each finished text change to an RxJava PublishSubject. The
 * concrete subclass must be a SubjectWatcher, whose subjectHolder supplies the subject. The text
 * is stored as the holder's key and emitted only while the holder has both a subscription and a
 * subject. The before and during callbacks are empty.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog3.SubjectWatcher;
import util.subscription.SubjectHolder;

import rx.subjects.PublishSubject;

public abstract class SubjectTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        // A subclass that is not a SubjectWatcher throws ClassCastException here on its first
        // edit.
        SubjectWatcher watcher = (SubjectWatcher) this;
        String text = editable.toString();
        SubjectHolder holder = watcher.subjectHolder;
        // With no subscription, edits are ignored and key keeps its previous value.
        if (holder.subscription != null) {
            PublishSubject subject = holder.subject;
            if (subject != null && text != null) {
                // remember the latest text and emit it
                holder.key = text;
                subject.onNext(text);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do Nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do Nothing
    }
}
